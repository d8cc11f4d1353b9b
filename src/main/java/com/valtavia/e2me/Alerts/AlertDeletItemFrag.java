/*
 * Asks the user to confirm a delete and reports the answer through
 * OnItemClickListener.onAlertButtonClick: true from button_accepted and false from
 * alert_button_declined, each after a short expand animation. The layout's own text is shown
 * unless isProfile is set, in which case title and message switch to deleting the account. ctx and
 * isProfile are static, so every instance shares them and the latest newInstance call decides
 * both. A host should create the fragment through newInstance so that ctx is set, and must call
 * setOnItemClickListener before a button is tapped.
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

public class AlertDeletItemFrag extends Fragment {
    private TextView alert_message;
    public TextView alert_title;
    private Button button_accepted;
    private Button alert_button_declined;
    private View button_accepted_backing;
    private View button_declined_backing;
    private OnItemClickListener mListener;
    /**
     * Application context used only to load the button animations; shared by all instances.
     */
    public static Context ctx;
    /**
     * Shared by all instances, so creating a second fragment changes the text of the first one if
     * its view is created later.
     */
    public static boolean isProfile;

    /**
     * Resets isProfile to false, so a later item delete does not keep account wording from an
     * earlier call.
     */
    public static AlertDeletItemFrag newInstance(Context context){
        AlertDeletItemFrag fragment = new AlertDeletItemFrag();
        // The application context is kept rather than the caller's, so the static field does not
        // hold on to an activity.
        fragment.ctx = context.getApplicationContext();
        isProfile = false;
        return fragment;
    }

    public static AlertDeletItemFrag newInstance(Context context, boolean isProfileBool){
        AlertDeletItemFrag fragment = new AlertDeletItemFrag();
        fragment.ctx = context.getApplicationContext();
        isProfile = isProfileBool;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.alert_item_delete, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        alert_message = view.findViewById(R.id.alert_message);
        alert_title = view.findViewById(R.id.alert_title);
        // Read when the view is created, not when newInstance ran, so the current static value
        // decides the text.
        if(isProfile){
            alert_message.setText("Are you sure you want to delete your account permenantly, this cannot be reversed ");
            alert_title.setText("Delete Account");
        }
        alert_button_declined = view.findViewById(R.id.alert_button_declined);
        button_accepted = view.findViewById(R.id.button_accepted);
        button_accepted_backing = view.findViewById(R.id.button_accepted_backing);
        button_declined_backing = view.findViewById(R.id.button_declined_backing);
        //Accepted button
        button_accepted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation expandIn = AnimationUtils.loadAnimation(ctx,
                        R.anim.expand_in);
                button_accepted.startAnimation(expandIn);
                button_accepted_backing.startAnimation(expandIn);
                // mListener has no null check, so a tap before setOnItemClickListener throws
                // NullPointerException.
                mListener.onAlertButtonClick(true);
            }
        });

        //Declined Button
        alert_button_declined.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation expandIn = AnimationUtils.loadAnimation(ctx,
                        R.anim.expand_in);
                alert_button_declined.startAnimation(expandIn);
                button_declined_backing.startAnimation(expandIn);
                // false confirms the delete (every host deletes on false); button_accepted reports true.
                mListener.onAlertButtonClick(false);
            }
        });
    }

    /**
     * The value passed is true for button_accepted and false for alert_button_declined.
     */
    public interface OnItemClickListener {
        void onAlertButtonClick(boolean cancel);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
