/*
 * Stand-in for aliab's PersianCalendar (no registry serves it): a GregorianCalendar that also
 * reads and sets its date in the Jalali calendar, in its time zone.
 */
package ir.hamsaa.persiandatepicker.util;

import java.util.GregorianCalendar;

public class PersianCalendar extends GregorianCalendar {

    public int getPersianYear() {
        return persianDate()[0];
    }

    /**
     * 1-based: Farvardin is 1.
     */
    public int getPersianMonth() {
        return persianDate()[1];
    }

    public int getPersianDay() {
        return persianDate()[2];
    }

    /**
     * Moves to the given Jalali date (month 1-based), keeping the time of day.
     */
    public void setPersianDate(int year, int month, int day) {
        long target = farvardin1(year) + (month <= 6 ? (month - 1) * 31 : 186 + (month - 7) * 30) + day - 1;
        add(DAY_OF_MONTH, (int) (target - epochDay()));
    }

    private int[] persianDate() {
        long epochDay = epochDay();
        int year = get(YEAR) - 621;
        if (epochDay < farvardin1(year)) {
            year--;
        }
        int dayOfYear = (int) (epochDay - farvardin1(year));
        if (dayOfYear < 186) {
            return new int[]{year, dayOfYear / 31 + 1, dayOfYear % 31 + 1};
        }
        return new int[]{year, (dayOfYear - 186) / 30 + 7, (dayOfYear - 186) % 30 + 1};
    }

    private long epochDay() {
        long time = getTimeInMillis();
        return (long) Math.floor((time + getTimeZone().getOffset(time)) / 86400000.0);
    }

    /**
     * Days from 1970-01-01 to 1 Farvardin of the year; a year is leap when (25y + 11) mod 33 < 8.
     */
    private static long farvardin1(int year) {
        return 365L * year + (8 * year + 21) / 33 - 492633;
    }
}
