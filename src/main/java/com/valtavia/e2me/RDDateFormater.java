/*
 * Date and time helpers built on Calendar, SimpleDateFormat and Android's DateFormat, all working
 * on epoch milliseconds in the device's default time zone. Besides plain formatters, it packs
 * dates into sortable numbers such as 20240307 and computes delivery or collection estimates from
 * the shared RDCart singleton: its store's preparation time and distance, an optional scheduled
 * time, and on-demand settings. estimatedDeliveryTimeString writes the on-demand estimate back
 * into the cart, while reverseEstimatedDeliveryTime works back from a delivery time to a start
 * time.
 */
package com.valtavia.e2me;

import android.text.format.DateFormat;

import com.valtavia.e2me.BackOffice.RDPeakOnlineHours;
import com.valtavia.e2me.Cart.RDCart;
import com.valtavia.e2me.Stores.RDStore;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class RDDateFormater {

    public static String getStringDayDateFromLong(long date){
        CharSequence dateString =
                DateFormat.format("EEE dd MMM", date);
        System.out.println("getStringFromLong: "+ dateString.toString());
        return dateString.toString();
    }

    /**
     * Two spaces separate date and time, e.g. "07 Mar  14:30"; HH is the 24-hour clock.
     */
    public static String getStringFromLong(long date){
        CharSequence dateString =
                DateFormat.format("dd MMM  HH:mm", date);
        System.out.println("getStringFromLong: "+ dateString.toString());
        return dateString.toString();
    }

    public static String getStringWithTimeFromLong(long date){
        CharSequence dateString =
                DateFormat.format("EEE dd MMM  HH:mm", date);
        System.out.println("getStringFromLong: "+ dateString.toString());
        return dateString.toString();
    }

    public static String getShortStringFromLong(long date){
        CharSequence dateString =
                DateFormat.format("dd MMM", date);
        System.out.println("getStringFromLong: "+ dateString.toString());
        return dateString.toString();
    }

    /**
     * Locale.UK fixes the digits while the time zone stays the device default, e.g. "09:05".
     */
    public static String getTimeStringFromLong(long date){

        Date dDate = new Date(date);
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.UK);
        return dateFormat.format(dDate);
    }

    /**
     * Pads to two digits for clock text, e.g. 7 gives "07" while 12 stays "12".
     */
    public static String getNumberWithLeadingZero(int number){

        String convertedNumber = String.valueOf(number);
        if (number < 10){
            convertedNumber = "0" + convertedNumber;
        }

        return convertedNumber;
    }

    /**
     * Packs the date as yyyymmdd, e.g. 7 March 2024 gives 20240307, so day numbers sort and
     * compare like the dates themselves.
     */
    public static int dayNumberFromDate(Date date){
        SimpleDateFormat monthDateFormat = new SimpleDateFormat("MM");
        SimpleDateFormat yearDateFormat = new SimpleDateFormat("yyyy");
        SimpleDateFormat dayDateFormat = new SimpleDateFormat("dd");
        int currentMonth = Integer.parseInt(monthDateFormat.format(date));
        int currentYear = Integer.parseInt(yearDateFormat.format(date));
        int currentDay = Integer.parseInt(dayDateFormat.format(date));

        return 10000*currentYear + 100*currentMonth + currentDay;
    }

    public static int dayFromDate(Date date){

        SimpleDateFormat dayDateFormat = new SimpleDateFormat("dd");
        return Integer.parseInt(dayDateFormat.format(date));
    }

    /**
     * Year then month as text, e.g. March 2024 gives "202403".
     */
    public static String monthYearStringFromDate(Date date){
        SimpleDateFormat monthDateFormat = new SimpleDateFormat("MM");
        SimpleDateFormat yearDateFormat = new SimpleDateFormat("yyyy");
        int currentMonth = Integer.parseInt(monthDateFormat.format(date));
        int currentYear = Integer.parseInt(yearDateFormat.format(date));


        int monthYearNumber =  currentMonth +100*currentYear;

        return String.valueOf(monthYearNumber);
    }

    /**
     * Both parts are scaled 100 times more than in monthYearStringFromDate, e.g. March 2024 gives
     * 20240300, matching dayNumberFromDate's scale with the day left as zero.
     */
    public static int monthYearNumberFromDate(Date date){
        SimpleDateFormat monthDateFormat = new SimpleDateFormat("MM");
        SimpleDateFormat yearDateFormat = new SimpleDateFormat("yyyy");
        int currentMonth = Integer.parseInt(monthDateFormat.format(date));
        int currentYear = Integer.parseInt(yearDateFormat.format(date));


        return 100*currentMonth + 100*100*currentYear;
    }


    /**
     * On-demand orders with no scheduled time use now plus onDemandDuration divided by 60 plus 15,
     * taken as minutes: a duration of 1200 gives 20 + 15 = 35 minutes. That result is also stored
     * in the cart's onDemandEstTime and onDemandEstTimeStr. Every other case formats
     * calculateEstimatedDeliveryTime behind a collect or delivery label.
     */
    public static String estimatedDeliveryTimeString(){
        RDCart cart = RDCart.getInstance();

        if (cart.isOnDemandOrder && cart.schedualedTime == 0){

            long currentTime = System.currentTimeMillis();
            long deliveryTime = currentTime + (long) ((cart.onDemandDuration/60.0 + 15) * 60 * 1000);
            cart.onDemandEstTime = deliveryTime;
            cart.onDemandEstTimeStr = getStringWithTimeFromLong(deliveryTime);
            System.out.println("Estimated Delivery current time 1:" +  getStringWithTimeFromLong(deliveryTime));
            return "Estimated Delivery: " + RDDateFormater.getStringWithTimeFromLong(deliveryTime);
        }
        CharSequence dateString =
                DateFormat.format("EEE dd MMM  HH:mm", calculateEstimatedDeliveryTime());
        System.out.println("Estimated Delivery: "+ dateString.toString());

        if (cart.isCollect){
            return "Estimated Collect Time: "+ dateString.toString();
        }

        return "Estimated Delivery Time: "+ dateString.toString();
    }

    /**
     * Formats calculateEstimatedDeliveryTime for the current cart, without the label that
     * estimatedDeliveryTimeString adds.
     */
    public static String estimatedDeliveryString(long date){
        CharSequence dateString =
                DateFormat.format("EEE dd MMM  HH:mm", calculateEstimatedDeliveryTime());

        return dateString.toString();
    }

    /**
     * Gives a ten-minute window around prepTime minutes plus 2 minutes per whole thousand of
     * distance plus 10: prepTime 20 and distance 5500 give miles 5, (1200 + 600 + 600) / 60 = 40,
     * so "35-45min".
     */
    public static String storeEstimatedDeliveryTimeString(RDStore store){

        int preparation = (int) store.prepTime;
        int miles = (int)store.distance /1000;
        // Whole minutes: the division is done in integers
        float deliveryTime = (preparation*60 + miles*120  + 600) / 60;


        return String.format("%.0f", deliveryTime - 5) + "-" + String.format("%.0f", deliveryTime + 5) + "min";
    }


    /**
     * Starts from the cart's scheduled time, or now when that is 0, and adds peak-aware
     * preparation minutes from RDPeakOnlineHours. Collection stops there; delivery also adds 2
     * minutes per thousand of distance and 10 minutes, so preparation 20 and distance 3000 give 20
     * + 6 + 10 = 36 minutes. Distance is not truncated here, unlike in
     * storeEstimatedDeliveryTimeString.
     */
    public static long calculateEstimatedDeliveryTime(){
        RDCart cart = RDCart.getInstance();
        long now =  System.currentTimeMillis();
        long preparation = RDPeakOnlineHours.getPrepTime(cart.store, now);
        double distance = cart.store.distance;
        long currentTime = System.currentTimeMillis();
        RDCart cart1 = RDCart.getInstance();
        if (cart1.schedualedTime  != 0) {

            currentTime = cart1.schedualedTime;

        }
        CharSequence dateString =
                DateFormat.format("EEE dd MMM  HH:mm", currentTime);
        System.out.println("Estimated Delivery current time: " +  dateString.toString());
        System.out.println("Estimated Delivery current time:1 " + RDDateFormater.getStringWithTimeFromLong(cart1.onDemandEstTime));

        if (cart1.isCollect){
            return (currentTime + preparation*60*1000);
        }
        else {
            double deliveryTime = currentTime + (preparation*60*1000 + distance/1000*2*60*1000 + 10*60*1000);
            return (long) deliveryTime;
        }
    }

    /**
     * Uses the store's plain prepTime and always counts from now, so neither the scheduled time
     * nor the peak-hour adjustment of calculateEstimatedDeliveryTime applies.
     */
    public static long calculateCollectionTime(){
        RDCart cart = RDCart.getInstance();
        long preparation = cart.store.prepTime;
        long currentTime = System.currentTimeMillis();
        return currentTime + preparation*60*1000;

    }

    public static long longFromNowTime() {
        return System.currentTimeMillis();
    }

    public static String trackingTimeFormatter() {

        long epoch = System.currentTimeMillis();
        Date dDate = new Date(epoch);
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.UK);
        return dateFormat.format(dDate);
    }

    /**
     * Formats epoch plus two minutes, e.g. 14:58 becomes "15:00"; this formatter uses the default
     * locale.
     */
    public static String addToTrackingTime(long epoch) {

        long time = 2;
        long time2amins = epoch + (time*60*1000);

        Date dDate = new Date(time2amins);
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        return dateFormat.format(dDate);
    }

    /**
     * Whole minutes elapsed since epoch, truncated by the integer division before rounding; an
     * epoch in the future gives a negative count.
     */
    public static int deliveryTimePrediction(long epoch) {

        long minutesElapsed = (System.currentTimeMillis() - epoch)/(60*1000);

        return Math.round(minutesElapsed);
    }

    /**
     * True once epoch plus duration minutes lies in the past, e.g. epoch ten minutes ago with
     * duration 5 gives true; a deadline of exactly now is not yet expired.
     */
    public static boolean timeExpired(long epoch, double duration){

        double milisDifference = (duration * 60 * 1000) + epoch - System.currentTimeMillis();

        if (milisDifference < 0){
            return true;
        }
        return false;
    }

    /**
     * Keeps the hour, minute, second and millisecond of time and moves them onto the calendar day
     * of date.
     */
    public static long createSchedualedDate(long date, long time){

        long now =  System.currentTimeMillis();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);

        //Get existing day, month and year
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(date);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int month = cal.get(Calendar.MONTH);
        int year = cal.get(Calendar.YEAR);

        //Set the date onto the chosen time
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.YEAR, year);

        return calendar.getTimeInMillis();
    }


    public static long createDate(long date, int hour, int minute){


        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);

        //Get existing day, month and year
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(date);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int month = cal.get(Calendar.MONTH);
        int year = cal.get(Calendar.YEAR);

        //Set the date and the time you want to schedule
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.YEAR, year);
        // HOUR_OF_DAY takes hour on the 24-hour clock. Seconds and milliseconds
        // also carry over from date.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);

        return calendar.getTimeInMillis();
    }

    /**
     * Works backwards from timeDelivered: on-demand orders subtract onDemandDuration/60 plus
     * peak-aware preparation as minutes, with the duration cast to long before dividing, so 1200
     * and preparation 20 go back 40 minutes. Other orders subtract the same preparation, distance
     * and 10-minute terms that calculateEstimatedDeliveryTime adds for delivery.
     */
    public static long reverseEstimatedDeliveryTime(long timeDelivered){

        RDCart cart = RDCart.getInstance();
        long now =  System.currentTimeMillis();
        long preparation = RDPeakOnlineHours.getPrepTime(cart.store, now);
        double distance = cart.store.distance;


        if (cart.isOnDemandOrder){

            double deliveryTime = timeDelivered - ((long) cart.onDemandDuration/60 + preparation)*60*1000 ;
            return (long) deliveryTime;
        }
        double deliveryTime = timeDelivered - (preparation*60*1000 + distance/1000*2*60*1000 + 10*60*1000);
        return (long) deliveryTime;
    }

    /**
     * Returns the milliseconds from now until time plus minutes: with time equal to now and
     * minutes 30 this is about 1800000; a moment already past gives a negative value.
     */
    public static long addMinutesToDateAfterNow(int minutes, long time) {

        Date startDate = new Date(time);
        long chosenStartTime = time + (minutes * 60 * 1000L);
        Date date = new Date(chosenStartTime);

        long endTime = chosenStartTime - System.currentTimeMillis();

        return endTime;
    }


    /**
     * The 60000L literal moves the product into long arithmetic, so e.g. 1000 hours (3600000000
     * ms) does not overflow int.
     */
    public static long addHoursToDate(int hours, long date) {

        long chosenStartTime = date + (hours * 60 * 60000L);

        return chosenStartTime;
    }


    /**
     * Labels date relative to today: two or more days ahead shows weekday and date, one day ahead
     * "Tomorrow at", anything else "Today at"; isCollect true with 09:00 tomorrow gives "Estimated
     * Collect Time: Tomorrow at 09:00".
     */
    public static String whenDay(long date, boolean isCollect){

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        Calendar calendarToday = Calendar.getInstance();
        calendarToday.setTimeInMillis(System.currentTimeMillis());
        int dayToday = calendarToday.get(Calendar.DAY_OF_MONTH);
        // Midnights are compared and the gap rounded, so a 23- or 25-hour day around a clock
        // change still counts as one day.
        int dayDifference = (int) Math.round((startOfDay(calendar) - startOfDay(calendarToday)) / 86400000.0);

        String label = "Delivery Time: ";

        if (isCollect){
            label = "Collect Time: ";
        }

        // Calendar days between today and date are compared. Any difference below 1 reads as "Today".
        if (dayDifference > 1){
            return "Estimated " + label + getStringDayDateFromLong(date);
        }

        if (dayDifference == 1){
            return "Estimated " + label + "Tomorrow at " + getTimeStringFromLong(date);
        }
        return "Estimated " + label + "Today at " + getTimeStringFromLong(date);
    }

    /**
     * Midnight of c's calendar day, built in the default time zone.
     */
    private static long startOfDay(Calendar c){
        return new GregorianCalendar(c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH)).getTimeInMillis();
    }

    public static String getStringMonthYearFromLong(long date){

        final SimpleDateFormat sdf = new SimpleDateFormat ( "MMMM yyyy" );

        return sdf.format(date);
    }



}
