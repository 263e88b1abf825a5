/*
 * Dialog built only through its Builder, which collects texts, content, listeners and flags and
 * applies them in create. create inflates a fixed layout and hides or fills the title, message,
 * content and two buttons according to whether each was set. It also wires the button clicks. When
 * isActivity holds and the context is an Activity, any dismissal finishes that Activity.
 */
package com.pritebex.mobile.site.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pritebex.mobile.site.R;

/**
 * 弹窗样式页面的基础对话框：标题、文字或自定义内容、取消和确定按钮。
 * <p>
 * 许多页面（Activity）只用来弹出这个对话框，自己不设置布局；默认（isActivity 为 true）对话框关闭时
 * 结束这个页面，这样结果（setResult）能回到上一页，也不会留下一个空白页面。
 * 页面本身有内容时用 setIsActivity(false)。
 * <p>
 * 取消按钮先关闭对话框再调用它的监听；确定按钮只调用监听（输入不合格时对话框保持打开），没有监听时关闭。
 */
public class TXBaseDialog extends Dialog {

    public TXBaseDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private View contentView;
        /**
         * Applied both to the back key and to touches outside the dialog.
         */
        private boolean cancelable = true;
        private boolean isActivity = true;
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

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * 放在标题和按钮之间的自定义内容
         */
        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * true（默认）：对话框关闭时结束所在的 Activity
         */
        public Builder setIsActivity(boolean isActivity) {
            this.isActivity = isActivity;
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

        public TXBaseDialog create() {
            // The dialog uses the builder's context, which is also the Activity finished on
            // dismissal.
            final TXBaseDialog dialog = new TXBaseDialog(context);
            // Must come before setContentView, since Android rejects window feature requests after
            // content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.widget_tx_base_dialog);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);

            TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_tx_base_dialog_title);
            // Only null hides the title view.
            if (title == null) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setText(title);
            }
            // The message view is touched only when a message is set.
            if (message != null) {
                TextView tvMessage = (TextView) dialog.findViewById(R.id.tv_tx_base_dialog_message);
                tvMessage.setVisibility(View.VISIBLE);
                tvMessage.setText(message);
            }
            if (contentView != null) {
                // A View can have only one parent, so a view that is already attached elsewhere is
                // detached first; otherwise addView would throw.
                if (contentView.getParent() != null) {
                    ((ViewGroup) contentView.getParent()).removeView(contentView);
                }
                ((FrameLayout) dialog.findViewById(R.id.fl_tx_base_dialog_content)).addView(contentView);
            }

            // Each button is shown only when its text is set; with neither button, only back, an
            // outside touch (when cancelable) or a dismiss call closes the dialog.
            if (negativeButtonText != null) {
                Button btnNegative = (Button) dialog.findViewById(R.id.btn_tx_base_dialog_negative);
                btnNegative.setVisibility(View.VISIBLE);
                btnNegative.setText(negativeButtonText);
                btnNegative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissal comes first, so this listener cannot keep the dialog open.
                        dialog.dismiss();
                        if (negativeButtonClickListener != null) {
                            negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    }
                });
            }
            if (positiveButtonText != null) {
                Button btnPositive = (Button) dialog.findViewById(R.id.btn_tx_base_dialog_positive);
                btnPositive.setVisibility(View.VISIBLE);
                btnPositive.setText(positiveButtonText);
                btnPositive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener receives the dialog itself and BUTTON_POSITIVE, so it can
                        // call dismiss on that argument once it accepts the input.
                        if (positiveButtonClickListener != null) {
                            positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
            }

            // Any dismissal, whether from a button, back, an outside touch or code, finishes the
            // Activity; a non-Activity context never gets this listener.
            if (isActivity && context instanceof Activity) {
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface d) {
                        ((Activity) context).finish();
                    }
                });
            }
            // Each create call builds a new dialog from the builder's current values; it is not
            // shown here.
            return dialog;
        }
    }
}
