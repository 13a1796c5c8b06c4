/*
 * Converts between timestamps, date strings and display text with SimpleDateFormat, using the
 * device's default time zone unless a method sets another. Many methods take a seconds timestamp
 * as a decimal string and multiply it by 1000 before building a Date, while timeFormat,
 * formatPhotoDate(long) and getFormatTime take milliseconds. getStandardDate and getDYStandardDate
 * measure the time elapsed since such a timestamp and choose a relative or absolute form from that
 * span. The duration formatters turn a count of seconds into clock-style text.
 * getCurrentYearStartTime uses the one shared formatter; the other methods build their own
 * formatter on each call.
 */
package com.app.meiyuan.util;

import android.text.TextUtils;
import android.text.format.DateFormat;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {

    /**
     * Shared formatter, used only by getCurrentYearStartTime, which formats a date with it and
     * parses it back to drop the time of day.
     */
    private static final SimpleDateFormat shortSdf = new SimpleDateFormat("yyyy-MM-dd");

    /***
     * 获取当前时间（秒）
     */
    public static long getTimeLong() {
        // Integer division drops the sub-second part, so 1500000000999 ms gives 1500000000.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 时间格式转换
     *
     * @param time
     * @param format "yyyy-MM-dd HH:mm:ss" "yyyy年MM月dd日"
     */
    public static String timeFormat(long time, String format) {
        // The time is read as milliseconds since the epoch and rendered in the default time zone;
        // Locale.CHINA only affects locale-dependent pattern letters.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        return sdf.format(new Date(time));
    }

    /**
     * 格式化时间
     *
     * @param time
     */
    public static String formatPhotoDate(long time) {
        return timeFormat(time, "yyyy-MM-dd");
    }

    /**
     * 格式化时间
     *
     * @param path
     */
    public static String formatPhotoDate(String path) {
        File file = new File(path);
        // The file's last-modified time is in milliseconds, so it can go straight to the long
        // overload. A missing path returns a fixed literal instead of a formatted date.
        if (file.exists()) {
            long time = file.lastModified();
            return formatPhotoDate(time);
        }
        return "1970-01-01";
    }


    // 时间转几天前
    public static String getStandardDate(String timeStr) {
        StringBuffer sb = new StringBuffer();
        long t = Long.parseLong(timeStr);
        // The timestamp is in seconds and is scaled to milliseconds before it is subtracted from
        // the clock. Each unit below is the elapsed time truncated toward zero, so 90 minutes
        // gives minute 90, hour 1 and day 0.
        long time = System.currentTimeMillis() - (t * 1000);
        long mill = time / 1000;//秒前
        long minute = (long) (time / 60 / 1000.0f);// 分钟前
        long hour = (long) (time / 60 / 60 / 1000.0f);// 小时
        long day = (long) (time / 24 / 60 / 60 / 1000.0f);// 天前

        // A timestamp at or before midnight on 1 January of the current year gets the full
        // year-month-day form; later ones get the relative forms below.
        if (getCurrentYearStartTime().getTime() >= (t * 1000)) {
            sb.append(new SimpleDateFormat("yyyy年MM月dd日")
                    .format(new Date(t * 1000)));
        } else {
            // The subtraction makes day zero or more only once a full 24 hours has passed. With 30
            // hours elapsed, day is 1 then 0, giving "昨天" plus the clock time. With 3 days elapsed
            // it gives month and day. Days are counted in 24-hour spans, not calendar days.
            day = day - 1;
            if (day >= 0) {
                if (day == 0) {
                    sb.append("昨天" + new SimpleDateFormat("HH:mm")
                            .format(Long.valueOf(t * 1000)));
                } else {
                    sb.append(new SimpleDateFormat("MM月dd日").format(new Date(
                            t * 1000)));
                }
            } else if (hour - 1 >= 0) {
                // Reached when at least one hour but under 24 hours has passed; 90 minutes gives
                // "1小时".
                sb.append(hour + "小时");
            } else if (minute - 1 >= 0) {
                // Reached for one to 59 whole minutes; 5 minutes 40 seconds gives "5分钟".
                sb.append(minute + "分钟");
            } else {
                // Covers under a minute and also any future timestamp later than the start of this
                // year, because a negative span makes minute zero or below.
                sb.append("刚刚");
            }
        }
        // Only the hour and minute forms get the "前" suffix, so "5分钟" becomes "5分钟前". The dated
        // forms contain "日" and the yesterday form contains "昨天", so both are excluded.
        if (!sb.toString().equals("刚刚") && !sb.toString().contains("昨天")
                && !sb.toString().contains("日")) {
            sb.append("前");
        }
        return sb.toString();
    }

    /**
     * 获取当年起始时间
     */
    public static Date getCurrentYearStartTime() {
        // Moves the current calendar to 1 January while keeping the time of day, then round-trips
        // it through the yyyy-MM-dd formatter to get midnight in the default zone. If parsing
        // throws, the stack trace is printed and null is returned.
        Calendar c = Calendar.getInstance();
        Date now = null;
        try {
            c.set(Calendar.MONTH, 0);
            c.set(Calendar.DATE, 1);
            now = shortSdf.parse(shortSdf.format(c.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return now;
    }

    // 时间转几天前
    public static String getDYStandardDate(String timeStr) {
        // Unlike getStandardDate, this version uses no year-start check and adds no suffix. It
        // picks the form from elapsed time alone, and under a day it shows the timestamp's own
        // clock time rather than an amount.
        StringBuffer sb = new StringBuffer();
        long t = Long.parseLong(timeStr);
        long time = System.currentTimeMillis() - (t * 1000);
        long mill = time / 1000;//秒前
        long minute = (long) (time / 60 / 1000.0f);// 分钟前
        long hour = (long) (time / 60 / 60 / 1000.0f);// 小时
        long day = (long) (time / 24 / 60 / 60 / 1000.0f);// 天前
        // Years are counted in 365-day spans, so 400 days elapsed gives year 1 and the
        // year/month/day form, while 200 days gives the month/day form.
        long year = (long) (time / 365 / 24 / 60 / 60 / 1000.0f);//年
        if (year - 1 >= 0) {
            sb.append(new SimpleDateFormat("yyyy/MM/dd")
                    .format(new Date(t * 1000)));
        } else {
            if (day - 1 >= 0) {
                sb.append(new SimpleDateFormat("MM/dd").format(new Date(
                        t * 1000)));
            } else if (hour - 1 >= 0) {
                // With at least one hour but under a day elapsed, the result is the HH:mm of the
                // timestamp itself, for example the moment two hours ago.
                sb.append(new SimpleDateFormat("HH:mm").format(new Date(
                        t * 1000)));
            } else if (minute - 1 >= 0) {
                sb.append(new SimpleDateFormat("HH:mm").format(new Date(
                        t * 1000)));
            } else {
                sb.append("刚刚");
            }
        }
        return sb.toString();
    }

    /**
     * 秒级时间戳转为 yyyy-MM-dd
     */
    public static String getStrTime(String t) {
        // Null or empty input returns null. Non-numeric text makes Long.valueOf throw
        // NumberFormatException. The seconds are scaled with 1000L, so the multiplication is done
        // in long.
        if (TextUtils.isEmpty(t)) {
            return null;
        }
        String re_StrTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long lcc = Long.valueOf(t);
        re_StrTime = sdf.format(new Date(lcc * 1000L));
        return re_StrTime;
    }

    public static String getStrTime2(String t) {
        if (TextUtils.isEmpty(t)) {
            return null;
        }
        String re_StrTime = null;
        // Same seconds-to-date conversion as getStrTime, but with the Chinese year, month and day
        // characters.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        long lcc = Long.valueOf(t);
        re_StrTime = sdf.format(new Date(lcc * 1000L));
        return re_StrTime;
    }

    public static String getStrTime3(String t) {
        if (TextUtils.isEmpty(t)) {
            return null;
        }
        String re_StrTime = null;
        // Gives only the month and day separated by a dot, both zero-padded to two digits.
        SimpleDateFormat sdf = new SimpleDateFormat("MM.dd");
        long lcc = Long.valueOf(t);
        re_StrTime = sdf.format(new Date(lcc * 1000L));
        return re_StrTime;
    }

    public static String getYMTime(String t) {
        if (TextUtils.isEmpty(t)) {
            return null;
        }
        String re_StrTime = null;
        // Gives year and month only, so any two timestamps in the same month produce the same
        // text.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
        long lcc = Long.valueOf(t);
        re_StrTime = sdf.format(new Date(lcc * 1000L));
        return re_StrTime;
    }

    public static int[] getIntTime(String t) {
        if (TextUtils.isEmpty(t)) {
            return null;
        }
        // Year and month are formatted separately and parsed back to ints. The MM pattern is
        // 1-based, so January yields 1 and the array is {year, month}.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        SimpleDateFormat sdf2 = new SimpleDateFormat("MM");
        long lcc = Long.valueOf(t);
        String year = sdf.format(new Date(lcc * 1000L));
        lcc = Long.valueOf(t);
        String month = sdf2.format(new Date(lcc * 1000L));
        int y = Integer.valueOf(year);
        int m = Integer.valueOf(month);
        return new int[]{y, m};
    }

    /**
     * 获取当前时间yyyyMMdd_hhmmss
     */
    public static String getCurrentDate() {
        Calendar c = Calendar.getInstance(Locale.CHINA);
        // Android's DateFormat reads "hh" as the hour on a 12-hour clock with no AM/PM marker, so
        // 01:00 and 13:00 both produce "01".
        return DateFormat.format("yyyyMMdd_hhmmss", c).toString();//需要更详细的见SimpleDateFormat的API
    }

    /**
     * 获取系统时间
     *
     * @param format "yyyy-MM-dd HH:mm"
     */
    public static String getSystemTime(String format) {
        // The pattern is applied to the current moment in the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(System.currentTimeMillis()));
    }


    /**
     * 时间格式转换
     *
     * @param format "yyyy-MM-dd HH:mm:ss"
     */
    public static String getFormatTime(long time, String format) {
        // The time is in milliseconds, not the seconds used by the string-based methods.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date dt = new Date(time);
        return sdf.format(dt);
    }

    /**
     * 计算时间 00:00:00
     *
     * @param time          秒
     * @param addHourSymbol 是否添加小时
     */
    public static String getCalculateTime(long time, boolean addHourSymbol) {
        // The input is in seconds, and each part is zero-padded to two digits. Hours do not wrap
        // at 24, so 90000 gives "25:00:00". With addHourSymbol false the hours are dropped, so
        // 3725 gives "02:05", or "01:02:05" when it is true.
        StringBuffer returnTime = new StringBuffer();
        //秒
        int second = (int) (time % 60);
        //分
        int minute = (int) ((time / 60) % 60);
        //时
        int hour = (int) ((time / 60) / 60);
        if (addHourSymbol) {
            if (hour < 10) {
                returnTime.append("0" + hour + ":");
            } else {
                returnTime.append(hour + ":");
            }
        }

        if (minute < 10) {
            returnTime.append("0" + minute + ":");
        } else {
            returnTime.append(minute + ":");
        }

        if (second < 10) {
            returnTime.append("0" + second);
        } else {
            returnTime.append(second);
        }

        return returnTime.toString();
    }

    public static String getCalculateTime2(long time, boolean addHourSymbol) {
        // Unlike getCalculateTime, zero hours and zero minutes are left out entirely, while
        // seconds always appear. For example, 65 gives "01分05秒", and 3605 with addHourSymbol gives
        // "01时05秒".
        StringBuffer returnTime = new StringBuffer();
        //秒
        int second = (int) (time % 60);
        //分
        int minute = (int) ((time / 60) % 60);
        //时
        int hour = (int) ((time / 60) / 60);
        if (addHourSymbol) {
            if (hour < 10 && hour > 0) {
                returnTime.append("0" + hour + "时");
            } else if (hour >= 10) {
                returnTime.append(hour + "时");
            }
        }

        if (minute < 10 && minute > 0) {
            returnTime.append("0" + minute + "分");
        } else if (minute >= 10) {
            returnTime.append(minute + "分");
        }

        if (second < 10) {
            returnTime.append("0" + second + "秒");
        } else {
            returnTime.append(second + "秒");
        }

        return returnTime.toString();
    }


    // 把秒转化为 01:00:00
    public static String getTime(int second) {
        // The return depends on range: below 10 the seconds get a zero pad; below 60 they get the
        // "00:" minute prefix. Below an hour the result is mm:ss, as in 125 giving "02:05".
        if (second < 10) {
            return "00:0" + second;
        }

        if (second < 60) {
            return "00:" + second;
        }

        if (second < 60 * 60) {
            int minu = second / 60;
            int last_sec = second - minu * 60;

            if (minu < 10) {
                if (last_sec < 10) {
                    return "0" + minu + ":0" + last_sec;
                }
                return "0" + minu + ":" + last_sec;
            } else {
                if (last_sec < 10) {
                    return minu + ":0" + last_sec;
                }
                return minu + ":" + last_sec;
            }
        } else {
            // An hour or more gives hh:mm:ss, with the hour padded only below 10, so 3725 gives
            // "01:02:05" and 36000 gives "10:00:00".
            int hour = second / 3600;
            int last_sec = second - hour * 3600;
            int minu = last_sec / 60;
            int last_minu_sec = last_sec - minu * 60;

            if (hour < 10) {
                if (minu < 10) {
                    if (last_minu_sec < 10) {
                        return "0" + hour + ":0" + minu + ":0" + last_minu_sec;
                    }
                    return "0" + hour + ":0" + minu + ":" + last_minu_sec;
                } else {
                    if (last_minu_sec < 10) {
                        return "0" + hour + ":" + minu + ":0" + last_minu_sec;
                    }
                    return "0" + hour + ":" + minu + ":" + last_minu_sec;
                }
            } else {
                if (minu < 10) {
                    if (last_minu_sec < 10) {
                        return hour + ":0" + minu + ":0" + last_minu_sec;
                    }
                    return hour + ":0" + minu + ":" + last_minu_sec;
                } else {
                    if (last_minu_sec < 10) {
                        return hour + ":" + minu + ":0" + last_minu_sec;
                    }
                    return hour + ":" + minu + ":" + last_minu_sec;
                }
            }
        }
    }


    public static String getTimeStr(String timeStr) {
        // The text must match the full pattern with every Chinese unit character and is read in
        // the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
        String sd = null;
        try {
            // Divides the millisecond value by 1000, turning it into seconds. For
            // example, 1500000000000 gives "1500000000". This returns null when the text does not
            // match the pattern.
            sd = String.valueOf(sdf.parse(timeStr).getTime() / 1000);
        } catch (ParseException e) {
        }
        return sd;
    }

    /**
     * 将时间转为字符串
     *
     * @param date
     */
    public static String ConverToString(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Formats the given Date as year-month-day in the default time zone.
        return sdf.format(date);
    }

    /**
     * 将字符串转为时间
     *
     * @param dateString
     * @throws Exception
     */
    public static Date ConverToDate(String dateString) throws Exception {
        // Uses java.util.Date's string constructor, which follows Date.parse rules rather than a
        // fixed pattern and throws IllegalArgumentException on text it cannot read.
        return new Date(dateString);
    }

    /**
     * 返回当前日（东八区）
     */
    public static String StringData() {
        Calendar mycalendar = Calendar.getInstance();
        // The calendar is switched to GMT+8, so the day of month reflects that zone whatever the
        // device's zone. Only the unpadded day, such as "5", is returned.
        mycalendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        String year = String.valueOf(mycalendar.get(Calendar.YEAR)); // 获取年份
        String month = String.valueOf(mycalendar.get(Calendar.MONTH) + 1);// 获取月份
        String day = String.valueOf(mycalendar.get(Calendar.DATE)); // 获取日
        return day;
    }

    public static String timet(String string) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        String sd = null;
        long lcc = Long.valueOf(string);
        // The input must fit an int because Integer.parseInt throws otherwise; multiplying by the
        // long 1000L keeps the millisecond value in long range. The result is the 24-hour clock
        // time.
        int ii = Integer.parseInt(string);
        sd = sdf.format(new Date(ii * 1000L));
        return sd;
    }

    public static String timeY(String string) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        String sd = null;
        long lcc = Long.valueOf(string);
        // Same parsing as timet, but formats the month and day with Chinese unit characters.
        int ii = Integer.parseInt(string);
        sd = sdf.format(new Date(ii * 1000L));
        return sd;
    }

    /**
     * 返回日期的周
     *
     * @param dataStr
     * @param iosStr1 周（中文）
     */
    public static String getWeek(String dataStr, String iosStr1) {
        SimpleDateFormat barDataFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        Calendar c = Calendar.getInstance();
        try {
            date = barDataFormat.parse(dataStr);
        } catch (ParseException e) {

            e.printStackTrace();
        }
        c.setTime(date);
        // Calendar numbers the days of the week from Sunday as 1 to Saturday as 7. Those numbers
        // map to "日", "一" through "六" appended to the given prefix, so a Monday with prefix "周"
        // gives "周一".
        int day = c.get(Calendar.DAY_OF_WEEK);
        String week = null;
        if (day == 1) {
            week = iosStr1 + "日";
        } else if (day == 2) {
            week = iosStr1 + "一";
        } else if (day == 3) {
            week = iosStr1 + "二";
        } else if (day == 4) {
            week = iosStr1 + "三";
        } else if (day == 5) {
            week = iosStr1 + "四";
        } else if (day == 6) {
            week = iosStr1 + "五";
        } else if (day == 7) {
            week = iosStr1 + "六";
        }
        return week;
    }

    /**
     * 时间转换 xxxx-xx-xx转化为10位的时间戳
     *
     * @param datas 如 2017-07-08
     */
    public static String dataOne(String datas) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String times = null;
        try {
            // The parsed date is midnight of that day in the default time zone.
            long times1 = sdr.parse(datas).getTime();
            String time_one = String.valueOf(times1 / 1000);
            // Divides the millisecond count by 1000 to give a seconds string. This returns null
            // if parsing fails.
            times = time_one;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return times;
    }

    /**
     * 时间转换 xxxx-xx-xx转化为毫秒数(13位)
     *
     * @param datas
     */
    public static long dataToLong(String datas) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        long times1 = 0;
        try {
            // Gives the epoch milliseconds of midnight on that date. A failed parse prints the
            // stack trace and leaves the result at 0.
            times1 = sdr.parse(datas).getTime();
            String time_one = String.valueOf(times1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return times1;
    }

    /**
     * 判断是否是今天或者是明天
     *
     * @param times
     */
    public static String getTodayOrTomorrow(String times) {
        // Returns "今天" or "明天" followed by two spaces, or an empty string for any other date. The
        // input is trimmed before comparison and must be non-null.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String yesno = "";
        Calendar calendar = Calendar.getInstance();
        String datetoday = df.format(calendar.getTime()).trim();
        if (datetoday.equals(times.trim())) {
            yesno = "今天  ";
        }

        // Calendar.add rolls over month and year ends, so on the last day of a year tomorrow's
        // string is 1 January of the next year.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        String datetomorrow = df.format(calendar.getTime()).trim();

        if (datetomorrow.equals(times.trim())) {
            yesno = "明天  ";
        }
        return yesno;
    }

}
