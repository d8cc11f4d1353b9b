/*
 * Shows a success alert over a blurred backdrop and reports a tap on its close button through
 * OnItemClickListener. newInstance stores the context in a static field that onCreateView hands to
 * RenderScriptBlur, so newInstance must run before the view is created. setOnItemClickListener
 * must be called before the button is tapped.
 */
package com.valtavia.e2me.Alerts;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valtavia.e2me.R;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

public class RDApplicationSuccessFrag extends Fragment {

    private RDApplicationSuccessFrag.OnItemClickListener mListener;
    /**
     * Static, so it is shared by every instance and the latest newInstance call replaces it.
     */
    private static Context ctx;
    public static RDApplicationSuccessFrag newInstance(Context context)
    {
        ctx = context;
        return new RDApplicationSuccessFrag();
    }

    public ViewGroup root;

    public TextView detail,alert_title, alert_message;

    public ImageView backing_image;
    public BlurView blurView;
    public Drawable windowBackground;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.application_success_frag, container, false);

        backing_image = view.findViewById(R.id.backing_image);
        root = view.findViewById(R.id.no_stores_alert);
        blurView = view.findViewById(R.id.blurView);
        alert_title = view.findViewById(R.id.alert_title);
        detail = view.findViewById(R.id.detail);
        alert_message = view.findViewById(R.id.alert_message);

        Drawable background = view.getBackground();

        // Blurs the no_stores_alert view at radius 15, using the inflated view's background as the
        // frame clear drawable; auto update is off, so the blur is not recomputed on every redraw.
        blurView.setupWith(root)
                .setFrameClearDrawable(background)
                .setBlurAlgorithm(new RenderScriptBlur(ctx))
                .setBlurRadius(15f)
                .setBlurAutoUpdate(false)
                .setHasFixedTransformationMatrix(false);

        Button comfirm = view.findViewById(R.id.close_button);
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check, so a tap before setOnItemClickListener throws.
                mListener.onAlertButtonClick(true);
            }
        });

        return view;
    }
    public void setUpBlur(Drawable windowBackground) {
    }
    public interface OnItemClickListener {
        void onAlertButtonClick(boolean clicked);
    }
    public void setOnItemClickListener(RDApplicationSuccessFrag.OnItemClickListener onItemClickListener)
    {
        mListener = onItemClickListener;
    }

}
