// Stand-in for SmartTable (not served here): shows a TableData as a grid of TextViews that
// scrolls both ways: an optional A, B, C ... row and 1, 2, 3 ... column (the X/Y sequences), a
// row of column titles, then one row per bean with each column's field value. A tap on a cell of a
// column with an OnColumnItemClickListener reports the value and the row index.
package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.table.TableData;
import com.bin.david.form.listener.OnColumnItemClickListener;

import java.util.List;

/**
 * Builds a TableLayout of TextViews scrolled both ways, where the library's SmartTable extends
 * View and draws the whole table itself.
 */
public class SmartTable<T> extends ScrollView {

    private final TableConfig config = new TableConfig();
    private final TableLayout grid;
    private TableData<T> tableData;

    public SmartTable(Context context) {
        this(context, null);
    }

    public SmartTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        HorizontalScrollView horizontal = new HorizontalScrollView(context);
        grid = new TableLayout(context);
        grid.setBackgroundColor(Color.LTGRAY);
        horizontal.addView(grid);
        addView(horizontal);
    }

    public TableConfig getConfig() {
        return config;
    }

    public void setTableData(TableData<T> tableData) {
        this.tableData = tableData;
        notifyDataChanged();
    }

    public TableData<T> getTableData() {
        return tableData;
    }

    public void notifyDataChanged() {
        grid.removeAllViews();
        if (tableData == null) {
            return;
        }
        List<Column> columns = tableData.getColumns();
        if (config.showXSequence) {
            TableRow row = newRow("");
            for (int c = 0; c < columns.size(); c++) {
                // Letters wrap back to A after Z here (c = 26 gives A), where the library's letter
                // sequence goes on with AA, AB.
                row.addView(cell(String.valueOf((char) ('A' + c % 26)), config.columnTitleStyle, 0, 0));
            }
        }
        TableRow titles = newRow("");
        for (Column column : columns) {
            titles.addView(cell(column.getColumnName(), config.columnTitleStyle, 0, 0));
        }
        List<T> rows = tableData.getT();
        for (int r = 0; r < rows.size(); r++) {
            TableRow row = newRow(String.valueOf(r + 1));
            for (int c = 0; c < columns.size(); c++) {
                Object value = columns.get(c).getValue(rows.get(r));
                String text = value == null ? "" : value.toString();
                int background = 0, textColor = 0;
                if (config.contentCellBackgroundFormat != null) {
                    CellInfo info = new CellInfo(r, c, text);
                    background = config.contentCellBackgroundFormat.getBackGroundColor(info);
                    textColor = config.contentCellBackgroundFormat.getTextColor(info);
                }
                TextView cell = cell(text, config.contentStyle, background, textColor);
                listen(cell, columns.get(c), text, value, r);
                row.addView(cell);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void listen(TextView cell, final Column column, final String text, final Object value, final int position) {
        final OnColumnItemClickListener listener = column.getOnColumnItemClickListener();
        if (listener == null) {
            return;
        }
        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(column, text, value, position);
            }
        });
    }

    /** A new grid row, led by its Y sequence cell when that is shown. */
    private TableRow newRow(String sequence) {
        TableRow row = new TableRow(getContext());
        if (config.showYSequence) {
            row.addView(cell(sequence, config.columnTitleStyle, 0, 0));
        }
        grid.addView(row);
        return row;
    }

    private TextView cell(String text, FontStyle style, int background, int textColor) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        if (style.getTextSize() > 0) {
            cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getTextSize());
        }
        cell.setTextColor(textColor != 0 ? textColor : Color.BLACK);
        cell.setBackgroundColor(background != 0 ? background : Color.WHITE);
        // Padding is fixed at 8 dp on every side, whereas the library's TableConfig has its own
        // horizontal and vertical padding settings.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        cell.setPadding(pad, pad, pad, pad);
        TableRow.LayoutParams params = new TableRow.LayoutParams();
        params.setMargins(1, 1, 0, 0);
        cell.setLayoutParams(params);
        return cell;
    }
}
