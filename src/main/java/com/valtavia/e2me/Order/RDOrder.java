/*
 * Holds one order as a Serializable set of public fields and converts it between Firebase
 * snapshots and flat maps for storage. Reading goes through orderToModel, which lets Firebase fill
 * the fields and then rebuilds the route from the raw snapshot map. Writing goes through
 * orderModelToDataBase, which walks every declared field by reflection. The other static helpers
 * read these fields to compute distances, an ETA, promotion discounts, fees, display totals,
 * completion and edit states, and list orderings, often consulting the saved user from
 * RDFileManager or settings from ConfigManager. Several helpers write into the order they receive
 * (distance, userPushId, totalStr, attribution fields), so callers see those changes on the same
 * object.
 */
package com.valtavia.e2me.Order;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.valtavia.e2me.Cart.CartItem;
import com.valtavia.e2me.ConfigManager;
import com.valtavia.e2me.Map.MapActivity;
import com.valtavia.e2me.Map.RDLatLong;
import com.valtavia.e2me.OnDemand.RDOnDemandQuote;
import com.valtavia.e2me.RDDateFormater;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.Stores.RDStore;
import com.valtavia.e2me.models.Coupon;
import com.valtavia.e2me.models.Eft;
import com.valtavia.e2me.models.Promotion;
import com.valtavia.e2me.models.RDCardAuthCharge;
import com.valtavia.e2me.models.RDDeepLink;
import com.valtavia.e2me.models.RDDriver;
import com.valtavia.e2me.models.RDUser;
import com.google.firebase.database.DataSnapshot;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class RDOrder implements Serializable {
    public int orderNo;
    public String orderNoString;
    public int predictedTime;
    /**
     * Compared by exact string match against literals such as "Order Placed", "Driver Accepted",
     * "Doorbell", "Order Delivered", "Order Declined", "Order Cancelled" and "Order Rejected", so
     * a status spelled differently matches none of the branches below.
     */
    public String orderStatus;
    public String orderKey;
    public String uuid;
    public String storeKey;
    public String paymentGateway;
    /**
     * The collect fee pair is used by calculateServiceFee for collect orders and the service fee
     * pair for delivery orders. Each of these fees is written to the database only when it is
     * above 0.
     */
    public double collectFee;
    public double serviceFee;
    public double onDemandServiceFee;
    public double collectPercentageFee;
    public double servicePercentageFee;
    public double repPercentageFee;
    public double repFee;

    public String userKey;
    public long orderTime;
    public String token;
    /**
     * Money amounts appear to be held in hundredths: getOrderTotalStr divides total, deliveryFee,
     * driverTip and onDemandAmountToCollect by 100 before formatting them.
     */
    public double total;
    public double subTotal;
    public double deliveryFee;
    public double netTotal;
    /**
     * On write, each item is converted by CartItem.cartItemModelToDataBase rather than stored as
     * an object.
     */
    public ArrayList<CartItem> itemsArray;
    public String singleMenuKey;
    public String userPushId;
    public ArrayList<RDTrackingState> tracking = new ArrayList<RDTrackingState>();
    public String orderType;

    public RDStore store;
    public RDUser user;
    public String paymentType;

    public String paymentStatus;
    /**
     * Chooses which fee pair calculateServiceFee uses for orders that are not on-demand.
     */
    public boolean isCollect;
    public String totalStr;
    public boolean paymentSuccessPresented;

    public String driverKey;
    public RDDriver driver;
    public String deliveryTeam;
    public long onRouteTime;
    public double driverFee;
    public long driverAcceptanceTime;
    public long deliveredTime;
    public boolean creditDriver;
    public String creditDriverReason;
    public boolean debitStore;
    public String debitStoreReason;
    public boolean alertPresented;
    /**
     * Driver positions read by plotUIDistance and driverRouteEta; both return 0 when this list is
     * empty.
     */
    public ArrayList<RDLatLong> trackingLatLongs = new ArrayList<RDLatLong>();
    /**
     * 0 means not scheduled; both edit checks only pass for unscheduled orders, and a value of 0
     * is left out on write.
     */
    public long schedualedTime;
    public boolean isOnDemandDelivery;
    public boolean onDemandClientPaysForDelivery;
    public RDDeepLink deepLink;

    public boolean isEdited;
    public boolean editingAwaytingStoreResponse;
    public boolean editingAwaytingUserResponse;
    public double editingOriginalTotal;
    public double editBalance;
    public ArrayList<RDCardAuthCharge> cardAuthCharges = new ArrayList<RDCardAuthCharge>();
    public boolean editingMultipleReplacements;
    public String editedItemName;
    public String editedCaptureId;
    public String editedUuid;
    /**
     * 0 means no edit has been started, and both edit checks return false immediately in that
     * case. Otherwise it is the time passed to RDDateFormater.timeExpired against the configured
     * editing limit.
     */
    public long isEditingOrderTime;

    public String captureId;
    /**
     * Replaced by sortOrdersByExpireyAndDistance with the distance from the current location when
     * one is known.
     */
    public double distance;
    public String campaign;
    public long estimatedDeliveryTime;
    /**
     * Not taken from Firebase's field mapping in the end; orderToModel replaces it whenever the
     * raw map holds routeToUser.result.
     */
    public RDRouteToUser routeToUser;
    public long collectTime;
    /**
     * Sort key for sortOrdersByCollectionTime; an order whose value is 0 and is not flagged as
     * expired is dropped by sortOrdersByExpireyAndDistance.
     */
    public long collectionTime;
    public String hub;
    public String firstAttrubution;
    public String latestAttrubution;
    public int day;
    public double driverTip;
    public String declinedReason;
    public String device;
    public String onDemandKey;
    public double onDemandAmountToCollect;
    public boolean isArchived;
    public Coupon coupon;
    public double cardFee;
    public double netProfit;
    public Eft driverEft;
    public double orderDeliveryFee;
    public double onDemandCardFee;
    public String driverMobile;
    public String driverName;
    public String driverBranchCode;
    public String driverAccountNumber;
    public Eft storeEft;
    public String storeBranchCode;
    public String storeAccountNumber;
    public RDOnDemandQuote onDemandRoute;
    public Eft onDemandEft;

    /**
     * Produces a display label, e.g. 42 gives "Order No: 42".
     */
    public static String orderNoToString(int no) {
        return "Order No: " + no;
    }

    /**
     * Firebase's getValue(RDOrder.class) needs this public no-argument constructor. Starting with
     * an empty list keeps the itemsArray loop in orderModelToDataBase from seeing null.
     */
    public RDOrder() {
        itemsArray = new ArrayList<>();
    }


    public static RDOrder orderToModel(DataSnapshot postSnapshot) {
        // Firebase fills matching keys onto the public fields. For an empty snapshot this and the
        // raw read below both give null, and the method returns null.
        RDOrder newOrder = postSnapshot.getValue(RDOrder.class);

        HashMap map = (HashMap) postSnapshot.getValue();
        HashMap routeToUserDic = null;

        if (map != null && map.get("routeToUser") != null) {
            routeToUserDic = (HashMap) map.get("routeToUser");
        }

        if (routeToUserDic != null && routeToUserDic.get("result") != null) {
            HashMap result = (HashMap) routeToUserDic.get("result");
            ArrayList<HashMap> routes = (ArrayList<HashMap>) result.get("routes");
            // A new route object is created as soon as a result entry exists, so the order gets an
            // empty route even if the result has no routes list.
            newOrder.routeToUser = new RDRouteToUser();
            if (routes != null) {
                for (HashMap route : routes) {
                    System.out.println("ignore:hello legs" + route.get("legs"));
                    ArrayList<HashMap> legs = (ArrayList<HashMap>) route.get("legs");
                    HashMap overview_polyline = (HashMap) route.get("overview_polyline");
                    // Each route overwrites points, so with several routes the last route's
                    // polyline is kept while legs from every route pile up in one list.
                    newOrder.routeToUser.points = overview_polyline.get("points").toString();

                    for (HashMap leg : legs) {
                        RDRouteLeg routeLeg = new RDRouteLeg();
                        RDLatLong start_location = new RDLatLong();
                        HashMap start_locationDic = (HashMap) leg.get("start_location");
                        // Coordinates are accepted under either "lat"/"lng" or
                        // "latitude"/"longitude". When both spellings are present the later
                        // "latitude"/"longitude" values win, and a missing key leaves that
                        // coordinate at the RDLatLong default.
                        if (start_locationDic.get("lat") != null) {
                            start_location.latitude = (double) start_locationDic.get("lat");
                        }
                        if (start_locationDic.get("lng") != null) {
                            start_location.longitude = (double) start_locationDic.get("lng");
                        }

                        if (start_locationDic.get("latitude") != null) {
                            start_location.latitude = (double) start_locationDic.get("latitude");
                        }
                        if (start_locationDic.get("longitude") != null) {
                            start_location.longitude = (double) start_locationDic.get("longitude");
                        }

                        routeLeg.start_location = start_location;

                        RDLatLong end_location = new RDLatLong();
                        HashMap end_locationDic = (HashMap) leg.get("end_location");
                        if (start_locationDic.get("lat") != null) {
                            end_location.latitude = (double) end_locationDic.get("lat");
                        }
                        if (start_locationDic.get("lng") != null) {
                            end_location.longitude = (double) end_locationDic.get("lng");
                        }

                        if (start_locationDic.get("latitude") != null) {
                            end_location.latitude = (double) end_locationDic.get("latitude");
                        }
                        if (start_locationDic.get("longitude") != null) {
                            end_location.longitude = (double) end_locationDic.get("longitude");
                        }

                        routeLeg.end_location = end_location;

                        HashMap distance = (HashMap) leg.get("distance");
                        // Distance and duration each arrive as a map with a numeric "value" and a
                        // display "text". The value is cast to long, which matches Firebase
                        // returning whole numbers as Long; e.g. a value of 5230 becomes distance
                        // 5230.
                        routeLeg.distance = (long) distance.get("value");
                        routeLeg.distanceTxt = distance.get("text").toString();

                        HashMap duration = (HashMap) leg.get("duration");
                        routeLeg.duration = (long) duration.get("value");
                        routeLeg.durationTxt = duration.get("text").toString();

                        newOrder.routeToUser.legs.add(routeLeg);
                    }
                }
            }
        }
        return newOrder;
    }

    public static Map orderModelToDataBase(RDOrder order) {

        // Every declared field becomes a map entry under its own name, so renaming a field also
        // renames the stored key.
        Class objectClass = order.getClass();
        Field[] fields = objectClass.getDeclaredFields();
        Map map = new HashMap();

        for (Field field : fields) {

            try {
                // Null fields are left out, as are orderNoString and any field named card
                // (compared ignoring case). Primitive fields are boxed and so never null here; the
                // branches below decide which primitive defaults get dropped.
                if (field.get(order) != null &&
                        !field.getName().equalsIgnoreCase("orderNoString") &&
                        !field.getName().equalsIgnoreCase("card")
                ) {
                    // Store and user go through their own converters instead of being stored as
                    // objects.
                    if (field.getName().equals("store")) {
                        map.put("store", RDStore.orderStoreModelToDataBase(order.store));
                    } else if (field.getName().equals("user")) {
                        map.put("user", RDUser.userModelToDataBase(order.user));
                    } else if (field.getName().equals("repPercentageFee")) {
                        // This branch and the similar ones below drop a fee or time that is 0 or
                        // less, and the boolean branches drop false, so unset defaults are not
                        // written. E.g. repFee 0 is omitted and repFee 250 is stored as 250.
                        if ((double) field.get(order) > 0) {
                            map.put(field.getName(), field.get(order));
                        }
                    } else if (field.getName().equals("repFee")) {
                        if ((double) field.get(order) > 0) {
                            map.put(field.getName(), field.get(order));
                        }
                    } else if (field.getName().equals("servicePercentageFee")) {
                        if ((double) field.get(order) > 0) {
                            map.put(field.getName(), field.get(order));
                        }
                    } else if (field.getName().equals("onRouteTime")) {
                        if ((long) field.get(order) > 0) {
                            map.put(field.getName(), field.get(order));
                        }
                    } else if (field.getName().equals("driverAcceptanceTime")) {
                        if ((long) field.get(order) > 0) {
                            map.put(field.getName(), field.get(order));
                        }
                    } else if (field.getName().equals("deliveredTime")) {
                        if ((long) field.get(order) > 0) {
                            map.put(field.getName(), field.get(order));
                        }
                    } else if (field.getName().equals("schedualedTime")) {
                        if ((long) field.get(order) > 0) {
                            map.put(field.getName(), field.get(order));
                        }
                    } else if (field.getName().equals("isEdited")) {
                        if ((boolean) field.get(order)) {
                            map.put(field.getName(), field.get(order));
                        }
                    } else if (field.getName().equals("paymentSuccessPresented")) {
                        if ((boolean) field.get(order)) {
                            map.put(field.getName(), field.get(order));
                        }
                    } else if (field.getName().equals("alertPresented")) {
                        if ((boolean) field.get(order)) {
                            map.put(field.getName(), field.get(order));
                        }
                    } else if (field.getName().equals("isEditingOrderTime")) {
                        if ((long) field.get(order) > 0) {
                            map.put(field.getName(), field.get(order));
                        }
                    } else if (field.getName().equals("estimatedDeliveryTime")) {
                        if ((long) field.get(order) > 0) {
                            map.put(field.getName(), field.get(order));
                            // Next to the raw time, a formatted string from RDDateFormater is
                            // stored under the extra key estimatedDeliveryTimeStr.
                            map.put("estimatedDeliveryTimeStr", RDDateFormater.getStringWithTimeFromLong(order.estimatedDeliveryTime));
                        }
                    } else if (field.getName().equals("collectionTime")) {
                        if ((long) field.get(order) > 0) {
                            map.put(field.getName(), field.get(order));
                        }
                    } else if (field.getName().equals("onDemandServiceFee")) {
                        if ((double) field.get(order) > 0) {
                            map.put(field.getName(), field.get(order));
                        }
                    } else if (field.getName().equals("serviceFee")) {
                        if ((double) field.get(order) > 0) {
                            map.put(field.getName(), field.get(order));
                        }
                    } else if (field.getName().equals("collectFee")) {
                        if ((double) field.get(order) > 0) {
                            map.put(field.getName(), field.get(order));
                        }
                    } else if (field.getName().equals("collectPercentageFee")) {
                        if ((double) field.get(order) > 0) {
                            map.put(field.getName(), field.get(order));
                        }
                    }  else if (field.getName().equals("onDemandCardFee")) {
                        if ((double) field.get(order) > 0) {
                            map.put(field.getName(), field.get(order));
                        }
                    } else if (field.getName().equals("itemsArray")) {
                        // The list cannot be null here because null fields were filtered out
                        // above.
                        ArrayList<CartItem> itemsArray = (ArrayList<CartItem>) field.get(order);
                        ArrayList<Map> cartItems = new ArrayList<>();
                        for(CartItem item : itemsArray){
                            cartItems.add(CartItem.cartItemModelToDataBase(item));
                        }
                        map.put(field.getName(), cartItems);
                    } else {
                        // Any other non-null field, including lists such as tracking and
                        // cardAuthCharges and nested objects, is stored as the field's value
                        // itself.
                        map.put(field.getName(), field.get(order));
                    }
                } else {
                    // Skipped fields are only printed; exceptions from reflective access are
                    // ignored below, so a failing field is silently missing from the map.
                    System.out.println("ignore: " + field.getName());
                }
            } catch (IllegalArgumentException e) {

            } catch (IllegalAccessException e) {

            }
        }

        // The finished map is logged before it is returned.
        RDLogger.logObject(map);
        return map;
    }

    /**
     * Returns, as a percentage, how far the tracked driver points have moved away from the store
     * toward the user, using straight-line distances from the store. Store and user addresses must
     * both be set, and the result is at most 100.
     */
    public static double plotUIDistance(RDOrder order) {

        RDLatLong storeLat = new RDLatLong();
        storeLat.latitude = order.store.address.latitude;
        storeLat.longitude = order.store.address.longitude;

        RDLatLong userLat = new RDLatLong();
        userLat.latitude = order.user.address.latitude;
        userLat.longitude = order.user.address.longitude;
        double maxDistance = distanceBetweenTwoLatLongs(storeLat, userLat);


        double distance = 0;
        double d = 0;

        System.out.println("order.trackingLatLongs " + order.trackingLatLongs.size() + " maxDistance " + maxDistance);
        int n = 0;
        for (RDLatLong tempLatLong : order.trackingLatLongs) {
            distance = distanceBetweenTwoLatLongs(storeLat, tempLatLong);

            // Keeps the largest store-to-point distance that does not exceed the store-to-user
            // distance; points farther out than the user are ignored. n == 0 lets the first point
            // set d. Example: max 4000 m, points at 1000, 5000 and 2500 m give d = 2500 and a
            // return of 62.5.
            if (distance > d || n == 0) {
                if (maxDistance >= distance) {
                    d = distance;
                }
            }

            n++;
        }

        double distanceP = (d / maxDistance) * 100;
        System.out.println("order.trackingLatLongs % " + distanceP);
        return distanceP;
    }

    /**
     * Finds the tracked point nearest the user's address and turns that distance into an integer
     * ETA. The user's address must be set.
     */
    public static int driverRouteEta(RDOrder order) {

        RDLatLong userLat = new RDLatLong();
        userLat.latitude = order.user.address.latitude;
        userLat.longitude = order.user.address.longitude;

        double distance = 0;
        double d = 0;

        int n = 0;
        for (RDLatLong tempLatLong : order.trackingLatLongs) {
            distance = distanceBetweenTwoLatLongs(tempLatLong, userLat);

            if (distance < d || n == 0) {
                System.out.println("order.trackingLatLongs shortestDistance " + distance);
                d = distance;
            }

            n++;
        }
        double driverSpeed = 2.1;

        // The cast truncates toward zero. Example: d = 3000 gives 3000 * 2.1 / 600 = 10.5,
        // returned as 10.
        int eta = (int) ((d * driverSpeed) / 600);
        System.out.println("order.trackingLatLongs eta " + eta);
        return eta;
    }

    /**
     * Straight-line distance in metres from Location.distanceTo, whose float result is widened to
     * double; the provider names are only labels.
     */
    public static double distanceBetweenTwoLatLongs(RDLatLong latlongA, RDLatLong latlongB) {
        Location locationA = new Location("point A");

        locationA.setLatitude(latlongA.latitude);
        locationA.setLongitude(latlongA.longitude);

        Location locationB = new Location("point B");

        locationB.setLatitude(latlongB.latitude);
        locationB.setLongitude(latlongB.longitude);
        return locationA.distanceTo(locationB);
    }

    /**
     * Reads order.store.promotion rather than anything on this instance, so store and promotion
     * must be non-null. A subtotal equal to minSpend qualifies. A positive percentage takes
     * precedence over the fixed amount: subTotal 20000 at 10 gives 2000, while percentage 0 with
     * amount 500 gives 500.
     */
    public double getPromotionDiscount(RDOrder order) {

        double discount = 0;
        if (order.store.promotion.minSpend <= order.subTotal
                || order.store.promotion.minSpend == 0) {

            if (order.store.promotion.percentageAmount > 0) {
                discount = (order.subTotal * order.store.promotion.percentageAmount) / 100;
            } else {
                discount = order.store.promotion.amount;
            }

        }

        return discount;
    }


    /**
     * A null promotion gives 0. Unlike the instance version, minSpend must be strictly below the
     * subtotal unless it is 0: subtotal 5000 with minSpend 5000 gets 0 here but qualifies in the
     * other.
     */
    public static double getPromotionDiscount(Promotion promotion, RDOrder order) {

        double discount = 0;
        if (promotion == null) {
            return 0;
        }
        if (promotion.minSpend < order.subTotal
                || promotion.minSpend == 0) {

            if (promotion.percentageAmount > 0) {
                discount = (order.subTotal * promotion.percentageAmount) / 100;
            } else {
                discount = promotion.amount;
            }

        }

        return discount;
    }

    /**
     * Returns a new list holding only orders that are not on-demand. The input list is left unchanged.
     */
    public static ArrayList<RDOrder> excluderOnDemandOrders(ArrayList<RDOrder> orders) {
        ArrayList<RDOrder> tempOrders = new ArrayList<>();
        for (RDOrder order : orders) {
            if(!order.isOnDemandDelivery){
                tempOrders.add(order);
            }
        }
        return tempOrders;
    }

    /**
     * Builds a list with orders flagged by timeExpired(collectionTime, 5) first, in
     * collection-time order, followed by the remaining orders that have a collection time and are
     * within the configured collectionTimeExpired. When a current location is known, that second
     * group is sorted farthest first. Orders matching neither group are dropped.
     */
    public static ArrayList<RDOrder> sortOrdersByExpireyAndDistance(ArrayList<RDOrder> orders) {
        ArrayList<RDOrder> ordersInOrder = new ArrayList<RDOrder>();
        ArrayList<RDOrder> ordersExpired = new ArrayList<RDOrder>();


        // The sort is done in place, so the caller's list is reordered as well.
        orders = RDOrder.sortOrdersByCollectionTime(orders);

        for (RDOrder order : orders) {
            if (RDDateFormater.timeExpired(order.collectionTime, 5)) {
                ordersExpired.add(order);
            } else {
                ConfigManager configManager = ConfigManager.getInstance();
                final int collectionTypeExpired = configManager.settings.collectionTimeExpired;

                // Orders with no collection time, or past the configured limit, end up in neither
                // list.
                if (order.collectionTime != 0 && !RDDateFormater.timeExpired(order.collectionTime, collectionTypeExpired)) {
                    ordersInOrder.add(order);
                }
            }


        }
        if (MapActivity.mCurrentLocation != null) {
            for (RDOrder order : ordersInOrder) {

                // This overwrites each order's stored distance with the distance from the current
                // location. An order whose store has no address keeps its stored distance.
                if (order.store.address == null) continue;
                double distance = RDStore.distanceFromStoreWithLat(order.store.address.latitude, order.store.address.longitude, MapActivity.mCurrentLocation);
                order.distance = distance;

            }
            // sortOrdersByDistance sorts in descending order, so the farthest order comes first.
            ordersInOrder = RDOrder.sortOrdersByDistance(ordersInOrder);
        }


        // The in-time orders are appended after the expired ones, so ordersExpired becomes the
        // whole result.
        for(RDOrder order : ordersInOrder){
            ordersExpired.add(order);
        }


        return ordersExpired;
    }

    /**
     * Sorts in place by ascending collection time and returns the same list. Collections.sort is
     * stable, so orders with equal times keep their relative order.
     */
    public static ArrayList sortOrdersByCollectionTime(ArrayList<RDOrder> orderArray) {
        Collections.sort(orderArray, new Comparator<RDOrder>() {
            public int compare(RDOrder o1, RDOrder o2) {
                return Long.compare(o1.collectionTime, o2.collectionTime);
            }
        });
        return orderArray;
    }

    public static ArrayList sortOrdersByDistance(ArrayList<RDOrder> orderArray) {
        Collections.sort(orderArray, new Comparator<RDOrder>() {
            public int compare(RDOrder o1, RDOrder o2) {
                // Passing o2 before o1 gives descending order, e.g. an order 5000 away comes
                // before one 2000 away.
                return Double.compare(o2.distance, o1.distance);
            }
        });
        return orderArray;
    }


    /**
     * Cash orders count as complete when paid, or when delivered and the saved user has none of
     * the store or driver keys. Card orders count as complete once delivered. Declined, cancelled
     * and rejected orders count as complete for any payment type. paymentType and orderStatus must
     * be non-null, and for cash so must paymentStatus and the saved user.
     */
    public static boolean orderComplete(RDOrder order, Context context) {

        if (order.paymentType.equals("Cash")) {
            RDFileManager fileManager = RDFileManager.getInstance();
            RDUser currentUser = fileManager.readUser(context);
            // && binds tighter than ||, so a delivered, unpaid cash order counts as complete for a
            // user holding none of the four keys, but not for a store or driver user.
            if (order.paymentStatus.equals("PAID")
                    || currentUser.storeKey == null
                    && currentUser.driverKey == null
                    && currentUser.driverBTeamKey == null
                    && currentUser.driverCTeamKey == null
                    && order.orderStatus.equals("Order Delivered")) {
                return true;
            }
        } else if (order.paymentType.equals("Card") && order.orderStatus.equals("Order Delivered")) {
            return true;
        }
        if (order.orderStatus.equals("Order Declined")) {
            return true;
        }
        if (order.orderStatus.equals("Order Cancelled")) {
            return true;
        }
        if (order.orderStatus.equals("Order Rejected")) {
            return true;
        }
        return false;
    }

    /**
     * Returns the platform fee for the order. For on-demand orders it is negative and only charged
     * once the order is delivered.
     */
    public static double calculateServiceFee(RDOrder order) {

        double totalFees = 0;

        if (order.isOnDemandDelivery) {
            if (order.orderStatus.equals("Order Delivered")) {

                ConfigManager config = ConfigManager.getInstance();
                double currentTransactionFee = config.settings.cardRate;

                // Example: total 10000, cardRate 3 and onDemandServiceFee 500 give 300 + 500 =
                // 800, returned as -800. An undelivered on-demand order returns 0.
                totalFees = ((order.total * currentTransactionFee) / 100) + order.onDemandServiceFee;
                totalFees = totalFees * -1;
            }

            return totalFees;
        }
        // charge delivery orders that are not on demand
        if (order.isCollect) {
            // collect fee & percentage
            if (order.collectFee > 0 && order.collectPercentageFee > 0) {
                // Flat plus percentage of netTotal: collectFee 500, collectPercentageFee 2 and
                // netTotal 10000 give 500 + 200 = 700. With neither fee positive the result stays
                // 0.
                totalFees = order.collectFee + ((order.netTotal * order.collectPercentageFee) / 100);
                // flat fee
            } else if (order.collectFee > 0) {
                totalFees = order.collectFee;
                // %
            } else if (order.collectPercentageFee > 0) {
                totalFees = (order.netTotal * order.collectPercentageFee) / 100;
            }
        } else { // delivery fees
            // service fee & percentage
            if (order.serviceFee > 0 && order.servicePercentageFee > 0) {
                // Same rules as the collect branch, using the service fee pair: serviceFee 300,
                // servicePercentageFee 5 and netTotal 10000 give 800.
                totalFees = order.serviceFee + ((order.netTotal * order.servicePercentageFee) / 100);
                // flat fee
            } else if (order.serviceFee > 0) {
                totalFees = order.serviceFee;
                // %
            } else if (order.servicePercentageFee > 0) {
                totalFees = ((order.netTotal * order.servicePercentageFee) / 100);
            }
        }


        System.out.println("order net total  " + order.netTotal + "totalFees " + totalFees);
        return totalFees;
    }

    public static double getDriverFee(RDOrder order){
        return order.driverFee;
    }

    /**
     * Returns a new RDUser carrying only selected fields of the saved user, with address, route
     * and store fields copied only for on-demand orders. The user is not attached to the order;
     * the caller must assign it. The saved user must exist.
     */
    public static RDUser addUserToOrder(RDOrder order, Context context) {

        RDUser modifiedUser = new RDUser();
        RDFileManager fileManager = RDFileManager.getInstance();
        RDUser currentUser = fileManager.readUser(context);

        if (order.isOnDemandDelivery) {
            // setAddress
            modifiedUser.deliveryAddress = currentUser.deliveryAddress;
            modifiedUser.collectionAddress = currentUser.collectionAddress;
            modifiedUser.onDemandRouteKey = currentUser.onDemandRouteKey;
            if (currentUser.storeName != null) {
                modifiedUser.storeName = currentUser.storeName;
            }
            if (currentUser.onDemanderKey != null) {
                modifiedUser.onDemanderKey = currentUser.onDemanderKey;
            }
        }

        modifiedUser.firstName = currentUser.firstName;
        modifiedUser.surName = currentUser.surName;
        modifiedUser.address = currentUser.address;
        modifiedUser.mobilNo = currentUser.mobilNo;
        modifiedUser.email = currentUser.email;
        modifiedUser.userId = currentUser.userId;
        modifiedUser.purchasesTotal = currentUser.purchasesTotal;
        modifiedUser.orderQuantity = currentUser.orderQuantity;
        modifiedUser.hub = currentUser.hub;


        if (currentUser.storeKey != null) {
            modifiedUser.storeKey = currentUser.storeKey;
        }

        // Side effect on the order: userPushId becomes the user's id followed by a fixed suffix.
        order.userPushId = currentUser.userId + "_Foodeez";

        return modifiedUser;
    }

    public static double calculateOnDemandTransactionFee(RDOrder order) {

        ConfigManager configManager = ConfigManager.getInstance();
        double cardRate = configManager.settings.cardRate;

        // Example: cardRate 3.5 and onDemandAmountToCollect 20000 give 700.
        return (cardRate * order.onDemandAmountToCollect) / 100;
    }

    /**
     * True only when an edit has been started, the order is unscheduled, the saved user placed it,
     * its status is "Order Placed" or "Driver Accepted", and editingOrderTimeLimit has not run
     * out. order.user must be set.
     */
    public static boolean checkIfOrderIsEditing(RDOrder order, Context context) {

        if (order.isEditingOrderTime == 0) {
            return false;
        }

        RDFileManager fileManager = RDFileManager.getInstance();
        RDUser currentUser = fileManager.readUser(context);

        ConfigManager configManager = ConfigManager.getInstance();
        final int editingOrderTimeLimit = configManager.settings.editingOrderTimeLimit;

        // not scheduled, order placed or accepted, within the editing time limit
        if (order.schedualedTime == 0 && currentUser.userId.equals(order.user.userId)) {
            if (order.orderStatus.equals("Driver Accepted") || order.orderStatus.equals("Order Placed")) {
                if (!RDDateFormater.timeExpired(order.isEditingOrderTime, editingOrderTimeLimit)) {

                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when an edit has been started, the order is unscheduled, the saved user's storeKey
     * equals order.storeKey, and the status is "Order Placed" or "Driver Accepted".
     */
    public static boolean checkIfOrderAwaitingUserResponseFromEdit(RDOrder order, Context context) {

        if (order.isEditingOrderTime == 0) {
            return false;
        }

        ConfigManager configManager = ConfigManager.getInstance();
        final int editingOrderTimeLimit = configManager.settings.editingOrderTimeLimit;

        RDFileManager fileManager = RDFileManager.getInstance();
        RDUser currentUser = fileManager.readUser(context);

        if (order != null && order.schedualedTime == 0) {

            if (currentUser.storeKey != null && currentUser.storeKey.equals(order.storeKey)) {

                if (order.orderStatus.equals("Driver Accepted") || order.orderStatus.equals("Order Placed")) {
                    return true;
                }

            }
        }

        return false;
    }

    /**
     * Returns the amount to show for the order as a string with two decimals, by default the total
     * divided by 100, e.g. 12345 gives "123.45". On-demand orders show a different amount
     * depending on status and on who pays for delivery.
     */
    public static String getOrderTotalStr(RDOrder order) {

        String orderDetail = String.format("%.2f", order.total / 100.0);
        if (order.isOnDemandDelivery) {
            if (order.isOnDemandDelivery) {

                // Once the order reaches "Doorbell" or "Order Delivered", the total is shown if
                // the client pays for delivery; otherwise the amount to collect is shown.
                if (order.orderStatus.equals("Doorbell") || order.orderStatus.equals("Order Delivered")) {
                    if (order.onDemandClientPaysForDelivery) {
                        orderDetail = String.format("%.2f", order.total / 100.0);
                    } else {
                        orderDetail = String.format("%.2f", order.onDemandAmountToCollect / 100.0);
                    }


                } else if (order.orderStatus.equals("Order Placed") && order.onDemandClientPaysForDelivery == false) {

                    // For a placed order where the client does not pay, the amount shown is
                    // delivery fee plus tip, e.g. 3500 and 1000 give "45.00". This is also written
                    // into order.totalStr unless the DBonDemand setting is on.
                    double clientDeliveryPays = order.deliveryFee / 100.0;
                    double clientTipsDriver = order.driverTip / 100.0;

                    orderDetail = String.format("%.2f", clientTipsDriver + clientDeliveryPays);

                    ConfigManager configManager = ConfigManager.getInstance();
                    final boolean DBonDemand = configManager.settings.DBonDemand;

                    if (!DBonDemand) {
                        order.totalStr = orderDetail;
                    }
                }
            }
        }

        // String.format uses the default locale, which may use a comma as decimal separator; %.2f
        // adds no grouping, so replacing commas turns "123,45" into "123.45".
        orderDetail = orderDetail.toString().replaceAll(",", ".");

        return orderDetail;
    }

    /**
     * Values already on the saved user win. Otherwise, when a user is saved, a non-empty value from
     * the "userDefaults" preferences is copied to both the order and the user, and the user is saved. An empty
     * preference leaves the order field unchanged.
     */
    public static void setAttrbutionOnOrder(RDOrder order, Context context) {
        // attrutions
        RDFileManager fileManager = RDFileManager.getInstance();
        // With no saved user, neither attribution is taken from preferences, and the order fields
        // keep whatever they already held.
        RDUser currentUser = fileManager.readUser(context);

        if (currentUser != null && currentUser.firstAttrubution != null) {
            order.firstAttrubution = currentUser.firstAttrubution;
        } else {
            SharedPreferences pref = context.getSharedPreferences("userDefaults", Context.MODE_PRIVATE);
            // The "" default means a missing preference fails the length check just like a stored
            // empty string.
            String firstAttrubution = pref.getString("firstAttrubution", "");
            if (currentUser != null && firstAttrubution.length() > 0) {

                currentUser.firstAttrubution = firstAttrubution;
                order.firstAttrubution = firstAttrubution;

                HashMap<String, Object> map = new HashMap<>();
                // Keyed by the user's id with the serialized user as value, and passed together
                // with the user to RDUser.updateUserandSave.
                map.put(currentUser.userId, RDUser.userModelToDataBase(currentUser));

                RDUser.updateUserandSave(currentUser, map, true, false, context);
            }
        }

        // Handled separately from the first attribution, so when both come from preferences the
        // user is saved twice.
        if (currentUser != null && currentUser.latestAttrubution != null) {
            order.latestAttrubution = currentUser.latestAttrubution;
        } else {

            SharedPreferences pref = context.getSharedPreferences("userDefaults", Context.MODE_PRIVATE);
            String latestAttrubution = pref.getString("latestAttrubution", "");
            if (currentUser != null && latestAttrubution.length() > 0) {

                currentUser.latestAttrubution = latestAttrubution;
                order.latestAttrubution = latestAttrubution;

                HashMap<String, Object> map = new HashMap<>();
                map.put(currentUser.userId, RDUser.userModelToDataBase(currentUser));
                RDUser.updateUserandSave(currentUser, map, true, false, context);
            }
        }
    }

}
