/*
 * Holds the one process-wide cart, with its items, store, fees, tip, coupon, discount, scheduling
 * and order-editing state, as public fields. Its methods always work on getInstance() rather than
 * on this. calculateTotal rebuilds subTotal, deliveryFee, driverTip, discount and total from the
 * items. It relies on getDeliveryFee, which in turn relies on the two net-profit helpers and on a
 * store being set. The setters for tip and coupon re-run calculateTotal, and setStore, setCollect
 * and addressCheck adjust the delivery fee or distance state. editCartPushCartVC loads an existing
 * order into the cart and can open CartActivity to show it.
 */
package com.valtavia.e2me.Cart;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.valtavia.e2me.BackOffice.EditMenu.SpecialOffer.RDSpecialOffer;
import com.valtavia.e2me.ConfigManager;
import com.valtavia.e2me.Order.RDOrder;
import com.valtavia.e2me.Order.Scheduale.RDDeliveryDate;
import com.valtavia.e2me.RDDateFormater;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.Stores.RDStore;
import com.valtavia.e2me.Stores.RDTypeTile;
import com.valtavia.e2me.models.AddOn;
import com.valtavia.e2me.models.Coupon;
import com.valtavia.e2me.models.RDAddress;
import com.valtavia.e2me.models.RDDriver;
import com.valtavia.e2me.models.RDUser;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class RDCart {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static RDCart ourInstance = new RDCart();
    public ArrayList<CartItem> cartItems;
    public int quantity;
    public double total;
    public Coupon coupon;
    public double couponAmount;
    public double subTotal;
    public int percentageDiscount;
    public double driverTip;
    public double driverTipPercentage;
    public double deliveryFee;
    public double storeDeliveryFee;
    public String paymentType;
    public String estimatedTime;
    public RDStore store;
    public RDOrder editingOrder;
    public RDOrder unPaidOrder;
    public double discount;
    public String campaign;
    public long schedualedTime;
    public RDTypeTile selectedDayTile;
    public RDTypeTile selectedTimeTile;
    public ArrayList<RDDeliveryDate> superSectionsDeliveryHours;
    public HashMap<String, ArrayList<RDDeliveryDate>> superSectionDeliveryHoursDic;
    public HashMap<String, RDSpecialOffer> specialOffersDic;
    public boolean userIsEditingOrder;
    public String estimatedTimeStr;
    public long estDeliveryTime;
    public boolean isCollectOnly;
    public boolean isCollect;
    public String onDemandEstTimeStr;
    public long onDemandEstTime;
    public double onDemandDuration;
    public double onDemandDriverFee;
    public double onDemandAmountToCollect;
    public String orderNo;
    public boolean onDemandClientPaysForDelivery;
    public boolean isOnDemandOrder;
    /**
     * These two fields let calculateTotal remove the percentage fee it added on its previous run
     * before it adds a new one.
     */
    private double appliedPercentageFee;
    private double deliveryFeeWithPercentage;


    RDCart() {
        cartItems = new ArrayList<CartItem>();
        superSectionsDeliveryHours = new ArrayList<RDDeliveryDate>();
        superSectionDeliveryHoursDic = new HashMap<String,ArrayList<RDDeliveryDate>>();
        specialOffersDic = new HashMap<String, RDSpecialOffer>();
    }

    public static RDCart getInstance() {
        return ourInstance;
    }

    public void calculateTotal(Context context) {
        RDCart cart = RDCart.getInstance();
        // The earlier percentage fee is taken off only if deliveryFee has not been changed since
        // then. For example, a base of 1500 with a prior fee of 300 was stored as 1800; if it is
        // still 1800, it goes back to 1500, so repeated calls do not stack fees.
        if (cart.deliveryFee == cart.deliveryFeeWithPercentage) {
            cart.deliveryFee -= cart.appliedPercentageFee;
        }
        cart.appliedPercentageFee = 0;
        double total = 0;
        double costsTopUoDeliveryFee = 0;
        for (CartItem item : cart.cartItems) {
            double itemTotal = 0;
            int itemQuantity = item.itemQuantity;
            if (itemQuantity == 0) {
                itemQuantity = 1;
            }
            // Items with variants add only their add-on prices; their base itemPrice is skipped.
            if (!item.hasVariants) {
                itemTotal += item.itemPrice * itemQuantity;
                costsTopUoDeliveryFee += item.itemPrice * itemQuantity;
                System.out.println("cartItemTotal =>>  " + itemTotal);
            }
            for (final AddOn addOn : item.addOnsArray) {
                // An add-on quantity of 0 or 1 counts as one. For example, itemPrice 5000 with
                // quantity 2 plus an add-on at 500 with quantity 3 gives 10000 + 3000 = 13000.
                if (addOn.addOnQuantity > 1) {
                    itemTotal += addOn.price * itemQuantity * addOn.addOnQuantity;
                    costsTopUoDeliveryFee += addOn.price * itemQuantity * addOn.addOnQuantity;
                } else {
                    itemTotal += addOn.price * itemQuantity;
                    costsTopUoDeliveryFee += addOn.price * itemQuantity;
                }
            }
            item.itemTotalPrice = itemTotal;
            total += itemTotal;
        }
        // subTotal must be set before getDeliveryFee runs below, because that method reads it.
        cart.subTotal = total;
        // For collection orders there is no delivery fee and no tip, so the running total stays as
        // the item sum.
        if (!cart.isCollect) {
            double totalWithDelivery;
            if (cart.cartItems.size() == 0) {
                totalWithDelivery = 0;
            } else {
                if (cart.isOnDemandOrder) {
                    totalWithDelivery = costsTopUoDeliveryFee + cart.deliveryFee;
                } else {
                    double deliFee = getDeliveryFee(context);
                    totalWithDelivery = costsTopUoDeliveryFee + deliFee;
                    cart.deliveryFee = deliFee;
                }
            }
            // For an on-demand order, the tip is a percentage of the delivery fee; otherwise it is
            // a percentage of the item total, so 10% of 13000 gives 1300.
            if (cart.isOnDemandOrder) {
                cart.driverTip = cart.deliveryFee * cart.driverTipPercentage / 100;
            } else {
            cart.driverTip = cart.driverTipPercentage * total / 100;
            }
            costsTopUoDeliveryFee = totalWithDelivery + cart.driverTip;
        }
        if (cart.subTotal < 0) {
            cart.subTotal = 0;
        }

        if (cart.store != null) {
        if (cart.store.promotion != null) {
            if (cart.store.promotion.isValid) {
                // A minSpend of 0 means the promotion always applies. A percentage takes priority
                // over a fixed amount, so 10% of 13000 takes off 1300. When no promotion applies,
                // discount keeps its earlier value.
                if (cart.store.promotion.minSpend <= total || cart.store.promotion.minSpend == 0) {
                    if (cart.store.promotion.percentageAmount > 0) {
                        discount = total * cart.store.promotion.percentageAmount / 100;
                        costsTopUoDeliveryFee -= discount;
                        } else {
                        discount = cart.store.promotion.amount;
                        costsTopUoDeliveryFee -= discount;
                        }
                    }
                }
            }
        }


        // couponAmount is added exactly as it is stored.
        cart.total = costsTopUoDeliveryFee + cart.couponAmount;
        if (cart.store != null && cart.store.deliveryPercentageFee > 0 ) {
            double fee = cart.total * cart.store.deliveryPercentageFee / 100;
            int itemsCount = 0;
            for (CartItem item : cart.cartItems) {

                for (final AddOn addOn : item.addOnsArray) {
                    itemsCount += addOn.addOnQuantity ;
                }

               itemsCount += item.itemQuantity;
            }
            // The fee is a percentage of the total plus 100 for each counted unit. Units are the
            // add-on quantities plus the raw item quantities. For example, a total of 20000 at 5%
            // gives 1000; one item with quantity 2 and one add-on with quantity 1 gives 3 units,
            // or 300 more, so the fee is 1300.
            fee += itemsCount * 100;
            cart.deliveryFee += fee;
            cart.total += fee;
            cart.appliedPercentageFee = fee;
            cart.deliveryFeeWithPercentage = cart.deliveryFee;

        }
        if (cart.total < 0) {
            cart.total = 0;
        }
        // A zero total also zeroes the delivery fee, which covers an empty cart.
        if (cart.total == 0) {
            cart.deliveryFee = 0;
        }
    }

    public static double getDeliveryFee(Context context) {
        RDCart cart = RDCart.getInstance();
        double fee = 0;
        double netProfit = 0;
        double netThreshholdProfit = 0;
        double earning = 0;
        earning = cart.storeDeliveryFee;
        double surChargeThreshHold = RDStore.getStoreSurchargeThreshold(cart.store);
        ConfigManager.getInstance();
        double lossalowance = ConfigManager.settings.lossAlowance;
        netProfit = getNetProfit(cart, context);
        netThreshholdProfit = getTheshholdNetProfit(cart, context);

        // A positive net profit is capped at 0, so only a loss raises the fee.
        if (netProfit > 0) {
            netProfit = 0;
        }

        // At or above the surcharge threshold, or below the minimum order, the plain store fee
        // applies. Otherwise the fee is storeDeliveryFee − 2·netProfit + thresholdProfit. For
        // example, 2000, −500 and 300 give 2000 + 500 + 800 = 3300.
        if (cart.subTotal >= surChargeThreshHold || cart.subTotal < RDStore.getMinOrderValue(cart.store)) {
            fee = cart.storeDeliveryFee;
        } else {
        System.out.println("netThreshholdProfit " + netThreshholdProfit + "=  netProfit: " + netProfit);
            fee = earning - netProfit - (netProfit -netThreshholdProfit);
        }
        return fee;

    }

    /**
     * The store must be set. Earning is the percentage service fee on subTotal, plus the flat
     * service fee, plus the store delivery fee. Costs are the driver fee for the store distance,
     * plus the gateway fee when the configured gateway matches that one name.
     */
    public static double getNetProfit(RDCart cart, Context context) {

        ConfigManager.getInstance();
        String paymentGateway  = ConfigManager.settings.paymentGateway;
        double gatewayFee  = ConfigManager.settings.gatewayFee;
        double cardRate  = ConfigManager.settings.cardRate;

        double earning = 0;
        double costs = 0;
        double netProfit = 0;
        earning += cart.subTotal * cart.store.servicePercentageFee / 100 + cart.store.serviceFee;
        earning += RDStore.getStoreDeliveryFee(cart.store);
        costs += RDDriver.getDriverFee(cart.store.distance);

        if (paymentGateway.equals("PeachPayments")) {
           costs += gatewayFee;
        }

        netProfit = earning - costs;
        System.out.println("netProfit " + netProfit + "=  earning: " + earning + "- costs: " + costs);
        return netProfit;
    }

    /**
     * Works like getNetProfit but priced at the surcharge threshold instead of subTotal. The
     * card-rate fee is added to both earning and costs, so it cancels out in the result.
     */
    public static double getTheshholdNetProfit(RDCart cart, Context context) {

        ConfigManager.getInstance();
        String paymentGateway  = ConfigManager.settings.paymentGateway;
        double gatewayFee  = ConfigManager.settings.gatewayFee;
        double cardRate  = ConfigManager.settings.cardRate;
        double earning = 0;
        double costs = 0;
        double netProfit = 0;
        double theshholdAmount = RDStore.getStoreSurchargeThreshold(cart.store);
        earning += theshholdAmount * cart.store.servicePercentageFee / 100 + cart.store.serviceFee;
        double cardRateFee = theshholdAmount * cardRate / 100;
        earning += cardRateFee;
        earning += RDStore.getStoreDeliveryFee(cart.store);
        costs = RDDriver.getDriverFee(cart.store.distance);
        costs += cardRateFee;

        if (paymentGateway.equals("PeachPayments")) {
            costs += gatewayFee;
        }
        netProfit = earning - costs;
        System.out.println("netProfit " + netProfit + "=  earning: " + earning + "- costs: " + costs);
        return netProfit;
    }

    /**
     * Divides by 100 and formats to two decimals after an "R", so 12345 gives "R123.45". The
     * default locale is used, so the decimal separator can vary.
     */
    public static String getStringPrice(double cents) {
        double total = cents / 100;
        return String.format("R%.2f", total);
    }

    public void addTipToCart(double tipPrecentage, Context context) {
        RDCart cart = RDCart.getInstance();
        cart.driverTipPercentage = tipPrecentage;
        calculateTotal(context);
    }

    public void calculateCartQuantity(){
        RDCart cart = RDCart.getInstance();
        int itemCount = 0;

        for (CartItem cartItem:cart.cartItems) {
            // An item with quantity 0 counts as one, matching how calculateTotal prices it.
            if (cartItem.itemQuantity == 0) {
                itemCount += 1;
            } else {
                itemCount += cartItem.itemQuantity;
            }
        }
        cart.quantity = itemCount;
    }

    public String cartItemQuantityString(){
        calculateCartQuantity();
        RDCart cart = RDCart.getInstance();
        String plural = "Item";
        if (cart.quantity == 1 ) {
            plural ="Item";
        } else {
            plural ="Items";
        }
        // No space is put between the number and the word, so the result reads like "3Items".
        return String.valueOf(cart.quantity) + plural;
    }

    public void addCouponAmountToCart(double couponAmount, Context context){
        RDCart cart = RDCart.getInstance();
        cart.couponAmount = couponAmount;
        // A zero amount also drops the coupon object before totals are recalculated.
        if (couponAmount == 0.0) {
            cart.coupon = null;
    }
        calculateTotal( context);
    }
    public void clearCartBaringStore(){
        RDCart cart = RDCart.getInstance();
        RDStore store = cart.store;
        // clearCart sets store to null, so the store is saved first and put back afterwards.
        clearCart();
        cart.store = store;
    }

    /**
     * deliveryFee ends at 0, since it is assigned again further down. isCollect, specialOffersDic,
     * orderNo and the other fields not listed here keep their values.
     */
    public void clearCart(){
        RDCart cart = RDCart.getInstance();
        ConfigManager.getInstance();
        cart.cartItems.clear();
        cart.driverTip = 0;
        cart.driverTipPercentage = 0;
        cart.percentageDiscount = 0;
        cart.discount = 0;
        cart.couponAmount = 0;
        cart.coupon = null;
        cart.deliveryFee =ConfigManager.settings.deliveryFee;
        cart.paymentType = "";
        cart.estimatedTime = "";
        cart.store = null;
        cart.campaign = null;
        cart.schedualedTime =0;
        cart.selectedDayTile = null;
        cart.selectedTimeTile = null;
        cart.superSectionsDeliveryHours.clear();
        cart.superSectionDeliveryHoursDic.clear();
        cart.subTotal = 0;
        cart.total = 0;
        cart.deliveryFee = 0;
        cart.estimatedTimeStr = null;
        cart.estDeliveryTime = 0;
        cart.onDemandEstTimeStr = null;
        cart.onDemandEstTime = 0;
        cart.onDemandDuration = 0;
        cart.onDemandDriverFee = 0;
        cart.isOnDemandOrder = false;
        cart.userIsEditingOrder = false;
        cart.storeDeliveryFee = 0;
        cart.editingOrder = null;
        cart.unPaidOrder = null;
    }

    public static void setStore(RDStore store, Context context) {
        RDCart cart = RDCart.getInstance();

        if (cart != null) {
            if (cart.store != null) {
                // The cart is cleared only when both stores have keys and the keys differ;
                // choosing the same store again keeps the items.
                if (cart.store.key != null && store.key != null) {
                    if (store != null && !cart.store.key.equals(store.key)) {
                        cart.clearCart();
                    }
                }
            }
        }
        cart.store = store;
        ConfigManager.getInstance();
        double settingsDeliveryFee = ConfigManager.settings.deliveryFee;
        double deliveryFeeDiscount = ConfigManager.settings.deliveryFeeDiscount;
        ConfigManager.getInstance();
        settingsDeliveryFee = ConfigManager.settings.deliveryFee;
        RDFileManager fileManager = RDFileManager.getInstance();
        RDAddress address = fileManager.readAddress(context);
        // Distance and the store's delivery fee are filled in only when a saved address exists.
        if (address != null) {
            cart.store = RDStore.addDistanceAndDeliveryFee(cart.store, context, address);
        }
        cart.deliveryFee -= deliveryFeeDiscount;
        // When the store has no fee of its own, the configured fee is used. For example, 2500 with
        // a 500 discount gives 2000; negative results are clamped to 0.
        if (store.deliveryFee == 0) {
            cart.deliveryFee = settingsDeliveryFee - deliveryFeeDiscount;
        }
        if (cart.deliveryFee < 0) {
            cart.deliveryFee = 0;
        }
    }

    public static void setEstDeliveryTime(long deliveryTime) {
        RDCart cart = RDCart.getInstance();
        cart.estimatedTimeStr = RDDateFormater.estimatedDeliveryString(deliveryTime);
        cart.estDeliveryTime = deliveryTime;
    }

    public static void setCollect(boolean isCollect,Context context) {
        RDCart cart = RDCart.getInstance();
        cart.isCollect = isCollect;
        if (isCollect) {
            cart.deliveryFee = 0;
        } else {
            // Only the delivery fee is recomputed here; total is not changed until calculateTotal
            // runs.
            cart.deliveryFee = getDeliveryFee(context);
        }
    }

    public static boolean addressCheck(Context context,RDAddress inputedAddress) {
        boolean deliverCheck = false;

        RDCart cart = RDCart.getInstance();
        RDFileManager fileManager = RDFileManager.getInstance();
        RDUser user = fileManager.readUser(context);
        String readOldAddress = RDAddress.addressToShortString(fileManager.readAddress(context));
        String inputedAddressString = RDAddress.addressToShortString(inputedAddress);

        // A changed address invalidates the saved delivery instructions
        if (!readOldAddress.equals(inputedAddressString)) {
            if (user.address.deliveryInstructions != null) {
                if (user.address.deliveryInstructions.length() > 0) {
                    user.address.deliveryInstructions = "";
                    inputedAddress.deliveryInstructions = "";
                    fileManager.saveUser(user,context);
                }
            }
        }
        ConfigManager.getInstance();
        int maxDistnce = ConfigManager.settings.maxDistance;
        if (cart.store != null) {
            // Delivery is allowed within the global maximum, or within the store's own maximum
            // when that is positive. For example, a global maximum of 10 and a store maximum of 15
            // allow a distance of 12. Without a store the result is false.
            if (cart.store.distance <= maxDistnce || (cart.store.maxDeliveryDistance > 0 &&  cart.store.distance <= cart.store.maxDeliveryDistance)) {
                deliverCheck = true;
            }
        }
        return deliverCheck;
    }



    public static void editCartPushCartVC(RDOrder order , boolean push, Context context,boolean isUnPaid) {
        RDCart cart = RDCart.getInstance();
        cart.clearCart();
        // Each item of the order gets an extra blank AddOn, and the items are the order's own
        // objects, so the order is changed too. The adapter shows an add-on with a null detail as
        // its footer row.
        for (CartItem item:order.itemsArray){
            AddOn addOn = new AddOn();
            item.addOnsArray.add(addOn);
            cart.cartItems.add(item);
        }
        cart.total = order.total;
        cart.subTotal = order.subTotal;
        cart.store = order.store;
        // The order's fees are copied onto its store so that calculateTotal and getDeliveryFee
        // price the order as it was placed.
        cart.store.isOpen = true;
        cart.store.key = order.storeKey;
        cart.deliveryFee = order.deliveryFee;
        cart.storeDeliveryFee = order.deliveryFee;
        cart.store.serviceFee = order.serviceFee;
        cart.store.servicePercentageFee = order.servicePercentageFee;
        cart.store.deliveryFee = order.deliveryFee;
        cart.store.min_order_value = order.store.min_order_value;

        if (isUnPaid) {
            cart.unPaidOrder = order;
        } else {
            cart.editingOrder = order;
        }
        cart.calculateTotal(context);

        if(push){

            Intent intent = new Intent(context, CartActivity.class);
            // NEW_TASK lets this start from a context that is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Gson gson = new Gson();
            String orderJson = gson.toJson(order);

            SharedPreferences sharedPreference = context.getSharedPreferences("userDefaults", Context.MODE_PRIVATE);
            Boolean unpaidOrderAvailable = sharedPreference.getBoolean("UnpaidOrder", false);
            // When the "UnpaidOrder" preference is set, the screen opens on review instead of in
            // editing mode.
            if (unpaidOrderAvailable) {

                intent.putExtra("gotoReview",true);
                intent.putExtra("getPaymentStatus",isUnPaid);

            } else {
                cart.userIsEditingOrder = true;
                intent.putExtra("editingOrder", orderJson);
                intent.putExtra("isEditingOrder", "isEditingOrder");
                intent.putExtra("isEditing", true);
            }
            intent.putExtra("user",gson.toJson(order.user));
            RDFileManager fileManager = RDFileManager.getInstance();
            RDUser currentUser = fileManager.readUser(context);
            // An edited order that belongs to the signed-in user also opens on review.
            if (order.user.userId.equals(currentUser.userId) && order.isEdited) {
                intent.putExtra("gotoReview",true);
            }
            context.startActivity(intent);
        }
    }

    public static void addSpecialOfferToCart(RDSpecialOffer specialOffer,String key) {
        RDCart cart = RDCart.getInstance();
        // Adding an offer under an existing key replaces the offer stored there.
        if (cart.specialOffersDic == null) {
            cart.specialOffersDic = new HashMap<String, RDSpecialOffer>();
        }
        cart.specialOffersDic.put(key, specialOffer);
    }

}
