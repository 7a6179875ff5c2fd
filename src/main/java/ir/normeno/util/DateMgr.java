/*
 * Converts between epoch seconds, Date objects and Persian (Shamsi) calendar text through one
 * lazily created shared instance. Long values are seconds, not milliseconds. The Long overloads
 * turn them into a Date via longToDate and then reuse the Date formatters. Null input yields an
 * empty string rather than an exception.
 */
package ir.normeno.util;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;

import java.util.Date;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

public class DateMgr {
    static DateMgr instance;

    private DateMgr() {

    }

    public static DateMgr getInstance() {
        if (instance == null) {
            instance = new DateMgr();
        }
        return instance;
    }

    public Date getCurDate() {
        return new Date();
    }

    public Date longToDate(Long date) {
        // Seconds to milliseconds: 5 becomes 5000. The cast unboxes before multiplying, so the
        // product is computed in long, not int.
        return (date == null) ? null : new Date(((long) (date)) * 1000);
    }

    public Long dateToLong(Date date) {
        // Integer division drops sub-second milliseconds, so 1500 ms becomes 1.
        return (date == null) ? null : date.getTime() / 1000;
    }

    public String convertToShamsi(Date date) {
        if (date == null) {
            return "";
        } else {
            PersianDate pd = new PersianDate(date);
            PersianDateFormat pdformater = new PersianDateFormat("Y/m/d");
            return pdformater.format(pd);
        }
    }

    public String convertToShamsi(Long date) {
        // Values below 10 are treated as unset, like null, and give an empty string.
        return (date == null || date < 10) ? "" : convertToShamsi(longToDate(date));
    }

    public String convertToShamsiTime(Date date) {
        if (date == null) {
            return "";
        } else {
            PersianDate pd = new PersianDate(date);
            PersianDateFormat pdformater = new PersianDateFormat("Y/m/d H:i");
            return pdformater.format(pd);
        }
    }

    public String convertToShamsiTime(Long date) {
        return (date == null) ? "" : convertToShamsiTime(longToDate(date));
    }

    public String getYear(Date date) {
        if (date == null) {
            return "";
        } else {
            PersianDate pd = new PersianDate(date);
            PersianDateFormat pdformater = new PersianDateFormat("Y");
            return pdformater.format(pd);
        }
    }

    public String getDateCalender(PersianCalendar persianCalendar) {
        // Parts are joined as plain numbers with no padding, so month 3 and day 5 end in "/3/5".
        return persianCalendar.getPersianYear() + "/" + persianCalendar.getPersianMonth() + "/" + persianCalendar.getPersianDay();
    }
}
