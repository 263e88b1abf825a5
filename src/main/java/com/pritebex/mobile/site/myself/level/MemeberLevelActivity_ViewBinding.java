/*
 * Binds MemeberLevelActivity's five view fields, including a NoScrollListView and a LinearLayout,
 * to views found by id and nulls them on unbind.
 */
package com.pritebex.mobile.site.myself.level;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.widget.NoScrollListView;

public class MemeberLevelActivity_ViewBinding implements Unbinder {
  private MemeberLevelActivity target;

  @UiThread
  public MemeberLevelActivity_ViewBinding(MemeberLevelActivity target) {
    // Uses the window's decor view as the search root, which only works once the activity's layout
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemeberLevelActivity_ViewBinding(MemeberLevelActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw, and the error text names
    // the field.
    target.ivMemberLevel = Utils.findRequiredViewAsType(source, R.id.iv_member_level, "field 'ivMemberLevel'", ImageView.class);
    target.tvMemberLevel = Utils.findRequiredViewAsType(source, R.id.tv_member_level, "field 'tvMemberLevel'", TextView.class);
    target.tvMemberLevelMessage = Utils.findRequiredViewAsType(source, R.id.tv_member_level_message, "field 'tvMemberLevelMessage'", TextView.class);
    target.lvSilverVipRecord = Utils.findRequiredViewAsType(source, R.id.lv_silver_vip_record, "field 'lvSilverVipRecord'", NoScrollListView.class);
    target.llSilverVip = Utils.findRequiredViewAsType(source, R.id.ll_silver_vip, "field 'llSilverVip'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemeberLevelActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is dropped first so that the check above rejects any repeat call.
    this.target = null;

    target.ivMemberLevel = null;
    target.tvMemberLevel = null;
    target.tvMemberLevelMessage = null;
    target.lvSilverVipRecord = null;
    target.llSilverVip = null;
  }
}
