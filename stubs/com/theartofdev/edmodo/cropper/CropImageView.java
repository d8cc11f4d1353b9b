// Stand-in for the edmodo android-image-cropper (CropImageView): a plain layout; crops run in canhub's activity.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CropImageView extends FrameLayout {
    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public enum Guidelines { ON }

    public enum CropShape { RECTANGLE, OVAL }
}
