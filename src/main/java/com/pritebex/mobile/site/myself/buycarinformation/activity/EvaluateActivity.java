/*
 * Collects a post-pickup evaluation for one auction item and submits it. Two yes/no questions
 * (staff present at pickup, fee charged) are answered by tapping a row from a pair. Each tap
 * stores a boolean that setView uses to toggle the check marks and extra fields, plus a code:
 * "0101" for the yes row and "0102" for the no row. Confirm submits only when both codes are set.
 * upData then sends the codes, the two ratings as whole numbers, three free texts and the auctId,
 * and closes the screen when the server returns "true".
 */
package com.pritebex.mobile.site.myself.buycarinformation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * 付款成功后，提车完成  进行车辆的评价
 */
public class EvaluateActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rl_tiche_shi,rl_tiche_fou;
    private ImageView iv_tiche_shi,iv_tiche_fou;
    private LinearLayout ll_first_more;
    private RatingBar rbar_xiaolv,rbar_taidu;
    private EditText et_pingjia;
    private RelativeLayout rl_shoufei_shi,rl_shoufei_fou;
    private ImageView iv_shoufei_shi,iv_shoufei_fou;
    private EditText et_shuoming;
    private EditText et_jiandanpingjia;
    private TextView tv_comfirm,tv_cancle;
    /**
     * Only decides which check mark and section are visible. tiche_text is what gets sent, and its
     * emptiness means the question is still unanswered.
     */
    private Boolean tiche=false;
    private String tiche_text="";//是否一个人提车
    private String shoufei_text="";//是否收费
    /**
     * Plays the same role for the fee question that tiche plays for pickup; shoufei_text carries
     * the value that is sent.
     */
    private Boolean shoufei=false;
    /**
     * Sent as form.auctId exactly as received from the extra.
     */
    private String auctId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        setTitle("提车评价");
        auctId=getIntent().getStringExtra("auctId");
        initView();
    }

    private void initView() {
        rl_tiche_shi=(RelativeLayout)this.findViewById(R.id.rl_tiche_shi);
        rl_tiche_fou=(RelativeLayout)this.findViewById(R.id.rl_tiche_fou);
        iv_tiche_shi=(ImageView)this.findViewById(R.id.iv_tiche_shi);
        iv_tiche_fou=(ImageView)this.findViewById(R.id.iv_tiche_fou);
        ll_first_more=(LinearLayout)this.findViewById(R.id.ll_first_more);
        rbar_taidu=(RatingBar)this.findViewById(R.id.rbar_taidu);
        rbar_xiaolv=(RatingBar)this.findViewById(R.id.rbar_xiaolv);
        et_pingjia=(EditText)this.findViewById(R.id.et_pingjia);
        // All six clickable views share this activity's onClick and are told apart by id.
        rl_tiche_fou.setOnClickListener(this);
        rl_tiche_shi.setOnClickListener(this);

        rl_shoufei_shi=(RelativeLayout)this.findViewById(R.id.rl_shoufei_shi);
        rl_shoufei_fou=(RelativeLayout)this.findViewById(R.id.rl_shoufei_fou);
        iv_shoufei_shi=(ImageView)this.findViewById(R.id.iv_shoufei_shi);
        iv_shoufei_fou=(ImageView)this.findViewById(R.id.iv_shoufei_fou);
        et_shuoming=(EditText)this.findViewById(R.id.et_shuoming);
        rl_shoufei_fou.setOnClickListener(this);
        rl_shoufei_shi.setOnClickListener(this);

        et_jiandanpingjia=(EditText)this.findViewById(R.id.et_jiandanpingjia);
        tv_comfirm=(TextView)this.findViewById(R.id.tv_comfirm);
        tv_cancle=(TextView)this.findViewById(R.id.tv_cancle);
        tv_comfirm.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_shoufei_shi:
                //是否收费
                shoufei=true;
                // The yes row always stores "0101" and the no row "0102", the values sent as
                // form.hasFee.
                shoufei_text="0101";
                // Group 1 is the fee question; setView redraws only that pair.
                setView(1);
                break;
            case R.id.rl_shoufei_fou:
                //是否收费
                shoufei=false;
                shoufei_text="0102";
                setView(1);
                break;
            case R.id.rl_tiche_shi:
                tiche=true;
                tiche_text="0101";
                setView(0);
                break;
            case R.id.rl_tiche_fou:
                tiche=false;
                tiche_text="0102";
                setView(0);
                break;
            case R.id.tv_cancle:
                // Closes without sending anything.
                this.finish();
                break;
            case R.id.tv_comfirm:
                checkAll();
                break;
        }
    }
    //确定前，检查必要选项是否以选
    private void checkAll() {
        // Both questions need an answer; ratings and texts are optional. For example, answering
        // only the pickup question leaves shoufei_text "" and shows the toast instead.
        if (!tiche_text.equals("")&&!shoufei_text.equals("")){
            //走后台
           upData();
        }else {
            Toast.makeText(this, "请填写相关必选问题", Toast.LENGTH_SHORT).show();
        }
    }

    //走后台
    private void upData() {
        loading.showWithStatus("请稍后");
        RequestParams requestParams=new RequestParams(Config.LOCATION+"app/evaluate!saveTakeCarEvaluate.do");
        requestParams.addBodyParameter("ticket", CommentMethod.getTicket(this));
        requestParams.addBodyParameter("form.hasStaffTogether",tiche_text);
        // The cast drops any fraction, so a rating of 3.5 is sent as "3".
        requestParams.addBodyParameter("form.workScore",(int)rbar_xiaolv.getRating()+"");
        requestParams.addBodyParameter("form.serviceScore",(int)rbar_taidu.getRating()+"");
        // Sent with whatever text the field holds, even if the section was hidden after typing by
        // choosing "no".
        requestParams.addBodyParameter("form.staffRemark",et_pingjia.getText().toString());
        requestParams.addBodyParameter("form.otherStaffRemark",et_jiandanpingjia.getText().toString());
        requestParams.addBodyParameter("form.hasFee",shoufei_text);
        // Like the staff remark, the fee explanation is sent even when the field is hidden.
        requestParams.addBodyParameter("form.feeRemark",et_shuoming.getText().toString());
        requestParams.addBodyParameter("form.auctId",auctId);
        new XHttp(HttpMethod.GET, requestParams, new HttpResult() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject object=new JSONObject(data);
                    LogUtil.e(object.toString());
                    // As elsewhere, only the string "true" counts as success.
                    if (object.getString("result").equals("true")) {
                        loading.dismiss();
                        Toast.makeText(EvaluateActivity.this, "评价成功", Toast.LENGTH_SHORT).show();
                        // Closes only on success. A failure message leaves the form filled in so
                        // it can be sent again.
                        finish();
                     } else {
                        loading.dismiss();
                        Toast.makeText(EvaluateActivity.this, object.getString("message").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                loading.dismiss();
            }
        });
    }

    //设置点击之后的view
    private void setView(int which) {
        // 0 is the pickup pair and 1 the fee pair; any other value changes nothing.
        switch (which){
            case 0:
                //一人提车
                if (tiche){
                    iv_tiche_shi.setVisibility(View.VISIBLE);
                    iv_tiche_fou.setVisibility(View.GONE);
                    // The rating and remark section is shown only while "yes" is chosen for
                    // pickup.
                    ll_first_more.setVisibility(View.VISIBLE);

                }else{
                    iv_tiche_shi.setVisibility(View.GONE);
                    iv_tiche_fou.setVisibility(View.VISIBLE);
                    ll_first_more.setVisibility(View.GONE);
                }
                break;
            case 1:
                //是否收费
                if (shoufei){
                    iv_shoufei_shi.setVisibility(View.VISIBLE);
                    iv_shoufei_fou.setVisibility(View.GONE);
                    // The explanation field is shown only while "yes" is chosen for the fee
                    // question.
                    et_shuoming.setVisibility(View.VISIBLE);
                }else {
                    iv_shoufei_fou.setVisibility(View.VISIBLE);
                    iv_shoufei_shi.setVisibility(View.GONE);
                    et_shuoming.setVisibility(View.GONE);
                }
                break;
        }
    }
}
