/*
 * Binds the four text views of a fund list row holder and clears them again: the constructor looks
 * up each required view in the row by id and assigns it to the holder, and unbind sets them back
 * to null.
 */
package com.pritebex.mobile.site.myself.foundation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class FoundationIndexActivity$FoundationListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FoundationIndexActivity.FoundationListAdapter.ViewHolder target;

  @UiThread
  public FoundationIndexActivity$FoundationListAdapter$ViewHolder_ViewBinding(FoundationIndexActivity.FoundationListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is absent from the row
    // or the view has a different type.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvCountChange = Utils.findRequiredViewAsType(source, R.id.tv_count_change, "field 'tvCountChange'", TextView.class);
    target.tvCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_create_date, "field 'tvCreateDate'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoundationIndexActivity.FoundationListAdapter.ViewHolder target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCount = null;
    target.tvCountChange = null;
    target.tvCreateDate = null;
    target.tvContent = null;
  }
}
