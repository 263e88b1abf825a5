// Stand-in for SmartTable (not served here): a column with its title and the name of the bean
// field whose value each row shows.
package com.bin.david.form.data.column;

import com.bin.david.form.listener.OnColumnItemClickListener;

import java.lang.reflect.Field;

public class Column<T> {
    private final String columnName;
    private final String fieldName;
    private OnColumnItemClickListener<T> onColumnItemClickListener;
    private boolean fixed;

    public Column(String columnName, String fieldName) {
        this.columnName = columnName;
        this.fieldName = fieldName;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setOnColumnItemClickListener(OnColumnItemClickListener<T> listener) {
        onColumnItemClickListener = listener;
    }

    public OnColumnItemClickListener<T> getOnColumnItemClickListener() {
        return onColumnItemClickListener;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    public boolean isFixed() {
        return fixed;
    }

    /** The value of this column's field in a row bean (searched up the class chain), or null. */
    @SuppressWarnings("unchecked")
    public T getValue(Object row) {
        for (Class<?> c = row.getClass(); c != null; c = c.getSuperclass()) {
            try {
                // A dotted field name is looked up here as one field, so it finds nothing and
                // gives null, whereas SmartTable follows each dotted part into nested objects.
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return (T) field.get(row);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }
}
