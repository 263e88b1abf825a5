/*
 * Adds no behaviour to WebView: its three constructors pass straight through, so it can be built
 * in code or inflated from a layout, with or without a default style attribute.
 */
package com.pritebex.mobile.site.base;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView of the car detail and calculator pages.
 */
public class BaseWebView extends WebView {

    public BaseWebView(Context context) {
        super(context);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
