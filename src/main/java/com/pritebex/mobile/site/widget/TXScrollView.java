/*
 * A ScrollView that reports each scroll change to at most one listener. The platform handling in
 * super runs first, then the listener gets the new and old offsets. Calling setScrollViewListener
 * again replaces the listener, and null stops the reports.
 */
package com.pritebex.mobile.site.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 能把滚动位置通知出去的 ScrollView
 */
public class TXScrollView extends ScrollView {

    private ScrollViewListener scrollViewListener;

    public TXScrollView(Context context) {
        super(context);
    }

    public TXScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TXScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // With no listener set, scrolling still works and simply goes unreported.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    public interface ScrollViewListener {
        void onScrollChanged(TXScrollView view, int x, int y, int oldx, int oldy);
    }
}
