/*
 * Models a menu section with its items and add-on groups, converts it between Firebase snapshots
 * and maps, and offers lookups over section lists. sectionToModel decides whether a section's
 * special offer shows right now, and SectionsAdapter reads that flag to hide offer-only rows. The
 * label helpers build short comma-separated previews from the first three add-on headings or item
 * names. The finders match by sectionId or addOnId.
 */
package com.valtavia.e2me.Section;

import com.valtavia.e2me.BackOffice.EditMenu.SpecialOffer.RDSpecialOffer;
import com.valtavia.e2me.BackOffice.TradingHours;
import com.valtavia.e2me.Item.Item;
import com.valtavia.e2me.Order.RDLogger;
import com.valtavia.e2me.models.AddOn;
import com.valtavia.e2me.models.AddOnGroup;
import com.google.firebase.database.DataSnapshot;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

public class Section implements Serializable {
    public String sectionName;
    public String sectionId;
    public String itemsLabel;
    public String addOnGroupLabel;
    public ArrayList<Item> items = new ArrayList<>();
    public ArrayList<AddOnGroup> addOns = new ArrayList<>();
    private int mData;
    public boolean isLoadSheddingExc;
    /**
     * When true, the section is shown only while its specialOffer is visible; SectionsAdapter
     * hides the row otherwise.
     */
    public boolean isVissibleOnlyOnOffer;
    public RDSpecialOffer specialOffer;
    public String superSectionId;

    public Section(){

    }
    /**
     * Keeps references to the given lists rather than copies, so later changes to those lists show
     * through.
     */
    public Section(String sectionName, String sectionId, String addOnGroupLabel, String itemsLabel, ArrayList addOns, ArrayList items,boolean isLoadSheddingExc, int data, boolean isVissibleOnlyOnOffer, RDSpecialOffer specialOffer, String superSectionId) {
        this.sectionName = sectionName;
        this.sectionId = sectionId;
        this.addOnGroupLabel = addOnGroupLabel;
        this.itemsLabel = itemsLabel;
        this.addOns = addOns;
        this.items = items;
        mData = data;
        this.isLoadSheddingExc = isLoadSheddingExc;
        this.isVissibleOnlyOnOffer = isVissibleOnlyOnOffer;
        this.specialOffer = specialOffer;
        this.superSectionId = superSectionId;
    }

    /**
     * Each check runs only while the offer is still not visible: first a repeat day, then
     * scheduled days, then the start and end range. If any check says yes and offerOnlineHours is
     * set, the trading-hours check against the current time has the last word and can turn the
     * offer off again.
     */
    public static Section sectionToModel(DataSnapshot sectionsDB) {
        Section section = sectionsDB.getValue(Section.class);
        // Without an offer there is nothing to evaluate.
        if (section.specialOffer == null)
            return section;
        section.specialOffer.isVisible = RDSpecialOffer.isTodayARepeatDay(section.specialOffer);
        if (section.specialOffer != null && section.specialOffer.isVisible == false)
            section.specialOffer.isVisible = RDSpecialOffer.checkForSchedualedOfferDays(section.specialOffer);
        if (section.specialOffer != null && section.specialOffer.isVisible == false)
            section.specialOffer.isVisible = RDSpecialOffer.isTodayAfterStartDayAndBeforeEndDay(section.specialOffer);
        if (section.specialOffer != null && section.specialOffer.isVisible == true && section.specialOffer.offerOnlineHours != null) {
            long millis = System.currentTimeMillis();
            Date date = new Date(millis);
            section.specialOffer.isVisible = TradingHours.checkIfOpen(section.specialOffer.offerOnlineHours, date);
        }
        return section;
    }

    /**
     * Copies each field declared by Section whose value is non-null into a map keyed by field
     * name, leaving out the four fields named below. Primitive fields are boxed and so are never
     * null. A field whose reflective read throws is silently left out.
     */
    public static HashMap sectionModelToDataBase(Section section) {
        Field[] fields = section.getClass().getDeclaredFields();
        HashMap<String, Object> hashMap = new HashMap<>();
        for(Field field :fields) {
            try {
                if (field.get(section) == null || field.getName().equalsIgnoreCase("itemsLabel") || field.getName().equalsIgnoreCase("isVissibleOnlyOnOffer") || field.getName().equalsIgnoreCase("superSectionId") || field.getName().equalsIgnoreCase("addOnGroupLabel") )
                    System.out.println("ignore: "+field.getName());
                else
                    hashMap.put(field.getName(), field.get(section));
            } catch (IllegalArgumentException e) {

            } catch (IllegalAccessException e) {

            }
        }

        RDLogger.logObject(hashMap);


        return hashMap;
    }

    /**
     * Builds the same label as addOnGroupLabel, but only from groups whose excludedItemIds does
     * not contain itemId. Example: groups A, B and C, where B excludes the item, give "A, C".
     */
    public static String itemSectionsAddOnGroupLabel(Section section, String itemId) {

        ArrayList<AddOnGroup> addOnGroups = new ArrayList<>();

        for (AddOnGroup addOnGroup : section.addOns) {

            if (!addOnGroup.excludedItemIds.contains(itemId))
                addOnGroups.add(addOnGroup);
        }

        // If no groups remain, the label is the empty string.
        String addOnGroupLabel = "";
        if (addOnGroups.size() == 2) {
            addOnGroupLabel = addOnGroups.get(0).heading + ", " + addOnGroups.get(1).heading ;
        } else if (addOnGroups.size() == 1) {
            addOnGroupLabel = addOnGroups.get(0).heading;
        } else if (addOnGroups.size() >= 3) {
            addOnGroupLabel = addOnGroups.get(0).heading + ", " + addOnGroups.get(1).heading + ", " + addOnGroups.get(2).heading;
        }
        return addOnGroupLabel;
    }

    /**
     * Joins the headings of the first three add-on groups with ", ". Four groups A, B, C and D
     * give "A, B, C", and no groups give "".
     */
    public static String addOnGroupLabel(Section section) {
        String addOnGroupLabel = "";
        if (section.addOns.size() == 2) {
            addOnGroupLabel = section.addOns.get(0).heading + ", " + section.addOns.get(1).heading;
        } else if (section.addOns.size() == 1) {
            addOnGroupLabel = section.addOns.get(0).heading;
        } else if (section.addOns.size() >= 3) {
            addOnGroupLabel = section.addOns.get(0).heading + ", " + section.addOns.get(1).heading + ", " + section.addOns.get(2).heading;
        }
        return addOnGroupLabel;
    }

    /**
     * Sets itemsLabel on the given section and returns the same object. If any of the first two or
     * three items used is null, the label stays empty rather than partly filled.
     */
    public static Section addItemsLabel(Section section) {
        String itemsLabel = "";
        if (section.items.size() == 2) {
            if (section.items.get(0) != null && section.items.get(1) != null)
                itemsLabel = section.items.get(0).itemName + ", " + section.items.get(1).itemName;
        } else if (section.items.size() == 1) {
            if (section.items.get(0) != null)
                itemsLabel = section.items.get(0).itemName;
        } else if (section.items.size() >= 3) {
            Item item1 = section.items.get(0);
            Item item2 = section.items.get(1);
            Item item3 = section.items.get(2);
            if (item1 != null && item2 != null && item3 != null)
                itemsLabel = item1.itemName + ", " + item2.itemName + ", " + item3.itemName;
        }
        section.itemsLabel = itemsLabel;
        return section;
    }

    /**
     * Returns the first section with a matching sectionId, or null when none match. Every section
     * must have a non-null sectionId, because equals is called on it.
     */
    public static Section sectionAtId(String selectedSectionId, ArrayList<Section> sectionsList) {

        for (Section section : sectionsList) {
            if (section.sectionId.equals(selectedSectionId))
                return section;
        }
        return null;
    }

    /**
     * Returns the index of the first match. With no match, the count ends at the list size, one
     * past the last valid index, so callers must check it before use. Example: three sections and
     * no match give 3.
     */
    public static int sectionAtIndex(String selectedSectionId, ArrayList<Section> sectionsList) {
        int pos = 0;
        for (Section section : sectionsList) {
            if (section.sectionId.equals(selectedSectionId))
                return pos;
            pos++;
        }
        return pos;
    }

    /**
     * Searches every add-on of every group and returns the first with an equal addOnId. Add-ons
     * without an id are skipped, and a null addOnId never matches, so the result is null.
     */
    public static AddOn sectionAddOnAtId(String addOnId, Section section) {

        for (AddOnGroup addOnGroup : section.addOns) {

            for (AddOn addOn : addOnGroup.addOns) {
                if (addOn.addOnId != null && addOnId != null)
                if (addOn.addOnId.equals(addOnId))
                    return addOn;
            }
        }
        return null;
    }

    /**
     * Does the same as sectionAtIndex, including returning the list size when nothing matches.
     */
    public static int positionAtSectionId(String sectionId, ArrayList<Section> sectionsList){
        int pos = 0;
        for (Section section : sectionsList) {
            if (section.sectionId.equals(sectionId))
                return pos;
            pos++;
        }
        return pos;
    }
}
