/*
 * Uppercases only the first character, so "my note" becomes "My note"; an empty string is returned
 * unchanged.
 */
package com.android.aplikasiku.utilities;

public class FirstCapital {

    public static String capitalize(String text) {
        if (text.length() > 0) {
            String capitalized = text.substring(0, 1).toUpperCase();
            if (text.length() > 1) {
                capitalized += text.substring(1);
            }
            text = capitalized;
        }
        return text;
    }


}
