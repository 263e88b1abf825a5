/*
 * Converts a double into capital-numeral money text. It rounds to whole fen, spells the yuan part
 * in four-digit sections from the lowest up, and then appends jiao and fen.
 */
package com.pritebex.mobile.site.widget;

/**
 * Writes an amount of money in Chinese capital numerals, e.g. 12300.5 -> "壹万贰仟叁佰元伍角".
 */
public class DigitalConverter {
    private static final String[] DIGIT = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    private static final String[] UNIT = {"", "拾", "佰", "仟"};
    private static final String[] SECTION = {"", "万", "亿", "万亿"};

    public static String digitUppercase(double n) {
        String head = n < 0 ? "负" : "";
        n = Math.abs(n);
        // Rounding n*100 to a long absorbs binary fractions. For example, 0.29 gives 29 fen, which
        // is 0 yuan, 2 jiao and 9 fen.
        long fen = Math.round(n * 100);
        long yuan = fen / 100;
        int jiao = (int) (fen / 10 % 10);
        int f = (int) (fen % 10);

        StringBuilder integer = new StringBuilder();
        int section = 0;
        boolean zero = false;
        while (yuan > 0) {
            // Each pass takes the lowest four digits. For example, 12300 gives part 2300 first,
            // then part 1 with section 万.
            int part = (int) (yuan % 10000);
            StringBuilder p = new StringBuilder();
            boolean partZero = true;
            for (int i = 0; i < 4; i++) {
                int d = part % 10;
                part /= 10;
                // A zero digit adds 零 only directly after a non-zero digit to its right, once per
                // run. Trailing zeros of a section, as in 2300, therefore add nothing.
                if (d == 0) {
                    if (!partZero && p.length() > 0) {
                        p.insert(0, DIGIT[0]);
                    }
                    partZero = true;
                } else {
                    p.insert(0, DIGIT[d] + UNIT[i]);
                    partZero = false;
                }
            }
            // Collapses runs of 零 and drops a leading one left by zero high digits.
            String ps = p.toString().replaceAll("(零)+", "零").replaceAll("^零", "");
            if (ps.length() > 0) {
                if (zero && integer.length() > 0 && !integer.toString().startsWith("零")) {
                    integer.insert(0, DIGIT[0]);
                }
                integer.insert(0, ps + SECTION[section]);
            }
            // Marks a section with fewer than four significant digits, so the next higher section
            // puts 零 before it. For example, 10005 becomes 壹万零伍.
            zero = yuan % 10000 < 1000;
            yuan /= 10000;
            section++;
        }
        String s = integer.toString().replaceAll("(零)+", "零");
        if (s.endsWith("零")) {
            s = s.substring(0, s.length() - 1);
        }
        StringBuilder result = new StringBuilder(head);
        if (s.length() > 0) {
            result.append(s).append("元");
        }
        // Whole amounts end with 整, and an amount of 0 becomes 零元整.
        if (jiao == 0 && f == 0) {
            if (s.length() == 0) {
                result.append("零元");
            }
            return result.append("整").toString();
        }
        if (jiao > 0) {
            result.append(DIGIT[jiao]).append("角");
        } else if (s.length() > 0) {
            result.append("零");
        }
        if (f > 0) {
            result.append(DIGIT[f]).append("分");
        }
        return result.toString();
    }
}
