/*
 * Binds ten view fields of an ApplyDelayActivity to the views with matching ids under a root view,
 * and releases them again in unbind. The one-argument constructor takes the activity's window
 * decor view as that root and hands off to the two-argument constructor. Each lookup goes through
 * Utils.findRequiredViewAsType, which fails with the quoted field name if the id is absent or the
 * view has another type. unbind works only once, because it clears the stored target before
 * anything else.
 */
package com.pritebex.mobile.site.myself.buycarinformation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class ApplyDelayActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is null after unbind, and that is how a second unbind is detected and
   * rejected.
   */
  private ApplyDelayActivity target;

  @UiThread
  public ApplyDelayActivity_ViewBinding(ApplyDelayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyDelayActivity_ViewBinding(ApplyDelayActivity target, View source) {
    this.target = target;

    target.tvTransferTime = Utils.findRequiredViewAsType(source, R.id.tv_transfer_time, "field 'tvTransferTime'", TextView.class);
    target.iv_pic_left = Utils.findRequiredViewAsType(source, R.id.iv_pic_left, "field 'iv_pic_left'", ImageView.class);
    target.iv_pic_right = Utils.findRequiredViewAsType(source, R.id.iv_pic_right, "field 'iv_pic_right'", ImageView.class);
    target.iv_pic_left_back = Utils.findRequiredViewAsType(source, R.id.iv_pic_left_back, "field 'iv_pic_left_back'", ImageView.class);
    target.iv_pic_right_back = Utils.findRequiredViewAsType(source, R.id.iv_pic_right_back, "field 'iv_pic_right_back'", ImageView.class);
    // This lookup uses R.id.pic_ruined_1, which has no iv_ prefix unlike its neighbours, so the
    // layout must keep exactly that id for binding to succeed.
    target.iv_pic_ruined_1 = Utils.findRequiredViewAsType(source, R.id.pic_ruined_1, "field 'iv_pic_ruined_1'", ImageView.class);
    target.iv_pic_ruined_2 = Utils.findRequiredViewAsType(source, R.id.iv_pic_ruined_2, "field 'iv_pic_ruined_2'", ImageView.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    target.et_other = Utils.findRequiredViewAsType(source, R.id.et_other, "field 'et_other'", EditText.class);
    target.tv_comfirm = Utils.findRequiredViewAsType(source, R.id.tv_comfirm, "field 'tv_comfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the activity reachable for nulling its fields after the field itself has
    // been cleared.
    ApplyDelayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTransferTime = null;
    target.iv_pic_left = null;
    target.iv_pic_right = null;
    target.iv_pic_left_back = null;
    target.iv_pic_right_back = null;
    target.iv_pic_ruined_1 = null;
    target.iv_pic_ruined_2 = null;
    target.rvImg = null;
    target.et_other = null;
    target.tv_comfirm = null;
  }
}
