/*
 * Two-button confirmation fragment built from alert_clear_cart. Each button animates itself and
 * its backing view, then reports through OnItemClickListener.onAlertButtonClick, where true means
 * the left button and false the right. The host calls newInstance first, which stores the
 * application context statically for the animations, then setOnItemClickListener to register the
 * receiver. The public title and message views become usable only after onViewCreated.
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
 * Dialog that asks if they want to clear the cart
 */
public class AlertClearCartFrag  extends Fragment {
    /**
     * Null until setOnItemClickListener is called; a tap on either button before then throws a
     * NullPointerException.
     */
    private OnItemClickListener mListener = null;
    private View alert_backing;
    public Button button_right;
    private View button_right_backing;
    public Button alert_button_left;
    private View button_left_backing;
    public TextView alert_message;
    public TextView alert_title;

    public interface OnItemClickListener {
        void onAlertButtonClick(boolean button_left);
    }

    public static AlertClearCartFrag newInstance(Context ctx_) {
        AlertClearCartFrag alf = new AlertClearCartFrag();
        // Static, so the latest call sets the context used by every instance's animations.
        ctx = ctx_.getApplicationContext();
        return alf;
    }

    public static Context ctx;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.alert_clear_cart, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        alert_message = view.findViewById(R.id.alert_message);
        alert_title = view.findViewById(R.id.alert_title);
        alert_button_left = view.findViewById(R.id.alert_button_left);
        button_right = view.findViewById(R.id.button_right);
        button_right_backing  = view.findViewById(R.id.button_right_backing);
        button_left_backing = view.findViewById(R.id.button_left_backing);
        alert_backing = view.findViewById(R.id.alert_backing);
        button_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One animation object drives both the button and its backing, so they expand in
                // step.
                Animation anim = AnimationUtils.loadAnimation(ctx,R.anim.expand_in);
                button_right.startAnimation(anim);
                button_right_backing.startAnimation(anim);
                mListener.onAlertButtonClick(false);
            }
        });
        alert_button_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation anim = AnimationUtils.loadAnimation(ctx,R.anim.expand_in);
                alert_button_left.startAnimation(anim);
                button_left_backing.startAnimation(anim);
                // true marks the left button; the host tells the two choices apart only by this
                // flag.
                mListener.onAlertButtonClick(true);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }
}
