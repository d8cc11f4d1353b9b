/*
 * Shows a two-button confirmation alert and reports the user's choice, together with the alert's
 * type, to a registered listener. newInstance puts the type into the fragment's arguments, and
 * onCreate reads it back into mType. The view fills in custom text only for the WhosPaying type;
 * any other type keeps the layout's own text. Each button tap plays a press animation and then
 * calls the listener directly, so setOnItemClickListener has to be called before the view can be
 * tapped.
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

public class AlertOnDemandFrag extends Fragment {

    private Button button_accepted;
    private Button alert_button_declined;
    /**
     * Receives every button tap; it is set only through setOnItemClickListener and is never
     * cleared here.
     */
    private OnItemClickListener mListener;

    /**
     * Static, so it is shared by all instances and replaced by each newInstance call.
     */
    public static Context ctx;
    /**
     * Holds the type from the latest newInstance call; onCreate uses it only when the fragment has
     * no arguments.
     */
    public static AlertType type;
    private static final String ARG_TYPE = "alert_type";
    /**
     * This instance's own type, fixed in onCreate; it decides the text shown and the type reported
     * on each tap.
     */
    private AlertType mType;

    public TextView alert_title;
    private TextView alert_message;
    private View button_accepted_backing;
    private View button_declined_backing;

    public interface OnItemClickListener {
        void onAlertButtonClick(boolean accepted, AlertType type);
    }

    /**
     * The values go through the arguments Bundle as a Serializable, which Java enums always are.
     */
    public enum AlertType {
        WhosPaying,
        CreditCard
    }

    /**
     * The application context and latest type go into static fields shared by every instance; each
     * fragment also keeps its own type in its arguments, which sets its text and reported type.
     */
    public static AlertOnDemandFrag newInstance(Context con, AlertType theType ) {
        ctx = con.getApplicationContext();
        type = theType;
        AlertOnDemandFrag fragment = new AlertOnDemandFrag();
        Bundle args = new Bundle();
        args.putSerializable(ARG_TYPE, theType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // With arguments, for example after newInstance(ctx, CreditCard), mType is CreditCard even
        // if a later call changed the static type to WhosPaying.
        mType = args != null ? (AlertType) args.getSerializable(ARG_TYPE) : type;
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

        // CreditCard has no branch, so that alert shows whatever text and colours the layout
        // defines.
        if(mType == AlertType.WhosPaying){
            alert_message.setText("Who's paying the delivery fee?");
            alert_title.setText("Card Payment");
            button_accepted.setText("I am");
            alert_button_declined.setText("My Client");
            alert_button_declined.setTextColor(Color.WHITE);
        }

        button_accepted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One Animation object drives both the button and the view behind it, so the two
                // scale together.
                Animation press = AnimationUtils.loadAnimation(v.getContext(), R.anim.expand_in);
                button_accepted.startAnimation(press);
                button_accepted_backing.startAnimation(press);
                // Accepted is true for this button and false for the other; both report mType and
                // not the static type.
                mListener.onAlertButtonClick(true,mType);
            }
        });

        alert_button_declined.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation press = AnimationUtils.loadAnimation(v.getContext(), R.anim.expand_in);
                alert_button_declined.startAnimation(press);
                button_declined_backing.startAnimation(press);
                mListener.onAlertButtonClick(false,mType);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
