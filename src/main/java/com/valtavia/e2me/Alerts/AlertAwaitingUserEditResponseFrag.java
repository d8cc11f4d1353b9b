/*
 * Single-button alert fragment inflated from alert_awaiting_user_edit that reports its tap through
 * OnItemClickListener. The host calls newInstance, which keeps the application context in a static
 * field used to load the button animation. The host then sets the listener and, once the view
 * exists, fills the public title and message views. Tapping button_accepted animates it and calls
 * onAwaitingUserResponseAlertButtonClick(true).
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
 * Alert shown while awaiting the user's response to an order edit.
 */
public class AlertAwaitingUserEditResponseFrag extends Fragment {
    private OnItemClickListener mListener = null;
    private Button button_accepted;
    public TextView alert_message;
    public TextView alert_title;

    public interface OnItemClickListener {
        void onAwaitingUserResponseAlertButtonClick(boolean button_left);
    }

    public static AlertAwaitingUserEditResponseFrag newInstance(Context ctx_) {
        AlertAwaitingUserEditResponseFrag alf = new AlertAwaitingUserEditResponseFrag();
        // Taking the application context means the static field does not hold the passed activity.
        // It is still overwritten by each call, for all instances.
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
        return inflater.inflate(R.layout.alert_awaiting_user_edit, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        alert_message = view.findViewById(R.id.alert_message);
        alert_title = view.findViewById(R.id.alert_title);
        button_accepted = view.findViewById(R.id.button_accepted);
        button_accepted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation anim = AnimationUtils.loadAnimation(ctx,R.anim.expand_in);
                button_accepted.startAnimation(anim);
                // Always passes true, because this alert offers only one outcome; the listener
                // must be set before the tap.
                mListener.onAwaitingUserResponseAlertButtonClick(true);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }
}
