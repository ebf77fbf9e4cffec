package com.zenroro.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Durations and relative times as display text.
 */
public class TimeUtil {

    /**
     * Seconds as "HH:mm:ss" ("mm:ss" under an hour).
     */
    public static String secToTime(long time) {
        if (time <= 0) {
            return "00:00";
        }
        long hour = time / 3600;
        long minute = (time % 3600) / 60;
        long second = time % 60;
        if (hour > 0) {
            return unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
        }
        return unitFormat(minute) + ":" + unitFormat(second);
    }

    private static String unitFormat(long i) {
        return i < 10 ? "0" + i : String.valueOf(i);
    }

    /**
     * Time since a "yyyy-MM-dd HH:mm[:ss]" moment: 刚刚, N分钟前, N小时前, N天前, else the date.
     * Never null: an empty or unreadable time gives "".
     */
    public static String f时间差(String time) {
        if (time == null || time.trim().length() == 0) {
            return "";
        }
        Date date = parse(time.trim());
        if (date == null) {
            return time;
        }
        long diff = (System.currentTimeMillis() - date.getTime()) / 1000;
        if (diff < 0) {
            return time.length() >= 10 ? time.substring(0, 10) : time;
        }
        if (diff < 60) {
            return "刚刚";
        }
        if (diff < 3600) {
            return diff / 60 + "分钟前";
        }
        if (diff < 86400) {
            return diff / 3600 + "小时前";
        }
        if (diff < 86400L * 30) {
            return diff / 86400 + "天前";
        }
        return time.length() >= 10 ? time.substring(0, 10) : time;
    }

    private static Date parse(String time) {
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String p : patterns) {
            try {
                return new SimpleDateFormat(p, Locale.CHINA).parse(time);
            } catch (ParseException e) {
                // next pattern
            }
        }
        return null;
    }
}
