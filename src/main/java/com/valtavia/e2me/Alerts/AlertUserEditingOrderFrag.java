/*
 * Shows a replacement prompt inflated from alert_user_order_edit and reports whether the user
 * chose to add a replacement. A host builds it with newInstance, which sets the static ctx to the
 * application context, and registers an OnItemClickListener before the buttons are pressed.
 * onViewCreated binds the views and relabels the accept and decline buttons as Add Replacement and
 * No Replacement. It then wires each button to play expand_in and call
 * onAlertUserEditingOrderButtonClick with true or false.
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

public class AlertUserEditingOrderFrag extends Fragment
{

    /**
     * Title and message are public but only become non-null in onViewCreated, so callers filling
     * them in must wait until the view exists.
     */
    public TextView alert_title;
    public TextView alert_message;
    private Button  alert_button_declined;
    private Button button_accepted;
    private View button_accepted_backing, button_declined_backing;
    private OnItemClickListener mListener;
    /**
     * Overwrites the static ctx shared by every instance; the click animations load with the
     * application context of whichever context was passed last.
     */
    public static AlertUserEditingOrderFrag newInstance(Context ctx)
    {
        AlertUserEditingOrderFrag fragment = new AlertUserEditingOrderFrag();
        AlertUserEditingOrderFrag.ctx=ctx.getApplicationContext();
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
        return inflater.inflate(R.layout.alert_user_order_edit,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        alert_message=view.findViewById(R.id.alert_message);
        alert_title=view.findViewById(R.id.alert_title);
        alert_button_declined=view.findViewById(R.id.alert_button_declined);
        button_accepted =view.findViewById(R.id.button_accepted);
        // The labels are set in code here, replacing whatever text the layout gave these buttons.
        button_accepted.setText("Add Replacement");
        alert_button_declined.setText("No Replacement");

        // The backing views are bound, but neither click handler below animates them; only the
        // pressed button plays expand_in.
        button_accepted_backing =view.findViewById(R.id.button_accepted_backing);
        button_declined_backing =view.findViewById(R.id.button_declined_backing);

        button_accepted.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Animation anim = AnimationUtils.loadAnimation(ctx, R.anim.expand_in);
                button_accepted.startAnimation(anim);
                // mListener is called without a null check, so setOnItemClickListener must run
                // before a click; true means Add Replacement was chosen.
                mListener.onAlertUserEditingOrderButtonClick(true);
            }
        });
        alert_button_declined.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Animation anim = AnimationUtils.loadAnimation(ctx, R.anim.expand_in);
                alert_button_declined.startAnimation(anim);
                mListener.onAlertUserEditingOrderButtonClick(false);
            }
        });
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
    public interface OnItemClickListener {
        void onAlertUserEditingOrderButtonClick(boolean accepted);
    }
    public static Context ctx;
}
