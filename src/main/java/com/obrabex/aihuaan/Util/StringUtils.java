package com.obrabex.aihuaan.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class StringUtils {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    /** An order date for display: a timestamp in milliseconds becomes yyyy-MM-dd, a date text stays. */
    public static String stringToDate(String date) {
        if (date.matches("\\d{9,}")) {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(Long.parseLong(date)));
        }
        return date;
    }

    /** This year, e.g. "2018" (the year of a ticket's go date). */
    public static String getYearDatePattern() {
        return new SimpleDateFormat("yyyy", Locale.CHINA).format(new Date());
    }

    /** Today as MM-dd, e.g. "08-20". */
    public static String getDate2() {
        return new SimpleDateFormat("MM-dd", Locale.CHINA).format(new Date());
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /**
     * A resident identity card number: 18 characters, a valid birth date and the check character
     * (ISO 7064 MOD 11-2) at the end, or the old 15-digit form with a valid birth date.
     */
    public static boolean isIDNumber(String id) {
        if (id == null) {
            return false;
        }
        String number = id.toUpperCase(Locale.ROOT);
        if (number.matches("\\d{15}")) {
            return isDate("19" + number.substring(6, 12));
        }
        if (!number.matches("\\d{17}[\\dX]") || !isDate(number.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (number.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return number.charAt(17) == ID_CHECK_CODES.charAt(sum % 11);
    }

    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return !date.after(new Date());
        } catch (java.text.ParseException e) {
            return false;
        }
    }
}
