// Stand-in for SmartTable (not served here): the rows (beans) and columns a table shows.
package com.bin.david.form.data.table;

import com.bin.david.form.data.column.Column;

import java.util.ArrayList;
import java.util.List;

public class TableData<T> {
    private final String tableName;
    private final List<T> t;
    private final List<Column> columns;

    public TableData(String tableName, List<T> t, List<Column> columns) {
        this.tableName = tableName;
        // Copies the rows, unlike SmartTable, which keeps the caller's list; clear() here leaves
        // it intact.
        this.t = new ArrayList<>(t);
        this.columns = columns;
    }

    public String getTableName() {
        return tableName;
    }

    public List<T> getT() {
        return t;
    }

    public List<Column> getColumns() {
        return columns;
    }

    public void clear() {
        t.clear();
    }
}
