/*
 * Collects the fixed strings shared across the app: order and payment status labels, payment
 * method names, handover options, alert and error keys, and names for applications, tracking,
 * payment providers and teams. It also holds the AddOnType enum used by AddOn and AddOnGroup. Each
 * value is the exact text, with its spaces and case, so editing a value changes what every user of
 * the constant sees. Renaming only the Java field does not change the text.
 */
package com.valtavia.e2me.models;

public class Constants {

    public static final String StoreApplication = "StoreApplication";
    public static final String AWAITING_FUNDS = "AWAITING FUNDS";

    /**
     * Several labels come in pairs, such as Order Collect and Order Collected, or Payment Refund
     * and Payment Refunded. The two forms are separate strings and never compare equal.
     */
    public static final String Order_Acceptance = "Order Acceptance";
    public static final String Order_Accepted = "Order Accepted";
    public static final String Driver_Accepted = "Driver Accepted";
    public static final String On_Route = "On Route";
    public static final String Order_Delivered = "Order Delivered";
    public static final String Order_Delivery = "Order Delivery";
    public static final String Order_Collect = "Order Collect";
    public static final String Order_Collected = "Order Collected";
    public static final String Order_Cancelled = "Order Cancelled";
    public static final String Order_Placed = "Order Placed";
    public static final String Payment_Reverse = "Payment Reverse";
    public static final String Payment_Reversed = "Payment Reversed";
    public static final String Cash_Payed = "Cash Payed";
    public static final String Payment_Refund = "Payment Refund";
    public static final String Payment_Refunded = "Payment Refunded";
    //************************************************************************************
    public static final String Order_Rejected = "Order Rejected";
    public static final String Order_Declined = "Order Declined";
    //************************************************************************************
    // Payment methods
    public static final String Cash = "Cash";
    /**
     * Cash and Card are distinct from the longer Cash Payment and Card Payment strings, so a
     * comparison against one form will not match the other.
     */
    public static final String Card = "Card";
    public static final String End_Location_Card_Payment = "End Location Card Payment";
    public static final String Card_Payment = "Card Payment";
    public static final String Cash_Payment = "Cash Payment";

    //************************************************************************************
    // Time Constants
    public static final long ONE_MINUTE_IN_MILLIS = 60000;
    /**
     * Holds a plain count with no unit in its type, unlike ONE_MINUTE_IN_MILLIS, which is 60 ×
     * 1000 milliseconds.
     */
    public static final long ratingRemindersDelay = 60;

    //Collection Options
    public static final String Door_Bell = "Doorbell";
    public static final String Meet_At_Door = "Meet At Door";
    public static final String Leave_At_Door = "Leave At Door";
    public static final String Meet_Outside = "Meet Outside";


    //Scheduling Orders
    public static final String Schedule_an_order_between = "Schedule an order between";

    public static final String GetCreditCardPaymentAlert = "GetCreditCardPaymentAlert";
    public static final String WhosPayingAlert = "WhosPayingAlert";

    public static final String Offline = "Offline";
    public static final String PAID = "PAID";

    public static final String ERROR_CODE_PAYMENT_PROVIDER_CONNECTION_MALFORMED_RESPONSE = "ERROR_CODE_PAYMENT_PROVIDER_CONNECTION_MALFORMED_RESPONSE";


    /**
     * From here on, each key's value equals its field name, except rkStoreKey, whose text is
     * storeKey.
     */
    public static final String DriverApplication = "DriverApplication";
    public static final String StoreTracking = "StoreTracking";
    public static final String DriverTracking = "DriverTracking";
    public static final String CashTracking = "CashTracking";
    public static final String PayFast = "PayFast";
    public static final String PeachPayments = "PeachPayments";
    public static final String ATeam = "ATeam";
    public static final String BTeam = "BTeam";
    public static final String CTeam = "CTeam";
    public static final String OnDemandCollectionMap = "OnDemandCollectionMap";
    public static final String OnDemandDeliveryMap = "OnDemandDeliveryMap";
    public static final String OutstandingDeliveries = "OutstandingDeliveries";
    public static final String UserTracking = "UserTracking";
    public static final String OnDemanderApplication = "OnDemanderApplication";
    public static final String rkStoreKey = "storeKey";

    /**
     * Gson writes and reads enum values by their names, so JSON produced before renaming Item,
     * Section or Variant would no longer map back to a constant.
     */
    public enum AddOnType {
        Item,
        Section,
        Variant;
    }

    /**
     * These three strings repeat the enum's value names after an AddOnGroup prefix. Nothing here
     * links them, so adding an AddOnType value does not add a matching string.
     */
    public static final String AddOnGroupVariant = "AddOnGroupVariant";
    public static final String AddOnGroupItem = "AddOnGroupItem";
    public static final String AddOnGroupSection = "AddOnGroupSection";

}
