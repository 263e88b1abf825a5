/*
 * Attaches the city multi-pick screen's views to the activity's fields. Taps on the reset and
 * confirm labels both go to the activity's one onViewClicked handler, which must tell them apart
 * by view id. All binding happens once in the constructor, and unbind undoes it and may run only
 * once.
 */
package com.pritebex.mobile.site.biddinghall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class ChoiceCityMultipleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to detect a second call.
   */
  private ChoiceCityMultipleActivity target;

  /**
   * These two views are kept only so unbind can remove the click listeners set on them.
   */
  private View tvResetView;
  private View tvConfirmView;

  @UiThread
  public ChoiceCityMultipleActivity_ViewBinding(ChoiceCityMultipleActivity target) {
    // The window's decor view is the root, so each id below is searched across the whole activity
    // layout, and setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceCityMultipleActivity_ViewBinding(final ChoiceCityMultipleActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is absent, and the message names this field and handler so the
    // failure points at what needed it.
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    tvResetView = view;
    // The debounced listener turns rapid repeat taps into one call. The anonymous class holds
    // target, which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.rvProv = Utils.findRequiredViewAsType(source, R.id.rv_prov, "field 'rvProv'", RecyclerView.class);
    // The cb_item id is the one that fills the cbAllItem field.
    target.cbAllItem = Utils.findRequiredViewAsType(source, R.id.cb_item, "field 'cbAllItem'", CheckBox.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.rvCity = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'rvCity'", RecyclerView.class);
    target.cbDefaultPro = Utils.findRequiredViewAsType(source, R.id.cb_default_pro, "field 'cbDefaultPro'", CheckBox.class);
    target.llDefaultPro = Utils.findRequiredViewAsType(source, R.id.ll_default_pro, "field 'llDefaultPro'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceCityMultipleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReset = null;
    target.tvConfirm = null;
    target.llBottom = null;
    target.rvProv = null;
    target.cbAllItem = null;
    target.llTop = null;
    target.rvCity = null;
    target.cbDefaultPro = null;
    target.llDefaultPro = null;

    // Removing the listeners lets go of the activity the anonymous listeners captured. Each view
    // field is nulled afterwards.
    tvResetView.setOnClickListener(null);
    tvResetView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
