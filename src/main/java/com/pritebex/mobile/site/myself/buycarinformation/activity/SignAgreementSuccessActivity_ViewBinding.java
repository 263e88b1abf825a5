/*
 * Wires SignAgreementSuccessActivity's message and link TextViews, and routes a click on the link
 * to the activity's no-argument onClick(). Construction binds from the given root or from the
 * window's decor view. unbind() clears the fields and the listener, and throws on a second call.
 */
package com.pritebex.mobile.site.myself.buycarinformation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class SignAgreementSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which is how a repeated unbind() is detected and rejected.
   */
  private SignAgreementSuccessActivity target;

  /**
   * Kept so unbind() can detach the listener even after the activity's field is cleared.
   */
  private View tvEntrustBookView;

  @UiThread
  public SignAgreementSuccessActivity_ViewBinding(SignAgreementSuccessActivity target) {
    // Uses the decor view, so the activity's layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignAgreementSuccessActivity_ViewBinding(final SignAgreementSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    // Found once and then cast, so the bound field and the clickable view are the same object.
    view = Utils.findRequiredView(source, R.id.tv_entrust_book, "field 'tvEntrustBook' and method 'onClick'");
    target.tvEntrustBook = Utils.castView(view, R.id.tv_entrust_book, "field 'tvEntrustBook'", TextView.class);
    tvEntrustBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's handler takes no view, because only this one view is routed to it.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignAgreementSuccessActivity target = this.target;
    // Calling unbind() twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;
    target.tvEntrustBook = null;

    // Detaching the listener releases the reference to the activity held by the anonymous
    // listener.
    tvEntrustBookView.setOnClickListener(null);
    tvEntrustBookView = null;
  }
}
