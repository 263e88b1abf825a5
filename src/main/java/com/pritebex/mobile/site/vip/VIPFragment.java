/*
 * Shows the signed-in user's membership tier and lets them compare the silver, gold and platinum
 * plans, then renew or upgrade. When the fragment becomes visible and the user is logged in,
 * getData fetches the membership info into vipBean, and initData fills the header and preselects a
 * tier. Choosing a tier in either of two mirrored radio groups runs one of three tier methods.
 * Each tier method rewrites the benefit rows, sets fee and vipUpLevel, and picks which pay
 * controls to show for the current vipLevel. The pay button confirms in a dialog, then calls
 * recharge or UpLevel; both reload data on success and offer the recharge screen when the server
 * reports an insufficient balance.
 */
package com.pritebex.mobile.site.vip;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritebex.mobile.site.MainActivity;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseFragment;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.common.CommenWebViewActivity;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.Bond.BondOutQuestionActivity;
import com.pritebex.mobile.site.myself.level.MemeberLevelActivity;
import com.pritebex.mobile.site.myself.recharge.RechargeIndexActivity;
import com.pritebex.mobile.site.vip.bean.VIPBean;
import com.pritebex.mobile.site.widget.CustomerRadioGroup;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class VIPFragment extends BaseFragment {
    /**
     * Created in onCreateView and released in onDestroyView, so the bound view fields are usable
     * only between those two calls.
     */
    Unbinder unbinder;

    @BindView(R.id.iv_member_level)
    ImageView ivMemberLevel;
    @BindView(R.id.tv_member_level)
    TextView tvMemberLevel;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.cv_vip_tips)
    CardView cvVipTips;
    @BindView(R.id.tv_vip_tips)
    TextView tvVipTips;
    @BindView(R.id.fl_member_level)
    FrameLayout flMemberLevel;
    @BindView(R.id.tv_return_vip)
    TextView tvReturnVip;
    @BindView(R.id.tv_vip_continue)
    TextView tvVipContinue;
    @BindView(R.id.ll_silver_time)
    LinearLayout llSilverTime;
    @BindView(R.id.tv_vip_time)
    TextView tvVipTime;
    @BindView(R.id.tv_vip_detail)
    TextView tvVipDetail;
    @BindView(R.id.rb_vip_silver)
    RadioButton rbVipSilver;
    @BindView(R.id.rb_vip_silver_img)
    RadioButton rbVipSilverImg;
    @BindView(R.id.tv_vip_silver_tip)
    TextView tvVipSilverTip;
    @BindView(R.id.rb_vip_gold_img)
    RadioButton rbVipGoldImg;
    @BindView(R.id.tv_tip_gold_tip)
    TextView tvTipGoldTip;
    @BindView(R.id.tv_vip_platinum_tip)
    TextView tvVipPlatinumTip;
    @BindView(R.id.rb_vip_gold)
    RadioButton rbVipGold;
    @BindView(R.id.rb_vip_platinum)
    RadioButton rbVipPlatinum;
    @BindView(R.id.rb_vip_platinum_img)
    RadioButton rbVipPlatinumImg;
    @BindView(R.id.iv_vip_fragment_right_2)
    TextView ivVipFragmentRight2;
    @BindView(R.id.tv_special_right_1)
    TextView tvSpecialRight1;
    @BindView(R.id.tv_special_right_2)
    TextView tvSpecialRight2;
    @BindView(R.id.tv_special_right_3)
    TextView tvSpecialRight3;
    @BindView(R.id.tv_special_right_4)
    TextView tvSpecialRight4;
    @BindView(R.id.tv_special_right_5)
    TextView tvSpecialRight5;
    @BindView(R.id.rg_vip)
    RadioGroup rgVip;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_1)
    LinearLayout tvTitle1;
    @BindView(R.id.tv_title_2)
    LinearLayout tvTitle2;
    @BindView(R.id.abl)
    AppBarLayout abl;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_sum_fee)
    TextView tvSumFee;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.ll_agreement_confirm)
    LinearLayout llAgreementConfirm;
    @BindView(R.id.tv_bond_fee_rule)
    TextView tvBondFeeRule;
    @BindView(R.id.rg_vip_img)
    CustomerRadioGroup rgVipImg;

    /**
     * Latest membership data from the server, replaced on each successful getData; null until the
     * first success. The tier methods and the click handler read it directly, so they expect it to
     * be loaded.
     */
    private VIPBean vipBean;
    /**
     * Current tier code copied from vipBean in initData: "01" ordinary, "02" gold, "03" platinum,
     * "04" silver, per the code's own comments. While it is still empty, no branch in the tier
     * methods matches, and the pay controls stay as the layout left them.
     */
    private String vipLevel = "";
    /**
     * Upgrade amount in yuan, set by the tier methods (5000 silver, 10000 gold, 20000 platinum).
     * It is sent as tokenFee and shown in the upgrade dialog; the default matches silver.
     */
    private String fee = "5000";
    /**
     * Target level code sent as levelId by UpLevel: "04" for silver, "02" for gold, "03" for
     * platinum, matching the level codes used in initData.
     */
    private String vipUpLevel = "04";
    /**
     * Tab to preselect, read from the arguments: 0 silver, 1 gold, 2 platinum. initData applies it
     * only for ordinary members.
     */
    private int selectedPosition = 0;

    /**
     * Stores the position in the fragment arguments rather than a field, so it survives
     * recreation; onCreate reads it back.
     */
    public static VIPFragment newInstance(int position) {
        Bundle b = new Bundle();
        VIPFragment crf = new VIPFragment();
        b.putInt("position", position);
        crf.setArguments(b);
        return crf;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to 0 (silver) when the key is missing.
            selectedPosition = getArguments().getInt("position", 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ll_vip_fragment2, null);
        // Binding must come before initView, which attaches listeners to the bound radio groups.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {

            // Refreshes each time a hidden fragment is shown again; logged-out users trigger no
            // request.
            if (CommentMethod.isLogin(getActivity())) {
                getData();
            }
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Second refresh path, driven by the base class's visibility callback; it uses the same
        // login guard.
        if (isVisible && CommentMethod.isLogin(getActivity())) {
            getData();
        }
    }

    /**
     * Keeps the text radio group and the image radio group in step: checking a button in one
     * checks its counterpart in the other, then runs that tier's method. The tier methods only
     * assign values, so running one again for the same tap gives the same screen.
     */
    private void initView() {

        rgVip.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_vip_silver) {
                    rbVipSilverImg.setChecked(true);
                    SilverChangeData();
                } else if (checkedId == R.id.rb_vip_gold) {
                    rbVipGoldImg.setChecked(true);
                    GoldChangeData();
                } else if (checkedId == R.id.rb_vip_platinum) {
                    rbVipPlatinumImg.setChecked(true);
                    PlatinumChangeData();
                }
            }
        });

        rgVipImg.setOnCheckedChangeListener(new CustomerRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomerRadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_vip_silver_img) {
                    rbVipSilver.setChecked(true);
                    SilverChangeData();
                } else if (checkedId == R.id.rb_vip_gold_img) {
                    rbVipGold.setChecked(true);
                    GoldChangeData();
                } else if (checkedId == R.id.rb_vip_platinum_img) {
                    rbVipPlatinum.setChecked(true);
                    PlatinumChangeData();
                }
            }
        });


    }

    private void getData() {
        // Global progress overlay; every callback path below dismisses it.
        MainActivity.loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/mbVipMessage!initVipInfo.do");
        // Sent as a body parameter even though the request uses GET; the session ticket identifies
        // the user.
        params.addBodyParameter("ticket", CommentMethod.getTicket(getActivity()));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                // Dismissed before parsing, so the overlay closes even when the JSON turns out to
                // be malformed.
                MainActivity.loading.dismiss();
                try {
                    JSONObject o = new JSONObject(result);
                    // Only the exact string "true" counts as success; any other value shows the
                    // server's message.
                    if (o.getString("result").equals("true")) {
                        // The TypeToken describes VIPBean; because the class is not generic, this
                        // parses the same way as passing VIPBean.class.
                        vipBean = new Gson().fromJson(o.getJSONObject("object").toString(), new TypeToken<VIPBean>() {
                        }.getType());
                        initData();
                    } else {
                        Toast.makeText(getActivity(), o.getString("message"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    // A malformed response is only logged, and the screen keeps its previous data.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors only close the overlay; no message is shown.
                MainActivity.loading.dismiss();
            }
        });
    }

    /**
     * Fills the name, ID and tier header from vipBean, stores vipLevel, and preselects a tier. An
     * ordinary member gets the tab given by selectedPosition; every other tier always gets its own
     * tab. For example, level "02" with position 0 still selects gold.
     */
    private void initData() {
        tvName.setText(vipBean.getMemberName());
        vipLevel = vipBean.getMemberLevel();
        tvUserId.setText("ID：" + vipBean.getMemberId());
        // Ordinary member: the silver time row is hidden and the requested tab is honoured.
        if (vipLevel.equals("01")) {//普通会员
            ivMemberLevel.setImageResource(R.mipmap.iv_memeber_level_1);
            tvMemberLevel.setText("普通会员");
            llSilverTime.setVisibility(View.GONE);
            // A position outside 0 to 2 selects nothing, so fee and vipUpLevel keep whatever the
            // last tier method set.
            if (selectedPosition == 0) {
                rbVipSilver.setChecked(true);
                rbVipSilverImg.setChecked(true);
                // Called explicitly because setChecked on an already checked button fires no
                // change event, and a refresh must still rerun the tier logic.
                SilverChangeData();
            } else if (selectedPosition == 1) {
                rbVipGold.setChecked(true);
                rbVipGoldImg.setChecked(true);
                GoldChangeData();
            } else if (selectedPosition == 2) {
                rbVipPlatinum.setChecked(true);
                rbVipPlatinumImg.setChecked(true);
                PlatinumChangeData();
            }
        } else if (vipLevel.equals("02")) {//黄金会员

            ivMemberLevel.setImageResource(R.mipmap.iv_member_level_2);
            tvMemberLevel.setText("黄金会员");
            llSilverTime.setVisibility(View.GONE);
            rbVipGold.setChecked(true);
            rbVipGoldImg.setChecked(true);
            GoldChangeData();
        } else if (vipLevel.equals("03")) {//白金会员
            ivMemberLevel.setImageResource(R.mipmap.iv_member_level_3);
            tvMemberLevel.setText("白金会员");
            llSilverTime.setVisibility(View.GONE);
            rbVipPlatinum.setChecked(true);
            rbVipPlatinumImg.setChecked(true);
            PlatinumChangeData();
        } else if (vipLevel.equals("04")) {//白银会员
            // Silver is the only tier that shows the expiry row.
            ivMemberLevel.setImageResource(R.mipmap.iv_member_level_4);
            tvMemberLevel.setText("白银会员");
            llSilverTime.setVisibility(View.VISIBLE);
            // Keeps the text before the first space, so a date-time value shows only its date
            // part; a value with no space is shown whole.
            tvVipTime.setText("有效期至：" + vipBean.getEndTime().split(" ")[0]);
            rbVipSilver.setChecked(true);
            rbVipSilverImg.setChecked(true);
            SilverChangeData();
        }

        //白银会员提示信息
        if (vipBean.getShowBaiYin().equals("0101")) {
            cvVipTips.setVisibility(View.VISIBLE);
            tvVipTips.setText(vipBean.getBaiyinText());
        } else {
            cvVipTips.setVisibility(View.GONE);
        }

        // For each level entry whose id is "04", "02" or "03" and whose activity tag is non-null,
        // shows that tag on the matching tier. A null tag leaves that view's current visibility as
        // it is.
        for (int i = 0; i < vipBean.getMbMemberLevels().size(); i++) {
            VIPBean.MbMemberLevelsBean data = vipBean.getMbMemberLevels().get(i);
            if (data.getLevelId().equals("04")) {
                if (vipBean.getMbMemberLevels().get(i).getActivityTag() != null) {
                    tvVipSilverTip.setVisibility(View.VISIBLE);
                    tvVipSilverTip.setText(vipBean.getMbMemberLevels().get(i).getActivityTag());
                }
            }
            if (data.getLevelId().equals("02")) {
                if (vipBean.getMbMemberLevels().get(i).getActivityTag() != null) {
                    tvTipGoldTip.setVisibility(View.VISIBLE);
                    tvTipGoldTip.setText(vipBean.getMbMemberLevels().get(i).getActivityTag());

                }
            }
            if (data.getLevelId().equals("03")) {
                if (vipBean.getMbMemberLevels().get(i).getActivityTag() != null) {
                    tvVipPlatinumTip.setVisibility(View.VISIBLE);
                    tvVipPlatinumTip.setText(vipBean.getMbMemberLevels().get(i).getActivityTag());
                }
            }
        }


    }

    /**
     * Silver tab: fee 5000 and level "04". The quote count comes from vipBean.getSilverVipNum, and
     * rows 4 and 5 are styled so that only row 5 is highlighted. The pay section then depends on
     * the current tier. An ordinary or silver member with flag "0101" sees a ¥500 renewal; an
     * ordinary member without the flag sees ¥5000 to open. Gold and platinum members, and silver
     * members without the flag, get no pay section.
     */
    private void SilverChangeData() {
        fee = "5000";
        vipUpLevel = "04";
        tvSpecialRight1.setText("可报价承保金额小于等于12万车辆");
        tvSpecialRight2.setText("最高可同时报价" + vipBean.getSilverVipNum() + "台车辆");
        tvSpecialRight3.setText("车款3%手续费");
        ivVipFragmentRight2.setText(vipBean.getSilverVipNum());
        // setCompoundDrawablesRelativeWithIntrinsicBounds exists only from API 17, so older
        // devices keep the icons defined in the layout.
        if (Build.VERSION.SDK_INT >= 17) {
            tvSpecialRight1.setCompoundDrawablesRelativeWithIntrinsicBounds(getActivity().getResources().getDrawable(R.mipmap.iv_vip_fragment_right_1_12), null, null, null);
            tvSpecialRight3.setCompoundDrawablesRelativeWithIntrinsicBounds(getActivity().getResources().getDrawable(R.mipmap.iv_vip_fragment_right_3_3), null, null, null);
            tvSpecialRight4.setCompoundDrawablesRelativeWithIntrinsicBounds(getActivity().getResources().getDrawable(R.mipmap.iv_vip_fragment_right_8_unchecked), null, null, null);
            tvSpecialRight5.setCompoundDrawablesRelativeWithIntrinsicBounds(getActivity().getResources().getDrawable(R.mipmap.iv_vip_fragment_right_9_checked), null, null, null);
        }
        // Text colour matches the icons: row 4 greyed, row 5 highlighted.
        tvSpecialRight4.setTextColor(getActivity().getResources().getColor(R.color.text_hui));
        tvSpecialRight5.setTextColor(getActivity().getResources().getColor(R.color.home_text_color));
        if (vipLevel.equals("01")) {//普通会员
            if (vipBean.getShowBaiYin().equals("0101")) {
                llAgreementConfirm.setVisibility(View.VISIBLE);
                // The displayed sum is ¥500, but fee stays "5000"; the pay handler sends this case
                // to recharge instead, so fee is not used for it.
                tvSumFee.setText("￥500");
                tvPay.setText("立即续费");
                tvReturnVip.setVisibility(View.VISIBLE);
            } else {
                llAgreementConfirm.setVisibility(View.VISIBLE);
                tvSumFee.setText("￥5000");
                tvPay.setText("立即开通");
                tvReturnVip.setVisibility(View.GONE);
            }

        } else if (vipLevel.equals("02")) {//黄金会员
            // Higher tiers have no silver purchase, so the agreement and pay row are hidden and
            // only the return option remains.
            llAgreementConfirm.setVisibility(View.GONE);
            tvReturnVip.setVisibility(View.VISIBLE);
        } else if (vipLevel.equals("03")) {//白金会员
            llAgreementConfirm.setVisibility(View.GONE);
            tvReturnVip.setVisibility(View.VISIBLE);
        } else if (vipLevel.equals("04")) {//白银会员
            if (vipBean.getShowBaiYin().equals("0101")) {
                llAgreementConfirm.setVisibility(View.VISIBLE);
                tvSumFee.setText("￥500");
                tvPay.setText("立即续费");
                tvReturnVip.setVisibility(View.VISIBLE);
            } else {
                llAgreementConfirm.setVisibility(View.GONE);
                tvReturnVip.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Gold tab: fee 10000 and level "02", with unlimited quote amount and count; rows 4 and 5 are
     * both greyed. Ordinary members can open gold for ¥10000, and silver members can upgrade to it
     * for ¥10000. Gold and platinum members see no pay section.
     */
    private void GoldChangeData() {
        fee = "10000";
        vipUpLevel = "02";
        tvSpecialRight1.setText("不限金额报价");
        tvSpecialRight2.setText("不限台次报价");
        tvSpecialRight3.setText("车款3%手续费");
        ivVipFragmentRight2.setText("Free");
        if (Build.VERSION.SDK_INT >= 17) {
            tvSpecialRight1.setCompoundDrawablesRelativeWithIntrinsicBounds(getActivity().getResources().getDrawable(R.mipmap.iv_vip_fragment_right_1_free), null, null, null);
            tvSpecialRight3.setCompoundDrawablesRelativeWithIntrinsicBounds(getActivity().getResources().getDrawable(R.mipmap.iv_vip_fragment_right_3_3), null, null, null);
            tvSpecialRight4.setCompoundDrawablesRelativeWithIntrinsicBounds(getActivity().getResources().getDrawable(R.mipmap.iv_vip_fragment_right_8_unchecked), null, null, null);
            tvSpecialRight5.setCompoundDrawablesRelativeWithIntrinsicBounds(getActivity().getResources().getDrawable(R.mipmap.iv_vip_fragment_right_9_unchecked), null, null, null);
        }
        tvSpecialRight4.setTextColor(getActivity().getResources().getColor(R.color.text_hui));
        tvSpecialRight5.setTextColor(getActivity().getResources().getColor(R.color.text_hui));
        if (vipLevel.equals("01")) {//普通会员
            llAgreementConfirm.setVisibility(View.VISIBLE);
            tvSumFee.setText("￥10000");
            tvPay.setText("立即开通");
            // For an ordinary member, the return option follows the silver flag; the pay section
            // shows either way.
            if (vipBean.getShowBaiYin().equals("0101")) {
                tvReturnVip.setVisibility(View.VISIBLE);
            } else {
                tvReturnVip.setVisibility(View.GONE);
            }
        } else if (vipLevel.equals("02")) {//黄金会员
            llAgreementConfirm.setVisibility(View.GONE);
            tvReturnVip.setVisibility(View.VISIBLE);
        } else if (vipLevel.equals("03")) {//白金会员
            llAgreementConfirm.setVisibility(View.GONE);
            tvReturnVip.setVisibility(View.VISIBLE);
        } else if (vipLevel.equals("04")) {//白银会员
            llAgreementConfirm.setVisibility(View.VISIBLE);
            tvSumFee.setText("￥10000");
            tvPay.setText("立即升级");
            tvReturnVip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Platinum tab: fee 20000 and level "03", with the zero-fee row and only row 4 highlighted.
     * Ordinary members can open platinum for ¥20000; gold and silver members can upgrade to it for
     * the same price. Platinum members see no pay section.
     */
    private void PlatinumChangeData() {
        fee = "20000";
        vipUpLevel = "03";
        tvSpecialRight1.setText("不限金额报价");
        tvSpecialRight2.setText("不限台次报价");
        tvSpecialRight3.setText("0手续费");
        ivVipFragmentRight2.setText("Free");
        if (Build.VERSION.SDK_INT >= 17) {
            tvSpecialRight1.setCompoundDrawablesRelativeWithIntrinsicBounds(getActivity().getResources().getDrawable(R.mipmap.iv_vip_fragment_right_1_free), null, null, null);
            tvSpecialRight3.setCompoundDrawablesRelativeWithIntrinsicBounds(getActivity().getResources().getDrawable(R.mipmap.iv_vip_fragment_right_3_0), null, null, null);
            tvSpecialRight4.setCompoundDrawablesRelativeWithIntrinsicBounds(getActivity().getResources().getDrawable(R.mipmap.iv_vip_fragment_right_8_checked), null, null, null);
            tvSpecialRight5.setCompoundDrawablesRelativeWithIntrinsicBounds(getActivity().getResources().getDrawable(R.mipmap.iv_vip_fragment_right_9_unchecked), null, null, null);
        }
        tvSpecialRight4.setTextColor(getActivity().getResources().getColor(R.color.home_text_color));
        tvSpecialRight5.setTextColor(getActivity().getResources().getColor(R.color.text_hui));
        if (vipLevel.equals("01")) {//普通会员
            llAgreementConfirm.setVisibility(View.VISIBLE);
            tvSumFee.setText("￥20000");
            tvPay.setText("立即开通");
            if (vipBean.getShowBaiYin().equals("0101")) {
                tvReturnVip.setVisibility(View.VISIBLE);
            } else {
                tvReturnVip.setVisibility(View.GONE);
            }
        } else if (vipLevel.equals("02")) {//黄金会员
            llAgreementConfirm.setVisibility(View.VISIBLE);
            tvSumFee.setText("￥20000");
            tvPay.setText("立即升级");
            tvReturnVip.setVisibility(View.VISIBLE);
        } else if (vipLevel.equals("03")) {//白金会员
            llAgreementConfirm.setVisibility(View.GONE);
            tvReturnVip.setVisibility(View.VISIBLE);
        } else if (vipLevel.equals("04")) {//白银会员
            llAgreementConfirm.setVisibility(View.VISIBLE);
            tvSumFee.setText("￥20000");
            tvPay.setText("立即升级");
            tvReturnVip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Renews the silver membership: it POSTs the ticket plus the tokenId held in vipBean. On
     * success it toasts and reloads through getData, so the expiry date and buttons refresh.
     */
    private void recharge() {
        MainActivity.loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/margin!renewalVip.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(getActivity()));
        params.addBodyParameter("tokenId", vipBean.getTokenId());
        new XHttp(HttpMethod.POST, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                MainActivity.loading.dismiss();
                try {
                    JSONObject o = new JSONObject(result);
                    if (o.getString("result").equals("true")) {
                        Toast.makeText(getActivity(), "续费成功", Toast.LENGTH_SHORT).show();
                        getData();
                    } else {
                        //当有此字符串，提示用户充值
                        if (o.getString("message").contains("余额不足")) {
                            new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("账户余额不足，是否进行充值操作？")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            Intent intent = new Intent(getActivity(), RechargeIndexActivity.class);
                                            // Opens the recharge screen; this fragment does not
                                            // refresh when the user returns from it.
                                            startActivity(intent);
                                        }
                                    }).setNegativeButton("取消", null).create().show();
                        } else {
                            Toast.makeText(getActivity(), o.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                MainActivity.loading.dismiss();
            }
        });
    }

    /**
     * Buys or upgrades a tier, using the fee and vipUpLevel left by the most recent tier method.
     * For example, with gold selected it sends tokenFee 10000 and levelId "02". Response handling
     * mirrors recharge, except that success uses a long toast.
     */
    private void UpLevel() {
        MainActivity.loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/margin!saveToken1.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(getActivity()));
        // Fixed token type sent with every upgrade request.
        params.addBodyParameter("tokenType", "0607");
        params.addBodyParameter("tokenFee", fee);
        params.addBodyParameter("levelId", vipUpLevel);
        new XHttp(HttpMethod.POST, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                MainActivity.loading.dismiss();
                try {
                    JSONObject o = new JSONObject(result);
                    if (o.getString("result").equals("true")) {
                        Toast.makeText(getActivity(), "升级成功", Toast.LENGTH_LONG).show();
                        getData();
                    } else {
                        //当有此字符串，提示用户充值
                        if (o.getString("message").contains("余额不足")) {
                            new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("账户余额不足，是否进行充值操作？")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            Intent intent = new Intent(getActivity(), RechargeIndexActivity.class);
                                            startActivity(intent);
                                        }
                                    }).setNegativeButton("取消", null).create().show();
                        } else {
                            Toast.makeText(getActivity(), o.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                MainActivity.loading.dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding made in onCreateView, since the views are gone after
        // this.
        unbinder.unbind();
    }

    /**
     * One handler for all bound clicks, dispatched on the view id.
     */
    @OnClick({R.id.fl_member_level, R.id.tv_pay, R.id.tv_vip_continue, R.id.tv_vip_detail, R.id.tv_agreement, R.id.tv_return_vip, R.id.tv_bond_fee_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_member_level:
                startActivity(new Intent(getActivity(), MemeberLevelActivity.class));
                break;
            case R.id.tv_pay:
                // Renewal is chosen only when the silver flag is "0101" and the silver image
                // button is checked; this matches the ¥500 shown by SilverChangeData. Every other
                // case is an upgrade at fee, e.g. gold selected gives a dialog for 10000 and then
                // UpLevel.
                if (vipBean.getShowBaiYin().equals("0101") && rbVipSilverImg.isChecked()) {
                    new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("确认花费500元进行续费操作？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    recharge();
                                }
                            }).setNegativeButton("取消", null).create().show();
                } else {
                    new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("确认花费" + fee + "元进行升级操作？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    UpLevel();
                                }
                            }).setNegativeButton("取消", null).create().show();
                }
                break;
            case R.id.tv_agreement:
                //平台业务规则
                Intent intent = new Intent(getActivity(), CommenWebViewActivity.class);
                intent.putExtra("title", "星拍竞价平台业务规则");
                intent.putExtra("url", Config.LOCATION + "appNotIntercept/initMarginAgreement.do");
                startActivity(intent);
                break;
            case R.id.tv_bond_fee_rule:
                //竞价保证金规则
                Intent intent1 = new Intent(getActivity(), CommenWebViewActivity.class);
                intent1.putExtra("title", "竞价保证金规则");
                intent1.putExtra("url", Config.LOCATION + "appNotIntercept/initMarginRule!initMarginRule.do");
                startActivity(intent1);
                break;
            case R.id.tv_vip_continue:
                //续费
                new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage(vipBean.getRemind())
                        .setPositiveButton("续费", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                recharge();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
                break;
            case R.id.tv_vip_detail:
                //续费明细
                startActivity(new Intent(getActivity(), SilverVipDetailListActivity.class));
                break;

            case R.id.tv_return_vip:
                // The dialog text comes from vipBean.getAlertMessage. Confirming opens the
                // question screen with the membership tokenId, using request code 100 so that
                // onActivityResult can reload afterwards.
                new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage(vipBean.getAlertMessage())
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent = new Intent(getActivity(), BondOutQuestionActivity.class);
                                intent.putExtra("tokenId", vipBean.getTokenId());
                                startActivityForResult(intent, 100);
                            }
                        }).setNegativeButton("取消", null).create().show();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for request 100 returning result code 200; any other result, including the
        // user backing out, leaves the screen unchanged.
        if (requestCode == 100 && resultCode == 200) {
            getData();
        }
    }
}
