/*
 * Connects ChoiceIdentityActivity's annotated fields to the views of its layout and forwards
 * clicks on the close icon and the confirm card to the activity's onClick, which switches on the
 * view id. Only those two views get listeners here. The radio buttons, radio groups and confirm
 * text are bound as plain fields, and the activity sets up their check handling itself. unbind
 * clears every field and listener and may run only once.
 */
package com.pritebex.mobile.site.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class ChoiceIdentityActivity_ViewBinding implements Unbinder {
  private ChoiceIdentityActivity target;

  private View view2131296552;

  private View view2131296372;

  @UiThread
  public ChoiceIdentityActivity_ViewBinding(ChoiceIdentityActivity target) {
    // The decor view is the lookup root, so the activity's content must already be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceIdentityActivity_ViewBinding(final ChoiceIdentityActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the layout has no such id, so every field is non-null once binding
    // completes.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131296552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rbIdentity1302 = Utils.findRequiredViewAsType(source, R.id.rb_identity_1302, "field 'rbIdentity1302'", RadioButton.class);
    target.rbIdentity1314 = Utils.findRequiredViewAsType(source, R.id.rb_identity_1314, "field 'rbIdentity1314'", RadioButton.class);
    target.rbIdentity1304 = Utils.findRequiredViewAsType(source, R.id.rb_identity_1304, "field 'rbIdentity1304'", RadioButton.class);
    target.rbIdentity1323 = Utils.findRequiredViewAsType(source, R.id.rb_identity_1323, "field 'rbIdentity1323'", RadioButton.class);
    target.rgIdentity1 = Utils.findRequiredViewAsType(source, R.id.rg_identity_1, "field 'rgIdentity1'", RadioGroup.class);
    target.rbIdentity1303 = Utils.findRequiredViewAsType(source, R.id.rb_identity_1303, "field 'rbIdentity1303'", RadioButton.class);
    target.rbIdentity1315 = Utils.findRequiredViewAsType(source, R.id.rb_identity_1315, "field 'rbIdentity1315'", RadioButton.class);
    target.rbIdentity1306 = Utils.findRequiredViewAsType(source, R.id.rb_identity_1306, "field 'rbIdentity1306'", RadioButton.class);
    target.rbIdentity1300 = Utils.findRequiredViewAsType(source, R.id.rb_identity_1300, "field 'rbIdentity1300'", RadioButton.class);
    target.rgIdentity2 = Utils.findRequiredViewAsType(source, R.id.rg_identity_2, "field 'rgIdentity2'", RadioGroup.class);
    // The confirm text is bound without a listener; the tap is handled through cv_confirm instead.
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cv_confirm, "field 'cvConfirm' and method 'onClick'");
    target.cvConfirm = Utils.castView(view, R.id.cv_confirm, "field 'cvConfirm'", CardView.class);
    // Stored so that unbind can remove this listener later.
    view2131296372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceIdentityActivity target = this.target;
    // Calling unbind again throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.rbIdentity1302 = null;
    target.rbIdentity1314 = null;
    target.rbIdentity1304 = null;
    target.rbIdentity1323 = null;
    target.rgIdentity1 = null;
    target.rbIdentity1303 = null;
    target.rbIdentity1315 = null;
    target.rbIdentity1306 = null;
    target.rbIdentity1300 = null;
    target.rgIdentity2 = null;
    target.tvConfirm = null;
    target.cvConfirm = null;

    // Detaching the listeners removes the link from the views back to the activity that the
    // anonymous listeners hold.
    view2131296552.setOnClickListener(null);
    view2131296552 = null;
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
  }
}
