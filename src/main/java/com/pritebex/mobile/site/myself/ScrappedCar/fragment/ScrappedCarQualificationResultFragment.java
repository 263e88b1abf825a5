/*
 * Displays a submitted enterprise qualification read-only: the legal person, both identity card
 * images, company name and code, the resolved region with address, the phone number and the two
 * certificate images. The data arrives as a sticky EnterpriseInfor event, delivered to initView
 * when the fragment registers with EventBus. It is kept in a field, so a view recreated after the
 * event has been removed can be filled from that field.
 */
package com.pritebex.mobile.site.myself.ScrappedCar.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseFragment;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.common.bean.BaseItem;
import com.pritebex.mobile.site.myself.ScrappedCar.event.EnterpriseInfor;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the submitted scrapped-car enterprise qualification.
 */


public class ScrappedCarQualificationResultFragment extends BaseFragment {

    private View rootView;
    Unbinder unbinder;
    /**
     * Last rendered data; null until the first event arrives, and the source for refilling a
     * recreated view.
     */
    private EnterpriseInfor enterpriseInfor;
    @BindView(R.id.iv_scrapped_car_id_card_back)
    ImageView ivScrappedCarIdCardBack;
    @BindView(R.id.iv_scrapped_car_id_card_front)
    ImageView ivScrappedCarIdCardFront;
    @BindView(R.id.iv_business_license)
    ImageView ivBusinessLicense;
    @BindView(R.id.iv_abandoned_prove)
    ImageView ivAbandonedProve;
    @BindView(R.id.tv_artificial_name)
    TextView tvArtificialName;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_company_code)
    TextView tvCompanyCode;
    @BindView(R.id.tv_company_address)
    TextView tvCompanyAddress;
    @BindView(R.id.tv_company_phone)
    TextView tvCompanyPhone;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ll_scrapped_car_result, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Refills from the saved field only when no sticky event is pending; if one is pending,
        // registering below delivers it to initView instead, so the view is not filled twice.
        if (enterpriseInfor != null && EventBus.getDefault().getStickyEvent(EnterpriseInfor.class) == null) {
            initView(enterpriseInfor);
        }
        // Registering after binding matters because sticky delivery happens during this call and
        // initView writes to the bound views.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void initView(EnterpriseInfor enterpriseInfor) {
        this.enterpriseInfor = enterpriseInfor;
        // Unlike the form fragment, there is no null-name check here; every field of the event is
        // shown as received.
        tvArtificialName.setText(this.enterpriseInfor.getLegalPerson());
        Glide.with(getActivity()).load(this.enterpriseInfor.getBackCard()).into(ivScrappedCarIdCardBack);
        Glide.with(getActivity()).load(this.enterpriseInfor.getFrontCard()).into(ivScrappedCarIdCardFront);
        tvCompanyName.setText(this.enterpriseInfor.getEnterpriseName());
        tvCompanyCode.setText(this.enterpriseInfor.getOrganizationalCode());
        // Region names come from scanning the province list and then the matching province's
        // children. The outer loop has no break, so the last province with a matching code wins,
        // and an unmatched code leaves null, which concatenation prints as "null".
        ArrayList<BaseItem> areaList = CommentMethod.getCityList(getActivity());
        String city = null, area = null;
        for (int i = 0; i < areaList.size(); i++) {
            if (areaList.get(i).getValue().equals(this.enterpriseInfor.getCompanyProv())) {
                city = areaList.get(i).getText();
                for (int j = 0; j < areaList.get(i).getChildren().size(); j++) {
                    if (areaList.get(i).getChildren().get(j).getValue().equals(this.enterpriseInfor.getCompanyCity())) {
                        area = areaList.get(i).getChildren().get(j).getText();
                        break;
                    }
                }
            }
        }
        // Province A, city B and address S give "A B S".
        tvCompanyAddress.setText(city + " " + area + " " + this.enterpriseInfor.getCompanyAddress());
        tvCompanyPhone.setText(this.enterpriseInfor.getCompanyPhone());
        Glide.with(getActivity()).load((this.enterpriseInfor.getBusinessLicense())).into(ivBusinessLicense);
        Glide.with(getActivity()).load((this.enterpriseInfor.getAbandonedProve())).into(ivAbandonedProve);
        // Removed after rendering, so later subscribers see nothing; a recreated view is refilled
        // from the saved field.
        EventBus.getDefault().removeStickyEvent(enterpriseInfor);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors the binding and registration in onCreateView, so the next view can bind and
        // register again.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

}
