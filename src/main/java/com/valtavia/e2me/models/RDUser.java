/*
 * Holds the app's user record and all of its sync work between the Firebase Realtime Database, the
 * local copy kept by RDFileManager and the app's screens, which are told of changes through
 * LocalBroadcastManager intents. fetchUserWithId reads Users/<id> once, merges in the local
 * address and cards, saves the result locally, then sets up driver hubs, push topics and UI state.
 * Writes go through userModelToDataBase, which turns the public fields into a map by reflection,
 * and then through updateUserandSave. deleteUser undoes the fetch by detaching the static listener
 * and replacing the local user with an empty one. Attribution, card and not-logged-in token
 * helpers also use the local user or SharedPreferences "userDefaults".
 */
package com.valtavia.e2me.models;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtavia.e2me.Alerts.AlertActivity;
import com.valtavia.e2me.ConfigManager;
import com.valtavia.e2me.GeoHash;
import com.valtavia.e2me.Help.RDComment;
import com.valtavia.e2me.Order.RDLogger;
import com.valtavia.e2me.Order.RDOrder;
import com.valtavia.e2me.Order.RDOrderDBManager;
import com.valtavia.e2me.RDButtonsManager;
import com.valtavia.e2me.RDDateFormater;
import com.valtavia.e2me.RDDriverCapacityManager;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.RDPushManager;
import com.valtavia.e2me.RDSlackManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.IgnoreExtraProperties;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.stripe.android.model.PaymentMethodCreateParams;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Lets Firebase getValue(RDUser.class) skip database keys that have no matching field instead of
 * logging a warning for each one.
 */
@IgnoreExtraProperties
public class RDUser implements Serializable {
    private static final String TAG = "RDUser";
    /**
     * Built once, eagerly, with the no-arg constructor; fetchUserWithId runs on an instance, and
     * the FCM token it fetches is also copied into that instance's token field.
     */
    private static final RDUser ourInstance = new RDUser();
    /**
     * Static so that deleteUser can detach the listener that fetchUserWithId attached; it holds
     * only the most recent fetch.
     */
    public static DatabaseReference ref;
    /**
     * Paired with ref; both stay null until fetchUserWithId first runs, so deleteUser checks both
     * before removing.
     */
    public static ValueEventListener userListener;

    /**
     * Stored under "type"; fetchUserWithEmail and createAdminOnDB pick their broadcast extra key
     * from Owner, Manager or Cashier.
     */
    public enum UserType {
        Master,
        Owner,
        Manager,
        Accountant,
        Cashier,
        User,
        OnDemander,
        Driver
    }

    /**
     * Public fields are what both Firebase's class mapping and userModelToDataBase read, so adding
     * or renaming one changes the stored record's keys.
     */
    public String firstName, email, surName, mobilNo, storeKey, driverKey, storeName, hub, driverBTeamKey, driverCTeamKey, driverApplication, storeApplication, onDemanderKey, onDemandPaymentApplication, firstAttrubution, latestAttrubution, device, onDemandRouteKey;
    public ArrayList<RDBranchKey> keys = new ArrayList<>();
    /**
     * userId is not trusted from the record body: fetchUserWithId and fetchUserWithEmail overwrite
     * it with the node's key, and password is never written by userModelToDataBase.
     */
    public String userId, password, token;
    public UserType type;
    /**
     * card and onDemandCard are left out of userModelToDataBase, so writes through
     * updateUserandSave do not send them and fetchUserWithId restores them from the local copy.
     */
    public RDCard card, onDemandCard;
    public Bank bank;
    public int orderQuantity;
    public double purchasesTotal;
    public boolean hasDoorbellApp, rateAndReviewAlertShown;
    public RDDriver driver;
    public RDAddress address, collectionAddress, deliveryAddress;
    public ArrayList<String> coupons = new ArrayList<>();

    /**
     * Needed by Firebase getValue(RDUser.class), which calls the no-arg constructor and then sets
     * the public fields.
     */
    public RDUser() {
        keys = new ArrayList<>();
    }

    /**
     * The onDemandRouteKey and driver fields have no parameter here and stay null.
     */
    public RDUser(String firstName, String email, @Nullable ArrayList<RDBranchKey> keys, @Nullable ArrayList<String> coupons, String surName, String userId, UserType type, String mobilNo, String password, String storeKey, String driverKey, RDCard card, double purchasesTotal, int orderQuantity, String hub, String driverBTeamKey, String driverCTeamKey, String storeApplication, String driverApplication, RDAddress address, RDAddress collectionAddress, RDAddress deliveryAddress, String onDemanderKey, String storeName, RDCard onDemandCard, String onDemandPaymentApplication, String token, boolean hasDoorbellApp, String latestAttrubution, String firstAttrubution, String device, boolean rateAndReviewAlertShown, Bank bank) {
        this.keys = new ArrayList<>();
        this.firstName = firstName;
        this.email = email;
        this.coupons = coupons;
        this.surName = surName;
        this.userId = userId;
        this.type = type;
        this.mobilNo = mobilNo;
        this.password = password;
        this.storeKey = storeKey;
        this.driverKey = driverKey;
        this.card = card;
        this.onDemandCard = onDemandCard;
        this.orderQuantity = orderQuantity;
        this.purchasesTotal = purchasesTotal;
        this.hub = hub;
        this.driverBTeamKey = driverBTeamKey;
        this.driverCTeamKey = driverCTeamKey;
        this.driverApplication = driverApplication;
        this.storeApplication = storeApplication;
        // Replaces the list made on the first line, so a null keys argument leaves keys null;
        // coupons is handled the same way.
        this.keys = keys;
        this.address = address;
        this.collectionAddress = collectionAddress;
        this.deliveryAddress = deliveryAddress;
        this.onDemanderKey = onDemanderKey;
        this.storeName = storeName;
        this.onDemandPaymentApplication = onDemandPaymentApplication;
        this.token = token;
        this.hasDoorbellApp = hasDoorbellApp;
        this.firstAttrubution = firstAttrubution;
        this.latestAttrubution = latestAttrubution;
        this.device = device;
        this.rateAndReviewAlertShown = rateAndReviewAlertShown;
        this.bank = bank;
    }

    /**
     * Returns the one shared instance; the other helpers in this class are static and work on the
     * user they are given or on the locally stored one.
     */
    public static RDUser getInstance() {
        return ourInstance;
    }

////////////////////save user /////////////////////
    public static void updateUserandSave(@NonNull RDUser user, @NonNull Map<String, Object> updateMap, final boolean saveNewUser, final boolean subscribeToPush, @NonNull final Context ctx) {
        // Writes updateMap at the Users root, usually keyed by userId; updateChildren writes each
        // key's value whole, so Users/<id> is replaced by the map and any field
        // userModelToDataBase left out is absent afterwards.
        FirebaseDatabase mDatabase = FirebaseDatabase.getInstance();
        DatabaseReference mUsersRef = mDatabase.getReference("Users");
        mUsersRef.updateChildren(updateMap)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // Data saved successfully!
                        System.out.println("BTeamDriver updateUser saved successfully. >>> ");
                        // device is set only after the map was built, so this call stores the
                        // "Android <model>" value in the local file but not in the database.
                        if (saveNewUser) {
                            user.device = "Android " + Build.MODEL;
                            RDFileManager.getInstance().saveUser(user, ctx);
                        }
                        // Push subscription waits for a confirmed write, so a failed save leaves
                        // topics unchanged.
                        if (subscribeToPush) {
                            RDPushManager.subscribeToPush(ctx, user);
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // The data could not be saved
                        System.out.println("updateUser could not be saved: >>> " + e);
                        // Failures are shown to the person through AlertActivity with a retry hint
                        // rather than being retried here.
                        Intent intent = new Intent(ctx, AlertActivity.class);
                        intent.putExtra("title", "User Data Saving Error");
                        intent.putExtra("message", "Please try again. If this problem persists please contact support");
                        (ctx).startActivity(intent);
                    }
                });
    }
////////////////////save user end/////////////////////

////////////////////fetch user /////////////////////
    public void fetchUserWithId(String id, final Context ctx) {
        // Reads the user once, then runs the whole login sequence; the steps after the local save
        // depend on isUserDriver, which reads the local file, so the save must come first.
        String userRef = "Users/" + id;
        // Kept in the static ref so deleteUser can detach this listener later.
        ref = FirebaseDatabase.getInstance().getReference(userRef);

        userListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                System.out.println("dataSnapshot " + dataSnapshot);
                // Returns null when Users/<id> has no data, in which case nothing below runs and
                // no broadcast is sent.
                RDUser user = dataSnapshot.getValue(RDUser.class);
                if (user != null) {
                    // The three address fields are read again from their own child snapshots with
                    // a case-insensitive key match, so a key stored as "Address" still fills
                    // address.
                    for (DataSnapshot addressesDataSnapshot : dataSnapshot.getChildren()) {
                        if (addressesDataSnapshot.getKey().equalsIgnoreCase("address")) {
                            user.address = addressesDataSnapshot.getValue(RDAddress.class);
                        }
                        if (addressesDataSnapshot.getKey().equalsIgnoreCase("collectionAddress")) {
                            user.collectionAddress = addressesDataSnapshot.getValue(RDAddress.class);
                        }
                        if (addressesDataSnapshot.getKey().equalsIgnoreCase("deliveryAddress")) {
                            user.deliveryAddress = addressesDataSnapshot.getValue(RDAddress.class);
                        }
                    }
                    // Uses the requested id rather than any userId inside the record body.
                    user.userId = id;

                    // An address saved on the device wins over the one in the database.
                    RDAddress address = RDFileManager.getInstance().readAddress(ctx);
                    if (address != null) {
                        user.address = address;
                    }
                    // Keep the locally stored cards when the stored user is the same user
                    RDUser staticuser = RDFileManager.getInstance().readUser(ctx);
                    // The card fields are restored only when the local user has the same id
                    // (case-insensitive); a different user's cards are dropped, and the local card
                    // replaces the fetched one even when it is null.
                    if (staticuser != null) {
                        if (user.userId.equalsIgnoreCase(staticuser.userId)) {
                            user.card = staticuser.card;
                            if (staticuser.onDemandCard != null) {
                                user.onDemandCard = staticuser.onDemandCard;
                            }
                        }
                    }
                    // Saving here lets isUserDriver below see the fetched user's driver keys.
                    RDFileManager.getInstance().saveUser(user, ctx);

                    //++++++++++++++++++++++++++++++++++++++++++++++
                    if (!RDUser.isUserDriver(ctx)) {
                        if (user.address != null) {
                            // A coordinate of exactly 0 on either axis counts as unset, so no hub
                            // is computed.
                            if (user.address.latitude != 0 && user.address.longitude != 0) {
                                Location location = new Location("geohash");
                                location.setLatitude(user.address.latitude);
                                location.setLongitude(user.address.longitude);
                                // The customer's hub is a geohash of the address at precision 10,
                                // unlike drivers, whose hub is cut from their team key below.
                                GeoHash hash = GeoHash.fromLocation(location, 10);
                                user.hub = hash.toString();
                            }
                        }
                    }

                    // Drivers first get a fresh FCM token, then the whole record is written with
                    // saveNewUser and subscribeToPush both true, so the local save and
                    // subscription happen after the database confirms.
                    if (RDUser.isUserDriver(ctx)) {
                        FirebaseMessaging.getInstance().getToken()
                                .addOnCompleteListener(new OnCompleteListener<String>() {
                                    private static final String TAG = "DriverAcceptance";

                                    @Override
                                    public void onComplete(@NonNull Task<String> task) {
                                        if (!task.isSuccessful()) {
                                            Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                                            return;
                                        }

                                        // Get new FCM registration token
                                        user.token = task.getResult();
                                        // This is the enclosing instance's token field, not
                                        // user's, so the shared instance also holds the latest
                                        // token.
                                        token = task.getResult();
                                        Log.w(TAG, "Fetching FCM registration token success", task.getException());
                                        HashMap<String, Object> userMap = new HashMap<>();
                                        // Keyed by userId so that updateUserandSave, which writes
                                        // at the Users root, lands on Users/<userId>.
                                        userMap.put(user.userId, RDUser.userModelToDataBase(user));
                                        RDUser.updateUserandSave(user, userMap, true, true, ctx);
                                    }
                                });
                    } else {
                        // Non-drivers get a second local save so the hub computed above is stored;
                        // it is not written to the database here.
                        RDFileManager.getInstance().saveUser(user, ctx);
                    }


                    // Sends the merged user as Gson JSON under "user" so the drawer can rebuild
                    // without reading the file.
                    Intent in = new Intent("updateDrawerUI");
                    Gson gson = new Gson();
                    String userString = gson.toJson(user);
                    in.putExtra("user", userString);
                    LocalBroadcastManager.getInstance(ctx).sendBroadcast(in);

                    // Runs for every user, so a driver is subscribed here and again once the token
                    // write succeeds.
                    RDPushManager.subscribeToPush(ctx, user);

                    boolean isUserDriver = false;
                    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                    // Tags Crashlytics reports with this user's id.
                    crashlytics.setUserId(user.userId);
                    //++++++++++++++++++++++++++++++++++++++++++++++
                    if (user != null) {
                        // Only a user with no orders and no store or driver key is put on the
                        // first-order topic.
                        if (user.orderQuantity == 0 && user.driverKey == null && user.storeKey == null
                                && user.driverBTeamKey == null && user.driverCTeamKey == null) {
                            RDPushManager.subscribeToFirstOrder(ctx);
                        }
                    }

                    // The hub is the first hashPrecision characters of the team key, preferring
                    // driverBTeamKey over driverKey; for example a precision of 5 and key
                    // "abcdefgh" gives "abcde", and a key shorter than the precision makes
                    // substring throw.
                    if (user.driverKey != null || user.driverBTeamKey != null) {
                        ConfigManager cmrg = ConfigManager.getInstance();
                        // hashPrecision comes from ConfigManager settings, which must already be
                        // loaded before this runs.
                        int hashlength = cmrg.settings.hashPrecision;
                       String hubaddres = "";
                        if (user.driverBTeamKey != null) {
                            hubaddres = user.driverBTeamKey.substring(0, hashlength);
                        } else {
                            hubaddres = user.driverKey.substring(0, hashlength);
                        }
                        HashMap<String, Object> di = new HashMap<>();
                        di.put("hub", hubaddres);
                        di.put("user", RDUser.userModelToDataBase(user));
                        RDDriver.updateDriver(di, user.userId, ctx);
                        isUserDriver = true;
                    }

                    // Here driverBTeamKey is preferred over driverCTeamKey; a user with only
                    // driverCTeamKey reaches updateDriver only through this block.
                    if (user.driverBTeamKey != null) {
                        ConfigManager cmrg = ConfigManager.getInstance();
                        int hashlength = cmrg.settings.hashPrecision;
                        String hubaddres = user.driverBTeamKey.substring(0, hashlength);
                        HashMap<String, Object> di = new HashMap<>();
                        di.put("hub", hubaddres);
                        di.put("user", RDUser.userModelToDataBase(user));
                        RDDriver.updateDriver(di, user.userId, ctx);
                        isUserDriver = true;
                    } else if (user.driverCTeamKey != null) {
                        ConfigManager cmrg = ConfigManager.getInstance();
                        int hashlength = cmrg.settings.hashPrecision;
                        String hubaddres = user.driverCTeamKey.substring(0, hashlength);
                        HashMap<String, Object> di = new HashMap<>();
                        di.put("hub", hubaddres);
                        di.put("user", RDUser.userModelToDataBase(user));
                        RDDriver.updateDriver(di, user.userId, ctx);
                        isUserDriver = true;
                    }


                    // isUserDriver is true only if one of the blocks above called updateDriver,
                    // and listeners turn location tracking on or off from it.
                    Intent intentLocation = new Intent("enableLocationTracking");
                    intentLocation.putExtra("enableLocationTracking", isUserDriver);
                    LocalBroadcastManager.getInstance(ctx).sendBroadcast(intentLocation);

                    // isFirstLaunch is set before updateListners so the buttons manager treats
                    // this as a fresh start.
                    RDButtonsManager.getInstance();
                    RDButtonsManager.isFirstLaunch = true;
                    RDButtonsManager.updateListners(ctx);

                    Intent intentMapUI = new Intent("updateMapUInotification");
                    LocalBroadcastManager.getInstance(ctx).sendBroadcast(intentMapUI);

                    // Any of the three driver keys sends the driver screen back to the map.
                    if (user.driverBTeamKey != null || user.driverCTeamKey != null || user.driverKey != null) {
                        Intent tent = new Intent("popToMap");
                        LocalBroadcastManager.getInstance(ctx).sendBroadcast(tent);
                    }
                    SharedPreferences sharedPref = ctx.getSharedPreferences("userDefaults", Context.MODE_PRIVATE);
                    sharedPref.getString("phoneNumber", "");
                    RDUser.isUserDriver(ctx);


                    // A pending on-demand activation saved earlier is handed on once and then
                    // removed, so the broadcast does not repeat on the next fetch.
                    String onDemandPush = sharedPref.getString("ActivationOnDemand", "");
                    if (onDemandPush.length() > 0) {
                        Intent _intent = new Intent("pushStoreActivationOnDemand");
                        LocalBroadcastManager.getInstance(ctx).sendBroadcast(_intent);
                        // commit() writes synchronously, so the key is gone before the next read
                        // of the preferences.
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.remove("ActivationOnDemand");
                        editor.commit();
                    }

                    // Sent last, after the local user and the driver flags are settled.
                    Intent intent = new Intent("sendMessageShowDriverButton");
                    LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // Failed to read value
                Log.w("TAG", "loadPost:onCancelled", databaseError.toException());
                // Read failures are only logged and reported through RDSlackManager; no broadcast
                // tells the screens.
                RDSlackManager.logErrorToSlackWithTitle(ctx, "fetchUserWithId", databaseError.getMessage());
            }
        };
        // A single-value listener fires once and then detaches itself; the database is not watched
        // for later changes.
        ref.addListenerForSingleValueEvent(userListener);
    }
///////----------------------Fetch user end----------------------

    ///////----------------------DeleteUser----------------------
    public static void deleteUser(Context contexti) {
        // Detaches the fetch listener first so a late reply cannot save the old user over the
        // cleared one.
        if (ref != null && userListener != null) {
            ref.removeEventListener(userListener);
        }
        // Push topics are dropped using the stored user before it is replaced below.
        RDUser currentUser = RDFileManager.getInstance().readUser(contexti);
        RDPushManager.unsubscribeToPush(contexti, currentUser);
        // C-team drivers are also marked inactive and their map is told the driver is off.
        if (currentUser.driverCTeamKey != null) {
            RDDriver.removeActiveDriver(contexti);  ///making sure driver is not active
            Intent intent = new Intent("updateCTeamMapUInotification");
            intent.putExtra("isDriverOn", false);
            LocalBroadcastManager.getInstance(contexti).sendBroadcast(intent);
        }
        // Order listeners exist only for drivers, so they are removed only when a driver key is
        // set.
        if (currentUser.driverKey != null || currentUser.driverBTeamKey != null || currentUser.driverCTeamKey != null) {
            RDOrderDBManager.removeDriverListners();
        }
        // Records a "log_out" analytics event with no parameters.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(contexti);
        firebaseAnalytics.logEvent("log_out", null);
        // The saved address survives logout: it is moved onto the new empty user.
        RDAddress addres = RDFileManager.getInstance().readAddress(contexti);
        currentUser = new RDUser();
        currentUser.address = addres;
        // After this the local user has no keys, so isUserDriver returns false from here on.
        RDFileManager.getInstance().saveUser(currentUser, contexti);
        RDButtonsManager.getInstance();
        RDButtonsManager.updateListners(contexti);
        RDDriverCapacityManager.removeDiverCapacityListner();
        // Location tracking is always turned off, whatever the previous role.
        Intent intent = new Intent("enableLocationTracking");
        intent.putExtra("enableLocationTracking", false);
        LocalBroadcastManager.getInstance(contexti).sendBroadcast(intent);

        Intent intent1 = new Intent("sendMessageShowDriverButton");
        LocalBroadcastManager.getInstance(contexti).sendBroadcast(intent1);
    }

    /**
     * Sets the key on the given user and writes the whole record; saveNewUser is false, so the
     * local file is not updated by this call.
     */
    public static void addStoreKeyToUsers(@NonNull final RDUser user, @NonNull final String storeKey, @NonNull final Context ctx) {
        user.storeKey = storeKey;
        HashMap<String, Object> userMap = new HashMap<>();
        userMap.put(user.userId, userModelToDataBase(user));
        updateUserandSave(user, userMap, false, true, ctx);
    }

    public static void removeStoreKeyFromUsers(@NonNull final RDUser user, @NonNull final Context ctx) {
        // A null storeKey is left out of the map, and since the record is written whole the stored
        // key disappears too; type is reset to User.
        user.storeKey = null;
        user.type = RDUser.UserType.User;
        HashMap<String, Object> userMap = new HashMap<>();
        userMap.put(user.userId, userModelToDataBase(user));
        updateUserandSave(user, userMap, false, true, ctx);
    }

    /**
     * Builds the write map from this class's declared fields; getDeclaredFields also returns the
     * static ones, which is why ourInstance, ref, userListener and TAG are skipped by name.
     */
    public static Map userModelToDataBase(@NonNull RDUser user) {
        Field[] fields = user.getClass().getDeclaredFields();
        Map<String, Object> params = new HashMap<String, Object>();
        for (Field field : fields) {
            try {
                Object value = field.get(user);
                // Skips null values as well as card, onDemandCard and password, so those are never
                // written through this map; primitives such as orderQuantity box to non-null
                // values and are always included.
                if (value == null || field.getName().equalsIgnoreCase("ourInstance") || field.getName().equalsIgnoreCase("ref") ||
                        field.getName().equalsIgnoreCase("userListener") || field.getName().equalsIgnoreCase("onDemandCard") ||
                        field.getName().equalsIgnoreCase("onDemandCard") || field.getName().equalsIgnoreCase("TAG") || field.getName().equalsIgnoreCase("card") ||
                        field.getName().equalsIgnoreCase("password")) {
                    System.out.println("ignore: " + field.getName());
                }
                else if (field.getName().equals("address")) {
                    Map<String, Object> addressParams = RDAddress.addressModelToDataBase(user.address);
                    params.put("address", addressParams);
                }
                else {
                    // Other values go in as the objects themselves, so type is put as the enum
                    // value and keys as the RDBranchKey list.
                    params.put(field.getName(), field.get(user));
                }
            } catch (IllegalArgumentException | IllegalAccessException e) {
            }
        }
        // The built map is passed to RDLogger.logObject before it is returned.
        RDLogger.logObject(params);
        return params;
    }


    /**
     * Looks up users by exact email match under /Users and answers with a "fetchUserWithEmail"
     * broadcast.
     */
    public static void fetchUserWithEmail(@NonNull final Context ctx, @NonNull final String email, @NonNull final RDUser.UserType type) {
        String usersUrl = "/Users/";
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference(usersUrl);
        // orderByChild("email").equalTo(email) returns every matching child; the loop below keeps
        // the last one.
        Query query = databaseReference.orderByChild("email").equalTo(email);

        query.addListenerForSingleValueEvent(new ValueEventListener() {
                                                 @Override
                                                 public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                                     System.out.println("snapshot " + dataSnapshot);
                                                     RDUser user = new RDUser();
                                                     // With no match the loop never runs and the empty
                                                     // new RDUser is sent, so the receiver must check for
                                                     // an empty user itself.
                                                     for (DataSnapshot dataSnapshotChild : dataSnapshot.getChildren()) {
                                                         user = dataSnapshotChild.getValue(RDUser.class);
                                                         user.userId = dataSnapshotChild.getKey();
                                                     }
                                                     Intent intent1 = new Intent("fetchUserWithEmail");
                                                     Gson gson = new Gson();
                                                     String userString = gson.toJson(user);

                                                     // The user JSON goes under "owner", "manager" or
                                                     // "cashier"; for any other type only "error" with
                                                     // the email is sent, even when a user was found.
                                                     if (type == RDUser.UserType.Owner) {
                                                         intent1.putExtra("owner", userString);
                                                     } else if (type == RDUser.UserType.Manager) {
                                                         intent1.putExtra("manager", userString);
                                                     } else if (type == RDUser.UserType.Cashier) {
                                                         intent1.putExtra("cashier", userString);
                                                     } else {
                                                         intent1.putExtra("error", email);
                                                     }

                                                     LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent1);
                                                 }

                                                 @Override
                                                 public void onCancelled(DatabaseError databaseError) {
                                                     RDSlackManager.logErrorToSlackWithTitle(ctx, "fetchUserWithEmail", databaseError.getMessage());
                                                 }
                                             }
        );
    }

    /**
     * Writes the user to admin/<userId> with setValue and reports the outcome in a
     * "createAdminOnDB" broadcast.
     */
    public static void createAdminOnDB(@NonNull final Context ctx, @NonNull final RDUser reqUser) {
        DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference();
        // setValue uses Firebase's own class mapping rather than userModelToDataBase, so that
        // method's exclusions do not apply here.
        mDatabase.child("admin").child(reqUser.userId).setValue(reqUser)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Intent intent = new Intent("createAdminOnDB");
                        Gson gson = new Gson();
                        String userString = gson.toJson(reqUser);
                        // Only Manager and Owner add an extra; other types broadcast with no user
                        // data and no "error" key.
                        if (reqUser.type == RDUser.UserType.Manager) {
                            intent.putExtra("manager", userString);
                        } else if (reqUser.type == RDUser.UserType.Owner) {
                            intent.putExtra("owner", userString);
                        }

                        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        System.out.println("createAdminOnDB not be saved: >>> " + e);
                        // Failure sends the exception message under "error" on the same action, so
                        // one receiver handles both outcomes.
                        Intent intent = new Intent("createAdminOnDB");
                        intent.putExtra("error", e.getMessage());
                        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
                    }
                });
    }


    /**
     * Judges by the locally stored user, not the database: any non-null driverKey, driverBTeamKey
     * or driverCTeamKey counts, and no stored user returns false.
     */
    public static boolean isUserDriver(@NonNull final Context ctx) {
        boolean isUserDriver = false;
        RDUser user = RDFileManager.getInstance().readUser(ctx);
        if (user != null) {
            if (user.driverKey != null || user.driverBTeamKey != null || user.driverCTeamKey != null) {
                isUserDriver = true;
            }
        }
        return isUserDriver;
    }

    public static void updateUserPurchaseTotal(@NonNull RDOrder order, @NonNull final Context ctx) {
        ///Update user purchases total
        RDUser partnerUser = order.user;
        // The hub is refreshed from the order's address the same way fetchUserWithId does,
        // skipping addresses with a 0 coordinate.
        if (partnerUser.address != null) {
            if (partnerUser.address.latitude != 0 && partnerUser.address.longitude != 0) {
                Location location = new Location("geohash");
                location.setLatitude(partnerUser.address.latitude);
                location.setLongitude(partnerUser.address.longitude);
                GeoHash hash = GeoHash.fromLocation(location, 10);
                partnerUser.hub = hash.toString();
            }
        }
        // purchasesTotal and orderQuantity are written as they already are on order.user; nothing
        // is added to them here.
        HashMap<String, Object> updateMap = new HashMap<>();
        updateMap.put("purchasesTotal", partnerUser.purchasesTotal);
        updateMap.put("orderQuantity", partnerUser.orderQuantity);
        if (partnerUser.hub != null) {
            updateMap.put("hub", partnerUser.hub);
        }
        FirebaseDatabase mDatabase = FirebaseDatabase.getInstance();
        // Unlike updateUserandSave, updateChildren here sits on Users/<userId>, so only these two
        // or three keys change and the rest of the record stays.
        DatabaseReference mUsersRef = mDatabase.getReference("Users/" + partnerUser.userId);
        mUsersRef.updateChildren(updateMap)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // Data saved successfully!
                        System.out.println("updateUser saved successfully. >>> ");
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // The data could not be saved
                        System.out.println("updateUser could not be saved: >>> " + e);
                        Intent intent = new Intent(ctx, AlertActivity.class);
                        intent.putExtra("title", "User Data Saving Error");
                        intent.putExtra("message", "Please try again. If this problem persists please contact support");
                        (ctx).startActivity(intent);
                    }
                });
    }

    /**
     * Joins first names with ", " and stops after three; for example A,B gives "A, B", A,B,C,D
     * gives "A, B, C, ...", exactly A,B,C gives "A, B, C..." and an empty list gives "".
     */
    public static String stringFromArray(@NonNull ArrayList<RDUser> arrayList) {
        String namesString = "";
        int count = 1;
        for (RDUser users : arrayList) {
            namesString = namesString + users.firstName;
            if (count != arrayList.size()) {
                namesString = namesString + ", ";
            }
            // The count check comes after the separator, so the third name already carries ", "
            // when more follow.
            if (count == 3) {
                namesString = namesString + "...";
                break;
            }
            count++;
        }
        return namesString;
    }

    /**
     * Stores the device token for a topic under NotLoggedIn/<topic>/deviceToken; the results are
     * only logged and ctx is not used.
     */
    public static void subscribeNotLoggedInToTopicFunction(@NonNull String topic, @NonNull String token, @NonNull final Context ctx) {
        HashMap<String, Object> updateMap = new HashMap<>();
        HashMap<String, Object> deviceToken = new HashMap<>();
        ArrayList<String> tokensArrayList = new ArrayList<String>();
        tokensArrayList.add(token);
        deviceToken.put("topic", topic);
        // The token is wrapped in a one-element list; since updateChildren writes deviceToken
        // whole, any earlier list there is replaced rather than added to.
        deviceToken.put("token", tokensArrayList);
        deviceToken.put("timeString", RDDateFormater.getStringDayDateFromLong(System.currentTimeMillis()));
        deviceToken.put("updateTime", RDDateFormater.longFromNowTime());
        updateMap.put("deviceToken", deviceToken);
        FirebaseDatabase mDatabase = FirebaseDatabase.getInstance();
        // The node is keyed by the topic string, so each topic holds one deviceToken entry.
        DatabaseReference mUsersRef = mDatabase.getReference("NotLoggedIn/" + topic);
        mUsersRef.updateChildren(updateMap)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // Data saved successfully!
                        Log.d(TAG, "NotLoggedIn subscribeNotLoggedInToTopicFunction onSuccess.");
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.d(TAG, "NotLoggedIn subscribeNotLoggedInToTopicFunction onFailure >>> " + e);
                    }
                });
    }


    /**
     * Writes an empty map to NotLoggedIn/<token>; an empty map has no children, so the node is
     * left with no data.
     */
    public static void deleteNotLoggedInToken(@NonNull String token, @NonNull final Context ctx) {
        HashMap<String, Object> updateMap = new HashMap<>();

        FirebaseDatabase mDatabase = FirebaseDatabase.getInstance();
        DatabaseReference mtokenRef = mDatabase.getReference("NotLoggedIn/" + token);
        mtokenRef.setValue(updateMap)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // Data saved successfully!
                        Log.d(TAG, "NotLoggedIn deleteNotLoggedInToken Data saved successfully.");
                        // The help chat key is cleared only after the database write succeeds.
                        SharedPreferences sharedPref = ctx.getSharedPreferences("userDefaults", Context.MODE_PRIVATE);
                        String chatkey = sharedPref.getString("helpToken", "");

                        if (chatkey != null) {
                            RDComment.removeChatUserKey(chatkey);
                            SharedPreferences.Editor editor = sharedPref.edit();
                            editor.remove("helpToken");
                            editor.commit();
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.d(TAG, "NotLoggedIn deleteNotLoggedInToken not be saved: >>> " + e);
                    }
                });
    }


    ////----Attrbution handeling-----
    public static void setAttrbutionOnUser(@NonNull RDDeepLink deeplink, @NonNull final Context ctx) {
        // Does nothing when the deep link carries no campaign.
        if (deeplink.campaign != null) {
            RDUser user = RDFileManager.getInstance().readUser(ctx);
            if (user != null) {
                // The first attribution is set once and never overwritten; the latest is replaced
                // on every link.
                if (user.firstAttrubution == null) {
                    user.firstAttrubution = deeplink.campaign;
                }

                user.latestAttrubution = deeplink.campaign;
                HashMap<String, Object> updateMap = new HashMap<>();
                updateMap.put(user.userId, userModelToDataBase(user));
                // With a stored user the whole record is written and saved locally, without
                // touching push topics.
                updateUserandSave(user, updateMap, true, false, ctx);
            } else {
                // With no stored user the campaign goes to SharedPreferences, using the same
                // first-once and latest-always rule.
                SharedPreferences sharedPref = ctx.getSharedPreferences("userDefaults", Context.MODE_PRIVATE);
                String firstattrbution = sharedPref.getString("firstAttrubution", "");
                SharedPreferences.Editor editor = sharedPref.edit();
                if (firstattrbution.length() == 0) {
                    editor.putString("firstAttrubution", deeplink.campaign);
                }

                editor.putString("latestAttrubution", deeplink.campaign);
                editor.commit();

            }
        }
    }

    /**
     * Prefers the stored user's value, then the preference, then ""; a stored user whose
     * firstAttrubution is null falls through to the preference.
     */
    public static String getFirstAttrbutionOnUser(@NonNull final Context ctx) {
        RDUser user = RDFileManager.getInstance().readUser(ctx);
        String user_FirstAttrubution = "";
        if (user != null) {
            user_FirstAttrubution = user.firstAttrubution;
            if (user_FirstAttrubution != null) {
                return user_FirstAttrubution;
            }
        }
        // getString defaults to "", so a missing key and an empty one both lead to "".
        SharedPreferences sharedPref = ctx.getSharedPreferences("userDefaults", Context.MODE_PRIVATE);
        String firstattrbution = sharedPref.getString("firstAttrubution", "");
        if (firstattrbution.length() > 0) {
            return firstattrbution;
        }
        return "";
    }

    /**
     * Same order as getFirstAttrbutionOnUser: the stored user's latestAttrubution, then the
     * "latestAttrubution" preference, then "".
     */
    public static String getLatestAttrbutionOnUser(@NonNull final Context ctx) {
        RDUser user = RDFileManager.getInstance().readUser(ctx);
        String user_latestAttrubution = "";
        if (user != null) {
            user_latestAttrubution = user.latestAttrubution;
            if (user_latestAttrubution != null) {
                return user_latestAttrubution;
            }
        }
        SharedPreferences sharedPref = ctx.getSharedPreferences("userDefaults", Context.MODE_PRIVATE);
        String firstattrbution = sharedPref.getString("latestAttrubution", "");
        if (firstattrbution.length() > 0) {
            return firstattrbution;
        }
        return "";
    }


    /**
     * Copies the card details from Stripe's parameter map into user.card in memory only; nothing
     * is saved here, and a null params leaves the user unchanged.
     */
    public static void saveCardToUser(@NonNull RDUser user, @Nullable PaymentMethodCreateParams params) {
        if (params != null) {
            // toParamMap returns a nested map in which the "card" key holds its own map of number,
            // exp_month, exp_year and cvc.
            Map<String, Object> map = params.toParamMap();
            Set<String> keys = map.keySet();
            for (String key : keys) {
                // Every top-level key is printed, but the card entry is masked as "****".
                System.out.println(key + " : =>> " + (key.equalsIgnoreCase("card") ? "****" : map.get(key).toString()));
                if (key.equalsIgnoreCase("card")) {
                    Map<String, Object> cardMap = (Map<String, Object>) map.get(key);
                    if (user.card == null) {
                        user.card = new RDCard();
                    }
                    user.card.cardNumber = cardMap.get("number").toString();
                    // One-digit months are zero-padded, so 3 becomes "03" while 12 stays "12".
                    if (cardMap.get("exp_month").toString().length() == 1) {
                        user.card.expirationMonth = "0" + cardMap.get("exp_month").toString();
                    } else {
                        user.card.expirationMonth = cardMap.get("exp_month").toString();
                    }
                    user.card.expirationYear = cardMap.get("exp_year").toString();
                    user.card.cvc = cardMap.get("cvc").toString();
                    // The brand is worked out from the card number by RDCard.formatCardType, not
                    // taken from the parameter map.
                    user.card.paymentBrand = RDCard.formatCardType(user.card.cardNumber);
                }
            }
        }
    }
}
