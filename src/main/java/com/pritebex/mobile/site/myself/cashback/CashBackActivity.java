/*
 * Lets the user transfer cashback earnings out. The available amount arrives as the
 * "transferIncome" intent extra and is displayed, the typed amount is validated when confirm is
 * tapped, and a valid amount is posted to updateTransferBalance. On success the activity sets
 * result code 200 and finishes, which tells the caller that a transfer happened.
 */
package com.pritebex.mobile.site.myself.cashback;

import android.os.Bundle;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.TXHttp;
import com.pritebex.mobile.site.http.TXHttpResult;
import com.pritebex.mobile.site.widget.CashierInputFilter;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class CashBackActivity extends BaseActivity {

    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_cash_back_num)
    TextView tvCashBackNum;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Held as a string and parsed to an int only during validation.
     */
    private String transferIncome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_back);
        ButterKnife.bind(this);
        transferIncome = getIntent().getStringExtra("transferIncome");
        setTitle("转出");
        initView();
    }

    private void initView() {
        // CashierInputFilter limits what can be typed into the amount field.
        InputFilter[] filters = {new CashierInputFilter()};
        etMoney.setFilters(filters);
        tvCashBackNum.setText("返现收益(元)" + transferIncome);
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        // Checks run in order and stop at the first failure: empty, not a multiple of 1000, then
        // more than transferIncome. Trace with transferIncome "5000": 2500 fails because 2500 %
        // 1000 is 500; 6000 passes the multiple check but exceeds 5000; 3000 reaches upData.
        if (etMoney.getText().toString().isEmpty()) {
            Toast.makeText(this, "请输入转出金额", Toast.LENGTH_SHORT).show();
        } else if (Integer.valueOf(etMoney.getText().toString()) % 1000 != 0) {
            Toast.makeText(this, "转出金额必须为1000的整数倍", Toast.LENGTH_SHORT).show();
        } else if (Integer.valueOf(etMoney.getText().toString()) > Integer.valueOf(transferIncome)) {
            Toast.makeText(this, "超出返现收益，无法转出", Toast.LENGTH_SHORT).show();
        } else {
            upData();
        }
    }

    private void upData() {
        RequestParams params = new RequestParams(Config.LOCATION + "app/memBallotCashback!updateTransferBalance.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        // Sends the same text that was just validated, unchanged.
        params.addBodyParameter("transferMoney", etMoney.getText().toString());
        new TXHttp(this, HttpMethod.POST, params, new TXHttpResult() {
            @Override
            public void getDataSuccess(String data) {
                Toast.makeText(CashBackActivity.this, "转出成功", Toast.LENGTH_SHORT).show();
                setResult(200);
                CashBackActivity.this.finish();
            }

            @Override
            public void getDataError(String error) {

            }
        });
    }
}
