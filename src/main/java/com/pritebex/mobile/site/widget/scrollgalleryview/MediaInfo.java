/*
 * Wraps the MediaLoader of one gallery item. The private constructor means instances come only
 * from mediaLoader.
 */
package com.pritebex.mobile.site.widget.scrollgalleryview;

/**
 * One item of a ScrollGalleryView, loaded by its MediaLoader.
 */
public class MediaInfo {
    private MediaLoader loader;

    private MediaInfo(MediaLoader loader) {
        this.loader = loader;
    }

    public static MediaInfo mediaLoader(MediaLoader loader) {
        return new MediaInfo(loader);
    }

    public MediaLoader getLoader() {
        return loader;
    }
}
