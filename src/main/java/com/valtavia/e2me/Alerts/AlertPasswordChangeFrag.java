/*
 * Shows a two-button prompt for a password-reset email and passes the choice to a single listener.
 * The static context set by newInstance is shared by all instances, and the click handlers load
 * the animation with it. onViewCreated hooks up the buttons, and setOnItemClickListener has to run
 * before any tap because the handlers call the listener unchecked. Each tap animates the button
 * together with its backing view and reports immediately: true for the right button, false for the
 * left.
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

import androidx.fragment.app.Fragment;

import com.valtavia.e2me.R;

/**
 * Offers to send a password-reset email. The right button (Send) reports true, the left one
 * (Cancel) false.
 */
public class AlertPasswordChangeFrag extends Fragment {
    private OnItemClickListener mListener = null;

    public interface OnItemClickListener {
        void onAlertButtonClick(boolean send);
    }

    /**
     * Overwritten by every newInstance call; all instances use the latest context.
     */
    public static Context ctx;

    public static AlertPasswordChangeFrag newInstance(Context ctx_) {
        ctx = ctx_;
        return new AlertPasswordChangeFrag();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.alert_change_password, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Button alert_button_left = view.findViewById(R.id.alert_button_left);
        final Button button_right = view.findViewById(R.id.button_right);
        final View button_left_backing = view.findViewById(R.id.button_left_backing);
        final View button_right_backing = view.findViewById(R.id.button_right_backing);
        // The loaded animation is shared by the button and its backing so both expand in step.
        button_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation anim = AnimationUtils.loadAnimation(ctx, R.anim.expand_in);
                button_right.startAnimation(anim);
                button_right_backing.startAnimation(anim);
                mListener.onAlertButtonClick(true);
            }
        });
        alert_button_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation anim = AnimationUtils.loadAnimation(ctx, R.anim.expand_in);
                alert_button_left.startAnimation(anim);
                button_left_backing.startAnimation(anim);
                mListener.onAlertButtonClick(false);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }
}
