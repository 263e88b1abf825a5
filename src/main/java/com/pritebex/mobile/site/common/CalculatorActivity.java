/*
 * Earnings-calculator screen that shows a server page in a WebView and lets that page open a
 * native dialog for entering a dark-price bid. The page is loaded with the ticket, auction id,
 * platform and isTest in its query string. The page calls back through the object registered as
 * "jsObj": calling addDarkPrice with JSON builds an AcBasicInfo and opens the dialog. The dialog
 * shows a running total as the user types and checks the bid locally. upAnBiao then submits the
 * bid to one of two endpoints, chosen by isTest; on success it returns result code 200 and closes
 * the screen.
 */
package com.pritebex.mobile.site.common;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.BaseWebView;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.commenpage.bean.AcBasicInfo;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.widget.AndroidBug5497Workaround;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class CalculatorActivity extends BaseActivity {
    private BaseWebView my_webview;
    private String auctId;
    private Dialog dialog;
    private String isTest;
    private TextView tv_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator);
        setTitle("收益计算器");
        // isTest comes from the intent and is compared with the same fixed code here and in
        // upAnBiao. When it matches, a header link to a rules page is shown and the test endpoint
        // is used.
        isTest = getIntent().getStringExtra("isTest");
        if (isTest.equals("0101")) {
            showRightText("试单规则");
            tv_right = (TextView) findViewById(R.id.tv_right);
            tv_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CalculatorActivity.this, CommenWebViewActivity.class);
                    intent.putExtra("title", "免费试单");
                    intent.putExtra("url", "http://www.carsite.example/web-new/app/native/jsp/fare_order_introduce.jsp");
                    startActivity(intent);
                }
            });
        }
        AndroidBug5497Workaround.assistActivity(this);
        // SOFT_INPUT_ADJUST_RESIZE resizes the window when the keyboard opens, and
        // SOFT_INPUT_STATE_HIDDEN keeps the keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        auctId = getIntent().getStringExtra("auctId");
        my_webview = (BaseWebView) findViewById(R.id.my_webview);
        my_webview.getSettings().setJavaScriptEnabled(true);
        my_webview.getSettings().setUseWideViewPort(true);
        my_webview.getSettings().setLoadWithOverviewMode(true);
        // The page reaches this object as jsObj; script can call only the methods marked with
        // @JavascriptInterface.
        my_webview.addJavascriptInterface(getHtmlObject(), "jsObj");
        // The page receives the login ticket and auction id in the query string, along with
        // platform=android and isTest.
        my_webview.loadUrl(Config.LOCATION + "appNotIntercept/income.do?ticket=" + CommentMethod.getTicket(CalculatorActivity.this) + "&auctId=" + auctId + "&platform=android&isTest=" + isTest);
    }

    private Object getHtmlObject() {
        Object insertObj = new Object() {
            @JavascriptInterface
            public void addDarkPrice(String json) {
                AcBasicInfo basicInfo = null;
                try {
                    basicInfo = new Gson().fromJson(json, new TypeToken<AcBasicInfo>() {
                    }.getType());
                    initDialog(basicInfo);
                } catch (Exception e) {
                }
            }
        };
        return insertObj;
    }

    /**
     * Each call creates a new Dialog and stores it in the dialog field, which the cancel button
     * dismisses.
     */
    private void initDialog(final AcBasicInfo basicInfo) {
        dialog = new Dialog(CalculatorActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getLayoutInflater();
        View view = View.inflate(CalculatorActivity.this, R.layout.ll_anbiao, null);
        TextView tv_tip = (TextView) view.findViewById(R.id.tv_tip);
        tv_tip.setText(basicInfo.getMessage());
        final TextView tv_sum_price = (TextView) view.findViewById(R.id.tv_sum_price);
        final EditText et_anbiao = (EditText) view.findViewById(R.id.et_anbiao);
        et_anbiao.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box clears the total line instead of parsing the text.
                if (!TextUtils.isEmpty(et_anbiao.getText().toString())) {
                    tv_sum_price.setText("总价：" + sumPrice(basicInfo, et_anbiao.getText().toString()));
                } else {
                    tv_sum_price.setText("");
                }
            }
        });
        TextView tv_qijingjia = (TextView) view.findViewById(R.id.tv_qijingjia);
        // A suggested amount of exactly "0" leaves out the suggestion line.
        if (basicInfo.getSuggestAmount().equals("0")) {
            tv_qijingjia.setText("不低于" + basicInfo.getStartBid() + "元,且为100的整数倍");
        } else {
            tv_qijingjia.setText("不低于" + basicInfo.getStartBid() + "元,且为100的整数倍" + "\n\n建议买车价格为" + basicInfo.getSuggestAmount() + "元");
        }
        TextView negativeButton = (TextView) view.findViewById(R.id.negativeButton);
        TextView positiveButton = (TextView) view.findViewById(R.id.positiveButton);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: non-empty, a whole multiple of 100, not below
                // startBid. With a startBid of 12000, 12300 passes, while 12350 stops at the
                // second check.
                if (et_anbiao.getText().toString() == null || "".equals(et_anbiao.getText().toString())) {
                    Toast.makeText(CalculatorActivity.this, "请输入暗标价格", Toast.LENGTH_SHORT).show();
                } else if (Integer.valueOf(et_anbiao.getText().toString()) % 100 != 0) {
                    Toast.makeText(CalculatorActivity.this, "暗标价格必须为100的整数倍", Toast.LENGTH_SHORT).show();
                } else if (Double.valueOf(et_anbiao.getText().toString()) < Double.valueOf(basicInfo.getStartBid())) {
                    Toast.makeText(CalculatorActivity.this, "暗标价格不低于" + basicInfo.getStartBid() + "元", Toast.LENGTH_SHORT).show();
                } else {
                    upAnBiao(Integer.valueOf(et_anbiao.getText().toString()), basicInfo);
                }
            }
        });
        // A touch outside the dialog is ignored; the cancel button is what dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    private String sumPrice(AcBasicInfo basicInfo, String s) {
        // Uses the same clamping as the price screen. A bid of 20000 at rate 0.005 gives 100,
        // which a minValue of 300 raises to 300. Adding otherFee 200 and serFee 300 gives
        // "20800.0", because the Double is turned straight into a string.
        Double chaoJ = Double.valueOf(s) * basicInfo.getRate();
        if (chaoJ < basicInfo.getMinValue()) {
            chaoJ = basicInfo.getMinValue();
        } else if (chaoJ > basicInfo.getMaxValue()) {
            chaoJ = basicInfo.getMaxValue();
        }
        return (chaoJ + basicInfo.getOtherFee() + basicInfo.getSerFee() + Double.valueOf(s)) + "";
    }

    private void upAnBiao(Integer price, AcBasicInfo basicInfo) {
        // isTest changes only the endpoint name, which is placed into LOCATION +
        // "appNotIntercept/bidCoreApp!" + name + ".do".
        String url;
        if (isTest.equals("0101")) {
            url = "addDarkPriceTest";
        } else {
            url = "addDarkPrice";
        }
        RequestParams params = new RequestParams(Config.LOCATION + "appNotIntercept/bidCoreApp" + "!" + url + ".do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        params.addBodyParameter("form.auctId", auctId);
        params.addBodyParameter("form.price", price + "");
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    LogUtil.e(jsonObject.toString());
                    // On success the screen returns result code 200 and closes. Otherwise the
                    // server's message is shown and the dialog stays open for another try.
                    if (jsonObject.getString("result").equals("true")) {
                        Toast.makeText(CalculatorActivity.this, "出价成功", Toast.LENGTH_SHORT).show();
                        setResult(200);
                        finish();
                    } else {
                        Toast.makeText(CalculatorActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {

            }
        });
    }


}
