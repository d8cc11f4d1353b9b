/*
 * Shows the split-payment alert: the delivery fee plus driver tip charged to the card now, and the
 * amount the end contact pays on delivery. All values come from the RDCart singleton, which stores
 * them as whole cents, and are shown as "R" followed by two decimals. updateDriverTip rewrites the
 * tip, the message and the total after the cart's tip changes. It writes to views found in
 * onViewCreated, so it may only be called once the view exists. Button taps play a press animation
 * and pass accepted or declined to the listener.
 */
package com.valtavia.e2me.OnDemand;

import android.content.Context;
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

import com.valtavia.e2me.Cart.RDCart;
import com.valtavia.e2me.R;

public class AlertSplitPaymentFrag extends Fragment {

    private Button button_accepted;
    private Button alert_button_declined;
    private OnItemClickListener mListener;

    /**
     * Static and shared by all instances; newInstance replaces it each time it is called.
     */
    public static Context ctx;

    public TextView alert_title;
    private TextView alert_message;
    private TextView alert_message2;
    private View button_accepted_backing;
    private View button_declined_backing;
    private TextView driverTip_value;
    private TextView delivery_fee_value;
    private TextView total_value;


    public interface OnItemClickListener {
        void onAlertButtonClick(boolean accepted);
    }

    public static AlertSplitPaymentFrag newInstance(Context con ) {
        // A null context leaves ctx null instead of throwing.
        ctx = con == null ? null : con.getApplicationContext();
        return new AlertSplitPaymentFrag();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.alert_plit_payment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        alert_message = view.findViewById(R.id.alert_message);
        alert_message2 = view.findViewById(R.id.alert_message2);
        total_value = view.findViewById(R.id.total_value);
        alert_title = view.findViewById(R.id.alert_title);
        delivery_fee_value = view.findViewById(R.id.delivery_fee_value);
        driverTip_value = view.findViewById(R.id.driverTip_value);
        alert_button_declined = view.findViewById(R.id.alert_button_declined);
        button_accepted = view.findViewById(R.id.button_accepted);
        button_accepted_backing = view.findViewById(R.id.button_accepted_backing);
        button_declined_backing = view.findViewById(R.id.button_declined_backing);

        // The cart is read once, when the view is created; later changes to the cart appear only
        // through updateDriverTip.
        RDCart cart = RDCart.getInstance();

        // Each cent value is divided by 100.0 on its own and the results are added, for example
        // deliveryFee 4500 and driverTip 1000 give 45.0 + 10.0 = 55.0, shown as "R55.00".
        // String.format uses the device's default locale, so the decimal separator can vary.
        total_value.setText(String.format("R%.2f",(cart.deliveryFee / 100.0) + (cart.driverTip / 100.0 )));
        alert_message.setText("The Delivery fee And Driver Tip total " + String.format("R%.2f",(cart.deliveryFee / 100.0) + (cart.driverTip / 100.0 )) + " will be charged to your card now." );
        // This amount is the cart's separate onDemandAmountToCollect value, not the fee and tip
        // total shown above.
        alert_message2.setText("Your End Location Contact will be charged " + String.format("R%.2f",(cart.onDemandAmountToCollect / 100.0)) + " on delivery" );

        delivery_fee_value.setText(String.format("R%.2f",(cart.deliveryFee / 100.0)));
        driverTip_value.setText(String.format("R%.2f",(cart.driverTip / 100.0)));

        button_accepted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation press = AnimationUtils.loadAnimation(v.getContext(), R.anim.expand_in);
                button_accepted.startAnimation(press);
                button_accepted_backing.startAnimation(press);
                // The listener gets only the accepted flag, because this alert has no type.
                mListener.onAlertButtonClick(true);
            }
        });

        alert_button_declined.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation press = AnimationUtils.loadAnimation(v.getContext(), R.anim.expand_in);
                alert_button_declined.startAnimation(press);
                button_declined_backing.startAnimation(press);
                mListener.onAlertButtonClick(false);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Uses the same formulas as onViewCreated, so the tip, message and total agree with each
     * other, while the delivery fee and on-delivery texts stay unchanged.
     */
    public void updateDriverTip(){
        RDCart cart = RDCart.getInstance();
        driverTip_value.setText(String.format("R%.2f",(cart.driverTip / 100.0)));
        alert_message.setText("The Delivery fee And Driver Tip total " + String.format("R%.2f",(cart.deliveryFee / 100.0) + (cart.driverTip / 100.0 )) + " will be charged to your card now." );
        total_value.setText(String.format("R%.2f",(cart.deliveryFee / 100.0) + (cart.driverTip / 100.0 )));
    }
}
