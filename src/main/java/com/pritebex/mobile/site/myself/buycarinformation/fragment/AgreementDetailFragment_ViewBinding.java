/*
 * Connects AgreementDetailFragment to its inflated layout. The constructor looks up five views by
 * id, stores them in the fragment's fields and routes clicks on tv_next to the fragment's onClick.
 * unbind reverses this once, nulling the fields and detaching the click listener.
 */
package com.pritebex.mobile.site.myself.buycarinformation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.luck.picture.lib.photoview.PhotoView;
import com.pritebex.mobile.site.R;

public class AgreementDetailFragment_ViewBinding implements Unbinder {
  private AgreementDetailFragment target;

  /**
   * Kept so unbind can remove the click listener, which holds a reference to the fragment.
   */
  private View viewTvNext;

  @UiThread
  public AgreementDetailFragment_ViewBinding(final AgreementDetailFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup: if the layout lacks this id it throws, naming the field and method in the
    // message.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a rapid double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'ivPreview'", PhotoView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", RelativeLayout.class);
    target.tvNothingTitle = Utils.findRequiredViewAsType(source, R.id.tv_nothing_title, "field 'tvNothingTitle'", TextView.class);
    target.llNothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'llNothing'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreementDetailFragment target = this.target;
    // Guards against a second unbind, since the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNext = null;
    target.ivPreview = null;
    target.llContent = null;
    target.tvNothingTitle = null;
    target.llNothing = null;

    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
  }
}
