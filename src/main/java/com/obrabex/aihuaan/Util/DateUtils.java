package com.obrabex.aihuaan.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Timestamps (milliseconds, as numbers or decimal text) to dates in the device's time zone, and
 * back. Text that is no number is returned as it is.
 */
public class DateUtils {

    /** yyyy-MM-dd HH:mm, e.g. "2018-08-20 14:05". */
    public static String timeStampToDateString(String timeStamp) {
        return timeStampToDateString(timeStamp, "yyyy-MM-dd HH:mm");
    }

    public static String timeStampToDateString(long timeStamp) {
        return timeStampToDateString(timeStamp, "yyyy-MM-dd HH:mm");
    }

    public static String timeStampToDateString(String timeStamp, String format) {
        try {
            return timeStampToDateString(Long.parseLong(timeStamp.trim()), format);
        } catch (NumberFormatException e) {
            return timeStamp;
        }
    }

    public static String timeStampToDateString(long timeStamp, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(timeStamp));
    }

    /** Event dates: yyyy.MM.dd. */
    public static String timeStampToDateStringTwo(String timeStamp) {
        return timeStampToDateString(timeStamp, "yyyy.MM.dd");
    }

    /** Comment and record dates: yyyy-MM-dd. */
    public static String timeStampToDateStringTest(String timeStamp) {
        return timeStampToDateString(timeStamp, "yyyy-MM-dd");
    }

    /** Coupon validity dates: yyyy.MM.dd. */
    public static String timeStampToDateStringThree(String timeStamp) {
        return timeStampToDateString(timeStamp, "yyyy.MM.dd");
    }

    /** Month and day for the headline tickers: MM月dd日. */
    public static String timeStampToDateStringMothen(String timeStamp) {
        return timeStampToDateString(timeStamp, "MM月dd日");
    }

    /** The date that the text shows in the given format, or null when it doesn't. */
    public static Date stringToDate(String date, String format) {
        try {
            return new SimpleDateFormat(format, Locale.CHINA).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /** A count of seconds as days, hours, minutes and seconds, leading zero units left out: 3725 gives "1小时2分5秒". */
    public static String formatSeconds(long seconds) {
        long days = seconds / 86400;
        long hours = seconds % 86400 / 3600;
        long minutes = seconds % 3600 / 60;
        StringBuilder text = new StringBuilder();
        if (days > 0) {
            text.append(days).append("天");
        }
        if (days > 0 || hours > 0) {
            text.append(hours).append("小时");
        }
        if (days > 0 || hours > 0 || minutes > 0) {
            text.append(minutes).append("分");
        }
        return text.append(seconds % 60).append("秒").toString();
    }
}
