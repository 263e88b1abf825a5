/*
 * Attaches the search-result activity's view fields to the views in a root layout and routes taps
 * on the return icon, search box and filter text to the activity's onClick. unbind undoes all of
 * this and can run only once, because it clears the target first.
 */
package com.pritebex.mobile.site.home.auction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pritebex.mobile.site.R;

public class AuctionCarSearchResultActivity_ViewBinding implements Unbinder {
  private AuctionCarSearchResultActivity target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners after the
   * activity's fields have been nulled.
   */
  private View view2131296614;

  private View view2131296445;

  private View view2131297386;

  @UiThread
  public AuctionCarSearchResultActivity_ViewBinding(AuctionCarSearchResultActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuctionCarSearchResultActivity_ViewBinding(final AuctionCarSearchResultActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description string is used in that error
    // message.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onClick'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    view2131296614 = view;
    // The debouncing listener filters out rapid repeat taps before passing the view to the
    // activity's onClick, which then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onClick'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    view2131296445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onClick'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    view2131297386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctionCarSearchResultActivity target = this.target;
    // A second call throws IllegalStateException, because the target was already set to null the
    // first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.etSearch = null;
    target.tvFilter = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing the listeners stops these views from holding a reference back to the activity.
    view2131296614.setOnClickListener(null);
    view2131296614 = null;
    view2131296445.setOnClickListener(null);
    view2131296445 = null;
    view2131297386.setOnClickListener(null);
    view2131297386 = null;
  }
}
