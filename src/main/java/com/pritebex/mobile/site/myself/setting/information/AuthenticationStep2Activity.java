/*
 * Shows an identity confirmation form filled from intent extras, loads the account's basic info
 * from the server, and submits the edited real name and ID number with that account's province and
 * city IDs. onCreate binds the views, fills the form from the extras and then starts the
 * account-info request. The parsed BasicInforItem is shared between the request callback and
 * upData, and upData will not submit without it. The isCustomer extra decides the button label,
 * whether the contact row is shown, and which endpoint upData posts to. A successful submit opens
 * MainActivity and selects item 4.
 */
package com.pritebex.mobile.site.myself.setting.information;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritebex.mobile.site.MainActivity;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.setting.information.bean.BasicInforItem;
import com.pritebex.mobile.site.widget.IdCardUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class AuthenticationStep2Activity extends BaseActivity {
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.et_user_real_name)
    EditText etUserRealName;
    @BindView(R.id.et_user_id_card)
    EditText etUserIdCard;
    @BindView(R.id.et_user_address)
    EditText etUserAddress;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.ll_customer)
    LinearLayout llCustomer;
    @BindView(R.id.tv_staffBPhone)
    TextView tvStaffBPhone;

    /**
     * initView overwrites these empty defaults with the extras; getStringExtra returns null for a
     * missing extra, and setText(null) then shows an empty field.
     */
    private String IDCardFrontUrl = "";
    private String IDCardRealName = "";
    private String IDCardNum = "";
    private String IDCardAddress = "";
    /**
     * Comes from the isCustomer extra and defaults to false; read again in upData and in its
     * callback, so it must not change between submit and response.
     */
    private boolean isCustomer = false;
    /**
     * Set only by an initData response whose result is "true" and whose object is present; until
     * then it is null and upData re-requests instead of submitting.
     */
    private BasicInforItem basicInforItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication_step2);
        // Binding must come before initView and initData, because both write to the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
        setTitle("账户信息");

    }

    private void initView() {
        IDCardAddress = getIntent().getStringExtra("IDCardAddress");
        IDCardRealName = getIntent().getStringExtra("IDCardRealName");
        IDCardNum = getIntent().getStringExtra("IDCardNum");
        IDCardFrontUrl = getIntent().getStringExtra("IDCardFrontUrl");
        // The false default covers callers that do not pass the flag, which gives the "确定" layout
        // with the contact row hidden.
        isCustomer = getIntent().getBooleanExtra("isCustomer",false);

        etUserRealName.setText(IDCardRealName);
        etUserAddress.setText(IDCardAddress);
        etUserIdCard.setText(IDCardNum);

        if (isCustomer){
            llCustomer.setVisibility(View.VISIBLE);
            tvConfirm.setText("提交人工审核");
        }else {
            llCustomer.setVisibility(View.GONE);
            tvConfirm.setText("确定");
        }

    }

    private void initData() {
        // The loading dialog shown here is dismissed on every path: after a successful parse, in
        // the JSONException handler, and in onError.
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/memAccountInfo!initBasicInfo.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result);
                    loading.dismiss();
                    // The result is compared as the string "true"; any other value shows the
                    // server's message, and a missing key throws JSONException, which is handled
                    // below.
                    if (jsonObject.getString("result").equals("true")) {
                        // A null or absent object leaves basicInforItem as it was, so the header
                        // views keep their layout text.
                        if (!jsonObject.isNull("object")) {
                            Gson gson = new Gson();
                            basicInforItem = gson.fromJson(jsonObject.getJSONObject("object").toString(), new TypeToken<BasicInforItem>() {
                            }.getType());
                            tvUserName.setText(basicInforItem.getMemberName());
                            tvUserPhone.setText(basicInforItem.getPhone());
                            // This text is also the number that onClick dials, so the dial link
                            // only carries a number after this response.
                            tvStaffBPhone.setText(basicInforItem.getStaffBPhone());
                        }
                    } else {
                        Toast.makeText(AuthenticationStep2Activity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure only closes the dialog; basicInforItem stays null, so the next
                // confirm tap fetches the info again instead of posting.
                loading.dismiss();
            }
        });
    }

    /**
     * Province and city IDs are read from basicInforItem; until initData has received an object,
     * nothing is sent and the account info is requested again.
     */
    private void upData() {
        if (basicInforItem == null) {
            Toast.makeText(this, "获取账户信息失败，请稍后重试", Toast.LENGTH_SHORT).show();
            initData();
            return;
        }
        loading.showWithStatus("请稍后");
        String not_customer = "app/memAccountInfo!certificationAuditPass.do";
        String is_customer = "app/memAccountInfo!updateBasicInfo.do";

        // For example, isCustomer true posts to updateBasicInfo and the button reads "提交人工审核";
        // false posts to certificationAuditPass.
        String urlType = isCustomer ? is_customer : not_customer;

        RequestParams params = new RequestParams(Config.LOCATION + urlType);
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        params.addBodyParameter("mbMember.provincesId", basicInforItem.getProvincesId());
        params.addBodyParameter("mbMember.cityId", basicInforItem.getCityId());
        // The ID number and name are read from the edit fields at submit time, so user edits take
        // precedence over the extras; the address field is not among the posted parameters.
        params.addBodyParameter("mbMember.idcard", etUserIdCard.getText().toString());
        params.addBodyParameter("mbMember.realName", etUserRealName.getText().toString());


        new XHttp(HttpMethod.POST, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                // The dialog is dismissed before parsing, so it closes even when the body is not
                // valid JSON.
                loading.dismiss();

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("result").equals("true")) {
                        if (isCustomer){
                            Toast toast = Toast.makeText(AuthenticationStep2Activity.this, "提交成功，请耐心等待审核结果。", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }else {
                            Toast toast = Toast.makeText(AuthenticationStep2Activity.this, "实名认证成功！", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                        // Starts MainActivity, then selects item 4 through MainActivity's static
                        // setter; this runs for both the manual-review and the direct-pass
                        // endpoints.
                        Intent intent = new Intent(AuthenticationStep2Activity.this, MainActivity.class);
                        startActivity(intent);
                        MainActivity.setCurrentItem(4);
                    } else {
                        Toast.makeText(AuthenticationStep2Activity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // No message is shown on failure, and the button stays usable for another attempt.
                loading.dismiss();
            }
        });
    }

    /**
     * The generated binding attaches debouncing listeners to both views and forwards their clicks
     * here.
     */
    @OnClick({R.id.tv_confirm,R.id.tv_staffBPhone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm://提交
                // The name check runs first, then the ID number format check; the first failure
                // shows a toast and returns, so upData runs only when both pass.
                if (TextUtils.isEmpty(etUserRealName.getText().toString())) {
                    Toast.makeText(this, "请输入真实姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!IdCardUtil.IDCardValidate(etUserIdCard.getText().toString())) {
                    Toast.makeText(this, "身份证号有误", Toast.LENGTH_SHORT).show();
                    return;
                }

                upData();

                break;

            case R.id.tv_staffBPhone: //拨打
                // ACTION_DIAL opens the dialer with the number filled in rather than placing the
                // call; before the info loads, the text is empty and the URI is just "tel:".
                Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvStaffBPhone.getText().toString()));
                call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(call);
                break;
        }
    }
}
