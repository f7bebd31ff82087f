/*
 * Checks email syntax: a local part, @, dot-separated domain labels and a final label of two or
 * more letters; null fails.
 */
package com.daltaria.commonlibrary.utils;

public class RegexUtils {

    private static final String REGEX_EMAIL = "^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$";

    public static boolean isEmail(String input) {
        return input != null && input.matches(REGEX_EMAIL);
    }
}
