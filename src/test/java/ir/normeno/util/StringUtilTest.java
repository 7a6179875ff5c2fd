/*
 * Pins the text helpers of StringUtil: mobile numbers normalised to the +98 form, trimming and
 * replacing of escaped digits and letters, thousands grouping with a currency suffix, reading
 * numbers from an EditText, and null-safe emptiness and equality. Robolectric supplies the Android
 * runtime that the EditText test needs.
 */
package ir.normeno.util;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StringUtilTest {

    @Test
    public void mobileNumbersNormaliseToPlus98OrNull() {
        // A leading 0, no prefix, 98, +98, inner spaces and escaped digits all end as the same +98
        // number; the message argument names the failing input.
        for (String m : new String[]{"09121234567", "9121234567", "989121234567", "+989121234567",
                "0912 123 4567", "\u06F0\u06F9\u06F1\u06F2\u06F1\u06F2\u06F3\u06F4\u06F5\u06F6\u06F7"})
            assertEquals(m, "+989121234567", StringUtil.normalizeMobile(m));
        // Null, empty, a number starting 02, nine and thirteen digit forms, and embedded letters
        // all give null rather than a partial result.
        for (String m : new String[]{null, "", "02188776655", "091212345", "0912123456789", "0912abc4567"})
            assertNull(m, StringUtil.normalizeMobile(m));
    }

    @Test
    public void correctTextTrimsAndStandardisesDigitsAndLetters() {
        assertEquals("1395", StringUtil.correctText(" \u06F1\u06F3\u0669\u0665 "));
        assertEquals("\u06A9\u06CC", StringUtil.correctText("\u0643\u064A"));
        assertNull(StringUtil.correctText(null));
    }

    @Test
    public void amountsGetThousandsSeparatorsAndToman() {
        // Grouping starts only above three digits, so 999 stays bare.
        assertEquals("1,250,000", StringUtil.separateNumer(1250000L));
        assertEquals("999", StringUtil.separateNumer(999L));
        assertEquals("1,250,000 \u062A\u0648\u0645\u0627\u0646", StringUtil.connecteToToman(1250000L));
        // Zero still gets the suffix, while null gives an empty string.
        assertEquals("0 \u062A\u0648\u0645\u0627\u0646", StringUtil.connecteToToman(0L));
        assertEquals("", StringUtil.connecteToToman(null));
    }

    @Test
    public void fieldsConvertToNumbersAndGiveNullOnlyWhenAsked() {
        EditText et = new EditText(RuntimeEnvironment.getApplication());
        // An empty field gives null when the flag is true and zero when it is false, for both int
        // and long.
        assertNull(StringUtil.convertToInt(et, true));
        assertEquals(Integer.valueOf(0), StringUtil.convertToInt(et, false));
        assertNull(StringUtil.convertToLong(et, true));
        assertEquals(Long.valueOf(0), StringUtil.convertToLong(et, false));
        // Surrounding spaces are trimmed and the escaped digits read as 1395 before parsing.
        et.setText(" \u06F1\u06F3\u06F9\u06F5 ");
        assertEquals("1395", StringUtil.convertToString(et));
        assertEquals(Integer.valueOf(1395), StringUtil.convertToInt(et, true));
        assertEquals(Long.valueOf(1395), StringUtil.convertToLong(et, false));
        assertEquals("", StringUtil.convertToString((Long) null));
    }

    @Test
    public void emptinessAndEqualityAreNullSafe() {
        assertTrue(StringUtil.isEmpty(null));
        assertTrue(StringUtil.isEmpty("  "));
        // Concatenating null yields the four letters of "null", so this string is not empty.
        assertFalse(StringUtil.isEmpty(null + ""));
        assertTrue(StringUtil.isEqual(null, null));
        assertFalse(StringUtil.isEqual("KM", null));
        assertFalse(StringUtil.isEqual(null, "KM"));
    }
}
