/*
 * Lets the member recharge the account through WeChat Pay: the entered amount is checked on the
 * confirm click and sent with the login ticket to the server, and the payment fields the server
 * returns are handed to the WeChat SDK. The network callback stores the server's payment object in
 * wechatInfo and then posts message 1, and the handler reads that field to build the PayReq, so
 * the field must be set before the message is sent. The loading dialog shown before the request is
 * dismissed on every callback path, including errors and JSON failures.
 */
package com.pritebex.mobile.site.myself.recharge.wechat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.BaseApp;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.widget.CashierInputFilter;
import com.pritebex.mobile.site.widget.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class WeChatPayActivity extends BaseActivity implements View.OnClickListener {

    private TextView    tv_comfirm;
    private EditText    et_money;
    private JSONObject  wechatInfo;
    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the activity, and handleMessage runs there. Only what == 1 is acted on.
     */
    private Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 1) {
                        PayReq   req=new PayReq();
                      Log.e("------------------",wechatInfo.toString());
                      // Each key is copied in order. If one is absent, the JSONException skips the
                      // rest, yet the request is still sent below with those fields left unset.
                      try {
                        req.appId=wechatInfo.getString("appid");
                        req.partnerId=wechatInfo.getString("partnerid");
                        req.prepayId=wechatInfo.getString("prepayid");
                        req.nonceStr=wechatInfo.getString("noncestr");
                        req.timeStamp=wechatInfo.getString("timestamp");
                        req.packageValue=wechatInfo.getString("package");
                        req.sign=wechatInfo.getString("sign");
                      } catch (JSONException e) {
                        e.printStackTrace();
                      }
                    BaseApp.getInstance().api.sendReq(req);
                    }
                }
            };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_we_chat_pay);
        setTitle("微信支付");
        initView();
    }

    private void initView() {
        et_money = (EditText) findViewById(R.id.et_money);
        InputFilter cashierInputFilter =new CashierInputFilter();
      InputFilter[] filters = { cashierInputFilter };
      et_money.setFilters(filters);
        tv_comfirm = (TextView) findViewById(R.id.tv_comfirm);
        tv_comfirm.setOnClickListener(this);
    }

    private void getWechatInfor(){
      loading.showWithStatus("请稍后");
      // rechargeSum is the raw text of the input box, so the server receives exactly the text that
      // the checks in onClick accepted.
      RequestParams params=new RequestParams(Config.LOCATION+"app/recharge!getWxPayInfo1.do");
      params.addBodyParameter("ticket",CommentMethod.getTicket(this));
      params.addBodyParameter("rechargeSum",et_money.getText().toString());
      new XHttp(HttpMethod.GET, params, new HttpResult() {
        @Override
        public void onSuccess(String result) {
          try {
            JSONObject jsonObject=new JSONObject(result);
            LogUtil.e(jsonObject.toString());
            // The server's result flag is compared as text, so only the string true counts as
            // success and the payment data is read.
            if(jsonObject.getString("result").equals("true")){
              loading.dismiss();
              wechatInfo=jsonObject.getJSONObject("object");
              handler.sendEmptyMessage(1);
            }else {
              loading.dismiss();
              ToastUtils.showToast(jsonObject.getString("message"));
            }
          } catch (JSONException e) {
            e.printStackTrace();
            loading.dismiss();
          }
        }
        @Override
        public void onError(Throwable result, boolean isOnCallback) {
          loading.dismiss();
        }
      });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_comfirm:
                if (et_money.getText().toString().equals("")) {
                    Toast.makeText(this, "请选输入金额", Toast.LENGTH_SHORT).show();
                } else if (Double.valueOf(et_money.getText().toString()) < 10) {
                    Toast.makeText(this, "微信充值金额必须大于10元", Toast.LENGTH_SHORT).show();
                } else if (Double.valueOf(et_money.getText().toString()) % 10 != 0) {
                    Toast.makeText(this, "微信充值金额必须为10的整数倍", Toast.LENGTH_SHORT).show();
                } else {
                  if(CommentMethod.isWeixinAvilible(this)){
                    getWechatInfor();
                  }else{
                    Toast.makeText(this, "请先安装微信", Toast.LENGTH_LONG).show();
                  }
                }
                break;
        }
    }

}
