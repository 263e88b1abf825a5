/*
 * Wires TryOrderResultListActivity's views: the constructor finds the date label and the table in
 * the source view, stores them in the activity's fields, and routes label clicks to the activity's
 * onClick through a debouncing listener. unbind undoes this and may run only once.
 */
package com.pritebex.mobile.site.myself.tryresult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bin.david.form.core.SmartTable;
import com.pritebex.mobile.site.R;

public class TryOrderResultListActivity_ViewBinding implements Unbinder {
  private TryOrderResultListActivity target;

  private View tvTryResultDateView;

  @UiThread
  public TryOrderResultListActivity_ViewBinding(TryOrderResultListActivity target) {
    // Uses the window's decor view as the source, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TryOrderResultListActivity_ViewBinding(final TryOrderResultListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent; the text names the field and method for that
    // error.
    view = Utils.findRequiredView(source, R.id.tv_try_result_date, "field 'tvTryResultDate' and method 'onClick'");
    target.tvTryResultDate = Utils.castView(view, R.id.tv_try_result_date, "field 'tvTryResultDate'", TextView.class);
    tvTryResultDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tableTryResult = Utils.findRequiredViewAsType(source, R.id.table_try_result, "field 'tableTryResult'", SmartTable.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TryOrderResultListActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTryResultDate = null;
    target.tableTryResult = null;

    // Removing the listener stops the label from keeping a reference to the activity.
    tvTryResultDateView.setOnClickListener(null);
    tvTryResultDateView = null;
  }
}
