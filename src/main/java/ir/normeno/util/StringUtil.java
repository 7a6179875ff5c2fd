package ir.normeno.util;

import android.widget.EditText;

import java.util.Locale;

/**
 * Text helpers for user input (Persian or Arabic digits and letters) and for showing amounts.
 */
public class StringUtil {

    /**
     * Starts with a space so it can follow the number directly.
     */
    private static final String TOMAN = " \u062A\u0648\u0645\u0627\u0646";

    /**
     * Null or only whitespace. The text "null" is not empty.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isEqual(String a, String b) {
        // Two nulls are equal.
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Trims, turns Persian and Arabic digits into 0-9 and the Arabic yeh and kaf into the Persian
     * ones. Null stays null.
     */
    public static String correctText(String str) {
        if (str == null)
            return null;
        // Trimmed before the loop, so only the remaining characters are changed; Persian 1
        // followed by Persian 2 gives "12".
        StringBuilder sb = new StringBuilder(str.trim());
        for (int i = 0; i < sb.length(); i++) {
            char c = sb.charAt(i);
            if (c >= '\u06F0' && c <= '\u06F9')
                sb.setCharAt(i, (char) ('0' + c - '\u06F0'));
            else if (c >= '\u0660' && c <= '\u0669')
                sb.setCharAt(i, (char) ('0' + c - '\u0660'));
            else if (c == '\u064A')
                sb.setCharAt(i, '\u06CC');
            else if (c == '\u0643')
                sb.setCharAt(i, '\u06A9');
        }
        return sb.toString();
    }

    public static String convertToString(EditText editText) {
        return correctText(editText.getText().toString());
    }

    public static String convertToString(Long value) {
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * An empty or non-numeric field gives null when nullable is true, otherwise 0.
     */
    public static Integer convertToInt(EditText editText, boolean nullable) {
        try {
            // Digits are converted first, so Persian digits parse; an empty field and a value past
            // the int range both throw and land in the catch.
            return Integer.valueOf(convertToString(editText));
        } catch (NumberFormatException e) {
            return nullable ? null : 0;
        }
    }

    public static Long convertToLong(EditText editText, boolean nullable) {
        try {
            return Long.valueOf(convertToString(editText));
        } catch (NumberFormatException e) {
            return nullable ? null : 0L;
        }
    }

    /**
     * Groups thousands with ",", e.g. 1250000 gives "1,250,000". Null gives "".
     */
    public static String separateNumer(Long number) {
        // Locale.US keeps ',' and the digits 0-9 whatever the device locale; -1250 gives "-1,250".
        return number == null ? "" : String.format(Locale.US, "%,d", number);
    }

    /**
     * The amount with separators and the word toman after it; the amount is not converted.
     */
    public static String connecteToToman(Long price) {
        return price == null ? "" : separateNumer(price) + TOMAN;
    }

    /**
     * An Iranian mobile number as 09xxxxxxxxx, 9xxxxxxxxx, 989xxxxxxxxx or +989xxxxxxxxx (spaces
     * allowed) gives +989xxxxxxxxx; anything else gives null.
     */
    public static String normalizeMobile(String mobile) {
        String m = correctText(mobile);
        if (m == null)
            return null;
        m = m.replaceAll("\\s", "");
        // Any prefix is dropped by keeping the last ten digits: "0912 345 6789" gives
        // "+989123456789".
        return m.matches("(\\+98|98|0)?9\\d{9}") ? "+98" + m.substring(m.length() - 10) : null;
    }
}
