/*
 * Binds the WebView with id wb_adview into CLWAdActivity.wbAdview and clears it again on unbind.
 * The one-argument constructor searches the activity's decor view. unbind may run only once per
 * binding.
 */
package com.pritebex.mobile.site.extra;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class CLWAdActivity_ViewBinding implements Unbinder {
  private CLWAdActivity target;

  @UiThread
  public CLWAdActivity_ViewBinding(CLWAdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CLWAdActivity_ViewBinding(CLWAdActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a WebView, naming the field in the message.
    target.wbAdview = Utils.findRequiredViewAsType(source, R.id.wb_adview, "field 'wbAdview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CLWAdActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wbAdview = null;
  }
}
