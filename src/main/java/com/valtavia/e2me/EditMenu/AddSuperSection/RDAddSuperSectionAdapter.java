/*
 * Shows each super section of a Menu as an editable row with a name box, a visibility switch and
 * an image button, plus a drag handle and delete button that appear in edit mode. Row listeners
 * read and write mMenu.superSections through the holder's current adapter position, so the host
 * activity's Menu reflects every edit. Deletes and drag moves send the whole menu back through
 * RDAddSuperSectionActivity.updateItems when the context is that activity. A drag starts when the
 * handle gets ACTION_DOWN and calls StartDragListener. ItemMoveCallback then reports the move
 * through onRowMoved.
 */
package com.valtavia.e2me.EditMenu.AddSuperSection;

import android.content.Context;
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
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.BackOffice.RDStaffAdapter;
import com.valtavia.e2me.Item.ItemMoveCallback;
import com.valtavia.e2me.R;
import com.valtavia.e2me.StartDragListener;
import com.valtavia.e2me.Stores.RDStore;
import com.valtavia.e2me.SuperSection.RDSuperSection;
import com.valtavia.e2me.models.Menu;

import java.util.Collections;

/**
 * Implements the ItemMoveCallback contract, so the touch helper reorders rows here and highlights
 * the row being dragged.
 */
public class RDAddSuperSectionAdapter extends RecyclerView.Adapter<RDAddSuperSectionAdapter.SectionViewHolder> implements ItemMoveCallback.ItemTouchHelperContract {

    private OnItemClickListener mListener;
    private Context mContext;

    private final StartDragListener  mStartDragListener;


    //Model
    public Menu mMenu;
    /**
     * Read only in onBindViewHolder, so after flipping it the host must rebind, for example with
     * notifyDataSetChanged, before handles show or hide.
     */
    public Boolean isEditing = false;
    /**
     * Until this is true, a delete changes the list but does not push the menu to the activity.
     */
    public boolean isSetUp = false;
    public RDStore store;

    public EditText edit_text;



    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        mListener = listener;
    }


    /**
     * Listeners are attached once, when the holder is created. Each one looks up its item by
     * adapter position when the event fires, so a recycled row always acts on the item it
     * currently shows.
     */
    public class SectionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public View rowView;

        public View staff_move_view;
        public View staff_move_image;
        public View staff_delete_view;
        public Button staff_delete_button;

        public EditText super_section_name_edit_text;
        public TextView super_section_name_label;

        public Button select_image_button;
        public View select_image_button_backing;

        public Switch not_vissible_switch;
        public TextView not_vissible_label;

        public SectionViewHolder(View itemView) {
            super(itemView);
            rowView = itemView;
            itemView.setOnClickListener(this);



            staff_move_view =  itemView.findViewById(R.id.staff_move_view);
            staff_move_image = itemView.findViewById(R.id.staff_move_image);

            staff_delete_view = itemView.findViewById(R.id.staff_delete_view);
            staff_delete_button = itemView.findViewById(R.id.staff_delete_button);
            staff_delete_button.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v){
                        int position = getAdapterPosition();
                        // NO_POSITION means the holder is being removed or is not bound, so there
                        // is no item to delete.
                        if (position == RecyclerView.NO_POSITION) return;
                        System.out.println("v getId =>>  "+ v.getId()+"position: "+position);
                        // Every later row's position shifts by one after a removal, so the whole
                        // list is rebound instead of just one row.
                        mMenu.superSections.remove(position);
                        notifyDataSetChanged();
                        if (isSetUp) {
                            if (mContext instanceof RDAddSuperSectionActivity) {
                                ((RDAddSuperSectionActivity) mContext).updateItems(mMenu);
                            }
                        }
                    }
                }
            );

            super_section_name_edit_text = itemView.findViewById(R.id.super_section_name_edit_text);
            super_section_name_label = itemView.findViewById(R.id.super_section_name_label);
            super_section_name_edit_text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // This also fires when onBindViewHolder calls setText, which just writes the
                    // same name back. The hasFocus check on the next line keeps those programmatic
                    // updates from marking the screen as changed.
                    mMenu.superSections.get(getAdapterPosition()).superSectionName = s.toString();
                    if (super_section_name_edit_text.hasFocus()) ((RDAddSuperSectionActivity) mContext).markChanged();
                    Log.d("DATA"+getAdapterPosition()+"0", s.toString());
                }
            });

            not_vissible_label = itemView.findViewById(R.id.visibility_label);
            not_vissible_switch = itemView.findViewById(R.id.not_vissible_switch);

            select_image_button = itemView.findViewById(R.id.select_image_button);
            select_image_button_backing = itemView.findViewById(R.id.select_image_button_backing);
            select_image_button.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    // The same pop animation plays on the button and its backing view so that both
                    // move together.
                    Animation myAnim = AnimationUtils.loadAnimation(mContext, R.anim.animation_slight_pop);
                    select_image_button.startAnimation(myAnim);
                    select_image_button_backing.startAnimation(myAnim);
                    if (mContext instanceof RDAddSuperSectionActivity) {
                        int position = getAdapterPosition();
                        // The activity gets the model object itself plus false as its first
                        // argument, so whatever it does with the picked photo applies to this
                        // super section.
                        RDSuperSection mSuperSection = mMenu.superSections.get(position);
                        ((RDAddSuperSectionActivity) mContext).onPickPhoto(false, mSuperSection);
                    }
                    }
                }
            );

        }

        @Override
        public void onClick(View v) {
            // Row taps are passed on only if a listener is set and the holder still has a valid
            // position.
            if (mListener != null){
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION){
                    mListener.onItemClick(position);
                }
            }
        }
    }

    public RDAddSuperSectionAdapter(Context context, Menu  menu, StartDragListener startDragListener, RDStore store) {

        mContext = context;
        mMenu = menu;
        this.store = store;
        mStartDragListener = startDragListener;
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.add_super_section_row, parent, false);
        return new SectionViewHolder(v);

    }

    @Override
    public void onBindViewHolder(final SectionViewHolder holder, int position) {

        RDSuperSection mSuperSection = mMenu.superSections.get(position);

        System.out.println("uploadCurrent name++=> "+mSuperSection.superSectionName);

        // Set Move button
        if (!isEditing) {
            // Outside edit mode the four controls are hidden with no animation. In edit mode every
            // bind replays zoom_in, so each full refresh animates them again.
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

        // The listener is set again on every bind. Touching the handle starts a drag at once, with
        // no long press. Returning false leaves the touch unconsumed.
        holder.staff_move_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        mStartDragListener.requestDrag(holder);
                    }
                return false;
            }
        });

        // A null or empty name clears both the label and the text, so a recycled row does not keep
        // the previous item's name.
        if (mSuperSection.superSectionName != null && mSuperSection.superSectionName.length() > 0) {
            //Super section name
            holder.super_section_name_edit_text.setText(mSuperSection.superSectionName);
            holder.super_section_name_label.setText("Super Section");
        } else {
            holder.super_section_name_label.setText("");
            holder.super_section_name_edit_text.setText("");
        }

        // Not Vissble

        if (!mSuperSection.notVissible) {
            holder.not_vissible_label.setText("Vissible");
            holder.not_vissible_switch.setChecked(true);
        } else {
            holder.not_vissible_label.setText("Not Vissible");
            holder.not_vissible_switch.setChecked(false);
        }

    }

    @Override
    public int getItemCount() {
        return mMenu.superSections.size();
    }

    @Override
    public void onRowMoved(int fromPosition, int toPosition) {
        // The item moves one swap at a time so that the items between shift by one. For example,
        // moving 0 to 2 in [A,B,C] gives [B,A,C] after swap(0,1), then [B,C,A] after swap(1,2).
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

        // Unlike a delete, a move always sends the menu to the activity, whether or not isSetUp is
        // true.
        if (mContext instanceof RDAddSuperSectionActivity) {
            ((RDAddSuperSectionActivity) mContext).updateItems(mMenu);
        }

    }

    @Override
    public void onRowSelected(RDStaffAdapter.StaffViewHolder myViewHolder) {
        // The row being dragged turns gray, and onRowClear sets it back to transparent when it is
        // released.
        myViewHolder.rowView.setBackgroundColor(Color.GRAY);
    }

    @Override
    public void onRowClear(RDStaffAdapter.StaffViewHolder myViewHolder) {
        myViewHolder.rowView.setBackgroundColor(Color.TRANSPARENT);
    }

    public void removeLabel(View view) {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.zoom_out);
        view.startAnimation(animation);
        // The view is set invisible right away, just after the zoom_out animation starts on it.
        view.setVisibility(View.INVISIBLE);
    }

    public void addLabel(View view) {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.zoom_in);
        view.startAnimation(animation);
        view.setVisibility(View.VISIBLE);
    }


}
