/*
 * Single-line ticker that shows one notice at a time and slides the next one up from below on a
 * fixed timer. init sets the timer and the slide animations once per construction. setNoticeList
 * rebuilds one TextView child per notice and calls start, which flips only when there is more than
 * one child. pause and start let the page stop and resume the timer.
 */
package com.pritebex.mobile.site.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.TranslateAnimation;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 首页喜报：一行一条，每隔几秒向上滚到下一条。整条的点击由页面用 setOnClickListener 设置。
 */
public class NoticeView extends ViewFlipper {

    /**
     * 每条停留的时间（毫秒）
     */
    private static final int INTERVAL = 3000;
    /**
     * Length of each slide in milliseconds, well below INTERVAL, so every notice rests before the
     * next slide.
     */
    private static final int ANIM_DURATION = 500;

    public NoticeView(Context context) {
        super(context);
        init();
    }

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setFlipInterval(INTERVAL);
        // The incoming notice starts one full own-height below and moves up into place; the
        // outgoing one moves from its place to one height above.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(ANIM_DURATION);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(ANIM_DURATION);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * 换成这些通知，多于一条时开始滚动
     */
    public void setNoticeList(List<String> list) {
        // Stopping first means a list of zero or one notice ends up static, because start will not
        // restart it; a null list leaves the ticker empty.
        stopFlipping();
        removeAllViews();
        if (list == null) {
            return;
        }
        for (String notice : list) {
            TextView textView = new TextView(getContext());
            textView.setText(notice);
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        start();
    }

    /**
     * 开始（继续）滚动
     */
    public void start() {
        if (getChildCount() > 1) {
            startFlipping();
        }
    }

    /**
     * 暂停滚动
     */
    public void pause() {
        stopFlipping();
    }
}
