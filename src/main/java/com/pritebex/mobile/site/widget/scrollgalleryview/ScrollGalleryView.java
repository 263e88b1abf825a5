/*
 * Builds a vertical layout in code, with a ViewPager filling the space above and a horizontally
 * scrolling row of thumbnails below. addMedia appends to mediaList, which is the single list the
 * pager adapter reads. It also builds a clickable thumbnail per item, then tells the adapter that
 * the count changed. Pages are plain ImageViews created on demand by MediaPagerAdapter. When zoom
 * is on, each page also gets a pinch detector that scales the view. The setters return this so
 * calls can be chained, but setThumbnailSize and setZoom only affect thumbnails and pages created
 * after them.
 */
package com.pritebex.mobile.site.widget.scrollgalleryview;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Photo pager with a row of thumbnails below it; tapping a thumbnail shows that page. With
 * setZoom(true) a page image can be pinch-zoomed (1x to 4x).
 */
public class ScrollGalleryView extends LinearLayout {
    private final ViewPager viewPager;
    private final LinearLayout thumbnailContainer;
    /**
     * Pager pages and thumbnails both index into this list, so item i here is page i and thumbnail
     * i.
     */
    private final List<MediaInfo> mediaList = new ArrayList<>();
    /**
     * In pixels, because it goes straight into LayoutParams. It is read only inside addMedia, so
     * it must be set before adding media.
     */
    private int thumbnailSize = 100;
    /**
     * Read in instantiateItem, so pages the pager has already created keep their old setting.
     */
    private boolean zoom;
    private FragmentManager fragmentManager;

    public ScrollGalleryView(Context context) {
        this(context, null);
    }

    public ScrollGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        viewPager = new ViewPager(context);
        // The view is built in code and so has no XML id. ViewPager uses the generated id when
        // saving and restoring its state.
        viewPager.setId(View.generateViewId());
        // Height 0 with weight 1 makes the pager take whatever height the thumbnail row leaves.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        thumbnailContainer = new LinearLayout(context);
        thumbnailContainer.setOrientation(HORIZONTAL);
        scrollView.addView(thumbnailContainer);
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        viewPager.setAdapter(new MediaPagerAdapter());
    }

    public ScrollGalleryView setThumbnailSize(int thumbnailSize) {
        this.thumbnailSize = thumbnailSize;
        return this;
    }

    public ScrollGalleryView setZoom(boolean zoom) {
        this.zoom = zoom;
        return this;
    }

    public ScrollGalleryView setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public ScrollGalleryView addMedia(List<MediaInfo> infos) {
        for (MediaInfo info : infos) {
            // The index is captured before add. With two items already present, the next item gets
            // index 2, and its thumbnail opens page 2.
            final int index = mediaList.size();
            mediaList.add(info);
            ImageView thumbnail = new ImageView(getContext());
            thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumbnail.setLayoutParams(new LayoutParams(thumbnailSize, thumbnailSize));
            thumbnail.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
            info.getLoader().loadThumbnail(getContext(), thumbnail);
            thumbnailContainer.addView(thumbnail);
        }
        // Without this, the pager would keep its old count and never show the new pages.
        viewPager.getAdapter().notifyDataSetChanged();
        return this;
    }

    public ScrollGalleryView setCurrentItem(int position) {
        // Jumps without the smooth-scroll animation.
        viewPager.setCurrentItem(position, false);
        return this;
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    private class MediaPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mediaList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the ImageView that instantiateItem added to the container.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (zoom) {
                final ScaleGestureDetector detector = new ScaleGestureDetector(container.getContext(),
                        new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                            @Override
                            public boolean onScale(ScaleGestureDetector d) {
                                // Combined scales are clamped to 1..4. For example, 3.5 × 1.2 =
                                // 4.2 becomes 4, and 1.0 × 0.8 stays at 1.
                                float scale = Math.max(1f, Math.min(4f, imageView.getScaleX() * d.getScaleFactor()));
                                imageView.setScaleX(scale);
                                imageView.setScaleY(scale);
                                return true;
                            }
                        });
                imageView.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        detector.onTouchEvent(event);
                        // Claiming ACTION_DOWN makes the rest of the gesture come to this view, so
                        // the detector sees the second finger. Single-finger moves return false,
                        // leaving swipes to the pager.
                        return event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getPointerCount() > 1;
                    }
                });
            }
            mediaList.get(position).getLoader().loadMedia(container.getContext(), imageView);
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page view is dropped here and a fresh ImageView is built if the page comes back,
            // which reloads the media.
            container.removeView((View) object);
        }
    }
}
