/*
 * Binds the activity's WebView to the web field and nulls it in unbind, which may run only once.
 * The WebView is looked up under the window's decor view or under a given root.
 */
package com.pritebex.mobile.site.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class FinancialProductsActivity_ViewBinding implements Unbinder {
  private FinancialProductsActivity target;

  @UiThread
  public FinancialProductsActivity_ViewBinding(FinancialProductsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinancialProductsActivity_ViewBinding(FinancialProductsActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming field 'web' if the layout lacks that id or the view
    // there is not a WebView.
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinancialProductsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web = null;
  }
}
