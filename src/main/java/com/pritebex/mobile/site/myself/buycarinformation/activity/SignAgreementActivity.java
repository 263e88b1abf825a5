/*
 * Collects a signature, confirmation details and a promise checkbox for an order, then uploads
 * them. The intent's "from" value picks the mode. "handover" shows the member's own phone and ID
 * loaded from the server. Any other value shows agent fields loaded from another endpoint. The
 * signature comes back from AgreementSignNameActivity as a file path in signUrl. The confirm
 * button checks the fields for the current mode and shows a confirmation dialog. It then uploads
 * the signature file with the server-supplied picture path and id, and on success opens
 * SignAgreementSuccessActivity with the returned image URL.
 */
package com.pritebex.mobile.site.myself.buycarinformation.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.widget.IdCardUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * 签署协议
 */
public class SignAgreementActivity extends BaseActivity {
    @BindView(R.id.iv_sign)
    ImageView ivSign;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_id_card_num)
    EditText etIdCardNum;
    @BindView(R.id.cb_promise)
    CheckBox cbPromise;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.et_agent_phone)
    EditText etAgentPhone;
    @BindView(R.id.et_agent_id_card)
    EditText etAgentIdCard;
    @BindView(R.id.et_agent_name)
    EditText etAgentName;
    @BindView(R.id.ll_agent_information)
    LinearLayout llAgentInformation;
    @BindView(R.id.ll_myself_information)
    LinearLayout llMyselfInformation;
    /**
     * Mode switch read once in onCreate; the confirm button acts only for "handover" or
     * "dealConfirm".
     */
    private String from;
    private String orderId;
    /**
     * File path of the drawn signature, set only by onActivityResult; it stays null until the user
     * signs, and the confirm checks rely on that.
     */
    private String signUrl;
    private String memberPhone;
    private String memberIdCard;
    /**
     * Picture path and id returned by the handover load and sent back unchanged as synPath and
     * synPicid.
     */
    private String picHandOverBeforePathId;
    private String picHandOverBeforePath;
    /**
     * Picture path and id returned by the deal-confirm load and sent back unchanged in that
     * upload.
     */
    private String picDealConfirmBeforePathId;
    private String picDealConfirmBeforePath;
    /**
     * Stay null when the server returns JSON null for them, so the agent fields start out empty.
     */
    private String agentName;
    private String agentIdCard;
    private String agentPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_agreement);
        ButterKnife.bind(this);
        setTitle("签署协议");
        from = getIntent().getStringExtra("from");
        orderId = getIntent().getStringExtra("orderId");
        initView();
    }

    private void initView() {
        // Any value other than "handover", including null, gets the agent layout and the
        // deal-confirm load.
        if ("handover".equals(from)) {
            llAgentInformation.setVisibility(View.GONE);
            llMyselfInformation.setVisibility(View.VISIBLE);
            initHandOverPic();

        } else {
            llMyselfInformation.setVisibility(View.GONE);
            llAgentInformation.setVisibility(View.VISIBLE);
            initDealConfirmPic();
        }
    }

    private void initDealConfirmPic() {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/myBuyCar!initAuctionConfirm.do");
        params.addBodyParameter("orderId", orderId);
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        new XHttp(HttpMethod.POST, params, new HttpResult() {
            @Override
            public void onSuccess(String string) {
                // The dialog is closed before parsing, so a parse error leaves the screen usable
                // without any message.
                loading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    if (jsonObject.getString("result").equals("true")) {

                        // getString throws when these keys are missing, which skips filling the
                        // agent fields entirely.
                        picDealConfirmBeforePath = jsonObject.getJSONObject("object").getString("picQueJiaPath");
                        picDealConfirmBeforePathId = jsonObject.getJSONObject("object").getString("picQueJiaId");
                        // isNull is true both for a missing key and for JSON null, so only real
                        // values are copied into the fields.
                        if (!jsonObject.getJSONObject("object").isNull("agentName")) {
                            agentName = jsonObject.getJSONObject("object").getString("agentName");
                        }
                        if (!jsonObject.getJSONObject("object").isNull("agentPhone")) {
                            agentPhone = jsonObject.getJSONObject("object").getString("agentPhone");
                        }
                        if (!jsonObject.getJSONObject("object").isNull("agentIdCard")) {
                            agentIdCard = jsonObject.getJSONObject("object").getString("agentIdCard");
                        }
                        etAgentName.setText(agentName);
                        etAgentIdCard.setText(agentIdCard);
                        etAgentPhone.setText(agentPhone);

                    } else {
                        Toast.makeText(SignAgreementActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                loading.dismiss();
            }
        });
    }


    private void initHandOverPic() {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/myBuyCar!initConfirmation.do");
        params.addBodyParameter("orderId", orderId);
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        new XHttp(HttpMethod.POST, params, new HttpResult() {
            @Override
            public void onSuccess(String string) {
                loading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    if (jsonObject.getString("result").equals("true")) {
                        // All four values are required; a missing key throws before reView runs,
                        // leaving the phone and ID fields empty.
                        memberPhone = jsonObject.getJSONObject("object").getString("memberPhone");
                        memberIdCard = jsonObject.getJSONObject("object").getString("memberIdCard");
                        picHandOverBeforePath = jsonObject.getJSONObject("object").getString("picJiaoJiaPath");
                        picHandOverBeforePathId = jsonObject.getJSONObject("object").getString("picJiaoJiaId");
                        // The loaded phone and ID are shown for the user to check or correct; the
                        // edited text, not these fields, is what gets uploaded.
                        reView();

                    } else {
                        Toast.makeText(SignAgreementActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                loading.dismiss();
            }
        });
    }

    private void reView() {
        etPhone.setText(memberPhone);
        etIdCardNum.setText(memberIdCard);
    }


    @OnClick({R.id.iv_sign, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_sign:
                // Request code 100 is matched in onActivityResult to pick up the signature path.
                startActivityForResult(new Intent(SignAgreementActivity.this, AgreementSignNameActivity.class), 100);
                break;
            case R.id.tv_confirm:
                // For handover, a valid ID number and phone are required. The checks run in order:
                // ID, phone, signature, promise. Only the first failure is shown.
                if ("handover".equals(from)) {//交家回执
                    if (!IdCardUtil.IDCardValidate(etIdCardNum.getText().toString())) {//校验身份证
                        Toast.makeText(this, "请填写正确的身份证号码", Toast.LENGTH_SHORT).show();
                    } else if (!CommentMethod.isMobileNO(etPhone.getText().toString())) {//校验手机
                        Toast.makeText(this, "请填写正确的手机号", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(signUrl)) {//签名不为空
                        Toast.makeText(this, "请先签名", Toast.LENGTH_SHORT).show();
                    } else if (!cbPromise.isChecked()) {//复选框
                        Toast.makeText(this, "请勾选承诺", Toast.LENGTH_SHORT).show();
                    } else {
                        //提示
                        new AlertDialog.Builder(this)
                                .setTitle("提示")
                                .setMessage("请谨慎核对信息是否正确，是否继续保存？")
                                .setNegativeButton("否", null)
                                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        upHandOverData();
                                    }
                                })
                                .create()
                                .show();

                    }
                } else if ("dealConfirm".equals(from)) {//成交确认
                    //校验信息
                    if (TextUtils.isEmpty(signUrl)) {//签名不为空
                        Toast.makeText(this, "请先签名", Toast.LENGTH_SHORT).show();
                    } else if (!TextUtils.isEmpty(etAgentPhone.getText().toString()) && !CommentMethod.isMobileNO(etAgentPhone.getText().toString())) {//校验手机
                        Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    } else if (!TextUtils.isEmpty(etAgentIdCard.getText().toString()) && !IdCardUtil.IDCardValidate(etAgentIdCard.getText().toString())) {//校验身份证
                        Toast.makeText(this, "请输入正确的身份证号", Toast.LENGTH_SHORT).show();
                    } else if (!cbPromise.isChecked()) {//复选框
                        Toast.makeText(this, "请勾选承诺", Toast.LENGTH_SHORT).show();
                    } else {
                        //提示
                        new AlertDialog.Builder(this)
                                .setTitle("提示")
                                .setMessage("请谨慎核对信息是否正确，是否继续保存？")
                                .setNegativeButton("否", null)
                                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        upDealConfirmData();
                                    }
                                })
                                .create()
                                .show();
                    }
                }
                // Any other from value reaches here without doing anything on confirm.
                break;
        }
    }

    /**
     * Uploads the deal confirmation as a POST with the signature file attached. It only runs after
     * the checks ensured signUrl is set.
     */
    private void upDealConfirmData() {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/myBuyCar!saveAuctionConfirm.do");
        params.addBodyParameter("orderId", orderId);
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        // The signature is sent as a file built from the local path returned by the signing
        // screen.
        params.addBodyParameter("autographPic", new File(signUrl));//签名
        params.addBodyParameter("signForm.agentPhone", etAgentPhone.getText().toString());//经纪人手机
        params.addBodyParameter("signForm.agentName", etAgentName.getText().toString());//经纪人姓名
        params.addBodyParameter("signForm.agentIdCard", etAgentIdCard.getText().toString());//经纪人身份证号
        // Sends back the picture path and id from initDealConfirmPic; they are null if that load
        // failed.
        params.addBodyParameter("signForm.synPath", picDealConfirmBeforePath);//图片路径
        params.addBodyParameter("signForm.synPicid", picDealConfirmBeforePathId);//图片id
        new XHttp(HttpMethod.POST, params, new HttpResult() {
            @Override
            public void onSuccess(String string) {
                loading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    if (jsonObject.getString("result").equals("true")) {
                        Intent intent = new Intent(SignAgreementActivity.this, SignAgreementSuccessActivity.class);
                        // The "object" value is the image URL passed to the success screen, along
                        // with the same mode and order id. This activity stays open underneath it.
                        intent.putExtra("imgUrl", jsonObject.getString("object"));
                        intent.putExtra("from", from);
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);
                    } else {
                        Toast.makeText(SignAgreementActivity.this, jsonObject.getString("message").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                loading.dismiss();
            }
        });
    }

    /**
     * Uploads the handover confirmation using the phone and ID as currently typed, not the values
     * first loaded.
     */
    private void upHandOverData() {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/myBuyCar!saveConfirmation.do");
        params.addBodyParameter("orderId", orderId);
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        params.addBodyParameter("autographPic", new File(signUrl));//签名
        params.addBodyParameter("signForm.memberIdCard", etIdCardNum.getText().toString());//公民身份证号
        params.addBodyParameter("signForm.memberPhone", etPhone.getText().toString());//公民手机号
        // Sends back the picture path and id from initHandOverPic; they are null if that load
        // failed.
        params.addBodyParameter("signForm.synPath", picHandOverBeforePath);//图片路径
        params.addBodyParameter("signForm.synPicid", picHandOverBeforePathId);//图片id
        new XHttp(HttpMethod.POST, params, new HttpResult() {
            @Override
            public void onSuccess(String string) {
                loading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    if (jsonObject.getString("result").equals("true")) {

                        Intent intent = new Intent(SignAgreementActivity.this, SignAgreementSuccessActivity.class);
                        // Same hand-off to the success screen as in upDealConfirmData.
                        intent.putExtra("imgUrl", jsonObject.getString("object"));
                        intent.putExtra("from", from);
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);
                    } else {
                        Toast.makeText(SignAgreementActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                loading.dismiss();
            }
        });
    }


    /**
     * Accepts a signature only for request 100 with result code 200. Any other result, such as
     * backing out, leaves the previous signUrl and image unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 200) {
            signUrl = data.getStringExtra("signUrl");
            RequestOptions options = new RequestOptions();
            // Both Glide caches are turned off, so each returned signature is loaded fresh from
            // its path rather than served from a cache.
            options.diskCacheStrategy(DiskCacheStrategy.NONE);
            options.skipMemoryCache(true);
            Glide.with(SignAgreementActivity.this).load(signUrl).apply(options).into(ivSign);
        }
    }
}
