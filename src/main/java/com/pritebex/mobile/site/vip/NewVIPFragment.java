/*
 * Runs the VIP membership screen: a three-card ViewPager for the tiers, a header describing the
 * member's current tier, and a confirm bar whose price text and visibility depend on the selected
 * card, the member level code and the getShowBaiYin() value. onCreateView binds the views, builds
 * the pager, then calls getData, which loads a VIPBean from the server and hands it to initData.
 * initData stores vipLevel and calls one of four per-level methods that paint the header for the
 * page showing at that moment; later page changes are repainted by the listener set up in
 * initView, from the same vipLevel and vipBean. Clicks open confirm dialogs that set fee and
 * vipUpLevel before UpLevel posts them, or that call recharge; both refresh through getData on
 * success.
 */
package com.pritebex.mobile.site.vip;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.pritebex.mobile.site.extra.LoginActivity;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.Bond.BondOutQuestionActivity;
import com.pritebex.mobile.site.myself.recharge.RechargeIndexActivity;
import com.pritebex.mobile.site.vip.bean.VIPBean;
import com.pritebex.mobile.site.widget.ZoomOutPageTransformer;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * 新的VIP界面
 */

public class NewVIPFragment extends BaseFragment {


    @BindView(R.id.iv_vip_logo_1)
    ImageView ivVipLogo1;
    @BindView(R.id.ll_confirm)
    LinearLayout llConfirm;
    @BindView(R.id.vp_vip)
    ViewPager vpVip;
    @BindView(R.id.ll_card)
    LinearLayout llCard;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.ll_vp)
    LinearLayout llVp;
    @BindView(R.id.iv_vip_benefit)
    ImageView ivVipBenefit;
    @BindView(R.id.tv_vip_rule)
    TextView tvVipRule;
    @BindView(R.id.tv_service_rule)
    TextView tvServiceRule;
    @BindView(R.id.iv_my_vip_level)
    ImageView ivMyVipLevel;
    @BindView(R.id.tv_user_level_time_limit)
    TextView tvUserLevelTimeLimit;
    @BindView(R.id.ll_my_vip_level)
    LinearLayout llMyVipLevel;
    @BindView(R.id.ll_sliver_user_time_limit)
    LinearLayout llSliverUserTimeLimit;
    @BindView(R.id.rl_my_vip_manager)
    RelativeLayout rlMyVipManager;
    @BindView(R.id.sl_my_vip_right)
    HorizontalScrollView slMyVipRight;
    @BindView(R.id.iv_my_vip_right_level)
    ImageView ivMyVipRightLevel;
    @BindView(R.id.tv_user_level)
    TextView tvUserLevel;
    @BindView(R.id.tv_user_return)
    TextView tvUserReturn;
    @BindView(R.id.tv_sliver_time_limit_state)
    TextView tvSliverTimeLimitState;
    @BindView(R.id.tv_vip_continue)
    TextView tvVipContinue;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    private Unbinder unbinder;
    private View rootView;

    /**
     * Fixed three-page adapter; its positions 0, 1 and 2 are the same indices the page listener
     * and the confirm dialog switch on.
     */
    private VipCardPagerAdapter mAdapter;
    /**
     * Member level code copied from the bean in initData; it stays empty until the first
     * successful load, so every branch below that reads vipBean runs only after vipBean has been
     * assigned.
     */
    private String vipLevel = "";


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.ll_choice_vip_fragment, null);
        unbinder = ButterKnife.bind(this, rootView);
        // initView must run before getData: the response arrives asynchronously, and initData then
        // reads vpVip.getCurrentItem() and writes into views that initView has already configured.
        initView();
        getData();
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment switched with show/hide does not get onCreateView again, so the VIP data is
        // reloaded each time it becomes visible, but only for a logged-in user.
        if (!hidden && CommentMethod.isLogin(getActivity())) {
            getData();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        mAdapter = new VipCardPagerAdapter();
        vpVip.setAdapter(mAdapter);
        // A limit of 4 is more than the two other pages, so all three card views stay created and
        // the zoom transformer can draw the neighbours beside the current card.
        vpVip.setOffscreenPageLimit(4);
        // Passing true draws pages in reverse order while the transformer scales them.
        vpVip.setPageTransformer(true, new ZoomOutPageTransformer());

        vpVip.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Redraws the card area on every scroll step; the null check covers callbacks that
                // arrive after unbind has cleared the field.
                if (llCard != null) {
                    llCard.invalidate();
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Empty vipLevel means no data has loaded yet, so only the three "open a
                // membership" prices are shown and vipBean is not read.
                if (vipLevel.equals("")) {
                    //未开通VIP
                    switch (position) {
                        case 0:
                            tvConfirm.setText("立即以 5000元 开通白银会员");
                            llCard.setBackgroundResource(R.mipmap.bg_vip_level_1);
                            break;
                        case 1:
                            llCard.setBackgroundResource(R.mipmap.bg_vip_level_2);
                            tvConfirm.setText("立即以 10000元 开通黄金会员");
                            break;
                        case 2:
                            llCard.setBackgroundResource(R.mipmap.bg_vip_level_3);
                            tvConfirm.setText("立即以 20000元 开通白金会员");
                            break;


                    }

                } else if (vipLevel.equals("01")) {
                    // For "01" the getShowBaiYin() value picks between renewal/upgrade prices and
                    // plain opening prices; e.g. position 1 with "0101" shows 5500 yuan to
                    // upgrade, otherwise 10000 yuan to open.
                    switch (position) {
                        case 0:
                            if (vipBean.getShowBaiYin().equals("0101")) {
                                llCard.setBackgroundResource(R.mipmap.bg_my_vip_top_level_0);
                                tvConfirm.setText("立即以 500元 续费白银会员");
                            }else {
                                tvConfirm.setText("立即以 5000元 开通白银会员");
                                llCard.setBackgroundResource(R.mipmap.bg_vip_level_1);

                            }
                            ivVipBenefit.setImageResource(R.mipmap.iv_vip_benefit_level_1);
                            break;
                        case 1:
                            if (vipBean.getShowBaiYin().equals("0101")) {
                                llCard.setBackgroundResource(R.mipmap.bg_my_vip_top_level_0);
                                tvConfirm.setText("立即以 5500元 升级黄金会员");
                            }else {
                                llCard.setBackgroundResource(R.mipmap.bg_vip_level_2);
                                tvConfirm.setText("立即以 10000元 开通黄金会员");

                            }
                            ivVipBenefit.setImageResource(R.mipmap.iv_vip_benefit_level_2);
                            break;
                        case 2:
                            if (vipBean.getShowBaiYin().equals("0101")) {
                                llCard.setBackgroundResource(R.mipmap.bg_my_vip_top_level_0);
                                tvConfirm.setText("立即以 15500元 升级白金会员");
                            }else {
                                llCard.setBackgroundResource(R.mipmap.bg_vip_level_3);
                                tvConfirm.setText("立即以 20000元 开通白金会员");
                            }
                            ivVipBenefit.setImageResource(R.mipmap.iv_vip_benefit_level_3);
                            break;
                    }

                } else if (vipLevel.equals("02")) {
                    // For "02" the confirm bar shows only on the third card, with a 10000 yuan
                    // upgrade; the first two cards hide it.
                    switch (position) {
                        case 0:
                            llConfirm.setVisibility(View.GONE);
                            ivVipBenefit.setImageResource(R.mipmap.iv_vip_benefit_level_1);

                            break;
                        case 1:
                            llConfirm.setVisibility(View.GONE);
                            ivVipBenefit.setImageResource(R.mipmap.iv_vip_benefit_level_2);

                            break;
                        case 2:
                            llConfirm.setVisibility(View.VISIBLE);
                            tvConfirm.setText("立即以 10000元 升级白金会员");
                            ivVipBenefit.setImageResource(R.mipmap.iv_vip_benefit_level_3);

                            break;
                    }

                } else if (vipLevel.equals("03")) {
                    // For "03" the confirm bar is hidden on every card; only the benefit image
                    // follows the page.
                    switch (position) {
                        case 0:
                            llConfirm.setVisibility(View.GONE);
                            ivVipBenefit.setImageResource(R.mipmap.iv_vip_benefit_level_1);
                            break;
                        case 1:
                            llConfirm.setVisibility(View.GONE);
                            ivVipBenefit.setImageResource(R.mipmap.iv_vip_benefit_level_2);
                            break;
                        case 2:
                            llConfirm.setVisibility(View.GONE);
                            ivVipBenefit.setImageResource(R.mipmap.iv_vip_benefit_level_3);
                            break;
                    }
                } else if (vipLevel.equals("04")) {
                    // For "04" the first card shows the renewal bar only when getShowBaiYin() is
                    // "0101", while the other two cards always offer the 5500 and 15500 yuan
                    // upgrades.
                    switch (position) {
                        case 0:
                            if (vipBean.getShowBaiYin().equals("0101")) {
                                llSliverUserTimeLimit.setVisibility(View.VISIBLE);
                                llConfirm.setVisibility(View.VISIBLE);
                                tvConfirm.setText("立即以 500元 续费白银会员");
                            }else {
                                llSliverUserTimeLimit.setVisibility(View.GONE);
                                llConfirm.setVisibility(View.GONE);

                            }
                            ivVipBenefit.setImageResource(R.mipmap.iv_vip_benefit_level_1);

                            break;
                        case 1:
                            llConfirm.setVisibility(View.VISIBLE);
                            tvConfirm.setText("立即以 5500元 升级黄金会员");
                            ivVipBenefit.setImageResource(R.mipmap.iv_vip_benefit_level_2);

                            break;
                        case 2:
                            llConfirm.setVisibility(View.VISIBLE);
                            tvConfirm.setText("立即以 15500元 升级白金会员");
                            ivVipBenefit.setImageResource(R.mipmap.iv_vip_benefit_level_3);

                            break;
                    }
                }
            }

            // Scroll state is not used; all repainting happens in onPageSelected.
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        llVp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // Forwards touches on the wider container to the pager, so a swipe over the
                // visible edges of neighbouring cards also turns pages; the result of the dispatch
                // is returned as whether the event was consumed.
                return vpVip.dispatchTouchEvent(motionEvent);
            }
        });
    }


    private void getData() {
        // Loads the member's VIP information; the session ticket is the only parameter.
        RequestParams params = new RequestParams(Config.LOCATION + "app/mbVipMessage!initVipInfo.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(getActivity()));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // The server answers with a JSON object whose "result" string is "true" on
                    // success, with the data under "object" and an error text under "message".
                    if (object.getString("result").equals("true")) {
                        // Replaces vipBean on each successful load, so later page changes and
                        // dialogs read the latest server state.
                        vipBean = new Gson().fromJson(object.getJSONObject("object").toString(), new TypeToken<VIPBean>() {
                        }.getType());
                        // tvUserName stands in for all bound views: if it is null the view was
                        // destroyed, so the bean is stored but nothing is painted.
                        if (tvUserName != null) {
                            initData();
                        }
                    } else {
                        // A failure message from the server is shown as a toast and the previous
                        // bean and UI stay as they were.
                        Toast.makeText(getActivity(), object.getString("message"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    // Malformed JSON is only logged; the screen keeps its current state.
                    e.printStackTrace();
                }

            }

            // Network errors are ignored here, so the screen keeps whatever it last showed.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }
        });
    }

    /**
     * Last loaded member data; null until the first successful getData, which the confirm click
     * checks before building its dialog.
     */
    private VIPBean vipBean;

    @SuppressLint("NewApi")
    private void initData() {
        tvUserName.setText(vipBean.getMemberName());
        // vipLevel is set here before the dispatch below, and the page listener reads it
        // afterwards to repaint on each page change.
        vipLevel = vipBean.getMemberLevel();
        tvUserId.setText("ID：" + vipBean.getMemberId());
        // Level codes map to painters: "01" with "0101" to OrdinaryChangeData, "02" to
        // GoldChangeData, "03" to PlatinumChangeData, "04" to SilverChangeData; any other code
        // updates only the name and ID.
        if (vipLevel.equals("01")) {
            // With "0101" the "01" member gets the full header and the renewal/upgrade prices;
            // otherwise the header is hidden, the plain logo shows and the card background resets
            // to the first tier.
            if (vipBean.getShowBaiYin().equals("0101")){
                llMyVipLevel.setVisibility(View.VISIBLE);
                rlMyVipManager.setVisibility(View.VISIBLE);
                slMyVipRight.setVisibility(View.VISIBLE);
                ivVipLogo1.setVisibility(View.GONE);

                OrdinaryChangeData();
            }else {
                llMyVipLevel.setVisibility(View.GONE);
                rlMyVipManager.setVisibility(View.GONE);
                slMyVipRight.setVisibility(View.GONE);
                ivVipLogo1.setVisibility(View.VISIBLE);
                llConfirm.setVisibility(View.VISIBLE);
                llCard.setBackgroundResource(R.mipmap.bg_vip_level_1);
                // onPageSelected fires only on page changes, so the text for the page already
                // showing has to be set here; e.g. page 2 shows 20000 yuan to open.
                switch (vpVip.getCurrentItem()) {
                    case 0:
                        llConfirm.setVisibility(View.VISIBLE);
                        tvConfirm.setText("立即以 5000元 开通白银会员");
                        break;
                    case 1:
                        llConfirm.setVisibility(View.VISIBLE);
                        tvConfirm.setText("立即以 10000元 开通黄金会员");
                        break;
                    case 2:
                        llConfirm.setVisibility(View.VISIBLE);
                        tvConfirm.setText("立即以 20000元 开通白金会员");
                        break;
                }

            }



        } else if (vipLevel.equals("02")) {
            // The three paid levels show the same header blocks and hide the plain logo; only
            // their painter method differs.
            llMyVipLevel.setVisibility(View.VISIBLE);
            rlMyVipManager.setVisibility(View.VISIBLE);
            slMyVipRight.setVisibility(View.VISIBLE);
            ivVipLogo1.setVisibility(View.GONE);
            GoldChangeData();
        } else if (vipLevel.equals("03")) {
            llMyVipLevel.setVisibility(View.VISIBLE);
            rlMyVipManager.setVisibility(View.VISIBLE);
            slMyVipRight.setVisibility(View.VISIBLE);
            ivVipLogo1.setVisibility(View.GONE);
            PlatinumChangeData();
        } else if (vipLevel.equals("04")) {
            llMyVipLevel.setVisibility(View.VISIBLE);
            rlMyVipManager.setVisibility(View.VISIBLE);
            slMyVipRight.setVisibility(View.VISIBLE);
            ivVipLogo1.setVisibility(View.GONE);
            SilverChangeData();
        }
    }

    //普通会员
    @SuppressLint({"ResourceAsColor"})
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void OrdinaryChangeData() {
        // Paints the header for an "01" member whose getShowBaiYin() is "0101": the expired-silver
        // notice, a return-deposit link and renewal/upgrade prices.
        ivMyVipLevel.setImageResource(R.mipmap.iv_my_vip_top_level_0);
        tvUserLevel.setText("普通会员");
        tvSliverTimeLimitState.setText("白银会员已到期");
        tvUserLevelTimeLimit.setText("");
        tvUserReturn.setText("退白银会员保证金 >");
        // getColor(int) on Resources returns the color for the given resource ID; the same call is
        // used by each painter for the return link.
        tvUserReturn.setTextColor(getActivity().getResources().getColor(R.color.B8F5E40));
        llCard.setBackgroundResource(R.mipmap.bg_my_vip_top_level_0);
        llSliverUserTimeLimit.setVisibility(View.VISIBLE);


        ivMyVipRightLevel.setImageResource(R.mipmap.iv_my_vip_silver_limit_over);
        // Tints the existing background drawable of the continue button; setTint needs API 21,
        // which the RequiresApi annotation records and initData suppresses as a lint warning.
        tvVipContinue.getBackground().setTint(getActivity().getResources().getColor(R.color.B8F5E40));
        // Sets the confirm text for the page already showing, e.g. page 0 offers renewal at 500
        // yuan and page 2 an upgrade at 15500 yuan.
        switch (vpVip.getCurrentItem()) {
            case 0:
                llConfirm.setVisibility(View.VISIBLE);
                tvConfirm.setText("立即以 500元 续费白银会员");
                break;
            case 1:
                llConfirm.setVisibility(View.VISIBLE);
                tvConfirm.setText("立即以 5500元 升级黄金会员");
                break;
            case 2:
                llConfirm.setVisibility(View.VISIBLE);
                tvConfirm.setText("立即以 15500元 升级白金会员");
                break;
        }
    }

    //白银会员
    private void SilverChangeData() {
        // Paints the header for level "04", including the membership end time and, when
        // getShowBaiYin() is "0101", the "about to expire" notice.
        ivMyVipLevel.setImageResource(R.mipmap.iv_my_vip_top_level_1);
        tvUserLevel.setText("白银Vip会员");
        // Keeps only the text before the first space of the end time; e.g. "A B" is shown as "A",
        // and a value without a space is shown whole.
        tvUserLevelTimeLimit.setText("会员期限:" + vipBean.getEndTime().split(" ")[0]);
        tvUserReturn.setText("退Vip会员 >");
        tvUserReturn.setTextColor(getActivity().getResources().getColor(R.color.B2C5691));
        llCard.setBackgroundResource(R.mipmap.bg_my_vip_top_level_1);
        // Without "0101" the expiry notice is not shown here; the page-0 case below also hides it
        // together with the confirm bar.
        if (vipBean.getShowBaiYin().equals("0101")) {
            llSliverUserTimeLimit.setVisibility(View.VISIBLE);
            tvSliverTimeLimitState.setText("即将到期");

        }

        ivMyVipRightLevel.setImageResource(R.mipmap.iv_my_vip_right_level_1);
        // Page 0 renews only with "0101"; pages 1 and 2 always offer the 5500 and 15500 yuan
        // upgrades.
        switch (vpVip.getCurrentItem()) {
            case 0:
                if (vipBean.getShowBaiYin().equals("0101")) {
                    llConfirm.setVisibility(View.VISIBLE);
                    tvConfirm.setText("立即以 500元 续费白银会员");
                }else {
                    llSliverUserTimeLimit.setVisibility(View.GONE);

                    llConfirm.setVisibility(View.GONE);

                }

                break;
            case 1:
                llConfirm.setVisibility(View.VISIBLE);
                tvConfirm.setText("立即以 5500元 升级黄金会员");

                break;
            case 2:
                llConfirm.setVisibility(View.VISIBLE);
                tvConfirm.setText("立即以 15500元 升级白金会员");

                break;
        }
    }


    //白金会员
    private void PlatinumChangeData() {
        // Paints the header for level "03"; the term is shown as unlimited and the expiry notice
        // hidden.
        ivMyVipLevel.setImageResource(R.mipmap.iv_my_vip_top_level_3);
        tvUserLevel.setText("白金Vip会员");
        tvUserLevelTimeLimit.setText("会员期限：无期限");
        tvUserReturn.setTextColor(getActivity().getResources().getColor(R.color.B5852C4));
        llCard.setBackgroundResource(R.mipmap.bg_my_vip_top_level_3);
        llSliverUserTimeLimit.setVisibility(View.GONE);

        tvUserReturn.setText("退Vip会员 >");
        ivMyVipRightLevel.setImageResource(R.mipmap.iv_my_vip_right_level_3);
        // Level "03" has no higher tier, so the confirm bar is hidden whatever page is showing.
        llConfirm.setVisibility(View.GONE);
    }


    //黄金会员
    private void GoldChangeData() {
        // Paints the header for level "02"; the term is shown as unlimited and the expiry notice
        // hidden.
        ivMyVipLevel.setImageResource(R.mipmap.iv_my_vip_top_level_2);
        tvUserLevel.setText("黄金Vip会员");
        tvUserLevelTimeLimit.setText("会员期限：无期限");
        tvUserReturn.setTextColor(getActivity().getResources().getColor(R.color.B46C00));
        llCard.setBackgroundResource(R.mipmap.bg_my_vip_top_level_2);
        llSliverUserTimeLimit.setVisibility(View.GONE);

        tvUserReturn.setText("退Vip会员 >");
        ivMyVipRightLevel.setImageResource(R.mipmap.iv_my_vip_right_level_2);
        // Only page 2 offers a further step, the 10000 yuan upgrade; pages 0 and 1 hide the
        // confirm bar.
        switch (vpVip.getCurrentItem()) {
            case 0:
                llConfirm.setVisibility(View.GONE);
                break;
            case 1:
                llConfirm.setVisibility(View.GONE);
                break;
            case 2:
                llConfirm.setVisibility(View.VISIBLE);
                tvConfirm.setText("立即以 10000元 升级白金会员");
                break;
        }

    }


    /**
     * Supplies the three tier card views to vpVip; each page is a fresh inflated view whose image
     * depends only on its position.
     */
    private class VipCardPagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent so that the view can be added to the pager container
            // below.
            View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.ll_vip_card_show_item, null);
            ImageView iv_card_item = itemView.findViewById(R.id.iv_card_item);
            //VIP 3个等级对应的卡片图片
            switch (position) {
                case 0:
                    iv_card_item.setImageResource(R.mipmap.iv_vip_card_level_1);
                    break;
                case 1:
                    iv_card_item.setImageResource(R.mipmap.iv_vip_card_level_2);
                    break;
                case 2:
                    iv_card_item.setImageResource(R.mipmap.iv_vip_card_level_3);
                    break;
            }
            // The view must be added to the container before it is returned, since the pager
            // displays only what is in its container.
            container.addView(itemView);
            return itemView;
        }

        @Override
        public int getCount() {
            // Fixed at three pages, matching the three tier cards and the positions 0 to 2 handled
            // in every switch in this class.
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {

            // instantiateItem returns the view itself as its key, so identity comparison is enough
            // to match a view to its page.
            return view == object;

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added, so a page recreated later starts from a
            // fresh inflation.
            container.removeView((View) object);
        }
    }


    /**
     * ButterKnife routes clicks on the five listed views here; the RequiresApi annotation matches
     * the API 21 requirement of the painters called indirectly through getData.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @OnClick({R.id.tv_confirm, R.id.tv_vip_rule, R.id.tv_service_rule, R.id.tv_user_return, R.id.tv_vip_continue})
    public void onViewClicked(View view) {
        // These locals are reused by the tv_confirm and tv_vip_continue cases, which build the
        // same dialog layout.
        final AlertDialog alertDialog;
        View contentView;
        ImageView ivLogo;
        TextView tv_content;
        TextView tvCancel;
        TextView tvDialogConfirm;
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_confirm:
                // The confirm bar needs a session; the logged-out branch below opens the login
                // screen instead.
                if (CommentMethod.isLogin(getActivity())) {
                    // Before the first successful load there is no bean to read, so the tap only
                    // starts a reload and the user has to tap again.
                    if (vipBean == null) {
                        getData();
                        break;
                    }

                    contentView = LayoutInflater.from(getActivity()).inflate(R.layout.ll_vip_confirm_dialog, null, false);
                    ivLogo = contentView.findViewById(R.id.iv_logo);
                    tv_content = contentView.findViewById(R.id.tv_content);
                    tvCancel = contentView.findViewById(R.id.tv_cancel);
                    tvDialogConfirm = contentView.findViewById(R.id.tv_confirm);
                    // The selected card and vipLevel decide both the dialog text and the fee and
                    // vipUpLevel that UpLevel later sends; e.g. level "04" on page 2 sets fee
                    // "20000" and vipUpLevel "03".
                    if (vpVip.getCurrentItem() == 0) {
                        ivLogo.setImageResource(R.mipmap.bg_vip_confirm_silver);
                        // With "0101" page 0 is a renewal, so fee and vipUpLevel are left
                        // unchanged; the dialog's confirm then calls recharge rather than UpLevel.
                        if (vipBean.getShowBaiYin().equals("0101")) {
                            tv_content.setText("确认消费500元续费白银VIP？");
                        } else {
                            tv_content.setText("确认消费5000元开通白银VIP？");
                            // Opening silver from page 0 sets the same values as the field
                            // defaults, "5000" and "04".
                            fee = "5000";
                            vipUpLevel = "04";

                        }
                    } else if (vpVip.getCurrentItem() == 1) {
                        // Page 1 assigns fee "10000" and vipUpLevel "02" for levels "01" and "04";
                        // for other levels both fields keep the values set by an earlier dialog or
                        // their defaults.
                        if (vipLevel.equals("01")) {
                            if (vipBean.getShowBaiYin().equals("0101")) {
                                ivLogo.setImageResource(R.mipmap.bg_vip_confirm_gold);
                                tv_content.setText("确认消费5500元开通黄金VIP？");
                                fee = "10000";
                                vipUpLevel = "02";
                            }else {
                                ivLogo.setImageResource(R.mipmap.bg_vip_confirm_gold);
                                tv_content.setText("确认消费10000元开通黄金VIP？");
                                fee = "10000";
                                vipUpLevel = "02";
                            }

                        } else if (vipLevel.equals("04")) {
                            ivLogo.setImageResource(R.mipmap.bg_vip_confirm_gold);
                            tv_content.setText("确认消费5500元升级黄金VIP？");
                            fee = "10000";
                            vipUpLevel = "02";
                        }
                    } else if (vpVip.getCurrentItem() == 2) {
                        // Page 2 assigns fee "20000" and vipUpLevel "03" for levels "01", "02" and
                        // "04"; level "03" leaves both fields as they were.
                        if (vipLevel.equals("01")) {
                            if (vipBean.getShowBaiYin().equals("0101")) {
                                ivLogo.setImageResource(R.mipmap.bg_vip_confirm_platinum);
                                tv_content.setText("确认消费15500元升级白金VIP？");
                                fee = "20000";
                                vipUpLevel = "03";
                            }else {
                                ivLogo.setImageResource(R.mipmap.bg_vip_confirm_platinum);
                                tv_content.setText("确认消费20000元开通白金VIP？");
                                fee = "20000";
                                vipUpLevel = "03";
                            }

                        } else if (vipLevel.equals("02")) {
                            ivLogo.setImageResource(R.mipmap.bg_vip_confirm_platinum);
                            tv_content.setText("确认消费10000元升级白金VIP？");
                            fee = "20000";
                            vipUpLevel = "03";
                        } else if (vipLevel.equals("04")) {
                            ivLogo.setImageResource(R.mipmap.bg_vip_confirm_platinum);
                            tv_content.setText("确认消费15500元升级白金VIP？");
                            fee = "20000";
                            vipUpLevel = "03";

                        }
                    }
                    // The dialog variable is final so that both button listeners below can dismiss
                    // it.
                    alertDialog = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle).create();
                    alertDialog.setView(contentView);

                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });

                    tvDialogConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();

                            // The renewal test is repeated at confirm time, so page 0 with "0101"
                            // goes to recharge and every other case to UpLevel with the fee and
                            // level chosen above.
                            if (vpVip.getCurrentItem()==0&&vipBean.getShowBaiYin().equals("0101")){
                                recharge();
                            }else {
                                UpLevel();
                            }
                        }
                    });


                    alertDialog.show();

                } else {
                    // The login screen is started for a result, but onActivityResult does not
                    // handle request LOGIN.
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, MainActivity.LOGIN);

                }
                break;
            case R.id.tv_vip_rule:
                // Opens the shared web view screen with a title and a server page URL passed as
                // extras.
                intent = new Intent(getActivity(), CommenWebViewActivity.class);

                intent.putExtra("title", "竞价保证金规则");
                intent.putExtra("url", Config.LOCATION + "appNotIntercept/initMarginRule!initMarginRule.do");
                startActivity(intent);
                break;
            case R.id.tv_service_rule:
                intent = new Intent(getActivity(), CommenWebViewActivity.class);
                intent.putExtra("title", "星驰竞价平台业务规则");
                intent.putExtra("url", Config.LOCATION + "appNotIntercept/initMarginAgreement.do");
                startActivity(intent);
                break;
            case R.id.tv_user_return:
                // Builds a confirmation dialog before leaving for the bond return flow.
                View returnView = LayoutInflater.from(getActivity()).inflate(R.layout.ll_vip_return_dialog, null);
                TextView vip_return_confirm = returnView.findViewById(R.id.tv_confirm);
                TextView vip_return_cancel = returnView.findViewById(R.id.tv_cancel);

                // The captured local is effectively final, which lets the listeners below dismiss
                // it.
                Dialog dialog = new Dialog(getActivity(), R.style.dialog_activity);
                dialog.setContentView(returnView);
                // create() builds the dialog's window before show is called.
                dialog.create();

                vip_return_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        Intent intent = new Intent(getActivity(), BondOutQuestionActivity.class);
                        intent.putExtra("tokenId", vipBean.getTokenId());
                        // Request code 100 is matched in onActivityResult, which reloads the VIP
                        // data when that screen returns 200.
                        startActivityForResult(intent, 100);
                    }
                });

                vip_return_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
                break;
            case R.id.tv_vip_continue:
                // The continue button always offers the 500 yuan silver renewal, whatever page or
                // level is showing, and its confirm calls recharge.
                contentView = LayoutInflater.from(getActivity()).inflate(R.layout.ll_vip_confirm_dialog, null, false);
                ivLogo = contentView.findViewById(R.id.iv_logo);
                tv_content = contentView.findViewById(R.id.tv_content);
                tvCancel = contentView.findViewById(R.id.tv_cancel);
                tvDialogConfirm = contentView.findViewById(R.id.tv_confirm);
                ivLogo.setImageResource(R.mipmap.bg_vip_confirm_silver);
                tv_content.setText("确认消费500元续费白银VIP？");
                alertDialog = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle).create();

                alertDialog.setView(contentView);
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });

                tvDialogConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        recharge();

                    }
                });

                alertDialog.show();

                break;
        }
    }

    private void recharge() {

        // The shared loading indicator of MainActivity is shown here and dismissed in both
        // callbacks, so it disappears on success, failure or network error.
        MainActivity.loading.showWithStatus("请稍后");
        // Renews the membership identified by the bean's tokenId; fee and vipUpLevel are not sent.
        RequestParams params = new RequestParams(Config.LOCATION + "app/margin!renewalVip.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(getActivity()));
        // Needs a loaded vipBean; both dialogs that lead here are only built after a successful
        // load.
        params.addBodyParameter("tokenId", vipBean.getTokenId());
        new XHttp(HttpMethod.POST, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                MainActivity.loading.dismiss();
                try {
                    JSONObject object = new JSONObject(result);
                    // On success the page reloads through getData, so the header and confirm bar
                    // repaint from the new level and end time.
                    if (object.getString("result").equals("true")) {
                        Toast.makeText(getActivity(), "续费成功", Toast.LENGTH_SHORT).show();
                        getData();
                    } else if (object.getString("message").contains("余额不足")) {
                        new AlertDialog.Builder(getActivity())
                                .setTitle("提示")
                                .setMessage("账户余额不足，是否进行充值操作？")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                        Intent intent = new Intent(getActivity(), RechargeIndexActivity.class);
                                        startActivity(intent);
                                    }
                                })
                                .setNegativeButton("取消", null)
                                .create().show();
                    } else {
                        Toast.makeText(getActivity(), object.getString("message"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    // The loading indicator has already been dismissed above, so a parse error
                    // leaves only the log entry.
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only the loading indicator is cleared; no message is shown for network errors.
                MainActivity.loading.dismiss();

            }
        });
    }

    private void UpLevel() {
        MainActivity.loading.showWithStatus("请稍后");
        // Posts the upgrade or purchase using the fee and vipUpLevel set by the confirm dialog
        // just before this call.
        RequestParams params = new RequestParams(Config.LOCATION + "app/margin!saveToken1.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(getActivity()));
        // The token type is a fixed code sent with every call; only the fee and level vary.
        params.addBodyParameter("tokenType", "0607");
        params.addBodyParameter("tokenFee", fee);
        // e.g. confirming page 1 as a level "04" member sends tokenFee "10000" and levelId "02".
        params.addBodyParameter("levelId", vipUpLevel);
        new XHttp(HttpMethod.POST, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                MainActivity.loading.dismiss();
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getString("result").equals("true")) {
                        Toast.makeText(getActivity(), "升级成功", Toast.LENGTH_LONG).show();
                        // Reloading after success repaints the screen for the new level, including
                        // which confirm prices remain.
                        getData();

                    } else if (object.getString("message").contains("余额不足")) {
                        new AlertDialog.Builder(getActivity())
                                .setTitle("提示")
                                .setMessage("账户余额不足，是否进行充值操作？")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                        Intent intent = new Intent(getActivity(), RechargeIndexActivity.class);
                                        startActivity(intent);
                                    }
                                })
                                .setNegativeButton("取消", null)
                                .create().show();
                    } else {
                        // Any other failure message from the server is shown as it was returned.
                        Toast.makeText(getActivity(), object.getString("message"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Clears the loading indicator on network errors, with no message to the user.
                MainActivity.loading.dismiss();

            }
        });
    }

    /**
     * Field defaults equal the values the page-0 open-silver branch assigns; the confirm dialog
     * overwrites them before UpLevel reads them.
     */
    private String fee = "5000";
    private String vipUpLevel = "04";
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the bond return flow, started with request code 100, triggers a reload, and only
        // when it finished with result code 200.
        if (requestCode == 100 && resultCode == 200) {
            getData();//刷新VIP页面
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is gone clears the bound fields, which the null checks in the
        // network callbacks depend on.
        unbinder.unbind();
    }


}
