/*
 * Stand-in for samanzamani's PersianDateFormat (no registry serves it): Y is the year, m and d
 * the two-digit month and day, H and i the two-digit hour (0-23) and minute.
 */
package saman.zamani.persiandate;

public class PersianDateFormat {
    private final String pattern;

    public PersianDateFormat(String pattern) {
        this.pattern = pattern;
    }

    public String format(PersianDate date) {
        StringBuilder out = new StringBuilder();
        for (char c : pattern.toCharArray()) {
            switch (c) {
                case 'Y':
                    out.append(date.year);
                    break;
                case 'm':
                    out.append(twoDigits(date.month));
                    break;
                case 'd':
                    out.append(twoDigits(date.day));
                    break;
                case 'H':
                    out.append(twoDigits(date.hour));
                    break;
                case 'i':
                    out.append(twoDigits(date.minute));
                    break;
                // Other letters are copied as they are; the library's PersianDateFormat formats
                // more of them.
                default:
                    out.append(c);
            }
        }
        return out.toString();
    }

    private static String twoDigits(int value) {
        return (value < 10 ? "0" : "") + value;
    }
}
