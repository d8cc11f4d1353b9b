/*
 * Models a discount coupon kept under the Firebase path "Coupons/<key>", with static helpers to
 * fetch, validate and price it and to track which coupons the user has used. Asynchronous Firebase
 * reads give no return value; their results arrive as LocalBroadcastManager broadcasts
 * ("fetchCoupon", "checkForDuplicateUser", "checkForDeletedCoupons"), so a receiver must be
 * registered before the call. Validation and the add, remove and merge helpers all read the user
 * cached through RDFileManager. A single-use coupon fails validation once its couponTxt appears in
 * that user's coupons list, which addCouponToUser and checkForDeletedCoupons fill.
 */
package com.valtavia.e2me.models;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtavia.e2me.Cart.RDCart;
import com.valtavia.e2me.Order.RDOrder;
import com.valtavia.e2me.RDCurrencyFormater;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.RDSlackManager;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class Coupon implements Serializable {
    public String couponTxt;
    /**
     * Taken as a whole percent of the subtotal, so 10 on a subtotal of 250 gives 25; the discount
     * helpers fall back to amount for any value that is not above zero.
     */
    public int percentageAmount; // if 0 use amount
    public double amount;
    /**
     * Zero means no minimum; otherwise the subtotal must be at least this value, because
     * validation fails only when minSpend is strictly greater.
     */
    public double minSpend;
    /**
     * Epoch milliseconds compared against System.currentTimeMillis(); zero or a negative value
     * disables the expiry check.
     */
    public long expiryDate;
    public boolean isValid;
    /**
     * When set, validation rejects the coupon once its couponTxt is in the cached user's coupons
     * list.
     */
    public boolean isSingleUse;
    /**
     * Null lets the coupon apply at any store; otherwise it must equal the store key passed to
     * validation.
     */
    public String storeKey;
    /**
     * A positive value is added to the customer discount in getCouponDiscountForStore and takes
     * precedence over every other store rule.
     */
    public double doorbellShare;
    public int doorbellSharePercentageAmount;
    public boolean freeDelivery;

    public boolean doorbellDebit;

    /**
     * Firebase's DataSnapshot.getValue(Coupon.class) needs this public no-argument constructor to
     * build instances from stored data.
     */
    public Coupon(){

    }

    /**
     * doorbellDebit is not a parameter, so it stays false on coupons built here.
     */
    public Coupon(String couponTxt, int percentageAmount, double amount, double minSpend, long expiryDate, boolean isValid, boolean isSingleUse, String storeKey, double doorbellShare, int doorbellSharePercentageAmount, boolean freeDelivery) {
        this.couponTxt = couponTxt;
        this.percentageAmount = percentageAmount;
        this.amount = amount;
        this.minSpend = minSpend;
        this.expiryDate = expiryDate;
        this.isValid = isValid;
        this.isSingleUse = isSingleUse;
        this.storeKey = storeKey;
        this.doorbellShare = doorbellShare;
        this.doorbellSharePercentageAmount = doorbellSharePercentageAmount;
        this.freeDelivery = freeDelivery;
    }

    /**
     * Reads the coupon once and broadcasts "fetchCoupon": on success the coupon goes in the
     * "coupon" extra as Gson JSON, and on a database error the message goes in "error".
     * validateCouponwithSubTotal reports its failures on the same action, so one receiver handles
     * both.
     */
    public static void fetchCoupon(String couponKey, Context ctx){
        FirebaseDatabase.getInstance().getReference("Coupons/" + couponKey).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Null when no coupon exists under the key; Gson then serialises it as the text
                // "null", so receivers must handle that case.
                Coupon coupon = dataSnapshot.getValue(Coupon.class);
                Intent intent = new Intent("fetchCoupon");
                intent.putExtra("coupon", new Gson().toJson(coupon));
                LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Intent intent = new Intent("fetchCoupon");
                // JSON-encoded, like the success payload, so a receiver decodes both extras with
                // Gson.
                intent.putExtra("error", new Gson().toJson(databaseError.getMessage()));
                LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
            }
        });
    }

    /**
     * Runs the same ordered checks as validateCouponwithSubTotal but sends no broadcast and logs
     * nothing. It suits rechecking a coupon that is already applied after the subtotal changes,
     * and returns true only when no check fails.
     */
    public static boolean validateCouponAfterEdit(Coupon coupon, double subTotal, Context ctx, String storeKey){
        long expiryDate = coupon.expiryDate;
        long time = System.currentTimeMillis();
        System.out.println("millis ++=> " + time );
        System.out.println("millis ++=> " + expiryDate );

        // A positive diff means the current time is past the expiry: with expiry 1000 and now
        // 1500, diff is 500 and the coupon counts as expired.
        long diff = time - expiryDate;
        // The cached user is dereferenced without a null check, so a user must have been saved
        // locally before calling.
        RDUser currentUser = RDFileManager.getInstance().readUser(ctx);
        boolean couponIsValid = true;

        // The checks are exclusive and run in order (already used, wrong store, expired, below
        // minimum spend); only the first failing check applies.
        if(coupon.isSingleUse && currentUser.coupons != null && currentUser.coupons.contains(coupon.couponTxt)){
            couponIsValid = false;
        }else if (coupon.storeKey != null && !coupon.storeKey.equals(storeKey)){
            couponIsValid = false;
        } else if (expiryDate > 0 && diff > 0){
            couponIsValid = false;
        } else if (coupon.minSpend != 0 && coupon.minSpend > subTotal){
            couponIsValid = false;
        }

        return couponIsValid;
    }

    /**
     * Runs the same ordered checks as validateCouponAfterEdit. On failure it also broadcasts
     * "fetchCoupon" with the reason under "error" and sends the reason with the user's name, email
     * and id to RDSlackManager. A valid coupon produces no broadcast, so callers act on the
     * returned true.
     */
    public static boolean validateCouponwithSubTotal(Coupon coupon, double subTotal, Context ctx, String storeKey){
        long expiryDate = coupon.expiryDate;
        long time = System.currentTimeMillis();
        System.out.println("millis ++=> " + time );
        System.out.println("millis ++=> " + expiryDate );

        long diff = time - expiryDate;
        RDUser currentUser = RDFileManager.getInstance().readUser(ctx);
        boolean couponIsValid = true;
        // Set only by the first failing check, so the user sees a single reason.
        String errorMessage = "";

        if(coupon.isSingleUse && currentUser.coupons != null && currentUser.coupons.contains(coupon.couponTxt)){
            couponIsValid = false;
            errorMessage = "Coupon has already been used";
        }else if (coupon.storeKey != null && !coupon.storeKey.equals(storeKey)){
            couponIsValid = false;
            errorMessage = "This coupon is not valid for this store";
        } else if (expiryDate > 0 && diff > 0){
            couponIsValid = false;
            errorMessage = "This coupon has expired";
        } else if (coupon.minSpend != 0 && coupon.minSpend > subTotal){
            couponIsValid = false;
            errorMessage = "Minimum spend is " + RDCurrencyFormater.doubleToPrice(coupon.minSpend);
        }


        if (!couponIsValid) {
            Intent intent = new Intent("fetchCoupon");
            intent.putExtra("error", new Gson().toJson(errorMessage));
            LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
            // The log description holds the user's full name, and the title holds email, user id
            // and the failure reason on a new line.
            String description = currentUser.firstName + " " + currentUser.surName;
            String title = currentUser.email + " " + currentUser.userId + "\n" + errorMessage;
            RDSlackManager.logCouponError(ctx, description, title);
        }
        return couponIsValid;
    }


    /**
     * The customer discount for a placed order: a percentage of subTotal, or the fixed amount,
     * plus the delivery fee when freeDelivery is set. For example, 10% of 250 is 25, and with a
     * fee of 30 the result is 55. The result is not capped at the subtotal, and a missing coupon
     * gives 0.
     */
    public static double getCouponDiscount(RDOrder order){
        if(order.coupon == null){
            return 0;
        }
        double discount = 0;
        System.out.println("coupon.percentageAmount ++=> " + order.coupon.percentageAmount );
        if(order.coupon.percentageAmount > 0){
            discount = (order.subTotal * order.coupon.percentageAmount ) / 100;
        }else {
            discount = order.coupon.amount;
        }

        if(order.coupon.freeDelivery){
            discount += order.deliveryFee;

        }

        return discount;
    }

    /**
     * The cart version returns only the delivery fee when freeDelivery is set and ignores the
     * percentage and amount. A 10% free-delivery coupon on a cart of 250 with a fee of 30 gives 30
     * here, but 55 from getCouponDiscount.
     */
    public static double getCartCouponDiscount(RDCart order){
        if(order.coupon == null){
            return 0;
        }
        double discount = 0;
        System.out.println("coupon.percentageAmount ++=> " + order.coupon.percentageAmount );
        if(order.coupon.freeDelivery){
            discount += order.deliveryFee;
            return discount;
        }

        if(order.coupon.percentageAmount > 0){
            discount = (order.subTotal * order.coupon.percentageAmount ) / 100;
        }else {
            discount = order.coupon.amount;
        }

        return discount;
    }

    /**
     * Starts from getCouponDiscount and then takes only the first matching rule. With a customer
     * discount of 55, a doorbellShare of 10 gives 65. With no share amount, a share percentage of
     * 50 on a free-delivery fee of 30 gives 15. Otherwise free delivery gives the fee alone, and
     * otherwise a positive amount gives that amount. A share percentage of 40 on a percentage-only
     * discount of 25 gives 10. If no rule matches, the customer discount is returned unchanged.
     */
    public static double getCouponDiscountForStore(RDOrder order){
        double discount = getCouponDiscount(order);
        if(order.coupon == null){
            return discount ;
        }

        // Adds to the running discount, while every later branch replaces it.
        if(order.coupon.doorbellShare > 0){
            discount += order.coupon.doorbellShare;
        }else if (order.coupon.doorbellSharePercentageAmount > 0 && order.coupon.freeDelivery){
            discount = order.deliveryFee;
            discount = (discount * order.coupon.doorbellSharePercentageAmount ) / 100;
        }else if(order.coupon.freeDelivery){
            discount = order.deliveryFee;
        }else if(order.coupon.amount > 0){
            discount = order.coupon.amount;
        }else if(order.coupon.doorbellSharePercentageAmount > 0 ){
            discount = (discount * order.coupon.doorbellSharePercentageAmount ) / 100;
        }

        return discount ;
    }

    /**
     * Appends couponTxt to the cached user's coupons list only if it is not already there,
     * creating the list when it is null. It then saves the user under userId through
     * RDUser.updateUserandSave. Adding the text is what makes a single-use coupon fail validation
     * afterwards.
     */
    public static void addCouponToUser(Coupon coupon, Context ctx){
        RDUser user = RDFileManager.getInstance().readUser(ctx);
        if(user.coupons == null || !user.coupons.contains(coupon.couponTxt)){
            if(user.coupons == null){
                user.coupons = new ArrayList<>();
            }

            user.coupons.add(coupon.couponTxt);
            HashMap<String, Object> userHashMap = new HashMap<>();
            userHashMap.put(user.userId, RDUser.userModelToDataBase(user));
            RDUser.updateUserandSave(user, userHashMap,true, true, ctx);
        }
    }


    /**
     * Queries Users for records whose mobilNo equals the cached user's and broadcasts
     * "checkForDuplicateUser". Two or more matches set the "duplicateUser" extra; zero or one set
     * "no_duplicateUser", and a database error sets "error". The query has no limit, so every
     * matching record is loaded to be counted.
     */
    public static void checkForDuplicateUser(Context ctx){
        RDUser user = RDFileManager.getInstance().readUser(ctx);
        FirebaseDatabase.getInstance().getReference("Users/").orderByChild("mobilNo").equalTo(user.mobilNo).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // getValue() is null when no record matches, and that case is reported as no
                // duplicate.
                if(dataSnapshot.getValue() != null){

                    ArrayList<RDUser> users = new ArrayList<>();
                    for(DataSnapshot snap : dataSnapshot.getChildren()){
                        RDUser appUser = snap.getValue(RDUser.class);
                        users.add(appUser);
                    }

                    Intent intent = new Intent("checkForDuplicateUser");

                    if(users.size() < 2){
                        intent.putExtra("no_duplicateUser", "no_duplicateUser");
                    }else {
                        intent.putExtra("duplicateUser", "duplicateUser");
                    }

                    LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);

                }else {
                    Intent intent = new Intent("checkForDuplicateUser");
                    intent.putExtra("no_duplicateUser", "no_duplicateUser");
                    LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Intent intent = new Intent("checkForDuplicateUser");
                intent.putExtra("error", new Gson().toJson(databaseError.getMessage()));
                LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
            }
        });
    }

    /**
     * Reverses addCouponToUser: it removes couponTxt and saves only when the coupon is non-null
     * and present, so a repeated call does nothing.
     */
    public static void removeCouponFromUser(Coupon coupon, Context ctx){
        RDUser user = RDFileManager.getInstance().readUser(ctx);
        if(coupon != null && user.coupons != null && user.coupons.contains(coupon.couponTxt)){
            user.coupons.remove(coupon.couponTxt);
            HashMap<String, Object> userHashMap = new HashMap<>();
            userHashMap.put(user.userId, RDUser.userModelToDataBase(user));
            RDUser.updateUserandSave(user, userHashMap, true, true, ctx);
        }
    }

    /**
     * Reads deletedCoupons/<mobilNo>, expecting a "coupons" list of coupon texts, and merges any
     * new ones into the cached user's coupons list. After a merge it saves the user and empties
     * the node. A "checkForDeletedCoupons" broadcast follows every successful read, and a
     * cancelled read broadcasts the same action with an extra.
     */
    public static void checkForDeletedCoupons(Context ctx){
        RDUser user = RDFileManager.getInstance().readUser(ctx);
        FirebaseDatabase.getInstance().getReference("deletedCoupons").child(user.mobilNo).orderByKey().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                HashMap<String, Object> couponsHash = new HashMap<>();
                if(dataSnapshot.getValue() != null) {

                    couponsHash = (HashMap<String, Object>) dataSnapshot.getValue();
                    HashMap<String, Object> couponsMap = couponsHash;
                    boolean updateUser = false;

                    // Each entry is compared as an Object and cast to String when added, so the
                    // list must hold strings.
                    for (Object couponObj : (ArrayList<Object>) couponsMap.get("coupons") ){
                        if(user.coupons == null || !user.coupons.contains(couponObj )){
                            if(user.coupons == null){
                                user.coupons = new ArrayList<>();
                            }
                            user.coupons.add((String)couponObj);
                            updateUser = true;
                        }
                    }

                    // The save and the clearing write run only when at least one new coupon text
                    // was merged, so an unchanged list causes no database writes.
                    if(updateUser){
                        HashMap<String, Object> userHashMap = new HashMap<>();
                        userHashMap.put(user.userId, RDUser.userModelToDataBase(user));
                        RDUser.updateUserandSave(user, userHashMap, true, false, ctx);
                        // Writing an empty map clears the node, so the same entries are not merged
                        // again on the next check; a failed clear is ignored.
                        FirebaseDatabase.getInstance().getReference("deletedCoupons/" + user.mobilNo).setValue(new HashMap<>()).addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void unused) {
                                System.out.println("removed deletedCoupons  " + user.mobilNo);
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {

                            }
                        });
                    }

                }

                // Sent right after the merge without waiting for the clearing write, so that write
                // may still be pending when receivers run.
                Intent intent = new Intent("checkForDeletedCoupons");
                LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Intent intent = new Intent("checkForDeletedCoupons");
                intent.putExtra("no_ratingsPushReminderList", "no_ratingsPushReminderList");
                LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
            }
        });
    }
}
