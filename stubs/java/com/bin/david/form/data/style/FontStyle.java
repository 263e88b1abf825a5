// Stand-in for SmartTable (not served here): the text size (px) of a part of the table.
package com.bin.david.form.data.style;

public class FontStyle {
    private int textSize;

    public FontStyle setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public int getTextSize() {
        return textSize;
    }
}
