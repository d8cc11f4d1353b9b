/*
 * Shows one editable row per add-on group in a Section's addOns list and writes each edit straight
 * back into those shared AddOnGroup objects. The editable settings are the heading, the price rule
 * (lowest, sum or highest), required, add-on quantity, and single or multi select with min/max
 * counters; rows can also be deleted and dragged to reorder. Holder listeners change the model and
 * then call notifyItemChanged, often after a short main-thread delay, so onBindViewHolder redraws
 * the labels, counters and row height from the model. Delete and move also pass mSection back to
 * the host through updateItems when the context is an RDAddVariantAddOnsActivity. The required and
 * quantity switches change nothing, and no switch triggers a redraw, until updateMultiSelections
 * has been called.
 */
package com.valtavia.e2me.BackOffice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.BackOffice.EditMenu.AddItem.RDItemEditActivity;
import com.valtavia.e2me.Item.ItemMoveCallback;
import com.valtavia.e2me.R;
import com.valtavia.e2me.Section.Section;
import com.valtavia.e2me.StartDragListener;
import com.valtavia.e2me.models.AddOnGroup;
import com.google.gson.Gson;

import java.util.Collections;

public class RDAddVariantAddOnsAdapter extends RecyclerView.Adapter<RDAddVariantAddOnsAdapter.SectionViewHolder>
        implements ItemMoveCallback.ItemTouchHelperContract {

    /**
     * Used to inflate rows, load animations, start the label editor activity and reach the host
     * activity through an instanceof check.
     */
    private Context mContext;
    private OnItemClickListener mListener;
    private final StartDragListener mStartDragListener;
    /**
     * Shared model; every adapter position is an index into mSection.addOns, so the list and the
     * displayed rows must stay in step.
     */
    private Section mSection;
    /**
     * Read only in onBindViewHolder; after changing it, rows must be rebound for the move and
     * delete controls to show or hide.
     */
    public Boolean isEditing = false;
    /**
     * Set to true by the quantity, required and multi-select switches and when a drag starts.
     */
    private boolean isChanged = false;
    /**
     * Holds the add-on label field of whichever row last had its heading text changed.
     */
    public EditText edit_text;
    /**
     * Base size in dp that onBindViewHolder turns into pixels and multiplies to get each row's
     * height.
     */
    private static final float GESTURE_THRESHOLD_DP = 16.0f;
    /**
     * Gate for the switch listeners; it starts false and only updateMultiSelections sets it to
     * true.
     */
    public Boolean multi_select_switch_firstRun = false;


    /**
     * No click listener is set here, so row taps report nothing until setOnItemClickListener is
     * called.
     */
    public RDAddVariantAddOnsAdapter(Context context, Section section, StartDragListener dragListener) {
        mContext = context;
        mSection = section;
        mStartDragListener = dragListener;

    }

    /**
     * Inflates without attaching to the parent, as RecyclerView requires; each new holder wires
     * its own listeners once.
     */
    @NonNull
    @Override
    public SectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.add_section_add_ons_row, parent, false);
        return new SectionViewHolder(v);
    }


    /**
     * Holders are recycled across groups, so every listener set in the constructor looks up its
     * group through getAdapterPosition when it fires rather than keeping a reference.
     */
    public class SectionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView textViewPromo;
        public ImageView imageView;
        public TextView section_name_label;
        public EditText section_name_edit_text;
        public TextView group_add_ons_label;
        public EditText group_add_ons_edit_text;
        View rowView;

        public View staff_move_view;
        public View staff_move_image;
        public View staff_delete_view;
        public Button staff_delete_button;
        public View botton_line_middle;

        private RadioButton radio_highest;
        private RadioButton radio_sum;
        private RadioButton radio_lowest;
        public TextView min_spend_label;
        public TextView required_label;
        private Button highest_radio_btn;
        private Button sum_radio_btn;
        private Button lowest_radio_btn;

        public TextView min_select_number;
        public View min_select_minus_background;
        public View min_select_minus_border;
        public Button min_select_minus_button;
        public View min_select_plus_background;
        public View min_select_plus_border;
        public Button min_select_plus_button;

        public TextView max_select_number;
        public View max_select_minus_background;
        public View max_select_minus_border;
        public Button max_select_minus_button;
        public View max_select_plus_background;
        public View max_select_plus_border;
        public Button max_select_plus_button;
        public TextView addOnQuantity_label;

        private Switch multi_select_switch;
        private Switch required_switch;
        public Switch add_on_quantity_switch;

        /**
         * Finds the row's views and installs the listeners that do not depend on the bound group;
         * onBindViewHolder handles the ones that do.
         */
        public SectionViewHolder(View itemView) {
            super(itemView);

            rowView = itemView;

            min_select_number = rowView.findViewById(R.id.min_select_number);
            min_select_minus_background = rowView.findViewById(R.id.min_select_minus_background);
            min_select_minus_border = rowView.findViewById(R.id.min_select_minus_border);
            min_select_minus_button = rowView.findViewById(R.id.min_select_minus_button);
            addOnQuantity_label = rowView.findViewById(R.id.addOnQuantity_label);
            add_on_quantity_switch = rowView.findViewById(R.id.add_on_quantity_switch);


            // Reads the shown minimum back from the TextView, lowers it by one and clamps it at 1,
            // so "1" stays 1 (0 is raised back to 1). The new value goes into minSelection.
            min_select_minus_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Get the current value in the TextView
                    int currentValue = Integer.valueOf((String) min_select_number.getText());

                    // Decrement the value
                    currentValue -= 1;

                    // Ensure the value doesn't go below 1
                    if (currentValue < 1) {
                        currentValue = 1;
                    }

                    int position = getAdapterPosition();
                    AddOnGroup addOnGroup = mSection.addOns.get(position);
                    addOnGroup.minSelection = currentValue;

                    // Update the TextView with the new value
                    min_select_number.setText(String.valueOf(currentValue));

                    // The rebind runs 100 ms later on the main thread and reloads both counters
                    // from the model.
                    Handler handler = new Handler(Looper.getMainLooper());
                    int delayMillis = 100; // .1-second delay
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            notifyItemChanged(position);
                        }
                    }, delayMillis);

                }

            });


            min_select_plus_background = rowView.findViewById(R.id.min_select_plus_background);
            min_select_plus_border = rowView.findViewById(R.id.min_select_plus_border);
            min_select_plus_button = rowView.findViewById(R.id.min_select_plus_button);

            // Raises the minimum by one with no upper limit in this listener; nothing here
            // compares it with maxSelection.
            min_select_plus_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Get the current value in the TextView
                    int currentValue = Integer.valueOf((String) min_select_number.getText());

                    // Increment the value
                    currentValue += 1;
                    int position = getAdapterPosition();
                    AddOnGroup addOnGroup = mSection.addOns.get(position);
                    addOnGroup.minSelection = currentValue;


                    // Update the TextView with the new value
                    min_select_number.setText(String.valueOf(currentValue));
                    // Rebinds the row at once; only the pop animation on the plus button waits the
                    // 100 ms.
                    notifyItemChanged(position);

                    Handler handler = new Handler(Looper.getMainLooper());
                    int delayMillis = 100; // .1-second delay
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            Animation selectionAnimation = AnimationUtils.loadAnimation(mContext, R.anim.animation_slight_pop);
                            min_select_plus_button.startAnimation(selectionAnimation);
                        }
                    }, delayMillis);


                }

            });

            max_select_number = rowView.findViewById(R.id.max_select_number);
            max_select_minus_background = rowView.findViewById(R.id.max_select_minus_background);
            max_select_minus_border = rowView.findViewById(R.id.max_select_minus_border);
            max_select_minus_button = rowView.findViewById(R.id.max_select_minus_button);

            // Same clamp at 1 as the minimum counter, written to maxSelection. Example: "3"
            // becomes 2; "1" stays 1.
            max_select_minus_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Get the current value in the TextView
                    int currentValue = Integer.valueOf((String) max_select_number.getText());

                    // Decrement the value
                    currentValue -= 1;

                    // Ensure the value doesn't go below 1
                    if (currentValue < 1) {
                        currentValue = 1;
                    }
                    int position = getAdapterPosition();
                    AddOnGroup addOnGroup = mSection.addOns.get(position);
                    addOnGroup.maxSelection = currentValue;

                    // Update the TextView with the new value
                    max_select_number.setText(String.valueOf(currentValue));
                    // Immediate rebind, followed 100 ms later by a pop animation on this minus
                    // button.
                    notifyItemChanged(position);

                    Handler handler = new Handler(Looper.getMainLooper());
                    int delayMillis = 100; // .1-second delay
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            Animation selectionAnimation = AnimationUtils.loadAnimation(mContext, R.anim.animation_slight_pop);
                            max_select_minus_button.startAnimation(selectionAnimation);
                        }
                    }, delayMillis);


                }

            });

            max_select_plus_background = rowView.findViewById(R.id.max_select_plus_background);
            max_select_plus_border = rowView.findViewById(R.id.max_select_plus_border);
            max_select_plus_button = rowView.findViewById(R.id.max_select_plus_button);

            // Increments maxSelection with no cap; unlike the other max button, the rebind is
            // deferred 100 ms.
            max_select_plus_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Get the current value in the TextView
                    int currentValue = Integer.valueOf((String) max_select_number.getText());

                    // Increment the value
                    currentValue += 1;
                    int position = getAdapterPosition();
                    AddOnGroup addOnGroup = mSection.addOns.get(position);
                    addOnGroup.maxSelection = currentValue;

                    // Update the TextView with the new value
                    max_select_number.setText(String.valueOf(currentValue));

                    Handler handler = new Handler(Looper.getMainLooper());
                    int delayMillis = 100; // .1-second delay
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            notifyItemChanged(position);
                        }
                    }, delayMillis);

                }

            });


            highest_radio_btn = rowView.findViewById(R.id.highest_radio_btn);
            lowest_radio_btn = rowView.findViewById(R.id.lowest_radio_btn);
            sum_radio_btn = rowView.findViewById(R.id.sum_radio_btn);
            radio_highest = rowView.findViewById(R.id.radio_highest);
            radio_sum = rowView.findViewById(R.id.radio_sum);
            radio_lowest = rowView.findViewById(R.id.radio_lowest);
            min_spend_label = rowView.findViewById(R.id.min_spend_label);
            required_label = rowView.findViewById(R.id.required_label);
            botton_line_middle = rowView.findViewById(R.id.botton_line_middle);

            section_name_edit_text = rowView.findViewById(R.id.section_name_edit_text);
            section_name_label = rowView.findViewById(R.id.section_name_label);
            group_add_ons_edit_text = rowView.findViewById(R.id.addOn_group_heading_edit_text);
            group_add_ons_label = rowView.findViewById(R.id.addOn_group_heading_label);

            multi_select_switch = rowView.findViewById(R.id.multi_select_switch);
            // The model is written on every state change, including the change caused by
            // setChecked in onBindViewHolder, which writes the value it was given. Only the rebind
            // that resizes the row is gated, and it waits 200 ms.
            multi_select_switch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                int position = getAdapterPosition();
                mSection.addOns.get(position).multipleSelection = isChecked;

                if (multi_select_switch_firstRun) {
                    if (position >= 0) {
                        isChanged = true;
                        Handler handler = new Handler(Looper.getMainLooper());
                        int delayMillis = 200; // .2-second delay
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                notifyItemChanged(position);
                            }
                        }, delayMillis);


                    }
                }
            });

            addOnQuantity_label = rowView.findViewById(R.id.addOnQuantity_label);
            add_on_quantity_switch = rowView.findViewById(R.id.add_on_quantity_switch);
            // Before updateMultiSelections runs, toggling this switch updates only its visual
            // state and not addQuantity. Afterwards, both the model write and the 100 ms rebind
            // happen, but only when the holder has a valid position.
            add_on_quantity_switch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                isChanged = true;
                int position = getAdapterPosition();

                if (multi_select_switch_firstRun) {
                    if (position >= 0) {
                        mSection.addOns.get(position).addQuantity = isChecked;
                        Handler handler = new Handler(Looper.getMainLooper());
                        int delayMillis = 100; // .1-second delay
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                notifyItemChanged(position);
                            }
                        }, delayMillis);

                    }
                }
            });

            required_switch = rowView.findViewById(R.id.required_switch);
            // Follows the same gate and position check as the quantity switch, but writes
            // required.
            required_switch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                isChanged = true;
                int position = getAdapterPosition();

                if (multi_select_switch_firstRun) {
                    if (position >= 0) {
                        mSection.addOns.get(position).required = isChecked;
                        Handler handler = new Handler(Looper.getMainLooper());
                        int delayMillis = 100; // .1-second delay
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                notifyItemChanged(position);
                            }
                        }, delayMillis);

                    }
                }
            });

            // A tap anywhere on the row goes to onClick below.
            itemView.setOnClickListener(this);


            staff_move_view = rowView.findViewById(R.id.staff_move_view);
            staff_move_image = rowView.findViewById(R.id.staff_move_image);

            staff_delete_view = rowView.findViewById(R.id.staff_delete_view);

            staff_delete_button = rowView.findViewById(R.id.staff_delete_button);

            // Skips taps on rows that are no longer bound to a position. After removing from the
            // shared list, notifyDataSetChanged rebinds every row so that positions read by later
            // taps match the shortened list.
            staff_delete_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    System.out.println("v getId =>>  " + v.getId() + "position: " + position);
                    mSection.addOns.remove(position);

                    notifyDataSetChanged();

                    if (mContext instanceof RDAddVariantAddOnsActivity) {
                        ((RDAddVariantAddOnsActivity) mContext).updateItems(mSection);
                    }
                }
            });


            // Only afterTextChanged does work; the other two callbacks are required by
            // TextWatcher.
            section_name_edit_text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Also fires when onBindViewHolder calls setText, in which case it writes back
                    // the heading the row was just given.
                    mSection.addOns.get(RDAddVariantAddOnsAdapter.SectionViewHolder.this.getAdapterPosition()).heading = editable.toString();
                    edit_text = group_add_ons_edit_text;
                    Log.d("DATA"+ SectionViewHolder.this.getAdapterPosition()+"0", editable.toString());
                }
            });

            // The add-on label is not edited here. Gaining focus opens RDItemEditActivity with the
            // whole section as JSON under "section" and this row's index under "index".
            group_add_ons_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b) {
                        Intent intent = new Intent(mContext, RDItemEditActivity.class);
                        String sectionJson = new Gson().toJson(mSection);

                        intent.putExtra("section", sectionJson);
                        intent.putExtra("index", RDAddVariantAddOnsAdapter.SectionViewHolder.this.getAdapterPosition());
                        mContext.startActivity(intent);
                    }
                    // Focus is cleared in every case, so the next tap gains focus again and
                    // reopens the editor.
                    group_add_ons_edit_text.clearFocus();
                }
            });



        }



        /**
         * Reports a tap only when a listener is set and the holder still has an adapter position.
         */
        @Override
        public void onClick(View v) {

            if (mListener != null) {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    mListener.onItemClick(position);
                }
            }
        }
    }



    /**
     * Pushes the group's state into the recycled holder. Every view the listeners rely on has to
     * be reset here, because the holder may still show another group.
     */
    @Override
    public void onBindViewHolder(@NonNull RDAddVariantAddOnsAdapter.SectionViewHolder holder, int position) {

        AddOnGroup addOnGroup = mSection.addOns.get(position);
        System.out.println("uploadCurrent name++=> " + addOnGroup.heading);


        // The radios are cleared first, as a recycled row may show another group's choice. A
        // non-null price_modifier other than the three known values leaves all three clear and is
        // kept unchanged. Null is turned into the sum default and written into the model.
        deselectButtons(holder, addOnGroup);
        if (addOnGroup.price_modifier != null && addOnGroup.price_modifier.equals("lowest_of_add_ons")) {
            holder.radio_lowest.setSelected(true);
            holder.radio_lowest.setChecked(true);

        } else if (addOnGroup.price_modifier != null && !addOnGroup.price_modifier.equals("sum_of_add_ons")) {
            if (addOnGroup.price_modifier.equals("highest_of_add_ons")) {
                holder.radio_highest.setSelected(true);
                holder.radio_highest.setChecked(true);
            }
        } else {    // null or sum
            addOnGroup.price_modifier = "sum_of_add_ons";   // set default
            holder.radio_sum.setSelected(true);
            holder.radio_sum.setChecked(true);

        }



        // Set again on each bind and tied to this bind's addOnGroup, so these replace the
        // listeners from the holder's previous group. They update the radios and price_modifier
        // directly without a rebind.
        holder.lowest_radio_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deselectButtons(holder, addOnGroup);


                holder.radio_lowest.setSelected(true);
                holder.radio_lowest.setChecked(true);
                addOnGroup.price_modifier = "lowest_of_add_ons";
            }
        });

        holder.sum_radio_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                deselectButtons(holder, addOnGroup);
                holder.radio_sum.setSelected(true);
                holder.radio_sum.setChecked(true);
                addOnGroup.price_modifier = "sum_of_add_ons";
            }
        });

        holder.highest_radio_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                deselectButtons(holder, addOnGroup);
                holder.radio_highest.setSelected(true);
                holder.radio_highest.setChecked(true);
                addOnGroup.price_modifier = "highest_of_add_ons";
            }
        });



        // In edit mode the move and delete controls zoom in again on every bind; otherwise they
        // are hidden with no animation.
        if (!isEditing) {
            holder.staff_move_view.setVisibility(View.INVISIBLE);
            holder.staff_move_image.setVisibility(View.INVISIBLE);
            holder.staff_delete_view.setVisibility(View.INVISIBLE);
            holder.staff_delete_button.setVisibility(View.INVISIBLE);

        } else {
            addLabel(holder.staff_move_view);
            addLabel(holder.staff_move_image);
            addLabel(holder.staff_delete_view);
            addLabel(holder.staff_delete_button);

        }

        // Starts a drag on finger-down. Returning false leaves the event to other handlers.
        holder.staff_move_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mStartDragListener.requestDrag(holder);
                    isChanged = true;
                }

                return false;
            }
        });




        // This setText fires the heading TextWatcher set up in the holder.
        holder.section_name_edit_text.setText(addOnGroup.heading);

        // A missing label (a group named on the add-on groups screen whose add-ons were never
        // opened) or an empty one clears the edit text and the floating label text, which a
        // recycled row may still hold from another group.
        if (addOnGroup.addOnsLabel != null && addOnGroup.addOnsLabel.length() > 0) {
            holder.group_add_ons_edit_text.setText(addOnGroup.addOnsLabel);
            addLabel(holder.group_add_ons_label);
        } else {
            holder.group_add_ons_edit_text.setText("");
            holder.group_add_ons_label.setText("");
        }

        // setChecked notifies the listener only when the state actually changes, and the listener
        // does nothing more until the gate is open.
        boolean required = mSection.addOns.get(position).required;

        holder.required_switch.setChecked(required);

        if (required) {
            holder.required_label.setText("Required");
        } else {
            holder.required_label.setText("Not Required");
        }

        boolean addQuantity = mSection.addOns.get(position).addQuantity;
        holder.add_on_quantity_switch.setChecked(addQuantity);

        if (addQuantity) {
            holder.addOnQuantity_label.setText("Add On Quantity");
        } else {
            holder.addOnQuantity_label.setText("No Add On Quantity");
        }

        // Converts dp to pixels, adding 0.5 to round. Example at density 2.0: 16 × 2 + 0.5 = 32.5,
        // which becomes 32 px.
        int pixels = (int) (GESTURE_THRESHOLD_DP * mContext.getResources().getDisplayMetrics().density + 0.5f);

        // Single select: height is 11.42 units, so 32 × 11.42 = 365.44 becomes 365 px at density
        // 2.0. The min and max counters are refreshed only in the other branch.
        if (addOnGroup.multipleSelection == false) {

            holder.min_spend_label.setText("Single  Select");

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            params.height = (int) (pixels * 11.42);
            holder.itemView.setLayoutParams(params);


            holder.botton_line_middle.setVisibility(View.VISIBLE);

        } else {
            // Multi select: height is 20 units, so 32 × 20 = 640 px at density 2.0. The counter
            // texts are loaded here, and the plus/minus listeners later read them back.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            params.height = pixels * 20;
            holder.itemView.setLayoutParams(params);

            holder.botton_line_middle.setVisibility(View.INVISIBLE);

            holder.min_spend_label.setText("Multi Select");

            holder.max_select_number.setText(String.valueOf(addOnGroup.maxSelection));
            holder.min_select_number.setText(String.valueOf(addOnGroup.minSelection));

        }

        // Set after the height has been applied. If a recycled holder had the other state, the
        // listener writes this same value and, once the gate is open, schedules another rebind
        // after 200 ms.
        boolean multi_select = mSection.addOns.get(position).multipleSelection;

        holder.multi_select_switch.setChecked(multi_select);

    }

    /**
     * Clears both the selected and the checked state of all three radios, because the price choice
     * is shown through both flags.
     */
    public void deselectButtons(RDAddVariantAddOnsAdapter.SectionViewHolder holder, AddOnGroup addOnGroup) {


        holder.radio_highest.setSelected(false);
        holder.radio_highest.setChecked(false);

        holder.radio_sum.setSelected(false);
        holder.radio_sum.setChecked(false);

        holder.radio_lowest.setSelected(false);
        holder.radio_lowest.setChecked(false);

    }


    /**
     * Reads the shared list directly, so any change to it made elsewhere needs a matching notify
     * call.
     */
    @Override
    public int getItemCount() {
        return mSection.addOns.size();
    }

    /**
     * Walks the item along with adjacent swaps, so everything in between shifts by one. Example:
     * moving 0 to 3 in [A,B,C,D] gives [B,C,D,A], not [D,B,C,A].
     */
    @Override
    public void onRowMoved(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mSection.addOns, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mSection.addOns, i, i - 1);
            }
        }
        // One notifyItemMoved covers the whole run of swaps, followed by the host update.
        notifyItemMoved(fromPosition, toPosition);

        // Update items in RDAddVariantAddOnsActivity context if needed
        if (mContext instanceof RDAddVariantAddOnsActivity) {
            ((RDAddVariantAddOnsActivity) mContext).updateItems(mSection);
        }
    }


    /**
     * Drag highlight: the contract passes an RDStaffAdapter.StaffViewHolder, and this method grays
     * that holder's rowView.
     */
    @Override
    public void onRowSelected(RDStaffAdapter.StaffViewHolder myViewHolder) {
        myViewHolder.rowView.setBackgroundColor(Color.GRAY);


    }

    /**
     * Removes the drag highlight by making the background transparent again.
     */
    @Override
    public void onRowClear(RDStaffAdapter.StaffViewHolder myViewHolder) {
        myViewHolder.rowView.setBackgroundColor(Color.TRANSPARENT);

    }


    /**
     * Callback for row taps; it receives the adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Replaces any earlier listener; passing null turns row-tap reporting off.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }


    /**
     * The view is made invisible as soon as the zoom-out starts.
     */
    public void removeLabel(View view) {
        Animation exitAnimation = AnimationUtils.loadAnimation(mContext, R.anim.zoom_out);
        view.startAnimation(exitAnimation);
        view.setVisibility(View.INVISIBLE);
    }

    /**
     * Makes the view visible and plays the zoom-in each time it is called, even if the view was
     * already visible.
     */
    public void addLabel(View view) {
        Animation enterAnimation = AnimationUtils.loadAnimation(mContext, R.anim.zoom_in);
        view.startAnimation(enterAnimation);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the gate for the required, quantity and multi-select switches; nothing in this class
     * sets it back to false.
     */
    public void updateMultiSelections() {
        multi_select_switch_firstRun = true;
    }

}
