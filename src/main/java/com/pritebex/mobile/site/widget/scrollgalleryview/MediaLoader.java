/*
 * ScrollGalleryView calls loadThumbnail once, when the item is added, and loadMedia each time the
 * pager creates that item's page.
 */
package com.pritebex.mobile.site.widget.scrollgalleryview;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one gallery item into a page image and into its thumbnail.
 */
public interface MediaLoader {
    void loadMedia(Context context, ImageView imageView);

    void loadThumbnail(Context context, ImageView thumbnailView);
}
