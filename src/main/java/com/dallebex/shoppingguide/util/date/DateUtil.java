/*
 * Small date helpers: the month and day of a time in the device time zone, and parsing and
 * formatting with fixed patterns.
 */
package com.dallebex.shoppingguide.util.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static int getMonth(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        // Calendar counts months from 0, so January gives 0 + 1 = 1.
        return c.get(Calendar.MONTH) + 1;
    }

    public static int getDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c.get(Calendar.DAY_OF_MONTH);
    }

    public static Date parse(String time) throws ParseException {
        if (time == null) {
            // A null string fails as a ParseException at offset 0, the same way unparsable text
            // fails.
            throw new ParseException("null", 0);
        }
        // A new formatter is made per call, since SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
    }

    public static String formatTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
