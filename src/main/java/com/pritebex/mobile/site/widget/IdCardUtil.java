/*
 * Checks an ID number by length. A 15-character number must be all digits, with a region prefix
 * and a 19xx birth date. An 18-character number also needs a weighted checksum over its first 17
 * digits.
 */
package com.pritebex.mobile.site.widget;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 居民身份证号码校验
 */
public class IdCardUtil {

    /**
     * 第 1-17 位的加权因子
     */
    private static final int[] POWER = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /**
     * 加权和除以 11 的余数对应的校验码
     */
    private static final char[] CHECK_CODE = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 18 位：前 17 位是数字，出生日期有效，最后一位符合校验码（x 大小写都可以）；
     * 15 位（旧证）：全是数字，出生日期有效。
     */
    public static boolean IDCardValidate(String idCard) {
        if (idCard == null) {
            return false;
        }
        // Trimming and upper-casing let a lowercase x match 'X' in CHECK_CODE.
        String id = idCard.trim().toUpperCase();
        if (id.length() == 15) {
            // The six-digit yyMMdd at positions 6 to 11 is read as 19yy. isDigits runs first, so
            // isProvince's parseInt only ever sees digits.
            return isDigits(id) && isProvince(id) && isBirthday("19" + id.substring(6, 12));
        }
        if (id.length() != 18) {
            return false;
        }
        String body = id.substring(0, 17);
        // The order matters: isDigits must pass before isProvince parses the first two characters,
        // or parseInt could throw.
        if (!isDigits(body) || !isProvince(id) || !isBirthday(id.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body.charAt(i) - '0') * POWER[i];
        }
        // The sum of each digit times its weight, taken mod 11, indexes CHECK_CODE. For example, a
        // remainder of 2 requires a final 'X'.
        return id.charAt(17) == CHECK_CODE[sum % 11];
    }

    private static boolean isDigits(String s) {
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) < '0' || s.charAt(i) > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * 前两位是省级行政区代码（11-82）
     */
    private static boolean isProvince(String id) {
        int code = Integer.parseInt(id.substring(0, 2));
        return code >= 11 && code <= 82;
    }

    /**
     * yyyyMMdd 是实际存在、不晚于今天、不早于 1900 年的日期
     */
    private static boolean isBirthday(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects dates such as 19990230 instead of rolling them into March.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            // Also requires the year to be 1900 or later and the date to be no later than now.
            return Integer.parseInt(yyyyMMdd.substring(0, 4)) >= 1900 && !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
