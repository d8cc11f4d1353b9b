/*
 * Edits a store's name, contact, email, land line, mobile and search tags. The store arrives as
 * JSON in the launching intent's "store" extra and its values fill fields whose floating labels
 * animate in and out with focus. Bank details and address are not typed here: focusing those
 * fields opens RDBankActivity or MapActivity with the store as JSON, and a "fetchStoreWithKey"
 * broadcast can replace the store and refresh the fields. Closing, by back or the close button,
 * checks name, email and mobile in that order, and on success writes any changes into the store
 * and broadcasts them as "hasChanged". The isChanged and failedValidationOnce flags, set by focus
 * listeners and closeView, decide whether to save and whether a close that fails validation still
 * finishes.
 */
package com.valtavia.e2me.BackOffice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtavia.e2me.Alerts.AlertActivity;
import com.valtavia.e2me.Map.MapActivity;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDBankActivity;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.Stores.RDStore;
import com.valtavia.e2me.models.Bank;
import com.valtavia.e2me.models.RDAddress;
import com.valtavia.e2me.models.RDUser;
import com.google.gson.Gson;

public class RDStoreDetailsActivity extends AppCompatActivity {


    public EditText store_name_edit_text;
    public TextView store_name_label;
    
    public EditText contact_name_edit_text;
    public TextView contact_name_label;
    
    public EditText email_edit_text;
    public TextView email_label;

    public EditText land_line_edit_text;
    public TextView land_line_label;

    public EditText mobile_edit_text;
    public TextView mobile_label;

    public EditText search_tags_edit_text;
    public TextView search_tags_label;

    public EditText bank_details_edit_text;
    public TextView bank_details_label;

    public EditText store_address_edit_text;
    public TextView store_address_label;

    /**
     * When true, a close that fails validation still finishes. Any field focus change sets it
     * false, so the first failing close after an edit is blocked, and closeView sets it true again
     * afterwards.
     */
    private Boolean failedValidationOnce = false;
    /**
     * Working copy decoded in onCreate and replaced by fetchStoreWithKey. saveStore writes into it
     * and updateUi reads from it, so it and its details object must be non-null when either runs.
     */
    private RDStore store;
    /**
     * Set by any focus change on any field or by a fetchStoreWithKey broadcast. closeView only
     * calls saveStore when it is true, so a close with no interaction broadcasts nothing.
     */
    private boolean isChanged;
    private ScrollView scroll_view;
    private Vibrator myVib;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStart(){
        super.onStart();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rdstore_details);

        Gson gson = new Gson();
        this.store = gson.fromJson(getIntent().getStringExtra("store"), RDStore.class);
        
        // Starts true so a user who never touches a field can close at once even if the stored
        // data fails validation.
        failedValidationOnce = true;
        myVib = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);

        scroll_view = findViewById(R.id.scroll_view);

        store_name_edit_text = findViewById(R.id.store_name_edit_text);
        // Focus is cleared before the listener is attached, so this call cannot mark the store as
        // changed.
        store_name_edit_text.clearFocus();

        store_name_label = findViewById(R.id.store_name_label);
        // Labels start hidden. updateUi shows each one whose value is present.
        removeLabel(store_name_label);
        // Floating label pattern. Gaining focus shows the label in gray and clears the hint.
        // Losing focus with empty text hides the label and restores the hint. Resetting the
        // label's color and text also wipes any red validation message left by closeView.
        store_name_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Runs on both gain and loss of focus, so merely tabbing through a field counts as
                // a change and re-arms the validation block in closeView.
                isChanged = true;
                failedValidationOnce = false;

                System.out.println("email_edit_text  onFocusChange  <<=>>  "+ hasFocus);
                if (!hasFocus) {

                    store_name_edit_text.clearFocus();

                    if (store_name_edit_text.getText().length() == 0) {
                        removeLabel(store_name_label);
                        store_name_edit_text.setHint("Store Name");
                    }
                } else {
                    addLabel(store_name_label);
                    store_name_edit_text.setHint("");
                    store_name_label.setTextColor(getResources().getColor(R.color.gray));
                    store_name_label.setText("Store Name");
                }
            }
        });

        contact_name_edit_text = findViewById(R.id.contact_name_edit_text);
        contact_name_edit_text.clearFocus();

        contact_name_label = findViewById(R.id.contact_name_label);
        removeLabel(contact_name_label);
        // Same label pattern as the store name field.
        contact_name_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                isChanged = true;
                failedValidationOnce = false;

                System.out.println("email_edit_text  onFocusChange  <<=>>  "+ hasFocus);
                if (!hasFocus) {

                    contact_name_edit_text.clearFocus();

                    if (contact_name_edit_text.getText().length() == 0) {
                        removeLabel(contact_name_label);
                        contact_name_edit_text.setHint("Contact Name");
                    }
                } else {
                    addLabel(contact_name_label);
                    contact_name_edit_text.setHint("");
                    contact_name_label.setTextColor(getResources().getColor(R.color.gray));
                    contact_name_label.setText("Contact Name");
                }
            }
        });
        
        email_edit_text = findViewById(R.id.email_edit_text);
        email_edit_text.clearFocus();

        email_label = findViewById(R.id.email_label);
        removeLabel(email_label);
        // Same label pattern. Here the label also carries the "Email is invalid" message set by
        // validateEmail.
        email_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                isChanged = true;
                failedValidationOnce = false;

                System.out.println("email_edit_text  onFocusChange  <<=>>  "+ hasFocus);
                if (!hasFocus) {

                    email_edit_text.clearFocus();

                    if (email_edit_text.getText().length() == 0) {
                        removeLabel(email_label);
                        email_edit_text.setHint("Email address");
                    }
                } else {
                    addLabel(email_label);
                    email_edit_text.setHint("");
                    email_label.setTextColor(getResources().getColor(R.color.gray));
                    email_label.setText("Email address");
                }
            }
        });

        land_line_edit_text = findViewById(R.id.land_line_edit_text);
        land_line_edit_text.clearFocus();

        land_line_label = findViewById(R.id.land_line_label);
        removeLabel(land_line_label);
        // Same label pattern for the land line. This number is not validated on close, only
        // stripped in saveStore.
        land_line_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                isChanged = true;
                failedValidationOnce = false;

                System.out.println("password_edit_text  onFocusChange  <<=>>  "+ hasFocus);
                if (!hasFocus) {
                    land_line_edit_text.clearFocus();

                    if (land_line_edit_text.getText().length() == 0) {
                        removeLabel(land_line_label);
                        land_line_edit_text.setHint("Land Line Number");
                    }
                } else {
                    addLabel(land_line_label);
                    land_line_edit_text.setHint("");
                    land_line_label.setTextColor(getResources().getColor(R.color.gray));
                    land_line_label.setText("Land Line Number");
                }
            }
        });

        mobile_edit_text = findViewById(R.id.mobile_edit_text);
        mobile_edit_text.clearFocus();

        mobile_label = findViewById(R.id.mobile_label);
        removeLabel(mobile_label);
        // Same label pattern. validatePhoneNumber reuses this label for its error text.
        mobile_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                isChanged = true;
                failedValidationOnce = false;

                System.out.println("password_edit_text  onFocusChange  <<=>>  "+ hasFocus);
                if (!hasFocus) {
                    mobile_edit_text.clearFocus();

                    if (mobile_edit_text.getText().length() == 0) {
                        removeLabel(mobile_label);
                        mobile_edit_text.setHint("Mobile");
                    }
                } else {
                    addLabel(mobile_label);
                    mobile_edit_text.setHint("");
                    mobile_label.setTextColor(getResources().getColor(R.color.gray));
                    mobile_label.setText("Mobile");
                }
            }
        });

        search_tags_edit_text = findViewById(R.id.search_tags_edit_text);
        search_tags_edit_text.clearFocus();

        search_tags_label = findViewById(R.id.search_tags_label);
        removeLabel(search_tags_label);
        // Same label pattern for the free-text search tags.
        search_tags_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                isChanged = true;
                failedValidationOnce = false;

                System.out.println("password_edit_text  onFocusChange  <<=>>  "+ hasFocus);
                if (!hasFocus) {
                    search_tags_edit_text.clearFocus();

                    if (search_tags_edit_text.getText().length() == 0) {
                        removeLabel(search_tags_label);
                        search_tags_edit_text.setHint("Search Tags");
                    }
                } else {
                    addLabel(search_tags_label);
                    search_tags_edit_text.setHint("");
                    search_tags_label.setTextColor(getResources().getColor(R.color.gray));
                    search_tags_label.setText("Search Tags");
                }
            }
        });

        bank_details_label = findViewById(R.id.bank_details_label);
        bank_details_edit_text = findViewById(R.id.bank_details_edit_text);
        bank_details_edit_text.clearFocus();
        removeLabel(bank_details_label);
        // The field acts as a button. Gaining focus opens RDBankActivity with the current store as
        // JSON, and focus is then cleared so the field never keeps the cursor or the keyboard.
        bank_details_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                isChanged = true;
                failedValidationOnce = false;

                if (hasFocus) {
                    Intent intent = new Intent(getApplicationContext(), RDBankActivity.class);
                    Gson gson = new Gson();
                    intent.putExtra("store", gson.toJson(store));
                    startActivity(intent);
                }
                bank_details_edit_text.clearFocus();
            }
        });

        store_address_label = findViewById(R.id.store_address_label);
        store_address_edit_text = findViewById(R.id.store_address_edit_text);
        store_address_edit_text.clearFocus();
        removeLabel(store_address_label);
        // Works the same way as the bank field, but opens MapActivity for editing the address.
        store_address_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                isChanged = true;
                failedValidationOnce = false;

                if (hasFocus) {
                    Intent intent = new Intent(getApplicationContext(), MapActivity.class);
                    Gson gson = new Gson();
                    intent.putExtra("store", gson.toJson(store));
                    startActivity(intent);
                }
                store_address_edit_text.clearFocus();
            }
        });

        RDUser user = RDFileManager.getInstance().readUser(getApplicationContext());

        // Only Owner and Master users see the bank row. Its field, label and divider are all set
        // to GONE, so they also take up no layout space. updateUi repeats the same check before
        // filling the text.
        if ((user.type != RDUser.UserType.Owner) && (user.type != RDUser.UserType.Master)) {
            // they cant see or add bank details...
            bank_details_edit_text.setVisibility(View.GONE);
            bank_details_label.setVisibility(View.GONE);
            View divider_line_view = findViewById(R.id.bank_details_line);
            divider_line_view.setVisibility(View.GONE);
        }

        findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeView();
            }
        });

        // Fills the fields only after all listeners and labels are set up, so the addLabel calls
        // in updateUi override the hidden state set above.
        updateUi();

        // Both receivers stay registered for the activity's lifetime and are removed in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(saveDBStore, new IntentFilter("saveDBStore"));
        LocalBroadcastManager.getInstance(this).registerReceiver(fetchStoreWithKey, new IntentFilter("fetchStoreWithKey"));
    }


    private void pushAlert(String _title, String _message, String _code)
    {
        // Shows an error screen instead of a dialog. Title, message and code travel as string
        // extras.
        Intent intent = new Intent(getApplicationContext(), AlertActivity.class);

        intent.putExtra("title", _title);
        intent.putExtra("message", _message);
        intent.putExtra("error_code", _code);

        startActivity(intent);
    }

    /**
     * Plays the zoom_out animation, then sets the label to INVISIBLE rather than GONE, so the
     * layout keeps the label's space and the fields below do not jump.
     */
    public void removeLabel(TextView label) {
        // Load the animation like this
        Animation animation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        // Set the animation on the custom view
        label.startAnimation(animation1);
        label.setVisibility(View.INVISIBLE);
     }

    /**
     * Counterpart of removeLabel. It plays zoom_in and makes the label visible.
     */
    public void addLabel(TextView label) {
        // Load the animation like this
        Animation animation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        // Set the animation on the custom view
        label.startAnimation(animation1);
        label.setVisibility(View.VISIBLE);
    }

    // ----------------------------------------------------
    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Unregisters the same two receivers registered at the end of onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(saveDBStore);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(fetchStoreWithKey);
    }

    // ----------------------------------------------------
    private void updateUi() {

        // Only non-null values are copied in, so a field left empty in a previous refresh keeps
        // its current text when the new store lacks that value.
        if (store.name != null) {
            addLabel(store_name_label);
            store_name_edit_text.setText(store.name.toString());
        }

        if (store.details.contact != null) {
            addLabel(contact_name_label);
            contact_name_edit_text.setText(store.details.contact.toString());
        }

        if (store.details.email != null) {
            addLabel(email_label);
            email_edit_text.setText(store.details.email.toString());
        }

        if (store.phone != null) {
            addLabel(land_line_label);
            land_line_edit_text.setText(store.phone.toString());
        }

        if (store.details.cell != null) {
            addLabel(mobile_label);
            mobile_edit_text.setText(store.details.cell.toString());
        }

        if (store.tagString != null) {
            addLabel(search_tags_label);
            search_tags_edit_text.setText(store.tagString.toString());
        }

        if (store.address != null) {
            addLabel(store_address_label);
            // The address field shows a short formatted string rather than raw address data. That
            // text is never read back in saveStore.
            store_address_edit_text.setText(RDAddress.addressToShortString(store.address));
        }

        // The user is read again here because fetchStoreWithKey can call updateUi long after
        // onCreate.
        RDUser user = RDFileManager.getInstance().readUser(getApplicationContext());
        if (store.details.bank != null) {
            if ((user.type == RDUser.UserType.Owner) || (user.type == RDUser.UserType.Master)) {
                addLabel(bank_details_label);
                bank_details_edit_text.setText(Bank.bankDetailsToShortString(store.details.bank));
            }
        }
    }


    // ----------------------------------------------------
    private void saveStore() {

        // Each text field maps to one store value, and an empty field stores null rather than an
        // empty string. Address and bank details are not touched here.
        if (store_name_edit_text.getText().length() > 0)
            store.name = store_name_edit_text.getText().toString();
        else
            store.name = null;

        if (contact_name_edit_text.getText().length() > 0)
            store.details.contact = contact_name_edit_text.getText().toString();
        else
            store.details.contact = null;

        if (email_edit_text.getText().length() > 0)
            store.details.email = email_edit_text.getText().toString();
        else
            store.details.email = null;

        // Phone numbers are stored with spaces, brackets and dashes removed. For example, "(555)
        // 123-4567" is saved as "5551234567".
        if (land_line_edit_text.getText().length() > 0)
            store.phone = removeAddressManagerAdditions(land_line_edit_text.getText().toString());
        else
            store.phone = null;

        if (mobile_edit_text.getText().length() > 0)
            store.details.cell = removeAddressManagerAdditions(mobile_edit_text.getText().toString());
        else
            store.details.cell = null;

        if (search_tags_edit_text.getText().length() > 0)
            store.tagString = search_tags_edit_text.getText().toString();
        else
            store.tagString = null;

        // Other screens receive the whole updated store as JSON under the "hasChanged" action.
        // closeView finishes right after this call without waiting for any reply.
        Intent intent = new Intent("hasChanged");
        intent.putExtra("store", new Gson().toJson(store));
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }
    // ----------------------------------------------------
    private BroadcastReceiver fetchStoreWithKey =new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Gson gson = new Gson();

            RDStore _store = gson.fromJson(intent.getStringExtra("store"), RDStore.class);


            // isChanged is set even when the payload does not parse to a store, so the next
            // successful close still saves the current field values.
            isChanged = true;

            if (_store != null) {
                // The new store replaces the working copy entirely, and updateUi then shows its
                // non-null values.
                store = _store;

                updateUi();
            }
        }
    };

    // ----------------------------------------------------
    private BroadcastReceiver saveDBStore =new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Gson gson = new Gson();
            String error = null;

            // The "success" and "error" extras are read as JSON strings. When "success" decodes to
            // a non-null value the screen closes, and only otherwise is an error message looked
            // for and shown as an alert.
            String success = gson.fromJson(intent.getStringExtra("success"), String.class);

            if (success != null) {
                finish();
            } else {
                error = gson.fromJson(intent.getStringExtra("error"), String.class);

                if (error != null) {
                    pushAlert ("Oops", error, "Android Code:41");
                }
            }
        }
    };


    @Override
    public void onBackPressed() {

        // Back goes through the same validate-and-save path as the close button, instead of
        // finishing directly.
        closeView();
    }

    // ----------------------------------------------------
    private void closeView() {

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hides the keyboard using the email field's window token, which is the activity's own
            // window, whichever field has focus.
            imm.hideSoftInputFromWindow(email_edit_text.getWindowToken(), 0);
        }

        // Checks run in order and stop at the first failure, so only one error is shown per close.
        // Everything must pass before saveStore can run. When a check fails, the screen still
        // closes without saving, but only if failedValidationOnce is already true.
        if (validateStoreName()) {
            if (validateEmail()) {
                if (validatePhoneNumber()) {
                    if (isChanged)
                        saveStore();
                    finish();
                } else if (failedValidationOnce) {
                    finish();
                }
            } else if (failedValidationOnce) {
                finish();
            }
        } else if (failedValidationOnce) {
            finish();
        }
        // Re-arms the flag after every attempt. A second press after a blocked close therefore
        // leaves without saving, unless a field focus change happens in between.
        failedValidationOnce = true;
     }

    // ----------------------------------------------------
    private boolean validateStoreName() {

        // A name needs at least 3 characters. "Al" fails and "Ali" passes.
        if (store_name_edit_text.getText().toString().length() <= 2) {

            store_name_label.setTextColor(getResources().getColor(R.color.red));
            store_name_label.setText("Store name is invalid");

            // The label is shown after clearing focus. If the field had focus and was empty, the
            // focus listener would hide the label, and addLabel then makes the error visible
            // again.
            store_name_edit_text.clearFocus();
            addLabel(store_name_label);

            // Scrolls to the top, where the name field is, so the error can be seen.
            scroll_view.smoothScrollTo(0,0);

            myVib.vibrate(30);

            return false;
        }

        return true;
    }

    // ----------------------------------------------------
    private boolean validateEmail() {

        // An empty email fails as well, so an email address is required. Otherwise it must match
        // Android's EMAIL_ADDRESS pattern.
        if ((email_edit_text.getText().toString().length() != 0) && android.util.Patterns.EMAIL_ADDRESS.matcher(email_edit_text.getText()).matches()) {
             return true;
        } else {
            // we have a problem
            email_label.setTextColor(getResources().getColor(R.color.red));
            email_label.setText("Email is invalid");

            // Follows the same clear-then-show order as validateStoreName, so the red label
            // survives the focus listener hiding it.
            email_edit_text.clearFocus();
            addLabel(email_label);

            scroll_view.smoothScrollTo(0,0);

            myVib.vibrate(30);

            return false;
        }
   }

    // ----------------------------------------------------
    private boolean validatePhoneNumber() {
        boolean passed = false;

        // The mobile number is stripped the same way saveStore strips it before storing, so
        // formatting like "555-123-4567" counts as 10 digits.
        String phoneNumber = removeAddressManagerAdditions(mobile_edit_text.getText().toString());

        // Only a stripped mobile number of exactly 10 digits passes. An empty field also
        // fails, so the mobile number is required. Only this branch vibrates.
        if ((phoneNumber.length() < 10) && (phoneNumber.length() > 0)) {

            mobile_label.setTextColor(getResources().getColor(R.color.red));
            mobile_label.setText("Mobile number must be 10 digits");

            // No addLabel is needed here because the text is non-empty, so the focus listener does
            // not hide the label on losing focus.
            mobile_edit_text.clearFocus();

            scroll_view.smoothScrollTo(0,0);

            myVib.vibrate(30);

        } else if (phoneNumber.length() == 0) {
            mobile_label.setTextColor(getResources().getColor(R.color.red));
            mobile_label.setText("Mobile number must be 10 digits");

            mobile_edit_text.clearFocus();
            // With empty text the focus listener hides the label when focus clears, so addLabel
            // shows the error again.
            addLabel(mobile_label);

            scroll_view.smoothScrollTo(0,0);

        } else if (!phoneNumber.matches("^[0-9]{10}$")) {
            mobile_label.setTextColor(getResources().getColor(R.color.red));
            mobile_label.setText("Mobile number must be 10 digits");

            mobile_edit_text.clearFocus();

            scroll_view.smoothScrollTo(0,100);

        } else {
            // Only a stripped string of exactly ten digits reaches this branch.
            passed = true;
        }
        return passed;
    }

    // ----------------------------------------------------
    // Strips spaces, brackets and dashes from a phone number
    private String removeAddressManagerAdditions(String address) {

        // Only plain spaces, round brackets and dashes are removed. Other characters such as '+'
        // or '.' stay, so the number then fails the 10-digit check.
        address = address.replaceAll(" ", "");
        // replaceAll takes a regular expression, so the brackets must be escaped, while the plain
        // space and dash match literally.
        address = address.replaceAll("\\(", "");
        address = address.replaceAll("\\)", "");
        address = address.replaceAll("-", "");

        return address;
    }
    // ----------------------------------------------------
}
