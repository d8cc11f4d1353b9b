/*
 * Edits one item of a store menu that is read from local storage. onCreate finds the target
 * section, either in the top-level list or inside a super section picked by id. It then appends a
 * new item or picks an existing one by index, and binds text fields and switches whose listeners
 * write straight into that item. The isSetUp flag stops the first, programmatic setup from
 * counting as an edit, and isChanged decides at close whether saveItem writes the menu locally and
 * through Menu.saveDBMenu and then broadcasts updateMenu. Variant, add-on, section-exclusion and
 * camera screens are opened with indices or JSON, and local broadcasts carrying an item or section
 * back replace it in the menu and call updateUI.
 */
package com.valtavia.e2me.BackOffice.EditMenu.AddItem;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtavia.e2me.Alerts.AlertDeletItemFrag;
import com.valtavia.e2me.BackOffice.RDAddOnGroupActivity;
import com.valtavia.e2me.BackOffice.RDAddVariantActivity;
import com.valtavia.e2me.BackOffice.RDSoldOutItem;
import com.valtavia.e2me.Item.Item;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDCameraEditor;
import com.valtavia.e2me.RDCurrencyFormater;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.Section.Section;
import com.valtavia.e2me.SuperSection.RDSuperSection;
import com.valtavia.e2me.models.AddOn;
import com.valtavia.e2me.models.AddOnGroup;
import com.valtavia.e2me.models.Menu;
import com.valtavia.e2me.models.Variant;
import com.google.gson.Gson;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.UUID;

/**
 * Implements the delete alert's listener, so onAlertButtonClick receives the user's answer from
 * the AlertDeletItemFrag embedded in this screen.
 */
public class RDAddItemActivity extends AppCompatActivity implements AlertDeletItemFrag.OnItemClickListener{

    private ScrollView scroll_view;
    private TextView price_label;
    private TextView reference_label;
    private EditText reference_edit_text;
    public View take_photo_button_backing;
    private Button close_button;
    private EditText item_name_edit_text;
    private EditText description_edit_text;
    private EditText price_edit_text;
    private Switch in_stock_switch;
    private Switch vissible_switch;
    private EditText editText;
    private TextView item_name_label;
    private TextView description_label;
    private LinearLayout branchVissible_layout;
    private TextView vissible_label;
    private TextView in_stock_label;
    private Switch image_size_switch;
    private TextView image_size_label;
    private Switch item_image_text_color_switch;
    private Switch item_image_show_text_switch;
    private Switch item_image_overide_switch;
    private TextView item_image_title_text;
    private TextView item_image_overide_label;
    private TextView item_text_color_label;
    private TextView item_show_text_label;
    private Switch branch_vissible_switch;
    private TextView branch_vissible_label;
    /**
     * Position of the section in either menu.sections or the chosen super section's list. It comes
     * from the intent, defaults to 0, and is reused for every later get, set or remove on that
     * list.
     */
    private int sectionIndex;
    /**
     * Whole menu as read from local storage. The item and section edited here are objects taken
     * from its lists, and saveItem and deleteItem write this object back.
     */
    private Menu menu;
    private Button delete_button;
    private View delete_button_backing;
    public Button take_photo_button;
    public Button item_add_ons_button;
    public View item_add_ons_backing;
    public Button section_add_ons_button;
    public View section_add_ons_backing;
    public Button variants_button;
    public View variants_backing;
    /**
     * Set by the listeners once isSetUp is true and by both update receivers. closeView calls
     * saveItem only when this is true.
     */
    private Boolean isChanged = false;
    /**
     * Starts false and is not changed before the visibility switch is first set, so onCreate first
     * shows the item as visible. updateUI copies item.notVissible into it.
     */
    private boolean notVissible = false;
    /**
     * Empty until the price watcher first reformats the text.
     */
    private String formattedPriceString = "";
    /**
     * False while onCreate sets the first switch and field states, so those programmatic changes
     * do not mark the item as changed. It is set to true near the end of onCreate.
     */
    private boolean isSetUp = false;
    private Item item;
    private String storeKey;
    /**
     * Count taken from the intent, defaulting to 0, and passed on unchanged to the camera editor.
     */
    private int clonedImages;
    /**
     * Index of the item in section.items. It comes from the intent and defaults to 0; saveItem and
     * deleteItem address the item by it.
     */
    private int itemIndex;
    private AlertDeletItemFrag alertDeletItemFrag;
    /**
     * Defaults to 1.0. Only values strictly between 1.3 and 1.5 show the image-text override
     * controls.
     */
    private float aspectRatio;
    private boolean editMenu;
    private boolean editTextHasFocus;
    /**
     * When null or empty, the section is taken from menu.sections instead of a super section.
     */
    private String superSectionId;
    private Section section;
    private boolean addedNewSection = false;
    private boolean addedItem;
    /**
     * When true at save time, saveItem calls RDSoldOutItem.updateClones after the menu has been
     * written.
     */
    private boolean soldOutHasChanged;
    /**
     * Taken from the intent. The checks inside onCreate, updateUI and saveItem read the
     * singleMenuKey string resource instead.
     */
    private String singleMenuKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.add_item);

        ViewGroup rootView = findViewById(R.id.root);

        ImageView imageView = findViewById(R.id.image_view);
        // Loads a stored screenshot into the background image. The BlurView set up below blurs the
        // content of rootView and draws the window background where frames are cleared.
        RDFileManager.loadScreenShotFromStorage(getApplicationContext(), imageView);

        BlurView blurView = findViewById(R.id.blurView);
        Drawable windowBackground = getWindow().getDecorView().getBackground();

        // Auto update is off, so the blur is not recomputed on every frame. The radius of 15 sets
        // how soft it is.
        blurView.setupWith(rootView)
                .setFrameClearDrawable(windowBackground)
                .setBlurAlgorithm(new RenderScriptBlur(this))
                .setBlurRadius(15f)
                .setBlurAutoUpdate(false)
                .setHasFixedTransformationMatrix(false);

        // The delete confirmation fragment is added once and then hidden by a second transaction.
        // The delete button later shows its view, and onAlertButtonClick hides it again.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        alertDeletItemFrag = AlertDeletItemFrag.newInstance(getApplicationContext());
        alertDeletItemFrag.setOnItemClickListener(this);
        ft.replace(R.id.alert_delete_item, alertDeletItemFrag);
        ft.commit();
        removeAlertDeletItemFrag();

        Intent intent = getIntent();
        editMenu = intent.getBooleanExtra("editMenu", false);
        storeKey = intent.getStringExtra("storeKey");
        singleMenuKey = intent.getStringExtra("singleMenuKey");
        // The menu comes from local storage, not from the intent. The indices and ids from the
        // intent are applied to this menu.
        menu = RDFileManager.getInstance().readStoreMenu(getApplicationContext());
        // Any non-null newItem extra means add mode. Only its presence is checked, never its
        // value.
        String addItem = intent.getStringExtra("newItem");

        sectionIndex = intent.getIntExtra("sectionIndex", 0);
        aspectRatio = intent.getFloatExtra("aspectRatio", 1.0f);

        superSectionId = intent.getStringExtra("superSectionId");
        clonedImages = intent.getIntExtra("clonedImages", 0);

        itemIndex = intent.getIntExtra("itemIndex", 0);
        // A non-empty superSectionId selects that super section's list. If the list is empty, a
        // fresh section with a random UUID is added and addedNewSection is set.
        if (superSectionId != null && superSectionId.length() > 0) {
            RDSuperSection superSection = RDSuperSection.superSectionAtId(superSectionId,menu.superSections);
            if (superSection.sections.size() == 0) {
                section = new Section();
                section.sectionId = UUID.randomUUID().toString();
                superSection.sections.add(section);
                addedNewSection = true;
            } else if (superSection.sections.size() > sectionIndex) {
                section = superSection.sections.get(sectionIndex);
            }

        } else {
            // Without a super section the top-level sections are used in the same way: an empty
            // list gets a new section, otherwise the one at sectionIndex is taken.
            if (menu.sections.size() == 0) {
                section = new Section();
                section.sectionId = UUID.randomUUID().toString();
                menu.sections.add(section);
                addedNewSection = true;
            } else {
                section = menu.sections.get(sectionIndex);
            }
        }
        // In add mode a new item is appended to the end of section.items. Its key is the current
        // time in milliseconds written as a decimal string.
        if (addItem != null) {
            item = new Item();
            item.key = String.valueOf(System.currentTimeMillis());
            section.items.add(item);
            addedItem = true;
        } else {
            item = section.items.get(itemIndex);
        }

        scroll_view = findViewById(R.id.scroll_view);
        // Hides the keyboard when the user drags the scroll view while a field has focus.
        // Returning false lets the ScrollView still handle the scroll.
        scroll_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
               if (event.getAction() == MotionEvent.ACTION_MOVE) {
                   System.out.println("event>> "+event.getAction()+"editTextHasFocus "+ editTextHasFocus);
                   InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                   if (imm != null && editTextHasFocus) {
                       // Uses the window token of the item name field. Every field lives in the
                       // same window, so this closes the keyboard no matter which field opened it.
                       imm.hideSoftInputFromWindow(item_name_edit_text.getWindowToken(),
                               0);
                       editTextHasFocus = false;
                   }
               }
               return false;
            }
        });

        close_button = findViewById(R.id.close_button);

        reference_edit_text = findViewById(R.id.reference_edit_text);
        reference_label = findViewById(R.id.reference_label);
        removeLabel(reference_label);
        // Gaining focus shows the floating label and clears the hint. Losing focus with empty text
        // hides the label and restores the hint, so the label takes the hint's place only while
        // there is focus or text.
        reference_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Remembers this field so closeView can hide the keyboard from its window. After
                // setup, even a focus change counts as an edit.
                editText = reference_edit_text;
                if (isSetUp) {
                    isChanged = true;
                }
                System.out.println("password_edit_text" +
                        "  onFocusChange  <<=>>  " + hasFocus);
                // check condition for hasFocus
                if (hasFocus) {



                    editTextHasFocus = hasFocus;
                    addLabel(reference_label);

                    reference_edit_text.setHint("");




                    reference_label.setTextColor(getResources().getColor(R.color.lightGray));
                    reference_label.setText("Reference Number");
                } else {
                    reference_edit_text.clearFocus();

                    if (reference_edit_text.getText().length() == 0) {
                        removeLabel(reference_label);
                        reference_edit_text.setHint("Reference Number");
                    }
                }
            }
        });
        reference_edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit is written straight into the item. saveItem reads the field again
                // anyway and stores null for empty text.
                item.referenceNumber = s.toString();
            }
        });

        price_label = findViewById(R.id.price_label);
        price_edit_text = findViewById(R.id.price_edit_text);
        removeLabel(price_label);
        // Works like the reference field's focus handling, but the label's color is not set here.
        price_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (isSetUp) {
                    isChanged = true;
                }
                System.out.println("price_edit_text" +
                        "  onFocusChange  <<=>>  " + hasFocus);
                // check condition for hasFocus
                if (hasFocus) {



                    editTextHasFocus = hasFocus;
                    addLabel(price_label);

                    price_edit_text.setHint("");



                    price_label.setText("Price");

                    // Items with variants take their price from the variants. Focusing the price
                    // field therefore drops focus and opens the variant screen instead of allowing
                    // typing.
                    if (item.variants.size() > 0) {
                        price_edit_text.clearFocus();
                        pushVariantActivity();
                    }
                } else {
                    price_edit_text.clearFocus();

                    if (price_edit_text.getText().length() == 0) {
                        removeLabel(price_label);
                        price_edit_text.setHint("Price");
                    }
                }
            }
        });
        price_edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isSetUp) {
                    isChanged = true;
                }
                if (isSetUp) {
                    // formattedPriceString holds the last text this watcher wrote. When the incoming
                    // text equals it, nothing is reformatted, so the watcher's own output is not
                    // processed a second time.
                    if (!s.toString().equals(formattedPriceString)) {
                        // The watcher is removed before setText, so the reformatted text does not
                        // re-enter onTextChanged. It is added back at the end whether or not any
                        // text was set.
                        price_edit_text.removeTextChangedListener(this);

                        // Strips the currency sign, grouping and decimal separators and
                        // whitespace of any locale, leaving only digits.
                        String cleanString = s.toString().replaceAll("[^0-9]", "");
                        // If no digits remain, for example after the user deleted everything, the
                        // text is left as typed and item.price keeps its old value.
                        if (cleanString.length() > 0) {
                            System.out.println("cleanString2 " + cleanString);
                            // The digits are read as cents. Typing 1, 2 and 5 gives "125", which
                            // is stored as 125.0 in item.price and shown as 1.25 in rand.
                            double parsed = Double.parseDouble(cleanString);
                            item.price = parsed;

                            // Uses the default locale's currency pattern with the ZAR currency.
                            // Any "ZAR" code in the output is then replaced with "R".
                            NumberFormat formatter = NumberFormat.getCurrencyInstance();
                            java.util.Currency currency = java.util.Currency.getInstance("ZAR");
                            formatter.setCurrency(currency);
                            String formatted = formatter.format((parsed / 100));
                            String formattedPrice = formatted.replaceAll("ZAR", "R");
                            formattedPriceString = formattedPrice;
                            price_edit_text.setText(formattedPrice);
                            // Keeps the cursor at the end, so the next digits are appended.
                            price_edit_text.setSelection(formattedPrice.length());



                        }
                        price_edit_text.addTextChangedListener(this);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        section_add_ons_backing = findViewById(R.id.section_add_ons_backing);
        section_add_ons_button = findViewById(R.id.section_add_ons_button);
        // Sends the section as JSON together with the item key to the exclusion screen. The
        // updateSectionExlusions receiver registered below takes a section back in the same JSON
        // form.
        section_add_ons_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Animation alphaAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slight_pop);
                section_add_ons_button.startAnimation(alphaAnimation);
                section_add_ons_backing.startAnimation(alphaAnimation);

                Intent intent = new Intent(getApplicationContext(), RDItemSectionsExcludeActivity.class);

                Gson gson = new Gson();
                intent.putExtra("section", gson.toJson(section));
                intent.putExtra("itemKey", item.key);
                if (superSectionId != null) {
                    intent.putExtra("superSectionId", superSectionId);
                }
                startActivity(intent);
            }
        });

        item_add_ons_backing = findViewById(R.id.item_add_ons_backing);
        item_add_ons_button = findViewById(R.id.item_add_ons_button);
        item_add_ons_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Animation alphaAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slight_pop);
                item_add_ons_button.startAnimation(alphaAnimation);
                item_add_ons_backing.startAnimation(alphaAnimation);

                Intent intent = new Intent(getApplicationContext(), RDAddOnGroupActivity.class);

                // This screen gets positions and keys rather than the item, so the menu with the
                // current edits is written to local storage before the screen is opened.
                RDFileManager.getInstance().writeStoreMenu(menu, getApplicationContext());
                intent.putExtra("editMenu", editMenu);

                intent.putExtra("AddOnGroupType", "AddOnGroupItem");
                intent.putExtra("sectionIndex", sectionIndex);
                intent.putExtra("itemIndex", itemIndex);
                intent.putExtra("storeKey", storeKey);
                if (superSectionId != null) {
                    intent.putExtra("superSectionId", superSectionId);
                }
                startActivity(intent);
            }
        });

        variants_backing = findViewById(R.id.variants_backing);
        variants_button = findViewById(R.id.variants_button);
        variants_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Animation alphaAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slight_pop);
                variants_button.startAnimation(alphaAnimation);
                variants_backing.startAnimation(alphaAnimation);

                // Same path as focusing the price field when variants exist.
                pushVariantActivity();
            }
        });

        in_stock_label = findViewById(R.id.in_stock_label);
        in_stock_switch = findViewById(R.id.in_stock_switch);
        // This local hides the singleMenuKey field for the rest of onCreate. A non-empty resource
        // value means sold-out state is kept per store in item.soldOuts; otherwise it is kept in
        // the single item.soldOut flag.
        String singleMenuKey = getString(R.string.singleMenuKey);
        if (singleMenuKey != null && singleMenuKey.length() > 0) {
            if (item.soldOuts != null) {
                // For example, soldOuts ["A"] with storeKey "A" shows Sold Out. A null list counts
                // as in stock.
                if (item.soldOuts.contains(storeKey)) {
                    in_stock_switch.setChecked(false);
                    in_stock_label.setText("Sold Out");
                } else {
                    in_stock_switch.setChecked(true);
                    in_stock_label.setText("In Stock");
                }
            } else {
                in_stock_switch.setChecked(true);
                in_stock_label.setText("In Stock");
            }
        } else {
            if (item.soldOut) {
                in_stock_switch.setChecked(false);
                in_stock_label.setText("Sold Out");
            } else {
                in_stock_switch.setChecked(true);
                in_stock_label.setText("In Stock");
            }
        }
        in_stock_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only changes made after setup set soldOutHasChanged, which makes saveItem update
                // clones.
                if (isSetUp) {
                    isChanged = true;
                    soldOutHasChanged = true;
                }
                if (!isChecked) {
                    in_stock_label.setText("Sold Out");
                    String singleMenuKey = getString(R.string.singleMenuKey);
                    if (singleMenuKey != null && singleMenuKey.length() > 0) {
                        if (item.soldOuts != null) {
                            // The contains check keeps storeKey from being added twice.
                            if (!item.soldOuts.contains(storeKey)) {
                                item.soldOuts.add(storeKey);
                            }
                        } else {
                            // A null list is created the first time the item is sold out in
                            // single-menu mode.
                            item.soldOuts = new ArrayList<String>();
                            item.soldOuts.add(storeKey);
                        }
                    } else {
                        item.soldOut = true;
                    }
                } else {
                    in_stock_label.setText("In Stock");
                    String singleMenuKey = getString(R.string.singleMenuKey);
                    if (singleMenuKey != null && singleMenuKey.length() > 0) {
                        if (item.soldOuts != null) {
                            // Checking the item back in removes this store's key. A null list is
                            // left null.
                            if (item.soldOuts.contains(storeKey)) {
                                item.soldOuts.remove(storeKey);
                            }
                        }
                    } else {
                        item.soldOut = false;
                    }
                }
            }
        });

        vissible_label = findViewById(R.id.vissible_label);
        vissible_switch = findViewById(R.id.vissible_switch);
        if (!notVissible) {
            vissible_switch.setChecked(true);
            vissible_label.setText("Visible");
        } else {
            vissible_switch.setChecked(false);
            vissible_label.setText("Not Visible");
        }
        // Checked means visible. The listener keeps item.notVissible equal to the opposite of the
        // switch.
        vissible_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isSetUp) {
                    isChanged = true;
                }
                if (isChecked) {
                    vissible_label.setText("Visible");
                    item.notVissible = false;
                } else {
                    vissible_label.setText("Not Visible");
                    item.notVissible = true;
                }
            }
        });

        branchVissible_layout = findViewById(R.id.branchVissible_layout);
        branch_vissible_label = findViewById(R.id.branch_vissible_label);
        branch_vissible_switch = findViewById(R.id.branch_vissible_switch);
        // Uses the resource-string local declared above, not the intent field. Without a
        // single-menu key, the per-branch visibility row is hidden.
        if (singleMenuKey == null || singleMenuKey.length()==0) {
            branchVissible_layout.setVisibility(View.GONE);
        }
        // branchVissibles lists the stores where the item is hidden. Checked means visible, so
        // checking removes storeKey and unchecking adds it.
        branch_vissible_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isSetUp) {
                    isChanged = true;
                }
                if (isChecked) {
                    branch_vissible_label.setText("Branch Visible");
                    item.branchVissibles.remove(storeKey);
                } else {
                    branch_vissible_label.setText("Branch Not Visible");
                    item.branchVissibles.add(storeKey);
                }
            }
        });
        // The state is set after the listener is attached, so the listener may run here. isSetUp
        // is still false at this point, so isChanged stays unset.
        if (!item.branchVissibles.contains(storeKey)) {
            branch_vissible_switch.setChecked(true);
            branch_vissible_label.setText("Branch Visible");
        } else {
            branch_vissible_switch.setChecked(false);
            branch_vissible_label.setText("Branch Not Visible");
        }

        image_size_label = findViewById(R.id.image_size_label);
        image_size_switch = findViewById(R.id.image_size_switch);
        // Checked means a large image. The listener stores the opposite in item.isSmallImage.
        image_size_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isSetUp) {
                    isChanged = true;
                }
                if (isChecked) {
                    item.isSmallImage = false;
                    image_size_label.setText("Large Image");
                } else {
                    image_size_label.setText("Small Image");
                    item.isSmallImage = true;
                }
            }
        });
        // As with branch visibility, the listener is already attached, so this setChecked may run
        // it before setup ends.
        if (!item.isSmallImage) {
            image_size_switch.setChecked(true);
            image_size_label.setText("Large Image");
        } else {
            image_size_switch.setChecked(false);
            image_size_label.setText("Small Image");
        }

        description_edit_text = findViewById(R.id.description_edit_text);
        description_label = findViewById(R.id.description_label);
        removeLabel(description_label);
        // Same label and hint handling as the reference field. This field also becomes the one
        // closeView hides the keyboard from.
        description_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                editText = description_edit_text;
                if (isSetUp) {
                    isChanged = true;
                }
                System.out.println("password_edit_text" +
                        "  onFocusChange  <<=>>  " + hasFocus);
                // check condition for hasFocus
                if (hasFocus) {



                    editTextHasFocus = hasFocus;
                    addLabel(description_label);

                    description_edit_text.setHint("");




                    description_label.setTextColor(getResources().getColor(R.color.lightGray));
                    description_label.setText("Description");
                } else {
                    description_edit_text.clearFocus();

                    if (description_edit_text.getText().length() == 0) {
                        removeLabel(description_label);
                        description_edit_text.setHint("Description");
                    }
                }
            }
        });
        description_edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit is copied into the item. saveItem reads the field again and stores
                // null when it is empty.
                item.itemDescription = s.toString();
            }
        });

        item_name_edit_text = findViewById(R.id.item_name_edit_text);
        item_name_label = findViewById(R.id.item_name_label);
        removeLabel(item_name_label);
        // Same label and hint handling, but editText is not pointed at this field.
        item_name_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (isSetUp) {
                    isChanged = true;
                }
                System.out.println("password_edit_text" +
                        "  onFocusChange  <<=>>  " + hasFocus);
                // check condition for hasFocus
                if (hasFocus) {



                    editTextHasFocus = hasFocus;
                    addLabel(item_name_label);

                    item_name_edit_text.setHint("");




                    item_name_label.setTextColor(getResources().getColor(R.color.lightGray));
                    item_name_label.setText("Item Name");
                } else {
                    item_name_edit_text.clearFocus();

                    if (item_name_edit_text.getText().length() == 0) {
                        removeLabel(item_name_label);
                        item_name_edit_text.setHint("Item Name");
                    }
                }
            }
        });
        item_name_edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit is copied into the item. saveItem reads the field again and stores
                // null when it is empty.
                item.itemName = s.toString();
            }
        });

        // Override controls appear only for aspect ratios strictly between 1.3 and 1.5, for
        // example 1.4. At the default of 1.0, or at exactly 1.5, the whole layout is hidden and
        // the text-color, show-text and override switch fields stay null.
        float aspect = aspectRatio;
        if (aspect > 1.3 && aspect < 1.5) {

            item_text_color_label = findViewById(R.id.item_text_color_label);
            item_image_text_color_switch = findViewById(R.id.item_image_text_color_switch);
            // Checked means black image text, unchecked means yellow.
            if (item.textColorBlack) {
                item_image_text_color_switch.setChecked(true);
                item_text_color_label.setText("Black");
            } else {
                item_image_text_color_switch.setChecked(false);
                item_text_color_label.setText("Yellow");
            }
            item_image_text_color_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isSetUp) {
                        isChanged = true;
                    }
                    if (!isChecked) {
                        item_text_color_label.setText("Yellow");
                        item.textColorBlack = false;
                    } else {
                        item_text_color_label.setText("Black");
                        item.textColorBlack = true;
                    }
                }
            });

            item_show_text_label = findViewById(R.id.item_show_text_label);
            item_image_show_text_switch = findViewById(R.id.item_image_show_text_switch);
            // Checked shows the text on the image, unchecked hides it.
            if (item.showImageText) {
                item_image_show_text_switch.setChecked(true);
                item_show_text_label.setText("Show");
            } else {
                item_image_show_text_switch.setChecked(false);
                item_show_text_label.setText("Hide");
            }
            item_image_show_text_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isSetUp) {
                        isChanged = true;
                    }
                    if (isChecked) {
                        item_show_text_label.setText("Show");
                        item.showImageText = true;
                    } else {
                        item_show_text_label.setText("Hide");
                        item.showImageText = false;
                    }
                }
            });

            item_image_overide_label = findViewById(R.id.item_image_overide_label);
            item_image_overide_switch = findViewById(R.id.item_image_overide_switch);
            // With override off, the show-text and text-color switches and their labels are
            // hidden. The listener below toggles the same four views.
            if (item.showImageTextOveride) {
                item_image_overide_switch.setChecked(true);
                item_image_overide_label.setText("Overide");
                item_image_show_text_switch.setVisibility(View.VISIBLE);
                item_show_text_label.setVisibility(View.VISIBLE);
                item_image_text_color_switch.setVisibility(View.VISIBLE);
                item_text_color_label.setVisibility(View.VISIBLE);
            } else {
                item_image_overide_switch.setChecked(false);
                item_image_overide_label.setText("No Overide");
                item_image_show_text_switch.setVisibility(View.GONE);
                item_show_text_label.setVisibility(View.GONE);
                item_image_text_color_switch.setVisibility(View.GONE);
                item_text_color_label.setVisibility(View.GONE);
            }
            item_image_overide_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isSetUp) {
                        isChanged = true;
                    }
                    if (!isChecked) {
                        item_image_overide_label.setText("No Overide");
                        item.showImageTextOveride = false;
                        item_image_show_text_switch.setVisibility(View.GONE);
                        item_show_text_label.setVisibility(View.GONE);
                        item_image_text_color_switch.setVisibility(View.GONE);
                        item_text_color_label.setVisibility(View.GONE);
                    } else {
                        item_image_overide_label.setText("Overide");
                        item.showImageTextOveride = true;
                        item_image_show_text_switch.setVisibility(View.VISIBLE);
                        item_show_text_label.setVisibility(View.VISIBLE);
                        item_image_text_color_switch.setVisibility(View.VISIBLE);
                        item_text_color_label.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            RelativeLayout image_text_overide_layout = findViewById(R.id.image_text_overide_layout);
            image_text_overide_layout.setVisibility(View.GONE);
        }



        take_photo_button = findViewById(R.id.take_photo_button);
        take_photo_button_backing = findViewById(R.id.take_photo_button_backing);
        take_photo_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation alphaAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slight_pop);
                take_photo_button.startAnimation(alphaAnimation);
                take_photo_button_backing.startAnimation(alphaAnimation);

                // The photo flow gets the item as JSON; see onTakePhoto.
                onTakePhoto();
            }
        });

        delete_button_backing = findViewById(R.id.delete_button_backing);
        delete_button = findViewById(R.id.delete_button);
        delete_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation aniAlpha = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slight_pop);
                delete_button.startAnimation(aniAlpha);
                delete_button_backing.startAnimation(aniAlpha);

                Animation alphaAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
                // Shows the confirmation by making the fragment's view visible directly.
                // onAlertButtonClick receives the answer.
                alertDeletItemFrag.getView().startAnimation(alphaAnimation);
                alertDeletItemFrag.getView().setVisibility(View.VISIBLE);
            }
        });

        // Looked up a second time. This is the same view found earlier, now given its click
        // handler.
        close_button = findViewById(R.id.close_button);
        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                closeView();
            }
        });

        // From here on, listener callbacks count as user edits.
        isSetUp = true;

        // The three receivers are registered only after setup. onDestroy unregisters all of them.
        LocalBroadcastManager.getInstance(this).registerReceiver(updateMenu,
                new IntentFilter("updateMenu"));
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(
                updateItem, new IntentFilter("updateItem"));
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(
                updateSectionExlusions, new IntentFilter("updateSectionExlusions"));

        // Existing items fill the fields from the item, while new items start empty. Because
        // isSetUp is already true, the setText and setChecked calls in updateUI run the listeners
        // as if the user had made the edits, which can set isChanged.
        if (addItem == null) {
            updateUI();
        }
    }

    /**
     * Writes the menu to local storage, then opens the variant screen with the item as JSON plus
     * its indices. The updateItem receiver accepts an item back in the same JSON form along with a
     * soldOutHasChanged flag.
     */
    public void pushVariantActivity() {
        Intent intent = new Intent(getApplicationContext(), RDAddVariantActivity.class);

        Gson gson = new Gson();
        gson = new Gson();
        intent.putExtra("item", gson.toJson(item));

        RDFileManager.getInstance().writeStoreMenu(menu, getApplicationContext());

        intent.putExtra("storeKey", storeKey);
        intent.putExtra("editMenu", editMenu);
        intent.putExtra("itemIndex", itemIndex);
        intent.putExtra("sectionIndex", sectionIndex);
        if (superSectionId != null) {
            intent.putExtra("superSectionId", superSectionId);
        }
        startActivity(intent);
    }

    /**
     * Removes the item at itemIndex from its section and saves the menu remotely and locally. It
     * then broadcasts updateMenu with itemDeleted set to true, followed by
     * fetchSectionUserMenuWithKey, and finishes the activity.
     */
    public void deleteItem() {
        // The super-section path is chosen by whether the menu has any super sections at all, not
        // by whether superSectionId was given.
        if (menu.superSections.size() > 0) {
            RDSuperSection.superSectionAtId(superSectionId, menu.superSections)
                    .sections.get(sectionIndex).items.remove(itemIndex);
        } else {
            menu.sections.get(sectionIndex).items.remove(itemIndex);
        }

        // Saved under the same key as saveItem: the resource singleMenuKey when set, else storeKey.
        Menu.saveDBMenu(getApplicationContext(), menu, getString(R.string.singleMenuKey).length() > 0 ? getString(R.string.singleMenuKey) : storeKey);
        RDFileManager.getInstance().writeStoreMenu(menu, getApplicationContext());

        // Listeners can use the indices and the itemDeleted flag to drop the row.
        Intent messageIntent = new Intent("updateMenu");
        messageIntent.putExtra("sectionIndex", sectionIndex);
        messageIntent.putExtra("itemIndex", itemIndex);
        if (superSectionId != null) {
            messageIntent.putExtra("superSectionId", superSectionId);
        }
        messageIntent.putExtra("itemDeleted", true);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(messageIntent);

        Intent messageIntent2 = new Intent("fetchSectionUserMenuWithKey");
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(messageIntent2);

        finish();
    }

    /**
     * Reloads the menu from local storage only when the broadcast carries a menuSaved extra. item
     * and section are left as they are.
     */
    private BroadcastReceiver updateMenu = new BroadcastReceiver() {
        @Override
        public void onReceive(Context mContext, Intent intent) {
            if (intent.getStringExtra("menuSaved") != null) {
                menu = RDFileManager.getInstance().readStoreMenu(mContext);
            }
        }
    };

    /**
     * Opens the camera editor with the item as JSON, the aspect ratio and the clonedImages count
     * from the intent. Unlike the variant path, it does not write the menu first.
     */
    public void onTakePhoto() {
        Intent intent = new Intent(RDAddItemActivity.this, RDCameraEditor.class);
        Gson gson = new Gson();
        intent.putExtra("storeKey", storeKey);
        intent.putExtra("camera", "camera");

        intent.putExtra("editMenu", editMenu);

        if (superSectionId != null) {
            intent.putExtra("superSectionId", superSectionId);
        }

        intent.putExtra("clonedImages", clonedImages);

        intent.putExtra("item", gson.toJson(item));
        intent.putExtra("aspectRatio", aspectRatio);

        startActivity(intent);
    }

    /**
     * When changes exist, saves them and hides the keyboard. In every case the alert fragment is
     * hidden and the activity finishes.
     */
    private void closeView() {
        if (isChanged) {
            saveItem();

            InputMethodManager imm = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            // editText is set only by the reference and description focus listeners, so it is null
            // if neither of them ever had focus.
            if (editText != null) {
                if (imm != null) {
                    imm.hideSoftInputFromWindow(editText.getWindowToken(),
                            0);
                }
            }
        } else {
            addedNewSection = true;
            if (menu.superSections.size() > 0) {
                RDSuperSection superSection = RDSuperSection.superSectionAtId(superSectionId, menu.superSections);
                superSection.sections.remove(superSection.sections.size() - 1);
            } else {
                menu.sections.remove(menu.sections.size() - 1);
            }
            item = null;
        }

        removeAlertDeletItemFrag();
        finish();
    }

    /**
     * Replaces item with the JSON item from the broadcast, puts it back at sectionIndex and
     * itemIndex, and refreshes the fields. The superSectionId read from this intent, not the
     * field, picks the path.
     */
    private BroadcastReceiver updateItem = new BroadcastReceiver() {
        @Override
        public void onReceive(Context mContext, Intent intent) {
            isChanged = true;

            Gson gson = new Gson();
            item = gson.fromJson(intent.getStringExtra("item"), Item.class);
            String superSectionId = intent.getStringExtra("superSectionId");
            // Overwrites soldOutHasChanged, so a false or missing extra clears an earlier change
            // made on this screen.
            soldOutHasChanged = intent.getBooleanExtra("soldOutHasChanged",  false);
            if (superSectionId != null) {
                RDSuperSection superSection = RDSuperSection.superSectionAtId(superSectionId, menu.superSections);
                superSection.sections.get(sectionIndex).items.set(itemIndex, item);
            } else {
                menu.sections.get(sectionIndex).items.set(itemIndex, item);
            }



            updateUI();
        }
    };

    /**
     * Replaces section with the JSON section from the broadcast and stores it at sectionIndex. As
     * in updateItem, the intent's superSectionId picks the list.
     */
    private BroadcastReceiver updateSectionExlusions = new BroadcastReceiver() {
        @Override
        public void onReceive(Context mContext, Intent intent) {
            isChanged = true;
            Gson gson = new Gson();
            section = gson.fromJson(intent.getStringExtra("section"), Section.class);
            String superSectionId = intent.getStringExtra("superSectionId");
            if (superSectionId != null) {
                RDSuperSection superSection = RDSuperSection.superSectionAtId(superSectionId, menu.superSections);
                superSection.sections.set(sectionIndex, section);
            } else {
                menu.sections.set(sectionIndex, section);
            }

            updateUI();
        }
    };

    /**
     * Pushes the item's state into the switches and fields. With isSetUp true, each setChecked or
     * setText that changes a view runs its listener, which writes back to the item and marks it
     * changed.
     */
    private void updateUI() {
        notVissible = item.notVissible;
        if (notVissible) {
            vissible_switch.setChecked(false);
        } else {
            vissible_switch.setChecked(true);
        }

        if (item.branchVissibles.contains(storeKey)) {
            branch_vissible_switch.setChecked(false);
        } else {
            branch_vissible_switch.setChecked(true);
        }

        if (item.isSmallImage) {
            image_size_switch.setChecked(false);
        } else {
            image_size_switch.setChecked(true);
        }

        // Reads sold-out state the same way onCreate does: per store when the single-menu resource
        // is set, otherwise from the single flag.
        String singleMenuKey = getString(R.string.singleMenuKey);
        if (singleMenuKey != null && singleMenuKey.length() > 0) {
            if (item.soldOuts != null && item.soldOuts.contains(storeKey)) {
                in_stock_switch.setChecked(false);

            } else {
                in_stock_switch.setChecked(true);
            }
        } else {
            if (item.soldOut) {
                in_stock_switch.setChecked(false);

            } else {
                in_stock_switch.setChecked(true);
            }
        }



        // A null value leaves that field untouched, so earlier text stays in it.
        if (item.itemName != null) {
            addLabel(item_name_label);
            item_name_edit_text.setText(item.itemName);
        }
        if (item.itemDescription != null) {
            addLabel(description_label);
            description_edit_text.setText(item.itemDescription);
        }

        if (item.referenceNumber != null) {
            addLabel(reference_label);
            reference_edit_text.setText(item.referenceNumber);
        }

        // Only a positive price fills the field. While isSetUp is true, setText also runs the
        // price watcher.
        if (item.price > 0) {
            addLabel(price_label);
            price_edit_text.setText(RDCurrencyFormater.doubleToPrice(item.price));
        }

        // With variants, the shown price is the lowest variant price. For example, variants at 30,
        // 20 and 25 give 20.
        if (item.variants.size() > 0) {
            double minPrice = 0.0;
            int j = 0;
            for (Variant vari : item.variants) {
                if (j == 0) {
                    minPrice = vari.price;
                } else {
                    if (minPrice > vari.price) {
                        minPrice = vari.price;
                    }
                }
                j++;
            }
            // If that lowest price is 0, the smallest positive add-on price across all variants'
            // add-on groups is used instead. For example, variants at 0 and 15 with add-ons at 5
            // and 8 give 5, because variant prices are no longer compared.
            if (minPrice == 0.0) {
                for (Variant vari : item.variants) {
                    for (AddOnGroup addonGroup : vari.variantAddOns) {
                        for (AddOn addon : addonGroup.addOns) {
                            if (addon.price > 0.0) {
                                if (minPrice == 0.0) {
                                    minPrice = addon.price;
                                } else {
                                    if (minPrice > addon.price) {
                                        minPrice = addon.price;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Overwrites item.price with this minimum. saveItem leaves the price alone when
            // variants exist.
            item.price = minPrice;
            price_edit_text.setText(RDCurrencyFormater.doubleToPrice(minPrice));
            price_label.setText("Price");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregister the local broadcast receivers
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateMenu);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateItem);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateSectionExlusions);
    }

    /**
     * INVISIBLE rather than GONE keeps the label's space, so the fields below do not shift when it
     * hides.
     */
    public void removeLabel(TextView textView) {
        Animation alphaAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        textView.startAnimation(alphaAnimation);
        textView.setVisibility(View.INVISIBLE);
    }

    /**
     * Plays the zoom-in animation and makes the label visible again in the space it kept.
     */
    public void addLabel(TextView textView) {
        Animation alphaAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        textView.startAnimation(alphaAnimation);
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows a progress spinner over a dim view and copies the three text fields into the item,
     * turning empty text into null. It parses the price again, writes the item back at
     * sectionIndex and itemIndex, saves locally and through Menu.saveDBMenu, broadcasts updates
     * and, if the sold-out state changed, updates clones.
     */
    private void saveItem() {
        ProgressBar progress_circle = findViewById(R.id.progress_circle);
        progress_circle.setVisibility(View.VISIBLE);

        View dimV = findViewById(R.id.dimV);
        dimV.setVisibility(View.VISIBLE);

        if (item_name_edit_text.getText().length() > 0) {
            item.itemName = item_name_edit_text.getText().toString();
        } else {
            item.itemName = null;
        }
        if (description_edit_text.getText().length() > 0) {
            item.itemDescription = description_edit_text.getText().toString();
        } else {
            item.itemDescription = null;
        }
        if (reference_edit_text.getText().length() > 0) {
            item.referenceNumber = reference_edit_text.getText().toString();
        } else {
            item.referenceNumber = null;
        }

        // The price is parsed again from the field's digits only when the variants list is empty
        // or null; for example "R12.50" gives 1250.0. An empty field sets the price to 0. With
        // variants, the minimum set by updateUI stays.
        if (item.variants != null) {
            if (item.variants.size() <= 0) {
                if (price_edit_text.getText().length() > 0) {
                    String cleanString = price_edit_text.getText().toString().
                            replaceAll("[^0-9]", "");
                    if (cleanString.length() > 0) {
                        item.price = Double.parseDouble(cleanString);
                    }
                } else {
                    item.price = 0.00;
                }
            }
        } else {
            if (price_edit_text.getText().length() > 0) {
                String cleanString = price_edit_text.getText().toString().
                        replaceAll("[^0-9]", "");
                if (cleanString.length() > 0) {
                    item.price = Double.parseDouble(cleanString);
                }
            } else {
                item.price = 0.00;
            }
        }

        // The result of Section.addItemsLabel replaces the section field before the item is
        // written back into the menu's list.
        section = Section.addItemsLabel(section);

        // The same rule as deleteItem: any super sections in the menu send the write through
        // superSectionId.
        if (menu.superSections.size() > 0) {
            RDSuperSection.superSectionAtId(superSectionId, menu.superSections)
                    .sections.get(sectionIndex).items.set(itemIndex, item);
        } else {
            menu.sections.get(sectionIndex).items.set(itemIndex, item);
        }

        RDFileManager.getInstance().writeStoreMenu(menu, getApplicationContext());

        // The remote save key is the single-menu resource when it is non-empty, otherwise the
        // store key.
        String dbKey = storeKey;
        String singleMenuKey = getString(R.string.singleMenuKey);
        if (singleMenuKey != null && singleMenuKey.length() > 0) {
            dbKey = singleMenuKey;
        }

        Menu.saveDBMenu(getApplicationContext(), menu, dbKey);

        // Tells other screens which item changed, and then asks for the section menu to be fetched
        // again.
        Intent numberMessageIntent = new Intent("updateMenu");
        numberMessageIntent.putExtra("sectionIndex", sectionIndex);
        numberMessageIntent.putExtra("itemIndex", itemIndex);
        if (superSectionId != null) {
            numberMessageIntent.putExtra("superSectionId", superSectionId);
        }
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(numberMessageIntent);

        Intent messageIntent2 = new Intent("fetchSectionUserMenuWithKey");
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(messageIntent2);

        // Runs after both saves, so the clone update works from the menu that has just been
        // stored.
        if (soldOutHasChanged) {
            RDSoldOutItem.updateClones(item, menu, storeKey, superSectionId, getApplicationContext());
        }
    }

    /**
     * The back button behaves the same as the close button, including saving when changes exist.
     */
    @Override
    public void onBackPressed() {
        closeView();
    }

    /**
     * A false argument confirms deletion, and deleteItem finishes the activity. Either answer then
     * hides the alert view with a zoom-out and hides the fragment.
     */
    @Override
    public void onAlertButtonClick(boolean bool) {
        if (!bool) {
            deleteItem();
        }

        Animation alphaAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        alertDeletItemFrag.getView().startAnimation(alphaAnimation);
        alertDeletItemFrag.getView().setVisibility(View.INVISIBLE);
        removeAlertDeletItemFrag();
    }

    /**
     * Commits a hide transaction for the alert fragment. It is called at creation, on close and
     * after each alert answer.
     */
    private void removeAlertDeletItemFrag() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.hide(alertDeletItemFrag);
        ft.commit();
    }
}
