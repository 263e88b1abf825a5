// Stand-in for SmartTable (not served here): colours of the content cells; 0 keeps the default.
package com.bin.david.form.data.format.bg;

public abstract class BaseCellBackgroundFormat<T> {
    public abstract int getBackGroundColor(T t);

    public int getTextColor(T t) {
        return 0;
    }
}
