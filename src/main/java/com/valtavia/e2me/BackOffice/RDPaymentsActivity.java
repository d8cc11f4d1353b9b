/*
 * Shows a store's, driver's or on-demand account's orders grouped by payment (EFT) reference, with
 * monthly credit and debit totals. onCreate reads the intent extras, picks a key field and value,
 * and calls fetchOrdersWithKey. That method chains two single-value Firebase reads: live Orders
 * first, then the monthly archive index. Both append to the shared orders list, re-sort it,
 * rebuild sectionArray and the totals views in updateTableWithIndexes, then attach a fresh adapter
 * in addExpansinList. Taps on child rows come back through onItemClick, which indexes the same
 * sectionArray, and onDestroy detaches both read listeners.
 */
package com.valtavia.e2me.BackOffice;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.valtavia.e2me.Alerts.AlertActivity;
import com.valtavia.e2me.Order.RDOrder;
import com.valtavia.e2me.Order.TrackingActivity;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDCurrencyFormater;
import com.valtavia.e2me.RDDateFormater;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.models.Coupon;
import com.valtavia.e2me.models.RDExpandingSection;
import com.valtavia.e2me.models.RDUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.gson.Gson;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;

/**
 * Screen that lists payment sections for one account and month. It listens for row taps through
 * the adapter's OnItemClickListener and opens the tapped order's tracking screen.
 */
public class RDPaymentsActivity extends AppCompatActivity implements RDPaymentsAdapter.OnItemClickListener {

    private TextView title;
    private Button close_button;

    private ExpandableListView expListView;
    private RDPaymentsAdapter listAdapter;

    /**
     * Type extra decoded in onCreate; selects the key field, the archive path and the per-section
     * money rules. onCreate compares it case-insensitively, but the later branches use equals, so
     * those need an exact-case match.
     */
    public String _type;
    private ProgressBar progress_circle;

    /**
     * Accumulates orders from both Firebase phases. The second phase appends to what the first
     * phase added, and every rebuild groups the whole combined list.
     */
    private ArrayList<RDOrder> orders = new ArrayList<>();
    /**
     * Receives orders whose EFT reference is an empty string. They appear in no section, and the
     * list is appended to across rebuilds.
     */
    private ArrayList<RDOrder> _toPayOrders = new ArrayList<>();
    private ArrayList<RDPaymentsAdapter> groupAdapters = new ArrayList<RDPaymentsAdapter>();
    /**
     * Backing list for the adapter and for onItemClick. It is cleared and refilled in place by
     * updateTableWithIndexes, so the adapter and tap handler always see the latest grouping.
     */
    private ArrayList<RDExpandingSection> sectionArray = new ArrayList<RDExpandingSection>();

    /**
     * Both listeners and their references are kept only so onDestroy can detach them.
     */
    private com.google.firebase.database.ValueEventListener ordersIndexListner;
    private com.google.firebase.database.ValueEventListener ordersIndexListner2;
    private DatabaseReference ordersIndexRef;
    private DatabaseReference ordersIndexRef2;

    /**
     * Display label for the month, and also the last path segment of the archive node. It is
     * filled with the current month when no month was passed.
     */
    private String monthYearString;
    /**
     * Compared against the current month string to decide whether live Orders belong in the view.
     */
    private String monthYearNumber;
    /**
     * Row decoded from the "branch" extra. When present, it names the account to show and the
     * section title; when absent, the logged-in user's keys are used.
     */
    private RDMonthlyTotalRow monthlyTotalRow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payments);

        this.orders = new ArrayList<RDOrder>();

        progress_circle = findViewById(R.id.progress_circle);

        // The blur is set up once over a saved screenshot shown behind the content. Auto update is
        // off, so the blur is not redrawn on every frame.
        final float radius = 15f;

        final ViewGroup root = findViewById(R.id.root);
        final ImageView windowBackground = findViewById(R.id.image_view);
        RDFileManager.loadScreenShotFromStorage(getApplicationContext(),windowBackground);
        BlurView blurView = findViewById(R.id.blurView);
        Drawable windowBackground2 = getWindow().getDecorView().getBackground();

        blurView.setupWith(root)
                .setFrameClearDrawable(windowBackground2)
                .setBlurAlgorithm(new RenderScriptBlur(this))
                .setBlurRadius(radius)
                .setBlurAutoUpdate(false)
                .setHasFixedTransformationMatrix(false);

        Gson gson = new Gson();

        // The type extra is a JSON-encoded string, so Gson strips the quoting to give the raw type
        // name.
        _type = gson.fromJson(getIntent().getStringExtra("type"), String.class);
        monthYearString = getIntent().getStringExtra("monthYearString");
        monthYearNumber = getIntent().getStringExtra("monthYearNumber");

        monthlyTotalRow = gson.fromJson(getIntent().getStringExtra("branch"),RDMonthlyTotalRow.class);
        RDUser user = RDFileManager.getInstance().readUser(RDPaymentsActivity.this);

        title = findViewById(R.id.section_title);
        // Each type chooses which Orders child field to match: storeKey, driverKey or onDemandKey.
        // With a branch row, the row supplies the key and the month label; otherwise the current
        // user's key is used.
        if(_type.equalsIgnoreCase("StoreTracking")){

            if(monthlyTotalRow != null) {

                // Hidden straight away for a branch row. Both read callbacks also hide it, so it
                // is never left spinning after a read completes or fails.
                progress_circle.setVisibility(View.INVISIBLE);

                fetchOrdersWithKey("storeKey", monthlyTotalRow.storeKey, RDPaymentsActivity.this);

                TextView text = findViewById(R.id.text);
                text.setText(monthYearString);

                title.setText(monthlyTotalRow.sectionTitle);
            } else {
                title.setText("Store Payments");
                String storeKey = user.storeKey;
                fetchOrdersWithKey("storeKey", storeKey, RDPaymentsActivity.this);
                System.out.println("storeKey " + storeKey);
            }

        } else if(_type.equalsIgnoreCase("DriverTracking")) {

            if(monthlyTotalRow != null) {
                progress_circle.setVisibility(View.INVISIBLE);

                // For driver rows the row's storeKey field carries the key matched against
                // driverKey.
                fetchOrdersWithKey("driverKey", monthlyTotalRow.storeKey,RDPaymentsActivity.this);

                TextView text = findViewById(R.id.text);
                text.setText(monthYearString);

                title.setText(monthlyTotalRow.sectionTitle);
            } else {
                title.setText("Driver Payments");
                fetchOrdersWithKey("driverKey", user.userId,RDPaymentsActivity.this);
            }

        } else if(_type.equalsIgnoreCase("OnDemandCollectionMap")) {
            title.setText("On Demand Payments");

            // An on-demand user who also has a storeKey is looked up by that key; otherwise
            // onDemanderKey is used.
            if(user.storeKey != null) {
                fetchOrdersWithKey("onDemandKey", user.storeKey,RDPaymentsActivity.this);
            } else {
                fetchOrdersWithKey("onDemandKey", user.onDemanderKey,RDPaymentsActivity.this);
            }
        }

        close_button = findViewById(R.id.close_button);
        close_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Loads in two phases. First it queries Orders where `field` equals `value`, then it reads the
     * type's monthly index node. Both phases append to `orders` and rebuild the sections and
     * totals.
     */
    private void fetchOrdersWithKey(String field,String value,Context context) {

        // Captured once before the reads so that the phase-one check and the archive path default
        // use the same current month.
        String MonthYearStringNow = RDDateFormater.monthYearStringFromDate(new Date(System.currentTimeMillis()));

//Initialize your FirebaseDatabase instance.
        ordersIndexRef = FirebaseDatabase.getInstance().getReference("Orders");

//Apply the query to the a reference to the orders collection.
        Query ordersIndexQuery = ordersIndexRef.orderByChild(field).equalTo(value);

        // Phase one. Its callback starts phase two, so the archive is read only after live orders
        // are handled, and a failure here means phase two never runs.
        ordersIndexQuery.addListenerForSingleValueEvent(ordersIndexListner = new com.google.firebase.database.ValueEventListener() {

            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                progress_circle.setVisibility(View.INVISIBLE);
                // Live orders are added only when viewing the current month: either the passed
                // month number equals the current month, or no month label was passed at all.
                // Opening a past month skips these results, so only the archive supplies rows.
                if ((snapshot.getValue() != null && monthYearNumber != null && monthYearNumber.equals(MonthYearStringNow)) || (snapshot.getValue() != null && monthYearString == null)) {
                    for (DataSnapshot data : snapshot.getChildren()) {
                        System.out.println("postSnapshot>> " + data);
                        RDOrder order = data.getValue(RDOrder.class);
                        orders.add(order);
                    }

                    // Sorted newest first before grouping, so reference groups are created in
                    // order of their newest order.
                    orders = sortOrders(orders);
                    updateTableWithIndexes(orders);
                    addExpansinList();
                }

                FirebaseDatabase mFirebaseInstance = FirebaseDatabase.getInstance();
                // Default archive reference. It is replaced for DriverTracking, StoreTracking and
                // OnDemandCollectionMap; any other type queries this DriverOrders node without a
                // month segment.
                ordersIndexRef2 = mFirebaseInstance.getReference("DriverOrders/"+value);
                Query ordersIndexQuery2;

                if(_type.equals("DriverTracking")) {
                    String driverKey = value;
                    // Defaults the field itself, not a local, so the month label is settled for
                    // any later read.
                    if(monthYearString == null) {
                        monthYearString = MonthYearStringNow;
                    }
                    ordersIndexRef2 = mFirebaseInstance.getReference("DriverOrders/"+driverKey+"/"+monthYearString);
                    ordersIndexQuery2 = ordersIndexRef2;
                } else if(_type.equals("StoreTracking")) {
                    String storeKey2 = value;

                    // A non-empty singleMenuKey resource moves the archive read under that shared
                    // key. The results are then filtered by storeKey so only this store's orders
                    // come back.
                    String singleMenuKey = context.getString(R.string.singleMenuKey);
                    boolean isSingleMenu = false;

                    if(singleMenuKey != null && singleMenuKey.length() > 0) {
                        storeKey2 = singleMenuKey;
                        isSingleMenu = true;
                    }

                    String MonthYearStringNow = RDDateFormater.monthYearStringFromDate(new Date(System.currentTimeMillis()));

                    if(monthYearString == null) {
                        monthYearString = MonthYearStringNow;
                    }
                    ordersIndexRef2 = mFirebaseInstance.getReference("StoreOrders/"+storeKey2+"/"+monthYearString);

                    if(isSingleMenu) {
                        RDUser user = RDFileManager.getInstance().readUser(context);
                        String myStoreKey = user.storeKey;

                        // A branch row's storeKey wins over the user's own store key, so an
                        // overview screen can open another store's month.
                        if(monthlyTotalRow != null && monthlyTotalRow.storeKey != null) {
                            myStoreKey = monthlyTotalRow.storeKey;
                        }
                        ordersIndexQuery2 = ordersIndexRef2.orderByChild("storeKey").equalTo(myStoreKey);
                    } else {
                        ordersIndexQuery2 = ordersIndexRef2;
                    }

                } else {
                    if(_type.equals("OnDemandCollectionMap")) {
                        ordersIndexRef2 = mFirebaseInstance.getReference("OnDemandOrdersIndex/"+value);
                    }
                    ordersIndexQuery2 = ordersIndexRef2;
                }
                ordersIndexQuery2.addListenerForSingleValueEvent(ordersIndexListner2 = new com.google.firebase.database.ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        progress_circle.setVisibility(View.INVISIBLE);

                        // An empty or missing node adds nothing, but the empty-state text below is
                        // still updated from whatever phase one added.
                        if(snapshot.getValue() != null) {
                            for(DataSnapshot archivedData : snapshot.getChildren()) {
                                String key = archivedData.getKey();
                                // short keys group further orders one level deeper
                                if(key.length() < 15) {
                                    for(DataSnapshot data : archivedData.getChildren()) {
                                        RDOrder order = data.getValue(RDOrder.class);
                                        // Archived orders take their key from the snapshot key,
                                        // which onItemClick passes on as orderKey.
                                        order.orderKey = data.getKey();
                                        orders.add(order);
                                    }
                                } else {
                                    System.out.println("postSnapshot>> "+archivedData);

                                    RDOrder order = archivedData.getValue(RDOrder.class);
                                    order.orderKey = archivedData.getKey();
                                    orders.add(order);
                                }
                            }
                            // Re-sorts the combined list, so phase-one and archived orders
                            // interleave by time before regrouping.
                            orders = sortOrders(orders);

                            updateTableWithIndexes(orders);

                            addExpansinList();
                        }

                        // Only phase two toggles the empty message. It shows when neither phase
                        // produced any order.
                        TextView orderHistoryText = findViewById(R.id.order_history_text);
                        if( orders.size() == 0 ) {
                            orderHistoryText.setVisibility(View.VISIBLE);

                        } else {
                            orderHistoryText.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        progress_circle.setVisibility(View.INVISIBLE);
                    }
                });

            }
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                progress_circle.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Sorts the given list in place, newest orderTime first, and returns that same list. For
     * example, times 100, 300 and 200 become 300, 200 and 100.
     */
    static public ArrayList sortOrders(ArrayList<RDOrder> orders) {
        Collections.sort(orders, new Comparator<RDOrder>() {
            @Override
            public int compare(RDOrder o1, RDOrder o2) {
                return Double.compare(o2.orderTime, o1.orderTime);
            }
        });
        return orders;
    }

    /**
     * Called after every rebuild. It creates a new adapter over sectionArray each time, so the
     * list redraws from the regrouped sections.
     */
    private void addExpansinList() {

        expListView = findViewById(R.id.lvExp);

        listAdapter = new RDPaymentsAdapter(RDPaymentsActivity.this, sectionArray,_type);
        listAdapter.setOnItemClickListener(this);

        // setting list adapter
        expListView.setAdapter(listAdapter);

        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent,View view, int groupPosition, long id) {
                // Returning false lets ExpandableListView perform its normal expand or collapse
                // after the adapter's caret views are swapped.
                listAdapter.carat_opened.setVisibility(View.VISIBLE);
                listAdapter.carrat_closed.setVisibility(View.INVISIBLE);
                // Expand the group
                return false;
            }
        });

        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int position) {
                ViewGroup.LayoutParams params = expListView.getLayoutParams();
                // On expand, the list is given a fixed height of 3000 pixels rather than a
                // measured one.
                params.height = 3000;
                expListView.setLayoutParams(params);
                expListView.requestLayout();
            }
        });

        expListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int position) {
                ListAdapter listAdapter = expListView.getAdapter();
                if (listAdapter == null) {
                    return;
                }
                // get total height of all items
                int totalItemsHeight = 0;
                // On collapse, the height is measured to fit the content. Each flattened item view
                // is measured unconstrained, and dividers are added between items. For example,
                // four 100 px items with a 2 px divider give 400 + 2 × 3 = 406 px.
                for (int itemPos = 0, size = listAdapter.getCount(); itemPos < size; itemPos++) {
                    View item = listAdapter.getView(itemPos, null, expListView);
                    item.measure(0, 0);
                    totalItemsHeight += item.getMeasuredHeight();
                }

                // get the height occupied by the dividers
                int totalDividersHeight = expListView.getDividerHeight() * (listAdapter.getCount() - 1);

                ViewGroup.LayoutParams params = expListView.getLayoutParams();
                params.height = totalItemsHeight + totalDividersHeight;
                expListView.setLayoutParams(params);
                expListView.requestLayout();
            }
        });

        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // Returns false so default child handling continues; row taps reach onItemClick
                // through the adapter's listener instead.
                return false;
            }
        });

    }

    /**
     * Opens AlertActivity with the given title and message as extras.
     */
    private void pushAlert(String titleString2,String messageString2) {
        Intent intent = new Intent(getApplicationContext(), AlertActivity.class);

        intent.putExtra("title", titleString2);
        intent.putExtra("message", messageString2);
        startActivity(intent);
    }

    /**
     * Groups orders by the EFT reference for the current type and computes each section's amounts.
     * It also fills the four totals views and sorts sections by EFT date, newest first.
     */
    private void updateTableWithIndexes(ArrayList<RDOrder> orders) {

        // Cleared rather than replaced, so the adapter and onItemClick keep referring to the same
        // list object.
        if(sectionArray == null) {
            sectionArray = new ArrayList<RDExpandingSection>();
        } else {
            sectionArray.clear();
        }

        RDMonthlyTotals monthlyTotals = new RDMonthlyTotals();

        HashMap<String, ArrayList<RDOrder>> refArray = new HashMap<String, ArrayList<RDOrder>>();
        // Records references in first-seen order. Because the orders are sorted newest first,
        // sections start in order of their newest order before the date sort below.
        ArrayList<String> refIndexedArray = new ArrayList<String>();
        String eftRef;

        for (int i = 0; i < orders.size(); i++) {

            RDOrder order = orders.get(i);

            // An order with no EFT record for this type falls into the shared "AWAITING FUNDS"
            // group.
            if(_type.equals("DriverTracking")) {
                if(order.driverEft == null) {
                    eftRef = "AWAITING FUNDS";
                } else {
                    eftRef = order.driverEft.eftRef;
                }
            } else if(_type.equals("StoreTracking")) {
                if (order.storeEft == null) {
                    eftRef = "AWAITING FUNDS";
                } else {
                    eftRef = order.storeEft.eftRef;
                }
            } else if(_type.equals("OnDemandCollectionMap")) {
                if(order.onDemandEft == null) {
                    eftRef = "AWAITING FUNDS";
                } else {
                    eftRef = order.onDemandEft.eftRef;
                }
            } else {
                eftRef = "AWAITING FUNDS";
            }

            if(eftRef.length() > 0) {
                if (refArray.get(eftRef) == null) {
                    ArrayList<RDOrder> orderList = new ArrayList<RDOrder>();
                    orderList.add(order);

                    refArray.put(eftRef, orderList);
                    refIndexedArray.add(eftRef);
                } else {
                    refArray.get(eftRef).add(order);
                }
            } else {
                _toPayOrders.add(order);
            }
        }

        for(String _eftRef : refIndexedArray){

            RDExpandingSection tableSection1 = new RDExpandingSection();
            ArrayList<RDOrder> tableRows1 = new ArrayList<RDOrder>();

            tableSection1.sectionRows = tableRows1;
            tableSection1.eftRef = _eftRef;

            // Dated now, so under the descending date sort the awaiting group ends up first.
            if(_eftRef.equals("AWAITING FUNDS")) {
                tableSection1.eftDate = System.currentTimeMillis();
            }

            double debitAmount = 0.0;
            double cashCreditAmount = 0.0;
            double creditCardAmount = 0.0;
            double totalDeliveryFeeAmount1 = 0.0;
            double totalDriverTipAmount1 = 0.0;

            for(RDOrder order : refArray.get(_eftRef)){

                tableRows1.add(order);

                // The section date, name and amounts are reassigned after each order, so the date
                // and name come from the group's last, oldest order, and the amounts are running
                // totals.
                if(_type.equals("DriverTracking")) {
                    if(order.driverEft == null) {
                        tableSection1.eftDate = System.currentTimeMillis();
                    } else {
                        tableSection1.eftDate = order.driverEft.eftDate;
                    }
                    tableSection1.storeName = order.driverKey;
                    double deliveryFee = RDOrder.getDriverFee(order);

                    // Orders credited to the driver or debited to the store earn the driver fee
                    // plus the tip. Cancelled orders without a driver credit are charged back
                    // below.
                    if(order.creditDriver == true || order.debitStore == true) {
                        totalDeliveryFeeAmount1 = totalDeliveryFeeAmount1 + deliveryFee;

                        totalDriverTipAmount1 = totalDriverTipAmount1 + order.driverTip;
                    } else if (order.creditDriver == false && order.orderStatus.equals("Order Cancelled")) {

                        // For a cancelled order, the store coupon discount is taken off the charge
                        // unless the coupon is a doorbellDebit one, which contributes 0.
                        double couponCashAmount = 0;
                        if (order.coupon != null) {
                            if (!order.coupon.doorbellDebit == true) {
                                couponCashAmount = Coupon.getCouponDiscountForStore(order);
                            } else {
                                double couponDiscount = 0;
                                if (!order.orderStatus.equals("Order Cancelled")) {
                                    couponDiscount = Coupon.getCouponDiscount(order);
                                }
                                couponCashAmount = 0.0;
                            }
                        }
                        double promotionAmount = RDOrder.getPromotionDiscount(order.store.promotion,order);

                        double fee = RDOrder.calculateServiceFee(order);
                        // For example, subTotal 200, service fee 20, promotion 0 and coupon 0 add
                        // 180 to the debit.
                        debitAmount = debitAmount + (order.subTotal - fee - promotionAmount - couponCashAmount);
                        System.out.println("debitAmount: "+debitAmount+" += "+fee+" - "+promotionAmount+" - "+couponCashAmount+"orderNo: "+order.orderNo);
                    } else if(order.paymentStatus.equals("CP") || (order.paymentStatus.equals("DB") && order.orderStatus.equals("Order Delivered"))) {
                        totalDriverTipAmount1 += order.driverTip;
                        totalDeliveryFeeAmount1 += deliveryFee;
                    } else if(order.paymentStatus.equals("PAID") && order.orderStatus.equals("Order Delivered")) {
                        tableSection1.tipsData += order.driverTip;
                        tableSection1.deliveryFeesData += order.deliveryFee;
                        totalDeliveryFeeAmount1 += deliveryFee;
                    }

                    // For example, one credited order with fee 30 and tip 10, plus the cancelled
                    // order above, give 10 + 30 − 180 = −140.
                    tableSection1.eftAmount = totalDriverTipAmount1 + totalDeliveryFeeAmount1 - debitAmount;
                    tableSection1.deliveryFeeAmount = totalDeliveryFeeAmount1;
                    tableSection1.driverTipAmount = totalDriverTipAmount1;
                    // These overwrite the += just above, so tipsData and deliveryFeesData end up
                    // equal to the section's running driver totals.
                    tableSection1.tipsData = totalDriverTipAmount1;
                    tableSection1.deliveryFeesData = totalDeliveryFeeAmount1;
                } else if(_type.equals("StoreTracking")) {

                    // In the store view, the EFT amount is card takings owed to the store minus
                    // fees and cash the store owes. Both accumulate per order as the group is
                    // walked.
                    double fee = RDOrder.calculateServiceFee(order);

                    double couponDiscount = 0;
                    // With a doorbellDebit coupon the discount stays 0. Any other order, including
                    // one with no coupon, takes Coupon.getCouponDiscountForStore.
                    if(order.coupon != null && order.coupon.doorbellDebit == true) {
                        if (order.orderStatus.equals("Order Cancelled")) {
                            couponDiscount = 0.0;
                        }
                    } else {
                        couponDiscount = Coupon.getCouponDiscountForStore(order);
                    }

                    double promotionAmount = 0;

                    // A percentage promotion takes precedence over the flat amount. For example, a
                    // subTotal of 200 at 10 gives 20.
                    if(order.store.promotion != null) {
                        if (order.store.promotion.percentageAmount > 0) {
                            promotionAmount = order.subTotal * order.store.promotion.percentageAmount / 100.0;
                        } else {
                            promotionAmount = order.store.promotion.amount;
                        }
                    }

                    // A PAID order is settled by card. A doorbellDebit coupon that is not
                    // cancelled nets the coupon against the fees; debitStore reduces card takings;
                    // otherwise the fees plus the card surcharge (total × cardFee / 100) go to
                    // cash owed.
                    if(order.paymentStatus != null && order.paymentStatus.equals("PAID")) {

                        tableSection1.tipsData += order.driverTip;
                        tableSection1.deliveryFeesData += order.deliveryFee;

                        if(order.coupon != null && order.coupon.doorbellDebit == true && !order.orderStatus.equals("Order Cancelled")){
                            double couponDiscount1 = Coupon.getCouponDiscount(order);
                            // For example, coupon 30, fee 20 and delivery 15 give −= (30 − 20 −
                            // 15), so cash owed rises by 5.
                            cashCreditAmount -= (couponDiscount1 - fee - order.deliveryFee);
                            System.out.println("cashCreditAmount: "+cashCreditAmount+" -= "+couponDiscount1+" - "+fee+" - "+order.deliveryFee);
                        } else if(order.debitStore == true) {
                            creditCardAmount -= (order.deliveryFee + fee);
                        } else {
                            cashCreditAmount += order.deliveryFee + (fee + (order.total * order.cardFee / 100.0));
                        }
                    } else {
                        if(order.debitStore == true) {
                            cashCreditAmount += order.deliveryFee + (fee + (order.total * order.cardFee / 100.0));
                            System.out.println("eftAmount: "+creditCardAmount+" -= ("+order.deliveryFee+" + "+fee+")");
                        } else {
                            // Declined and rejected unpaid orders add nothing to either amount.
                            if (order.orderStatus.equals("Order Declined") || order.orderStatus.equals("Order Rejected")) {

                            } else {
                                // For example, subTotal 200, fee 20, promotion 20, coupon 0, total
                                // 230 and cardFee 3 give 200 − 20 − 20 − 0 − 6.9 = 153.1.
                                creditCardAmount += (order.subTotal - fee - promotionAmount - couponDiscount) - (order.total * order.cardFee / 100.0);
                                System.out.println("eftAmount: "+creditCardAmount+" + "+order.subTotal+" - "+promotionAmount+" - "+fee+" - "+couponDiscount);

                            }
                        }
                    }

                    if(order.storeEft == null) {
                        tableSection1.eftDate = System.currentTimeMillis();
                    } else {
                        tableSection1.eftDate = order.storeEft.eftDate;
                    }

                    tableSection1.storeName = order.store.name;
                    // Credit card takings minus cash owed. A negative value means the store owes
                    // more than it is paid.
                    tableSection1.eftAmount = creditCardAmount - cashCreditAmount;
                    tableSection1.cashCreditAmount = cashCreditAmount;
                    tableSection1.creditCardAmount = creditCardAmount;
                } else if(_type.equals("OnDemandCollectionMap")) {

                    // For on-demand orders, the service fee is the amount to collect minus the
                    // card fee. For example, collecting 50 with a card fee of 5 gives 45.
                    double fee = order.onDemandAmountToCollect - order.onDemandCardFee;

                    double couponDiscount = 0;
                    // With no coupon the discount stays 0, unlike the store view. A doorbellDebit
                    // coupon also contributes 0.
                    if(order.coupon != null) {
                        if (!order.coupon.doorbellDebit == true) {
                            couponDiscount = Coupon.getCouponDiscountForStore(order);
                        } else if(order.orderStatus.equals("Order Cancelled")){
                            couponDiscount = 0.0;
                        }
                    }

                    double promotionAmount = 0;

                    if(order.store.promotion != null) {
                        if (order.store.promotion.percentageAmount > 0) {
                            promotionAmount = order.subTotal * order.store.promotion.percentageAmount / 100.0;
                        } else {
                            promotionAmount = order.store.promotion.amount;
                        }
                    }

                    if(order.paymentStatus.equals("PAID")) {

                        tableSection1.tipsData += order.driverTip;
                        tableSection1.deliveryFeesData += order.deliveryFee;

                        if(order.coupon != null && order.coupon.doorbellDebit == true && !order.orderStatus.equals("Order Cancelled")){
                            double couponDiscount1 = Coupon.getCouponDiscount(order);
                            // Subtracting (0 − fee − delivery) adds fee plus delivery to cash
                            // owed. The coupon value fetched above does not enter this amount.
                            cashCreditAmount -= (0.0 - fee - order.deliveryFee);
                        } else if(order.debitStore == true) {
                            creditCardAmount -= (order.deliveryFee + fee + (order.total * order.cardFee / 100.0));

                        } else {
                            cashCreditAmount += fee + (order.total * order.cardFee / 100.0) + order.deliveryFee;
                        }
                    } else {
                        if(order.debitStore == true) {
                            cashCreditAmount +=  fee + (order.total * order.cardFee / 100.0) + order.deliveryFee;
                        } else {
                            if (order.orderStatus.equals("Order Declined") || order.orderStatus.equals("Order Rejected")) {

                            } else {
                                // Unpaid, non-store-debit orders credit the fee less promotion and
                                // coupon, with no card surcharge taken off.
                                creditCardAmount += fee - promotionAmount - couponDiscount;

                            }
                        }
                    }

                    if(order.onDemandEft == null) {
                        tableSection1.eftDate = System.currentTimeMillis();
                    } else {
                        tableSection1.eftDate = order.onDemandEft.eftDate;
                    }

                    tableSection1.storeName = order.store.name;
                    tableSection1.eftAmount = creditCardAmount - cashCreditAmount;
                    tableSection1.cashCreditAmount = cashCreditAmount;
                    tableSection1.creditCardAmount = creditCardAmount;
                }

                // Tracks the order-number range across all sections. Zero in lowestOrderNo means
                // unset, so orders 5, 3 and 9 give a range of 3 to 9.
                if(monthlyTotals.highestOrderNo <= order.orderNo) {
                    monthlyTotals.highestOrderNo = order.orderNo;
                }

                if(monthlyTotals.lowestOrderNo == 0) {
                    monthlyTotals.lowestOrderNo = order.orderNo;
                } else if (monthlyTotals.lowestOrderNo >= order.orderNo) {
                    monthlyTotals.lowestOrderNo = order.orderNo;
                }

                // Counts only grouped orders; those in _toPayOrders are not included.
                monthlyTotals.totalOrders ++;
            }

            sectionArray.add(tableSection1);

            // Driver sections add their net EFT to credit and nothing to debit. Other types add
            // card takings to credit and cash owed to debit.
            if(_type.equals("DriverTracking")) {
                monthlyTotals.totalEftAmount = monthlyTotals.totalEftAmount + tableSection1.eftAmount;
            } else {
                monthlyTotals.totalEftAmount = monthlyTotals.totalEftAmount + tableSection1.creditCardAmount;
                monthlyTotals.totalDebitAmount = monthlyTotals.totalDebitAmount + tableSection1.cashCreditAmount;
            }
        }

        TextView ordersTotal = findViewById(R.id.ordersTotal);

        ordersTotal.setText(RDMonthlyTotals.totalMonthlyOrders(monthlyTotals));

        TextView orderNumbers = findViewById(R.id.orderNumbers);

        orderNumbers.setText(RDMonthlyTotals.orderNumbersString(monthlyTotals));

        TextView creditTotal = findViewById(R.id.creditTotal);

        creditTotal.setText("Credit: " + RDCurrencyFormater.doubleToPrice(monthlyTotals.totalEftAmount));

        TextView debitTotal = findViewById(R.id.debitTotal);

        debitTotal.setText("Debit: " + RDCurrencyFormater.doubleToPrice(monthlyTotals.totalDebitAmount));

        // Sorting happens before addExpansinList builds the adapter, so adapter group positions
        // match the indexes onItemClick reads.
        Collections.sort(sectionArray, new Comparator<RDExpandingSection>() {

            @Override
            public int compare(RDExpandingSection o1, RDExpandingSection o2) {
                return Double.compare(o2.eftDate, o1.eftDate);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each listener is detached from the reference it was stored with when the screen closes.
        // The second exists only once phase one has completed.
        if(ordersIndexListner != null) {
            this.ordersIndexRef.removeEventListener(ordersIndexListner);
        }
        if(ordersIndexListner2 != null) {
            ordersIndexRef2.removeEventListener(ordersIndexListner2);
        }
    }

    @Override
    public void onItemClick(int section, int position) {
        // Section and position come from the adapter in sectionArray order. The order key, archive
        // flag and "History" key path tell TrackingActivity where to load the order.
        RDExpandingSection orderSection = sectionArray.get(section);
        RDOrder clickedOrder = orderSection.sectionRows.get(position);
        Intent intent = new Intent(getApplicationContext(), TrackingActivity.class);
        intent.putExtra("orderKey", clickedOrder.orderKey);
        intent.putExtra("isArchived",clickedOrder.isArchived);
        intent.putExtra("keyPath","History");

        startActivity(intent);
    }

}
