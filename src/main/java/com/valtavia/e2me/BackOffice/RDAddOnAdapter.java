/*
 * Shows the add-ons of one AddOnGroup as editable rows and writes each edit straight into that
 * group's AddOn objects: name, price, stock state and visibility. Rows can be reordered by
 * dragging a handle and removed once a delete is confirmed, and an RDAddOnActivity host is handed
 * the changed group through updateAddOnGroup. Host callbacks are reached by checking the Context's
 * class, so hosts of other classes receive none of them. Sold-out toggles are also recorded in
 * itemsOutOfStock and copied onto the item's clones in the menu. The isSetUp flag, raised when the
 * last row binds, gates the price reformatting and the switch side effects.
 */
package com.valtavia.e2me.BackOffice;

import android.content.Context;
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

import androidx.recyclerview.widget.RecyclerView;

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

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.HashMap;

/**
 * The drag contract's row callbacks receive RDStaffAdapter.StaffViewHolder, while this adapter's
 * own rows are SectionViewHolder.
 */
public class RDAddOnAdapter extends RecyclerView.Adapter<RDAddOnAdapter.SectionViewHolder> implements ItemMoveCallback.ItemTouchHelperContract  {
    /**
     * Used for the sold-out record when the resolved section has no items.
     */
    public Item mItem;
    private OnItemClickListener mListener;
    public Menu menu;
    private Context mContext;
    private final StartDragListener mStartDragListener;
    /**
     * sectionIndex and itemIndex find the edited item again on each sold-out toggle. They index
     * the super section's sections when superSectionId is set, and menu.sections otherwise.
     */
    private int sectionIndex;
    private int itemIndex;
    private String superSectionId;
    private Section section;
    /**
     * Its addOns list is the adapter's data, so binding, moves and deletes all read or change this
     * list directly.
     */
    private AddOnGroup addOnGroup;
    private String AddOnGroupType;
    public boolean isSetUp = false;
    /**
     * Last text written by the price watcher. It is shared by all rows, so it holds whatever the
     * most recently formatted row produced.
     */
    private String lastFormattedPrice;
    /**
     * Indexes of the variant and of the add-on group, used to find the matching add-on on each
     * clone.
     */
    private  int variantIndex,addOnGroupIndex;
    /**
     * Row of the latest delete-button tap; deleteAddOn removes this index.
     */
    private int deletePosition;
    /**
     * Name field of the row whose name text changed last.
     */
    public EditText edit_text;
    /**
     * Price field of the row whose focus changed last.
     */
    private EditText editText;
    /**
     * Set by every switch toggle, and by price focus changes or edits once isSetUp is true;
     * nothing in this adapter resets it.
     */
    private boolean isChanged;


    /**
     * Sold-out records built by the in-stock switch, keyed by RDSoldOutItem.soldOutItemKey. A put
     * with an equal key replaces the earlier record, so the map keeps one record per key.
     */
    public HashMap<String, Object> itemsOutOfStock = new HashMap<>();

    /**
     * When false, each bind hides the drag handle and delete controls. When true, each bind shows
     * them and replays the zoom-in animation.
     */
    public Boolean isEditing = false;

    /**
     * A non-null superSectionId makes sectionIndex point into that super section's sections;
     * otherwise it points into menu.sections. The switch handler repeats the same lookup on every
     * toggle.
     */
    public RDAddOnAdapter(Context context, Item item, StartDragListener startDragListener, int itemIndex, int sectionIndex, Menu menu, String AddOnGroupType, AddOnGroup addOnGroup, String superSectionId, int variantIndex, int addOnGroupIndex) {
        mContext = context;
        mItem = item;
        this.variantIndex = variantIndex;
        this.addOnGroupIndex = addOnGroupIndex;
        mStartDragListener = startDragListener;
        this.sectionIndex = sectionIndex;
        this.itemIndex = itemIndex;
        this.menu = menu;
        this.superSectionId = superSectionId;

        if (superSectionId != null) {
            RDSuperSection superSection = RDSuperSection.superSectionAtId(superSectionId,menu.superSections);
            section = superSection.sections.get(sectionIndex);
        } else {
            section = menu.sections.get(sectionIndex);
        }
        this.AddOnGroupType = AddOnGroupType;
        this.addOnGroup = addOnGroup;
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cardView = LayoutInflater.from(mContext).inflate(R.layout.add_on_row, parent, false);
        return new SectionViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(SectionViewHolder holder, int position) {
        // position indexes addOnGroup.addOns directly, so every change to that list must be
        // followed by a notify call to keep the rows in step.
        AddOn addOn = addOnGroup.addOns.get(position);

        if (isEditing == false) {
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

        // A press on the handle starts the drag through the listener. Returning false leaves the
        // touch unconsumed.
        holder.staff_move_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mStartDragListener.requestDrag(holder);
                }
                return false;
            }
        });

        // The floating name label shows only when the add-on has a name. Otherwise the field and
        // label are emptied, so a recycled row keeps no text from its previous add-on.
        if (addOn.detail != null && addOn.detail.length() > 0) {
            // This setText fires the name watcher, which writes the same text back into
            // addOn.detail.
            holder.variant_name_edit_text.setText(addOn.detail);
            addLabel(holder.variant_name_label);
        } else {
            holder.variant_name_edit_text.setText("");
            holder.variant_name_label.setText("");
        }
        // A price of zero or less shows an empty field.
        if (addOn.price > 0) {
            // isSetUp is cleared only further down. After a complete first pass, this setText
            // therefore also runs the price watcher, unless the text equals lastFormattedPrice.
            // The watcher then sets addOn.price from the digits of the shown text and reformats
            // it.
            holder.price_edit_text.setText(RDCurrencyFormater.doubleToPrice(addOn.price));
            addLabel(holder.price_label);
        } else {
            holder.price_label.setText("");
            holder.price_edit_text.setText("");
        }

        // setChecked below fires a switch listener whenever the recycled view's state differs.
        // With isSetUp cleared, that listener only updates the model, and the in-stock one also
        // posts a refresh.
        boolean wasSetUp = isSetUp;
        isSetUp = false;
        boolean isSoldOut = addOn.soldOut;

        // A non-empty singleMenuKey resource selects per-store stock: the add-on counts as sold
        // out when soldOuts contains the current user's storeKey. Otherwise the single soldOut
        // flag is used. The in-stock switch handler uses the same test.
        String menuKey = mContext.getString(R.string.singleMenuKey);
        if (menuKey != null && menuKey.length() > 0) {
            RDUser user = RDFileManager.getInstance().readUser(mContext);
            if (!addOn.soldOuts.contains(user.storeKey)) {
                holder.in_stock_switch.setChecked(true);
                holder.in_stock_label.setText("In Stock");
            } else {
                holder.in_stock_switch.setChecked(false);
                holder.in_stock_label.setText("Sold Out");
            }
        } else {
            if (!isSoldOut) {
                holder.in_stock_switch.setChecked(true);
                holder.in_stock_label.setText("In Stock");
            } else {
                holder.in_stock_switch.setChecked(false);
                holder.in_stock_label.setText("Sold Out");
            }
        }

        // The switch is the inverse of notVissible: checked means visible.
        if (addOn.notVissible) {
            holder.vissible_switch.setChecked(false);
            holder.vissible_label.setText("Not Visible");
        } else {
            holder.vissible_switch.setChecked(true);
            holder.vissible_label.setText("Visible");
        }
        isSetUp = wasSetUp;


        // isSetUp turns true once the last row has been bound; each bind clears it only while it
        // sets the switches. Until then, the price watcher ignores text set during binding, and
        // switch changes skip the change tracking and clone updates.
        if (addOnGroup.addOns.size() > 0) {
            // RecyclerView binds only rows that come into view. On a list longer than the screen,
            // the last row binds only after scrolling, and until then typed prices are not
            // reformatted.
            if (addOnGroup.addOns.size() - 1 == position) {
                isSetUp = true;
            }
        }
    }

    @Override
    public int getItemCount() {
        return addOnGroup.addOns.size();
    }

    @Override
    public void onRowMoved(int fromPosition, int toPosition) {
        // The add-on moves by swapping neighbours one step at a time, so the rows in between shift
        // by one. Example: [A, B, C] moved from 0 to 2 becomes [B, A, C], then [B, C, A].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(addOnGroup.addOns, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(addOnGroup.addOns, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);

        // Only an RDAddOnActivity host is handed the reordered group.
        if( mContext instanceof RDAddOnActivity) {
            RDAddOnActivity activity = ((RDAddOnActivity) mContext);
            activity.updateAddOnGroup(addOnGroup);
        }
    }

    @Override
    public void onRowSelected(RDStaffAdapter.StaffViewHolder myViewHolder) {
        // Grey marks the row being dragged; onRowClear sets the background back to transparent.
        myViewHolder.rowView.setBackgroundColor(Color.GRAY);
    }

    @Override
    public void onRowClear(RDStaffAdapter.StaffViewHolder myViewHolder) {
        myViewHolder.rowView.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Receives the adapter position of a tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Holder for one add-on row. Its listeners are attached once and serve every add-on the holder
     * is later bound to. They therefore look up the add-on at the holder's current adapter
     * position instead of capturing one.
     */
    public class SectionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public View rowView;

        public TextView in_stock_label;
        public TextView vissible_label;
        public Switch in_stock_switch;
        public Switch vissible_switch;
        public EditText variant_name_edit_text;
        public TextView variant_name_label;
        public EditText price_edit_text;
        public TextView price_label;
        public View staff_move_view;
        public View staff_move_image;
        public View staff_delete_view;
        public Button staff_delete_button;


       public  SectionViewHolder(View itemView) {
            super(itemView);
            rowView = itemView;

            in_stock_label = itemView.findViewById(R.id.in_stock_label);
            vissible_label= itemView.findViewById(R.id.vissible_label);
            in_stock_switch = itemView.findViewById(R.id.in_stock_switch);
            vissible_switch = itemView.findViewById(R.id.vissible_switch);
            variant_name_edit_text= itemView.findViewById(R.id.variant_name_edit_text);
            variant_name_label= itemView.findViewById(R.id.variant_name_label);
            price_edit_text= itemView.findViewById(R.id.price_edit_text);
            price_label= itemView.findViewById(R.id.price_label);
            // A tap on the row body goes to the listener given to setOnItemClickListener.
            itemView.setOnClickListener(this);

            staff_move_view = itemView.findViewById(R.id.staff_move_view);
            staff_move_image = itemView.findViewById(R.id.staff_move_image);
            staff_delete_view = itemView.findViewById(R.id.staff_delete_view);
            staff_delete_button = itemView.findViewById(R.id.staff_delete_button);

            staff_delete_button.setOnClickListener(new View.OnClickListener()  {
                @Override
                public void onClick(View view) {

                    // NO_POSITION means the row has no current adapter position, so the tap is
                    // ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    System.out.println("v getId =>>  " + view.getId() + "position: " + position);
                    // The row is only remembered here, and deleteAddOn reads it later. A host
                    // other than RDAddOnActivity shows no alert.
                    RDAddOnAdapter.this.deletePosition = position;

                    if (mContext instanceof RDAddOnActivity) {
                        RDAddOnActivity activityX = ((RDAddOnActivity) mContext);
                        activityX.showDeleteAlert();
                    }
                }
            });

            variant_name_edit_text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // Every change, including the setText done while binding, is written to the
                    // add-on at this holder's current position.
                    int position = getAdapterPosition();
                    AddOn addOn = RDAddOnAdapter.this.addOnGroup.addOns.get(position);
                    addOn.detail = s.toString();
                    edit_text = variant_name_edit_text;
                    Log.d("DATA"+position+"0", s.toString());
                }
            });

            variant_name_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    System.out.println("email_edit_text  onFocusChange  <<=>>  " + hasFocus);

                    // On losing focus, an empty field gets its hint back and hides the label. On
                    // gaining focus, the label replaces the hint.
                    if (hasFocus == false) {
                        variant_name_edit_text.clearFocus();
                        if (variant_name_edit_text.getText().length() == 0) {
                            removeLabel(variant_name_label);
                            variant_name_edit_text.setHint("Add-On Name");
                        }
                    } else {
                        // Focus alone marks an RDAddOnActivity host as changed, before any text is
                        // typed.
                        if (mContext instanceof RDAddOnActivity) {
                            RDAddOnActivity activity = ((RDAddOnActivity) mContext);
                            activity.markChanged();
                        }
                        addLabel(variant_name_label);
                        variant_name_edit_text.setHint("");
                        variant_name_label.setText("Add-On Name");
                    }
                }
            });

            // The price label starts hidden; onBindViewHolder shows it when the add-on has a
            // price.
            removeLabel(price_label);

            price_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Focus changes are recorded and set isChanged once setup is done, but the
                    // host is not notified here.
                    editText = price_edit_text;

                    if (isSetUp == true) {
                        isChanged = true;
                    }

                    System.out.println("email_edit_text  onFocusChange  <<=>>  " + hasFocus);

                    if (hasFocus == false) {
                        price_edit_text.clearFocus();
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
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Text set during the first binding pass is ignored entirely.
                    if (isSetUp == true) {
                        isChanged = true;
                    }

                    if (isSetUp == false) {
                        return;
                    }

                    // The formatted text set below fires this watcher again. Matching
                    // lastFormattedPrice is what stops it from reformatting its own output.
                    if (!s.toString().equals(lastFormattedPrice)) {
                        // The watcher is detached around setText and setSelection and is attached
                        // again at the end, whether or not anything was reformatted.
                        price_edit_text.removeTextChangedListener(this);
                        // All non-digits are dropped and the digits are read as cents. Example: if
                        // the field shows 12.34 formatted and a 5 is typed, the digits are 12345.
                        // addOn.price becomes 12345, undivided, and the field shows 123.45. When
                        // no digits remain, both text and price stay unchanged.
                        String cleanString = s.toString().replaceAll("[^0-9]", "");
                        String replaceBlank = cleanString.replaceAll("\\s+","");

                        if (replaceBlank.length() > 0) {
                            System.out.println("cleanString: "+replaceBlank);
                            double parsed = Double.parseDouble(replaceBlank);
                            int position = getAdapterPosition();
                            AddOn addOn = RDAddOnAdapter.this.addOnGroup.addOns.get(position);
                            addOn.price = parsed;
                            NumberFormat formatter = NumberFormat.getCurrencyInstance();
                            // ZAR is the ISO code for the South African rand. Where the locale
                            // prints that code, it is replaced by R.
                            formatter.setCurrency(Currency.getInstance("ZAR"));
                            String formatted = formatter.format((parsed / 100)).toString().replaceAll("ZAR","R");
                            lastFormattedPrice = formatted;

                            price_edit_text.setText(formatted);
                            // The cursor goes after the last character, so typing continues at the
                            // end.
                            price_edit_text.setSelection(formatted.length());
                        }
                        price_edit_text.addTextChangedListener(this);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Runs on every text change, including setText during binding, so an
                    // RDAddOnActivity host can be marked changed without typing. The reformatting
                    // setText runs while the watcher is detached and does not reach here.
                    if( mContext instanceof RDAddOnActivity) {
                        RDAddOnActivity activity = ((RDAddOnActivity) mContext);
                        activity.markChanged();
                    }
                }
            });

            in_stock_switch = itemView.findViewById(R.id.in_stock_switch);
            in_stock_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // The model is updated whatever isSetUp is. A switch set while binding
                    // therefore writes back the state it was bound from.
                    isChanged = true;
                    int position = getAdapterPosition();
                    AddOn addOn = RDAddOnAdapter.this.addOnGroup.addOns.get(position);

                    String menuKey = mContext.getString(R.string.singleMenuKey);
                    // Per-store mode edits only this user's storeKey in soldOuts. It creates the
                    // list if it is null and never adds the key twice; otherwise the shared
                    // soldOut flag is set.
                    if (menuKey != null && menuKey.length() > 0) {
                        RDUser user = RDFileManager.getInstance().readUser(mContext);
                        if (isChecked == true) {
                            if (addOn.soldOuts != null) {
                                if (addOn.soldOuts.contains(user.storeKey)) {
                                    addOn.soldOuts.remove(user.storeKey);
                                }
                            }
                        } else {
                            if (addOn.soldOuts == null) {
                                addOn.soldOuts = new ArrayList<>();
                                addOn.soldOuts.add(user.storeKey);
                            } else {
                                if (!addOn.soldOuts.contains(user.storeKey)) {
                                    addOn.soldOuts.add(user.storeKey);
                                }
                            }
                        }
                    } else {
                        if (isChecked == true) {
                            addOn.soldOut = false;
                        } else {
                            addOn.soldOut = true;
                        }
                    }

                    // The sold-out change, its record and the clone updates are skipped until
                    // every row has been bound, and while a row is bound.
                    if (isSetUp == true) {
                        // An RDAddOnActivity host is told that stock changed, while an
                        // RDAddVariantActivity host is only marked changed.
                        if( mContext instanceof RDAddOnActivity) {
                            RDAddOnActivity activityX = ((RDAddOnActivity) mContext);
                            activityX.soldOutHasChanged();
                        }

                        if( mContext instanceof RDAddVariantActivity) {
                            RDAddVariantActivity activity = ((RDAddVariantActivity) mContext);
                            activity.markChanged();
                        }

                        isChanged = true;

                        RDSuperSection superSection;
                        Section tSection;

                        // The section and item are found again from the constructor's indexes.
                        // When the section has no items, mItem is used; otherwise itemIndex must
                        // lie within that list.
                        if (superSectionId != null) {
                            superSection = RDSuperSection.superSectionAtId(superSectionId, menu.superSections);
                            tSection = superSection.sections.get(sectionIndex);
                        } else {
                            tSection = menu.sections.get(sectionIndex);
                            superSection = null;
                        }

                        Item tItem = tSection.items.isEmpty() ? mItem : tSection.items.get(itemIndex);
                        RDSoldOutItem soldOutItem = RDSoldOutItem.createSoldOUtItem(tSection, superSection, tItem,null,addOn,null);

                        String soldOutKey = RDSoldOutItem.soldOutItemKey(soldOutItem);

                        // The converted record is stored under its key, so toggling the same
                        // add-on again replaces the entry whenever the key comes out the same.
                        itemsOutOfStock.put(soldOutKey, RDSoldOutItem.soldOutItemModelToDataBase(soldOutItem));

                        // Mirror the change onto every clone of this item
                        for (RDSoldOutItem rSoldOutItem : tItem.clones) {

                            // Clones always receive the plain soldOut flag, even in per-store
                            // mode, and no record is added to itemsOutOfStock for them.
                            Section itemSection;
                            Item clonedItem;

                            // A clone whose super section, sections, section or item can no
                            // longer be found is skipped. The add-on is then looked up on the
                            // clone by the same variantIndex, addOnGroupIndex and row position as
                            // here, so it matches only if the clone's lists are ordered the same
                            // way; a clone whose lists are too short for them is left as it is.
                            if (rSoldOutItem.superSectionId != null) {
                                RDSuperSection cSuperSection = RDSuperSection.superSectionAtId(rSoldOutItem.superSectionId, menu.superSections);
                                if (cSuperSection == null) {
                                    continue;
                                }

                                if (cSuperSection.sections == null) {
                                    continue;
                                }

                                itemSection = Section.sectionAtId(rSoldOutItem.sectionId, cSuperSection.sections);
                                if (itemSection == null) {
                                    continue;
                                }

                                clonedItem = Item.itemAtId(rSoldOutItem.itemId, itemSection.items);

                                AddOnGroup addOnGroup;
                                AddOn addOnX;

                                // The add-on is set both in the variant's group and in the item's
                                // own group at the same indexes, in whichever of the two exist.
                                if (clonedItem != null && clonedItem.variants.size() > variantIndex) {
                                    Variant variant = clonedItem.variants.get(variantIndex);
                                    if(variant.variantAddOns.size() > addOnGroupIndex) {
                                        addOnGroup = variant.variantAddOns.get(addOnGroupIndex);
                                        if (addOnGroup.addOns.size() > position) {
                                            addOnX = addOnGroup.addOns.get(position);
                                        } else {
                                            addOnX = null;
                                        }
                                    } else {
                                        addOnX = null;
                                    }
                                } else {
                                    addOnX = null;
                                }

                                if (addOnX != null) {
                                    if (isChecked == false) {
                                        addOnX.soldOut = true;
                                    } else {
                                        addOnX.soldOut = false;
                                    }
                                }

                                if (clonedItem != null && clonedItem.itemAddOns.size() > addOnGroupIndex) {

                                    // When this group is too short for position, addOnX still
                                    // holds the variant add-on found above, and that add-on is set
                                    // again.
                                    addOnGroup = clonedItem.itemAddOns.get(addOnGroupIndex);
                                    if (addOnGroup.addOns.size() > position) {
                                        addOnX = addOnGroup.addOns.get(position);
                                    }
                                    if (addOnX != null) {
                                        if (isChecked == false) {
                                            addOnX.soldOut = true;
                                        } else {
                                            addOnX.soldOut = false;
                                        }
                                    }
                                }
                                // Skips the top-level lookup used for clones without a super
                                // section.
                                continue;
                            }
                            else {
                                // A clone with no super section id is searched for among
                                // menu.sections.
                                itemSection = Section.sectionAtId(rSoldOutItem.sectionId, menu.sections);

                                if (itemSection == null) {
                                    continue;
                                }

                                clonedItem = Item.itemAtId(rSoldOutItem.itemId, itemSection.items);

                                AddOnGroup addOnGroup;
                                AddOn addOnX;
                                if (clonedItem != null && clonedItem.variants.size() > variantIndex) {
                                    Variant variant = clonedItem.variants.get(variantIndex);
                                    // This branch also steps over a null variant.
                                    if (variant != null && variant.variantAddOns.size() > addOnGroupIndex) {
                                        addOnGroup = variant.variantAddOns.get(addOnGroupIndex);
                                        if (addOnGroup.addOns.size() > position) {
                                            addOnX = addOnGroup.addOns.get(position);
                                        } else {
                                            addOnX = null;
                                        }
                                    } else {
                                        addOnX = null;
                                    }

                                    if (addOnX != null) {
                                        if (isChecked == false) {
                                            addOnX.soldOut = true;
                                        } else {
                                            addOnX.soldOut = false;
                                        }
                                    }
                                } else {
                                    addOnX = null;
                                }

                                if (clonedItem != null && clonedItem.itemAddOns.size() > addOnGroupIndex) {
                                    addOnGroup = clonedItem.itemAddOns.get(addOnGroupIndex);
                                    if (addOnGroup.addOns.size() > 0 && position < addOnGroup.addOns.size()){
                                        addOnX = addOnGroup.addOns.get(position);
                                    }
                                    if(addOnX != null) {
                                        if (isChecked == false) {
                                            addOnX.soldOut = true;
                                        } else {
                                            addOnX.soldOut = false;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Runs whether or not setup is done. Posting the refresh lets this callback,
                    // which can run during a bind, return before the row is rebound. The position
                    // captured above is used even if the row has since moved.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            notifyItemChanged(position);
                        }
                    }, 100);


                }
            });

            vissible_switch = itemView.findViewById(R.id.vissible_switch);
            vissible_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // notVissible is written whatever isSetUp is. The tracking and the refresh
                    // follow only once setup is done, and only an RDAddVariantActivity host is
                    // told.
                    isChanged = true;

                    int position = getAdapterPosition();
                    AddOn addOn = RDAddOnAdapter.this.addOnGroup.addOns.get(position);

                    if (isChecked == true) {
                        addOn.notVissible = false;
                    } else {
                        addOn.notVissible = true;
                    }

                    if (isSetUp == true) {

                        if( mContext instanceof RDAddVariantActivity) {
                            RDAddVariantActivity activity = ((RDAddVariantActivity) mContext);
                            activity.markChanged();
                        }

                        isChanged = true;

                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                notifyItemChanged(position);
                            }
                        }, 100);
                    }

                }
            });
        }

        @Override
        public void onClick(View v) {
            // Nothing happens when no listener is set or the row has no position.
            if (mListener != null) {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    mListener.onItemClick(position);
                }
            }
        }
    }

    /**
     * INVISIBLE keeps the label's space in the layout, so the row does not shift when the label
     * hides.
     */
    public void removeLabel(View view) {
        Animation removeLabel = AnimationUtils.loadAnimation(mContext, R.anim.zoom_out);
        view.startAnimation(removeLabel);
        view.setVisibility(View.INVISIBLE);
    }

    /**
     * Runs on every bind in editing mode and whenever a label must show, so the zoom-in replays
     * each time.
     */
    public void addLabel(View view) {
        Animation addLabel = AnimationUtils.loadAnimation(mContext, R.anim.zoom_in);
        view.startAnimation(addLabel);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Removes the add-on at the position stored by the last delete tap and rebinds all rows, so a
     * tap on another row in between changes which add-on is removed. The host receives the updated
     * group only once setup is done.
     */
    public void deleteAddOn() {
        addOnGroup.addOns.remove(deletePosition);
        notifyDataSetChanged();

        if (isSetUp == true) {
            if( mContext instanceof RDAddOnActivity) {
                RDAddOnActivity activity = ((RDAddOnActivity) mContext);
                activity.updateAddOnGroup(addOnGroup);
            }
        }
    }
}
