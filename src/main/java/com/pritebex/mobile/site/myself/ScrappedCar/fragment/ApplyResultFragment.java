/*
 * Shows either the under-review (type 2) or the failed (type 4) state of a qualification request,
 * driven entirely by the sticky EnterpriseInfor the activity posts. Views are bound and the
 * fragment registered on EventBus when its view is created, and both are undone when the view is
 * destroyed. The confirm button stacks the application form above this screen, and the phone
 * button opens the dialer with the adviser's number.
 */
package com.pritebex.mobile.site.myself.ScrappedCar.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseFragment;
import com.pritebex.mobile.site.myself.ScrappedCar.event.EnterpriseInfor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplyResultFragment extends BaseFragment {

    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.ll_fail_result)
    LinearLayout llFailResult;
    Unbinder unbinder;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    private View rootView;
    /**
     * The last delivered object, kept so the phone button can read its adviserPhone.
     */
    private EnterpriseInfor bean;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ll_scrapped_car_apply_result, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Must follow binding: with ThreadMode.MAIN a sticky event already posted is delivered
        // during this call, and initView writes to the bound views.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Unregistering here pairs with registering in onCreateView, so a recreated view registers
        // once again and receives the sticky object again.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void initView(EnterpriseInfor enterpriseInfor){
        bean = enterpriseInfor;
        // Types other than 2 and 4 change nothing, leaving the layout as inflated.
        if(enterpriseInfor.getType() == 2){//审核中
            tvState.setText("您提交的资料正在审核中");
            llFailResult.setVisibility(View.GONE);
            Glide.with(getActivity()).load(R.mipmap.iv_authentication_wait).into(ivState);
        }else if(enterpriseInfor.getType() == 4){//审核失败
            tvState.setText("您的报废企业资质审核失败");
            llFailResult.setVisibility(View.VISIBLE);
            // Only the failure case shows the reason block, prefixed with a fixed label.
            tvReason.setText("失败原因："+enterpriseInfor.getAuditReason());
            Glide.with(getActivity()).load(R.mipmap.iv_authentication_fail).into(ivState);
        }
    }

    @OnClick({R.id.tv_confirm, R.id.tv_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // Hides instead of replacing and records a back-stack entry, so Back removes the
                // form and shows this result again; the form receives the same sticky object and
                // opens filled with the earlier data.
                getFragmentManager().beginTransaction().addToBackStack("fail").hide(this).add(R.id.fl_content, new ArtificialPersonFragment(),"artificial").commit();
                break;
            case R.id.tv_phone:
                // The activity copies adviserPhone only for type 2; for type 4 it is whatever Gson
                // read from "object1". ACTION_DIAL only fills in the number in the dialer and does
                // not place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + bean.getAdviserPhone()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

}
