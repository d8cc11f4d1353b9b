// Stand-in for the app's server side (its database functions), run by the Realtime Database stand-in after each
// client write. It fills only the nodes the app reads but never writes: order numbers, the store, cash and driver
// queues (an order leaves the store's queue once the store accepts or declines it, and the cash queue once declined
// or collected), the driver's active orders, the archive (a complete order, collected, or delivered and paid: cash
// once the store marks it, moves out of Orders into OrdersArchive and the order indexes, marked archived, and counts
// once in the monthly totals), on-demand quotes' routes (a straight line at an average city speed), and card payment
// checkouts. The card processor part is a billing stand-in: every payment answers declined, so nothing is ever paid.
package com.google.firebase.database;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Backend {
    private static final List<String> FINISHED = Arrays.asList("Order Delivered", "Order Collected", "Order Declined", "Order Cancelled");
    private static final double METRES_PER_SECOND = 30 / 3.6;
    private final FirebaseDatabase db;
    private final Map<String, Object> out = new LinkedHashMap<>();
    private long lastOrderNo;

    Backend(FirebaseDatabase db) {
        this.db = db;
    }

    void written(Collection<String> paths) {
        Set<String> nodes = new LinkedHashSet<>();
        for (String path : paths) {
            String[] p = path.split("/");
            if (p.length >= 2 && (p[0].equals("Orders") || p[0].equals("SchedualedOrders"))) nodes.add(p[0] + "/" + p[1]);
            if (p.length >= 3 && p[0].equals("payments")) nodes.add(p[0] + "/" + p[1] + "/" + p[2]);
            if (p.length >= 2 && p[0].equals("OnDemandQuotes")) nodes.add(p[0] + "/" + p[1]);
        }
        for (String node : nodes) {
            Object value = read(node);
            if (!(value instanceof Map)) continue;
            if (node.startsWith("payments/")) payment(node, cast(value));
            else if (node.startsWith("OnDemandQuotes/")) quote(node, cast(value));
            else order(node, node.substring(node.indexOf('/') + 1), cast(value));
        }
        if (!out.isEmpty()) db.apply(out);
        out.clear();
    }

    private void order(String node, String key, Map<String, Object> order) {
        if (number(order.get("orderNo")) == 0) {
            order.put("orderNo", nextOrderNo());
            put(node + "/orderNo", order.get("orderNo"));
            if (node.startsWith("Orders/") && "Order Placed".equals(order.get("orderStatus"))) {
                put("preStoreOrders/" + order.get("storeKey") + "/" + key, order);
                if ("Cash".equals(order.get("paymentType"))) put("CashOrders/" + order.get("storeKey") + "/" + key, order);
                if (!Boolean.TRUE.equals(order.get("isCollect")) && order.get("hub") != null) {
                    put("preDriverOrders/" + order.get("hub") + "/" + key, order);
                }
            }
        }
        if (!node.startsWith("Orders/")) return;
        String status = (String) order.get("orderStatus");
        String driver = (String) order.get("driverKey");
        if ("Order Declined".equals(driver)) driver = null;
        if (driver != null && !FINISHED.contains(status)) put("driverActiveOrders/" + driver + "/" + key, order);
        if ("Order Accepted".equals(status) || "Order Declined".equals(status)) remove("preStoreOrders/" + order.get("storeKey") + "/" + key);
        if ("Order Declined".equals(status) || "Order Collected".equals(status)) remove("CashOrders/" + order.get("storeKey") + "/" + key);
        if ("Order Collected".equals(status) || "Order Delivered".equals(status)
                && (!"Cash".equals(order.get("paymentType")) || "PAID".equals(order.get("paymentStatus")))) archive(key, order, driver);
    }

    /** Moves the complete order out of Orders into OrdersArchive and the indexes, marked archived; totals count it once. */
    private void archive(String key, Map<String, Object> order, String driver) {
        String month = now("MMMM yyyy");
        String monthKey = now("yyyyMM");
        String store = (String) order.get("storeKey");
        String menu = order.get("singleMenuKey") != null ? (String) order.get("singleMenuKey") : store;
        order.put("isArchived", true);
        boolean first = db.get("OrdersArchive/" + key) == null;
        put("OrdersArchive/" + key, order);
        put("Orders/" + key, null);
        put("UserOrdersIndex/" + order.get("userKey") + "/" + key, order);
        put("StoreOrders/" + menu + "/" + month + "/" + key, order);
        if (driver != null) put("DriverOrders/" + driver + "/" + month + "/" + key, order);
        if (!first) return;
        double net = decimal(order.get("netTotal"));
        boolean card = "Card".equals(order.get("paymentType"));
        Object storeName = read("Stores/" + store + "/name");
        total("StoreMonthlyTotals/" + menu + "/" + store + "/" + monthKey, order, storeName, store, card ? net : 0, card ? 0 : net);
        if (!menu.equals(store)) total("StoreMonthlyTotals/" + store + "/" + store + "/" + monthKey, order, storeName, store, card ? net : 0, card ? 0 : net);
        if (driver != null) {
            double earned = decimal(order.get("driverFee")) + decimal(order.get("driverTip"));
            total("DriverMonthlyTotals/" + driver + "/" + monthKey, order, order.get("driverName"), driver, earned, 0);
        }
    }

    private void total(String path, Map<String, Object> order, Object name, String key, double eft, double debit) {
        Map<String, Object> t = cast(read(path));
        if (t == null) t = new HashMap<>();
        long no = number(order.get("orderNo"));
        long lowest = number(t.get("lowestOrderNo"));
        t.put("storeName", name);
        t.put("storeKey", key);
        t.put("singleMenuKey", order.get("singleMenuKey"));
        t.put("monthName", now("MMMM yyyy"));
        t.put("monthNumber", Long.parseLong(now("yyyyMM")) * 100);
        t.put("totalOrders", number(t.get("totalOrders")) + 1);
        t.put("totalEftAmount", decimal(t.get("totalEftAmount")) + eft);
        t.put("totalDebitAmount", decimal(t.get("totalDebitAmount")) + debit);
        t.put("highestOrderNo", Math.max(number(t.get("highestOrderNo")), no));
        t.put("lowestOrderNo", lowest == 0 ? no : Math.min(lowest, no));
        put(path, t);
    }

    /** payments/<uid>/<uuid>: a checkout request gets an id; a payment (token or saved card) is declined. */
    private void payment(String node, Map<String, Object> request) {
        if (request.get("uuid") == null) return;
        if (request.get("id") == null && request.get("checkout") == null) {
            Map<String, Object> checkout = new HashMap<>();
            checkout.put("id", UUID.randomUUID().toString().replace("-", "").toUpperCase());
            checkout.put("result", result("000.200.100", "successfully created checkout"));
            put(node + "/checkout", checkout);
        } else if (request.get("payment") instanceof String || (request.get("id") != null && request.get("payment") == null)) {
            put(node + "/payment", Collections.singletonMap("result", result("800.100.100", "transaction declined for unknown reason")));
        }
    }

    /** OnDemandQuotes/<key>: a new quote gets one route leg, the haversine distance from its collection to its delivery point. */
    private void quote(String node, Map<String, Object> quote) {
        Map<String, Object> from = cast(quote.get("startAddress")), to = cast(quote.get("endAddress"));
        if (quote.get("routes") != null || from == null || to == null) return;
        double lat1 = decimal(from.get("latitude")), lng1 = decimal(from.get("longitude"));
        double lat2 = decimal(to.get("latitude")), lng2 = decimal(to.get("longitude"));
        double h = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        long metres = Math.round(2 * 6371000 * Math.asin(Math.sqrt(h))), seconds = Math.round(metres / METRES_PER_SECOND);
        Map<String, Object> leg = new HashMap<>();
        leg.put("start_location", pair("lat", lat1, "lng", lng1));
        leg.put("end_location", pair("lat", lat2, "lng", lng2));
        leg.put("distance", pair("value", metres, "text", String.format("%.1f km", metres / 1000.0)));
        leg.put("duration", pair("value", seconds, "text", (seconds + 59) / 60 + " mins"));
        Map<String, Object> route = new HashMap<>();
        route.put("legs", Collections.singletonList(leg));
        route.put("overview_polyline", Collections.singletonMap("points", polyline(lat1, lng1, lat2, lng2)));
        put(node + "/routes", Collections.singletonList(route));
    }

    /** The points (latitude, longitude pairs) in the encoded polyline format. */
    private static String polyline(double... coordinates) {
        StringBuilder points = new StringBuilder();
        long[] last = new long[2];
        for (int i = 0; i < coordinates.length; i++) {
            long e5 = Math.round(coordinates[i] * 1e5), v = (e5 - last[i % 2]) << 1;
            last[i % 2] = e5;
            for (v = v < 0 ? ~v : v; v >= 0x20; v >>= 5) points.append((char) ((0x20 | (v & 0x1f)) + 63));
            points.append((char) (v + 63));
        }
        return points.toString();
    }

    private static Map<String, Object> pair(String key1, Object value1, String key2, Object value2) {
        Map<String, Object> pair = new HashMap<>();
        pair.put(key1, value1);
        pair.put(key2, value2);
        return pair;
    }

    private static Map<String, Object> result(String code, String description) {
        Map<String, Object> result = new HashMap<>();
        result.put("code", code);
        result.put("description", description);
        return result;
    }

    private long nextOrderNo() {
        if (lastOrderNo == 0) {
            for (String top : new String[]{"Orders", "SchedualedOrders"}) {
                Map<String, Object> orders = cast(read(top));
                if (orders == null) continue;
                for (Object o : orders.values()) if (o instanceof Map) lastOrderNo = Math.max(lastOrderNo, number(((Map<?, ?>) o).get("orderNo")));
            }
        }
        return ++lastOrderNo;
    }

    private Object read(String path) {
        return Mapper.toTree(db.get(path));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object map) {
        return map instanceof Map ? (Map<String, Object>) map : null;
    }

    private void put(String path, Object value) {
        out.put(path, Mapper.toTree(value));
    }

    private void remove(String path) {
        if (db.get(path) != null) put(path, null);
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    private static long number(Object o) {
        return o instanceof Number ? ((Number) o).longValue() : 0;
    }

    private static double decimal(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : 0;
    }
}
