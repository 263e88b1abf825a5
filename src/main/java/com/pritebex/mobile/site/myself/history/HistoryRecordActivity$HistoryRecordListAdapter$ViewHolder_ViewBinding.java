/*
 * Binds each view field of the history-list row holder to the matching view inside an inflated
 * row, and clears those fields again on unbind. The constructor looks up every view by resource id
 * and expected class and stores it on the holder. unbind reverses this once: it nulls the stored
 * holder first, so only the first call succeeds.
 */
package com.pritebex.mobile.site.myself.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class HistoryRecordActivity$HistoryRecordListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled; kept so unbind can clear the same fields, and set to null
   * to mark the binding as cleared.
   */
  private HistoryRecordActivity.HistoryRecordListAdapter.ViewHolder target;

  /**
   * Utils.findRequiredViewAsType throws if source has no view with the id or the view is not of
   * the given class; the quoted string names the field in that error. So the row layout must
   * contain every id listed here, each of the stated type.
   */
  @UiThread
  public HistoryRecordActivity$HistoryRecordListAdapter$ViewHolder_ViewBinding(HistoryRecordActivity.HistoryRecordListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvHistoryTime = Utils.findRequiredViewAsType(source, R.id.tv_history_time, "field 'tvHistoryTime'", TextView.class);
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
    target.ivCarImgFinish = Utils.findRequiredViewAsType(source, R.id.iv_car_img_finish, "field 'ivCarImgFinish'", ImageView.class);
    target.tvPictip = Utils.findRequiredViewAsType(source, R.id.tv_pictip, "field 'tvPictip'", TextView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_carName, "field 'tvCarName'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_carType, "field 'tvCarType'", TextView.class);
    target.tv_car_plate_limit = Utils.findRequiredViewAsType(source, R.id.tv_car_plate_limit, "field 'tv_car_plate_limit'", TextView.class);
    target.tv_car_service_limit = Utils.findRequiredViewAsType(source, R.id.tv_car_service_limit, "field 'tv_car_service_limit'", TextView.class);
    // The class passed must match the field's declared type in ViewHolder; ivLijitiche is declared
    // a TextView there, so the view with this id must be a TextView.
    target.ivLijitiche = Utils.findRequiredViewAsType(source, R.id.iv_lijitiche, "field 'ivLijitiche'", TextView.class);
    target.tvActivityCar = Utils.findRequiredViewAsType(source, R.id.tv_activity_car, "field 'tvActivityCar'", TextView.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
    target.tvTicheTime = Utils.findRequiredViewAsType(source, R.id.tv_ticheTime, "field 'tvTicheTime'", TextView.class);
    target.tvHujidi = Utils.findRequiredViewAsType(source, R.id.tv_hujidi, "field 'tvHujidi'", TextView.class);
    target.tvTicheDay = Utils.findRequiredViewAsType(source, R.id.tv_ticheDay, "field 'tvTicheDay'", TextView.class);
    target.tvCarPrice = Utils.findRequiredViewAsType(source, R.id.tv_carPrice, "field 'tvCarPrice'", TextView.class);
    target.tvCarTimeText = Utils.findRequiredViewAsType(source, R.id.tv_carTime_text, "field 'tvCarTimeText'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvFen1 = Utils.findRequiredViewAsType(source, R.id.tv_fen1, "field 'tvFen1'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    target.tvFen2 = Utils.findRequiredViewAsType(source, R.id.tv_fen2, "field 'tvFen2'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    target.llCollection = Utils.findRequiredViewAsType(source, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
    target.llBiddingState = Utils.findRequiredViewAsType(source, R.id.ll_bidding_state, "field 'llBiddingState'", LinearLayout.class);
    target.tvFinishState = Utils.findRequiredViewAsType(source, R.id.tv_finish_state, "field 'tvFinishState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local and this.target nulled before the fields are cleared, so a
    // second call finds null and throws IllegalStateException instead of clearing twice.
    HistoryRecordActivity.HistoryRecordListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views; the fields must not be
    // used after this until a new binding fills them.
    target.tvHistoryTime = null;
    target.ivCar = null;
    target.ivCarImgFinish = null;
    target.tvPictip = null;
    target.tvCarName = null;
    target.tvCarType = null;
    target.tv_car_plate_limit = null;
    target.tv_car_service_limit = null;
    target.ivLijitiche = null;
    target.tvActivityCar = null;
    target.tvPlace = null;
    target.tvTicheTime = null;
    target.tvHujidi = null;
    target.tvTicheDay = null;
    target.tvCarPrice = null;
    target.tvCarTimeText = null;
    target.tvHour = null;
    target.tvFen1 = null;
    target.tvMinute = null;
    target.tvFen2 = null;
    target.tvSecond = null;
    target.ivCollection = null;
    target.tvCollection = null;
    target.llCollection = null;
    target.llBiddingState = null;
    target.tvFinishState = null;
  }
}
