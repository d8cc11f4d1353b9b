/*
 * Fragment showing a two-button accept/decline alert from the alert_store_acceptance layout,
 * reporting each tap to a listener as true for accept or false for decline. Create it with
 * newInstance, which stores the application context in a static field used to load the button
 * animations. Set a listener with setOnItemClickListener before any tap, since both click handlers
 * call it directly.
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

public class AlertEditingOrderFrag extends Fragment {

    private View button_accepted_backing;
    private View button_declined_backing;
    private Button button_accepted;
    private Button alert_button_declined;
    /**
     * Public so the host can set the title and message once onViewCreated has bound these views.
     */
    public TextView alert_message;
    public TextView alert_title;

    /**
     * Static and shared by every instance; each newInstance call overwrites it with the latest
     * application context.
     */
    public static Context ctx;
    private OnItemClickListener mListener;

    /**
     * Receives true when the accept button is tapped and false when the decline button is tapped.
     */
    public interface OnItemClickListener {
        void oNAlertEditingOrderButtonClick(boolean clicked);
    }

    /**
     * The context is used only to fill ctx; the new fragment gets no arguments.
     */
    public static AlertEditingOrderFrag newInstance(Context context) {
        AlertEditingOrderFrag f = new AlertEditingOrderFrag();
        ctx = context.getApplicationContext();
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.alert_store_acceptance, container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        alert_message = view.findViewById(R.id.alert_message);
        alert_title = view.findViewById(R.id.alert_title);
        alert_button_declined = view.findViewById(R.id.alert_button_declined);
        button_accepted = view.findViewById(R.id.button_accepted);
        button_accepted_backing = view.findViewById(R.id.button_accepted_backing);
        button_declined_backing = view.findViewById(R.id.button_declined_backing);


        button_accepted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation an = AnimationUtils.loadAnimation (ctx, R.anim.expand_in);
                button_accepted.startAnimation(an);
                button_accepted_backing.startAnimation(an);
                mListener.oNAlertEditingOrderButtonClick(true);
            }
        });

        alert_button_declined.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation an = AnimationUtils.loadAnimation (ctx, R.anim.expand_in);
                alert_button_declined.startAnimation(an);
                button_declined_backing.startAnimation(an);
                mListener.oNAlertEditingOrderButtonClick(false);
            }
        });
    }


    public void setOnItemClickListener(OnItemClickListener mListener){
        this.mListener = mListener;
    }
}
