/*
 * Lets the user put a bought car up for resale. It loads the item's margin, remark and fee for the
 * auction item named by the intent's auctId. It fills in the suggested start price as the amount
 * the user wants to earn plus that fee, then checks that price. After a confirmation dialog it
 * submits the resale. The load callback stores its results in fields and posts message 1 so the
 * handler fills the views. The fee field also feeds the text watcher, so until the load succeeds
 * the start price is just the earning amount plus 0.0.
 */
package com.pritebex.mobile.site.myself.buycarinformation.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.widget.CustomDialog;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * 一键转卖
 */
public class ResellActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_qijingjia;
    private EditText et_dijia;
    private EditText et_shuoming;
    private TextView tv_baozhengjin;
    private TextView tv_cancle;
    private TextView tv_comfirm;
    /**
     * Auction item id from the launching intent; sent with both the load request and the save
     * request.
     */
    private String auctId;
    /**
     * Fee added to the earning amount to form the start price; stays 0.0 until getData succeeds.
     */
    private double fee;
    /**
     * Margin text from the server; starts empty, so the handler shows an empty label rather than
     * "0" if it were ever run before loading.
     */
    private String transMargin = "";
    private String accidentProcess;
    /**
     * Applies the loaded margin and remark to the views once getData has stored them; only message
     * 1 is handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // The server value is read with getString, so a JSON null arrives here as the text
                // "null" and is shown as 0.
                if (transMargin.equals("null")) {
                    tv_baozhengjin.setText("0");
                } else {
                    tv_baozhengjin.setText(transMargin);
                }

                et_shuoming.setText(accidentProcess);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resell);

        setTitle("一键转卖");
        // May be null if the caller passed no auctId; it is then sent as is in both requests.
        auctId = getIntent().getStringExtra("auctId");

        // Views must be bound before getData runs, because the load callback and the handler write
        // into them.
        initView();
        getData();
    }

    private void getData() {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/sellCar!initReSale.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));//票据
        params.addBodyParameter("auctId", auctId);//竞价品ID
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String string) {
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    LogUtil.e(jsonObject.toString());
                    // On success the loading dialog is closed before the fields are set. On
                    // failure the server message is shown and nothing is filled in.
                    if (jsonObject.getString("result").equals("true")) {
                        loading.dismiss();
                        // All three values come from the "object" member; a missing key throws
                        // JSONException, which only closes the loading dialog.
                        transMargin = jsonObject.getJSONObject("object").getJSONObject("acEntrustInfo").getString("transMargin");
                        accidentProcess = jsonObject.getJSONObject("object").getJSONObject("acAuctionInfo").getString("remark");
                        fee = jsonObject.getJSONObject("object").getDouble("fee");
                        // The UI is updated through the handler rather than directly, after all
                        // three fields are set.
                        handler.sendEmptyMessage(1);
                    } else {
                        loading.dismiss();
                        Toast.makeText(ResellActivity.this, jsonObject.getString("message").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                // Network failures only close the dialog; the form stays empty and fee stays 0.0.
                loading.dismiss();
            }
        });
    }

    private void initView() {
        et_qijingjia = (EditText) findViewById(R.id.et_qijingjia);
        et_dijia = (EditText) findViewById(R.id.et_dijia);
        et_shuoming = (EditText) findViewById(R.id.et_shuoming);
        tv_baozhengjin = (TextView) findViewById(R.id.tv_baozhengjin);
        // Recomputes the start price on every edit of the earning amount; the start price field is
        // overwritten each time.
        et_dijia.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!et_dijia.getText().toString().equals("")) {
                    // Adds the fee to the typed amount and turns the double into text. For
                    // example, 5000 with a fee of 300 gives "5300.0", which checkAll later reads
                    // back with Double.valueOf.
                    et_qijingjia.setText(Double.parseDouble(et_dijia.getText().toString()) + fee + "");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        tv_cancle = (TextView) findViewById(R.id.tv_cancle);
        tv_comfirm = (TextView) findViewById(R.id.tv_comfirm);
        tv_cancle.setOnClickListener(this);
        tv_comfirm.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.tv_comfirm:
                checkAll();
                break;
        }
    }

    /**
     * Checks the fields in order and shows only the first failing message; the dialog opens only
     * when every check passes.
     */
    private void checkAll() {
        if (et_dijia.getText().toString().equals("")) {
            Toast.makeText(this, "我想赚不能为空", Toast.LENGTH_SHORT).show();
        } else if (et_qijingjia.getText().toString().equals("")) {
            Toast.makeText(this, "建议起竞价不能为空", Toast.LENGTH_SHORT).show();
        } else if (Double.valueOf(et_qijingjia.getText().toString()) == 0) {
            Toast.makeText(this, "建议起竞价不能为0", Toast.LENGTH_SHORT).show();
        } else if (Double.valueOf(et_qijingjia.getText().toString()) % 100 != 0) {
            Toast.makeText(this, "建议起竞价必须为100的整数倍", Toast.LENGTH_SHORT).show();
        } else {
            showMyDialog();
        }
    }

    /**
     * Warns about the transfer deadline before the resale is sent; only the positive button goes
     * on to upData.
     */
    private void showMyDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage("该车仍需在时效内完成提车及过户，如果超期，平台将判定您违约，请确保下家在您的违约时效前提车及过户,是否确认转发？");
        builder.setTitle("提示");
        builder.setTopColor(getResources().getColor(R.color.colorPrimary));
        builder.setPositiveButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                        upData();
                    }
                });

        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                });

        builder.create().show();
    }

    /**
     * Sends the resale form with GET, using the same ticket and auctId as the load.
     */
    private void upData() {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/sellCar!saveWhenReSale.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));//票据
        params.addBodyParameter("form.auctId", auctId);//竞价品ID
        // Both startBid and keepPrice take the same start-price text.
        params.addBodyParameter("form.startBid", et_qijingjia.getText().toString());//建议起竞价
        params.addBodyParameter("form.keepPrice", et_qijingjia.getText().toString());//建议起竞价
        // The margin is sent as shown in the label, so a server "null" goes back as "0".
        params.addBodyParameter("form.transMargin", tv_baozhengjin.getText().toString());//保证金
        params.addBodyParameter("form.accidentProcess", et_shuoming.getText().toString());//说明
        params.addBodyParameter("form.wantMoney", et_dijia.getText().toString());//我想赚
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String string) {
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    LogUtil.e(jsonObject.toString());
                    if (jsonObject.getString("result").equals("true")) {
                        loading.dismiss();
                        Toast.makeText(ResellActivity.this, "一键转卖成功", Toast.LENGTH_SHORT).show();
                        // Closes this screen only after a successful save; on a server refusal the
                        // user stays here with the message shown.
                        finish();
                    } else {
                        loading.dismiss();
                        Toast.makeText(ResellActivity.this, jsonObject.getString("message").toString(), Toast.LENGTH_SHORT).show();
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
