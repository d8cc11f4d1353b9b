/*
 * A row of section tiles with its height and tile width.
 */
package com.valtavia.e2me.Item;

import java.util.ArrayList;

public class RDSectionTileRow{
    public ArrayList<RDSectionTile> tiles = new ArrayList<>();
    public float rowHieght;
    public float tileWidth;

}
