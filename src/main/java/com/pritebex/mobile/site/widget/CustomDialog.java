/*
 * A builder collects a title, an HTML message, an optional title-bar colour, an optional message
 * gravity and up to two buttons. create then inflates a fixed layout into a new CustomDialog and
 * applies them all in one pass. Setters only store values, so their order does not matter. Calls
 * made after create do not change a dialog already built. Each button that has text passes the
 * dialog and its DialogInterface constant to its listener.
 */
package com.pritebex.mobile.site.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.pritebex.mobile.site.R;

/**
 * 通用提示框：标题栏（颜色可设）、内容（可以是 HTML）、取消和确定按钮。
 * 按钮只调用各自的监听，关闭由监听自己 dismiss。
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private int topColor;
        /**
         * The has-flags tell an unset colour or gravity apart from a real value of 0, which as a
         * colour means transparent.
         */
        private boolean hasTopColor = false;
        private int gravity;
        private boolean hasGravity = false;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * 内容按 HTML 显示，纯文本也可以
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * 标题栏的背景色
         */
        public Builder setTopColor(int topColor) {
            this.topColor = topColor;
            this.hasTopColor = true;
            return this;
        }

        /**
         * 内容的对齐方式（Gravity）
         */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            this.hasGravity = true;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            // Must come before setContentView, because requesting a window feature after content
            // is added throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.widget_custom_dialog);
            TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_custom_dialog_title);
            tvTitle.setText(title);
            if (hasTopColor) {
                tvTitle.setBackgroundColor(topColor);
            } else {
                // Without setTopColor the title bar uses the app's colorPrimary resource.
                tvTitle.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            }
            TextView tvMessage = (TextView) dialog.findViewById(R.id.tv_custom_dialog_message);
            // A null message becomes empty text. LinkMovementMethod makes links inside the HTML
            // respond to taps.
            tvMessage.setText(Html.fromHtml(message == null ? "" : message));
            tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
            if (hasGravity) {
                tvMessage.setGravity(gravity);
            }
            // setButton only touches a button whose text was set. A button without text keeps
            // whatever visibility the layout gives it.
            setButton((Button) dialog.findViewById(R.id.btn_custom_dialog_positive), positiveButtonText,
                    positiveButtonClickListener, dialog, DialogInterface.BUTTON_POSITIVE);
            setButton((Button) dialog.findViewById(R.id.btn_custom_dialog_negative), negativeButtonText,
                    negativeButtonClickListener, dialog, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        /**
         * 有文字的按钮才显示；没有监听时点击只关闭
         */
        private void setButton(Button button, String text, final DialogInterface.OnClickListener listener,
                               final CustomDialog dialog, final int which) {
            if (text == null) {
                return;
            }
            button.setVisibility(View.VISIBLE);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // which is the constant captured for this button, so a single listener
                        // shared by both buttons can tell them apart.
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
