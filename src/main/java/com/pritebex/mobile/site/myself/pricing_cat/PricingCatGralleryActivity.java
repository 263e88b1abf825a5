/*
 * Full-screen pager over the image URLs passed in "imageUrls", opening at the index in "position".
 * onCreate builds one PhotoView per URL up front and starts its load through Universal Image
 * Loader with one shared set of options. The adapter only adds and removes these prebuilt views,
 * and the page listener keeps the "n/total" label current. A single progress bar is shared by
 * every load: it appears when any load starts and hides when any load ends.
 */
package com.pritebex.mobile.site.myself.pricing_cat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.luck.picture.lib.photoview.PhotoView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.widget.ViewPagerFixed;

import java.util.ArrayList;

/**
 * 图片查看器
 */
public class PricingCatGralleryActivity extends AppCompatActivity {

    private Intent intent;
    private ViewPagerFixed pager;
    private MyPageAdapter adapter;

    /**
     * Stays null until initListViews first runs; an empty URL list leaves it null, and the adapter
     * then reports zero pages.
     */
    private ArrayList<View> listViews = null;
    private ProgressBar progressBar;
    private TextView tv_page;
    private int position;
    private int location;
    private ArrayList<String> resultList = new ArrayList<>();
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grallery);
        CommentMethod.setFullWindowToTop(this);
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        tv_page = (TextView) findViewById(R.id.tv_page);

        intent = getIntent();
        resultList = intent.getStringArrayListExtra("imageUrls");
        position = intent.getIntExtra("position", 0);

        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        // 显示图片的配置
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.iv_img_error)
                .showImageOnFail(R.mipmap.iv_img_error)
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();

        pager = (ViewPagerFixed) findViewById(R.id.gallery01);
        pager.setOnPageChangeListener(pageChangeListener);

        for (int i = 0; i < resultList.size(); i++)
            initListViews(resultList.get(i));

        pager.setCurrentItem(position);

        adapter = new MyPageAdapter(listViews);
        pager.setAdapter(adapter);
        pager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.ui_10_dip));
        // This call, made after setAdapter, is the one that moves the pager to the starting page.
        pager.setCurrentItem(position);

        // position is zero-based and the label is one-based: position 2 of 5 URLs shows "3/5".
        tv_page.setText(position + 1 + "/" + resultList.size());
    }

    private void initListViews(String url) {
        if (listViews == null)
            listViews = new ArrayList<View>();
        PhotoView img = new PhotoView(this);
        img.setBackgroundColor(0xff000000);
        // Every load reports to the same progressBar, so it hides as soon as any one image
        // finishes, even while others are still loading.
        imageLoader.displayImage(url, img, options, new MySimpleLoading(progressBar));
        img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listViews.add(img);
    }

    public void clearMemoryCache() {
        imageLoader.clearMemoryCache();
    }

    /**
     * Works over a fixed list of views and a size captured when the list is set. Position modulo
     * size maps each page index into the list; with 4 views, position 4 maps to view 0.
     * POSITION_NONE makes notifyDataSetChanged rebuild every page.
     */
    class MyPageAdapter extends PagerAdapter {

        private ArrayList<View> listViews;

        private int size;

        public MyPageAdapter(ArrayList<View> listViews) {
            this.listViews = listViews;
            size = listViews == null ? 0 : listViews.size();
        }

        public void setListViews(ArrayList<View> listViews) {
            this.listViews = listViews;
            size = listViews == null ? 0 : listViews.size();
        }

        @Override
        public int getCount() {
            return size;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPagerFixed) container).removeView(listViews.get(position % size));
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public Object instantiateItem(View container, int position) {
            try {
                ((ViewPagerFixed) container).addView(listViews.get(position % size), 0);
            } catch (Exception e) {
            }
            return listViews.get(position % size);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself, so an identity check is enough.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            location = position;
            tv_page.setText(position + 1 + "/" + resultList.size());
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

    };

    private class MySimpleLoading extends SimpleImageLoadingListener {
        private ProgressBar mBar;

        public MySimpleLoading(ProgressBar bar) {
            mBar = bar;
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {
            super.onLoadingStarted(imageUri, view);
            mBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            // Stays null for a failure type not listed below, and then prints "null".
            String message = null;
            switch (failReason.getType()) {
                case IO_ERROR:
                    message = "Input/Output error";
                    break;
                case DECODING_ERROR:
                    message = "Image can't be decoded";
                    break;
                case NETWORK_DENIED:
                    message = "Downloads are denied";
                    break;
                case OUT_OF_MEMORY:
                    message = "Out Of Memory error";
                    break;
                case UNKNOWN:
                    message = "Unknown error";
                    break;
            }
            System.out.println(message);
            // The bar is hidden on failure as well, so the error image from the options is not
            // left under a spinner.
            mBar.setVisibility(View.GONE);
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            super.onLoadingComplete(imageUri, view, loadedImage);
            mBar.setVisibility(View.GONE);
            System.out.println(imageUri);
        }
    }

}
