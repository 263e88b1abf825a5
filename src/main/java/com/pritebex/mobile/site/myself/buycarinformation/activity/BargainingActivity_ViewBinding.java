/*
 * Binds seven view fields of a BargainingActivity to the views with matching ids, and nulls them
 * again in unbind. ButterKnife.bind(this) in BargainingActivity.onCreate reaches the one-argument
 * constructor, which uses the window decor view as the root. Each lookup fails with the quoted
 * field name if the id is missing or the view has another type.
 */
package com.pritebex.mobile.site.myself.buycarinformation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class BargainingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a repeated unbind throws IllegalStateException instead of clearing
   * twice.
   */
  private BargainingActivity target;

  @UiThread
  public BargainingActivity_ViewBinding(BargainingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BargainingActivity_ViewBinding(BargainingActivity target, View source) {
    this.target = target;

    target.tv_carid = Utils.findRequiredViewAsType(source, R.id.tv_carid, "field 'tv_carid'", TextView.class);
    // ll_other is bound even though the activity does not otherwise use it, so the layout must
    // still contain that id.
    target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    target.et_pirce = Utils.findRequiredViewAsType(source, R.id.et_pirce, "field 'et_pirce'", EditText.class);
    target.et_shuoming = Utils.findRequiredViewAsType(source, R.id.et_shuoming, "field 'et_shuoming'", EditText.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    target.tv_cancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
    target.tv_comfirm = Utils.findRequiredViewAsType(source, R.id.tv_comfirm, "field 'tv_comfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the activity reachable for nulling its fields after the field itself is
    // cleared.
    BargainingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_carid = null;
    target.llOther = null;
    target.et_pirce = null;
    target.et_shuoming = null;
    target.rvImg = null;
    target.tv_cancle = null;
    target.tv_comfirm = null;
  }
}
