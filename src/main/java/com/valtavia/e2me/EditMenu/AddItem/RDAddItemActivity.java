/*
 * Edits one menu item. onCreate loads the stored menu, finds or creates the section and item named
 * by the intent extras, and wires each field, switch and button to write straight into that Item;
 * for existing items it then fills the form through updateUI. The variant, add-on group, section
 * exclusion and photo screens are started with the item, the section or indexes. Updated copies
 * come back through two local broadcast receivers, which splice them into the in-memory menu. The
 * isSetUp flag keeps setup-time changes from marking the form dirty. On close, isChanged decides
 * whether saveItem writes the menu and broadcasts updateMenu, or whether a section created only
 * for this visit is removed again.
 */
package com.valtavia.e2me.EditMenu.AddItem;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtavia.e2me.Alerts.AlertDeletItemFrag;
import com.valtavia.e2me.BackOffice.RDAddOnGroupActivity;
import com.valtavia.e2me.BackOffice.RDAddVariantActivity;
import com.valtavia.e2me.Item.Item;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDCameraEditor;
import com.valtavia.e2me.RDCurrencyFormater;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.Section.Section;
import com.valtavia.e2me.Stores.RDStore;
import com.valtavia.e2me.SuperSection.RDSuperSection;
import com.valtavia.e2me.models.AddOn;
import com.valtavia.e2me.models.AddOnGroup;
import com.valtavia.e2me.models.Menu;
import com.valtavia.e2me.models.Variant;
import com.google.gson.Gson;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.UUID;

/**
 * Implements the alert fragment's click callback, so the answer from the delete confirmation comes
 * back to onAlertButtonClick.
 */
public class RDAddItemActivity extends AppCompatActivity implements AlertDeletItemFrag.OnItemClickListener{

    private TextView item_name_label;
    private TextView description_label;
    private TextView reference_label;
    private TextView price_label;
    private TextView in_stock_label;
    private TextView vissible_label;
    private TextView image_size_label;
    private EditText item_name_edit_text;
    private EditText reference_edit_text;
    private EditText description_edit_text;
    private EditText price_edit_text;
    /**
     * Holds whichever of the reference and description fields last changed focus; closeView uses
     * its window token to hide the keyboard. It stays null if only the name or price field was
     * touched.
     */
    private EditText editText;
    /**
     * Set true when any text field gains focus, and cleared by the scroll view's touch handler
     * after it hides the keyboard; losing focus never resets it.
     */
    private boolean editTextHasFocus;
    private Switch in_stock_switch;
    private Switch vissible_switch;
    private Switch image_size_switch;
    private Button close_button;
    public View take_photo_button_backing;
    public Button take_photo_button;
    public View section_add_ons_backing;
    public Button section_add_ons_button;
    public View item_add_ons_backing;
    public Button item_add_ons_button;
    public View variants_backing;
    public Button variants_button;
    /**
     * Marks the form dirty. Listeners set it only once isSetUp is true, and closeView reads it to
     * choose between saving and rolling back.
     */
    private Boolean isChanged = false;
    /**
     * These mirror item.notVissible and item.soldOut only after updateUI runs; before that they
     * keep their false defaults.
     */
    private boolean notVissible = false;
    private boolean soldOut = false;
    private Section section;
    private Menu menu;
    private Item item;
    private boolean addedItem;
    /**
     * Positions from the intent extras, defaulting to 0. They are used again to find the section
     * and item in the receivers and in deleteItem, and they are passed on to the screens this one
     * starts.
     */
    private int sectionIndex;
    private int itemIndex;
    private String superSectionId;
    private ScrollView scroll_view;
    private boolean editMenu;
    private RDStore store;
    private String storeKey;
    /**
     * The last text the price watcher wrote into the field, so its own setText call can be told
     * apart from the user's typing.
     */
    private String formattedPriceString = "";
    /**
     * Turned true near the end of onCreate, so the setChecked calls made during setup leave
     * isChanged false.
     */
    private boolean isSetUp = false;
    private AlertDeletItemFrag alertDeletItemFrag;
    private View delete_button_backing;
    private Button delete_button;
    /**
     * True when onCreate had to append an empty section because the target list was empty;
     * closeView removes that last section again if nothing changed.
     */
    private boolean addedNewSection = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_item);

        // Attaches the delete confirmation fragment and hides it at once, so the alert exists from
        // the start but only appears when the delete button shows it.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        alertDeletItemFrag = AlertDeletItemFrag.newInstance(getApplicationContext());
        alertDeletItemFrag.setOnItemClickListener(RDAddItemActivity.this);
        fragmentTransaction.replace(R.id.alert_delete_item, alertDeletItemFrag);
        fragmentTransaction.commit();
        removeAlertDeletItemFrag();

        // The menu is read fresh from storage; every later edit changes this in-memory copy until
        // writeStoreMenu persists it.
        menu = RDFileManager.getInstance().readStoreMenu(getApplicationContext());
        String addItem = getIntent().getStringExtra("newItem");
        sectionIndex = getIntent().getIntExtra("sectionIndex", 0);
        superSectionId = getIntent().getStringExtra("superSectionId");
        itemIndex = getIntent().getIntExtra("itemIndex", 0);
        storeKey = getIntent().getStringExtra("storeKey");

        // With a super section id the section comes from that super section's list, otherwise from
        // the menu's top-level sections. An empty list gets a new section with a random UUID
        // appended, and sectionIndex is not used for that lookup.
        if(superSectionId != null){
            RDSuperSection superSection = RDSuperSection.superSectionAtId(superSectionId, menu.superSections);
            if(superSection.sections.size() == 0){
                section = new Section();
                section.sectionId = UUID.randomUUID().toString();
                superSection.sections.add(section);
                addedNewSection = true;
            }else {
                section = superSection.sections.get(sectionIndex);
            }


        }else{
            if(menu.sections.size() == 0){

                section = new Section();
                section.sectionId = UUID.randomUUID().toString();
                menu.sections.add(section);
                addedNewSection = true;

            }else {
                section = menu.sections.get(sectionIndex);

            }

        }


        // Any non-null newItem extra creates a fresh Item keyed by the current time in
        // milliseconds and appends it to the section. Otherwise the existing item at itemIndex is
        // edited in place, so every listener below writes into the object held in the menu.
        if (addItem != null){
            item = new Item();
            item.key = String.valueOf(System.currentTimeMillis());
            section.items.add(item);
            addedItem = true;
        }else {
            item = section.items.get(itemIndex);
        }

        scroll_view = findViewById(R.id.scroll_view);
        // Tapping the scroll area hides the keyboard only if a text field reported focus.
        // Returning false lets the scroll view still handle the touch.
        scroll_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){
                    System.out.println("event>> "+motionEvent.getAction()+"editTextHasFocus "+editTextHasFocus);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        if(RDAddItemActivity.this.editTextHasFocus){
                            // Any view's window token will do here, since all fields share the
                            // activity's window.
                            imm.hideSoftInputFromWindow(item_name_edit_text.getWindowToken(), 0);
                            RDAddItemActivity.this.editTextHasFocus = false;
                        }

                    }
                }
                return false;
            }
        });

        close_button = findViewById(R.id.close_button);

        //Reference Edit Text
        reference_edit_text = findViewById(R.id.reference_edit_text);
        reference_label = findViewById(R.id.reference_label);
        removeLabel(reference_label);
        // While the field is focused it shows the floating label and clears the hint. On losing
        // focus, an empty field drops the label and gets its hint back. After setup, any focus
        // change counts as an edit.
        reference_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                editText = reference_edit_text;
                if(isSetUp){
                    isChanged = true;
                }

                System.out.println("password_edit_text  onFocusChange  <<=>>  "+focus);
                if(!focus){
                    reference_edit_text.clearFocus();

                    if(reference_edit_text.getText().length() == 0){
                        removeLabel(reference_label);
                        reference_edit_text.setHint("Reference Number");
                    }
                }else{
                    editTextHasFocus = focus;
                    addLabel(reference_label);
                    reference_edit_text.setHint("");
                    reference_label.setTextColor(getResources().getColor(R.color.lightGray));
                    reference_label.setText("Reference Number");

                }
            }
        });

        reference_edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every keystroke is copied into the item, so the menu object is current even
                // before saveItem runs.
                item.referenceNumber = s.toString();
            }
        });

        //Price Edit Text
        price_label = findViewById(R.id.price_label);
        price_edit_text = findViewById(R.id.price_edit_text);
        removeLabel(price_label);
        price_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                if(isSetUp){
                    isChanged = true;
                }

                System.out.println("price_edit_text  onFocusChange  <<=>>  "+focus);
                if(!focus){
                    price_edit_text.clearFocus();

                    if(price_edit_text.getText().length() == 0){
                        removeLabel(price_label);
                        price_edit_text.setHint("Price");
                    }
                }else{
                    editTextHasFocus = focus;
                    addLabel(price_label);
                    price_edit_text.setHint("");
                    price_label.setText("Price");

                    // Items with variants take their price from the variant screen, so focusing
                    // this field drops focus and opens that screen instead of allowing typing.
                    if (item.variants.size() > 0){
                        price_edit_text.clearFocus();
                        pushVariantActivity();

                    }

                }
            }
        });

        price_edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isSetUp){
                    isChanged = true;
                }

                // The string check skips the text this watcher has just set. The listener is
                // removed around setText so the reformatting does not trigger itself again.
                if (isSetUp && !s.toString().equals(formattedPriceString)){
                    price_edit_text.removeTextChangedListener(this);

                    // Removes everything but digits, so any locale's separators and spaces go.
                    String cleanString = s.toString().replaceAll("[^0-9]","");
                    String cleanString2 = cleanString.replaceAll("[\\s\\u00A0]+","");
                    // Digits are read as cents. With R12.50 showing, typing 5 gives R12.505, whose
                    // digits are 12505; item.price becomes 12505 and the field shows 125.05 in
                    // rand. When no digits remain, the text and item.price are left as they are.
                    if(cleanString2.length() > 0){
                        System.out.println("cleanString2 "+cleanString2);
                        double parsed = Double.parseDouble(cleanString2);
                        item.price = parsed;

                        NumberFormat formatter = NumberFormat.getCurrencyInstance();
                        // The currency is fixed to rand, and wherever the locale's format prints
                        // the code ZAR it is replaced by R.
                        formatter.setCurrency(Currency.getInstance("ZAR"));
                        String formattedString = formatter.format(parsed/100).toString();
                        formattedString = formattedString.replaceAll("ZAR","R");

                        formattedPriceString = formattedString;
                        price_edit_text.setText(formattedString);

                        // Keeps the cursor at the end, so new digits keep being added on the
                        // right.
                        price_edit_text.setSelection(formattedString.length());

                    }

                    price_edit_text.addTextChangedListener(this);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //in Stock Switch
        in_stock_label = findViewById(R.id.in_stock_label);
        in_stock_switch = findViewById(R.id.in_stock_switch);
        // soldOut is still false here, so the switch always starts checked until updateUI sets the
        // real state. The listener is attached after this call, so the call does not touch the
        // item.
        if (soldOut == false){
            in_stock_switch.setChecked(true);
            in_stock_label.setText("In Stock");
        }else {
            in_stock_switch.setChecked(false);
            item.soldOut = false;
            in_stock_label.setText("Sold Out");
        }
        // Writes the switch state straight into item.soldOut; checked means in stock.
        in_stock_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isSetUp){
                    isChanged = true;
                }

                if(isChecked){
                    in_stock_label.setText("In Stock");
                    item.soldOut = false;

                }else {
                    in_stock_label.setText("Sold Out");
                    item.soldOut = true;

                }
            }

        });

        //Visible Switch
        vissible_label = findViewById(R.id.vissible_label);
        vissible_switch = findViewById(R.id.vissible_switch);
        // notVissible is still false here, so the switch starts checked until updateUI reads the
        // item; the listener is attached afterwards.
        if (notVissible == false){
            vissible_switch.setChecked(true);
            vissible_label.setText("Vissible");
        }else {
            vissible_switch.setChecked(false);
            vissible_label.setText("Not Vissible");
        }
        vissible_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isSetUp){
                    isChanged = true;
                }

                if(isChecked){
                    vissible_label.setText("Vissible");
                    item.notVissible = false;

                }else {
                    vissible_label.setText("Not Vissible");
                    item.notVissible = true;

                }
            }

        });

        //Image Size Switch
        image_size_label = findViewById(R.id.image_size_label);
        image_size_switch = findViewById(R.id.image_size_switch);
        // This listener is attached before the initial setChecked below, so that call also sets
        // the label and item.isSmallImage whenever it changes the state. isSetUp is still false at
        // that point, so the form is not marked dirty.
        image_size_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isSetUp){
                    isChanged = true;
                }
                if(isChecked){
                    item.isSmallImage = false;
                    image_size_label.setText("Large Image");
                }else {
                    image_size_label.setText("Small Image");
                    item.isSmallImage = true;
                }

            }

        });

        if (!item.isSmallImage){
            image_size_switch.setChecked(true);
            image_size_label.setText("Large Image");
        }else {
            image_size_switch.setChecked(false);
            image_size_label.setText("Small Image");
        }

        //Description Edit Text
        description_edit_text = findViewById(R.id.description_edit_text);
        description_label = findViewById(R.id.description_label);
        removeLabel(description_label);
        // Same label and hint handling as the reference field, and it also points editText here so
        // closeView can hide the keyboard.
        description_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                editText = description_edit_text;
                if(isSetUp){
                    isChanged = true;
                }

                System.out.println("password_edit_text  onFocusChange  <<=>>  "+focus);
                if(!focus){
                    description_edit_text.clearFocus();

                    if(description_edit_text.getText().length() == 0){
                        removeLabel(description_label);
                        description_edit_text.setHint("Description");
                    }
                }else{
                    editTextHasFocus = focus;
                    addLabel(description_label);
                    description_edit_text.setHint("");
                    description_label.setTextColor(getResources().getColor(R.color.lightGray));
                    description_label.setText("Description");

                }
            }
        });

        description_edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.itemDescription = s.toString();
            }
        });

        item_name_edit_text = findViewById(R.id.item_name_edit_text);
        item_name_label = findViewById(R.id.item_name_label);
        removeLabel(item_name_label);
        // Same label and hint handling, but this field does not update editText.
        item_name_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                if(isSetUp){
                    isChanged = true;
                }
                System.out.println("password_edit_text  onFocusChange  <<=>>  "+focus);
                if(!focus){
                    item_name_edit_text.clearFocus();

                    if(item_name_edit_text.getText().length() == 0){
                        removeLabel(item_name_label);
                        item_name_edit_text.setHint("Item Name");
                    }
                }else{
                    editTextHasFocus = focus;
                    addLabel(item_name_label);
                    item_name_edit_text.setHint("");
                    item_name_label.setTextColor(getResources().getColor(R.color.lightGray));
                    item_name_label.setText("Item Name");

                }
            }
        });

        item_name_edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                item.itemName = s.toString();
            }
        });

        //Section Add Ons Button
        section_add_ons_backing = findViewById(R.id.section_add_ons_backing);
        section_add_ons_button = findViewById(R.id.section_add_ons_button);
        section_add_ons_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slight_pop);
                section_add_ons_button.startAnimation(animation);
                section_add_ons_backing.startAnimation(animation);



                // The section travels as JSON together with the item's key; the
                // updateSectionExlusions receiver accepts a section in that form and finds this
                // item again by that key.
                Intent intent = new Intent(getApplicationContext(), RDItemSectionsExcludeActivity.class);

                Gson gson = new Gson();
                intent.putExtra("section",gson.toJson(section));
                intent.putExtra("itemKey",item.key);
                if(superSectionId != null){
                    intent.putExtra("superSectionId", superSectionId);
                }

                startActivity(intent);

            }
        });

        //Item Add ons
        item_add_ons_backing = findViewById(R.id.item_add_ons_backing);
        item_add_ons_button = findViewById(R.id.item_add_ons_button);
        item_add_ons_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slight_pop);
                item_add_ons_button.startAnimation(animation);
                item_add_ons_backing.startAnimation(animation);


                Intent intent = new Intent(getApplicationContext(), RDAddOnGroupActivity.class);

                // The menu is written before the screen starts, so storage holds the current
                // edits; only indexes and flags are passed, not the item itself.
                RDFileManager.getInstance().writeStoreMenu(menu,getApplicationContext());
                intent.putExtra("editMenu",editMenu);
                intent.putExtra("storeKey", storeKey);
                intent.putExtra("AddOnGroupType", "AddOnGroupItem");
                intent.putExtra("sectionIndex", sectionIndex);
                intent.putExtra("itemIndex", itemIndex);
                if(superSectionId != null){
                    intent.putExtra("superSectionId", superSectionId);
                }

                startActivity(intent);

            }
        });

        //Variants
        variants_backing = findViewById(R.id.variants_backing);
        variants_button = findViewById(R.id.variants_button);
        variants_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slight_pop);
                variants_button.startAnimation(animation);
                variants_backing.startAnimation(animation);

                pushVariantActivity();

            }
        });

        //Take Photo Button
        take_photo_button = findViewById(R.id.take_photo_button);
        take_photo_button_backing = findViewById(R.id.take_photo_button_backing);
        take_photo_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slight_pop);
                take_photo_button.startAnimation(animation);
                take_photo_button_backing.startAnimation(animation);

                onTakePhoto();

            }
        });

        delete_button_backing = findViewById(R.id.delete_button_backing);
        delete_button = findViewById(R.id.delete_button);
        delete_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slight_pop);
                delete_button.startAnimation(animation);
                delete_button_backing.startAnimation(animation);

                // Show the delete confirmation alert
                Animation animationIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
                // The confirmation appears by making the fragment's view visible directly;
                // onAlertButtonClick hides it again.
                alertDeletItemFrag.getView().startAnimation(animationIn);
                alertDeletItemFrag.getView().setVisibility(View.VISIBLE);


            }
        });

        close_button = findViewById(R.id.close_button);
        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeView();
            }

        });

        // This is set before the receivers are registered and before updateUI runs, so the setText
        // and setChecked calls that updateUI makes, here and after broadcasts, run the listeners
        // as edits.
        isSetUp = true;
        // Both receivers stay registered until onDestroy unregisters them.
        LocalBroadcastManager.getInstance(this).registerReceiver(updateItem,
                new IntentFilter("updateItem"));

        LocalBroadcastManager.getInstance(this).registerReceiver(updateSectionExlusions,
                new IntentFilter("updateSectionExlusions"));


            // A new item has nothing to show, so its form keeps the empty hints.
            if (addItem == null){
                updateUI();
            }


        }

    /**
     * Sends the item as JSON along with the indexes, store key and any super section id. The menu
     * is written first, so storage matches the item being handed over.
     */
    public void pushVariantActivity(){
        Intent intent = new Intent(getApplicationContext(), RDAddVariantActivity.class);

        Gson gson = new Gson();

        String updatedItem = gson.toJson(item);

        gson = new Gson();

        RDFileManager.getInstance().writeStoreMenu(menu,getApplicationContext());
        intent.putExtra("item",updatedItem);
        intent.putExtra("itemIndex", itemIndex);
        intent.putExtra("sectionIndex", sectionIndex);
        intent.putExtra("storeKey", storeKey);
        if(superSectionId != null){
            intent.putExtra("superSectionId", superSectionId);
        }

        startActivity(intent);

    }

    /**
     * Removes the item at itemIndex from the section, found the same way as in onCreate. The menu
     * is written before updateMenu is broadcast, so storage already holds the deletion when
     * listeners hear of it; then the activity finishes.
     */
    public void deleteItem(){
        if(superSectionId != null){
            RDSuperSection superSection = RDSuperSection.superSectionAtId(superSectionId, menu.superSections);
            superSection.sections.get(sectionIndex).items.remove(itemIndex);
        }else {
            menu.sections.get(sectionIndex).items.remove(itemIndex);
        }
        Intent intent = new Intent("updateMenu");
        RDFileManager.getInstance().writeStoreMenu(menu, getApplicationContext());

        intent.putExtra("sectionIndex", sectionIndex);
        intent.putExtra("itemIndex", itemIndex);
        if(superSectionId != null){
            intent.putExtra("superSectionId", superSectionId);
        }

        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        finish();
    }

    /**
     * Forwards the aspect ratio this activity was started with, or 1.0 when absent, along with the
     * item as JSON. The menu is not written here.
     */
    public void onTakePhoto() {
        Intent intent = new Intent(getApplicationContext(), RDCameraEditor.class);

        Gson gson = new Gson();
        intent.putExtra("storeKey",storeKey);
        intent.putExtra("camera","camera");
        intent.putExtra("editMenu",editMenu);
        if(superSectionId != null){
            intent.putExtra("superSectionId", superSectionId);
        }
        intent.putExtra("aspectRatio", getIntent().getFloatExtra("aspectRatio", (float) 1.0));

        intent.putExtra("item", gson.toJson(item));

        startActivity(intent);
    }

    /**
     * With edits, saveItem persists the menu and broadcasts. Without edits, a section that
     * onCreate appended is removed again and nothing is written in this branch. Either way the
     * alert is hidden and the activity finishes.
     */
    private void closeView() {
        if(isChanged){
            saveItem();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (editText != null && imm != null) {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }else{
            if(addedNewSection && superSectionId != null){
                RDSuperSection superSection = RDSuperSection.superSectionAtId(superSectionId, menu.superSections);
                // This relies on the section created in onCreate still being the last entry in the
                // list.
                superSection.sections.remove(superSection.sections.size() -1);
            }else {
                if(addedNewSection){
                    menu.sections.remove(menu.sections.size() -1);
                }
            }
            item = null;
        }

        removeAlertDeletItemFrag();
        finish();
    }

    /**
     * Copies the item into the form: the switches, then each text field whose value is non-null,
     * then the price when it is positive. Since isSetUp is already true, these setChecked and
     * setText calls run the listeners set up in onCreate.
     */
    private void updateUI() {
        notVissible = item.notVissible;
        if (notVissible){
            vissible_switch.setChecked(false);
        }else{
            vissible_switch.setChecked(true);
        }

        if (item.isSmallImage == true){
            image_size_switch.setChecked(false);
        }else {
            image_size_switch.setChecked(true);
        }

        soldOut = item.soldOut;
        if (soldOut){
            in_stock_switch.setChecked(false);
        }else{
            in_stock_switch.setChecked(true);
        }

        if (!(item.itemName == null)){
            addLabel(item_name_label);
            item_name_edit_text.setText(item.itemName);
        }

        if (!(item.itemDescription == null)){
            addLabel(description_label);
            description_edit_text.setText(item.itemDescription);
        }

        if (!(item.referenceNumber == null)){
            addLabel(reference_label);
            reference_edit_text.setText(item.referenceNumber);
        }

        if (item.price > 0){
            addLabel(price_label);
            price_edit_text.setText(RDCurrencyFormater.doubleToPrice(item.price));
        }

        // With variants, the price shown is the lowest variant price. For variants priced 30, 25
        // and 40, the running value goes 30, then 25, and stays 25.
        if (item.variants.size() > 0){
            int index = 0;
            double price = 0;
            for (Variant variant:item.variants){
                if (index == 0){
                    price = variant.price;
                }else if (price > variant.price){
                    price = variant.price;
                }
                index ++;
            }
            // Fall back to the cheapest add-on when every variant is free
            if (price == 0){
                // A zero add-on price resets the running value, and the next add-on is then taken
                // as it is. Add-ons of 15 and 10 give 10, while 15, 0 and 8 give 15, then 0, then
                // 8.
                for (Variant variant:item.variants){
                    for (AddOnGroup addOnGroup : variant.variantAddOns){
                        for (AddOn addOn : addOnGroup.addOns){
                            if (price == 0){
                                price = addOn.price;
                            }else if (price > addOn.price){
                                price = addOn.price;
                            }
                        }
                    }
                }
            }

            // item.price is overwritten with this derived value. saveItem skips price parsing for
            // items with variants, so it keeps this value.
            item.price = price;
            price_edit_text.setText(RDCurrencyFormater.doubleToPrice(price));
            price_label.setText("Price");
        }

    }

    @Override
    protected void onDestroy() {
        // Unregisters the two receivers that onCreate registered.
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateItem);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateSectionExlusions);
    }

    /**
     * Takes an item edited elsewhere as JSON, marks the form changed, and puts the item at
     * itemIndex in the section chosen by the broadcast's extras; then it refreshes the form.
     */
    private BroadcastReceiver updateItem = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            isChanged = true;
            Gson gson = new Gson();
            item = gson.fromJson(intent.getStringExtra("item"), Item.class);


            // This local name hides the field, so the broadcast, not this activity's intent,
            // decides which list is updated.
            String superSectionId = intent.getStringExtra("superSectionId");

            if(superSectionId != null){
                RDSuperSection superSection = RDSuperSection.superSectionAtId(superSectionId, menu.superSections);
                superSection.sections.get(sectionIndex).items.set(itemIndex, item);

            }else{
                menu.sections.get(sectionIndex).items.set(itemIndex, item);
            }
            updateUI();

        }
    };

    /**
     * Replaces the whole section at sectionIndex with the received copy, and points the item field
     * at the copy's item with the same key.
     */
    private BroadcastReceiver updateSectionExlusions = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            isChanged = true;
            Gson gson = new Gson();
            section = gson.fromJson(intent.getStringExtra("section"), Section.class);
            // Matching needs a non-null key equal to this item's key; when nothing matches, item
            // keeps its previous object.
            for (Item sectionItem : section.items){
                if (sectionItem.key != null && sectionItem.key.equals(item.key)){
                    item = sectionItem;
                }
            }


            String superSectionId = intent.getStringExtra("superSectionId");

            if(superSectionId != null){
                RDSuperSection superSection = RDSuperSection.superSectionAtId(superSectionId, menu.superSections);
                superSection.sections.set(sectionIndex,section);

            }else{
                menu.sections.set(sectionIndex,section);
            }
            updateUI();

        }
    };

    /**
     * Plays the zoom-out animation and makes the label INVISIBLE, which keeps its layout space so
     * the field below does not shift.
     */
    public void removeLabel(TextView textView) {


        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        textView.startAnimation(animation);
        textView.setVisibility(View.INVISIBLE);

    }

    /**
     * Plays the zoom-in animation and makes the label visible; it is called both on focus and when
     * updateUI fills a field.
     */
    public void addLabel(TextView textView) {

        Animation animationIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        textView.startAnimation(animationIn);
        textView.setVisibility(View.VISIBLE);



    }

    /**
     * Empty text fields become null on the item; non-empty ones are copied. The price is read
     * again only when the item has no variants: R12.50 strips to 1250, the same cents number the
     * watcher stores. An empty field gives 0, and a field with no digits leaves the price
     * unchanged.
     */
    private void saveItem(){
        if (!(item_name_edit_text.getText().length() <= 0)){
            item.itemName = item_name_edit_text.getText().toString();
        }else {
            item.itemName = null;
        }

        if (!(description_edit_text.getText().length() <= 0)){
            item.itemDescription = description_edit_text.getText().toString();
        }else {
            item.itemDescription = null;
        }

        if (!(reference_edit_text.getText().length() <= 0)){
            item.referenceNumber = reference_edit_text.getText().toString();
        }else {
            item.referenceNumber = null;
        }
        if (item.variants == null || item.variants.size() <= 0){
            if (!(price_edit_text.getText().length() <= 0)){

                String cleanString = price_edit_text.getText().toString().replaceAll("[^0-9]","");
                String cleanString2 = cleanString.replaceAll("\\s+","");
                if(cleanString2.length() > 0){
                    item.price = Double.parseDouble(cleanString2);

                }
            }else {
                item.price = 0;
            }
        }

        // The menu is written before updateMenu is broadcast, so storage already holds the save
        // when the broadcast goes out.
        Intent intent = new Intent("updateMenu");
        RDFileManager.getInstance().writeStoreMenu(menu, getApplicationContext());

        intent.putExtra("sectionIndex", sectionIndex);
        intent.putExtra("itemIndex", itemIndex);
        if(superSectionId != null){
            intent.putExtra("superSectionId", superSectionId);
        }

        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

    }

    /**
     * Back runs the same save-or-roll-back path as the close button.
     */
    @Override
    public void onBackPressed() {
        closeView();
    }

    /**
     * A false request deletes the item, which also finishes the activity. In every case the alert
     * view zooms out and the fragment is hidden again.
     */
    @Override
    public void onAlertButtonClick(boolean request) {
        if (request == false){
            deleteItem();
        }

        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        alertDeletItemFrag.getView().startAnimation(animation);
        alertDeletItemFrag.getView().setVisibility(View.INVISIBLE);
        removeAlertDeletItemFrag();

    }
    /**
     * Hides rather than removes the fragment, so the delete button can show the same instance
     * again.
     */
    private void removeAlertDeletItemFrag() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.hide(alertDeletItemFrag);
        fragmentTransaction.commit();
    }

}
