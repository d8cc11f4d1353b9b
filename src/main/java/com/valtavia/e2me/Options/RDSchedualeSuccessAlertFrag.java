/*
 * Confirmation panel shown by the scheduling activity after a valid time. It shows the chosen time
 * over a blurred, stored screenshot and reports OK (true) or cancel (false) through
 * OnItemClickListener. newInstance must run first, because the blur and button animations use the
 * static ctx it stores. The listener must be set before any button is pressed, since both handlers
 * call it directly.
 */
package com.valtavia.e2me.Options;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valtavia.e2me.R;
import com.valtavia.e2me.RDFileManager;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

public class RDSchedualeSuccessAlertFrag extends Fragment {

    private RDSchedualeSuccessAlertFrag.OnItemClickListener mListener;
    public ViewGroup root;
    public BlurView blurView;
    public Drawable windowBackground;
    /**
     * Static, so it is shared by every instance and replaced on each newInstance call.
     */
    private static Context ctx;
    public ImageView backing_image;
    public View button_ok_backing;
    public View button_cancelled_backing;
    private TextView schedualed_time_label;

    /**
     * Creates the fragment with no arguments; its only effect beyond that is storing the context.
     */
    public static RDSchedualeSuccessAlertFrag newInstance(Context context) {
        ctx = context;
        return new RDSchedualeSuccessAlertFrag();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.scheduale_success_alert, container, false);

        schedualed_time_label = rootView.findViewById(R.id.schedualed_time_label);
        backing_image = rootView.findViewById(R.id.backing_image);

        root = rootView.findViewById(R.id.no_stores_alert);
        blurView = rootView.findViewById(R.id.blurView);

        Drawable background = rootView.getBackground();
        // Blurs the content of root with radius 15. Auto update is off, so the blur is not redrawn
        // each frame as the content changes.
        blurView.setupWith(root)
                .setFrameClearDrawable(background)
                .setBlurAlgorithm(new RenderScriptBlur(ctx))
                .setBlurRadius(15.0f)
                .setBlurAutoUpdate(false)
                .setHasFixedTransformationMatrix(false);
        Button ok_button = rootView.findViewById(R.id.button_ok);
        button_ok_backing = rootView.findViewById(R.id.button_ok_backing);
        button_cancelled_backing = rootView.findViewById(R.id.button_cancelled_backing);

        // OK starts its animation before calling the listener, while cancel calls first. In both
        // cases the activity finishes inside the callback.
        ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation slightPop = AnimationUtils.loadAnimation(ctx, R.anim.expand_in);
                button_ok_backing.startAnimation(slightPop);
                mListener.onAlertButtonClick(true);
            }
        });
        Button cancelled_button = rootView.findViewById(R.id.alert_button_cancelled);
        cancelled_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onAlertButtonClick(false);
                Animation slightPop = AnimationUtils.loadAnimation(ctx, R.anim.expand_in);
                button_cancelled_backing.startAnimation(slightPop);
            }
        });
        return rootView;
    }

    /**
     * MATRIX scaling draws the saved screenshot at its own size from the top-left corner instead
     * of fitting it to the view.
     */
    public void setUpBlur(Drawable windowsBackground) {
        backing_image.setScaleType(ImageView.ScaleType.MATRIX);
        RDFileManager.loadScreenShotFromStorage(ctx, backing_image);
    }

    public void setOnItemClickListener(RDSchedualeSuccessAlertFrag.OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Valid only after onCreateView has set the label.
     */
    public void setShedualedTime(String date) {
        schedualed_time_label.setText(date);
    }

    /**
     * Implemented by the host activity; ok is true for the OK button and false for cancel.
     */
    public interface OnItemClickListener {
        void onAlertButtonClick(boolean ok);
    }
}
