/*
 * Checks how the DateMgr singleton turns epoch seconds, Date values and a PersianCalendar into
 * Shamsi date strings. The JVM default time zone is pinned to Asia/Tehran before each test and put
 * back after it, and every expected string is written for that zone.
 */
package ir.normeno.util;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

public class DateMgrTest {
    /**
     * Read when JUnit builds the test instance, before setUp changes the zone, so tearDown can
     * restore the zone the JVM had.
     */
    private final TimeZone defaultZone = TimeZone.getDefault();
    private final DateMgr dateMgr = DateMgr.getInstance();

    @Before
    public void setUp() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tehran"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(defaultZone);
    }

    @Test
    public void convertsEpochSecondsToPaddedShamsi() {
        // Noon in Tehran on 2018-03-21 (Nowruz 1397), 2019-03-20, 2021-03-20 and 2021-03-21.
        assertEquals("1397/01/01", dateMgr.convertToShamsi(1521621000L));
        assertEquals("1397/12/29", dateMgr.convertToShamsi(1553070600L));
        assertEquals("1399/12/30", dateMgr.convertToShamsi(1616229000L));
        assertEquals("1400/01/01", dateMgr.convertToShamsi(1616315400L));
        assertEquals("1399", dateMgr.getYear(dateMgr.longToDate(1616229000L)));
        // The cast picks the Long overload; a null instant gives an empty string, not an
        // exception.
        assertEquals("", dateMgr.convertToShamsi((Long) null));
        // 2019-03-20 21:00 UTC is already 00:30 of Nowruz 1398 in Tehran.
        assertEquals("1398/01/01 00:30", dateMgr.convertToShamsiTime(1553115600L));
        // 05:35 UTC appears as 09:05, the same +03:30 offset as the noon cases above.
        assertEquals("1402/05/09 09:05", dateMgr.convertToShamsiTime(1690781700L));
    }

    @Test
    public void persianCalendarGivesUnpaddedDateAndMovesByShamsiDate() {
        PersianCalendar calendar = new PersianCalendar();
        calendar.setTimeInMillis(1616315400000L);
        assertEquals("1400/1/1", dateMgr.getDateCalender(calendar));

        calendar.setPersianDate(1399, 12, 30);
        // The result is exactly one day, 86,400,000 ms, before the value set above, so
        // setPersianDate keeps the time of day and changes only the date.
        assertEquals(1616229000000L, calendar.getTimeInMillis());
        assertEquals("1399/12/30", dateMgr.getDateCalender(calendar));

        calendar.setPersianDate(1397, 1, 5);
        assertEquals("1397/1/5", dateMgr.getDateCalender(calendar));
        assertEquals("1397/01/05", dateMgr.convertToShamsi(calendar.getTime()));
    }
}
