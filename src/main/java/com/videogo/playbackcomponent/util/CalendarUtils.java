/*
 * Returns the Date parsed from a fixed yyyy/MM/dd string in the default locale and time zone, or
 * the current time if parsing fails.
 */
package com.videogo.playbackcomponent.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CalendarUtils {

    public static Date getMinCalendar() {
        SimpleDateFormat mSimpleDate = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        try {
            return mSimpleDate.parse("2016/01/01");
        } catch (ParseException e) {
            e.printStackTrace();
            return new Date();
        }
    }

}
