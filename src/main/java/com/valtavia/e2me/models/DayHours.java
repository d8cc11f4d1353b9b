/*
 * Holds one day's time window as epoch-millisecond opening and closing instants plus an offline
 * flag, and decides whether the current moment falls inside that window, which the messages treat
 * as load-shedding. isLoadSheddingActive splits the opening, closing and current instants into
 * year, month, day, hour and minute in the device's default time zone. It uses android.icu
 * Calendar on API 24 and later and SimpleDateFormat below that, then compares the fields.
 * getWhenLoadSheddingAvailableTime builds the user-facing message from the closing time and does
 * not itself check whether the window is active.
 */
package com.valtavia.e2me.models;

import android.icu.util.Calendar;
import android.os.Build;

import com.valtavia.e2me.RDDateFormater;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DayHours implements Serializable {
    /**
     * Epoch milliseconds; a value of zero or less counts as unset, and its date and time fields
     * stay 0 in the comparison.
     */
    public long openingHour;
    public long closingHour;
    public double day;
    /**
     * When true, isLoadSheddingActive returns false without looking at the times.
     */
    public boolean isOffline;

    public DayHours() {
    }

    /**
     * Takes seconds and stores milliseconds, so 3600 becomes 3,600,000. The no-argument
     * constructor does no conversion, so values set directly must already be in milliseconds.
     */
    public DayHours(double day, long openingHour, long closingHour) {
        this.day = day;
        this.openingHour = openingHour * 1000;
        this.closingHour = closingHour * 1000;
    }

    public static String getWhenLoadSheddingAvailableTime(DayHours opttime) {
        String availableTime;
        // A positive closingHour is formatted by RDDateFormater for the "only available at"
        // message; otherwise the generic message is returned.
        if (opttime.closingHour > 0) {
            String closingHourString = RDDateFormater.getTimeStringFromLong(opttime.closingHour);
            availableTime = "Only available at " + closingHourString + " due to Load-shedding";
        } else {
            availableTime = "Not available now due to Load-shedding";
        }
        return availableTime;
    }

    public static boolean isLoadSheddingActive(DayHours opttime) {

        if (opttime.isOffline) {
            return false;
        }

        boolean result = false;
        // The current time is read once, so every field of now comes from the same instant.
        long millis = System.currentTimeMillis();
        Date date = new Date(millis);
        int openingHourint = 0;
        int closingHourint = 0;
        int timeHourint = 0;
        int openingMinuteint = 0;
        int closingMinuteint = 0;
        int timeMinuteint = 0;
        int openingDayint = 0;
        int closingDayint = 0;
        int timeDayint = 0;

        int openingMonthint = 0;
        int closingMonthint = 0;
        int timeMonthint = 0;

        int openingYearint = 0;
        int closingYearint = 0;
        int timeYearint = 0;

        // android.icu.util.Calendar exists only from API 24, so older devices take the
        // SimpleDateFormat branch. Both branches yield the same 1-based month and 24-hour values.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {


            if (opttime.openingHour > 0) {
                Calendar openingCal = Calendar.getInstance();
                openingCal.setTimeInMillis(opttime.openingHour);

                openingHourint = openingCal.get(Calendar.HOUR_OF_DAY);
                openingMinuteint = openingCal.get(Calendar.MINUTE);
                openingDayint = openingCal.get(Calendar.DAY_OF_MONTH);
                openingMonthint = openingCal.get(Calendar.MONTH) + 1;
                openingYearint = openingCal.get(Calendar.YEAR);
            }

            if (opttime.closingHour > 0) {
                Calendar closingCal = Calendar.getInstance();
                closingCal.setTimeInMillis(opttime.closingHour);
                closingHourint = closingCal.get(Calendar.HOUR_OF_DAY);
                closingMinuteint = closingCal.get(Calendar.MINUTE);
                closingDayint = closingCal.get(Calendar.DAY_OF_MONTH);
                closingMonthint = closingCal.get(Calendar.MONTH) + 1;
                closingYearint = closingCal.get(Calendar.YEAR);
            }

            Calendar cal = Calendar.getInstance();
            timeHourint = cal.get(Calendar.HOUR_OF_DAY);
            timeMinuteint = cal.get(Calendar.MINUTE);
            timeDayint = cal.get(Calendar.DAY_OF_MONTH);
            timeMonthint = cal.get(Calendar.MONTH) + 1;
            timeYearint = cal.get(Calendar.YEAR);

        } else {
            // Each pattern formats one field as digits that are then parsed back to int; "MM" is
            // already 1-based, so no +1 is needed here.
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH");
            String timeHour = timeFormat.format(date);

            SimpleDateFormat timeFormatMinute = new SimpleDateFormat("mm");
            String timeMinute = timeFormatMinute.format(date);

            SimpleDateFormat timeFormatMonth = new SimpleDateFormat("MM");
            String timeMonth = timeFormatMonth.format(date);

            SimpleDateFormat timeFormatYear = new SimpleDateFormat("yyyy");
            String timeYear = timeFormatYear.format(date);

            SimpleDateFormat TimeFormatDays = new SimpleDateFormat("dd");
            String timeDay = TimeFormatDays.format(date);

            if (opttime.openingHour > 0) {
                Date openingDate = new Date(opttime.openingHour);
                String openingHour = timeFormat.format(openingDate);
                String openingMinute = timeFormatMinute.format(openingDate);
                String openingDay = TimeFormatDays.format(openingDate);
                String openingMonth = timeFormatMonth.format(openingDate);
                String openingYear = timeFormatYear.format(openingDate);
                openingHourint = Integer.parseInt(openingHour);
                openingMinuteint = Integer.parseInt(openingMinute);
                openingDayint = Integer.parseInt(openingDay);
                openingMonthint = Integer.parseInt(openingMonth);
                openingYearint = Integer.parseInt(openingYear);
            }

            if (opttime.closingHour > 0) {
                Date closingDate = new Date(opttime.closingHour);
                String closingHour = timeFormat.format(closingDate);
                String closingMinute = timeFormatMinute.format(closingDate);
                String closingDay = TimeFormatDays.format(closingDate);
                String closingyear = timeFormatYear.format(closingDate);
                String closingMonth = timeFormatMonth.format(closingDate);
                closingDayint = Integer.parseInt(closingDay);
                closingMonthint = Integer.parseInt(closingMonth);
                closingYearint = Integer.parseInt(closingyear);
                closingHourint = Integer.parseInt(closingHour);
                closingMinuteint = Integer.parseInt(closingMinute);
            }

            timeHourint = Integer.parseInt(timeHour);
            timeMinuteint = Integer.parseInt(timeMinute);
            timeDayint = Integer.parseInt(timeDay);
            timeMonthint = Integer.parseInt(timeMonth);
            timeYearint = Integer.parseInt(timeYear);
        }




        // Date gate: each set opening or closing day, month and year must equal today's, and unset
        // ones (0) are skipped. A window stamped on any other date therefore always gives false.
        if (!(openingDayint > 0 && timeDayint != openingDayint)) {

            if (!(closingDayint > 0 && timeDayint != closingDayint)) {
                if (!(openingMonthint > 0 && timeMonthint != openingMonthint)) {
                    if (!(closingMonthint > 0 && timeMonthint != closingMonthint)) {

                        if (!(openingYearint > 0 && timeYearint != openingYearint)) {
                            if (!(closingYearint > 0 && timeYearint != closingYearint)) {


                                // Within a single hour the window is half-open: for 14:10 to
                                // 14:40, 14:25 is active and 14:40 is not.
                                if (timeHourint == closingHourint && timeHourint == openingHourint) {
                                    if (timeMinuteint < closingMinuteint && timeMinuteint >= openingMinuteint) {
                                        result = true;
                                    }
                                } else if (timeHourint == closingHourint && timeMinuteint < closingMinuteint) {
                                    result = true;
                                } else if (timeHourint == openingHourint && timeMinuteint >= openingMinuteint) {
                                    result = true;
                                } else if (timeHourint > openingHourint && timeHourint < closingHourint) {
                                    result = true;
                                } else if (openingHourint <= timeHourint) {
                                    if (closingHourint == 0) {
                                        result = true;
                                    }
                                }


                            }
                        }
                    }
                }
            }
        }


        return result;
    }
}
