package com.zenroro.base.utils;

import java.util.regex.Pattern;

public class PhoneUtil {
    // mobile numbers (1 + 10 digits) or fixed lines with an optional area code and extension
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern FIXED = Pattern.compile("^(0\\d{2,3}-?)?\\d{7,8}(-\\d{1,6})?$");

    public static boolean isPhoneNumberValid(String number) {
        if (number == null) {
            return false;
        }
        String n = number.trim();
        return MOBILE.matcher(n).matches() || FIXED.matcher(n).matches();
    }
}
