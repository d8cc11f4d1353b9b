/*
 * Reports long presses on RecyclerView items to a ClickListener, with the pressed view and its
 * adapter position. It does this by feeding touches through a GestureDetector without ever
 * claiming them from the RecyclerView.
 */
package com.valtavia.e2me.Item;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    private ClickListener clicklistener;
    private GestureDetector gestureDetector;
    public interface ClickListener {
        void onLongClick(View view, int position);
    }

    public RecyclerTouchListener(Context context, final RecyclerView recycleView, final ClickListener clicklistener){
        this.clicklistener = clicklistener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true marks the tap as handled by the detector; no click is reported,
                // only long presses.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recycleView.findChildViewUnder(e.getX(), e.getY());
                if(child!=null && clicklistener!=null){
                    // The position can be RecyclerView.NO_POSITION when the child has no current
                    // adapter position, so the receiver has to allow for it.
                    clicklistener.onLongClick(child,recycleView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        // Touches over empty space, or with no listener set, are not fed to the detector. False is
        // always returned, so scrolling and the items' own touch handling carry on.
        View child = rv.findChildViewUnder(e.getX(),e.getY());
        if(child!=null && clicklistener!=null){
            gestureDetector.onTouchEvent(e);
        }
        return false;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

    }
}
