/*
 * Shows a map-directions button on an order screen. On tap it opens directions to the store, the
 * collection point or the customer, chosen by who is using the app and the order's stage. The
 * order is read from the shared RDButtonsManager singleton at tap time, so it must be set there
 * before the button is pressed. The context comes from the static ctx, which newInstance sets or,
 * failing that, the first onAttach. The button starts hidden, and showLocationButton works only
 * after onViewCreated has bound the three views.
 */
package com.valtavia.e2me;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.valtavia.e2me.Map.MapActivity;
import com.valtavia.e2me.models.RDUser;

public class RDLocationButtonFrag extends Fragment {
    private Button location_button;
    private View location_button_background;
    private View location_button_border;
    /**
     * Static, so all instances share it and it outlives any one fragment; newInstance overwrites
     * it each time, while onAttach fills it only when it is still null.
     */
    public static Context ctx;
    private static RDButtonsManager btnManager;


    public static RDLocationButtonFrag newInstance(Context context)
    {
        RDLocationButtonFrag fragment = new RDLocationButtonFrag();
        ctx = context;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.location_frag, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        location_button_background = view.findViewById(R.id.location_button_background);
        location_button = view.findViewById(R.id.location_button);
        location_button_border = view.findViewById(R.id.location_button_border);
        // Held statically and read again on every tap rather than copied, so directions always use
        // whichever order the manager holds at that moment.
        btnManager = RDButtonsManager.getInstance();

        location_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One animation object runs on all three views so the button, its border and its
                // background bounce together.
                Animation bounce = AnimationUtils.loadAnimation(ctx, R.anim.expand_in);
                location_button.startAnimation(bounce);
                location_button_border.startAnimation(bounce);
                location_button_background.startAnimation(bounce);
                // A customer account with no store key on a collection order always goes to the
                // store, whatever the status. In the next condition && binds tighter than ||, so
                // the cash test applies only to "Order Delivered": a card order that is "Order
                // Delivered" falls through to the delivery branch.
                if (!RDUser.isUserDriver(ctx) && RDUser.getInstance().storeKey == null && btnManager.order.isCollect) {
                    MapActivity.directionsButtonPressed(ctx, btnManager.order.store.address.latitude, btnManager.order.store.address.longitude, btnManager.order.store.name);
                } else if (btnManager.order.orderStatus.equals("Driver Accepted") || btnManager.order.orderStatus.equals("Order Acceptance") || btnManager.order.paymentType.equals("Cash") && btnManager.order.orderStatus.equals("Order Delivered") ) {
                    // Pickup stage: route to the collection point or the store
                    if (btnManager.order.isOnDemandDelivery){
                        MapActivity.directionsButtonPressed(ctx, btnManager.order.user.collectionAddress.latitude, btnManager.order.user.collectionAddress.longitude, btnManager.order.onDemandRoute.startContactName);
                    }else {
                        MapActivity.directionsButtonPressed(ctx, btnManager.order.store.address.latitude, btnManager.order.store.address.longitude, btnManager.order.store.name);
                    }
                } else {
                    // Delivery stage: route to the customer
                    if (btnManager.order.isOnDemandDelivery) {
                        MapActivity.directionsButtonPressed(ctx, btnManager.order.user.deliveryAddress.latitude, btnManager.order.user.deliveryAddress.longitude, btnManager.order.onDemandRoute.endContactName);
                    } else {
                        MapActivity.directionsButtonPressed(ctx, btnManager.order.user.address.latitude, btnManager.order.user.address.longitude, btnManager.order.user.firstName);
                    }
                }

            }
        });
        // INVISIBLE rather than GONE keeps the button's space in the layout, so showing it later
        // does not shift other views.
        showLocationButton(false);
    }

    public void showLocationButton(Boolean show) {
        if (show) {
            this.location_button.setVisibility(View.VISIBLE);
            this.location_button_background.setVisibility(View.VISIBLE);
            this.location_button_border.setVisibility(View.VISIBLE);
        } else {
            this.location_button.setVisibility(View.INVISIBLE);
            this.location_button_background.setVisibility(View.INVISIBLE);
            this.location_button_border.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps a context already given by newInstance instead of replacing it with the attaching
        // one.
        if (ctx == null) {
            ctx = context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
