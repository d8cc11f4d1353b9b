/*
 * Fills a tracking-screen panel with an order's contact details and price lines, and recolours its
 * text for the chosen theme. newInstance keeps the order in a field and the application Context in
 * the static ctx, which every instance shares. onCreateView inflates the layout and onViewCreated
 * binds each view to a field. updateUi writes through those fields, so it must run after
 * onViewCreated. theme_buttonTapped reads isLightTheme, which the caller sets before tapping, and
 * walks the ids in THEMED_TEXT.
 */
package com.valtavia.e2me.Order;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valtavia.e2me.R;
import com.valtavia.e2me.RDCurrencyFormater;
import com.valtavia.e2me.models.Coupon;
import com.valtavia.e2me.models.RDAddress;

/**
 * Addresses, contacts and price summary of the order on the tracking screen. TrackingActivity
 * colours the address block itself; theme_buttonTapped colours the rest.
 */
public class OrderReviewDetailsFragment extends Fragment {
    /**
     * Public so code outside the fragment can read the shown text and recolour it. All stay null
     * until onViewCreated binds them.
     */
    public TextView start_address_heading, name, mobile, adress, end_location_heading, end_contact, end_mobile, end_address, delivery_instructions, dropOffType_text;
    public Button dropOffType;
    /**
     * Read only by theme_buttonTapped. It starts false, which gives white text until a caller sets
     * it.
     */
    public boolean isLightTheme;
    /**
     * Set by newInstance and replaced on every updateUi call.
     */
    public RDOrder order;
    /**
     * Static, so the last newInstance call decides it for all instances. theme_buttonTapped
     * resolves its colours through it.
     */
    public static Context ctx;
    private View end_address_view;
    private TextView delivery_instructions_editText, subtotal_value, delivery_fee_value, driverTip_value, coupon_discount_value, promo_discount_value, total_value;
    /**
     * theme_buttonTapped casts each view it finds to TextView, so every id here must name a
     * TextView in the inflated layout. Labels are listed alongside their values so both change
     * colour together.
     */
    private static final int[] THEMED_TEXT = {R.id.delivery_instructions_editText, R.id.sutotal, R.id.subtotal_value, R.id.delivery_fee, R.id.delivery_fee_value,
            R.id.driverTip, R.id.driverTip_value, R.id.coupon_discount, R.id.coupon_discount_value, R.id.promo_discount, R.id.promo_discount_value, R.id.total, R.id.total_value};

    public static OrderReviewDetailsFragment newInstance(RDOrder order, TrackingActivity trackingActivity) {
        OrderReviewDetailsFragment fragment = new OrderReviewDetailsFragment();
        fragment.order = order;
        // The application Context is kept rather than the activity, so the static field does not
        // hold the activity itself.
        ctx = trackingActivity.getApplicationContext();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.order_review_details_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        start_address_heading = view.findViewById(R.id.start_address_heading);
        name = view.findViewById(R.id.name);
        mobile = view.findViewById(R.id.mobile);
        adress = view.findViewById(R.id.adress);
        end_address_view = view.findViewById(R.id.end_address_view);
        end_location_heading = view.findViewById(R.id.end_location_heading);
        end_contact = view.findViewById(R.id.end_contact);
        end_mobile = view.findViewById(R.id.end_mobile);
        end_address = view.findViewById(R.id.end_address);
        delivery_instructions = view.findViewById(R.id.delivery_instructions);
        delivery_instructions_editText = view.findViewById(R.id.delivery_instructions_editText);
        dropOffType = view.findViewById(R.id.dropOffType);
        dropOffType_text = view.findViewById(R.id.dropOffType_text);
        subtotal_value = view.findViewById(R.id.subtotal_value);
        delivery_fee_value = view.findViewById(R.id.delivery_fee_value);
        driverTip_value = view.findViewById(R.id.driverTip_value);
        coupon_discount_value = view.findViewById(R.id.coupon_discount_value);
        promo_discount_value = view.findViewById(R.id.promo_discount_value);
        total_value = view.findViewById(R.id.total_value);
    }

    /**
     * On-demand orders show the start and end contacts, collect orders the store, other orders the
     * customer's delivery details. Amounts are in cents.
     */
    public void updateUi(RDOrder order) {
        this.order = order;
        // The second contact block is shown only for on-demand orders, and the collect and
        // ordinary branches below never fill it.
        end_address_view.setVisibility(order.isOnDemandDelivery ? View.VISIBLE : View.GONE);
        if (order.isOnDemandDelivery) {
            start_address_heading.setText("START LOCATION");
            name.setText(order.onDemandRoute.startContactName);
            mobile.setText(order.onDemandRoute.startContactPhone);
            // The start block shows the user's collectionAddress and the end block the
            // deliveryAddress, not the user's main address.
            adress.setText(RDAddress.addressToShortString(order.user.collectionAddress));
            end_contact.setText(order.onDemandRoute.endContactName);
            end_mobile.setText(order.onDemandRoute.endContactPhone);
            end_address.setText(RDAddress.addressToShortString(order.user.deliveryAddress));
        } else if (order.isCollect) {
            start_address_heading.setText("Store Details");
            name.setText(order.store.name);
            mobile.setText(order.store.phone);
            adress.setText(RDAddress.addressToShortString(order.store.address));
        } else {
            name.setText(order.user.firstName);
            mobile.setText(order.user.mobilNo);
            adress.setText(RDAddress.addressToShortString(order.user.address));
            dropOffType_text.setText(order.user.address.dropOfftype);
            delivery_instructions_editText.setText(order.user.address.deliveryInstructions);
        }
        subtotal_value.setText(RDCurrencyFormater.doubleToPrice(order.subTotal));
        delivery_fee_value.setText(RDCurrencyFormater.doubleToPrice(order.deliveryFee));
        driverTip_value.setText(RDCurrencyFormater.doubleToPrice(order.driverTip));
        // A leading minus is glued to the formatted amount, so a discount of 1500 shows as "-"
        // followed by whatever doubleToPrice makes of 1500.
        coupon_discount_value.setText("-" + RDCurrencyFormater.doubleToPrice(Coupon.getCouponDiscount(order)));
        promo_discount_value.setText("-" + RDCurrencyFormater.doubleToPrice(RDOrder.getPromotionDiscount(order.store.promotion, order)));
        // The total is taken from order.total and is not recomputed from the lines above it.
        total_value.setText(RDCurrencyFormater.doubleToPrice(order.total));
    }

    /**
     * Black text on the light theme and white on the dark one, as TrackingActivity colours the
     * address block.
     */
    public void theme_buttonTapped() {
        // Light theme picks black and dark picks white. For example, with isLightTheme false,
        // every id below becomes white.
        int color = ctx.getResources().getColor(isLightTheme ? R.color.black : R.color.white);
        // getView() is used for each lookup, so this must only be called while the fragment's view
        // exists.
        for (int id : THEMED_TEXT) {
            ((TextView) getView().findViewById(id)).setTextColor(color);
        }
    }
}
