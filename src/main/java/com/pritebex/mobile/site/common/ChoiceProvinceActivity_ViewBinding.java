/*
 * Binds the views of a ChoiceProvinceActivity layout into its fields and sends clicks on the
 * return, confirm, cancel and multiple views to the activity's single onClick. The constructor
 * does all lookups and listener wiring at once. unbind reverses this by nulling the activity's
 * fields and detaching the four click listeners. Each clickable view is also kept in a field of
 * this binding, so unbind can still reach it after the target's fields are cleared.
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

public class ChoiceProvinceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private ChoiceProvinceActivity target;

  private View view2131296614;

  private View view2131297326;

  private View view2131297255;

  private View view2131297451;

  @UiThread
  public ChoiceProvinceActivity_ViewBinding(ChoiceProvinceActivity target) {
    // Uses the window's decor view as the root, so every id below is searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceProvinceActivity_ViewBinding(final ChoiceProvinceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is missing from the layout,
    // and the description string goes into that error message.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onClick'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    view2131296614 = view;
    // The debouncing base class drops repeat taps that arrive before the first one has been
    // handled, then calls doClick once.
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
    ChoiceProvinceActivity target = this.target;
    // A second unbind call fails here instead of reaching setOnClickListener on view fields that
    // were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvTitle = null;
    target.tvConfirm = null;
    target.tvCancle = null;
    target.tvMultiple = null;
    target.rlTop = null;
    target.lv_province = null;

    // Listeners are detached through this binding's own view references, because the target's
    // fields were nulled just above.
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
