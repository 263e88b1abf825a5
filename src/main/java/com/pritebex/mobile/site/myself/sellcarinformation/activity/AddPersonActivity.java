/*
 * Form screen that collects a contact's name, phone, pick-up province and address and saves them
 * to the server's saveLinkMan endpoint. initView attaches one shared TextWatcher to all four
 * inputs, so the confirm button is enabled only while every field is filled and a province has
 * been chosen. The province comes back from ChoiceProvinceActivity through onActivityResult.
 * Confirm checks the phone number first, then updata sends the form and, on a true result, returns
 * result code 200 to the caller and closes.
 */
package com.pritebex.mobile.site.myself.sellcarinformation.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.pritebex.mobile.site.common.bean.BaseItem;
import com.pritebex.mobile.site.extra.ChoiceProvinceActivity;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * 添加联系人
 */
public class AddPersonActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_shengshi;
    private TextView tv_comfirm;
    private EditText et_address;
    private EditText et_name;
    private EditText et_phone;
    /**
     * The contact being edited, from SheZhiTiCheActivity's edit action; null when adding.
     */
    private String manId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_person);
        setTitle("添加联系人");
        initView();
    }

    private void initView() {
        tv_shengshi = (TextView) findViewById(R.id.tv_shengshi);
        tv_comfirm = (TextView) findViewById(R.id.tv_comfirm);
        et_address = (EditText) findViewById(R.id.et_address);
        et_name = (EditText) findViewById(R.id.et_name);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_address.addTextChangedListener(textWatcher);
        et_name.addTextChangedListener(textWatcher);
        et_phone.addTextChangedListener(textWatcher);
        tv_shengshi.addTextChangedListener(textWatcher);
        tv_shengshi.setOnClickListener(this);
        tv_comfirm.setOnClickListener(this);
        // The extras are read after the listeners are attached, so a prefilled name and phone run
        // the watcher; the button stays off until the address and province are also set.
        manId = getIntent().getStringExtra("manId");
        et_name.setText(getIntent().getStringExtra("manName"));
        et_phone.setText(getIntent().getStringExtra("manPhone"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_comfirm:
                // A phone number that CommentMethod.isMobileNO rejects stops here with a toast,
                // and nothing is sent.
                if (CommentMethod.isMobileNO(et_phone.getText().toString())) {
                    updata();
                }else{
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_shengshi://选择提车省市
                // Request code 200 is not checked on return; onActivityResult only looks at the
                // result code.
                startActivityForResult(new Intent(AddPersonActivity.this, ChoiceProvinceActivity.class), 200);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 100 carries the chosen area as a serializable BaseItem under areaItem; any
        // other result, such as backing out, leaves the field unchanged. Setting the text also
        // runs the watcher.
        if (resultCode == 100) {
            BaseItem baseItem = (BaseItem) data.getSerializableExtra("areaItem");
            tv_shengshi.setText(baseItem.getText());
        }
    }

    private void updata() {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/mySellCar!saveLinkMan.do");
        // An edited contact is saved under its id, so it is changed and not added again.
        if (manId != null) {
            params.addBodyParameter("acLinkman.manId", manId);
        }
        params.addBodyParameter("acLinkman.manName", et_name.getText().toString());
        params.addBodyParameter("acLinkman.manPhone", et_phone.getText().toString());
        // The province text and the address are joined with no separator, e.g. "AB" and "12 Rd"
        // give "AB12 Rd".
        params.addBodyParameter("acLinkman.getCarPlace", tv_shengshi.getText().toString() + et_address.getText());
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        XHttp xHttp = new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    LogUtil.e(jsonObject.toString());
                    // Only the string true counts as success; anything else shows the server's
                    // message. Result code 200 lets the caller know a contact was saved.
                    if (jsonObject.getString("result").equals("true")) {
                        loading.dismiss();
                        Toast.makeText(AddPersonActivity.this, "联系人添加成功", Toast.LENGTH_SHORT).show();
                        setResult(200);
                        finish();
                    } else {
                        loading.dismiss();
                        Toast.makeText(AddPersonActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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
    private TextWatcher textWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The province view counts as empty while it still shows its prompt text, so all four
            // checks run again on every change to any one field.
            if (!et_address.getText().toString().equals("")&&!et_name.getText().toString().equals("")&&
                    !et_phone.getText().toString().equals("")&&!tv_shengshi.getText().toString().equals("选择提车所在省市")){
                tv_comfirm.setEnabled(true);
            }else{
                tv_comfirm.setEnabled(false);
            }
        }
    };
}
