/*
 * Shows a fixed "who's paying the delivery fee" alert, with the accepted button meaning the user
 * pays and the declined button meaning the client pays. newInstance stores the application context
 * in a static field, and the button press animations are loaded from that context. Each tap passes
 * the accepted flag and the shared static type to the listener. That listener must be set with
 * setOnItemClickListener before a tap.
 */
package com.valtavia.e2me.OnDemand;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valtavia.e2me.R;

public class AlertWhosPayingFrag extends Fragment {

    private Button button_accepted;
    private Button alert_button_declined;
    private OnItemClickListener mListener;

    public static Context ctx;
    /**
     * This enum is separate from AlertOnDemandFrag.AlertType even though it has the same
     * constants. This field is static, so every instance reports whatever value it holds at tap
     * time.
     */
    public static AlertWhosPayingFrag.AlertType type;

    public TextView alert_title;
    private TextView alert_message;
    private View button_accepted_backing;
    private View button_declined_backing;

    public interface OnItemClickListener {
        void onAlertWhosPayingButtonClick(boolean accepted, AlertWhosPayingFrag.AlertType type);
    }

    public enum AlertType {
        WhosPaying,
        CreditCard
    }

    /**
     * Unlike AlertOnDemandFrag, nothing goes into the arguments; the only state it sets is the
     * static context.
     */
    public static AlertWhosPayingFrag newInstance(Context con) {
        ctx = con.getApplicationContext();
        return new AlertWhosPayingFrag();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.activity_alert_on_demand, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        alert_message = view.findViewById(R.id.alert_message);
        alert_title = view.findViewById(R.id.alert_title);
        alert_button_declined = view.findViewById(R.id.alert_button_declined);
        button_accepted = view.findViewById(R.id.button_accepted);
        button_accepted_backing = view.findViewById(R.id.button_accepted_backing);
        button_declined_backing = view.findViewById(R.id.button_declined_backing);

        // The text is set every time with no check on type, so this alert always asks who pays the
        // delivery fee.
        alert_message.setText("Who's paying the delivery fee?");
        alert_title.setText("Card Payment");
        button_accepted.setText("I am");
        alert_button_declined.setText("My Client");
        alert_button_declined.setTextColor(Color.WHITE);

        button_accepted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads from the static application context set in newInstance rather than from
                // the view's context.
                Animation press = AnimationUtils.loadAnimation(ctx, R.anim.expand_in);
                button_accepted.startAnimation(press);
                button_accepted_backing.startAnimation(press);
                // Reports the static type field, not a per-instance value.
                mListener.onAlertWhosPayingButtonClick(true, type);
            }
        });

        alert_button_declined.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation press = AnimationUtils.loadAnimation(ctx, R.anim.expand_in);
                alert_button_declined.startAnimation(press);
                button_declined_backing.startAnimation(press);
                mListener.onAlertWhosPayingButtonClick(false, type);
            }
        });
    }

    public void setOnItemClickListener(AlertWhosPayingFrag.OnItemClickListener listener) {
        mListener = listener;
    }
}
