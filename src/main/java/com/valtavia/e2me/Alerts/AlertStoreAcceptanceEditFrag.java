/*
 * Shows a store acceptance alert with accept, decline and edit buttons. newInstance stores the
 * application context in the static ctx, onCreateView inflates the layout, and onViewCreated wires
 * each button to play an expand animation and pass the tap to the listener. That listener must be
 * set through setOnItemClickListener before any button is tapped, since each click calls it
 * without a null check. ctx must be set by newInstance before a tap loads an animation.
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

public class AlertStoreAcceptanceEditFrag extends Fragment {

    /**
     * Static, so every instance shares the application context of the context from the most
     * recent newInstance call. It is used to load the button animations.
     */
    static public Context ctx;
    private TextView alert_message;
    /**
     * alert_title is public, so code holding the fragment can set the title once the view exists.
     * Neither text view is given content in this class.
     */
    public TextView alert_title;
    private Button button_edit;
    private Button button_decline;
    private Button button_accept;
    private OnItemClickListener mListener;

    static public AlertStoreAcceptanceEditFrag newInstance(Context context) {
        AlertStoreAcceptanceEditFrag f = new AlertStoreAcceptanceEditFrag();
        ctx = context.getApplicationContext();
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout containing a title and body text.
        return inflater.inflate(R.layout.alert_store_acceptance_edit, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        alert_message = view.findViewById(R.id.alert_message);
        alert_title = view.findViewById(R.id.alert_title);

        button_edit = view.findViewById(R.id.button_edit);
        button_decline = view.findViewById(R.id.button_decline);
        button_accept = view.findViewById(R.id.button_accept);

        button_accept.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Animation anim = AnimationUtils.loadAnimation(ctx, R.anim.expand_in);
                button_accept.startAnimation(anim);
                mListener.onAcceptButtonClick();
            }
        });

        button_decline.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Animation anim = AnimationUtils.loadAnimation(ctx, R.anim.expand_in);
                button_decline.startAnimation(anim);
                mListener.onDeclineButtonClick();
            }
        });

        button_edit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Animation anim = AnimationUtils.loadAnimation(ctx, R.anim.expand_in);
                button_edit.startAnimation(anim);
                mListener.onEditButtonClick();
            }
        });

    }

    /**
     * Replaces any earlier listener, so only the last one set receives the taps.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Each callback fires from its button's click handler on the main thread, right after the
     * button's animation starts.
     */
    public interface OnItemClickListener {
        void onAcceptButtonClick();
        void onEditButtonClick();
        void onDeclineButtonClick();
    }

}
