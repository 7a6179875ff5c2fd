package ir.normeno.util;

import java.util.Calendar;

/**
 * Checks of the car fields. The valid* methods that return a String give the normalised value, or
 * null when the input is not valid.
 */
public class ValidatorUtil {

    /**
     * Plate parts: two digits, one letter, three digits and the two-digit "iran" code. Gives them
     * as stored on the car, "n2|c|n3|ir".
     */
    public static String validPelak(String n2, String n3, String c, String ir) {
        // c may be any Unicode letter, not only a Persian one.
        if (!n2.matches("\\d{2}") || !n3.matches("\\d{3}") || !ir.matches("\\d{2}")
                || c.length() != 1 || !Character.isLetter(c.charAt(0)))
            return null;
        // The letter moves between the two numbers: "12", "345", "b", "67" gives "12|b|345|67".
        return n2 + "|" + c + "|" + n3 + "|" + ir;
    }

    /**
     * 17 letters and digits without I, O and Q; gives it in upper case.
     */
    public static String validVin(String vin) {
        // Upper-cased first, so lower-case input passes.
        String v = vin.toUpperCase();
        return v.matches("[A-HJ-NPR-Z0-9]{17}") ? v : null;
    }

    /**
     * The car card barcode: 8 to 10 digits.
     */
    public static String validBarcode(String barcode) {
        return barcode.matches("\\d{8,10}") ? barcode : null;
    }

    /**
     * A Shamsi year from 1300 or a Gregorian year from 1921, up to next year's model.
     */
    public static boolean validModel(Integer model) {
        if (model == null)
            return false;
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // If the calendar year is 2024, Shamsi 1300-1404 and Gregorian 1921-2025 pass; the two
        // ranges never meet.
        return (model >= 1300 && model <= year - 620) || (model >= 1921 && model <= year + 1);
    }

    /**
     * Model years are kept in Shamsi: a Gregorian year becomes the Shamsi year that begins in
     * it (2015 gives 1394). Others, and null, are returned as they are.
     */
    public static Integer correctModel(Integer model) {
        return model != null && model > 1900 ? Integer.valueOf(model - 621) : model;
    }
}
