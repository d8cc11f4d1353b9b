/*
 * Turns touch events on a view into swipe callbacks. onTouch feeds each event to a
 * GestureDetector, and its listener sorts every fling by its dominant axis and calls one of four
 * hooks. The hooks are empty, so a subclass overrides the ones it needs.
 */
package com.valtavia.e2me.Item;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class OnSwipeTouchListener implements View.OnTouchListener {

    private final GestureDetector gestureDetector;

    public OnSwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Empty hooks to override. A swipe is still reported as handled even if no hook is overridden.
     */
    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }

    public void onSwipeTop() {
    }

    public void onSwipeBottom() {
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Both limits must be passed on the dominant axis: over 100 px of travel and over 100 px
         * per second.
         */
        private static final int SWIPE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;

        /**
         * Returning true here makes the detector keep the gesture, so the later fling reaches
         * onFling.
         */
        @Override
        public boolean onDown(MotionEvent e) {


            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // The larger distance decides the axis, and a tie counts as vertical. For example,
                // a 150 px right move with 40 px of drift at 300 px/s calls onSwipeRight.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    // horizontal swipe detected
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        // right swipe detected
                        if (diffX > 0) {
                            onSwipeRight();
                        }
                        // left swipe detected
                        else {
                            onSwipeLeft();
                        }
                        result = true;
                    }
                } else if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    // vertical swipe detected
                    if (diffY > 0) {
                        // downward swipe detected
                        onSwipeBottom();
                    } else {
                        // upward swipe detected
                        onSwipeTop();
                    }
                    result = true;
                }
            } catch (Exception exception) {
                // Any exception is printed and the fling is reported as not handled.
                exception.printStackTrace();
            }
            return result;
        }

    }

}
