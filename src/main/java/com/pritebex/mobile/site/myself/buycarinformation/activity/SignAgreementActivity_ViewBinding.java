/*
 * Wires SignAgreementActivity's views to its fields by resource ID and sends clicks on the sign
 * image and the confirm text to the activity's onClick(View). The one-argument constructor uses
 * the window's decor view as the search root. The two-argument constructor does the lookups and
 * attaches debounced listeners. unbind() reverses this: it nulls the fields, detaches the
 * listeners, and may run only once.
 */
package com.pritebex.mobile.site.myself.buycarinformation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class SignAgreementActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), so a null here means the bindings are already cleared and a second
   * unbind() throws.
   */
  private SignAgreementActivity target;

  /**
   * Keeps the raw clickable views so unbind() can still remove their listeners after the
   * activity's own fields have been nulled.
   */
  private View ivSignView;
  private View tvConfirmView;

  @UiThread
  public SignAgreementActivity_ViewBinding(SignAgreementActivity target) {
    // Searches from the decor view, so the activity's content view must already be set or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignAgreementActivity_ViewBinding(final SignAgreementActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the ID is absent or the view has the wrong type; the quoted
    // text names the field in that error.
    target.etIdCardNum = Utils.findRequiredViewAsType(source, R.id.et_id_card_num, "field 'etIdCardNum'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.llMyselfInformation = Utils.findRequiredViewAsType(source, R.id.ll_myself_information, "field 'llMyselfInformation'", LinearLayout.class);
    // The view is looked up once and then cast, so the field and the listener refer to the same
    // instance.
    view = Utils.findRequiredView(source, R.id.iv_sign, "field 'ivSign' and method 'onClick'");
    target.ivSign = Utils.castView(view, R.id.iv_sign, "field 'ivSign'", ImageView.class);
    ivSignView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap calls onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same activity method, which must tell them apart by the
        // view passed in.
        target.onClick(p0);
      }
    });
    target.etAgentName = Utils.findRequiredViewAsType(source, R.id.et_agent_name, "field 'etAgentName'", EditText.class);
    target.etAgentPhone = Utils.findRequiredViewAsType(source, R.id.et_agent_phone, "field 'etAgentPhone'", EditText.class);
    target.llAgentInformation = Utils.findRequiredViewAsType(source, R.id.ll_agent_information, "field 'llAgentInformation'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cbPromise = Utils.findRequiredViewAsType(source, R.id.cb_promise, "field 'cbPromise'", CheckBox.class);
    target.etAgentIdCard = Utils.findRequiredViewAsType(source, R.id.et_agent_id_card, "field 'etAgentIdCard'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignAgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a failure below still leaves this binder marked
    // as unbound.
    this.target = null;

    target.etIdCardNum = null;
    target.etPhone = null;
    target.llMyselfInformation = null;
    target.ivSign = null;
    target.etAgentName = null;
    target.etAgentPhone = null;
    target.llAgentInformation = null;
    target.tvConfirm = null;
    target.cbPromise = null;
    target.etAgentIdCard = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    ivSignView.setOnClickListener(null);
    ivSignView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
