/*
 * Lets a RecyclerView's rows be reordered by vertical drag and reports each step to an
 * ItemTouchHelperContract. Long-press drag and swipe are both off, so a drag starts only when
 * ItemTouchHelper.startDrag is called for a holder. Selection and release are passed on only for
 * RDStaffAdapter.StaffViewHolder rows; other holders can still move but get no select or clear
 * callback.
 */
package com.valtavia.e2me.Item;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.BackOffice.RDStaffAdapter;

public class ItemMoveCallback extends ItemTouchHelper.Callback {

    public boolean isMovable;

    private final ItemTouchHelperContract mAdapter;

    public ItemMoveCallback(ItemTouchHelperContract adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Swipe directions are 0, which matches isItemViewSwipeEnabled returning false.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }


    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // The positions are the holders' current adapter positions. Returning true tells
        // ItemTouchHelper the move was applied, so onRowMoved must reorder the data and notify the
        // adapter.
        mAdapter.onRowMoved(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any non-idle state here is a drag, since swiping is disabled.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof RDStaffAdapter.StaffViewHolder) {
                RDStaffAdapter.StaffViewHolder myViewHolder = (RDStaffAdapter.StaffViewHolder) viewHolder;
                mAdapter.onRowSelected(myViewHolder);
            }
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        // This pairs with onRowSelected: each StaffViewHolder selected above gets onRowClear here
        // once the drag ends and the view settles.
        if (viewHolder instanceof RDStaffAdapter.StaffViewHolder) {
            RDStaffAdapter.StaffViewHolder myViewHolder = (RDStaffAdapter.StaffViewHolder) viewHolder;
            mAdapter.onRowClear(myViewHolder);
        }
    }

    public interface ItemTouchHelperContract {
        void onRowMoved(int fromPosition, int toPosition);
        void onRowSelected(RDStaffAdapter.StaffViewHolder myViewHolder);
        void onRowClear(RDStaffAdapter.StaffViewHolder myViewHolder);
    }
}
