/*
 * Attaches the twelve views of one special-auction list row to the fields of the row's holder, and
 * later detaches them. The constructor looks up every view by id inside the row's root view and
 * stores it on the holder. unbind clears the same fields so the holder no longer refers to those
 * views.
 */
package com.pritebex.mobile.site.home.auction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class FloodMatchIndexActivity$FloodMatchAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here means the bindings were
   * already cleared.
   */
  private FloodMatchIndexActivity.FloodMatchAdapter.ViewHolder target;

  @UiThread
  public FloodMatchIndexActivity$FloodMatchAdapter$ViewHolder_ViewBinding(
      FloodMatchIndexActivity.FloodMatchAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is not in the row layout or the
    // view has another type. The quoted text names the field in that error message.
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.tvDarkTitle = Utils.findRequiredViewAsType(source, R.id.tv_dark_title, "field 'tvDarkTitle'", TextView.class);
    target.tvDarkName = Utils.findRequiredViewAsType(source, R.id.tv_dark_name, "field 'tvDarkName'", TextView.class);
    target.tvDarkNum = Utils.findRequiredViewAsType(source, R.id.tv_dark_num, "field 'tvDarkNum'", TextView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.tvSpecialTitle = Utils.findRequiredViewAsType(source, R.id.tv_special_title, "field 'tvSpecialTitle'", TextView.class);
    target.tvSpecialName = Utils.findRequiredViewAsType(source, R.id.tv_special_name, "field 'tvSpecialName'", TextView.class);
    target.tvSpecialTime = Utils.findRequiredViewAsType(source, R.id.tv_special_time, "field 'tvSpecialTime'", TextView.class);
    target.tvSpecialNum = Utils.findRequiredViewAsType(source, R.id.tv_special_num, "field 'tvSpecialNum'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    target.cvItem = Utils.findRequiredViewAsType(source, R.id.cv_item, "field 'cvItem'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FloodMatchIndexActivity.FloodMatchAdapter.ViewHolder target = this.target;
    // A second call to unbind fails here. The reference is dropped before the fields are cleared,
    // so only one call can get past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled in the same order, so none is left pointing at
    // a view that is gone.
    target.llTime = null;
    target.tvDarkTitle = null;
    target.tvDarkName = null;
    target.tvDarkNum = null;
    target.llLeft = null;
    target.tvSpecialTitle = null;
    target.tvSpecialName = null;
    target.tvSpecialTime = null;
    target.tvSpecialNum = null;
    target.llRight = null;
    target.llItem = null;
    target.cvItem = null;
  }
}
