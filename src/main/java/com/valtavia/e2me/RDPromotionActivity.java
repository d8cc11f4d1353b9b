/*
 * Edits a store's promotion: an optional minimum spend, a discount that is either a fixed amount
 * or a percentage, and an optional expiry date. The store arrives as JSON in the "store" intent
 * extra, and setUI fills the fields from its promotion. After that, text watchers reformat input
 * as currency or percentage, and updateTitle rebuilds the headline and writes the parsed numbers
 * back into store.promotion after each edit. The isSetUp flag stops the watchers from reformatting
 * while setUI fills the fields. On close or back, closeView broadcasts the edited store locally if
 * anything was marked changed, then finishes.
 */
package com.valtavia.e2me;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtavia.e2me.Stores.RDStore;
import com.valtavia.e2me.models.Promotion;
import com.google.gson.Gson;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Currency;

public class RDPromotionActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {
    private RDStore store;
    /**
     * isChanged decides whether closeView broadcasts; isPercentage picks which mode the single
     * discount field and the title use.
     */
    private boolean isChanged, isPercentage;
    /**
     * True when the minimum-spend condition is part of the promotion.
     */
    private boolean minSpendVal;
    private int percentageInt;
    private EditText discount_edit_text;
    private EditText min_spend_edit_text;
    private TextView min_spend_amount_label;
    private TextView discount_amount_label;
    private EditText expiry_date;
    private TextView expires_label;
    private Switch discount_switch;
    private Switch minimum_spend_switch;
    private TextView promotion_title;
    private View amount_line;
    /**
     * Last formatted text of each input. updateTitle builds the title from these and parses them
     * into store.promotion, and the watchers compare against them to ignore their own setText
     * echoes.
     */
    private String percentageString = "";
    private String amountString = "" ;
    private String minSpendString = "";
    private double minSpendDouble;
    private double amountDouble;
    /**
     * Starts true so the text watchers skip formatting while setUI loads the stored promotion;
     * setUI clears it at its end.
     */
    private boolean isSetUp = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion);
        Gson gson = new Gson();
        String storeStr = getIntent().getStringExtra("store");
        store = gson.fromJson(storeStr, RDStore.class);

        // When both amount and percentageAmount are positive, the percentage check below runs
        // later and wins, leaving percentage mode on.
        if (store.promotion != null) {
            if (store.promotion.amount > 0) {
                isPercentage = false;
            }
        }

        if (store.promotion !=null) {
            if (store.promotion.percentageAmount > 0) {
                isPercentage = true;
            }
        }

        if (store.promotion !=null) {
            if (store.promotion.minSpend > 0) {
                minSpendVal = true;
            }
        }

        min_spend_edit_text = findViewById(R.id.min_spend_edit_text);
        discount_edit_text = findViewById(R.id.discount_edit_text);
        min_spend_amount_label = findViewById(R.id.min_spend_amount_label);
        discount_amount_label = findViewById(R.id.discount_amount_label);
        amount_line = findViewById(R.id.amount_line);
        expiry_date = findViewById(R.id.expiry_date);
        expires_label = findViewById(R.id.expires_label);
        promotion_title = findViewById(R.id.promotion_title);


        minimum_spend_switch = findViewById(R.id.minimum_spend_switch);
        // Toggling shows or hides the min-spend row and refreshes the title, which zeroes minSpend
        // when the switch is off.
        minimum_spend_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                minSpendVal = b;
                isChanged = true;
                min_spend_edit_text.requestFocus();
                updateMinSpend(b);
                updateTitle();
            }
        });

        discount_switch = findViewById(R.id.discount_switch);
        // Checked means percentage mode; updateDiscount then swaps the field to the cached text
        // for that mode.
        discount_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isPercentage = b;
                isChanged = true;
                discount_edit_text.requestFocus();
                updateDiscount(b);
                updateTitle();
            }
        });

        removeLabel(min_spend_amount_label);
        // When focus leaves an empty field, the floating label hides and the hint returns. On
        // focus, the label takes the hint's place so the caption stays visible while typing.
        min_spend_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                System.out.println("email_edit_text  onFocusChange  <<=>>  " + hasFocus);
                if (!hasFocus) {

                    min_spend_edit_text.clearFocus();
                    if (min_spend_edit_text.getText().length() == 0) {
                        removeLabel(min_spend_amount_label);
                        min_spend_edit_text.setHint("Min Spend");
                    }
                } else {
                    addLabel(min_spend_amount_label);
                    min_spend_edit_text.setHint("");
                    min_spend_amount_label.setTextColor(getResources().getColor(R.color.lightGray));
                    min_spend_amount_label.setText("Min Spend");
                }
            }
        });

        removeLabel(expires_label);
        expiry_date.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Any focus change counts as an edit, even one that only dismisses the picker.
                isChanged = true;
                addLabel(expires_label);
                if (hasFocus) {
                    new RDDaysClosedPickerFragment().show(getSupportFragmentManager(), "datePicker");
                }
                // Focus is dropped at once so a later tap gains focus again and reopens the
                // picker.
                expiry_date.clearFocus();
            }
        });

        removeLabel(discount_amount_label);
        discount_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                System.out.println("email_edit_text  onFocusChange  <<=>>  " + hasFocus);
                if (!hasFocus) {

                    discount_edit_text.clearFocus();
                    if (discount_edit_text.getText().length() == 0) {
                        removeLabel(discount_amount_label);
                        discount_edit_text.setHint("Discount");
                    }
                } else {
                    addLabel(discount_amount_label);
                    discount_edit_text.setHint("");
                    discount_amount_label.setTextColor(getResources().getColor(R.color.lightGray));
                    discount_amount_label.setText("Discount");
                }
            }
        });


        min_spend_edit_text.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // isChanged is set before the isSetUp check, so text written by setUI also marks
                // the promotion as changed.
                isChanged = true;
                if (!isSetUp) {
                    // Comparing against minSpendString stops this watcher from reacting to the
                    // formatted text it writes itself.
                    if (!s.toString().equals(minSpendString)) {
                        // The watcher is detached while it rewrites the field; otherwise setText
                        // would call back into it recursively.
                        min_spend_edit_text.removeTextChangedListener(this);
                        // Digits only, read as cents: typing 1, 2, 3, 4 gives "1234", then 1234 /
                        // 100 = 12.34, formatted in rand with any "ZAR" symbol shown as "R".
                        String price = s.toString().replaceAll("[^0-9]", "");
                        if (price.length() > 0) {
                            Double price_dbl = Double.parseDouble(price);
                            NumberFormat defaultFormat = NumberFormat.getCurrencyInstance();
                            defaultFormat.setCurrency(Currency.getInstance("ZAR"));
                            String price_str = defaultFormat.format(price_dbl / 100).toString();
                            price_str = price_str.replaceAll("ZAR", "R");
                            minSpendString = price_str;
                            min_spend_edit_text.setText(price_str);
                            // Moves the cursor to the end so the next digit is appended after the
                            // reformatted text.
                            min_spend_edit_text.setSelection(price_str.length());
                        } else {
                            minSpendString = "";
                            // An empty field clears the stored minimum spend here, because
                            // updateTitle parses only non-empty text.
                            store.promotion.minSpend = 0;
                        }
                        min_spend_edit_text.addTextChangedListener(this);
                        updateTitle();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        discount_edit_text.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isChanged = true;
                if (!isSetUp) {
                    // Amount mode is handled here in onTextChanged and percentage mode in
                    // afterTextChanged below, so only one of them reformats a given edit.
                    if (!isPercentage) {
                        if (!s.toString().equals(amountString)) {
                            discount_edit_text.removeTextChangedListener(this);
                            // Same cents reading as the min-spend field: "500" shows as 5.00 in
                            // rand.
                            String price = s.toString().replaceAll("[^0-9]", "");
                            if (price.length() > 0) {
                                Double price_dbl = Double.parseDouble(price);
                                NumberFormat defaultFormat = NumberFormat.getCurrencyInstance();
                                defaultFormat.setCurrency(Currency.getInstance("ZAR"));
                                String price_str = defaultFormat.format(price_dbl / 100).toString();
                                price_str = price_str.replaceAll("ZAR", "R");
                                amountString = price_str;
                                discount_edit_text.setText(price_str);
                                discount_edit_text.setSelection(price_str.length());
                            } else {
                                amountString = "";
                                store.promotion.amount = 0;
                            }
                            discount_edit_text.addTextChangedListener(this);
                            updateTitle();
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                isChanged = true;
                if (!isSetUp) {
                    if (isPercentage) {
                        discount_edit_text.removeTextChangedListener(this);
                        Boolean pass = true;
                        // If the new text is shorter than the last accepted one, the user deleted
                        // something, usually the trailing "%". One more digit is then dropped, so
                        // "15%" backspaced to "15" becomes "1" and then "1%".
                        String number = s.toString().replaceAll("%", "");
                        if (percentageString != null) {
                            if (percentageString.length() > s.toString().length()) {
                                if (number.length() > 0) {
                                    number = number.substring(0, number.length() - 1);
                                }
                            }
                        }
                        // The limit is tested on the field text before that trim. With the cursor
                        // after "%", typing 5 after "1%" gives "1%5", read as 15 and kept as
                        // "15%"; typing 8 after "7%" gives 78, which is rejected.
                        String pStr = discount_edit_text.getText().toString().toString().replaceAll("%", "");
                        // Percentages of 71 or more are rejected and the previous value restored
                        if (!pStr.equals("")) {
                            if (pStr.length() > 0) {
                                if (Integer.parseInt(pStr) >= 71) {
                                    pass = false;
                                    // Restores the last accepted text; percentageString stays as
                                    // it was.
                                    discount_edit_text.setText(percentageString);
                                }
                            }
                        }
                        if (pass) {
                            percentageString = number + "%";
                            discount_edit_text.setText(percentageString);
                            updateTitle();
                        }

                        // The cursor goes to the end so the next digit lands after the "%" and is
                        // merged by the replaceAll above.
                        Selection.setSelection(discount_edit_text.getText(), discount_edit_text.getText().length());
                        discount_edit_text.addTextChangedListener(this);
                    }
                }
            }
        });

        Button closeButton = findViewById(R.id.close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeView();
            }
        });

        setUI();
    }

    /**
     * The title is saved as promoTxt. The store, passed through Promotion.isPromoValid, is sent as
     * JSON on a local "fetchStoreWithKey" broadcast, followed by a bare "hasChanged" broadcast.
     * With nothing marked changed, the screen just closes.
     */
    private void closeView(){
        if (isChanged) {
            store.promotion.promoTxt = promotion_title.getText().toString();
            Intent intent = new Intent("fetchStoreWithKey");
            Gson gson = new Gson();
            String storeStr = gson.toJson(Promotion.isPromoValid(store));
            intent.putExtra("store", storeStr);
            intent.putExtra("isChanged", "isChanged");
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

            Intent intent2 = new Intent("hasChanged");
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent2);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(discount_edit_text.getWindowToken(), 0);
            }
        }
        finish();


    }

    private void setUI(){
        // A store without a promotion gets an empty one, so every later write to store.promotion
        // has an object to land in.
        if (store.promotion == null) {
            store.promotion = new Promotion();
        } else {
            if (store.promotion.minSpend >  0) {
                minimum_spend_switch.setChecked(true);
                updateMinSpend(true);
                min_spend_edit_text.setText(RDCurrencyFormater.doubleToPrice(store.promotion.minSpend));
                minSpendString = RDCurrencyFormater.doubleToPrice(store.promotion.minSpend);
            }
            if (store.promotion.amount > 0) {
                // setChecked(false) on a switch that is already off fires no change listener, so
                // updateDiscount is called directly.
                discount_switch.setChecked(false);
                updateDiscount(false);
                discount_edit_text.setText(RDCurrencyFormater.doubleToPrice(store.promotion.amount));
                amountString = RDCurrencyFormater.doubleToPrice(store.promotion.amount);
                addLabel(discount_amount_label);
                discount_amount_label.setText("Amount");
            }

            // Handled after the amount, so when both are set the field ends in percentage mode.
            if (store.promotion.percentageAmount > 0) {
                discount_switch.setChecked(true);
                updateDiscount(true);
                discount_edit_text.setText(String.valueOf(store.promotion.percentageAmount) + "%");
                discount_amount_label.setText("Percentage");
                percentageString= String.valueOf(store.promotion.percentageAmount) + "%";
            }

        }
        // An expiryDate of 0 means no expiry has been set.
        if (store.promotion.expiryDate != 0) {
            addLabel(expires_label);
            expiry_date.setText(RDDateFormater.getShortStringFromLong(store.promotion.expiryDate));
        } else {
            long currentTime = System.currentTimeMillis();
            removeLabel(expires_label);
        }

        // Cleared only after every field is filled; updateTitle then builds the first title from
        // the loaded strings.
        isSetUp = false;
        updateTitle();
    }

    /**
     * Four cases: with or without a minimum spend, each with a percentage or an amount. Each case
     * writes the title and parses the cached strings back into store.promotion, keeping digits
     * only, so "R12.34" is stored as 1234 and "15%" as 15. With the minimum spend off, minSpend is
     * zeroed; percentage mode zeroes amount.
     */
    private void updateTitle() {
        if (minSpendVal) {
            if (isPercentage) {
                promotion_title.setText("SPEND " + minSpendString + " GET " +  percentageString + " OFF");

                store.promotion.amount = 0;
                if (minSpendString.length() > 0) {
                    String minSpendStr = minSpendString.toString().replaceAll("[^0-9]", "");
                    if (minSpendStr.length() > 0) {
                        store.promotion.minSpend = Double.parseDouble(minSpendStr);
                    }
                }

                // More than one character means a number precedes the "%"; a lone "%" or an empty
                // string stores 0.
                if (percentageString.length() > 1) {
                    String percString = percentageString.toString().replaceAll("%", "");
                    store.promotion.percentageAmount = Integer.parseInt(percString);
                    store.promotion.amount = 0;
                } else {
                    store.promotion.percentageAmount = 0;
                }

            } else {
                promotion_title.setText("SPEND " + minSpendString + " GET " + amountString + " OFF");
                if (amountString.length() > 0) {
                    String amountStr = amountString.toString().replaceAll("[^0-9]", "");

                    if (amountStr.length() > 0) {
                        store.promotion.amount = Double.parseDouble(amountStr);
                    }
                    // The percentage is zeroed only once an amount has been entered.
                    store.promotion.percentageAmount = 0;
                }
                if (minSpendString.length() > 0) {
                    String minSpendStr = minSpendString.toString().replaceAll("[^0-9]", "");

                    store.promotion.minSpend = Double.parseDouble(minSpendStr);
                }
            }
        } else {
            if (isPercentage) {
                store.promotion.minSpend = 0;
                promotion_title.setText("GET " + percentageString + " OFF");
                if (percentageString.length() > 1) {
                    String percString = percentageString.toString().replaceAll("%", "");
                    store.promotion.percentageAmount = Integer.parseInt(percString);
                    store.promotion.amount = 0;
                } else {
                    store.promotion.percentageAmount = 0;
                }
            } else {
                store.promotion.minSpend = 0;
                promotion_title.setText("GET " + amountString + " OFF");
                if (amountString.length() > 0) {
                    String amountStr = amountString.toString().replaceAll("[^0-9]", "");
                    if (amountStr.length() > 0) {
                        store.promotion.amount = Double.parseDouble(amountStr);
                    }
                    store.promotion.percentageAmount = 0;
                }
            }
        }
    }

    /**
     * INVISIBLE keeps the row's layout space, so the views below do not move when the minimum
     * spend is toggled.
     */
    private void updateMinSpend(Boolean enabled) {
        if(enabled) {
            min_spend_edit_text.setVisibility(View.VISIBLE);
            if (store.promotion.minSpend > 0) {
                min_spend_amount_label.setVisibility((View.VISIBLE));
            }
            amount_line.setVisibility(View.VISIBLE);
            addLabel(min_spend_amount_label);
        } else {
            removeLabel(min_spend_amount_label);
            min_spend_amount_label.setVisibility((View.INVISIBLE));
            min_spend_edit_text.setVisibility(View.INVISIBLE);
            amount_line.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Each mode keeps its own cached text, so switching back restores what was typed before.
     */
    private void updateDiscount(Boolean pct) {

        if (!pct) {
            discount_edit_text.setText(amountString);
            discount_amount_label.setText("Amount");
        } else {
            discount_amount_label.setText("Percentage");
            discount_edit_text.setText(percentageString);
        }
        addLabel(discount_amount_label);
    }

    /**
     * Plays the zoom-out animation and hides the label; INVISIBLE keeps its space in the layout.
     */
    public void removeLabel(TextView view) {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        view.startAnimation(animation);
        view.setVisibility(View.INVISIBLE);
    }

    public void addLabel(TextView view) {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        view.startAnimation(animation);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, day);
        long millis = c.getTimeInMillis();
        System.out.println("millis2 : " + RDDateFormater.getStringFromLong(millis));
        store.promotion.expiryDate = millis;
        expiry_date.setText(RDDateFormater.getShortStringFromLong(millis));
        isChanged = true;
    }

    /**
     * Back goes through closeView, so edits are broadcast the same way as with the close button.
     */
    @Override
    public void onBackPressed() {
        closeView();
    }

}
