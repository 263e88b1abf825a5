/*
 * Serializable tree node that holds a display text, a value, an optional list of child items, a
 * letter key used for sorting, and a checked flag. Checked starts false and toggle flips it.
 * getChildren hands back the same list that setChildren stored, typed as List.
 */
package com.pritebex.mobile.site.buycar.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BaseItem implements Serializable {

    private String text;//显示的名称

    private String value;

    /**
     * Stays null until setChildren is called.
     */
    private ArrayList<BaseItem> children;

    private String sortLetters;  //显示数据拼音的首字母

    private Boolean Checked = false;

    public void setChildren(ArrayList<BaseItem> children) {
        this.children = children;
    }

    public void toggle() {
        Checked = !Checked;
    }

    public Boolean getChecked() {
        return Checked;
    }

    public void setChecked(Boolean checked) {
        this.Checked = checked;
    }




    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<BaseItem> getChildren() {
        return children;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
