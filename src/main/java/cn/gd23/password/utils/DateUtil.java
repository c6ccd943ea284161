/*
 * Static helpers that turn epoch milliseconds and Date objects into text and parse text back, each
 * building a fresh SimpleDateFormat for every call.
 */
package cn.gd23.password.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {


    /**
     * Uses the device's default time zone, so an input of 0 gives "1970-01-01" only where the
     * local offset keeps it on that day.
     */
    public static String formatTimeInMillis(long timeMillis) {
        Calendar cal = Calendar.getInstance();

        cal.setTimeInMillis(timeMillis);
        Date d = cal.getTime();
        SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd");

        return sp.format(d);
    }

    /**
     * Returns null both for null or empty input and for text that fails to parse. In the second
     * case the exception is printed, not thrown.
     */
    public static Date parse(CharSequence time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date date = null;
        try {
            date = sdf.parse(time.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return date;
    }

    /**
     * A null date gives an empty string instead of throwing.
     */
    public static String format(Date date, String pattern) {

        if (date != null) {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            return sdf.format(date);
        }
        return "";
    }

}
