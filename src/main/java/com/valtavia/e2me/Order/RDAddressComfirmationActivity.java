/*
 * Shows a blurred confirmation sheet where the user checks the delivery address, edits optional
 * delivery instructions and picks a drop-off type before confirming. onCreate wires the views and
 * listeners, then updateDropOff chooses which drop-off row to show and restores the saved choice
 * from the "userDefaults" preferences. Row 1 offers three options and row 2 offers two. Every
 * selection method bolds its button, sets or moves the highlight, and writes the same
 * "dropOfftype" preference key and user.address.dropOfftype, so the last call made wins. Yes saves
 * the user, records the confirmed address string and broadcasts "addressDetailsConfirmed"; No
 * opens the map.
 */
package com.valtavia.e2me.Order;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtavia.e2me.Cart.RDCart;
import com.valtavia.e2me.ConfigManager;
import com.valtavia.e2me.Map.MapActivity;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.models.RDAddress;
import com.valtavia.e2me.models.RDUser;
import com.valtavia.e2me.models.RDUtils;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

public class RDAddressComfirmationActivity extends AppCompatActivity {
    private EditText delivery_instruction_editText;
    private TextView delivery_instruction_label;
    private Animation animMove;
    private Animation animMoveBack;
    private Animation animMoveToLeaveAtDoor;
    /**
     * Set in onCreate only when the cart's payment type equals "Cash"; when true, row 2 is shown
     * instead of row 1.
     */
    public boolean isCash = false;
    /**
     * Copied from ConfigManager settings in onCreate; together with isCash it decides whether row
     * 1, the only row with Leave At Door, is shown.
     */
    boolean showLeaveAtDoor;
    private RDUser user;
    private TextView confirm_address_text;
    /**
     * Current row 1 choice. The row 1 setters for Meet Outside and Meet At Door also call the
     * matching row 2 setter, so both rows stay in step for those two options.
     */
    private String dropOffType;
    /**
     * Current row 2 choice, set only by the two row 2 setters.
     */
    private String dropOffType_2;
    /**
     * Shows one drop-off row at 60dp and collapses the other to height 0. Row 1 is shown only when
     * showLeaveAtDoor is true and condition (the cash flag) is false. For example, a cash order
     * with Leave At Door enabled gets row 2. Both rows must sit in a LinearLayout, which the
     * params casts require.
     */
    private void updateDropOffButton(Boolean condition) {
        if (showLeaveAtDoor && !condition) {
            RelativeLayout dropOff_1 = findViewById(R.id.dropOff_1);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dropOff_1.getLayoutParams();
            int heightDp = 60;
            params.height = RDUtils.convDpToPx(getApplicationContext(),heightDp);
            dropOff_1.setLayoutParams(params);
            RelativeLayout dropOff_2 = findViewById(R.id.dropOff_2);
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) dropOff_2.getLayoutParams();
            params2.height = 0;
            dropOff_2.setLayoutParams(params2);
        } else {
            RelativeLayout dropOff_1 = findViewById(R.id.dropOff_1);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dropOff_1.getLayoutParams();
            params.height = 0;
            dropOff_1.setLayoutParams(params);
            RelativeLayout dropOff_2 = findViewById(R.id.dropOff_2);
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) dropOff_2.getLayoutParams();
            int heightDp = 60;
            params2.height = RDUtils.convDpToPx(getApplicationContext(),heightDp);
            dropOff_2.setLayoutParams(params2);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_comfirmation);

// <Blur Stuff>
                ViewGroup rootView = findViewById(R.id.root);
                ImageView imageView = findViewById(R.id.image_view);
                RDFileManager.loadScreenShotFromStorage(getApplicationContext(), imageView);
// </Blur Stuff>

        RDCart cart = RDCart.getInstance();
        user = RDFileManager.getInstance().readUser(getApplicationContext());
        // On-demand orders hide the payment row by setting both height 0 and GONE, and hide its
        // divider view too.
        if (cart.isOnDemandOrder) {
            RelativeLayout payment_type = findViewById(R.id.PAYMENT);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)payment_type.getLayoutParams();
            int heightDp = 0;
            params.height =  heightDp;
            payment_type.setLayoutParams(params);
            payment_type.setVisibility(View.GONE);

            View payment_divider = findViewById(R.id.PAYMENT_TYPE);
            payment_divider.setVisibility(View.GONE);
        }

        // Blur radius 15 with auto update off, so the blur is not redrawn on every frame; the
        // window background is used to clear each blurred frame before drawing.
        BlurView blurView = findViewById(R.id.blurView);
        float radius = 15f;
        final Drawable windowBackground = getWindow().getDecorView().getBackground();
        blurView
                .setupWith(rootView)
                .setFrameClearDrawable(windowBackground)
                .setBlurAlgorithm(new RenderScriptBlur(this))
                .setBlurRadius(radius)
                .setBlurAutoUpdate(false)
                .setHasFixedTransformationMatrix(false);

        delivery_instruction_editText = findViewById(R.id.delivery_instruction_editText);
        delivery_instruction_label = findViewById(R.id.delivery_instruction_label);
        // On gaining focus the floating label appears and the hint clears. On losing focus, the
        // label and hint swap back only if the field is empty, so typed text keeps its label.
        delivery_instruction_editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                System.out.println("email_edit_text  onFocusChange  <<=>>  " +hasFocus);
                if (!hasFocus) {
                    delivery_instruction_editText.clearFocus();
                    if (delivery_instruction_editText.getText().length() == 0) {
                        removeLabel(delivery_instruction_label);
                        delivery_instruction_editText.setHint("Add Delivery Instructions (Optional)");
                    }
                } else {
                    addLabel(delivery_instruction_label);
                    delivery_instruction_editText.setHint("");
                    delivery_instruction_label.setText("Added Delivery Instructions");
                }
            }
        });

        ScrollView review_scroll_view = findViewById(R.id.review_scroll_view);
        review_scroll_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the ScrollView still handle the move and scroll normally.
                int action = event.getAction();
                // scrolling hides the keyboard
                if (action == MotionEvent.ACTION_MOVE) {
                    System.out.println("ACTION_DOWN  <<=>>  ");
                    delivery_instruction_editText.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (null != imm) {
                        imm.hideSoftInputFromWindow(delivery_instruction_editText.getWindowToken(), 0);
                    }
                }
                return false;
            }
        });

        // Closing skips saving the instructions and the broadcast; drop-off choices were already
        // written to preferences as they were made.
        Button close_button = findViewById(R.id.close_button);
        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // load the animation
        animMove = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.move);
        // animMove and animMoveBack slide row 2's single highlight backing between its two
        // buttons.
        animMoveBack = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.move_back);
        animMoveToLeaveAtDoor = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.move_to_leave_at_door);

        ConfigManager.getInstance();
        showLeaveAtDoor = ConfigManager.settings.showLeaveAtDoor;

        // Drop Off One
        dropOff_type_button_meet_outside_backing = findViewById(R.id.dropOff_type_button_meet_outside_backing);
        dropOff_type_button_meet_at_door_backing = findViewById(R.id.dropOff_type_button_meet_at_door_backing);
        dropOff_type_button_leave_at_door_backing = findViewById(R.id.dropOff_type_button_leave_at_door_backing);

        dropOff_type_button_meet_outside = findViewById(R.id.dropOff_type_button_meet_outside);
        dropOff_type_button_meet_outside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v){
                // Each button reselects only when it is not already its row's current choice, so
                // repeated taps do not replay animations or rewrite preferences.
                if (dropOffType != "Meet Outside") { meetOutsideSelected(); }
            }
        });

        dropOff_type_button_meet_at_door = findViewById(R.id.dropOff_type_button_meet_at_door);
        dropOff_type_button_meet_at_door.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v){
                if (dropOffType != "Meet At Door") { meetAtDoorSelected(); }
            }
        });

        dropOff_type_button_leave_at_door = findViewById(R.id.dropOff_type_button_leave_at_door);
        dropOff_type_button_leave_at_door.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v){
                if (dropOffType != "Leave At Door") { leaveAtDoorSelected(); }
            }
        });

        // Drop Off Two
        dropOff_type_button_meet_outside_backing_2 = findViewById(R.id.dropOff_type_button_meet_outside_backing_2);
        dropOff_type_button_meet_outside_2 = findViewById(R.id.dropOff_type_button_meet_outside_2);
        dropOff_type_button_meet_outside_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dropOffType_2 != "Meet Outside"){ meetOutsideSelected_2(); }
            }
        });
        dropOff_type_button_meet_at_door_2 = findViewById(R.id.dropOff_type_button_meet_at_door_2);
        dropOff_type_button_meet_at_door_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dropOffType_2 != "Meet At Door"){ meetAtDoorSelected_2(); }
            }
        });


        yes_button_backing = findViewById(R.id.yes_button_backing);
        yes_button = findViewById(R.id.yes_button);
        // Persists the user, including the instruction text and the drop-off type that the
        // selection methods set on user.address. It then stores the address shown on screen as
        // "confirmedAddress", notifies local listeners and closes.
        yes_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.expand_in);
                yes_button.startAnimation(anim);
                yes_button_backing.startAnimation(anim);

                // The typed instructions replace the stored ones when they differ. If the stored
                // value is null, non-empty text in the field is copied into the user.
                String typedInstructions = delivery_instruction_editText.getText().toString();
                // For example, stored "Gate 3" with typed "" is replaced by the empty string,
                // while stored null with typed "" leaves null.
                if (user.address.deliveryInstructions != null ? !user.address.deliveryInstructions.equals(typedInstructions) : typedInstructions.length() > 0) {
                    user.address.deliveryInstructions = delivery_instruction_editText.getText().toString();
                }
                RDFileManager.getInstance().saveUser(user, getApplicationContext());

                // commit writes synchronously, so the confirmed address is stored before the
                // broadcast is sent.
                SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("userDefaults", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString("confirmedAddress", RDAddress.addressToShortString(RDFileManager.getInstance().readAddress(getApplicationContext())));
                editor.commit();
                RDFileManager.getInstance().readUser(getApplicationContext());
                Intent intent = new Intent("addressDetailsConfirmed");
                LocalBroadcastManager.getInstance( getApplicationContext()).sendBroadcast(intent);
                finish();
            }
        });
        no_button_backing = findViewById(R.id.no_button_backing);
        no_button = findViewById(R.id.no_button);
        no_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.expand_in);
                no_button.startAnimation(anim);
                no_button_backing.startAnimation(anim);

                // If MapActivity is already in the task, CLEAR_TOP removes the activities above
                // it, which can include this sheet; the sheet does not call finish itself.
                Intent intent = new Intent(RDAddressComfirmationActivity.this, MapActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        // Any stored instruction, even an empty string, shows the label and fills the field.
        if (user.address.deliveryInstructions!= null) {
            addLabel(delivery_instruction_label);
            delivery_instruction_editText.setText(user.address.deliveryInstructions);
        }

        // The address text comes from RDFileManager.readAddress, the same source that Yes saves as
        // confirmedAddress, not from user.address.
        confirm_address_text = findViewById(R.id.confirm_address_text);
        confirm_address_text.setText(RDAddress.addressToShortString(RDFileManager.getInstance().readAddress(getApplicationContext())));
        System.out.println("address: " + RDAddress.addressToShortString(user.address) + " saved Address: " + RDAddress.addressToShortString(RDFileManager.getInstance().readAddress(getApplicationContext())));

        // isCash must be set before updateDropOff so the right row is shown; it stays false for
        // any other payment type.
        if (cart.paymentType.equals("Cash")) { isCash = true; }

        updateDropOff(isCash);
    }

    /**
     * Restores the saved drop-off type into the visible row, defaulting to "Meet At Door" when no
     * preference exists. Because every setter rewrites the preference, the call order decides what
     * stays stored. For example, with cash and a saved "Leave At Door", meetOutsideSelected writes
     * "Meet Outside" and then meetAtDoorSelected_2 writes "Meet At Door", which is what remains.
     */
    private void updateDropOff(boolean isCash) {
        updateDropOffButton(isCash);

        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("userDefaults", Context.MODE_PRIVATE);
        String dropOfftype = sharedPref.getString("dropOfftype", "Meet At Door");

        if (dropOfftype != null) {
            if (showLeaveAtDoor) {
                if (!isCash) {
                    if (dropOfftype.equals("Meet Outside")) {
                        meetOutsideSelected_2(); meetOutsideSelected();
                    } else if (dropOfftype.equals("Meet At Door")) {
                        meetAtDoorSelected_2(); meetAtDoorSelected();
                    } else if (dropOfftype.equals("Leave At Door")) {
                        // Leave At Door touches only row 1; row 2 keeps whatever state it already
                        // had.
                        if (showLeaveAtDoor) { leaveAtDoorSelected(); }
                    }
                } else { // isCash
                    if (dropOfftype.equals("Meet Outside")) {
                        meetOutsideSelected(); meetOutsideSelected_2();
                    } else { // Leave At Door or anything
                        meetOutsideSelected(); meetAtDoorSelected_2();
                    }
                }
            } else { // !showLeaveAtDoor
                // With Leave At Door disabled, only row 2 is updated. A saved "Leave At Door"
                // becomes "Meet At Door" in this branch.
                if (dropOfftype.equals("Meet Outside")) {
                    meetOutsideSelected_2();
                } else { // Meet At Door, Leave At Door or anything
                    meetAtDoorSelected_2();
                }
            }
        } else {
            // Reached only when the stored value is null; row 1 is updated along with row 2.
            meetAtDoorSelected();
        }


        // Posted so the scroll reset runs after the row height changes above have been queued for
        // layout.
        ScrollView sv = findViewById(R.id.review_scroll_view);
        sv.post(new Runnable() {
            public void run() {
                sv.scrollTo(0, 0);
            }
        });
    }
    private Button no_button;
    private View no_button_backing;
    private Button yes_button;
    private View yes_button_backing;

    /**
     * Selects Meet Outside in both rows. Row 2 is updated first, then row 1's fonts and backing
     * alphas, with the chosen backing at 0.2 and the others at 0. Both calls store the same value
     * in the preference and user, so the second write repeats the first.
     */
    private void meetOutsideSelected() {

        meetOutsideSelected_2();

        dropOff_type_button_meet_at_door.setTypeface(null, Typeface.NORMAL);
        dropOff_type_button_leave_at_door.setTypeface(null, Typeface.NORMAL);
        dropOff_type_button_meet_outside.setTypeface(null, Typeface.BOLD);
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.expand_in);

        dropOff_type_button_leave_at_door_backing.setAlpha(0);
        dropOff_type_button_meet_at_door_backing.setAlpha(0);
        dropOff_type_button_meet_outside_backing.setAlpha(0.2f);

        dropOffType = "Meet Outside";
        user.address.dropOfftype = dropOffType;
        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("userDefaults", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("dropOfftype", dropOffType);
        editor.commit();
    }

    /**
     * Works like meetOutsideSelected for Meet At Door, and also plays expand_in on the chosen row
     * 1 button.
     */
    private void meetAtDoorSelected() {
        meetAtDoorSelected_2();

        dropOff_type_button_meet_at_door.setTypeface(null, Typeface.BOLD);
        dropOff_type_button_meet_outside.setTypeface(null, Typeface.NORMAL);
        dropOff_type_button_leave_at_door.setTypeface(null, Typeface.NORMAL);

        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.expand_in);
        dropOff_type_button_meet_at_door.startAnimation(anim);

        dropOff_type_button_leave_at_door_backing.setAlpha(0);
        dropOff_type_button_meet_at_door_backing.setAlpha(0.2f);
        dropOff_type_button_meet_outside_backing.setAlpha(0);

        dropOffType = "Meet At Door";
        user.address.dropOfftype = dropOffType;
        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("userDefaults", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("dropOfftype", "Meet At Door");
        editor.commit();
    }

    /**
     * Updates row 1 only, because row 2 has no such option; row 2's buttons and dropOffType_2 are
     * left unchanged.
     */
    private void leaveAtDoorSelected() {
        dropOff_type_button_leave_at_door.setTypeface(null, Typeface.BOLD);
        dropOff_type_button_meet_outside.setTypeface(null, Typeface.NORMAL);
        dropOff_type_button_meet_at_door.setTypeface(null, Typeface.NORMAL);
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.expand_in);
        dropOff_type_button_leave_at_door.startAnimation(anim);

        dropOff_type_button_leave_at_door_backing.setAlpha(0.2f);
        dropOff_type_button_meet_at_door_backing.setAlpha(0);
        dropOff_type_button_meet_outside_backing.setAlpha(0);

        dropOffType = "Leave At Door";
        user.address.dropOfftype = dropOffType;
        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("userDefaults", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("dropOfftype", "Leave At Door");
        editor.commit();
    }

    public Button dropOff_type_button_leave_at_door;
    public Button dropOff_type_button_meet_at_door;
    public Button dropOff_type_button_meet_outside;

    /**
     * Slides the shared row 2 backing toward Meet Outside with animMoveBack; no button on row 2 is
     * animated here.
     */
    private void meetOutsideSelected_2() {
        dropOff_type_button_meet_at_door_2.setTypeface(null, Typeface.NORMAL);
        dropOff_type_button_meet_outside_2.setTypeface(null, Typeface.BOLD);
        Animation anim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.expand_in);
        dropOff_type_button_meet_outside_backing_2.startAnimation(animMoveBack);

        dropOffType_2 = "Meet Outside";
        user.address.dropOfftype = dropOffType_2;
        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("userDefaults", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("dropOfftype", "Meet Outside");
        editor.commit();
    }

    /**
     * Plays expand_in on the Meet At Door button and slides the shared backing with animMove.
     */
    private void meetAtDoorSelected_2(){
        dropOff_type_button_meet_at_door_2.setTypeface(null, Typeface.BOLD);
        dropOff_type_button_meet_outside_2.setTypeface(null, Typeface.NORMAL);
        Animation anim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.expand_in);
        dropOff_type_button_meet_at_door_2.startAnimation(anim2);
        dropOff_type_button_meet_outside_backing_2.startAnimation(animMove);

        dropOffType_2 = "Meet At Door";
        user.address.dropOfftype = dropOffType_2;
        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("userDefaults", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("dropOfftype", "Meet At Door");
        editor.commit();
    }

    /**
     * Row 1 has one backing per button, shown through alpha, while row 2 has one backing that is
     * moved by animation.
     */
    public Button dropOff_type_button_meet_outside_backing;
    public Button dropOff_type_button_meet_at_door_backing;
    public Button dropOff_type_button_leave_at_door_backing;
    public Button dropOff_type_button_meet_outside_backing_2;
    public Button dropOff_type_button_meet_at_door_2;
    public Button dropOff_type_button_meet_outside_2;

    /**
     * The view is set INVISIBLE rather than GONE, so its layout space stays and the field below
     * does not shift.
     */
    public void removeLabel(TextView label) {
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        label.startAnimation(anim);
        label.setVisibility(View.INVISIBLE);
    }
    public void addLabel(TextView label) {
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        label.startAnimation(anim);
        label.setVisibility(View.VISIBLE);
    }
}
