/*
 * Formats server timestamps for display relative to the device's current day.
 */
package com.pritebex.mobile.site.base;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date display helpers.
 */
public class DataUtils {

    /**
     * "yyyy-MM-dd HH:mm:ss" as "今天 HH:mm", "明天 HH:mm" or "MM-dd HH:mm"; a value that does not
     * parse is returned as it is.
     */
    public static String TodayOrTomorrow(String time) {
        if (time == null) {
            // null gives an empty string rather than the text "null".
            return "";
        }
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return time;
        }
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        Calendar today = Calendar.getInstance();
        Calendar tomorrow = Calendar.getInstance();
        // Adding to DAY_OF_YEAR rolls over into the next year when needed, and sameDay compares
        // the year as well, so on the last day of a year tomorrow is still matched.
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        String hm = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        if (sameDay(day, today)) {
            return "今天 " + hm;
        } else if (sameDay(day, tomorrow)) {
            return "明天 " + hm;
        }
        // Any other day, past or future, is shown without its year.
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
