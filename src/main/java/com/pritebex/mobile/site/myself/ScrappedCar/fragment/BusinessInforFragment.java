/*
 * Collects and submits the enterprise part of a scrapped-car qualification. A sticky
 * EnterpriseInfor event arrives when the fragment registers with EventBus. It pre-fills the form
 * and becomes the shared infor object that later edits write into. Tapping either image opens a
 * picture picker, and tapping the region label opens a province chooser; onActivityResult writes
 * the picked paths and region codes back into infor. On confirm, onClick checks each field in
 * turn, and only then does upData post a multipart request, finishing the host activity when the
 * server reports success.
 */
package com.pritebex.mobile.site.myself.ScrappedCar.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseFragment;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.common.bean.BaseItem;
import com.pritebex.mobile.site.extra.ChoiceProvinceActivity;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.ScrappedCar.ScrappedCarQualificationsActivity;
import com.pritebex.mobile.site.myself.ScrappedCar.event.EnterpriseInfor;
import com.pritebex.mobile.site.widget.PicSelectUtils;
import com.pritebex.mobile.site.widget.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * describe:企业信息
 */


public class BusinessInforFragment extends BaseFragment {

    private View rootView;
    /**
     * Set in onCreateView and released in onDestroyView; the binder throws if unbind runs twice,
     * so the two steps must stay paired.
     */
    Unbinder unbinder;
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.et_company_code)
    EditText etCompanyCode;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_company_phone)
    EditText etCompanyPhone;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.iv_business_license)
    ImageView ivBusinessLicense;
    @BindView(R.id.iv_abandoned_prove)
    ImageView ivAbandonedProve;
    /**
     * Starts empty so the confirm checks work even if no event arrives; initData replaces it with
     * the event object itself, so later picks and region choices are written into that same
     * instance and read back by upData.
     */
    private EnterpriseInfor infor = new EnterpriseInfor();

    /**
     * Request codes must be distinct because onActivityResult dispatches on them; the two image
     * codes are also what showAlbum hands to the picker.
     */
    private static final int businessLicense = 101;//营业执照
    private static final int abandonedProve = 102;//废车报废资质
    private static final int choiceProvince = 103;//选择省市


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ll_scrapped_car_business_infor, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Registered only after binding, because any pending sticky EnterpriseInfor is delivered
        // to initData during this call and initData writes to the bound views.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void initData(EnterpriseInfor enterpriseInfor) {
        infor = enterpriseInfor;
        // A null enterprise name is taken as no saved data: the form stays blank, but infor still
        // becomes this event object.
        if (enterpriseInfor.getEnterpriseName() != null) {
            etCompanyName.setText(enterpriseInfor.getEnterpriseName());
            etCompanyCode.setText(enterpriseInfor.getOrganizationalCode());
            // Region codes become display names by scanning the province list, then that
            // province's children. The outer loop has no break, so if two provinces share a code
            // the last one wins, while the inner loop stops at the first city match. When nothing
            // matches, city or area stays null and string concatenation shows it as "null".
            ArrayList<BaseItem> areaList = CommentMethod.getCityList(getActivity());
            String city = null, area = null;
            for (int i = 0; i < areaList.size(); i++) {
                if (areaList.get(i).getValue().equals(enterpriseInfor.getCompanyProv())) {
                    city = areaList.get(i).getText();
                    for (int j = 0; j < areaList.get(i).getChildren().size(); j++) {
                        if (areaList.get(i).getChildren().get(j).getValue().equals(enterpriseInfor.getCompanyCity())) {
                            area = areaList.get(i).getChildren().get(j).getText();
                            break;
                        }
                    }
                }
            }
            // Uses the same trailing ">" as the label set after a province pick, so province A and
            // city B give "A B>".
            tvCity.setText(city + " " + area + ">");
            etAddress.setText(enterpriseInfor.getCompanyAddress());
            etCompanyPhone.setText(enterpriseInfor.getCompanyPhone());
            Glide.with(getActivity()).load((enterpriseInfor.getBusinessLicense())).into(ivBusinessLicense);
            Glide.with(getActivity()).load((enterpriseInfor.getAbandonedProve())).into(ivAbandonedProve);
        }
        // Removing the sticky event stops it from being redelivered to a later registration, such
        // as when this view is recreated.
        EventBus.getDefault().removeStickyEvent(enterpriseInfor);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the binding and registration from onCreateView, so a recreated view can bind and
        // register again without EventBus rejecting a duplicate registration.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tv_city, R.id.tv_confirm, R.id.iv_business_license, R.id.iv_abandoned_prove})
    public void onClick(View view) {
        // Dispatches on the clicked view's id, which the binder forwards for the four views listed
        // in the annotation.
        switch (view.getId()) {
            case R.id.tv_city:
                startActivityForResult(new Intent(getActivity(), ChoiceProvinceActivity.class), choiceProvince);
                break;
            case R.id.tv_confirm:
                // Checks run in a fixed order and stop at the first failure, showing its toast;
                // upData runs only when all seven pass. Text fields are read from the views, but
                // the two images are checked on infor, since the image views only display them.
                if (TextUtils.isEmpty(etCompanyName.getText().toString())) {
                    ToastUtils.showToast("企业名称不能为空");
                } else if (TextUtils.isEmpty(etCompanyCode.getText().toString())) {
                    ToastUtils.showToast("组织机构代码不能为空");
                } else if (tvCity.getText().equals("请选择省市>")) {
                    ToastUtils.showToast("请选择省市");
                } else if (TextUtils.isEmpty(etAddress.getText().toString())) {
                    ToastUtils.showToast("请填写详细地址");
                } else if (TextUtils.isEmpty(etCompanyPhone.getText().toString())) {
                    ToastUtils.showToast("请填写企业电话");
                } else if (TextUtils.isEmpty(infor.getBusinessLicense())) {
                    ToastUtils.showToast("请上传营业执照");
                } else if (TextUtils.isEmpty(infor.getAbandonedProve())) {
                    ToastUtils.showToast("请上传报废资质");
                } else {
                    upData();
                }
                break;
            case R.id.iv_business_license:
                showAlbum(businessLicense);
                break;
            case R.id.iv_abandoned_prove:
                showAlbum(abandonedProve);
                break;
        }
    }

    /**
     * Builds a multipart POST from two sources. Company name, code, address and phone come from
     * the edit texts, while the legal person, the province and city codes and the four image paths
     * come from infor. The loading overlay is a static field on the host activity and is dismissed
     * on every exit path: success, server refusal, unparsable JSON and network error.
     */
    private void upData() {
        ScrappedCarQualificationsActivity.loading.showWithStatus("请稍后");
        RequestParams requestParams = new RequestParams(Config.LOCATION + "app/memAccountInfo!saveBaofeiAudit.do");
        requestParams.addBodyParameter("ticket", CommentMethod.getTicket(getActivity()));
        requestParams.addBodyParameter("mbCoQual.legalPerson", infor.getLegalPerson());
        requestParams.addBodyParameter("mbCoQual.organizationalCode", etCompanyCode.getText().toString());
        requestParams.addBodyParameter("mbCoQual.companyProv", infor.getCompanyProv());
        requestParams.addBodyParameter("mbCoQual.companyCity", infor.getCompanyCity());
        requestParams.addBodyParameter("mbCoQual.companyAddress", etAddress.getText().toString());
        requestParams.addBodyParameter("mbCoQual.companyPhone", etCompanyPhone.getText().toString());
        requestParams.addBodyParameter("mbCoQual.enterpriseName", etCompanyName.getText().toString());
        // Only locally picked images are uploaded; remote URLs are already on the server
        if (!infor.getFrontCard().contains("http"))
            requestParams.addBodyParameter("frontCard", new File(infor.getFrontCard()));
        if (!infor.getBackCard().contains("http"))
            requestParams.addBodyParameter("backCard", new File(infor.getBackCard()));
        if (!infor.getBusinessLicense().contains("http"))
            requestParams.addBodyParameter("businessLicense", new File(infor.getBusinessLicense()));
        if (!infor.getAbandonedProve().contains("http"))
            requestParams.addBodyParameter("abandonedProve", new File(infor.getAbandonedProve()));
        new XHttp(HttpMethod.POST, requestParams, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    ScrappedCarQualificationsActivity.loading.dismiss();
                    JSONObject jsonObject = new JSONObject(result);
                    LogUtil.e(jsonObject.toString());
                    // Only a result field whose string form is "true" counts as success; any other
                    // value shows the server's message and leaves the form open. A missing result
                    // or message field throws JSONException, which is handled below.
                    if (jsonObject.getString("result").equals("true")) {
                        ToastUtils.showToast("提交成功");
                        // Finishing the host activity ends the whole qualification flow after a
                        // successful save.
                        getActivity().finish();
                    } else {
                        ToastUtils.showToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ScrappedCarQualificationsActivity.loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ScrappedCarQualificationsActivity.loading.dismiss();
            }
        });
    }

    /**
     * id is passed to the picker helper as the request code, so the chosen image comes back to
     * onActivityResult under businessLicense or abandonedProve.
     */
    private void showAlbum(int id) {
        PicSelectUtils.select(this,1,id);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Image picks arrive with RESULT_OK. Only the first selected item is used, and its
        // compressed local path is stored; because that path is not a URL, upData sends it as a
        // file.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case businessLicense:
                    List<LocalMedia> list1 = PictureSelector.obtainMultipleResult(data);
                    infor.setBusinessLicense(list1.get(0).getCompressPath());
                    Glide.with(getActivity()).load(infor.getBusinessLicense()).into(ivBusinessLicense);
                    break;
                case abandonedProve:
                    List<LocalMedia> list2 = PictureSelector.obtainMultipleResult(data);
                    infor.setAbandonedProve(list2.get(0).getCompressPath());
                    Glide.with(getActivity()).load(infor.getAbandonedProve()).into(ivAbandonedProve);
                    break;
            }
        }
        // The province chooser replies with result code 100 rather than RESULT_OK, so its branch
        // is tested separately.
        if (resultCode == 100) {
            switch (requestCode) {
                case choiceProvince:
                    BaseItem item = (BaseItem) data.getSerializableExtra("areaItem");
                    tvCity.setText(item.getText() + ">");
                    // The item's value holds the province and city codes separated by a space, so
                    // a value of "p c" stores p as the province and c as the city; both indices
                    // are read, so the value must contain a space.
                    String[] strings = item.getValue().split(" ");
                    infor.setCompanyProv(strings[0]);
                    infor.setCompanyCity(strings[1]);
                    break;
            }
        }
    }

}
