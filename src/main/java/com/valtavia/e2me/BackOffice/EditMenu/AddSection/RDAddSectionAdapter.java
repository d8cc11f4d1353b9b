/*
 * Backs the back-office list of menu sections, one editable row per Section, with drag-to-reorder,
 * delete and buttons that open the items, add-on and special-offer screens for that section. Rows
 * read and write the shared sections list in place, so a typed name or a reorder changes the
 * Section objects the menu holds. The adapter reports back to its host only when the Context is an
 * RDAddSectionActivity, and several of those calls also wait for isSetUp. Before opening another
 * screen, it writes mMenu through RDFileManager or asks the activity to save.
 */
package com.valtavia.e2me.BackOffice.EditMenu.AddSection;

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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.BackOffice.EditMenu.AddItem.RDAddItemActivity;
import com.valtavia.e2me.BackOffice.EditMenu.AddItem.RDItemEditActivity;
import com.valtavia.e2me.BackOffice.EditMenu.SpecialOffer.RDSpecialOfferActivity;
import com.valtavia.e2me.BackOffice.RDAddOnGroupActivity;
import com.valtavia.e2me.BackOffice.RDStaffAdapter;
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

public class RDAddSectionAdapter extends RecyclerView.Adapter<RDAddSectionAdapter.SectionViewHolder> implements ItemMoveCallback.ItemTouchHelperContract {

    /**
     * The menu that is written to storage before the items and add-on screens open, and whose
     * super section is updated after a move or delete.
     */
    public Menu mMenu;
    /**
     * The live list shown by the rows; it is the same object as mMenu.sections or
     * superSection.sections, never a copy.
     */
    public  ArrayList<Section> sections;
    /**
     * Null for a top-level menu; when set, the list comes from this super section and its id is
     * passed to every screen opened from a row.
     */
    public RDSuperSection superSection;
    private final StartDragListener mStartDragListener;
    private Context mContext;

    /**
     * Row picked by the last delete tap, kept until deleteSection removes it.
     */
    private int deletePosition;
    /**
     * Shows the move and delete controls in each row when true; it only takes effect for rows
     * bound after it changes.
     */
    public Boolean isEditing = false;

    public RDStore store;
    public String storeKey;

    /**
     * The section-name field that last gained focus, kept here where the activity can reach it.
     */
    public EditText edit_text;

    /**
     * Gates the delete alert, the activity update in deleteSection and the activity branch of the
     * name watcher.
     */
    public boolean isSetUp = false;
    private boolean editMenu;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener mListener;

    /**
     * Top-level constructor. If menu is null, the stored menu is read from file. When that menu
     * has no sections, sections stays null and the store's own menu and its sections take their
     * place, so a menu with 0 sections falls back to store.menu. The store must be non-null, since
     * its key is read either way.
     */
    public RDAddSectionAdapter(Context context, Menu menu, StartDragListener startDragListener, RDStore store, boolean _editMenu) {
        mContext = context;
        mMenu = menu;

        if (mMenu == null) {
            mMenu = RDFileManager.getInstance().readStoreMenu(mContext);
        }

        editMenu = _editMenu;

        if (mMenu.sections.size() > 0) {
            sections = mMenu.sections;
        }

        this.store = store;

        if (sections==null) {
            mMenu = store.menu;
            sections = mMenu.sections;
        }

        storeKey = this.store.key;

        mStartDragListener = startDragListener;
    }

    /**
     * Super-section constructor: rows show superSection.sections, and each section first gets its
     * items label set through Section.addItemsLabel. A null menu is again read from file, but the
     * rows never read from it.
     */
    public RDAddSectionAdapter(Context context, Menu menu, RDSuperSection superSection, StartDragListener startDragListener, RDStore store, boolean _editMenu) {
        mContext = context;
        mMenu = menu;

        if (mMenu == null) {
            mMenu = RDFileManager.getInstance().readStoreMenu(mContext);
        }
        this.store = store;
        editMenu = _editMenu;

        sections = superSection.sections;
        this.superSection = superSection;

        for (Section section : sections) {
            Section.addItemsLabel(section);
        }

        storeKey = this.store.key;

        mStartDragListener = startDragListener;
    }

    @NonNull
    @Override
    public SectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.add_section_row, parent, false);
        return new RDAddSectionAdapter.SectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SectionViewHolder holder, int position) {
        // Rows are recycled, so every view state below is set on each bind, in both branches.
        Section section = sections.get(position);
        System.out.println("uploadCurrent name++=> " + section.sectionName);

        if (isEditing==false) {
            holder.staff_move_view.setVisibility(View.INVISIBLE);
            holder.staff_move_image.setVisibility(View.INVISIBLE);
            holder.staff_delete_view.setVisibility(View.INVISIBLE);
            holder.staff_delete_button.setVisibility(View.INVISIBLE);
        } else {
            // In edit mode the controls zoom in and are made visible each time a row is bound.
            addLabel(holder.staff_move_view);
            addLabel(holder.staff_move_image);
            addLabel(holder.staff_delete_view);
            addLabel(holder.staff_delete_button);
        }

       // Touching the handle starts a drag at once, with no long press; returning false leaves the
       // touch event unconsumed.
       holder.staff_move_view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mStartDragListener.requestDrag(holder);
                }
                return false;
            }
        });

        // The "Section Name" caption shows only when there is a name, so an empty or null name
        // clears both fields.
        if (section.sectionName!=null && section.sectionName.length()>0) {
            holder.section_name_edit_text.setText(section.sectionName);
            holder.section_name_label.setText("Section Name");
        } else {
            holder.section_name_label.setText("");
            holder.section_name_edit_text.setText("");
        }

        if (section.isVissibleOnlyOnOffer) {
            holder.visibility_edit_text.setText("Only On Offer");
        } else {
            holder.visibility_edit_text.setText("Visible");
        }
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    @Override
    public void onRowMoved(int fromPosition, int toPosition) {

        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(sections, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(sections, i, i - 1);
            }
        }



        // mMenu holds its own copy of the super section, which takes the reordered list; this
        // needs a section with that id in mMenu.superSections.
        if (superSection != null) RDSuperSection.superSectionAtId(superSection.superSectionId, mMenu.superSections).sections = sections;

        // Only the moved row is animated; the list itself is already in its new order.
        notifyItemMoved(fromPosition, toPosition);

        if (mContext instanceof RDAddSectionActivity) {
            RDAddSectionActivity activity = (RDAddSectionActivity) mContext;
            // The host gets the whole menu after every single step of a drag.
            activity.updateItemsMoved(mMenu);
        }

    }

    @Override
    public void onRowSelected(RDStaffAdapter.StaffViewHolder staffViewHolder) {
        staffViewHolder.rowView.setBackgroundColor(Color.GRAY);
    }

    @Override
    public void onRowClear(RDStaffAdapter.StaffViewHolder staffViewHolder) {
        staffViewHolder.rowView.setBackgroundColor(Color.TRANSPARENT);
    }


    /**
     * Holds one row's views and wires all of its listeners once, when the row is created. Each
     * handler looks up the current position when it runs, so it acts on the section now shown in
     * the row.
     */
    public class SectionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView textViewPromo;
        public ImageView imageView;
        View rowView;
        public Button items_button;
        public View items_button_backing;
        public Button section_add_ons_button;
        public View section_add_ons_button_backing;

        public EditText section_name_edit_text;
        public EditText visibility_edit_text;
        public TextView section_name_label;
        public TextView visibility_label;


        public View staff_move_view;
        public View staff_move_image;
        public View staff_delete_view;
        public Button staff_delete_button;

        public SectionViewHolder(@NonNull View itemView) {
            super(itemView);

            rowView = itemView;

            section_name_edit_text = itemView.findViewById(R.id.section_name_edit_text);
            section_name_label = itemView.findViewById(R.id.section_name_label);

            items_button = itemView.findViewById(R.id.items_button);
            items_button_backing = itemView.findViewById(R.id.items_button_backing);


            section_add_ons_button = itemView.findViewById(R.id.section_add_ons_button);
            section_add_ons_button_backing = itemView.findViewById(R.id.section_add_ons_button_backing);
            visibility_label = itemView.findViewById(R.id.visibility_label);
            visibility_edit_text = itemView.findViewById(R.id.visibility_edit_text);

            itemView.setOnClickListener(this);

            staff_move_view = itemView.findViewById(R.id.staff_move_view);
            staff_move_image = itemView.findViewById(R.id.staff_move_image);
            staff_delete_view = itemView.findViewById(R.id.staff_delete_view);
            staff_delete_button = itemView.findViewById(R.id.staff_delete_button);


            // The tap only records the row and asks the activity for a confirming alert; the
            // section is removed later, when deleteSection runs.
            staff_delete_button.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View v) {

                    final int position = getAdapterPosition();
                    // A row that is being removed or rebound has no position, so the tap is
                    // ignored.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    System.out.println("v getId =>>  " + v.getId() + "position: " + position);
                    deletePosition = position;
                    if (isSetUp) {
                        if (mContext instanceof RDAddSectionActivity) {
                            RDAddSectionActivity activity = (RDAddSectionActivity) mContext;
                            activity.showDeleteAlert();
                        }
                    }
                }
            });

            section_name_edit_text.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    // Every keystroke writes the name straight into the shared Section, so the
                    // menu always holds the typed text.
                    sections.get(getAdapterPosition()).sectionName = s.toString();
                    Log.d("DATA" + getAdapterPosition() + "0", s.toString());
                    if(isSetUp) {
                        if (mContext instanceof RDAddSectionActivity) {
                            RDAddSectionActivity activity = (RDAddSectionActivity) mContext;
                        }
                    }
                }
            });


            // Focusing a name marks the screen as changed and records which field is being edited.
            section_name_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus) {
                        if (mContext instanceof RDAddSectionActivity) {
                            RDAddSectionActivity activity = (RDAddSectionActivity) mContext;
                            activity.markChanged();
                            edit_text = section_name_edit_text;
                        }
                    }
                }
            });


            // These fields were already found above; the same views are looked up again before the
            // click handler is attached.
            items_button = itemView.findViewById(R.id.items_button);
            items_button_backing = itemView.findViewById(R.id.items_button_backing);
            items_button.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View v) {
                    Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.animation_slight_pop);
                    items_button.startAnimation(animation);
                    items_button_backing.startAnimation(animation);

                    Intent intent;
                    // The choice of screen depends on the item count: a section with 0 items opens
                    // the add-item screen marked "newItem", and otherwise the edit screen gets the
                    // whole section as JSON.
                    Section section = sections.get(getAdapterPosition());

                    if (section.items.size()==0) {
                        intent = new Intent(mContext, RDAddItemActivity.class);
                        Gson gson = new Gson();

                        if (store.details!=null) {
                            intent.putExtra("clonedImages", store.details.clonedImages);
                        }
                        intent.putExtra("editMenu", editMenu);
                        intent.putExtra("storeKey", storeKey);
                        intent.putExtra("newItem", "newItem");
                        intent.putExtra("sectionIndex", getAdapterPosition());

                        if (superSection != null) {
                            intent.putExtra("superSectionId", superSection.superSectionId);
                        }

                        intent.putExtra("aspectRatio", store.aspectRatio);



                        // The menu is stored before the new screen starts; in the other branch the
                        // write comes before the intent is even built.
                        if (mMenu != null) {
                            RDFileManager.getInstance().writeStoreMenu(mMenu, mContext);
                        }

                        mContext.startActivity(intent);
                    } else {

                        if (mMenu != null) {
                            RDFileManager.getInstance().writeStoreMenu(mMenu, mContext);
                        }
                        intent = new Intent(mContext, RDItemEditActivity.class);
                        Gson gson = new Gson();

                        intent.putExtra("storeKey", storeKey);
                        intent.putExtra("editMenu", editMenu);
                        intent.putExtra("aspectRatio", store.aspectRatio);
                        intent.putExtra("section", gson.toJson(section));
                        intent.putExtra("sectionIndex", getAdapterPosition());
                        if (superSection != null) {
                            intent.putExtra("superSectionId", superSection.superSectionId);
                        }
                        if (store!=null) {
                            if (store.details != null) {
                                intent.putExtra("clonedImages", store.details.clonedImages);
                            }
                        }
                        mContext.startActivity(intent);
                    }
                }
            });

            section_add_ons_button.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View v) {

                    Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.animation_slight_pop);
                    section_add_ons_button.startAnimation(animation);
                    section_add_ons_button_backing.startAnimation(animation);

                    // The section is passed to the add-on screen only by its index, its store key
                    // and, when there is one, its super section id.
                    Intent intent = new Intent(mContext, RDAddOnGroupActivity.class);
                    if (mMenu != null) {
                        RDFileManager.getInstance().writeStoreMenu(mMenu, mContext);
                    }

                    intent.putExtra("editMenu", editMenu);
                    intent.putExtra("AddOnGroupType", "AddOnGroupSection");

                    intent.putExtra("sectionIndex", getAdapterPosition());
                    intent.putExtra("storeKey", storeKey);

                    if (superSection != null) {
                        intent.putExtra("superSectionId", superSection.superSectionId);
                    }
                    mContext.startActivity(intent);
                }
            });

            // The visibility field acts as a button: gaining focus saves the menu through the
            // activity and opens the special-offer screen for this section.
            visibility_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus) {
                        addLabel(visibility_label);
                        //open special offer and pass in section indexes
                        Intent intent = new Intent(mContext, RDSpecialOfferActivity.class);

                        if (mContext instanceof RDAddSectionActivity) {
                            RDAddSectionActivity activity = (RDAddSectionActivity) mContext;
                            activity.saveMenu();
                        }

                        intent.putExtra("sectionIndex", getAdapterPosition());
                        intent.putExtra("isSection", true);

                        if (superSection!=null) {
                            if (superSection.superSectionId!=null) {
                                intent.putExtra("superSectionId", superSection.superSectionId);
                            }
                        }

                        mContext.startActivity(intent);
                    }
                    // Focus is cleared on every change, so the field never stays focused and the
                    // next tap focuses it again.
                    visibility_edit_text.clearFocus();
                }
            });
        }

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

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Plays the zoom-out animation while hiding the view; INVISIBLE keeps its space, so the row
     * layout does not shift.
     */
    public void removeLabel(View view) {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.zoom_out);
        view.startAnimation(animation);
        view.setVisibility(View.INVISIBLE);
    }

    public void addLabel(View view) {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.zoom_in);
        view.startAnimation(animation);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Removes the row chosen by the last delete tap, so it must follow that tap. All rows are
     * rebound afterwards, since every position after the removed one changes.
     */
    public void deleteSection() {
        sections.remove(deletePosition);
        // mMenu, which the Add-ons and Items buttons write, holds its own copy of the super section; it takes the same list.
        if (superSection != null) RDSuperSection.superSectionAtId(superSection.superSectionId, mMenu.superSections).sections = sections;

        if (isSetUp) {
            if (mContext instanceof RDAddSectionActivity) {
                RDAddSectionActivity activity = (RDAddSectionActivity) mContext;
                // The activity receives the same list object, now one section shorter.
                activity.updateItems(sections);
            }
        }

        RDAddSectionAdapter.this.notifyDataSetChanged();

    }

}
