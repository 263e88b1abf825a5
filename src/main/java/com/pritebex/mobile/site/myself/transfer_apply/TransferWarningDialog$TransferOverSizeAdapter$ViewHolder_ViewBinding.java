/*
 * Connects a TransferOverSizeAdapter row holder to its two text views and later releases them. The
 * constructor looks up tv_auct_id and tv_model_name in the row view and stores them on the holder.
 * unbind clears them again and may run only once per binding.
 */
package com.pritebex.mobile.site.myself.transfer_apply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class TransferWarningDialog$TransferOverSizeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TransferWarningDialog.TransferOverSizeAdapter.ViewHolder target;

  @UiThread
  public TransferWarningDialog$TransferOverSizeAdapter$ViewHolder_ViewBinding(TransferWarningDialog.TransferOverSizeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvAuctId = Utils.findRequiredViewAsType(source, R.id.tv_auct_id, "field 'tvAuctId'", TextView.class);
    target.tvModelName = Utils.findRequiredViewAsType(source, R.id.tv_model_name, "field 'tvModelName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferWarningDialog.TransferOverSizeAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAuctId = null;
    target.tvModelName = null;
  }
}
