/*
 * Stand-in for samanzamani's PersianDate (no registry serves it): the Jalali date and time of
 * an instant in the default time zone.
 */
package saman.zamani.persiandate;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class PersianDate {
    final int year;
    final int month;
    final int day;
    final int hour;
    final int minute;

    public PersianDate(Date date) {
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        long time = date.getTime();
        long epochDay = (long) Math.floor((time + calendar.getTimeZone().getOffset(time)) / 86400000.0);
        int y = calendar.get(Calendar.YEAR) - 621;
        if (epochDay < farvardin1(y)) {
            y--;
        }
        int dayOfYear = (int) (epochDay - farvardin1(y));
        year = y;
        month = dayOfYear < 186 ? dayOfYear / 31 + 1 : (dayOfYear - 186) / 30 + 7;
        day = dayOfYear < 186 ? dayOfYear % 31 + 1 : (dayOfYear - 186) % 30 + 1;
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
    }

    /**
     * Days from 1970-01-01 to 1 Farvardin of the year; a year is leap when (25y + 11) mod 33 < 8.
     */
    private static long farvardin1(int year) {
        return 365L * year + (8 * year + 21) / 33 - 492633;
    }
}
