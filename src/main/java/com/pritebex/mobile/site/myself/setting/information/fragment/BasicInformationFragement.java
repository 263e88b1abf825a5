/*
 * Loads the signed-in member's basic profile from the server and shows it in editable form, and
 * can send edits back. onCreateView binds the views and starts getData, whose callback stores the
 * parsed BasicInforItem and posts message 1 to the handler, which fills the fields and turns the
 * stored province and city ids into display names. Tapping the city row opens
 * ChoiceProvinceActivity, and its result replaces provinceId and cityId. upData posts those ids
 * with the three edit texts. Both requests show and dismiss the loading overlay of the
 * BaseActivity passed to the constructor.
 */
package com.pritebex.mobile.site.myself.setting.information.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.BaseFragment;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.common.bean.BaseItem;
import com.pritebex.mobile.site.extra.ChoiceProvinceActivity;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.setting.information.bean.BasicInforItem;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 *基本信息页面
 */

public class BasicInformationFragement extends BaseFragment implements View.OnClickListener {
    private TextView tv_name, tv_phone, tv_city;
    private EditText et_address, et_idcard,et_realname;
    /**
     * Filled by the getData callback before message 1 is sent, so the handler can read it without
     * a null check.
     */
    private BasicInforItem basicInforItem;
    /**
     * Ids sent by upData, first taken from the loaded profile in the handler and then overwritten
     * by the picker result in onActivityResult.
     */
    private String provinceId, cityId;
    /**
     * Applies the loaded profile to the views only for message 1, which getData sends once
     * basicInforItem has been parsed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                tv_name.setText(basicInforItem.getMemberName());
                tv_phone.setText(basicInforItem.getPhone());
                et_address.setText(basicInforItem.getAddress());
                et_idcard.setText(basicInforItem.getIdcard());
                et_realname.setText(basicInforItem.getRealName());
                provinceId = basicInforItem.getProvincesId();
                cityId = basicInforItem.getCityId();
                String privinceText = null;
                String cityText = null;
                // Resolves the ids to names with a nested scan: find the province whose value
                // equals provinceId, then search its children for cityId, and show both texts
                // joined by one space.
                ArrayList<BaseItem> areaItemArrayList = CommentMethod.getCityList(getActivity());
                for ( int i = 0 ; i< areaItemArrayList.size();i++){
                    if (areaItemArrayList.get(i).getValue().equals(provinceId)){
                        privinceText = areaItemArrayList.get(i).getText();
                        // This break leaves only the inner child loop, so the outer loop keeps
                        // checking the remaining provinces.
                        for ( int s = 0; s < areaItemArrayList.get(i).getChildren().size(); s++) {
                            if (areaItemArrayList.get(i).getChildren().get(s).getValue().equals(cityId)){
                                cityText = areaItemArrayList.get(i).getChildren().get(s).getText();
                                break;
                            }
                        }
                    }
                }
                tv_city.setText(privinceText + " " + cityText);
            }
        }
    };
    private View rootView;
    private BaseActivity mActivity;
    /**
     * getData and upData call mActivity.loading, so the fragment has to be built with this
     * constructor before its view is created.
     */
    @SuppressLint("ValidFragment")
    public BasicInformationFragement(BaseActivity mActivity) {
        this.mActivity = mActivity;
    }

    public BasicInformationFragement() {
    }

    public static BasicInformationFragement basicInformationFragement;

    /**
     * Returns the static field when it is set, otherwise a new instance made with the no-argument
     * constructor.
     */
    public static BasicInformationFragement getInstance() {
        if (basicInformationFragement == null) {
            return new BasicInformationFragement();
        }
        return basicInformationFragement;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are bound before getData starts, because the handler writes into them when the
        // response arrives.
        rootView = View.inflate(getActivity(), R.layout.ll_basicinfor, null);
        initView();
        getData();
        return rootView;
    }

    private void initView() {
        tv_name = (TextView) rootView.findViewById(R.id.tv_name);
        tv_phone = (TextView) rootView.findViewById(R.id.tv_phone);
        tv_city = (TextView) rootView.findViewById(R.id.tv_city);
        et_address = (EditText) rootView.findViewById(R.id.et_address);
        et_idcard = (EditText) rootView.findViewById(R.id.et_idcard);
        et_realname = (EditText) rootView.findViewById(R.id.et_realname);
        tv_city.setOnClickListener(this);
    }

    /**
     * Sends a GET with the session ticket, and on result "true" parses "object" into
     * basicInforItem. On any other result the server's message is shown as a toast. The overlay is
     * dismissed on success, on a false result, on a JSON error and on a network error.
     */
    private void getData() {
        mActivity.loading.showWithStatus("请稍后");
        RequestParams requestParams = new RequestParams(Config.LOCATION + "app/memAccountInfo!initBasicInfo.do");
        requestParams.addBodyParameter("ticket", CommentMethod.getTicket(getActivity()));
        new XHttp(HttpMethod.GET, requestParams, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    LogUtil.e(jsonObject.toString());
                    if (jsonObject.getString("result").equals("true")) {
                        mActivity.loading.dismiss();
                        // The TypeToken gives Gson the concrete BasicInforItem type to build from
                        // the object's JSON text.
                        basicInforItem = new Gson().fromJson(jsonObject.getJSONObject("object").toString(), new TypeToken<BasicInforItem>() {
                        }.getType());
                        handler.sendEmptyMessage(1);
                    } else {
                        mActivity.loading.dismiss();
                        Toast.makeText(getActivity(), jsonObject.getString("message").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mActivity.loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mActivity.loading.dismiss();

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_city:
                Intent intent2 = new Intent(getActivity(), ChoiceProvinceActivity.class);
                // Sent with request code 200, but onActivityResult looks only at the result code.
                startActivityForResult(intent2, 200);
                break;
        }
    }
    /**
     * Sends the ticket, the current provinceId and cityId, and the address, id card and real-name
     * texts. On result "true" it shows an upload-succeeded toast, otherwise the server message.
     */
    private void upData() {
        mActivity.loading.showWithStatus("请稍后");
        RequestParams requestParams = new RequestParams(Config.LOCATION + "app/memAccountInfo!updateBasicInfo.do");
        requestParams.addBodyParameter("ticket", CommentMethod.getTicket(getActivity()));
        requestParams.addBodyParameter("mbMember.provincesId",provinceId);
        requestParams.addBodyParameter("mbMember.cityId",cityId);
        requestParams.addBodyParameter("mbMember.address",et_address.getText().toString());
        requestParams.addBodyParameter("mbMember.idcard",et_idcard.getText().toString());
        requestParams.addBodyParameter("mbMember.realName",et_realname.getText().toString());

            new XHttp(HttpMethod.GET, requestParams, new HttpResult() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        LogUtil.e(jsonObject.toString());
                        if (jsonObject.getString("result").equals("true")) {
                            mActivity.loading.dismiss();
                            Toast.makeText(getActivity(), "上传成功", Toast.LENGTH_SHORT).show();

                        } else {
                            mActivity.loading.dismiss();
                            Toast.makeText(getActivity(), jsonObject.getString("message").toString(), Toast.LENGTH_SHORT).show();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mActivity.loading.dismiss();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    mActivity.loading.dismiss();

                }
            });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns result code 100 with a BaseItem whose value holds the province id and
        // city id separated by a space. For example a value of "5 37" gives provinceId "5" and
        // cityId "37", and the item's text is shown as is.
        if (resultCode == 100) {
            BaseItem returnItem = (BaseItem) data.getSerializableExtra("areaItem");
            tv_city.setText(returnItem.getText());
            String[] id = returnItem.getValue().split(" ");
            provinceId = id[0];
            cityId = id[1];
        }
    }
}
