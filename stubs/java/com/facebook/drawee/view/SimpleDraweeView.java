// Stand-in for Fresco's SimpleDraweeView. Fresco 1.13.0 is served, but its pieces are published as
// AARs that its pom names as jars, it needs Fresco.initialize (which nothing in the project calls),
// and under Robolectric that initialize fails in SoLoader. So: an ImageView whose setImageURI loads
// the picture (web, file or content URI) through Glide, which the project already uses.
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class SimpleDraweeView extends ImageView {
    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageURI(Uri uri) {
        Glide.with(this).load(uri).into(this);
    }
}
