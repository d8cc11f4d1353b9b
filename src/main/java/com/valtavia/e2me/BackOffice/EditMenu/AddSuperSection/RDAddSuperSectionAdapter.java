/*
 * Shows and edits the super sections of a Menu as RecyclerView rows, working directly on the list
 * mMenu.superSections. Name edits, drag moves and deletes change that list in place. After moves
 * and deletes the adapter passes the menu to the hosting RDAddSuperSectionActivity through
 * updateItems. Deleting takes two steps: a tap on a row's delete button records deletePosition and
 * asks the activity for an alert, and deleteItem later removes that entry. The row buttons open
 * other activities, passing the store, the super section or its id as extras, with the menu
 * written through RDFileManager first on two of those paths.
 */
package com.valtavia.e2me.BackOffice.EditMenu.AddSuperSection;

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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.BackOffice.EditMenu.AddSection.RDAddSectionActivity;
import com.valtavia.e2me.BackOffice.EditMenu.SpecialOffer.RDSpecialOfferActivity;
import com.valtavia.e2me.BackOffice.RDStaffAdapter;
import com.valtavia.e2me.BackOffice.RDTradingHoursActivity;
import com.valtavia.e2me.Item.ItemMoveCallback;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.StartDragListener;
import com.valtavia.e2me.Stores.RDStore;
import com.valtavia.e2me.SuperSection.RDSuperSection;
import com.valtavia.e2me.models.Menu;
import com.google.gson.Gson;

import java.util.Collections;

/**
 * ItemMoveCallback drives onRowMoved, onRowSelected and onRowClear through the
 * ItemTouchHelperContract interface.
 */
public class RDAddSuperSectionAdapter extends RecyclerView.Adapter<RDAddSuperSectionAdapter.SectionViewHolder> implements ItemMoveCallback.ItemTouchHelperContract {

    private Context mContext;
    /**
     * Public and shared: moves, name edits and deletes all change this menu's superSections list
     * in place, so anything else holding the same Menu sees them.
     */
    public Menu mMenu;
    public RDStore store;
    /**
     * Read only in onBindViewHolder, so a change shows only on rows that are bound again
     * afterwards.
     */
    public Boolean isEditing = false;
    /**
     * Set by a row's delete button and read by deleteItem; it is 0 until a delete button is
     * tapped.
     */
    private int deletePosition;

    /**
     * Asked to start a drag when a row's move handle is pressed.
     */
    private final StartDragListener mStartDragListener;

    public RDAddSuperSectionAdapter(Context mContext, Menu newMenu, StartDragListener dragListener, RDStore store) {
        this.mContext = mContext;
        this.mMenu = newMenu;
        this.store = store;
        mStartDragListener = dragListener;
    }

    @NonNull
    @Override
    public RDAddSuperSectionAdapter.SectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View mView = mInflater.inflate(R.layout.add_super_section_row, parent, false);
        return new SectionViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull RDAddSuperSectionAdapter.SectionViewHolder holder, final int position) {

        RDSuperSection item = mMenu.superSections.get(position);
        System.out.println("uploadCurrent name++=> " + item.superSectionName);
        // INVISIBLE keeps the space of the hidden controls in the row layout. In editing mode
        // addLabel replays the zoom_in animation on every bind, including rebinds while scrolling.
        if (isEditing == false) {
            holder.staff_move_view.setVisibility(View.INVISIBLE);
            holder.staff_move_image.setVisibility(View.INVISIBLE);
            holder.staff_delete_view.setVisibility(View.INVISIBLE);
            holder.staff_delete_button.setVisibility(View.INVISIBLE);
        }
        else {
            addLabel(holder.staff_move_view);
            addLabel(holder.staff_move_image);
            addLabel(holder.staff_delete_view);
            addLabel(holder.staff_delete_button);
        }

        // A new listener is set on each bind. The drag starts on ACTION_DOWN, without waiting for
        // a long press, and returning false lets the touch reach the view's other handlers.
        holder.staff_move_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    mStartDragListener.requestDrag(holder);
                }
                return false;
            }
        });

        // A null or empty name clears both fields, so a recycled row doesn't keep the previous
        // row's text. setText also fires the TextWatcher, which writes the text back into the
        // model, so a null name becomes "".
        if (item.superSectionName != null && item.superSectionName.length() > 0) {
            holder.super_section_name_edit_text.setText(item.superSectionName);
            holder.super_section_name_label.setText("Super Section");
        } else {
            holder.super_section_name_label.setText("");
            holder.super_section_name_edit_text.setText("");
        }

        // The flag picks one of two fixed texts; the field only displays it, because focusing it
        // opens the special offer screen.
        if (item.isVissibleOnlyOnOffer) {
            holder.visibility_edit_text.setText("Only On Offer");
        } else {
            holder.visibility_edit_text.setText("Vissible");
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so mMenu and its superSections must be non-null before
        // the RecyclerView asks for it.
        return mMenu.superSections.size();
    }

    /**
     * Callback for taps on a whole row, set through setOnItemClickListener.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener mListener;

    /**
     * Adjacent swaps shift the range by one place. Moving from 1 to 3 swaps (1,2), then (2,3): the
     * item at 1 ends at 3, and the items at 2 and 3 move up to 1 and 2. notifyItemMoved then
     * animates it as a single move.
     */
    @Override
    public void onRowMoved(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mMenu.superSections, i, i + 1);
            }
        } else {

            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mMenu.superSections, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);

        if (mContext instanceof RDAddSuperSectionActivity) {
            ((RDAddSuperSectionActivity) mContext).updateItems(mMenu);
        }
    }
    /**
     * The dragged row turns gray, and onRowClear sets it back to transparent when the drag ends.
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
     * Off by default; it gates both the delete alert and the updateItems call in deleteItem.
     */
    public boolean isSetUp = false;

    /**
     * Views are looked up and listeners installed once, in the constructor. The listeners read the
     * adapter position when the event fires, so they follow the row through moves and recycling.
     */
    public class SectionViewHolder extends  RecyclerView.ViewHolder  implements View.OnClickListener {

        View rowView;
        public TextView super_section_name_label, visibility_label;
        public EditText super_section_name_edit_text, visibility_edit_text;
        public Button select_image_button, staff_delete_button;
        private Button online_hours_button, section_button;
        public View staff_delete_view, staff_move_view, staff_move_image, select_image_button_backing;
        private View section_backing, online_hours_backing;
        public SectionViewHolder(@NonNull View itemView) {
            super(itemView);

            rowView = itemView;

            // A tap on the row itself goes to onClick below.
            this.itemView.setOnClickListener(this);

            visibility_label = itemView.findViewById(R.id.visibility_label);
            visibility_edit_text = itemView.findViewById(R.id.visibility_edit_text);

            staff_move_view = itemView.findViewById(R.id.staff_move_view);
            staff_move_image = itemView.findViewById(R.id.staff_move_image);

            staff_delete_view = itemView.findViewById(R.id.staff_delete_view);
            staff_delete_button = itemView.findViewById(R.id.staff_delete_button);
            staff_delete_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION occurs while the holder is being removed or is not bound, so
                    // there is no entry to delete.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    System.out.println("v getId =>>  " + v.getId()  + "position: " + position);
                    deletePosition = position;

                    // deletePosition is recorded on every tap, but the alert is only shown once
                    // the activity has set the adapter up.
                    if (isSetUp) {
                        if (mContext instanceof RDAddSuperSectionActivity) {
                            ((RDAddSuperSectionActivity) mContext).showDeleteAlert();
                        }
                    }
                }
            });

            super_section_name_edit_text = itemView.findViewById(R.id.super_section_name_edit_text);
            super_section_name_label = itemView.findViewById(R.id.super_section_name_label);
            super_section_name_edit_text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // This also runs when onBindViewHolder calls setText, writing back the same
                    // text. The focus check keeps those binds from calling markChanged, so only
                    // typing by the user marks the menu changed.
                    mMenu.superSections.get(getAdapterPosition()).superSectionName = editable.toString();
                    if (super_section_name_edit_text.hasFocus()) ((RDAddSuperSectionActivity) mContext).markChanged();
                    Log.d("DATA" + getAdapterPosition() + "0", editable.toString());
                }
            });

            section_button = itemView.findViewById(R.id.section_button);
            section_backing = itemView.findViewById(R.id.section_backing);
            section_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //ButtonSlightPop
                    Animation animScale = AnimationUtils.loadAnimation(mContext, R.anim.animation_slight_pop);
                    section_button.startAnimation(animScale);
                    section_backing.startAnimation(animScale);

                    // The menu is written through RDFileManager before RDAddSectionActivity
                    // starts, so name edits made in this screen have been passed to the writer
                    // before the next screen opens.
                    RDSuperSection currentSuperSection = mMenu.superSections.get(getAdapterPosition());

                    //show sections of superSection in RDAddSectionActivity
                    Intent intent = new Intent(mContext, RDAddSectionActivity.class);

                    //Create Gson object to save as a json string to be retrived in RDAddSectionActivity
                    Gson gson = new Gson();

                    RDFileManager.getInstance().writeStoreMenu(mMenu, mContext);

                    String currentStoreString = gson.toJson(store);

                    String currentSuperSectionString = gson.toJson(currentSuperSection);

                    intent.putExtra("store", currentStoreString);
                    intent.putExtra("superSection", currentSuperSectionString);

                    // getAbsoluteAdapterPosition is the row's position in the RecyclerView, sent
                    // as superSectionIndex along with the JSON copies of the store and the super
                    // section.
                    intent.putExtra("superSectionIndex", getAbsoluteAdapterPosition());

                    mContext.startActivity(intent);
                }
            });

            online_hours_button = itemView.findViewById(R.id.online_hours_button);
            online_hours_backing = itemView.findViewById(R.id.online_hours_backing);
            online_hours_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //ButtonSlightPop
                    Animation animScale = AnimationUtils.loadAnimation(mContext, R.anim.animation_slight_pop);
                    online_hours_button.startAnimation(animScale);
                    online_hours_backing.startAnimation(animScale);

                    RDSuperSection currentSuperSection = mMenu.superSections.get(getAdapterPosition());

                    //show trading hours for superSection in RDTradingHoursActivity
                    Intent intent = new Intent(mContext, RDTradingHoursActivity.class);

                    //Create Gson object to save as a json string to be retrived in RDTradingHoursActivity
                    Gson gson = new Gson();

                    // Only the super section's JSON is passed here; the store is not, and the menu
                    // is not written first.
                    intent.putExtra("superSection", gson.toJson(currentSuperSection));

                    mContext.startActivity(intent);
                }
            });

            // The field works as a button: gaining focus writes the menu and opens
            // RDSpecialOfferActivity with only the superSectionId.
            visibility_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        addLabel(visibility_label);

                        //Write current menu
                        RDFileManager.getInstance().writeStoreMenu(mMenu, mContext);

                        RDSuperSection currentSuperSection = mMenu.superSections.get(getAdapterPosition());

                        //show special offers for superSection in RDSpecialOfferActivity
                        Intent intent = new Intent(mContext, RDSpecialOfferActivity.class);

                        intent.putExtra("superSectionId", currentSuperSection.superSectionId);

                        mContext.startActivity(intent);
                    }
                    // Focus is cleared whether it was gained or lost, so the field never keeps it
                    // and the next tap can gain focus and open the screen again.
                    visibility_edit_text.clearFocus();
                }
            });

            select_image_button = itemView.findViewById(R.id.select_image_button);
            select_image_button_backing = itemView.findViewById(R.id.select_image_button_backing);
            select_image_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //ButtonSlightPop
                    Animation animScale = AnimationUtils.loadAnimation(mContext, R.anim.animation_slight_pop);
                    select_image_button.startAnimation(animScale);
                    select_image_button_backing.startAnimation(animScale);

                    // Picking a photo needs the hosting activity; with any other context the tap
                    // only plays the animation.
                    if (mContext instanceof RDAddSuperSectionActivity) {
                        int position = getAdapterPosition();

                        RDSuperSection currentSuperSection = mMenu.superSections.get(position);

                        ((RDAddSuperSectionActivity) mContext).onPickPhoto(false,currentSuperSection);
                    }
                }
            });

        }

        @Override
        public void onClick(View view) {

            // Nothing happens unless a listener was set through setOnItemClickListener and the row
            // still has a valid position.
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

    public EditText edit_text;

    /**
     * Counterpart of addLabel: starts zoom_out on the view, then makes it INVISIBLE at once.
     */
    public void removeLabel(View view) {
        Animation anim_remove_label = AnimationUtils.loadAnimation(mContext, R.anim.zoom_out);
        view.startAnimation(anim_remove_label);
        view.setVisibility(View.INVISIBLE);
    }

    /**
     * Plays zoom_in on the view and makes it VISIBLE; used for the editing controls and for
     * visibility_label.
     */
    public void addLabel(View view) {
        Animation anim_add_label = AnimationUtils.loadAnimation(mContext, R.anim.zoom_in);
        view.startAnimation(anim_add_label);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Removes the entry at the position recorded by the last delete tap, so call it only after
     * such a tap. If the list has since shrunk below that index, remove throws
     * IndexOutOfBoundsException.
     */
    public void deleteItem() {
        mMenu.superSections.remove(deletePosition);

        // A full refresh rebinds every row, so the positions after the removed one are read again.
        notifyDataSetChanged();

        if (isSetUp) {
            if (mContext instanceof RDAddSuperSectionActivity) {

                ((RDAddSuperSectionActivity) mContext).updateItems(mMenu);
            }
        }
    }
}
