/*
 * Binds each decline reason to a row with a radio button and keeps one radio marked as the choice.
 * prevRadioButton remembers the marked radio; selectButtons clears it before marking the tapped
 * row, and the first row bound starts marked. A click on a row or on its button calls
 * AlertDeclineActivity.updateDeclineReason with the bound position when the context is that
 * activity, then moves the mark. OnItemClickListener offers a position callback through the
 * holder's own click handler.
 */
package com.valtavia.e2me.Alerts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.R;

import java.util.List;

public class AlertDeclineAdapter extends RecyclerView.Adapter<AlertDeclineAdapter.SectionViewHolder> {
    private Context mContext;
    private List<String> mUploads;
    private OnItemClickListener mListener;
    /**
     * The radio currently marked; it is unchecked before another one is marked, which is what
     * keeps the choice single across rows.
     */
    private RadioButton prevRadioButton;
    /**
     * Starts false; the first bind flips it to true, so only the first row bound (position 0 on
     * the first layout) gets the initial mark, matching the activity's default reason.
     */
    private boolean firstRun;


    public AlertDeclineAdapter(Context context, List<String> uploads) {
        mContext = context;
        mUploads = uploads;
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.alert_decline_row, parent, false);
        return new SectionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final SectionViewHolder holder, final int position) {
        String uploadCurrent = mUploads.get(position);
        holder.list_item_text_view.setText(uploadCurrent);
        // Each reason shows on a single line.
        holder.list_item_text_view.setMaxLines(1);
        if(!firstRun){
            firstRun = true;
            if(prevRadioButton != null) {
                prevRadioButton.setSelected(false);
                prevRadioButton.setChecked(false);
            }
                holder.radio.setSelected(true);
            holder.radio.setChecked(true);

            prevRadioButton = holder.radio;
        }


        // btn_action moves the radio mark and, like a row tap, changes the activity's decline
        // reason.
        holder.btn_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound, not looked up again at
                // click time.
                if(mContext instanceof AlertDeclineActivity){
                    ((AlertDeclineActivity) mContext).updateDeclineReason(position);
                }
                selectButtons(holder.itemView);
            }
        });

        // This replaces the listener the holder set in its constructor, so once bound a row tap
        // runs this code instead of reaching mListener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(mContext instanceof AlertDeclineActivity){
                    ((AlertDeclineActivity) mContext).updateDeclineReason(position);
                }
                selectButtons(v);
            }
        });
    }

    /**
     * v must be the row's root view so that findViewById can reach its radio. Example: with row 0
     * marked, tapping row 2 unchecks row 0, marks row 2 and stores it in prevRadioButton; tapping
     * row 2 again clears it first and then marks it again, so it stays checked.
     */
    public void selectButtons(View v){
        if(prevRadioButton != null) {
            prevRadioButton.setSelected(false);
            prevRadioButton.setChecked(false);
        }
        RadioButton curr = v.findViewById(R.id.radio);
        // performClick checks a RadioButton that is not yet checked and never unchecks it; it
        // leaves the selected state alone, which the test below reads.
        curr.performClick();
        // Because prevRadioButton was just deselected, this is true only for a radio that is
        // selected but not tracked, which is then cleared instead of marked.
        if(curr.isSelected()){
            curr.setSelected(false);
            curr.setChecked(false);
        }else{
            curr.setSelected(true);
            curr.setChecked(true);
            prevRadioButton = curr;
        }
    }

    @Override
    public int getItemCount() {
        // mUploads must not be null; an empty list shows no rows.
        return mUploads.size();
    }

    public class SectionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView list_item_text_view;
        public RadioButton radio;
        public Button btn_action;
        public SectionViewHolder(View itemView) {
            super(itemView);
            // each data item is just a string in this case
            radio = itemView.findViewById(R.id.radio);

            list_item_text_view = itemView.findViewById(R.id.list_item_text_view);
            // The row's action button is looked up under the id rad.
            btn_action= itemView.findViewById(R.id.rad);

            itemView.setOnClickListener(this);

        }

        /**
         * Forwards the holder's current adapter position; getAdapterPosition returns NO_POSITION
         * while the item is removed or a layout is pending, and such clicks are dropped.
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

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
