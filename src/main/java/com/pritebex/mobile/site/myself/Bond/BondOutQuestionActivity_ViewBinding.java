/*
 * ButterKnife binding for BondOutQuestionActivity. It finds the activity's three views by id,
 * stores them in the annotated fields, and clears them again on unbind.
 */
package com.pritebex.mobile.site.myself.Bond;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class BondOutQuestionActivity_ViewBinding implements Unbinder {
  private BondOutQuestionActivity target;

  @UiThread
  public BondOutQuestionActivity_ViewBinding(BondOutQuestionActivity target) {
    // Binds against the window's decor view, so setContentView must already have run, as it does
    // before ButterKnife.bind in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BondOutQuestionActivity_ViewBinding(BondOutQuestionActivity target, View source) {
    this.target = target;

    target.rvQuestion = Utils.findRequiredViewAsType(source, R.id.rv_question, "field 'rvQuestion'", RecyclerView.class);
    target.etOther = Utils.findRequiredViewAsType(source, R.id.et_other, "field 'etOther'", EditText.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BondOutQuestionActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvQuestion = null;
    target.etOther = null;
    target.tvConfirm = null;
  }
}
