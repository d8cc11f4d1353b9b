/*
 * A serializable holder for app-wide configuration values: on/off flags, fees and rates, order and
 * distance limits, minimum Android version numbers, and a few strings. Every field is public and
 * mutable. An instance is built either empty, through the no-arg constructor, and then filled
 * field by field, or all at once through the positional constructor. Nothing here checks ranges or
 * relations between values, so code that reads a field gets exactly what was stored.
 */
package com.valtavia.e2me.models;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape.
 * Renaming, retyping or adding a field therefore makes instances serialized before the change fail
 * to deserialize.
 */
public class Settings implements Serializable {

    public boolean alertLogging;
    public boolean appDown;
    public boolean autoUnabscribe;
    public int collectionTimeExpired;
    public String customerCare;
    public double deliveryFee;
    public double driverFee;
    public int hashPrecision;
    public boolean isSchedualing;
    public boolean logStoresFetched;
    public int maxDistance;
    public double maxOrderValue;
    public int maxRange;
    public double minOrderValue;
    public double lowestSupportedVersionAndroid;
    public double lowestForcedVersionAndroid;
    public boolean isBluringAndroid;
    public int maxDriverOrders;
    public boolean showRouteTracking;
    public String helpSupportKey;
    public double maxCashSpend;
    public boolean showLeaveAtDoor;
    public boolean isDriverVerification;
    public boolean subscribeToHubsAndStores;
    public double surchargeThreshold;
    public double lossAlowance;
    public double gatewayFee;
    public double cardRate;
    public double deliveryFeeDiscount;
    public boolean inclEndHubs;
    public boolean hubNeighborsNeighbors;
    public double onDemandBaseRate;
    public double onDemandPerKm;
    public double onDemandServiceFee;
    public boolean onDemandInclPeakHours;
    public boolean onDemandIsScheduling;
    public double driverRatePerKm;
    public boolean DBonDemand;
    public boolean cardDontSave;
    public boolean cardSaveOn2nd;
    public boolean onDemandIncATeam;
    public boolean orderEditing;
    public int editingOrderTimeLimit;
    public int doorbellAddCounter;
    public String paymentGateway;
    public boolean notAccetingCash;
    public boolean showAddBanner;
    public double lowestForcedVersionAndroidDriver;
    public boolean foodeezSpecialsOnly;
    /**
     * This is the same value a boolean field gets by default, so the explicit false changes
     * nothing with either constructor. The positional constructor overwrites it with its argument.
     */
    public boolean driverRangeOverride = false;
    public boolean cardAuthReverse;
    public boolean specialOfferByPass;
    public boolean noCollect;
    public String ratingCouponDiscount;

    /**
     * Leaves every field at its Java default: false, 0, 0.0, or null for the String fields
     * (customerCare, helpSupportKey, paymentGateway, ratingCouponDiscount). Code reading those
     * strings from an instance built this way must handle null.
     */
    public Settings() {
    }

    // unusedFlag is accepted but not stored
    public Settings(boolean alertLogging, boolean appDown, Boolean autoUnabscribe, int collectionTimeExpired, String customerCare, double deliveryFee, double driverFee, int hashPrecision, boolean logStoresFetched, int maxDistance, double maxOrderValue, int maxRange, double minOrderValue, double lowestSupportedVersionAndroid, boolean isSchedualing, boolean isBluringAndroid, int maxDriverOrders, boolean showRouteTracking, String helpSupportKey, double maxCashSpend, boolean showLeaveAtDoor, boolean isDriverVerification, boolean subscribeToHubsAndStores, double surchargeThreshold, double lossAlowance, double gatewayFee, double cardRate, double deliveryFeeDiscount, boolean inclEndHubs, boolean hubNeighborsNeighbors, double onDemandBaseRate, double onDemandPerKm, double onDemandServiceFee, boolean onDemandInclPeakHours, boolean onDemandIsScheduling, double driverRatePerKm, boolean DBonDemand, boolean cardDontSave, boolean cardSaveOn2nd, boolean unusedFlag, boolean orderEditing, int editingOrderTimeLimit, double lowestForcedVersionAndroid, int doorbellAddCounter, String paymentGateway, boolean notAccetingCash, boolean showAddBanner, double lowestForcedVersionAndroidDriver, boolean onDemandIncATeam, boolean foodeezSpecialsOnly, boolean driverRangeOverride, boolean cardAuthReverse,
                    boolean specialOfferByPass, boolean noCollect, String ratingCouponDiscount) {
        // Arguments are bound by position only, and their order differs from both the field order
        // and the assignment order below. Adjacent parameters of the same type, such as
        // deliveryFee and driverFee, can be swapped by a caller with no compile error. Every field
        // is assigned, so none keeps its declared initializer.
        this.alertLogging = alertLogging;
        this.appDown = appDown;
        // The parameter is a boxed Boolean. Passing null throws NullPointerException when it is
        // unboxed into the primitive field.
        this.autoUnabscribe = autoUnabscribe;
        this.collectionTimeExpired = collectionTimeExpired;
        this.customerCare = customerCare;
        this.deliveryFee = deliveryFee;
        this.deliveryFeeDiscount = deliveryFeeDiscount;
        this.driverFee = driverFee;
        this.hashPrecision = hashPrecision;
        this.isSchedualing = isSchedualing;
        this.logStoresFetched = logStoresFetched;
        this.maxDistance = maxDistance;
        this.maxOrderValue = maxOrderValue;
        this.maxRange = maxRange;
        this.minOrderValue = minOrderValue;
        this.lowestSupportedVersionAndroid = lowestSupportedVersionAndroid;
        // The argument for this field comes late in the parameter list, right after
        // editingOrderTimeLimit, not beside lowestSupportedVersionAndroid. Callers must pass it at
        // that position.
        this.lowestForcedVersionAndroid = lowestForcedVersionAndroid;
        this.isBluringAndroid = isBluringAndroid;
        this.maxDriverOrders = maxDriverOrders;
        this.showRouteTracking = showRouteTracking;
        this.helpSupportKey = helpSupportKey;
        this.maxCashSpend = maxCashSpend;
        this.showLeaveAtDoor = showLeaveAtDoor;
        this.isDriverVerification = isDriverVerification;
        this.subscribeToHubsAndStores = subscribeToHubsAndStores;
        this.surchargeThreshold = surchargeThreshold;
        this.lossAlowance = lossAlowance;
        this.gatewayFee = gatewayFee;
        this.cardRate = cardRate;
        this.inclEndHubs = inclEndHubs;
        this.hubNeighborsNeighbors = hubNeighborsNeighbors;
        this.onDemandBaseRate = onDemandBaseRate;
        this.onDemandPerKm = onDemandPerKm;
        this.onDemandServiceFee = onDemandServiceFee;
        this.onDemandInclPeakHours = onDemandInclPeakHours;
        this.onDemandIsScheduling = onDemandIsScheduling;
        this.driverRatePerKm = driverRatePerKm;
        this.DBonDemand = DBonDemand;
        this.cardDontSave = cardDontSave;
        this.cardSaveOn2nd = cardSaveOn2nd;
        this.onDemandIncATeam = onDemandIncATeam;
        this.orderEditing = orderEditing;
        this.editingOrderTimeLimit = editingOrderTimeLimit;
        this.doorbellAddCounter = doorbellAddCounter;
        this.paymentGateway = paymentGateway;
        this.notAccetingCash = notAccetingCash;
        this.showAddBanner = showAddBanner;
        this.lowestForcedVersionAndroidDriver = lowestForcedVersionAndroidDriver;
        this.foodeezSpecialsOnly = foodeezSpecialsOnly;
        this.driverRangeOverride = driverRangeOverride;
        this.cardAuthReverse = cardAuthReverse;
        this.specialOfferByPass = specialOfferByPass;
        this.noCollect = noCollect;
        this.ratingCouponDiscount = ratingCouponDiscount;
    }
}
