/*
 * Holds one selectable entry with display text, a value, an optional picture and sort letters. It
 * also holds an optional list of child entries of the same type, so entries can form a tree.
 */
package com.pritebex.mobile.site.common.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BaseItem implements Serializable {
    private String text;

    private String value;

    /**
     * Starts false so that toggle() works before any setter is called. setChecked(null) stores
     * null, and a later toggle() then throws NullPointerException when unboxing.
     */
    private Boolean Checked = false;

    private ArrayList<BaseItem> children;

    private String sortLetters;

    private String pic;


    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    /**
     * Flips the stored flag. Example: a new item reads false, after one toggle reads true, and
     * after a second toggle reads false again.
     */
    public void toggle() {
        this.Checked = !Checked;
    }

    public Boolean getChecked() {
        return Checked;
    }

    public void setChecked(Boolean checked) {
        Checked = checked;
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

    /**
     * Returns the stored list, not a copy, or null when no children were set.
     */
    public ArrayList<BaseItem> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<BaseItem> children) {
        // Stores the given list itself, so later edits to that list show through getChildren().
        this.children = children;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
