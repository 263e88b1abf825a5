/*
 * Fills BuyCarOrderActivity's four view fields from a source view and sends clicks on iv_return
 * and tv_search to onViewClicked; unbind undoes this. The two view2131296614 and view2131297575
 * fields keep the clickable views so their listeners can be removed later. Both constructors are
 * marked for the UI thread, and each binding can be unbound once.
 */
package com.pritebex.mobile.site.myself.buycarinformation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.pritebex.mobile.site.R;

public class BuyCarOrderActivity_ViewBinding implements Unbinder {
  private BuyCarOrderActivity target;

  private View view2131296614;

  private View view2131297575;

  @UiThread
  public BuyCarOrderActivity_ViewBinding(BuyCarOrderActivity target) {
    // With no source given, views are looked up under the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyCarOrderActivity_ViewBinding(final BuyCarOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    view2131296614 = view;
    // DebouncingOnClickListener drops clicks until a re-enable posted to the main thread has run,
    // so rapid repeat taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view2131297575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tlTop = Utils.findRequiredViewAsType(source, R.id.tl_top, "field 'tlTop'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyCarOrderActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvSearch = null;
    target.tlTop = null;
    target.vp = null;

    // Clearing the listeners releases the anonymous listeners, which hold the activity through
    // target.
    view2131296614.setOnClickListener(null);
    view2131296614 = null;
    view2131297575.setOnClickListener(null);
    view2131297575 = null;
  }
}
