/*
 * Date and time helpers built on Calendar, SimpleDateFormat and the default time zone: formatting
 * and parsing with the pattern constants, hour arithmetic, week and day comparisons, and turning
 * millisecond durations into text. durationText and shortDuration both call splitDuration, which
 * breaks a duration into second, minute, hour and day counts using unitFactors; unitLabels gives
 * the suffix at the same index. Each call creates its own SimpleDateFormat, so no formatter
 * instance is shared.
 */
package cn.belranex.common.util;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil {

    public final static String dateFormat = "yyyy-MM-dd";

    public final static String timeFormat = "HH:mm";

    public final static String dateTimeFormat = "yyyy-MM-dd HH:mm";

    public final static String dateTimeSecFormat = "yyyy-MM-dd HH:mm:ss";

    public final static String compactDateFormat = "yyyyMMdd";

    public final static String compactDateTimeFormat = "yyyyMMddHHmmss";


    /**
     * unitSecond to unitDay are the indexes 0 to 3 into unitLabels, unitFactors and the array
     * splitDuration returns.
     */
    public final static byte unitSecond = 0;

    public final static byte unitMinute = 1;

    public final static byte unitHour = 2;

    public final static byte unitDay = 3;

    public final static String[] unitLabels = { "秒", "分", "时", "天" };

    /**
     * Each factor converts the previous unit into the next: milliseconds by 1000 into seconds,
     * then by 60 into minutes, 60 into hours and 24 into days.
     */
    public final static int[] unitFactors = { 1000, 60, 60, 24 };

    /**
     * The server's raw time-zone offset in milliseconds, which SyncTimeSuccessListener sets from
     * the server's timeZone; eight hours (8 × 3,600,000) until then. dayDiff counts days in it.
     */
    public static long serverRawOffset = 28800000 ;
    
    /**
     * Whole-day difference using the JVM default zone's raw offset (daylight saving ignored),
     * where dayDiff uses serverRawOffset instead; each time is shifted by the offset before
     * integer division by 86,400,000 so days roll over at that zone's standard-time midnight.
     */
    public static int dayDiffWithOffset(long d1,long d2 ){
    	int dst = TimeZone.getDefault().getRawOffset();
    	int dayDiff = (int)( (d1+dst)/86400000 - (d2 + dst ) / 86400000 );
    	return dayDiff;
    }
    public static String getYesterday(){
    	Calendar c = Calendar.getInstance();
    	c.add(Calendar.DAY_OF_MONTH, -1);
    	// The pattern has a space after the day, so the returned text ends with one.
    	return (new SimpleDateFormat("yyyy-MM-dd ")).format(c.getTime());
    }

    public static String formatTimestamp(long ts) {

        Date date = new Date(ts);

        return formatDateTime(date);
    }

    public static String formatDateTime(Date d) {
        return formatDate(d, dateTimeFormat);
    }

    public static String formatDate(Date d, String format) {
        // A null date gives null instead of an exception.
        return d == null ? null : new SimpleDateFormat(format).format(d);
    }

    public static Date parseDateTime(String text) {
        return parseDate(text, dateTimeFormat);
    }

    public static Date parseDate(String text, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            // On a ParseException the stack trace is printed and null returned, so callers must
            // check for null.
            return sdf.parse(text);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Date addHours(Date date, int hours) {
        Calendar c = Calendar.getInstance();
        // A null date leaves the calendar at the current time, so addHours(null, 2) means two
        // hours from now.
        if (date != null) {
            c.setTime(date);
        }
        c.add(Calendar.HOUR, hours);
        return c.getTime();
    }

    /**
     * Demonstration entry point that prints isSameWeek for two parsed date-times.
     */
    public static void main(String[] args) {
        Date date1 = parseDateTime("2011-12-25 00:00");
        Date date2 = parseDateTime("2011-12-31 00:00");
        System.out.println(isSameWeek(date1.getTime(), date2.getTime()));
    }

    public static int currentHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static String formatMinutes(long value) {
        // Truncates to whole minutes and formats them with the default locale's grouping:
        // 90,000,000 ms gives 1500 minutes, shown as "1,500" in an English locale.
        long minutes = value / 60000;
        return NumberFormat.getNumberInstance().format(minutes);
    }

    public static boolean isSameWeek(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        c2.setTimeInMillis(time2);
        // Weeks start on Sunday for both calendars, so week numbers match for times in the same
        // Sunday-to-Saturday week.
        c1.setFirstDayOfWeek(Calendar.SUNDAY);
        c2.setFirstDayOfWeek(Calendar.SUNDAY);
        int delta = c1.get(Calendar.YEAR) - c2.get(Calendar.YEAR);
        if (delta == 0) {
            return c1.get(Calendar.WEEK_OF_YEAR) == c2.get(Calendar.WEEK_OF_YEAR);
        } else if (delta == 1 && c2.get(Calendar.MONTH) == Calendar.DECEMBER) {
            // The years differ by one and the earlier time is in December; the last days of
            // December can already carry week 1 of the next year, so the week numbers are still
            // compared.
            return c1.get(Calendar.WEEK_OF_YEAR) == c2.get(Calendar.WEEK_OF_YEAR);
        } else if (delta == -1 && c1.get(Calendar.MONTH) == Calendar.DECEMBER) {
            return c1.get(Calendar.WEEK_OF_YEAR) == c2.get(Calendar.WEEK_OF_YEAR);
        }
        // Times more than a year apart, or a year apart without the earlier one in December, count
        // as different weeks.
        return false;
    }

    // 使用服务器时区偏移计算相差天数
    public static int dayDiff(long date1, long date2) {
        // With the default offset of 28,800,000: date1 = 57,600,000 gives 86,400,000 / 86,400,000
        // = 1 and date2 = 57,599,999 gives 0, so two times one millisecond apart across midnight
        // yield 1.
        int dif = (int) ((date1 + serverRawOffset) / 86400000 - (date2 + serverRawOffset) / 86400000);
        return dif;
    }

    /**
     * Divides upward from milliseconds; every unit but days keeps only its remainder within the
     * next unit, and the loop stops once the running quotient reaches 0, leaving larger units 0.
     * Example: 90,061,000 ms gives 90,061 s (remainder 1), 1,501 min (1), 25 h (1) and 1 day, so
     * {1, 1, 1, 1}.
     */
    static int[] splitDuration(long time) {
        int[] units = new int[4];
        for (int i = 0; i < unitFactors.length; i++) {
            time /= unitFactors[i];
            if (time <= 0) {
                break;
            }
            if (i == unitFactors.length - 1) {
                units[i] = (int) time;
            } else {
                units[i] = (int) (time % unitFactors[i + 1]);
            }
        }
        return units;
    }

    public static String durationText(long time) {
        int[] units = splitDuration(time);
        StringBuilder sb = new StringBuilder();
        for (int i = units.length - 1; i >= 0; i--) {
            // Leading zero units are skipped but zeros after the first printed unit are kept:
            // 3,600,000 ms gives {0, 0, 1, 0}, printed as 1 hour, 0 minutes, 0 seconds; under one
            // second gives "".
            if (sb.length() == 0 && units[i] <= 0) {
                continue;
            }
            sb.append(units[i]).append(unitLabels[i]);
        }
        return sb.toString();
    }

    /**
     * Only the largest nonzero unit is shown, so 90,061,000 ms gives 1 day; anything under one
     * second gives "-".
     */
    public static String shortDuration(long time) {
        int[] units = splitDuration(time);
        for (int i = units.length - 1; i >= 0; i--) {
            if (units[i] > 0) {
                return units[i] + unitLabels[i];
            }
        }
        return "-";
    }
}
