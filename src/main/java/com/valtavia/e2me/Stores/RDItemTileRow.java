/*
 * Holds one row of a tile layout: its items or super sections, the row height and one shared tile
 * width.
 */
package com.valtavia.e2me.Stores;

import com.valtavia.e2me.Item.Item;
import com.valtavia.e2me.SuperSection.RDSuperSection;

import java.util.ArrayList;

public class RDItemTileRow {
    public ArrayList<Item> tiles = new ArrayList<>();
    public ArrayList<RDSuperSection> superTiles = new ArrayList<>();
    public float rowHieght;
    public float tileWidth;
}
