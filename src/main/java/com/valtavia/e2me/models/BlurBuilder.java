/*
 * Produces a blurred, downscaled bitmap of a view or an existing image using RenderScript's
 * intrinsic Gaussian blur. The view path first draws the view into a fixed 300 by 180 bitmap, then
 * shrinks it to 40 percent before blurring.
 */
package com.valtavia.e2me.models;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;

public class BlurBuilder {
    private static final float BITMAP_SCALE = 0.4f;
    private static final float BLUR_RADIUS = 7.5f;

    public static Bitmap blur(View v) {
        return blur(v.getContext(), getScreenshot(v));
    }

    public static Bitmap blur(Context ctx, Bitmap image) {
        int width = Math.round(image.getWidth() * BITMAP_SCALE);
        int height = Math.round(image.getHeight() * BITMAP_SCALE);

        // Blurring a smaller bitmap costs less work: a 300 by 180 capture becomes 120 by 72, and
        // the result stays at that reduced size.
        Bitmap inputBitmap = Bitmap.createScaledBitmap(image, width, height, false);
        // The output starts as a copy with the same size and config, which the blur then
        // overwrites through tmpOut.
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

        RenderScript rs = RenderScript.create(ctx);
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);
        // ScriptIntrinsicBlur accepts radii above 0 and up to 25, so 7.5 is within range.
        theIntrinsic.setRadius(BLUR_RADIUS);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(outputBitmap);
        // A new RenderScript context is created on every call, so each object is released once the
        // pixels are copied back.
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        rs.destroy();

        return outputBitmap;
    }

    private static Bitmap getScreenshot(View v) {
        // Any part of the view beyond 300 by 180 pixels from its top-left is cut off, and a
        // smaller view leaves the rest transparent.
        Bitmap b = Bitmap.createBitmap(300, 180, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        return b;
    }
}
