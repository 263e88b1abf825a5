/*
 * Runs the second step of a refund. It shows the bank card to be refunded to, takes an amount and
 * sends a refund request to the server. The card list, account balance and an add-card flag come
 * in as extras on the launching intent. initView preselects the first card, or shows an add-card
 * row when the list is empty. A shared text watcher enables the confirm button. Confirming checks
 * the amount against the balance, asks for confirmation in a dialog, then calls upData. A card
 * picked or added on another screen comes back through onActivityResult and replaces the current
 * one.
 */
package com.pritebex.mobile.site.myself.refund;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.bank.AddBankStepOneActivity;
import com.pritebex.mobile.site.myself.bank.BankCardListActivity;
import com.pritebex.mobile.site.myself.recharge.bean.BankCardInfro;
import com.pritebex.mobile.site.widget.CashierInputFilter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class RefundSteptwoActivity extends BaseActivity implements View.OnClickListener {
    private TextView et_huming, tv_bankname, tv_bankcardnum;
    private EditText et_money;
    private TextView tv_comfirm;
    /**
     * The card whose account id is submitted. It stays null while the incoming list is empty,
     * until a card comes back from the add or list screen. The text watcher keeps confirm disabled
     * while it is null.
     */
    private BankCardInfro myBankCard;
    private ArrayList<BankCardInfro> myBankCards = new ArrayList<>();
    private RelativeLayout rl_count,rl_addbank,rl_bankcardInfo;
    /**
     * balance is parsed as a double on every confirm. ifAddBankCard gates the add-card row: only
     * the value "0101" opens the add screen.
     */
    private String balance,ifAddBankCard;
    private String memAccountId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_steptwo);
        // This cast replaces the empty list the field was initialised with, so initView sizes
        // whatever list the launching screen sent.
        myBankCards = (ArrayList<BankCardInfro>) getIntent().getSerializableExtra("myBankCards");
        balance = getIntent().getStringExtra("balance");
        ifAddBankCard = getIntent().getStringExtra("ifAddBankCard");
        setTitle("退款");
        initView();
    }

    private void initView() {
        et_huming = (TextView) findViewById(R.id.et_huming);
        et_money = (EditText) findViewById(R.id.et_money);
        tv_comfirm = (TextView) findViewById(R.id.tv_comfirm);
        rl_count = (RelativeLayout) findViewById(R.id.rl_count);
        rl_addbank = (RelativeLayout) findViewById(R.id.rl_addbank);
        rl_bankcardInfo = (RelativeLayout) findViewById(R.id.rl_bankcardInfo);
        tv_bankname = (TextView) findViewById(R.id.tv_bankname);
        tv_bankcardnum = (TextView) findViewById(R.id.tv_bankcardnum);
        tv_comfirm.setOnClickListener(this);

        rl_bankcardInfo.setOnClickListener(this);
        // An empty list shows only the add-card row. Otherwise the first card in the list is
        // preselected and its details fill the card row.
        if (myBankCards.size() == 0) {
            rl_addbank.setVisibility(View.VISIBLE);
            rl_bankcardInfo.setVisibility(View.GONE);
        } else {
            rl_addbank.setVisibility(View.GONE);
            rl_bankcardInfo.setVisibility(View.VISIBLE);
            myBankCard = myBankCards.get(0);
            tv_bankname.setText(myBankCard.getOpenBank());
            memAccountId = myBankCard.getAccountId()+"";
            // The raw account number is passed through CommentMethod.bankNum before display rather
            // than shown as stored.
            tv_bankcardnum.setText(CommentMethod.bankNum(myBankCard.getBankAccount()));
            et_huming.setText(myBankCard.getAccountName());
        }
        rl_count.setOnClickListener(this);
        rl_addbank.setOnClickListener(this);
        // The amount field only accepts what CashierInputFilter lets through, so the text later
        // parsed by Double.valueOf comes from this filter.
        InputFilter[] inputFilters = {new CashierInputFilter()};
        et_money.setFilters(inputFilters);
        // Both fields share one watcher, so editing either re-checks the button. Setting et_huming
        // in onActivityResult also fires it, which re-checks with the newly returned card.
        et_money.addTextChangedListener(textWatcher);
        et_huming.addTextChangedListener(textWatcher);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // All three conditions must hold for confirm to be enabled: a non-empty amount, a
            // non-empty holder name and a selected card. Otherwise it is disabled.
            if (!et_money.getText().toString().equals("") && !et_huming.getText().toString().equals("") && myBankCard!=null) {
                tv_comfirm.setEnabled(true);
            } else {
                tv_comfirm.setEnabled(false);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_comfirm:
                // The check is numeric, not textual. For example, a balance of "100.50" and an
                // amount of "120" give 100.5 < 120, so a toast is shown and nothing is sent. An
                // amount equal to the balance passes.
                if(Double.valueOf(balance)<Double.valueOf(et_money.getText().toString())){
                    Toast.makeText(this, "退款金额不能大于账户余额", Toast.LENGTH_SHORT).show();
                }else {
                    // The request is sent only from the positive button. The dialog has no other
                    // button wired, so leaving it sends nothing.
                    new AlertDialog.Builder(RefundSteptwoActivity.this).setTitle("提示").setMessage("请您认真核对您的银行卡账号及开户信息，如有错误可能会造成基金无法成功打款到您的账号。").setPositiveButton("我已确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            upData();
                        }
                    }).create().show();
                }
                break;
            case R.id.rl_addbank:
                // The add screen uses request code 2 and the card list uses 1. onActivityResult
                // ignores the request code and only looks at the result code.
                if(ifAddBankCard.equals("0101")){
                    Intent intent5 = new Intent(this, AddBankStepOneActivity.class);
                    intent5.putExtra("from", "refund");
                    startActivityForResult(intent5, 2);
                }else {
                    Toast.makeText(this, "您暂时不能添加银行卡", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_bankcardInfo:
                Intent intent4 = new Intent(RefundSteptwoActivity.this, BankCardListActivity.class);
                intent4.putExtra("bankcard", myBankCard);
                intent4.putExtra("from", "refund");
                intent4.putExtra("ifAddBankCard",ifAddBankCard);
                startActivityForResult(intent4, 1);
                break;
        }
    }

    private void upData() {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/refund!saveRefund.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        params.addBodyParameter("refundSum", et_money.getText().toString());
        // The account id is read from myBankCard here, so it always matches the card currently
        // shown.
        params.addBodyParameter("memAccountId", myBankCard.getAccountId()+"");
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    LogUtil.e(jsonObject.toString());
                    // The server marks success with the string "true" in its "result" field. Any
                    // other value shows the server's "message" field to the user.
                    if (jsonObject.getString("result").equals("true")) {
                        Toast.makeText(RefundSteptwoActivity.this, "您的退款会在5个工作日内到账，请注意查收", Toast.LENGTH_SHORT).show();
                        loading.dismiss();
                        // Result code 200 tells the calling screen that a refund was submitted
                        // before this screen closes.
                        setResult(200);
                        finish();
                    } else {
                        loading.dismiss();
                        Toast.makeText(RefundSteptwoActivity.this, jsonObject.getString("message").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failures also just hide the indicator, leaving the form as it was so the
                // user can retry.
                loading.dismiss();
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both child screens report a chosen card with result code 200 and put it under
        // "bankcard". The intent is read without a null check in that case.
        if (resultCode == 200) {
            rl_addbank.setVisibility(View.GONE);
            rl_bankcardInfo.setVisibility(View.VISIBLE);
            myBankCard = (BankCardInfro) data.getSerializableExtra("bankcard");
            tv_bankname.setText(myBankCard.getOpenBank());
            et_huming.setText(myBankCard.getAccountName());
            memAccountId = myBankCard.getAccountId()+"";
            tv_bankcardnum.setText(CommentMethod.bankNum(myBankCard.getBankAccount()));
        }
    }
}
