/*
 * An activity whose only visible part is a TXBaseDialog asking how many days to delay, 7 or 15,
 * for the auction given by auctId. The positive button reads the radio choice and calls upData.
 * upData sends the auction id, the login ticket and the day count to the server, then reports the
 * outcome in a toast.
 */
package com.pritebex.mobile.site.myself.buycarinformation.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.widget.TXBaseDialog;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * 类描述：确认延期dialog
 */

public class OrderBiddingConfirmDelayDialog extends Activity{

    private RadioButton rbDelay7;
    private RadioButton rbDelay15;
    private RadioGroup rgDelay;
    /**
     * Auction id taken from the intent extra and sent unchanged, even if null.
     */
    private String auctId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //得到拍卖的ID
        auctId = getIntent().getStringExtra("auctId");

        // The dialog content is inflated without a parent. The radio views are looked up in it
        // rather than in the activity, which never sets a content view.
        View view = LayoutInflater.from(this).inflate(R.layout.ll_order_bidding_confirm_delay_content, null);
        rbDelay7 = (RadioButton) view.findViewById(R.id.rb_delay_7);
        rbDelay15 = (RadioButton) view.findViewById(R.id.rb_delay_15);
        rgDelay = (RadioGroup) view.findViewById(R.id.rg_delay);

        ButterKnife.bind(this);

        TXBaseDialog.Builder builder = new TXBaseDialog.Builder(this);
        builder.setTitle("请选择延期天数");
        //填充对话框的内容
        builder.setContentView(view);
        builder.setNegativeButton("取消", null)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog closes before the selection is checked, so with no choice the
                        // user is left with only the toast.
                        dialog.dismiss();

                        //先判断是否选择了拍卖的天数
                        if (rgDelay.getCheckedRadioButtonId() == -1){
                            Toast.makeText(OrderBiddingConfirmDelayDialog.this, "请选择延期天数", Toast.LENGTH_SHORT).show();
                        }else {
                            // If the checked button is neither of these two, no request is sent.
                            if (rbDelay7.isChecked()){
                                upData("7");
                            }else if (rbDelay15.isChecked()){
                                upData("15");
                            }
                        }
                    }
                })
                .create()
                .show();


    }

    private void upData(String s) {
        RequestParams requestParams = new RequestParams(Config.LOCATION + "app/delay!updateRemindDate.do");
        requestParams.addBodyParameter("ticket", CommentMethod.getTicket(this));
        requestParams.addBodyParameter("auctId", auctId);
        // The day count is sent as a string, "7" or "15".
        requestParams.addBodyParameter("delayDay", s);

        new XHttp(HttpMethod.GET, requestParams, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Success is the string "true" in result; any other value shows the server's
                    // message.
                    if (jsonObject.getString("result").equals("true")){
                        Toast.makeText(OrderBiddingConfirmDelayDialog.this, "延期成功",Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(OrderBiddingConfirmDelayDialog.this, jsonObject.getString("message"),Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }



            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }
        });
    }
}
