/*
 * A RecyclerView adapter for editing one menu item's variants: each row edits a variant's name,
 * price, visibility and stock state, and links to the variant's add-on groups. Row listeners are
 * attached once in SectionViewHolder and write straight into mItem.variants at the row's current
 * position. onBindViewHolder fills each row from its variant and clears isSetUp while it sets the
 * switches, so the switch listeners skip markChanged and the itemsOutOfStock bookkeeping during
 * binding. The add-ons button and the stock switch both find the item's section in the shared menu
 * using superSectionId, sectionIndex and itemIndex, and the add-ons button writes that menu to
 * storage before opening RDAddOnGroupActivity.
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.BackOffice.EditMenu.AddSection.RDAddSectionActivity;
import com.valtavia.e2me.Item.Item;
import com.valtavia.e2me.Item.ItemMoveCallback;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDCurrencyFormater;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.Section.Section;
import com.valtavia.e2me.StartDragListener;
import com.valtavia.e2me.SuperSection.RDSuperSection;
import com.valtavia.e2me.models.AddOn;
import com.valtavia.e2me.models.AddOnGroup;
import com.valtavia.e2me.models.Menu;
import com.valtavia.e2me.models.RDUser;
import com.valtavia.e2me.models.Variant;
import com.google.gson.Gson;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.HashMap;

/**
 * Adapter that edits mItem.variants in place, one row per variant. Row moves, deletes and text
 * edits change that list directly, and the hosting RDAddVariantActivity is told through
 * updateItems or markChanged. Drag reordering comes from ItemMoveCallback.
 */
public class RDAddVariantAdapter extends RecyclerView.Adapter<RDAddVariantAdapter.SectionViewHolder> implements ItemMoveCallback.ItemTouchHelperContract {

    /**
     * The item being edited; its variants list is the adapter's data and is changed in place by
     * moves, deletes and edits.
     */
    public Item mItem;
    /**
     * When true, onBindViewHolder shows each row's move handle and delete button; otherwise they
     * are hidden.
     */
    public Boolean isEditing = false;
    private OnItemClickListener mListener;
    private Context mContext;
    /**
     * Set to the name field of whichever row last received name text.
     */
    public EditText edit_text;
    /**
     * Set to the name field when it loses focus and to the price field on any of its focus
     * changes.
     */
    private EditText editText;
    private final StartDragListener mStartDragListener;
    /**
     * Gate for change tracking: listeners mark changes, notify the activity and reformat prices
     * only while this is true. onBindViewHolder clears it while setting switches and turns it on
     * once the last row is bound.
     */
    public boolean isSetUp = false;
    /**
     * The text the price watcher last wrote; onTextChanged skips reformatting when the incoming
     * text equals it.
     */
    private String lastFormattedPrice;
    private boolean isChanged;
    /**
     * Sold-out records keyed by RDSoldOutItem.soldOutItemKey, each holding the value from
     * soldOutItemModelToDataBase; filled by the stock switch only after setup.
     */
    public HashMap<String, Object> itemsOutOfStock = new HashMap<>();
    /**
     * A null superSectionId means the item's section sits in menu.sections; otherwise it is looked
     * up inside that super section's sections.
     */
    private String superSectionId, storeKey;
    /**
     * Indexes that locate mItem inside its section in menu, used to store the item back and passed
     * on to the add-on screen.
     */
    private int sectionIndex, itemIndex;
    public Menu menu;
    /**
     * Passed unchanged to RDAddOnGroupActivity as the "editMenu" extra.
     */
    private boolean editMenu;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Starts the zoom-out animation, then hides the view while keeping its layout space; used for
     * floating labels and edit controls.
     */
    public void removeLabel(View view){
        Animation zoomAnimation = AnimationUtils.loadAnimation(mContext, R.anim.zoom_out);
        view.startAnimation(zoomAnimation);
        view.setVisibility(View.INVISIBLE);
    }

    /**
     * Starts the zoom-in animation and makes the view visible again.
     */
    public void addLabel(View view){
        Animation zoomAnimation = AnimationUtils.loadAnimation(mContext, R.anim.zoom_in);
        view.startAnimation(zoomAnimation);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Finds each row's views and attaches every listener once, in the constructor. Each listener
     * reads the adapter position when its event fires, so after a drag or delete it acts on the
     * row's current variant.
     */
    public class SectionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public View staff_move_view, staff_move_image, staff_delete_view;
        public Button staff_delete_button;
        public EditText variant_name_edit_text, price_edit_text;
        private Button variant_add_ons_button;
        private View variant_add_ons_backing;

        public TextView variant_name_label, price_label, vissible_label, in_stock_label;
        public Switch vissible_switch, in_stock_switch;

        public SectionViewHolder(View itemView) {
            super(itemView);
            in_stock_label = itemView.findViewById(R.id.in_stock_label);
            vissible_label = itemView.findViewById(R.id.vissible_label);
            in_stock_switch = itemView.findViewById(R.id.in_stock_switch);
            vissible_switch = itemView.findViewById(R.id.vissible_switch);
            variant_name_edit_text = itemView.findViewById(R.id.variant_name_edit_text);
            variant_name_label = itemView.findViewById(R.id.variant_name_label);
            price_edit_text = itemView.findViewById(R.id.price_edit_text);
            price_label = itemView.findViewById(R.id.price_label);
            itemView.setOnClickListener(this);
            staff_move_view = itemView.findViewById(R.id.staff_move_view);
            staff_move_image = itemView.findViewById(R.id.staff_move_image);
            staff_delete_view = itemView.findViewById(R.id.staff_delete_view);
            staff_delete_button = itemView.findViewById(R.id.staff_delete_button);
            staff_delete_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION occurs while the row is being removed or the list is being laid
                    // out, so no variant is removed then.
                    int position = getAdapterPosition();
                    System.out.println("v getId =>>  "+ v.getId() + "position: " + position);
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }

                    mItem.variants.remove(position);
                    // Rebinding every row also runs onBindViewHolder's isSetUp handling again for
                    // every row.
                    notifyDataSetChanged();
                    // The activity receives the updated item only after the first full bind, not
                    // during setup.
                    if (isSetUp) {
                        if (mContext instanceof RDAddVariantActivity) {
                            ((RDAddVariantActivity)mContext).updateItems(mItem);
                        }
                    }
                }
            });

            variant_name_edit_text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Guards against writing to a row that is no longer in the adapter.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Runs on every keystroke, and also when onBindViewHolder sets the text, which
                    // writes the same name back.
                    mItem.variants.get(getAdapterPosition()).variantName = editable.toString();
                    edit_text = variant_name_edit_text;
                    Log.d("DATA" + getAdapterPosition()+0, editable.toString());
                    if (isSetUp) {
                        if (mContext instanceof RDAddSectionActivity) {
                        }
                    }
                }
            });
            variant_name_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // The activity is marked changed on both gaining and losing focus, once setup
                    // is done.
                    if (isSetUp) {
                        if (mContext instanceof RDAddVariantActivity) {
                            ((RDAddVariantActivity) mContext).markChanged();
                        }
                        isChanged = true;
                    }
                    System.out.println("email_edit_text  onFocusChange  <<=>>  " + hasFocus);
                    if (!hasFocus) {
                        variant_name_edit_text.clearFocus();

                        // Floating label: an empty field shows the hint and hides the label when
                        // it loses focus; on focus the hint is cleared and the label shown, so the
                        // two never appear together.
                        if (variant_name_edit_text.getText().length() == 0) {
                            removeLabel(variant_name_label);
                            variant_name_edit_text.setHint("Variant Name");
                        }
                        if (mContext instanceof RDAddVariantActivity) {
                            ((RDAddVariantActivity) mContext).markChanged();
                        }

                        editText = variant_name_edit_text;
                    } else {
                        addLabel(variant_name_label);
                        variant_name_edit_text.setHint("");
                        variant_name_label.setText("Variant Name");
                    }
                };
            });

            // The price label starts hidden; onBindViewHolder shows it again when the variant has
            // a price.
            removeLabel(price_label);
            variant_add_ons_button = itemView.findViewById(R.id.variant_add_ons_button);
            variant_add_ons_backing = itemView.findViewById(R.id.variant_add_ons_backing);

            variant_add_ons_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.animation_slight_pop);
                    variant_add_ons_button.startAnimation(animation);
                    variant_add_ons_backing.startAnimation(animation);

                    // The variant is read before the menu is saved and is sent as JSON. The same
                    // absolute position is sent as "variantIndex" so the next screen can find it.
                    Variant variant = mItem.variants.get(getAbsoluteAdapterPosition());

                    // Store the edited item back into the menu before it is saved
                    if (superSectionId == null) {
                        menu.sections.get(sectionIndex).items.set(itemIndex, mItem);
                    } else {
                        // Uses the same super-section lookup as the stock switch; the item is set
                        // at the same sectionIndex and itemIndex there.
                        RDSuperSection superSection = RDSuperSection.superSectionAtId(superSectionId, menu.superSections);
                        superSection.sections.get(sectionIndex).items.set(itemIndex, mItem);
                    }

                    // The extras identify the variant by position (item, section, optional super
                    // section) and carry a Gson copy of it. The menu, now holding mItem, is
                    // written through RDFileManager before the activity starts.
                    Intent intent = new Intent(mContext, RDAddOnGroupActivity.class);
                    Gson gson = new Gson();
                    intent.putExtra("storeKey", storeKey);
                    String variantJson = gson.toJson(variant);
                    intent.putExtra("AddOnGroupType", "AddOnGroupVariant");
                    RDFileManager rdFileManager = RDFileManager.getInstance();
                    rdFileManager.writeStoreMenu(menu,mContext);
                    intent.putExtra("editMenu", editMenu);
                    intent.putExtra("variant", variantJson);
                    intent.putExtra("itemIndex", itemIndex);
                    intent.putExtra("sectionIndex", sectionIndex);
                    intent.putExtra("variantIndex", getAbsoluteAdapterPosition());

                    if (superSectionId != null ){
                        intent.putExtra("superSectionId", superSectionId);
                    }

                    mContext.startActivity(intent);

                }
            });

            removeLabel(price_label);
            price_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Unlike the name field, this records the price field on both gaining and
                    // losing focus.
                    editText = price_edit_text;

                    if (isSetUp) {
                        if (mContext instanceof RDAddVariantActivity) {
                            ((RDAddVariantActivity) mContext).markChanged();
                        }
                        isChanged = true;
                    }

                    System.out.println("email_edit_text  onFocusChange  <<=>>  " + hasFocus);

                    if (!hasFocus) {
                        price_edit_text.clearFocus();

                        // Same floating-label rule as the name field: empty on blur restores the
                        // "Price" hint, focus clears it and shows the label.
                        if (price_edit_text.getText().length() == 0) {
                            removeLabel(price_label);
                            price_edit_text.setHint("Price");
                        }

                    } else {
                        addLabel(price_label);
                        price_edit_text.setHint("");
                        price_label.setText("Price");
                    }
                }
            });

            price_edit_text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (isSetUp) {
                        isChanged = true;
                    }

                    // Every change after setup is reduced to digits, stored as a whole number and
                    // shown as that number divided by 100 in a rand currency format. Example: the
                    // field holds the formatted 12.50, the user types 5, cleanString becomes
                    // "12505", price is stored as 12505 and the text shows 125.05. Deleting the
                    // last digit goes from "1250" to "125", shown as 1.25. The symbol and spacing
                    // follow the default locale, with any "ZAR" replaced by "R".
                    if (isSetUp && !charSequence.toString().equals(lastFormattedPrice)) {
                        // The watcher detaches itself so its own setText does not trigger it
                        // again, and it is reattached once the text is written.
                        price_edit_text.removeTextChangedListener(this);
                        String cleanString = charSequence.toString().replaceAll("[^0-9]", "");
                        // If no digits remain (for example, the field was cleared), the price is
                        // left unchanged and the text is not rewritten.
                        if (cleanString.length() > 0) {
                            System.out.println("cleanString: " + cleanString);
                            double parsed = Double.parseDouble(cleanString);
                            // The stored price is the undivided digit value, so 1250 here stands
                            // for the 12.50 shown.
                            mItem.variants.get(getAdapterPosition()).price = parsed;
                            String formatted;
                            NumberFormat format = NumberFormat.getCurrencyInstance();
                            format.setCurrency(Currency.getInstance("ZAR"));
                            formatted = format.format(parsed / 100).toString().replaceAll("ZAR", "R");
                            lastFormattedPrice = formatted;
                            price_edit_text.setText(formatted);
                            // The cursor is moved to the end so that further digits keep appending
                            // to the amount.
                            price_edit_text.setSelection(formatted.length());

                        }

                        price_edit_text.addTextChangedListener(this);

                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            in_stock_switch = itemView.findViewById(R.id.in_stock_switch);

            in_stock_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    isChanged = true;
                    int position = getAdapterPosition();
                    Variant variant = mItem.variants.get(position);
                    // A non-empty singleMenuKey resource switches to per-store stock: the
                    // logged-in user's storeKey, read through RDFileManager, is added to or
                    // removed from the variant's soldOuts list. Otherwise the single soldOut flag
                    // is used.
                    String singleMenuKey = mContext.getString(R.string.singleMenuKey);
                    if(singleMenuKey != null && singleMenuKey.length() > 0) {
                        RDFileManager rdFileManager = RDFileManager.getInstance();
                        RDUser user = rdFileManager.readUser(mContext);
                        if(isChecked) {
                            // Checked means in stock, so the store is removed from soldOuts if
                            // present.
                            if (variant.soldOuts != null && variant.soldOuts.contains(user.storeKey)) {
                                variant.soldOuts.remove(user.storeKey);
                            }
                        } else {
                            // Unchecked adds the store once: the list is created if missing, and
                            // an existing entry is not added twice.
                            if(variant.soldOuts == null) {
                                variant.soldOuts = new ArrayList<>();
                                variant.soldOuts.add(user.storeKey);
                            } else {
                                if(!variant.soldOuts.contains(user.storeKey)) {
                                    variant.soldOuts.add(user.storeKey);
                                }
                            }
                        }
                    } else {
                        if (isChecked) {
                            variant.soldOut = false;
                        } else {
                            variant.soldOut = true;
                        }
                    }
                    // Only toggles made after setup notify the activity and record a sold-out
                    // entry; the setChecked calls in onBindViewHolder run with isSetUp false and
                    // stop at the field updates above.
                    if (isSetUp) {
                        if (mContext instanceof RDAddVariantActivity) {
                            ((RDAddVariantActivity)mContext).markChanged();
                        }
                        isChanged = true;
                        if (mContext instanceof RDAddVariantActivity) {
                            ((RDAddVariantActivity) mContext).soldOutHasChanged();
                        }
                        // The section is located the same way as in the add-ons handler, but the
                        // item is read from menu at itemIndex rather than taken from mItem.
                        Section section;
                        Item item;
                        RDSuperSection superSection = null;
                        if(superSectionId != null) {
                            superSection = RDSuperSection.superSectionAtId(superSectionId, menu.superSections);
                            section = superSection.sections.get(sectionIndex);

                        } else {
                            section = menu.sections.get(sectionIndex);
                        }
                        item = section.items.get(itemIndex);
                        // Last sold-out add-on of the variant, if any
                        AddOn addOn = null;
                        // If several add-ons are sold out, the loop keeps the last one found
                        // across all the variant's groups.
                        for(AddOnGroup addOnGroup : variant.variantAddOns){
                            for(AddOn ao: addOnGroup.addOns){
                                if(ao.soldOut == true){
                                    addOn = ao;
                                }
                            }
                        }
                        // The record is built from section, optional super section, item, the
                        // found add-on (or null) and this variant, and stored under its computed
                        // key. A later toggle that yields the same key replaces the earlier entry.
                        RDSoldOutItem soldOutItem = RDSoldOutItem.createSoldOUtItem(section, superSection, item, null, addOn, variant);
                        String soldOutKey = RDSoldOutItem.soldOutItemKey(soldOutItem);
                        itemsOutOfStock.put(soldOutKey, RDSoldOutItem.soldOutItemModelToDataBase(soldOutItem));
                    }
                    // The row is rebound 100 ms later on the main thread, at the position captured
                    // when the toggle happened. That rebind sets the "In Stock" or "Sold Out"
                    // label, which this listener does not set itself.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            notifyItemChanged(position);
                        }
                    }, 100);
                }
            });

            vissible_switch = itemView.findViewById(R.id.vissible_switch);

            // Visibility is stored as the inverse of the switch: checked means notVissible is
            // false. There is no per-store variant of this flag.
            vissible_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    isChanged = true;
                    int position = getAdapterPosition();
                    Variant variant = mItem.variants.get(position);
                    if (isChecked) {
                        variant.notVissible = false;
                    } else {
                        variant.notVissible = true;
                    }
                    if (isSetUp) {
                        if (mContext instanceof RDAddVariantActivity) {
                            ((RDAddVariantActivity)mContext).markChanged();
                        }
                        isChanged = true;
                    }
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The delayed rebind updates the "Visible" or "Not Visible" label to
                            // match the new flag.
                            notifyItemChanged(position);
                        }
                    }, 100);
                };
            });
        }

        /**
         * Forwards row taps to the registered listener, if any, and skips taps that arrive while
         * the row has no position.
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
     * The adapter keeps references rather than copies: menu is the same object that the add-ons
     * and stock handlers modify and save.
     */
    public RDAddVariantAdapter(Context context, Item item, StartDragListener dragListener, int itemIndex, int sectionIndex, Menu menu, String superSectionId, boolean editMenu, String storeKey) {
        mContext = context;
        mItem = item;
        this.editMenu = editMenu;
        mStartDragListener = dragListener;
        this.sectionIndex = sectionIndex;
        this.itemIndex = itemIndex;
        this.menu = menu;
        this.superSectionId = superSectionId;
        this.storeKey = storeKey;
    }


    @NonNull
    @Override
    public SectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.add_variant_row, parent, false);
        return new SectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SectionViewHolder holder, int position) {

        Variant variant = mItem.variants.get(position);

        System.out.println("uploadCurrent name++=> " + variant.variantName);

        // Edit controls are hidden without animation and shown with the zoom-in animation.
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

        // Pressing the move handle asks the drag listener to start dragging this row. Returning
        // false lets the touch event continue to other handlers. The listener is replaced on every
        // bind.
        holder.staff_move_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mStartDragListener.requestDrag(holder);
                }
                return false;
            }
        });

        // A missing or empty name leaves the field empty with a hint and blanks the label text.
        if (variant.variantName != null && variant.variantName.length() > 0) {
            holder.variant_name_edit_text.setText(variant.variantName);
            addLabel(holder.variant_name_label);
        } else {
            holder.variant_name_edit_text.setText("");
            holder.variant_name_edit_text.setHint("Variant Name");
            holder.variant_name_label.setText("");
        }

        // A price of zero or less is shown as an empty field with the "Price" hint; a positive
        // price is formatted by RDCurrencyFormater.
        if (variant.price > 0) {
            holder.price_edit_text.setText(RDCurrencyFormater.doubleToPrice(variant.price));
            addLabel(holder.price_label);
            holder.price_label.setText("Price");
        } else {
            holder.price_label.setText("");
            holder.price_edit_text.setText("");
            holder.price_edit_text.setHint("Price");
        }

        // The previous isSetUp value is saved so that, while the switches are set below, a state
        // change counts as binding and not as a user edit. The saved value is restored afterwards.
        boolean wasSetUp = isSetUp;
        isSetUp = false;
        boolean soldOut = false;
        soldOut = mItem.variants.get(position).soldOut;
        String singleMenuKey = mContext.getString(R.string.singleMenuKey);
        // Uses the same singleMenuKey test as the stock listener: per-store rows are sold out when
        // soldOuts contains the user's storeKey, and other rows use the soldOut flag.
        if(singleMenuKey != null && singleMenuKey.length() > 0) {
            RDFileManager rdFileManager = RDFileManager.getInstance();
            RDUser user = rdFileManager.readUser(mContext);
            if(mItem.variants.get(position).soldOuts != null && mItem.variants.get(position).soldOuts.contains(user.storeKey)) {
                holder.in_stock_switch.setChecked(false);
                holder.in_stock_label.setText("Sold Out");
            } else {
                holder.in_stock_switch.setChecked(true);
                holder.in_stock_label.setText("In Stock");
            }
        } else {
            if (soldOut == false) {
                holder.in_stock_switch.setChecked(true);
                holder.in_stock_label.setText("In Stock");
            }
            else {
                holder.in_stock_switch.setChecked(false);
                holder.in_stock_label.setText("Sold Out");
            }
        }
        if (mItem.variants.get(position).notVissible) {
            holder.vissible_switch.setChecked(false);
            holder.vissible_label.setText("Not Visible");
        } else {
            holder.vissible_switch.setChecked(true);
            holder.vissible_label.setText("Visible");
        }
        isSetUp = wasSetUp;
        // Binding the last row enables change tracking. With three variants, binding position 2
        // sets it. An empty list binds nothing, so the flag keeps its current value.
        if(mItem.variants.size() - 1 == position) {
            isSetUp = true;
        }
    }

    @Override
    public int getItemCount() {
        return mItem.variants.size() ;
    }

    /**
     * Adjacent swaps move one variant and shift the others by one place. From 0 to 2, [A,B,C]
     * becomes [B,A,C] and then [B,C,A]. The view is told of the move and the activity receives the
     * reordered item.
     */
    @Override
    public void onRowMoved(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mItem.variants, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mItem.variants, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);

        if (mContext instanceof RDAddVariantActivity) {
            ((RDAddVariantActivity)mContext).updateItems(mItem);
        }
    }

    /**
     * During a drag the dragged row's rowView is grey, and it is reset to transparent when the
     * drag ends.
     */
    @Override
    public void onRowSelected(RDStaffAdapter.StaffViewHolder myViewHolder) {
        myViewHolder.rowView.setBackgroundColor(Color.GRAY);
    }

    @Override
    public void onRowClear(RDStaffAdapter.StaffViewHolder myViewHolder) {
        myViewHolder.rowView.setBackgroundColor(Color.TRANSPARENT);
    }
}
