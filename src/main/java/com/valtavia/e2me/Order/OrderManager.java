/*
 * Builds an order from the shared cart and the locally stored user, writes it to the Firebase
 * Realtime Database, and moves it through its status steps. createOrder copies prices, fees and
 * store details into a new RDOrder and assigns hubs. placeOrderFromCardPayment then hands the
 * order to createSchedualedOrder or orderPlaced, which write it, read it back and, if needed, wait
 * on its orderNo child. Once a number is present they push, log, append the order to
 * RDButtonsManager.ordersArray, save that list and broadcast. Each setOrderStatus method marks a
 * tracking step done, sends a partial update through RDOrderDBManager.updateDBOrder and starts the
 * pushes and payment calls for that step. When placing an order, results and read or write
 * failures reach the screens as local "popToStores" broadcasts carrying an "order" or "error" JSON
 * extra.
 */
package com.valtavia.e2me.Order;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Build;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtavia.e2me.BackOffice.RDPeakOnlineHours;
import com.valtavia.e2me.Cart.CartItem;
import com.valtavia.e2me.Cart.RDCart;
import com.valtavia.e2me.ConfigManager;
import com.valtavia.e2me.GeoHash;
import com.valtavia.e2me.OnDemand.RDDriverManager;
import com.valtavia.e2me.RDButtonsManager;
import com.valtavia.e2me.RDCurrencyFormater;
import com.valtavia.e2me.RDDateFormater;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.RDHub;
import com.valtavia.e2me.RDPushManager;
import com.valtavia.e2me.RDSlackManager;
import com.valtavia.e2me.Ratings.RDRatingsPushReminder;
import com.valtavia.e2me.Stores.RDStore;
import com.valtavia.e2me.models.Coupon;
import com.valtavia.e2me.models.RDAddress;
import com.valtavia.e2me.models.RDCardAuthCharge;
import com.valtavia.e2me.models.RDDriver;
import com.valtavia.e2me.models.RDUser;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Has no fields and every method is static; state is shared only through the RDCart singleton,
 * RDButtonsManager's static lists and the user saved by RDFileManager.
 */
public class OrderManager {

    /**
     * Assembles an order in memory from RDCart and the stored user, and writes no order node
     * itself. It has side effects: it sets the cart store's prepTime, saves the user with hub
     * values, passes any coupon to Coupon.addCouponToUser and may unsubscribe a push topic. The
     * cart must already hold a store, because its fields are read without a null check.
     */
    public static RDOrder createOrder(Context ctx) {

        RDCart rdCart = RDCart.getInstance();

        RDUser rdUser = RDFileManager.getInstance().readUser(ctx);

        long orderTime = System.currentTimeMillis();

        Date now =  new Date(orderTime);

        System.out.println("now" + orderTime);

        RDOrder rdOrder = new RDOrder();
        // A long plus a String concatenates, so a time of 1700000000000 and user id "abc" give the
        // key "1700000000000abc". Two orders by one user in the same millisecond would get the
        // same key.
        rdOrder.orderKey = orderTime + rdUser.userId;
        rdOrder.orderTime = orderTime;
        if (rdCart.isOnDemandOrder) {
            rdOrder.isOnDemandDelivery = true;
        }
        rdOrder.userKey = rdUser.userId;
        rdOrder.singleMenuKey = rdCart.store.singleMenuKey;
        // These null guards leave branchCode and accountNumber unset when the store has none, so
        // absent values are not copied over.
        if (rdCart != null && rdCart.store != null && rdCart.store.branchCode != null) {
            rdOrder.storeBranchCode = rdCart.store.branchCode;
        }
        if (rdCart != null && rdCart.store != null && rdCart.store.accountNumber != null) {
            rdOrder.storeAccountNumber = rdCart.store.accountNumber;
        }
        rdOrder.orderStatus = "Order Placed";
        rdOrder.storeKey = rdCart.store.key;

        rdOrder.paymentGateway = ConfigManager.getInstance().settings.paymentGateway;
        rdOrder.cardFee = ConfigManager.getInstance().settings.cardRate;

        rdOrder.store = new RDStore();

        // A scheduled order takes its prep time and day number from the scheduled time rather than
        // from now. The value is also written back to the cart's store, so the later copy from the
        // cart store still matches.
        if (rdCart.schedualedTime != 0) {
            System.out.println(">>>>> schedualedTime: " + RDDateFormater.getStringWithTimeFromLong(rdCart.schedualedTime));
            rdOrder.schedualedTime = rdCart.schedualedTime;
            rdOrder.store.prepTime = RDPeakOnlineHours.getPrepTime(rdCart.store, rdCart.schedualedTime);
            rdCart.store.prepTime = rdOrder.store.prepTime;
            rdOrder.day = RDDateFormater.dayNumberFromDate(new Date(rdOrder.schedualedTime));

        } else {
            rdOrder.store.prepTime = RDPeakOnlineHours.getPrepTime(rdCart.store, orderTime);
            rdCart.store.prepTime = rdOrder.store.prepTime;
            rdOrder.day = RDDateFormater.dayNumberFromDate(now);
        }

        rdOrder.store.deliveryFee = rdCart.store.deliveryFee;

        rdOrder.store.g = rdCart.store.g;
        rdOrder.isCollect = rdCart.isCollect;
        rdOrder.store.min_order_value = rdCart.store.min_order_value;
        rdOrder.store.distance = rdCart.store.distance;
        rdOrder.distance = rdCart.store.distance;

        // First of two addUserToOrder calls; this one is needed here because the on-demand branch
        // below reads order.user.storeKey and onDemanderKey.
        rdOrder.user = RDOrder.addUserToOrder(rdOrder, ctx);

        RDOrder.setAttrbutionOnOrder(rdOrder, ctx);

        if (rdCart.isOnDemandOrder) {
            rdOrder.driverFee = rdCart.onDemandDriverFee;
            rdOrder.isOnDemandDelivery = true;
            rdOrder.onDemandServiceFee = ConfigManager.getInstance().settings.onDemandServiceFee;

            // The on-demand key prefers the user's storeKey and falls back to onDemanderKey when
            // storeKey is null.
            if (rdOrder.user.storeKey != null) {
                rdOrder.onDemandKey = rdOrder.user.storeKey;
            } else {
                rdOrder.onDemandKey = rdOrder.user.onDemanderKey;

            }
            rdOrder.onDemandClientPaysForDelivery = rdCart.onDemandClientPaysForDelivery;
            rdOrder.onDemandAmountToCollect = rdCart.onDemandAmountToCollect;

        } else {

            // Worked example: a distance of 4500 and a rate of 500 give 4500 / 1000 * 500 = 2250.
            // Adding a minimum of 1500 and a mark of 0 gives 3750, which rounds down to 3700.
            double driverRatePerKm = ConfigManager.getInstance().settings.driverRatePerKm;
            double minDriverFee = ConfigManager.getInstance().settings.driverFee;
            double deliveryFeeMark = ConfigManager.getInstance().settings.deliveryFeeDiscount;

            double driverFee = (rdCart.store.distance / 1000) * driverRatePerKm;

            // Only the distance-based part is clamped at zero. The minimum fee and the mark are
            // added afterwards, so a negative mark can still lower the total.
            driverFee = driverFee < 0 ? 0 : driverFee;
            driverFee = minDriverFee + driverFee + deliveryFeeMark;
            // round down to a multiple of 100
            driverFee = ((int) (driverFee / 100)) * 100;

            // Integer truncation toward zero gives the round-down: (int)(3750 / 100) = 37, times
            // 100 is 3700. A total below 100 becomes 0.
            rdOrder.driverFee = (int) driverFee;
        }

        rdOrder.store.prepTime = rdCart.store.prepTime;
        rdOrder.store.name = rdCart.store.name;
        rdOrder.store.address = rdCart.store.address;
        rdOrder.store.type = rdCart.store.type;
        rdOrder.store.hasDriverAccetance = rdCart.store.hasDriverAccetance;

        rdOrder.device = Build.MODEL;

        if (rdCart.campaign != null) {
            rdOrder.campaign = rdCart.campaign;
        }

        rdOrder.store.phone = rdCart.store.phone;

        // Both times come from RDDateFormater calls that take no order argument.
        rdOrder.collectionTime = RDDateFormater.calculateCollectionTime();

        rdOrder.estimatedDeliveryTime = RDDateFormater.calculateEstimatedDeliveryTime();
        System.out.println(">>>>> estimatedDeliveryTime: " + RDDateFormater.getStringWithTimeFromLong(rdOrder.estimatedDeliveryTime));

        rdOrder.paymentType = rdCart.paymentType;

        rdOrder.driverTip = rdCart.driverTip;
        rdOrder.total = rdCart.total;
        rdOrder.subTotal = rdCart.subTotal;
        rdOrder.deliveryFee = rdCart.deliveryFee;

        // Only this gateway starts the order with paymentStatus "PA". Other gateways leave it null
        // until setOrderStatusToAccepted fills it in.
        if (rdOrder.paymentGateway != null && rdOrder.paymentGateway.equals("PayFast")) {
            rdOrder.paymentStatus = "PA";
        }

        if (rdCart.store.promotion != null) {

            // The promotion is copied onto the order only when it is valid and yields a positive
            // discount for this subtotal. Otherwise order.store.promotion stays null and
            // getNetTotal below applies no promotion.
            double promotionDiscount = RDOrder.getPromotionDiscount(rdCart.store.promotion, rdOrder);

            if (rdCart.store.promotion != null && rdCart.store.promotion.isValid && promotionDiscount > 0) {
                rdOrder.store.promotion = rdCart.store.promotion;
            }
        }

        // Collection orders carry only the collect fees and delivery orders only the service fees;
        // the other pair stays at its default.
        if (rdCart.isCollect) {
            rdOrder.collectFee = rdCart.store.collectFee;
            rdOrder.collectPercentageFee = rdCart.store.collectPercentageFee;
        } else {
            rdOrder.serviceFee = rdCart.store.serviceFee;
            rdOrder.servicePercentageFee = rdCart.store.servicePercentageFee;
        }

        rdOrder.repFee = rdCart.store.repFee;
        rdOrder.repPercentageFee = rdCart.store.repPercentageFee;

        if (rdCart.coupon != null) {
            rdOrder.coupon = rdCart.coupon;
        }

        // Must run after the promotion and coupon have been set on the order, since getNetTotal
        // reads both.
        rdOrder.netTotal = getNetTotal(rdOrder);

        rdOrder.tracking = RDTrackingState.createTrackingStack(rdOrder, ctx);

        // Copies the cart items into a list the order owns, so later changes to the cart's list
        // don't change the order's.
        ArrayList<CartItem> arrayList = new ArrayList<>();
        for (CartItem item : rdCart.cartItems) {
            arrayList.add(item);
        }
        rdOrder.itemsArray = arrayList;

        if (rdOrder.coupon != null) {
            Coupon.addCouponToUser(rdOrder.coupon, ctx);
        }

        // A missing "firstOrder" key reads as false, so the first-order topic is also unsubscribed
        // when the flag was never stored.
        SharedPreferences preferences = ctx.getSharedPreferences("userDefaults", Context.MODE_PRIVATE);

        Boolean firstOrder = preferences.getBoolean("firstOrder", false);

        if (!firstOrder) {
            RDPushManager.unSubscribeToFirstOrder(ctx);
        }

        // allocateHub needs order.user (set above) and order.store.g (copied above); it also saves
        // the stored user with the new hub values.
        allocateHub(rdOrder, ctx);

        // Runs again now that allocateHub has saved the stored user with its hub fields set.
        rdOrder.user = RDOrder.addUserToOrder(rdOrder, ctx);

        rdOrder.netProfit = RDCart.getNetProfit(rdCart, ctx);

        return rdOrder;
    }

    /**
     * Sets hub strings on the order's user addresses and on the locally stored user, then saves
     * that user; order.hub is always taken from store.g. hashPrecision must not exceed the
     * ten-character hash or the length of store.g, or substring throws
     * StringIndexOutOfBoundsException.
     */
    public static void allocateHub(RDOrder order, Context ctx) {
        int hashPrecision = ConfigManager.getInstance().settings.hashPrecision;
        RDUser user = RDFileManager.getInstance().readUser(ctx);

        if (order.isOnDemandDelivery) {

            // A latitude or longitude of exactly 0 counts as "not set": that address is skipped
            // and keeps whatever hub it had. The delivery address is handled the same way below.
            if ( order.user.collectionAddress.latitude != 0 && order.user.collectionAddress.longitude != 0 ) {

                Location location = new Location("geohash");
                location.setLatitude(order.user.collectionAddress.latitude);
                location.setLongitude(order.user.collectionAddress.longitude);

                // The hash is built at precision 10 and cut to hashPrecision characters; with
                // hashPrecision 5, only the first five characters become the hub.
                GeoHash geoHash = GeoHash.fromLocation(location, 10);
                String gh = geoHash.toString().substring(0, hashPrecision);

                order.user.collectionAddress.hub = gh;
                // The local user is updated alongside the order's user so the saved profile
                // carries the same hub; the user must already have these address objects.
                user.collectionAddress.hub = gh;

            }

            if ( order.user.deliveryAddress.latitude != 0 && order.user.deliveryAddress.longitude != 0 ) {

                Location location = new Location("geohash");
                location.setLatitude(order.user.deliveryAddress.latitude);
                location.setLongitude(order.user.deliveryAddress.longitude);

                GeoHash geoHash = GeoHash.fromLocation(location, 10);
                String gh = geoHash.toString().substring(0, hashPrecision);

                order.user.deliveryAddress.hub = gh;
                user.deliveryAddress.hub = gh;
            }

        } else {

            // The non-on-demand branch has no zero-coordinate check and stores the full
            // ten-character hash without cutting it to hashPrecision.
            Location location = new Location("geohash");
            location.setLatitude(order.user.address.latitude);
            location.setLongitude(order.user.address.longitude);

            GeoHash geoHash = GeoHash.fromLocation(location, 10);

            order.user.address.hub = geoHash.toString();
            user.address.hub = geoHash.toString();
        }

        // The order's own hub comes from the first hashPrecision characters of store.g, not from
        // any user address.
        order.hub =  order.store.g.substring(0,hashPrecision);

        RDFileManager.getInstance().saveUser(user, ctx);

    }

    /**
     * Writes the order under "SchedualedOrders", reads it back once and finishes when an orderNo
     * is present. Otherwise it delegates to listenForSchedualedOrderNo. A failed write is
     * broadcast through popToStoresWithError.
     */
    public static void createSchedualedOrder( RDOrder order, final Context ctx) {
        // Hubs are assigned again here, so an order reaching this path is written with freshly
        // computed hubs and the stored user is saved again.
        allocateHub(order, ctx);

        DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference();
        // setValue replaces the whole node at this key with the map built by
        // RDOrder.orderModelToDataBase.
        Map arrayMap = RDOrder.orderModelToDataBase(order);

        mDatabase.child("SchedualedOrders").child(order.orderKey).setValue(arrayMap)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        System.out.println("Orders Data saved successfully >> " + order.orderKey);

                        // A single read after the write picks up anything stored under this key
                        // since the write, such as orderNo.
                        FirebaseDatabase.getInstance().getReference("SchedualedOrders").child(order.orderKey)
                                .orderByKey()
                                .addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot snapshot) {
                                        if (snapshot.getValue() != null) {

                                            System.out.println("snapshot:" + snapshot);

                                            RDOrder newOrder = snapshot.getValue(RDOrder.class);

                                            // An orderNo of 0 means no number is stored yet.
                                            // Waiting is handed to a listener that repeats the
                                            // push, save and broadcast once a positive number
                                            // arrives.
                                            if (newOrder.orderNo == 0) {
                                                listenForSchedualedOrderNo( newOrder, ctx);

                                            } else {
                                                newOrder.orderNoString = "OrderNo: " + newOrder.orderNo;

                                                RDPushManager.subscribeToOrderNoPush(ctx, newOrder.orderKey);

                                                System.out.println("orderSchedualed");

                                                RDLogger.logObject(newOrder.tracking);

                                                Intent intent = new Intent("popToStores");
                                                Gson gson = new Gson();
                                                intent.putExtra("order", gson.toJson(newOrder));

                                                RDButtonsManager.ordersArray.add(newOrder);
                                                // With fewer than four orders in the list, the saved
                                                // array keeps length four and the slots after the
                                                // orders are null.
                                                RDFileManager.getInstance().saveCurrentOrders(RDButtonsManager.ordersArray.toArray(new RDOrder[4]), ctx);

                                                LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);

                                                String deliveryTeamTitle = "Delivery";
                                                // The push title says "Collect" for collection
                                                // orders and "Delivery" otherwise, followed by the
                                                // order number text.
                                                if (order.isCollect) {
                                                    deliveryTeamTitle = "Collect";
                                                }

                                                RDPushManager.sendPushWithTitle(ctx,deliveryTeamTitle + " " + newOrder.orderNoString,
                                                        "Schedualed for "  + RDDateFormater.getStringWithTimeFromLong(order.schedualedTime),
                                                        "ADMIN",
                                                        order.storeKey, true);

                                                RDSlackManager.logSchedualed_orders(ctx, newOrder.store.name + " Schedualed Order",
                                                        RDDateFormater.getStringWithTimeFromLong(newOrder.schedualedTime) + "\n" +
                                                                newOrder.orderNoString + "\n" +
                                                            RDHub.getHubName(newOrder.user.hub) + "\n" +
                                                                newOrder.user.firstName + " " + newOrder.user.surName );
                                            }

                                        }
                                    }
                                    @Override
                                    public void onCancelled(DatabaseError databaseError) {

                                        Intent intent = new Intent("popToStores");
                                        Gson gson = new Gson();
                                        intent.putExtra("error", gson.toJson(databaseError.getMessage()));

                                        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);

                                    }
                                });

                        // The cart is cleared as soon as the write succeeds, without waiting for
                        // the read-back or the order number.
                        RDCart.getInstance().clearCart();

                    }


                })
                .addOnFailureListener(popToStoresWithError(ctx));
    }

    /**
     * Writes a non-scheduled order under "Orders" and follows the same read-back and orderNo wait
     * as createSchedualedOrder. It recomputes only order.hub and does not call allocateHub.
     */
    public static void orderPlaced( RDOrder order, final Context ctx) {

        DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference();

        int hashPrecision = ConfigManager.getInstance().settings.hashPrecision;

        // Same rule as allocateHub: the first hashPrecision characters of store.g, with the same
        // length precondition.
        order.hub =  order.store.g.substring(0,hashPrecision);

        RDUser rdUser  = RDFileManager.getInstance().readUser(ctx);
        // The stored user's counters are updated and saved before the database write, so they
        // change even if the write later fails. For example, 2 orders and a total of 50000 become
        // 3 and 50000 + order.total.
        rdUser.orderQuantity = rdUser.orderQuantity + 1;
        rdUser.purchasesTotal = rdUser.purchasesTotal + order.total;
        // Replaces the user object that createOrder attached with the freshly read stored user, so
        // the database gets the updated counters.
        order.user = rdUser;

        RDFileManager.getInstance().saveUser(rdUser, ctx);

        Map arrayMap = RDOrder.orderModelToDataBase(order);

        mDatabase.child("Orders").child(order.orderKey).setValue(arrayMap)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        System.out.println("Orders Data saved successfully >> " + order.orderKey);

                        FirebaseDatabase.getInstance().getReference("Orders").child(order.orderKey)
                                .orderByKey()
                                .addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot snapshot) {
                                        if (snapshot.getValue() != null) {

                                            System.out.println("snapshot:" + snapshot);

                                            RDOrder newOrder = snapshot.getValue(RDOrder.class);

                                            // An orderNo of 0 defers everything below to
                                            // listenForOrderNo, which sends the same pushes, log,
                                            // save and broadcast once a number exists.
                                            if (newOrder.orderNo == 0) {
                                                listenForOrderNo( newOrder, ctx);
                                            } else {
                                                newOrder.orderNoString = "OrderNo: " + newOrder.orderNo;

                                                String title = "Delivery ";

                                                if (newOrder.isCollect) {
                                                    title = "Collect ";
                                                }
                                                RDPushManager.sendPushWithTitle(ctx, title + "Order Placed",
                                                        newOrder.orderNoString, newOrder.orderKey,
                                                        newOrder.storeKey, true
                                                );

                                                RDPushManager.subscribeToOrderNoPush(ctx, newOrder.orderKey);

                                                System.out.println("orderPlaced");

                                                RDLogger.logObject(newOrder.tracking);


                                                String title1 = newOrder.store.name + " Order";
                                                String orderNo = newOrder.orderNoString != null ? newOrder.orderNoString : "";
                                                RDSlackManager.logIncomingOrder(ctx, title1, (orderNo) + "\n"  + RDHub.getHubName(newOrder.user.hub));

                                                Intent intent = new Intent("popToStores");
                                                Gson gson = new Gson();
                                                intent.putExtra("order", gson.toJson(newOrder));

                                                RDButtonsManager.ordersArray.add(newOrder);
                                                RDFileManager.getInstance().saveCurrentOrders(RDButtonsManager.ordersArray.toArray(new RDOrder[4]), ctx);

                                                LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);

                                                // On-demand orders reach the hub only when the
                                                // "onDemandIncATeam" preference is true (a missing
                                                // key counts as false); all other orders always
                                                // notify the hub.
                                                if (order.isOnDemandDelivery) {
                                                    SharedPreferences preferences = ctx.getSharedPreferences("userDefaults", Context.MODE_PRIVATE);
                                                    Boolean onDemandIncATeam = preferences.getBoolean("onDemandIncATeam", false);
                                                    if (onDemandIncATeam) {
                                                        RDPushManager.sendPushToHubWithOrder( ctx, order);
                                                    }
                                                } else {
                                                    RDPushManager.sendPushToHubWithOrder( ctx, order);
                                                }

                                            }

                                        }
                                    }
                                    @Override
                                    public void onCancelled(DatabaseError databaseError) {

                                        Intent intent = new Intent("popToStores");
                                        Gson gson = new Gson();
                                        intent.putExtra("error", gson.toJson(databaseError.getMessage()));

                                        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);

                                    }
                                });

                        // Runs right after the write succeeds, before the read-back returns, as in
                        // the scheduled path.
                        RDCart.getInstance().clearCart();

                    }


                })
                .addOnFailureListener(popToStoresWithError(ctx));
    }

    /** A failed order write is sent to the store screens as "popToStores" with the error, as the read failures are. */
    private static OnFailureListener popToStoresWithError(final Context ctx) {
        return new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Intent intent = new Intent("popToStores");
                Gson gson = new Gson();
                intent.putExtra("error", gson.toJson(e.getMessage()));
                LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
            }
        };
    }

    /**
     * addValueEventListener fires on attach and on every later change of the orderNo child. Null
     * and non-positive values are ignored, so the handler waits until a positive number is stored.
     */
    public static void listenForSchedualedOrderNo(final RDOrder newOrder, final Context ctx) {
        System.out.println("listenForOrderNo   >>> " + newOrder.orderKey);
        FirebaseDatabase.getInstance().getReference("SchedualedOrders").child(newOrder.orderKey).child("orderNo")
                .orderByKey()
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // The null check must come first, because getValue(Integer.class) returns
                        // null for a missing value and comparing it with 0 would throw while
                        // unboxing.
                        if (snapshot.getValue() != null && snapshot.getValue(Integer.class) > 0) {
                            // The listener removes itself on the first positive number so later
                            // changes don't repeat the save, broadcast and pushes.
                            FirebaseDatabase.getInstance().getReference("SchedualedOrders").child(newOrder.orderKey).child("orderNo")
                                    .orderByKey().removeEventListener(this);

                            newOrder.orderNo = snapshot.getValue(Integer.class);
                            newOrder.orderNoString = "OrderNo: " + newOrder.orderNo;

                            System.out.println("newOrder.orderNo >>> " + newOrder.orderNo);

                            RDPushManager.subscribeToOrderNoPush(ctx, newOrder.orderKey);

                            RDLogger.logObject(newOrder);

                            // newOrder is the object read back from the database, so ordersArray
                            // gets that copy with the number set just above.
                            RDButtonsManager.ordersArray.add(newOrder);
                            RDFileManager.getInstance().saveCurrentOrders(RDButtonsManager.ordersArray.toArray(new RDOrder[4]), ctx);

                            Intent intent = new Intent("popToStores");
                            Gson gson = new Gson();
                            intent.putExtra("order", gson.toJson(newOrder));

                            LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);

                            RDSlackManager.logSchedualed_orders(ctx, "Schedualed " + newOrder.orderNoString,
                                    RDDateFormater.getStringWithTimeFromLong(newOrder.schedualedTime) + "\n" +
                                            newOrder.store.name  + "\n"  + RDHub.getHubName(newOrder.hub));

                            String deliveryTeamTitle = "Delivery";
                            if (newOrder.isCollect) {
                                deliveryTeamTitle = "Collect";
                            }

                            RDPushManager.sendPushWithTitle(ctx,deliveryTeamTitle + " " + newOrder.orderNoString,
                                    "Schedualed for "  + RDDateFormater.getStringWithTimeFromLong(newOrder.schedualedTime),
                                    "ADMIN",
                                    newOrder.storeKey, true);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        Intent intent = new Intent("popToStores");
                        Gson gson = new Gson();
                        intent.putExtra("error", gson.toJson(databaseError.getMessage()));
                        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
                    }
                });
    }

    /**
     * Same waiting pattern as listenForSchedualedOrderNo, on the "Orders" path. It also sends the
     * hub push, whose condition orderPlaced applies when the number is already present.
     */
    public static void listenForOrderNo( final RDOrder newOrder, final Context ctx) {
        System.out.println("listenForOrderNo   >>> " + newOrder.orderKey);

        FirebaseDatabase.getInstance().getReference("Orders").child(newOrder.orderKey).child("orderNo")
                .orderByKey()
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // The null check guards the Integer unboxing in the comparison, so a
                        // missing child doesn't throw.
                        if (snapshot.getValue() != null && snapshot.getValue(Integer.class) > 0) {
                            FirebaseDatabase.getInstance().getReference("Orders").child(newOrder.orderKey).child("orderNo")
                                    .orderByKey().removeEventListener(this);

                            newOrder.orderNo = snapshot.getValue(Integer.class);
                            newOrder.orderNoString = "OrderNo: " + newOrder.orderNo;

                            System.out.println("newOrder.orderNo >>> " + newOrder.orderNo);

                            // On-demand orders notify the hub only when the "onDemandIncATeam"
                            // preference is true, matching orderPlaced.
                            if (newOrder.isOnDemandDelivery) {
                                SharedPreferences preferences = ctx.getSharedPreferences("userDefaults", Context.MODE_PRIVATE);
                                Boolean onDemandIncATeam = preferences.getBoolean("onDemandIncATeam", false);
                                if (onDemandIncATeam) {
                                    RDPushManager.sendPushToHubWithOrder( ctx, newOrder);
                                }
                            } else {
                                RDPushManager.sendPushToHubWithOrder( ctx, newOrder);
                            }

                            String title = "Delivery ";

                            if (newOrder.isCollect) {
                                title = "Collect ";
                            }

                            RDPushManager.sendPushWithTitle(ctx, title + "Order Placed", newOrder.orderNoString, newOrder.orderKey,
                                    newOrder.storeKey, true
                            );

                            RDPushManager.subscribeToOrderNoPush(ctx, newOrder.orderKey);

                            RDLogger.logObject(newOrder);

                            RDButtonsManager.ordersArray.add(newOrder);
                            RDFileManager.getInstance().saveCurrentOrders(RDButtonsManager.ordersArray.toArray(new RDOrder[4]), ctx);

                            String title1 = newOrder.store.name + " Order";
                            String orderNo = newOrder.orderNoString != null ? newOrder.orderNoString : "";
                            RDSlackManager.logIncomingOrder(ctx, title1, (orderNo) + "\n"  + RDHub.getHubName(newOrder.user.hub));

                            Intent intent = new Intent("popToStores");
                            Gson gson = new Gson();
                            intent.putExtra("order", gson.toJson(newOrder));

                            LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);

                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        Intent intent = new Intent("popToStores");
                        Gson gson = new Gson();
                        intent.putExtra("error", gson.toJson(databaseError.getMessage()));
                        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
                    }
                });
    }

    /**
     * updateChildren writes only the "editingAwaytingUserResponse" key under
     * preStoreOrders/storeKey/orderKey and leaves the node's other children as they are. A failure
     * is only printed, with no broadcast.
     */
    public static void updatePreStoreEditingUserResponse(RDOrder rdOrder, boolean awaitingUserResponse) {
        DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference("preStoreOrders").child(rdOrder.storeKey).child(rdOrder.orderKey);

        HashMap<String, Object> updateMap = new HashMap<>();
        updateMap.put("editingAwaytingUserResponse", awaitingUserResponse);

        mDatabase.updateChildren(updateMap).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

                System.out.println("updatePreStoreEditingUserResponse Data saved successfully.");

            }
        })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        System.out.println("updatePreStoreEditingUserResponse not be saved: >>> " + e);

                    }
                });
    }

    /**
     * Subtracts the promotion and coupon discounts from subTotal and clamps the result at zero.
     * Example: a subtotal of 20000 with a 2000 promotion and a 1000 coupon gives 17000. A
     * promotion that is present but not valid is ignored.
     */
    public static double getNetTotal(RDOrder rdOrder) {

        double promotionDiscount = 0;
        if (rdOrder.store.promotion != null && rdOrder.store.promotion.isValid) {
            promotionDiscount = getPromotionDiscount(rdOrder);
        }

        double couponDiscount = 0;
        // A coupon with doorbellDebit set is not deducted here, so it leaves the net total
        // unchanged.
        if (rdOrder.coupon != null && !rdOrder.coupon.doorbellDebit) {
            couponDiscount = Coupon.getCouponDiscount(rdOrder);
        }


        double netTotal = rdOrder.subTotal - promotionDiscount - couponDiscount;

        // Discounts larger than the subtotal give 0 rather than a negative total: 5000 - 6000
        // becomes 0.
        netTotal = netTotal < 0 ? 0 : netTotal;
        return netTotal;
    }

    /**
     * Caller must ensure order.store.promotion is not null; getNetTotal checks this before
     * calling.
     */
    public static double getPromotionDiscount(RDOrder rdOrder) {

        double promotionDiscount = 0;

        // A minSpend of 0 always qualifies. Otherwise the subtotal must reach minSpend: with
        // minSpend 10000, a subtotal of 9999 gets 0 and 10000 qualifies.
        if (rdOrder.store.promotion.minSpend <= rdOrder.subTotal || rdOrder.store.promotion.minSpend == 0) {

            if (rdOrder.store.promotion.percentageAmount > 0) {
                double percentageAmount = rdOrder.store.promotion.percentageAmount;
                // Percentage example: a subtotal of 20000 at 10 gives 20000 * 10 / 100 = 2000.
                promotionDiscount = (rdOrder.subTotal * percentageAmount) / 100;
            } else {
                // A percentage of zero or less falls back to the fixed amount, which is used as is
                // even if it exceeds the subtotal; getNetTotal's clamp handles that case.
                promotionDiscount = rdOrder.store.promotion.amount;
            }
        }

        return promotionDiscount;
    }

    /**
     * Marks the "Order Accepted" tracking step done and fills in driver details. It writes status,
     * tracking, payment status, collection time and either the declined reason or the hub.
     * On-demand orders also get an SMS map and a push to the end contact, and the customer is then
     * sent an ETA push.
     */
    public static RDOrder setOrderStatusToAccepted(Context ctx, RDOrder rdOrder) {

        // The status changes only when it is null or "Driver Accepted", or when the order is a
        // collection. Any other current status, such as "On Route", is kept and written back
        // unchanged.
        if (rdOrder.orderStatus == null || rdOrder.orderStatus.equals("Driver Accepted") || rdOrder.isCollect) {
            rdOrder.orderStatus = "Order Accepted";
        }

        rdOrder.tracking = RDTrackingState.setTrackingStateDone(rdOrder.tracking, "Order Accepted");
        RDTrackingState.updateTrackingStateWithDriverDetails(rdOrder, ctx);

        HashMap<String, Object> orderUpdateMap = new HashMap<>();

        // An order with a declinedReason writes that reason and skips the hub; otherwise the hub
        // is recomputed from store.g when it exists.
        if (rdOrder.declinedReason != null) {
            orderUpdateMap.put("declinedReason", rdOrder.declinedReason);

        } else if (rdOrder.store != null && rdOrder.store.g != null) {
            int hashPrecision = ConfigManager.getInstance().settings.hashPrecision;
            String hub =  rdOrder.store.g.substring(0,hashPrecision);
            orderUpdateMap.put("hub", hub);
            rdOrder.hub = hub;
        }

        orderUpdateMap.put("tracking", rdOrder.tracking);
        orderUpdateMap.put("orderStatus", rdOrder.orderStatus);

        // A payment status set earlier, such as "PA" from createOrder, is kept; only a null one
        // gets a default, "DB" for on-demand and "PA" otherwise.
        if (rdOrder.paymentStatus == null) {
            if (rdOrder.isOnDemandDelivery) {
                rdOrder.paymentStatus = "DB";
            } else {
                rdOrder.paymentStatus = "PA";
            }
        }

        orderUpdateMap.put("paymentStatus", rdOrder.paymentStatus);
        orderUpdateMap.put("collectionTime", rdOrder.collectionTime);

        // The SMS text is stored as a nested map under the "sms" key in the same update, so it
        // reaches the database together with the status change.
        if (rdOrder.isOnDemandDelivery) {
            HashMap<String, Object> smsMap = new HashMap<>();
            String smsTxt = "Driver " + rdOrder.driverName + " is on his way to " +
                    RDAddress.addressToShortString(rdOrder.user.deliveryAddress) +
                    "\nETA:"+
                    RDDateFormater.getTimeStringFromLong(rdOrder.estimatedDeliveryTime) +
                    "\nDownload the doorbell app to track your parcel and more..." +
                    "\nApple App Store: \n" +
                    "https://apple.example/app \nAndroid Play Store:\nhttps://play.example/app \n";

            smsMap.put("smsTxt", smsTxt);

            orderUpdateMap.put("sms", smsMap);

            RDPushManager.sendOnDemandPushWithTitle(ctx, "Order Accepted \uD83D\uDCE6",
                    "Driver " + rdOrder.driverName + " is on his way to " +
                            RDAddress.addressToShortString(rdOrder.user.deliveryAddress) +
                            " ETA:" + RDDateFormater.getTimeStringFromLong(rdOrder.estimatedDeliveryTime),
                    rdOrder.onDemandRoute.endContactPhone,
                    rdOrder.orderKey
                    );
        }

        // All the fields above go out as one partial update keyed by orderKey.
        RDOrderDBManager.updateDBOrder(orderUpdateMap, rdOrder.orderKey);

        // This call has no store key argument, unlike the five-argument sendPushWithTitle calls
        // elsewhere in this class.
        RDPushManager.sendPushWithTitle( ctx, "Thank you for your order \uD83C\uDF08\uD83D\uDE4F\uD83D\uDC4D\uD83C\uDFFD",
                "Eta: " +
                RDDateFormater.getStringWithTimeFromLong(rdOrder.estimatedDeliveryTime), rdOrder.orderKey, false);

        return rdOrder;
    }

    /**
     * Reverses an order. It notifies and releases any assigned driver and marks the tracking as
     * declined. It writes "Order Declined" as the status and payment status with every money field
     * set to 0, and reverses card payments.
     */
    public static RDOrder setOrderStatusToDeclined(Context ctx, RDOrder rdOrder) {

        // Driver pushes are sent only when a driver is assigned; they use the status the order had
        // on entry, since rdOrder.orderStatus is never changed in this method.
        if (rdOrder.driverKey != null) {
            RDPushManager.sendPushWithTitle( ctx, rdOrder.store.name, rdOrder.orderStatus, rdOrder.driverKey, true);

            RDPushManager.sendSilentPushToSubscribeToHubFromOrder(ctx, rdOrder);

            RDPushManager.sendSilentCancelledOrderPushToDriver(ctx, rdOrder);
        }

        rdOrder.tracking = RDTrackingState.setTrackingStateToDeclined(rdOrder);

        HashMap<String, Object> orderUpdateMap = new HashMap<>();

        if (rdOrder.declinedReason != null) {
            orderUpdateMap.put("declinedReason", rdOrder.declinedReason);
        }

        orderUpdateMap.put("tracking", rdOrder.tracking);
        orderUpdateMap.put("orderStatus", "Order Declined");
        orderUpdateMap.put("paymentStatus", "Order Declined");
        orderUpdateMap.put("deliveryFee", 0);
        orderUpdateMap.put("driverFee", 0);
        orderUpdateMap.put("driverTip", 0);
        orderUpdateMap.put("subTotal", 0);
        orderUpdateMap.put("netTotal", 0);
        orderUpdateMap.put("total", 0);

        // With no driver, the driverKey field is filled with "Order Declined"; with a driver, that
        // driver's active-order entry for this order is removed instead.
        if (rdOrder.driverKey == null) {
            orderUpdateMap.put("driverKey", "Order Declined");
        } else {
            RDOrderDBManager.removeDriverActiveOrder(ctx, rdOrder.driverKey, rdOrder.orderKey);
        }

        RDOrderDBManager.updateDBOrder(orderUpdateMap, rdOrder.orderKey);

        RDPushManager.sendPushWithTitle( ctx, rdOrder.store.name, rdOrder.orderStatus, rdOrder.orderKey, false);

        // Only "Card" orders get a payment reversal; other payment types skip it. paymentType must
        // not be null here.
        if (rdOrder.paymentType.equals("Card"))   {
            RDOrderDBManager.reversePayment(rdOrder);
        }

        return rdOrder;
    }

    /**
     * Records the "On Route" step and its time, pushes to the customer and, for on-demand orders,
     * to the end contact. It may subscribe this device to hub pushes, checks card payments still
     * at "PA" and, for drivers with a driverCTeamKey, registers an active location.
     */
    public static RDOrder setOrderStatusToOnRoute(Context ctx, RDOrder rdOrder) {

        rdOrder.orderStatus = "On Route";

        rdOrder.tracking = RDTrackingState.setTrackingStateDone(rdOrder.tracking, "On Route");
        rdOrder.onRouteTime = System.currentTimeMillis();

        HashMap<String, Object> orderUpdateMap = new HashMap<>();
        orderUpdateMap.put("tracking", rdOrder.tracking);
        orderUpdateMap.put("orderStatus", rdOrder.orderStatus);
        orderUpdateMap.put("onRouteTime", rdOrder.onRouteTime);

        RDOrderDBManager.updateDBOrder(orderUpdateMap,rdOrder.orderKey);

        RDUser user = RDFileManager.getInstance().readUser(ctx);

        // The silent hub push goes out if the order has a store or driver key, or if a Master user
        // handles an "ATeam" order; deliveryTeam must be non-null when the Master branch is
        // reached.
        if (rdOrder.storeKey != null || rdOrder.driverKey != null || (user.type == RDUser.UserType.Master && rdOrder.deliveryTeam.equals("ATeam"))) {
            RDPushManager.sendSilentPushToSubscribeToHubFromOrder(ctx, rdOrder);
        }

        RDPushManager.sendPushWithTitle( ctx, "Your order is on its way \uD83D\uDEF5", "from " + rdOrder.store.name, rdOrder.orderKey, false);

        if (rdOrder.isOnDemandDelivery) {
            RDPushManager.sendOnDemandPushWithTitle(ctx, "On Route \uD83D\uDEF5",
                    "Driver " + rdOrder.driverName + " is on his way to " + rdOrder.onDemandRoute.endAddressKey +
                            " ETA:" + RDDateFormater.getTimeStringFromLong(rdOrder.estimatedDeliveryTime), rdOrder.onDemandRoute.endContactPhone,
                    rdOrder.orderKey
            );
        }

        // Unlike the check above, this one tests the stored user's driverKey rather than the
        // order's.
        if (rdOrder.storeKey != null || user.driverKey != null || (user.type == RDUser.UserType.Master && rdOrder.deliveryTeam.equals("ATeam"))) {
            RDPushManager.subscribeToHubPush(ctx);
        }

        // Card payments still at "PA" have their status fetched; paymentStatus must not be null
        // when paymentType is "Card".
        if (rdOrder.paymentType.equals("Card") && rdOrder.paymentStatus.equals("PA") ) {
            RDOrderDBManager.fetchPaymentStatus(rdOrder);
        }

        // The active location is the collection address when present, else the user address. If
        // both are null, no location is added but the topic check still runs.
        if (user.driverCTeamKey != null) {

            if (rdOrder.user.collectionAddress != null) {
                RDDriverManager.addActiveDriver(ctx, user, rdOrder.user.collectionAddress.latitude,
                        rdOrder.user.collectionAddress.longitude);

            } else if (rdOrder.user.address != null) {
                RDDriverManager.addActiveDriver(ctx, user, rdOrder.user.address.latitude,
                        rdOrder.user.address.longitude);
            }

            // The user's own topic is subscribed only while fewer than two driver active orders
            // are held.
            if (RDButtonsManager.driverActiveOrders.size() < 2) {
                RDPushManager.subscribeToTopic(user.userId);
            }
        }

        return rdOrder;
    }

    /**
     * Records the "Doorbell" step with the delivery address (on-demand) or user address as its
     * message. It writes status and tracking, and captures or checks payment where the conditions
     * below hold.
     */
    public static RDOrder setOrderStatusToDoorBell(Context ctx, RDOrder order) {

        order.orderStatus = "Doorbell";

        if (order.isOnDemandDelivery) {

            // On-demand payments are captured here only when totalStr is set and the status is
            // "PA"; otherwise capture is left to other steps.
            if (order.totalStr != null && order.paymentStatus.equals("PA")) {

                RDOrderDBManager.capturePayment(order);

            }
        }

        order.tracking = RDTrackingState.setTrackingStateDone(order.tracking, "Doorbell");

        // The step fetched after setTrackingStateDone is changed in place; its message reaches the
        // database because the same tracking object is put in the update map below.
        RDTrackingState trackingState = RDTrackingState.getTrackingState(order.tracking, "Doorbell");

        if (order.isOnDemandDelivery) {
            trackingState.message = RDAddress.addressToShortString(order.user.deliveryAddress);
        } else {
            trackingState.message = RDAddress.addressToShortString(order.user.address);
        }

        HashMap<String, Object> orderUpdateMap = new HashMap<>();
        orderUpdateMap.put("tracking", order.tracking);
        orderUpdateMap.put("orderStatus", order.orderStatus);

        RDOrderDBManager.updateDBOrder(orderUpdateMap, order.orderKey);

        RDAddress.addressToShortString(order.user.address);
        if (order.isOnDemandDelivery) {

            RDAddress.addressToShortString(order.user.deliveryAddress);

            RDPushManager.sendOnDemandPushWithTitle(ctx,
                    "Doorbell \u2728", "Driver " + order.driverName + " has arrived at " + RDAddress.addressToShortString(order.user.deliveryAddress),
                    order.onDemandRoute.endContactPhone,
                    order.orderKey
                    );
        }

        // This status fetch runs for every card order still at "PA", including on-demand orders
        // just sent for capture above.
        if (order.paymentType.equals("Card") && order.paymentStatus.equals("PA")) {
            RDOrderDBManager.fetchPaymentStatus(order);
        }

        return order;
    }

    /**
     * Marks delivery and records timing against the estimate. It settles or checks the card
     * payment, writes the result and pushes the delivered address. It then refreshes the driver's
     * location and topic, updates the user's purchase total, schedules a rating reminder and, for
     * drivers, updates their averages.
     */
    public static RDOrder setOrderStatusDelivered(Context ctx, RDOrder order) {

        order.orderStatus = "Order Delivered";

        order.deliveredTime = System.currentTimeMillis();

        // The step is looked up by the title "Order Delivery" and renamed "Order Delivered" before
        // setTrackingStateDone is called with the new title, so the rename must come first.
        RDTrackingState trackingState = RDTrackingState.getTrackingState(order.tracking, "Order Delivery");
        trackingState.title = "Order Delivered";

        int predictedTime = RDDateFormater.deliveryTimePrediction(order.estimatedDeliveryTime);
        order.predictedTime = predictedTime;

        System.out.println("predictedTime " + predictedTime);

        // A negative prediction means early: -3 gives "3 minutes early", 1 gives "1 minute late",
        // and 0 gives "0 minutes late".
        String before = "late";
        int time = predictedTime;
        if (predictedTime < 0) {
            time = predictedTime * -1;
            before = "early";
        }

        String minutes = "minutes";
        if (time == 1) {
            minutes = "minute";
        }

        trackingState.message = time + " " + minutes + " " + before ;

        order.tracking = RDTrackingState.setTrackingStateDone(order.tracking, "Order Delivered");

        // For this gateway with a card at "DB", the charges are summed and compared with the order
        // total; a larger sum only notifies an admin. Other non-on-demand card orders are captured
        // instead.
        if ("PayFast".equals(order.paymentGateway) && order.paymentType.equals("Card") && order.paymentStatus.equals("DB")) {

            double total = getTotalChargesOnCard(order);

            if (total > order.total) {
                notifyAdminOfRefundNeeded(ctx, total, order, "Delivered");
            }

        } else if (!order.isOnDemandDelivery && order.paymentType.equals("Card")) {
            RDOrderDBManager.capturePayment(order);
        }

        HashMap<String, Object> orderUpdateMap = new HashMap<>();
        orderUpdateMap.put("tracking", order.tracking);
        orderUpdateMap.put("orderStatus", order.orderStatus);
        orderUpdateMap.put("deliveredTime", order.deliveredTime);
        orderUpdateMap.put("predictedTime", order.predictedTime);

        // The on-demand transaction fee is computed and written only when there is an amount to
        // collect above 0.
        if (order.onDemandAmountToCollect > 0) {
            order.onDemandCardFee = RDOrder.calculateOnDemandTransactionFee(order);
            orderUpdateMap.put("onDemandCardFee", order.onDemandCardFee);
        }

        System.out.println("predictedTime 2 " + order.predictedTime);
        RDOrderDBManager.updateDBOrder(orderUpdateMap, order.orderKey);

        RDLogger.logObject(order);
        System.out.println("setOrderStatusDelivered");

        RDLogger.logObject(order.tracking);

        if (order.isOnDemandDelivery) {
            RDPushManager.sendPushWithTitle( ctx, "Order Delivered \uD83D\uDCE6", RDAddress.addressToShortString(order.user.deliveryAddress), order.orderKey, false);
        } else {
            RDPushManager.sendPushWithTitle( ctx, "Order Delivered \uD83D\uDCE6", RDAddress.addressToShortString(order.user.address), order.orderKey, false );
        }

        // Card orders stop order-number pushes; if still at "PA", their payment status is fetched.
        if (order.paymentType.equals("Card")) {
            RDPushManager.unSubscribeToOrderNoPush(ctx, order.orderKey);

            if (order.paymentStatus.equals("PA")) {

                RDOrderDBManager.fetchPaymentStatus(order);

            }

        }

        // For drivers with a driverCTeamKey, the active location is set to the user address, and
        // the topic is subscribed while they hold fewer than two active orders.
        RDUser user = RDFileManager.getInstance().readUser(ctx);
        if (user.driverCTeamKey != null) {
            if (order.user.address != null) {
                RDDriverManager.addActiveDriver(ctx, user, order.user.address.latitude,
                        order.user.address.longitude);
            }
            if (RDButtonsManager.driverActiveOrders.size() < 2) {
                RDPushManager.subscribeToTopic(user.userId);
            }
        }

        RDUser.updateUserPurchaseTotal(order, ctx);

        RDRatingsPushReminder.createRatingPushReminder(order);

        // time is the absolute minutes from the estimate, so the driver averages get 3 for both 3
        // minutes early and 3 minutes late.
        if (RDUser.isUserDriver(ctx)) {
            RDDriver.updateDriverAverages(order, ctx, time);
        }

        return order;
    }

    /**
     * The collection counterpart of setOrderStatusDelivered. It captures payment unconditionally,
     * records the early or late message, the collect time and the fee, writes the update, stops
     * order-number pushes, updates the purchase total and schedules a rating reminder.
     */
    public static RDOrder setOrderStatusCollected(Context ctx, RDOrder order) {

        order.orderStatus = "Order Collected";

        // The step is looked up by the title "Order Collect" and renamed in place; unlike
        // delivery, setTrackingStateDone is not called, and the time fields are set directly
        // below.
        RDTrackingState trackingState = RDTrackingState.getTrackingState(order.tracking, "Order Collect");
        trackingState.title = "Order Collected";

        order.collectTime = System.currentTimeMillis();

        int predictedTime = RDDateFormater.deliveryTimePrediction(order.estimatedDeliveryTime);
        order.predictedTime = predictedTime;

        // Capture runs for every payment type here, before the tracking message is built.
        RDOrderDBManager.capturePayment(order);

        String before = "late";
        int time = predictedTime;
        if (predictedTime < 0) {
            time = predictedTime * -1;
            before = "early";
        }

        String minutes = "minutes";
        if (time == 1) {
            minutes = "minute";
        }

        trackingState.message = time + " " + minutes + " " + before ;

        // The step gets a formatted time, a numeric time and a second message holding the same
        // moment as a readable string.
        trackingState.time = RDDateFormater.trackingTimeFormatter();
        trackingState.timeNumber = System.currentTimeMillis();
        trackingState.message2 = "Collect time: " + RDDateFormater.getStringWithTimeFromLong(trackingState.timeNumber);

        HashMap<String, Object> orderUpdateMap = new HashMap<>();
        orderUpdateMap.put("tracking", order.tracking);
        orderUpdateMap.put("orderStatus", order.orderStatus);
        orderUpdateMap.put("collectTime", order.collectTime);
        orderUpdateMap.put("predictedTime", order.predictedTime);

        if (order.onDemandAmountToCollect > 0) {
            order.onDemandCardFee = RDOrder.calculateOnDemandTransactionFee(order);
            orderUpdateMap.put("onDemandCardFee", order.onDemandCardFee);
        }

        System.out.println("predictedTime 2 " + order.predictedTime);
        RDOrderDBManager.updateDBOrder(orderUpdateMap, order.orderKey);

        RDPushManager.unSubscribeToOrderNoPush(ctx, order.orderKey);

        RDUser.updateUserPurchaseTotal(order, ctx);

        RDRatingsPushReminder.createRatingPushReminder(order);

        return order;
    }

    /**
     * Amounts are in hundredths: a card total of 25000 shows as R250.00, and with an order total
     * of 20000 the refund shown is 250.00 - 200.00 = R50.00.
     */
    public static void notifyAdminOfRefundNeeded(Context ctx, double total, RDOrder order, String type) {
        double amount = total / 100;
        String title = "Payfast " + type + ":" + String.format( "R%.2f", amount);

        double refund = amount - order.total / 100.0;
        String message = "Refund: " + String.format( "R%.2f",refund);
        String helpSupportKey = ConfigManager.getInstance().settings.helpSupportKey;
        // The push goes to the "ADMIN" target with the help-support key from ConfigManager; the
        // same title and message, plus the order number, are also logged through RDSlackManager.
        RDPushManager.sendPushWithTitle(ctx, title, message+ "\uD83D\uDE0E ", "ADMIN", helpSupportKey, false);

        RDSlackManager.logPayfastRefundNotDone(ctx, title, message + "\n" +order.orderNoString);
    }

    /**
     * Adds up the amount of every card authorisation charge; an empty list gives 0.
     */
    public static double getTotalChargesOnCard(RDOrder order) {
        double total = 0;
        for (RDCardAuthCharge charge: order.cardAuthCharges) {
            total = total + charge.amount;
        }
        return total;
    }

    /**
     * Stamps the time on the "End Location Card Payment" step and writes only the tracking; the
     * status and payment status are not changed.
     */
    public static RDOrder setPaymentStatusToEndContactCharged(RDOrder order) {

        RDTrackingState trackingState = RDTrackingState.getTrackingState(order.tracking, "End Location Card Payment");

        RDTrackingState.setTime(trackingState);

        // The message shows the full order total when the client pays for delivery, else only the
        // amount the driver collects.
        if (order.onDemandClientPaysForDelivery) {

            trackingState.message = RDCurrencyFormater.doubleToPrice(order.total);

        } else {

            trackingState.message = RDCurrencyFormater.doubleToPrice(order.onDemandAmountToCollect);
        }

        HashMap<String, Object> orderUpdateMap = new HashMap<>();
        orderUpdateMap.put("tracking", order.tracking);

        RDOrderDBManager.updateDBOrder(orderUpdateMap, order.orderKey);

        return order;
    }

    /**
     * Marks a cash order paid: it removes it from the store's cash orders, sets the status to
     * "Order Delivered" and the payment status to "PAID", and records who took the cash on the
     * "Cash Payment" step.
     */
    public static RDOrder setCashPaymentStatusPaid(Context ctx, RDOrder order) {
        order.orderStatus = "Order Delivered";


        RDOrderDBManager.removeCashOrder(ctx, order.storeKey, order.orderKey);

        RDTrackingState trackingState = RDTrackingState.getTrackingState(order.tracking, "Cash Payment");
        trackingState.title = "Cash Payed";

        RDUser user = RDFileManager.getInstance().readUser(ctx);

        // The name comes from the locally stored user, that is the person marking the cash paid on
        // this device, not the customer.
        trackingState.message = user.firstName + " " +
                        user.surName;
        order.tracking = RDTrackingState.setTrackingStateDone(order.tracking, "Cash Payed");

        order.paymentStatus = "PAID";

        HashMap<String, Object> orderUpdateMap = new HashMap<>();
        orderUpdateMap.put("tracking", order.tracking);
        orderUpdateMap.put("orderStatus", order.orderStatus);
        orderUpdateMap.put("paymentStatus", order.paymentStatus);

        RDOrderDBManager.updateDBOrder(orderUpdateMap, order.orderKey);

        System.out.println("Cash_Payed");

        RDLogger.logObject(order.tracking);

        RDPushManager.sendSilentPushToSubscribeToHubFromOrder(ctx, order);
        // Order-number pushes stop once cash is paid, as after card delivery.
        RDPushManager.unSubscribeToOrderNoPush(ctx, order.orderKey);

        return order;
    }

    /**
     * Entry point after card payment: stamps the time on the "Card Payment" step, then places the
     * order.
     */
    public static void placeOrderFromCardPayment(RDOrder order, Context ctx) {

        RDTrackingState trackingState = RDTrackingState.getTrackingState(order.tracking, "Card Payment");

        RDTrackingState.setTime(trackingState);

        // Any non-zero schedualedTime takes the scheduled path under "SchedualedOrders"; 0 places
        // the order at once under "Orders".
        if (order.schedualedTime != 0) {
            createSchedualedOrder(order, ctx);
        } else {
            orderPlaced(order, ctx);
        }

    }

}
