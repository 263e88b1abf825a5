/*
 * Second step of adding or editing a bank card: the user picks a province or city through
 * ChoiceProvinceActivity and types a bank name and a branch. upData then sends these to the server
 * together with the holder name and card number from step one. The endpoint depends on the from
 * extra, and an accountId, when present, is sent along and selects the edit wording for the title
 * and toast. On a true result the saved card is parsed from the reply's object field and returned
 * to step one, which relays it on. The confirm handler checks the three inputs in order and shows
 * a toast for the first one missing.
 */
package com.pritebex.mobile.site.myself.bank;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.common.bean.BaseItem;
import com.pritebex.mobile.site.extra.ChoiceProvinceActivity;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.recharge.bean.BankCardInfro;
import com.pritebex.mobile.site.widget.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class AddBankStepTwoActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_kaihuhang;
    private TextView tv_title;
    private EditText et_address;
    private TextView tv_comfirm;
    private String from;
    private String accountId;
    private EditText et_total_address;
    private String num;
    private String huming;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_step_two);
        huming=getIntent().getStringExtra("huming");
        num=getIntent().getStringExtra("num");
        from=getIntent().getStringExtra("from");
        accountId=getIntent().getStringExtra("accountId");
        if(accountId==null||accountId.equals("")){
            setTitle("添加银行卡");
        }else{
            setTitle("修改银行卡");
        }
        initView();
    }

    private void initView() {
        tv_kaihuhang = (TextView) findViewById(R.id.tv_kaihuhang);
        et_address=(EditText) findViewById(R.id.et_address);
        et_total_address=(EditText) findViewById(R.id.et_total_address);
        tv_comfirm = (TextView) findViewById(R.id.tv_comfirm);
        tv_kaihuhang.setOnClickListener(this);
        tv_comfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Request code 200 is not checked when the result arrives; onActivityResult reacts to
            // result code 100 only.
            case R.id.tv_kaihuhang:
                Intent intent = new Intent(this, ChoiceProvinceActivity.class);
                startActivityForResult(intent, 200);
                break;
            case R.id.tv_comfirm:
                // If the province label still shows its prompt text, no area has been chosen yet;
                // onActivityResult replaces that text once one is picked.
                if(tv_kaihuhang.getText().toString().equals("请选择")){
                    ToastUtils.showToast("请选择省市");
                }else if(TextUtils.isEmpty(et_total_address.getText().toString())){
                    ToastUtils.showToast("请填写银行名称");
                }else if(TextUtils.isEmpty(et_address.getText().toString())){
                    ToastUtils.showToast("请填写分行或支行名称");
                }else{
                    upData();
                }

                break;

        }
    }

    private void upData() {
        loading.showWithStatus("请稍后");
        String url="";
        // recharge posts to saveAccount, while refund and setting share addMemAccount; any other
        // value leaves url empty, so the request goes to Config.LOCATION alone.
        if(from.equals("recharge")){
            url="app/recharge!saveAccount.do";
        }else if(from.equals("refund")){
            url="app/refund!addMemAccount.do";
        }else if(from.equals("setting")){
            url="app/refund!addMemAccount.do";
        }
        RequestParams requestParams=new RequestParams(Config.LOCATION+url);
        requestParams.addBodyParameter("ticket", CommentMethod.getTicket(this));
        // The add path from the list passes an empty accountId, which is still sent here because
        // only null is skipped; the success toast treats empty the same as null.
        if(accountId!=null){
        requestParams.addBodyParameter("accountId",accountId);
        }
        requestParams.addBodyParameter("bankAccount",num);
        requestParams.addBodyParameter("accountName",huming);
        requestParams.addBodyParameter("openBankTop",et_address.getText().toString());
        requestParams.addBodyParameter("openBankBtm",tv_kaihuhang.getText().toString());
        // openBank joins the area label, bank name and branch with no separator, e.g. area "X",
        // bank "Y" and branch "Z" give "XYZ".
        requestParams.addBodyParameter("openBank",tv_kaihuhang.getText().toString()+ et_total_address.getText().toString()+ et_address.getText().toString());
        XHttp xHttp=new XHttp(HttpMethod.GET, requestParams, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                loading.dismiss();
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    LogUtil.e(jsonObject.toString());
                    // Success requires result to be the string "true"; any other value shows the
                    // server's message and keeps the screen open for another try.
                    if(jsonObject.getString("result").equals("true")){
                        if(accountId!=null&&!accountId.equals("")){
                            ToastUtils.showToast("修改成功");
                        }else{
                            ToastUtils.showToast("添加成功");
                        }
                        Gson gson=new Gson();
                        BankCardInfro bankCardInfro= gson.fromJson(jsonObject.getJSONObject("object").toString(), new TypeToken<BankCardInfro>() {
                        }.getType());
                        Intent intent=new Intent();
                        intent.putExtra("bankcard",bankCardInfro);
                        // setting answers 100 with no data, so the list reloads; recharge and
                        // refund answer 200 with the parsed card under bankcard, which step one
                        // and the list pass further up.
                        if(from.equals("setting")){
                            setResult(100);
                        }else{
                        setResult(200,intent);
                        }
                        finish();
                    }else{
                        ToastUtils.showToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loading.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
            // Result 100 carries the chosen area as a BaseItem under areaItem; its text becomes
            // the province label, which is sent later as openBankBtm and as the start of openBank.
            if(resultCode==100){
                BaseItem baseItem = (BaseItem) data.getSerializableExtra("areaItem");
                tv_kaihuhang.setText(baseItem.getText());
            }

    }



}
