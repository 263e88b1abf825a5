/*
 * Finds WebSiteStatementActivity's two radio buttons, radio group and WebView by id and assigns
 * them to the activity's fields, failing early when a view is missing or has the wrong type;
 * unbind clears them. No listeners are installed here, so the radio group's change handling lives
 * in the activity.
 */
package com.pritebex.mobile.site.myself.website_statement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class WebSiteStatementActivity_ViewBinding implements Unbinder {
  private WebSiteStatementActivity target;

  @UiThread
  public WebSiteStatementActivity_ViewBinding(WebSiteStatementActivity target) {
    // Uses the window's decor view as the source, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebSiteStatementActivity_ViewBinding(WebSiteStatementActivity target, View source) {
    this.target = target;

    target.rbCommentRule = Utils.findRequiredViewAsType(source, R.id.rb_comment_rule, "field 'rbCommentRule'", RadioButton.class);
    target.rbBailRule = Utils.findRequiredViewAsType(source, R.id.rb_bail_rule, "field 'rbBailRule'", RadioButton.class);
    target.rbRule = Utils.findRequiredViewAsType(source, R.id.rb_rule, "field 'rbRule'", RadioGroup.class);
    target.wbRule = Utils.findRequiredViewAsType(source, R.id.wb_rule, "field 'wbRule'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebSiteStatementActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbCommentRule = null;
    target.rbBailRule = null;
    target.rbRule = null;
    target.wbRule = null;
  }
}
