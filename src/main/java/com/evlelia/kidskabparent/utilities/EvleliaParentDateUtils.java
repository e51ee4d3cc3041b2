package com.evlelia.kidskabparent.utilities;

import android.content.Context;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date and time helpers. The server sends and receives dates and times as text in these formats
 * only, so they must not change:
 * - dates "MM/dd/yyyy", e.g. "03/25/2024": ride dates, service-request start and end dates, dob,
 *   currentDate, cDate, actionDate, refundableDate, trackDate;
 * - 12-hour times "h:mm a" in Locale.US, e.g. "7:00 AM": pickupTime, dropTime, getCurrentTime();
 * - 24-hour times "HH:mm", e.g. "07:00": getCurrentTimeIn24HoursFormat(), convert24Hours().
 * Text only shown on screen uses "MMMM yyyy" for the calendar month label and "MMM dd, yyyy" for
 * service-request ranges and action dates; getAndroid* use the device's own date format.
 */
public class EvleliaParentDateUtils {

    private static final String DATE_FORMAT = "MM/dd/yyyy";
    private static final String TIME_12_HOURS_FORMAT = "h:mm a";
    private static final String TIME_24_HOURS_FORMAT = "HH:mm";
    private static final String MONTH_FORMAT = "MMMM yyyy";
    private static final String DISPLAY_DATE_FORMAT = "MMM dd, yyyy";

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US);
    }

    public static String getCurrentDate() {
        return format(DATE_FORMAT).format(new Date());
    }

    public static String getCurrentTime() {
        return format(TIME_12_HOURS_FORMAT).format(new Date());
    }

    public static String getCurrentTimeIn24HoursFormat() {
        return format(TIME_24_HOURS_FORMAT).format(new Date());
    }

    /**
     * "7:05 PM" gives "19:05".
     */
    public static String convert24Hours(String time) throws ParseException {
        return format(TIME_24_HOURS_FORMAT).format(format(TIME_12_HOURS_FORMAT).parse(time));
    }

    private static int getMinutesOfDay(Date time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(time);
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }

    /**
     * Minutes since midnight of a 12-hour time, so "7:05 PM" gives 1145. Text that does not parse
     * gives 0.
     */
    public static int getTimeInInteger(String time) {
        try {
            return getMinutesOfDay(format(TIME_12_HOURS_FORMAT).parse(time));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * True while the given 12-hour time of today is still ahead of now.
     */
    public static boolean compareTwoTime(String time) throws ParseException {
        return getMinutesOfDay(format(TIME_12_HOURS_FORMAT).parse(time)) > getMinutesOfDay(new Date());
    }

    public static String getDateString(Date date) {
        return format(DATE_FORMAT).format(date);
    }

    /**
     * Gives null when the text is not a date.
     */
    public static Date getDateFromString(String date) {
        try {
            return format(DATE_FORMAT).parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Date getDateStringToDate(String date) throws ParseException {
        return format(DATE_FORMAT).parse(date);
    }

    /**
     * Re-writes a date typed or shown in a field in the server's date format.
     */
    public static String getFromattedDateFromString(String date) throws ParseException {
        return getDateString(getDateStringToDate(date));
    }

    public static String getSelectedDateOfMonth(Date date) {
        return getDateString(date);
    }

    public static String calendarDateToString(CalendarDay date) {
        return getDateString(date.getDate());
    }

    public static String getCurrentMonth(Date date) {
        return format(MONTH_FORMAT).format(date);
    }

    /**
     * "03/01/2024" gives "Mar 01, 2024". Text that does not parse is returned as it is.
     */
    public static String getMonthDateYear(String date) {
        try {
            return format(DISPLAY_DATE_FORMAT).format(getDateStringToDate(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * The range of a service request, e.g. "Mar 01, 2024 - Jun 30, 2024".
     */
    public static String getServiceRequestDate(String startDate, String endDate) {
        return getMonthDateYear(startDate) + " - " + getMonthDateYear(endDate);
    }

    /**
     * A server date shown in the device's date format. Text that does not parse is returned as it
     * is.
     */
    public static String getAndroidDateStringToDate(String date, Context context) {
        try {
            return android.text.format.DateFormat.getDateFormat(context).format(getDateStringToDate(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * A time in milliseconds shown as the device's date and time, e.g. "3/25/24, 7:05 PM".
     */
    public static String getAndroidDateLongToDate(long time, Context context) {
        Date date = new Date(time);
        return android.text.format.DateFormat.getDateFormat(context).format(date) + ", "
                + android.text.format.DateFormat.getTimeFormat(context).format(date);
    }

    public static Date getLongToDate(long time) {
        return new Date(time);
    }

    public static Date getDateWithGivenTime(Date date, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * The same day at 00:00, so two dates of one day compare equal.
     */
    public static Date getDateWithoutTime(Date date) {
        return getDateWithGivenTime(date, 0, 0);
    }

    /**
     * True when the ride date is before today; false when it does not parse.
     */
    public static boolean isPastRide(String rideDate) {
        try {
            return getDateStringToDate(rideDate).before(getDateWithoutTime(new Date()));
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * Whole years from the date of birth to today.
     */
    public static int calculateAge(Date dob) {
        Calendar birth = Calendar.getInstance();
        birth.setTime(dob);
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (today.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    /**
     * Age from a date of birth in the server's format; 0 when it does not parse.
     */
    public static long getCalculateAge(String dob) {
        try {
            return calculateAge(getDateStringToDate(dob));
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }
}
