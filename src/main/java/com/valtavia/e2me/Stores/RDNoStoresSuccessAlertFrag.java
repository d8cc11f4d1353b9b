/*
 * Provides the success alert shown over the no-coverage screen, drawn over a blurred backing.
 * newInstance stores the given context in a static field, which onCreateView later uses for the
 * RenderScript blur, so newInstance must be called first. The close button passes the tap to the
 * listener set through setOnItemClickListener and always sends true.
 */
package com.valtavia.e2me.Stores;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.valtavia.e2me.R;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

public class RDNoStoresSuccessAlertFrag extends Fragment {
    public ImageView backing_image;

    private OnItemClickListener mListener;

    public BlurView blurView;
    public Drawable windowBackground;
    public ViewGroup root;
    private static Context ctx;

    /**
     * Every instance shares the static context, so the last call to newInstance sets the context
     * used by all of them.
     */
    public static RDNoStoresSuccessAlertFrag newInstance(Context context) {
        ctx = context;
        return new RDNoStoresSuccessAlertFrag();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.no_stores_success_alert_frag, container, false);

        backing_image = view.findViewById(R.id.backing_image);

        root =  view.findViewById(R.id.no_stores_alert);
        blurView = view.findViewById(R.id.blurView);
        Drawable windowBackground = view.getBackground();
        // The blur uses radius 15 with auto update turned off, so it is not recomputed on every
        // frame.
        blurView.setupWith(root)
                .setFrameClearDrawable(windowBackground)
                .setBlurAlgorithm(new RenderScriptBlur(ctx))
                .setBlurRadius(15f)
                .setBlurAutoUpdate(false)
                .setHasFixedTransformationMatrix(false);


        Button close_button = view.findViewById(R.id.close_button);
        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mListener must be set before the button is tapped; the activity sets it right
                // after calling newInstance.
                mListener.onAlertButtonClick(true);
            }
        });

        return view;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
    public void setUpBlur(Drawable windowBackground) {
    }
    /**
     * Implemented by the hosting screen so it can respond when the alert's button is pressed.
     */
    public interface OnItemClickListener {
        void onAlertButtonClick(boolean isOkButton);
    }
}
