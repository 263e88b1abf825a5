/*
 * Auto-advancing image pager with a dot indicator, fed either advertisements or plain URLs. Both
 * inputs go through showPictures, which copies the URLs into urls, rebuilds the pages and dots,
 * and restarts the timer. SlideAdapter builds one Glide-loaded ImageView per URL and passes it to
 * onPictureShown. Playback is a self-reposting Runnable on a main-thread Handler, started by
 * startPlay and cancelled by stopPlay. Attaching to and detaching from the window restart and stop
 * it.
 */
package com.pritebex.mobile.site.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.pritebex.mobile.site.home.bean.AdvertisementBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图：显示每条广告的 mainPicture，底部圆点标出当前页，多于一张时每隔几秒自动翻到下一张。
 * 子类可用 showPictures 直接给图片地址、关掉 autoPlay，并在 onPictureShown 里给每张图加点击。
 */
public class SlideShowView extends FrameLayout {

    /**
     * 自动翻页的间隔（毫秒）
     */
    private static final int INTERVAL = 4000;

    /**
     * showPictures always replaces this with a new copy, so later changes to the caller's list do
     * not reach the pager; the adapter and the timer both read it.
     */
    protected ArrayList<String> urls = new ArrayList<>();
    protected boolean autoPlay = true;
    private ViewPager viewPager;
    private LinearLayout llDots;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True while nextPage is queued; it keeps startPlay from posting a second copy that would
     * double the speed.
     */
    private boolean playing = false;

    private Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (urls.size() > 1) {
                // Wraps to the first page after the last; for example, three pictures on page 2 go
                // to (2 + 1) % 3 = 0. It reposts only while more than one picture remains, so
                // otherwise the loop ends itself.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % urls.size());
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    public SlideShowView(Context context) {
        this(context, null);
    }

    public SlideShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        llDots = new LinearLayout(context);
        llDots.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsParams.bottomMargin = dip(8);
        addView(llDots, dotsParams);
        viewPager.setAdapter(new SlideAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    /**
     * 换成这些广告，从第一张开始
     */
    public void setData(List<AdvertisementBean> list) {
        List<String> pictures = new ArrayList<>();
        if (list != null) {
            for (AdvertisementBean bean : list) {
                pictures.add(bean.getMainPicture());
            }
        }
        showPictures(pictures);
    }

    /**
     * 换成这些图片地址，从第一张开始
     */
    protected void showPictures(List<String> list) {
        // The old timer is cancelled first, so it cannot advance over the new list.
        stopPlay();
        urls = list == null ? new ArrayList<String>() : new ArrayList<>(list);
        // getItemPosition returns POSITION_NONE, so this makes the ViewPager drop and rebuild
        // every page instead of keeping old images.
        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
        llDots.removeAllViews();
        // A single picture gets no dots and, in startPlay, no timer.
        if (urls.size() > 1) {
            for (int i = 0; i < urls.size(); i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dip(6), dip(6));
                params.leftMargin = dip(3);
                params.rightMargin = dip(3);
                llDots.addView(dot, params);
            }
            selectDot(0);
        }
        startPlay();
    }

    private void selectDot(int position) {
        for (int i = 0; i < llDots.getChildCount(); i++) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            // The current dot is opaque white and the others are half-transparent white.
            drawable.setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
            llDots.getChildAt(i).setBackgroundDrawable(drawable);
        }
    }

    protected void startPlay() {
        // All four conditions must hold. A window token exists only while attached, so a view set
        // up off-screen starts when onAttachedToWindow calls this again.
        if (autoPlay && !playing && urls.size() > 1 && getWindowToken() != null) {
            playing = true;
            handler.postDelayed(nextPage, INTERVAL);
        }
    }

    protected void stopPlay() {
        playing = false;
        handler.removeCallbacks(nextPage);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping on detach removes the queued Runnable, so the Handler no longer reaches this
        // view after it leaves the window.
        stopPlay();
        super.onDetachedFromWindow();
    }

    private int dip(int dp) {
        // Rounds to the nearest pixel; for example, density 2.0 gives dip(6) = 12, and density 1.5
        // gives dip(3) = 4.5 + 0.5 = 5.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 每张图放进页面前调用；这里什么也不做
     */
    protected void onPictureShown(ImageView imageView, int position) {
    }

    private class SlideAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(urls.get(position)).into(imageView);
            // Called before the view is added, so listeners a subclass attaches are in place when
            // the page shows.
            onPictureShown(imageView, position);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
