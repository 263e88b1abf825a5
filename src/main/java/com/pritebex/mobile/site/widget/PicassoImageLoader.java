/*
 * MediaLoader for the scroll gallery that loads one URL with Glide into both the full view and the
 * thumbnail.
 */
package com.pritebex.mobile.site.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pritebex.mobile.site.widget.scrollgalleryview.MediaLoader;

/**
 * Gallery loader for one image URL (loaded with Glide, the image library the app ships).
 */
public class PicassoImageLoader implements MediaLoader {
    private String url;

    public PicassoImageLoader(String url) {
        this.url = url;
    }

    @Override
    public void loadMedia(Context context, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadThumbnail(Context context, ImageView thumbnailView) {
        // Loads the same URL as the full view, so no separate thumbnail is requested.
        Glide.with(context).load(url).into(thumbnailView);
    }
}
