/*
 * Slideshow for vehicle photos built on SlideShowView. Pages take plain URLs through setUrl, and
 * each picture opens PricingCatGralleryActivity at its own position.
 */
package com.pritebex.mobile.site.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.pritebex.mobile.site.myself.pricing_cat.PricingCatGralleryActivity;

import java.util.List;

/**
 * 核价猫详情的车辆照片轮播：setUrl 给出图片地址，底部圆点标出当前页；setisAutoPlay(true) 时多于一张
 * 每隔几秒自动翻页。点一张图在 PricingCatGralleryActivity 里全屏看（extras imageUrls、position）。
 */
public class PricingCatSlideShowView extends SlideShowView {

    public PricingCatSlideShowView(Context context) {
        super(context);
    }

    public PricingCatSlideShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否自动翻页
     */
    public void setisAutoPlay(boolean autoPlay) {
        // The protected flag is set before startPlay because startPlay checks it. Playback still
        // waits for more than one picture and an attached window.
        this.autoPlay = autoPlay;
        if (autoPlay) {
            startPlay();
        } else {
            stopPlay();
        }
    }

    /**
     * 换成这些图片，从第一张开始
     */
    public void setUrl(List<String> list) {
        showPictures(list);
    }

    @Override
    protected void onPictureShown(ImageView imageView, final int position) {
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), PricingCatGralleryActivity.class);
                // urls is read at click time, so the gallery gets the list shown now; position was
                // fixed when the page was created.
                intent.putStringArrayListExtra("imageUrls", urls);
                intent.putExtra("position", position);
                getContext().startActivity(intent);
            }
        });
    }
}
