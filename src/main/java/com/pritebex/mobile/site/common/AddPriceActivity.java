/*
 * Screen for raising the price on an auction: it loads fee parameters for the auction, shows a
 * live fee breakdown while the user types a new price, and submits that price after local checks.
 * The intent supplies bidPrice and auctId. initData sends both with the login ticket, maps the
 * reply onto addPriceBean, and posts message 1 so the handler can fill in the price and fee
 * labels. Until the bean arrives, the text watcher shows zero totals instead of computing them.
 * Confirm runs the checks and calls zhuiJiaMethod; if that succeeds, result code 200 is set and
 * the screen closes.
 */
package com.pritebex.mobile.site.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.common.bean.AddPriceBean;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.widget.CashierInputFilter;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class AddPriceActivity extends Activity implements View.OnClickListener {

    private TextView tv_bidprice;
    private TextView tv_suggestPrice;
    private TextView tv_serFee;
    private TextView tv_poundageFee;
    private TextView tv_otherFee;
    private TextView tv_sum;
    private EditText et_price;
    private TextView tv_cancle;
    private ImageView iv_return;
    private TextView tv_comfirm;
    /**
     * The current price arrives as a string extra and is parsed with Double.valueOf, both for
     * display and for the "must be higher" check.
     */
    private String bidPrice;
    private String auctId;
    private String from;
    private SVProgressHUD loading;
    /**
     * Null until initData gets a successful reply; the text watcher and the phone button both
     * check for null before reading it.
     */
    private AddPriceBean addPriceBean;
    private ImageView iv_telephone;

    /**
     * Bound to the creating thread's looper. Message 1 is posted only after addPriceBean has been
     * set, so the handler can read the bean.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                tv_bidprice.setText("当前车款为" + Double.valueOf(bidPrice) + "元");
                // A suggested price of exactly "0" hides the label instead of showing a zero
                // suggestion.
                if (addPriceBean.getSuggestPrice().equals("0")) {
                    tv_suggestPrice.setVisibility(View.GONE);
                } else {

                    tv_suggestPrice.setText("腾信管家建议参考价：" + Double.valueOf(addPriceBean.getSuggestPrice()) + "元");

                }
                // Fees go through Double.valueOf before display, so a server value of "1500" shows
                // as "¥1500.0".
                tv_serFee.setText("¥" + Double.valueOf(addPriceBean.getSerFee()));
                tv_otherFee.setText("¥" + Double.valueOf(addPriceBean.getOtherFee()));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommentMethod.setFullWindowToTop(AddPriceActivity.this);
        setContentView(R.layout.activity_add_price);
        bidPrice = getIntent().getStringExtra("bidPrice");
        auctId = getIntent().getStringExtra("auctId");
        from = getIntent().getStringExtra("from");
        loading = new SVProgressHUD(AddPriceActivity.this);
        // The right-hand header icon works as the call button; its id, iv_right, is matched in
        // onClick.
        iv_telephone = (ImageView) findViewById(R.id.iv_right);
        iv_telephone.setOnClickListener(this);

        initView();
        initData();

    }

    private void initView() {
        tv_bidprice = (TextView) findViewById(R.id.tv_bidprice);
        tv_suggestPrice = (TextView) findViewById(R.id.tv_suggestPrice);
        tv_serFee = (TextView) findViewById(R.id.tv_serFee);
        tv_poundageFee = (TextView) findViewById(R.id.tv_poundageFee);
        tv_otherFee = (TextView) findViewById(R.id.tv_otherFee);
        tv_sum = (TextView) findViewById(R.id.tv_sum);
        et_price = (EditText) findViewById(R.id.et_price);
        tv_cancle = (TextView) findViewById(R.id.tv_cancle);
        iv_return = (ImageView) findViewById(R.id.iv_return);
        iv_return.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
        // CashierInputFilter limits what can be typed into the price box; its rules are defined in
        // that class.
        InputFilter[] filters = {new CashierInputFilter()};
        et_price.setFilters(filters);
        et_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes on every edit once the bean is loaded. An empty box, or a bean not
                // yet loaded, resets the fee and the total to ¥0.
                if (!et_price.getText().toString().equals("") && addPriceBean != null) {
                    sumPrice();
                } else {
                    tv_poundageFee.setText("¥0");
                    tv_sum.setText("¥0");
                }
            }
        });
        tv_comfirm = (TextView) findViewById(R.id.tv_comfirm);
        tv_comfirm.setOnClickListener(this);
    }

    /* 初始化页面数据*/
    private void initData() {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/myBuyCar!initAppendPrice.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        params.addBodyParameter("auctId", auctId);
        params.addBodyParameter("price", bidPrice);
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    LogUtil.e(object.toString());
                    // Only the literal "true" counts as success. Each branch, including the JSON
                    // error and onError, dismisses the loading indicator.
                    if (object.getString("result").equals("true")) {
                        loading.dismiss();
                        Gson gson = new Gson();
                        // The reply's "object" field is serialised back to text and mapped onto
                        // AddPriceBean with Gson.
                        addPriceBean = gson.fromJson(object.getJSONObject("object").toString(), new TypeToken<AddPriceBean>() {
                        }.getType());
                        handler.sendEmptyMessage(1);
                    } else {
                        Toast.makeText(AddPriceActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                        loading.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                loading.dismiss();
            }
        });
    }

    /********计算总价*********/
    private void sumPrice() {
        // The commission is price times rate, held between minValue and maxValue. At rate 0.01, a
        // price of 100000 gives 1000, which a maxValue of 800 cuts to 800; a price of 10000 gives
        // 100, which a minValue of 300 raises to 300.
        Double price = Double.valueOf(et_price.getText().toString());
        Double rate = Double.valueOf(addPriceBean.getRate());
        Double chaoJ = price * rate;
        // The lower bound is checked first. Because of the else, a value raised to minValue is
        // never compared with maxValue.
        if (chaoJ < Double.valueOf(addPriceBean.getMinValue())) {
            chaoJ = Double.valueOf(addPriceBean.getMinValue());
        } else if (chaoJ > Double.valueOf(addPriceBean.getMaxValue())) {
            chaoJ = Double.valueOf(addPriceBean.getMaxValue());
        }
        tv_poundageFee.setText("¥" + CommentMethod.Bigdecimal(chaoJ));
        Double serFee = Double.valueOf(addPriceBean.getSerFee());
        Double otherFee = Double.valueOf(addPriceBean.getOtherFee());
        // For example, price 10000, serFee 500, commission 300 and otherFee 200 give a total of
        // 11000, which is formatted by CommentMethod.Bigdecimal.
        tv_sum.setText("¥" + CommentMethod.Bigdecimal(price + serFee + chaoJ + otherFee));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return: {
                finish();
                break;
            }
            case R.id.iv_right: {
                // This also covers the bean not being loaded yet: a tap before the reply arrives
                // shows the "no manager contact" toast.
                if (addPriceBean == null || addPriceBean.getStaffPhone().equals("") || addPriceBean.getStaffPhone().isEmpty()) {
                    Toast.makeText(AddPriceActivity.this, "暂无经理联系方式", Toast.LENGTH_SHORT).show();
                } else {
                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + addPriceBean.getStaffPhone()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            }
            case R.id.tv_cancle: {
                finish();
                break;
            }
            case R.id.tv_comfirm: {

                // Checks run in this order: non-empty, greater than bidPrice, multiple of 100. The
                // filter lets decimals through, so the text is read with Double.valueOf.
                if (et_price.getText().toString() == null || "".equals(et_price.getText().toString())) {
                    Toast.makeText(AddPriceActivity.this, "请输入追加价格", Toast.LENGTH_SHORT).show();
                } else if (Double.valueOf(et_price.getText().toString()) <= Double.valueOf(bidPrice)) {
                    Toast.makeText(AddPriceActivity.this, "输入价格必须大于当前价格", Toast.LENGTH_SHORT).show();
                } else if (Double.valueOf(et_price.getText().toString()) % 100 != 0) {
                    Toast.makeText(AddPriceActivity.this, "输入价格必须为100的整数倍", Toast.LENGTH_SHORT).show();
                } else {
                    // The price is sent as an integer string, so a typed "12300.0" is sent as
                    // "12300".
                    zhuiJiaMethod(auctId, Double.valueOf(et_price.getText().toString()).intValue() + "");
                }
            }

        }
    }

    /*********保存*********/
    private void zhuiJiaMethod(String auctId, String price) {
        loading.showWithStatus("请稍后");
        // Sends the new price as form.auctId and form.price, together with the login ticket.
        RequestParams params = new RequestParams(Config.LOCATION + "appNotIntercept/bidCoreApp!bidVerify1.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        params.addBodyParameter("form.auctId", auctId);
        params.addBodyParameter("form.price", price);
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    LogUtil.e(object.toString());
                    if (object.getString("result").equals("true")) {
                        loading.dismiss();
                        Toast.makeText(AddPriceActivity.this, "追加价格成功", Toast.LENGTH_SHORT).show();
                        // Result code 200 is returned to the launching screen before this one
                        // closes.
                        setResult(200);
                        finish();
                    } else {
                        loading.dismiss();
                        // On failure the screen stays open with the server's message shown, so the
                        // user can change the price and try again.
                        Toast.makeText(AddPriceActivity.this, object.getString("message").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                loading.dismiss();
            }
        });
    }
}
