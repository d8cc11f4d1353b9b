/*
 * Holds one menu item, with its variants, add-on groups and per-store sold-out and visibility
 * lists, plus static helpers that work on items. Prices are kept in hundredths and formatted with
 * an "R" prefix. addSectionAddOns deep-copies an item through Gson and appends copies of a
 * section's add-on groups, tagging every add-on with its group id and origin. The sold-out helpers
 * either add the user's store key to a soldOuts list or set a boolean flag, depending on whether
 * the singleMenuKey string resource is non-empty. updateSinleMenuItem later turns those lists back
 * into flags for one store.
 */
package com.valtavia.e2me.Item;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.valtavia.e2me.BackOffice.RDSoldOutItem;
import com.valtavia.e2me.Options.OptionsActivity;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.Section.Section;
import com.valtavia.e2me.Stores.RDStore;
import com.valtavia.e2me.models.AddOn;
import com.valtavia.e2me.models.AddOnGroup;
import com.valtavia.e2me.models.Constants;
import com.valtavia.e2me.models.RDUser;
import com.valtavia.e2me.models.Variant;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Item implements Serializable {

    public String main_image;
    public String itemName;
    public String stockNumber, key, itemDescription, addOnGroupLabel, sectionName;
    /**
     * Held in hundredths of the displayed unit; every formatter below divides by 100.
     */
    public double price;
    public ArrayList<Variant> variants = new ArrayList<>();
    public int quantity;
    public boolean soldOut;
    public boolean variantsSoldOut;
    public boolean notVissible;
    public float rowHeight;
    public ArrayList<AddOnGroup> itemAddOns = new ArrayList<>();
    public String referenceNumber, superSectionKey, sectionKey;
    public boolean isSmallImage;
    public long imagetime;
    public boolean isLoadSheddingExc;
    public ArrayList<RDSoldOutItem> clones = new ArrayList<>();
    /**
     * Store keys for which this item counts as sold out; updateSinleMenuItem turns membership in
     * this list into the soldOut flag.
     */
    public ArrayList<String> soldOuts = new ArrayList<>();
    /**
     * Store keys for which the item is hidden, read by updateSinleMenuItem.
     */
    public ArrayList<String> branchVissibles = new ArrayList<>();
    /**
     * When showImageTextOveride is true, showImageText and textColorBlack replace the caller's
     * toggles in the two static helpers below.
     */
    public boolean showImageTextOveride, showImageText, textColorBlack;

    /**
     * Leaves every list field as the empty list from its initializer and every other field at its
     * default.
     */
    public Item() {

    }

    /**
     * The given lists are stored as they are, without copying, so the caller and the item share
     * them. The raw ArrayList parameters are accepted unchecked.
     */
    public Item(String itemName, String main_image, String stockNumber, String itemDescription, double price, float rowHeight,
                int quantity, boolean soldOut, boolean variantsSoldOut, boolean isSmallImage, boolean notVissible,
                ArrayList variants, ArrayList addOns, String addOnGroupLabel, String sectionName, long imagetime,
                String key, boolean isLoadSheddingExc, ArrayList soldOuts, ArrayList branchVissibles) {
        this.addOnGroupLabel = addOnGroupLabel;
        this.itemName = itemName;
        this.stockNumber = stockNumber;
        this.itemDescription = itemDescription;
        this.price = price;
        this.variants = variants;
        this.quantity = quantity;
        this.soldOut = soldOut;
        this.variantsSoldOut = variantsSoldOut;
        this.notVissible = notVissible;
        this.rowHeight = rowHeight;
        this.itemAddOns = addOns;
        this.isSmallImage = isSmallImage;
        this.sectionName = sectionName;
        this.imagetime = imagetime;
        this.key = key;
        this.isLoadSheddingExc = isLoadSheddingExc;
        this.soldOuts = soldOuts;
        this.branchVissibles = branchVissibles;

        System.out.println("item.name ... >" + itemName);
        this.main_image = main_image;
    }

    public String getImageUrl() {
        return main_image;
    }

    public String getStringPrice() {
        // For a price of 1250 this gives "R12.50"; the decimal separator follows the default
        // locale.
        return String.format("R%.2f", this.price / 100);
    }


    public String getStringImagePrice() {
        // Rounded to whole units, so a price of 1299 gives "R13".
        return String.format("R%.0f", this.price / 100);
    }

    /**
     * Uses the same format as getStringPrice but takes any amount in hundredths; for example, 550
     * gives "R5.50".
     */
    public String convertToPrice(double price) {
        return String.format("R%.2f", price / 100);
    }

    // Deep copy through a JSON round trip
    public static Item itemCopy(Item item, Context context) {
        // The intent is never started. It only carries the JSON string between serialising and
        // parsing, so the result shares no objects with the input.
        Intent intent = new Intent(context, OptionsActivity.class);
        Gson gson = new Gson();
        intent.putExtra("item", gson.toJson(item));
        return gson.fromJson(intent.getStringExtra("item"), Item.class);
    }

    public Item addSectionAddOns(Section section, Item item, Context context) {

        // Working on a copy leaves the caller's item and its add-on groups untouched.
        Item mItem = Item.itemCopy(item, context);

        // Item-level add-ons are tagged first so they can be told apart from the section add-ons
        // appended below.
        for (AddOnGroup checkItemAddOnGroup : mItem.itemAddOns) {
            for (AddOn addOn : checkItemAddOnGroup.addOns) {
                addOn.groupAddOnId = checkItemAddOnGroup.addOnsId;
                addOn.addOnType = Constants.AddOnType.Item;
            }
        }

        // Tags are written on the section's own add-on objects before each group is copied, so the
        // section passed in is changed as well.
        for (AddOnGroup sectionAddOnGroup : section.addOns) {

            for (AddOn addOn : sectionAddOnGroup.addOns) {
                addOn.addOnType = Constants.AddOnType.Section;
                addOn.groupAddOnId = sectionAddOnGroup.addOnsId;
            }

            // A group is skipped when its excludedItemIds lists this item's key; otherwise a copy
            // is appended after the item's own groups. For a section with groups A and B, where B
            // excludes the item, the result ends with the item's groups and then A.
            if (!sectionAddOnGroup.excludedItemIds.contains(item.key)) {
                mItem.itemAddOns.add(AddOnGroup.addOnGroupCopy(sectionAddOnGroup, context));
            }
        }

        return mItem;
    }

    public static String addVariantLabel(Item item) {

        // Joins the names of at most the first three variants with ", ". For variants Small,
        // Medium, Large and Extra it returns "Small, Medium, Large", and for no variants it
        // returns an empty string.
        String variantsLabel = "";

        if (item.variants.size() == 2) {
            Variant variant1 = item.variants.get(0);
            Variant variant2 = item.variants.get(1);
            String title1 = variant1.variantName;
            String title2 = variant2.variantName;
            variantsLabel = title1 + ", " + title2;
        } else if (item.variants.size() == 1) {
            Variant variant = item.variants.get(0);
            variantsLabel = variant.variantName;
        } else if (item.variants.size() >= 3) {
            Variant variant1 = item.variants.get(0);
            Variant variant2 = item.variants.get(1);
            Variant variant3 = item.variants.get(2);
            String title1 = variant1.variantName;
            String title2 = variant2.variantName;
            String title3 = variant3.variantName;
            variantsLabel = title1 + ", " + title2 + ", " + title3;
        }

        return variantsLabel;
    }

    public static String addOnsLabel(AddOnGroup addOnGroup) {
        // Applies the same rule as addVariantLabel to add-on detail text: up to three entries, and
        // an empty string for an empty group.
        String addOnsLabel = "";

        if (addOnGroup.addOns.size() == 2) {
            AddOn addOn1 = addOnGroup.addOns.get(0);
            AddOn addOn2 = addOnGroup.addOns.get(1);
            String title1 = addOn1.detail;
            String title2 = addOn2.detail;
            addOnsLabel = title1 + ", " + title2;
        } else if (addOnGroup.addOns.size() == 1) {
            AddOn addOn1 = addOnGroup.addOns.get(0);
            addOnsLabel = addOn1.detail;
        } else if (addOnGroup.addOns.size() >= 3) {
            AddOn addOn1 = addOnGroup.addOns.get(0);
            AddOn addOn2 = addOnGroup.addOns.get(1);
            AddOn addOn3 = addOnGroup.addOns.get(2);
            String title1 = addOn1.detail;
            String title2 = addOn2.detail;
            String title3 = addOn3.detail;
            addOnsLabel = title1 + ", " + title2 + ", " + title3;
        }

        return addOnsLabel;
    }

    /**
     * Writes main_image under Stores/<store key> with updateChildren, so the other fields of that
     * store node are left alone. The write is asynchronous and both listeners do nothing, so the
     * method returns before the outcome is known.
     */
    public static void saveMainImageUrl(Context context, RDStore store, String imageUrl) {
        Map<String, Object> postValues = new HashMap<>();
        postValues.put("main_image", imageUrl);

        FirebaseDatabase.getInstance().getReference("Stores").child(store.key)
                .updateChildren(postValues)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                    }
                });
    }

    /**
     * Linear search that returns the first item whose key equals the given key, or null; every
     * item's key must be non-null.
     */
    public static Item itemAtId(String key, ArrayList<Item> items) {

        for (Item item : items) {
            if (item.key.equals(key)) {
                return item;
            }
        }
        return null;
    }

    public static int itemSectionIndex(String key, ArrayList<Item> items) {

        // Returns the position of the first match. With no match it returns items.size(), one past
        // the last index, so callers must check the result before indexing.
        int index = 0;
        for (Item item : items) {
            if (item.key.equals(key)) {
                return index;
            }
            index++;
        }
        return index;
    }

    /**
     * The item's own override wins; otherwise the caller's toggle is used.
     */
    public static boolean showImageText(boolean toggleValue, Item item) {

        if (item.showImageTextOveride) {
            return item.showImageText;
        } else {
            return toggleValue;
        }
    }

    public static boolean showImageTextColor(boolean toggleValue, Item item) {

        if (item.showImageTextOveride) {
            return item.textColorBlack;
        } else {
            return toggleValue;
        }
    }

    public static void updateSoldOutOnVariantAddOns(Item item, RDSoldOutItem soldOutItem, Context context) {
        // Set when a matching variant add-on is marked; only then is the variant itself left
        // unmarked.
        boolean soldOutFound = false;

        // Variants Add-ons
        for (Variant variant : item.variants) {

            // Only the variant named by the sold-out record is handled; each variantId must be
            // non-null.
            if (variant.variantId.equals(soldOutItem.variantId)) {

                // A non-empty singleMenuKey resource selects per-store marking, where the user's
                // store key is added once to soldOuts. When it is empty, the shared soldOut flag
                // is set instead.
                String singleMenuKey = context.getString(R.string.singleMenuKey);

                for (AddOnGroup checkItemAddOnGroup : variant.variantAddOns) {

                    //check variant for add-ons
                    for (AddOn addOn : checkItemAddOnGroup.addOns) {

                        if (addOn.addOnId != null && soldOutItem.variantAddOnId != null) {
                            if (addOn.addOnId.equals(soldOutItem.variantAddOnId)) {
                                if (singleMenuKey != null && singleMenuKey.length() > 0) {
                                    RDUser user = RDFileManager.getInstance().readUser(context);
                                    if (addOn.soldOuts == null) {
                                        addOn.soldOuts = new ArrayList<>();
                                        addOn.soldOuts.add(user.storeKey);
                                    } else {
                                        if (!addOn.soldOuts.contains(user.storeKey)) {
                                            addOn.soldOuts.add(user.storeKey);
                                        }
                                    }
                                } else {
                                    addOn.soldOut = true;
                                }
                                soldOutFound = true;
                                // Leaves only the loop over the current group's add-ons; the
                                // variant's remaining groups are still checked.
                                break;
                            }
                        }

                    }
                }

                // When no add-on of this variant matched, the record refers to the variant itself,
                // which is marked by the same per-store or flag rule.
                if (!soldOutFound) {

                    if (singleMenuKey != null && singleMenuKey.length() > 0) {
                        RDUser user = RDFileManager.getInstance().readUser(context);
                        if (variant.soldOuts == null) {
                            variant.soldOuts = new ArrayList<>();
                            variant.soldOuts.add(user.storeKey);
                        } else {
                            if (!variant.soldOuts.contains(user.storeKey)) {
                                variant.soldOuts.add(user.storeKey);
                            }
                        }
                    } else {
                        variant.soldOut = true;
                    }
                }
            }
        }

    }

    public static void updateSoldOutOnItemAddOns(Item item, RDSoldOutItem soldOutItem, Context context) {

        // Item Add-ons
        for (AddOnGroup checkItemAddOnGroup : item.itemAddOns) {

            for (AddOn addOn : checkItemAddOnGroup.addOns) {

                // Add-ons or records without an id are skipped, so a record carrying only a
                // variant add-on id changes nothing here.
                if (addOn.addOnId != null && soldOutItem.itemAddOnId != null) {
                    if (addOn.addOnId.equals(soldOutItem.itemAddOnId)) {

                        String singleMenuKey = context.getString(R.string.singleMenuKey);

                        if (singleMenuKey != null && singleMenuKey.length() > 0) {
                            RDUser user = RDFileManager.getInstance().readUser(context);
                            if (addOn.soldOuts == null) {
                                addOn.soldOuts = new ArrayList<>();
                                addOn.soldOuts.add(user.storeKey);
                            } else {
                                if (!addOn.soldOuts.contains(user.storeKey)) {
                                    addOn.soldOuts.add(user.storeKey);
                                }
                            }
                        } else {
                            addOn.soldOut = true;
                        }

                        // Stops at the first match within a group, but later groups are still
                        // scanned, so a repeated id in another group is marked too.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Returns the first item-level group whose id equals the record's variantAddOnGroupId, or
     * null; every group's addOnsId must be non-null.
     */
    public static AddOnGroup itemAddOnGroupAtId(Item item, RDSoldOutItem soldOutItem) {

        // Item Add-ons
        for (AddOnGroup checkItemAddOnGroup : item.itemAddOns) {

            if (checkItemAddOnGroup.addOnsId.equals(soldOutItem.variantAddOnGroupId)) {
                return checkItemAddOnGroup;
            }
        }
        return null;
    }

    /**
     * Same first-match lookup, keyed by a plain group id, and null when no group matches.
     */
    public static AddOnGroup itemAtAddOnGroupAtId(Item item, String addOnsId) {
        for (AddOnGroup checkItemAddOnGroup : item.itemAddOns) {

            if (checkItemAddOnGroup.addOnsId.equals(addOnsId)) {
                return checkItemAddOnGroup;
            }
        }
        return null;
    }

    /**
     * addOnId must be non-null here, unlike updateSoldOutOnItemAddOns above, which skips null ids.
     */
    public static AddOn itemAddOnAtId(AddOnGroup itemAddOnGroup, RDSoldOutItem soldOutItem) {

        for (AddOn addOn : itemAddOnGroup.addOns) {
            if (addOn.addOnId.equals(soldOutItem.variantAddOnId)) {
                return addOn;
            }
        }
        return null;
    }

    /**
     * Rewrites the soldOut flags of the item, its variants and all their add-ons from whether
     * storeKey is in each soldOuts list, and returns the same instance it was given. Every
     * soldOuts list reached here, and branchVissibles, must be non-null.
     */
    public static Item updateSinleMenuItem(Item item, String storeKey) {

        // update item ...

        if (item.soldOuts.contains(storeKey)) {
            item.soldOut = true;
        } else {
            item.soldOut = false;
        }

        // An item already hidden stays hidden; a visible one is hidden when branchVissibles holds
        // the store key.
        if (!item.notVissible) {
            if (item.branchVissibles.contains(storeKey)) {
                item.notVissible = true;
            } else {
                item.notVissible = false;
            }
        }

        // Variant add-ons and item add-ons follow the same rule, so flags left from an earlier
        // call for another store are overwritten.
        for (Variant variant : item.variants) {
            if (variant.soldOuts.contains(storeKey)) {
                variant.soldOut = true;
            } else {
                variant.soldOut = false;
            }

            for (AddOnGroup addOnGroup : variant.variantAddOns) {

                for (AddOn addOn : addOnGroup.addOns) {
                    if (addOn.soldOuts.contains(storeKey)) {
                        addOn.soldOut = true;
                    } else {
                        addOn.soldOut = false;
                    }
                }
            }
        }


        // Item AddOn Group

        for (AddOnGroup addOnGroup : item.itemAddOns) {

            for (AddOn addOn : addOnGroup.addOns) {
                if (addOn.soldOuts.contains(storeKey)) {
                    addOn.soldOut = true;
                } else {
                    addOn.soldOut = false;
                }
            }
        }

        return item;
    }

}
