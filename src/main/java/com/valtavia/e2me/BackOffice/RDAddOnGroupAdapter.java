/*
 * Edits the add-on groups of one menu entry in a list, and the entry can be a section, an item or
 * a variant, as chosen by a type string. Each row shows one group's heading, price rule, required
 * flag, single or multi select with min and max counts, and quantity flag. Row controls write
 * straight into the shared model objects and call the hosting RDAddOnGroupActivity's hasChanged.
 * Drag reordering and deletion change the same list and then pass the parent object back to that
 * activity. Touch listeners set flags that the switch listeners check, so a rebind that sets a
 * switch does not write the value back into the model.
 */
package com.valtavia.e2me.BackOffice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.Item.Item;
import com.valtavia.e2me.Item.ItemMoveCallback;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.Section.Section;
import com.valtavia.e2me.StartDragListener;
import com.valtavia.e2me.models.AddOnGroup;
import com.valtavia.e2me.models.Menu;
import com.valtavia.e2me.models.Variant;
import com.google.gson.Gson;

import java.util.Collections;

/**
 * Works as the contract for ItemMoveCallback, which calls onRowMoved while a row is dragged and
 * calls onRowSelected and onRowClear around the drag. Whenever the host context is an
 * RDAddOnGroupActivity, it receives the change, update and delete callbacks.
 */
public class RDAddOnGroupAdapter extends RecyclerView.Adapter<RDAddOnGroupAdapter.SectionViewHolder> implements ItemMoveCallback.ItemTouchHelperContract {
    private Context mContext;
    private OnItemClickListener mListener;
    /**
     * Called on the move handle's ACTION_DOWN, so that the touch-helper drag starts from that
     * handle and not from a long press on the row.
     */
    private final StartDragListener mStartDragListener;
    /**
     * Only the source that matches AddOnGroupType is read, and the other two may stay null. The
     * variant constructor also sets mItem so that the add-on screen still gets the item's JSON.
     */
    public Section mSection;
    private AddOnGroup addOnGroup;
    public Item mItem;
    public Variant mVariant;
    /**
     * Must be exactly "AddOnGroupSection", "AddOnGroupItem" or "AddOnGroupVariant". With any other
     * value getItemCount returns 0, so no row is bound.
     */
    private String AddOnGroupType;
    /**
     * The three indexes are never used for lookups here. They are only passed on to
     * RDAddOnActivity in the add-on button's intent.
     */
    private int mSectionIndex;
    private int mItemIndex;
    private int mVariantIndex;
    /**
     * Set by a row's delete button before the activity shows its confirmation, and read later by
     * deleteAddOnGroup. The button click therefore has to come before the removal.
     */
    private int deletePosition;
    private Menu mMenu;
    private String storeKey;
    private String superSectionId;
    /**
     * Read only during binding, so after changing it the caller must rebind the rows before the
     * move and delete controls show or hide.
     */
    public Boolean isEditing = false;
    /**
     * Stays false until updateMultiSelections is called. Until then the required and quantity
     * switches write nothing to the model, and a multi-select toggle does not schedule a refresh.
     */
    public Boolean multi_select_switch_firstRun = false;
    public boolean isSetUp = false;
    /**
     * Set by a touch on either the quantity switch or the required switch, and cleared by
     * whichever checked-change listener runs next. The two switches therefore share this flag.
     */
    private boolean isRequiredTap = false;
    /**
     * Set on touch and cleared after every checked change, so a setChecked call during binding
     * finds it false and does not touch multipleSelection.
     */
    private boolean isMutliTap = false;
    /**
     * Lets the heading's text watcher tell typing from the setText call made during binding.
     * Touching any of the three switches clears it.
     */
    private boolean isHeadingTap = false;

    /**
     * Set from outside. hiideKeyBoard hides the keyboard only for this field, then clears it, so a
     * second call does nothing until the field is set again.
     */
    public EditText edit_text;

    /**
     * Base unit for row heights, converted to pixels in onBindViewHolder using the screen density.
     */
    private static final float GESTURE_THRESHOLD_DP = 16.0f;

    /**
     * Builds the adapter for a section's add-on groups, and it is used with the type
     * "AddOnGroupSection".
     */
    public RDAddOnGroupAdapter(Context context, Section section,
                               StartDragListener startDragListener,
                               String AddOnGroupType, int SectionIndex, int ItemIndex,
                               Menu menu,String superSectionid,String storeid
    ) {
        mContext = context;
        mSection = section;
        mStartDragListener = startDragListener;
        this.AddOnGroupType = AddOnGroupType;
        mSectionIndex = SectionIndex;
        mItemIndex = ItemIndex;
        mMenu = menu;
        storeKey = storeid;
        superSectionId = superSectionid;
    }
    /**
     * Builds the adapter for an item's add-on groups, and it is used with the type
     * "AddOnGroupItem".
     */
    public RDAddOnGroupAdapter(Context context, Item item,
                               StartDragListener startDragListener,
                               String AddOnGroupType, int SectionIndex, int ItemIndex,
                               Menu menu,String superSectionid,String storeid
    ) {
        mContext = context;
        mItem = item;
        mStartDragListener = startDragListener;
        this.AddOnGroupType = AddOnGroupType;
        mSectionIndex = SectionIndex;
        mItemIndex = ItemIndex;
        mMenu = menu;
        storeKey = storeid;
        superSectionId = superSectionid;

    }
    /**
     * Builds the adapter for a variant's add-on groups. It also keeps the parent item and the
     * variant's index for the add-on screen.
     */
    public RDAddOnGroupAdapter(Context context, Variant variant,
                               StartDragListener startDragListener,
                               String AddOnGroupType, int SectionIndex, int ItemIndex,int VariantIndex,
                               Menu menu,Item item,String superSectionid,String storeid
    ) {
        mContext = context;
        mVariant = variant;
        mStartDragListener = startDragListener;
        this.AddOnGroupType = AddOnGroupType;
        mSectionIndex = SectionIndex;
        mItemIndex = ItemIndex;
        mMenu = menu;
        mItem = item;
        mVariantIndex = VariantIndex;
        storeKey = storeid;
        superSectionId = superSectionid;

    }
    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        // Every row uses the same layout. Its tall or short height is set later during binding,
        // based on the multi-select flag.
        View customView = mInflater.inflate(R.layout.add_section_add_ons_row, viewGroup, false);
        return new SectionViewHolder(customView);
    }
    @Override
    public void onBindViewHolder(final SectionViewHolder holder, final int position) {

        // The addOnGroup field is shared by all binds and reassigned on each one. The click
        // listeners below therefore use the local copy, because by the time they fire the field
        // may point at another row's group.
        if (AddOnGroupType.equals("AddOnGroupSection")){
            addOnGroup = mSection.addOns.get(position);
        } else if (AddOnGroupType.equals("AddOnGroupItem")){
            addOnGroup = mItem.itemAddOns.get(position);
        } else if (AddOnGroupType.equals("AddOnGroupVariant")){
            addOnGroup = mVariant.variantAddOns.get(position);
        }

        // The group shown in this row, used by the row's price modifier buttons
        final AddOnGroup boundGroup = addOnGroup;

        // Picks a radio button from price_modifier. A non-null value other than the three known
        // strings falls through both branches and leaves the radios and the value as they were.
        if (addOnGroup.price_modifier != null && addOnGroup.price_modifier.equals("lowest_of_add_ons")){
            holder.radio_lowest.setSelected(true);
            holder.radio_lowest.setChecked(true);

            holder.radio_sum.setSelected(false);
            holder.radio_sum.setChecked(false);

            holder.radio_highest.setSelected(false);
            holder.radio_highest.setChecked(false);

        } else if (addOnGroup.price_modifier != null && !addOnGroup.price_modifier.equals("sum_of_add_ons")){
            if (addOnGroup.price_modifier != null && addOnGroup.price_modifier.equals("highest_of_add_ons")){
                holder.radio_highest.setSelected(true);
                holder.radio_highest.setChecked(true);

                holder.radio_sum.setSelected(false);
                holder.radio_sum.setChecked(false);

                holder.radio_lowest.setSelected(false);
                holder.radio_lowest.setChecked(false);
            }
        } else {
            // A null price_modifier is written into the model as "sum_of_add_ons" during binding,
            // so displaying a row can change the data.
            addOnGroup.price_modifier = "sum_of_add_ons";

            holder.radio_sum.setSelected(true);
            holder.radio_sum.setChecked(true);

            holder.radio_lowest.setSelected(false);
            holder.radio_lowest.setChecked(false);

            holder.radio_highest.setSelected(false);
            holder.radio_highest.setChecked(false);
        }

        // Each of the three transparent buttons clears every radio, checks its own radio, and
        // stores its rule on the group bound to this row.
        holder.lowest_radio_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                deselectButtons(holder,boundGroup);
                holder.radio_lowest.setSelected(true);
                holder.radio_lowest.setChecked(true);

                boundGroup.price_modifier = "lowest_of_add_ons";

                if (mContext instanceof RDAddOnGroupActivity) {
                    ((RDAddOnGroupActivity)mContext).hasChanged();
                }
            }
        });

        holder.sum_radio_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deselectButtons(holder,boundGroup);
                holder.radio_sum.setSelected(true);
                holder.radio_sum.setChecked(true);

                boundGroup.price_modifier = "sum_of_add_ons";

                if (mContext instanceof RDAddOnGroupActivity) {
                    ((RDAddOnGroupActivity)mContext).hasChanged();
                }
            }
        });

        holder.highest_radio_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deselectButtons(holder,boundGroup);
                holder.radio_highest.setSelected(true);
                holder.radio_highest.setChecked(true);

                boundGroup.price_modifier = "highest_of_add_ons";

                if (mContext instanceof RDAddOnGroupActivity) {
                    ((RDAddOnGroupActivity)mContext).hasChanged();
                }
            }
        });

        // When not editing, the move and delete controls stay INVISIBLE and keep their space. When
        // editing, addLabel plays the zoom-in again on every bind.
        if (!isEditing){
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
        // Returns false so the touch still reaches the handle's other listeners. Only ACTION_DOWN
        // starts the drag and marks the screen as changed.
        holder.staff_move_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mStartDragListener.requestDrag(holder);
                    if (mContext instanceof RDAddOnGroupActivity) {
                        ((RDAddOnGroupActivity)mContext).hasChanged();
                    }
                }
                return false;
            }
        });

        // Setting the text here runs the heading's TextWatcher, which writes it back to the model
        // only if isHeadingTap is still set.
        holder.addOn_group_heading_edit_text.setText(addOnGroup.heading);

        // An empty or null heading leaves the floating label with no text. Otherwise the label is
        // shown with an animation.
        if (addOnGroup.heading != null && addOnGroup.heading.length() > 0) {
            holder.addOn_group_heading_edit_text.setText(addOnGroup.heading);
            addLabel(holder.addOn_group_heading_label);
        } else {
            holder.addOn_group_heading_label.setText("");
        }

        // Read again from the source list by position and not from addOnGroup. For a known type
        // both give the same group.
        boolean addOnGroupIsRequired = false;

        if (AddOnGroupType.equals("AddOnGroupSection")){
            addOnGroupIsRequired = mSection.addOns.get(position).required ;
        } else if (AddOnGroupType.equals("AddOnGroupItem")){
            addOnGroupIsRequired = mItem.itemAddOns.get(position).required ;
        } else if (AddOnGroupType.equals("AddOnGroupVariant")){
            addOnGroupIsRequired = mVariant.variantAddOns.get(position).required ;
        }

        // Setting the switch here calls its checked-change listener, but isRequiredTap is normally
        // false during binding, so the model is not written.
        holder.required_switch.setChecked(addOnGroupIsRequired);
        if (addOnGroupIsRequired){
            holder.required_label.setText("Required");
        } else {
            holder.required_label.setText("Not Required");
        }

        // Converts the base dp unit to pixels, rounding to the nearest pixel. With density 2.0
        // this gives (int)(16 × 2.0 + 0.5) = 32 pixels.
        final float scale = mContext.getResources().getDisplayMetrics().density;
        int pixels = (int) (GESTURE_THRESHOLD_DP * scale + 0.5f);

        boolean addOnQuantity = addOnGroup.addQuantity;
        if (!addOnQuantity) {
            holder.addOnQuantity_label.setText("No Add On Quantity");
        } else {
            holder.addOnQuantity_label.setText("Add On Quantity");
        }

        boolean isSelectAll;
        isSelectAll = addOnGroup.multipleSelection ;

        // A single-select row is about 12.42 units tall and shows the middle divider. A
        // multi-select row is 22 units tall, which leaves room for the min and max counters.
        if (!isSelectAll) {
            holder.min_spend_label.setText("Single  Select");
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            // At 32 pixels per unit this gives (int)(32 × 12.42) = (int)397.44 = 397 pixels.
            lp.height = (int)(pixels * 12.42);
            holder.itemView.setLayoutParams(lp);
            holder.botton_line_middle.setVisibility(View.VISIBLE);
        } else {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            // At 32 pixels per unit this gives 32 × 22 = 704 pixels.
            lp.height = pixels * 22;
            holder.itemView.setLayoutParams(lp);
            holder.botton_line_middle.setVisibility(View.INVISIBLE);

            holder.min_spend_label.setText("Multi Select");
            // The counters are filled only for multi-select rows. A single-select row keeps
            // whatever text its recycled view had.
            holder.max_select_number.setText(String.valueOf(addOnGroup.maxSelection));
            holder.min_select_number.setText(String.valueOf(addOnGroup.minSelection));
        }

        // Setting these switches runs their listeners, but the touch flags are false here, so the
        // model stays as it is.
        if (AddOnGroupType.equals("AddOnGroupSection")){
            holder.multi_select_switch.setChecked(mSection.addOns.get(position).multipleSelection);
            holder.add_on_quantity_switch.setChecked(mSection.addOns.get(position).addQuantity);
        } else if (AddOnGroupType.equals("AddOnGroupItem")){
            holder.multi_select_switch.setChecked(mItem.itemAddOns.get(position).multipleSelection);
            holder.add_on_quantity_switch.setChecked(mItem.itemAddOns.get(position).addQuantity);
        } else if (AddOnGroupType.equals("AddOnGroupVariant")){
            holder.multi_select_switch.setChecked(mVariant.variantAddOns.get(position).multipleSelection);
            holder.add_on_quantity_switch.setChecked(mVariant.variantAddOns.get(position).addQuantity);
        }

    }

    @Override
    public int getItemCount() {
        // The row count is the size of whichever list the type string selects. This also decides
        // which positions the holder's listeners may look up.
        if (AddOnGroupType.equals("AddOnGroupSection")){
            return mSection.addOns.size();
        } else if (AddOnGroupType.equals("AddOnGroupItem")){
            return mItem.itemAddOns.size();
        } else if (AddOnGroupType.equals("AddOnGroupVariant")){
            return mVariant.variantAddOns.size();
        }
        // Reached for any unknown type string, and then the list shows no rows.
        return 0 ;
    }
    @Override
    public void onRowMoved(int fromPosition, int toPosition) {
        // Moves one element by a chain of swaps with its neighbour. For example, from 1 to 3 the
        // code swaps (1,2) and then (2,3), so the dragged group ends at 3 and the groups that were
        // at 2 and 3 shift up by one.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                if (AddOnGroupType.equals("AddOnGroupSection")){
                    Collections.swap(mSection.addOns, i, i + 1);
                } else if (AddOnGroupType.equals("AddOnGroupItem")){
                    Collections.swap(mItem.itemAddOns, i, i + 1);
                } else if (AddOnGroupType.equals("AddOnGroupVariant")){
                    Collections.swap(mVariant.variantAddOns, i, i + 1);
                }
            }
        } else {
            // Moving upward swaps downward the same way. From 3 to 1 the code swaps (3,2) and then
            // (2,1).
            for (int i = fromPosition; i > toPosition; i--) {
                if (AddOnGroupType.equals("AddOnGroupSection")){
                    Collections.swap(mSection.addOns, i, i - 1);
                } else if (AddOnGroupType.equals("AddOnGroupItem")){
                    Collections.swap(mItem.itemAddOns, i, i - 1);
                } else if (AddOnGroupType.equals("AddOnGroupVariant")){
                    Collections.swap(mVariant.variantAddOns, i, i - 1);
                }
            }
        }

        // Updates the view only after the list is already reordered, so the positions the view
        // reports match the model.
        notifyItemMoved(fromPosition, toPosition);

        // Passes the parent object whose list changed to the activity, using the same type string
        // that selected the list.
        if (AddOnGroupType.equals("AddOnGroupSection")){
            if (mContext instanceof RDAddOnGroupActivity) {
                ((RDAddOnGroupActivity)mContext).updateItems(mSection);
            }
        } else if (AddOnGroupType.equals("AddOnGroupItem")){
            if (mContext instanceof RDAddOnGroupActivity) {
                ((RDAddOnGroupActivity)mContext).updateItem(mItem);
            }
        } else if (AddOnGroupType.equals("AddOnGroupVariant")){
            if (mContext instanceof RDAddOnGroupActivity) {
                ((RDAddOnGroupActivity)mContext).updateVariant(mVariant);
            }
        }

    }
    /**
     * Tints the dragged row grey while the touch helper holds it.
     */
    @Override
    public void onRowSelected(final RDStaffAdapter.StaffViewHolder staffViewHolder) {
        staffViewHolder.rowView.setBackgroundColor(Color.GRAY);
    }
    /**
     * Clears the drag tint when the touch helper releases the row.
     */
    @Override
    public void onRowClear(RDStaffAdapter.StaffViewHolder staffViewHolder) {
        staffViewHolder.rowView.setBackgroundColor(Color.TRANSPARENT);
    }

    // Define the listener interface
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    // Define the method that allows the parent activity or fragment to define the listener
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Only the row's own click uses this listener. Clicks on the row's buttons and switches
        // are handled by their own listeners.
        this.mListener = listener;
    }

    /**
     * Each holder sets up its listeners once, in the constructor. At event time they look up the
     * group by the holder's current adapter position, so they follow the row after moves and
     * deletions.
     */
    public class SectionViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        View rowView;

        public View staff_move_view;
        public View staff_move_image;

        public View staff_delete_view;
        public Button staff_delete_button;

        public ImageView imageView;

        public View botton_line_middle;

        public TextView min_spend_label;
        public TextView required_label;
        public TextView addOnQuantity_label;

        private Button lowest_radio_btn;
        private Button sum_radio_btn;
        private Button highest_radio_btn;

        private RadioButton radio_lowest;
        private RadioButton radio_sum;
        private RadioButton radio_highest;

        public TextView min_select_number;
        public TextView max_select_number;

        public TextView textViewPromo;

        public EditText addOn_group_heading_edit_text;

        private Switch multi_select_switch;
        public Switch add_on_quantity_switch;

        public Button max_select_minus_button;
        public Button max_select_plus_button;

        public View max_select_minus_background;
        public View max_select_plus_background;

        public View max_select_minus_border;
        public View max_select_plus_border;

        public Button min_select_minus_button;
        public Button min_select_plus_button;

        public View min_select_minus_background;
        public View min_select_plus_background;

        public View min_select_minus_border;
        public View min_select_plus_border;

        public TextView addOn_group_heading_label;
        private Button add_on_button;
        private View add_on_backing;

        private Switch required_switch;

        /**
         * Finds the views and attaches every listener, and binding later fills in the values. The
         * counter buttons read the shown number, change it, write it to the group and then refresh
         * the row.
         */
        public SectionViewHolder(final View rowView) {
            super(rowView);
            this.rowView = rowView;

            min_select_number = rowView.findViewById(R.id.min_select_number);
            min_select_minus_background = rowView.findViewById(R.id.min_select_minus_background);
            min_select_minus_border = rowView.findViewById(R.id.min_select_minus_border);

            min_select_minus_button = rowView.findViewById(R.id.min_select_minus_button);
            min_select_minus_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The starting value comes from the label text, not from the model.
                    // Integer.valueOf throws NumberFormatException if that text is not a plain
                    // integer.
                    int currentNumber = Integer.valueOf((String) min_select_number.getText());
                    currentNumber = currentNumber - 1;
                    // Clamps at zero, so 0 becomes -1 and then goes back to 0. The min and max
                    // counters are changed separately, and nothing here keeps min at or below max.
                    if (currentNumber < 0){
                        currentNumber = 0;
                    }
                    // Declared final so that the delayed Runnable can refresh the same position.
                    final int position = getAdapterPosition();

                    AddOnGroup mAddOnGroup = new AddOnGroup();

                    if (AddOnGroupType.equals("AddOnGroupSection")){
                        mAddOnGroup = mSection.addOns.get(position);
                    } else if (AddOnGroupType.equals("AddOnGroupItem")){
                        mAddOnGroup = mItem.itemAddOns.get(position);
                    } else if (AddOnGroupType.equals("AddOnGroupVariant")){
                        mAddOnGroup = mVariant.variantAddOns.get(position);
                    }

                    mAddOnGroup.minSelection = currentNumber;

                    min_select_number.setText(String.valueOf(currentNumber));

                    // The row is rebound 100 ms after the click, which redraws it from the updated
                    // model.
                    new android.os.Handler(Looper.getMainLooper()).postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    notifyItemChanged(position);
                                }
                            },
                            100);
                    if (mContext instanceof RDAddOnGroupActivity) {
                        ((RDAddOnGroupActivity)mContext).hasChanged();
                    }
                }
            });
            min_select_plus_background = rowView.findViewById(R.id.min_select_plus_background);
            min_select_plus_border = rowView.findViewById(R.id.min_select_plus_border);

            min_select_plus_button = rowView.findViewById(R.id.min_select_plus_button);
            // Increments with no upper bound. For example, 2 becomes 3, and that value is stored
            // as minSelection.
            min_select_plus_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int currentNumber = Integer.valueOf((String) min_select_number.getText());
                    currentNumber = currentNumber + 1;
                    final int position = getAdapterPosition();

                    AddOnGroup mAddOnGroup = new AddOnGroup();

                    if (AddOnGroupType.equals("AddOnGroupSection")){
                        mAddOnGroup = mSection.addOns.get(position);
                    } else if (AddOnGroupType.equals("AddOnGroupItem")){
                        mAddOnGroup = mItem.itemAddOns.get(position);
                    } else if (AddOnGroupType.equals("AddOnGroupVariant")){
                        mAddOnGroup = mVariant.variantAddOns.get(position);
                    }
                    mAddOnGroup.minSelection = currentNumber;
                    min_select_number.setText(String.valueOf(currentNumber));

                    // This button rebinds the row at once and only delays the pop animation. The
                    // other counter buttons delay the rebind instead.
                    notifyItemChanged(position);

                    new android.os.Handler(Looper.getMainLooper()).postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    Animation pop = android.view.animation.AnimationUtils.loadAnimation(mContext, R.anim.animation_slight_pop);
                                    min_select_plus_button.startAnimation(pop);
                                }
                            },
                            100);
                    if (mContext instanceof RDAddOnGroupActivity) {
                        ((RDAddOnGroupActivity)mContext).hasChanged();
                    }
                }
            });


            max_select_number = rowView.findViewById(R.id.max_select_number);
            max_select_minus_background = rowView.findViewById(R.id.max_select_minus_background);
            max_select_minus_border = rowView.findViewById(R.id.max_select_minus_border);

            max_select_minus_button = rowView.findViewById(R.id.max_select_minus_button);
            // Decrements maxSelection with the same zero floor as the min counter, rebinds at
            // once, and plays the pop animation after 100 ms.
            max_select_minus_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int currentNumber = Integer.valueOf((String) max_select_number.getText());
                    currentNumber = currentNumber - 1;
                    if (currentNumber < 0){
                        currentNumber = 0;
                    }
                    final int position = getAdapterPosition();

                    AddOnGroup mAddOnGroup = new AddOnGroup();

                    if (AddOnGroupType.equals("AddOnGroupSection")){
                        mAddOnGroup = mSection.addOns.get(position);
                    } else if (AddOnGroupType.equals("AddOnGroupItem")){
                        mAddOnGroup = mItem.itemAddOns.get(position);
                    } else if (AddOnGroupType.equals("AddOnGroupVariant")){
                        mAddOnGroup = mVariant.variantAddOns.get(position);
                    }

                    mAddOnGroup.maxSelection = currentNumber;

                    max_select_number.setText(String.valueOf(currentNumber));

                    notifyItemChanged(position);

                    new android.os.Handler(Looper.getMainLooper()).postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    Animation pop = android.view.animation.AnimationUtils.loadAnimation(mContext, R.anim.animation_slight_pop);
                                    max_select_minus_button.startAnimation(pop);
                                }
                            },
                            100);
                    if (mContext instanceof RDAddOnGroupActivity) {
                        ((RDAddOnGroupActivity)mContext).hasChanged();
                    }
                }
            });

            max_select_plus_background = rowView.findViewById(R.id.max_select_plus_background);
            max_select_plus_border = rowView.findViewById(R.id.max_select_plus_border);

            max_select_plus_button = rowView.findViewById(R.id.max_select_plus_button);
            // Increments maxSelection with no upper bound and rebinds the row 100 ms later.
            max_select_plus_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int currentNumber = Integer.valueOf((String) max_select_number.getText());
                    currentNumber = currentNumber + 1;
                    final int position = getAdapterPosition();

                    AddOnGroup mAddOnGroup = new AddOnGroup();
                    if (AddOnGroupType.equals("AddOnGroupSection")){
                        mAddOnGroup = mSection.addOns.get(position);
                    } else if (AddOnGroupType.equals("AddOnGroupItem")){
                        mAddOnGroup = mItem.itemAddOns.get(position);
                    } else if (AddOnGroupType.equals("AddOnGroupVariant")){
                        mAddOnGroup =mVariant.variantAddOns.get(position);
                        mAddOnGroup.maxSelection = currentNumber;
                    }
                    mAddOnGroup.maxSelection = currentNumber;
                    max_select_number.setText(String.valueOf(currentNumber));

                    new android.os.Handler(Looper.getMainLooper()).postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    notifyItemChanged(position);
                                }
                            },
                            100);

                    if (mContext instanceof RDAddOnGroupActivity) {
                        ((RDAddOnGroupActivity)mContext).hasChanged();
                    }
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

            addOn_group_heading_edit_text = rowView.findViewById(R.id.addOn_group_heading_edit_text);
            addOn_group_heading_label = rowView.findViewById(R.id.addOn_group_heading_label);

            multi_select_switch = rowView.findViewById(R.id.multi_select_switch);

            // Returns false so the switch still toggles normally. The flag it sets is what allows
            // the checked-change listener to write multipleSelection.
            multi_select_switch.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    isHeadingTap = false;
                    isMutliTap = true;

                    if (mContext instanceof RDAddOnGroupActivity) {
                        ((RDAddOnGroupActivity)mContext).hasChanged();
                    }
                    return false;
                }
            });

            // Writes the new multi-select state whenever the change came from a touch. Once
            // updateMultiSelections has run, it also rebinds the row after 200 ms, which switches
            // the row between the short and tall heights, and asks the activity to scroll to it.
            multi_select_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                    if (isMutliTap) {
                        int position = getAdapterPosition();
                        AddOnGroup mAddOnGroup = new AddOnGroup();
                        if (AddOnGroupType.equals("AddOnGroupSection")) {
                            mAddOnGroup = mSection.addOns.get(position);
                        } else if (AddOnGroupType.equals("AddOnGroupItem")) {
                            mAddOnGroup = mItem.itemAddOns.get(position);
                        } else if (AddOnGroupType.equals("AddOnGroupVariant")) {
                            mAddOnGroup = mVariant.variantAddOns.get(position);
                        }
                        mAddOnGroup.multipleSelection = isChecked;

                        if (multi_select_switch_firstRun) {
                            // getAdapterPosition returns NO_POSITION (-1) while the row is being
                            // laid out or removed, so no refresh is posted in that case.
                            if (position >= 0) {
                                new android.os.Handler(Looper.getMainLooper()).postDelayed(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                notifyItemChanged(position);
                                                if (mContext instanceof RDAddOnGroupActivity) {
                                                    ((RDAddOnGroupActivity) mContext).scrollUp(position);
                                                }
                                            }
                                        },
                                        200);
                            }
                        }

                        hiideKeyBoard();
                    }

                    // Cleared after every change, so the next programmatic setChecked during
                    // binding is ignored.
                    isMutliTap = false;
                }
            });

            addOnQuantity_label = rowView.findViewById(R.id.addOnQuantity_label);

            add_on_quantity_switch = rowView.findViewById(R.id.add_on_quantity_switch);

            // Shares isRequiredTap with the required switch, so touching either switch enables the
            // next checked change on either one.
            add_on_quantity_switch.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    isHeadingTap = false;
                    isRequiredTap = true;

                    if (mContext instanceof RDAddOnGroupActivity) {
                        ((RDAddOnGroupActivity)mContext).hasChanged();
                    }
                    return false;
                }
            });

            // Writes addQuantity only when the change came from a touch,
            // multi_select_switch_firstRun is true and the position is valid. The flag is cleared
            // afterwards even if nothing was written.
            add_on_quantity_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                if (isRequiredTap) {
                    int position = getAdapterPosition();
                    if (multi_select_switch_firstRun) {
                        if (position >= 0) {
                            AddOnGroup mAddOnGroup = new AddOnGroup();
                            if (AddOnGroupType.equals("AddOnGroupSection")) {
                                mAddOnGroup = mSection.addOns.get(position);
                            } else if (AddOnGroupType.equals("AddOnGroupItem")) {
                                mAddOnGroup = mItem.itemAddOns.get(position);
                            } else if (AddOnGroupType.equals("AddOnGroupVariant")) {
                                mAddOnGroup = mVariant.variantAddOns.get(position);
                            }
                            mAddOnGroup.addQuantity = isChecked;
                            new android.os.Handler(Looper.getMainLooper()).postDelayed(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            notifyItemChanged(position);
                                        }
                                    },
                                    100);
                        }
                    }
                    isRequiredTap = false;
                    hiideKeyBoard();
                }
            }
        });

            required_switch = rowView.findViewById(R.id.required_switch);

            // Sets the same shared isRequiredTap flag that the quantity switch uses.
            required_switch.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    isHeadingTap = false;
                    isRequiredTap = true;

                    if (mContext instanceof RDAddOnGroupActivity) {
                        ((RDAddOnGroupActivity)mContext).hasChanged();
                    }
                    return false;
                }
            });

            // Follows the same gating as the quantity switch but writes required. The row is
            // rebound 100 ms later, so the label changes between "Required" and "Not Required".
            required_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                    if (isRequiredTap) {
                        int position = getAdapterPosition();
                        if (multi_select_switch_firstRun) {
                            if (position >= 0) {
                                AddOnGroup mAddOnGroup = new AddOnGroup();
                                if (AddOnGroupType.equals("AddOnGroupSection")) {
                                    mAddOnGroup = mSection.addOns.get(position);
                                } else if (AddOnGroupType.equals("AddOnGroupItem")) {
                                    mAddOnGroup = mItem.itemAddOns.get(position);
                                } else if (AddOnGroupType.equals("AddOnGroupVariant")) {
                                    mAddOnGroup = mVariant.variantAddOns.get(position);
                                }
                                mAddOnGroup.required = isChecked;
                                new android.os.Handler(Looper.getMainLooper()).postDelayed(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                notifyItemChanged(position);
                                            }
                                        },
                                        100);
                            }
                        }
                        isRequiredTap = false;
                        hiideKeyBoard();
                    }
                }
            });

            // Clicks on the row itself go to onClick below and from there to the adapter's
            // OnItemClickListener.
            rowView.setOnClickListener(this);

            staff_move_view = rowView.findViewById(R.id.staff_move_view);
            staff_move_image = rowView.findViewById(R.id.staff_move_image);

            staff_delete_view = rowView.findViewById(R.id.staff_delete_view);
            staff_delete_button = rowView.findViewById(R.id.staff_delete_button);
            // Records the position and asks the activity to confirm. The removal itself happens
            // later in deleteAddOnGroup, using the position stored here.
            staff_delete_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    System.out.println("v getId =>>  " + v.getId() + "position: " + position);
                    deletePosition = position;
                    if (mContext instanceof RDAddOnGroupActivity) {
                        ((RDAddOnGroupActivity)mContext).showDeleteAlert();
                    }
                }
            });

            // Marks the heading as being edited by the user, so that the text watcher starts
            // copying text into the model.
            addOn_group_heading_edit_text.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    isHeadingTap = true;
                    if (mContext instanceof RDAddOnGroupActivity) {
                        ((RDAddOnGroupActivity)mContext).hasChanged();
                    }
                    return false;
                }
            });

            // On losing focus with empty text, the floating label is hidden and the "Heading" hint
            // comes back. On gaining focus the hint is cleared and the label shows "Heading" above
            // the field.
            addOn_group_heading_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    System.out.println("email_edit_text  onFocusChange  <<=>>  " + hasFocus);
                    if (!hasFocus) {
                        addOn_group_heading_edit_text.clearFocus();
                        if (addOn_group_heading_edit_text.getText().length() == 0) {
                            removeLabel(addOn_group_heading_label);
                            addOn_group_heading_edit_text.setHint("Heading");

                        }
                    } else {
                        addLabel(addOn_group_heading_label);

                        addOn_group_heading_edit_text.setHint("");
                        addOn_group_heading_label.setText("Heading");
                    }
                }
            });

            // Copies every edit into the group's heading while isHeadingTap is set. The rows of
            // one list share that flag, so it stays set until one of the switches is touched.
            addOn_group_heading_edit_text.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    if (isHeadingTap){
                        AddOnGroup mAddOnGroup = new AddOnGroup();

                        if (AddOnGroupType.equals("AddOnGroupSection")){
                            mAddOnGroup = mSection.addOns.get(getAdapterPosition());
                        } else if (AddOnGroupType.equals("AddOnGroupItem")){
                            mAddOnGroup = mItem.itemAddOns.get(getAdapterPosition());
                        } else if (AddOnGroupType.equals("AddOnGroupVariant")){
                            mAddOnGroup = mVariant.variantAddOns.get(getAdapterPosition());
                        }

                        mAddOnGroup.heading = s.toString();
                    }
                    // The log tag joins "DATA", the position and "0", so position 2 logs as
                    // "DATA20".
                    Log.d("DATA" + getAdapterPosition() + "0", s.toString());
                }
                public void  beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                public void  onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });

            add_on_button = rowView.findViewById(R.id.add_on_button);
            add_on_backing = rowView.findViewById(R.id.add_on_backing);
            // Opens the screen that edits the add-ons inside this group. The menu is written to
            // file first, and then the group, its parent item and variant are sent as JSON
            // together with every index.
            add_on_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Animation pop = android.view.animation.AnimationUtils.loadAnimation(mContext, R.anim.animation_slight_pop);
                    add_on_button.startAnimation(pop);
                    add_on_backing.startAnimation(pop);

                    Intent storeIntent = new Intent(mContext, RDAddOnActivity.class);
                    storeIntent.putExtra("storeKey", storeKey);
                    Gson gson  = new Gson();
                    storeIntent.putExtra("item", gson.toJson(mItem));

                    String variant = gson.toJson(mVariant);
                    storeIntent.putExtra("AddOnGroupType", AddOnGroupType);

                    // Writes the whole menu, including any edits not yet saved from this list,
                    // before the next screen opens.
                    RDFileManager.getInstance().writeStoreMenu(mMenu, mContext);
                    storeIntent.putExtra("storeKey", storeKey);
                    storeIntent.putExtra("variant", variant);
                    storeIntent.putExtra("itemIndex", mItemIndex);
                    storeIntent.putExtra("sectionIndex", mSectionIndex);
                    storeIntent.putExtra("variantIndex", mVariantIndex);
                    // The same row position is sent twice: as itemAddOnIndex from
                    // getAdapterPosition, and as addOnGroupIndex below from
                    // getAbsoluteAdapterPosition.
                    storeIntent.putExtra("itemAddOnIndex", getAdapterPosition());
                    if (superSectionId != null){
                        storeIntent.putExtra("superSectionId", superSectionId);
                    }
                    storeIntent.putExtra("addOnGroupIndex", getAbsoluteAdapterPosition());

                    // The group's JSON is taken from the list that matches the type string, so for
                    // an unknown type no "addOnGroup" extra is added.
                    if (AddOnGroupType.equals("AddOnGroupSection")){
                        storeIntent.putExtra("addOnGroup", gson.toJson(mSection.addOns.get(getAdapterPosition())));
                    } else if (AddOnGroupType.equals("AddOnGroupItem")){
                        storeIntent.putExtra("addOnGroup", gson.toJson(mItem.itemAddOns.get(getAdapterPosition())));
                    } else if (AddOnGroupType.equals("AddOnGroupVariant")){
                        storeIntent.putExtra("addOnGroup", gson.toJson(mVariant.variantAddOns.get(getAdapterPosition())));
                    }

                    mContext.startActivity(storeIntent);
                }
            });
        }

        /**
         * Skips the call if no listener is set or if the holder has no position yet.
         */
        @Override
        public void onClick(final View v) {
            if (mListener != null) {
                final int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    mListener.onItemClick(position);
                }
            }
        }
    }

    /**
     * Starts the zoom-out animation and sets the view INVISIBLE, so its space in the layout is
     * kept.
     */
    public void removeLabel(View textView) {
        Animation fadeOut = AnimationUtils.loadAnimation(mContext, R.anim.zoom_out);
        textView.startAnimation(fadeOut);
        textView.setVisibility(View.INVISIBLE);
    }
    /**
     * Starts the zoom-in animation and makes the view visible. It is used for the heading label
     * and for the editing controls.
     */
    public void addLabel(View textView) {
        Animation fadeO = AnimationUtils.loadAnimation(mContext, R.anim.zoom_in);
        textView.startAnimation(fadeO);
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * Turns on the switch listeners' model writes and delayed refreshes for the life of the
     * adapter. No method here sets the flag back to false.
     */
    public void updateMultiSelections() {
        multi_select_switch_firstRun = true;
    }

    /**
     * Clears both the checked and the selected state on all three radios, so that the caller can
     * then mark exactly one. The group argument is not read.
     */
    public void deselectButtons(SectionViewHolder holder, AddOnGroup addOnGroup) {
        holder.radio_highest.setSelected(false);
        holder.radio_highest.setChecked(false);

        holder.radio_sum.setSelected(false);
        holder.radio_sum.setChecked(false);

        holder.radio_lowest.setSelected(false);
        holder.radio_lowest.setChecked(false);
    }

    /**
     * Does nothing unless both the input service and edit_text are present, and clears edit_text
     * after hiding the keyboard.
     */
    private void hiideKeyBoard() {
        InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && edit_text != null) {
            //Hide the keyboard
            imm.hideSoftInputFromWindow(edit_text.getWindowToken(), 0);
            edit_text = null;
        }
    }

    /**
     * Removes the group at the position saved by the last delete-button click, so it must run
     * after that click and before the list changes again.
     */
    public void deleteAddOnGroup() {
        if (AddOnGroupType.equals("AddOnGroupSection")){
            mSection.addOns.remove(deletePosition);
        } else if (AddOnGroupType.equals("AddOnGroupItem")){
            mItem.itemAddOns.remove(deletePosition);
        } else if (AddOnGroupType.equals("AddOnGroupVariant")){
            mVariant.variantAddOns.remove(deletePosition);
        }

        // Rebinds every row, because removing an entry shifts the positions of all the rows after
        // it.
        notifyDataSetChanged();

        // Gives the activity the parent object that lost the group, in the same way as onRowMoved
        // does after a reorder.
        if (AddOnGroupType.equals("AddOnGroupSection")){
            if (mContext instanceof RDAddOnGroupActivity) {
                ((RDAddOnGroupActivity)mContext).updateItems(mSection);
            }
        } else if (AddOnGroupType.equals("AddOnGroupItem")){
            if (mContext instanceof RDAddOnGroupActivity) {
                ((RDAddOnGroupActivity)mContext).updateItem(mItem);
            }
        } else if (AddOnGroupType.equals("AddOnGroupVariant")){
            if (mContext instanceof RDAddOnGroupActivity) {
                ((RDAddOnGroupActivity)mContext).updateVariant(mVariant);
            }
        }
    }
}
