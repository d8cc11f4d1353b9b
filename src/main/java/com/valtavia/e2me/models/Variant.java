/*
 * Models one orderable variant of a menu item: name, id, a price stored in hundredths, nested
 * add-on groups, and hidden and sold-out flags. Static helpers do linear searches by id: across an
 * Item's variants, across a variant's add-on groups, and across a group's add-ons. Each returns
 * the first match, or null or false when nothing matches. Sold-out lookups chain variantAtId, then
 * variantAddOnGroupAtId, then variantAddOnAtId with one RDSoldOutItem, and each step needs a null
 * check before the next. variantLabel builds a short display text from a group's add-ons.
 */
package com.valtavia.e2me.models;

import com.valtavia.e2me.BackOffice.RDSoldOutItem;
import com.valtavia.e2me.Item.Item;

import java.io.Serializable;
import java.util.ArrayList;

public class Variant implements Serializable {
    public String variantName;            // Variant name
    public String variantId;              // Variant Id
    public String addOnGroupLabel;        // Add On Group Label
    public double price;                  // Item Variant price
    /**
     * With the no-arg constructor both lists start empty. The other constructor stores whatever
     * list reference it is given, unchecked raw types included, so null is possible there.
     */
    public ArrayList<AddOnGroup> variantAddOns = new ArrayList<>();
    public boolean notVissible;
    public boolean soldOut;
    public ArrayList<String> soldOuts = new ArrayList<>();


    public Variant () {}

    public Variant (String variantName, String variantId, String addOnGroupLabel, double price, ArrayList variantAddOns, boolean notVissible, boolean soldOut, ArrayList soldOuts) {
        this.variantName = variantName;
        this.variantId = variantId;
        this.addOnGroupLabel = addOnGroupLabel;
        this.price = price;
        this.variantAddOns = variantAddOns;
        this.notVissible = notVissible;
        this.soldOut = soldOut;
        this.soldOuts = soldOuts;
    }

    public String getStringPrice () {
        // Dividing the double does not truncate, so 2550 becomes "R25.50". String.format uses the
        // default locale, which may print a comma as the decimal separator.
        return String.format("R%.2f", price / 100);
    }

    /**
     * Joins the detail of at most the first three add-ons with ", ". For add-ons A, B, C and D it
     * returns "A, B, C". An empty group returns "".
     */
    public static String variantLabel(AddOnGroup addOnGroup) {
        String variantLabel = "";
        if (addOnGroup.addOns.size() == 2) {
            AddOn addOn1 = addOnGroup.addOns.get(0);
            AddOn addOn2 = addOnGroup.addOns.get(1);
            variantLabel = addOn1.detail + ", " + addOn2.detail;
        } else if (addOnGroup.addOns.size() == 1) {
            AddOn addOn1 = addOnGroup.addOns.get(0);
            variantLabel = addOn1.detail;
        } else if (addOnGroup.addOns.size() >= 3) {
            AddOn addOn1 = addOnGroup.addOns.get(0);
            AddOn addOn2 = addOnGroup.addOns.get(1);
            AddOn addOn3 = addOnGroup.addOns.get(2);
            variantLabel = addOn1.detail + ", " + addOn2.detail + ", " + addOn3.detail;
        }
        return variantLabel;
    }

    /**
     * Calls equals on each variant's id, so a variant with a null variantId throws
     * NullPointerException. A null id on soldOutItem simply never matches.
     */
    public static Variant variantAtId(Item item, RDSoldOutItem soldOutItem) {

        for (Variant variant : item.variants) {
            if (variant.variantId.equals(soldOutItem .variantId)) {
                return variant;
            }
        }

        return null;
    }

    /**
     * Returns the soldOut flag of the item's variant with the same id as the argument, and
     * false when none matches.
     */
    public static boolean variantsoldOutAtId(Item item, Variant variant) {

        for (Variant itemVariant : item.variants) {
            if (itemVariant.variantId.equals(variant.variantId)) {
                return itemVariant.soldOut;
            }
        }

        return false;
    }

    public static AddOnGroup variantAddOnGroupAtId(Variant variant, RDSoldOutItem soldOutItem) {

        for (AddOnGroup addOnGroup : variant.variantAddOns) {
            // A group with a null addOnsId is not skipped here, and equals on it throws
            // NullPointerException.
            if (addOnGroup.addOnsId.equals(soldOutItem.variantAddOnGroupId)) {
                return addOnGroup;
            }
        }

        return null;
    }

    public static AddOn variantAddOnAtId(AddOnGroup addOnGroup, RDSoldOutItem soldOutItem) {

        for (AddOn addOn : addOnGroup.addOns) {
            if (addOn.addOnId.equals(soldOutItem.variantAddOnId)) {
                return addOn;
            }
        }

        return null;
    }

    /**
     * Matches on a plain id string rather than on a sold-out record. A null variantId argument
     * returns null as long as every variant has an id.
     */
    public static Variant variantInVariants(Item item, String variantId) {

        for (Variant variant : item.variants) {
            if (variant.variantId.equals(variantId)) {
                return variant;
            }
        }

        return null;
    }

    public static AddOnGroup variantGroupInVariant(Variant variant, String addOnsId) {

        for (AddOnGroup addOnGroup : variant.variantAddOns) {
            // Groups without an id are skipped, so they can never match and never throw.
            if (addOnGroup.addOnsId != null) {
                if (addOnGroup.addOnsId.equals(addOnsId)) {
                    return addOnGroup;
                }
            }
        }

        return null;
    }
}
