/*
 * Binds one staff list of a store to rows that show each user's name and email, with move and
 * delete controls visible only in edit mode. The list is taken from the store by type and kept as
 * the same object, so swaps and removals here change the store's data directly. Drags start from a
 * row's move handle through StartDragListener. Moves and deletes are reported to RDStaffActivity
 * through its update methods when the context is that activity.
 */
package com.valtavia.e2me.BackOffice;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.Item.ItemMoveCallback;
import com.valtavia.e2me.R;
import com.valtavia.e2me.StartDragListener;
import com.valtavia.e2me.Stores.RDStore;
import com.valtavia.e2me.models.RDUser;

import java.util.ArrayList;
import java.util.Collections;

public class RDStaffAdapter extends RecyclerView.Adapter<RDStaffAdapter.StaffViewHolder> implements ItemMoveCallback.ItemTouchHelperContract {
    /**
     * Shared with store.details for the chosen type; the activity's receivers reassign it after
     * additions.
     */
    public ArrayList<RDUser> mUploads;
    /**
     * Read on every bind; the activity's edit button sets it before rebinding all rows.
     */
    public Boolean isEditing = false;

    private Context mContext;
    private OnItemClickListener mListener;
    private final StartDragListener mStartDragListener;

    /**
     * The role string from the intent. Moves and deletes are reported back only for "Owners",
     * "Managers" or "Cashiers".
     */
    public String _type;

    public RDStore store;

    public RDStaffAdapter(Context context, RDStore store, String type, StartDragListener startDragListener) {
        mContext = context;
        _type = type;
        // Any type other than "Owners" or "Managers" selects cashiers.
        if (type.equals("Owners")) {
            mUploads = store.details.owners;

        } else if (type.equals("Managers")) {
            mUploads = store.details.managers;
        } else {

            mUploads = store.details.cashiers;
        }
        mStartDragListener = startDragListener;
    }

    @Override
    public StaffViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.staff_item, parent, false);
        return new StaffViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final StaffViewHolder holder, int position) {

        RDUser uploadCurrent = mUploads.get(position);
        System.out.println("uploadCurrent name++=> " + uploadCurrent.firstName + " " + uploadCurrent.surName);
        holder.name.setText(uploadCurrent.firstName + " " + uploadCurrent.surName);
        holder.email.setText(uploadCurrent.email);

        // Visibility is reapplied with its zoom animation on every bind, so each rebind replays
        // the animation on all visible rows.
        if (!isEditing) {
            removeLabel(holder.staff_move_view);
            removeLabel(holder.staff_move_image);
            removeLabel(holder.staff_delete_view);

            removeLabel(holder.staff_delete_button);
        } else {
            addLabel(holder.staff_move_view);
            addLabel(holder.staff_move_image);
            addLabel(holder.staff_delete_view);

            addLabel(holder.staff_delete_button);
        }

        // Touching the handle starts a drag at once, without a long press; returning false leaves
        // the event unconsumed.
        holder.staff_move_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mStartDragListener.requestDrag(holder);
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mUploads.size();
    }

    @Override
    public void onRowMoved(int fromPosition, int toPosition) {
        // The moved entry is carried by adjacent swaps so the entries between shift by one. Moving
        // from 0 to 2 in [A,B,C] swaps 0 and 1 to give [B,A,C], then 1 and 2 to give [B,C,A].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mUploads, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mUploads, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);

        // Hands the list back so the activity marks the store changed; an unrecognised type
        // reports nothing.
        if (mContext instanceof RDStaffActivity) {
            if (_type.equals("Owners")) {
                ((RDStaffActivity) mContext).updateOwners(mUploads);
            } else if (_type.equals("Managers")) {
                ((RDStaffActivity) mContext).updateManagers(mUploads);
            } else if (_type.equals("Cashiers")) {
                ((RDStaffActivity) mContext).updateCashiers(mUploads);
            }
        }
        
    }

    @Override
    public void onRowSelected(StaffViewHolder staffViewHolder) {
        // Gray marks the row being dragged; onRowClear restores transparency when it is dropped.
        staffViewHolder.rowView.setBackgroundColor(Color.GRAY);
    }

    @Override
    public void onRowClear(StaffViewHolder staffViewHolder) {

        staffViewHolder.rowView.setBackgroundColor(Color.TRANSPARENT);

    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }


    public class StaffViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView name;
        public TextView email;
        public Button staff_delete_button;
        public View staff_delete_view;
        public View rowView;
        public View staff_move_image;
        public View staff_move_view;


        public StaffViewHolder(View itemView) {
            super(itemView);

            rowView = itemView;

            name = itemView.findViewById(R.id.name);
            email = itemView.findViewById(R.id.email);

            staff_delete_view = itemView.findViewById(R.id.staff_delete_view);
            staff_delete_button = itemView.findViewById(R.id.staff_delete_button);
            staff_delete_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // NO_POSITION means the row is no longer tied to adapter data, so nothing is
                    // deleted.
                    final int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }

                    System.out.println("v getId =>>  "+v.getId() + "position: "+ position);

                            // The store key is removed from the user first, because the user is
                            // fetched from the list by position before the entry is removed.
                            RDUser.removeStoreKeyFromUsers(mUploads.get(position), mContext);
                            mUploads.remove(position);
                            // Rebinds every row after the removal.
                            notifyDataSetChanged();

                            if (mContext instanceof RDStaffActivity) {
                                if (_type.equals("Owners")) {
                                    ((RDStaffActivity) mContext).updateOwners(mUploads);
                                } else if (_type.equals("Managers")) {
                                    ((RDStaffActivity) mContext).updateManagers(mUploads);
                                } else if (_type.equals("Cashiers")) {
                                    ((RDStaffActivity) mContext).updateCashiers(mUploads);
                                }
                            }

                    }
            });
            staff_move_view = itemView.findViewById(R.id.staff_move_view);
            staff_move_image = itemView.findViewById(R.id.staff_move_image);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Forwards taps only when a listener is set and the row still has an adapter position.
            if(mListener != null) {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    mListener.onItemClick(position);
                }
            }
        }
    }

    /**
     * INVISIBLE hides the view but keeps its space, so the row layout does not shift when edit
     * mode toggles.
     */
    public void removeLabel(View v) {
        Animation myAnim = AnimationUtils.loadAnimation(mContext, R.anim.zoom_out);
        v.startAnimation(myAnim);
        v.setVisibility(View.INVISIBLE);
    }

    public void addLabel(View v) {
        Animation myAnim = AnimationUtils.loadAnimation(mContext, R.anim.zoom_in);
        v.startAnimation(myAnim);
        v.setVisibility(View.VISIBLE);
    }
}
