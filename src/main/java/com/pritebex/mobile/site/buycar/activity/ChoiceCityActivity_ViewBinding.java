/*
 * Connects ChoiceCityActivity's fields to views found by id under a root view, and sends clicks on
 * the return, confirm, cancel and multiple views to the activity's single onClick(View). Lookups
 * are required, so the layout must already contain every id when the constructor runs, or
 * ButterKnife throws. unbind() reverses the work exactly once: it nulls the activity's fields,
 * then detaches the four listeners through the references kept here.
 */
package com.pritebex.mobile.site.buycar.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class ChoiceCityActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind() can clear the activity's fields; setting it to null there also marks the
   * binding as already released.
   */
  private ChoiceCityActivity target;

  /**
   * The four clickable views are cached here because unbind() nulls the activity's fields before
   * it removes the listeners, so it cannot reach the views through the activity.
   */
  private View view2131231082;

  private View view2131231514;

  private View view2131231466;

  private View view2131231579;

  @UiThread
  public ChoiceCityActivity_ViewBinding(ChoiceCityActivity target) {
    // Searches from the window's decor view, so every view placed by setContentView can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceCityActivity_ViewBinding(final ChoiceCityActivity target, View source) {
    this.target = target;

    View view;
    target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
    // The description names both the field and the method, so a missing-view error shows which
    // binding needed the id.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onClick'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    view2131231082 = view;
    // The debouncing listener drops rapid repeat clicks before doClick runs, so a double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131231514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onClick'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    view2131231466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_multiple, "field 'tvMultiple' and method 'onClick'");
    target.tvMultiple = Utils.castView(view, R.id.tv_multiple, "field 'tvMultiple'", TextView.class);
    view2131231579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    // findRequiredViewAsType also checks the type, so an id that points at a view other than a
    // ListView fails here and not later in the activity.
    target.lv_province = Utils.findRequiredViewAsType(source, R.id.lv_province, "field 'lv_province'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceCityActivity target = this.target;
    // A second unbind() throws rather than quietly doing nothing, because the first call already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTop = null;
    target.ivReturn = null;
    target.tvTitle = null;
    target.tvConfirm = null;
    target.tvCancle = null;
    target.tvMultiple = null;
    target.rlTop = null;
    target.lv_province = null;

    // Removing the listener releases the anonymous class, which holds the activity through the
    // captured target.
    view2131231082.setOnClickListener(null);
    view2131231082 = null;
    view2131231514.setOnClickListener(null);
    view2131231514 = null;
    view2131231466.setOnClickListener(null);
    view2131231466 = null;
    view2131231579.setOnClickListener(null);
    view2131231579 = null;
  }
}
