/*
 * Orders items by sortLetters, using a three-level rank first and plain string order after it.
 */
package com.pritebex.mobile.site.widget;

import com.pritebex.mobile.site.common.bean.BaseItem;

import java.util.Comparator;

/**
 * 按首字母（sortLetters）排序品牌："★"（不限）排最前，"#"（非字母）排最后，其余按字母顺序
 */
public class PinyinComparator implements Comparator<BaseItem> {

    @Override
    public int compare(BaseItem o1, BaseItem o2) {
        // Rank decides first: "★" vs "A" gives 0 - 1 = -1, so "★" sorts first. Equal ranks fall
        // through to compareTo. sortLetters must not be null.
        int order = rank(o1.getSortLetters()) - rank(o2.getSortLetters());
        if (order != 0) {
            return order;
        }
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }

    private int rank(String letter) {
        if (letter.equals("★")) {
            return 0;
        } else if (letter.equals("#")) {
            return 2;
        }
        return 1;
    }
}
