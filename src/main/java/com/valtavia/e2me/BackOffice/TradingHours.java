/*
 * Decides whether a store is open now and, when it is not, builds the next-opening text and hourly
 * delivery slots. Its inputs are a weekly DayHours table with an optional second Friday session, a
 * list of closed-day timestamps and optional load-shedding hours. The store path checks closed
 * days first, then the weekday's hours, and asks for next-opening text only for a closed store,
 * writing the results onto the RDStore. Most checks come twice: an android.icu Calendar form for
 * API 24 and up, and a SimpleDateFormat form below, picked at run time. Delivery scheduling reads
 * and updates the shared RDCart singleton.
 */
package com.valtavia.e2me.BackOffice;

import android.icu.util.Calendar;
import android.os.Build;

import com.valtavia.e2me.Cart.RDCart;
import com.valtavia.e2me.Order.Scheduale.RDDeliveryDate;
import com.valtavia.e2me.Order.Scheduale.RDDeliveryTime;
import com.valtavia.e2me.RDDateFormater;
import com.valtavia.e2me.Stores.RDStore;
import com.valtavia.e2me.models.Constants;
import com.valtavia.e2me.models.DayHours;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TradingHours implements Serializable {

    /**
     * Each weekday's DayHours gives openingHour and closingHour as epoch-millisecond instants, of
     * which only the time of day in the default time zone is compared, plus an isOffline flag that
     * closes the whole day. The methods here read these fields without null checks, so any weekday
     * a call reaches must be set.
     */
    public DayHours mondayHours;
    public DayHours tuesdayHours;
    public DayHours wednesdayHours;
    public DayHours thursdayHours;
    public DayHours fridayHours;
    /**
     * Optional second Friday session. Only Friday branches read it, each after a null check, and
     * several also require a positive closingHour before they use it.
     */
    public DayHours fridayHours2;
    public DayHours saturdayHours;
    public DayHours sundayHours;
    public String tradingHoursLabelTxt;
    /**
     * Epoch-millisecond stamps of whole days without trading; an instant counts as closed when it
     * falls on the same calendar day in the default time zone, whatever the stamp's time of day.
     * Elements are read through Number, so Long and other boxed numbers both work.
     */
    public ArrayList<Long> daysClosed = new ArrayList<>();
    public boolean tradingHoursDeActive;

    /**
     * Read only by the store-update methods, and only for stores with load-shedding exceptions;
     * its closingHour is shown as the time the store is available again.
     */
    public DayHours loadSheddingHours;
    public String loadSheddingLabelTxt;

    /**
     * Leaves every DayHours null and daysClosed empty, so the weekday fields must be filled before
     * any open-hours check reads them.
     */
    public TradingHours(){}

    /**
     * Stores every argument as given. The daysClosed list is kept by reference, so later changes
     * the caller makes to it show up here, and a null list replaces the empty default. The
     * fardayHours2 argument becomes fridayHours2.
     */
    public TradingHours(DayHours mondayHours, DayHours tuesdayHours, DayHours wednesdayHours, DayHours thursdayHours, DayHours fridayHours, DayHours fardayHours2, DayHours saturdayHours, DayHours sundayHours,String tradingHoursLabelTxt, ArrayList daysClosed, boolean tradingHoursDeActive, DayHours loadSheddingHours, String loadSheddingLabelTxt) {
        this.mondayHours = mondayHours;
        this.tuesdayHours = tuesdayHours;
        this.wednesdayHours = wednesdayHours;
        this.thursdayHours = thursdayHours;
        this.fridayHours = fridayHours;
        this.fridayHours2 = fardayHours2;
        this.saturdayHours = saturdayHours;
        this.sundayHours = sundayHours;
        this.tradingHoursLabelTxt = tradingHoursLabelTxt;
        this.loadSheddingHours = loadSheddingHours;
        this.loadSheddingLabelTxt = loadSheddingLabelTxt;
        System.out.println("daysClosed " + daysClosed);
        this.tradingHoursDeActive = tradingHoursDeActive;
        this.daysClosed = daysClosed;
    }

    /**
     * Turns each closed-day stamp into a Date, keeping order; an empty list gives an empty list.
     * It reads only its argument, not this object's field, and the store-update methods use it
     * only for printing.
     */
    public ArrayList getDaysClosed(ArrayList<Long> aDaysClosed)
    {
        ArrayList dayList = new ArrayList();
        for (Long time: aDaysClosed)
        {
            Date date = new Date(time);
            dayList.add(date);
        }

        return dayList;
    }

    /**
     * Returns true, meaning open, unless some closed entry shares the date's day of month, month
     * and year in the default time zone and locale. Every entry is checked with no early exit, so
     * duplicates change nothing, and an empty list gives true. Example: a closed entry stamped at
     * midnight and a date at 14:00 the same day format to equal "dd", "MMM" and "yyyy" text, so
     * the result is false.
     */
    public static Boolean checkForClosedLegacey(ArrayList daysClosed, long date)
    {
        Date nowDate = new Date(date);
        boolean storeOpen = true;
        for (Object closedDay : daysClosed)
        {
            // Casting through Number accepts Long as well as other boxed numbers; a null element
            // throws when it is unboxed.
            long time = ((Number) closedDay).longValue();
            Date closedDayTime = new Date(time);

            // The month is compared as its abbreviated name in the default locale. Both sides use
            // the same formatter, so the names always match for the same month, and
            // equalsIgnoreCase only relaxes case.
            SimpleDateFormat sdf = new SimpleDateFormat("MMM");
            SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");
            SimpleDateFormat sdfDate = new SimpleDateFormat("dd");

            String nowMonth = sdf.format(nowDate);
            // Year and day are compared as ints; "dd" is zero-padded, but "05" and "5" parse to
            // the same number, so padding has no effect.
            int nowYear =  Integer.parseInt(sdfYear.format(nowDate));
            int nowdate=  Integer.parseInt(sdfDate.format(nowDate));
            String closedMonth = sdf.format(closedDayTime);
            int closedYear = Integer.parseInt(sdfYear.format(closedDayTime));
            int closedDate = Integer.parseInt(sdfDate.format(closedDayTime));
            if (nowdate == closedDate && nowMonth.equalsIgnoreCase(closedMonth) && nowYear == closedYear)
            {
                storeOpen = false; // it means the store day was on the day list
            }
        }
        return storeOpen;
    }

    /**
     * Sets aStore.isOpen and, for a closed store, the whenOpen text, using the SimpleDateFormat
     * checks whatever the API level. Open means not on a closed day and inside today's window. The
     * clock is read once, so the closed-day and hours checks see the same instant; whenStoreOpen
     * reads the clock again on its own.
     */
    public static void updateStoreTimesLegacey(RDStore aStore)
    {

        System.out.println("Store name >>>>> " + aStore.name + " " +aStore.distance + " ");

        long date = System.currentTimeMillis();

        Date nowDate = new Date(date);

        System.out.println("distance " + aStore.name + " " + aStore.distance + " ");
        // Without trading hours, isOpen keeps the store's earlier value at this point; the next
        // block forces it false if it was true.
        if (aStore.tradingHours != null)
        {
            System.out.println("tradingHours " + aStore.tradingHours.getDaysClosed(aStore.tradingHours.daysClosed));
            aStore.isOpen = checkForClosedLegacey(aStore.tradingHours.daysClosed,date);
        }

        // Hours are tested only when the day is not closed; a store with no trading hours ends up
        // closed here.
        if (aStore.isOpen)
        {

            if (aStore.tradingHours != null)
            {
                aStore.isOpen = checkIfOpenLegacey(aStore.tradingHours, nowDate);
            }
            else
            {
                aStore.isOpen = false;
            }

        }
        // whenStoreOpen picks its own Calendar or SimpleDateFormat variant by API level, unlike
        // the checks above. It returns "Offline" for null trading hours, and a null or empty
        // answer is also turned into "Offline".
        if (!aStore.isOpen) {

            aStore.whenOpen = TradingHours.whenStoreOpen(aStore.tradingHours);
            if (aStore.whenOpen == null || aStore.whenOpen.equals(""))
            {
                aStore.whenOpen = "Offline";
            }

        }
        else {

            // Reaching this branch implies tradingHours is non-null, because a missing table
            // forces isOpen false above. During load-shedding isOpen stays true; only
            // isLoadShedding, whenOpen and isLoadSheddingTxt report it. Without exceptions, or
            // when load-shedding is not active, those fields keep whatever values they had before.
            if (aStore.hasLoadSheddingExeptions && aStore.tradingHours.loadSheddingHours != null) {

                aStore.isLoadShedding = DayHours.isLoadSheddingActive(aStore.tradingHours.loadSheddingHours);
                if (aStore.isLoadShedding) {
                    aStore.whenOpen = "Offline due to Load-shedding\nAvailable after " + RDDateFormater.getTimeStringFromLong(aStore.tradingHours.loadSheddingHours.closingHour) + " today";
                    aStore.isLoadSheddingTxt = DayHours.getWhenLoadSheddingAvailableTime(aStore.tradingHours.loadSheddingHours);
                }
            }
        }
    }

    /**
     * Updates each store in place with the legacy checks and returns the same list object, not a
     * copy; an empty list comes back unchanged.
     */
    public static List checkForClosedDaysLegacey(List<RDStore> stores)
    {

        for (RDStore store : stores)
        {
            updateStoreTimesLegacey(store);
        }
        return stores;
    }

    /**
     * Calendar twin of checkForClosedLegacey with the same meaning: true unless the date shares
     * day of month, month and year with a closed entry in the default time zone. Day of week
     * always agrees when those three do, so comparing it adds no rule. Below API 24 the loop is
     * skipped and the result is true; every caller here reaches this method only on API 24 and
     * above.
     */
    public static Boolean checkForClosed(ArrayList daysClosed, long date)
    {
        boolean storeOpen = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            for (Object closedDay : daysClosed) {

                long date2 = ((Number) closedDay).longValue();

                // A fresh Calendar for each side and each entry keeps the two instants
                // independent; both use the default time zone and locale.
                Calendar calNow = Calendar.getInstance();
                calNow.setTimeInMillis(date);

                Calendar calClosedDate = Calendar.getInstance();
                calClosedDate.setTimeInMillis(date2);

                // Calendar.MONTH is zero-based, but both sides use it the same way, so equality is
                // unaffected.
                int month = calNow.get(Calendar.MONTH);
                int year = calNow.get(Calendar.YEAR);
                int dayOfMonth = calNow.get(Calendar.DAY_OF_MONTH);
                int dayOfWeek = calNow.get(Calendar.DAY_OF_WEEK);

                int month2 = calClosedDate.get(Calendar.MONTH);
                int year2 = calClosedDate.get(Calendar.YEAR);
                int dayOfMonth2 = calClosedDate.get(Calendar.DAY_OF_MONTH);
                int dayOfWeek2 = calClosedDate.get(Calendar.DAY_OF_WEEK);
                System.out.println("now DATE " + dayOfMonth + "  " + dayOfMonth2 + " DAY_OF_WEEK  " + dayOfWeek + "  " + dayOfWeek2+ " MONTH  " + month + "  " + month2 + " YEAR  " + year + "  " + year2);

                if (dayOfMonth == dayOfMonth2 && dayOfWeek == dayOfWeek2 && month == month2 && year == year2)
                {
                    storeOpen = false; // it means the store day was on the day list

                }
            }
        }
        return storeOpen;
    }

    /**
     * Same loop as checkForClosedDaysLegacey, but through updateStoreTimes, so each store also
     * gets prepTime and the API-specific checks. The list is updated in place and returned as is.
     */
    public static List checkForClosedDays(List<RDStore> stores)
    {

        for (RDStore store : stores)
        {
            updateStoreTimes(store);
        }
        return stores;
    }

    /**
     * Refreshes aStore.isOpen, prepTime, whenOpen and the load-shedding fields for the current
     * time, choosing the closed-day check by API level. As in the legacy form, hours are tested
     * only when the day is not closed, and a store without trading hours ends up closed.
     */
    public static void updateStoreTimes(RDStore aStore)
    {
        System.out.println("Store name >>>>> " + aStore.name + " " +aStore.distance + " ");

        if (aStore.tradingHours != null)
        {
            System.out.println("tradingHours " + aStore.tradingHours.getDaysClosed(aStore.tradingHours.daysClosed));
            // checkForClosed skips its loop below API 24, so the legacy string-based check is used
            // there instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {

                aStore.isOpen = checkForClosedLegacey(aStore.tradingHours.daysClosed,System.currentTimeMillis());

            } else {

                aStore.isOpen = checkForClosed(aStore.tradingHours.daysClosed,System.currentTimeMillis());

            }
        }

        // date feeds both checkIfOpen and the prep-time lookup. On API 24 and above, checkIfOpen
        // reads the clock itself instead of using nowDate.
        long date = System.currentTimeMillis();

        Date nowDate = new Date(date);

        if (aStore.isOpen)
        {

            if (aStore.tradingHours != null)
            {
                aStore.isOpen = checkIfOpen(aStore.tradingHours, nowDate);
            }
            else
            {
                aStore.isOpen = false;
            }

        }

        // prepTime is refreshed for every store, open or closed, from RDPeakOnlineHours at the
        // same instant.
        aStore.prepTime = RDPeakOnlineHours.getPrepTime(aStore,date);

        if (!aStore.isOpen) {

            // A missing table gives "Offline" directly; otherwise whenStoreOpen builds the text.
            if (aStore.tradingHours == null)
            {
                aStore.whenOpen = "Offline";
            }

            if (aStore.tradingHours != null)
            {
                aStore.whenOpen = TradingHours.whenStoreOpen(aStore.tradingHours);
            }
            // With this fallback, whenOpen is never null or empty for a closed store.
            if (aStore.whenOpen == null || aStore.whenOpen.equals(""))
            {
                aStore.whenOpen = "Offline";
            }


        }
        else {

            // Only reached with non-null trading hours, since a missing table forces isOpen false
            // above. The load-shedding message replaces whenOpen while isOpen stays true.
            if (aStore.hasLoadSheddingExeptions && aStore.tradingHours.loadSheddingHours != null) {

                aStore.isLoadShedding = DayHours.isLoadSheddingActive(aStore.tradingHours.loadSheddingHours);
                if (aStore.isLoadShedding) {
                    aStore.whenOpen = "Offline due to Load-shedding\nAvailable after " + RDDateFormater.getTimeStringFromLong(aStore.tradingHours.loadSheddingHours.closingHour) + " today";
                    aStore.isLoadSheddingTxt = DayHours.getWhenLoadSheddingAvailableTime(aStore.tradingHours.loadSheddingHours);
                }
            }
        }
    }

    /**
     * Reports whether nowTime lies in its weekday's trading window, reading weekday, hour and
     * minute as text from SimpleDateFormat in the default time zone. An offline weekday returns
     * false at once. On Friday a second window from fridayHours2 is tried before the main one, and
     * a true from either wins. A window whose closing hour is earlier than its opening hour never
     * matches any of the four cases.
     */
    public static boolean checkIfOpenLegacey (TradingHours aTradingHours, Date nowTime)
    {
        // English day names keep the string matching independent of the device language; hour and
        // minute use the default time zone.
        SimpleDateFormat sdfDay = new SimpleDateFormat("EEEE", Locale.ENGLISH);
        String dayOfWeek =  sdfDay.format(nowTime);
        SimpleDateFormat sdfHour = new SimpleDateFormat("HH");
        String hour =  sdfHour.format(nowTime);
        SimpleDateFormat sdfMinute = new SimpleDateFormat("mm");
        String minute =  sdfMinute.format(nowTime);

        long openingHour = 0;
        long closingHour = 0;
        long openingHour2 = 0;
        long closingHour2 = 0;

        // Compares against English day names from the "EEEE" pattern in the English locale. If
        // none matches, every hour stays 0 and the all-day rule below returns true.
        if (dayOfWeek.equalsIgnoreCase("Sunday"))
        {
            // An offline day returns before its hours are read, so its stored times do not matter.
            if (aTradingHours.sundayHours.isOffline)
            {
                return false;
            }
            openingHour = aTradingHours.sundayHours.openingHour;
            closingHour = aTradingHours.sundayHours.closingHour;
        }
        else if (dayOfWeek.equalsIgnoreCase("Monday"))
        {
            if (aTradingHours.mondayHours.isOffline)
            {
                return false;
            }
            openingHour = aTradingHours.mondayHours.openingHour;
            closingHour = aTradingHours.mondayHours.closingHour;
        }
        else if (dayOfWeek.equalsIgnoreCase("Tuesday"))
        {
            if (aTradingHours.tuesdayHours.isOffline)
            {
                return false;
            }
            openingHour = aTradingHours.tuesdayHours.openingHour;
            closingHour = aTradingHours.tuesdayHours.closingHour;
        }
        else if (dayOfWeek.equalsIgnoreCase("Wednesday"))
        {
            if (aTradingHours.wednesdayHours.isOffline)
            {
                return false;
            }
            openingHour = aTradingHours.wednesdayHours.openingHour;
            closingHour = aTradingHours.wednesdayHours.closingHour;
        }
        else if (dayOfWeek.equalsIgnoreCase("Thursday"))
        {
            if (aTradingHours.thursdayHours.isOffline)
            {
                return false;
            }
            openingHour = aTradingHours.thursdayHours.openingHour;
            closingHour = aTradingHours.thursdayHours.closingHour;
        }
        else if (dayOfWeek.equalsIgnoreCase("Friday"))
        {
            if (aTradingHours.fridayHours.isOffline)
            {
                return false;
            }
            openingHour = aTradingHours.fridayHours.openingHour;
            closingHour = aTradingHours.fridayHours.closingHour;

            // Only Friday fills the second window; on other days both values stay zero, which
            // skips that test below.
            if (aTradingHours.fridayHours2 != null)
            {
                openingHour2 = aTradingHours.fridayHours2.openingHour;
                closingHour2 = aTradingHours.fridayHours2.closingHour;
            }

        }
        else if (dayOfWeek.equalsIgnoreCase("Saturday"))
        {
            if (aTradingHours.saturdayHours.isOffline)
            {
                return false;
            }
            openingHour = aTradingHours.saturdayHours.openingHour;
            closingHour = aTradingHours.saturdayHours.closingHour;
        }



        // Only the exact pair of zero and zero counts as an all-day window; a single zero value is
        // still formatted and compared as a time of day.
        if (openingHour == 0 && closingHour == 0)
        {
            return true;
        }


        // Each stored instant is reduced to its "HH" and "mm" text in the default time zone, so
        // its date part is ignored. A zero second-window value still formats, but it is used only
        // when both second values are positive.
        Long openingLong = Long.valueOf(openingHour);
        Date openingDate = new Date(openingLong);
        String openingHourtxt =  sdfHour.format(openingDate);
        String openingMinutetxt =  sdfMinute.format(openingDate);

        Long closingLong = Long.valueOf(closingHour);
        Date closingDate= new Date(closingLong);
        String closingHourtxt =  sdfHour.format(closingDate);
        String closingMinutetxt =  sdfMinute.format(closingDate);

        Long opening2Long = Long.valueOf(openingHour2);
        Date opening2Date = new Date(opening2Long);
        String openingHour2txt =  sdfHour.format(opening2Date);
        String openingMinute2txt =  sdfMinute.format(opening2Date);

        Long closing2Long = Long.valueOf(closingHour2);
        Date closing2Date= new Date(closing2Long);
        String closingHour2txt =  sdfHour.format(closing2Date);
        String closingMinute2txt =  sdfMinute.format(closing2Date);

        System.out.println("hour >>> " + Integer.parseInt(hour) + " opening hour " + Integer.parseInt(openingHourtxt) + " closing hour " + Integer.parseInt(closingHourtxt));

        // From here on the current time and every window edge are ints, so each test below
        // compares at minute resolution.
        int nowHourInt = Integer.parseInt(hour);
        int nowMinuteInt = Integer.parseInt(minute);

        int closing2HourInt = Integer.parseInt(closingHour2txt);
        int closingHourInt = Integer.parseInt(closingHourtxt);
        int closing2MinuteInt = Integer.parseInt(closingMinute2txt);
        int closingMinuteInt = Integer.parseInt(closingMinutetxt);

        int opening2MinuteInt = Integer.parseInt(openingMinute2txt);
        int opening2HourInt = Integer.parseInt(openingHour2txt);

        int openingHourInt = Integer.parseInt(openingHourtxt);
        int openingMinuteInt = Integer.parseInt(openingMinutetxt);

        // Second window, tried first. Example with 17:30 to 20:00: at 17:45 the opening-hour case
        // holds, and at 18:10 the between-hours case holds. At 20:00 the closing-hour case fails
        // because 0 is not below 0, so control falls through to the main window.
        if (openingHour2 > 0 && closingHour2 > 0)
        {

            if (nowHourInt == opening2HourInt && nowHourInt == closing2HourInt)
            {
                return nowMinuteInt >= opening2MinuteInt && nowMinuteInt < closing2MinuteInt;
            }
            else if (nowHourInt == opening2HourInt && nowMinuteInt >= opening2MinuteInt && nowHourInt < closing2HourInt)
            {
                return true;
            }
            else if (nowHourInt > opening2HourInt && nowHourInt < closing2HourInt)
            {
                return true;
            }
            else if (nowHourInt > opening2HourInt && nowHourInt == closing2HourInt && nowMinuteInt < closing2MinuteInt)
            {
                return true;
            }

        }

        // Main window in four cases. Opening and closing in the same hour compare minutes only; in
        // the opening hour the minute must be at or past opening; hours strictly between are open;
        // in the closing hour the minute must be before closing. Example, 08:30 to 17:00: 08:15
        // fails every case and returns false, 08:45 and 16:59 return true, and 17:00 returns false
        // because closing is exclusive.
        if (nowHourInt == openingHourInt && nowHourInt == closingHourInt)
        {
            if (nowMinuteInt >= openingMinuteInt && nowMinuteInt < closingMinuteInt)
            {
                return true;
            }
        }
        else if (nowHourInt == openingHourInt && nowMinuteInt >= openingMinuteInt && nowHourInt < closingHourInt)
        {
            return true;
        }
        else if (nowHourInt > openingHourInt && nowHourInt < closingHourInt)
        {
            return true;
        }
        else if (nowHourInt > openingHourInt && nowHourInt == closingHourInt && nowMinuteInt < closingMinuteInt)
        {
            return true;
        }

        return false;
    }

    /**
     * Builds the next-opening text for a closed store on API 24 and above. It looks at today and
     * the four following days in order and returns the first one that can take an order. Below API
     * 24 it returns "Offline" directly, which is why whenStoreOpen sends those devices to the
     * legacy twin. If no day qualifies, the result is "Offline".
     */
    public static String nextstoreOpeningTime(TradingHours aTradingHours)
    {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            long date = System.currentTimeMillis();
            Date nowDate = new Date(date);
            // Hour of day in the default time zone, taken once. The weekday chain below reads
            // DAY_OF_WEEK again from the same Calendar, so it always agrees with dayOfWeek.
            Calendar calNow = Calendar.getInstance();
            calNow.setTimeInMillis(nowDate.getTime());
            int nowHourInt = calNow.get(Calendar.HOUR_OF_DAY);
            System.out.println("DAY_OF_WEEK >>> " + calNow.get(Calendar.DAY_OF_WEEK) + " HOUR_OF_DAY " + calNow.get(Calendar.HOUR_OF_DAY));
            int dayOfWeek =calNow.get(Calendar.DAY_OF_WEEK);
            // Values are named by offset from today: no suffix for today, suffix 1 for tomorrow,
            // and 2 to 4 for the later days. The dayNOffline flags run in the same order, starting
            // with day1 for today. dayNSelNextAvailabTime holds the name of the weekday N days
            // ahead, used in the text for offsets 2 to 4.
            long openingLong = 0;
            long closingLong = 0;
            long openingLong1 = 0;
            long closingLong1 = 0;
            long openingLong2 = 0;
            long closingLong2 = 0;
            long openingLong3 = 0;
            long closingLong3 = 0;
            long openingLong4 = 0;
            long closingLong4 = 0;
            // Filled only when today is Friday and fridayHours2 has a positive closingHour;
            // otherwise both stay zero.
            long openingSecondDayLong = 0;
            long closingSecondDayLong = 0;

            boolean day1Offline = false;
            boolean day2Offline = false;
            boolean day3Offline = false;
            boolean day4Offline = false;
            boolean day5Offline = false;

            String day2SelNextAvailabTime = "";
            String day3SelNextAvailabTime = "";
            String day4SelNextAvailabTime = "";

            // Each weekday branch loads the same five-day sequence, wrapping from Saturday to
            // Sunday.
            if (dayOfWeek == Calendar.SUNDAY)
            {
                openingLong = aTradingHours.sundayHours.openingHour;
                closingLong = aTradingHours.sundayHours.closingHour;
                day1Offline = aTradingHours.sundayHours.isOffline;

                openingLong1 = aTradingHours.mondayHours.openingHour;
                closingLong1 = aTradingHours.mondayHours.closingHour;
                day2Offline = aTradingHours.mondayHours.isOffline;

                openingLong2 = aTradingHours.tuesdayHours.openingHour;
                closingLong2 = aTradingHours.tuesdayHours.closingHour;
                day3Offline = aTradingHours.tuesdayHours.isOffline;
                day2SelNextAvailabTime = "Tuesday";

                openingLong3 = aTradingHours.wednesdayHours.openingHour;
                closingLong3 = aTradingHours.wednesdayHours.closingHour;
                day4Offline = aTradingHours.wednesdayHours.isOffline;
                day3SelNextAvailabTime = "Wednesday";

                openingLong4 = aTradingHours.thursdayHours.openingHour;
                closingLong4 = aTradingHours.thursdayHours.closingHour;
                day5Offline = aTradingHours.thursdayHours.isOffline;
                day4SelNextAvailabTime = "Thursday";
            }
            else if (calNow.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY)
            {
                openingLong = aTradingHours.mondayHours.openingHour;
                closingLong = aTradingHours.mondayHours.closingHour;
                day1Offline = aTradingHours.mondayHours.isOffline;

                openingLong1 = aTradingHours.tuesdayHours.openingHour;
                closingLong1 = aTradingHours.tuesdayHours.closingHour;
                day2Offline = aTradingHours.tuesdayHours.isOffline;

                openingLong2 = aTradingHours.wednesdayHours.openingHour;
                closingLong2 = aTradingHours.wednesdayHours.closingHour;
                day3Offline = aTradingHours.wednesdayHours.isOffline;
                day2SelNextAvailabTime = "Wednesday";

                openingLong3 = aTradingHours.thursdayHours.openingHour;
                closingLong3 = aTradingHours.thursdayHours.closingHour;
                day4Offline = aTradingHours.thursdayHours.isOffline;
                day3SelNextAvailabTime = "Thursday";


                openingLong4 = aTradingHours.fridayHours.openingHour;
                closingLong4 = aTradingHours.fridayHours.closingHour;

                // A look-ahead that reaches Friday takes its closing time from fridayHours2 when
                // that has a positive closingHour, so one range spans both Friday sessions.
                // Opening time and the offline flag stay with fridayHours.
                if (aTradingHours.fridayHours2 != null && aTradingHours.fridayHours2.closingHour > 0)
                {
                    closingLong4 = aTradingHours.fridayHours2.closingHour;
                }
                day5Offline = aTradingHours.fridayHours.isOffline;
                day4SelNextAvailabTime = "Friday";
            }
            else if (calNow.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY)
            {
                openingLong = aTradingHours.tuesdayHours.openingHour;
                closingLong = aTradingHours.tuesdayHours.closingHour;
                day1Offline = aTradingHours.tuesdayHours.isOffline;

                openingLong1 = aTradingHours.wednesdayHours.openingHour;
                closingLong1 = aTradingHours.wednesdayHours.closingHour;
                day2Offline = aTradingHours.wednesdayHours.isOffline;

                openingLong2 = aTradingHours.thursdayHours.openingHour;
                closingLong2 = aTradingHours.thursdayHours.closingHour;
                day3Offline = aTradingHours.thursdayHours.isOffline;
                day2SelNextAvailabTime = "Thursday";

                openingLong3 = aTradingHours.fridayHours.openingHour;
                closingLong3 = aTradingHours.fridayHours.closingHour;

                if (aTradingHours.fridayHours2 != null && aTradingHours.fridayHours2.closingHour > 0)
                {
                    closingLong3 = aTradingHours.fridayHours2.closingHour;
                }

                day4Offline = aTradingHours.fridayHours.isOffline;
                day3SelNextAvailabTime = "Friday";

                openingLong4 = aTradingHours.saturdayHours.openingHour;
                closingLong4 = aTradingHours.saturdayHours.closingHour;
                day5Offline = aTradingHours.saturdayHours.isOffline;
                day4SelNextAvailabTime = "Saturday";
            }
            else if (calNow.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY)
            {
                openingLong = aTradingHours.wednesdayHours.openingHour;
                closingLong = aTradingHours.wednesdayHours.closingHour;
                day1Offline = aTradingHours.wednesdayHours.isOffline;

                openingLong1 = aTradingHours.thursdayHours.openingHour;
                closingLong1 = aTradingHours.thursdayHours.closingHour;
                day2Offline = aTradingHours.thursdayHours.isOffline;

                openingLong2 = aTradingHours.fridayHours.openingHour;
                closingLong2 = aTradingHours.fridayHours.closingHour;
                if (aTradingHours.fridayHours2 != null && aTradingHours.fridayHours2.closingHour > 0)
                {
                    closingLong2 = aTradingHours.fridayHours2.closingHour;
                }
                day3Offline = aTradingHours.fridayHours.isOffline;
                day2SelNextAvailabTime = "Friday";

                openingLong3 = aTradingHours.saturdayHours.openingHour;
                closingLong3 = aTradingHours.saturdayHours.closingHour;
                day4Offline = aTradingHours.saturdayHours.isOffline;
                day3SelNextAvailabTime = "Saturday";

                openingLong4 = aTradingHours.sundayHours.openingHour;
                closingLong4 = aTradingHours.sundayHours.closingHour;
                day5Offline = aTradingHours.sundayHours.isOffline;
                day4SelNextAvailabTime = "Sunday";
            }
            else if (calNow.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY)
            {
                openingLong = aTradingHours.thursdayHours.openingHour;
                closingLong = aTradingHours.thursdayHours.closingHour;
                day1Offline = aTradingHours.thursdayHours.isOffline;

                openingLong1 = aTradingHours.fridayHours.openingHour;
                closingLong1 = aTradingHours.fridayHours.closingHour;

                if (aTradingHours.fridayHours2 != null && aTradingHours.fridayHours2.closingHour > 0)
                {
                    closingLong1 = aTradingHours.fridayHours2.closingHour;
                }
                day2Offline = aTradingHours.fridayHours.isOffline;

                openingLong2 = aTradingHours.saturdayHours.openingHour;
                closingLong2 = aTradingHours.saturdayHours.closingHour;
                day3Offline = aTradingHours.saturdayHours.isOffline;
                day2SelNextAvailabTime = "Saturday";

                openingLong3 = aTradingHours.sundayHours.openingHour;
                closingLong3 = aTradingHours.sundayHours.closingHour;
                day4Offline = aTradingHours.sundayHours.isOffline;
                day3SelNextAvailabTime = "Sunday";

                openingLong4 = aTradingHours.mondayHours.openingHour;
                closingLong4 = aTradingHours.mondayHours.closingHour;
                day5Offline = aTradingHours.mondayHours.isOffline;
                day4SelNextAvailabTime = "Monday";
            }
            else if (calNow.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY)
            {
                openingLong = aTradingHours.fridayHours.openingHour;
                closingLong = aTradingHours.fridayHours.closingHour;

                if (aTradingHours.fridayHours2 != null && aTradingHours.fridayHours2.closingHour > 0)
                {
                    // When today is Friday, the second session's own times are also recorded; its
                    // opening hour feeds the first of the today checks below.
                    closingLong = aTradingHours.fridayHours2.closingHour;
                    openingSecondDayLong = aTradingHours.fridayHours2.openingHour;
                    closingSecondDayLong = aTradingHours.fridayHours2.closingHour;
                }

                // Friday's offline flag always comes from fridayHours, so an offline main session
                // hides the second one too.
                day1Offline = aTradingHours.fridayHours.isOffline;

                openingLong1 = aTradingHours.saturdayHours.openingHour;
                closingLong1 = aTradingHours.saturdayHours.closingHour;
                day2Offline = aTradingHours.saturdayHours.isOffline;

                openingLong2 = aTradingHours.sundayHours.openingHour;
                closingLong2 = aTradingHours.sundayHours.closingHour;
                day3Offline = aTradingHours.sundayHours.isOffline;
                day2SelNextAvailabTime = "Sunday";

                openingLong3 = aTradingHours.mondayHours.openingHour;
                closingLong3 = aTradingHours.mondayHours.closingHour;
                day4Offline = aTradingHours.mondayHours.isOffline;
                day3SelNextAvailabTime = "Monday";

                openingLong4 = aTradingHours.tuesdayHours.openingHour;
                closingLong4 = aTradingHours.tuesdayHours.closingHour;
                day5Offline = aTradingHours.tuesdayHours.isOffline;
                day4SelNextAvailabTime = "Tuesday";
            }
            else if (calNow.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY)
            {
                openingLong = aTradingHours.saturdayHours.openingHour;
                closingLong = aTradingHours.saturdayHours.closingHour;
                day1Offline = aTradingHours.saturdayHours.isOffline;

                openingLong1 = aTradingHours.sundayHours.openingHour;
                closingLong1 = aTradingHours.sundayHours.closingHour;
                day2Offline = aTradingHours.sundayHours.isOffline;

                openingLong2 = aTradingHours.mondayHours.openingHour;
                closingLong2 = aTradingHours.mondayHours.closingHour;
                day3Offline = aTradingHours.mondayHours.isOffline;
                day2SelNextAvailabTime = "Monday";

                openingLong3 = aTradingHours.tuesdayHours.openingHour;
                closingLong3 = aTradingHours.tuesdayHours.closingHour;
                day4Offline = aTradingHours.tuesdayHours.isOffline;
                day3SelNextAvailabTime = "Tuesday";

                openingLong4 = aTradingHours.wednesdayHours.openingHour;
                closingLong4 = aTradingHours.wednesdayHours.closingHour;
                day5Offline = aTradingHours.wednesdayHours.isOffline;
                day4SelNextAvailabTime = "Wednesday";
            }

            // Each instant becomes an hour of day and its minutes are dropped, so the comparisons
            // below work in whole hours. calOpen and calClose are reset for the later days only
            // after today's hours have been read from them, so the order of these reads matters.
            Long opening = Long.valueOf(openingLong);
            Date openingdate = new Date(opening);
            Calendar calOpen = Calendar.getInstance();
            calOpen.setTimeInMillis(openingdate.getTime());
            int openTime =  calOpen.get(Calendar.HOUR_OF_DAY);

            Long closing = Long.valueOf(closingLong);
            Date closingdate = new Date(closing);
            Calendar calClose = Calendar.getInstance();
            calClose.setTimeInMillis(closingdate.getTime());
            int closeTime =  calClose.get(Calendar.HOUR_OF_DAY);

            // On days other than Friday the second-session values are zero, so openTime3 and
            // closeTime3 are the hour of the epoch start in the default time zone.
            Long opening3 = Long.valueOf(openingSecondDayLong);
            Date openingdate3 = new Date(opening3);
            Calendar calOpen3 = Calendar.getInstance();
            calOpen3.setTimeInMillis(openingdate3.getTime());
            int openTime3 =  calOpen3.get(Calendar.HOUR_OF_DAY);

            Long closing3 = Long.valueOf(closingSecondDayLong);
            Date closingdate3 = new Date(closing3);
            Calendar calClose3 = Calendar.getInstance();
            calClose3.setTimeInMillis(closingdate3.getTime());
            int closeTime3 =  calClose3.get(Calendar.HOUR_OF_DAY);

            Long opening1 = Long.valueOf(openingLong1);
            Date openingdate1 = new Date(opening1);
            calOpen.setTimeInMillis(openingdate1.getTime());
            int openTime1 =  calOpen.get(Calendar.HOUR_OF_DAY);

            Long closing1 = Long.valueOf(closingLong1);
            Date closingdate1 = new Date(closing1);
            calClose.setTimeInMillis(closingdate1.getTime());
            int closeTime1 =  calClose.get(Calendar.HOUR_OF_DAY);

            Long opening2 = Long.valueOf(openingLong2);
            Date openingdate2 = new Date(opening2);
            calOpen.setTimeInMillis(openingdate2.getTime());
            int openTime2 =  calOpen.get(Calendar.HOUR_OF_DAY);

            Long closing2 = Long.valueOf(closingLong2);
            Date closingdate2 = new Date(closing2);
            calClose.setTimeInMillis(closingdate2.getTime());
            int closeTime2 =  calClose.get(Calendar.HOUR_OF_DAY);

            Long opening3Time = Long.valueOf(openingLong3);
            Date openingdate3Time = new Date(opening3Time);
            calOpen.setTimeInMillis(openingdate3Time.getTime());
            int openTime3Time =  calOpen.get(Calendar.HOUR_OF_DAY);

            Long closing3Time = Long.valueOf(closingLong3);
            Date closingdate3Time = new Date(closing3Time);
            calClose.setTimeInMillis(closingdate3Time.getTime());
            int closeTime3Time=  calClose.get(Calendar.HOUR_OF_DAY);

            Long opening4Time = Long.valueOf(openingLong4);
            Date openingdate4Time = new Date(opening4Time);
            calOpen.setTimeInMillis(openingdate4Time.getTime());
            int openTime4Time =  calOpen.get(Calendar.HOUR_OF_DAY);


            Long closing4Time = Long.valueOf(closingLong4);
            Date closingdate4Time = new Date(closing4Time);
            calClose.setTimeInMillis(closingdate4Time.getTime());
            int closeTime4Time =  calClose.get(Calendar.HOUR_OF_DAY);

            // The same closed-day list is tested for each day by adding whole days of 86,400,000
            // ms to now. The largest offset, 4 × 86,400,000 = 345,600,000, stays within int range,
            // so these int products do not overflow.
            ArrayList daysClosed = aTradingHours.daysClosed;


            System.out.println("nowHourInt: " + nowHourInt + "<= openingLongTime: " + openTime + "< closingLongTime: " + closeTime);
            {
                // The three today checks return the same text. Since the current hour is always
                // either at most or at least the opening hour, together they reduce to four
                // conditions: today is not offline, the opening and closing hours differ, the
                // current hour is at least two below the closing hour, and today is not a closed
                // day. Example: with a 17:00 closing, at 15:xx the test 15 < 16 holds and gives
                // today's range, while at 16:xx the text moves on to tomorrow.
                if (!day1Offline && nowHourInt <= openTime3 && nowHourInt < closeTime -1 && openTime != closeTime && checkForClosed(daysClosed, date))
                {

                    return "Offline for now\nSchedule an order between\n" + RDDateFormater.getTimeStringFromLong(openingLong) + " & " + RDDateFormater.getTimeStringFromLong(closingLong) + " today";

                }
                else if (!day1Offline && nowHourInt <= openTime && nowHourInt < closeTime -1 && openTime != closeTime && checkForClosed(daysClosed, date))
                {

                    return "Offline for now\nSchedule an order between\n" + RDDateFormater.getTimeStringFromLong(openingLong) + " & " + RDDateFormater.getTimeStringFromLong(closingLong) + " today";

                }
                else if (!day1Offline && nowHourInt >= openTime && nowHourInt < closeTime -1 && openTime != closeTime && checkForClosed(daysClosed, date))
                {

                    return "Offline for now\nSchedule an order between\n" + RDDateFormater.getTimeStringFromLong(openingLong) + " & " + RDDateFormater.getTimeStringFromLong(closingLong) + " today";

                }
                else if (!day2Offline && openTime1 != closeTime1 && checkForClosed(daysClosed, date + 86400000))
                {

                    // For tomorrow and later days the current hour no longer matters: the day only
                    // has to be online, have differing opening and closing hours and be missing
                    // from the closed list. A day whose opening and closing fall in the same hour,
                    // including both zero, is passed over.
                    return "Offline for now\nSchedule an order between\n" + RDDateFormater.getTimeStringFromLong(openingLong1) + " & " + RDDateFormater.getTimeStringFromLong(closingLong1) + " tomorrow";

                }
                else if (!day3Offline && openTime2 != closeTime2 && checkForClosed(daysClosed, date + (86400000*2)))
                {

                    return "Offline for now\nSchedule an order between\n" + RDDateFormater.getTimeStringFromLong(openingLong2) + " & " + RDDateFormater.getTimeStringFromLong(closingLong2) + " on " + day2SelNextAvailabTime;

                }
                else if (!day4Offline && openTime3Time != closeTime3Time && checkForClosed(daysClosed, date + (86400000*3)))
                {

                    return "Offline for now\nSchedule an order between\n" + RDDateFormater.getTimeStringFromLong(openingLong3) + " & " + RDDateFormater.getTimeStringFromLong(closingLong3) + " on " + day3SelNextAvailabTime;

                }
                else if (!day5Offline && openTime4Time != closeTime4Time && checkForClosed(daysClosed, date + (86400000*4)))
                {

                    return "Offline for now\nSchedule an order between\n" + RDDateFormater.getTimeStringFromLong(openingLong4) + " & " + RDDateFormater.getTimeStringFromLong(closingLong4) + " on " + day4SelNextAvailabTime;

                }
            }


        }

        // Reached below API 24, and when none of the five days qualifies.
        return "Offline";

    }

    /**
     * SimpleDateFormat twin of nextstoreOpeningTime, usable on any API level, with the same
     * five-day walk, checks and texts; closed days go through checkForClosedLegacey. Weekday names
     * use the English locale and hours come from "HH" text in the default time zone.
     */
    public static String nextstoreOpeningTimelegacey(TradingHours aTradingHours)
    {
        long date = System.currentTimeMillis();
        Date nowDate = new Date(date);

        ArrayList daysClosed = aTradingHours.daysClosed;

        SimpleDateFormat sdfDay = new SimpleDateFormat("EEEE", Locale.ENGLISH);
        String dayOfWeek = sdfDay.format(nowDate);
        SimpleDateFormat sdfHour = new SimpleDateFormat("HH");
        String hour = sdfHour.format(nowDate);
        int nowHourInt =  Integer.parseInt(hour);

        long openingLong = 0;
        long closingLong = 0;
        long openingLong1 = 0;
        long closingLong1 = 0;
        long openingLong2 = 0;
        long closingLong2 = 0;
        long openingLong3 = 0;
        long closingLong3 = 0;
        long openingLong4 = 0;
        long closingLong4 = 0;
        long openingSecondDayLong = 0;
        long closingSecondDayLong = 0;

        boolean day1Offline = false;
        boolean day2Offline = false;
        boolean day3Offline = false;
        boolean day4Offline = false;
        boolean day5Offline = false;

        String day2SelNextAvailabTime = "";
        String day3SelNextAvailabTime = "";
        String day4SelNextAvailabTime = "";

        if (dayOfWeek.equalsIgnoreCase("Sunday"))
        {
            openingLong = aTradingHours.sundayHours.openingHour;
            closingLong = aTradingHours.sundayHours.closingHour;
            day1Offline = aTradingHours.sundayHours.isOffline;

            openingLong1 = aTradingHours.mondayHours.openingHour;
            closingLong1 = aTradingHours.mondayHours.closingHour;
            day2Offline = aTradingHours.mondayHours.isOffline;

            openingLong2 = aTradingHours.tuesdayHours.openingHour;
            closingLong2 = aTradingHours.tuesdayHours.closingHour;
            day3Offline = aTradingHours.tuesdayHours.isOffline;
            day2SelNextAvailabTime = "Tuesday";

            openingLong3 = aTradingHours.wednesdayHours.openingHour;
            closingLong3 = aTradingHours.wednesdayHours.closingHour;
            day4Offline = aTradingHours.wednesdayHours.isOffline;
            day3SelNextAvailabTime = "Wednesday";

            openingLong4 = aTradingHours.thursdayHours.openingHour;
            closingLong4 = aTradingHours.thursdayHours.closingHour;
            day5Offline = aTradingHours.thursdayHours.isOffline;
            day4SelNextAvailabTime = "Thursday";
        }
        else if (dayOfWeek.equalsIgnoreCase("Monday"))
        {
            openingLong = aTradingHours.mondayHours.openingHour;
            closingLong = aTradingHours.mondayHours.closingHour;
            day1Offline = aTradingHours.mondayHours.isOffline;

            openingLong1 = aTradingHours.tuesdayHours.openingHour;
            closingLong1 = aTradingHours.tuesdayHours.closingHour;
            day2Offline = aTradingHours.tuesdayHours.isOffline;

            openingLong2 = aTradingHours.wednesdayHours.openingHour;
            closingLong2 = aTradingHours.wednesdayHours.closingHour;
            day3Offline = aTradingHours.wednesdayHours.isOffline;
            day2SelNextAvailabTime = "Wednesday";

            openingLong3 = aTradingHours.thursdayHours.openingHour;
            closingLong3 = aTradingHours.thursdayHours.closingHour;
            day4Offline = aTradingHours.thursdayHours.isOffline;
            day3SelNextAvailabTime = "Thursday";


            openingLong4 = aTradingHours.fridayHours.openingHour;
            closingLong4 = aTradingHours.fridayHours.closingHour;

            if (aTradingHours.fridayHours2 != null && aTradingHours.fridayHours2.closingHour > 0)
            {
                closingLong4 = aTradingHours.fridayHours2.closingHour;
            }
            day5Offline = aTradingHours.fridayHours.isOffline;
            day4SelNextAvailabTime = "Friday";
        }
        else if (dayOfWeek.equalsIgnoreCase("Tuesday"))
        {
            openingLong = aTradingHours.tuesdayHours.openingHour;
            closingLong = aTradingHours.tuesdayHours.closingHour;
            day1Offline = aTradingHours.tuesdayHours.isOffline;

            openingLong1 = aTradingHours.wednesdayHours.openingHour;
            closingLong1 = aTradingHours.wednesdayHours.closingHour;
            day2Offline = aTradingHours.wednesdayHours.isOffline;

            openingLong2 = aTradingHours.thursdayHours.openingHour;
            closingLong2 = aTradingHours.thursdayHours.closingHour;
            day3Offline = aTradingHours.thursdayHours.isOffline;
            day2SelNextAvailabTime = "Thursday";

            openingLong3 = aTradingHours.fridayHours.openingHour;
            closingLong3 = aTradingHours.fridayHours.closingHour;

            if (aTradingHours.fridayHours2 != null && aTradingHours.fridayHours2.closingHour > 0)
            {
                closingLong3 = aTradingHours.fridayHours2.closingHour;
            }

            day4Offline = aTradingHours.fridayHours.isOffline;
            day3SelNextAvailabTime = "Friday";

            openingLong4 = aTradingHours.saturdayHours.openingHour;
            closingLong4 = aTradingHours.saturdayHours.closingHour;
            day5Offline = aTradingHours.saturdayHours.isOffline;
            day4SelNextAvailabTime = "Saturday";
        }
        else if (dayOfWeek.equalsIgnoreCase("Wednesday"))
        {
            openingLong = aTradingHours.wednesdayHours.openingHour;
            closingLong = aTradingHours.wednesdayHours.closingHour;
            day1Offline = aTradingHours.wednesdayHours.isOffline;

            openingLong1 = aTradingHours.thursdayHours.openingHour;
            closingLong1 = aTradingHours.thursdayHours.closingHour;
            day2Offline = aTradingHours.thursdayHours.isOffline;

            openingLong2 = aTradingHours.fridayHours.openingHour;
            closingLong2 = aTradingHours.fridayHours.closingHour;
            if (aTradingHours.fridayHours2 != null && aTradingHours.fridayHours2.closingHour > 0)
            {
                closingLong2 = aTradingHours.fridayHours2.closingHour;
            }
            day3Offline = aTradingHours.fridayHours.isOffline;
            day2SelNextAvailabTime = "Friday";

            openingLong3 = aTradingHours.saturdayHours.openingHour;
            closingLong3 = aTradingHours.saturdayHours.closingHour;
            day4Offline = aTradingHours.saturdayHours.isOffline;
            day3SelNextAvailabTime = "Saturday";

            openingLong4 = aTradingHours.sundayHours.openingHour;
            closingLong4 = aTradingHours.sundayHours.closingHour;
            day5Offline = aTradingHours.sundayHours.isOffline;
            day4SelNextAvailabTime = "Sunday";
        }
        else if (dayOfWeek.equalsIgnoreCase("Thursday"))
        {
            openingLong = aTradingHours.thursdayHours.openingHour;
            closingLong = aTradingHours.thursdayHours.closingHour;
            day1Offline = aTradingHours.thursdayHours.isOffline;

            openingLong1 = aTradingHours.fridayHours.openingHour;
            closingLong1 = aTradingHours.fridayHours.closingHour;

            if (aTradingHours.fridayHours2 != null && aTradingHours.fridayHours2.closingHour > 0)
            {
                closingLong1 = aTradingHours.fridayHours2.closingHour;
            }
            day2Offline = aTradingHours.fridayHours.isOffline;

            openingLong2 = aTradingHours.saturdayHours.openingHour;
            closingLong2 = aTradingHours.saturdayHours.closingHour;
            day3Offline = aTradingHours.saturdayHours.isOffline;
            day2SelNextAvailabTime = "Saturday";

            openingLong3 = aTradingHours.sundayHours.openingHour;
            closingLong3 = aTradingHours.sundayHours.closingHour;
            day4Offline = aTradingHours.sundayHours.isOffline;
            day3SelNextAvailabTime = "Sunday";

            openingLong4 = aTradingHours.mondayHours.openingHour;
            closingLong4 = aTradingHours.mondayHours.closingHour;
            day5Offline = aTradingHours.mondayHours.isOffline;
            day4SelNextAvailabTime = "Monday";
        }
        else if (dayOfWeek.equalsIgnoreCase("Friday"))
        {
            openingLong = aTradingHours.fridayHours.openingHour;
            closingLong = aTradingHours.fridayHours.closingHour;

            if (aTradingHours.fridayHours2 != null && aTradingHours.fridayHours2.closingHour > 0)
            {
                closingLong = aTradingHours.fridayHours2.closingHour;
            }

            // Here the second-session values are copied whenever fridayHours2 exists, even with a
            // zero closing time; closingLong takes that closing time only when it is positive.
            if (aTradingHours.fridayHours2 != null)
            {
                openingSecondDayLong = aTradingHours.fridayHours2.openingHour;
                closingSecondDayLong = aTradingHours.fridayHours2.closingHour;
            }

            day1Offline = aTradingHours.fridayHours.isOffline;

            openingLong1 = aTradingHours.saturdayHours.openingHour;
            closingLong1 = aTradingHours.saturdayHours.closingHour;
            day2Offline = aTradingHours.saturdayHours.isOffline;

            openingLong2 = aTradingHours.sundayHours.openingHour;
            closingLong2 = aTradingHours.sundayHours.closingHour;
            day3Offline = aTradingHours.sundayHours.isOffline;
            day2SelNextAvailabTime = "Sunday";

            openingLong3 = aTradingHours.mondayHours.openingHour;
            closingLong3 = aTradingHours.mondayHours.closingHour;
            day4Offline = aTradingHours.mondayHours.isOffline;
            day3SelNextAvailabTime = "Monday";

            openingLong4 = aTradingHours.tuesdayHours.openingHour;
            closingLong4 = aTradingHours.tuesdayHours.closingHour;
            day5Offline = aTradingHours.tuesdayHours.isOffline;
            day4SelNextAvailabTime = "Tuesday";
        }
        else if (dayOfWeek.equalsIgnoreCase("Saturday"))
        {
            openingLong = aTradingHours.saturdayHours.openingHour;
            closingLong = aTradingHours.saturdayHours.closingHour;
            day1Offline = aTradingHours.saturdayHours.isOffline;

            openingLong1 = aTradingHours.sundayHours.openingHour;
            closingLong1 = aTradingHours.sundayHours.closingHour;
            day2Offline = aTradingHours.sundayHours.isOffline;

            openingLong2 = aTradingHours.mondayHours.openingHour;
            closingLong2 = aTradingHours.mondayHours.closingHour;
            day3Offline = aTradingHours.mondayHours.isOffline;
            day2SelNextAvailabTime = "Monday";

            openingLong3 = aTradingHours.tuesdayHours.openingHour;
            closingLong3 = aTradingHours.tuesdayHours.closingHour;
            day4Offline = aTradingHours.tuesdayHours.isOffline;
            day3SelNextAvailabTime = "Tuesday";

            openingLong4 = aTradingHours.wednesdayHours.openingHour;
            closingLong4 = aTradingHours.wednesdayHours.closingHour;
            day5Offline = aTradingHours.wednesdayHours.isOffline;
            day4SelNextAvailabTime = "Wednesday";
        }

        // Each stored instant is reduced to an int hour; minutes are not read, so every check
        // below works in whole hours.
        Long opening = Long.valueOf(openingLong);
        int openTime = Integer.parseInt(sdfHour.format(new Date(opening)));
        Long closing = Long.valueOf(closingLong);
        int closeTime = Integer.parseInt(sdfHour.format(new Date(closing)));

        Long opening3 = Long.valueOf(openingSecondDayLong);
        // openSecondDayTime is the hour of the Friday second session, or of the zero instant on
        // other days; it only feeds the first of the today checks.
        int openSecondDayTime = Integer.parseInt(sdfHour.format(new Date(opening3)));
        Long closing3 = Long.valueOf(closingSecondDayLong);
        int closeSecondDayTime = Integer.parseInt(sdfHour.format(new Date(closing3)));

        Long opening1 = Long.valueOf(openingLong1);
        int openTime1 = Integer.parseInt(sdfHour.format(new Date(opening1)));
        Long closing1 = Long.valueOf(closingLong1);
        int closeTime1 = Integer.parseInt(sdfHour.format(new Date(closing1)));

        Long opening2 = Long.valueOf(openingLong2);
        int openTime2 = Integer.parseInt(sdfHour.format(new Date(opening2)));
        Long closing2 = Long.valueOf(closingLong2);
        int closeTime2 = Integer.parseInt(sdfHour.format(new Date(closing2)));

        Long openingPlus3 = Long.valueOf(openingLong3);
        int openTimePlus3 = Integer.parseInt(sdfHour.format(new Date(openingPlus3)));
        Long closingPlus3 = Long.valueOf(closingLong3);
        int closeTimePlus3 = Integer.parseInt(sdfHour.format(new Date(closingPlus3)));

        Long openingPlus4 = Long.valueOf(openingLong4);
        int openTimePlus4 = Integer.parseInt(sdfHour.format(new Date(openingPlus4)));
        Long closingPlus4 = Long.valueOf(closingLong4);
        int closeTimePlus4 = Integer.parseInt(sdfHour.format(new Date(closingPlus4)));

        {
            // The same reduction as in the Calendar form applies: together the three today checks
            // require an online day, differing hours, a current hour at least two below the
            // closing hour and no closed entry for today. The later offsets, 172,800,000,
            // 259,200,000 and 345,600,000 ms, are two, three and four days of 86,400,000 ms.
            if (!day1Offline && nowHourInt <= openSecondDayTime && nowHourInt < closeTime -1 && openTime != closeTime && checkForClosedLegacey(daysClosed, date))
            {

                return "Offline for now\nSchedule an order between\n" + RDDateFormater.getTimeStringFromLong(openingLong) + " & " + RDDateFormater.getTimeStringFromLong(closingLong) + " today";

            }
            else if (!day1Offline && nowHourInt <= openTime && nowHourInt < closeTime -1 && openTime != closeTime && checkForClosedLegacey(daysClosed, date))
            {

                return "Offline for now\nSchedule an order between\n" + RDDateFormater.getTimeStringFromLong(openingLong) + " & " + RDDateFormater.getTimeStringFromLong(closingLong) + " today";

            }
            else if (!day1Offline && nowHourInt >= openTime && nowHourInt < closeTime -1 && openTime != closeTime && checkForClosedLegacey(daysClosed, date))
            {

                return "Offline for now\nSchedule an order between\n" + RDDateFormater.getTimeStringFromLong(openingLong) + " & " + RDDateFormater.getTimeStringFromLong(closingLong) + " today";

            }
            else if (!day2Offline && openTime1 != closeTime1 && checkForClosedLegacey(daysClosed, date + 86400000))
            {

                return "Offline for now\nSchedule an order between\n" + RDDateFormater.getTimeStringFromLong(openingLong1) + " & " + RDDateFormater.getTimeStringFromLong(closingLong1) + " tomorrow";

            }
            else if (!day3Offline && openTime2 != closeTime2 && checkForClosedLegacey(daysClosed, date + 172800000))
            {

                return "Offline for now\nSchedule an order between\n" + RDDateFormater.getTimeStringFromLong(openingLong2) + " & " + RDDateFormater.getTimeStringFromLong(closingLong2) + " on " + day2SelNextAvailabTime;

            }
            else if (!day4Offline && openTimePlus3 != closeTimePlus3 && checkForClosedLegacey(daysClosed, date + 259200000))
            {
                return "Offline for now\nSchedule an order between\n" + RDDateFormater.getTimeStringFromLong(openingLong3) + " & " + RDDateFormater.getTimeStringFromLong(closingLong3) + " on " + day3SelNextAvailabTime;

            }
            else if (!day5Offline && openTimePlus4 != closeTimePlus4 && checkForClosedLegacey(daysClosed, date + 345600000))
            {
                return "Offline for now\nSchedule an order between\n" + RDDateFormater.getTimeStringFromLong(openingLong4) + " & " + RDDateFormater.getTimeStringFromLong(closingLong4) + " on " + day4SelNextAvailabTime;
            }
        }

        // Returned when no day in the five-day window qualifies.
        return "Offline";

    }

    /**
     * Returns the next-opening text for a closed store, choosing the Calendar or the
     * SimpleDateFormat form by API level; null trading hours give "Offline".
     */
    public static String whenStoreOpen(TradingHours aTradingHours)
    {

        if (aTradingHours != null) {

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {

                return nextstoreOpeningTimelegacey(aTradingHours);

            } else {

                return nextstoreOpeningTime(aTradingHours);
            }
        }

            return "Offline";
    }

    /**
     * Below API 24 this delegates to checkIfOpenLegacey with nowTime. From API 24 it applies the
     * same window rules with android.icu Calendar, but takes weekday, hour and minute from
     * System.currentTimeMillis() instead of from nowTime. An offline weekday gives false, a day
     * with both times zero gives true, and Friday tries fridayHours2 before the main window.
     */
    public static boolean checkIfOpen (TradingHours aTradingHours, Date nowTime)
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return checkIfOpenLegacey(aTradingHours, nowTime);
        } else {

            long date = System.currentTimeMillis();

            Calendar calNow = Calendar.getInstance();
            calNow.setTimeInMillis(date);

            System.out.println("DAY_OF_WEEK >>> " + calNow.get(Calendar.DAY_OF_WEEK) + " MINUTE " + calNow.get(Calendar.MINUTE));
            long openingLong = 0;
            long closingLong = 0;
            long openingLong2 = 0;
            long closingLong2 = 0;

            // DAY_OF_WEEK always yields one of the seven constants, so exactly one branch runs and
            // no day is left with unset times.
            if (calNow.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                if (aTradingHours.sundayHours.isOffline) {
                    return false;
                }
                openingLong = aTradingHours.sundayHours.openingHour;
                closingLong = aTradingHours.sundayHours.closingHour;
            } else if (calNow.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
                if (aTradingHours.mondayHours.isOffline) {
                    return false;
                }
                openingLong = aTradingHours.mondayHours.openingHour;
                closingLong = aTradingHours.mondayHours.closingHour;
            } else if (calNow.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) {
                if (aTradingHours.tuesdayHours.isOffline) {
                    return false;
                }
                openingLong = aTradingHours.tuesdayHours.openingHour;
                closingLong = aTradingHours.tuesdayHours.closingHour;
            } else if (calNow.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {
                if (aTradingHours.wednesdayHours.isOffline) {
                    return false;
                }
                openingLong = aTradingHours.wednesdayHours.openingHour;
                closingLong = aTradingHours.wednesdayHours.closingHour;
            } else if (calNow.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
                if (aTradingHours.thursdayHours.isOffline) {
                    return false;
                }
                openingLong = aTradingHours.thursdayHours.openingHour;
                closingLong = aTradingHours.thursdayHours.closingHour;
            } else if (calNow.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
                if (aTradingHours.fridayHours.isOffline) {
                    return false;
                }
                openingLong = aTradingHours.fridayHours.openingHour;
                closingLong = aTradingHours.fridayHours.closingHour;
                // fridayHours2 is read whenever it exists; using it below also requires both of
                // its values to be positive.
                if (aTradingHours.fridayHours2 != null) {
                    openingLong2 = aTradingHours.fridayHours2.openingHour;
                    closingLong2 = aTradingHours.fridayHours2.closingHour;
                }

            } else if (calNow.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
                if (aTradingHours.saturdayHours.isOffline) {
                    return false;
                }
                openingLong = aTradingHours.saturdayHours.openingHour;
                closingLong = aTradingHours.saturdayHours.closingHour;
            }


            if (openingLong == 0 && closingLong == 0) {

                return true; //because store open all hours
            }

            int nowHourInt =  calNow.get(Calendar.HOUR_OF_DAY);
            int nowMinuteInt =  calNow.get(Calendar.MINUTE);

            // Stored instants are read as HOUR_OF_DAY and MINUTE in the default time zone; their
            // date is ignored.
            Long openingLongTime = Long.valueOf(openingLong);
            Date openingdate = new Date(openingLongTime);
            Calendar calOpen = Calendar.getInstance();
            calOpen.setTimeInMillis(openingdate.getTime());
            int openingLongTimeHour =  calOpen.get(Calendar.HOUR_OF_DAY);
            int openingLongTimeMinute =  calOpen.get(Calendar.MINUTE);

            Long closingLongTime = Long.valueOf(closingLong);
            Date closingdate = new Date(closingLongTime);
            Calendar calClose = Calendar.getInstance();
            calClose.setTimeInMillis(closingdate.getTime());
            int closingLongTimeHour =  calClose.get(Calendar.HOUR_OF_DAY);
            int closingLongTimeMinute =  calClose.get(Calendar.MINUTE);

            Long openingLongTime2 = Long.valueOf(openingLong2);
            Date openingdate2 = new Date(openingLongTime2);
            Calendar calOpen2 = Calendar.getInstance();
            calOpen2.setTimeInMillis(openingdate2.getTime());
            int openingLongTime2Hour =  calOpen2.get(Calendar.HOUR_OF_DAY);
            int openingLongTime2Minute =  calOpen2.get(Calendar.MINUTE);

            Long closingLongTime2 = Long.valueOf(closingLong2);
            Date closingdate2 = new Date(closingLongTime2);
            Calendar calClose2 = Calendar.getInstance();
            calClose2.setTimeInMillis(closingdate2.getTime());
            int closingLongTime2Hour =  calClose2.get(Calendar.HOUR_OF_DAY);
            int closingLongTime2Minute =  calClose2.get(Calendar.MINUTE);

            // The second window is tried only when fridayHours2 exists and both of its times are
            // positive; both values stay zero on other days, so only Friday can reach it. Example
            // with 18:00 to 21:30: at 21:15 the closing-hour case holds, and at 21:30 none does.
            if (aTradingHours.fridayHours2 != null) {
                if (openingLong2 > 0 && closingLong2 > 0) {

                    if (nowHourInt == openingLongTime2Hour && nowMinuteInt >= openingLongTime2Minute && nowHourInt == closingLongTime2Hour && nowMinuteInt < closingLongTime2Minute)
                    {

                        return true;
                    }
                    else if (nowHourInt == openingLongTime2Hour && nowMinuteInt >= openingLongTime2Minute && nowHourInt < closingLongTime2Hour)
                    {
                        return true;
                    }
                    else if (nowHourInt > openingLongTime2Hour && nowHourInt < closingLongTime2Hour)
                    {
                        return true;
                    }
                    else if (nowHourInt > openingLongTime2Hour && nowHourInt == closingLongTime2Hour && nowMinuteInt < closingLongTime2Minute)
                    {
                        return true;
                    }
                }
            }

            // The same four cases as the legacy form, inclusive at opening and exclusive at
            // closing, at minute level. Example, 09:00 to 09:45: the same-hour case is true at
            // 09:30 and false at 09:45.
            if (nowHourInt == openingLongTimeHour && nowHourInt == closingLongTimeHour)
            {
                if (nowMinuteInt >= openingLongTimeMinute && nowMinuteInt < closingLongTimeMinute)
                {
                    return true;
                }
            }
            else if (nowHourInt == openingLongTimeHour && nowMinuteInt >= openingLongTimeMinute && nowHourInt < closingLongTimeHour)
            {
                return true;
            }
            else if (nowHourInt > openingLongTimeHour && nowHourInt < closingLongTimeHour)
            {
                return true;
            }
            else if (nowHourInt > openingLongTimeHour && nowHourInt == closingLongTimeHour && nowMinuteInt < closingLongTimeMinute)
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Maps the English "EEEE" name in the English locale to a Calendar weekday constant, from 1
     * (SUNDAY) to 7 (SATURDAY). It works below API 24 as well.
     */
    public static int getDayOfTheWeek(Date aDate)
    {

        SimpleDateFormat sdfHour = new SimpleDateFormat("EEEE", Locale.ENGLISH);
        String day =  sdfHour.format(aDate);
        if (day.equalsIgnoreCase("Sunday"))
        {
            return Calendar.SUNDAY;
        }
        else if (day.equalsIgnoreCase("Monday"))
        {
            return Calendar.MONDAY;
        }
        else if (day.equalsIgnoreCase("Tuesday"))
        {
            return Calendar.TUESDAY;
        }
        else if (day.equalsIgnoreCase("Wednesday"))
        {
            return Calendar.WEDNESDAY;
        }
        else if (day.equalsIgnoreCase("Thursday"))
        {
            return Calendar.THURSDAY;
        }
        else if (day.equalsIgnoreCase("Friday"))
        {
            return Calendar.FRIDAY;
        }
        else if (day.equalsIgnoreCase("Saturday"))
        {
            return Calendar.SATURDAY;
        }

        return Calendar.SUNDAY;

    }

    /**
     * Builds up to five RDDeliveryDate entries, starting with today, each holding the hourly slots
     * at which an order can be delivered that day. A day is dropped when it is on the closed list,
     * its weekday is offline or it has no slots left. When the cart's store is open, a "now" entry
     * from creatDeliveryDateNow goes first. Null trading hours give an empty list, with no "now"
     * entry.
     */
    public static ArrayList calculateDeliveryTimes(TradingHours aTradingHours)
    {

        ArrayList superDeliveryArray = new ArrayList();

        // The cart singleton supplies the delivery estimate used for each slot, and its store's
        // isOpen decides whether the "now" entry is added.
        RDCart cart = RDCart.getInstance();

        if (aTradingHours != null) {
            for (int index = 0; index < 5; index++)
            {

                // index 0 is today. The int product peaks at 4 × 86,400,000 = 345,600,000, which
                // is within int range.
                long today = System.currentTimeMillis() + (86400000*index);

                Date nextdate = new Date(today);

                String nextDayString = RDDateFormater.getStringDayDateFromLong(today);
                int nextWeekDay = TradingHours.getDayOfTheWeek(nextdate);

                RDDeliveryDate deliveryDate = new RDDeliveryDate();
                // Every date starts with an empty time list, so the size test after the slot loop
                // decides whether the day is kept.
                deliveryDate.deliveryTimes = new ArrayList();

                long now = System.currentTimeMillis();

                // Within five days only index 0 falls on the current weekday, so nextWeekDay ==
                // nowWeekDay marks today.
                int nowWeekDay = TradingHours.getDayOfTheWeek(new Date(now));

                // checkForClosedDays returns true when the day is not closed, so only trading days
                // are processed and closed days are dropped completely.
                if (TradingHours.checkForClosedDays(aTradingHours.daysClosed, today))
                {

                    // Labels: the current weekday becomes "Later Today", the next weekday
                    // (including Saturday to Sunday) becomes "Tomorrow", and any other day keeps
                    // the RDDateFormater text.
                    if (nextWeekDay - nowWeekDay == 0)
                    {
                        nextDayString = "Later Today";

                    }

                    if (nextWeekDay - nowWeekDay == 1 || nextWeekDay == Calendar.SUNDAY && nowWeekDay == Calendar.SATURDAY)
                    {
                        nextDayString = "Tomorrow";

                    }

                    deliveryDate.deliveryDateString = nextDayString;
                    // deliveryDate is the target day at the current time of day, not at midnight.
                    deliveryDate.deliveryDate = today;
                    deliveryDate.weekDay = nextWeekDay;
                    // isOffline starts true and is always replaced, since every weekday constant
                    // has a branch below.
                    Boolean isOffline = true;

                    long openingLong = 0;
                    long closingLong = 0;
                    long openingSecondDayLong = 0;
                    long closingSecondDayLong = 0;

                    if (nextWeekDay == Calendar.SUNDAY)
                    {
                        openingLong = aTradingHours.sundayHours.openingHour;
                        closingLong = aTradingHours.sundayHours.closingHour;
                        isOffline = aTradingHours.sundayHours.isOffline;
                    }
                    else if (nextWeekDay == Calendar.MONDAY)
                    {
                        openingLong = aTradingHours.mondayHours.openingHour;
                        closingLong = aTradingHours.mondayHours.closingHour;
                        isOffline = aTradingHours.mondayHours.isOffline;
                    }
                    else if (nextWeekDay == Calendar.TUESDAY)
                    {
                        openingLong = aTradingHours.tuesdayHours.openingHour;
                        closingLong = aTradingHours.tuesdayHours.closingHour;
                        isOffline = aTradingHours.tuesdayHours.isOffline;
                    }
                    else if (nextWeekDay == Calendar.WEDNESDAY)
                    {
                        openingLong = aTradingHours.wednesdayHours.openingHour;
                        closingLong = aTradingHours.wednesdayHours.closingHour;
                        isOffline = aTradingHours.wednesdayHours.isOffline;
                    }
                    else if (nextWeekDay == Calendar.THURSDAY)
                    {
                        openingLong = aTradingHours.thursdayHours.openingHour;
                        closingLong = aTradingHours.thursdayHours.closingHour;
                        isOffline = aTradingHours.thursdayHours.isOffline;
                    }
                    else if (nextWeekDay == Calendar.FRIDAY)
                    {
                        openingLong = aTradingHours.fridayHours.openingHour;
                        closingLong = aTradingHours.fridayHours.closingHour;

                        // Friday's second-session times are read whenever fridayHours2 exists;
                        // their only effect is to exclude slots in the gap between sessions.
                        if (aTradingHours.fridayHours2 != null)
                        {
                            openingSecondDayLong = aTradingHours.fridayHours2.openingHour;
                            closingSecondDayLong = aTradingHours.fridayHours2.closingHour;
                        }
                        isOffline = aTradingHours.fridayHours.isOffline;
                    }
                    else if (nextWeekDay == Calendar.SATURDAY)
                    {
                        openingLong = aTradingHours.saturdayHours.openingHour;
                        closingLong = aTradingHours.saturdayHours.closingHour;
                        isOffline = aTradingHours.saturdayHours.isOffline;
                    }

                    // hourly slots from two hours after opening until the closing hour
                    for (int counterIndx = 2; counterIndx < 20; counterIndx++)
                    {
                        SimpleDateFormat sdfHour = new SimpleDateFormat("HH");
                        int closingLongTime =  Integer.parseInt(sdfHour.format(Long.valueOf(closingLong)));
                        int openingLongTime =  Integer.parseInt(sdfHour.format(Long.valueOf(openingLong)));
                        int openingSecondDay =  Integer.parseInt(sdfHour.format(Long.valueOf(openingSecondDayLong)));

                        // Each slot is the stored opening instant plus counterIndx whole hours, so
                        // it keeps the opening minute and the stored opening's date, not the
                        // target day's. Only its hour and minute are compared.
                        long hourDate = openingLong + 3600000 * counterIndx;
                        int hourOfDay = Integer.parseInt(sdfHour.format(Long.valueOf(now)));
                        int hourDateInt = Integer.parseInt(sdfHour.format(Long.valueOf(hourDate)));
                        SimpleDateFormat sdfMinute = new SimpleDateFormat("mm");
                        int hourDateIntMinute = Integer.parseInt(sdfMinute.format(Long.valueOf(hourDate)));
                        int nowtMinuteInt = Integer.parseInt(sdfMinute.format(Long.valueOf(now)));

                        // The loop ends at the first slot past the closing hour, or at one whose
                        // hour wraps to or below the opening hour after midnight. Example, 08:00
                        // to 17:00: slots run from 10:00 through 17:00 and 18:00 ends the loop;
                        // the closing-hour slot stays a candidate for timeExpired to judge.
                        if (hourDateInt > closingLongTime || hourDateInt <= openingLongTime)
                        {
                            break;
                        }

                        // Minutes from now to the cart's on-demand or scheduled delivery estimate,
                        // plus the slot's minute; used in the second branch's test and the log
                        // lines.
                        long minute = cart.isOnDemandOrder ? ((cart.onDemandEstTime - now)/Constants.ONE_MINUTE_IN_MILLIS): ((cart.estDeliveryTime - now)/Constants.ONE_MINUTE_IN_MILLIS);
                        long minuteOffset = minute + hourDateIntMinute;

                        // A true result means the slot is within the day's minute limits and is
                        // kept. Example, opening 08:30 and closing 17:00: the 17:30 slot has hour
                        // 17 with minute 30 past 0, so it is dropped.
                        if (TradingHours.timeExpired(hourDate, openingLong, closingLong))
                        {

                            // For today, the slot in the current hour is only logged and never
                            // added, so today's slots start at the next whole hour.
                            if (nextWeekDay == nowWeekDay && hourOfDay == hourDateInt)
                            {
                                System.out.println("qq >> cart.onDemandEstTime-now " + minuteOffset);
                                System.out.println("qq >> nextWeekDay= " + nextWeekDay + " nowWeekDay= " + nowWeekDay + " " + RDDateFormater.getTimeStringFromLong(hourDate));
                            }
                            else if (nextWeekDay == nowWeekDay && hourOfDay == hourDateInt && nowtMinuteInt + minuteOffset > 60)
                            {
                                System.out.println("qq >> cart.onDemandEstTime-now " + minuteOffset);
                                System.out.println("qq >> nextWeekDay= " + nextWeekDay + " nowWeekDay= " + nowWeekDay + " " + RDDateFormater.getTimeStringFromLong(hourDate));
                                continue;
                            }
                            else if ((nextWeekDay != nowWeekDay || hourDateInt >= hourOfDay)
                                    && (nextWeekDay != Calendar.FRIDAY || openingSecondDayLong == 0 || closingSecondDayLong == 0 || hourDateInt < closingLongTime || hourDateInt > openingSecondDay))
                            {
                                // Reached for later days, or for today when the slot's hour is
                                // later than now. On a Friday with both second-session times set,
                                // only hours before the first closing hour or after the second
                                // opening hour pass.
                                RDDeliveryTime deliveryTime = new RDDeliveryTime();
                                deliveryTime.deliveryTime = hourDate;
                                deliveryTime.deliveryTimString = RDDateFormater.getTimeStringFromLong(hourDate);
                                deliveryTime.hour = hourDateInt;
                                deliveryDate.deliveryTimes.add(deliveryTime);
                            }

                        }
                    }

                    // A day whose weekday is offline is dropped here even though its slots were
                    // built.
                    if( deliveryDate.deliveryTimes.size() != 0 && !isOffline ) {

                        superDeliveryArray.add(deliveryDate);

                    }
                }


            }

            // The "now" entry goes first whenever the cart's store is marked open, even if no
            // scheduled day qualified. For on-demand carts, creatDeliveryDateNow also rewrites the
            // cart's estimate.
            if (cart.store != null && cart.store.isOpen)
            {

                superDeliveryArray.add(0, creatDeliveryDateNow(cart));

            }

        }

        return superDeliveryArray;

    }

    /**
     * Builds the "deliver now" entry for today's weekday, labelled as a ten-minute range around
     * the estimated minutes. For on-demand carts the estimate is replaced with now plus the
     * onDemandDuration-based minutes and written back to the cart instance and through
     * RDCart.setEstDeliveryTime, so calling it changes shared state.
     */
    public static RDDeliveryDate creatDeliveryDateNow(RDCart aCart)
    {

        long now = System.currentTimeMillis();
        long estTime = RDDateFormater.calculateEstimatedDeliveryTime();//est delivery time

        RDDeliveryDate nowDate = new RDDeliveryDate();

        int nowDayOfWeek = TradingHours.getDayOfTheWeek(new Date(now));

        // Whole minutes until RDDateFormater's estimate; integer division drops any partial
        // minute.
        int min = (int) ((estTime - now) / Constants.ONE_MINUTE_IN_MILLIS);
        if (aCart.isOnDemandOrder)
        {
            // min is treated as minutes. onDemandDuration / 60 plus a 15-minute margin, so 1800
            // gives 45. The long ONE_MINUTE_IN_MILLIS keeps the product in long arithmetic.
            min = ((int) (aCart.onDemandDuration/60) + 15);
            estTime = (now + (min * Constants.ONE_MINUTE_IN_MILLIS));
            // Later reads of the cart's estimate, such as the per-slot minute offsets in
            // calculateDeliveryTimes, see this new value.
            aCart.estDeliveryTime = estTime;

            RDCart.setEstDeliveryTime(estTime);

            System.out.println("Estimated Delivery current time 2:" + RDDateFormater.getStringWithTimeFromLong(estTime));

        }
        // Example: min 45 gives "40-50min"; "%.0f" prints the whole number without decimals.
        nowDate.deliveryDateString = String.format("%.0f", Double.valueOf(min - 5)) + "-" + String.format("%.0f", Double.valueOf(min + 5)) + "min";
        // The "now" entry holds the estimate itself, whereas scheduled days hold a time on the
        // target day.
        nowDate.deliveryDate = estTime;
        nowDate.weekDay = nowDayOfWeek;
        nowDate.deliveryTimes = new ArrayList<RDDeliveryTime>();

        RDDeliveryTime deliveryTime = new RDDeliveryTime();
        deliveryTime.deliveryTime = estTime;
        deliveryTime.deliveryTimString = RDDateFormater.getTimeStringFromLong(deliveryTime.deliveryTime);
        SimpleDateFormat sdfHour = new SimpleDateFormat("HH");
        deliveryTime.hour = Integer.parseInt(sdfHour.format(Long.valueOf(now)));
        return nowDate;
    }

    /**
     * Returns false, meaning drop the slot, in two cases: dateTime is in the closing hour past the
     * closing minute, or in the hour after opening before the opening minute. Every other time
     * returns true, including times far outside the hours, which calculateDeliveryTimes limits
     * with its own loop. Example: with opening 08:30, a 09:15 slot has hour 9 = 8 + 1 and minute
     * 15 < 30, so the result is false.
     */
    public static boolean timeExpired(long dateTime, long openingTime, long closingTime)
    {
        SimpleDateFormat sdfMinute = new SimpleDateFormat("mm");
        int minute = Integer.parseInt(sdfMinute.format(Long.valueOf(dateTime)));
        int openingMinute = Integer.parseInt(sdfMinute.format(Long.valueOf(openingTime)));
        int closingMinute = Integer.parseInt(sdfMinute.format(Long.valueOf(closingTime)));

        SimpleDateFormat sdfHour = new SimpleDateFormat("HH");

        int hourOfDay = Integer.parseInt(sdfHour.format(Long.valueOf(dateTime)));
        int closingHour = Integer.parseInt(sdfHour.format(Long.valueOf(closingTime)));
        int openingHour = Integer.parseInt(sdfHour.format(Long.valueOf(openingTime)));

        if (hourOfDay  == closingHour && minute > closingMinute)
        {
            return false;
        }
        else if (hourOfDay  == (openingHour + 1) && minute < openingMinute)
        {
            return false;
        }

        return true;
    }

    /**
     * Intersects each delivery day in the cart's superSectionDeliveryHoursDic with
     * nextDeliveryArray. A day is kept when nextDeliveryArray has a day of the same weekday
     * sharing at least one hour; the kept times are copies of the section's own entries. Output
     * follows the map's iteration order, and repeated weekdays or hours on either side give
     * repeated times. A "now" entry goes first when the cart's store is open, so cart.store must
     * be non-null here.
     */
    public static ArrayList combineDeliveryDays(ArrayList<RDDeliveryDate> nextDeliveryArray)
    {

        ArrayList superCombinedDeliveryArray = new ArrayList();

        RDCart cart = RDCart.getInstance();

        // Each section day is compared with every entry of nextDeliveryArray and every time pair,
        // so the work grows with the product of the list and time counts.
        for (Map.Entry<String, ArrayList<RDDeliveryDate>> sectionEntry : cart.superSectionDeliveryHoursDic.entrySet())
        {
            for(RDDeliveryDate deliverDate: sectionEntry.getValue())
            {
                RDDeliveryDate deliveryDate = new RDDeliveryDate();
                deliveryDate.deliveryTimes = new ArrayList<RDDeliveryTime>();
                for(RDDeliveryDate nextDeliveryDate: nextDeliveryArray)
                {

                    if(deliverDate.weekDay == nextDeliveryDate.weekDay)
                    {
                        deliveryDate.deliveryDateString = deliverDate.deliveryDateString;
                        deliveryDate.deliveryDate = deliverDate.deliveryDate;
                        deliveryDate.weekDay = deliverDate.weekDay;

                        for(RDDeliveryTime dTime: nextDeliveryDate.deliveryTimes)
                        {
                            for(RDDeliveryTime dTime2: deliverDate.deliveryTimes)
                            {
                                // Hours are the only key: two times in the same hour with
                                // different minutes count as equal, and the section's time is the
                                // one copied.
                                if(dTime.hour == dTime2.hour)
                                {
                                    RDDeliveryTime deliveryTime = new RDDeliveryTime();
                                    deliveryTime.hour = dTime2.hour;
                                    deliveryTime.deliveryTimString = dTime2.deliveryTimString;
                                    deliveryTime.deliveryTime = dTime2.deliveryTime;
                                    deliveryDate.deliveryTimes.add(deliveryTime);
                                }
                            }
                        }

                    }

                }

                // Days that share no hour end up with an empty list and are left out, so no
                // scheduled day in the result is empty.
                if(deliveryDate.deliveryTimes.size() > 0)
                {
                    superCombinedDeliveryArray.add(deliveryDate);
                }
            }
        }

        if (cart.store.isOpen)
        {

            superCombinedDeliveryArray.add(0, creatDeliveryDateNow(cart));

        }

        return superCombinedDeliveryArray;

    }



    /**
     * The same intersection as the one-argument form, with hereDeliveryHoursArray as the outer
     * list, so the result keeps its day order, labels, strings and timestamps. Example: here
     * Monday at 10, 11 and 12 with next Monday at 11, 12 and 13 gives Monday at 11 and 12. Entries
     * with empty time lists, such as a "now" entry, add nothing and are dropped. The new "now"
     * entry goes first only when the cart has a store that is open.
     */
    public static ArrayList combineDeliveryDays(ArrayList<RDDeliveryDate> nextDeliveryArray, ArrayList<RDDeliveryDate> hereDeliveryHoursArray)
    {

        ArrayList superCombinedDeliveryArray = new ArrayList();

        for(RDDeliveryDate deliverDate: hereDeliveryHoursArray)
        {
            RDDeliveryDate deliveryDate = new RDDeliveryDate();
            deliveryDate.deliveryTimes = new ArrayList<RDDeliveryTime>();
            for(RDDeliveryDate nextDeliveryDate: nextDeliveryArray)
            {

                if(deliverDate.weekDay == nextDeliveryDate.weekDay)
                {
                    deliveryDate.deliveryDateString = deliverDate.deliveryDateString;
                    deliveryDate.deliveryDate = deliverDate.deliveryDate;
                    deliveryDate.weekDay = deliverDate.weekDay;

                    for(RDDeliveryTime dTime: nextDeliveryDate.deliveryTimes)
                    {
                        for(RDDeliveryTime dTime2: deliverDate.deliveryTimes)
                        {
                            // The here side's time is the one copied, so its minute and string win
                            // over the other list's.
                            if(dTime.hour == dTime2.hour)
                            {
                                RDDeliveryTime deliveryTime = new RDDeliveryTime();
                                deliveryTime.hour = dTime2.hour;
                                deliveryTime.deliveryTimString = dTime2.deliveryTimString;
                                deliveryTime.deliveryTime = dTime2.deliveryTime;
                                deliveryDate.deliveryTimes.add(deliveryTime);
                            }
                        }
                    }

                }

            }

            if(deliveryDate.deliveryTimes.size() > 0)
            {
                superCombinedDeliveryArray.add(deliveryDate);
            }
        }

        RDCart cart = RDCart.getInstance();

        if (cart.store != null && cart.store.isOpen)
        {

            superCombinedDeliveryArray.add(0, creatDeliveryDateNow(cart));

        }

        return superCombinedDeliveryArray;

    }

    /**
     * Sets and returns aStore.isOpen for the current time without touching whenOpen. On API 24 and
     * above, a store with no trading hours or no closed-day list counts as not closed; a missing
     * table also skips the hours check, so that store is reported open. Below API 24, a missing
     * table leaves isOpen at its earlier value, and daysClosed must be non-null.
     */
    public static boolean checkIfStoreIsOpen(RDStore aStore)
    {

        long date = System.currentTimeMillis();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {

            if (aStore.tradingHours == null || aStore.tradingHours.daysClosed == null) {

                aStore.isOpen = true;
            }
            else {
                if (aStore.tradingHours != null) {
                    aStore.isOpen = checkForClosed(aStore.tradingHours.daysClosed, date);
                }
            }

            if (aStore.isOpen)
            {

                Date nowDate = new Date(date);

                if (aStore.tradingHours != null) {
                    aStore.isOpen = checkIfOpen(aStore.tradingHours,nowDate);
                }
            }

        }
        else
        {
            Date nowDate = new Date(date);
            if (aStore.tradingHours != null)
            {
                aStore.isOpen = checkForClosedLegacey(aStore.tradingHours.daysClosed, date);
            }

            // checkIfOpen itself delegates to the legacy form below API 24, so this branch stays
            // on the SimpleDateFormat path throughout.
            if(aStore.isOpen) {

                if (aStore.tradingHours != null) {
                    aStore.isOpen = checkIfOpen(aStore.tradingHours,nowDate);
                }
            }

        }

        return aStore.isOpen;

    }

    /**
     * Builds the next-opening text from the slots that both the store's own hours and the super
     * section's hours allow, by intersecting the two calculateDeliveryTimes lists by weekday and
     * hour. The first combined day with slots decides the text: one slot gives "for" that time,
     * and several give "between" the first and last. Returns "Offline" when no day has slots. Both
     * calculateDeliveryTimes calls read the shared cart and may update its estimate.
     */
    public static String whenStoreSuperSectionOpen(TradingHours aTradingHours, TradingHours aSuperTradingHours)
    {

        ArrayList hereDeliveryHoursArray = calculateDeliveryTimes(aTradingHours);
        ArrayList nextDeliveryArray = calculateDeliveryTimes(aSuperTradingHours);

        ArrayList<RDDeliveryDate> combinedDeliverDate = combineDeliveryDays(nextDeliveryArray, hereDeliveryHoursArray);

        RDDeliveryDate nextAvDeliveryDay = null;

        // Entries with no times, such as the prepended "now" entries, are skipped, so the choice
        // falls on the earliest scheduled day in the store list's order, which starts with today.
        for(RDDeliveryDate dDay: combinedDeliverDate)
        {

            if (dDay.deliveryTimes.size() > 0)
            {
                nextAvDeliveryDay = dDay;
                break;
            }

        }

        if(nextAvDeliveryDay != null)
        {
            RDDeliveryTime firstHour = nextAvDeliveryDay.deliveryTimes.get(0);
            RDDeliveryTime lastHour = null;
            // The loop above only picks a day with times, so lastHour is always set here and
            // equals firstHour for a single slot.
            if (nextAvDeliveryDay.deliveryTimes.size() > 0)
            {
                lastHour = nextAvDeliveryDay.deliveryTimes.get(nextAvDeliveryDay.deliveryTimes.size() - 1);
            }

            // nowDay comes from getDayOfTheWeek, the same source calculateDeliveryTimes used for
            // weekDay, so the differences below compare like with like.
            long date = System.currentTimeMillis();

            int nowDay = TradingHours.getDayOfTheWeek(new Date(date));

            int selNextAvailableDay = nextAvDeliveryDay.weekDay;

            // Each weekday branch names the day two, three or four days ahead. Offsets 0 and 1 are
            // labelled today and tomorrow below, and no other offset occurs in the five-day
            // window, so every remaining case gets a name. Example: on Saturday (7), a Monday (2)
            // day is two ahead and reads "next Monday".
            String day2SelNextAvailableTime = "";

            // nowDay + n does not wrap past SATURDAY (7), so days beyond it are compared by their
            // Calendar constant.
            if (nowDay == Calendar.SUNDAY)
            {
                if (selNextAvailableDay == nowDay + 2)
                {
                    day2SelNextAvailableTime = "Tuesday";
                }
                else if (selNextAvailableDay == nowDay + 3)
                {
                    day2SelNextAvailableTime = "Wednesday";
                }
                else if (selNextAvailableDay == nowDay + 4)
                {
                    day2SelNextAvailableTime = "Thursday";
                }
            }
            else if (nowDay == Calendar.MONDAY)
            {
                if (selNextAvailableDay == nowDay + 2)
                {
                    day2SelNextAvailableTime = "Wednesday";
                }
                else if (selNextAvailableDay == nowDay + 3)
                {
                    day2SelNextAvailableTime = "Thursday";
                }
                else if (selNextAvailableDay == nowDay + 4)
                {
                    day2SelNextAvailableTime = "Friday";
                }
            }
            else if (nowDay == Calendar.TUESDAY)
            {
                if (selNextAvailableDay == nowDay + 2)
                {
                    day2SelNextAvailableTime = "Thursday";
                }
                else if (selNextAvailableDay == nowDay + 3)
                {
                    day2SelNextAvailableTime = "Friday";
                }
                else if (selNextAvailableDay == nowDay + 4)
                {
                    day2SelNextAvailableTime = "Saturday";
                }
            }
            else if (nowDay == Calendar.WEDNESDAY)
            {
                if (selNextAvailableDay == nowDay + 2)
                {
                    day2SelNextAvailableTime = "Friday";
                }
                else if (selNextAvailableDay == nowDay + 3)
                {
                    day2SelNextAvailableTime = "Saturday";
                }
                else if (selNextAvailableDay == Calendar.SUNDAY)
                {
                    day2SelNextAvailableTime = "Sunday";
                }
            }
            else if (nowDay == Calendar.THURSDAY)
            {
                if (selNextAvailableDay == nowDay + 2)
                {
                    day2SelNextAvailableTime = "Saturday";
                }
                else if (selNextAvailableDay == Calendar.SUNDAY)
                {
                    day2SelNextAvailableTime = "Sunday";
                }
                else if (selNextAvailableDay == Calendar.MONDAY)
                {
                    day2SelNextAvailableTime = "Monday";
                }
            }
            else if (nowDay == Calendar.FRIDAY)
            {
                if (selNextAvailableDay == Calendar.SUNDAY)
                {
                    day2SelNextAvailableTime = "Sunday";
                }
                else if (selNextAvailableDay == Calendar.MONDAY)
                {
                    day2SelNextAvailableTime = "Monday";
                }

                else if (selNextAvailableDay == Calendar.TUESDAY)
                {
                    day2SelNextAvailableTime = "Tuesday";
                }
            }
            else if (nowDay == Calendar.SATURDAY)
            {
                if (selNextAvailableDay == Calendar.MONDAY)
                {
                    day2SelNextAvailableTime = "Monday";
                }
                else if (selNextAvailableDay == Calendar.TUESDAY)
                {
                    day2SelNextAvailableTime = "Tuesday";
                }
                else if (selNextAvailableDay == Calendar.WEDNESDAY)
                {
                    day2SelNextAvailableTime = "Wednesday";
                }
            }



            // A zero difference means today; a difference of one, or Saturday to Sunday, means
            // tomorrow; everything else puts "next" before the weekday name found above.
            if (selNextAvailableDay - nowDay == 0)
            {

                if (nextAvDeliveryDay.deliveryTimes.size() == 1)
                {
                    return "Offline for now\nSchedule an order for\n" + firstHour.deliveryTimString + " today";

                }
                else {


                    return "Offline for now\nSchedule an order between\n " + firstHour.deliveryTimString + " & " + lastHour.deliveryTimString + " today";

                }

            }

            else if (selNextAvailableDay - nowDay == 1 || selNextAvailableDay  == Calendar.SUNDAY && nowDay  == Calendar.SATURDAY)
            {
                if (nextAvDeliveryDay.deliveryTimes.size() == 1)
                {
                    return "Offline for now\nSchedule an order for\n" + firstHour.deliveryTimString + " tomorrow";

                }
                else {


                    return "Offline for now\nSchedule an order between\n " + firstHour.deliveryTimString + " & " + lastHour.deliveryTimString + " tomorrow";

                }

            }

            else {

                if (nextAvDeliveryDay.deliveryTimes.size() == 1)
                {
                    return "Offline for now\nSchedule an order for\n" + firstHour.deliveryTimString + " next " + day2SelNextAvailableTime;

                }
                else {


                    return "Offline for now\nSchedule an order between\n" + firstHour.deliveryTimString + " & " + lastHour.deliveryTimString + " next " + day2SelNextAvailableTime;

                }
            }
        }

        return "Offline";
    }

    /**
     * True when date is not on the closed-day list, using whichever check suits the API level;
     * callers take true to mean the day can trade.
     */
    public static boolean checkForClosedDays(ArrayList daysClosed, long date)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            return checkForClosed(daysClosed, date);
        }
        else {
            return checkForClosedLegacey(daysClosed, date);
        }
    }

    /**
     * A check with no side effects on any store: false when date is on daysClosed, otherwise the
     * weekday's hours decide. Below API 24 the hours are tested at date; on API 24 and above
     * checkIfOpen takes hour and minute from the clock, so there date affects only the closed-day
     * test. daysClosed here is the argument, not tradingHours.daysClosed.
     */
    public static boolean checkIfStoreIsOpen(TradingHours tradingHours, ArrayList daysClosed, long date) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {

            if (checkForClosed(daysClosed, date) ) {

                Date nowDate = new Date(date);

                return checkIfOpen(tradingHours,nowDate);
            }
            else
            {
                return false;
            }

        }
        else {

            if (checkForClosedLegacey(daysClosed, date) ) {

                Date nowDate = new Date(date);

                return checkIfOpenLegacey(tradingHours,nowDate);
            }
            else
            {
                return false;
            }

        }


    }

}
