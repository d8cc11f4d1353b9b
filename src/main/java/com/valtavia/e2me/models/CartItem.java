/*
 * Represents one line of a shopping cart: an item with its unit price, quantity, chosen add-ons
 * and the section it came from, with prices in hundredths of the displayed unit. Display helpers
 * format totals with an "R" prefix, and cartItemCopy deep-copies through Gson JSON.
 * cartItemModelToDataBase turns the item into a map for storage, leaving out collect_only, null
 * fields, a false hasVariants and empty add-ons, and converts each remaining add-on with
 * AddOn.addOnModelToDataBase.
 */
package com.valtavia.e2me.models;

import android.content.Context;
import android.content.Intent;

import com.valtavia.e2me.Options.OptionsActivity;
import com.valtavia.e2me.Order.RDLogger;
import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CartItem implements Serializable {
    public double itemPrice;
    public double itemTotalPrice;
    public String itemKey;
    public String itemName;
    public int itemQuantity;
    public boolean collect_only;
    public boolean hasVariants;
    public ArrayList<AddOn> addOnsArray = new ArrayList<>();
    public String sectionName;
    public String sectionId;
    public String superSectionId;



    public CartItem(){}

    /**
     * Works on the argument, not this. Add-on prices are summed once per unit and added to
     * itemPrice before multiplying by quantity. For example, itemPrice 5000, add-ons 500 and 250,
     * and quantity 2 give (5750 × 2) / 100 = R115.00.
     */
    public String getTotalAddOnStringPrice(CartItem cartItem) {
        double addOnTotalPrice = 0;
        for (AddOn addOn : cartItem.addOnsArray) {
            addOnTotalPrice += addOn.price;
        }
        return String.format("R%.2f", (addOnTotalPrice + cartItem.itemPrice) *cartItem.itemQuantity/ 100);
    }

    /**
     * Unlike AddOn.getStringPrice, this method does not raise a quantity of 0 to 1, so it yields
     * R0.00.
     */
    public String getStringPrice(int quantity) {
        return String.format("R%.2f", itemPrice * quantity / 100);
    }


    public static HashMap cartItemModelToDataBase(CartItem theCartItem) {
        //this function is to prevent saving unwanted data
        CartItem cartItem = theCartItem;
        //get the class
        Class<? extends CartItem> cartItemClass = cartItem.getClass();
        //get fields from class
        Field[] cartItemFields = cartItemClass.getDeclaredFields();
        //create new map to store the Objects
        HashMap<String,Object> cartItemMAP = new HashMap<>();
        for (Field cartItemField : cartItemFields) {
            try {
                if(cartItemField.get(cartItem) != null) {
                    if(cartItemField.getName().equalsIgnoreCase("collect_only")){
                        System.out.println("ignore: " + cartItemField.getName());
                    }else{
                        //if not ignore, check if the field is addOnsArray
                        if(cartItemField.getName().equals("addOnsArray")){
                            // Built fresh for each call. Elements of addOnsArray must be non-null,
                            // since reading theaddOn.detail on a null element throws an exception
                            // that the catch below does not handle.
                            ArrayList<Map> addonsMap = new ArrayList<>();
                            if(cartItemField.get(cartItem) != null) {
                                for (AddOn theaddOn : cartItem.addOnsArray){
                                    if(theaddOn.detail == null && theaddOn.price == 0){
                                        //check if the addOn details are empty and price is 0
                                        //meaning it would be redundant if it is add to the map
                                        //not saving it
                                    }else{
                                        addonsMap.add(AddOn.addOnModelToDataBase(theaddOn));
                                    }
                                }
                                // If every add-on was skipped, the key is left out entirely rather
                                // than stored as an empty list.
                                if(addonsMap.size() > 0){
                                    cartItemMAP.put(cartItemField.getName(), addonsMap);
                                }
                            }
                        } else if(cartItemField.getName().equals("hasVariants")){
                            // The field value comes back as a boxed Boolean, so the cast unboxes
                            // it. False is treated like a missing value and not written.
                            if((boolean)cartItemField.get(cartItem) == true){
                                cartItemMAP.put(cartItemField.getName(), cartItemField.get(cartItem));
                            }else{
                                //not saving if is false
                            }
                        }
                        else {
                            cartItemMAP.put(cartItemField.getName(), cartItemField.get(cartItem));

                        }
                    }
                }else{
                    System.out.println("ignore: " + cartItemField.getName());
                }
            } catch (IllegalArgumentException | IllegalAccessException ex){
            }
        }
        RDLogger.logObject(cartItemMAP);
        return cartItemMAP;
    }

    /**
     * The copy holds its own addOnsArray with new AddOn objects, so editing it leaves the original
     * cart item unchanged.
     */
    public static CartItem cartItemCopy(CartItem cartItem, Context context) {
        Intent intent = new Intent(context, OptionsActivity.class);
        Gson gson = new Gson();
        String json = gson.toJson(cartItem);
        intent.putExtra("cartItem", json);
        return gson.fromJson(intent.getStringExtra("cartItem"), CartItem.class);
    }
}
