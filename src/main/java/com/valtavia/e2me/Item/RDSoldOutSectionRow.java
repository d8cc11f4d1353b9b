/*
 * Groups the sold-out items listed under one section name.
 */
package com.valtavia.e2me.Item;

import com.valtavia.e2me.BackOffice.RDSoldOutItem;

import java.util.ArrayList;

public class RDSoldOutSectionRow {
    public String sectionName;
    public ArrayList<RDSoldOutItem> itemRows = new ArrayList<>();

}
