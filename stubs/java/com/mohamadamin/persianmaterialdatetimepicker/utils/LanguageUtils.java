// Stands in for the Persian material date-time picker library (com.mohamadamin.persianmaterialdatetimepicker).
package com.mohamadamin.persianmaterialdatetimepicker.utils;

/**
 * Text helper for Persian display.
 */
public class LanguageUtils {
    /**
     * Returns the text with each ASCII digit 0 to 9 replaced by the Persian digit of the same
     * value; every other character stays. A null text throws NullPointerException.
     */
    public static String getPersianNumbers(String text) {
        char[] chars = text.toCharArray();
        for (int n = 0; n < chars.length; n++) {
            if (chars[n] >= '0' && chars[n] <= '9') {
                chars[n] = (char) ('\u06F0' + (chars[n] - '0'));
            }
        }
        return new String(chars);
    }
}
