/*
 * Loads the member's recharge details and lets the user pay offline or through WeChat. onCreate
 * binds the views with ButterKnife and calls getData, which reads object.memberVo into
 * accountBalanceVo and shows the sub-account. One annotated handler serves five views: the offline
 * card toggles the account panel, and copy puts the shown account on the clipboard. The WeChat
 * card opens WeChatPayActivity, the contact view dials the supervise phone, and the rule view
 * shows a fixed dialog.
 */
package com.pritebex.mobile.site.myself.recharge;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.view.View;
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
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.recharge.bean.AccountBalanceVo;
import com.pritebex.mobile.site.myself.recharge.wechat.WeChatPayActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * 充值：线下转账到会员的专属子账户（cv_off_line_pay 展开账号，可复制），或线上微信支付（WeChatPayActivity）。
 * 子账户和客服电话取自 app/recharge!initFundData.do 的 memberVo。
 */
public class RechargeIndexActivity extends BaseActivity {

    @BindView(R.id.tv_copy_account)
    TextView tvCopyAccount;
    @BindView(R.id.cv_content)
    CardView cvContent;
    @BindView(R.id.cv_off_line_pay)
    CardView cvOffLinePay;
    @BindView(R.id.cv_on_line_wechat_pay)
    CardView cvOnLineWechatPay;
    @BindView(R.id.tv_sub_account)
    TextView tvSubAccount;
    @BindView(R.id.tv_link_customer)
    TextView tvLinkCustomer;
    @BindView(R.id.tv_rule)
    TextView tvRule;

    /**
     * Null until getData succeeds. The dial case checks it because the view can be tapped before
     * the response arrives or after a failed one.
     */
    private AccountBalanceVo accountBalanceVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_index);
        // Must come after setContentView, since the bindings look the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        setTitle("充值");
        getData();
    }

    private void getData() {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/recharge!initFundData.do");
        // pageIndex is always sent as "0"; only memberVo is read from the response.
        params.addBodyParameter("pageIndex", "0");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                loading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("result").equals("true")) {
                        // A missing object or memberVo throws JSONException, so accountBalanceVo
                        // stays null and the sub-account text is unchanged.
                        accountBalanceVo = new Gson().fromJson(jsonObject.getJSONObject("object").getJSONObject("memberVo").toString(), new TypeToken<AccountBalanceVo>() {
                        }.getType());
                        tvSubAccount.setText(accountBalanceVo.getSubAccount());
                    } else {
                        Toast.makeText(RechargeIndexActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loading.dismiss();
            }
        });
    }

    @OnClick({R.id.tv_copy_account, R.id.cv_off_line_pay, R.id.cv_on_line_wechat_pay, R.id.tv_link_customer, R.id.tv_rule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cv_off_line_pay:
                // Switches VISIBLE to GONE and any other state to VISIBLE, so INVISIBLE also
                // becomes VISIBLE.
                cvContent.setVisibility(cvContent.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.tv_copy_account:
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the TextView's current text rather than reading accountBalanceVo, so this
                // case needs no null check.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("subAccount", tvSubAccount.getText()));
                Toast.makeText(this, "账号已复制", Toast.LENGTH_SHORT).show();
                break;
            case R.id.cv_on_line_wechat_pay:
                startActivity(new Intent(this, WeChatPayActivity.class));
                break;
            case R.id.tv_link_customer:
                // Both checks are needed: without data there is no phone, and a null phone would
                // be joined into the URI as "tel:null".
                if (accountBalanceVo != null && accountBalanceVo.getSupervisePhone() != null) {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + accountBalanceVo.getSupervisePhone())));
                }
                break;
            case R.id.tv_rule:
                // The positive button has a null listener, so tapping it only closes the dialog.
                new AlertDialog.Builder(this)
                        .setTitle("充值说明")
                        .setMessage("线下充值：请用本人银行卡转账至您的专属账户，到账后自动计入账户余额。\n线上充值：微信支付，金额不少于10元且为10的整数倍。")
                        .setPositiveButton("我知道了", null)
                        .show();
                break;
        }
    }
}
