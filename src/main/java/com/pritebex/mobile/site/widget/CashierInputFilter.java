package com.pritebex.mobile.site.widget;

import android.text.InputFilter;
import android.text.Spanned;

import java.math.BigDecimal;

/**
 * 金额输入过滤：只允许数字和一个小数点，小数点后最多两位，金额不超过 MAX_VALUE。
 * 页面用 Integer.valueOf 读整数金额，所以上限取 int 的最大值。
 */
public class CashierInputFilter implements InputFilter {

    /**
     * 最大金额
     */
    public static final int MAX_VALUE = Integer.MAX_VALUE;

    /**
     * 小数点后的位数
     */
    private static final int POINTER_LENGTH = 2;

    private static final String POINTER = ".";

    /**
     * Returning null accepts the edit as typed, returning "" rejects it, and any other text
     * replaces what was typed. The check runs on the whole text the edit would produce, not just
     * the new characters.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.subSequence(start, end).toString();
        // 删除时不过滤
        if (sourceText.isEmpty()) {
            return null;
        }
        String result = dest.subSequence(0, dstart) + sourceText + dest.subSequence(dend, dest.length());
        // 第一个字符是小数点时补 0
        if (result.startsWith(POINTER)) {
            // Only a point typed at the very start gets a 0 in front of it. Typing "." into an
            // empty field yields "0.", while any other edit that would leave a leading point is
            // rejected.
            if (dstart == 0 && sourceText.startsWith(POINTER)) {
                result = "0" + result;
                if (isValid(result)) {
                    return "0" + sourceText;
                }
            }
            return "";
        }
        return isValid(result) ? null : "";
    }

    private boolean isValid(String text) {
        int pointCount = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '.') {
                pointCount++;
            } else if (c < '0' || c > '9') {
                return false;
            }
        }
        if (pointCount > 1) {
            return false;
        }
        int point = text.indexOf(POINTER);
        // Counts the digits after the point. "12.34" gives 5 - 2 - 1 = 2 and passes, while
        // "12.345" gives 3 and is rejected.
        if (point >= 0 && text.length() - point - 1 > POINTER_LENGTH) {
            return false;
        }
        // A trailing point is dropped so that "100." still parses. BigDecimal cannot overflow, so
        // "2147483648" compares above MAX_VALUE and is rejected.
        String number = text.endsWith(POINTER) ? text.substring(0, text.length() - 1) : text;
        return new BigDecimal(number).compareTo(BigDecimal.valueOf(MAX_VALUE)) <= 0;
    }
}
