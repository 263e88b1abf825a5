/*
 * Connects the views of a TBSpecialActivity layout to the activity's fields and sends clicks on
 * six of them to the activity's single onClick method. The constructor looks up each required view
 * by id under a source view, casts it, and stores it on the activity. For each clickable view it
 * also keeps its own reference, so unbind can detach that view's listener later. Bind once on the
 * UI thread after the layout exists, and unbind at most once.
 */
package com.pritebex.mobile.site.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pritebex.mobile.site.R;

public class TBSpecialActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there uses this to detect a second unbind call.
   */
  private TBSpecialActivity target;

  /**
   * These six references exist only so unbind can remove the click listeners; the activity's
   * fields hold the same views after the cast.
   */
  private View filterView;
  private View addCarStopView;
  private View addCarTypeView;
  private View ivReturnView;
  private View resetView;
  private View confirmView;

  @UiThread
  public TBSpecialActivity_ViewBinding(TBSpecialActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content can be
    // found. The content must already be set, because ButterKnife's required lookups throw when an
    // id is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TBSpecialActivity_ViewBinding(final TBSpecialActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: find it once, cast it into the activity field, keep it for
    // unbind, then attach the listener.
    View view;
    // The quoted text only appears in the exception message when the id is absent or the view has
    // the wrong type.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onClick'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    filterView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before an earlier one has
    // been handled. Every handler here calls the same target.onClick with the clicked view, so the
    // activity must tell the six views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_car_stop, "field 'tvAddCarStop' and method 'onClick'");
    target.tvAddCarStop = Utils.castView(view, R.id.tv_add_car_stop, "field 'tvAddCarStop'", TextView.class);
    addCarStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llCarStop = Utils.findRequiredViewAsType(source, R.id.ll_car_stop, "field 'llCarStop'", LinearLayout.class);
    target.llCarStopTitle = Utils.findRequiredViewAsType(source, R.id.ll_car_stop_title, "field 'llCarStopTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_car_type, "field 'tvAddCarType' and method 'onClick'");
    target.tvAddCarType = Utils.castView(view, R.id.tv_add_car_type, "field 'tvAddCarType'", TextView.class);
    addCarTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llCarType = Utils.findRequiredViewAsType(source, R.id.ll_car_type, "field 'llCarType'", LinearLayout.class);
    target.llCarTypeTitle = Utils.findRequiredViewAsType(source, R.id.ll_car_type_title, "field 'llCarTypeTitle'", LinearLayout.class);
    target.dlLayout = Utils.findRequiredViewAsType(source, R.id.dl_layout, "field 'dlLayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onClick'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onClick'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TBSpecialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means a repeated call fails at the check above instead
    // of running again.
    this.target = null;

    // Nulling the fields lets the activity stop holding the views once it no longer needs them.
    target.etSearch = null;
    target.tvFilter = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvAddCarStop = null;
    target.llCarStop = null;
    target.llCarStopTitle = null;
    target.tvAddCarType = null;
    target.llCarType = null;
    target.llCarTypeTitle = null;
    target.dlLayout = null;
    target.ivReturn = null;
    target.tvTips = null;
    target.tvReset = null;
    target.tvConfirm = null;

    // Removing the listeners drops the anonymous handlers, which each hold the activity.
    filterView.setOnClickListener(null);
    filterView = null;
    addCarStopView.setOnClickListener(null);
    addCarStopView = null;
    addCarTypeView.setOnClickListener(null);
    addCarTypeView = null;
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
