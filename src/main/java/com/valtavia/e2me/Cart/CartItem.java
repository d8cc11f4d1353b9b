/*
 * Holds one cart entry's item, section, variant and chosen add-ons, with prices kept as doubles
 * that are divided by 100 and shown with an R prefix. The entry can flatten itself by reflection
 * into a map of field names to values for storage. It can also produce a separate copy through a
 * round trip in Gson JSON.
 */
package com.valtavia.e2me.Cart;

import android.content.Context;
import android.content.Intent;

import com.valtavia.e2me.Options.OptionsActivity;
import com.valtavia.e2me.Order.RDLogger;
import com.valtavia.e2me.models.AddOn;
import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CartItem implements Serializable {

    /**
     * Unit price before division; both price helpers divide it by 100 for display.
     */
    public double itemPrice           = 0;
    public String itemAddOnGroupId;
    public String variantAddOnId;
    public String variantAddOnName;
    public String item_image;
    public String sectionId;
    public String superSectionId;
    /**
     * Quantity of the entry, which multiplies the unit total in both price helpers.
     */
    public int itemQuantity;
    public double itemTotalPrice      = 0;
    public String itemName;
    public String sectionName;
    public String itemKey;
    public boolean isMinMaxDeal       = false;
    public boolean hasVariants = false;
    public boolean collect_only = false;
    public String variantId;
    public ArrayList<AddOn> addOnsArray           = new ArrayList<AddOn>();
    public boolean hasAddOnQuantity = false;

    /**
     * Totals one unit with its add-ons and then multiplies by the entry quantity. An add-on with a
     * quantity above one counts price times quantity, while a quantity of 0 or 1 counts its price
     * once. Example: add-ons of 500 at quantity 2 and 300 at quantity 0, plus itemPrice 2000, give
     * 3300, and itemQuantity 2 turns that into "R66.00". The method reads the argument's fields,
     * not this object's.
     */
    public String getTotalAddOnStringPrice(CartItem cartItem) {
        double price = 0.0;
        for (AddOn addOn : cartItem.addOnsArray) {
            if (addOn.addOnQuantity > 1)
                price += (addOn.price) * (double) addOn.addOnQuantity;
            else
                price += addOn.price;
        }
        price += cartItem.itemPrice;
        return String.format("R%.2f", price * cartItem.itemQuantity / 100);
    }

    public String getStringPrice(int quantity) {
        return String.format("R%.2f", itemPrice * quantity / 100);
    }

    /**
     * Builds a storage map from every declared field by reflection. Null fields and collect_only
     * are skipped. Primitives box to non-null values, so they are always written even when zero or
     * false, except hasVariants, which is written only when true. addOnsArray becomes a list of
     * add-on maps that drops any add-on with neither a detail nor a nonzero price, and it is left
     * out when nothing remains. A field that cannot be read is skipped.
     */
    public static HashMap  cartItemModelToDataBase(CartItem cartItem) {
        Field[] fields = cartItem.getClass().getDeclaredFields();
        HashMap<String, Object> dbData = new HashMap<String, Object>();

        for (Field field : fields) {
            try {
                if (field.get(cartItem) != null && !field.getName().equalsIgnoreCase("collect_only"))
                {
                    if (field.getName().equals("addOnsArray")) {
                        ArrayList<Map> addOnArray = new ArrayList<>();
                        if (field.get(cartItem) != null) {
                            for (AddOn addOn : cartItem.addOnsArray) {
                                // Add-ons with neither a detail nor a price are left out
                                if (addOn.detail != null || addOn.price != 0) {

                                    addOnArray.add(AddOn.addOnModelToDataBase(addOn));
                                }
                            }

                            if (addOnArray.size() > 0) {
                                dbData.put(field.getName(), addOnArray);
                            }
                        }

                    }
                    else if (field.getName().equals("hasVariants")) {
                        if ((boolean)field.get(cartItem) == true) {
                            dbData.put(field.getName(), field.get(cartItem));
                        }
                    } else {
                        dbData.put(field.getName(), field.get(cartItem));
                    }


                } else {
                    System.out.println("ignore: " + field.getName());
                }
            }  catch (IllegalArgumentException e) {
                continue;
            } catch (IllegalAccessException e) {
                continue;
            }
        }

        RDLogger.logObject(dbData);
        return dbData;
    }

    /**
     * Serializes the entry to JSON, puts it in an intent extra and reads it straight back,
     * returning a new CartItem that shares no objects with the original, including its add-on
     * list. The intent is never started.
     */
    public static CartItem cartItemCopy(CartItem cartItem, Context activity) {
        Intent intent = new Intent(activity, OptionsActivity.class);
        Gson gson = new Gson();
        intent.putExtra("cartItem", gson.toJson(cartItem));
        return gson.fromJson(intent.getStringExtra("cartItem"), CartItem.class);



    }

}
