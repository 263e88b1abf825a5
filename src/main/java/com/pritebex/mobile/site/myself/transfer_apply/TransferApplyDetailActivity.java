/*
 * Shows the detail of one transfer application passed in the intent, and lets the user replay its
 * video or apply again. onCreate reads the order bean, binds views, then calls initView and
 * initData in that order. initView fills the order lines and sets the audit section from the audit
 * flag. initData posts a request, stores the address and optional video fields, and signals the
 * handler, which then fills the address and shows or hides the video block. The confirm button
 * queries the server by auction id and opens either an edit screen or a warning dialog; any result
 * from those closes this screen with result 200.
 */
package com.pritebex.mobile.site.myself.transfer_apply;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.transfer_apply.address.bean.AddressBean;
import com.pritebex.mobile.site.myself.transfer_apply.bean.TransferOrderBean;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class TransferApplyDetailActivity extends BaseActivity {


    @BindView(R.id.tv_transfer_apply_detail_top)
    TextView tvTransferApplyDetailTop;
    @BindView(R.id.tv_auditing_remark)
    TextView tvAuditingRemark;
    @BindView(R.id.tv_auditing_time)
    TextView tvAuditingTime;
    @BindView(R.id.tv_address_username)
    TextView tvAddressUsername;
    @BindView(R.id.tv_address_address)
    TextView tvAddressAddress;
    @BindView(R.id.tv_address_phone)
    TextView tvAddressPhone;
    @BindView(R.id.tv_car_orderId)
    TextView tvCarOrderId;
    @BindView(R.id.tv_car_plant)
    TextView tvCarPlant;
    @BindView(R.id.tv_car_name)
    TextView tvCarName;
    @BindView(R.id.tv_car_time)
    TextView tvCarTime;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.iv_video_first_flash)
    ImageView ivVideoFirstFlash;//视频
    @BindView(R.id.rl_video_play)
    RelativeLayout rlVideoPlay;//播放视频
    @BindView(R.id.ll_video)
    LinearLayout llVideo;

    /**
     * Read from the "transferOrderBean" intent extra; both initView and initData use it, so it is
     * set before either runs.
     */
    private TransferOrderBean transferOrderBean;//订单
    private AddressBean addressBean;//地址
    /**
     * Cover image URL from the response; a null or empty value hides the video block.
     */
    private String fengmian;
    /**
     * Stays null when the response has no videoUrl, which makes the play click do nothing.
     */
    private String videoUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_apply_detail);
        transferOrderBean = (TransferOrderBean) getIntent().getSerializableExtra("transferOrderBean");

        // Views are bound before initView writes to them.
        ButterKnife.bind(this);
        setTitle("申请过户详情");

        // Order fields appear at once from the intent data, while the address and video fields
        // arrive later from the request in initData.
        initView();
        initData();
    }

    private void initView() {
        tvCarOrderId.setText("订单号：" + transferOrderBean.getAuctId());
        tvCarPlant.setText("车牌：" + transferOrderBean.getLicensePlate());
        tvCarName.setText("车型：" + transferOrderBean.getModelName());
        tvCarTime.setText("提交时间：" + transferOrderBean.getAddTime());

        // Only these three flag values change the audit views, and any other value leaves them as
        // the layout defines. Only B403 makes tvConfirm visible here, so reapplying is offered
        // only for a failed audit.
        if (transferOrderBean.getAuditFlag().equals("B401")) {//待审核
            tvAuditingRemark.setVisibility(View.GONE);
            tvAuditingTime.setVisibility(View.GONE);
            tvConfirm.setVisibility(View.GONE);
            tvTransferApplyDetailTop.setText("正在申请\n审核通过后方可寄送证件");
        } else if (transferOrderBean.getAuditFlag().equals("B402")) {//审核通过
            tvAuditingRemark.setVisibility(View.VISIBLE);
            tvAuditingTime.setVisibility(View.VISIBLE);
            tvConfirm.setVisibility(View.GONE);
            tvAuditingRemark.setText("备注：" + transferOrderBean.getRemark());
            tvAuditingTime.setText("审核时间：" + transferOrderBean.getAuditTime());
            tvTransferApplyDetailTop.setText("申请成功");
        } else if (transferOrderBean.getAuditFlag().equals("B403")) {//审核失败
            tvAuditingRemark.setVisibility(View.VISIBLE);
            tvAuditingTime.setVisibility(View.VISIBLE);
            tvConfirm.setVisibility(View.VISIBLE);
            tvAuditingRemark.setText("备注：" + transferOrderBean.getRemark());
            tvAuditingTime.setText("审核时间：" + transferOrderBean.getAuditTime());
            tvTransferApplyDetailTop.setText("申请失败\n审核通过后方可寄送证件");
        }

    }

    private void initData() {
        // The loading indicator is dismissed in each branch of the callbacks below: success,
        // server failure, JSON error and request error.
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/acTransferProcedureAction!getApplyTransfer.do");//过户收货地址
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        // A null id is sent as an empty string, so the "id" parameter is always present in the
        // request.
        if (transferOrderBean.getId() == null) {
            params.addBodyParameter("id", "");
        } else {
            params.addBodyParameter("id", transferOrderBean.getId());
        }

        new XHttp(HttpMethod.POST, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    LogUtil.e(jsonObject.toString());
                    // Success is recognized only when the "result" field reads "true"; anything
                    // else shows the server message.
                    if (jsonObject.getString("result").equals("true")) {
                        loading.dismiss();
                        // The address comes from "object1", and the video fields come from
                        // "object". A missing key in either throws JSONException and falls into
                        // the catch, so the handler is not signalled.
                        addressBean = new Gson().fromJson(jsonObject.getJSONObject("object1").toString(), new TypeToken<AddressBean>() {
                        }.getType());
                        // The isNull guard keeps videoUrl null when the key is missing or holds
                        // JSON null.
                        if (!jsonObject.getJSONObject("object").isNull("videoUrl")) {
                            videoUrl = jsonObject.getJSONObject("object").getString("videoUrl");
                        }
                        if (!jsonObject.getJSONObject("object").isNull("fengmian")) {
                            fengmian = jsonObject.getJSONObject("object").getString("fengmian");
                        }
                        // Views are filled through the handler, which was created on the thread
                        // that constructed the activity, rather than directly in this callback.
                        handler.sendEmptyMessage(1);
                    } else {
                        loading.dismiss();
                        Toast.makeText(TransferApplyDetailActivity.this, jsonObject.getString("message").toString(), Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loading.dismiss();

                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loading.dismiss();
            }
        });

    }

    /**
     * Reacts only to message 1, which is sent after addressBean has been assigned, so the address
     * getters below have data.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 1) {
                tvAddressUsername.setText(addressBean.getRecipientName());
                tvAddressAddress.setText(addressBean.getRecipientAddr());
                tvAddressPhone.setText(addressBean.getRecipientTel());
                // Only the cover image decides whether the video block is shown. A videoUrl
                // without a cover stays hidden, and a cover without a videoUrl shows a block whose
                // click does nothing.
                if(fengmian != null && !fengmian.equals("")) {
                    llVideo.setVisibility(View.VISIBLE);
                    x.image().bind(ivVideoFirstFlash, fengmian);
                }else {
                    llVideo.setVisibility(View.GONE);
                }
            }
        }
    };

    @OnClick({R.id.tv_confirm, R.id.rl_video_play})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm://再次申请
                searchOrderFormId(transferOrderBean);
                break;
            case R.id.rl_video_play://播放视频
                // Without a URL there is nothing to open, so the click is ignored.
                if (videoUrl == null) {
                    break;
                }
                Uri uri = Uri.parse(videoUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The MIME type is always video/mp4. If no app handles the intent, startActivity
                // throws, the catch below shows a toast, and the screen stays open.
                intent.setDataAndType(uri, "video/mp4");
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(TransferApplyDetailActivity.this, "没有默认播放器", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
                break;

        }
    }

    /**
     * 跳转录入界面
     */
    private void searchOrderFormId(final TransferOrderBean bean) {

        // A GET with the ticket and auction id. Unlike initData, it shows no loading indicator.
        RequestParams params = new RequestParams(Config.LOCATION + "app/acTransferProcedureAction!getInfoByOrderId.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        params.addBodyParameter("auctId", bean.getAuctId());

        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    //如果成功就跳转界面
                    JSONObject jsonObject = new JSONObject(result);
                    LogUtil.e(jsonObject.toString());
                    // There are three outcomes. "true" opens the edit screen. Otherwise, a
                    // non-null "object1" is read as a list of conflicting orders for the warning
                    // dialog. Failing both, the server message is shown.
                    if (jsonObject.getString("result").equals("true")) {
                        Intent intent = new Intent(TransferApplyDetailActivity.this, TransferApplyEditActivity.class);
                        intent.putExtra("applyId", bean.getId());
                        intent.putExtra("orderId", bean.getAcOrderId());
                        intent.putExtra("modelName", bean.getModelName());
                        intent.putExtra("auctId", bean.getAuctId());
                        // The edit screen gets the application id, order id, model name and
                        // auction id from the same bean shown here.
                        startActivityForResult(intent, 100);
                    } else if (!jsonObject.isNull("object1")) {
                        // "object1" must be a JSON array here; getJSONArray throws JSONException
                        // otherwise, and the catch only logs it.
                        ArrayList<TransferOrderBean> transferOrderBeans = new Gson().fromJson(jsonObject.getJSONArray("object1").toString(), new TypeToken<ArrayList<TransferOrderBean>>() {
                        }.getType());
                        Intent intent = new Intent(TransferApplyDetailActivity.this, TransferWarningDialog.class);
                        intent.putExtra("transferOrderBeans", transferOrderBeans);
                        // The same request code 100 is used as for the edit screen;
                        // onActivityResult does not distinguish between them.
                        startActivityForResult(intent, 100);
                    } else {
                        Toast.makeText(TransferApplyDetailActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // Request errors are ignored, so a failed query gives the user no feedback.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from either started screen, including a cancel, sets result 200 and closes
        // this screen, whatever the request or result code.
        setResult(200);
        finish();
    }
}
