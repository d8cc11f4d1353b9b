/*
 * Reads and writes order and payment nodes in the Firebase Realtime Database, and reports read
 * results to the app through LocalBroadcastManager intents. fetchOrdersWithKey runs a one-time
 * query on OrdersIndex. listenToHub keeps a listener on preDriverOrders/<hub>, and its reference
 * and listener are held in static fields so removeDriverListners can detach them later. Each
 * payment method picks the first card auth on the order that is not yet charged and writes a
 * request map under /payments/<userId>/...; on success it marks that auth charged and may call
 * itself again, so auths are handled one at a time in list order. The other methods merge fields
 * into an order node or delete a node by writing an empty map, and they report failures to the
 * console or to RDSlackManager.
 */
package com.valtavia.e2me.Order;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtavia.e2me.ConfigManager;
import com.valtavia.e2me.RDCurrencyFormater;
import com.valtavia.e2me.RDSlackManager;
import com.valtavia.e2me.models.RDCardAuthCharge;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class RDOrderDBManager {

    /**
     * Reference and listener for the hub listener; both stay null until listenToHub runs, and each
     * call to it replaces them.
     */
    private static DatabaseReference ref_hub;
    private static ValueEventListener ref_hub_Listner;



    /**
     * OrdersIndex reference, reassigned on every fetchOrdersWithKey call.
     */
    private static DatabaseReference ordersIndexRef;
    private static ValueEventListener ordersIndexListner;

    /**
     * Queries OrdersIndex once for children whose field named by value equals key. The result
     * arrives as a broadcast with action fetchOrdersWithKey that carries one of the extras orders,
     * no_orders or error, so receivers must check which one is present.
     */
    public static void fetchOrdersWithKey(String value, String key, Context ctx) 
    { 
         ordersIndexRef  = FirebaseDatabase.getInstance().getReference("OrdersIndex");

        ordersIndexRef.orderByChild(value).equalTo(key).addListenerForSingleValueEvent(new ValueEventListener()
        {

            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                // A query with no matching children gives a null value, so receivers get no_orders
                // instead of an empty list.
                if (dataSnapshot.getValue() != null)
                {
                    ArrayList<RDOrder> orders = new ArrayList<>();

                    for (DataSnapshot snap : dataSnapshot.getChildren()) {

                                RDOrder item_ = snap.getValue(RDOrder.class);

                            orders.add(item_);
                    }

                    Intent intent = new Intent("fetchOrdersWithKey");
                    // The list is sorted by descending orderNo before it is turned into JSON, so
                    // receivers get the highest order number first.
                    intent.putExtra("orders", new Gson().toJson(sortOrders(orders)));
                    LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);

                }
                else
                {

                    Intent intent = new Intent("fetchOrdersWithKey");
                    intent.putExtra("no_orders", "no_orders");
                    LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

                Intent intent = new Intent("fetchOrdersWithKey");
                // The message string itself is JSON-encoded, so it arrives wrapped in quotes and
                // receivers must decode it with Gson to get the plain text.
                intent.putExtra("error", new Gson().toJson(databaseError.getMessage()));
                LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
            }
        });
    }



    // Sorts orders by order number, newest first.
    public static ArrayList sortOrders(ArrayList<RDOrder> orders) {

        // Sorts the given list in place and returns that same list. The comparator returns 1 when
        // lhs has the smaller orderNo, which gives descending order: orderNo values 5, 9, 7 come
        // out as 9, 7, 5. Equal numbers return 0 and keep their relative order, because
        // Collections.sort is stable.
        Collections.sort(orders, new Comparator<RDOrder>() {
            @Override
            public int compare(RDOrder lhs, RDOrder rhs) {
                return lhs.orderNo < rhs.orderNo ? 1 : (lhs.orderNo > rhs.orderNo ? -1 : 0);
            }
        }); 

        return orders;
    }


    /**
     * The null checks let this run before listenToHub has ever been called. The fields are not
     * cleared, so a second call calls removeEventListener again on the same pair.
     */
    public static void removeDriverListners()
    {
        if (ref_hub_Listner != null )
        {
            ref_hub.removeEventListener(ref_hub_Listner);
        }

        if (ordersIndexListner != null)
        {
            ordersIndexRef.removeEventListener(ordersIndexListner);

        }

    }
 


    /**
     * Attaches a persistent listener, so every change under preDriverOrders/<hubName> fires
     * onDataChange again with the whole hub, not just the changed order. A second call overwrites
     * the static fields, and after that only the latest listener can be removed through
     * removeDriverListners.
     */
    public static void listenToHub(String hubName,  Context ctx)
    {
        System.out.println("     >>> listenToHub  <<<    ");

        ref_hub = FirebaseDatabase.getInstance().getReference("/preDriverOrders/"+hubName);
     
         ref_hub_Listner = new ValueEventListener() 
        {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // When the hub node is empty, an empty list is broadcast.
                ArrayList<RDOrder> orders = new ArrayList<>();
                if (dataSnapshot.getValue() != null)
                {
                    for (DataSnapshot snap : dataSnapshot.getChildren()) 
                    {

                        RDOrder item = snap.getValue(RDOrder.class);
                        orders.add(item);

                    } 
                } 

                // One broadcast carries the full set of orders.
                Intent intent = new Intent("listenToHub");
                // Unlike fetchOrdersWithKey, this list is not sorted; it keeps the order in which
                // the snapshot returns its children.
                intent.putExtra("orders", new Gson().toJson(orders));
                LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

                // Errors use the same listenToHub action, with an error extra instead of orders,
                // so receivers tell them apart by which extra is set.
                Intent intent = new Intent("listenToHub");
                intent.putExtra("error", new Gson().toJson(databaseError.getMessage()));
                LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
            }
        };

        ref_hub.addValueEventListener(ref_hub_Listner);

    }

     
    /**
     * updateChildren merges only the given keys into Orders/<orderKey>; keys missing from _values
     * are left unchanged, and a key mapped to null is deleted. The result is only printed, so
     * callers get no signal when the write fails.
     */
    public static void updateDBOrder(Map _values, String orderKey) 
    {
 
       DatabaseReference  ref_orders = FirebaseDatabase.getInstance().getReference("Orders");
        ref_orders.child(orderKey)
                .updateChildren(_values)
                .addOnSuccessListener(new OnSuccessListener<Void>(){
                    @Override
                    public void onSuccess(Void aVoid) {
                        System.out.println("updateDBOrder Data saved successfully.");
                    }
                })                                
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        System.out.println("uupdateDBOrder not be saved: >>> " + e);
                    }
                });

    }


    /**
     * Same merge as updateDBOrder, but under SchedualedOrders/<orderKey>.
     */
    public static void updateDBSchedualedOrder(HashMap _values, String orderKey) 
    {
 
       DatabaseReference  ref_orders = FirebaseDatabase.getInstance().getReference("SchedualedOrders");

        ref_orders.child(orderKey)
                .updateChildren(_values)
                .addOnSuccessListener(new OnSuccessListener<Void>(){
                    @Override
                    public void onSuccess(Void aVoid) {
                        System.out.println("updateDBSchedualedOrder Data saved successfully.");
                    }
                })                                
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        System.out.println("updateDBSchedualedOrder not be saved: >>> " + e);
                    }
                });

    }


    public static void alertPresented(String orderKey)
    {
        // Only the alertPresented flag is sent, so the order's other fields are left as they are.
        HashMap values = new HashMap();
        values.put("alertPresented", true);
        RDOrderDBManager.updateDBOrder(values, orderKey); 
    }

    public static void paymentSuccessPresented(RDOrder _order)
    {
        HashMap values = new HashMap();
        values.put("paymentSuccessPresented", true);

        // A nonzero schedualedTime sends the flag to SchedualedOrders instead of Orders; with
        // schedualedTime 0 it goes to Orders/<orderKey>.
        if (_order.schedualedTime != 0) RDOrderDBManager.updateDBSchedualedOrder(values, _order.orderKey); 
        else RDOrderDBManager.updateDBOrder(values, _order.orderKey); 

    }



    /**
     * Runs only when paymentStatus equals PA, and paymentStatus must be non-null because equals is
     * called on it. Each call captures one auth. Example: auths of 100 (charged) and 50
     * (uncharged) with an order total of 120 give totalCharge 150, a charged sum of 100, diff 30
     * and lastCharge 20. A capture of 20 is then written for the 50 auth, and if the
     * cardAuthReverse setting is on, 30 is reversed on that auth afterwards.
     */
    public static void capturePayment(RDOrder _order) 
    {

        if (_order.paymentStatus.equals("PA"))
        {
            RDCardAuthCharge tempCard = null;
            double total = 0.0;
            

            // Sum authorised amounts up to and including the first uncharged card auth.
            for (RDCardAuthCharge cardAuthCharge: _order.cardAuthCharges) 
            {
               total += cardAuthCharge.amount;
                // Because of the break, totalCharge counts every auth before the first uncharged
                // one plus that one, not the whole list.
                if (cardAuthCharge.charged == false) {tempCard = cardAuthCharge; break;}
            }


            final double totalCharge = total;
            final RDCardAuthCharge finalCardAuthCharge = tempCard;

            // total is reused here to hold the sum of already charged auths across the whole list.
            total = 0.0;
            for (RDCardAuthCharge cardAuthCharge: _order.cardAuthCharges) 
            {
               if (cardAuthCharge.charged) total += cardAuthCharge.amount;
            }

            // When every auth is already charged there is nothing to capture, and nothing is
            // written.
            if (finalCardAuthCharge == null) return;
        
             
            double diff = totalCharge - _order.total;
            final double lastCharge;

            // When more was authorised than the order total, only the remainder is captured.
            if (diff > 0.0)
            {
                // The capture covers what the order total still needs beyond the charged auths.
                // When the auths do not exceed the total, lastCharge stays 0 and the full auth
                // amount is used below.
                lastCharge = _order.total - total;
            }
            else 
                lastCharge = 0.0;
            System.out.println("_order.captureId  " + _order.captureId);



            String captureURL ="/payments/" + _order.user.userId +  "/" + finalCardAuthCharge.uuid + "/charge";


            DatabaseReference  ref_orders = FirebaseDatabase.getInstance().getReference(captureURL);
            HashMap<String,Object> values = new HashMap<String,Object>();
            values.put("id", finalCardAuthCharge.captureId);

            // An on-demand order with an amount left to collect takes precedence over lastCharge;
            // for example, a total of 120 with 40 to collect writes 80.
            if (_order.isOnDemandDelivery && _order.onDemandAmountToCollect > 0.0)
            {
                 double discount = _order.total - _order.onDemandAmountToCollect;
                  values.put("amount",  RDCurrencyFormater.amountToPeachPayments(discount));
            }
           else if (lastCharge > 0.0)
                values.put("amount",  RDCurrencyFormater.amountToPeachPayments(lastCharge));
            else
            values.put("amount",  RDCurrencyFormater.amountToPeachPayments(finalCardAuthCharge.amount));
            if (_order.orderNoString != null)  values.put("orderNo",  _order.orderNoString);

            ref_orders.updateChildren(values)
                    .addOnSuccessListener(new OnSuccessListener<Void>(){
                        @Override
                        public void onSuccess(Void aVoid) {
                            System.out.println("updateDBOrder Data saved successfully.");
                            // Marking the auth charged before the loop below makes a recursive
                            // call pick the next uncharged auth rather than this one.
                            finalCardAuthCharge.charged = true;

                            for (RDCardAuthCharge cardAuthCharge: _order.cardAuthCharges) 
                            {
                                if (cardAuthCharge.charged == false) 
                                { 
                                  // The chain goes on to the next auth only when lastCharge is 0,
                                  // that is, when the auths did not exceed the order total.
                                  if (lastCharge == 0.0)  RDOrderDBManager.capturePayment(_order);
                                    break;
                                }
                            }

                            ConfigManager configManager = ConfigManager.getInstance();

                            // The excess of authorised amount over the order total is reversed on
                            // the auth just captured; reversAmount skips it when that auth has no
                            // captureId.
                            if (configManager.settings.cardAuthReverse  &&  totalCharge > _order.total)
                            {
                                double amt = totalCharge - _order.total;
                                if (amt > 0.0) RDOrderDBManager.reversAmount(amt, _order.user.userId, finalCardAuthCharge);
                            }

                                
                        }
                    })                                
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            System.out.println("updateDBOrderPlaced not be saved: >>> " + e);
                        }
                    });
        }


    }




    /**
     * Writes a reverseAmount request for amt_ under /payments/<userKey>/<uuid>/reverseAmount. The
     * amount is converted with RDCurrencyFormater.amountToPeachPayments, as capture amounts are.
     * It returns without writing when the auth or its captureId is null.
     */
    static void reversAmount(double amt_, String userKey,  RDCardAuthCharge finalCardAuthCharge) 
    {
              if (finalCardAuthCharge == null ||  finalCardAuthCharge.captureId == null) return;

        String captureURL ="/payments/" + userKey +  "/" + finalCardAuthCharge.uuid + "/reverseAmount";

         
                    DatabaseReference  ref_orders = FirebaseDatabase.getInstance().getReference(captureURL);
                    HashMap<String,Object> values = new HashMap<String,Object>();
                    values.put("id", finalCardAuthCharge.captureId);

                    values.put("amount",  RDCurrencyFormater.amountToPeachPayments(amt_));

                        ref_orders.updateChildren(values)
                                .addOnSuccessListener(new OnSuccessListener<Void>(){
                                    @Override
                                    public void onSuccess(Void aVoid) {
                                        System.out.println("reversAmount Data saved successfully.");
                                    }
                                })                                
                                .addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(@NonNull Exception e) {
                                        System.out.println("reversAmount not be saved: >>> " + e);
                                    }
                                });
                 


    }

    /**
     * Runs only for PA orders. The first uncharged auth gets a reverse request for its full
     * amount; on success that auth is marked charged and the method calls itself for the next one.
     * The chain stops at the first uncharged auth without a captureId, and after any failed write.
     */
    static void reversePayment(RDOrder _order) 
    {

        if (_order.paymentStatus.equals("PA"))
        {
            RDCardAuthCharge tempCard = null;

            for (RDCardAuthCharge cardAuthCharge: _order.cardAuthCharges) 
            {
                if (cardAuthCharge.charged == false) 
                {
                 tempCard = cardAuthCharge;
                  break;
                }
            }

            if (tempCard == null ||  tempCard.captureId == null) return;

            final RDCardAuthCharge finalCardAuthCharge = tempCard;

        String captureURL ="/payments/" + _order.user.userId +  "/" + finalCardAuthCharge.uuid + "/reverse";

         
                    DatabaseReference  ref_orders = FirebaseDatabase.getInstance().getReference(captureURL);
                    HashMap<String,Object> values = new HashMap<String,Object>();
                    values.put("id", finalCardAuthCharge.captureId);

                    values.put("amount",  RDCurrencyFormater.amountToPeachPayments(finalCardAuthCharge.amount));

                        ref_orders.updateChildren(values)
                                .addOnSuccessListener(new OnSuccessListener<Void>(){
                                    @Override
                                    public void onSuccess(Void aVoid) {
                                        System.out.println("updateDBOrder Data saved successfully.");
                                        // Without this mark, the recursive call would pick the
                                        // same auth again.
                                        finalCardAuthCharge.charged = true;

                                        for (RDCardAuthCharge cardAuthCharge: _order.cardAuthCharges) 
                                        {
                                            if (cardAuthCharge.charged == false) 
                                            {
                                                RDOrderDBManager.reversePayment(_order);
                                                break;
                                            }
                                        }
                                    }
                                })                                
                                .addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(@NonNull Exception e) {
                                        System.out.println("updateDBOrderPlaced not be saved: >>> " + e);
                                    }
                                });
                 

        }

    }

    /**
     * Writes the order's captureId and the current time in milliseconds to
     * /payments/<userId>/<order uuid>/paymentStatus; the path uses the order's uuid, not an
     * auth's. Each successful write marks one more uncharged auth charged and repeats, so an order
     * with three uncharged auths gives three writes to the same path, each with a new time.
     */
    public static void fetchPaymentStatus(RDOrder _order) 
    {

        if (_order.paymentStatus.equals("PA"))
        {
            RDCardAuthCharge tempCard = null;

            for (RDCardAuthCharge cardAuthCharge: _order.cardAuthCharges) 
            {
                if (cardAuthCharge.charged == false) 
                {
                 tempCard = cardAuthCharge;
                  break;
                }
            }

            // An order with no uncharged auth sends no request.
            if (tempCard == null ) return;

            final RDCardAuthCharge finalCardAuthCharge = tempCard;

            System.out.println("fetchPaymentStatus  " +  _order.orderNoString);

        String captureURL ="/payments/" + _order.user.userId +  "/" + _order.uuid + "/paymentStatus";

         
                    DatabaseReference  ref_orders = FirebaseDatabase.getInstance().getReference(captureURL);
                    HashMap<String,Object> values = new HashMap<String,Object>();
                    values.put("id", _order.captureId);

                    values.put("time",  System.currentTimeMillis());

                        ref_orders.updateChildren(values)
                                .addOnSuccessListener(new OnSuccessListener<Void>(){
                                    @Override
                                    public void onSuccess(Void aVoid) {
                                        System.out.println("updateDBOrder Data saved successfully.");
                                        finalCardAuthCharge.charged = true;

                                        for (RDCardAuthCharge cardAuthCharge: _order.cardAuthCharges) 
                                        {
                                            if (cardAuthCharge.charged == false) 
                                            {
                                                RDOrderDBManager.fetchPaymentStatus(_order);
                                                break;
                                            }
                                        }
                                    }
                                })                                
                                .addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(@NonNull Exception e) {
                                        System.out.println("updateDBOrderPlaced not be saved: >>> " + e);
                                    }
                                });
                 

        }

    }



    /**
     * Writing an empty map to driverActiveOrders/<driverKey>/<orderKey> deletes that node in the
     * Realtime Database. On success it calls removePreUserOrders with the same keys. A failure is
     * sent to RDSlackManager with the method name as its title, and the chain stops there.
     */
    public static void removeDriverActiveOrder(Context context, String driverKey, String orderKey)
    {

         DatabaseReference   ref_ActiveOrders = FirebaseDatabase.getInstance().getReference("driverActiveOrders/" + driverKey  + "/" +   orderKey);
         ref_ActiveOrders.setValue(new HashMap()).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                System.out.println("removeDriverActiveOrder onSuccess " + driverKey + "  " + orderKey );
                RDOrderDBManager.removePreUserOrders(context, driverKey, orderKey);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                System.out.println("removeDriverActiveOrder addOnFailureListener ");
                RDSlackManager.logErrorToSlackWithTitle(context, "removeDriverActiveOrder", e.getLocalizedMessage());

            }
        });

    }


    /**
     * Deletes driverActiveOrders/<driverKey>/<orderKey> through an empty-map write and reports any
     * failure to RDSlackManager.
     */
    public static void removePreUserOrders(Context context, String driverKey, String orderKey)
    {
         DatabaseReference   ref_ActiveOrders = FirebaseDatabase.getInstance().getReference("driverActiveOrders/" + driverKey  + "/" +   orderKey);
         ref_ActiveOrders.setValue(new HashMap()).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                System.out.println("removePreUserOrders onSuccess " + driverKey + "  " + orderKey );
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                System.out.println("removePreUserOrders addOnFailureListener ");
                RDSlackManager.logErrorToSlackWithTitle(context, "removePreUserOrders", e.getLocalizedMessage());

            }
        });
    }



    /**
     * Deletes CashOrders/<storeKey>/<orderKey> through an empty-map write; failures are printed
     * and sent to RDSlackManager.
     */
    public static void removeCashOrder(Context context, String storeKey, String orderKey)
    {

         DatabaseReference   ref_ActiveOrders = FirebaseDatabase.getInstance().getReference("CashOrders/" +  storeKey  + "/" +   orderKey);
         ref_ActiveOrders.setValue(new HashMap()).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                System.out.println("removeCashOrder onSuccess " + storeKey + "  " + orderKey );
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                System.out.println("removeCashOrder addOnFailureListener ");
                RDSlackManager.logErrorToSlackWithTitle(context, "removeCashOrder", e.getLocalizedMessage());

            }
        });

    }




    public static void removePreDriverOrder(Context context, String hub, String orderKey)
    {

         // Removing a child of preDriverOrders/<hub> fires the listenToHub listener again. If the
         // hub becomes empty, an empty list is broadcast.
         DatabaseReference   ref_ActiveOrders = FirebaseDatabase.getInstance().getReference("preDriverOrders/" +  hub  + "/" +   orderKey);
         ref_ActiveOrders.setValue(new HashMap()).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                System.out.println("preDriverOrders onSuccess " + hub + "  " + orderKey );
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                System.out.println("preDriverOrders addOnFailureListener ");
                RDSlackManager.logErrorToSlackWithTitle(context, "removePreDriverOrder", e.getLocalizedMessage());

            }
        });

    }



    /**
     * Deletes preStoreOrders/<store>/<orderKey> in the same way removePreDriverOrder does for
     * hubs.
     */
    public static void removePreStoreOrder(Context context, String store, String orderKey)
    {

         DatabaseReference   ref_ActiveOrders = FirebaseDatabase.getInstance().getReference("preStoreOrders/" +  store  + "/" +   orderKey);
         ref_ActiveOrders.setValue(new HashMap()).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                System.out.println("removePreStoreOrder onSuccess " + store + "  " + orderKey );
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                System.out.println("removePreStoreOrder addOnFailureListener ");
                RDSlackManager.logErrorToSlackWithTitle(context, "removePreStoreOrder", e.getLocalizedMessage());

            }
        });

    }
}
