/*
 * Models a store as read from and written to the Firebase Realtime Database, under the "Stores"
 * node with its extra record under "StoreDetails", and derives per-user values from it: distance,
 * delivery fee, minimum order and app version checks. Reads run as single-value listeners whose
 * results reach the rest of the app only through LocalBroadcastManager intents, each named by an
 * action string and carrying the store, its details or an error as JSON. Most numbers come from
 * the shared ConfigManager settings. The range check also reads MapActivity.mCurrentLocation, and
 * the fee update writes into the RDCart singleton. Writes go through reflection-built maps that
 * leave out computed fields, and saveDBStore writes the details before the store so the store
 * record can take bank fields copied from the details.
 */
package com.valtavia.e2me.Stores;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtavia.e2me.Alerts.AlertActivity;
import com.valtavia.e2me.BackOffice.RDPeakOnlineHours;
import com.valtavia.e2me.BackOffice.TradingHours;
import com.valtavia.e2me.Cart.RDCart;
import com.valtavia.e2me.ConfigManager;
import com.valtavia.e2me.GeoHash;
import com.valtavia.e2me.Map.MapActivity;
import com.valtavia.e2me.Order.RDOrder;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.RDSlackManager;
import com.valtavia.e2me.models.Menu;
import com.valtavia.e2me.models.Promotion;
import com.valtavia.e2me.models.RDAddress;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Exclude;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.IgnoreExtraProperties;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@IgnoreExtraProperties
public class RDStore  implements Serializable {


    /**
     * Category held in type; the database mapper stores enum values by constant name, so renaming
     * or removing a constant leaves saved records unreadable as this type.
     */
    public enum StoreType {
        Restaurants,
        Retail,
        Groceries,
        Convenience,
        Hardware,
        Pets,
        Pharmacy,
        Alcohol,
        HomeCooked,
        Other
    }



    /**
     * Layout flags for the menu; like every primitive here, each defaults to false or 0 when the
     * snapshot lacks the key.
     */
    public boolean hasSuperSections;
    public boolean notAccetingCash;
    public long prepTime;



    public boolean hubAtFullCapacity;
    public boolean hasDriverAccetance;
    public boolean dontShowPrice;
    public boolean hasNoDeliveryDiscount;
    public boolean noCollect;
    public boolean noCashCollect;
    /**
     * Shared key that groups several store records serving one menu;
     * fetchMultipleClonesWithSinglleMenuKey queries on it to find the nearest of them.
     */
    public String singleMenuKey;
    /**
     * accountNumber and branchCode are copied from details.bank in saveDBStore before the store
     * record is written.
     */
    public String accountNumber;
    public String branchCode;


    public String name;
    public String tagString;
    public String main_image;
    public String logo_image;
    /**
     * Database node key of the store; used as the child name in every write, and set from the
     * snapshot key in the clone search.
     */
    public String key;
    /**
     * A value of 0 or less means the store falls back to the global minimum in getMinOrderValue.
     */
    public double min_order_value;
    public RDAddress address;

    // geohash of the store location
    public String g;
    public String menuName;
    public String phone;


    /**
     * Computed on the client by TradingHours.checkIfStoreIsOpen after a fetch, and left out of
     * storeModelToDataBase.
     */
    public boolean isOpen;
    /**
     * Stores with this set are skipped by the clone search.
     */
    public boolean notVissible;

    /**
     * Meters from the user, already scaled by the 1.42 factor; computed client-side and never
     * written back by storeModelToDataBase.
     */
    public double distance;

    public TradingHours tradingHours;
    public RDPeakOnlineHours peakOnlineHours;
    public String delivery_option;
    public boolean showOffline;

    public RDStoreDetails details;
    /**
     * Store-specific part of the delivery fee, added to the global fee in getStoreDeliveryFee.
     */
    public double deliveryFee;
    public double serviceFee;
    public double repFee;
    public double repPercentageFee;
    public double servicePercentageFee;
    public Promotion promotion;
    public Menu menu;
    public StoreType type;

    public boolean isSmallImage;
    public boolean hideSuperSectionImages;
    public boolean hideSuperSections;
    public boolean isSmallSuperSectionImage;

    /**
     * Per-store reach in meters; when above 0 it lets a store beyond the global maxDistance still
     * pass the clone search filter.
     */
    public int maxDeliveryDistance;

    public String whenOpen;
    public boolean isLoadShedding;
    public boolean hasLoadSheddingExeptions;
    public String isLoadSheddingTxt;
    /**
     * Geohash prefix of g, cut to the configured hash precision in storeToModel.
     */
    public String hub;

    public float aspectRatio;
    public boolean showImageText;
    public boolean textColorBlack;


    public double deliveryPercentageFee;
    public double collectFee;
    public double collectPercentageFee;

    public RDStore() {
        // Default constructor required for calls to DataSnapshot.getValue(RDStore.class)
    }

    @Exclude
    public Map<String, Object> toMap() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("name", name);
        result.put("tagString", tagString);
        result.put("main_image", main_image );
        result.put("menuName", menuName );
        result.put("phone", phone);

        return result;
    }

    /**
     * Positional constructor; several neighbouring parameters share types (the fee doubles, the
     * many booleans), so callers must match this exact order, and the long distance is widened
     * into the double field.
     */
    public RDStore(String name, String tagString, String phone, String img1, String main_image, String img2,
                   String img3, String g, String menuName, String key, String option,
                   String logoImage, double deliveryFee, double serviceFee, double repFee, double servicePercentageFee,
                   double repPercentageFee, double minOrder, boolean isOpen,  boolean hasSuperSections, boolean hideSuperSectionImages,  boolean hideSuperSections, boolean isSmallSuperSectionImage, boolean isSmallImage, boolean notVissible, long distance, long prepTime, Promotion promo,
                   RDStoreDetails details, TradingHours tradingHours, RDPeakOnlineHours peakOnlineHours,
                   Menu menu, RDAddress address, StoreType storeType, boolean hasDriverAccetance, boolean notAccetingCash, String whenOpen, boolean hasLoadSheddingExeptions, boolean isLoadShedding, String isLoadSheddingTxt, boolean hubAtFullCapacity, String hub,boolean dontShowPrice,float aspectRatio, boolean showImageText, boolean textColorBlack, boolean hasNoDeliveryDiscount, double deliveryPercentageFee, double collectFee, double collectPercentageFee, boolean noCollect, String singleMenuKey, boolean noCashCollect, String accountNumber, String branchCode) {

        this.name = name;
        this.tagString = tagString;
        this.main_image = main_image;
        this.g = g;
        this.menuName = menuName;
        this.key = key;
        this.delivery_option = option;
        this.logo_image = logoImage;
        this.min_order_value = minOrder;
        this.isOpen = isOpen;
        this.distance = distance;
        this.prepTime = prepTime;
        this.promotion = promo;
        this.address = address;
        this.details = details;
        this.tradingHours = tradingHours;
        this.peakOnlineHours = peakOnlineHours;
        this.menu = menu;
        this.deliveryFee = deliveryFee;
        this.serviceFee = serviceFee;
        this.repFee = repFee;
        this.repPercentageFee = repPercentageFee;
        this.servicePercentageFee = servicePercentageFee;
        this.type = storeType;
        this.notVissible = notVissible;
        this.isSmallImage = isSmallImage;
        this.hasSuperSections = hasSuperSections;
        this.hideSuperSectionImages        = hideSuperSectionImages;
        this.hideSuperSections        = hideSuperSections;
        this.isSmallSuperSectionImage        = isSmallSuperSectionImage;
        this.hasDriverAccetance =hasDriverAccetance;
        this.notAccetingCash =notAccetingCash;
        this.whenOpen = whenOpen;
        this.isLoadShedding = isLoadShedding;
        this.hasLoadSheddingExeptions = hasLoadSheddingExeptions;
        this.isLoadSheddingTxt = isLoadSheddingTxt;
        this.hubAtFullCapacity = hubAtFullCapacity;
        this.hub = hub;
        this.dontShowPrice = dontShowPrice;
        this.aspectRatio = aspectRatio;
        this.showImageText = showImageText;
        this.textColorBlack = textColorBlack;
        this.hasNoDeliveryDiscount = hasNoDeliveryDiscount;
        this.deliveryPercentageFee = deliveryPercentageFee;
        this.collectFee = collectFee;
        this.collectPercentageFee = collectPercentageFee;
        this.noCollect = noCollect;
        this.singleMenuKey = singleMenuKey;
        this.noCashCollect = noCashCollect;
        this.accountNumber = accountNumber;
        this.branchCode = branchCode;
    }

    /**
     * Builds a display name of the name and suburb joined by one space, e.g. "Cafe" and
     * "Northside" give "Cafe Northside"; a null name gives "" and a null suburb gives the bare
     * name.
     */
    public String getName() {
        String outputStr = "";

        // getAddress never returns null, so reading suburb here needs no separate null check on
        // address.
        if (getAddress().suburb != null && name != null) {
            System.out.println("getAddress  ++=> " + getAddress().suburb);
            outputStr = name + " " + getAddress().suburb;
        } else if (name == null) {
            outputStr = "";
        } else {
            outputStr = name;
        }

        return outputStr;
    }

    /**
     * Returns a new empty RDAddress when none is set, so changes made to that returned object are
     * not kept on the store.
     */
    public RDAddress getAddress() {
        if (address != null) {
            return address;
        } else {
            return new RDAddress();
        }
    }
    public Promotion getPromo() {
        return promotion;
    }
    /**
     * Dereferences promotion directly, so callers need a non-null promotion.
     */
    public String getPromoTxt() {
        return promotion.promoTxt;
    }
    public void setName(String title) {
        name = title;
    }

    /**
     * The image URL accessors read and write main_image.
     */
    public String getImageUrl() {
        return main_image;
    }
    public void setImageUrl(String imageUrl) {
        main_image = imageUrl;
    }

    /**
     * Builds the map of store fields copied into an order by walking the class's declared fields
     * with reflection; fees, layout flags and computed state are left out, so a field added later
     * is copied automatically unless named in the exclusion list.
     */
    public static Map orderStoreModelToDataBase(RDStore storeModel) {

        // getClass() is used, so a subclass instance yields the subclass's own declared fields.
        Field[] fields = storeModel.getClass().getDeclaredFields();

        Map postValues = new HashMap();

        for (Field field : fields) {
            try {
                // Primitive fields come back boxed and are never null, so only null object fields
                // are skipped here.
                if (field.get(storeModel) != null) {

                    // Names in this list fall into the empty branch and are not written to the
                    // map.
                    if (field.getName().equals("menu")
                            || field.getName().equals("isOpen")
                            || field.getName().equals("details")
                            || field.getName().equals("sectionName")
                            || field.getName().equals("serviceFee")
                            || field.getName().equals("repFee")
                            || field.getName().equals("servicePercentageFee")
                            || field.getName().equals("deliveryPercentageFee")
                            || field.getName().equals("collectPercentageFee")
                            || field.getName().equals("collectFee")
                            || field.getName().equals("repPercentageFee")
                            || field.getName().equals("notVissible")
                            || field.getName().equals("isSmallImage")
                            || field.getName().equals("hasSuperSections")
                            || field.getName().equals("hideSuperSectionImages")
                            || field.getName().equals("hideSuperSections")
                            || field.getName().equals("isSmallSuperSectionImage")

                            || field.getName().equals("isLoadSheddingTxt")
                            || field.getName().equals("hubAtFullCapacity")
                            || field.getName().equals("hasNoDeliveryDiscount")
                            || field.getName().equals("noCashCollect")
                            || field.getName().equals("notAccetingCash")) {

                    } else if (field.getName().equals("hasDriverAccetance")) {
                        // The driver-acceptance flag is written only when true, so a false value
                        // leaves the key absent rather than false.
                        if ((boolean) field.get(storeModel) == true) {
                            postValues.put(field.getName(), field.get(storeModel));
                        }
                    } else if (field.getName().equals("promotion")) {
                        Promotion promotion = (Promotion) field.get(storeModel);
                        // A promotion is copied only when marked valid; an invalid one is dropped
                        // entirely.
                        if (promotion.isValid == true) {
                            postValues.put(field.getName(), promotion);
                        }
                    } else if (field.getName().equals("peakOnlineHours")) {
                        RDPeakOnlineHours peakOnlineHours = (RDPeakOnlineHours) field.get(storeModel);
                        // Peak hours go in as the map built by RDPeakOnlineHours rather than as
                        // the object itself.
                        Map dict = RDPeakOnlineHours.peakOnlineHoursModelToDataBase(peakOnlineHours);
                        postValues.put(field.getName(), dict);
                    } else {
                        // Every other non-null field is copied under its Java field name, which
                        // therefore doubles as the database key.
                        postValues.put(field.getName(), field.get(storeModel));
                    }
                }
            } catch (IllegalArgumentException | IllegalAccessException e) {

            }
        }

        return postValues;
    }

    /**
     * Builds the update map for the store's own record; unlike the order version it keeps fees and
     * layout flags and drops only details, distance, isOpen, hubAtFullCapacity, isLoadSheddingTxt
     * and menu, which are held elsewhere or computed on the client.
     */
    public static Map storeModelToDataBase(RDStore storeModel) {

        Field[] fields = storeModel.getClass().getDeclaredFields();

        Map postValues = new HashMap();

        for (Field field : fields) {
            try {
                if (field.get(storeModel) != null) {

                    if (field.getName().equals("details")
                            || field.getName().equals("distance")
                            || field.getName().equals("isOpen")
                            || field.getName().equals("managers")
                            || field.getName().equals("cashiers")
                            || field.getName().equals("details")
                            || field.getName().equals("hubAtFullCapacity")
                            || field.getName().equals("isLoadSheddingTxt")
                            || field.getName().equals("menu")) {

                    }  else if (field.getName().equals("promotion")) {
                        Promotion promotion = (Promotion) field.get(storeModel);
                        // Boolean.TRUE.equals treats a null isValid as not valid, so only an
                        // explicitly valid promotion is saved.
                        if (Boolean.TRUE.equals(promotion.isValid)) {
                            postValues.put(field.getName(), promotion);
                        }
                    }else if (field.getName().equals("peakOnlineHours")) {

                        // Reads the field directly; a null peakOnlineHours never reaches here
                        // because the null check above skips it.
                        Map dict = RDPeakOnlineHours.peakOnlineHoursModelToDataBase(storeModel.peakOnlineHours);
                        postValues.put(field.getName(), dict);

                    } else {
                        postValues.put(field.getName(), field.get(storeModel));
                    }
                }
            } catch (IllegalArgumentException | IllegalAccessException e) {

            }

        }

        return postValues;
    }

    /**
     * Turns a snapshot into a store, derives hub from the geohash prefix, and returns whatever
     * Promotion.isPromoValid gives back for the model.
     */
    public static RDStore storeToModel(DataSnapshot dataSnapshot) {
        Log.i("RDStore","RDStore  <<=>> " + dataSnapshot);

        RDStore model = dataSnapshot.getValue(RDStore.class);

        // The hub is the first hashPrecision characters of g; with precision 5, a 10-character
        // geohash keeps its first 5 characters.
        int hashPrecision = ConfigManager.getInstance().settings.hashPrecision;
        if(model.g != null && model.g.length() > 0) {
            model.hub      = model.g.substring(0, hashPrecision);
        }

        // Callers use this return value, not the local model, as the resulting store.
        return Promotion.isPromoValid(model);
    }



    /**
     * Returns true only when the device's last known location lies within the configured range of
     * the order's store; with no location yet it asks for tracking to be switched on and returns
     * false.
     */
    public static boolean isWithinRangeOfStore(Context context, RDOrder order) {



        int maxRangeMeters =  ConfigManager.getInstance().settings.maxRange;
        // A range of 0 in settings means unset, so 500 meters is used instead.
        if(maxRangeMeters==0) maxRangeMeters = 500;

        // No fix yet: the broadcast asks a listener to start location tracking, and the check
        // falls through to false so the caller can try again later.
        if (MapActivity.mCurrentLocation == null) {
            Intent intent = new Intent("enableLocationTracking");
            intent.putExtra("enableLocationTracking", true);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        } else {

            Log.i("MapActivity","isWithinRangeOfStore  <<=>> " + MapActivity.mCurrentLocation);

            // distanceFromStoreWithLat applies the 1.42 factor, so the effective straight-line
            // reach is smaller: with a 500 m limit, a 400 m straight line reports 568 m and fails.
            double distance = distanceFromStoreWithLat(order.store.address.latitude, order.store.address.longitude, MapActivity.mCurrentLocation);
            System.out.println("distance >>>>>>>>>>>>> meters = " + distance);

            // The comparison is strict, so a distance equal to the limit counts as out of range.
            if(distance < maxRangeMeters){
                System.out.println("distance<meters = " + distance);
                return  true;
            }else{
                // Out of range: a text with the order number, driver and user contact fields is
                // passed to RDSlackManager.logDriverGpsError before returning false.
                String rawText = "OrderNo: " + order.orderNo + "\n" + order.driverMobile + "\n" + order.driverKey + "\nmeters: " + distance + "\nuser: " + order.user.firstName + "\n" + order.user.surName + "\n" + order.user.mobilNo + "\n" + order.user.userId ;
                RDSlackManager.logDriverGpsError(context, order.driverName, rawText);
                return  false;
            }

        }

        return  false;
    }

    /**
     * Returns the straight-line distance in meters from the given point to the current location,
     * multiplied by 1.42; e.g. 1000 m becomes 1420.
     */
    public static double distanceFromStoreWithLat(double lat1, double lng1, Location currentLocation) {
        Location loc1 = new Location("point A");
        loc1.setLatitude(lat1);
        loc1.setLongitude(lng1);

        // Same 1.42 factor as the clone search and addDistanceAndDeliveryFee, so all distances in
        // this class share one scale.
        double distanceMetersFactor = 1.42;

        return currentLocation.distanceTo(loc1) * distanceMetersFactor;
    }

    /**
     * Finds every store record sharing a singleMenuKey, keeps the visible ones within reach of the
     * saved user address, and broadcasts the nearest on "fetchStore" after updating its trading
     * times and open state.
     */
    public static void fetchMultipleClonesWithSinglleMenuKey(Context context, String singleMenuKey) {
        DatabaseReference avnodeRef = FirebaseDatabase.getInstance().getReference("Stores");
        System.out.println("------------------------ FirebaseAuth - fetching stores");
        // Single-value read: the listener fires once and is then detached, so later database
        // changes are not pushed.
        avnodeRef.orderByChild("singleMenuKey").equalTo(singleMenuKey).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                System.out.println("snapshot stores > " + snapshot);
                RDStore store = null;

                // The user's saved address; when it or the store lacks coordinates, the store
                // keeps the distance read from the snapshot, which is 0 when that key is absent,
                // and so passes the range filter.
                RDAddress address = RDFileManager.getInstance().readAddress(context);

                List<String> marketingTopics = null;
                ConfigManager.getInstance();
                ConfigManager manager1 = ConfigManager.getInstance();
                // Topic names are gathered only when hub and store subscription is switched on;
                // otherwise the list stays null.
                if (manager1.settings.subscribeToHubsAndStores == true) {
                    marketingTopics = new ArrayList<>();
                }

                // A global maxDistance of 0 means unset, so 5000 meters is used.
                int maxDistance = (manager1.settings != null && manager1.settings.maxDistance != 0) ?
                        manager1.settings.maxDistance: 5000;

                for (DataSnapshot postSnapshot : snapshot.getChildren()) {
                    RDStore model       = storeToModel(postSnapshot);
                    // Records don't hold their own key, so it is taken from the snapshot key.
                    model.key = postSnapshot.getKey();
                    if(model.notVissible == false && model.address!= null) {
                        // A latitude or longitude of exactly 0 is treated as missing, for the
                        // store and for the user alike.
                        if (model.address.latitude != 0 && model.address.longitude != 0 && address != null && address.latitude != 0 && address.longitude != 0) {
                            Location loc1 = new Location("point A");
                            loc1.setLatitude(model.address.latitude);
                            loc1.setLongitude(model.address.longitude);
                            Location loc2 = new Location("point B");
                            loc2.setLatitude(address.latitude);
                            loc2.setLongitude(address.longitude);

                            // distanceTo gives float meters, rounded to whole meters before
                            // scaling; e.g. 2000.4 m becomes 2000, then 2840 after the 1.42
                            // factor.
                            model.distance = Math.round((double) loc1.distanceTo(loc2));

                            double distanceMetersFactor = 1.42;
                            model.distance *= distanceMetersFactor;

                        }

                        // Reads as distance within the global limit, or within the store's own
                        // positive maxDeliveryDistance; e.g. 6000 m passes with a 5000 m global
                        // limit when the store allows 8000 m.
                        if (model.distance <= maxDistance || model.maxDeliveryDistance> 0 && (model.distance <= model.maxDeliveryDistance)) {

                            System.out.println(" ---- maxDistance" + ConfigManager.getInstance().settings.maxDistance);

                            String aHub = null;

                            // Each passing store adds a "marketing_" topic built from its key.
                            if (manager1.settings.subscribeToHubsAndStores == true) {
                                if(model.key != null && marketingTopics != null) {
                                    marketingTopics.add("marketing_" + model.key);
                                }
                            }
                            ConfigManager config = ConfigManager.getInstance();
                            // Falls back to a precision of 5 when settings are absent.
                            int hashPrecision = config.settings != null ? config.settings.hashPrecision : 5;
                            if(manager1.settings.subscribeToHubsAndStores == true) {
                                if(model.g != null &&  model.g.length() >= hashPrecision) {
                                    String hub = model.g.substring(0, hashPrecision);
                                    aHub = "marketing_" + hub;
                                    // Stores in the same geohash cell share one hub topic, so the
                                    // contains check keeps it from being listed twice.
                                    if(marketingTopics.contains(aHub) == false) {
                                        System.out.println(" ---- aHub " + hub);
                                        marketingTopics.add(aHub);
                                    }

                                }
                            }

                            // Keeps the nearest passing store; on equal distances the first one
                            // seen stays.
                            if (store == null || model.distance < store.distance) {
                                store = model;

                            }
                        }
                    }
                }

                // The intent is sent even when no store passed, in which case it carries no
                // "store" extra, so receivers must handle its absence.
                Intent intent = new Intent("fetchStore");
                if(store != null){
                    // API level 24 and up uses updateStoreTimes; older devices use the legacy
                    // variant.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        TradingHours.updateStoreTimes(store);
                    } else {
                        TradingHours.updateStoreTimesLegacey(store);
                    }

                    Gson store_gson = new Gson();
                    // Order matters: times are refreshed, isOpen is computed, then times are
                    // refreshed again before the store is turned into JSON, so the broadcast
                    // reflects all three steps.
                    store.isOpen = TradingHours.checkIfStoreIsOpen(store);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        TradingHours.updateStoreTimes(store);
                    } else {
                        TradingHours.updateStoreTimesLegacey(store);
                    }

                    // The whole store, menu included, travels as one Gson JSON string in the
                    // intent extra.
                    String store_gson_string = store_gson.toJson(store);
                    intent.putExtra("store", store_gson_string);
                }
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
                // On a cancelled read the error message goes out under "error" on the same action,
                // so one receiver handles both outcomes.
                Intent intent = new Intent("fetchStore");
                final com.google.gson.Gson gson = new com.google.gson.Gson();
                intent.putExtra("error", gson.toJson(databaseError.getMessage()));
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        });
    }

    /**
     * Reads one store by key, updates its trading times and open state, and broadcasts it as JSON
     * on "fetchStore"; when the node holds no value nothing is broadcast.
     */
    public static void fetchStore(Context ctx, String storeKey) {
        FirebaseDatabase.getInstance().getReference("/Stores/" +  storeKey).addListenerForSingleValueEvent(
                new ValueEventListener() {

                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        System.out.println("snapshot " + dataSnapshot);
                        // A missing node yields a null value; no intent is sent then, so a waiting
                        // receiver gets no reply.
                        if (dataSnapshot.getValue() != null) {
                            RDStore model = storeToModel(dataSnapshot);


                            if (model != null) {

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    TradingHours.updateStoreTimes(model);
                                } else {
                                    TradingHours.updateStoreTimesLegacey(model);
                                }

                                Intent intent = new Intent("fetchStore");
                                final com.google.gson.Gson gson = new com.google.gson.Gson();

                                // Same refresh, open check, refresh order as the clone search.
                                model.isOpen = TradingHours.checkIfStoreIsOpen(model);


                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    TradingHours.updateStoreTimes(model);
                                } else {
                                    TradingHours.updateStoreTimesLegacey(model);
                                }

                                String  store_gson_string = gson.toJson(model);
                                intent.putExtra("store", store_gson_string);
                                LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
                            }
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        Intent intent = new Intent("fetchStore");
                        final com.google.gson.Gson gson = new com.google.gson.Gson();
                        intent.putExtra("error", gson.toJson(databaseError.getMessage()));
                        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
                    }
                }
        );
    }

    /**
     * Reads a store and then its StoreDetails record, attaches the details and broadcasts on
     * "fetchStoreWithKey"; open state and trading times are not computed here.
     */
    public static void fetchStoreWithKey(Context ctx, String key) {
        FirebaseDatabase.getInstance().getReference("/Stores/" +  key).addListenerForSingleValueEvent(
                new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        System.out.println("snapshot " + dataSnapshot);
                        if (dataSnapshot.getValue() != null) {
                            RDStore model = storeToModel(dataSnapshot);
                            // The details read starts only after the store read succeeds, so the
                            // two results are combined in order without shared state.
                            FirebaseDatabase.getInstance().getReference("/StoreDetails/" +  key).addListenerForSingleValueEvent(
                                    new ValueEventListener() {

                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {
                                            System.out.println("snapshot " + dataSnapshot);
                                            if (dataSnapshot.getValue() != null) {
                                                RDStoreDetails details = dataSnapshot.getValue(RDStoreDetails.class);
                                                // details is excluded from storeModelToDataBase, so
                                                // it is held only under StoreDetails and filled in
                                                // here.
                                                model.details = details;

                                                // If either node is empty, no intent is sent for
                                                // this action.
                                                Intent intent = new Intent("fetchStoreWithKey");
                                                final com.google.gson.Gson gson = new com.google.gson.Gson();

                                                String store_gson_string = gson.toJson(model);
                                                intent.putExtra("store", store_gson_string);
                                                LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
                                            }
                                        }

                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {
                                            Intent intent = new Intent("fetchStoreWithKey");
                                            final com.google.gson.Gson gson = new com.google.gson.Gson();
                                            intent.putExtra("error", gson.toJson(databaseError.getMessage()));
                                            LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
                                        }
                                    }
                            );


                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        Intent intent = new Intent("fetchStoreWithKey");
                        final com.google.gson.Gson gson = new com.google.gson.Gson();
                        intent.putExtra("error", gson.toJson(databaseError.getMessage()));
                        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
                    }
                }
        );
    }

    /**
     * Updates only main_image and an image timestamp on the store record; both listeners are
     * empty, so the caller gets no signal of success or failure.
     */
    public static void saveMainImageUrl(Context ctx, RDStore store, String imageUrl) {
        HashMap<String, Object> result = new HashMap<>();
        result.put("main_image", imageUrl);
        // imagetime is the device clock in epoch milliseconds when the update is built.
        result.put("imagetime", System.currentTimeMillis());
        FirebaseDatabase.getInstance().getReference("Stores")
                .child(store.key).updateChildren(result)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                    }
                });
    }

    /**
     * Writes an image URL under a caller-chosen key on the store record plus the image timestamp,
     * and broadcasts "refreshStores" on success.
     */
    public static void saveImageUrl(Context ctx, String storeKey, String imageUrl, String imageKey) {
        HashMap<String, Object> result = new HashMap<>();
        // imageKey becomes a child name of the store node, so it must be a valid database key.
        result.put(imageKey, imageUrl);
        result.put("imagetime", System.currentTimeMillis());
        FirebaseDatabase.getInstance().getReference("Stores/" + storeKey).updateChildren(result)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        System.out.println("onSuccess storeKey: " + storeKey);
                        Intent intent = new Intent("refreshStores");
                        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Failure is only printed; no intent is sent.
                        System.out.println("onFailure storeKey: " + storeKey);
                    }
                });

    }

    /**
     * Saves a store in two steps: the details record first, then, on success, the store record;
     * the result goes out on "saveDBStore" or as an alert screen. store.address, store.details and
     * store.key must all be set.
     */
    public static void saveDBStore(Context ctx, RDStore store) {
        // Geohashes are refreshed only when both coordinates are non-zero; otherwise the existing
        // g and details hub are written as they are.
        if (store.address.latitude != 0 && store.address.longitude != 0) {
            Location culLoc = new Location("geohash");
            culLoc.setLatitude(store.address.latitude);
            culLoc.setLongitude(store.address.longitude);
            // g gets a 10-character geohash, while the hub gets the shorter configured precision;
            // a geohash of precision n is the first n characters of the longer one, so hub still
            // matches the prefix cut in storeToModel.
            GeoHash longHash =  GeoHash.fromLocation(culLoc,10);

            int hashPrecision = ConfigManager.getInstance().settings.hashPrecision;
            GeoHash shortHash =  GeoHash.fromLocation(culLoc,hashPrecision);


            store.g = longHash.toString();
            store.details.hub = shortHash.toString();
        }

        // Details are written with updateChildren, which changes only the keys in the map and
        // leaves other children of the node alone.
        Map details = RDStoreDetails.storeDetailsModelToDataBase(store.details);
        FirebaseDatabase.getInstance().getReference("StoreDetails")
                .child(store.key) .updateChildren(details)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        System.out.println(  "storeDetailsModelToDataBase Data saved successfully.");
                        // Bank fields are copied only after the details write succeeds, so the
                        // store record carries the account data that was just saved; a null at any
                        // step leaves the old value.
                        if(store != null && store.details != null && store.details.bank != null && store.details.bank.accountNumber != null) {
                            store.accountNumber = store.details.bank.accountNumber;
                        }

                        if(store != null && store.details != null && store.details.bank != null && store.details.bank.branchCode != null) {
                            store.branchCode = store.details.bank.branchCode;
                        }

                        // The store write is nested in the details success listener; this order
                        // means a failed details write never reaches the store record.
                        FirebaseDatabase.getInstance().getReference("Stores")
                                .child(store.key) .updateChildren(storeModelToDataBase(store))
                                .addOnSuccessListener(new OnSuccessListener<Void>() {
                                    @Override
                                    public void onSuccess(Void aVoid) {
                                        System.out.println(  "storeModelToDataBase Data saved successfully.");
                                        Intent intent = new Intent("saveDBStore");
                                        final com.google.gson.Gson gson = new com.google.gson.Gson();
                                        intent.putExtra("success", gson.toJson("success"));
                                        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);

                                    }
                                })
                                .addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(@NonNull Exception e) {
                                        System.out.println(  "storeModelToDataBase not be saved: >>> " + e);
                                        System.out.println(  "storeDetailsModelToDataBase not be saved: >>> " + e);
                                        // A failed store write opens AlertActivity with the error
                                        // text instead of sending "saveDBStore", so receivers of
                                        // that action hear nothing in this case.
                                        Intent i = new Intent(ctx, AlertActivity.class);
                                        i.putExtra("title", "Oops...");
                                        i.putExtra("message", e.getLocalizedMessage());
                                        ctx.startActivity(i);
                                    }
                                });

                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        System.out.println(  "storeDetailsModelToDataBase not be saved: >>> " + e);
                        // A failed details write is reported as a JSON error message on
                        // "saveDBStore".
                        Intent intent = new Intent("saveDBStore");
                        final com.google.gson.Gson gson = new com.google.gson.Gson();
                        intent.putExtra("error", gson.toJson(e.getMessage()));
                        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
                    }
                });
    }

    /**
     * Returns the app-wide surcharge threshold from settings.
     */
    public static double getStoreSurchargeThreshold(RDStore store){
        return  ConfigManager.getInstance().settings.surchargeThreshold;
    }

    /**
     * Reads only the StoreDetails record and broadcasts it as JSON under "details"; an empty node
     * sends nothing.
     */
    public static void fetchStoreDetailsWithKey(String key,final Context ctx) {
        FirebaseDatabase.getInstance().getReference("/StoreDetails/" +  key).addListenerForSingleValueEvent(
                new ValueEventListener() {

                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        System.out.println("snapshot " + dataSnapshot);
                        if (dataSnapshot.getValue() != null) {
                            RDStoreDetails details = dataSnapshot.getValue(RDStoreDetails.class);
                            Intent intent = new Intent("fetchStoreDetailsWithKey");
                            final com.google.gson.Gson gson = new com.google.gson.Gson();
                            intent.putExtra("details", gson.toJson(details));
                            LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        Intent intent = new Intent("fetchStoreDetailsWithKey");
                        final com.google.gson.Gson gson = new com.google.gson.Gson();
                        intent.putExtra("error", gson.toJson(databaseError.getMessage()));
                        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
                    }
                }
        );
    }

    /**
     * Uses the store's own minimum when above 0, otherwise the global one; e.g. store 0 with a
     * global 50 gives 50, store 80 gives 80.
     */
    public static double getMinOrderValue(RDStore store){
        ConfigManager config = ConfigManager.getInstance();
        double minOrderValue = config.settings.minOrderValue;
        if(store.min_order_value>0){
            minOrderValue = store.min_order_value;
        }
        return minOrderValue;
    }

    /**
     * Returns true when the app version is at least the lowest supported one; e.g. 249 becomes
     * 2.49, and a supported minimum of 2.5 gives false.
     */
    public static boolean checkVersion(){

        double appVersion    = getDoubleFromVersion()/100;
        double versionAndroid = ConfigManager.getInstance().settings.lowestSupportedVersionAndroid;
        return !(versionAndroid > appVersion);
    }

    /**
     * Turns the built-in version string into a number by removing its flavour suffix and dots.
     */
    public static double getDoubleFromVersion(){
        double appVersion = 0;
        String version = "2.4.9 Yumbox";

        // strip the flavour suffixes and dots, e.g. "2.4.9" -> 249
        version = version.replace(" Score", "");
        // The longer suffix is removed before the shorter one it contains, so no leftover letters
        // remain from a partial match.
        version = version.replace(" YumboxPP", "");
        version = version.replace(" Yumbox", "");
        version = version.replace(" PP", "");
        version = version.replace(".", "");
        version = version.replace(".", "");

        // Any text left that isn't a number makes Double.valueOf throw NumberFormatException.
        appVersion = Double.valueOf(version);
        return appVersion;
    }

    /**
     * True when the app meets the forced minimum, so false means an update is required.
     */
    public static boolean checkForcedVersion(){
        double appVersion = getDoubleFromVersion();

        double forcedVersionAndroid = ConfigManager.getInstance().settings.lowestForcedVersionAndroid;

        // Same scale as checkVersion: 249 is divided by 100 to give 2.49 before comparing.
        return !(forcedVersionAndroid > appVersion/100);
   }

    /**
     * Opposite sense to checkForcedVersion: true means the driver minimum is above this app's
     * version, i.e. an update is required; e.g. 2.49 against 2.5 gives true.
     */
    public static boolean checkForcedVersionDriver(){
        double appVersion = getDoubleFromVersion();

        double forcedVersionAndroidDriver = ConfigManager.getInstance().settings.lowestForcedVersionAndroidDriver;

        return (forcedVersionAndroidDriver > appVersion/100);
    }

    /**
     * Sets the store's scaled distance from the given address and refreshes the cart's delivery
     * fee; returns the store untouched when either side lacks coordinates.
     */
    public static RDStore addDistanceAndDeliveryFee(RDStore store, Context context, RDAddress address){

        // Only store fields are null-checked; address must be non-null, since its coordinates are
        // read here.
        if(store == null || store.address == null || store.address.latitude == 0 || store.address.longitude == 0 || address.latitude == 0  || address.longitude == 0) {
            return  store;
        }

            Location loc1 = new Location("point A");
            loc1.setLatitude(store.address.latitude);
            loc1.setLongitude(store.address.longitude);
            Location loc2 = new Location("point B");
            loc2.setLatitude(address.latitude);
            loc2.setLongitude(address.longitude);

            // Rounded to whole meters and then scaled by 1.42, as in the clone search.
            store.distance = Math.round((double) loc1.distanceTo(loc2));

            double distanceMetersFactor = 1.42;
            store.distance *= distanceMetersFactor;

            RDCart cart = RDCart.getInstance();
            // The fee is computed from RDCart's own store, so the distance set above only changes
            // it when cart.store is this same object.
            cart.storeDeliveryFee = RDStore.getStoreDeliveryFee(cart.store);

        return  store;
    }

    /**
     * Delivery fee as base fees plus a per-km charge minus a global discount, cut down to a
     * multiple of 100.
     */
    public static double getStoreDeliveryFee(RDStore store) {

        double perKm = ConfigManager.getInstance().settings.driverRatePerKm;
        double deliveryFee = ConfigManager.getInstance().settings.deliveryFee;

        double deliveryFeeDiscount  = ConfigManager.getInstance().settings.deliveryFeeDiscount;


        // Store fee and global fee are added together, so either one may be 0.
        double base = store.deliveryFee + deliveryFee;
        // distance is in scaled meters, so it is divided by 1000 to get km before the per-km rate
        // is applied.
        double plus = (store.distance / 1000) * perKm;
        // Guards against a negative per-km part, which a negative rate or distance would produce.
        if (plus < 0) {
            plus = 0;
        }

        // The cast applies to the quotient, so the total is truncated toward zero to a multiple of
        // 100; e.g. base 1500 plus 2.84 km at 800 (2272) minus 300 gives 3472, then 34, then 3400.
        int total = (int)((base + plus  - deliveryFeeDiscount) / 100) * 100;
        return total;
    }

}
