/*
 * Checks the input checks in ValidatorUtil for plate parts, VINs, barcodes and model years. The
 * string validators return the accepted value or null, validModel answers true or false, and
 * correctModel turns a Gregorian year into a Shamsi one.
 */
package ir.normeno.util;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ValidatorUtilTest {

    private static final String BE = "\u0628";

    @Test
    public void plateNeedsTwoDigitsLetterThreeDigitsAndIranCode() {
        // Arguments come as two digits, three digits, letter, code, but the result joins them with
        // | as two digits, letter, three digits, code.
        assertEquals("12|" + BE + "|345|67", ValidatorUtil.validPelak("12", "345", BE, "67"));
        assertNull(ValidatorUtil.validPelak("1", "345", BE, "67"));
        assertNull(ValidatorUtil.validPelak("12", "34", BE, "67"));
        assertNull(ValidatorUtil.validPelak("12", "345", BE, "6a"));
        assertNull(ValidatorUtil.validPelak("12", "345", "1", "67"));
        assertNull(ValidatorUtil.validPelak("12", "345", BE + BE, "67"));
    }

    @Test
    public void vinIsSeventeenCharsWithoutIOQ() {
        // Lowercase input is accepted and returned in upper case; 16 and 18 characters, and a
        // letter O, are refused.
        assertEquals("NAAM01CA9HK123456", ValidatorUtil.validVin("naam01ca9hk123456"));
        assertNull(ValidatorUtil.validVin("NAAM01CA9HK12345"));
        assertNull(ValidatorUtil.validVin("NAAM01CA9HK1234567"));
        assertNull(ValidatorUtil.validVin("NAAM01CA9HO123456"));
    }

    @Test
    public void barcodeIsEightToTenDigits() {
        // Eight and ten digits pass; seven, eleven or any letter fail.
        assertEquals("12345678", ValidatorUtil.validBarcode("12345678"));
        assertEquals("1234567890", ValidatorUtil.validBarcode("1234567890"));
        assertNull(ValidatorUtil.validBarcode("1234567"));
        assertNull(ValidatorUtil.validBarcode("12345678901"));
        assertNull(ValidatorUtil.validBarcode("1234567a"));
    }

    @Test
    public void modelYearsAreShamsiOrGregorianAndKeptInShamsi() {
        // The current Gregorian year, so the bounds below move with the clock.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertTrue(ValidatorUtil.validModel(1390));
        assertTrue(ValidatorUtil.validModel(2015));
        assertTrue(ValidatorUtil.validModel(year + 1));
        assertFalse(ValidatorUtil.validModel(year + 2));
        // year - 619 is (year + 2) - 621, the Shamsi form of a year refused just above; the 621
        // offset is the one that correctModel(2015) = 1394 shows.
        assertFalse(ValidatorUtil.validModel(year - 619));
        assertFalse(ValidatorUtil.validModel(1299));
        // Two-digit years are refused, as is 1299, and null gives false.
        assertFalse(ValidatorUtil.validModel(95));
        assertFalse(ValidatorUtil.validModel(null));
        assertEquals(Integer.valueOf(1394), ValidatorUtil.correctModel(2015));
        assertEquals(Integer.valueOf(1390), ValidatorUtil.correctModel(1390));
        assertNull(ValidatorUtil.correctModel(null));
    }
}
