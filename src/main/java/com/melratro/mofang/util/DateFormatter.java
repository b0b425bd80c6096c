/*
 * Turns a time text into a Date with parse, then renders it as an absolute date or a relative
 * phrase. Every text formatter goes through parse first and falls back to the raw text when
 * parsing fails. Each call makes a new SimpleDateFormat with a fixed Chinese locale, so no format
 * instance is shared between threads and the output does not follow the device language.
 */
package com.melratro.mofang.util;

import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts. A time text is either milliseconds or "yyyy-MM-dd HH:mm:ss" (the community's form).
 */
public class DateFormatter {
    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Returns null when the text is neither form.
     */
    public static Date parse(String text) {
        // A digits-only text is read as epoch milliseconds, so a numeric text never reaches the
        // pattern.
        if (text.matches("\\d+")) {
            return new Date(Long.parseLong(text));
        }
        try {
            return new SimpleDateFormat(TIME_PATTERN, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String format(String text) {
        return formatDate(text);
    }

    public static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /**
     * An unreadable text is shown as it is.
     */
    public static String formatDate(String text) {
        Date date = parse(text);
        return date == null ? text : formatDate(date.getTime());
    }

    /**
     * "刚刚", minutes or hours ago within a day, else the date and time.
     */
    public static String formatTime(String text) {
        Date date = parse(text);
        if (date == null) {
            return text;
        }
        // This is whole minutes elapsed, rounded toward zero. A future time gives a negative count
        // and so shows "刚刚". 90 minutes gives 90 / 60 = 1, shown as 1小时前.
        long minutes = (System.currentTimeMillis() - date.getTime()) / DateUtils.MINUTE_IN_MILLIS;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        }
        return formatDate(date.getTime());
    }

    public static int getYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }
}
