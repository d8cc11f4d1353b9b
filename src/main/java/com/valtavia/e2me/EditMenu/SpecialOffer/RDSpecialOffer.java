/*
 * Serializable data holder for a special offer: two RDLatLong lists, a visibility flag, start and
 * end as longs, and online hours.
 */
package com.valtavia.e2me.EditMenu.SpecialOffer;

import com.valtavia.e2me.BackOffice.TradingHours;
import com.valtavia.e2me.Map.RDLatLong;

import java.io.Serializable;
import java.util.ArrayList;

public class RDSpecialOffer implements Serializable {

    public ArrayList<RDLatLong> schedualedDates;
    public ArrayList<RDLatLong> repeatDays;
    public boolean isVisible;
    public long startDate;
    public long endDate;
    public TradingHours offerOnlineHours;

    /**
     * Both lists start empty, so callers can add to them at once; offerOnlineHours stays null.
     */
    public RDSpecialOffer() {
        schedualedDates = new ArrayList<>();
        repeatDays = new ArrayList<>();
    }
}
