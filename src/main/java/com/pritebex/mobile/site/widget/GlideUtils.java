/*
 * Loads an image URL into an ImageView with a fallback image and no caching.
 */
package com.pritebex.mobile.site.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pritebex.mobile.site.R;

public class GlideUtils {
    /**
     * The same brand placeholder appears while loading and on error. Because both the memory and
     * disk caches are skipped, every call fetches the URL again.
     */
    public static void loadImageView(Context mContext, String url, ImageView mImageView) {
        Glide.with(mContext)
                .load(url)
                .apply(new RequestOptions().placeholder(R.mipmap.iv_car_brand_empty).error(R.mipmap.iv_car_brand_empty)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)).into(mImageView);
    }
}
