// Stand-in for GridPasswordView (not served here): six cells showing the typed digits as dots (or
// as digits after togglePasswordVisibility), over a transparent number input that takes the typing.
// Each change reaches onChanged, a full password also onMaxLength.
package com.jungly.gridpasswordview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GridPasswordView extends FrameLayout {

    public interface OnPasswordChangedListener {
        void onChanged(String psw);

        void onMaxLength(String psw);
    }

    /**
     * There are always six cells here, and the gpv XML attributes are not read, whereas the
     * library takes the length, colours and transformation from them.
     */
    private static final int PASSWORD_LENGTH = 6;

    private final TextView[] cells = new TextView[PASSWORD_LENGTH];
    private final EditText input;
    private boolean passwordVisible;
    private OnPasswordChangedListener listener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        row.setBackgroundColor(Color.LTGRAY);
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            cells[i] = new TextView(context);
            cells[i].setGravity(Gravity.CENTER);
            cells[i].setBackgroundColor(Color.WHITE);
            cells[i].setTextColor(Color.BLACK);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            params.setMargins(1, 1, 1, 1);
            row.addView(cells[i], params);
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        input.setTextColor(Color.TRANSPARENT);
        input.setBackgroundColor(Color.TRANSPARENT);
        input.setCursorVisible(false);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCells();
                String psw = s.toString();
                if (listener != null) {
                    listener.onChanged(psw);
                    if (psw.length() == PASSWORD_LENGTH) {
                        listener.onMaxLength(psw);
                    }
                }
            }
        });
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    public String getPassWord() {
        return input.getText().toString();
    }

    public void setPassword(String password) {
        input.setText(password);
    }

    public void togglePasswordVisibility() {
        passwordVisible = !passwordVisible;
        showCells();
    }

    private void showCells() {
        String psw = input.getText().toString();
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            cells[i].setText(i < psw.length() ? (passwordVisible ? String.valueOf(psw.charAt(i)) : "\u25CF") : "");
        }
    }
}
