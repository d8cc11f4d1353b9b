/*
 * Stores, reads and clears per-user reminders to rate a finished order in the Firebase Realtime
 * Database under RatingsPushReminders/<userId>/<orderKey>. createRatingPushReminder writes one
 * entry from an order. fetchRatingsPushReminders reads a user's entries once, filters and sorts
 * them, and reports the outcome through a local broadcast with action fetchRatingsPushReminders.
 * removeRatingsPushReminders overwrites one entry. The public fields are the shape Firebase maps
 * each entry onto, so their names must match the keys that createRatingPushReminder writes.
 */
package com.valtavia.e2me.Ratings;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtavia.e2me.Order.RDOrder;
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

public class RDRatingsPushReminder {
    public String type;
    public String userID;
    public String userName;
    public String orderNo;
    public String orderKey;
    public String storeKey;
    public String driverKey;
    public String storeType;
    public String storeName;
    /**
     * Not among the keys createRatingPushReminder writes, so entries created here deserialise with
     * this left null.
     */
    public Boolean pushSent;
    /**
     * Milliseconds since the epoch, compared against System.currentTimeMillis in the fetch filter.
     */
    public long deliveredTime;

    /**
     * Firebase's getValue(Class) needs this no-argument constructor to build each entry.
     */
    public RDRatingsPushReminder(){
    }

    /**
     * Reads the node once with no live listener, so later changes need another call. Receivers
     * tell outcomes apart by extras. ratingsPushReminderList carries JSON when at least one
     * reminder passes the filter. no_ratingsPushReminderList is set when the node is absent or the
     * read is cancelled. Nothing is broadcast when entries exist but none pass.
     */
    public static void fetchRatingsPushReminders(String key, Context context){
        FirebaseDatabase.getInstance().getReference().child("RatingsPushReminders").child(key).orderByKey().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A missing node gives a null value and goes to the else branch.
                if (dataSnapshot.getValue()!=null){

                    RDRatingPushReminderList ratingPushReminderList = new RDRatingPushReminderList();

                    long now = System.currentTimeMillis();

                    // keep reminders delivered more than an hour ago
                    for (DataSnapshot ds: dataSnapshot.getChildren()) {

                        RDRatingsPushReminder ratingsPushReminder = ds.getValue(RDRatingsPushReminder.class);

                        // Example: deliveredTime 1,000,000 gives boundaryEnd 4,600,000. At now
                        // 5,000,000 the difference is negative and the entry is kept; at now
                        // 4,000,000 it is skipped. Entries without a userName are dropped as well.
                        long boundaryEnd = ratingsPushReminder.deliveredTime + (1L*60L*60L*1000L);
                        if (boundaryEnd - now < 0 && ratingsPushReminder.userName != null)
                            ratingPushReminderList.ratingPushRemindersList.add(ratingsPushReminder);
                    }

                    // Newest delivery comes first, so index 0 is the most recently delivered order
                    // still due a reminder.
                    ratingPushReminderList.ratingPushRemindersList = sortRatingReminders(ratingPushReminderList.ratingPushRemindersList);

                    if (ratingPushReminderList.ratingPushRemindersList.size() > 0) {
                        Intent intent = new Intent("fetchRatingsPushReminders");
                        // The whole wrapper is serialised, so receivers parse an object holding a
                        // ratingPushRemindersList array.
                        String json = new Gson().toJson(ratingPushReminderList);
                        intent.putExtra("ratingsPushReminderList", json);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    }

                }else{

                    //no ratingPushReminder exists
                    Intent intent = new Intent("fetchRatingsPushReminders");
                    intent.putExtra("no_ratingsPushReminderList", "no_ratingsPushReminder");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                //fail to get ratingsPushReminders
                Intent intent = new Intent("fetchRatingsPushReminders");
                intent.putExtra("no_ratingsPushReminderList", "no_ratingsPushReminderList");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        });
    }

    /**
     * Sorts the given list in place by deliveredTime, largest first, and returns that same list.
     * Long.compare avoids the overflow that casting a subtraction to int would risk.
     */
    public static ArrayList sortRatingReminders(ArrayList<RDRatingsPushReminder> rList) {
        Collections.sort(rList, new Comparator<RDRatingsPushReminder>() {
            public int compare(RDRatingsPushReminder r1, RDRatingsPushReminder r2) {
                return Long.compare(r2.deliveredTime, r1.deliveredTime);
            }
        });
        return rList;
    }

    /**
     * Writes an empty map over RatingsPushReminders/<userKey>/<orderKey>. The call returns before
     * the write finishes, and failures are only printed.
     */
    public static void removeRatingsPushReminders(String userKey, String orderKey) {

        DatabaseReference DRef = FirebaseDatabase.getInstance().getReference();
        HashMap userMap = new HashMap<>();

        DRef.child("RatingsPushReminders").child(userKey).child(orderKey).setValue(userMap)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                System.out.println("createAdminOnDB not be saved: >>> "+e);
            }
        });
    }

    /**
     * Builds the entry from the order and dereferences order.user and order.store, so both must be
     * non-null. Keys match the field names so fetchRatingsPushReminders can map them back.
     * driverKey is left out when null, and type records collect versus delivery.
     */
    public static void createRatingPushReminder(RDOrder order) {

        HashMap<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("userName", order.user.firstName);
        requestMap.put("userID", order.user.userId);
        requestMap.put("orderNo", order.orderNoString);
        requestMap.put("storeKey", order.storeKey);
        requestMap.put("orderKey", order.orderKey);
        if (order.driverKey != null)
            requestMap.put("driverKey", order.driverKey);
        requestMap.put("storeType", order.store.type);
        requestMap.put("storeName", order.store.name);
        requestMap.put("deliveredTime", order.deliveredTime);
        if (order.isCollect)
            requestMap.put("type", "collect");
        else
            requestMap.put("type", "delivery");

        // setValue replaces any existing entry for the same user and order, so calling twice keeps
        // only the latest data.
        FirebaseDatabase.getInstance().getReference()
                .child("RatingsPushReminders")
                .child(order.user.userId)
                .child(order.orderKey)
                .setValue(requestMap)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                System.out.println("createAdminOnDB not be saved: >>> "+e);
            }
        });

    }

}
