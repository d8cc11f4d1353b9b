/*
 * Describes one sold-out entry, which addresses an item, a variant or an add-on by section, item
 * and variant ids and names. Static helpers build entries from menu objects and from cart items.
 * They also derive a string key, and convert an entry to and from a map of its id, name and time
 * fields for the Firebase Realtime Database node "SoldOutItems/<storeId>". updateClones copies
 * sold-out flags from an item to the items its clones list points at, then saves the menu and
 * broadcasts "updateMenu". Copies are made by a Gson JSON round trip.
 */
package com.valtavia.e2me.BackOffice;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtavia.e2me.Cart.CartItem;
import com.valtavia.e2me.Item.Item;
import com.valtavia.e2me.Options.OptionsActivity;
import com.valtavia.e2me.Order.RDLogger;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.Section.Section;
import com.valtavia.e2me.SuperSection.RDSuperSection;
import com.valtavia.e2me.models.AddOn;
import com.valtavia.e2me.models.AddOnGroup;
import com.valtavia.e2me.models.Menu;
import com.valtavia.e2me.models.Variant;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

public class RDSoldOutItem implements Serializable {
    /**
     * The ids and names come in groups by level (section, item, variant and super section), each
     * with the add-on group and add-on chosen at that level.
     */
    public String sectionId;
    public String sectionName;
    public String sectionAddOnGroupId;
    public String sectionAddOnGroupName;
    public String sectionAddOnId;
    public String sectionAddOnName;

    public String itemId;
    public String itemName;
    public String itemAddOnGroupId;
    public String itemAddOnGroupName;
    public String itemAddOnId;
    public String itemAddOnName;

    public String variantId;
    public String variantName;
    public String variantAddOnGroupId;
    public String variantAddOnGroupName;
    public String variantAddOnId;
    public String variantAddOnName;
    public String superSectionId;
    public String superSectionName;

    /**
     * Set in milliseconds when an entry is created; soldOutItemToModel reads it back as a Long.
     */
    public long updateTime;

    public boolean isSelected;

    /**
     * These object references, like isSelected, are left out of the database map and are not
     * restored by soldOutItemToModel.
     */
    public Item item;
    public Variant variant;
    public AddOn addOn;

    public String parentCloneId;

    /**
     * updateChildren writes only the map's keys under "SoldOutItems/<storeId>" and leaves sibling
     * children alone. Success and failure are only printed.
     */
    public static void addSoldOutItemsToDB(HashMap map, String storeId) {

        DatabaseReference myRef = FirebaseDatabase.getInstance().getReference("SoldOutItems").child(storeId);

        Task<Void> task = myRef.updateChildren(map);
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // Write was successful!
                System.out.println("updateDBOrder Data saved successfully.");
            }
        })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Write failed
                        System.out.println("uupdateDBOrder not be saved: >>> " + e);
                    }
                });
    }

    /**
     * section and item are dereferenced, so both must be non-null. superSectionName is not copied
     * here; the super section name is folded into sectionName instead.
     */
    public static RDSoldOutItem createSoldOUtItem(Section section, RDSuperSection superSection,
                                                  Item item, AddOnGroup addOnGroup,
                                                  AddOn addOn, Variant variant) {
        RDSoldOutItem soldOutItem = new RDSoldOutItem();
        soldOutItem.updateTime = System.currentTimeMillis();
        if (superSection != null) {
            if (superSection.superSectionId != null) {
                soldOutItem.superSectionId = superSection.superSectionId;
            }
        }

        soldOutItem.itemId = item.key;
        soldOutItem.itemName = item.itemName;

        soldOutItem.sectionId = section.sectionId;

        if (item != null) {
            soldOutItem.item = item;
        }

        if (variant != null) {
            soldOutItem.variant = variant;
        }

        if (addOn != null) {
            soldOutItem.addOn = addOn;
        }

        if (superSection != null) {
            if (superSection.superSectionName != null) {
                // For example, super section "Drinks" and section "Cold" give the sectionName
                // "Drinks\nCold".
                soldOutItem.sectionName = superSection.superSectionName + "\n" + section.sectionName;
            } else {
                soldOutItem.sectionName = section.sectionName;
            }
        } else {
            soldOutItem.sectionName = section.sectionName;
        }

        // The add-on is recorded at variant level only when the variant has a non-empty
        // variantAddOns list. It can also be recorded at item level by the block below.
        if (variant != null) {
            if (variant.variantAddOns != null) {
                if (variant.variantAddOns.size() > 0) {
                    if (addOnGroup != null) {
                        soldOutItem.variantAddOnGroupId = addOnGroup.addOnsId;
                        soldOutItem.variantAddOnGroupName = addOnGroup.heading;
                    }
                    if (addOn != null) {
                        soldOutItem.variantAddOnId = addOn.addOnId;
                        soldOutItem.variantAddOnName = addOn.detail;
                    }
                }
            }
        }

        // Add-ons on the item take precedence: the section-level fields are filled only when the
        // item has no add-on groups and the section has some.
        if (item != null && item.itemAddOns != null && item.itemAddOns.size() > 0) {
            if (addOnGroup != null) {
                soldOutItem.itemAddOnGroupId = addOnGroup.addOnsId;
                soldOutItem.itemAddOnGroupName = addOnGroup.heading;
            }
            if (addOn != null) {
                soldOutItem.itemAddOnId = addOn.addOnId;
                soldOutItem.itemAddOnName = addOn.detail;
            }
        } else if (section.addOns != null && section.addOns.size() > 0) {
            if (addOnGroup != null) {
                soldOutItem.sectionAddOnGroupId = addOnGroup.addOnsId;
                soldOutItem.sectionAddOnGroupName = addOnGroup.heading;
            }
            if (addOn != null) {
                soldOutItem.sectionAddOnId = addOn.addOnId;
                soldOutItem.sectionAddOnName = addOn.detail;
            }
        }

        if (variant != null) {
            soldOutItem.variantId = variant.variantId;
            soldOutItem.variantName = variant.variantName;
        }

        return soldOutItem;
    }

    /**
     * Concatenates the ids with no separator. An item add-on group selects the item add-on branch;
     * otherwise the variant id and its add-on ids are appended. For example, with itemId "I", no
     * item add-on group, variantId "V" and variantAddOnId "A", the key ends in "IVA".
     */
    public static String soldOutItemKey(RDSoldOutItem item) {
        String key = "";

        if (item.superSectionId != null) {
            key += item.superSectionId;
        }

        if (item.sectionId != null) {
            key += item.superSectionId;
        }

        if (item.sectionAddOnGroupId != null) {
            key += item.sectionAddOnGroupId;
        }

        if (item.sectionAddOnId != null) {
            key += item.sectionAddOnId;
        }

        if (item.itemId != null) {
            key += item.itemId;
        }

        if (item.itemAddOnGroupId != null) {
            key += item.itemAddOnGroupId;
            if (item.itemAddOnId != null) {
                key += item.itemAddOnId;
            }
        } else {
            if (item.variantId != null) {
                key += item.variantId;
                if (item.variantAddOnGroupId != null) {
                    key += item.variantAddOnGroupId;
                }
                if (item.variantAddOnId != null) {
                    key += item.variantAddOnId;
                }
            }
        }


        return key;
    }

    /**
     * Uses reflection over the declared fields, and each field name becomes a map key that
     * soldOutItemToModel reads back. Null fields are skipped. updateTime is a primitive and boxes
     * to a non-null Long, so it is always written.
     */
    public static HashMap soldOutItemModelToDataBase(RDSoldOutItem item) {
        Field[] mFields = item.getClass().getDeclaredFields();
        HashMap map = new HashMap();
        for (Field field : mFields) {
            try {
                if (field.get(item) != null && !field.getName().equalsIgnoreCase("isSelected")
                        && !field.getName().equalsIgnoreCase("addOn")
                        && !field.getName().equalsIgnoreCase("variant")
                        && !field.getName().equalsIgnoreCase("item")
                ) {
                    map.put(field.getName(), field.get(item));
                } else {
                    System.out.println("ignore: " + field.getName());
                }
            } catch (IllegalArgumentException | IllegalAccessException e) {
                // unreadable fields are skipped
            }
        }
        RDLogger.logObject(map);
        return map;
    }

    /**
     * Copies each known key that has a non-null value. The values are cast directly, so a
     * non-String id or name, or a non-Long updateTime, throws ClassCastException.
     */
    public static RDSoldOutItem soldOutItemToModel(HashMap<String, Object> map) {
        RDSoldOutItem soldOutItem = new RDSoldOutItem();

        if (map.get("superSectionId") != null) {
            soldOutItem.superSectionId = (String) map.get("superSectionId");
        }

        if (map.get("superSectionName") != null) {
            soldOutItem.superSectionName = (String) map.get("superSectionName");
        }

        if (map.get("sectionId") != null) {
            soldOutItem.sectionId = (String) map.get("sectionId");
        }

        if (map.get("sectionName") != null) {
            soldOutItem.sectionName = (String) map.get("sectionName");
        }

        if (map.get("sectionAddOnGroupId") != null) {
            soldOutItem.sectionAddOnGroupId = (String) map.get("sectionAddOnGroupId");
        }

        if (map.get("sectionAddOnGroupName") != null) {
            soldOutItem.sectionAddOnGroupName = (String) map.get("sectionAddOnGroupName");
        }

        if (map.get("sectionAddOnId") != null) {
            soldOutItem.sectionAddOnId = (String) map.get("sectionAddOnId");
        }

        if (map.get("sectionAddOnName") != null) {
            soldOutItem.sectionAddOnName = (String) map.get("sectionAddOnName");
        }

        if (map.get("itemId") != null) {
            soldOutItem.itemId = (String) map.get("itemId");
        }

        if (map.get("itemName") != null) {
            soldOutItem.itemName = (String) map.get("itemName");
        }

        if (map.get("itemAddOnGroupId") != null) {
            soldOutItem.itemAddOnGroupId = (String) map.get("itemAddOnGroupId");
        }

        if (map.get("itemAddOnGroupName") != null) {
            soldOutItem.itemAddOnGroupName = (String) map.get("itemAddOnGroupName");
        }

        if (map.get("itemAddOnId") != null) {
            soldOutItem.itemAddOnId = (String) map.get("itemAddOnId");
        }

        if (map.get("itemAddOnName") != null) {
            soldOutItem.itemAddOnName = (String) map.get("itemAddOnName");
        }

        if (map.get("variantId") != null) {
            soldOutItem.variantId = (String) map.get("variantId");
        }

        if (map.get("variantName") != null) {
            soldOutItem.variantName = (String) map.get("variantName");
        }

        if (map.get("variantAddOnGroupId") != null) {
            soldOutItem.variantAddOnGroupId = (String) map.get("variantAddOnGroupId");
        }

        if (map.get("variantAddOnGroupName") != null) {
            soldOutItem.variantAddOnGroupName = (String) map.get("variantAddOnGroupName");
        }

        if (map.get("variantAddOnId") != null) {
            soldOutItem.variantAddOnId = (String) map.get("variantAddOnId");
        }

        if (map.get("variantAddOnName") != null) {
            soldOutItem.variantAddOnName = (String) map.get("variantAddOnName");
        }

        if (map.get("parentCloneId") != null) {
            soldOutItem.parentCloneId = (String) map.get("parentCloneId");
        }

        if (map.get("updateTime") != null) {
            soldOutItem.updateTime = (Long) map.get("updateTime");
        }

        return soldOutItem;
    }

    /**
     * Appends one entry for each of these that is sold out: the item, each item add-on, each
     * variant, and each variant add-on. It returns the same list. For example, a sold-out item
     * with one sold-out variant adds two entries. itemAddOns, variants and every variant's
     * variantAddOns are iterated, so none may be null.
     */
    public static ArrayList<RDSoldOutItem> addItem(Item item, RDSuperSection superSection,
                                                   Section section, ArrayList<RDSoldOutItem> soldOutItems) {

        if (item.soldOut) {
            RDSoldOutItem soldOutItem =
                    createSoldOUtItem(section, superSection, item,
                            null, null, null);
            soldOutItem.item = item;
            soldOutItems.add(soldOutItem);
        }

        for (AddOnGroup ad : item.itemAddOns) {
            for (AddOn a : ad.addOns) {
                if (a.soldOut) {
                    RDSoldOutItem soldOutItem =
                            createSoldOUtItem(section, superSection, item,
                                    ad, a, null);
                    soldOutItem.addOn = a;
                    soldOutItems.add(soldOutItem);
                }
            }
        }

        for (Variant v : item.variants) {
            if (v.soldOut) {
                RDSoldOutItem soldOutItem =
                        createSoldOUtItem(section, superSection, item,
                                null, null, v);
                soldOutItem.variant = v;
                soldOutItems.add(soldOutItem);
            }
            for (AddOnGroup ad : v.variantAddOns) {
                for (AddOn a : ad.addOns) {
                    if (a.soldOut) {
                        RDSoldOutItem soldOutItem =
                                createSoldOUtItem(section, superSection, item,
                                        ad, a, v);
                        soldOutItem.addOn = a;
                        soldOutItems.add(soldOutItem);
                    }
                }
            }
        }
        return soldOutItems;
    }

    public static void updateSoldOutOnItemAddOn(Item item, RDSoldOutItem selectedItem) {
        for (AddOnGroup ad : item.itemAddOns) {
            for (AddOn a : ad.addOns) {
                if (a.addOnId.equals(selectedItem.itemAddOnId)) {
                    break;
                }
            }
        }

        AddOn a = selectedItem.addOn;
    }

    public static void updateSoldOutOnVariantAddOns(Item item, RDSoldOutItem selectedItem) {
        AddOn a = null;
        Variant v = null;
        for (Variant variant : item.variants) {
            if (variant.variantId.equals(selectedItem.variantId)) {
                if (variant.variantAddOns.size() == 0) {
                    break;
                }
                if (v != null) {
                    v = selectedItem.variant;
                }
                for (AddOnGroup ad : variant.variantAddOns) {
                    for (AddOn addOn : ad.addOns) {
                        if (addOn.addOnId.equals(selectedItem.variantAddOnId)) {
                            a = addOn;
                            break;
                        }
                    }
                }
                if (a != null) {
                    a = selectedItem.addOn;
                }
            }
        }
    }

    /**
     * Builds only an address (ids, item name and time) that points at a copy of an item elsewhere
     * in the menu. superSectionId must be non-null, and an empty one is not stored.
     */
    public static RDSoldOutItem createSoldOUtItemCloneAddressFromItem(Item item, String superSectionId, String sectionId) {
        RDSoldOutItem cloneItem = new RDSoldOutItem();
        cloneItem.updateTime = System.currentTimeMillis();
        if (superSectionId.length() > 0) {
            cloneItem.superSectionId = superSectionId;
        }

        cloneItem.itemId = item.key;
        cloneItem.itemName = item.itemName;

        cloneItem.sectionId = sectionId;

        return cloneItem;
    }

    /**
     * For each clone address of item, this finds the target item and keeps only its clone entries
     * whose itemId is not item.key, which removes the references back to item. menu.superSections
     * being non-empty decides whether the lookup goes through a super section.
     */
    public static void removeRefFromClones(Item item, Menu menu, String superSectionId, Section menuSection) {
        for (RDSoldOutItem cloneItem : item.clones) {
            Section section;
            if (menu.superSections.size() > 0) {
                RDSuperSection menuSuperSection = RDSuperSection.superSectionAtId(cloneItem.superSectionId, menu.superSections);
                section = Section.sectionAtId(cloneItem.sectionId, menuSuperSection.sections);
            } else {
                section = Section.sectionAtId(cloneItem.sectionId, menu.sections);
            }
            Item itemFromClone = Item.itemAtId(cloneItem.itemId, section.items);
            ArrayList<RDSoldOutItem> tempClones = new ArrayList<>();
            for (RDSoldOutItem cloneInclone : itemFromClone.clones) {
                if (!item.key.equals(cloneInclone.itemId)) {
                    tempClones.add(cloneInclone);
                }
            }

            if (tempClones.size() > 0) {
                itemFromClone.clones = tempClones;
            } else {
                // When no entries remain, the existing list is emptied in place rather than
                // replaced.
                itemFromClone.clones.clear();
            }
        }
    }

    /**
     * For each clone address, this resolves the clone's section, through its super section when
     * superSectionId is set, and then the item. Addresses whose super section, sections list,
     * section or item is missing are skipped. The item's sold-out flag is copied across. Variant
     * and add-on flags are looked up from item by id through the Variant and AddOnGroup helpers.
     */
    public static void updateClones(Item item, Menu menu, String storeId, String superSectionId, Context context) {
        for (RDSoldOutItem cloneItem : item.clones) {
            Section section;
            if (cloneItem.superSectionId != null) {
                RDSuperSection menuSuperSection = RDSuperSection.superSectionAtId(cloneItem.superSectionId, menu.superSections);
                if (menuSuperSection != null) {
                    if (menuSuperSection.sections != null) {
                        section = Section.sectionAtId(cloneItem.sectionId, menuSuperSection.sections);
                    } else {
                        section = null;
                    }
                } else {
                    section = null;
                }
            } else {
                section = Section.sectionAtId(cloneItem.sectionId, menu.sections);
            }
            if (section != null) {
                Item itemFromClone = Item.itemAtId(cloneItem.itemId, section.items);
                if (itemFromClone != null) {
                    itemFromClone.soldOut = item.soldOut;
                    if (itemFromClone.variants.size() > 0) {
                        for (Variant iVariant : itemFromClone.variants) {
                            iVariant.soldOut = Variant.variantsoldOutAtId(item, iVariant);
                            Variant itemVariant = Variant.variantInVariants(item, iVariant.variantId);
                            if (iVariant.variantAddOns != null) {
                                // Variant add-ons are updated only when item has a variant with
                                // the same id.
                                if (iVariant.variantAddOns.size() > 0 && itemVariant != null) {
                                    for (AddOnGroup iAddOnGroup : iVariant.variantAddOns) {
                                        AddOnGroup itemAddOnGroup = Variant.variantGroupInVariant(itemVariant, iAddOnGroup.addOnsId);
                                        if (iAddOnGroup.addOns.size() > 0) {
                                            for (AddOn iAddOn : iAddOnGroup.addOns) {
                                                iAddOn.soldOut = AddOnGroup.soldOutAddOnAtId(itemAddOnGroup, iAddOn);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (itemFromClone.itemAddOns != null) {
                        if (itemFromClone.itemAddOns.size() > 0) {
                            // Iterates the source item's add-on groups and updates the clone's
                            // group with the same id, so a group present only on the clone is not
                            // touched.
                            for (AddOnGroup iAddOnGroup : item.itemAddOns) {
                                AddOnGroup itemAddOnGroup = Item.itemAtAddOnGroupAtId(itemFromClone, iAddOnGroup.addOnsId);
                                for (AddOn iAddOn : itemAddOnGroup.addOns) {
                                    iAddOn.soldOut = AddOnGroup.soldOutAddOnAtId(iAddOnGroup, iAddOn);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Saving happens once, after all clones are updated, so a single write covers every clone,
        // under the single menu key when it is set, as the editors save.
        Menu.saveDBMenu(context, menu, context.getString(R.string.singleMenuKey).length() > 0 ? context.getString(R.string.singleMenuKey) : storeId);
        RDFileManager.getInstance().writeStoreMenu(menu, context);

        // Listeners receive the updated item as JSON, the optional superSectionId, and a
        // "menuSaved" marker.
        Intent intent = new Intent("updateMenu");
        intent.putExtra("item", new Gson().toJson(item));
        if (superSectionId != null) {
            intent.putExtra("superSectionId", superSectionId);
        }

        intent.putExtra("menuSaved", "menuSaved");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * The Intent only carries the JSON string; the Gson round trip is what produces an independent
     * deep copy.
     */
    public static Item itemCopy(Item item, Context context) {
        Intent intent = new Intent(context, OptionsActivity.class);
        Gson gson = new Gson();
        intent.putExtra("item", gson.toJson(item));
        return gson.fromJson(intent.getStringExtra("item"), Item.class);
    }

    public static RDSoldOutItem soldOutItemCopy(RDSoldOutItem item, Context context) {
        Intent intent = new Intent(context, OptionsActivity.class);
        Gson gson = new Gson();
        intent.putExtra("soldOutItem", gson.toJson(item));
        return gson.fromJson(intent.getStringExtra("soldOutItem"), RDSoldOutItem.class);
    }

    /**
     * Cart add-ons are always stored at variant level. Each add-on with an id overwrites
     * variantAddOnId, so the last one wins. The details are joined with a trailing space, for
     * example "Cheese Bacon ".
     */
    public static RDSoldOutItem createSoldOutItemFromCart(CartItem cartItem) {
        RDSoldOutItem item = new RDSoldOutItem();
        item.itemName = cartItem.itemName;
        item.sectionName = cartItem.sectionName;

        item.variantId = cartItem.variantId;

        String addons = "";
        for (AddOn a : cartItem.addOnsArray) {
            if (a.addOnId != null) {
                item.variantAddOnId = a.addOnId;
            }
            if (a.detail != null) {
                addons += a.detail + " ";
            }
        }

        item.variantAddOnName = addons;

        if (cartItem.superSectionId != null) {
            item.superSectionId = cartItem.superSectionId;
        }

        item.sectionId = cartItem.sectionId;
        item.itemId = cartItem.itemKey;
        item.updateTime = System.currentTimeMillis();

        return item;
    }
}
