/*
 * Seven weekday flags, Sunday to Saturday, that RDSpecialOffer checks against today's day of the
 * week.
 */
package com.valtavia.e2me.BackOffice.EditMenu.SpecialOffer;

import java.io.Serializable;

public class RDRepeatDays implements Serializable {
    public boolean isSunday;
    public boolean isMonday;
    public boolean isTuesday;
    public boolean isWednesday;
    public boolean isThursday;
    public boolean isFriday;
    public boolean isSaturday;
}
