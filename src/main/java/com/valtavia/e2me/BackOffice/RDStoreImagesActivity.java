/*
 * Lets a back-office user edit a store's image and display settings. The store arrives as JSON in
 * the "store" intent extra, and Gson turns it into an RDStore. onCreate attaches a listener to
 * each switch; the listener writes a flag back into that store, relabels the switch and sets
 * isChanged. updateUi then moves the switches to match the store and collapses sections that don't
 * apply. Closing with the close button or back press broadcasts the edited store locally only when
 * isChanged is set, then finishes. The image and logo buttons open RDCameraEditor with the store's
 * aspect ratio and key.
 */
package com.valtavia.e2me.BackOffice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtavia.e2me.R;
import com.valtavia.e2me.RDCameraEditor;
import com.valtavia.e2me.Stores.RDStore;
import com.google.gson.Gson;

public class RDStoreImagesActivity extends AppCompatActivity {

    /**
     * Opens the editor for the store image through onPickPhoto(false).
     */
    public Button select_image_button;

    /**
     * Starts the same pop animation as select_image_button, so the two move together.
     */
    public View select_image_button_backing;

    /**
     * Starts the same pop animation as select_logo_button when it is tapped.
     */
    public View select_image_logo_backing;

    /**
     * Opens the editor in logo mode through onPickPhoto(true).
     */
    public Button select_logo_button;

    private TextView image_size_label;

    /**
     * Checked means a large item image, so the listener stores isSmallImage as the inverse of the
     * switch.
     */
    private Switch image_size_switch;

    private TextView show_super_section_label;

    /**
     * Checked means super sections are shown, so hideSuperSections holds the inverse of the
     * switch.
     */
    private Switch show_super_section_switch;

    private TextView super_section_image_size_label;

    /**
     * Checked means a large super-section image, so isSmallSuperSectionImage holds the inverse of
     * the switch.
     */
    private Switch super_section_image_size_switch;
   
    /**
     * Assigned from the same view id that updateUi collapses through a local variable when the
     * aspect ratio is outside the price range.
     */
    public LinearLayout image_text_layout;

    public TextView image_text_title;

    public TextView text_color_label;

    public TextView show_text_label;

    /**
     * Checked maps to black text and unchecked to yellow, matching the label text set in its
     * listener and in updateUi.
     */
    public Switch text_color_switch;

    /**
     * Checked sets showImageText true; unchecked sets it false.
     */
    public Switch show_text_switch;

    /**
     * Set by every switch listener while store is non-null and cleared at the end of onCreate.
     * closeView reads it to decide whether to send the edited store back.
     */
    private boolean isChanged;

    private TextView show_price_label;

    /**
     * Looked up and given a listener only when aspectRatio is strictly between 1.3 and 1.5;
     * otherwise this field and its label stay null.
     */
    private Switch show_price_switch;

    private TextView show_images_label;

    /**
     * Checked means super-section images are shown, so hideSuperSectionImages holds the inverse of
     * the switch.
     */
    private Switch show_images_swtch;

    /**
     * Listeners change this deserialized object in place, and closeView serializes this same
     * instance for the broadcast.
     */
    public RDStore store;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_images);
        Gson gson = new Gson();
        Intent intent = getIntent();
        String storeData = intent.getStringExtra("store");
        // The "store" key read here is the same key closeView uses when it broadcasts the edited
        // store.
        store = gson.fromJson(storeData, RDStore.class);

        image_text_layout = findViewById(R.id.image_text_layout);
        image_text_title = findViewById(R.id.image_text_title);
        text_color_label = findViewById(R.id.text_color_label);
        show_text_label = findViewById(R.id.show_text_label);
        text_color_switch = findViewById(R.id.text_color_switch);
        show_text_switch = findViewById(R.id.show_text_switch);

        // Each listener follows the same pattern: with a non-null store it marks the edit, writes
        // the store flag and sets the label. Checked here gives textColorBlack true and the label
        // "Black".
        text_color_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (store != null) {
                    isChanged = true;
                    if (isChecked) {
                        store.textColorBlack = true;
                        text_color_label.setText("Black");
                    } else {
                        text_color_label.setText("Yellow");
                        store.textColorBlack = false;
                    }
                }
            }
        });

        show_text_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (store != null) {
                    isChanged = true;
                    if (isChecked) {
                        store.showImageText = true;
                        show_text_label.setText("Show");
                    } else {
                        show_text_label.setText("Hide");
                        store.showImageText = false;
                    }
                }
            }
        });

        show_super_section_label = findViewById(R.id.show_super_section_label);
        show_super_section_switch = findViewById(R.id.show_super_section_switch);
        // The switch and the flag are inverted: checked sets hideSuperSections false.
        show_super_section_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (store != null) {
                    isChanged = true;
                    if (isChecked) {
                        store.hideSuperSections = false;
                        show_super_section_label.setText("Show");
                    } else {
                        show_super_section_label.setText("Hide");
                        store.hideSuperSections = true;
                    }
                }
            }
        });

        super_section_image_size_label = findViewById(R.id.super_section_image_size_label);
        super_section_image_size_switch = findViewById(R.id.super_section_image_size_switch);
        super_section_image_size_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (store != null) {
                    isChanged = true;
                    if (isChecked) {
                        store.isSmallSuperSectionImage = false;
                        super_section_image_size_label.setText("Large Image");
                    } else {
                        super_section_image_size_label.setText("Small Image");
                        store.isSmallSuperSectionImage = true;
                    }
                }
            }
        });

        // Price options are only available for this aspect ratio range
        if (store.aspectRatio > 1.3 && store.aspectRatio < 1.5) {
            // The bounds are exclusive. For example, 1.4 wires the price switch, while exactly 1.3
            // or 1.5 skips it, leaving show_price_switch null for updateUi's else branch.
            show_price_label = findViewById(R.id.show_price_label);
            show_price_switch = findViewById(R.id.show_price_switch);
            show_price_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (store != null) {
                        isChanged = true;
                        if (isChecked) {
                            // Checked sets dontShowPrice false, so a visible price is stored as
                            // the negated flag.
                            store.dontShowPrice = false;
                            show_price_label.setText("Show Price");
                        } else {
                            show_price_label.setText("Hide Price");
                            store.dontShowPrice = true;
                        }
                    }
                }
            });
        }

        show_images_label = findViewById(R.id.show_images_label);
        show_images_swtch = findViewById(R.id.show_images_swtch);
        show_images_swtch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (store != null) {
                    isChanged = true;
                    if (isChecked) {
                        store.hideSuperSectionImages = false;
                        show_images_label.setText("Show Images");
                    } else {
                        show_images_label.setText("Hide Images");
                        store.hideSuperSectionImages = true;
                    }
                }
            }
        });

        image_size_label = findViewById(R.id.image_size_label);
        image_size_switch = findViewById(R.id.image_size_switch);
        // Checked stores isSmallImage false and shows "Large Item Image".
        image_size_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (store != null) {
                    isChanged = true;
                    if (isChecked) {
                        store.isSmallImage = false;
                        image_size_label.setText("Large Item Image");
                    } else {
                        image_size_label.setText("Small Item Image");
                        store.isSmallImage = true;
                    }
                }
            }
        });

        select_image_button = findViewById(R.id.select_image_button);
        select_image_button_backing = findViewById(R.id.select_image_button_backing);
        select_image_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One Animation instance is started on both the button and its backing view, so
                // they pop in step before the editor opens.
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slight_pop);
                select_image_button.startAnimation(animation);
                select_image_button_backing.startAnimation(animation);
                // false tells onPickPhoto to omit the isLogo extra, so the editor works on the
                // store image.
                onPickPhoto(false);
            }
        });

        select_logo_button = findViewById(R.id.select_logo_button);
        select_image_logo_backing = findViewById(R.id.select_image_logo_backing);
        select_logo_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slight_pop);
                select_logo_button.startAnimation(animation);
                select_image_logo_backing.startAnimation(animation);
                onPickPhoto(true);
            }
        });

        Button closeButton = findViewById(R.id.close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close button and onBackPressed both go through closeView, so either path
                // sends the same broadcast.
                closeView();
            }
        });

        // All listeners are attached before this call, so any setChecked in updateUi that moves a
        // switch away from its layout default fires that listener and sets isChanged. The flag is
        // cleared afterwards, so closing broadcasts only after a user edit.
        updateUi();
        isChanged = false;
    }

    /**
     * Brings each relevant switch and label in line with the store. Because the listeners are
     * already attached, a setChecked that changes a switch's state fires its listener, which
     * writes the same value back to the store. Sections that don't apply are collapsed instead of
     * synced.
     */
    private void updateUi() {
        // Uses the same exclusive range as onCreate, so the price switch is non-null whenever this
        // branch touches it. The text switches are synced only inside this range.
        if (store.aspectRatio > 1.3 && store.aspectRatio < 1.5) {
            if (!store.dontShowPrice) {
                show_price_switch.setChecked(true);
                show_price_label.setText("Show Price");
            } else {
                show_price_switch.setChecked(false);
                show_price_label.setText("Hide Price");
            }
            if (store.showImageText) {
                show_text_switch.setChecked(true);
                show_text_label.setText("Show");
            } else {
                show_text_switch.setChecked(false);
                show_text_label.setText("Hide");
            }
            if (store.textColorBlack) {
                text_color_switch.setChecked(true);
                text_color_label.setText("Black");
            } else {
                text_color_switch.setChecked(false);
                text_color_label.setText("Yellow");
            }
        } else {
            // Outside the range, the price and image-text rows are collapsed by setting their
            // layout height to 0. Their visibility is not changed, and the text switches stay at
            // their layout defaults.
            LinearLayout show_price_layout = findViewById(R.id.show_price_layout);
            LinearLayout.LayoutParams show_price_layout_params = (LinearLayout.LayoutParams) show_price_layout.getLayoutParams();
            show_price_layout_params.height = 0;
            show_price_layout.setLayoutParams(show_price_layout_params);
            LinearLayout show_price_switch_layout = findViewById(R.id.show_price_switch_layout);
            LinearLayout.LayoutParams show_price_switch_layout_params = (LinearLayout.LayoutParams) show_price_switch_layout.getLayoutParams();
            show_price_switch_layout_params.height = 0;
            show_price_switch_layout.setLayoutParams(show_price_switch_layout_params);
            // This local variable shadows the field of the same name, and both refer to the view
            // with this id.
            LinearLayout image_text_layout = findViewById(R.id.image_text_layout);
            LinearLayout.LayoutParams image_text_layout_params = (LinearLayout.LayoutParams) image_text_layout.getLayoutParams();
            image_text_layout_params.height = 0;
            image_text_layout.setLayoutParams(image_text_layout_params);
        }

        // The item image size is synced for every aspect ratio, unlike the price and text options
        // above it.
        if (store != null) {
            if (!store.isSmallImage) {
                image_size_switch.setChecked(true);
                image_size_label.setText("Large Item Image");
            } else {
                image_size_switch.setChecked(false);
                image_size_label.setText("Small Item Image");
            }
        }

        // A store without super sections has its three super-section rows collapsed to zero height
        // and set to GONE. Their switches are then never synced, so the related store flags keep
        // their deserialized values unless a listener fires.
        if (!store.hasSuperSections) {
            LinearLayout supersection_images_linearlayout = findViewById(R.id.titles_layout);
            LinearLayout.LayoutParams supersection_images_linearlayout_params = (LinearLayout.LayoutParams) supersection_images_linearlayout.getLayoutParams();
            supersection_images_linearlayout_params.height = 0;
            supersection_images_linearlayout.setLayoutParams(supersection_images_linearlayout_params);
            supersection_images_linearlayout.setVisibility(View.GONE);
            LinearLayout switch_linearlayout = findViewById(R.id.switch_layout);
            LinearLayout.LayoutParams switch_linearlayout_params = (LinearLayout.LayoutParams) switch_linearlayout.getLayoutParams();
            switch_linearlayout_params.height = 0;
            switch_linearlayout.setLayoutParams(switch_linearlayout_params);
            switch_linearlayout.setVisibility(View.GONE);
            LinearLayout super_section_image_linearlayout = findViewById(R.id.super_section_title_layout);
            LinearLayout.LayoutParams super_section_image_linearlayout_params = (LinearLayout.LayoutParams) super_section_image_linearlayout.getLayoutParams();
            super_section_image_linearlayout_params.height = 0;
            super_section_image_linearlayout.setLayoutParams(super_section_image_linearlayout_params);
            super_section_image_linearlayout.setVisibility(View.GONE);
        } else {
            // Each of the three super-section switches is checked when its store flag is false,
            // because the flags record "small" or "hidden".
            if (store != null) {
                if (!store.isSmallSuperSectionImage) {
                    super_section_image_size_switch.setChecked(true);
                    super_section_image_size_label.setText("Large Image");
                } else {
                    super_section_image_size_switch.setChecked(false);
                    super_section_image_size_label.setText("Small Image");
                }
            }

            if (store != null) {
                if (!store.hideSuperSections) {
                    show_super_section_switch.setChecked(true);
                    show_super_section_label.setText("Show");
                } else {
                    show_super_section_switch.setChecked(false);
                    show_super_section_label.setText("Hide");
                }
            }

            if (store != null) {
                if (!store.hideSuperSectionImages) {
                    show_images_swtch.setChecked(true);
                    show_images_label.setText("Show Images");
                } else {
                    show_images_swtch.setChecked(false);
                    show_images_label.setText("Hide Images");
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Pressing back saves edits by broadcasting through closeView instead of the default
        // finish.
        closeView();
    }

    /**
     * Sends the updated store only when isChanged is set, so closing without an edit produces no
     * broadcast. Finishing happens in both cases.
     */
    private void closeView() {
        if (isChanged) {
            // The action is "hasChanged" and the store goes as Gson JSON under "store". It is sent
            // through LocalBroadcastManager, so only receivers registered in this app's process
            // get it.
            Intent intent = new Intent("hasChanged");
            Gson gson = new Gson();
            String objString = gson.toJson(store);
            intent.putExtra("store", objString);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        }
        finish();
    }

    /**
     * isLogo is a boxed Boolean and is unboxed in the if, so callers must pass a non-null value;
     * both buttons pass literals.
     */
    public void onPickPhoto(Boolean isLogo) {
        Intent intent = new Intent(getApplicationContext(), RDCameraEditor.class);
        Gson gson = new Gson();
        String objString = gson.toJson(store);
        // The editor receives the store's aspect ratio and key as separate extras.
        intent.putExtra("aspectRatio", store.aspectRatio);
        intent.putExtra("storeKey", store.key);
        // The isLogo extra is added only when true, so for the store image the editor sees the
        // extra absent rather than false.
        if (isLogo) {
            intent.putExtra("isLogo", isLogo);
        }
        // The editor runs as a separate activity while this one stays open behind it.
        startActivity(intent);
    }
}
