/*
 * Backs a list of menu sections in a RecyclerView. Each row shows a section's name, item summary,
 * add-on summary and visibility, and while editing the user can drag rows to reorder them or
 * delete them. The sections list is the same list held by the menu or super-section passed in, so
 * reorders, deletions and name edits change that model directly. Reorders, and deletions once
 * isSetUp is true, are reported to a hosting RDAddSectionActivity through updateItems. Focusing
 * the items, add-ons or visibility field first writes the whole menu through RDFileManager and
 * then opens another screen.
 */
package com.valtavia.e2me.EditMenu.AddSection;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.BackOffice.EditMenu.AddItem.RDAddItemActivity;
import com.valtavia.e2me.BackOffice.EditMenu.AddItem.RDItemEditActivity;
import com.valtavia.e2me.BackOffice.EditMenu.AddSection.RDAddSectionActivity;
import com.valtavia.e2me.BackOffice.RDAddOnGroupActivity;
import com.valtavia.e2me.BackOffice.RDStaffAdapter;
import com.valtavia.e2me.EditMenu.SpecialOffer.RDSpecialOfferActivity;
import com.valtavia.e2me.Item.ItemMoveCallback;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.Section.Section;
import com.valtavia.e2me.StartDragListener;
import com.valtavia.e2me.Stores.RDStore;
import com.valtavia.e2me.SuperSection.RDSuperSection;
import com.valtavia.e2me.models.Menu;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;

public class RDAddSectionAdapter
        extends RecyclerView.Adapter<RDAddSectionAdapter.SectionViewHolder>
        implements ItemMoveCallback.ItemTouchHelperContract {
    /**
     * Copied from store.key in both constructors and sent as the "storeKey" extra to the item and
     * add-on screens opened from a row.
     */
    public String storeKey;
    /**
     * Holds the section-name field that most recently gained focus, set only when the host is an
     * RDAddSectionActivity.
     */
    public EditText edit_text;
    /**
     * Read in onBindViewHolder to choose whether the move and delete controls are hidden or
     * animated in, so a change shows on a row only when that row is bound again.
     */
    public Boolean isEditing = false;
    /**
     * The menu's or super-section's own list, not a copy, so every change here is a change to that
     * model.
     */
    public ArrayList<Section> sections;
    public Menu mMenu;
    public RDStore store;
    /**
     * Stays null with the first constructor, and then no "superSectionId" extra is sent.
     */
    public RDSuperSection superSection;
    /**
     * Starts false, and while it is false a deletion still changes the list but is not reported to
     * the activity.
     */
    public boolean isSetUp = false;

    private Context mContext;
    private OnItemClickListener mListener;
    private final StartDragListener mStartDragListener;
    /**
     * Only forwarded, as the "editMenu" extra, to the add-on group screen.
     */
    private boolean editMenu;

    /**
     * Builds the adapter over the menu's top-level sections; store must be non-null because its
     * key is read here.
     */
    public RDAddSectionAdapter(Context context, Menu menu, StartDragListener dragListener, RDStore store, boolean editMenu) {
        this.mContext = context;
        this.mMenu = menu;

        // The menu's list is adopted even when it has no sections yet. From then on, edits write
        // straight into mMenu.sections.
        this.sections = this.mMenu.sections;
        this.editMenu = editMenu;

        this.store = store;
        this.storeKey = this.store.key;
        this.mStartDragListener = dragListener;
    }

    /**
     * Builds the adapter over a super-section's sections while still keeping mMenu, so the whole
     * menu can be written before another screen opens.
     */
    public RDAddSectionAdapter(Context context, Menu menu, RDSuperSection superSection, StartDragListener dragListener, RDStore store, boolean editMenu) {
        this.mContext = context;
        this.mMenu = menu;
        this.store = store;
        this.sections = superSection.sections;
        this.superSection = superSection;
        this.editMenu = editMenu;

        // Fills each section's itemsLabel before any row is bound so the items field has text to
        // show; the first constructor does no such pass.
        for(Section section : sections) {
            Section.addItemsLabel(section);
        }

        this.storeKey = this.store.key;
        this.mStartDragListener = dragListener;
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.add_section_row, parent, false);
        return new SectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SectionViewHolder holder, int position) {
        final Section section = sections.get(position);

        System.out.println("uploadCurrent name++=> " + section.sectionName);

        // Controls are hidden with INVISIBLE rather than GONE, so the row keeps its layout. While
        // editing, each control replays the zoom_in animation every time the row is bound,
        // including rebinds after scrolling.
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
        // Only a finger-down on the move handle starts a drag; returning false leaves the event to
        // the view's other handling.
        holder.staff_move_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mStartDragListener.requestDrag(holder);
                }
                return false;
            }
        });

        // Each field is either filled or cleared because holders are recycled; without the else
        // branch a reused row would keep the previous section's text.
        if (section.sectionName != null && section.sectionName.length() > 0) {
            holder.section_name_edit_text.setText(section.sectionName);
            holder.section_name_label.setText("Section Name");
        } else {
            holder.section_name_label.setText("");
            holder.section_name_edit_text.setText("");
        }

        if (section.itemsLabel != null && section.itemsLabel.length() > 0) {
            holder.section_items_edit_text.setText(section.itemsLabel);
            holder.section_items_label.setText("Items");
        } else {
            holder.section_items_label.setText("");
            holder.section_items_edit_text.setText("");
        }

        if (section.addOnGroupLabel != null && section.addOnGroupLabel.length() > 0) {
            holder.section_addOns_edit_text.setText(section.addOnGroupLabel);
            holder.section_addOns_label.setText("Section Add-Ons");
        } else {
            holder.section_addOns_label.setText("");
            holder.section_addOns_edit_text.setText("");
        }

        // The flag selects one of two fixed strings, and no other visibility state is shown.
        if (section.isVissibleOnlyOnOffer) {
            holder.visibility_edit_text.setText("Only On Offer");
        } else {
            holder.visibility_edit_text.setText("Vissible");
        }
    }


    @Override
    public int getItemCount() {
        return sections.size();
    }

    @Override
    public void onRowMoved(int fromPosition, int toPosition) {
        // Adjacent swaps shift every row in between by one. Moving from 1 to 4 turns [A,B,C,D,E]
        // into [A,C,D,E,B], the same order that removing and reinserting B would give.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(sections, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(sections, i, i - 1);
            }
        }

        // Reports the single move, so the RecyclerView animates it instead of rebinding every row.
        notifyItemMoved(fromPosition, toPosition);

        // Only an RDAddSectionActivity host is told; with any other host the new order exists only
        // in the shared list.
        if (mContext instanceof RDAddSectionActivity) {
            ((RDAddSectionActivity) mContext).updateItems(sections);
        }
    }

    /**
     * Greys the row while it is being dragged, and onRowClear restores a transparent background
     * when the drag ends.
     */
    @Override
    public void onRowSelected(RDStaffAdapter.StaffViewHolder myViewHolder) {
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
     * Looks up each row's views once and attaches listeners that look up the row's section through
     * getAdapterPosition every time they fire, so they still match after the row is moved or
     * recycled.
     */
    public class SectionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public ImageView imageView;
        public TextView textViewPromo;
        public TextView section_name_label;
        public TextView section_items_label;
        public TextView visibility_label;
        public TextView section_addOns_label;
        public EditText section_name_edit_text;
        public EditText section_items_edit_text;
        public EditText section_addOns_edit_text;
        public EditText visibility_edit_text;
        public Button staff_delete_button;
        public View staff_move_view;
        public View staff_move_image;
        public View staff_delete_view;
        public View rowView;

        public SectionViewHolder(View viewItem) {
            super(viewItem);

            rowView = viewItem;
            section_name_edit_text = viewItem.findViewById(R.id.section_name_edit_text);
            section_name_label = viewItem.findViewById(R.id.section_name_label);

            visibility_label = viewItem.findViewById(R.id.visibility_label);
            visibility_edit_text = viewItem.findViewById(R.id.visibility_edit_text);

            // Taps on the whole row go to onClick, which passes them to mListener.
            viewItem.setOnClickListener(this);

            staff_move_view = viewItem.findViewById(R.id.staff_move_view);
            staff_move_image = viewItem.findViewById(R.id.staff_move_image);

            staff_delete_view = viewItem.findViewById(R.id.staff_delete_view);

            staff_delete_button = viewItem.findViewById(R.id.staff_delete_button);
            staff_delete_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row that is being removed or is not yet laid out reports NO_POSITION, and
                    // returning here avoids removing the wrong entry or indexing out of range.
                    final int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    System.out.println("v getId =>>  " + v.getId() + "position: " + position);

                    // Removes the section from the shared model list. notifyDataSetChanged then
                    // rebinds every row, because every later position moves up by one.
                    sections.remove(position);
                    notifyDataSetChanged();

                    if (isSetUp) {
                        if (mContext instanceof RDAddSectionActivity) {
                            ((RDAddSectionActivity) mContext).updateItems(sections);
                        }
                    }
                }
            });

            section_name_edit_text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    Section section =  sections.get(getAdapterPosition());
                    section.sectionName = editable.toString();
                    Log.d("DATA" + getAdapterPosition() + "0", editable.toString());
                    if (isSetUp) {
                        if (mContext instanceof RDAddSectionActivity) {
                        }
                    }
                }
            });

            section_name_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Gaining focus marks the activity as changed and records this field in
                    // edit_text; losing focus does nothing.
                    if(hasFocus) {
                        if (mContext instanceof RDAddSectionActivity) {
                            ((RDAddSectionActivity) mContext).markChanged();
                            edit_text = section_name_edit_text;
                        }
                    }
                }
            });

            // The items field is never edited in place. Gaining focus opens another screen, and
            // clearFocus runs on both gain and loss, so focusing the field again opens that screen
            // again.
            section_items_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus) {
                        addLabel(section_items_label);
                        Section section =  sections.get(getAdapterPosition());

                        // A section with no items goes to RDAddItemActivity with the "newItem"
                        // marker to create its first item; otherwise the section itself is sent as
                        // JSON to RDItemEditActivity.
                        if (section.items.size() == 0) {
                            Intent intent = new Intent(mContext, RDAddItemActivity.class);
                            Gson gson = new Gson();
                            new Gson();

                            intent.putExtra("store", gson.toJson(store));
                            intent.putExtra("aspectRatio", store.aspectRatio);
                            intent.putExtra("storeKey", storeKey);
                            intent.putExtra("newItem", "newItem");
                            intent.putExtra("sectionIndex", getAdapterPosition());
                            if (superSection != null) {
                                intent.putExtra("superSectionId", superSection.superSectionId);
                            }

                            // The whole menu, including name edits and reorders made on this
                            // screen, is written out before the next screen starts.
                            RDFileManager.getInstance().writeStoreMenu(mMenu, mContext);
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, RDItemEditActivity.class);
                            Gson gson = new Gson();
                            RDFileManager.getInstance().writeStoreMenu(mMenu, mContext);
                            intent.putExtra("storeKey", storeKey);
                            intent.putExtra("aspectRatio", store.aspectRatio);
                            intent.putExtra("section", gson.toJson(section));
                            intent.putExtra("sectionIndex", getAdapterPosition());
                            if (superSection != null) {
                                intent.putExtra("superSectionId", superSection.superSectionId);
                            }
                            new Gson();
                            intent.putExtra("store", gson.toJson(store));

                            mContext.startActivity(intent);
                        }
                    }
                    section_items_edit_text.clearFocus();
                }
            });

            // Sends the section index, "AddOnGroupSection" as the group type and, when set, the
            // super-section id. Unlike the items field, it sends no section or store JSON.
            section_addOns_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus) {
                        addLabel(section_addOns_label);
                        Intent intent = new Intent(mContext, RDAddOnGroupActivity.class);
                        new Gson();
                        RDFileManager.getInstance().writeStoreMenu(mMenu, mContext);
                        intent.putExtra("editMenu", editMenu);
                        intent.putExtra("storeKey", storeKey);
                        intent.putExtra("AddOnGroupType", "AddOnGroupSection");
                        intent.putExtra("sectionIndex", getAdapterPosition());
                        if (superSection != null) {
                            intent.putExtra("superSectionId", superSection.superSectionId);
                        }
                        mContext.startActivity(intent);
                    }
                    section_addOns_edit_text.clearFocus();
                }
            });

            // Saves the menu and opens RDSpecialOfferActivity without extras, so the tapped
            // section's index is not passed on.
            visibility_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus) {
                        addLabel(visibility_label);
                        RDFileManager.getInstance().writeStoreMenu(mMenu, mContext);
                        Intent intent = new Intent(mContext, RDSpecialOfferActivity.class);
                        mContext.startActivity(intent);
                    }
                    visibility_edit_text.clearFocus();
                }
            });
        }

        /**
         * A tap is passed on only when a listener is set and the row still has a valid position.
         */
        @Override
        public void onClick(View v) {
            if(mListener != null) {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    mListener.onItemClick(position);
                }
            }
        }
    }
    /**
     * Plays zoom_out and marks the view INVISIBLE, so it keeps its space in the layout.
     */
    public void removeLabel(View label) {
        label.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.zoom_out));
        label.setVisibility(View.INVISIBLE);
    }

    /**
     * Plays zoom_in and makes the view VISIBLE. It is called on every bind while editing and each
     * time a row field gains focus.
     */
    public void addLabel(View label) {
        label.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.zoom_in));
        label.setVisibility(View.VISIBLE);
    }
}
