/*
 * Binds the views of the analysis fragment's layout onto the fragment's fields, wires the
 * calculator and phone text views to its onClick handler, and undoes all of it in unbind. The
 * constructor looks up each id in the given root view and fails fast if one is missing or has the
 * wrong type. unbind may run only once; afterwards every bound field on the fragment is null and
 * neither click target holds a listener.
 */
package com.pritebex.mobile.site.myself.biddenRecord.analysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class AnalysisFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bound views; unbind sets it to null, and a null here is how a
   * second unbind call is detected.
   */
  private AnalysisFragment target;

  /**
   * Kept only so unbind can detach the click listener installed on the calculator view.
   */
  private View tvCalculatorView;

  /**
   * Kept for the same reason as the calculator view, so unbind can clear the phone view's
   * listener.
   */
  private View tvPhoneView;

  /**
   * Must run on the main thread with source being the inflated root of the fragment's layout.
   * Every lookup below throws if its id is absent, so a layout that drops one of these ids fails
   * here rather than later with a null field.
   */
  @UiThread
  public AnalysisFragment_ViewBinding(final AnalysisFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description string only feeds the exception message when the lookup or the type
    // check fails.
    target.etRequestNum = Utils.findRequiredViewAsType(source, R.id.et_request_num, "field 'etRequestNum'", EditText.class);
    // Looked up as a plain View first because the same view serves both as the typed field and as
    // the click target kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_calculator, "field 'tvCalculator' and method 'onClick'");
    target.tvCalculator = Utils.castView(view, R.id.tv_calculator, "field 'tvCalculator'", TextView.class);
    tvCalculatorView = view;
    // The debouncing listener drops rapid repeat clicks before calling doClick, so a double tap
    // reaches onClick once. Both click targets forward to the same fragment method, which has to
    // tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRealGetCarNum = Utils.findRequiredViewAsType(source, R.id.tv_real_get_car_num, "field 'tvRealGetCarNum'", TextView.class);
    target.tvBidCarCalculation = Utils.findRequiredViewAsType(source, R.id.tv_bidCarCalculation, "field 'tvBidCarCalculation'", TextView.class);
    target.tvWinCarCalculation = Utils.findRequiredViewAsType(source, R.id.tv_winCarCalculation, "field 'tvWinCarCalculation'", TextView.class);
    target.tvSignCarCalculation = Utils.findRequiredViewAsType(source, R.id.tv_signCarCalculation, "field 'tvSignCarCalculation'", TextView.class);
    target.tvAnalysisWinNumExplain = Utils.findRequiredViewAsType(source, R.id.tv_analysis_win_num_explain, "field 'tvAnalysisWinNumExplain'", TextView.class);
    target.tvBidCarActual = Utils.findRequiredViewAsType(source, R.id.tv_bidCarActual, "field 'tvBidCarActual'", TextView.class);
    target.tvWinCarActual = Utils.findRequiredViewAsType(source, R.id.tv_winCarActual, "field 'tvWinCarActual'", TextView.class);
    target.tvSignCarActual = Utils.findRequiredViewAsType(source, R.id.tv_signCarActual, "field 'tvSignCarActual'", TextView.class);
    target.tvBiddenNum = Utils.findRequiredViewAsType(source, R.id.tv_bidden_num, "field 'tvBiddenNum'", TextView.class);
    target.tvBiddenState = Utils.findRequiredViewAsType(source, R.id.tv_bidden_state, "field 'tvBiddenState'", TextView.class);
    target.tvAnalysisBiddenExpect = Utils.findRequiredViewAsType(source, R.id.tv_analysis_bidden_expect, "field 'tvAnalysisBiddenExpect'", TextView.class);
    target.tvAnalysisBiddenDetail = Utils.findRequiredViewAsType(source, R.id.tv_analysis_bidden_detail, "field 'tvAnalysisBiddenDetail'", TextView.class);
    target.tvAnalysisBiddenExplain = Utils.findRequiredViewAsType(source, R.id.tv_analysis_bidden_explain, "field 'tvAnalysisBiddenExplain'", TextView.class);
    target.cvAnalysisBidden = Utils.findRequiredViewAsType(source, R.id.cv_analysis_bidden, "field 'cvAnalysisBidden'", CardView.class);
    target.tvAnalysisWinRate = Utils.findRequiredViewAsType(source, R.id.tv_analysis_win_rate, "field 'tvAnalysisWinRate'", TextView.class);
    target.tvAnalysisWinRateState = Utils.findRequiredViewAsType(source, R.id.tv_analysis_win_rate_state, "field 'tvAnalysisWinRateState'", TextView.class);
    target.tvAnalysisWinRateExpect = Utils.findRequiredViewAsType(source, R.id.tv_analysis_win_rate_expect, "field 'tvAnalysisWinRateExpect'", TextView.class);
    target.tvAnalysisWinRateDetail = Utils.findRequiredViewAsType(source, R.id.tv_analysis_win_rate_detail, "field 'tvAnalysisWinRateDetail'", TextView.class);
    target.tvAnalysisWinRateExplain = Utils.findRequiredViewAsType(source, R.id.tv_analysis_win_rate_explain, "field 'tvAnalysisWinRateExplain'", TextView.class);
    target.cvAnalysisWinRate = Utils.findRequiredViewAsType(source, R.id.cv_analysis_win_rate, "field 'cvAnalysisWinRate'", CardView.class);
    target.tvAnalysisJoinWinRate = Utils.findRequiredViewAsType(source, R.id.tv_analysis_join_win_rate, "field 'tvAnalysisJoinWinRate'", TextView.class);
    target.tvAnalysisJoinWinRateState = Utils.findRequiredViewAsType(source, R.id.tv_analysis_join_win_rate_state, "field 'tvAnalysisJoinWinRateState'", TextView.class);
    target.tvAnalysisJoinWinRateExpect = Utils.findRequiredViewAsType(source, R.id.tv_analysis_join_win_rate_expect, "field 'tvAnalysisJoinWinRateExpect'", TextView.class);
    target.tvAnalysisJoinWinRateDetail = Utils.findRequiredViewAsType(source, R.id.tv_analysis_join_win_rate_detail, "field 'tvAnalysisJoinWinRateDetail'", TextView.class);
    target.tvAnalysisJoinWinRateExplain = Utils.findRequiredViewAsType(source, R.id.tv_analysis_join_win_rate_explain, "field 'tvAnalysisJoinWinRateExplain'", TextView.class);
    target.cvAnalysisJoinWinRate = Utils.findRequiredViewAsType(source, R.id.cv_analysis_join_win_rate, "field 'cvAnalysisJoinWinRate'", CardView.class);
    // Same pattern as the calculator view: typed field, kept view, and a debounced click forwarded
    // to onClick.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onClick'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field the constructor set, so the fragment no longer holds views after its view
   * hierarchy is gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    AnalysisFragment target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call fails at the check above.
    this.target = null;

    target.etRequestNum = null;
    target.tvCalculator = null;
    target.tvRealGetCarNum = null;
    target.tvBidCarCalculation = null;
    target.tvWinCarCalculation = null;
    target.tvSignCarCalculation = null;
    target.tvAnalysisWinNumExplain = null;
    target.tvBidCarActual = null;
    target.tvWinCarActual = null;
    target.tvSignCarActual = null;
    target.tvBiddenNum = null;
    target.tvBiddenState = null;
    target.tvAnalysisBiddenExpect = null;
    target.tvAnalysisBiddenDetail = null;
    target.tvAnalysisBiddenExplain = null;
    target.cvAnalysisBidden = null;
    target.tvAnalysisWinRate = null;
    target.tvAnalysisWinRateState = null;
    target.tvAnalysisWinRateExpect = null;
    target.tvAnalysisWinRateDetail = null;
    target.tvAnalysisWinRateExplain = null;
    target.cvAnalysisWinRate = null;
    target.tvAnalysisJoinWinRate = null;
    target.tvAnalysisJoinWinRateState = null;
    target.tvAnalysisJoinWinRateExpect = null;
    target.tvAnalysisJoinWinRateDetail = null;
    target.tvAnalysisJoinWinRateExplain = null;
    target.cvAnalysisJoinWinRate = null;
    target.tvPhone = null;

    // Removes the listeners, whose anonymous classes capture the fragment, so the views stop
    // referencing it.
    tvCalculatorView.setOnClickListener(null);
    tvCalculatorView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
  }
}
