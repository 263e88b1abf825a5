/*
 * Accepts an edit only if the whole text it would produce is one or more ASCII digits whose value
 * is at most Integer.MAX_VALUE.
 */
package com.pritebex.mobile.site.widget;

import android.text.InputFilter;
import android.text.Spanned;

import java.math.BigDecimal;

/**
 * 整数金额输入过滤（过户保证金）：只允许数字，不超过 int 的最大值（页面用 Integer.valueOf 读它）。
 */
public class CashierInputSpFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.subSequence(start, end).toString();
        // 删除时不过滤
        if (sourceText.isEmpty()) {
            return null;
        }
        // Builds the text as it would read after the edit. For example, dest "12" with "3"
        // inserted at dstart 2 gives "123".
        String result = dest.subSequence(0, dstart) + sourceText + dest.subSequence(dend, dest.length());
        if (!result.matches("[0-9]+")) {
            return "";
        }
        // BigDecimal compares values too long for int without overflowing. Returning null keeps
        // the edit unchanged, and "" drops it.
        return new BigDecimal(result).compareTo(BigDecimal.valueOf(Integer.MAX_VALUE)) <= 0 ? null : "";
    }
}
