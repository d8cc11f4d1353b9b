// Stand-in for BlurView (eightbitlab.com.blurview): a FrameLayout that doesn't blur; setupWith returns it to chain.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The root is ignored, so nothing behind the view is captured or blurred.
     */
    public BlurView setupWith(View rootView) {
        return this;
    }

    public BlurView setFrameClearDrawable(Drawable frameClearDrawable) {
        return this;
    }

    public BlurView setBlurAlgorithm(RenderScriptBlur algorithm) {
        return this;
    }

    public BlurView setBlurRadius(float radius) {
        return this;
    }

    public BlurView setBlurAutoUpdate(boolean enabled) {
        return this;
    }

    public BlurView setHasFixedTransformationMatrix(boolean hasFixedTransformationMatrix) {
        return this;
    }
}
