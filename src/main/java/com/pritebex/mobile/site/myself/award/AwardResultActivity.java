/*
 * Shows one prize record with its gift image and delivery address, and submits the chosen address
 * to claim the prize. onCreate reads the record id from the awardRecordId extra and fetches the
 * gift image path and any saved address; initView then draws them. Tapping add or edit opens an
 * address screen for a result, and onActivityResult copies the returned address into addressBean
 * and the address text views. Confirm sends the record id and the id from addressBean, and closes
 * the screen on success. This returns control to the record list's onActivityResult.
 */
package com.pritebex.mobile.site.myself.award;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.transfer_apply.address.AddressAddEditActivity;
import com.pritebex.mobile.site.myself.transfer_apply.address.AddressListActivity;
import com.pritebex.mobile.site.myself.transfer_apply.address.bean.AddressBean;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class AwardResultActivity extends BaseActivity {
    /**
     * Read from the awardRecordId extra and sent as the id parameter in both requests. It is null
     * if the extra is absent.
     */
    private String awardRecordId;
    private String giftImgUrl;
    /**
     * Null until the server returns object1 or an address screen hands one back. confirm() is only
     * called once it is set.
     */
    private AddressBean addressBean;
    @BindView(R.id.tv_add_address)
    TextView tvAddAddress;
    @BindView(R.id.tv_address_username)
    TextView tvAddressUsername;
    @BindView(R.id.tv_address_edit)
    TextView tvAddressEdit;
    @BindView(R.id.tv_address_address)
    TextView tvAddressAddress;
    @BindView(R.id.tv_address_phone)
    TextView tvAddressPhone;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.iv_gift)
    ImageView ivGift;
    @BindView(R.id.ll_address)
    RelativeLayout llAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_award_result);
        ButterKnife.bind(this);
        awardRecordId = getIntent().getStringExtra("awardRecordId");
        setTitle("中奖记录");
        initData();

    }

    private void initData() {
        RequestParams params = new RequestParams(Config.LOCATION+"app/mbCarAxisAction!getMbAward.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        params.addBodyParameter("id",awardRecordId);
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    LogUtil.e(jsonObject.toString());
                    if (jsonObject.getString("result").equals("true")){
                        // object holds a path relative to Config.LOCATION, which initView adds in
                        // front when loading the image.
                        giftImgUrl =  jsonObject.getString("object");
                        // object1 is optional. When it is absent or JSON null, addressBean keeps
                        // its current value.
                        if (!jsonObject.isNull("object1")){
                            Gson gson = new Gson();
                            addressBean = gson.fromJson(jsonObject.getJSONObject("object1").toString(), new TypeToken<AddressBean>() {
                            }.getType());
                        }
                        // initView runs only after a successful response, so the views show their
                        // layout defaults until then.
                        initView();
                    }else {
                        Toast.makeText(AwardResultActivity.this,jsonObject.getString("message"),Toast.LENGTH_SHORT).show();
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

    private void initView() {
        Glide.with(this).load(Config.LOCATION+ giftImgUrl).into(ivGift);
        // Exactly one of the add and edit buttons is made visible, depending on whether an address
        // is known.
        if (addressBean!=null ){
            tvAddAddress.setVisibility(View.GONE);
            tvAddressEdit.setVisibility(View.VISIBLE);

            tvAddressUsername.setText(addressBean.getRecipientName());
            tvAddressAddress.setText(addressBean.getRecipientAddr());
            tvAddressPhone.setText(addressBean.getRecipientTel());
        }else {
            tvAddAddress.setVisibility(View.VISIBLE);
            tvAddressEdit.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.tv_address_edit, R.id.tv_add_address, R.id.tv_confirm})
    public void onClick(View view) {
        Intent intent ;
        switch (view.getId()) {
            // Edit opens the address list with request code 200, and add opens the add form with
            // 100. onActivityResult tells the two apart by these codes.
            case R.id.tv_address_edit:
                intent = new Intent(this, AddressListActivity.class);
                intent.putExtra("from","edit");
                startActivityForResult(intent,200);
                break;
            case R.id.tv_add_address:
                intent = new Intent(this, AddressAddEditActivity.class);
                intent.putExtra("from","add");
                startActivityForResult(intent,100);
                break;
            case R.id.tv_confirm:
                // confirm() reads addressBean.getId(), so without an address this branch only
                // shows a toast asking the user to choose one.
                if (addressBean!= null ){
                    confirm();
                }else {
                    Toast.makeText(this,"请选择地址",Toast.LENGTH_LONG).show();
                }


                break;
        }
    }

    private void confirm() {
        // The loading dialog is dismissed in both onSuccess and onError, so a finished request
        // closes it either way.
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION+"app/mbCarAxisAction!editConfirm.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        params.addBodyParameter("id",awardRecordId);
        params.addBodyParameter("addressId",addressBean.getId());
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                loading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    LogUtil.e(jsonObject.toString());
                    if (jsonObject.getString("result").equals("true")){
                        Toast.makeText(AwardResultActivity.this,"领取成功",Toast.LENGTH_SHORT).show();
                        // Closing returns to the record list, whose onActivityResult fetches the
                        // records again under request code 100.
                        finish();
                    }else {
                        Toast.makeText(AwardResultActivity.this,jsonObject.getString("message"),Toast.LENGTH_SHORT).show();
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
        switch (requestCode){
            case 100:

                // Only result code 200 carries a chosen address, read from the item extra as an
                // AddressBean. Other result codes leave the screen unchanged.
                if (resultCode == 200){
                    addressBean = (AddressBean) data.getSerializableExtra("item");
                    tvAddAddress.setVisibility(View.GONE);
                    tvAddressEdit.setVisibility(View.VISIBLE);

                    tvAddressUsername.setText(addressBean.getRecipientName());
                    tvAddressAddress.setText(addressBean.getRecipientAddr());
                    tvAddressPhone.setText(addressBean.getRecipientTel());
                }

                break;
            // Unlike the add path, this path changes only the address text and leaves the
            // visibility of the add and edit buttons as it was.
            case 200:
                if (resultCode == 200){
                    addressBean = (AddressBean) data.getSerializableExtra("item");

                    tvAddressUsername.setText(addressBean.getRecipientName());
                    tvAddressAddress.setText(addressBean.getRecipientAddr());
                    tvAddressPhone.setText(addressBean.getRecipientTel());
                }
                break;
        }
    }
}
