/*
 * Holds one selectable option for a menu item. Prices are kept in hundredths of the displayed unit
 * and shown with an "R" prefix and two decimals. addOnCopy makes an independent copy by
 * round-tripping through Gson JSON. addOnModelToDataBase reads the public fields by reflection
 * into a map that leaves out null values and the selected flag.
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

public class AddOn implements Serializable {

    public String detail;
    public double price;
    public boolean soldOut;
    public ArrayList<String> soldOuts = new ArrayList<>();
    public boolean notVissible;
    public boolean selected;
    public String addOnId;
    public String groupAddOnId;
    public int addOnQuantity;
    public Constants.AddOnType addOnType;
    public boolean hideQuntityText;

    public AddOn(){}

    /**
     * soldOut is a boxed Boolean that is unboxed into the primitive field, so passing null throws
     * a NullPointerException. soldOuts is stored as the caller's own list, and groupAddOnId,
     * addOnType and hideQuntityText keep their defaults.
     */
    public AddOn(String detail, double price, Boolean soldOut, boolean notVisible,boolean selected,String addOnId,int addOnQuantity,ArrayList soldOuts) {
        this.detail = detail;
        this.price = price;
        this.soldOut = soldOut;
        this.notVissible = notVisible;
        this.selected = selected;
        this.addOnId = addOnId;
        this.addOnQuantity = addOnQuantity;
        this.soldOuts = soldOuts;
    }

    /**
     * Reads the price of theaddOn, not of this instance, and treats a quantity of 0 as 1 so an
     * unset quantity still shows a unit price. For example, price 2550 with quantity 0 gives
     * R25.50, and with quantity 3 gives R76.50.
     */
    public String getStringPrice(int quantity, AddOn theaddOn) {
        int q = quantity;
        if (q == 0) {
            q++;
        }
        return String.format("R%.2f", theaddOn.price * q / 100);
    }

    public String addQuantityToItem(int quantity) {
        String item = detail;
        if (quantity > 1) {
            if (price == 0) {
                item = quantity + "x " + item;
            } else {
                item = quantity + "x " + item + " @" + String.format("R%.2f", (price / 100));
            }
        }
        return item;
    }

    /**
     * The Intent only carries the JSON string and is never started. The result is a new object
     * tree, so edits to its soldOuts list do not reach the argument.
     */
    public AddOn addOnCopy(AddOn addOn, Context context) {
        Intent intent = new Intent(context, OptionsActivity.class);
        Gson gson = new Gson();
        String json = gson.toJson(addOn);
        intent.putExtra("addOn", json);
        return gson.fromJson(intent.getStringExtra("addOn"), AddOn.class);
    }

    public static Map addOnModelToDataBase(AddOn theaddOn) {
        //this function is to prevent saving unwanted data
        AddOn addOn = theaddOn;
        //get the class
        Class<? extends AddOn> addOnClass = addOn.getClass();
        //get fields from class
        Field[] addOnFields = addOnClass.getDeclaredFields();
        //create new map to store the Objects
        Map<String,Object> addOnMAP = new HashMap<>();
        for (Field addOnField : addOnFields) {
            try {
                // get boxes primitive fields, so they always pass this check, while null strings,
                // lists and the enum are dropped. HashMap order is not defined, so the map's key
                // order should not be relied on.
                if(addOnField.get(addOn) != null) {
                    if(addOnField.getName().equalsIgnoreCase("selected")){
                        System.out.println("ignore: " + addOnField.getName());
                    }else{
                        //save details for addOns that are not null
                        if(addOnField.getName().equals("detail")) {
                            if(addOnField.get(addOn)!= null) {
                                //if it is null it wont be saved
                                addOnMAP.put(addOnField.getName(), addOnField.get(addOn));
                            }
                        } else {
                            addOnMAP.put(addOnField.getName(), addOnField.get(addOn));
                        }

                    }
                }else{
                    System.out.println("ignore: " + addOnField.getName());
                }
            } catch (IllegalArgumentException | IllegalAccessException ex){
            }
        }
        RDLogger.logObject(addOnMAP);
        return addOnMAP;
    }

}
