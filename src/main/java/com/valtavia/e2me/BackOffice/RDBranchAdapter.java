/*
 * Lists the branch names from the saved user's keys, drawing the branch that matches the user's
 * current storeKey in white and all others in gray. The user is read from RDFileManager at
 * construction, and its keys list is the row data. Taps are passed to one optional listener by
 * adapter position.
 */
package com.valtavia.e2me.BackOffice;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.R;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.models.RDBranchKey;
import com.valtavia.e2me.models.RDUser;

import java.util.ArrayList;

public class RDBranchAdapter extends RecyclerView.Adapter<RDBranchAdapter.StaffViewHolder> {
    private Context mContext;
    public ArrayList<RDBranchKey> mUploads;
    private RDBranchAdapter.OnItemClickListener mListener;
    public RDUser user;

    public RDBranchAdapter(Context context) {
        mContext = context;
        RDFileManager fileManager = RDFileManager.getInstance();
        // The user is read once here. A branch switch made later shows only in an adapter built
        // after the saved user has changed.
        user = fileManager.readUser(mContext);
        // The user's keys list is the row data itself, so its order decides which position maps to
        // which branch.
        mUploads = user.keys;
    }

    @Override
    public RDBranchAdapter.StaffViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.branch_item, parent, false);
        return new RDBranchAdapter.StaffViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RDBranchAdapter.StaffViewHolder holder, int position) {
        RDBranchKey uploadCurrent = mUploads.get(position);
        System.out.println("uploadCurrent name++=> " + user.firstName + " " + user.surName);

        holder.name.setText(uploadCurrent.branchName);
        // Highlight the branch the user is currently on
        if (uploadCurrent.branchKey.equals(user.storeKey)){
            holder.name.setTextColor(Color.WHITE);
        } else {
            holder.name.setTextColor(Color.GRAY);
        }
    }

    @Override
    public int getItemCount() {
        return mUploads.size();
    }


    public class StaffViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View staff_delete_view,staff_move_view,staff_move_image;
        public TextView name,email;
        public View rowView;
        public Button staff_delete_button;
        public StaffViewHolder(View itemView) {
            super(itemView);
            rowView = itemView;
            name = itemView.findViewById(R.id.name);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps without a listener, or while the position is NO_POSITION, are ignored.
            if (mListener != null) {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    mListener.onItemClick(position);
                }
            }

        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(RDBranchAdapter.OnItemClickListener listener) {
        mListener = listener;
    }
}
