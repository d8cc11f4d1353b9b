/*
 * One selectable store-type tile with its title and listed stores.
 */
package com.valtavia.e2me.Stores;

import java.util.ArrayList;

public class RDTypeTile
{
    public boolean selected;
    public String title;
    public int tag;
    public ArrayList<RDStore> stores = new ArrayList<>();
    public float tileWidth;
    public long day;
}
