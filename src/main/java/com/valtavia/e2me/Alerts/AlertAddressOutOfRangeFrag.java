/*
 * Single-button alert fragment inflated from the alert_address_out_of_range layout. The host
 * creates it with newInstance, registers a listener through setOnItemClickListener, and fills the
 * public title and message views once the view exists. Tapping the right button plays the expand
 * animation and reports onAlertOkButtonClick(false). The context used to load that animation lives
 * in a static field that every instance shares.
 */
package com.valtavia.e2me.Alerts;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valtavia.e2me.R;

/**
 * Fragment class for Alert Address Out Of Range
 */
public class AlertAddressOutOfRangeFrag extends Fragment {
    private OnItemClickListener mListener = null;
    private View alert_backing;
    public Button button_right;
    public Button alert_button_left;
    /**
     * Public so the host can set its text, but it is null until onViewCreated has run.
     */
    public TextView alert_message;
    public TextView alert_title;

    public interface OnItemClickListener {
        void onAlertOkButtonClick(boolean button_left);
    }

    public static AlertAddressOutOfRangeFrag newInstance(Context ctx_) {
        AlertAddressOutOfRangeFrag alf = new AlertAddressOutOfRangeFrag();
        // The context is stored as given, not as its application context, and each call replaces
        // the value that every existing instance uses.
        ctx = ctx_;
        return alf;
    }
    public static Context ctx;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.alert_address_out_of_range, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        alert_message = view.findViewById(R.id.alert_message);
        alert_title = view.findViewById(R.id.alert_title);
        button_right = view.findViewById(R.id.button_right);
        alert_backing = view.findViewById(R.id.alert_backing);
        button_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation anim = AnimationUtils.loadAnimation(ctx,R.anim.expand_in);
                button_right.startAnimation(anim);
                // setOnItemClickListener must have been called before the tap. false is passed
                // because the right button is the one pressed.
                mListener.onAlertOkButtonClick(false);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }
}
