/*
 * Puts a spinner and status text in a non-cancellable Dialog reused across calls; the library
 * instead adds its view to the activity's content view.
 */
package com.bigkoo.svprogresshud;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for SVProgressHUD (not served): a small non-cancellable dialog with a spinner and a
 * status line. Only the members the tree calls: new SVProgressHUD(context), showWithStatus,
 * dismiss, isShowing.
 */
public class SVProgressHUD {
    private final Context context;
    private Dialog dialog;
    private TextView status;

    public SVProgressHUD(Context context) {
        this.context = context;
    }

    public void showWithStatus(String text) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.setCancelable(false);
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            box.setPadding(40, 40, 40, 40);
            box.addView(new ProgressBar(context));
            status = new TextView(context);
            box.addView(status);
            dialog.setContentView(box);
        }
        status.setText(text);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

}
