/*
 * Describes a titled group of add-ons for a menu item along with its selection rules: required,
 * minimum and maximum picks, and multiple selection. Static helpers copy a group through Gson
 * JSON, build a short label from up to three group headings, and look up whether an add-on is sold
 * out within a group by matching addOnId.
 */
package com.valtavia.e2me.models;

import android.content.Context;
import android.content.Intent;

import com.valtavia.e2me.Options.OptionsActivity;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class AddOnGroup implements Serializable {

    public String heading;
    public String addOnsId;
    public String addOnsLabel;
    public String price_modifier;
    public ArrayList<AddOn> addOns = new ArrayList<>();
    public boolean multipleSelection;
    public boolean required;
    public int minSelection;
    public int modifier_index;
    public boolean validation_failed;
    public int maxSelection;
    public ArrayList<String> excludedItemIds = new ArrayList<>();
    public boolean addQuantity;
    public Constants.AddOnType addOnType;


    public AddOnGroup(){}

    /**
     * addOns and excludedItemIds are kept as the passed lists, so later changes by the caller show
     * up here. validation_failed and addOnType stay at their defaults.
     */
    public AddOnGroup(String heading,String addOnsId,String addOnsLabel, String price_modifier, ArrayList addOns,boolean multipleSelection,boolean required,int minSelection,int modifier_index,int maxSelection,ArrayList excludedItemIds,boolean addQuantity) {
        this.heading = heading;
        this.addOnsId = addOnsId;
        this.addOnsLabel = addOnsLabel;
        this.price_modifier = price_modifier;
        this.addOns = addOns;
        this.multipleSelection = multipleSelection;
        this.required = required;
        this.minSelection = minSelection;
        this.modifier_index = modifier_index;
        this.maxSelection = maxSelection;
        this.excludedItemIds = excludedItemIds;
        this.addQuantity = addQuantity;
    }

    /**
     * Round-trips through JSON so the copy, including every AddOn in addOns, shares no objects
     * with the argument; the Intent only holds the string.
     */
    public static AddOnGroup addOnGroupCopy(AddOnGroup addOnGroup, Context context) {
        Intent intent = new Intent(context, OptionsActivity.class);
        Gson gson = new Gson();
        String json = gson.toJson(addOnGroup);
        intent.putExtra("addOnGroup", json);
        return gson.fromJson(intent.getStringExtra("addOnGroup"), AddOnGroup.class);
    }

    /**
     * Joins the headings of at most the first three groups with ", ". For example, headings
     * Sauces, Sides, Drinks and Extras give "Sauces, Sides, Drinks". An empty list gives "", and a
     * null heading appears as the text "null".
     */
    public static String setAddOnsLabel(ArrayList<AddOnGroup> addOnGroups){
        String label = "";
        if(addOnGroups.size() == 2 ){
            AddOnGroup addOnGroup1 = addOnGroups.get(0);
            AddOnGroup addOnGroup2 = addOnGroups.get(1);
            label = addOnGroup1.heading + ", " + addOnGroup2.heading;
        }else if(addOnGroups.size() == 1){
            label = addOnGroups.get(0).heading;
        }else if(addOnGroups.size() >= 3){
            AddOnGroup addOnGroup1 = addOnGroups.get(0);
            AddOnGroup addOnGroup2 = addOnGroups.get(1);
            AddOnGroup addOnGroup3 = addOnGroups.get(2);
            label = addOnGroup1.heading + ", " + addOnGroup2.heading + ", " + addOnGroup3.heading;

        }
        return label;
    }

    /**
     * Returns the soldOut flag of the first add-on in group with the same addOnId. A null group, a
     * null list or no match gives false. addOn.addOnId must be non-null whenever the group has
     * add-ons.
     */
    public static boolean soldOutAddOnAtId(AddOnGroup group, AddOn addOn){
        if(group != null){
            if(group.addOns != null){
                for(AddOn addOn1 : group.addOns){
                    if(addOn.addOnId.equals(addOn1.addOnId)){
                        //found the addOn
                        return addOn1.soldOut;
                    }
                }
            }

        }
        return false;
    }
}
