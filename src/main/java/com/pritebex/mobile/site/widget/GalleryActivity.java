/*
 * A full-screen pager that shows one image per string in the intent's list, with a page counter.
 * onCreate loads the list into resultList, which both the adapter and the counter read. It then
 * sets the adapter and jumps to the start page. The page listener plus one direct call keep the
 * counter in step with the pager.
 */
package com.pritebex.mobile.site.widget;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pritebex.mobile.site.R;

import java.util.ArrayList;

/**
 * 全屏看图：左右滑动浏览 default_list 里的图片（网址或本地路径），点图片关闭。
 * position 是开始的页码，可以是 int 也可以是数字字符串，没有时从第一张开始。
 */
public class GalleryActivity extends AppCompatActivity {

    public final static String EXTRA_DEFAULT_SELECTED_LIST = "default_list";

    /**
     * Starts empty, so an intent without the list shows no pages and an empty counter.
     */
    private ArrayList<String> resultList = new ArrayList<>();
    private TextView tvPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏状态栏 全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.widget_activity_gallery);
        ArrayList<String> list = getIntent().getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        if (list != null) {
            resultList = list;
        }
        tvPage = (TextView) findViewById(R.id.tv_gallery_page);
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_gallery);
        viewPager.setAdapter(new GalleryAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        int position = startPosition();
        // false skips the scroll animation. showPage is also called directly, because moving to
        // the item already shown, such as 0, fires no page-selected event.
        viewPager.setCurrentItem(position, false);
        showPage(position);
    }

    /**
     * 开始的页码，超出范围时取最近的一页
     */
    private int startPosition() {
        // Reading the raw extra with get accepts any stored type. String.valueOf then turns an
        // Integer, or a String such as " 3 ", into text that parses.
        Object extra = getIntent().getExtras() == null ? null : getIntent().getExtras().get("position");
        int position = 0;
        if (extra != null) {
            try {
                position = Integer.parseInt(String.valueOf(extra).trim());
            } catch (NumberFormatException e) {
                // An unparseable value falls back to the first page.
                position = 0;
            }
        }
        // Clamps to the list. For example, position 7 with 5 images gives 4, and -2 gives 0. With
        // an empty list, min gives -1 and max raises it to 0.
        return Math.max(0, Math.min(position, resultList.size() - 1));
    }

    private void showPage(int position) {
        if (resultList.isEmpty()) {
            tvPage.setText("");
        } else {
            // The counter is one-based, so position 0 of 5 shows 1/5.
            tvPage.setText((position + 1) + "/" + resultList.size());
        }
    }

    private class GalleryAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return resultList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Creates a new ImageView for each page, and tapping any image ends the activity.
            ImageView imageView = new ImageView(GalleryActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // Glide takes both network addresses and local paths as strings.
            Glide.with(GalleryActivity.this).load(resultList.get(position)).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the ImageView added in instantiateItem, so removing it undoes that
            // add.
            container.removeView((View) object);
        }
    }
}
