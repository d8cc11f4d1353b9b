/*
 * Shows an alert with a title, message and two buttons inflated from alert_store_acceptance, and
 * reports which button the user pressed. A host creates it through newInstance, which stores the
 * application context in the static ctx, then registers an OnItemClickListener. onViewCreated
 * binds the views and attaches click handlers. Each handler plays expand_in on its button and that
 * button's backing view, then passes true for accept or false for decline to the listener.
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

public class AlertStoreAcceptanceFrag extends Fragment
{

    /**
     * Public, but only assigned in onViewCreated, so it stays null until the view has been
     * created.
     */
    public TextView alert_title;
    private TextView alert_message;
    private Button button_accepted, alert_button_declined;
    private View button_accepted_backing, button_declined_backing;
    /**
     * Set only through setOnItemClickListener; both click handlers call it without a null check,
     * so it must be registered before either button can be pressed.
     */
    private OnItemClickListener mListener;
    /**
     * Writes the static ctx shared by every instance, so the application context of the context
     * passed last is the one all click animations load with.
     */
    public static AlertStoreAcceptanceFrag newInstance(Context ctx)
    {
        AlertStoreAcceptanceFrag fragment = new AlertStoreAcceptanceFrag();
        AlertStoreAcceptanceFrag.ctx=ctx.getApplicationContext();
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.alert_store_acceptance,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        alert_message=view.findViewById(R.id.alert_message);
        alert_title=view.findViewById(R.id.alert_title);
        alert_button_declined=view.findViewById(R.id.alert_button_declined);
        button_accepted =view.findViewById(R.id.button_accepted);
        button_accepted_backing =view.findViewById(R.id.button_accepted_backing);
        button_declined_backing =view.findViewById(R.id.button_declined_backing);

        button_accepted.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // One Animation instance is started on both the button and its backing so they
                // scale together; it loads through the static ctx, which newInstance must have
                // set.
                Animation anim = AnimationUtils.loadAnimation(ctx, R.anim.expand_in);
                button_accepted.startAnimation(anim);
                button_accepted_backing.startAnimation(anim);
                mListener.onAlertButtonClick(true);
            }
        });
        alert_button_declined.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Animation anim = AnimationUtils.loadAnimation(ctx, R.anim.expand_in);
                alert_button_declined.startAnimation(anim);
                button_declined_backing.startAnimation(anim);
                mListener.onAlertButtonClick(false);
            }
        });
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
    public interface OnItemClickListener {
        /**
         * accepted is true from button_accepted and false from alert_button_declined.
         */
        void onAlertButtonClick(boolean accepted);
    }
    public static Context ctx;
}
