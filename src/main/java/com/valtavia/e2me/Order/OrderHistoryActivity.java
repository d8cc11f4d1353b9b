/*
 * Shows a list of orders for the signed-in user, picked by the JSON-encoded "type" intent extra.
 * onCreate builds the blurred backdrop, the list and its adapter, then does one of three things:
 * starts one-shot Firebase reads (fetchOrdersWithKey), attaches a live hub listener (listenToHub),
 * or shows a prepared cash list. Data callbacks add into the shared orders field, sort it in place
 * with sortOrders or sortUserOrders, and point the adapter's mUploads at it, so the adapter and
 * onItemClick index the same items. fetchOrdersWithKey starts two reads at once, the Orders query
 * and a per-type index node, and the index read then chains into a scheduled-orders read. Tapping
 * a row opens TrackingActivity, and onDestroy detaches the hub listener.
 */
package com.valtavia.e2me.Order;

import android.content.Context;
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
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.Alerts.AlertActivity;
import com.valtavia.e2me.ConfigManager;
import com.valtavia.e2me.ConnectivityFrag;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDButtonsManager;
import com.valtavia.e2me.RDDateFormater;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.models.RDUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

/**
 * The activity is also the adapter's row-click listener, so taps arrive in onItemClick with an
 * adapter position.
 */
public class OrderHistoryActivity extends AppCompatActivity implements OrderHistoryAdapter.OnItemClickListener {
    private RecyclerView mRecyclerView;
    /**
     * Public so its mUploads can be reassigned here; every refresh sets mUploads to the current
     * orders list before notifyDataSetChanged.
     */
    public OrderHistoryAdapter mAdapter;
    private ProgressBar progress_circle;
    /**
     * One list shared by all fetch callbacks. Results from the Orders query, the index node and
     * scheduled orders are appended to it in whatever order they arrive, and sorting keeps the
     * same instance.
     */
    public ArrayList<RDOrder> orders;
    /**
     * Kept with ref_hub_Listner so onDestroy can detach the continuous hub listener.
     */
    private DatabaseReference ref_hub;
    private ValueEventListener ref_hub_Listner;
    /**
     * Decoded type string that picks both the data source in onCreate and the filters and sort
     * used inside the callbacks.
     */
    public String _type;

    /**
     * Hold the two one-shot listeners created by fetchOrdersWithKey.
     */
    private ValueEventListener ordersIndexListner;
    private ValueEventListener ordersIndexListner2;

    /**
     * Sets up the UI first, so the adapter exists before any callback can fill it, then picks a
     * data source from _type.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)  {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);

        //======================================
        ViewGroup rootView = findViewById(R.id.root);

        ImageView image_view = findViewById(R.id.image_view);
        // The stored screenshot fills the image behind the blur view, so the history panel appears
        // over a blurred copy of the previous screen.
        RDFileManager.loadScreenShotFromStorage(getApplicationContext(),image_view);

        BlurView blurView = findViewById(R.id.blurView);
        float radius = 15f;

        View decorView = getWindow().getDecorView();
        //Set drawable to draw in the beginning of each blurred frame (Optional).
        //Can be used in case your layout has a lot of transparent space and your content
        //gets kinda lost after after blur is applied.
        Drawable windowBackground = decorView.getBackground();

        // With auto update off, the blur is not recomputed on every pre-draw, so the backdrop is
        // treated as static.
        blurView.setupWith(rootView)
                .setFrameClearDrawable(windowBackground)
                .setBlurAlgorithm(new RenderScriptBlur(this))
                .setBlurRadius(radius)
                .setBlurAutoUpdate(false)
                .setHasFixedTransformationMatrix(false);

        //=======================================================
        Drawable dividerDrawable = ContextCompat.getDrawable(this, R.drawable.divider);
        //---------------------------------------------------------------

        orders = new ArrayList<>();
        progress_circle = findViewById(R.id.progress_circle);

        mRecyclerView = findViewById(R.id.recycler_view);
        // Lets the RecyclerView skip re-measuring itself when adapter contents change.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(dividerDrawable);
        // Index 0 puts this divider first among the list's item decorations.
        mRecyclerView.addItemDecoration(dividerItemDecoration,0);


        mAdapter = new OrderHistoryAdapter(OrderHistoryActivity.this, orders);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(OrderHistoryActivity.this);

        Gson gson = new Gson();

        String type = getIntent().getStringExtra("type");
         // The extra is JSON text, so a value such as "\"UserTracking\"" decodes to UserTracking.
         // The intent must carry this extra for the comparisons below to run.
         _type = gson.fromJson(type, String.class);

        RDUser user = RDFileManager.getInstance().readUser(this);


        // The first four types use a case-insensitive match. The key name is the child field
        // queried on Orders and SchedualedOrders, and the value comes from the stored user.
        if (_type.equalsIgnoreCase("OnDemandDeliveryMap") ) {
            // A user who has a store key is queried by it; otherwise the on-demand key is used.
            if (user.storeKey != null) {
                fetchOrdersWithKey("onDemandKey", user.storeKey, OrderHistoryActivity.this);
            } else {
                fetchOrdersWithKey("onDemandKey", user.onDemanderKey, OrderHistoryActivity.this);
            }
        } else if (_type.equalsIgnoreCase("UserTracking")) {
            fetchOrdersWithKey("userKey", user.userId, OrderHistoryActivity.this);
        } else if (_type.equalsIgnoreCase("StoreTracking")) {
            String storeKey = user.storeKey;
            fetchOrdersWithKey("storeKey", storeKey, OrderHistoryActivity.this);
            System.out.println("storeKey "+storeKey);

        } else if (_type.equalsIgnoreCase("DriverTracking")) {
            fetchOrdersWithKey("driverKey", user.userId, OrderHistoryActivity.this);
        } else if (_type.equalsIgnoreCase("OutstandingDeliveries")) {
            // driverKey must be at least hashPrecision characters long, or substring throws. With
            // hashPrecision 5 and driverKey "abcdefgh" the hub key is "abcde".
            if (user.driverKey.length() > 0) {
                ConfigManager configManager = ConfigManager.getInstance();
                int hashPrecision = configManager.settings.hashPrecision;
                String hubdKey = user.driverKey.substring(0, hashPrecision);
                listenToHub(hubdKey, OrderHistoryActivity.this);
            }
        }  else if (_type.equals("CashTracking")) {
            progress_circle.setVisibility(View.GONE);
            mAdapter.mUploads = RDButtonsManager.cashOrders;
            orders = RDButtonsManager.cashOrders;
            mAdapter.notifyDataSetChanged();
        }

        // connectivity status fragment
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Puts the connectivity status fragment into its container.
        fragmentTransaction.replace(R.id.connectivity_frag, ConnectivityFrag.newInstance(this));
        fragmentTransaction.commit();

        //========================================================================

        Button btn_go_back = findViewById(R.id.close_button);

        btn_go_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button acts like the system back action.
                OrderHistoryActivity.this.onBackPressed();

            }
        });
        //========================================================================
    }

    /**
     * Runs two one-shot reads. The outer listener's instance initializer builds and starts the
     * index-node read while the listener object is created, before the Orders query is attached,
     * so the two reads are in flight at once. Both append into orders.
     */
    private void fetchOrdersWithKey(String key, String value, final Context ctx) {

        long timeNow = System.currentTimeMillis();
        RDDateFormater.monthYearStringFromDate(new Date(timeNow));
        //-------------------
        FirebaseDatabase.getInstance().getReference("Orders").orderByChild(key).equalTo(value).addListenerForSingleValueEvent(ordersIndexListner = new ValueEventListener() {
            FirebaseDatabase database = FirebaseDatabase.getInstance();
            DatabaseReference ordersIndexRef2;
            // Default index path. Types without a branch below, OnDemandDeliveryMap among them,
            // read DriverOrders/value.
            String orderIndex = "DriverOrders";
            boolean isSingleMenuKey = false;
            // key of the index node, replaced by the single menu key for stores that have one
            String indexValue = value;
            {
                ordersIndexRef2 = database.getReference(orderIndex+"/"+indexValue);

                if (_type.equals("UserTracking")) {
                    orderIndex = "UserOrdersIndex";
                    ordersIndexRef2 = database.getReference(orderIndex+"/"+indexValue);
                } else if (_type.equals("DriverTracking")) {
                    orderIndex = "DriverOrders";
                    ordersIndexRef2 = database.getReference(orderIndex+"/"+indexValue);
                } else if (_type.equals("StoreTracking")) {
                    orderIndex = "StoreOrders";
                    // A non-empty singleMenuKey resource replaces the store key for the index
                    // path only; orders are still matched on the store key.
                    String singleMenuKey = ctx.getString(R.string.singleMenuKey);
                    if (singleMenuKey != null && singleMenuKey.length() > 0) {
                        indexValue = singleMenuKey;
                        isSingleMenuKey = true;
                    }
                    long now = System.currentTimeMillis();
                    RDDateFormater.monthYearStringFromDate(new Date(now));
                    ordersIndexRef2 = database.getReference(orderIndex+"/"+indexValue);
                } else if (_type.equals("OnDemandCollectionMap")) {
                    orderIndex = "OnDemandOrdersIndex";
                    ordersIndexRef2 = database.getReference(orderIndex+"/"+indexValue);
                }

                Query orderIndexRef = ordersIndexRef2;
                // Reads the per-type index node. Its children are either order records keyed by a
                // long order key, or short group keys that hold orders one level deeper.
                ordersIndexListner2 = new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // The spinner hides on whichever callback comes first, index or Orders.
                        progress_circle.setVisibility(View.INVISIBLE);

                        if (dataSnapshot.getValue() != null) {
                            for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                                String orderKey = postSnapshot.getKey();
                                //---------------------------
                                // short keys are group nodes holding the orders one level deeper
                                if (orderKey.length() < 15) {
                                    for (DataSnapshot postSnapshot2 : postSnapshot.getChildren()) {
                                        String orderKey2 = postSnapshot2.getKey();
                                        RDOrder order = postSnapshot2.getValue(RDOrder.class);
                                        // Grouped orders are kept only when the owner field
                                        // matches. For StoreTracking it is compared with value,
                                        // the store key, even when indexValue was swapped for the
                                        // single menu key. Other types add nothing from groups.
                                        if ((_type.equals("StoreTracking") && order.storeKey.equals(value))
                                                ||  (_type.equals("DriverTracking") && order.driverKey.equals(indexValue))
                                                || (_type.equals("UserTracking") && order.userKey.equals(indexValue))) {
                                            order.orderKey = orderKey2;
                                            orders.add(order);
                                        }
                                    }
                                    // Refreshes the adapter after each group, before the final
                                    // sort.
                                    mAdapter.mUploads = orders;
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    System.out.println("postSnapshot>> "+postSnapshot);
                                    RDOrder order = postSnapshot.getValue(RDOrder.class);
                                    order.orderKey = orderKey;
                                    // Direct children pass the same owner test, except
                                    // UserTracking, which accepts every direct child.
                                    if ((_type.equals("StoreTracking") && order.storeKey.equals(value))
                                            ||  (_type.equals("DriverTracking") && order.driverKey.equals(indexValue))
                                            || _type.equals("UserTracking")) {
                                        orders.add(order);
                                    }
                                }
                            }
                            if (_type.equals("UserTracking")) {
                                // User history is ordered by order time; every other type by order
                                // number.
                                orders = sortUserOrders(orders);
                            } else {
                                orders = sortOrders(orders);
                            }
                            mAdapter.mUploads = orders;
                            mAdapter.notifyDataSetChanged();
                            // The scheduled-orders read runs only when the index node had data,
                            // and it queries on the original key and value.
                            fetchScheduledOrdersWithKey(key, value);
                        }
                        TextView textView = findViewById(R.id.order_history_text);
                        // The empty label is shown or hidden on the combined list, which may
                        // already hold results from the Orders query.
                        if (orders.size() == 0) {
                            textView.setVisibility(View.VISIBLE);
                        } else {
                            textView.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        progress_circle.setVisibility(View.INVISIBLE);

                    }
                };
                // Started from inside the initializer, so the index read runs as soon as the outer
                // listener is created.
                orderIndexRef.addListenerForSingleValueEvent(ordersIndexListner2);
            }


            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Handles the Orders query filtered by key == value. Every matched child is added
                // with no per-type filter, and its database key is kept as orderKey for the
                // tracking screen.
                progress_circle.setVisibility(View.INVISIBLE);

                if (dataSnapshot.getValue() != null) {
                    for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                        System.out.println("postSnapshot>> "+postSnapshot);
                        RDOrder order = postSnapshot.getValue(RDOrder.class);
                        order.orderKey = postSnapshot.getKey();
                        orders.add(order);

                    }
                }
                if (_type.equals("UserTracking")) {
                    orders = sortUserOrders(orders);
                } else {
                    orders = sortOrders(orders);
                }
                mAdapter.mUploads = orders;
                mAdapter.notifyDataSetChanged();
                // Only hides the empty label. Showing it is left to the index callback.
                if (orders.size() > 0) {
                    TextView textView = findViewById(R.id.order_history_text);
                    textView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                progress_circle.setVisibility(View.INVISIBLE);

            }
        });
    }

    /**
     * One-shot read of a per-type index node at orderIndex/value. The default is UserOrdersIndex;
     * StoreTracking and DriverTracking switch to their own nodes. All children are added
     * unfiltered and sorted by order number.
     */
    private void fetchIndexOrdersWithKey(String key, String value) {

        String orderIndex = "UserOrdersIndex";
        if (_type.equals("StoreTracking")) {
            orderIndex = "StoreOrders";
        } else if (_type.equals("DriverTracking")) {
            orderIndex = "DriverOrdersIndex";
        }

        FirebaseDatabase.getInstance().getReference(orderIndex+"/"+value).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                progress_circle.setVisibility(View.INVISIBLE);
                if (dataSnapshot.getValue() != null) {
                    for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {

                        RDOrder order = postSnapshot.getValue(RDOrder.class);
                        order.orderKey = postSnapshot.getKey();
                        orders.add(order);
                    }
                    orders = sortOrders(orders);
                    mAdapter.mUploads = orders;
                    mAdapter.notifyDataSetChanged();

                    TextView textView = findViewById(R.id.order_history_text);
                    textView.setVisibility(View.INVISIBLE);
                }
                // Runs whether or not the index node had data, so scheduled orders still load for
                // an empty index.
                fetchScheduledOrdersWithKey(key, value);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                progress_circle.setVisibility(View.INVISIBLE);

            }
        });
    }

    /**
     * Reads StoreOrdersIndex/key, keeping only children whose storeKey equals value. Here key is a
     * node name under the index, not a field name.
     */
    private void fetchStoreSingleMenuOrdersWithKey(String key, String value) {

        String orderIndex = "StoreOrdersIndex";

        FirebaseDatabase.getInstance().getReference(orderIndex+"/"+key).orderByChild("storeKey").equalTo(value).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                progress_circle.setVisibility(View.INVISIBLE);
                if (dataSnapshot.getValue() != null) {
                    for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {

                        RDOrder order = postSnapshot.getValue(RDOrder.class);
                        order.orderKey = postSnapshot.getKey();
                        orders.add(order);

                    }
                    orders = sortOrders(orders);
                    mAdapter.mUploads = orders;
                    mAdapter.notifyDataSetChanged();

                    TextView textView = findViewById(R.id.order_history_text);
                    textView.setVisibility(View.INVISIBLE);
                }
                // The scheduled-orders query uses key as the child field name and value as the
                // match.
                fetchScheduledOrdersWithKey(key, value);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                progress_circle.setVisibility(View.INVISIBLE);

            }
        });
    }

    /**
     * Appends scheduled orders whose key field equals value, then re-sorts the whole combined list
     * so they mix with orders already loaded.
     */
    private void fetchScheduledOrdersWithKey(String key, String value) {

        FirebaseDatabase.getInstance().getReference("SchedualedOrders").orderByChild(key).equalTo(value).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Nothing changes when no scheduled orders match; the label keeps whatever state
                // earlier callbacks set.
                progress_circle.setVisibility(View.INVISIBLE);
                if (dataSnapshot.getValue() != null) {
                    for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                        RDOrder order = postSnapshot.getValue(RDOrder.class);
                        order.orderKey = postSnapshot.getKey();
                        orders.add(order);
                    }
                    if (_type.equals("UserTracking")) {
                        orders = sortUserOrders(orders);
                    } else {
                        orders = sortOrders(orders);
                    }
                    mAdapter.mUploads = orders;
                    mAdapter.notifyDataSetChanged();

                    TextView textView = findViewById(R.id.order_history_text);
                    textView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                progress_circle.setVisibility(View.INVISIBLE);

            }
        });
    }

    /**
     * Unlike the other reads, this listener stays attached and fires again on every change under
     * preDriverOrders/hubKey until onDestroy removes it.
     */
    private void listenToHub(String hubKey, final Context context) {

        System.out.println("     >>> listenToHub  <<<    ");
        ref_hub = FirebaseDatabase.getInstance().getReference("/preDriverOrders/"+hubKey);
        // listen for the outstanding orders of this hub
        ref_hub_Listner = ref_hub.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                progress_circle.setVisibility(View.INVISIBLE);
                // Clearing first makes each update replace the list with the current snapshot
                // instead of adding to it. Orders here get no orderKey from their snapshot key.
                orders.clear();
                if (dataSnapshot.getValue() != null) {
                    for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {

                        RDOrder order = postSnapshot.getValue(RDOrder.class);
                        orders.add(order);
                    }
                    orders = sortOrders(orders);
                    mAdapter.mUploads = orders;
                    mAdapter.notifyDataSetChanged();
                } else {
                    // An empty hub shows a fixed message in place of the default empty label text.
                    TextView textView = findViewById(R.id.order_history_text);
                    textView.setText("There are no outstanding deliveries at the moment");
                    textView.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                progress_circle.setVisibility(View.INVISIBLE);
                // Read errors, such as a denied permission, are shown in AlertActivity.
                pushAlert("Oops", databaseError.getMessage());
            }
        });

    }

    /**
     * Sorts the list in place in descending orderNo and returns the same instance. For order
     * numbers 3, 7, 5 the result is 7, 5, 3; equal numbers compare as 0.
     */
    public static ArrayList sortOrders(ArrayList<RDOrder> listdata) {

        Collections.sort(listdata, new Comparator<RDOrder>() {
            @Override
            public int compare(RDOrder o1, RDOrder o2) {
                return o1.orderNo < o2.orderNo ? 1 : (o1.orderNo > o2.orderNo ? -1 : 0);
            }
        });
        return listdata;
    }

    /**
     * Same in-place descending sort, by orderTime, so the latest orders come first.
     */
    public static ArrayList sortUserOrders(ArrayList<RDOrder> listdata) {

        Collections.sort(listdata, new Comparator<RDOrder>() {
            @Override
            public int compare(RDOrder o1, RDOrder o2) {
                return o1.orderTime < o2.orderTime ? 1 : (o1.orderTime > o2.orderTime ? -1 : 0);
            }
        });
        return listdata;
    }

    /**
     * Shows the title and message in AlertActivity rather than an in-activity dialog.
     */
    private void pushAlert(String title, String message) {
        Intent myIntent = new Intent(getApplicationContext(), AlertActivity.class);
        myIntent.putExtra("title", title);
        myIntent.putExtra("message", message);
        startActivity(myIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ref_hub_Listner != null) {
            ref_hub.removeEventListener(ref_hub_Listner);
        }
    }

    /**
     * Relies on orders being the same list the adapter shows, so position maps to the tapped row.
     */
    @Override
    public void onItemClick(int position) {
        Intent myIntent = new Intent(getApplicationContext(), TrackingActivity.class);

        RDOrder order = orders.get(position);

        // A scheduled order (non-zero schedualedTime) is passed whole as JSON. Other orders are
        // passed only by key and archive flag for TrackingActivity to look up.
        if (order.schedualedTime != 0l) {
            Gson gson = new Gson();
            String orderJson = gson.toJson(order);
            myIntent.putExtra("order", orderJson);
        }

        myIntent.putExtra("keyPath", "History");
        myIntent.putExtra("orderKey", order.orderKey);
        myIntent.putExtra("isArchived", order.isArchived);
        startActivity(myIntent);
    }

    /**
     * Draws a divider line between rows and reserves matching space above each row except the
     * first.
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
            for (int i = 0; i < childCount - 1; i++) {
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
            // The first adapter item gets no top gap, so the space reserved above item n is where
            // the divider under item n-1 is drawn.
            if (parent.getChildAdapterPosition(view) == 0) {
                return;
            }
            outRect.top = mDivider.getIntrinsicHeight();
        }
    }

}
