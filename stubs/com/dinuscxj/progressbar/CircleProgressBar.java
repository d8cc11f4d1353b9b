// Stand-in for com.dinuscxj:circleprogressbar (CircleProgressBar): Android's own ProgressBar.
package com.dinuscxj.progressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Draws as Android's plain ProgressBar and ignores the library's own circle drawing and custom
 * attributes.
 */
public class CircleProgressBar extends ProgressBar {
    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
