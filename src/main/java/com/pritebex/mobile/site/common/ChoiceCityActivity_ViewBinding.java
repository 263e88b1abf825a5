/*
 * Connects ChoiceCityActivity's annotated fields to the views in its layout and routes taps on the
 * return, confirm, cancel and multiple-choice views to the activity's onClick. The constructor
 * fills every field and attaches the click listeners, and unbind reverses this; after unbind the
 * binding cannot be used again. The four view fields hold the clickable views so that their
 * listeners can be removed later.
 */
package com.pritebex.mobile.site.common;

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
  private ChoiceCityActivity target;

  private View view2131296614;

  private View view2131297326;

  private View view2131297255;

  private View view2131297451;

  @UiThread
  public ChoiceCityActivity_ViewBinding(ChoiceCityActivity target) {
    // The lookup root is the window's decor view, so each id is searched in the whole view tree
    // that the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceCityActivity_ViewBinding(final ChoiceCityActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent from the layout, so a missing view fails here
    // and does not surface later as a null field.
    target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onClick'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    // Kept so that unbind can detach the listener; the field holds the view only between binding
    // and unbinding.
    view2131296614 = view;
    // The debouncing listener ignores rapid repeat clicks. All four clickable views call the same
    // onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131297326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onClick'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    view2131297255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_multiple, "field 'tvMultiple' and method 'onClick'");
    target.tvMultiple = Utils.castView(view, R.id.tv_multiple, "field 'tvMultiple'", TextView.class);
    view2131297451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.lv_province = Utils.findRequiredViewAsType(source, R.id.lv_province, "field 'lv_province'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceCityActivity target = this.target;
    // A second unbind throws, because the first call clears target.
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

    // Removing the listeners drops their reference to the activity that they captured as target.
    view2131296614.setOnClickListener(null);
    view2131296614 = null;
    view2131297326.setOnClickListener(null);
    view2131297326 = null;
    view2131297255.setOnClickListener(null);
    view2131297255 = null;
    view2131297451.setOnClickListener(null);
    view2131297451 = null;
  }
}
