/*
 * One-method callback that receives the RecyclerView.ViewHolder for which a drag is requested.
 */
package com.valtavia.e2me;

import androidx.recyclerview.widget.RecyclerView;

public interface StartDragListener {
    void requestDrag (RecyclerView.ViewHolder viewHolder);
}
