/*
 * Checks an email by trimming it and matching a local part, an @, a domain and an ending of two or
 * more letters; null fails.
 */
package com.miterex.mahata_driver.Util;

import java.util.regex.Pattern;

public class Validation {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    public static boolean isEmailValid(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }
}
