/*
 * Shows one month's cashback settlement. The BallotMonthForm passed as the "form" extra fills the
 * header, and a RecyclerView lists that month's CashBackDetailBean rows fetched from
 * getCashbackDetail. The radio group switches isNormal between two codes, and each switch fetches
 * again; the response replaces cashBackDetailBeans, which the inner adapter reads directly for its
 * count and row data. initView must run before initData because the response callback notifies the
 * adapter that initView creates.
 */
package com.pritebex.mobile.site.myself.cashback;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.base.EmptyViewAdapter;
import com.pritebex.mobile.site.http.TXHttp;
import com.pritebex.mobile.site.http.TXHttpResult;
import com.pritebex.mobile.site.myself.cashback.bean.BallotMonthForm;
import com.pritebex.mobile.site.myself.cashback.bean.CashBackDetailBean;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class CashBackDetailActivity extends BaseActivity {

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_new_user)
    TextView tvNewUser;
    @BindView(R.id.rb_normal)
    RadioButton rbNormal;
    @BindView(R.id.rb_un_normal)
    RadioButton rbUnNormal;
    @BindView(R.id.rg_detail)
    RadioGroup rgDetail;
    @BindView(R.id.rv_detail)
    RecyclerView rvDetail;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_bidden_num)
    TextView tvBiddenNum;
    /**
     * Must be present in the intent; initView and initData use it without a null check.
     */
    private BallotMonthForm form;
    /**
     * The filter code sent with each request. It starts at the value the rb_normal branch sets and
     * is changed only by the radio listener.
     */
    private String isNormal = "0101";
    private CashBackDetailAdapter cashBackDetailAdapter;
    /**
     * Reassigned rather than refilled on each success; the adapter reads the field every time, so
     * it sees the new list.
     */
    private ArrayList<CashBackDetailBean> cashBackDetailBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_back_detail);
        ButterKnife.bind(this);
        setTitle("结算明细");
        form = (BallotMonthForm) getIntent().getSerializableExtra("form");
        initView();
        initData();
    }

    private void initView() {
        tvTime.setText(form.getMonth());
        tvState.setText(form.getStatus());
        // The new-user label shows only for a non-null, non-empty type; for example, a type of ""
        // hides it.
        if (form.getType() != null && !form.getType().equals("")) {
            tvNewUser.setVisibility(View.VISIBLE);
        } else {
            tvNewUser.setVisibility(View.GONE);
        }
        tvMoney.setText("返利金额  " +  form.getMoney());
        tvBiddenNum.setText("中签单数  " + form.getBallotNum());
        cashBackDetailAdapter = new CashBackDetailAdapter(this);
        rvDetail.setAdapter(cashBackDetailAdapter);
        rgDetail.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rb_normal selects "0102"; the refetch then uses the
                // new code with the same monthId.
                if (checkedId == R.id.rb_normal) {
                    isNormal = "0101";
                } else {
                    isNormal = "0102";
                }
                initData();
            }
        });

        // The status text colour depends on the status code: "EG04" gets the FFEA61 colour and
        // every other code gets white.
        if (form.getStatusCode().equals("EG04")) {
            tvState.setTextColor(getResources().getColorStateList(R.color.FFEA61));
        } else {
            tvState.setTextColor(getResources().getColorStateList(R.color.white));
        }
    }

    private void initData() {
        RequestParams params = new RequestParams(Config.LOCATION + "app/memBallotCashback!getCashbackDetail.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        params.addBodyParameter("isNormal", isNormal);
        params.addBodyParameter("monthId", form.getMonthId());
        new TXHttp(this, HttpMethod.POST, params, new TXHttpResult() {
            @Override
            public void getDataSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // When "object" is null, the list and the adapter are left as they were.
                    if (!jsonObject.isNull("object")) {
                        Type brandFoodLstType = new TypeToken<ArrayList<CashBackDetailBean>>() {
                        }.getType();
                        cashBackDetailBeans = new Gson().fromJson(jsonObject.getJSONArray("object").toString(), brandFoodLstType);
                        cashBackDetailAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void getDataError(String error) {

            }
        });
    }

    /**
     * A non-static inner class, so it reads the activity's current list and the state of rbNormal;
     * the row count equals the list size.
     */
    public class CashBackDetailAdapter extends EmptyViewAdapter {

        public CashBackDetailAdapter(Context context) {
            super(context);
        }

        @Override
        public int getCount() {
            return cashBackDetailBeans.size();
        }

        @Override
        public void onBindViewData(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            CashBackDetailBean bean = cashBackDetailBeans.get(position);
            viewHolder.tvEndTime.setText("竞价结束时间：" + bean.getEndTime());
            viewHolder.tvBiddenTime.setText("中签时间：" + bean.getBallotTime());
            Glide.with(CashBackDetailActivity.this).load(bean.getMainPic()).into(viewHolder.ivCar);
            viewHolder.tvModelName.setText(bean.getModelName());
            viewHolder.tvOrderId.setText("订单号：" + bean.getAuctId());
            viewHolder.tvMoney.setText(bean.getMoney());
            // The reason is shown only while the non-normal option is checked. The radio state is
            // read at bind time, so each row follows the state in effect when it was bound.
            if (rbNormal.isChecked()) {
                viewHolder.tvReason.setVisibility(View.GONE);
            } else {
                viewHolder.tvReason.setVisibility(View.VISIBLE);
                viewHolder.tvReason.setText(bean.getReason());
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating with the parent and false gives the row the RecyclerView's layout params
            // without attaching it, because the RecyclerView attaches the row itself.
            View view = LayoutInflater.from(CashBackDetailActivity.this).inflate(R.layout.ll_cash_back_detail_item, parent, false);
            return new ViewHolder(view);
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_bidden_time)
            TextView tvBiddenTime;
            @BindView(R.id.iv_car)
            ImageView ivCar;
            @BindView(R.id.tv_model_name)
            TextView tvModelName;
            @BindView(R.id.tv_order_id)
            TextView tvOrderId;
            @BindView(R.id.tv_money)
            TextView tvMoney;
            @BindView(R.id.tv_reason)
            TextView tvReason;
            @BindView(R.id.tv_end_time)
            TextView tvEndTime;

            ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}
