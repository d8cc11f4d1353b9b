/*
 * Plain data for one section row: title, store, section and super-section names and keys, row
 * height, and its items and sold-out items, both lists starting empty.
 */
package com.valtavia.e2me.Item;

import com.valtavia.e2me.BackOffice.RDSoldOutItem;

import java.util.ArrayList;

public class RDSectionRow{
   public String title;
   public String storeKey;
   public String sectionName;
   public String superSectionName;
   public String sectionKey;
   public String superSectionKey;
   public float rowHieght;
    public ArrayList<Item> items = new ArrayList<>();
    public ArrayList<RDSoldOutItem> soldOutItems = new ArrayList<>();
   public RDSectionRow() {

   }

}
