/*
 * Binds the complaint screen's fields to views found by id, under either the window's decor view
 * or a given root. Clicks on the confirm button go to onViewClicked through a debouncing listener.
 * unbind nulls every bound field and detaches that listener from the kept button reference, and it
 * may run only once per binding.
 */
package com.pritebex.mobile.site.myself.setting.complain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class ComplainActivity_ViewBinding implements Unbinder {
  private ComplainActivity target;

  private View view2131297326;

  @UiThread
  public ComplainActivity_ViewBinding(ComplainActivity target) {
    // The one-argument form searches the whole window content for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplainActivity_ViewBinding(final ComplainActivity target, View source) {
    this.target = target;

    View view;
    target.rvComplain = Utils.findRequiredViewAsType(source, R.id.rv_complain, "field 'rvComplain'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.etComplainName = Utils.findRequiredViewAsType(source, R.id.et_complain_name, "field 'etComplainName'", EditText.class);
    target.etComplainPhone = Utils.findRequiredViewAsType(source, R.id.et_complain_phone, "field 'etComplainPhone'", EditText.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    // The button is kept so that unbind can remove its click listener later.
    view2131297326 = view;
    // Repeat clicks are ignored until the listener re-enables itself on the main thread. This
    // keeps a quick double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplainActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvComplain = null;
    target.etContent = null;
    target.etComplainName = null;
    target.etComplainPhone = null;
    target.rvImg = null;
    target.tvConfirm = null;

    view2131297326.setOnClickListener(null);
    view2131297326 = null;
  }
}
