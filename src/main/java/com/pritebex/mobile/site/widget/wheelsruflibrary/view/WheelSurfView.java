/*
 * Builds a frame with the wheel image filling it and the start button centered on top. A tap on
 * the start button only calls rotateBefore. The page then calls startRotate with the chosen
 * segment, which runs a 3-second decelerating animation of the wheel's rotation. That animation
 * reports each frame through rotating and reports the end through rotateEnd. The rotating flag
 * blocks both taps and further startRotate calls until the current spin ends.
 */
package com.pritebex.mobile.site.widget.wheelsruflibrary.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pritebex.mobile.site.widget.wheelsruflibrary.listener.RotateListener;

/**
 * 抽奖转盘：一个转动的盘面和中间的开始按钮。点开始按钮只通知 rotateBefore（由页面去向服务器要结果），
 * startRotate(position) 把盘面转几圈后停在第 position 格（从 1 起），再通知 rotateEnd。
 */
public class WheelSurfView extends FrameLayout {

    /** 盘面的格数 */
    private static final int TYPE_NUM = 6;
    /**
     * The number of full turns added before the wheel settles on the target segment.
     */
    private static final int CIRCLES = 4;
    /**
     * The spin length in milliseconds.
     */
    private static final long DURATION = 3000;

    private final ImageView mWheel;
    private final ImageView mStart;
    private RotateListener rotateListener;
    /**
     * Set at the start of a spin and cleared only in onAnimationEnd.
     */
    private boolean rotating;

    public WheelSurfView(Context context) {
        this(context, null);
    }

    public WheelSurfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWheel = new ImageView(context);
        addView(mWheel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mStart = new ImageView(context);
        addView(mStart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mStart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps during a spin, or with no listener set, are ignored.
                if (!rotating && rotateListener != null) {
                    rotateListener.rotateBefore(mStart);
                }
            }
        });
    }

    public void setRotateListener(RotateListener rotateListener) {
        this.rotateListener = rotateListener;
    }

    /** 开始按钮的图片 */
    public void setmStartImg(int resId) {
        mStart.setImageResource(resId);
    }

    /** 转到第 position 格（1..TYPE_NUM）停下 */
    public void startRotate(final int position) {
        if (rotating) {
            return;
        }
        rotating = true;
        // Taking the modulo keeps the start within one turn, so each spin covers roughly the same
        // number of turns.
        float from = mWheel.getRotation() % 360;
        // Each step of position moves the stop angle back by 360/6 = 60 degrees. Position 1 ends
        // at 1800 (0 mod 360), and position 3 at 1800 - 120 = 1680 (240 mod 360).
        float to = 360f * CIRCLES + 360f - (position - 1) * 360f / TYPE_NUM;
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mWheel.setRotation((Float) animation.getAnimatedValue());
                if (rotateListener != null) {
                    rotateListener.rotating(animation);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The flag is cleared before rotateEnd, so the listener may start another spin
                // from inside the callback.
                rotating = false;
                if (rotateListener != null) {
                    // Both arguments carry the same position, the second one as text.
                    rotateListener.rotateEnd(position, String.valueOf(position));
                }
            }
        });
        animator.start();
    }
}
