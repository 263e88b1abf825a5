/*
 * Lets the user add a new recipient address or edit one passed in, then saves it to the server and
 * returns the saved record to the caller. onCreate reads an optional "addressBean" extra and uses
 * it to pick the title and prefill the fields. The confirm button checks that all three fields are
 * filled before upData sends them. On a "true" result, the parsed address goes back under "item"
 * with result code 200 and the activity closes.
 */
package com.pritebex.mobile.site.myself.transfer_apply.address;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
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

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class AddressAddEditActivity extends BaseActivity {

    @BindView(R.id.et_address_username)
    EditText etAddressUsername;
    @BindView(R.id.et_address_phone)
    EditText etAddressPhone;
    @BindView(R.id.et_address_address)
    EditText etAddressAddress;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * This is null when adding. When editing, it supplies id and isDefault to the request, and it
     * is replaced by the server's copy on success.
     */
    private AddressBean addressBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_add_edit);
        ButterKnife.bind(this);

        addressBean = (AddressBean) getIntent().getSerializableExtra("addressBean");

        // No extra means a new address, so the fields start empty; otherwise they are filled from
        // the bean.
        if (addressBean == null) {
            setTitle("添加地址");
        } else {
            setTitle("编辑地址");
            etAddressUsername.setText(addressBean.getRecipientName());
            etAddressPhone.setText(addressBean.getRecipientTel());
            etAddressAddress.setText(addressBean.getRecipientAddr());
        }
    }

    private void upData() {
        // The loading indicator is dismissed in both the success and the error callbacks below.
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/mbAddressAction!addMbAddress.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));

        if (addressBean != null) {
            params.addBodyParameter("id", addressBean.getId());
            params.addBodyParameter("isDefault", addressBean.getIsDefault());
        } else {
            // A new address sends an empty id and no isDefault value.
            params.addBodyParameter("id", "");
        }

        params.addBodyParameter("recipientName", etAddressUsername.getText().toString());
        params.addBodyParameter("recipientTel", etAddressPhone.getText().toString());
        params.addBodyParameter("recipientAddr", etAddressAddress.getText().toString());

        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String s) {
                loading.dismiss();
                try {
                    JSONObject result = new JSONObject(s);
                    LogUtil.e(result.toString());
                    // For any result other than the string "true", the server's message field is
                    // shown to the user.
                    if (result.getString("result").equals("true")) {

                        addressBean = new Gson().fromJson(result.getJSONObject("object").toString(), new TypeToken<AddressBean>() {
                        }.getType());
                        Toast.makeText(AddressAddEditActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.putExtra("item", addressBean);
                        // Callers get the saved AddressBean under "item" with result code 200.
                        setResult(200,intent);
                        finish();
                    } else {
                        Toast.makeText(AddressAddEditActivity.this, result.getString("message").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // A network failure only hides the loading indicator, and the form keeps what was
                // typed.
                loading.dismiss();
            }
        });
    }

    @OnClick(R.id.tv_confirm)
    public void onClick() {

        // Fields are checked in the order name, phone, address, and the first empty one shows its
        // toast and stops. For example, with the name filled but the phone blank, only the phone
        // prompt appears and no request is sent.
        if (TextUtils.isEmpty(etAddressUsername.getText().toString())) {
            Toast.makeText(this, "请填写收件人姓名", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(etAddressPhone.getText().toString())){
            Toast.makeText(this, "请填写收件人电话", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(etAddressAddress.getText().toString())){
            Toast.makeText(this, "请填写收件人地址", Toast.LENGTH_SHORT).show();
            return;
        }

        upData();
    }
}
