/*
 * Decides interception for each move from the offset since ACTION_DOWN. downX and downY carry over
 * between calls and are set only on down.
 */
package com.pritebex.mobile.site.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for tab pages holding vertical lists: it takes a drag only when it is more horizontal
 * than vertical, so the pages' lists keep their vertical scrolling and pull-to-refresh.
 */
public class HorizontalViewPager extends ViewPager {

    private float downX, downY;

    public HorizontalViewPager(Context context) {
        super(context);
    }

    public HorizontalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // When the vertical offset is larger, e.g. dx 5 and dy 20, it declines to
                // intercept so the child keeps the gesture. Ties and wider moves go to ViewPager's
                // own check.
                if (Math.abs(ev.getY() - downY) > Math.abs(ev.getX() - downX)) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
