/*
 * Decides whether a special offer applies at the current moment. isSpecialOfferValid ORs four
 * checks in turn: the weekday flags in RDRepeatDays, a list of scheduled dates matched to today,
 * an inclusive start/end date range, and finally TradingHours.checkIfOpen on the offer's online
 * hours. Each date check reads the system clock itself and formats instants in the JVM default
 * time zone, so the result depends on that zone. The data is a Serializable holder of public
 * fields, and the static helpers take the offer as a parameter rather than using an instance.
 */
package com.valtavia.e2me.BackOffice.EditMenu.SpecialOffer;

import com.valtavia.e2me.BackOffice.TradingHours;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class RDSpecialOffer implements Serializable {
    /*---------------------Properties ------------------------*/
    public long startDate;
    /**
     * startDate and endDate are epoch milliseconds. Only their local calendar day matters, and
     * both ends of the range are inclusive.
     */
    public long endDate;
    /**
     * Epoch-millisecond instants. Each one counts as a whole local day on which the offer is
     * valid.
     */
    public ArrayList<Long> schedualedDates;
    public RDRepeatDays repeatDays;
    public TradingHours offerOnlineHours;
    public boolean isVisible;
    /*---------------------Constractors--------------------------*/
    public RDSpecialOffer()
    {
        // Starting with an empty list means schedualedDates is never null after this constructor.
        this.schedualedDates = new ArrayList<Long>();
    }

    public RDSpecialOffer(long startDate,long endDate,ArrayList<Long>schedualedDates,RDRepeatDays repeatDays, TradingHours offerOnlineHours,boolean isVisible)
    {
        this.schedualedDates = new ArrayList<Long>();
        this.startDate=startDate;
        this.endDate =endDate;
        // Stores the caller's list itself, replacing the empty list created above. Later changes
        // to the caller's list are seen here, and a null argument leaves the field null.
        this.schedualedDates =schedualedDates;
        this.repeatDays = repeatDays;
        this.offerOnlineHours = offerOnlineHours;
        this.isVisible = isVisible;
    }
    /*---------------------Public Methoodes--------------------------*/
    public static  boolean isSpecialOfferValid(RDSpecialOffer offer)
    {
        // The first check that passes returns true. The later checks run only when the earlier
        // ones fail.
        if (isTodayARepeatDay(offer) == true)
            return true ;
        if (checkForSchedualedOfferDays(offer) == true)
            return true ;
        if(isTodayAfterStartDayAndBeforeEndDay(offer) == true)
            return true ;
        // Online hours are optional. Without them, the offer can be valid only through one of the
        // three date checks.
        if (offer.offerOnlineHours!= null) {
            Date now = new Date(System.currentTimeMillis());
            if (TradingHours.checkIfOpen(offer.offerOnlineHours, now))
                return true;
        }
        return false;
    }

    public static boolean isTodayAfterStartDayAndBeforeEndDay(RDSpecialOffer specialOfferdDetails)
    {

        Date currentDate = new Date(System.currentTimeMillis());
        // Year, month and day are each formatted separately in the default time zone and parsed to
        // an int, so today and both bounds are compared as local calendar days.
        SimpleDateFormat curFormaterMonths = new SimpleDateFormat("MM");
        String curDateStringMonths = curFormaterMonths.format(currentDate);
        SimpleDateFormat curFormaterYears = new SimpleDateFormat("yyyy");
        String curDateStringYears = curFormaterYears.format(currentDate);
        SimpleDateFormat curFormaterDays = new SimpleDateFormat("dd");

        int curDays = Integer.parseInt(curFormaterDays.format(currentDate));
        int curMonths = Integer.parseInt(curDateStringMonths);
        int curYears = Integer.parseInt(curDateStringYears);

        // format accepts the long as epoch milliseconds, the same meaning Date gives it.
        String curStartDateStringMonths = curFormaterMonths.format(specialOfferdDetails.startDate);
        String curStartDateStringYears = curFormaterYears.format(specialOfferdDetails.startDate);

        int curStartDays = Integer.parseInt(curFormaterDays.format(specialOfferdDetails.startDate));
        int curStartMonths = Integer.parseInt(curStartDateStringMonths);
        int curStartYears = Integer.parseInt(curStartDateStringYears);

        String curEndDateStringMonths = curFormaterMonths.format(specialOfferdDetails.endDate);
        String curEndDateStringYears = curFormaterYears.format(specialOfferdDetails.endDate);

        int curEndDays = Integer.parseInt(curFormaterDays.format(specialOfferdDetails.endDate));
        int curEndMonths = Integer.parseInt(curEndDateStringMonths);
        int curEndYears = Integer.parseInt(curEndDateStringYears);

        // Compare whole dates as yyyyMMdd numbers
        int curKey = curYears * 10000 + curMonths * 100 + curDays;
        int startKey = curStartYears * 10000 + curStartMonths * 100 + curStartDays;
        int endKey = curEndYears * 10000 + curEndMonths * 100 + curEndDays;
        // month*100+day is at most 1231, which is below 10000, so the key orders like the date
        // itself. For example, month 3 day 7 of year Y gives Y*10000+307, which is greater than
        // any key from year Y-1.
        return (curKey >= startKey) && (curKey <= endKey);
    }
    public static boolean isTodayARepeatDay(RDSpecialOffer specialOfferdDetails)
    {

        if (specialOfferdDetails != null)
        {
            if (specialOfferdDetails.repeatDays != null)
            {
                Date currentDate = new Date(System.currentTimeMillis());
                // The chain below maps 1 to Sunday through 7 to Saturday. Any other value from
                // getDayOfTheWeek falls through to false.
                int day = TradingHours.getDayOfTheWeek(currentDate);
                if ((day == 1) && (specialOfferdDetails.repeatDays.isSunday == true))
                    return true;
                else if ((day == 2) && (specialOfferdDetails.repeatDays.isMonday== true))
                    return true;
                else if ((day == 3) && (specialOfferdDetails.repeatDays.isTuesday == true))
                    return true;
                else if ((day == 4) && (specialOfferdDetails.repeatDays.isWednesday == true))
                    return true;
                else if ((day == 5) && (specialOfferdDetails.repeatDays.isThursday == true))
                    return true;
                else if ((day == 6) && (specialOfferdDetails.repeatDays.isFriday == true))
                    return true;
                else if ((day == 7) && (specialOfferdDetails.repeatDays.isSaturday == true))
                    return true;
                // Reached when the flag for today's weekday is false.
                return false;
            }
            else
                return false;

        }
        else
            return false;
    }
    public static boolean checkForSchedualedOfferDays(RDSpecialOffer specialOfferdDetails)
    {
        if (specialOfferdDetails != null)
        {
            if (specialOfferdDetails.schedualedDates != null)
            {
                // An empty list returns false at once without reading the clock.
                if (specialOfferdDetails.schedualedDates.size() > 0)
                {
                    Date currentDate = new Date(System.currentTimeMillis());
                    SimpleDateFormat curFormaterMonths = new SimpleDateFormat("MM");
                    String curDateStringMonths = curFormaterMonths.format(currentDate);
                    SimpleDateFormat curFormaterYears = new SimpleDateFormat("yyyy");
                    String curDateStringYears = curFormaterYears.format(currentDate);
                    SimpleDateFormat curFormaterDays = new SimpleDateFormat("dd");
                    int curDays = Integer.parseInt(curFormaterDays.format(currentDate));
                    int curMonths = Integer.parseInt(curDateStringMonths);
                    int curYears = Integer.parseInt(curDateStringYears);
                    // Returns on the first entry whose local year, month and day equal today's.
                    // The time of day stored in the entry is ignored.
                    for (long checkDate : specialOfferdDetails.schedualedDates) {

                        String curCheckedDateStringMonths = curFormaterMonths.format(checkDate);
                        String curCheckedDateStringYears = curFormaterYears.format(checkDate);

                        int curCheckedDays = Integer.parseInt(curFormaterDays.format(checkDate));
                        int curCheckedMonths = Integer.parseInt(curCheckedDateStringMonths);
                        int curCheckedYears = Integer.parseInt(curCheckedDateStringYears);

                        if ((curYears == curCheckedYears) && (curMonths == curCheckedMonths) && (curDays == curCheckedDays))
                        {
                            return true;
                        }
                    }
                }
                else
                {
                    return false;
                }

            }
        }

        // Reached for a null offer, a null list, or a non-empty list with no entry on today's
        // date.
        return false;
    }
}
