/*
 * Wraps rating reminders in one object that Gson turns into broadcast JSON.
 */
package com.valtavia.e2me.Ratings;

import java.util.ArrayList;

public class RDRatingPushReminderList {
    public ArrayList<RDRatingsPushReminder> ratingPushRemindersList = new ArrayList<>();
    public RDRatingPushReminderList(){}
}
