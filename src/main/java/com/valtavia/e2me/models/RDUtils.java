/*
 * Static helpers for screen and text measurement, view screenshots, emulator detection from a
 * model string, and route distances. The two text height methods measure a TextView against a
 * width taken from the default display. They then multiply the resulting line count by a line
 * height. The helpers share no state.
 */
package com.valtavia.e2me.models;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.location.Location;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.valtavia.e2me.ConfigManager;
import com.valtavia.e2me.Map.RDLatLong;

import java.util.ArrayList;

public class RDUtils {



    /**
     * Converts dp to pixels using the display density and truncates, e.g. 10 dp at density 2.75
     * gives 27.
     */
    public static int convDpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }


    /**
     * Returns the width in pixels of the text's tight bounding box, at the given text size in
     * pixels with the default typeface.
     */
    public static int getTextWidth(String string, int font) {
        Paint paint = new Paint();
        Rect bounds = new Rect();
        paint.setTypeface(Typeface.DEFAULT);
        paint.setTextSize(font);
        paint.getTextBounds(string, 0, string.length(), bounds);
       int height = bounds.height();
        return bounds.width();
    }

    /**
     * Lays the view out at the full display size and returns a bitmap made from its drawing cache,
     * then switches caching off again. The layout call also resizes v itself until its next layout
     * pass.
     */
    public static Bitmap takescreenshot(View v) {
        Display display = ((WindowManager) v.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

            v.layout(0, 0, width, height);


        v.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache(true));
        v.setDrawingCacheEnabled(false);

        return bitmap;
    }

    /**
     * Measures tv against at most the display width, or half of it when longText is set. It
     * returns the line count times the view's own line height, e.g. 3 lines at 48 px gives 144.
     * The height spec is UNSPECIFIED, so its size value does not limit the measurement.
     */
    public static int getTextViewHeight(TextView tv, boolean longText){


        Display display = ((WindowManager) tv.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        double widthFactor = 1;
        if (longText == true) {
            widthFactor = 0.5;
        }

        Point size = new Point();
        display.getSize(size);
        int width = (int) (size.x * widthFactor);

        tv.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(12, View.MeasureSpec.UNSPECIFIED));

        int heights = (tv.getLineCount() * tv.getLineHeight());



        System.out.println("heieght: "+ heights+" "+ tv.getMeasuredHeight() + " line count: "+tv.getLineCount()+" text: "+tv.getText() + " deviceWidth "+ width);
        return heights;
    }






    /**
     * Like getTextViewHeight, but it first subtracts a margin of 46 dp, or 42 dp for long text,
     * from the width. It then multiplies the line count by the caller's lineHeight rather than the
     * view's. For example, a 1080 px display at density 3 with longText gives 540 - 126 = 414 px
     * to wrap into.
     */
    public static int getTextHeight(TextView tv, boolean longText, int lineHeight, Context context){


        Display display = ((WindowManager) tv.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        double widthFactor = 1;
        if (longText == true) {
            widthFactor = 0.5;
        }

        int margin = (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, 46, context.getResources().getDisplayMetrics());


        if (longText == true) {

            margin = (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, 42, context.getResources().getDisplayMetrics());

        }


        Point size = new Point();
        display.getSize(size);
        int width = (int) (size.x * widthFactor);
        width = width - margin;

        tv.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        int heights = (tv.getLineCount() * lineHeight);

        int newWidth = tv.getWidth();
        int measureWidth = tv.getMeasuredWidth();
        int newHeight = tv.getHeight();
        int measureHeight = tv.getMeasuredHeight();


        System.out.println("heieght: "+ heights+" "+ tv.getMeasuredHeight() + " line count: "+tv.getLineCount()+" text: "+tv.getText() + " deviceWidth "+ width);
        return heights;
    }


    public static int getDisplayWidth(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        Point size = new Point();
        display.getSize(size);
        return size.x;
    }




    /**
     * True for model strings starting with "sdk", equal to "google_sdk", or containing "Emulator"
     * or "Android SDK". Matching is case-sensitive, and a null argument throws.
     */
    public static boolean buildModelContainsEmulatorHints(final String modelTemp) {
        return modelTemp.startsWith("sdk") ||
                "google_sdk".equals(modelTemp) ||
                modelTemp.contains("Emulator") ||
                modelTemp.contains("Android SDK");

    }

    /**
     * Straight-line distance in metres between two RDLatLong points via Location.distanceTo.
     */
    public static double distanceBetweenLatLongs(RDLatLong lat1 , RDLatLong lat2){

        Location locationA = new Location("point A");

        locationA.setLatitude(lat1.latitude);
        locationA.setLongitude(lat1.longitude);

        Location locationB = new Location("point B");

        locationB.setLatitude(lat2.latitude);
        locationB.setLongitude(lat2.longitude);

       return locationA.distanceTo(locationB);

    }


    /**
     * True only when route tracking is enabled in settings and the first and last of at least two
     * route points are more than 30 m apart. Points in between are ignored, so a round trip that
     * ends at its start returns false.
     */
    public static boolean checkIfDriverHasDstance(ArrayList<RDLatLong> routePoints){
        ConfigManager config = ConfigManager.getInstance();

        if (config.settings.showRouteTracking == false ){
            return false;
        }



        boolean isSuccessful = false;
        if (routePoints != null && routePoints.size() > 1 ){
            RDLatLong end =  routePoints.get(0);
            RDLatLong begin  =  routePoints.get(routePoints.size()-1);

            double distance = RDUtils.distanceBetweenLatLongs( begin,   end);
            if (distance > 30){
                return true;
            }

        }

        return isSuccessful;


    }



}
