/*
 * Makes a blurred copy of a bitmap with RenderScript's built-in blur. It works on a copy shrunk to
 * 40% and returns it at that reduced size.
 */
package com.valtavia.e2me.models;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class RDBlurBuilder {

    /**
     * For example, 1000 by 500 becomes 400 by 200. A 1-pixel side rounds to 0, which
     * createScaledBitmap rejects.
     */
    private static final float BITMAP_SCALE = 0.4f;
    /**
     * ScriptIntrinsicBlur accepts radii above 0 up to 25.
     */
    private static final float BLUR_RADIUS = 7.5f;

    public static Bitmap blur(Context context, Bitmap image) {
        int width = Math.round(image.getWidth() * BITMAP_SCALE);
        int height = Math.round(image.getHeight() * BITMAP_SCALE);

        Bitmap inputBitmap = Bitmap.createScaledBitmap(image, width, height, false);
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

        RenderScript renderScript = RenderScript.create(context);
        // U8_4 means four bytes per pixel, the layout of ARGB_8888 bitmaps.
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        Allocation tmpIn = Allocation.createFromBitmap(renderScript, inputBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(renderScript, outputBitmap);

        theIntrinsic.setRadius(BLUR_RADIUS);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(outputBitmap);

        // The allocations, script and per-call RenderScript context hold native resources and are
        // released here; only outputBitmap is kept.
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        renderScript.destroy();

        return outputBitmap;
    }
}
