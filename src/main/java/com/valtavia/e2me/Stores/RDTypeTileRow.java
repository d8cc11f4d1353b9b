/*
 * A row of store-type tiles that feeds the scroll bar adapter.
 */
package com.valtavia.e2me.Stores;

import java.util.ArrayList;

public class RDTypeTileRow {
    public float rowHieght;
    public ArrayList<RDTypeTile> tiles = new ArrayList<>();
    public float tileWidth;
}
