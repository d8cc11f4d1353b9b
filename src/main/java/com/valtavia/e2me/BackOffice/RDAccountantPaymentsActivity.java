/*
 * Builds a back-office list of payment totals per store. It reads orders and scheduled orders that
 * match this app's menu key, groups them by store and then by EFT reference, and works out amounts
 * for each group according to the tracking type passed in the launching intent. Those groups give
 * one current-month total per store, which is placed ahead of the stored monthly totals read next.
 * All monthly rows are then folded into one row per store for the RecyclerView. The reads run one
 * after another, each started from the previous callback, and the lists orders, monthlyTotals and
 * branchArray are shared between the steps.
 */
package com.valtavia.e2me.BackOffice;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.Alerts.AlertActivity;
import com.valtavia.e2me.ConnectivityFrag;
import com.valtavia.e2me.Order.RDOrder;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDDateFormater;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.models.Coupon;
import com.valtavia.e2me.models.RDBranchRow;
import com.valtavia.e2me.models.RDExpandingSection;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;

/**
 * Acts as its own adapter click listener; onItemClick receives the tapped adapter position, which
 * indexes branchArray.
 */
public class RDAccountantPaymentsActivity extends AppCompatActivity implements RDAccountantPaymentAdapter.OnItemClickListener {

    /**
     * Holds orders from both the Orders and SchedualedOrders reads and is never cleared, so the
     * second indexing pass sees both sets.
     */
    public ArrayList<RDOrder> orders;
    public ArrayList<String> ordersIndex;
    private ValueEventListener ordersIndexListner;
    private ProgressBar progress_circle;
    public RDAccountantPaymentAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private DatabaseReference ref_hub;
    private ValueEventListener ref_hub_Listner;

    /**
     * Tracking mode decoded from the intent. updateTableWithIndexes calls equals on it for every
     * order, so it has to be set before the first read returns. Only DriverTracking, StoreTracking
     * and OnDemandCollectionMap select an amount calculation.
     */
    public String _type;

    /**
     * One row per store, in the order each store is first met in monthlyTotals; this is the list
     * the adapter shows and onItemClick indexes.
     */
    private ArrayList <RDMonthlyTotalRow> branchArray = new ArrayList<>();
    private HashMap branchesAwaitingFundsMonthlyTotals = new HashMap();
    /**
     * Shared by both indexing methods: updateTableWithIndexes clears it and puts computed
     * current-month rows at the front, then fetchMonthlyTotals appends the stored rows after them.
     */
    private ArrayList <RDMonthlyTotals> monthlyTotals = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_accountant_payments);

        ViewGroup rootView = findViewById(R.id.root);
        ImageView backGround = findViewById(R.id.image_view);
        // Draws a stored screenshot behind the screen so the blur view below has content to blur.
        RDFileManager.loadScreenShotFromStorage(getApplicationContext(), backGround);

        BlurView blurView = findViewById(R.id.blurView);

        float radius = 15f;

        Drawable windowBackground = getWindow().getDecorView().getBackground();

        // Blurs the root view with a radius of 15; auto update is off, so the blur is not
        // recomputed on every frame.
        blurView.setupWith(rootView)
                .setFrameClearDrawable(windowBackground)
                .setBlurAlgorithm(new RenderScriptBlur(this))
                .setBlurRadius(radius)
                .setBlurAutoUpdate(false)
                .setHasFixedTransformationMatrix(false);
        //---
        Drawable horizontalDivider = ContextCompat.getDrawable(this, R.drawable.divider);
        orders = new ArrayList<>();
        ordersIndex = new ArrayList<>();

        progress_circle = findViewById(R.id.progress_circle);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);

        mRecyclerView.setLayoutManager(mLayoutManager);
        // Uses the inner DividerItemDecoration class below, not the RecyclerView library class of
        // the same name.
        DividerItemDecoration horizontalDividerItemDecoration = new DividerItemDecoration(horizontalDivider);

        mRecyclerView.addItemDecoration(horizontalDividerItemDecoration, 0);

        // The adapter starts on the empty branchArray; rows appear once
        // updateTableWithMonthlyTotalIndexes fills it.
        mAdapter = new RDAccountantPaymentAdapter(RDAccountantPaymentsActivity.this, branchArray);

        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(RDAccountantPaymentsActivity.this);

        Gson gson = new Gson();
        // The extra is parsed as a JSON-encoded string, so the caller has to put it in the form
        // Gson reads back as a String.
        _type = gson.fromJson(getIntent().getStringExtra("type"), String.class);

        RDFileManager.getInstance().readUser(this);

        // Starts the chain of reads; the filter value is the app's singleMenuKey resource, matched
        // against each order's singleMenuKey child.
        fetchOrdersWithKey("singleMenuKey", getString(R.string.singleMenuKey));
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Puts a new ConnectivityFrag into the connectivity container each time the activity is
        // created.
        transaction.replace(R.id.connectivity_frag, ConnectivityFrag.newInstance(this));
        transaction.commit();

        Button closeButton = findViewById(R.id.close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Last step of the load. It reads every stored monthly total under this menu key and then
     * rebuilds the table; the rebuild happens only on success, while a cancelled read just hides
     * the spinner and leaves the list empty.
     */
    private void fetchMonthlyTotals(){

        String monthlyTotalsPath = "StoreMonthlyTotals/"+ getApplicationContext().getString(R.string.singleMenuKey);
        FirebaseDatabase.getInstance().getReference(monthlyTotalsPath).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                progress_circle.setVisibility(View.INVISIBLE);
                if (dataSnapshot.getValue() != null){
                    // The data sits two levels below the path: each inner child is read as one
                    // RDMonthlyTotals row.
                    for (DataSnapshot postSnapshot: dataSnapshot.getChildren()) {
                        for (DataSnapshot postInnerSnapshot: postSnapshot.getChildren()) {

                            RDMonthlyTotals monthlyTotal = postInnerSnapshot.getValue(RDMonthlyTotals.class);
                            // This check only logs for one store and month; every row is still
                            // appended below.
                            if (monthlyTotal.monthName.equals("May 2024")){
                                if (monthlyTotal.storeKey.equals("169823291970317")){
                                    Log.d( "Month:"," Month:+monthlyTotal.monthName+\" \"+monthlyTotal.storeName);"+ monthlyTotal.monthName+" "+ monthlyTotal.storeName+" "+ monthlyTotal.totalEftAmount);
                                }
                            }
                            // Appended after any rows computed from orders, which
                            // updateTableWithIndexes placed at the front of the list.
                            monthlyTotals.add(monthlyTotal);

                        }
                    }
                }
                // Runs even when the path is empty, so the computed current-month rows are still
                // shown.
                updateTableWithMonthlyTotalIndexes();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                progress_circle.setVisibility(View.INVISIBLE);

            }
        });
    }

    /**
     * Load order: Orders, then SchedualedOrders, then StoreMonthlyTotals. Each step starts the
     * next even when it found nothing. A cancelled Orders read shows an alert and moves on; a later
     * cancelled read only hides the spinner, so the steps after it are skipped.
     */
    private void fetchOrdersWithKey(String key, String value) {

        FirebaseDatabase.getInstance().getReference("Orders").orderByChild(key).equalTo(value).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Hidden on the first callback, although the later steps of the chain are still
                // loading.
                progress_circle.setVisibility(View.INVISIBLE);

                if (dataSnapshot.getValue() != null){
                    for (DataSnapshot postSnapshot: dataSnapshot.getChildren()) {
                        RDOrder order = postSnapshot.getValue(RDOrder.class);
                        // The node key is not part of the child's value, so it is copied onto the
                        // order by hand.
                        order.orderKey = postSnapshot.getKey();
                        orders.add(order);

                    }

                    // Reassigning keeps the same list, because sortOrders sorts in place and
                    // returns its argument.
                    orders = sortOrders(orders);
                    // Builds only the current-month rows from the orders so far; the table itself
                    // is filled after the monthly totals arrive.
                    updateTableWithIndexes(orders);
                    TextView orderHistoryText = findViewById(R.id.order_history_text);
                    // Hidden only when orders were found; with none, the history text stays
                    // visible.
                    orderHistoryText.setVisibility(View.INVISIBLE);
                }
                // Passes the same filter on, so scheduled orders are matched the same way.
                fetchScheduledOrdersWithKey(key, value);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                progress_circle.setVisibility(View.INVISIBLE);
                pushAlert("Error", databaseError.getMessage());
                fetchScheduledOrdersWithKey(key, value);
            }
        });
    }

    private void fetchScheduledOrdersWithKey(String key, String value) {

        // Same query as fetchOrdersWithKey, but on the SchedualedOrders node. Results join the
        // same orders list, so the whole list is sorted and indexed again.
        FirebaseDatabase.getInstance().getReference("SchedualedOrders").orderByChild(key).equalTo(value).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                progress_circle.setVisibility(View.INVISIBLE);

                if (dataSnapshot.getValue() != null){
                    for (DataSnapshot postSnapshot: dataSnapshot.getChildren()) {
                        RDOrder order = postSnapshot.getValue(RDOrder.class);
                        order.orderKey = postSnapshot.getKey();
                        orders.add(order);

                    }

                    orders = sortOrders(orders);
                    updateTableWithIndexes(orders);
                    TextView orderHistoryText = findViewById(R.id.order_history_text);
                    orderHistoryText.setVisibility(View.INVISIBLE);
                }
                // Reached only from a successful read, whether or not it found anything.
                fetchMonthlyTotals();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                progress_circle.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Sorts in place, newest month first (higher monthNumber first).
     */
    public static ArrayList sortMonthlyOrders (ArrayList<RDMonthlyTotals> monthlyTotals){
        Collections.sort(monthlyTotals, new Comparator<RDMonthlyTotals>() {
            @Override
            public int compare(RDMonthlyTotals monthlyTotal1, RDMonthlyTotals monthlyTotal2) {
                // The arguments are swapped so the larger monthNumber comes first: month numbers
                // 3, 7, 5 sort to 7, 5, 3. Collections.sort is stable, so equal months keep their
                // prior order.
                return Integer.compare(monthlyTotal2.monthNumber, monthlyTotal1.monthNumber);
            }
        });
        return monthlyTotals;
    }
    /**
     * Sorts in place, highest orderNo first.
     */
    public static ArrayList sortOrders (ArrayList<RDOrder> orders){
        Collections.sort(orders, new Comparator<RDOrder>() {
            @Override
            public int compare(RDOrder order1, RDOrder order2) {
                // Swapped arguments give descending order: orderNo 4, 9, 6 becomes 9, 6, 4, and
                // equal numbers keep their prior order.
                return Integer.compare(order2.orderNo, order1.orderNo);
            }
        });
        return orders;
    }


    /**
     * Opens AlertActivity with the title and message as extras; it is used when the Orders read is
     * cancelled.
     */
    private void pushAlert(String title, String message) {
        Intent alertActivity = new Intent(getApplicationContext(), AlertActivity.class);
        alertActivity.putExtra("title", title);
        alertActivity.putExtra("message", message );
        startActivity(alertActivity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the hub listener only if one was registered.
        if(ref_hub_Listner!=null) ref_hub.removeEventListener(ref_hub_Listner);
    }

    @Override
    public void onItemClick(int position) {
        // The detail screen is always opened with type StoreTracking, whatever _type this screen
        // received, and the tapped row is passed as JSON.
        Intent showDetailIntent = new Intent( RDAccountantPaymentsActivity.this, RDMonthlyPaymentsActivity.class);
        showDetailIntent.putExtra("type", "StoreTracking");
        showDetailIntent.putExtra("branch", new Gson().toJson(branchArray.get(position)));
        startActivity(showDetailIntent);

    }

    /**
     * Folds monthlyTotals into one RDMonthlyTotalRow per storeKey. Sums are added up, the highest
     * and lowest order numbers are tracked, and each store's month rows are kept in items. For
     * example, two rows for one store with totalEftAmount 50 and 30 give totalCredit 80, with both
     * rows in items, newest month first.
     */
    private void updateTableWithMonthlyTotalIndexes() {

        // Cleared so each rebuild starts with no rows; the list is attached to the adapter again
        // at the end.
        if (branchArray == null ){
            branchArray = new ArrayList<>();
        }else branchArray.clear();

        // Maps storeKey to its RDMonthlyTotalRow so later rows for the same store are merged
        // instead of added again.
        HashMap monthlyTotalIndexArrays = new HashMap();

        for (RDMonthlyTotals monthlyTotalRow : monthlyTotals) {

            String branchKey = monthlyTotalRow.storeKey;
            String branchName = monthlyTotalRow.storeName;

            // Rows without a storeKey are left out of the table.
            if (branchKey!=null){
                RDMonthlyTotalRow branchTotalRow = (RDMonthlyTotalRow) monthlyTotalIndexArrays.get(branchKey);
                //First entry for this branch
                if (branchTotalRow == null){
                    branchTotalRow = new RDMonthlyTotalRow();
                    branchTotalRow.sectionTitle = branchName;
                    branchTotalRow.storeKey = branchKey;

                    branchTotalRow.totalCredit = branchTotalRow.totalCredit + monthlyTotalRow.totalEftAmount;
                    branchTotalRow.totalDebit = branchTotalRow.totalDebit + monthlyTotalRow.totalDebitAmount;
                    branchTotalRow.totalOrders = branchTotalRow.totalOrders + monthlyTotalRow.totalOrders;

                    // The comparison keeps the larger value; the field starts at 0 on a new row,
                    // so the first row's number is taken.
                    if (branchTotalRow.highestOrderNo <= monthlyTotalRow.highestOrderNo){
                        branchTotalRow.highestOrderNo = monthlyTotalRow.highestOrderNo;
                    }

                    // 0 means no lowest yet, so the next value is taken; after that the smaller
                    // one is kept. Values 0, 12 and 7 in turn give 0, then 12, then 7. The branch
                    // below uses the same rule.
                    if (branchTotalRow.lowestOrderNo == 0){
                        branchTotalRow.lowestOrderNo = monthlyTotalRow.lowestOrderNo;
                    }else if (branchTotalRow.lowestOrderNo >= monthlyTotalRow.lowestOrderNo){
                        branchTotalRow.lowestOrderNo = monthlyTotalRow.lowestOrderNo;
                    }

                    branchTotalRow.items = new ArrayList<RDMonthlyTotals>();
                    branchTotalRow.items.add(monthlyTotalRow);
                    monthlyTotalIndexArrays.put(branchKey, branchTotalRow);
                    branchArray.add(branchTotalRow);
                }
                else{
                    // The row object is the same one held in branchArray, so these updates show in
                    // the table without re-adding it.
                    branchTotalRow = (RDMonthlyTotalRow) monthlyTotalIndexArrays.get(branchKey);

                    branchTotalRow.totalCredit = branchTotalRow.totalCredit + monthlyTotalRow.totalEftAmount;
                    branchTotalRow.totalDebit = branchTotalRow.totalDebit + monthlyTotalRow.totalDebitAmount;
                    branchTotalRow.totalOrders = branchTotalRow.totalOrders + monthlyTotalRow.totalOrders;

                    if (branchTotalRow.highestOrderNo <= monthlyTotalRow.highestOrderNo){
                        branchTotalRow.highestOrderNo = monthlyTotalRow.highestOrderNo;
                    }

                    if (branchTotalRow.lowestOrderNo == 0){
                        branchTotalRow.lowestOrderNo = monthlyTotalRow.lowestOrderNo;
                    }else if (branchTotalRow.lowestOrderNo >= monthlyTotalRow.lowestOrderNo){
                        branchTotalRow.lowestOrderNo = monthlyTotalRow.lowestOrderNo;
                    }
                    branchTotalRow.items.add(monthlyTotalRow);
                }
                // Re-sorted after each added row, so items is newest month first once the loop
                // ends.
                branchTotalRow.items = sortMonthlyOrders(branchTotalRow.items);
            }
        }

        // Points the adapter at the rebuilt list and redraws every row.
        mAdapter.mUploads = branchArray;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Groups the orders by storeKey, then within each store by EFT reference, and sums amounts for
     * each reference group according to _type. Each store then yields a list of sections sorted
     * newest first, plus a current-month RDMonthlyTotals row built from those sections.
     */
    private void updateTableWithIndexes (ArrayList<RDOrder> orders) {

        // Each pass indexes the full order list, so rows from an earlier pass are replaced.
        monthlyTotals.clear();
        // Maps storeKey to that store's orders. keyArray keeps the stores in first-seen order,
        // which follows the descending orderNo sort.
        HashMap hashIndexArray = new HashMap();
        ArrayList keyArray = new ArrayList();

        for (RDOrder order : orders) {

            if (hashIndexArray.get(order.storeKey) == null){

                ArrayList branchOrders = new ArrayList();
                branchOrders.add(order);

                hashIndexArray.put(order.storeKey, branchOrders);
                keyArray.add(order.storeKey);
            }
            else {
                ((ArrayList)hashIndexArray.get(order.storeKey)).add(order);
            }
        }

        for (Object branchOrdersKey : keyArray) {

            // Order-number range for this store, with 0 as not set yet. Orders 12, 9, 7 in that
            // order end with highest 12 and lowest 7.
            int branchHighestOrderNo = 0;
            int branchLowestOrderNo = 0;

            ArrayList branchSortedArray = new ArrayList();

            ArrayList branchOrders =(ArrayList) hashIndexArray.get(branchOrdersKey);
            // Maps EFT reference to its orders, with keyArray1 keeping the references in
            // first-seen order.
            HashMap sectionIndexArray = new HashMap();
            ArrayList keyArray1 = new ArrayList();
            for (RDOrder order : (ArrayList<RDOrder>) branchOrders) {

                // Orders whose EFT object for the current mode is missing all fall into one
                // AWAITING FUNDS group.
                String eftRef = "AWAITING FUNDS";
                if(_type.equals("DriverTracking")){
                    if(order.driverEft!=null){
                        eftRef = order.driverEft.eftRef;
                    }
                }else if(_type.equals("StoreTracking")){
                    if(order.storeEft!=null){
                        eftRef = order.storeEft.eftRef;
                    }
                }else if(_type.equals("OnDemandCollectionMap")){
                    if(order.onDemandEft!=null){
                        eftRef = order.onDemandEft.eftRef;
                    }
                }

                // An empty reference puts the order in no group, but it still counts toward the
                // order-number range below.
                if (eftRef.length()>0){
                    if (sectionIndexArray.get(eftRef)== null){
                        ArrayList ordersArray = new ArrayList();
                        ordersArray.add(order);

                        sectionIndexArray.put(eftRef, ordersArray);
                        keyArray1.add(eftRef);

                    }
                    else {
                        ((ArrayList)sectionIndexArray.get(eftRef)).add(order);
                    }
                }

                if (branchHighestOrderNo <= order.orderNo){
                    branchHighestOrderNo = order.orderNo;
                }
                if (branchLowestOrderNo == 0){
                    branchLowestOrderNo = order.orderNo;
                }else if (branchLowestOrderNo >= order.orderNo){
                    branchLowestOrderNo = order.orderNo;
                }

            }
            // Each reference becomes one expandable section holding its orders and their totals.
            for(Object eftRef :keyArray1){
                RDExpandingSection expandingSection = new RDExpandingSection();
                ArrayList branchRows = new ArrayList();
                expandingSection.sectionRows = branchRows;
                expandingSection.eftRef = (String)eftRef;

                if(((String) eftRef).equals("AWAITING FUNDS")){
                    // Dating the awaiting group now puts it first in the newest-first sort below.
                    // The per-order date steps also use now whenever the EFT object is missing.
                    expandingSection.eftDate = System.currentTimeMillis();
                }

                ArrayList ordersArray = (ArrayList) sectionIndexArray.get(eftRef);

                // Running totals for this section only. The section fields are set from them after
                // each order, so the values kept are those after the section's last order.
                double tipsData = 0;
                double deliveryFeeData = 0;
                double eftAmount = 0;
                double cashCreditAmount = 0;
                double creditCardAmount = 0;
                for (RDOrder order : (ArrayList<RDOrder>)ordersArray) {
                    expandingSection.sectionRows.add(order);

                    if(_type.equals("DriverTracking")){

                        if(order.driverEft == null){
                            expandingSection.eftDate = System.currentTimeMillis();
                        }else{
                            expandingSection.eftDate = order.driverEft.eftDate;
                        }
                        // In driver mode the section's storeName and storeKey both hold the
                        // driverKey.
                        expandingSection.storeName = order.driverKey;


                        double fee = RDOrder.getDriverFee(order);

                        // Orders credited to the driver or debited to the store count the driver
                        // fee and tip whatever their status.
                        if(order.creditDriver || order.debitStore){
                            deliveryFeeData = deliveryFeeData + fee;
                            tipsData = tipsData + order.driverTip;
                        }else if((!order.creditDriver) && order.orderStatus.equals("Order Cancelled")){
                            double couponAmount = 0;
                            if(order.coupon!=null){
                                if(!order.coupon.doorbellDebit){
                                    couponAmount = Coupon.getCouponDiscountForStore(order);
                                }else{
                                    if(!order.orderStatus.equals("Order Cancelled")){
                                        double discount = Coupon.getCouponDiscount(order);
                                    }
                                }
                            }
                            double promotionAmount = RDOrder.getPromotionDiscount(order.store.promotion, order);
                            double platformFee = RDOrder.calculateServiceFee(order);
                            // The store's share of a cancelled order not credited to the driver is
                            // subtracted later from the payout. For example, subtotal 100,
                            // platform fee 10, promotion 5 and no store coupon add 85.
                            eftAmount = eftAmount + order.subTotal - platformFee - promotionAmount - couponAmount;
                            System.out.println("debitAmount: "+eftAmount+" += "+platformFee+" - "+promotionAmount+" - "+couponAmount+"orderNo: "+order.orderNo);
                        }else if(order.paymentStatus.equals("CP") || (order.paymentStatus.equals("DB") && order.orderStatus.equals("Order Delivered"))){
                            // CP orders, and DB orders that were delivered, also count fee and
                            // tip.
                            deliveryFeeData = deliveryFeeData + fee;
                            tipsData = tipsData + order.driverTip;
                        }else if(order.paymentStatus.equals("PAID") && order.orderStatus.equals("Order Delivered")){
                            expandingSection.tipsData = expandingSection.tipsData + order.driverTip;
                            expandingSection.deliveryFeesData = expandingSection.deliveryFeesData + order.deliveryFee;
                            deliveryFeeData = deliveryFeeData + fee;
                        }
                        // Payout is tips plus fees less the cancelled-order amount: tips 20, fees
                        // 50 and 85 from cancellations give -15.
                        expandingSection.eftAmount = tipsData + deliveryFeeData - eftAmount;
                        expandingSection.storeKey = order.driverKey;
                        expandingSection.deliveryFeeAmount = deliveryFeeData;
                        expandingSection.driverTipAmount = tipsData;
                        expandingSection.tipsData = tipsData;
                        expandingSection.deliveryFeesData = deliveryFeeData;

                    }else if(_type.equals("StoreTracking")){
                        // Store mode. The platform fee, coupon and promotion are worked out per
                        // order before the payment status picks which total they go to.
                        double platformFee = RDOrder.calculateServiceFee(order);
                        double couponDiscount = 0;

                        // A coupon flagged doorbellDebit gives no store discount here. In every
                        // other case, including no coupon, the discount comes from
                        // Coupon.getCouponDiscountForStore.
                        if(order.coupon!=null && order.coupon.doorbellDebit){
                            if(!order.orderStatus.equals("Order Cancelled")){
                                double discount = 0;
                            }
                        }else{
                            couponDiscount = Coupon.getCouponDiscountForStore(order);
                        }

                        double promotionDiscount = 0;

                        // A percentage promotion takes precedence over a flat amount: 10 percent
                        // of a 100 subtotal gives 10, and with percentageAmount 0 the flat amount
                        // is used.
                        if (order.store.promotion !=null){
                            if(order.store.promotion.percentageAmount>0){
                                promotionDiscount = (order.subTotal * order.store.promotion.percentageAmount)/100;
                            }else{
                                promotionDiscount = order.store.promotion.amount;
                            }
                        }

                        // Paid orders add their tip and delivery fee to the section's display
                        // totals before the amount split below.
                        if(order.paymentStatus!=null && order.paymentStatus.equals("PAID")){
                            expandingSection.tipsData = expandingSection.tipsData + order.driverTip;
                            expandingSection.deliveryFeesData = expandingSection.deliveryFeesData + order.deliveryFee;
                            if(order.coupon!=null && order.coupon.doorbellDebit && !order.orderStatus.equals("Order Cancelled")){
                                double discount = Coupon.getCouponDiscount(order);
                                cashCreditAmount -= discount - platformFee - order.deliveryFee;
                                System.out.println("cashCreditAmount: "+cashCreditAmount+" -= "+discount+" - "+platformFee+" - "+order.deliveryFee);
                            }else{
                                // A paid, store-debited order takes the delivery and platform fees
                                // off eftAmount; otherwise the fees and card charge go to
                                // cashCreditAmount.
                                if(order.debitStore){
                                    eftAmount = eftAmount - order.deliveryFee - platformFee;
                                }else{
                                    cashCreditAmount = cashCreditAmount + (platformFee + (order.total*order.cardFee)/100) + order.deliveryFee;
                                }
                            }
                        }else{
                            // Unpaid store-debited orders put the fees and card charge on the cash
                            // side. Other unpaid orders, unless declined or rejected, add the
                            // store's share to eftAmount.
                            if(order.debitStore){
                                cashCreditAmount = cashCreditAmount + platformFee + (order.deliveryFee + (order.total*order.cardFee)/100);
                                System.out.println("eftAmount: "+eftAmount+" -= ("+order.deliveryFee+" + "+platformFee+")");
                            }else if(!order.orderStatus.equals("Order Declined") && !order.orderStatus.equals("Order Rejected")){
                                // The card charge is total times cardFee percent. Subtotal 100,
                                // platform fee 10, promotion 5, no coupon and total 110 at 2
                                // percent add 100 - 10 - 5 - 0 - 2.2 = 82.8.
                                eftAmount += order.subTotal - platformFee - promotionDiscount - couponDiscount - (order.total*order.cardFee)/100;
                                System.out.println("eftAmount: "+eftAmount+" + "+order.subTotal+" - "+promotionDiscount+" - "+platformFee+" - "+couponDiscount);
                            }
                        }

                        if(order.storeEft == null){
                            expandingSection.eftDate = System.currentTimeMillis();
                        }else{
                            expandingSection.eftDate = order.storeEft.eftDate;
                        }
                        expandingSection.storeName = order.store.name;
                        expandingSection.storeKey = order.storeKey;
                        // Net to pay the store is the card-side amount less the cash-side amount;
                        // creditCardAmount mirrors eftAmount in this mode.
                        expandingSection.eftAmount = eftAmount - cashCreditAmount;
                        expandingSection.cashCreditAmount = cashCreditAmount;
                        expandingSection.creditCardAmount = eftAmount;

                    }else if(_type.equals("OnDemandCollectionMap")){

                        // Amount to collect, net of its card fee: 60 to collect with a fee of 3
                        // gives 57.
                        double collectionAmount = order.onDemandAmountToCollect - order.onDemandCardFee;

                        double couponDiscount = 0;
                        if(order.coupon!=null){
                            if(!order.coupon.doorbellDebit){
                                couponDiscount = Coupon.getCouponDiscountForStore(order);
                            }else{
                                if(!order.orderStatus.equals("Order Cancelled")){
                                    double discount = 0;
                                }
                            }
                        }

                        double promotionDiscount = 0;
                        if (order.store.promotion !=null){
                            if(order.store.promotion.percentageAmount>0){
                                promotionDiscount = (order.subTotal * order.store.promotion.percentageAmount)/100;
                            }else{
                                promotionDiscount = order.store.promotion.amount;
                            }
                        }

                        // Paid orders add the collection, delivery fee and card charge to
                        // cashCreditAmount, or take them off creditCardAmount when the store is
                        // debited. Unpaid orders go to the cash side if store-debited; otherwise,
                        // unless declined or rejected, they add the collection less promotion and
                        // coupon to creditCardAmount.
                        if(order.paymentStatus.equals("PAID")){
                            expandingSection.tipsData = expandingSection.tipsData + order.driverTip;
                            expandingSection.deliveryFeesData = expandingSection.deliveryFeesData + order.deliveryFee;
                            if(order.coupon!=null && order.coupon.doorbellDebit && !order.orderStatus.equals("Order Cancelled")){
                                Coupon.getCouponDiscount(order);
                                cashCreditAmount -= 0.0 - collectionAmount - order.deliveryFee;
                            }else{
                                if(order.debitStore){
                                    creditCardAmount -= order.deliveryFee + collectionAmount + (order.total*order.cardFee)/100;
                                }else{
                                    cashCreditAmount = cashCreditAmount + (collectionAmount + (order.total*order.cardFee)/100) + order.deliveryFee;
                                }
                            }
                        }else{
                            if(order.debitStore){
                                cashCreditAmount = cashCreditAmount + (collectionAmount + (order.total*order.cardFee)/100) + order.deliveryFee;
                            }else if(!order.orderStatus.equals("Order Declined") && !order.orderStatus.equals("Order Rejected")){
                                creditCardAmount += collectionAmount - promotionDiscount - couponDiscount;
                            }
                        }

                        if(order.onDemandEft == null){
                            expandingSection.eftDate = System.currentTimeMillis();
                        }else{
                            expandingSection.eftDate = order.onDemandEft.eftDate;
                        }
                        expandingSection.storeName = order.store.name;
                        expandingSection.storeKey = order.storeKey;
                        // Net is the card-side total less the cash-side total, and both are also
                        // kept in their own fields.
                        expandingSection.eftAmount = creditCardAmount - cashCreditAmount;
                        expandingSection.cashCreditAmount = cashCreditAmount;
                        expandingSection.creditCardAmount = creditCardAmount;

                    }

                }
                // A section is added for every reference even when _type matched no mode, leaving
                // it with only its rows.
                branchSortedArray.add(expandingSection);

            }

            // Newest EFT date first, so an AWAITING FUNDS section dated now leads the list.
            Collections.sort(branchSortedArray, new Comparator<RDExpandingSection>() {
                @Override
                public int compare(RDExpandingSection r1, RDExpandingSection r2) {


                    return Long.compare(r2.eftDate, r1.eftDate);
                }
            });

            RDBranchRow branchRow = new RDBranchRow();
            branchRow.expandingSections = branchSortedArray;

            // The branch name comes from the first section after sorting.
            branchRow.branchName = ((RDExpandingSection) branchSortedArray.get(0)).storeName;

            RDMonthlyTotals currentMonthlyTotalRow = null;

            long timeStamp = System.currentTimeMillis();
            // The current month as a month-year number, used both to find a matching row and to
            // stamp a new one.
            int dateNumber = RDDateFormater.monthYearNumberFromDate(new Date(timeStamp));
            for (RDMonthlyTotals monthRow : monthlyTotals) {
                // Integer division by 100 drops the last two decimal digits before comparing, so
                // 123456 and 123499 both reduce to 1234 and match. The first row in monthlyTotals
                // for the same store that matches is taken.
                if(monthRow.monthNumber/100 == dateNumber/100 && monthRow.storeKey != null && monthRow.storeKey.equals(((RDExpandingSection) branchSortedArray.get(0)).storeKey)){
                    currentMonthlyTotalRow = monthRow;
                    break;
                }
            }

            // No current-month row matches this store, so a new one is made and filled below.
            if(currentMonthlyTotalRow == null){
                RDMonthlyTotals newMonthlyTotalRow = new RDMonthlyTotals();
                newMonthlyTotalRow.monthName = RDDateFormater.getStringMonthYearFromLong(timeStamp);
                newMonthlyTotalRow.monthNumber = dateNumber;
                currentMonthlyTotalRow = newMonthlyTotalRow;
            }

            // Adds every section of the store into the month row: order counts, creditCardAmount
            // into totalEftAmount and cashCreditAmount into totalDebitAmount. Sections of 3 and 2
            // orders add 5 orders.
            for (RDExpandingSection expandingSection : (ArrayList<RDExpandingSection>) branchSortedArray) {
                currentMonthlyTotalRow.storeName = expandingSection.storeName;
                currentMonthlyTotalRow.storeKey = expandingSection.storeKey;
                currentMonthlyTotalRow.totalOrders = currentMonthlyTotalRow.totalOrders + expandingSection.sectionRows.size();
                currentMonthlyTotalRow.totalEftAmount = currentMonthlyTotalRow.totalEftAmount + expandingSection.creditCardAmount;
                currentMonthlyTotalRow.totalDebitAmount = currentMonthlyTotalRow.totalDebitAmount + expandingSection.cashCreditAmount;


                // Same highest-and-lowest rule as in the order loop, applied to the store-wide
                // range found there.
                if (currentMonthlyTotalRow.highestOrderNo <= branchHighestOrderNo){
                    currentMonthlyTotalRow.highestOrderNo = branchHighestOrderNo;
                }

                if (currentMonthlyTotalRow.lowestOrderNo == 0){
                    currentMonthlyTotalRow.lowestOrderNo = branchLowestOrderNo;
                }else if (currentMonthlyTotalRow.lowestOrderNo >= branchLowestOrderNo){
                    currentMonthlyTotalRow.lowestOrderNo = branchLowestOrderNo;
                }
            }

            // A new row is put at index 0, ahead of anything fetchMonthlyTotals appends later.
            // updateTableWithMonthlyTotalIndexes then folds all rows into one total per store.
            if (!monthlyTotals.contains(currentMonthlyTotalRow)) monthlyTotals.add(0,currentMonthlyTotalRow);

        }

    }


    //Draws a divider between rows
    public class DividerItemDecoration extends RecyclerView.ItemDecoration {

        private Drawable mDivider;

        public DividerItemDecoration(Drawable divider) {
            mDivider = divider;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // Draws the drawable under each child except the last, across the width inside the
            // padding, at the drawable's own height.
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount-1; i++) { //disabled for last row
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + mDivider.getIntrinsicHeight();

                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // The first item gets no top gap. Every later item reserves the divider's height above
            // it, which is the space onDraw paints under the previous child.
            if (parent.getChildAdapterPosition(view) == 0) {
                return;
            }
            outRect.top = mDivider.getIntrinsicHeight();
        }
    }

}
