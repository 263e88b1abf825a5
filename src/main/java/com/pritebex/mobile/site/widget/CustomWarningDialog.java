/*
 * Builds a notice dialog with an optional image and an HTML message whose links can be redirected;
 * its confirm button can be gated by a checkbox. create inflates a fixed layout and fills the
 * title, message, image and checkbox from the stored fields. It also keeps the dialog in the
 * builder so getDialog can return it later. links runs during create: when auctId is set, it turns
 * every link into a tap that starts IndexPayDetailActivity carrying that id; otherwise the links
 * keep their usual behaviour.
 */
package com.pritebex.mobile.site.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.extra.IndexPayDetailActivity;

/**
 * 首页提醒弹窗（提车、缴费、过户、重要通知）：勾选“已阅读”后才能点确定。
 * 内容为 HTML；设置了 auctId 时，内容里的链接打开该拍卖的缴费明细。
 */
public class CustomWarningDialog extends Dialog {

    public CustomWarningDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String mainPic;
        private String auctId;
        private String checkBoxText;
        private String positiveButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        /**
         * Assigned by create, so it is null before the first create and replaced on each later
         * call.
         */
        private CustomWarningDialog dialog;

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

        public Builder setMainPic(String mainPic) {
            this.mainPic = mainPic;
            return this;
        }

        public Builder setAuctId(String auctId) {
            this.auctId = auctId;
            return this;
        }

        public Builder setCheckBoxText(String checkBoxText) {
            this.checkBoxText = checkBoxText;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Returns the dialog from the most recent create, or null if create has not run.
         */
        public CustomWarningDialog getDialog() {
            return dialog;
        }

        public CustomWarningDialog create() {
            dialog = new CustomWarningDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_custom_warning);
            ((TextView) dialog.findViewById(R.id.tv_warning_title)).setText(title);
            TextView tvMessage = (TextView) dialog.findViewById(R.id.tv_warning_message);
            // A null message becomes empty text. links rewrites the spans before the text is set,
            // and LinkMovementMethod is what lets any span receive taps.
            tvMessage.setText(links(Html.fromHtml(message == null ? "" : message)));
            tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
            ImageView ivPic = (ImageView) dialog.findViewById(R.id.iv_warning_pic);
            // The image view becomes visible only for a non-empty address; Glide then loads the
            // picture into it asynchronously.
            if (mainPic != null && !mainPic.isEmpty()) {
                ivPic.setVisibility(View.VISIBLE);
                Glide.with(context).load(mainPic).into(ivPic);
            }
            final Button btnPositive = (Button) dialog.findViewById(R.id.btn_warning_positive);
            btnPositive.setText(positiveButtonText);
            CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.cb_warning);
            // With checkbox text, the button's enabled state follows the box from the first toggle
            // on. Until then it keeps the state the layout gives it.
            if (checkBoxText != null) {
                checkBox.setText(checkBoxText);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        btnPositive.setEnabled(isChecked);
                    }
                });
            } else {
                // Without checkbox text the box is hidden and the button enabled at once, so
                // nothing blocks confirming.
                checkBox.setVisibility(View.GONE);
                btnPositive.setEnabled(true);
            }
            btnPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A listener has to dismiss the dialog itself. Only when there is no listener
                    // does the click close the dialog.
                    if (positiveButtonClickListener != null) {
                        positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            return dialog;
        }

        /**
         * 有 auctId 时把内容里的链接换成打开缴费明细
         */
        private CharSequence links(CharSequence html) {
            // A null or empty auctId leaves the Spanned from Html.fromHtml untouched, so links
            // open their own URLs through LinkMovementMethod.
            if (auctId == null || auctId.isEmpty()) {
                return html;
            }
            SpannableStringBuilder text = new SpannableStringBuilder(html);
            // getSpans returns an array, so removing and adding spans inside the loop does not
            // disturb the iteration. Each ClickableSpan covers exactly the range of the span it
            // replaces.
            for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
                int start = text.getSpanStart(span), end = text.getSpanEnd(span);
                text.removeSpan(span);
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Every link opens the same pay-detail screen for auctId, whatever URL it
                        // carried.
                        Intent intent = new Intent(context, IndexPayDetailActivity.class);
                        intent.putExtra("auctId", auctId);
                        context.startActivity(intent);
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return text;
        }
    }
}
