/*
 * Feeds an expandable list of payment batches: each group is an RDExpandingSection summarising one
 * transfer (reference, date, order count, amount and two totals), and each child is an RDOrder
 * shown as a breakdown of fees, promotions, coupons and the resulting credit or debit. The _type
 * string given at construction picks one of three child layouts in getChildView and also switches
 * which two totals getGroupView shows. Views are recycled, so getChildView first clears text
 * fields and then lets the branch for the order's status and payment state fill them in. A
 * listener registered through setOnItemClickListener gets the group and child positions when a row
 * is tapped.
 */
package com.valtavia.e2me.BackOffice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtavia.e2me.Order.RDOrder;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDCurrencyFormater;
import com.valtavia.e2me.RDDateFormater;
import com.valtavia.e2me.models.Coupon;
import com.valtavia.e2me.models.RDExpandingSection;

import java.util.ArrayList;

public class RDPaymentsAdapter extends BaseExpandableListAdapter implements View.OnClickListener {
    private Context _context;
    /**
     * Public, and overwritten by every getGroupView call, so these hold the caret views of the
     * group bound most recently, not of any particular group.
     */
    public ImageView carat_opened, carrat_closed;
    /**
     * Compared by equals against "DriverTracking", "StoreTracking" and "OnDemandCollectionMap";
     * any other value leaves child rows with only the shared fields, and group rows fall to the
     * credit/debit totals. A null value throws NullPointerException on the first bind.
     */
    private String _type;

    /**
     * Stays null until setOnItemClickListener is called; taps are ignored while it is null.
     */
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(int groupPosition, int childPosition);
    }

    /**
     * The section list is kept by reference, so the adapter reports whatever the caller's list
     * holds at bind time.
     */
    public RDPaymentsAdapter(Context context, ArrayList<RDExpandingSection> sections, String type) {
        _context = context;
        _type = type;
        this.sections = sections;
    }

    private ArrayList<RDExpandingSection> sections;

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Every entry in sectionRows must be an RDOrder, or getChildView's cast throws ClassCastException.
        return sections.get(groupPosition).sectionRows.get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is the position inside its group, so ids repeat across groups; hasStableIds
        // returns false to match.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Throws ClassCastException if a section row is not an RDOrder.
        RDOrder data = (RDOrder) getChild(groupPosition, childPosition);
        View row = convertView;
        // A recycled row is reused as is, which is why the text fields below are cleared before
        // anything is filled in.
        if (row == null) {
            LayoutInflater inflater;
            inflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.payments_item, null);

        }
        // Writes each bound order's number and time to standard output.
        System.out.println("uploadCurrent name++=> " + data.orderNo + " " + data.orderTime);

        TextView no = row.findViewById(R.id.orderNo);
        TextView total = row.findViewById(R.id.order_date);
        TextView comment1 = row.findViewById(R.id.order_status);
        TextView feesttxt = row.findViewById(R.id.cardFeeTxt);
        TextView fees1 = row.findViewById(R.id.cardRateTxt);
        TextView name = row.findViewById(R.id.storeName);
        TextView stotal = row.findViewById(R.id.right_line3);
        TextView adress = row.findViewById(R.id.left_line3);
        TextView phone = row.findViewById(R.id.left_line4);
        TextView comment = row.findViewById(R.id.left_line5);
        TextView status_color = row.findViewById(R.id.right_line4);
        TextView status = row.findViewById(R.id.right_line5);
        TextView declineReason = row.findViewById(R.id.declinedReason);
        TextView storeTxt = row.findViewById(R.id.storeNameLabel);

        // Only text is reset here; visibility is set inside each branch below, so each branch must
        // set every view it depends on.
        declineReason.setText("");
        adress.setText("");
        stotal.setText("");
        phone.setText("");
        status_color.setText("");
        fees1.setText("");
        feesttxt.setText("");


        no.setText(RDOrder.orderNoToString(data.orderNo));

        no.setMaxLines(1);


        // The storeName view shows the formatted order time, not a store name.
        name.setText(RDDateFormater.getStringFromLong(data.orderTime));
        comment.setText(data.orderStatus);
        String orderStatus = data.orderStatus;
        // Picks a text colour by exact status string; a status not listed keeps whatever colour
        // the recycled view already had, and a null status throws NullPointerException.
        if (orderStatus.equals("Order Accepted")) {
            comment.setTextColor(_context.getResources().getColor(R.color.gray));
        } else if (orderStatus.equals("On Route")) {
            comment.setTextColor(_context.getResources().getColor(R.color.quantum_yellow));
        } else if (orderStatus.equals("Order Delivered")) {
            comment.setTextColor(_context.getResources().getColor(R.color.kBlueColor));
        } else if (orderStatus.equals("Doorbell")) {
            comment.setTextColor(_context.getResources().getColor(R.color.green));
        } else if (orderStatus.equals("Order Declined") || orderStatus.equals("Order Cancelled") || orderStatus.equals("Order Rejected")) {
            comment.setTextColor(_context.getResources().getColor(R.color.red));
        }

        // Computed once per bind and reused by the branches below, which combine them with the
        // store and card fees to get the credit or debit amount.
        double promoAmount = RDOrder.getPromotionDiscount(data.store.promotion, data);
        double couponAmount = Coupon.getCouponDiscountForStore(data);
        double storeFees = RDOrder.calculateServiceFee(data);

        adress.setTextColor(_context.getResources().getColor(R.color.lightGray));


        // Driver view: the store name label is shown and the card fee lines are hidden.
        if (_type.equals("DriverTracking")) {
            //driver oreder
            feesttxt.setVisibility(View.GONE);
            fees1.setVisibility(View.GONE);
            storeTxt.setVisibility(View.VISIBLE);
            storeTxt.setText(data.store.name);

            // Used only for the credit line of ordinary driver orders; for example a fee of 30 and
            // a tip of 5 give 35.
            double driverTotal = data.driverFee + data.driverTip;
            // Cancelled or store-debited orders show the store-side breakdown first; the nested
            // check further down may replace it with the driver credit view.
            if (data.orderStatus.equals("Order Cancelled") || data.debitStore) {
                adress.setVisibility(View.VISIBLE);
                stotal.setVisibility(View.VISIBLE);
                phone.setVisibility(View.VISIBLE);
                status_color.setVisibility(View.VISIBLE);

                total.setText("Subtotal:  " + RDCurrencyFormater.doubleToPrice(data.subTotal));

                comment1.setText("Service Fee: -" + RDCurrencyFormater.doubleToPrice(RDOrder.calculateServiceFee(data)));

                if (promoAmount > 0) {
                    stotal.setText("Promo: -" + RDCurrencyFormater.doubleToPrice(promoAmount));
                    adress.setText(data.store.promotion.promoTxt);
                } else {
                    stotal.setVisibility(View.GONE);
                    adress.setVisibility(View.GONE);
                }

                if (couponAmount > 0) {
                    status_color.setText("Coupon: " + RDCurrencyFormater.doubleToPrice(couponAmount));
                    phone.setText(data.coupon.couponTxt);
                } else {
                    status_color.setVisibility(View.GONE);
                    phone.setVisibility(View.GONE);
                }
                // A collection time means the order reached pickup, so getDeclinedReason can say
                // why it was not completed.
                if (data.collectionTime > 0) {
                    declineReason.setText(getDeclinedReason(data));
                }

                // Example: subtotal 100, service fee 10, promo 5, coupon 3 gives 82. With a
                // doorbell-debit coupon the coupon is replaced by the card fee, so total 110 at 2%
                // gives 2.2 and a debit of 82.8.
                double debit = data.subTotal - storeFees - promoAmount - couponAmount;
                if (data.coupon != null && data.coupon.doorbellDebit) {
                    debit = data.subTotal - storeFees - promoAmount - ((data.total * data.cardFee) / 100);
                }

                // Reached for a cancelled order or a store debit; a debit line is shown only when
                // neither creditDriver nor debitStore is set, otherwise the driver's credit view
                // replaces the breakdown.
                if (!data.creditDriver && !data.debitStore) {

                    status.setText("Debit: " + RDCurrencyFormater.doubleToPrice(debit));

                } else {
                    adress.setVisibility(View.VISIBLE);
                    if (data.creditDriver) {
                        adress.setText(data.creditDriverReason);
                    }
                    // Set after the creditDriver reason, so when both flags are true the store
                    // debit reason is the one shown.
                    if (data.debitStore) {
                        adress.setText(data.debitStoreReason);
                    }
                    adress.setTextColor(_context.getResources().getColor(R.color.red));
                    phone.setVisibility(View.GONE);
                    status_color.setVisibility(View.GONE);
                    double driverFee = RDOrder.getDriverFee(data);
                    total.setText("Driver Fee: " + RDCurrencyFormater.doubleToPrice(driverFee));
                    comment1.setText("Tip: " + RDCurrencyFormater.doubleToPrice(data.driverTip));
                    status_color.setText("");

                    stotal.setText("");
                    declineReason.setText("");
                    // Cash orders blank the tip line, though the credit below still adds the tip.
                    if (data.paymentType.equals("Cash")) {
                        comment1.setText("");
                        stotal.setText("");
                    }
                    // Adds the raw driverFee field and the tip, while the fee line above uses
                    // RDOrder.getDriverFee; for example 30 plus 5 gives 35.
                    status.setText("Credit: " + RDCurrencyFormater.doubleToPrice(data.driverFee + data.driverTip));
                }


            } else {

                // Rejected orders show no amounts at all.
                if (data.orderStatus.equals("Order Rejected")) {
                    status.setText("");
                    comment1.setText("");
                    comment1.setText("");
                    adress.setVisibility(View.GONE);
                    stotal.setVisibility(View.GONE);
                    feesttxt.setVisibility(View.GONE);
                    fees1.setVisibility(View.GONE);
                    phone.setVisibility(View.GONE);
                    status_color.setVisibility(View.GONE);
                    total.setText("");

                } else {
                    adress.setVisibility(View.GONE);
                    stotal.setVisibility(View.GONE);
                    phone.setVisibility(View.GONE);
                    status_color.setVisibility(View.GONE);
                    String paidStatus = data.paymentStatus;
                    // Only the payment status codes "CP" and "DB" show a tip line; any other
                    // status shows "Cash On Delivery" instead.
                    if (paidStatus.equals("CP") || paidStatus.equals("DB")) {
                        comment1.setText("Tip: " + RDCurrencyFormater.doubleToPrice((data.driverTip)));
                    } else {
                        comment1.setText("Cash On Delivery");
                    }
                    adress.setTextColor(_context.getResources().getColor(R.color.lightGray));
                    // The credit line includes the tip even when the tip line reads "Cash On
                    // Delivery".
                    status.setText("Credit: " + RDCurrencyFormater.doubleToPrice((driverTotal)));
                    total.setText("Driver Fee: " + RDCurrencyFormater.doubleToPrice(RDOrder.getDriverFee(data)));
                }

            }
        } else if (_type.equals("StoreTracking")) {

            // Store view: the store name label is hidden because the list already belongs to one
            // store.
            storeTxt.setVisibility(View.GONE);
            no.setText(RDOrder.orderNoToString(data.orderNo));

            no.setMaxLines(1);


            name.setText(RDDateFormater.getStringFromLong(data.orderTime));
            comment.setText(data.orderStatus);

            // store order

            if (data.paymentStatus.equals("PAID")) {
                // A "PAID" status leads to a cash debit the store owes: service fee, delivery fee
                // and a cash fee taken from the order total.
                total.setText("Delivery Fee: -" + RDCurrencyFormater.doubleToPrice(data.deliveryFee));
                comment1.setText("Service Fee: -" + RDCurrencyFormater.doubleToPrice(RDOrder.calculateServiceFee(data)));

                //debit
                double serviceFee = RDOrder.calculateServiceFee(data);
                // Example: service fee 10, delivery fee 20, total 110 at a rate of 3 gives 3.3 and
                // a debit of 33.3.
                double debit = serviceFee + data.deliveryFee + (data.total * data.cardFee) / 100;
                status.setText("Cash Debit: " + RDCurrencyFormater.doubleToPrice(debit));


                feesttxt.setText("Cash Fee: -" + RDCurrencyFormater.doubleToPrice(data.total * data.cardFee / 100));
                fees1.setText("Cash Rate: " + data.cardFee + "%");
                feesttxt.setVisibility(View.VISIBLE);
                fees1.setVisibility(View.VISIBLE);
                status_color.setText("");
                stotal.setText("");
                phone.setText("");
                adress.setText("");


                adress.setVisibility(View.GONE);
                stotal.setVisibility(View.GONE);
                phone.setVisibility(View.GONE);
                status_color.setVisibility(View.GONE);

                if (data.coupon != null && data.coupon.doorbellDebit) {
                    double serviceFee1 = RDOrder.calculateServiceFee(data);
                    // A doorbell-debit coupon lowers the cash debit, so a coupon of 5 turns 33.3
                    // into 28.3.
                    double debit1 = serviceFee1 + data.deliveryFee - couponAmount + (data.total * data.cardFee) / 100;
                    phone.setVisibility(View.VISIBLE);
                    status_color.setVisibility(View.VISIBLE);
                    status_color.setText("Coupon: " + RDCurrencyFormater.doubleToPrice(couponAmount));
                    phone.setText(data.coupon.couponTxt);
                    status.setText("Cash Debit: " + RDCurrencyFormater.doubleToPrice(debit1));
                }

            } else {

                // Declined or rejected orders without a store debit show no amounts; a rejection
                // uses fixed text, while a decline shows the stored reason.
                if (!data.debitStore && (data.orderStatus.equals("Order Declined") || data.orderStatus.equals("Order Rejected"))) {
                    total.setText("");
                    comment1.setText("");
                    stotal.setText("");
                    status_color.setText("");
                    adress.setText("");
                    phone.setText("");
                    status.setText("");

                    feesttxt.setVisibility(View.GONE);
                    fees1.setVisibility(View.GONE);
                    if (data.orderStatus.equals("Order Rejected")) {
                        declineReason.setText("store did not respond ");
                    } else {
                        declineReason.setText(data.declinedReason);
                    }
                    phone.setVisibility(View.GONE);
                    status_color.setVisibility(View.GONE);
                    adress.setVisibility(View.GONE);
                    stotal.setVisibility(View.GONE);

                } else if (data.orderStatus.equals("Order Cancelled") || data.debitStore) {
                    // Cancelled or store-debited orders show a debit made of service fee, delivery
                    // fee and card fee; promotions and coupons are not counted.
                    adress.setVisibility(View.VISIBLE);
                    stotal.setVisibility(View.VISIBLE);
                    feesttxt.setVisibility(View.VISIBLE);
                    fees1.setVisibility(View.VISIBLE);
                    phone.setVisibility(View.GONE);
                    status_color.setVisibility(View.GONE);
                    adress.setTextColor(_context.getResources().getColor(R.color.red));

                    total.setText("Subtotal:  " + RDCurrencyFormater.doubleToPrice(data.subTotal));

                    comment1.setText("Service Fee: -" + RDCurrencyFormater.doubleToPrice(storeFees));
                    fees1.setText("Card Rate: " + data.cardFee + "%");
                    double cardFee1 = data.total * data.cardFee / 100;
                    feesttxt.setText("Card Fee: -" + RDCurrencyFormater.doubleToPrice(cardFee1));
                    stotal.setText("Delivery Fee: -" + RDCurrencyFormater.doubleToPrice(data.deliveryFee));
                    double debit = storeFees + data.deliveryFee + (data.total * data.cardFee / 100);
                    status.setText("Debit: " + RDCurrencyFormater.doubleToPrice(debit));
                    adress.setText(data.debitStoreReason);


                } else {
                    // Normal orders end in a credit to the store; a cancelled order that reached
                    // collection also gets a reason line.
                    if (data.orderStatus.equals("Order Cancelled") && data.collectionTime > 0) {
                        declineReason.setText(getDeclinedReason(data));
                    }
                    total.setText("Subtotal:  " + RDCurrencyFormater.doubleToPrice(data.subTotal));

                    comment1.setText("Service Fee: -" + RDCurrencyFormater.doubleToPrice(storeFees));
                    double cardFee1 = data.total * data.cardFee / 100;
                    feesttxt.setText("Card Fee: -" + RDCurrencyFormater.doubleToPrice(cardFee1));
                    fees1.setText("Card Rate: " + data.cardFee + "%");
                    feesttxt.setVisibility(View.VISIBLE);
                    fees1.setVisibility(View.VISIBLE);
                    stotal.setText("Promo: -" + RDCurrencyFormater.doubleToPrice(promoAmount));
                    // A doorbell-debit coupon is shown without a minus sign because the credit
                    // below does not subtract it.
                    if (data.coupon != null && data.coupon.doorbellDebit) {
                        status_color.setText("Coupon: " + RDCurrencyFormater.doubleToPrice(couponAmount));
                    } else {
                        status_color.setText("Coupon: -" + RDCurrencyFormater.doubleToPrice(couponAmount));
                    }
                    if (couponAmount > 0) {
                        phone.setVisibility(View.VISIBLE);
                        status_color.setVisibility(View.VISIBLE);
                        // A positive coupon amount here assumes data.coupon is set, since its text
                        // is read directly.
                        phone.setText(data.coupon.couponTxt);
                    } else {
                        phone.setText("");
                        status_color.setText("");
                        phone.setVisibility(View.GONE);
                        status_color.setVisibility(View.GONE);
                    }

                    if (promoAmount > 0) {
                        adress.setText(data.store.promotion.promoTxt);
                        adress.setVisibility(View.VISIBLE);
                        stotal.setVisibility(View.VISIBLE);
                    } else {
                        adress.setText("");
                        stotal.setText("");
                        adress.setVisibility(View.GONE);
                        stotal.setVisibility(View.GONE);
                    }

                    double cardFee2 = data.total * data.cardFee / 100;
                    // Example: subtotal 100, service fee 10, promo 5, coupon 3, and a card fee on
                    // a total of 110 at 2% (2.2) gives 79.8; with a doorbell-debit coupon the
                    // coupon is not subtracted, giving 82.8.
                    double credit = data.subTotal - storeFees - promoAmount - couponAmount - cardFee2;
                    if (data.coupon != null && data.coupon.doorbellDebit) {
                        credit = data.subTotal - storeFees - promoAmount - cardFee2;
                    }
                    status.setText("Credit: " + RDCurrencyFormater.doubleToPrice(credit));

                }
            }
        } else if (_type.equals("OnDemandCollectionMap")) {
            // On-demand view: amounts are based on the amount to collect and the on-demand card
            // fee rather than the subtotal.
            storeTxt.setVisibility(View.GONE);
            no.setText(RDOrder.orderNoToString(data.orderNo));

            no.setMaxLines(1);


            name.setText(RDDateFormater.getStringFromLong(data.orderTime));
            comment.setText(data.orderStatus);

            // store order
            if (data.paymentStatus.equals("PAID")) {
                //on demand order paid

                total.setText("Delivery Fee: -" + RDCurrencyFormater.doubleToPrice(data.deliveryFee));
                comment1.setText("Service Fee: -" + RDCurrencyFormater.doubleToPrice(RDOrder.calculateServiceFee(data)));

                //debit
                double serviceFee = RDOrder.calculateServiceFee(data);
                // Same cash-debit formula as the store view; for example 10 + 20 + 3.3 gives 33.3.
                double debit = serviceFee + data.deliveryFee + (data.total * data.cardFee) / 100;
                status.setText("Cash Debit: " + RDCurrencyFormater.doubleToPrice(debit));


                feesttxt.setText("Cash Fee: -" + RDCurrencyFormater.doubleToPrice(data.total * data.cardFee / 100));
                fees1.setText("Cash Rate: " + data.cardFee + "%");
                feesttxt.setVisibility(View.VISIBLE);
                fees1.setVisibility(View.VISIBLE);
                status_color.setText("");
                stotal.setText("");
                phone.setText("");
                adress.setText("");


                adress.setVisibility(View.GONE);
                stotal.setVisibility(View.GONE);
                phone.setVisibility(View.GONE);
                status_color.setVisibility(View.GONE);

                if (data.coupon != null && data.coupon.doorbellDebit) {
                    double serviceFee1 = RDOrder.calculateServiceFee(data);
                    double debit1 = serviceFee1 + data.deliveryFee - couponAmount + (data.total * data.cardFee) / 100;
                    phone.setVisibility(View.VISIBLE);
                    status_color.setVisibility(View.VISIBLE);
                    status_color.setText("Coupon: " + RDCurrencyFormater.doubleToPrice(couponAmount));
                    phone.setText(data.coupon.couponTxt);
                    status.setText("Cash Debit: " + RDCurrencyFormater.doubleToPrice(debit1));
                }


            } else if (data.orderStatus.equals("Order Declined") || data.orderStatus.equals("Order Rejected")) {
                //on demand order declined/rejected
                total.setText("");
                comment1.setText("");
                stotal.setText("");
                status_color.setText("");
                adress.setText("");
                phone.setText("");
                status.setText("");

                // The rejection text depends on isOnDemandDelivery; a decline shows the stored
                // reason.
                if (data.orderStatus.equals("Order Rejected")) {

                    if (data.isOnDemandDelivery) {
                        declineReason.setText("due to technical difficulties");
                    } else {
                        declineReason.setText("drivers at full capacity");
                    }
                } else {
                    declineReason.setText(data.declinedReason);
                }
                phone.setVisibility(View.GONE);
                status_color.setVisibility(View.GONE);
                adress.setVisibility(View.GONE);
                stotal.setVisibility(View.GONE);


            } else if (data.orderStatus.equals("Order Cancelled") || data.debitStore) {
                //on demand order cancel/or debit store

                adress.setVisibility(View.VISIBLE);
                stotal.setVisibility(View.VISIBLE);
                phone.setVisibility(View.GONE);
                status_color.setVisibility(View.GONE);

                adress.setTextColor(_context.getResources().getColor(R.color.red));

                // Shows the collection amount and the on-demand card fee, but the debit below
                // counts only the delivery and service fees.
                total.setText("Collection:  " + RDCurrencyFormater.doubleToPrice(data.onDemandAmountToCollect));

                comment1.setText("Card Fee: -" + RDCurrencyFormater.doubleToPrice(data.onDemandCardFee));

                stotal.setText("Delivery Fee: -" + RDCurrencyFormater.doubleToPrice(data.deliveryFee));
                // Example: delivery fee 20 and service fee 10 give a debit of 30.
                double debit = data.deliveryFee + storeFees;
                status.setText("Debit: " + RDCurrencyFormater.doubleToPrice(debit));
                adress.setText(data.debitStoreReason);


            } else {
                //on demand order
                if (data.orderStatus.equals("Order Cancelled") && data.collectionTime > 0) {
                    declineReason.setText(getDeclinedReason(data));
                }
                total.setText("Collection:  " + RDCurrencyFormater.doubleToPrice(data.onDemandAmountToCollect));

                comment1.setText("Card Fee: -" + RDCurrencyFormater.doubleToPrice(data.onDemandCardFee));

                stotal.setText("Promo: -" + RDCurrencyFormater.doubleToPrice(promoAmount));
                if (data.coupon != null && data.coupon.doorbellDebit) {
                    status_color.setText("Coupon: " + RDCurrencyFormater.doubleToPrice(couponAmount));
                } else {
                    status_color.setText("Coupon: -" + RDCurrencyFormater.doubleToPrice(couponAmount));
                }
                if (couponAmount > 0) {
                    phone.setVisibility(View.VISIBLE);
                    status_color.setVisibility(View.VISIBLE);
                    phone.setText(data.coupon.couponTxt);
                } else {
                    phone.setText("");
                    status_color.setText("");
                    phone.setVisibility(View.GONE);
                    status_color.setVisibility(View.GONE);
                }

                if (promoAmount > 0) {
                    adress.setText(data.store.promotion.promoTxt);
                    adress.setVisibility(View.VISIBLE);
                    stotal.setVisibility(View.VISIBLE);
                } else {
                    adress.setText("");
                    stotal.setText("");
                    adress.setVisibility(View.GONE);
                    stotal.setVisibility(View.GONE);
                }

                // The card fee here comes from the subtotal, while the store view uses the order
                // total.
                double cardFee2 = data.subTotal * data.cardFee / 100;
                // Example: collect 200, promo 0, coupon 10, and 2% of a subtotal of 200 (4) gives
                // 186; with a doorbell-debit coupon it is 196.
                double credit = data.onDemandAmountToCollect - promoAmount - couponAmount - cardFee2;
                if (data.coupon != null && data.coupon.doorbellDebit) {
                    credit = data.onDemandAmountToCollect - promoAmount - cardFee2;
                }
                status.setText("Credit: " + RDCurrencyFormater.doubleToPrice(credit));

            }


        }


        // A new listener is attached on each bind and replaces the one left on a recycled row, so
        // a tap always reports the positions of the latest bind.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (mListener != null && childPosition != -1) {
                    mListener.onItemClick(groupPosition, childPosition);

                }
            }
        });
        return row;
    }

    /**
     * Returns "no driver" when the order was collected but neither accepted nor put on route, and
     * "no delivery" when a driver accepted it and the store is not debited. In all other cases,
     * including a collection time of 0, it returns an empty string. Example: acceptance 0 and
     * on-route 0 give "no driver"; acceptance > 0 with debitStore true gives "".
     */
    private String getDeclinedReason(RDOrder data) {
        String reason = "";
        if (data.collectionTime > 0) {
            if (data.onRouteTime == 0 && data.driverAcceptanceTime == 0) {
                reason = "no driver";
            } else if (((data.onRouteTime > 0 && data.driverAcceptanceTime > 0) && !data.debitStore) || (data.driverAcceptanceTime > 0 && !data.debitStore)) {
                reason = "no delivery";
            }

        }
        return reason;
    }


    public void setOnItemClickListener(OnItemClickListener listener) {

        // Replaces any earlier listener; passing null turns off tap reporting.
        mListener = listener;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group index outside the section list throws IndexOutOfBoundsException.
        return sections.get(groupPosition).sectionRows.size();

    }

    @Override
    public Object getGroup(int groupPosition) {
        return sections.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return sections.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Group rows are reused the same way as child rows; each field is set on every bind, so
        // there is no clearing step.
        RDExpandingSection data = (RDExpandingSection) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater inflater;
            inflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.payments_section, null);
        }

        // The two caret views act as a toggle: exactly one is visible and the other stays
        // INVISIBLE, so it keeps its space in the layout.
        carat_opened = convertView.findViewById(R.id.carat_opened);
        carrat_closed = convertView.findViewById(R.id.carrat_closed);
        if (isExpanded) {
            carat_opened.setVisibility(View.VISIBLE);
            carrat_closed.setVisibility(View.INVISIBLE);
        } else {
            carat_opened.setVisibility(View.INVISIBLE);
            carrat_closed.setVisibility(View.VISIBLE);

        }

        TextView eftRef = convertView.findViewById(R.id.eftRef);
        // The "AWAITING FUNDS" placeholder is shown without the prefix; any other reference, for
        // example "X1", is shown as "EftRef: X1".
        String eftText = data.eftRef.equals("AWAITING FUNDS") ? "" : "EftRef: ";
        eftText += data.eftRef;
        eftRef.setText(eftText);

        TextView eftData = convertView.findViewById(R.id.date);
        eftData.setText(RDDateFormater.getStringFromLong(data.eftDate));

        TextView count = convertView.findViewById(R.id.order_total);
        // Uses the singular label for exactly one order, so "1 order" but "0 orders" and "3
        // orders".
        if (data.sectionRows.size() == 1)
            count.setText(data.sectionRows.size() + " order");
        else
            count.setText(data.sectionRows.size() + " orders");

        TextView eftAmount = convertView.findViewById(R.id.total);
        eftAmount.setText(RDCurrencyFormater.doubleToPrice(data.eftAmount));

        // Driver lists show tip and driver fee totals; every other type shows a credit line and a
        // debit line, where the debit line takes cashCreditAmount.
        if (_type.equals("DriverTracking")) {
            TextView driverTip = convertView.findViewById(R.id.amount_2);
            driverTip.setText("Tips: " + RDCurrencyFormater.doubleToPrice(data.driverTipAmount));
            TextView deliveryFee = convertView.findViewById(R.id.amount_3);
            deliveryFee.setText("Driver Fees: " + RDCurrencyFormater.doubleToPrice(data.deliveryFeesData));
        } else {
            TextView creditCard = convertView.findViewById(R.id.amount_2);
            creditCard.setText("Credit: " + RDCurrencyFormater.doubleToPrice(data.creditCardAmount));

            TextView debit = convertView.findViewById(R.id.amount_3);
            debit.setText("Debit: " + RDCurrencyFormater.doubleToPrice(data.cashCreditAmount));
        }


        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Matches getChildId and getGroupId, which return positions that change when the data
        // changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Must stay true for taps on child rows to count as selections.
        return true;
    }


    /**
     * Row taps go through the listeners set in getChildView, not through this method.
     */
    @Override
    public void onClick(View v) {

    }

}
