/*
 * Shows the user's cash-back summary. It posts the login ticket to the server, reads the reply's
 * "object" member into a CashBackIndexBean with Gson, and then fills the amount fields, the tip
 * row and a monthly list from that bean. The inner adapter reads its rows directly from the
 * activity's current bean field, so replacing the bean and calling initView again refreshes
 * everything on screen. The cash-back button opens CashBackActivity for a result, and a reply of
 * 200 to request 100 reloads the data. Tapping a row opens CashBackDetailActivity with that row's
 * form.
 */
package com.pritebex.mobile.site.myself.cashback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.base.EmptyViewAdapter;
import com.pritebex.mobile.site.common.CommenWebViewActivity;
import com.pritebex.mobile.site.http.TXHttp;
import com.pritebex.mobile.site.http.TXHttpResult;
import com.pritebex.mobile.site.myself.cashback.bean.BallotMonthForm;
import com.pritebex.mobile.site.myself.cashback.bean.CashBackIndexBean;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class CashBackIndexActivity extends BaseActivity {

    @BindView(R.id.tv_cash_back_all_num)
    TextView tvCashBackAllNum;

    @BindView(R.id.tv_balance_account)
    TextView tvBalanceAccount;
    @BindView(R.id.tv_auditing_account)
    TextView tvAuditingAccount;
    @BindView(R.id.tv_all_account)
    TextView tvAllAccount;
    @BindView(R.id.rv_account)
    RecyclerView rvAccount;
    @BindView(R.id.tv_cash_back)
    TextView tvCashBack;
    @BindView(R.id.tv_cash_back_tip)
    TextView tvCashBackTip;
    @BindView(R.id.ll_cash_back_tip)
    LinearLayout llCashBackTip;
    private ImageView ivRight;
    /**
     * Starts as an empty bean so that a tap on the button before the first reply has an object to
     * read; what its getters return until then depends on CashBackIndexBean.
     */
    private CashBackIndexBean cashBackIndexBean = new CashBackIndexBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_back_index);
        // Binding must come after setContentView, because the annotated fields are looked up in
        // the layout that was just set.
        ButterKnife.bind(this);
        setTitle("中签返现");
        showRightText("规则说明");
        initData();
    }

    private void initData() {
        // A fresh request is sent on create and again after a successful return from the cash-back
        // screen.
        RequestParams requestParams = new RequestParams(Config.LOCATION + "app/memBallotCashback!initCashbackData.do");
        requestParams.addBodyParameter("ticket", CommentMethod.getTicket(this));
        new TXHttp(this, HttpMethod.POST, requestParams, new TXHttpResult() {
            @Override
            public void getDataSuccess(String body) {
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // A missing or JSON-null "object" leaves the previous bean and views as they
                    // were. A body that is not valid JSON throws JSONException, which is only
                    // printed.
                    if (!jsonObject.isNull("object")) {
                        Gson gson = new Gson();
                        cashBackIndexBean = gson.fromJson(jsonObject.getJSONObject("object").toString(), new TypeToken<CashBackIndexBean>() {
                        }.getType());
                        initView();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void getDataError(String body) {

            }
        });
    }

    private void initView() {
        // Appending "" turns each amount into its text form, whatever type the getter returns, so
        // the CharSequence overload of setText is used.
        tvCashBackAllNum.setText(cashBackIndexBean.getTransferIncome() + "");
        tvBalanceAccount.setText(cashBackIndexBean.getSettledMoney() + "");
        tvAuditingAccount.setText(cashBackIndexBean.getUnderReviewMoney() + "");
        tvAllAccount.setText(cashBackIndexBean.getCumulativeIncome() + "");
        // An empty explain text hides the whole tip row. Because isEmpty is called on it,
        // getExplain must not return null here.
        if (cashBackIndexBean.getExplain().isEmpty()) {
            llCashBackTip.setVisibility(View.GONE);
        } else {
            llCashBackTip.setVisibility(View.VISIBLE);
            tvCashBackTip.setText(cashBackIndexBean.getExplain());
        }
        // A new adapter is set on every load, so the list always reflects the bean that was just
        // parsed.
        rvAccount.setAdapter(new CashBackListAdapter(this));
        ((TextView) findViewById(R.id.tv_right)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CashBackIndexActivity.this, CommenWebViewActivity.class);
                intent.putExtra("title", "中签返现规则说明");
                intent.putExtra("url", Config.LOCATION + "web-new/app/native/jsp/ballotCashBackRule.html");
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.tv_cash_back)
    public void onViewClicked() {
        // The bean's flag decides the action. If it is set, the transferable amount goes to
        // CashBackActivity as a string under "transferIncome"; if not, the explain text is shown
        // as a toast instead.
        if (cashBackIndexBean.isIfShowBtn()) {
            Intent intent = new Intent(this, CashBackActivity.class);
            intent.putExtra("transferIncome", cashBackIndexBean.getTransferIncome()+"");
            // Request code 100 is the one onActivityResult checks before reloading.
            startActivityForResult(intent, 100);
        } else {
            Toast.makeText(this, cashBackIndexBean.getExplain(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match to reload. For example, a result of 200 reloads, while a cancelled
        // return (resultCode 0) leaves the screen unchanged.
        if (requestCode == 100 && resultCode == 200) {
            initData();
        }
    }

    /**
     * Adapter over the enclosing activity's cashBackIndexBean field. It holds no list of its own,
     * so it always shows whichever bean the activity currently has.
     */
    public class CashBackListAdapter extends EmptyViewAdapter {

        public CashBackListAdapter(Context context) {
            super(context);
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_time)
            TextView tvTime;
            @BindView(R.id.tv_state)
            TextView tvState;
            @BindView(R.id.tv_money)
            TextView tvMoney;
            @BindView(R.id.rl_item)
            RelativeLayout rlItem;
            @BindView(R.id.tv_expect_time)
            TextView tvExpectTime;
            @BindView(R.id.tv_new_user)
            TextView tvNewUser;

            ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        @Override
        public int getCount() {
            // The row count follows the bean's month list. size() is called on it directly, so
            // getBallotMonthForms must return a non-null list.
            return cashBackIndexBean.getBallotMonthForms().size();
        }

        @Override
        public void onBindViewData(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // position indexes the same list that getCount measures, so the two must stay in step.
            final BallotMonthForm ballotMonthForm = cashBackIndexBean.getBallotMonthForms().get(position);
            viewHolder.tvTime.setText(ballotMonthForm.getMonth());
            viewHolder.tvMoney.setText(ballotMonthForm.getMoney());
            viewHolder.tvState.setText(ballotMonthForm.getStatus());
            // A null or empty type hides the new-user label. Any other value shows it.
            if (ballotMonthForm.getType() == null || ballotMonthForm.getType().equals("")) {
                viewHolder.tvNewUser.setVisibility(View.GONE);
            } else {
                viewHolder.tvNewUser.setVisibility(View.VISIBLE);
            }
            // The status code chooses the text color: EG01 and EG02 each get their own color, and
            // every other code gets a999999. equals is called on the code, so it must not be null.
            if (ballotMonthForm.getStatusCode().equals("EG01")) {//蓝色
                viewHolder.tvState.setTextColor(getResources().getColorStateList(R.color.a61C6F3));
            } else if (ballotMonthForm.getStatusCode().equals("EG02")) {//绿色
                viewHolder.tvState.setTextColor(getResources().getColorStateList(R.color.a50D8CF));
            } else {
                viewHolder.tvState.setTextColor(getResources().getColorStateList(R.color.a999999));
            }
            viewHolder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(CashBackIndexActivity.this, CashBackDetailActivity.class);
                    // The form is passed whole as an extra, which compiles only if BallotMonthForm
                    // is Serializable or Parcelable.
                    intent.putExtra("form", ballotMonthForm);
                    startActivity(intent);
                }
            });
            viewHolder.tvExpectTime.setText(ballotMonthForm.getEstimateTime());
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateHolder(@NonNull ViewGroup parent, int viewType) {
            // The row is inflated against the parent so it takes its layout params from it, but
            // with attachToRoot false, because RecyclerView adds the row itself.
            View view = LayoutInflater.from(CashBackIndexActivity.this).inflate(R.layout.ll_cash_back_index_item, parent, false);
            return new ViewHolder(view);
        }
    }


}
