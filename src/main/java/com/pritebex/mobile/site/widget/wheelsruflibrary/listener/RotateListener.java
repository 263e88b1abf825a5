/*
 * WheelSurfView calls rotateBefore on a start tap while idle, rotating on each frame, and
 * rotateEnd once the spin stops.
 */
package com.pritebex.mobile.site.widget.wheelsruflibrary.listener;

import android.animation.ValueAnimator;
import android.widget.ImageView;

/**
 * 转盘的回调：点了转盘中间的开始按钮（rotateBefore）、转动中每一帧（rotating）、停在某一格（rotateEnd）。
 */
public interface RotateListener {

    void rotateEnd(int position, String des);

    void rotating(ValueAnimator valueAnimator);

    void rotateBefore(ImageView startBtn);
}
