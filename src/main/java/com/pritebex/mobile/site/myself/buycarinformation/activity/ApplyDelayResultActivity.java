/*
 * Shows the outcome of one car's delay request and offers to apply again. onCreate reads a SellCar
 * from the "SellCar" extra. It then runs initView, which finds the views and wires the re-apply
 * button, and initData, which posts the ticket, auction id and order id to the DelayDetail
 * endpoint. A successful reply is parsed with Gson into resultBean, and message 1 sent to handler
 * fills the views from it. The re-apply button opens ApplyDelayActivity with the same car, and a
 * returned result code of 200 closes this screen as well.
 */
package com.pritebex.mobile.site.myself.buycarinformation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.bean.SellCar;
import com.pritebex.mobile.site.myself.buycarinformation.bean.ApplyDelayResultBean;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ApplyDelayResultActivity extends BaseActivity {


    /**
     * Read from the intent in onCreate and needed by initData and by the re-apply button; without
     * the extra, initData fails on car.getAuctId().
     */
    private SellCar car;
    private ImageView iv_state;
    private TextView tv_result;
    private TextView tv_fail_result;
    private LinearLayout ll_fail_result;
    private LinearLayout ll_deadline;
    private TextView tv_deadLineDate;
    private TextView tv_apply_time;
    private ImageView iv_starImage;
    private TextView tv_delay_max_num;
    private TextView tv_delay_now_num;
    /**
     * Set only in the success branch, just before message 1 is sent, so handleMessage always sees
     * a parsed bean.
     */
    private ApplyDelayResultBean resultBean;
    /**
     * A Handler built with no looper argument in a field initializer belongs to the main thread,
     * so view updates from the network callback are posted here rather than made directly.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==1){
                // Audit codes map to states. B401 shows the in-review text, B402 adds the deadline
                // row, and B403 adds the rejection row with the server's description. Any other
                // code leaves the icon and text as laid out.
                if (resultBean.getAuditStatus().equals("B401")){
                    iv_state.setImageResource(R.mipmap.pic_huanchong);
                    tv_result.setText("审核中");
                }else if (resultBean.getAuditStatus().equals("B402")){
                    iv_state.setImageResource(R.mipmap.pic_success);
                    tv_result.setText("成功");
                    ll_deadline.setVisibility(View.VISIBLE);
                    tv_deadLineDate.setText(resultBean.getDeadLineTime());
                }else if (resultBean.getAuditStatus().equals("B403")){
                    iv_state.setImageResource(R.mipmap.pic_smile);
                    tv_result.setText("被拒绝");
                    ll_fail_result.setVisibility(View.VISIBLE);
                    tv_fail_result.setText(resultBean.getDescript());
                }
                // Turns an ISO-style timestamp such as yyyy-MM-ddTHH:mm:ss into yyyy-MM-dd
                // HH:mm:ss for display.
                tv_apply_time.setText(resultBean.getCreateDate().replace("T"," "));

                x.image().bind(iv_starImage,resultBean.getStarImage());
                tv_delay_max_num.setText(resultBean.getDelayTimes());
                tv_delay_now_num.setText("申请第"+resultBean.getDelay1or2()+"次延期");
                // The re-apply button appears only when the server says another submission is
                // allowed.
                if (resultBean.isIfSubmit()==true){
                    tv_comfirm.setVisibility(View.VISIBLE);
                }else {
                    tv_comfirm.setVisibility(View.GONE);
                }
            }

        }
    };
    /**
     * Declared after handler but assigned in initView; handleMessage reads it when it updates the
     * button.
     */
    private TextView tv_comfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_delay_result);

        setTitle("申请延期结果");
        car = (SellCar) getIntent().getSerializableExtra("SellCar");

        initView();
        initData();

    }

    private void initData() {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION+"app/transferDelay!DelayDetail.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        params.addBodyParameter("auctId",car.getAuctId());
        params.addBodyParameter("orderId",car.getOrderId());

        new XHttp(HttpMethod.POST,params,new HttpResult(){
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    LogUtil.e(object.toString());
                    // The success flag is compared as the string "true"; each branch, and the
                    // JSONException path, dismisses the loading dialog.
                    if (object.getString("result").equals("true")) {
                        loading.dismiss();
                        resultBean = new Gson().fromJson(object.getJSONObject("object").toString(), new TypeToken<ApplyDelayResultBean>(){}.getType());
                        handler.sendEmptyMessage(1);
                    } else {
                        Toast.makeText(ApplyDelayResultActivity.this, object.getString("message").toString(), Toast.LENGTH_SHORT).show();
                        loading.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loading.dismiss();
                }


            }

            @Override
            public void onError(Throwable ex, boolean isInterface) {
                loading.dismiss();
            }
        });
    }

    private void initView() {

        iv_state = (ImageView) findViewById(R.id.iv_state);
        tv_result = (TextView) findViewById(R.id.tv_result);
        tv_fail_result = (TextView) findViewById(R.id.tv_fail_result);
        ll_fail_result = (LinearLayout) findViewById(R.id.ll_fail_result);
        ll_deadline = (LinearLayout) findViewById(R.id.ll_deadline);
        tv_deadLineDate = (TextView) findViewById(R.id.tv_deadLineDate);
        tv_apply_time = (TextView) findViewById(R.id.tv_apply_time);
        iv_starImage = (ImageView) findViewById(R.id.iv_starImage);
        tv_delay_max_num = (TextView) findViewById(R.id.tv_delay_max_num);
        tv_delay_now_num = (TextView) findViewById(R.id.tv_delay_now_num);
        tv_comfirm = (TextView) findViewById(R.id.tv_comfirm);
        //再次申请
        tv_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ApplyDelayResultActivity.this,ApplyDelayActivity.class);
                intent.putExtra("SellCar",car);
                // Request code 100 is not checked in onActivityResult; only the returned result
                // code decides what happens.
                startActivityForResult(intent,100);
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than 200 leaves this screen open and does not reload the delay details.
        if (resultCode == 200) {
            finish();

        }
    }
}
