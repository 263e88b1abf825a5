/*
 * Connects FoundationIndexActivity's annotated fields and its click method to the views of its
 * layout, and undoes that in unbind. The constructor looks up each required view by id and assigns
 * it to the activity. It also puts a debouncing click listener on the charge view that calls
 * onClick. unbind clears the fields and removes that listener.
 */
package com.pritebex.mobile.site.myself.foundation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pritebex.mobile.site.R;

public class FoundationIndexActivity_ViewBinding implements Unbinder {
  private FoundationIndexActivity target;

  /**
   * Kept so that unbind can detach the click listener from the charge view.
   */
  private View view2131297301;

  @UiThread
  public FoundationIndexActivity_ViewBinding(FoundationIndexActivity target) {
    // When only the activity is given, its window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FoundationIndexActivity_ViewBinding(final FoundationIndexActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvZhanghuyueText = Utils.findRequiredViewAsType(source, R.id.tv_zhanghuyue_text, "field 'tvZhanghuyueText'", TextView.class);
    target.tvKeyongyue = Utils.findRequiredViewAsType(source, R.id.tv_keyongyue, "field 'tvKeyongyue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_charge, "field 'tvCharge' and method 'onClick'");
    target.tvCharge = Utils.castView(view, R.id.tv_charge, "field 'tvCharge'", TextView.class);
    view2131297301 = view;
    // The debouncing listener forwards a click to the activity's onClick and ignores rapid repeat
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.rlYue = Utils.findRequiredViewAsType(source, R.id.rl_yue, "field 'rlYue'", RelativeLayout.class);
    target.rvCar = Utils.findRequiredViewAsType(source, R.id.rv_car, "field 'rvCar'", RecyclerView.class);
    target.slRefresh = Utils.findRequiredViewAsType(source, R.id.sl_refresh, "field 'slRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoundationIndexActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvZhanghuyueText = null;
    target.tvKeyongyue = null;
    target.tvCharge = null;
    target.rlYue = null;
    target.rvCar = null;
    target.slRefresh = null;

    // The listener is removed so the charge view no longer calls back into the unbound activity.
    view2131297301.setOnClickListener(null);
    view2131297301 = null;
  }
}
