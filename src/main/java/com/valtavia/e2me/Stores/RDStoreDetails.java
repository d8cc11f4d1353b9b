/*
 * Serializable record of a store's contact details, bank, manager, cashier and owner lists, hub
 * and cloned-image count. It includes a reflection-based conversion into a map keyed by field
 * name.
 */
package com.valtavia.e2me.Stores;

import com.valtavia.e2me.models.Bank;
import com.valtavia.e2me.models.RDUser;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RDStoreDetails implements Serializable {
    public String cell;
    public String contact;
    public Bank bank;
    public String email;
    public String name;
    public ArrayList<RDUser> managers = new ArrayList<>();
    public ArrayList<RDUser> cashiers = new ArrayList<>();
    public ArrayList<RDUser> owners = new ArrayList<>();
    public int clonedImages;
    public String hub;

    public RDStoreDetails() {
    }

    /**
     * The raw ArrayList parameters are stored as given, so their elements are not checked to be
     * RDUser.
     */
    public RDStoreDetails(String name, String email, String contact, String cell, Bank bank, ArrayList managers, ArrayList cashiers, ArrayList owners, int clonedImages, String hub) {
        this.name = name;
        this.email = email;
        this.bank = bank;
        this.contact = contact;
        this.cell = cell;
        this.managers = managers;
        this.cashiers = cashiers;
        this.owners = owners;
        this.clonedImages = clonedImages;
        this.hub = hub;
    }

    /**
     * Reads every field declared in this class by reflection and keeps only non-null values under
     * the field's name. A null email, for example, gives no "email" key, while the int
     * clonedImages is always present, boxed.
     */
    public static Map storeDetailsModelToDataBase(RDStoreDetails storeDetails) {
        Field[] fields = storeDetails.getClass().getDeclaredFields();
        Map<String, Object> map = new HashMap<>();
        for (Field field : fields) {
            try {
                if (field.get(storeDetails) != null) {
                    map.put(field.getName(), field.get(storeDetails));
                }
            } catch (IllegalArgumentException | IllegalAccessException e) {
                // unreadable fields are skipped
            }

        }
        return map;
    }
}
