/*
 * Shows a short toast from any class through BaseApp's context, so no Activity reference is
 * needed.
 */
package com.pritebex.mobile.site.widget;

import android.widget.Toast;

import com.pritebex.mobile.site.base.BaseApp;

/**
 * 用应用的 Context 弹出短提示，任何地方都能调用
 */
public class ToastUtils {

    public static void showToast(String text) {
        Toast.makeText(BaseApp.getContextObject(), text, Toast.LENGTH_SHORT).show();
    }
}
