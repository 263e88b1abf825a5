/*
 * Activity that only hosts a confirmation dialog for spending one flood-car history chance.
 * onCreate reads auctId and leftTime, fills the content view with the remaining count and shows
 * the dialog. The confirm button logs an analytics event and calls upData, which asks the server
 * to unlock prices for the auction. On a "true" result it sets result code 200 and dismisses the
 * dialog. The caller started this activity with request code 100 and reloads its data when it
 * returns.
 */
package com.pritebex.mobile.site.cardetail;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.tbrest.utils.LogUtil;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.widget.TXBaseDialog;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class UseFloodCarHistoryChanceDialog extends Activity {

    private Dialog dialog;
    private String auctId;
    private int leftTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        auctId=getIntent().getStringExtra("auctId");
        // Defaults to 0 when the extra is absent, so the text then reads "(剩余0次)".
        leftTime=getIntent().getIntExtra("leftTime",0);
        View view=LayoutInflater.from(this).inflate(R.layout.ll_use_flood_car_history_chance_content,null);
        TextView textView=(TextView) view.findViewById(R.id.tv_left_time);
        textView.setText("(剩余"+leftTime+"次)");
        // Cancel is given no listener, so only the confirm path sends a request.
        dialog = new TXBaseDialog.Builder(this)
                .setTitle("温馨提示")
                .setContentView(view)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        MobclickAgent.onEvent(UseFloodCarHistoryChanceDialog.this, "CarDetail_flood_history_check");
                        upData();
                    }
                })
                .setCancelable(false)
                .create();
        dialog.show();
    }

    private void upData() {
        RequestParams requestParams = new RequestParams(Config.LOCATION+"appNotIntercept/bidCoreApp!lookCombinedPrice.do");
        requestParams.addBodyParameter("ticket", CommentMethod.getTicket(this));
        requestParams.addBodyParameter("auctId",auctId);
        LogUtil.e(requestParams.getUri());
        new XHttp(HttpMethod.GET, requestParams, new HttpResult() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jb = new JSONObject(result);
                    if (jb.getString("result").equals("true")) {
                        // The caller reloads on request code 100 alone and does not read this
                        // result code.
                        setResult(200);
                        dialog.dismiss();
                    } else {
                        // On any other result the dialog is not dismissed here, and the server
                        // message is shown over it.
                        Toast.makeText(UseFloodCarHistoryChanceDialog.this, jb.getString("message"), Toast.LENGTH_SHORT).show();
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
