// Stand-in for BlurView (eightbitlab.com.blurview): RenderScriptBlur, a blur algorithm the stand-in view doesn't run.
package eightbitlab.com.blurview;

import android.content.Context;

public class RenderScriptBlur {
    public RenderScriptBlur(Context context) {
    }
}
