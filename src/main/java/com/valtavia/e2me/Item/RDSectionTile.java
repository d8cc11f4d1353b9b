/*
 * One tile in a section scroll bar; the scroll bar adapter in this package reads and writes the
 * package-private selected flag.
 */
package com.valtavia.e2me.Item;

import com.valtavia.e2me.Section.Section;
import com.valtavia.e2me.Stores.RDItemTileRow;

import java.util.ArrayList;

public class RDSectionTile{
   public String title;
   public int index;
   public float tileWidth;
   boolean selected;
   public Section section;
    public ArrayList<RDItemTileRow> items = new ArrayList<>();
}
