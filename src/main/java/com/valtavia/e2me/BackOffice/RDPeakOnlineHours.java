/*
 * Holds a store's peak online hours, with up to two windows per weekday, and uses them to pick an
 * order preparation time and to build a "try again" message that names the hours around those
 * windows. Records arrive as nested maps and become RDPeakHour slots through
 * peakOnlineHoursToModel; peakOnlineHoursModelToDataBase turns a model back into a map by
 * reflection. getPrepTime and getNextAvailableOnDemandTimes take today's slots from the store, and
 * for the message also tomorrow's slots and both days' trading hours. They reduce each stored
 * millisecond stamp to a local hour and minute and pass those numbers to parsePrepTimes or
 * parseTimes, which hold the decision rules. Below API 24 each of the two routes to a twin that
 * reads the day and time from its time argument with SimpleDateFormat instead of android.icu
 * Calendar.
 */
package com.valtavia.e2me.BackOffice;

import android.icu.util.Calendar;
import android.os.Build;

import com.valtavia.e2me.Order.RDLogger;
import com.valtavia.e2me.RDDateFormater;
import com.valtavia.e2me.Stores.RDStore;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * All fields are public and read directly by the static helpers below. Each day has a first slot,
 * such as mondayHour, and a second slot, such as mondayHour2, and a null slot means that window is
 * not set.
 */
public class RDPeakOnlineHours implements Serializable {
    /**
     * Display label carried with the model. peakOnlineHoursModelToDataBase never writes it and
     * peakOnlineHoursToModel never reads it, so it is set only through the full constructor or by
     * direct assignment.
     */
    public String peakHoursLabelTxt;

    /**
     * First peak window of each weekday. openingHour and closingHour are read as millisecond
     * stamps of which only the local hour of day and minute matter, and prepTime is the
     * preparation time, shown in minutes by peakTimesTxt, that applies while the window is active.
     */
    public RDPeakHour mondayHour;
    public RDPeakHour tuesdayHour;
    public RDPeakHour wednesdayHour;
    public RDPeakHour thursdayHour;
    public RDPeakHour fridayHour;
    public RDPeakHour saturdayHour;
    public RDPeakHour sundayHour;

    /**
     * Second peak window of each weekday. parsePrepTimes checks it only after the first window
     * fails, and parseTimes uses it as the later window of the day.
     */
    public RDPeakHour mondayHour2;
    public RDPeakHour tuesdayHour2;
    public RDPeakHour wednesdayHour2;
    public RDPeakHour thursdayHour2;
    public RDPeakHour fridayHour2;
    public RDPeakHour saturdayHour2;
    public RDPeakHour sundayHour2;

    /**
     * Empty model with every slot and the label null; peakOnlineHoursToModel fills the slots one
     * by one.
     */
    public RDPeakOnlineHours(){

    }

    /**
     * Assigns all fourteen slots and the label as given; a null argument leaves that window unset.
     */
    public RDPeakOnlineHours(RDPeakHour mondayHour, RDPeakHour tuesdayHour, RDPeakHour wednesdayHour, RDPeakHour thursdayHour, RDPeakHour fridayHour, RDPeakHour saturdayHour, RDPeakHour sundayHour, RDPeakHour mondayHour2, RDPeakHour tuesdayHour2, RDPeakHour wednesdayHour2, RDPeakHour thursdayHour2, RDPeakHour fridayHour2, RDPeakHour saturdayHour2, RDPeakHour sundayHour2, String peakHoursLabelTxt)
    {
        this.mondayHour=mondayHour;
        this.tuesdayHour=tuesdayHour;
        this.wednesdayHour=wednesdayHour;
        this.thursdayHour=thursdayHour;
        this.fridayHour=fridayHour;
        this.fridayHour2=fridayHour2;
        this.saturdayHour=saturdayHour;
        this.sundayHour=sundayHour;

        this.mondayHour2=mondayHour2;
        this.tuesdayHour2=tuesdayHour2;
        this.wednesdayHour2=wednesdayHour2;
        this.thursdayHour2=thursdayHour2;
        this.saturdayHour2=saturdayHour2;
        this.sundayHour2=sundayHour2;
        this.peakHoursLabelTxt=peakHoursLabelTxt;
    }

    /**
     * Builds a model from a map keyed by the slot field names, such as mondayHour and mondayHour2.
     * A missing key or null value gives a null slot, peakHoursLabelTxt is not read and stays null,
     * and map itself must be non-null.
     */
    public static RDPeakOnlineHours peakOnlineHoursToModel(HashMap<String, Object> map)
    {
        RDPeakOnlineHours model = new RDPeakOnlineHours();

        // Each lookup is by exact, case-sensitive key, so a key spelled differently leaves that
        // slot null instead of failing.
        model.mondayHour = peakHourFromMap(map.get("mondayHour"));
        model.mondayHour2 = peakHourFromMap(map.get("mondayHour2"));
        model.tuesdayHour = peakHourFromMap(map.get("tuesdayHour"));
        model.tuesdayHour2 = peakHourFromMap(map.get("tuesdayHour2"));
        model.wednesdayHour = peakHourFromMap(map.get("wednesdayHour"));
        model.wednesdayHour2 = peakHourFromMap(map.get("wednesdayHour2"));
        model.thursdayHour = peakHourFromMap(map.get("thursdayHour"));
        model.thursdayHour2 = peakHourFromMap(map.get("thursdayHour2"));
        model.fridayHour = peakHourFromMap(map.get("fridayHour"));
        model.fridayHour2 = peakHourFromMap(map.get("fridayHour2"));
        model.saturdayHour = peakHourFromMap(map.get("saturdayHour"));
        model.saturdayHour2 = peakHourFromMap(map.get("saturdayHour2"));
        model.sundayHour = peakHourFromMap(map.get("sundayHour"));
        model.sundayHour2 = peakHourFromMap(map.get("sundayHour2"));

        // The returned model is new on every call and shares no state with the map beyond the Long
        // values read from it.
        return model;
    }

    /**
     * Turns one nested map into an RDPeakHour, or returns null for a null value. value must be a
     * HashMap, or the cast throws ClassCastException.
     */
    private static RDPeakHour peakHourFromMap(Object value)
    {
        if(value == null){
            return null;
        }
        HashMap data = (HashMap)value;
        RDPeakHour peakHour = new RDPeakHour();
        // Each of openingHour, closingHour and prepTime must be stored as a Long, because an
        // Integer fails the cast with ClassCastException; a missing key yields a null Long.
        peakHour.openingHour = (Long) data.get("openingHour");
        peakHour.closingHour = (Long) data.get("closingHour");
        peakHour.prepTime = (Long) data.get("prepTime");
        return peakHour;
    }

    /**
     * Builds the map to store for a model by walking its declared fields through reflection, so
     * the keys are the field names. A day slot is written only when its openingHour and
     * closingHour are both greater than 0, after conversion by RDPeakHour.peakHourToDataBase. Null
     * fields and peakHoursLabelTxt are printed as "ignore:" and skipped, and a reflection
     * exception drops only that field. modal must be non-null, since reading an instance field of
     * null throws NullPointerException, which is not caught.
     */
    public static Map peakOnlineHoursModelToDataBase(RDPeakOnlineHours modal)
    {
        Field[] allFields = modal.getClass().getDeclaredFields();

        Map dataBaseMap = new HashMap();

        for (Field field : allFields) {
            try {
                // field.get is evaluated before the name test, and the label test ignores case, so
                // the label is skipped whether or not it holds a value.
                if (field.get(modal) != null && !field.getName().equalsIgnoreCase("peakHoursLabelTxt")) {
                    // Every slot branch ends in continue, so a slot that fails the > 0 test is
                    // left out of the map instead of falling through to the raw copy below.
                    // Example: mondayHour with openingHour 0 and any closingHour is omitted
                    // entirely, and no mondayHour key appears.
                    if (field.getName().equals("mondayHour")) {
                        if(modal.mondayHour.openingHour > 0 && modal.mondayHour.closingHour > 0) {
                            // The slot is stored in the form peakHourToDataBase returns, not as
                            // the RDPeakHour object itself.
                            dataBaseMap.put("mondayHour", RDPeakHour.peakHourToDataBase(modal.mondayHour));
                        }
                        continue;
                    } else if (field.getName().equals("mondayHour2")) {
                        if(modal.mondayHour2.openingHour > 0 && modal.mondayHour2.closingHour > 0) {
                            dataBaseMap.put("mondayHour2", RDPeakHour.peakHourToDataBase(modal.mondayHour2));
                        }
                        continue;
                    } else if (field.getName().equals("tuesdayHour")) {
                        if(modal.tuesdayHour.openingHour > 0 && modal.tuesdayHour.closingHour > 0) {
                            dataBaseMap.put("tuesdayHour", RDPeakHour.peakHourToDataBase(modal.tuesdayHour));
                        }
                        continue;
                    } else if (field.getName().equals("tuesdayHour2")) {
                        if(modal.tuesdayHour2.openingHour > 0 && modal.tuesdayHour2.closingHour > 0) {
                            dataBaseMap.put("tuesdayHour2", RDPeakHour.peakHourToDataBase(modal.tuesdayHour2));
                        }
                        continue;
                    } else if (field.getName().equals("wednesdayHour")) {
                        if(modal.wednesdayHour.openingHour > 0 && modal.wednesdayHour.closingHour > 0) {
                            dataBaseMap.put("wednesdayHour", RDPeakHour.peakHourToDataBase(modal.wednesdayHour));
                        }
                        continue;
                    } else if (field.getName().equals("wednesdayHour2")) {
                        if(modal.wednesdayHour2.openingHour > 0 && modal.wednesdayHour2.closingHour > 0) {
                            dataBaseMap.put("wednesdayHour2", RDPeakHour.peakHourToDataBase(modal.wednesdayHour2));
                        }
                        continue;
                    } else if (field.getName().equals("thursdayHour")) {
                        if(modal.thursdayHour.openingHour > 0 && modal.thursdayHour.closingHour > 0) {
                            dataBaseMap.put("thursdayHour", RDPeakHour.peakHourToDataBase(modal.thursdayHour));
                        }
                        continue;
                    } else if (field.getName().equals("thursdayHour2")) {
                        if(modal.thursdayHour2.openingHour > 0 && modal.thursdayHour2.closingHour > 0) {
                            dataBaseMap.put("thursdayHour2", RDPeakHour.peakHourToDataBase(modal.thursdayHour2));
                        }
                        continue;
                    } else if (field.getName().equals("fridayHour")) {
                        if(modal.fridayHour.openingHour > 0 && modal.fridayHour.closingHour > 0) {
                            dataBaseMap.put("fridayHour", RDPeakHour.peakHourToDataBase(modal.fridayHour));
                        }
                        continue;
                    } else if (field.getName().equals("fridayHour2")) {
                        if(modal.fridayHour2.openingHour > 0 && modal.fridayHour2.closingHour > 0) {
                            dataBaseMap.put("fridayHour2", RDPeakHour.peakHourToDataBase(modal.fridayHour2));
                        }
                        continue;
                    } else if (field.getName().equals("saturdayHour")) {
                        if(modal.saturdayHour.openingHour > 0 && modal.saturdayHour.closingHour > 0) {
                            dataBaseMap.put("saturdayHour", RDPeakHour.peakHourToDataBase(modal.saturdayHour));
                        }
                        continue;
                    } else if (field.getName().equals("saturdayHour2")) {
                        if(modal.saturdayHour2.openingHour > 0 && modal.saturdayHour2.closingHour > 0) {
                            dataBaseMap.put("saturdayHour2", RDPeakHour.peakHourToDataBase(modal.saturdayHour2));
                        }
                        continue;
                    } else if (field.getName().equals("sundayHour")) {
                        if(modal.sundayHour.openingHour > 0 && modal.sundayHour.closingHour > 0) {
                            dataBaseMap.put("sundayHour", RDPeakHour.peakHourToDataBase(modal.sundayHour));
                        }
                        continue;
                    } else if (field.getName().equals("sundayHour2")) {
                        if(modal.sundayHour2.openingHour > 0 && modal.sundayHour2.closingHour > 0) {
                            dataBaseMap.put("sundayHour2", RDPeakHour.peakHourToDataBase(modal.sundayHour2));
                        }
                        continue;
                    }

                    // Reached only by a declared field that is non-null, is not the label and
                    // matches none of the fourteen slot names; its value is copied unchanged under
                    // its field name.
                    dataBaseMap.put(field.getName(), field.get(modal));
                }else
                {
                    // Null slots and the label end up here and only produce a console line.
                    System.out.println("ignore: " + field.getName());
                }
            }catch (IllegalArgumentException e){
            }
            catch (IllegalAccessException e){
            }
        }
        // The whole map is logged before it is returned, after every field has been visited.
        RDLogger.logObject(dataBaseMap);
        return dataBaseMap;
    }

    /**
     * Returns the preparation time for now. From API 24 it reads the device clock, not time, takes
     * today's two slots and passes their local hours and minutes to parsePrepTimes; below API 24
     * it calls getLegaceyPrepTime, which does use time. A null store, or a store without peak
     * hours, yields store.prepTime, or 25 when the store is null or its prepTime is 0.
     */
    public static long getPrepTime(RDStore store, long time)
    {
        // android.icu.util.Calendar exists only from API 24 (N), so older devices take the
        // SimpleDateFormat path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            long opening1=0;
            long closing1=0;
            long opening2=0;
            long closing2=0;
            // Fallback time for the first window is store.prepTime, replaced by 25 just below when
            // the store is missing or its prepTime is 0; a negative store.prepTime is kept here.
            long prepTime=store != null ? store.prepTime : 0;
            long defaultPrepTime = 25;
            if (store == null || store.prepTime == 0){
                prepTime = defaultPrepTime;
            }

            // cal holds the single clock reading that decides both the weekday and the current
            // hour and minute further down.
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis());
            // The second-window fallback uses a > 0 test, so it differs from the first only when
            // store.prepTime is negative: then prepTime keeps the negative value and prepTime2 is
            // 25.
            long prepTime2 = 25;
            if (store != null && store.prepTime > 0){
                prepTime2=store.prepTime;
            }

            // peakOnlineHours stays null for a null store, so the return at the next check also
            // covers that case and keeps store non-null by the time parsePrepTimes runs.
            RDPeakOnlineHours peakOnlineHours = null;
            if(store != null && store.peakOnlineHours != null){
                peakOnlineHours = store.peakOnlineHours;
            }

            if(peakOnlineHours == null){
                // With no peak hours there is nothing to compare, so the defaulted first-window
                // time is returned, e.g. 25 for a store whose prepTime is 0.
                return prepTime;
            }

            // Only today's slots are read. A null slot leaves that window's stamps at 0 and keeps
            // its fallback time, while a present slot replaces the fallback with its own prepTime
            // even when that is 0.
            if(cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY){
                if(peakOnlineHours != null && peakOnlineHours.sundayHour != null){
                    opening1 = peakOnlineHours.sundayHour.openingHour;
                    closing1 = peakOnlineHours.sundayHour.closingHour;
                    prepTime = peakOnlineHours.sundayHour.prepTime;
                }

                if(peakOnlineHours != null && peakOnlineHours.sundayHour2 != null){
                    opening2 = peakOnlineHours.sundayHour2.openingHour;
                    closing2 = peakOnlineHours.sundayHour2.closingHour;
                    prepTime2 = peakOnlineHours.sundayHour2.prepTime;
                }
            }else if(cal.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY){
                if(peakOnlineHours != null && peakOnlineHours.mondayHour != null){
                    opening1 = peakOnlineHours.mondayHour.openingHour;
                    closing1 = peakOnlineHours.mondayHour.closingHour;
                    prepTime = peakOnlineHours.mondayHour.prepTime;
                }

                if(peakOnlineHours != null && peakOnlineHours.mondayHour2 != null){
                    opening2 = peakOnlineHours.mondayHour2.openingHour;
                    closing2 = peakOnlineHours.mondayHour2.closingHour;
                    prepTime2 = peakOnlineHours.mondayHour2.prepTime;
                }
            }else if(cal.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY){
                if(peakOnlineHours != null && peakOnlineHours.tuesdayHour != null){
                    opening1 = peakOnlineHours.tuesdayHour.openingHour;
                    closing1 = peakOnlineHours.tuesdayHour.closingHour;
                    prepTime = peakOnlineHours.tuesdayHour.prepTime;
                }

                if(peakOnlineHours != null && peakOnlineHours.tuesdayHour2 != null){
                    opening2 = peakOnlineHours.tuesdayHour2.openingHour;
                    closing2 = peakOnlineHours.tuesdayHour2.closingHour;
                    prepTime2 = peakOnlineHours.tuesdayHour2.prepTime;
                }
            }else if(cal.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY){
                if(peakOnlineHours != null && peakOnlineHours.wednesdayHour != null){
                    opening1 = peakOnlineHours.wednesdayHour.openingHour;
                    closing1 = peakOnlineHours.wednesdayHour.closingHour;
                    prepTime = peakOnlineHours.wednesdayHour.prepTime;
                }

                if(peakOnlineHours != null && peakOnlineHours.wednesdayHour2 != null){
                    opening2 = peakOnlineHours.wednesdayHour2.openingHour;
                    closing2 = peakOnlineHours.wednesdayHour2.closingHour;
                    prepTime2 = peakOnlineHours.wednesdayHour2.prepTime;
                }
            }else if(cal.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY){
                if(peakOnlineHours != null && peakOnlineHours.thursdayHour != null){
                    opening1 = peakOnlineHours.thursdayHour.openingHour;
                    closing1 = peakOnlineHours.thursdayHour.closingHour;
                    prepTime = peakOnlineHours.thursdayHour.prepTime;
                }

                if(peakOnlineHours != null && peakOnlineHours.thursdayHour2 != null){
                    opening2 = peakOnlineHours.thursdayHour2.openingHour;
                    closing2 = peakOnlineHours.thursdayHour2.closingHour;
                    prepTime2 = peakOnlineHours.thursdayHour2.prepTime;
                }
            }else if(cal.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY){
                if(peakOnlineHours != null && peakOnlineHours.fridayHour != null){
                    opening1 = peakOnlineHours.fridayHour.openingHour;
                    closing1 = peakOnlineHours.fridayHour.closingHour;
                    prepTime = peakOnlineHours.fridayHour.prepTime;
                }

                if(peakOnlineHours != null && peakOnlineHours.fridayHour2 != null){
                    opening2 = peakOnlineHours.fridayHour2.openingHour;
                    closing2 = peakOnlineHours.fridayHour2.closingHour;
                    prepTime2 = peakOnlineHours.fridayHour2.prepTime;
                }
            }else if(cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY){
                if(peakOnlineHours != null && peakOnlineHours.saturdayHour != null){
                    opening1 = peakOnlineHours.saturdayHour.openingHour;
                    closing1 = peakOnlineHours.saturdayHour.closingHour;
                    prepTime = peakOnlineHours.saturdayHour.prepTime;
                }

                if(peakOnlineHours != null && peakOnlineHours.saturdayHour2 != null){
                    opening2 = peakOnlineHours.saturdayHour2.openingHour;
                    closing2 = peakOnlineHours.saturdayHour2.closingHour;
                    prepTime2 = peakOnlineHours.saturdayHour2.prepTime;
                }
            }

            // Every stamp, set or not, becomes a Calendar in the device's default zone. An unset
            // stamp of 0 is the epoch instant, so its hour and minute follow the zone offset at
            // the epoch; in UTC both are 0, which parsePrepTimes reads as unset.
            Calendar calendar=Calendar.getInstance();
            Long openingStamp = Long.valueOf(opening1);
            calendar.setTimeInMillis(openingStamp);
            Calendar calendarClosing=Calendar.getInstance();
            Long closingStamp = Long.valueOf(closing1);
            calendarClosing.setTimeInMillis(closingStamp);

            Calendar calendarOpening2=Calendar.getInstance();
            Long openingStamp2 = Long.valueOf(opening2);
            calendarOpening2.setTimeInMillis(openingStamp2);
            Calendar calendarClosing2=Calendar.getInstance();
            Long closingStamp2 = Long.valueOf(closing2);
            calendarClosing2.setTimeInMillis(closingStamp2);

            // Only hour of day and minute are compared, so the date part of each stamp never
            // matters: a window stored at 12:00 on any date matches 12:00 today.
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            int minute = cal.get(Calendar.MINUTE);
            int openingHour = calendar.get(Calendar.HOUR_OF_DAY);
            int openingMinute = calendar.get(Calendar.MINUTE);
            int closingHour = calendarClosing.get(Calendar.HOUR_OF_DAY);
            int closingMinute = calendarClosing.get(Calendar.MINUTE);

            // Opening minute of the second window is passed on, so that window can start partway
            // through an hour.
            int opening2Hour = calendarOpening2.get(Calendar.HOUR_OF_DAY);
            int opening2Minute = calendarOpening2.get(Calendar.MINUTE);
            int closing2Hour = calendarClosing2.get(Calendar.HOUR_OF_DAY);
            int closing2Minute = calendarClosing2.get(Calendar.MINUTE);

           // parsePrepTimes takes no opening minute for the first window, so that window counts
           // from the top of its opening hour.
           return parsePrepTimes(hour, openingHour, closingHour, prepTime, prepTime2, minute, closingMinute, opening2Hour, opening2Minute, closing2Hour, closing2Minute, store);
        }else
        {
            return getLegaceyPrepTime(store, time);
        }
    }

    /**
     * Picks the prep time for hour:minute. The first window runs from the start of openingHour
     * through closingHour:closingMinute inclusive, and the second from opening2Hour:opening2Minute
     * through closing2Hour:closing2Minute inclusive. The first window wins when both match. When
     * all four hours are 0, or the time is in neither window, store.prepTime is returned as it is,
     * without the 25-minute default the callers apply, so store must be non-null on those paths.
     */
    public static long parsePrepTimes(long hour,
                                      long openingHour,
                                      long closingHour,
                                      long prepTime,
                                      long prepTime2,
                                      long minute,
                                      long closingMinute,
                                      long opening2Hour,
                                      long opening2Minute,
                                      long closing2Hour,
                                      long closing2Minute,
                                      RDStore store)
    {
        // All four hours 0 means no window is set for today. Minutes are not part of this test, so
        // a window from 00:30 to 00:45 also counts as unset.
        if(openingHour == 0 && closingHour == 0 && opening2Hour == 0 && closing2Hour == 0){
            return store.prepTime;
        }

        // Example: first window 12:00 to 14:30 with prepTime 40. At 13:10, 13 >= 12 and 13 < 14,
        // so 40. At 14:20 the else-if matches because 14 == 14 and 20 <= 30, so still 40; at 14:40
        // both tests fail and the second window is tried.
        if(hour >= openingHour && hour < closingHour) {
            return prepTime;
        }else if(hour >= openingHour && hour == closingHour && minute <= closingMinute){
            return prepTime;
        }

        // This window also checks the opening minute. Example: 17:15 to 19:00 with prepTime2 35.
        // At 17:10 the hour equals 17 but 10 < 15, so it fails. At 17:20 it returns 35, and at
        // 19:00 the else-if returns 35 because 0 <= 0.
        if((hour > opening2Hour || (hour == opening2Hour && minute >= opening2Minute)) && hour < closing2Hour) {
            return prepTime2;
        }else if((hour > opening2Hour || (hour == opening2Hour && minute >= opening2Minute)) && hour == closing2Hour && minute <= closing2Minute){
            return prepTime2;
        }

        // Outside both windows the store's base time applies, even when it is 0.
        return store.prepTime;
    }

    /**
     * Twin of the Calendar path of getPrepTime for API levels below 24. Day, hour and minute come
     * from time, formatted in the device's default zone. store must be non-null, because
     * store.prepTime is read before any check. Unlike the Calendar path, a day's slots, prep times
     * included, are used only when both slots are non-null; otherwise all four stamps stay 0.
     */
    public static long getLegaceyPrepTime(RDStore store, long time)
    {
        // "EEEE" gives the day name in English, matching the names the branches below compare
        // against.
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE", Locale.ENGLISH);
        String currentDay = sdf.format(time);

        // HH gives the two-digit 24-hour value, so Integer.parseInt later yields the hour of day.
        // The same formatter is reused for every stamp, so all of them share one zone.
        SimpleDateFormat formatHour = new SimpleDateFormat("HH");
        String hour = formatHour.format(time);

        SimpleDateFormat formatMinute = new SimpleDateFormat("mm");
        String minute = formatMinute.format(time);

        // prepTime2 keeps store.prepTime even when it is 0, while prepTime is raised to 25 in that
        // case just below.
        long prepTime2 = store.prepTime;
        long prepTime=store.prepTime;
        long defaultPrepTime=store.prepTime;
        long opening1=0;
        long closing1=0;
        long opening2=0;
        long closing2=0;

        if(defaultPrepTime == 0){
            prepTime = 25;
        }

        RDPeakOnlineHours peakOnlineHours = store.peakOnlineHours;

        // No peak hours: the defaulted first-window time is returned, e.g. 25 for a store whose
        // prepTime is 0.
        if(peakOnlineHours == null){
            return prepTime;
        }

        if(currentDay.equalsIgnoreCase("Sunday")){
            // Both slots must be present, or none of their values is taken and the two store-based
            // times remain.
            if(peakOnlineHours != null && peakOnlineHours.sundayHour != null && peakOnlineHours.sundayHour2 != null){
                prepTime = peakOnlineHours.sundayHour.prepTime;
                prepTime2 = peakOnlineHours.sundayHour2.prepTime;
                opening1 = peakOnlineHours.sundayHour.openingHour;
                closing1 = peakOnlineHours.sundayHour.closingHour;
                opening2 = peakOnlineHours.sundayHour2.openingHour;
                closing2 = peakOnlineHours.sundayHour2.closingHour;
            }

        }else if(currentDay.equalsIgnoreCase("Monday")) {
            if(peakOnlineHours != null && peakOnlineHours.mondayHour != null && peakOnlineHours.mondayHour2 != null){
                prepTime = peakOnlineHours.mondayHour.prepTime;
                prepTime2 = peakOnlineHours.mondayHour2.prepTime;
                opening1 = peakOnlineHours.mondayHour.openingHour;
                closing1 = peakOnlineHours.mondayHour.closingHour;
                opening2 = peakOnlineHours.mondayHour2.openingHour;
                closing2 = peakOnlineHours.mondayHour2.closingHour;
            }
        }else if(currentDay.equalsIgnoreCase("Tuesday")) {
            if(peakOnlineHours != null && peakOnlineHours.tuesdayHour != null && peakOnlineHours.tuesdayHour2 != null){
                prepTime = peakOnlineHours.tuesdayHour.prepTime;
                prepTime2 = peakOnlineHours.tuesdayHour2.prepTime;
                opening1 = peakOnlineHours.tuesdayHour.openingHour;
                closing1 = peakOnlineHours.tuesdayHour.closingHour;
                opening2 = peakOnlineHours.tuesdayHour2.openingHour;
                closing2 = peakOnlineHours.tuesdayHour2.closingHour;
            }
        }else if(currentDay.equalsIgnoreCase("Wednesday")) {
            if(peakOnlineHours != null && peakOnlineHours.wednesdayHour != null && peakOnlineHours.wednesdayHour2 != null){
                prepTime = peakOnlineHours.wednesdayHour.prepTime;
                prepTime2 = peakOnlineHours.wednesdayHour2.prepTime;
                opening1 = peakOnlineHours.wednesdayHour.openingHour;
                closing1 = peakOnlineHours.wednesdayHour.closingHour;
                opening2 = peakOnlineHours.wednesdayHour2.openingHour;
                closing2 = peakOnlineHours.wednesdayHour2.closingHour;
            }
        }else if(currentDay.equalsIgnoreCase("Thursday")) {
            if(peakOnlineHours != null && peakOnlineHours.thursdayHour != null && peakOnlineHours.thursdayHour2 != null){
                prepTime = peakOnlineHours.thursdayHour.prepTime;
                prepTime2 = peakOnlineHours.thursdayHour2.prepTime;
                opening1 = peakOnlineHours.thursdayHour.openingHour;
                closing1 = peakOnlineHours.thursdayHour.closingHour;
                opening2 = peakOnlineHours.thursdayHour2.openingHour;
                closing2 = peakOnlineHours.thursdayHour2.closingHour;
            }
        }else if(currentDay.equalsIgnoreCase("Friday")) {
            if(peakOnlineHours != null && peakOnlineHours.fridayHour != null && peakOnlineHours.fridayHour2 != null){
                prepTime = peakOnlineHours.fridayHour.prepTime;
                prepTime2 = peakOnlineHours.fridayHour2.prepTime;
                opening1 = peakOnlineHours.fridayHour.openingHour;
                closing1 = peakOnlineHours.fridayHour.closingHour;
                opening2 = peakOnlineHours.fridayHour2.openingHour;
                closing2 = peakOnlineHours.fridayHour2.closingHour;
            }
        }else if(currentDay.equalsIgnoreCase("Saturday")) {
            if(peakOnlineHours != null && peakOnlineHours.saturdayHour != null && peakOnlineHours.saturdayHour2 != null){
                prepTime = peakOnlineHours.saturdayHour.prepTime;
                prepTime2 = peakOnlineHours.saturdayHour2.prepTime;
                opening1 = peakOnlineHours.saturdayHour.openingHour;
                closing1 = peakOnlineHours.saturdayHour.closingHour;
                opening2 = peakOnlineHours.saturdayHour2.openingHour;
                closing2 = peakOnlineHours.saturdayHour2.closingHour;
            }
        }


        // Every stamp is formatted even when 0, so an unset window gets the epoch's hour in the
        // default zone. Only the hour of the first window's opening is used.
        Long openingStamp = Long.valueOf(opening1);
        Date openingDate = new Date(openingStamp);
        String openingHour = formatHour.format(openingDate);

        Long closingStamp = Long.valueOf(closing1);
        Date closingDate = new Date(closingStamp);
        String closingHour = formatHour.format(closingDate);
        String closingMinute = formatMinute.format(closingDate);

        // For the second window both the opening hour and minute are kept, matching the
        // parsePrepTimes parameters.
        Long opening2Stamp = Long.valueOf(opening2);
        Date openingDate2 = new Date(opening2Stamp);
        String openingHour2 = formatHour.format(openingDate2);
        String openingMinute2 = formatMinute.format(openingDate2);

        Long closing2Stamp = Long.valueOf(closing2);
        Date closingDate2 = new Date(closing2Stamp);
        String closingHour2 = formatHour.format(closingDate2);
        String closingMinute2 = formatMinute.format(closingDate2);


        // Debug print of the parsed current, opening and closing hours before delegating.
        System.out.println("hour >>> " + Integer.parseInt(hour) + " opening hour " + Integer.parseInt(openingHour)  + " closing hour " + Integer.parseInt(closingHour));
        // Text hours and minutes are parsed back to numbers for the shared rules. As in the
        // Calendar path, the first window's opening minute is not part of the call.
        return parsePrepTimes(Integer.parseInt(hour), Integer.parseInt(openingHour), Integer.parseInt(closingHour), prepTime, prepTime2,
                Integer.parseInt(minute), Integer.parseInt(closingMinute), Integer.parseInt(openingHour2), Integer.parseInt(openingMinute2), Integer.parseInt(closingHour2), Integer.parseInt(closingMinute2), store);
    }

    /**
     * Builds the message telling the user when to try again, from today's and tomorrow's peak
     * windows and trading hours. From API 24 it reads the device clock and ignores time; below
     * that it calls getLegaceyNextAvailableOnDemandTimes. store must be non-null, since store.name
     * is printed first. Returns an empty string when the store has no peak hours.
     */
    public static String getNextAvailableOnDemandTimes(RDStore store, long time)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Stamps 1 and 2 hold today's peak windows, 3 and 4 tomorrow's, and 5 tomorrow's
            // trading session, while tradingOpening and tradingClosing hold today's trading
            // session. 0 means not set.
            long opening1 = 0;
            long closing1 = 0;
            long opening2 = 0;
            long closing2 = 0;


            long opening3 = 0;
            long closing3 = 0;
            long opening4 = 0;
            long closing4 = 0;
            long opening5 = 0;
            long closing5 = 0;

            long tradingOpening = 0;
            long tradingClosing = 0;

            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis());

            // Debug print of the store name, the weekday number and the current minute.
            System.out.println(store.name + "DAY_OF_WEEK >>> " + cal.get(Calendar.DAY_OF_WEEK) + " MINUTE " + cal.get(Calendar.MINUTE));

            RDPeakOnlineHours peakOnlineHours = store.peakOnlineHours;
            TradingHours tradingHours = store.tradingHours;

            // Without peak hours no message is built and the caller gets "".
            if (peakOnlineHours == null) {
                return "";
            }

            // Each day branch reads today's slots, the next weekday's slots (Saturday wraps to
            // Sunday) and both days' trading hours. A null slot or trading entry leaves its stamps
            // at 0.
            if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                if (peakOnlineHours != null && peakOnlineHours.sundayHour != null) {
                    opening1 = peakOnlineHours.sundayHour.openingHour;
                    closing1 = peakOnlineHours.sundayHour.closingHour;
                }

                if (peakOnlineHours != null && peakOnlineHours.sundayHour2 != null) {
                    opening2 = peakOnlineHours.sundayHour2.openingHour;
                    closing2 = peakOnlineHours.sundayHour2.closingHour;
                }


                //Next day
                if (peakOnlineHours != null && peakOnlineHours.mondayHour != null) {
                    opening3 = peakOnlineHours.mondayHour.openingHour;
                    closing3 = peakOnlineHours.mondayHour.closingHour;
                }

                if (peakOnlineHours != null && peakOnlineHours.mondayHour2 != null) {
                    opening4 = peakOnlineHours.mondayHour2.openingHour;
                    closing4 = peakOnlineHours.mondayHour2.closingHour;
                }

                // Tomorrow's trading hours fill opening5 and closing5, which later become the
                // endTrading arguments of parseTimes.
                if (tradingHours != null && tradingHours.mondayHours != null) {
                    opening5 = tradingHours.mondayHours.openingHour;
                    closing5 = tradingHours.mondayHours.closingHour;
                }


                // Today's trading hours give the closing hour used in every Later Today message
                // and the opening used when today has no peak window.
                if (tradingHours != null && tradingHours.sundayHours != null) {
                    tradingClosing = tradingHours.sundayHours.closingHour;
                    tradingOpening = tradingHours.sundayHours.openingHour;
                }
            } else if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
                if (peakOnlineHours != null && peakOnlineHours.mondayHour != null) {
                    opening1 = peakOnlineHours.mondayHour.openingHour;
                    closing1 = peakOnlineHours.mondayHour.closingHour;
                }

                if (peakOnlineHours != null && peakOnlineHours.mondayHour2 != null) {
                    opening2 = peakOnlineHours.mondayHour2.openingHour;
                    closing2 = peakOnlineHours.mondayHour2.closingHour;
                }

                //Next day

                if (peakOnlineHours != null && peakOnlineHours.tuesdayHour != null) {
                    opening3 = peakOnlineHours.tuesdayHour.openingHour;
                    closing3 = peakOnlineHours.tuesdayHour.closingHour;
                }

                if (peakOnlineHours != null && peakOnlineHours.tuesdayHour2 != null) {
                    opening4 = peakOnlineHours.tuesdayHour2.openingHour;
                    closing4 = peakOnlineHours.tuesdayHour2.closingHour;
                }

                if (tradingHours != null && tradingHours.tuesdayHours != null) {
                    closing5 = tradingHours.tuesdayHours.closingHour;
                    opening5 = tradingHours.tuesdayHours.openingHour;
                }

                if (tradingHours != null && tradingHours.mondayHours != null) {
                    tradingClosing = tradingHours.mondayHours.closingHour;
                    tradingOpening = tradingHours.mondayHours.openingHour;
                }
            } else if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) {
                if (peakOnlineHours != null && peakOnlineHours.tuesdayHour != null) {
                    opening1 = peakOnlineHours.tuesdayHour.openingHour;
                    closing1 = peakOnlineHours.tuesdayHour.closingHour;
                }

                if (peakOnlineHours != null && peakOnlineHours.tuesdayHour2 != null) {
                    opening2 = peakOnlineHours.tuesdayHour2.openingHour;
                    closing2 = peakOnlineHours.tuesdayHour2.closingHour;
                }

                //Next day
                if (peakOnlineHours != null && peakOnlineHours.wednesdayHour != null) {
                    opening3 = peakOnlineHours.wednesdayHour.openingHour;
                    closing3 = peakOnlineHours.wednesdayHour.closingHour;
                }

                if (peakOnlineHours != null && peakOnlineHours.wednesdayHour2 != null) {
                    opening4 = peakOnlineHours.wednesdayHour2.openingHour;
                    closing4 = peakOnlineHours.wednesdayHour2.closingHour;
                }

                if (tradingHours != null && tradingHours.wednesdayHours != null) {
                    closing5 = tradingHours.wednesdayHours.closingHour;
                    opening5 = tradingHours.wednesdayHours.openingHour;
                }

                if (tradingHours != null && tradingHours.tuesdayHours != null) {
                    tradingClosing = tradingHours.tuesdayHours.closingHour;
                    tradingOpening = tradingHours.tuesdayHours.openingHour;
                }
            } else if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {
                if (peakOnlineHours != null && peakOnlineHours.wednesdayHour != null) {
                    opening1 = peakOnlineHours.wednesdayHour.openingHour;
                    closing1 = peakOnlineHours.wednesdayHour.closingHour;
                }

                if (peakOnlineHours != null && peakOnlineHours.wednesdayHour2 != null) {
                    opening2 = peakOnlineHours.wednesdayHour2.openingHour;
                    closing2 = peakOnlineHours.wednesdayHour2.closingHour;
                }

               //Next day

                if (peakOnlineHours != null && peakOnlineHours.thursdayHour != null) {
                    opening3 = peakOnlineHours.thursdayHour.openingHour;
                    closing3 = peakOnlineHours.thursdayHour.closingHour;
                }

                if (peakOnlineHours != null && peakOnlineHours.thursdayHour2 != null) {
                    opening4 = peakOnlineHours.thursdayHour2.openingHour;
                    closing4 = peakOnlineHours.thursdayHour2.closingHour;
                }

                if (tradingHours != null && tradingHours.thursdayHours != null) {
                    closing5 = tradingHours.thursdayHours.closingHour;
                    opening5 = tradingHours.thursdayHours.openingHour;
                }

                if (tradingHours != null && tradingHours.wednesdayHours != null) {
                    tradingClosing = tradingHours.wednesdayHours.closingHour;
                    tradingOpening = tradingHours.wednesdayHours.openingHour;
                }
            } else if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
                if (peakOnlineHours != null && peakOnlineHours.thursdayHour != null) {
                    opening1 = peakOnlineHours.thursdayHour.openingHour;
                    closing1 = peakOnlineHours.thursdayHour.closingHour;
                }

                if (peakOnlineHours != null && peakOnlineHours.thursdayHour2 != null) {
                    opening2 = peakOnlineHours.thursdayHour2.openingHour;
                    closing2 = peakOnlineHours.thursdayHour2.closingHour;
                }

                //Next day

                if (peakOnlineHours != null && peakOnlineHours.fridayHour != null) {
                    opening3 = peakOnlineHours.fridayHour.openingHour;
                    closing3 = peakOnlineHours.fridayHour.closingHour;
                }

                if (peakOnlineHours != null && peakOnlineHours.fridayHour2 != null) {
                    opening4 = peakOnlineHours.fridayHour2.openingHour;
                    closing4 = peakOnlineHours.fridayHour2.closingHour;
                }

                if (tradingHours != null && tradingHours.fridayHours != null) {
                    closing5 = tradingHours.fridayHours.closingHour;
                    opening5 = tradingHours.fridayHours.openingHour;
                }

                if (tradingHours != null && tradingHours.thursdayHours != null) {
                    tradingClosing = tradingHours.thursdayHours.closingHour;
                    tradingOpening = tradingHours.thursdayHours.openingHour;
                }
            } else if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
                if (peakOnlineHours != null && peakOnlineHours.fridayHour != null) {
                    opening1 = peakOnlineHours.fridayHour.openingHour;
                    closing1 = peakOnlineHours.fridayHour.closingHour;
                }

                if (peakOnlineHours != null && peakOnlineHours.fridayHour2 != null) {
                    opening2 = peakOnlineHours.fridayHour2.openingHour;
                    closing2 = peakOnlineHours.fridayHour2.closingHour;
                }

                //Next day

                if (peakOnlineHours != null && peakOnlineHours.saturdayHour != null) {
                    opening3 = peakOnlineHours.saturdayHour.openingHour;
                    closing3 = peakOnlineHours.saturdayHour.closingHour;
                }

                if (peakOnlineHours != null && peakOnlineHours.saturdayHour2 != null) {
                    opening4 = peakOnlineHours.saturdayHour2.openingHour;
                    closing4 = peakOnlineHours.saturdayHour2.closingHour;
                }

                if (tradingHours != null && tradingHours.saturdayHours != null) {
                    closing5 = tradingHours.saturdayHours.closingHour;
                    opening5 = tradingHours.saturdayHours.openingHour;
                }

                if (tradingHours != null && tradingHours.fridayHours != null) {
                    tradingClosing = tradingHours.fridayHours.closingHour;
                    tradingOpening = tradingHours.fridayHours.openingHour;
                }

                // Fridays only: a second Friday trading session with a positive closing stamp
                // replaces the closing time, so trading is treated as ending when that session
                // closes. The opening still comes from the first session.
                if(tradingHours != null && tradingHours.fridayHours2 != null && tradingHours.fridayHours2.closingHour > 0){
                    tradingClosing = tradingHours.fridayHours2.closingHour;
                }
            } else if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
                if (peakOnlineHours != null && peakOnlineHours.saturdayHour != null) {
                    opening1 = peakOnlineHours.saturdayHour.openingHour;
                    closing1 = peakOnlineHours.saturdayHour.closingHour;
                }

                if (peakOnlineHours != null && peakOnlineHours.saturdayHour2 != null) {
                    opening2 = peakOnlineHours.saturdayHour2.openingHour;
                    closing2 = peakOnlineHours.saturdayHour2.closingHour;
                }

                //Next day

                if (peakOnlineHours != null && peakOnlineHours.sundayHour != null) {
                    opening3 = peakOnlineHours.sundayHour.openingHour;
                    closing3 = peakOnlineHours.sundayHour.closingHour;
                }

                if (peakOnlineHours != null && peakOnlineHours.sundayHour2 != null) {
                    opening4 = peakOnlineHours.sundayHour2.openingHour;
                    closing4 = peakOnlineHours.sundayHour2.closingHour;
                }

                if (tradingHours != null && tradingHours.sundayHours != null) {
                    opening5 = tradingHours.sundayHours.openingHour;
                    closing5 = tradingHours.sundayHours.closingHour;
                }

                if (tradingHours != null && tradingHours.saturdayHours != null) {
                    tradingClosing = tradingHours.saturdayHours.closingHour;
                    tradingOpening = tradingHours.saturdayHours.openingHour;
                }
            }

            // Each stamp here becomes a local hour only when positive, so an unset stamp stays 0
            // instead of becoming the epoch's hour.
            int openingHour = 0;
            int openingMinute = 0;
            if (opening1 > 0) {
                Long openingStamp = Long.valueOf(opening1);
                Calendar calendarOpening = Calendar.getInstance();
                calendarOpening.setTimeInMillis(openingStamp);
                openingHour = calendarOpening.get(Calendar.HOUR_OF_DAY);
                openingMinute = calendarOpening.get(Calendar.MINUTE);
             }

            // Today's trading opening keeps its minute, because the message with no peak window
            // today prints it as hour:minute.
            int tradingOpeningHour = 0;
            int tradingOpeningMinute = 0;
            if(tradingOpening > 0){
                Long openingStamp = Long.valueOf(tradingOpening);
                Calendar calendarOpening = Calendar.getInstance();
                calendarOpening.setTimeInMillis(openingStamp);
                tradingOpeningHour = calendarOpening.get(Calendar.HOUR_OF_DAY);
                tradingOpeningMinute = calendarOpening.get(Calendar.MINUTE);
            }

            // Only the hour of today's first closing is used; its minute never reaches parseTimes.
            int closingHour = 0;
            if (closing1 > 0) {
                Long closingStamp = Long.valueOf(closing1);
                Calendar calendarClosing=Calendar.getInstance();
                calendarClosing.setTimeInMillis(closingStamp);
                closingHour = calendarClosing.get(Calendar.HOUR_OF_DAY);
             }


            // Only the hour of today's second opening is needed here, since parseTimes compares
            // and prints whole hours for it.
            int opening2Hour = 0;
            if (opening2 > 0) {
                Long opening2Stamp = Long.valueOf(opening2);
                Calendar calendarOpening = Calendar.getInstance();
                calendarOpening.setTimeInMillis(opening2Stamp);
                opening2Hour = calendarOpening.get(Calendar.HOUR_OF_DAY);
            }


            // closing2 is converted even when it is 0, so an unset second window gets the epoch's
            // local hour here, 0 in UTC, before the clamp below.
            Long closingStamp2 = Long.valueOf(closing2);
            Calendar calendarClosing2=Calendar.getInstance();
            calendarClosing2.setTimeInMillis(closingStamp2);

            int closing2Hour = calendarClosing2.get(Calendar.HOUR_OF_DAY);

            // With no trading hours today this stays 0, and every Later Today message then ends at
            // 0:00.
            int tradingClosingHour = 0;
            if(tradingClosing > 0){
                Long tradingClosingStamp = Long.valueOf(tradingClosing);
                Calendar calendarTradingClosing=Calendar.getInstance();
                calendarTradingClosing.setTimeInMillis(tradingClosingStamp);

                tradingClosingHour = calendarTradingClosing.get(Calendar.HOUR_OF_DAY);
            }

            // The second peak period never ends after today's trading closing hour
            if(closing2Hour > tradingClosingHour){
                // Example: peak until 23 with trading closing at 22 gives closing2Hour 22. When
                // today has no trading hours, tradingClosingHour is 0 and any positive
                // closing2Hour becomes 0.
                closing2Hour = tradingClosingHour;
            }

            // Current hour and minute come from the same clock reading that chose the weekday, so
            // a call near midnight stays consistent.
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            int minute = cal.get(Calendar.MINUTE);

            // Tomorrow's first peak window becomes openingHour5 and closingHour5, and its second
            // becomes nextOpeningHour and nextClosingHour, matching the parseTimes parameter
            // names.
            int openingHour5 = 0;
            if(opening3 > 0) {
                Long openingStamp3 = Long.valueOf(opening3);
                Calendar calendarOpening3 = Calendar.getInstance();
                calendarOpening3.setTimeInMillis(openingStamp3);
                openingHour5 = calendarOpening3.get(Calendar.HOUR_OF_DAY);
            }

            int closingHour5 = 0;
            if(closing3 > 0) {
                Long closingStamp3 = Long.valueOf(closing3);
                Calendar calendarClosing3 = Calendar.getInstance();
                calendarClosing3.setTimeInMillis(closingStamp3);

                closingHour5 = calendarClosing3.get(Calendar.HOUR_OF_DAY);
            }

            int nextOpeningHour = 0;
            if(opening4 > 0) {
                Long nextOpeningStamp = Long.valueOf(opening4);
                Calendar calendarOpening4 = Calendar.getInstance();
                calendarOpening4.setTimeInMillis(nextOpeningStamp);
                nextOpeningHour = calendarOpening4.get(Calendar.HOUR_OF_DAY);
            }

            int nextClosingHour = 0;
            if(closing4 > 0) {
                Long closingStamp4 = Long.valueOf(closing4);
                Calendar calendarOpening4 = Calendar.getInstance();
                calendarOpening4.setTimeInMillis(closingStamp4);
                nextClosingHour = calendarOpening4.get(Calendar.HOUR_OF_DAY);
            }

            // Tomorrow's trading opening keeps its minute, because every Tomorrow message prints
            // it as hour:minute; only the hour of tomorrow's closing is used.
            int nextTradingOpeningHour = 0;
            int nextTradingOpeningMinute = 0;
            if(opening5 > 0){
                Long openingStamp5 = Long.valueOf(opening5);
                Calendar calendarOpeningsTradingHours5=Calendar.getInstance();
                calendarOpeningsTradingHours5.setTimeInMillis(openingStamp5);
                nextTradingOpeningHour = calendarOpeningsTradingHours5.get(Calendar.HOUR_OF_DAY);
                nextTradingOpeningMinute = calendarOpeningsTradingHours5.get(Calendar.MINUTE);
            }

            int nextTradingClosingHour = 0;
            if(closing5 > 0){
                Long closingStamp5 = Long.valueOf(closing5);
                Calendar calendarClosingTradingHours5=Calendar.getInstance();
                calendarClosingTradingHours5.setTimeInMillis(closingStamp5);

                nextTradingClosingHour = calendarClosingTradingHours5.get(Calendar.HOUR_OF_DAY);
            }

            // Argument order matters here. Tomorrow's trading values go into the endTrading
            // parameters of parseTimes.
            return parseTimes(openingHour, closingHour, opening2Hour, closing2Hour, hour, minute, openingMinute, tradingOpeningHour, tradingOpeningMinute,
                    tradingClosingHour, openingHour5, closingHour5, nextOpeningHour, nextClosingHour, nextTradingOpeningHour, nextTradingOpeningMinute, nextTradingClosingHour);
        } else{
            return getLegaceyNextAvailableOnDemandTimes(store, time);
        }
    }

    /**
     * Builds the "try again" message from hour values in which 0 means "not set". closing2Hour is
     * today's second-window closing hour. Tomorrow's first window goes into
     * openingHour5 and closingHour5, tomorrow's second window into nextOpeningHour and
     * nextClosingHour, and tomorrow's trading session into the three endTrading parameters.
     * Minutes are printed only for trading openings; every other time is shown as a whole hour
     * followed by ":00".
     */
    public static String parseTimes(long openingHour,
                                    long closingHour,
                                    long opening2Hour,
                                    long closing2Hour,
                                    long hour,
                                    long minute,
                                    long openingMinute,
                                    long tradingOpeningHour,
                                    long tradingOpeningMinute,
                                    long tradingClosingHour,
                                    long openingHour5,
                                    long closingHour5,
                                    long nextOpeningHour,
                                    long nextClosingHour,
                                    long endTradingOpeningHour,
                                    long endTradingOpeningMinute,
                                    long endTradingClosingHour)
    {
        // Minutes below 10 get a leading zero, so 5 prints as 05 and 30 stays 30. String.format
        // receives a string of digits only, so it returns that string unchanged.
        String tradingOpeningMinuteStr = String.format("" + tradingOpeningMinute);
        if(tradingOpeningMinute < 10){
            tradingOpeningMinuteStr = String.format("0" + tradingOpeningMinute);
        }

        // Same padding for tomorrow's trading opening minute, which starts every Tomorrow message.
        String openingMinuteStr = String.format(""+endTradingOpeningMinute);
        if(endTradingOpeningMinute < 10){
            openingMinuteStr = String.format("0"+endTradingOpeningMinute);
        }

        // Today's messages apply only when at least one of today's windows has both hours
        // non-zero; otherwise the last line offers today's whole trading session.
        if((openingHour != 0 && closingHour != 0) || (opening2Hour != 0 && closing2Hour != 0)){
            // Only the first window is set, so the offer runs from its closing hour to trading
            // close, whatever the current time. Example: peak 12 to 14 with trading closing 22
            // gives "Please try again from 14:00 - 22:00  Later Today", with two spaces from ":00
            // " plus " Later".
            if((openingHour != 0 && closingHour != 0)  && (opening2Hour == 0 || closing2Hour == 0)){
                return "Please try again from " + closingHour + ":00" + " - " + tradingClosingHour + ":00 " + " Later Today";
            }
            // Checked before the first-window test. At or after the second window's opening hour,
            // the offer runs from its closing to trading close, provided at least an hour
            // separates them. Example: second window 17 to 19, trading closing 22, at 18:00: 22 -
            // 19 = 3 >= 1, giving "19:00 - 22:00 Later Today". When closing2Hour was clamped to 22
            // the gap is 0 and this is skipped.
            if(hour >= opening2Hour && tradingClosingHour - closing2Hour >= 1) {
                return "Please try again from " + closing2Hour + ":00" + " - " + tradingClosingHour + ":00 " + " Later Today";
            }
            // Inside the first window, counting its opening minute. Example: first window 12:30 to
            // 14, second 17 to 19, trading closing 22. At 12:10 this fails because 10 < 30; at
            // 13:10 it holds, 14 < 17 and 19 < 22, so both gaps are offered: "14:00 - 17:00 &
            // 19:00 - 22:00 Later Today".
            if((hour > openingHour || (hour == openingHour && minute >= openingMinute)) && hour <= closingHour) {
                // When the first window closes at or after the second opens, the two run together,
                // so only the time after the second window is offered.
                if (closingHour >= opening2Hour) {
                    return "Please try again from " + closing2Hour + ":00" + " - " + tradingClosingHour + ":00" + " Later Today";
                }
                // When the second window reaches trading close, only the gap between the two
                // windows remains to offer.
                if (closing2Hour >= tradingClosingHour) {
                    return "Please try again from " + closingHour + ":00" + " - " + opening2Hour + ":00" + " Later Today";
                }

                // Both gaps are offered: from the first closing to the second opening, and from
                // the second closing to trading close.
                return "Please try again from " + closingHour + ":00" + " - " + opening2Hour + ":00 & " + closing2Hour + ":00" + " - " + tradingClosingHour + ":00" + " Later Today";
            }
            if(hour >= openingHour && (minute >= openingMinute) && hour <= closingHour) {
                return "Please try again from " + closingHour + ":00" + " - " + opening2Hour + ":00 & " + closing2Hour + ":00" + " - " + tradingClosingHour + ":00" + " Later Today";
            }
            // A time that passes none of the checks above, for example one between today's two
            // windows, goes on to tomorrow's messages. Here tomorrow's first window is set and its
            // second is not. Example: trading 10:30 to 22 with window 12 to 14 gives "from 10:30 -
            // 12:00 & 14:00 - 22:00 Tomorrow".
            if(openingHour5 != 0 && closingHour5 != 0 && (nextOpeningHour == 0 || nextClosingHour == 0)){
                return "Please try again from " + endTradingOpeningHour + ":" + openingMinuteStr + " - " + openingHour5 + ":00 " + "& " + closingHour5 + ":00" + " - " + endTradingClosingHour + ":00 " + "Tomorrow";
            }
            // When tomorrow's first window is set, this point is reached only if both hours of the
            // second are set too, so the inner test separates "both windows set" from "no complete
            // window tomorrow".
            if((openingHour5 != 0 && closingHour5 != 0) || nextOpeningHour == 0 || nextClosingHour == 0){
                if((openingHour5 != 0 && closingHour5 != 0) || (nextOpeningHour != 0 && nextClosingHour != 0)){
                    if(nextClosingHour == 0){
                        return "Please try again from " + endTradingOpeningHour + ":" + openingMinuteStr + " - " + openingHour5 + ":00 " + "& " + closingHour5 + ":00" + " - " + endTradingClosingHour + ":00 " + "Tomorrow";
                    }

                    // Both of tomorrow's windows are set. The offer runs from trading opening to
                    // the first window's opening, then from the second window's closing to trading
                    // close; the stretch between the windows is not offered. Example: windows 12
                    // to 14 and 17 to 19 with trading 10:30 to 22 give "10:30 - 12:00 & 19:00 -
                    // 22:00 Tomorrow".
                    return "Please try again from " + endTradingOpeningHour + ":" + openingMinuteStr + " - " + openingHour5 + ":00 " + "& " + nextClosingHour + ":00" + " - " + endTradingClosingHour + ":00 " + "Tomorrow";
                }

                // No complete window tomorrow, so tomorrow's whole trading session is offered,
                // e.g. "from 10:30 - 22:00 Tomorrow".
                return "Please try again from " + endTradingOpeningHour + ":" + openingMinuteStr + " - " + endTradingClosingHour + ":00 " + "Tomorrow";
            }

            // Only tomorrow's second window is set: the offer runs from trading opening to its
            // start and from its end to trading close.
            return "Please try again from " + endTradingOpeningHour + ":" + openingMinuteStr + " - " + nextOpeningHour + ":00 " + "& " + nextClosingHour + ":00" + " - " + endTradingClosingHour + ":00 " + "Tomorrow";
        }
        // No complete window today, so today's whole trading session is offered with its opening
        // minute, e.g. "from 9:05 - 22:00  Later Today". Hours are not padded.
        return "Please try again from " + tradingOpeningHour + ":" + tradingOpeningMinuteStr + " - " + tradingClosingHour + ":00 " + " Later Today";

    }

    /**
     * Version of getNextAvailableOnDemandTimes for devices below API 24, taking day, hour and
     * minute from time instead of the clock. Day names are formatted in English, as in
     * getLegaceyPrepTime. Returns "" when the store has no peak hours; store must be
     * non-null.
     */
    public static String getLegaceyNextAvailableOnDemandTimes(RDStore store, long time) {
        // English day names drive the branches. The hour and minute of time are formatted in the
        // default zone and parsed as numbers when parseTimes is called.
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE", Locale.ENGLISH);
        String currentDay = sdf.format(time);

        SimpleDateFormat formatHour = new SimpleDateFormat("HH");
        String hour = formatHour.format(time);

        SimpleDateFormat formatMinute = new SimpleDateFormat("mm");
        String minute = formatMinute.format(time);

        long prepTime2 = store.prepTime;
        long prepTime = store.prepTime;
        long defaultPrepTime = store.prepTime;


        long opening1 = 0;
        long closing1 = 0;
        long opening2 = 0;
        long closing2 = 0;

        long tradingOpening = 0;
        long tradingClosing = 0;


        long opening3 = 0;
        long closing3 = 0;
        long opening4 = 0;
        long closing4 = 0;
        long opening5 = 0;
        long closing5 = 0;

        RDPeakOnlineHours peakOnlineHours = store.peakOnlineHours;
        TradingHours tradingHours = store.tradingHours;

        // All later branches rely on peakOnlineHours being non-null after this return.
        if (peakOnlineHours == null) {
            return "";
        }

        // Same slot assignment as the Calendar path: today's slots go into 1 and 2, the next day's
        // into 3 and 4, the next day's trading into 5, and today's trading into tradingOpening and
        // tradingClosing.
        if (currentDay.equalsIgnoreCase("Sunday")) {
            if (peakOnlineHours != null && peakOnlineHours.sundayHour != null) {
                opening1 = peakOnlineHours.sundayHour.openingHour;
                closing1 = peakOnlineHours.sundayHour.closingHour;
            }

            if (peakOnlineHours != null && peakOnlineHours.sundayHour2 != null) {
                opening2 = peakOnlineHours.sundayHour2.openingHour;
                closing2 = peakOnlineHours.sundayHour2.closingHour;
            }


            //Next day
            if (peakOnlineHours != null && peakOnlineHours.mondayHour != null) {
                opening3 = peakOnlineHours.mondayHour.openingHour;
                closing3 = peakOnlineHours.mondayHour.closingHour;
            }

            if (peakOnlineHours != null && peakOnlineHours.mondayHour2 != null) {
                opening4 = peakOnlineHours.mondayHour2.openingHour;
                closing4 = peakOnlineHours.mondayHour2.closingHour;
            }

            if (tradingHours != null && tradingHours.mondayHours != null) {
                opening5 = tradingHours.mondayHours.openingHour;
                closing5 = tradingHours.mondayHours.closingHour;
            }


            if (tradingHours != null && tradingHours.sundayHours != null) {
                tradingClosing = tradingHours.sundayHours.closingHour;
                tradingOpening = tradingHours.sundayHours.openingHour;
            }
        } else if (currentDay.equalsIgnoreCase("Monday")) {
            if (peakOnlineHours != null && peakOnlineHours.mondayHour != null) {
                opening1 = peakOnlineHours.mondayHour.openingHour;
                closing1 = peakOnlineHours.mondayHour.closingHour;
            }

            if (peakOnlineHours != null && peakOnlineHours.mondayHour2 != null) {
                opening2 = peakOnlineHours.mondayHour2.openingHour;
                closing2 = peakOnlineHours.mondayHour2.closingHour;
            }

            //Next day

            if (peakOnlineHours != null && peakOnlineHours.tuesdayHour != null) {
                opening3 = peakOnlineHours.tuesdayHour.openingHour;
                closing3 = peakOnlineHours.tuesdayHour.closingHour;
            }

            if (peakOnlineHours != null && peakOnlineHours.tuesdayHour2 != null) {
                opening4 = peakOnlineHours.tuesdayHour2.openingHour;
                closing4 = peakOnlineHours.tuesdayHour2.closingHour;
            }

            if (tradingHours != null && tradingHours.tuesdayHours != null) {
                closing5 = tradingHours.tuesdayHours.closingHour;
                opening5 = tradingHours.tuesdayHours.openingHour;
            }

            if (tradingHours != null && tradingHours.mondayHours != null) {
                tradingClosing = tradingHours.mondayHours.closingHour;
                tradingOpening = tradingHours.mondayHours.openingHour;
            }
        } else if (currentDay.equalsIgnoreCase("Tuesday")) {
            if (peakOnlineHours != null && peakOnlineHours.tuesdayHour != null) {
                opening1 = peakOnlineHours.tuesdayHour.openingHour;
                closing1 = peakOnlineHours.tuesdayHour.closingHour;
            }

            if (peakOnlineHours != null && peakOnlineHours.tuesdayHour2 != null) {
                opening2 = peakOnlineHours.tuesdayHour2.openingHour;
                closing2 = peakOnlineHours.tuesdayHour2.closingHour;
            }

            //Next day
            if (peakOnlineHours != null && peakOnlineHours.wednesdayHour != null) {
                opening3 = peakOnlineHours.wednesdayHour.openingHour;
                closing3 = peakOnlineHours.wednesdayHour.closingHour;
            }

            if (peakOnlineHours != null && peakOnlineHours.wednesdayHour2 != null) {
                opening4 = peakOnlineHours.wednesdayHour2.openingHour;
                closing4 = peakOnlineHours.wednesdayHour2.closingHour;
            }

            if (tradingHours != null && tradingHours.wednesdayHours != null) {
                closing5 = tradingHours.wednesdayHours.closingHour;
                opening5 = tradingHours.wednesdayHours.openingHour;
            }

            if (tradingHours != null && tradingHours.tuesdayHours != null) {
                tradingClosing = tradingHours.tuesdayHours.closingHour;
                tradingOpening = tradingHours.tuesdayHours.openingHour;
            }
        } else if (currentDay.equalsIgnoreCase("Wednesday")) {
            if (peakOnlineHours != null && peakOnlineHours.wednesdayHour != null) {
                opening1 = peakOnlineHours.wednesdayHour.openingHour;
                closing1 = peakOnlineHours.wednesdayHour.closingHour;
            }

            if (peakOnlineHours != null && peakOnlineHours.wednesdayHour2 != null) {
                opening2 = peakOnlineHours.wednesdayHour2.openingHour;
                closing2 = peakOnlineHours.wednesdayHour2.closingHour;
            }

            //Next day

            if (peakOnlineHours != null && peakOnlineHours.thursdayHour != null) {
                opening3 = peakOnlineHours.thursdayHour.openingHour;
                closing3 = peakOnlineHours.thursdayHour.closingHour;
            }

            if (peakOnlineHours != null && peakOnlineHours.thursdayHour2 != null) {
                opening4 = peakOnlineHours.thursdayHour2.openingHour;
                closing4 = peakOnlineHours.thursdayHour2.closingHour;
            }

            if (tradingHours != null && tradingHours.thursdayHours != null) {
                closing5 = tradingHours.thursdayHours.closingHour;
                opening5 = tradingHours.thursdayHours.openingHour;
            }

            if (tradingHours != null && tradingHours.wednesdayHours != null) {
                tradingClosing = tradingHours.wednesdayHours.closingHour;
                tradingOpening = tradingHours.wednesdayHours.openingHour;
            }
        } else if (currentDay.equalsIgnoreCase("Thursday")) {
            if (peakOnlineHours != null && peakOnlineHours.thursdayHour != null) {
                opening1 = peakOnlineHours.thursdayHour.openingHour;
                closing1 = peakOnlineHours.thursdayHour.closingHour;
            }

            if (peakOnlineHours != null && peakOnlineHours.thursdayHour2 != null) {
                opening2 = peakOnlineHours.thursdayHour2.openingHour;
                closing2 = peakOnlineHours.thursdayHour2.closingHour;
            }

            //Next day
            if (peakOnlineHours != null && peakOnlineHours.fridayHour != null) {
                opening3 = peakOnlineHours.fridayHour.openingHour;
                closing3 = peakOnlineHours.fridayHour.closingHour;
            }

            if (peakOnlineHours != null && peakOnlineHours.fridayHour2 != null) {
                opening4 = peakOnlineHours.fridayHour2.openingHour;
                closing4 = peakOnlineHours.fridayHour2.closingHour;
            }

            if (tradingHours != null && tradingHours.fridayHours != null) {
                closing5 = tradingHours.fridayHours.closingHour;
                opening5 = tradingHours.fridayHours.openingHour;
            }

            if (tradingHours != null && tradingHours.thursdayHours != null) {
                tradingClosing = tradingHours.thursdayHours.closingHour;
                tradingOpening = tradingHours.thursdayHours.openingHour;
            }
        } else if (currentDay.equalsIgnoreCase("Friday")) {
            if (peakOnlineHours != null && peakOnlineHours.fridayHour != null) {
                opening1 = peakOnlineHours.fridayHour.openingHour;
                closing1 = peakOnlineHours.fridayHour.closingHour;
            }

            if (peakOnlineHours != null && peakOnlineHours.fridayHour2 != null) {
                opening2 = peakOnlineHours.fridayHour2.openingHour;
                closing2 = peakOnlineHours.fridayHour2.closingHour;
            }

            //Next day

            if (peakOnlineHours.saturdayHour != null) {
                opening3 = peakOnlineHours.saturdayHour.openingHour;
                closing3 = peakOnlineHours.saturdayHour.closingHour;
            }

            if (peakOnlineHours.saturdayHour2 != null) {
                opening4 = peakOnlineHours.saturdayHour2.openingHour;
                closing4 = peakOnlineHours.saturdayHour2.closingHour;
            }

            if (tradingHours != null && tradingHours.saturdayHours != null) {
                closing5 = tradingHours.saturdayHours.closingHour;
                opening5 = tradingHours.saturdayHours.openingHour;
            }

            if (tradingHours != null && tradingHours.fridayHours != null) {
                tradingClosing = tradingHours.fridayHours.closingHour;
                tradingOpening = tradingHours.fridayHours.openingHour;
            }

            // As in the Calendar path, Friday's second trading session supplies the day's trading
            // closing when its closing stamp is positive.
            if(tradingHours != null && tradingHours.fridayHours2 != null && tradingHours.fridayHours2.closingHour > 0){
                tradingClosing = tradingHours.fridayHours2.closingHour;
            }
        } else if (currentDay.equalsIgnoreCase("Saturday")) {
            if (peakOnlineHours != null && peakOnlineHours.saturdayHour != null) {
                opening1 = peakOnlineHours.saturdayHour.openingHour;
                closing1 = peakOnlineHours.saturdayHour.closingHour;
            }

            if (peakOnlineHours != null && peakOnlineHours.saturdayHour2 != null) {
                opening2 = peakOnlineHours.saturdayHour2.openingHour;
                closing2 = peakOnlineHours.saturdayHour2.closingHour;
            }

           //Next day
            if (peakOnlineHours.sundayHour != null) {
                opening3 = peakOnlineHours.sundayHour.openingHour;
                closing3 = peakOnlineHours.sundayHour.closingHour;
            }

            if (peakOnlineHours.sundayHour2 != null) {
                opening4 = peakOnlineHours.sundayHour2.openingHour;
                closing4 = peakOnlineHours.sundayHour2.closingHour;
            }

            if (tradingHours != null && tradingHours.sundayHours != null) {
                opening5 = tradingHours.sundayHours.openingHour;
                closing5 = tradingHours.sundayHours.closingHour;
            }

            if (tradingHours != null && tradingHours.saturdayHours != null) {
                tradingClosing = tradingHours.saturdayHours.closingHour;
                tradingOpening = tradingHours.saturdayHours.openingHour;
            }
        }

        int openingHour = 0;
        int openingMinute = 0;
        // Each stamp is formatted only when positive, so unset values stay 0 and parseTimes reads
        // them as not set.
        if(opening1 > 0) {
            Long openingStamp = opening1;
            Date openingDate = new Date(openingStamp);
            String hourStr = formatHour.format(openingDate);
            String minuteStr = formatMinute.format(openingDate);

            openingHour = Integer.parseInt(hourStr);
            openingMinute = Integer.parseInt(minuteStr);
        }

        int tradingOpeningHour = 0;
        int tradingOpeningMinute = 0;
        // Today's trading opening keeps both hour and minute for the message with no peak window
        // today.
        if(tradingOpening > 0){
            Long tradingOpeningStamp = tradingOpening;
            Date tradingOpeningDate = new Date(tradingOpeningStamp);
            String tradingOpeningHourStr = formatHour.format(tradingOpeningDate);
            String tradingOpeningMinuteStr = formatMinute.format(tradingOpeningDate);

            tradingOpeningHour = Integer.parseInt(tradingOpeningHourStr);
            tradingOpeningMinute = Integer.parseInt(tradingOpeningMinuteStr);
        }

        // Only the closing hour of today's first window is kept, since parseTimes prints it as a
        // whole hour.
        int closingHour = 0;
        if(closing1 > 0) {
            Long closingStamp = closing1;
            Date closingDate = new Date(closingStamp);
            String hourStr2 = formatHour.format(closingDate);
            closingHour = Integer.parseInt(hourStr2);
        }

        int opening2Hour = 0;
        if(opening2 > 0){
            Long opening2Stamp = opening2;
            Date openingDate2 = new Date(opening2Stamp);
            String opening2HourStr = formatHour.format(openingDate2);
            String opening2MinuteStr = formatMinute.format(openingDate2);
            opening2Hour = Integer.parseInt(opening2HourStr);
        }

        // closing2 is guarded here too, and closing2Hour is passed without being capped at
        // tradingClosingHour. Example: a second window to 23 with trading to 22 reaches parseTimes
        // as 22 on the Calendar path and as 23 here.
        int closing2Hour = 0;
        if(closing2 > 0){
            Long closing2Stamp = closing2;
            Date closing2Date = new Date(closing2Stamp);
            String closing2HourStr = formatHour.format(closing2Date);

            closing2Hour = Integer.parseInt(closing2HourStr);
        }

        // With no trading hours today this stays 0, so every Later Today message ends at 0:00.
        int tradingClosingHour = 0;
        if(tradingClosing > 0){
            Long tradingClosingStamp = tradingClosing;
            Date tradingClosingDate = new Date(tradingClosingStamp);
            String tradingClosingStr = formatHour.format(tradingClosingDate);

            tradingClosingHour = Integer.parseInt(tradingClosingStr);
        }

        // opening5 and closing5 are tomorrow's trading session and become the endTrading
        // arguments, as in the Calendar path.
        int endTradingClosingHour = 0;
        if(closing5 > 0){
            Long closing5Stamp = closing5;
            Date closing5Date = new Date(closing5Stamp);
            String closing5HourStr = formatHour.format(closing5Date);

            endTradingClosingHour = Integer.parseInt(closing5HourStr);
        }

        int endTradingOpeningHour = 0;
        int endTradingOpeningMinute = 0;
        // Tomorrow's trading opening keeps its minute for the "hour:minute" start of the Tomorrow
        // messages.
        if(opening5 > 0){
            Long opening5Stamp = opening5;
            Date opening5Date = new Date(opening5Stamp);
            String opening4HourStr = formatHour.format(opening5Date);
            String opening4MinuteStr = formatMinute.format(opening5Date);

            endTradingOpeningHour = Integer.parseInt(opening4HourStr);
            endTradingOpeningMinute = Integer.parseInt(opening4MinuteStr);
        }


        //Other day
        int openingHour5 = 0;
        // opening3 and closing3, tomorrow's first window, feed openingHour5 and closingHour5,
        // while opening4 and closing4 feed nextOpeningHr and nextClosingHr.
        if(opening3 > 0) {
            Long opening5Stamp = opening3;
            Date opening5Date = new Date(opening5Stamp);
            String opening5HourStr = formatHour.format(opening5Date);

            openingHour5 = Integer.parseInt(opening5HourStr);
        }

        int closingHour5 = 0;
        if(closing3 > 0) {
            Long closing6Stamp = closing3;
            Date closing6Date = new Date(closing6Stamp);
            String closing6HourStr = formatHour.format(closing6Date);

            closingHour5 = Integer.parseInt(closing6HourStr);
        }

        int nextOpeningHr = 0;
        if(opening4 > 0) {
            Long opening6Stamp = opening4;
            Date opening6Date = new Date(opening6Stamp);
            String opening6HourStr = formatHour.format(opening6Date);

            nextOpeningHr = Integer.parseInt(opening6HourStr);
        }


        int nextClosingHr = 0;
        if(closing4 > 0) {
            Long closing7Stamp = closing4;
            Date closing7Date = new Date(closing7Stamp);
            String closing7HourStr = formatHour.format(closing7Date);

            nextClosingHr = Integer.parseInt(closing7HourStr);
        }

        // Same argument order as the Calendar path.
        return parseTimes(openingHour, closingHour, opening2Hour, closing2Hour, Integer.parseInt(hour), Integer.parseInt(minute),
                openingMinute, tradingOpeningHour, tradingOpeningMinute, tradingClosingHour, openingHour5, closingHour5, nextOpeningHr, nextClosingHr, endTradingOpeningHour,
                endTradingOpeningMinute, endTradingClosingHour);
    }

    /**
     * Returns one line for a single peak slot: the first, in the order Monday, Monday second,
     * Tuesday through Sunday second, whose opening and closing stamps are positive and whose
     * prepTime is not 0. Times go through RDDateFormater.getTimeStringFromLong, and the line ends
     * with the prep time followed by "min...". Returns "" when there are no peak hours or no slot
     * qualifies; store must be non-null.
     */
    public static String peakTimesTxt(RDStore store)
    {
        String peakTimesText = "";
        if(store.peakOnlineHours == null){
            return peakTimesText;
        }

        // A null slot fails the first test before any of its fields is read. Example: with
        // mondayHour unset and mondayHour2 from 17:00 to 19:00 with prepTime 30, the result is
        // "Mon " followed by both formatted times and " prep time: 30min...", and later days are
        // not examined.
        if(store.peakOnlineHours.mondayHour != null
                && store.peakOnlineHours.mondayHour.openingHour > 0
                && store.peakOnlineHours.mondayHour.closingHour > 0
                && store.peakOnlineHours.mondayHour.prepTime != 0){
            peakTimesText = "Mon " + RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.mondayHour.openingHour)
                    + " - " + RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.mondayHour.closingHour)
                    + " prep time: " + store.peakOnlineHours.mondayHour.prepTime  + "min...";
        }else if(store.peakOnlineHours.mondayHour2 != null
                && store.peakOnlineHours.mondayHour2.openingHour > 0
                && store.peakOnlineHours.mondayHour2.closingHour > 0
                && store.peakOnlineHours.mondayHour2.prepTime != 0){
            peakTimesText = "Mon " + RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.mondayHour2.openingHour)
                    + " - " + RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.mondayHour2.closingHour)
                    + " prep time: " + store.peakOnlineHours.mondayHour2.prepTime  + "min...";
        }else if(store.peakOnlineHours.tuesdayHour != null
                && store.peakOnlineHours.tuesdayHour.openingHour > 0
                && store.peakOnlineHours.tuesdayHour.closingHour > 0
                && store.peakOnlineHours.tuesdayHour.prepTime != 0){
            peakTimesText = "Tue " + RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.tuesdayHour.openingHour)
                    + " - " + RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.tuesdayHour.closingHour)
                    + " prep time: " + store.peakOnlineHours.tuesdayHour.prepTime  + "min...";
        }else if(store.peakOnlineHours.tuesdayHour2 != null
                && store.peakOnlineHours.tuesdayHour2.openingHour > 0
                && store.peakOnlineHours.tuesdayHour2.closingHour > 0
                && store.peakOnlineHours.tuesdayHour2.prepTime != 0){
            peakTimesText = "Tue " + RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.tuesdayHour2.openingHour)
                    + " - " + RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.tuesdayHour2.closingHour)
                    + " prep time: " + store.peakOnlineHours.tuesdayHour2.prepTime  + "min...";
        }else if(store.peakOnlineHours.wednesdayHour != null
                && store.peakOnlineHours.wednesdayHour.openingHour > 0
                && store.peakOnlineHours.wednesdayHour.closingHour > 0
                && store.peakOnlineHours.wednesdayHour.prepTime != 0){
            peakTimesText = "Wed " + RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.wednesdayHour.openingHour)
                    + " - " + RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.wednesdayHour.closingHour)
                    + " prep time: " + store.peakOnlineHours.wednesdayHour.prepTime  + "min...";
        }else if(store.peakOnlineHours.wednesdayHour2 != null
                && store.peakOnlineHours.wednesdayHour2.openingHour > 0
                && store.peakOnlineHours.wednesdayHour2.closingHour > 0
                && store.peakOnlineHours.wednesdayHour2.prepTime != 0){
            peakTimesText = "Wed " + RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.wednesdayHour2.openingHour)
                    + " - " + RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.wednesdayHour2.closingHour)
                    + " prep time: " + store.peakOnlineHours.wednesdayHour2.prepTime  + "min...";
        }else if(store.peakOnlineHours.thursdayHour != null
                && store.peakOnlineHours.thursdayHour.openingHour > 0
                && store.peakOnlineHours.thursdayHour.closingHour > 0
                && store.peakOnlineHours.thursdayHour.prepTime != 0){
            peakTimesText = "Thu " + RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.thursdayHour.openingHour)
                    + " - " + RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.thursdayHour.closingHour)
                    + " prep time: " + store.peakOnlineHours.thursdayHour.prepTime  + "min...";
        }else if(store.peakOnlineHours.thursdayHour2 != null
                && store.peakOnlineHours.thursdayHour2.openingHour > 0
                && store.peakOnlineHours.thursdayHour2.closingHour > 0
                && store.peakOnlineHours.thursdayHour2.prepTime != 0){
            peakTimesText = "Thu " + RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.thursdayHour2.openingHour)
                    + " - " + RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.thursdayHour2.closingHour)
                    + " prep time: " + store.peakOnlineHours.thursdayHour2.prepTime  + "min...";
        }else if(store.peakOnlineHours.fridayHour != null
                && store.peakOnlineHours.fridayHour.openingHour > 0
                && store.peakOnlineHours.fridayHour.closingHour > 0
                && store.peakOnlineHours.fridayHour.prepTime != 0){
            peakTimesText = "Fri " + RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.fridayHour.openingHour)
                    + " - " + RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.fridayHour.closingHour)
                    + " prep time: " + store.peakOnlineHours.fridayHour.prepTime  + "min...";
        }else if(store.peakOnlineHours.fridayHour2 != null
                && store.peakOnlineHours.fridayHour2.openingHour > 0
                && store.peakOnlineHours.fridayHour2.closingHour > 0
                && store.peakOnlineHours.fridayHour2.prepTime != 0){
            peakTimesText = "Fri " + RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.fridayHour2.openingHour)
                    + " - " + RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.fridayHour2.closingHour)
                    + " prep time: " + store.peakOnlineHours.fridayHour2.prepTime  + "min...";
        }else if(store.peakOnlineHours.saturdayHour != null
                && store.peakOnlineHours.saturdayHour.openingHour > 0
                && store.peakOnlineHours.saturdayHour.closingHour > 0
                && store.peakOnlineHours.saturdayHour.prepTime != 0){
            peakTimesText = "Sat " + RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.saturdayHour.openingHour)
                    + " - " + RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.saturdayHour.closingHour)
                    + " prep time: " + store.peakOnlineHours.saturdayHour.prepTime  + "min...";
        }else if(store.peakOnlineHours.saturdayHour2 != null
                && store.peakOnlineHours.saturdayHour2.openingHour > 0
                && store.peakOnlineHours.saturdayHour2.closingHour > 0
                && store.peakOnlineHours.saturdayHour2.prepTime != 0){
            peakTimesText = "Sat " + RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.saturdayHour2.openingHour)
                    + " - " + RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.saturdayHour2.closingHour)
                    + " prep time: " + store.peakOnlineHours.saturdayHour2.prepTime  + "min...";
        }else if(store.peakOnlineHours.sundayHour != null
                && store.peakOnlineHours.sundayHour.openingHour > 0
                && store.peakOnlineHours.sundayHour.closingHour > 0
                && store.peakOnlineHours.sundayHour.prepTime != 0){
            // Sunday is checked last, so a Sunday slot appears only when no slot from Monday to
            // Saturday qualifies.
            peakTimesText = "Sun " + RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.sundayHour.openingHour)
                    + " - " + RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.sundayHour.closingHour)
                    + " prep time: " + store.peakOnlineHours.sundayHour.prepTime  + "min...";
        }else if(store.peakOnlineHours.sundayHour2 != null
                && store.peakOnlineHours.sundayHour2.openingHour > 0
                && store.peakOnlineHours.sundayHour2.closingHour > 0
                && store.peakOnlineHours.sundayHour2.prepTime != 0){
            peakTimesText = "Sun " + RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.sundayHour2.openingHour)
                    + " - " + RDDateFormater.getTimeStringFromLong(store.peakOnlineHours.sundayHour2.closingHour)
                    + " prep time: " + store.peakOnlineHours.sundayHour2.prepTime  + "min...";
        }

        // At most one slot is ever described, however many qualify.
        return peakTimesText;
    }
}
