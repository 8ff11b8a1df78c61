package com.shop.jjsp.utils;

import java.util.regex.Pattern;

/**
 * Input format checks.
 */
public class PhoneAndEmailUtils {
    // 11 digits, 1 then 3-9: mainland mobile numbers
    private static final Pattern CHINESE_PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isValidChinesePhone(String phone) {
        // A null phone throws; spaces or a leading +86 make it fail.
        return CHINESE_PHONE.matcher(phone).matches();
    }
}
