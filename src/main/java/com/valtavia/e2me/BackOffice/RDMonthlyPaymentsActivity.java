/*
 * Lists monthly payment totals for one store or driver and opens a per-month payment screen when a
 * row is tapped. onCreate reads a type, a store key and an optional branch row, each as a
 * JSON-encoded intent extra. When a branch row arrives, its items back the list directly.
 * Otherwise a single Firebase read loads the month records, groups them per store into
 * RDMonthlyTotalRow objects, and gives the adapter the records sorted newest month first.
 * onItemClick sends the chosen month and the current row, serialised with Gson, to
 * RDPaymentsActivity. updateTableWithIndexes groups orders by store and EFT reference and computes
 * per-section amounts that differ by _type.
 */
package com.valtavia.e2me.BackOffice;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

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
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.models.Coupon;
import com.valtavia.e2me.models.RDBranchRow;
import com.valtavia.e2me.models.RDExpandingSection;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Registers itself as the adapter's click listener, so every row tap lands in onItemClick with the
 * adapter position.
 */
public class RDMonthlyPaymentsActivity extends AppCompatActivity implements RDMonthlyPaymentAdapter.OnItemClickListener {

    private RecyclerView mRecyclerView;
    private ProgressBar progress_circle;
    /**
     * Row whose items list backs the adapter when a branch is passed in; it is also the object
     * re-sent as the "branch" extra on every click.
     */
    private RDMonthlyTotalRow monthlyTotalRow;
    public ArrayList<RDOrder> orders;
    public ArrayList<String> ordersIndex;
  /**
   * Per-store rows rebuilt from fetched records; onItemClick takes entry 0 when this screen loaded
   * its own data.
   */
  private ArrayList<RDMonthlyTotalRow> branchArray = new ArrayList<>();
    /**
     * Records from the Firebase read, sorted in place later; while non-empty, onItemClick indexes
     * it by adapter position.
     */
    private ArrayList<RDMonthlyTotals> monthlyTotals = new ArrayList<>();
  /**
   * _type is compared against "DriverTracking", "StoreTracking" and "OnDemandCollectionMap"; any
   * other value takes the default path and branches.
   */
  public  String _type, _storeKey;
    public RDMonthlyPaymentAdapter mAdapter;
    /**
     * Turns false once a branch row was passed in, so onItemClick keeps that row instead of
     * replacing it with branchArray.get(0).
     */
    private boolean notSingleMenu = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accountant_payments);
        Gson gson = new Gson();
        // Each extra is JSON text. A missing extra gives null from getStringExtra, and Gson
        // returns null for it, so _type must be present whenever no branch is passed, because
        // equals is called on it below.
        _type = gson.fromJson(getIntent().getStringExtra("type"), String.class);
        _storeKey = gson.fromJson(getIntent().getStringExtra("storeKey"), String.class);
        //We Need to Get monthly Total Row from JSON
        monthlyTotalRow = gson.fromJson(getIntent().getStringExtra("branch"), RDMonthlyTotalRow.class);
        TextView tv = findViewById(R.id.section_title);
        if(monthlyTotalRow != null){
            // For example, a sectionTitle of "North" shows "North Payments".
            tv.setText(monthlyTotalRow.sectionTitle + " Payments");
            notSingleMenu = false;
        } else {
            // Only driver screens get a title here; other types keep the layout's text.
            if (_type.equals("DriverTracking")) {
                tv.setText("Payments");
            }
        }

        progress_circle = findViewById(R.id.progress_circle);
        // Starts hidden; both fetch callbacks hide it again, and nothing here shows it.
        progress_circle.setVisibility(View.INVISIBLE);
        //set up blur view
        final ViewGroup root = findViewById(R.id.root);
        ImageView v = findViewById(R.id.image_view);
        RDFileManager.loadScreenShotFromStorage(getApplicationContext(), v);
        BlurView blurView = findViewById(R.id.blurView);
        final float radius = 15f;
        final Drawable windowBackground = getWindow().getDecorView().getBackground();
        // Blurs the root view over the screenshot loaded into image_view just above. Auto update
        // is off, so the blur is not recomputed on every frame.
        blurView.setupWith(root)
                .setFrameClearDrawable(windowBackground)
                .setBlurAlgorithm(new RenderScriptBlur(this))
                .setBlurRadius(radius)
                .setBlurAutoUpdate(false)
                .setHasFixedTransformationMatrix(false);

        Drawable verticalDivider = ContextCompat.getDrawable(this, R.drawable.divider);
        orders = new ArrayList<RDOrder>();
        ordersIndex = new ArrayList<String>();
        // Looks up the same view again; the reference is unchanged.
        progress_circle = findViewById(R.id.progress_circle);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);

        mRecyclerView.setLayoutManager(mLayoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(verticalDivider);
        // Inserted at index 0 so the divider is drawn before any other decoration.
        mRecyclerView.addItemDecoration(itemDecoration, 0);
        // With no branch passed in, an empty row backs the adapter until the fetch fills it. The
        // Firebase callback is delivered later on the main thread, by which time mAdapter below
        // has been assigned.
        if(monthlyTotalRow==null) {
            monthlyTotalRow = new RDMonthlyTotalRow();
            if (monthlyTotalRow.items == null) {
                monthlyTotalRow.items = new ArrayList<>();
            }
            fetchMonthlyTotals();
        }
        // The adapter gets the row's items list itself, so a passed-in branch is shown without
        // copying.
        mAdapter = new RDMonthlyPaymentAdapter(RDMonthlyPaymentsActivity.this, monthlyTotalRow.items);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(RDMonthlyPaymentsActivity.this);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        ConnectivityFrag connectivityFrag = ConnectivityFrag.newInstance(this);
        // Puts the connectivity fragment into its container; replace means a recreated activity
        // does not stack a second one.
        ft.replace(R.id.connectivity_frag, connectivityFrag);

        ft.commit();
        Button closeButton = findViewById(R.id.close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button behaves exactly like the system back action.
                onBackPressed();
            }
        });
    }

    private void fetchMonthlyTotals() {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        // Paths by type: drivers read DriverMonthlyTotals/<key>, StoreTracking reads
        // StoreMonthlyTotals/<key>/<key> (so key "abc" gives StoreMonthlyTotals/abc/abc), and any
        // other type reads StoreMonthlyTotals/<key>.
        String child = "StoreMonthlyTotals";
        if(_type.equals("DriverTracking")) {
            child = "DriverMonthlyTotals";
        }
        Query query = database.getReference(child + "/" + _storeKey);
        if(_type.equals("StoreTracking")) {
            query = database.getReference(child + "/" + _storeKey + "/" + _storeKey);
        }
        // A single read: later database changes do not refresh this screen.
        query.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    progress_circle.setVisibility(View.INVISIBLE);
                    // An empty path leaves monthlyTotals and the table empty.
                    if (dataSnapshot.getValue() != null) {
                        for (DataSnapshot rowsnapshot : dataSnapshot.getChildren()) {
                            RDMonthlyTotals mt = rowsnapshot.getValue(RDMonthlyTotals.class);
                            // Every record is stamped with the screen's store key, which overrides
                            // any stored value, so grouping puts all records under one store row.
                            mt.storeKey = _storeKey;
                            monthlyTotals.add(mt);
                        }
                        updateTableWithMonthlyTotalIndexes(monthlyTotals);
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    progress_circle.setVisibility(View.INVISIBLE);
                }
            });
    }
    /**
     * Sorts the given list in place and returns that same list, in descending monthNumber order:
     * for example 5, 3, 8 becomes 8, 5, 3. Integer.compare is used instead of subtraction, so very
     * large or negative values cannot overflow the comparison.
     */
    public static ArrayList sortMonthlyOrders(ArrayList<RDMonthlyTotals> monthlyTotalsData) {
        // Newest month first
        Collections.sort(monthlyTotalsData, new Comparator<RDMonthlyTotals>() {
            @Override
            public int compare(RDMonthlyTotals lhs, RDMonthlyTotals rhs) {
                return Integer.compare(rhs.monthNumber, lhs.monthNumber);
            }
        });

        return monthlyTotalsData;
    }

    private void pushAlert(String title, String message) {
        // AlertActivity receives the title and message as plain string extras.
        Intent i = new Intent(getApplicationContext(), AlertActivity.class);
        i.putExtra("title", title);
        i.putExtra("message", message);
        startActivity(i);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(int position) {
        Intent startRow = new Intent(RDMonthlyPaymentsActivity.this, RDPaymentsActivity.class);
        // Any type other than DriverTracking, including OnDemandCollectionMap, is sent on as
        // StoreTracking.
        if(_type.equals("DriverTracking")) {
            startRow.putExtra("type", "DriverTracking");
        } else {
            startRow.putExtra("type", "StoreTracking");
        }
        // branchArray is initialised at declaration, so only notSingleMenu decides this. After a
        // fetch, every record was grouped under the same key, so entry 0 is that store's row.
        if(notSingleMenu && (branchArray != null)) {

            monthlyTotalRow = branchArray.get(0);
        }
        //Send the selected month
        if(monthlyTotals.size() > 0){
            RDMonthlyTotals rt = monthlyTotals.get(position);
            // Integer division drops the last two digits, for example 12345 becomes "123".
            startRow.putExtra("monthYearNumber", String.valueOf(rt.monthNumber/100));
            startRow.putExtra("monthYearString", rt.monthName);
        } else {
            if (monthlyTotalRow != null) {
                RDMonthlyTotals rt = monthlyTotalRow.items.get(position);
                startRow.putExtra("monthYearNumber", String.valueOf(rt.monthNumber/100));
                startRow.putExtra("monthYearString", rt.monthName);
            }
        }

        Gson gson = new Gson();
        // The whole row is serialised, including every record in its items list.
        startRow.putExtra("branch", gson.toJson(monthlyTotalRow));
        startActivity(startRow);
    }
    //Monthly totals onwards
    private void updateTableWithMonthlyTotalIndexes(ArrayList<RDMonthlyTotals> listOfMonthlyTotals) {
        //Put the totals in our makeshift row object
        if(branchArray == null) {
            // The rows are rebuilt from scratch on each call, so repeated fetches do not duplicate
            // stores.
            branchArray = new ArrayList<>();
        } else {
            branchArray.clear();
        }
        // Maps storeKey to its row, so each store gets a single row, and branchArray keeps the
        // order in which stores were first seen.
        HashMap indexBranches = new HashMap();
        ArrayList<String> keys = new ArrayList<String>();

        for (RDMonthlyTotals eftTotal : listOfMonthlyTotals) {
            String storeName = eftTotal.storeName;
            String storeKey = eftTotal.storeKey;
            //Group the totals by store
            if (storeKey != null) {
                //Look up the row for this store
                RDMonthlyTotalRow rowData = (RDMonthlyTotalRow) indexBranches.get(storeKey);
                // The first record for a store creates its row, taking the section title from that
                // record's storeName.
                if (rowData == null) {
                    //Create the row for this store

                    rowData = new RDMonthlyTotalRow();
                    rowData.sectionTitle = storeName;
                    rowData.storeKey = storeKey;
                    // The new row's sums start at the default zero, so these additions just copy
                    // the first record's values.
                    rowData.totalCredit += eftTotal.totalEftAmount;
                    rowData.totalDebit += eftTotal.totalDebitAmount;
                    rowData.totalOrders += eftTotal.totalOrders;

                    // Keeps the largest highestOrderNo seen across the store's records.
                    if (rowData.highestOrderNo <= eftTotal.highestOrderNo) {
                        //keep the number
                        rowData.highestOrderNo = eftTotal.highestOrderNo;
                    }

                    // Zero means "not set yet", so the first value is taken as is; after that the
                    // smaller one wins. For lows 40, 25 and 30, the result goes 40, then 25, then
                    // stays 25.
                    if (rowData.lowestOrderNo == 0) {
                        rowData.lowestOrderNo = eftTotal.lowestOrderNo;
                    } else if (rowData.lowestOrderNo >= eftTotal.lowestOrderNo) {
                        rowData.lowestOrderNo = eftTotal.lowestOrderNo;
                    }
                    // The record is also kept in the row, so a row can later be sent on with all
                    // its months.
                    rowData.items.add(eftTotal);
                    indexBranches.put(storeKey, rowData);
                    branchArray.add(rowData);
                } else {
                    //Process the row
                    rowData.totalCredit += eftTotal.totalEftAmount;
                    rowData.totalDebit += eftTotal.totalDebitAmount;
                    rowData.totalOrders += eftTotal.totalOrders;
                    if (rowData.highestOrderNo <= eftTotal.highestOrderNo) {
                        //keep the number
                        rowData.highestOrderNo = eftTotal.highestOrderNo;
                    }

                    if (rowData.lowestOrderNo == 0) {
                        rowData.lowestOrderNo = eftTotal.lowestOrderNo;
                    } else if (rowData.lowestOrderNo >= eftTotal.lowestOrderNo) {
                        rowData.lowestOrderNo = eftTotal.lowestOrderNo;
                    }
                    rowData.items.add(eftTotal);
                }
            }
        }
        // listOfMonthlyTotals is monthlyTotals itself, so this reorders the list onItemClick
        // indexes into.
        // The adapter gets the sorted list directly and redraws every row.
        mAdapter.mUploads=RDMonthlyPaymentsActivity.sortMonthlyOrders(listOfMonthlyTotals);
        mAdapter.notifyDataSetChanged();
    }
            //End monthly totals onwards
    private void updateTableWithIndexes(ArrayList<RDOrder> orders) {
        //First remove all existing rows
        if(branchArray == null) {
           // Emptied first so sections from an earlier call do not mix with this one.
           branchArray = new ArrayList<>();
        } else {
            branchArray.clear();
        }
        // First level: orders are bucketed by storeKey, and keys records the order in which stores
        // were first seen, since the HashMap itself keeps no order.
        HashMap indexBranches = new HashMap();
        ArrayList<String> keys = new ArrayList<String>();

        for (RDOrder eftOrder : orders) {
            if (indexBranches.get(eftOrder.storeKey) == null) {
                ArrayList<RDOrder> singleToBeAdded = new ArrayList<>();
                singleToBeAdded.add(eftOrder);
                indexBranches.put(eftOrder.storeKey, singleToBeAdded);
                keys.add(eftOrder.storeKey);
            } else {
                ArrayList<RDOrder> toBeAdded = (ArrayList<RDOrder>) indexBranches.get(eftOrder.storeKey);
                toBeAdded.add(eftOrder);
            }
        }
        // Second level: within each store, orders are bucketed by EFT reference, and each bucket
        // becomes one expanding section.
        for (String storeKey : keys) {
            ArrayList<RDExpandingSection> sections = new ArrayList<RDExpandingSection>();
            ArrayList<RDOrder> listOfEftTotals = (ArrayList<RDOrder>) indexBranches.get(storeKey);
            HashMap indexEfts = new HashMap();
            ArrayList<String> eftKeys = new ArrayList<String>();
            for (RDOrder eftOrder : listOfEftTotals) {
                //Group the orders by eft reference
                String eft = "AWAITING FUNDS";
                if (_type.equals("DriverTracking")) {
                    if (eftOrder.driverEft != null) {
                        eft = eftOrder.driverEft.eftRef;
                    }
                } else if(_type.equals("StoreTracking")) {
                    if (eftOrder.storeEft != null) {
                        eft = eftOrder.storeEft.eftRef;
                    }
                } else if(_type.equals("OnDemandCollectionMap")) {
                    if (eftOrder.onDemandEft != null) {
                        eft = eftOrder.onDemandEft.eftRef;
                    }
                }

                // An empty reference drops the order, so it appears in no section and adds to no
                // total.
                if (eft.length() > 0) {
                    if (indexEfts.get(eft) == null) {
                        ArrayList<RDOrder> singleToBeAdded = new ArrayList<>();
                        singleToBeAdded.add(eftOrder);
                        indexEfts.put(eft, singleToBeAdded);
                        eftKeys.add(eft);
                    } else {
                        ArrayList<RDOrder> toBeAdded = (ArrayList<RDOrder>) indexEfts.get(eft);
                        toBeAdded.add(eftOrder);
                    }
                }
            }

            for (String eftKey : eftKeys) {
                RDExpandingSection expandingSection = new RDExpandingSection();
                expandingSection.sectionRows = new ArrayList<RDOrder>();
                expandingSection.eftRef = eftKey;
                //If eft ref = "AWAITING FUNDS" then set the eft date to current date in millis
                if (eftKey.equals("AWAITING FUNDS")) {
                    expandingSection.eftDate = System.currentTimeMillis();
                }
                ArrayList<RDOrder> listOfOrders = new ArrayList<RDOrder>();
                listOfOrders = (ArrayList<RDOrder>) indexEfts.get(eftKey);
                // Running totals start at zero for each section and accumulate over that section's
                // orders only.
                double totalTipsData = 0;
                double totalAmount = 0;
                double cashCreditAmount = 0;
                double debitAmount = 0;
                double totalDeliveryFeesData = 0;

                for (RDOrder eft : listOfOrders) {
                    //Add the row to the group
                    expandingSection.sectionRows.add(eft);
                    // eftDate and storeName are rewritten for each order, so the section keeps the
                    // values from its last order.
                    if (_type.equals("DriverTracking")) {
                        if (eft.driverEft == null) {
                            expandingSection.eftDate = System.currentTimeMillis();
                        } else {
                            expandingSection.eftDate = eft.driverEft.eftDate;
                        }
                        //Set driver name
                        expandingSection.storeName = eft.driverKey;
                        double driverFee = RDOrder.getDriverFee(eft);

                        // Orders that credit the driver or debit the store add the driver fee and
                        // tip to the payout.
                        if (eft.creditDriver || eft.debitStore) {
                            totalDeliveryFeesData += driverFee;
                            totalTipsData += eft.driverTip;
                        } else if (!eft.creditDriver && eft.orderStatus.equals("Order Cancelled")) {

                            // A cancelled order the driver was not credited for debits its
                            // subtotal, less service fee, promotion and coupon, from the payout.
                            // For example, 100 − 5 − 10 − 0 adds 85 to debitAmount.
                            double couponAmount = 0f;
                            if (eft.coupon != null) {
                                if (!eft.coupon.doorbellDebit) {
                                    couponAmount = Coupon.getCouponDiscountForStore(eft);
                                } else {
                                    if (!eft.orderStatus.equals("Order Cancelled")) {
                                        couponAmount = Coupon.getCouponDiscount(eft);
                                    }
                                }
                            }
                            double promotionAmount = RDOrder.getPromotionDiscount(eft.store.promotion, eft);

                            double serviceFee = RDOrder.calculateServiceFee(eft);
                            //Get debit amount for the center
                            debitAmount += eft.subTotal - serviceFee - promotionAmount - couponAmount;
                            System.out.println("debitAmount: " + debitAmount + " += " + serviceFee + " - " + promotionAmount + " - " + couponAmount + "orderNo: " + eft.orderNo);

                        } else if (eft.paymentStatus.equals("CP") || eft.paymentStatus.equals("DB") && eft.orderStatus.equals("Order Delivered")) {
                            //Cash payments
                            totalTipsData += eft.driverTip;
                            totalDeliveryFeesData += driverFee;
                        } else if (eft.paymentStatus.equals("PAID") && eft.orderStatus.equals("Order Delivered")) {
                            expandingSection.tipsData += eft.driverTip;
                            expandingSection.deliveryFeesData += eft.deliveryFee;
                            totalDeliveryFeesData += driverFee;
                        }
                        //set the total amount
                        totalAmount = totalTipsData + totalDeliveryFeesData - debitAmount;
                        expandingSection.eftAmount = totalAmount;
                        expandingSection.deliveryFeeAmount = totalDeliveryFeesData;
                        expandingSection.driverTipAmount = totalTipsData;
                        expandingSection.tipsData = totalTipsData;
                        expandingSection.deliveryFeesData = totalDeliveryFeesData;
                        //End setting the total amount
                    } else if (_type.equals("StoreTracking")) {
                        double serviceFee = RDOrder.calculateServiceFee(eft);
                        double couponAmount = 0f;
                        // Doorbell-debit coupons leave couponAmount at 0 whether or not the order
                        // was cancelled; every other order, including one with no coupon, asks
                        // Coupon for the store's discount.
                        if (eft.coupon != null && eft.coupon.doorbellDebit) {
                            if (eft.orderStatus.equals("Order Cancelled")) {
                                couponAmount = 0.0; // 0 amount when the order is cancelled
                            }
                        } else {
                            couponAmount = Coupon.getCouponDiscountForStore(eft);
                        }
                        double promotionAmount = 0.0;
                        // A positive percentage takes precedence over the fixed amount: a subtotal
                        // of 200 at 10 gives 20.
                        if (eft.store.promotion != null) {
                            if(eft.store.promotion.percentageAmount > 0) {
                                promotionAmount = (eft.subTotal * eft.store.promotion.percentageAmount /100);
                            } else {
                                promotionAmount = eft.store.promotion.amount;
                            }
                        }

                        // paymentStatus is null-checked here, so a null status falls through to
                        // the debitStore and order-status branches.
                        if (eft.paymentStatus != null && eft.paymentStatus.equals("PAID")) {
                            expandingSection.tipsData += eft.driverTip;
                            expandingSection.deliveryFeesData += eft.deliveryFee;
                            //If its a doorbell debit order that wasn't cancelled, charge the coupon difference
                            if (eft.coupon != null && eft.coupon.doorbellDebit && !eft.orderStatus.equals("Order Cancelled")) {
                                double totalCouponAmount = Coupon.getCouponDiscount(eft);
                                // The whole right side is evaluated first: coupon 30, service fee
                                // 5 and delivery fee 10 lower cashCreditAmount by 15.
                                cashCreditAmount -= totalCouponAmount - serviceFee - eft.deliveryFee;
                                System.out.println("cashCreditAmount: " + cashCreditAmount + " -= " + totalCouponAmount + " - " + serviceFee + " - " + eft.deliveryFee);
                            } else if (eft.debitStore) {
                                totalAmount -= (eft.deliveryFee + serviceFee);
                            } else {
                                // cardFee is a percentage of the total: a total of 200 at 3 adds 6
                                // on top of the service fee.
                                cashCreditAmount += serviceFee + eft.total * eft.cardFee / 100.0;
                                cashCreditAmount += eft.deliveryFee;
                            }
                        } else if (eft.debitStore) {
                            cashCreditAmount = cashCreditAmount + serviceFee + (eft.deliveryFee + eft.total * eft.cardFee / 100.0);
                            System.out.println("eftAmount: " + totalAmount + " -= (" + eft.deliveryFee + " + " + serviceFee + ")");
                        } else if (!eft.orderStatus.equals("Order Declined") &&
                                !eft.orderStatus.equals("Order Rejected")) {
                            // Unpaid orders that the store did not decline or reject add their net
                            // subtotal to what the store is owed. For example, 100 − 5 − 10 − 0 −
                            // 6 adds 79.
                            totalAmount += 0 + eft.subTotal - serviceFee - promotionAmount - couponAmount - eft.total * eft.cardFee / 100.0;
                            System.out.println("eftAmount: " + totalAmount + " + " + eft.subTotal + " - " + promotionAmount + " - " + serviceFee  + " - " + couponAmount);
                        }
                        if (eft.storeEft == null) {
                            expandingSection.eftDate = System.currentTimeMillis();
                        } else {
                            expandingSection.eftDate = eft.storeEft.eftDate;
                        }
                        expandingSection.storeName = eft.store.name;
                        // The amount shown is the card total less cash credits: 180 − 20 gives
                        // 160.
                        expandingSection.eftAmount = totalAmount - cashCreditAmount;
                        //End adding the section row
                        expandingSection.cashCreditAmount = cashCreditAmount;
                        expandingSection.creditCardAmount = totalAmount;
                    } else if(_type.equals("OnDemandCollectionMap")) {
                        // The amount to collect, net of the on-demand card fee, is the base for
                        // every on-demand case below.
                        double creditAmount = eft.onDemandAmountToCollect - eft.onDemandCardFee;
                        double couponDiscount = 0;
                        if (eft.coupon != null) {
                            if (!eft.coupon.doorbellDebit) {
                                couponDiscount = Coupon.getCouponDiscountForStore(eft);
                            } else if (eft.orderStatus.equals("Order Cancelled")) {
                                couponDiscount = 0;
                            }
                        }

                        double promotionDiscount = 0.0;
                        if(eft.store.promotion != null) {
                            if(eft.store.promotion.percentageAmount > 0) {
                                promotionDiscount = (eft.subTotal * eft.store.promotion.percentageAmount/100);
                            } else {
                                promotionDiscount = eft.store.promotion.amount;
                            }
                        }
                        if (eft.paymentStatus.equals("PAID")) {
                            expandingSection.tipsData += eft.driverTip;
                            expandingSection.deliveryFeesData += eft.deliveryFee;

                            if (eft.coupon != null && eft.coupon.doorbellDebit && !eft.orderStatus.equals("Order Cancelled")) {
                                Coupon.getCouponDiscount(eft);
                                // Subtracting (0 − creditAmount − deliveryFee) adds both values:
                                // creditAmount 40 and fee 10 raise cashCreditAmount by 50.
                                cashCreditAmount -= 0 - creditAmount - eft.deliveryFee; //Charge them
                            } else if(eft.debitStore){
                                //Debit the amount from what is due
                                totalAmount -= eft.deliveryFee + creditAmount + eft.total * eft.cardFee / 100.0;
                            } else {
                                //else just deduct the credit amount
                                cashCreditAmount += creditAmount + eft.total * eft.cardFee / 100.0;
                                //Process Totals
                                cashCreditAmount += eft.deliveryFee;
                            }
                        } else {
                            //The store receives payment in this order: credit to total
                            if(eft.debitStore){
                                // Debited stores move the collected amount, card fee and delivery
                                // fee into cash credits rather than the total.
                                cashCreditAmount += creditAmount + eft.total * eft.cardFee / 100.0;
                                //Process Totals
                                cashCreditAmount += eft.deliveryFee;
                            } else {
                                if(!eft.orderStatus.equals("Order Declined") &&
                                        !eft.orderStatus.equals("Order Rejected")) {
                                    // Only orders that were not declined or rejected add their
                                    // collected amount, net of promotion and coupon discounts.
                                    totalAmount += 0 + creditAmount - promotionDiscount - couponDiscount;
                                }
                            }
                        }
                        if (eft.onDemandEft == null) {
                            expandingSection.eftDate = System.currentTimeMillis();
                        } else {
                            expandingSection.eftDate = eft.onDemandEft.eftDate;
                        }
                        expandingSection.storeName = eft.store.name;
                        expandingSection.eftAmount = totalAmount - cashCreditAmount;
                        //End adding the section row
                        expandingSection.cashCreditAmount = cashCreditAmount;
                        expandingSection.creditCardAmount = totalAmount;
                    }
                }

                sections.add(expandingSection);
            }

            // Newest EFT date first, so sections dated now come before settled transfers with
            // earlier dates.
            Collections.sort(sections, new Comparator<RDExpandingSection>() {
                @Override
                public int compare(RDExpandingSection o1, RDExpandingSection o2) {
                    return Long.compare(o2.eftDate, o1.eftDate);
                }
            });
            // sections.get(0) needs at least one order for the store to have a non-empty
            // reference; the name comes from the newest section.
            RDBranchRow rowData = new RDBranchRow();
            rowData.expandingSections = sections;
            rowData.branchName = sections.get(0).storeName;
        }
    }


    /**
     * Draws a divider under each visible child except the last, and gives every item but the first
     * a top gap the height of the divider, so the lines have room.
     */
    public class DividerItemDecoration extends RecyclerView.ItemDecoration {
        private Drawable mDivider;

        public DividerItemDecoration(Drawable divider) {
            mDivider = divider;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            int childCount = parent.getChildCount();
            // Stopping at childCount − 1 leaves the last visible child without a line under it.
            for (int i = 0; i < childCount - 1; i++) {
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // The divider starts below the child's bottom margin and is as tall as the
                // drawable's intrinsic height.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + mDivider.getIntrinsicHeight();

                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Adapter position 0 gets no top gap, matching the missing line above the first row.
            if (parent.getChildAdapterPosition(view) == 0) {
                return;
            }

            outRect.top = mDivider.getIntrinsicHeight();
        }
    }
}
