/*
 * Shows the member's bid analysis and lets them set a monthly target. Creating the view binds the
 * views and requests the analysis with the session ticket; a successful reply is parsed into
 * analysisBean, and initData() copies it into the views. The calculator button checks the typed
 * target and sends it through upData, which receives a recalculated analysis and renders it again.
 * The phone label dials the number held in the bean. Both requests show and dismiss the static HUD
 * in AnalysisActivity, so that activity's onCreate must have run first.
 */
package com.pritebex.mobile.site.myself.biddenRecord.analysis;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseFragment;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.widget.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class AnalysisFragment extends BaseFragment {
    private View rootView;
    /**
     * getInstance returns this field when it is set and a new fragment while it is null.
     */
    public static AnalysisFragment analysisFragment;

    public static AnalysisFragment getInstance() {
        if (analysisFragment == null) {
            return new AnalysisFragment();
        }
        return analysisFragment;
    }

    @BindView(R.id.et_request_num)
    EditText etRequestNum;
    @BindView(R.id.tv_calculator)
    TextView tvCalculator;
    @BindView(R.id.tv_real_get_car_num)
    TextView tvRealGetCarNum;
    @BindView(R.id.tv_bidden_num)
    TextView tvBiddenNum;
    @BindView(R.id.tv_bidden_state)
    TextView tvBiddenState;
    Unbinder unbinder;
    @BindView(R.id.tv_analysis_win_num_explain)
    TextView tvAnalysisWinNumExplain;
    @BindView(R.id.tv_analysis_bidden_detail)
    TextView tvAnalysisBiddenDetail;
    @BindView(R.id.tv_analysis_bidden_expect)
    TextView tvAnalysisBiddenExpect;
    @BindView(R.id.tv_analysis_bidden_explain)
    TextView tvAnalysisBiddenExplain;
    @BindView(R.id.cv_analysis_bidden)
    CardView cvAnalysisBidden;
    @BindView(R.id.tv_analysis_win_rate)
    TextView tvAnalysisWinRate;
    @BindView(R.id.tv_analysis_win_rate_state)
    TextView tvAnalysisWinRateState;
    @BindView(R.id.tv_analysis_win_rate_explain)
    TextView tvAnalysisWinRateExplain;
    @BindView(R.id.tv_analysis_win_rate_detail)
    TextView tvAnalysisWinRateDetail;
    @BindView(R.id.tv_analysis_win_rate_expect)
    TextView tvAnalysisWinRateExpect;
    @BindView(R.id.cv_analysis_win_rate)
    CardView cvAnalysisWinRate;
    @BindView(R.id.tv_analysis_join_win_rate)
    TextView tvAnalysisJoinWinRate;
    @BindView(R.id.tv_analysis_join_win_rate_state)
    TextView tvAnalysisJoinWinRateState;
    @BindView(R.id.tv_analysis_join_win_rate_explain)
    TextView tvAnalysisJoinWinRateExplain;
    @BindView(R.id.tv_analysis_join_win_rate_detail)
    TextView tvAnalysisJoinWinRateDetail;
    @BindView(R.id.tv_analysis_join_win_rate_expect)
    TextView tvAnalysisJoinWinRateExpect;
    @BindView(R.id.cv_analysis_join_win_rate)
    CardView cvAnalysisJoinWinRate;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_bidCarCalculation)
    TextView tvBidCarCalculation;
    @BindView(R.id.tv_bidCarActual)
    TextView tvBidCarActual;
    @BindView(R.id.tv_signCarActual)
    TextView tvSignCarActual;
    @BindView(R.id.tv_signCarCalculation)
    TextView tvSignCarCalculation;
    @BindView(R.id.tv_winCarActual)
    TextView tvWinCarActual;
    @BindView(R.id.tv_winCarCalculation)
    TextView tvWinCarCalculation;
    /**
     * The latest analysis from the server. It stays null until the first successful reply, and the
     * phone click checks for that.
     */
    private AnalysisBean analysisBean;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_ attributes are not resolved against a
        // container.
        rootView = inflater.inflate(R.layout.ll_analysis_fragment, null);
        unbinder = ButterKnife.bind(this, rootView);
        // The request starts once the views are bound, because its callback writes into them.
        initData(getActivity());
        return rootView;
    }

    private void initData(Context context) {
        // Reads the HUD that AnalysisActivity.onCreate created. It is null if that onCreate has
        // not run.
        AnalysisActivity.loading.showWithStatus("请稍后");
        // The path is appended to Config.LOCATION, and the ticket identifies the session.
        RequestParams requestParams = new RequestParams(Config.LOCATION + "app/memAnalyze!getAcBidAnalysis.do");
        requestParams.addBodyParameter("ticket", CommentMethod.getTicket(context));
        new XHttp(HttpMethod.GET, requestParams, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                // Dismissed before the view check, so the HUD is also closed when the fragment's
                // view is already gone.
                AnalysisActivity.loading.dismiss();
                // After onDestroyView the bound fields are cleared, so rendering is skipped once
                // the view or the activity is gone.
                if (getView() == null || getActivity() == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only the exact string "true" counts as success; any other value shows the
                    // server's message. A missing key throws JSONException, which is printed, and
                    // the views stay as they were.
                    if (jsonObject.getString("result").equals("true")) {
                        analysisBean = new Gson().fromJson(jsonObject.getJSONObject("object").toString(), new TypeToken<AnalysisBean>() {
                        }.getType());
                        initData();
                    } else {
                        Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a failed request only the HUD is dismissed, and the views keep their earlier
                // content.
                AnalysisActivity.loading.dismiss();
            }
        });

    }

    /**
     * Requires analysisBean and its targetCar to be non-null. This runs after both the first load
     * and every successful upData.
     */
    private void initData() {
        // A target of "0" is shown as an empty field
        if (analysisBean.getTargetCar().equals("0"))
            etRequestNum.setText("");
        else
            etRequestNum.setText(analysisBean.getTargetCar());
        // Moves the cursor to the end of the text, so typing adds to the existing target.
        etRequestNum.setSelection(etRequestNum.getText().length());
        tvAnalysisWinNumExplain.setText(analysisBean.getZhongqianExplain());
        // Each count is the server string followed by the unit character 台, so "3" is shown as
        // "3台".
        tvBidCarCalculation.setText(analysisBean.getBidCarCalculation() + "台");
        tvBidCarActual.setText(analysisBean.getBidCarActual() + "台");
        tvSignCarActual.setText(analysisBean.getSignCarActual() + "台");
        tvSignCarCalculation.setText(analysisBean.getSignCarCalculation() + "台");
        tvWinCarActual.setText(analysisBean.getWinCarActual() + "台");
        tvWinCarCalculation.setText(analysisBean.getWinCarCalculation() + "台");
        tvRealGetCarNum.setText(analysisBean.getRealGetCar() + "台");
        // Visibility is set in both branches because this method runs again after upData. A card
        // shown earlier must be hidden if the newer reply leaves out its section. The other two
        // sections follow the same pattern.
        if (analysisBean.getZhongqianForms() != null) {
            cvAnalysisBidden.setVisibility(View.VISIBLE);
            tvAnalysisBiddenDetail.setText(Html.fromHtml(analysisBean.getZhongqianForms().getAnalysis()));
            tvAnalysisBiddenExpect.setText(analysisBean.getZhongqianForms().getReferenceValue());
            tvAnalysisBiddenExplain.setText(analysisBean.getZhongqianForms().getExplain());
            // In this section the unit is appended to the value, while the rate sections below
            // show their values unchanged.
            tvBiddenNum.setText(analysisBean.getZhongqianForms().getRealValue() + "台");
            tvBiddenState.setText(analysisBean.getZhongqianForms().getResult());
        } else {
            cvAnalysisBidden.setVisibility(View.GONE);
        }
        if (analysisBean.getZhongqianLvForms() != null) {
            cvAnalysisWinRate.setVisibility(View.VISIBLE);
            tvAnalysisWinRateDetail.setText(Html.fromHtml(analysisBean.getZhongqianLvForms().getAnalysis()));
            tvAnalysisWinRate.setText(analysisBean.getZhongqianLvForms().getRealValue());
            tvAnalysisWinRateState.setText(analysisBean.getZhongqianLvForms().getResult());
            tvAnalysisWinRateExpect.setText(analysisBean.getZhongqianLvForms().getReferenceValue());
            tvAnalysisWinRateExplain.setText(analysisBean.getZhongqianLvForms().getExplain());
        } else {
            cvAnalysisWinRate.setVisibility(View.GONE);
        }
        if (analysisBean.getShengchuLvForms() != null) {
            cvAnalysisJoinWinRate.setVisibility(View.VISIBLE);
            tvAnalysisJoinWinRateDetail.setText(Html.fromHtml(analysisBean.getShengchuLvForms().getAnalysis()));
            tvAnalysisJoinWinRate.setText(analysisBean.getShengchuLvForms().getRealValue());
            tvAnalysisJoinWinRateState.setText(analysisBean.getShengchuLvForms().getResult());
            tvAnalysisJoinWinRateExpect.setText(analysisBean.getShengchuLvForms().getReferenceValue());
            tvAnalysisJoinWinRateExplain.setText(analysisBean.getShengchuLvForms().getExplain());
        } else {
            cvAnalysisJoinWinRate.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields. A request that finishes later returns early at its getView
        // check.
        unbinder.unbind();
    }

    /**
     * One handler serves both the calculator and the phone label, and it branches on the view id.
     */
    @OnClick({R.id.tv_calculator, R.id.tv_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_calculator:
                // Empty input is rejected before parsing, and no request is sent.
                if (TextUtils.isEmpty(etRequestNum.getText().toString())) {
                    ToastUtils.showToast("请输入每月提车需求台数");
                    return;
                }
                int target;
                try {
                    target = Integer.valueOf(etRequestNum.getText().toString());
                } catch (NumberFormatException e) {
                    // Text that is not a number, or is out of int range, becomes
                    // Integer.MAX_VALUE, so it falls into the too-high branch. For example, "7"
                    // gives 7 and is sent, "50" gives 50 and is refused, and "abc" is refused.
                    target = Integer.MAX_VALUE;
                }
                if (target >= 50) {
                    ToastUtils.showToast("老铁，目标有点高哦？请重新设置");
                } else {
                    upData();
                }
                break;
            case R.id.tv_phone:
                // A click before the first successful reply does nothing.
                if (analysisBean == null) {
                    break;
                }
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + analysisBean.getPhone());
                intent.setData(data);
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends the text exactly as typed, not the parsed int. For example, "07" passes the check as 7
     * and is sent as "07".
     */
    private void upData() {
        AnalysisActivity.loading.showWithStatus("请稍后");
        RequestParams requestParams = new RequestParams(Config.LOCATION + "app/memAnalyze!updateAcBidAnalysis.do");
        requestParams.addBodyParameter("ticket", CommentMethod.getTicket(getActivity()));
        requestParams.addBodyParameter("targetCar", etRequestNum.getText().toString());
        new XHttp(HttpMethod.GET, requestParams, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                AnalysisActivity.loading.dismiss();
                if (getView() == null || getActivity() == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // On success the reply replaces analysisBean, a toast confirms the change, and
                    // initData() renders the new values.
                    if (jsonObject.getString("result").equals("true")) {
                        analysisBean = new Gson().fromJson(jsonObject.getJSONObject("object").toString(), new TypeToken<AnalysisBean>() {
                        }.getType());
                        Toast.makeText(getActivity(), "设置成功", Toast.LENGTH_LONG).show();
                        initData();
                    } else {
                        Toast.makeText(getActivity(), jsonObject.getString("message").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure only the HUD is dismissed; the old analysis and the typed target stay
                // on screen.
                AnalysisActivity.loading.dismiss();
            }
        });
    }
}
