/*
 * Attaches UrlFragment's WebView and main LinearLayout to its fields from the given root view.
 * unbind clears them, and a second call to unbind throws.
 */
package com.pritebex.mobile.site.home.auction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class UrlFragment_ViewBinding implements Unbinder {
  private UrlFragment target;

  @UiThread
  public UrlFragment_ViewBinding(UrlFragment target, View source) {
    this.target = target;

    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
    // The field name rlMian is kept as it is and bound to the view with id rl_main, which must be
    // a LinearLayout.
    target.rlMian = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMian'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UrlFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind call fails at
    // the check above.
    this.target = null;

    target.web = null;
    target.rlMian = null;
  }
}
