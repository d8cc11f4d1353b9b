/*
 * Lists sections by name, one row per Section, for RDBannerSectionIdActivity. Each row's click
 * listener reads the section at the row's current adapter position. When the adapter's context is
 * an RDBannerSectionIdActivity, it passes that section to updateBannerSectionId, which saves and
 * closes the screen. The section list is the caller's own list object. Row positions therefore
 * match its order.
 */
package com.valtavia.e2me.EditMenu.Banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.Item.Item;
import com.valtavia.e2me.R;
import com.valtavia.e2me.Section.Section;
import com.valtavia.e2me.models.Variant;

import java.util.ArrayList;

public class RDBannerSectionIdAdapter extends RecyclerView.Adapter<RDBannerSectionIdAdapter.StaffViewHolder>{

    private Context mContext;
    private ArrayList<String> headings = new ArrayList<>();
    /**
     * The caller's list, assigned and not copied. Changing it without notifying the adapter leaves
     * the rows out of step.
     */
    public ArrayList<Section> _sections;
    private Item _item;
    private Variant _variant;
    private OnItemClickListener mListener;
    public String _type;
    public Boolean isEditing = false;
    /**
     * Adapter position of the most recently tapped row.
     */
    public int selectedPosition;
    private boolean isChanged;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Holds a row's heading view; the CheckBox field is not looked up in the constructor.
     */
    public class StaffViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView heading;
        public CheckBox multiSelected;

        public StaffViewHolder(View itemView) {
            super(itemView);
            heading = itemView.findViewById(R.id.heading);
            // This listener is set on the whole row view and runs on every tap, whether or not
            // mListener has been set.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the row's position in the data as it is now, not
                    // the position captured when the row was bound.
                    selectedPosition = getAdapterPosition();
                    Section section = _sections.get(selectedPosition);
                    isChanged = true;
                    // The section is passed on only when the adapter was built with an
                    // RDBannerSectionIdActivity as its context. With any other context, a tap just
                    // records selectedPosition and isChanged.
                    if(mContext instanceof RDBannerSectionIdActivity){
                        ((RDBannerSectionIdActivity) mContext).updateBannerSectionId(section);
                    }
                }
            });
        }

        @Override
        public void onClick(View v) {
            if(mListener!=null){
                selectedPosition = getAdapterPosition();
                Section section = _sections.get(selectedPosition);
                isChanged = true;
                if(mContext instanceof RDBannerSectionIdActivity){
                    ((RDBannerSectionIdActivity) mContext).updateBannerSectionId(section);
                }
            }
        }
    }
    /**
     * Stores the listener, which is read only as the null check in the holder's onClick.
     */
    public void setOnItemClickListener(RDBannerSectionIdAdapter.OnItemClickListener listener){
        mListener = listener;
    }

    public RDBannerSectionIdAdapter(Context context, ArrayList<Section> sections) {
        mContext = context;
        _sections = sections;
    }



    @Override
    public RDBannerSectionIdAdapter.StaffViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached (false), because
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.banner_section_id_row, parent, false);
        return new RDBannerSectionIdAdapter.StaffViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RDBannerSectionIdAdapter.StaffViewHolder holder, final int position) {

        // Only the heading text is bound, from sectionName at the same index used for clicks.
        Section section = _sections.get(position);
        holder.heading.setText(section.sectionName);
    }


    @Override
    public int getItemCount() {
        return _sections.size();
    }
}
