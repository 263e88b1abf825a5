/*
 * Getters only and no setters, so both fields stay null unless they are filled from outside this
 * class.
 */
package com.pritebex.mobile.site.common.bean;

import java.io.Serializable;

/**
 * 选择列表的一项：显示的 key 与提交的 value
 */
public class KeyItem implements Serializable {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
