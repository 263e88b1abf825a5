/*
 * Numeric keypad for a six-digit payment password that keeps the typed digits itself and reports
 * each change. The constructor builds a 4×3 grid of key views tagged with their labels. onClick
 * reads the tag, edits the shared buffer and calls the delete, clear or input listener method with
 * that same buffer object. formatNumber empties the buffer without any callback.
 */
package com.pritebex.mobile.site.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 支付密码数字键盘：1-9、清空、0、删除。按键累积在 buffer 中（最多 6 位），每次变化都把整个 buffer 交给监听器。
 */
public class NumKeyPad extends LinearLayout implements View.OnClickListener {

    private static final int MAX_LENGTH = 6;
    private static final String CLEAR = "清空";
    private static final String DELETE = "删除";
    /**
     * Twelve labels in row order; every third one starts a new row, giving 1-2-3, 4-5-6, 7-8-9 and
     * clear-0-delete.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", CLEAR, "0", DELETE};

    /**
     * Passed to the listener by reference, so a listener that keeps it sees all later edits.
     */
    private StringBuffer buffer = new StringBuffer();
    private NumKeyPadClickListener numKeyPadClickListener;

    public interface NumKeyPadClickListener {
        void DeletePwd(View view, StringBuffer buffer);

        void ClearPwd(View view, StringBuffer buffer);

        void InputPwd(View view, StringBuffer buffer);
    }

    public NumKeyPad(Context context) {
        this(context, null);
    }

    public NumKeyPad(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.LTGRAY);
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            TextView key = new TextView(context);
            key.setText(KEYS[i]);
            key.setTag(KEYS[i]);
            key.setGravity(Gravity.CENTER);
            key.setTextSize(20);
            key.setTextColor(Color.BLACK);
            // White keys with 1-pixel margins over the light gray background leave gray lines
            // between the keys.
            key.setBackgroundColor(Color.WHITE);
            key.setPadding(0, 24, 0, 24);
            key.setOnClickListener(this);
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            params.setMargins(1, 1, 1, 1);
            row.addView(key, params);
        }
    }

    public void setNumKeyPadClickListener(NumKeyPadClickListener numKeyPadClickListener) {
        this.numKeyPadClickListener = numKeyPadClickListener;
    }

    /** Empties what was typed (the popup calls it when it closes). */
    public void formatNumber() {
        buffer.setLength(0);
    }

    @Override
    public void onClick(View view) {
        // The tag holds the key's label, so each branch compares against the same strings that
        // built the keys.
        String key = (String) view.getTag();
        if (DELETE.equals(key)) {
            // Delete on an empty buffer still notifies the listener, with the buffer unchanged.
            if (buffer.length() > 0) {
                buffer.deleteCharAt(buffer.length() - 1);
            }
            if (numKeyPadClickListener != null) {
                numKeyPadClickListener.DeletePwd(view, buffer);
            }
        } else if (CLEAR.equals(key)) {
            buffer.setLength(0);
            if (numKeyPadClickListener != null) {
                numKeyPadClickListener.ClearPwd(view, buffer);
            }
        } else if (buffer.length() < MAX_LENGTH) {
            buffer.append(key);
            if (numKeyPadClickListener != null) {
                numKeyPadClickListener.InputPwd(view, buffer);
            }
        }
    }
}
