/*
 * Assigns AnalysisFragment's two view fields from the inflated layout, and clears them again on
 * unbind.
 */
package com.pritebex.mobile.site.analysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class AnalysisFragment_ViewBinding implements Unbinder {
  private AnalysisFragment target;

  @UiThread
  public AnalysisFragment_ViewBinding(AnalysisFragment target, View source) {
    this.target = target;

    // findRequiredView throws when the id is missing from the layout, naming the field in its
    // message.
    target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
    target.wbAnalysis = Utils.findRequiredViewAsType(source, R.id.wb_analysis, "field 'wbAnalysis'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisFragment target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTop = null;
    target.wbAnalysis = null;
  }
}
