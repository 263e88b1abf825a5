// Stand-in for SmartTable (not served here): the cell handed to a cell format.
package com.bin.david.form.data;

public class CellInfo {
    public int row;
    public int col;
    public String value;

    public CellInfo(int row, int col, String value) {
        this.row = row;
        this.col = col;
        this.value = value;
    }
}
