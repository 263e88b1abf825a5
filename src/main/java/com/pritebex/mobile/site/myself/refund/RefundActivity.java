/*
 * Shows the member's withdrawable balance and any refund still waiting to arrive, and lets them
 * start a new refund or take back the pending one. Every onStart reloads the data from the server.
 * The success callback stores balance, bank cards, pending refunds and the two arrival-time texts
 * in fields before initView lays the screen out from them, so initView never runs before a
 * successful load. Starting a refund hands the cards, balance and bank-card flag to
 * RefundSteptwoActivity; taking back a pending refund calls the server and reloads after a short
 * delay.
 */
package com.pritebex.mobile.site.myself.refund;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.View;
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
import com.pritebex.mobile.site.http.TXHttp;
import com.pritebex.mobile.site.http.TXHttpResult;
import com.pritebex.mobile.site.myself.recharge.bean.BankCardInfro;
import com.pritebex.mobile.site.myself.recharge.bean.RechargeItem;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class RefundActivity extends BaseActivity {

  @BindView(R.id.tv_to_account_time)
  TextView      tvToAccountTime;
  @BindView(R.id.tv_time)
  TextView      tvTime;
  @BindView(R.id.tv_go_return)
  TextView      tvGoReturn;
  @BindView(R.id.tv_money)
  TextView      tvMoney;
  @BindView(R.id.tv_to_refund_account_time)
  TextView      tvToRefundAccountTime;
  @BindView(R.id.tv_refund)
  TextView      tvRefund;
  @BindView(R.id.tv_keyongyue)
  TextView      tvKeyongyue;
  @BindView(R.id.rl_refund_detail)
  RelativeLayout rlRefundDetail;
  private RechargeItem              item;
  private ArrayList<RechargeItem>   rechargeItemArrayList = new ArrayList<>();
  private ArrayList<BankCardInfro>  myBankCards           = new ArrayList<>();
  /**
   * Holds canBalance as the server's text; it is shown prefixed with ¥ without any number
   * formatting.
   */
  private String                    balance;
  private String                    ifAddBankCard;
  private String                    toAccountTime;
  private String                    refundAccountTime;

  @Override
  protected void onStart() {
    // Clearing first means that if the response has no alUnReceivedFund array, the list stays
    // empty instead of showing the previous load's pending refund.
    rechargeItemArrayList.clear();
    getData();
    super.onStart();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_refund);
    ButterKnife.bind(this);
    setTitle("退款");
  }

  private void initView() {
    tvKeyongyue.setText("¥" + balance);
    // Refund is blocked when the balance text is exactly 0 or a refund is pending. The check is a
    // string comparison, so a balance sent as 0.00 leaves the button enabled.
    if(balance.equals("0") || rechargeItemArrayList.size() != 0){
      tvRefund.setEnabled(false);
      tvToAccountTime.setVisibility(View.GONE);
      // 没有待到账的退款时不显示详情
      if (rechargeItemArrayList.size() != 0) {
        rlRefundDetail.setVisibility(View.VISIBLE);
        // Only the first pending refund is shown, and this is the item whose payId the take-back
        // dialog later sends.
        item = rechargeItemArrayList.get(0);
        tvTime.setText(item.getAskTime());
        tvMoney.setText("¥"+ item.getPayMoney());
        tvToRefundAccountTime.setText(refundAccountTime);
      } else {
        rlRefundDetail.setVisibility(View.GONE);
      }
    }else {
      tvRefund.setEnabled(true);
      rlRefundDetail.setVisibility(View.GONE);
      tvToAccountTime.setVisibility(View.VISIBLE);
      tvToAccountTime.setText(toAccountTime);
    }
  }

  private void getData() {
    RequestParams requestParams= new RequestParams(Config.LOCATION + "app/refund!initData1.do");
    requestParams.addBodyParameter("ticket",CommentMethod.getTicket(this));
    new TXHttp(this, HttpMethod.GET, requestParams, new TXHttpResult() {
      @Override
      public void getDataSuccess(String result) {
        try {
          JSONObject jsonObject=new JSONObject(result);
          // A missing key in any of these lookups throws JSONException, which is only printed, so
          // initView is skipped and the screen keeps its previous state.
          balance = jsonObject.getJSONObject("object").getJSONObject("memberVo").getString("canBalance");
          // When alMemAccount is null, the earlier card list is kept, since myBankCards is not
          // cleared in onStart.
          if(!jsonObject.getJSONObject("object").isNull("alMemAccount")){
            myBankCards = new Gson().fromJson(jsonObject.getJSONObject("object").getJSONArray("alMemAccount").toString(),new TypeToken<ArrayList<BankCardInfro>>(){}.getType());
          }
          if(!jsonObject.getJSONObject("object").isNull("alUnReceivedFund")){
            rechargeItemArrayList = new Gson().fromJson(jsonObject.getJSONObject("object").getJSONArray("alUnReceivedFund").toString(),new TypeToken<ArrayList<RechargeItem>>(){}.getType());
          }
          // object1 is read from the top level of the response, not from inside object.
          ifAddBankCard = jsonObject.getString("object1");
          toAccountTime = jsonObject.getJSONObject("object").getString("toAccount");
          refundAccountTime = jsonObject.getJSONObject("object").getString("tuiKuanDaoZhang");
          initView();
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      @Override
      public void getDataError(String result) {

      }
    });
  }

  @OnClick({R.id.tv_go_return, R.id.tv_refund})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_go_return:
        new AlertDialog.Builder(this).setTitle("提示")
            .setMessage("基金将退回到您的账户余额，如要折现需重新申请，请确认是否撤回？").setNegativeButton("取消", null)
            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                // 撤回退款
                returnFefund(item.getPayId());
              }
            }).create().show();
        break;
      case R.id.tv_refund:
        // The ArrayList is passed as a Serializable extra, which needs BankCardInfro to be
        // Serializable.
        Intent intent = new Intent(this, RefundSteptwoActivity.class);
        intent.putExtra("myBankCards", myBankCards);
        intent.putExtra("balance", balance);
        intent.putExtra("ifAddBankCard", ifAddBankCard);
        startActivity(intent);
        break;
    }
  }

  private void returnFefund(String payId) {
    RequestParams requestParams= new RequestParams(Config.LOCATION + "app/refund!bankRefund.do");
    requestParams.addBodyParameter("ticket",CommentMethod.getTicket(this));
    requestParams.addBodyParameter("payId",payId);
    new TXHttp(this, HttpMethod.GET, requestParams, new TXHttpResult() {
      @Override
      public void getDataSuccess(String result) {
        Toast.makeText(RefundActivity.this,"撤回成功",Toast.LENGTH_SHORT).show();
        rechargeItemArrayList.clear();
        // 刷新数据
          new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            getData();
          }
        },500);
      }

      @Override
      public void getDataError(String result) {

      }
    });
  }

}
