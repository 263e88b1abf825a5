/*
 * Builds the signed-in member's personal-centre page: it fetches a summary of the member's account
 * from the server, fills the header, level badges and order counters, and routes taps on the
 * page's entries to other screens. Data flows from onHiddenChanged or onActivityResult into
 * getData, which parses the response with Gson into mySelfInforBean and then calls initData to
 * update the bound views. initData may also open two modal dialogs, and closing the
 * vehicle-reminder dialog reports back to the server through closeDialog. mySelfInforBean is
 * shared state: onClick reads it for the cash-back, credit-level and authentication entries and
 * returns early while it is still null. A one-time layout listener attaches a scroll listener that
 * fades the title bar in as the page scrolls.
 */
package com.pritebex.mobile.site.myself;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritebex.mobile.site.MainActivity;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseFragment;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.Bond.BondActivity;
import com.pritebex.mobile.site.myself.HighEndRecorder.HighEndRecorderActivity;
import com.pritebex.mobile.site.myself.ScrappedCar.ScrappedCarQualificationsActivity;
import com.pritebex.mobile.site.myself.activity.MyActivityActivity;
import com.pritebex.mobile.site.myself.bean.MySelfInforBean;
import com.pritebex.mobile.site.myself.buycarinformation.MyBuyCarActivity;
import com.pritebex.mobile.site.myself.cashback.CashBackIndexActivity;
import com.pritebex.mobile.site.myself.collection.CollectionActivity;
import com.pritebex.mobile.site.myself.contact.ContactActivity;
import com.pritebex.mobile.site.myself.coupon.CouponListActivity;
import com.pritebex.mobile.site.myself.erweima.ErweimaActivity;
import com.pritebex.mobile.site.myself.foundation.FoundationIndexActivity;
import com.pritebex.mobile.site.myself.helpCenter.HelpCenterIndexActivity;
import com.pritebex.mobile.site.myself.level.CreditLevelActivity;
import com.pritebex.mobile.site.myself.level.MemeberLevelActivity;
import com.pritebex.mobile.site.myself.message.MessageListActivity;
import com.pritebex.mobile.site.myself.parkfee.ParkFeeActivity;
import com.pritebex.mobile.site.myself.pricing_cat.PricingCatListActivity;
import com.pritebex.mobile.site.myself.recharge.RechargeIndexActivity;
import com.pritebex.mobile.site.myself.refund.RefundActivity;
import com.pritebex.mobile.site.myself.refund.TransferBondRefundListActivity;
import com.pritebex.mobile.site.myself.sellcarinformation.activity.MySellCarActivity;
import com.pritebex.mobile.site.myself.setting.SettingActivity;
import com.pritebex.mobile.site.myself.setting.complain.ComplainActivity;
import com.pritebex.mobile.site.myself.setting.information.AuthenticationStep1Activity;
import com.pritebex.mobile.site.myself.setting.information.AuthenticationStep3Activity;
import com.pritebex.mobile.site.myself.setting.information.InformationActivity;
import com.pritebex.mobile.site.myself.signmanagement.SignManagementActivity;
import com.pritebex.mobile.site.myself.transfer_apply.TransferApplyListActivity;
import com.pritebex.mobile.site.myself.transfermanagement.TransferManagementActivity;
import com.pritebex.mobile.site.myself.tryresult.TryOrderResultListActivity;
import com.pritebex.mobile.site.myself.website_statement.WebSiteStatementActivity;
import com.pritebex.mobile.site.second_hand_car.SecondHandCarActivity;
import com.pritebex.mobile.site.widget.MyScrollView;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class MyselfFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.tv_maiche)
    TextView tvMaiche;
    @BindView(R.id.tv_BallotManage)
    TextView tvBallotManage;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.tv_complain)
    TextView tvComplain;
    @BindView(R.id.rl_yifangqi)
    RelativeLayout rlYifangqi;
    @BindView(R.id.rl_yiwancheng)
    RelativeLayout rlYiwancheng;
    @BindView(R.id.rl_daiguohu)
    RelativeLayout rlDaiguohu;
    @BindView(R.id.rl_daitiche)
    RelativeLayout rlDaitiche;
    @BindView(R.id.my_scrollview)
    MyScrollView myScrollview;
    @BindView(R.id.tv_yonghuming)
    TextView tvYonghuming;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_award)
    TextView tvAward;
    @BindView(R.id.tv_refund)
    TextView tvRefund;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_second_car)
    TextView tvSecondCar;
    @BindView(R.id.tv_scrapped_car)
    TextView tvScrappedCar;
    @BindView(R.id.tv_flooded_car)
    TextView tvFloodedCar;
    @BindView(R.id.rl_daifukuan)
    RelativeLayout rlDaifukuan;
    @BindView(R.id.rl_daiqueren)
    RelativeLayout rlDaiqueren;
    @BindView(R.id.tv_pay_num)
    TextView tvPayNum;
    @BindView(R.id.tv_take_car_num)
    TextView tvTakeCarNum;
    @BindView(R.id.tv_tranfer_num)
    TextView tvTranferNum;
    @BindView(R.id.tv_coupon_num)
    TextView tvCouponNum;
    @BindView(R.id.tv_bond)
    TextView tvBond;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.iv_myself_cash_back)
    ImageView ivMyselfCashBack;
    @BindView(R.id.ll_user_information)
    LinearLayout llUserInformation;
    @BindView(R.id.iv_credit_level)
    ImageView ivCreditLevel;
    @BindView(R.id.iv_member_level)
    ImageView ivMemberLevel;
    @BindView(R.id.tv_credit_level)
    TextView tvCreditLevel;
    @BindView(R.id.tv_member_level)
    TextView tvMemberLevel;
    @BindView(R.id.tv_activity)
    TextView tvActivity;
    @BindView(R.id.tv_pricing_cat)
    TextView tvPricingCat;
    @BindView(R.id.tv_web_statement)
    TextView tvWebStatement;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.iv_erweima)
    TextView ivErweima;
    @BindView(R.id.tv_transfer_apply_tip)
    TextView tvTransferApplyTip;
    @BindView(R.id.tv_transfer_apply)
    TextView tvTransferApply;
    @BindView(R.id.tv_try_result)
    TextView tvTryResult;
    @BindView(R.id.tv_authentication)
    TextView tvAuthentication;
    @BindView(R.id.tv_transfer_credit_level)
    TextView tvTransferCreditLevel;
    @BindView(R.id.iv_transfer_credit_level)
    ImageView ivTransferCreditLevel;
    @BindView(R.id.ll_myself_cash_back)
    LinearLayout llMyselfCashBack;
    @BindView(R.id.tv_park_fee)
    TextView tvParkFee;
    @BindView(R.id.tv_transfer_management)
    TextView tvTransferManagement;
    @BindView(R.id.tv_help_center)
    TextView tvHelpCenter;
    @BindView(R.id.rl_highend_record)
    RelativeLayout rlHighendRecord;
    @BindView(R.id.tv_transfer_bond_refund)
    TextView tvTransferBondRefund;
    @BindView(R.id.tv_keyongyue)
    TextView tvKeyongyue;
    @BindView(R.id.ll_foundation)
    LinearLayout llFoundation;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_collection)
    RelativeLayout rl_collection;

    /**
     * Stays null until the first successful getData response, so every reader outside initData has
     * to check it first.
     */
    private MySelfInforBean mySelfInforBean;
    /**
     * Scroll distance in pixels over which the title bar fades from transparent to opaque; it is
     * set only once the first layout pass has run.
     */
    private int imageHeight;
    private Boolean isInVite = true;
    public static MyselfFragment myselfFragment;

    /**
     * Returns the instance held in the static field when one is set; when the field is null it
     * builds and returns a new fragment.
     */
    public static MyselfFragment getInstance() {
        if (myselfFragment == null) {
            return new MyselfFragment();
        }
        return myselfFragment;
    }

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; after that the bound
     * view fields are cleared.
     */
    Unbinder unbinder;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is inherited from BaseFragment. Binding on the next line has to happen before
        // initListeners, because the listener reads bound views.
        rootView = inflater.inflate(R.layout.fragment_myselffragement_layout, null);
        unbinder = ButterKnife.bind(this, rootView);
        // No data is loaded here: within this class getData runs only from onHiddenChanged and
        // onActivityResult.
        initListeners();

        return rootView;
    }

    //监听滑动渐变化
    private void initListeners() {
        // Waits for the first layout pass before attaching the scroll listener, so the fade logic
        // starts only after the header has been laid out.
        llUserInformation.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself straight away so the setup runs once, not on every later layout
                // pass.
                llUserInformation.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Fixes the fade distance at 160dp converted to pixels, whatever the header's real
                // measured height.
                imageHeight = CommentMethod.dip2px(getActivity(), 160f);
                myScrollview.setScrollViewListener(new MyScrollView.ScrollViewListener() {
                    @Override
                    public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
                        // At the top, or for a negative overscroll offset, both the title
                        // background and its text are fully transparent.
                        if (y <= 0) {
                            tvTitle.setBackgroundColor(Color.argb(0, 0, 0, 0));
                            tvTitle.setTextColor(Color.argb(0, 0, 0, 0));
                        } else if (y > 0 && y <= imageHeight) {
                            // Alpha grows linearly with the scroll offset. For example, with
                            // imageHeight 320 and y 80, scale is 0.25 and alpha is 63.75, which
                            // the cast truncates to 63.
                            float scale = (float) y / imageHeight;
                            float alpha = (255 * scale);
                            // Only the alpha changes with the scroll; the background RGB values
                            // stay fixed and the text stays white.
                            tvTitle.setBackgroundColor(Color.argb((int) alpha, 225, 64, 72));
                            tvTitle.setTextColor(Color.argb((int) alpha, 255, 255, 255));
                        } else {
                            // Past the fade distance, both background and text are pinned at full
                            // opacity, so a fast fling cannot leave the bar half-faded.
                            tvTitle.setBackgroundColor(Color.argb(255, 225, 64, 72));
                            tvTitle.setTextColor(Color.argb(255, 255, 255, 255));
                        }
                    }
                });
            }
        });
    }


    /**
     * Called when a show/hide transaction toggles this fragment. Data is refreshed each time it
     * becomes visible again, but only for a logged-in user, because the request needs the ticket.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (CommentMethod.isLogin(getActivity())) {
                getData();
            }
        }
    }

    /**
     * 网络要数据
     */
    private void getData() {
        // MainActivity.loading is a shared static progress indicator. Both callbacks dismiss it,
        // so a failed request does not leave it showing.
        MainActivity.loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/center!initData1.do");
        // The session ticket from CommentMethod is the only parameter; the server identifies the
        // member by it.
        params.addBodyParameter("ticket", CommentMethod.getTicket(getActivity()));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Dismissed before the guard below, so the indicator closes even when the
                    // views are already gone.
                    MainActivity.loading.dismiss();
                    // The response can arrive after the fragment is detached or its views are
                    // unbound; ButterKnife's unbind nulls tvKeyongyue, so this check stops
                    // initData from touching released views.
                    if (getActivity() == null || tvKeyongyue == null) {
                        return;
                    }
                    JSONObject object = new JSONObject(result);
                    // Success is the string "true" in the result field. A missing field throws
                    // JSONException, which is caught below, so no views are updated.
                    if (object.getString("result").equals("true")) {
                        // The whole response body is mapped onto the bean; the summary fields that
                        // initData reads sit under getObject(), and the flag string is
                        // getObject1().
                        mySelfInforBean = new Gson().fromJson(result, new TypeToken<MySelfInforBean>() {
                        }.getType());
                        // Called only after a successful parse, so initData can assume
                        // mySelfInforBean is non-null and the views are bound.
                        initData();
                    } else {
                        // On a server-side failure the server's own message is shown;
                        // mySelfInforBean keeps its previous value.
                        Toast.makeText(getActivity(), object.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure only closes the indicator; the views keep whatever data they
                // showed before.
                MainActivity.loading.dismiss();
            }
        });
    }

    /**
     * Copies fields from mySelfInforBean into the bound views and may open up to two
     * non-cancelable dialogs. Each branch sets both the visible and the hidden state, so a reload
     * overwrites stale badges from an earlier response.
     */
    private void initData() {

        //云车补
        Glide.with(getActivity()).load(R.mipmap.iv_myself_cash_back).into(ivMyselfCashBack);

        //余额、用户名、ID
        tvKeyongyue.setText("可用余额：" + "¥" + mySelfInforBean.getObject().getBalance());
        // Name and ID come straight from the response object, with the ID given a fixed label
        // prefix.
        tvYonghuming.setText(mySelfInforBean.getObject().getMemberName());
        tvUserId.setText("ID：" + mySelfInforBean.getObject().getMemberId());
        // The tip is shown only when the value is exactly "haveLose"; any other value hides it.
        if (mySelfInforBean.getObject().getTransferApply().equals("haveLose")) {
            tvTransferApplyTip.setVisibility(View.VISIBLE);
        } else {
            tvTransferApplyTip.setVisibility(View.GONE);
        }

        //若object1为0102，说明该会员没有设置当月目标拿车量，给出提示去设置
        if (mySelfInforBean.getObject1().equals("0102")) {

            // Not cancelable, so the only way out is the button, which also switches MainActivity
            // to page index 3 before dismissing.
            new AlertDialog.Builder(getActivity())
                    .setTitle("提示").setMessage("请设定当月目标拿车量")
                    .setPositiveButton("去设置",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    MainActivity.setCurrentItem(3);
                                    dialog.dismiss();
                                }
                            }).setCancelable(false).show();
        }

        //车辆提醒提示框
        if (mySelfInforBean.getObject().getIfShow().equals("show")) {

            // Inflated without a parent because the dialog supplies its own container; the child
            // views are looked up from this layout after the dialog is shown.
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.ll_myself_car_num_alert_dialog, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setView(linearLayout);
            builder.setCancelable(false);
            // Kept final so the click listeners below can dismiss this exact dialog.
            final AlertDialog dialog = builder.create();
            // Shown before the text is filled in; the texts set further down still appear because
            // they change the live views inside the dialog.
            dialog.show();

            TextView tvConfirmCarNum, tvUnPayCarNum, tvUnTakeCarNum, tvUnTransferCarNum, tvClose;
            tvConfirmCarNum = linearLayout.findViewById(R.id.tv_confirm_car_num);
            tvUnPayCarNum = linearLayout.findViewById(R.id.tv_un_pay_car_num);
            tvUnTakeCarNum = linearLayout.findViewById(R.id.tv_un_take_car_num);
            tvUnTransferCarNum = linearLayout.findViewById(R.id.tv_un_transfer_car_num);
            tvClose = linearLayout.findViewById(R.id.tv_close);
            tvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Type 1 only tells the server the reminder was closed; the page stays where
                    // it is.
                    closeDialog(1);
                }
            });
            TextView tvJumpAnalysis = linearLayout.findViewById(R.id.tv_jump_analysis);
            // Underlines only the first link. Both links use type 2, which moves to page 3 once
            // the server confirms.
            tvJumpAnalysis.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvJumpAnalysis.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    closeDialog(2);
                }
            });
            TextView tvJumpAnalysis2 = linearLayout.findViewById(R.id.tv_jump_analysis_2);
            tvJumpAnalysis2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    closeDialog(2);
                }
            });


            // The four counters get a vehicle-count unit suffix; num2 to num4 feed the order
            // badges below as well.
            tvConfirmCarNum.setText(mySelfInforBean.getObject().getNum1() + "台");
            tvUnPayCarNum.setText(mySelfInforBean.getObject().getNum2() + "台");
            tvUnTakeCarNum.setText(mySelfInforBean.getObject().getNum3() + "台");
            tvUnTransferCarNum.setText(mySelfInforBean.getObject().getNum4() + "台");
        }

        //是否显示询价通知
        if (mySelfInforBean.getObject().getPriceCatBtn().equals("hide")) {
            // INVISIBLE rather than GONE keeps the entry's space in the layout, so neighbouring
            // entries do not shift.
            tvPricingCat.setVisibility(View.INVISIBLE);
        } else {
            tvPricingCat.setVisibility(View.VISIBLE);
        }

        //信用等级
        if (mySelfInforBean.getObject().getCreditLevel().equals("1")) {
            ivCreditLevel.setImageResource(R.mipmap.iv_credit_level_1);
        } else if (mySelfInforBean.getObject().getCreditLevel().equals("2")) {
            ivCreditLevel.setImageResource(R.mipmap.iv_credit_level_2);
        } else if (mySelfInforBean.getObject().getCreditLevel().equals("3")) {
            ivCreditLevel.setImageResource(R.mipmap.iv_credit_level_3);
        } else if (mySelfInforBean.getObject().getCreditLevel().equals("4")) {
            ivCreditLevel.setImageResource(R.mipmap.iv_credit_level_4);
        }
        //会员等级
        if (mySelfInforBean.getObject().getMemberLevel().equals("01")) {
            ivMemberLevel.setImageResource(R.mipmap.iv_memeber_level_1);
            tvMemberLevel.setText("普通会员");
        } else if (mySelfInforBean.getObject().getMemberLevel().equals("02")) {
            ivMemberLevel.setImageResource(R.mipmap.iv_member_level_2);
            tvMemberLevel.setText("黄金会员");

        } else if (mySelfInforBean.getObject().getMemberLevel().equals("03")) {
            ivMemberLevel.setImageResource(R.mipmap.iv_member_level_3);
            tvMemberLevel.setText("白金会员");

        } else if (mySelfInforBean.getObject().getMemberLevel().equals("04")) {
            ivMemberLevel.setImageResource(R.mipmap.iv_member_level_4);
            tvMemberLevel.setText("白银会员");

        }

        // Each of the codes A601 to A604 sets a different status label; onClick uses the same
        // codes to pick the authentication screen. Any other value leaves the label's previous
        // text.
        if (mySelfInforBean.getObject().getIsReal().equals("A601")) {
            tvAuthentication.setText("认证审核中");
        } else if (mySelfInforBean.getObject().getIsReal().equals("A602")) {
            tvAuthentication.setText("已认证");
        } else if (mySelfInforBean.getObject().getIsReal().equals("A603")) {
            tvAuthentication.setText("审核失败");
        } else if (mySelfInforBean.getObject().getIsReal().equals("A604")) {
            tvAuthentication.setText("未认证");
        }

        //优惠券数量
        if (mySelfInforBean.getObject().getCouponNum() == null || Integer.valueOf(mySelfInforBean.getObject().getCouponNum()) == 0) {
            tvCouponNum.setVisibility(View.GONE);
        } else {
            tvCouponNum.setVisibility(View.VISIBLE);
            tvCouponNum.setText(mySelfInforBean.getObject().getCouponNum());
        }

        // Each counter badge is hidden at zero. The empty-string concatenation turns the number
        // into text, because TextView.setText with an int argument is taken as a string resource
        // ID.
        if (mySelfInforBean.getObject().getNum2() == 0) {
            tvPayNum.setVisibility(View.GONE);
        } else {
            tvPayNum.setVisibility(View.VISIBLE);
            tvPayNum.setText("" + mySelfInforBean.getObject().getNum2());
        }

        if (mySelfInforBean.getObject().getNum3() == 0) {
            tvTakeCarNum.setVisibility(View.GONE);
        } else {
            tvTakeCarNum.setVisibility(View.VISIBLE);
            tvTakeCarNum.setText("" + mySelfInforBean.getObject().getNum3());
        }

        if (mySelfInforBean.getObject().getNum4() == 0) {
            tvTranferNum.setVisibility(View.GONE);
        } else {
            tvTranferNum.setVisibility(View.VISIBLE);
            tvTranferNum.setText("" + mySelfInforBean.getObject().getNum4());
        }

        // Shows a parking-fee notice only when num6 is non-zero; for example num6 2 puts 2 into
        // the fixed sentence around it.
        if (mySelfInforBean.getObject().getNum6() == 0) {
            tvParkFee.setVisibility(View.GONE);
        } else {
            tvParkFee.setVisibility(View.VISIBLE);
            tvParkFee.setText("您有" + mySelfInforBean.getObject().getNum6() + "笔停车费未缴，点击查看 >");
        }


    }

    /**
     * Tells the server the vehicle reminder dialog was dismissed. type 1 means just close; type 2
     * also switches MainActivity to page 3 after a successful reply. It sends the same ticket
     * parameter as getData.
     */
    private void closeDialog(int type) {
        MainActivity.loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/center!closeDialog.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(getActivity()));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                // The indicator is dismissed before parsing, so a JSONException below still leaves
                // it closed.
                MainActivity.loading.dismiss();
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getString("result").equals("true")) {
                        // The page switch waits for the server's "true"; on failure the server
                        // message is toasted and the page stays put.
                        if (type == 2) {
                            MainActivity.setCurrentItem(3);
                        }
                    } else {
                        Toast.makeText(getActivity(), object.getString("message"), Toast.LENGTH_SHORT).show();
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
        // Unbinding after the superclass call releases the view references; late network callbacks
        // then see null fields, which the getData guard relies on.
        unbinder.unbind();
    }

    @Override
    @OnClick({R.id.tv_maiche, R.id.rl_daiguohu, R.id.rl_yiwancheng, R.id.rl_yifangqi, R.id.tv_BallotManage, R.id.tv_setting, R.id.tv_complain, R.id.tv_message, R.id.tv_award, R.id.tv_refund, R.id.tv_contact, R.id.tv_second_car, R.id.tv_scrapped_car,
            R.id.tv_flooded_car, R.id.rl_daitiche, R.id.rl_daifukuan, R.id.rl_daiqueren, R.id.tv_bond, R.id.tv_coupon, R.id.tv_recharge, R.id.tv_activity, R.id.tv_pricing_cat, R.id.tv_web_statement,
            R.id.iv_erweima, R.id.tv_transfer_apply, R.id.tv_changan, R.id.tv_try_result, R.id.tv_authentication, R.id.tv_park_fee, R.id.tv_transfer_management, R.id.tv_help_center, R.id.rl_highend_record, R.id.ll_myself_cash_back, R.id.tv_transfer_bond_refund, R.id.ll_foundation, R.id.rl_collection,
            R.id.tv_credit_level, R.id.tv_member_level})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_maiche://卖车信息
                // Entries that use startActivity get no result back, so they do not reload this
                // page; only the request-code-4 launches do.
                startActivity(new Intent(getActivity(), MySellCarActivity.class));
                break;
            case R.id.rl_daiguohu://待过户
                Intent intent = new Intent(getActivity(), MyBuyCarActivity.class);
                // The six order shortcuts all open MyBuyCarActivity and differ only in itemNum,
                // from 0 for rl_daiqueren through 5 for rl_yifangqi.
                intent.putExtra("itemNum", 3);
                startActivity(intent);
                break;
            case R.id.rl_yiwancheng://已完成
                Intent intent2 = new Intent(getActivity(), MyBuyCarActivity.class);
                intent2.putExtra("itemNum", 4);
                startActivity(intent2);
                break;
            case R.id.rl_yifangqi://已放弃
                Intent intent3 = new Intent(getActivity(), MyBuyCarActivity.class);
                intent3.putExtra("itemNum", 5);
                startActivity(intent3);
                break;
            case R.id.tv_BallotManage://摇号管理
                startActivity(new Intent(getActivity(), SignManagementActivity.class));
                break;
            case R.id.tv_transfer_management:  //转单管理
                startActivity(new Intent(getActivity(), TransferManagementActivity.class));
                break;
            case R.id.tv_setting:  //设置
                // Launched with request code 4, so returning from settings reloads the data unless
                // the result is LOGINOUT.
                startActivityForResult(new Intent(getActivity(), SettingActivity.class), 4);
                break;
            case R.id.rl_highend_record://高端车竞拍动态
                startActivity(new Intent(getActivity(), HighEndRecorderActivity.class));
                break;
            case R.id.ll_myself_cash_back://云车补
                // Skipped until the first response arrives, since whether the activity has started
                // is known only from the loaded data.
                if (mySelfInforBean == null) {
                    break;
                }
                // Opens the cash-back screen only when the loaded flag says the ballot has
                // started; otherwise a toast is shown and nothing opens.
                if (mySelfInforBean.getObject().isIfBallotStart()) {
                    startActivity(new Intent(getActivity(), CashBackIndexActivity.class));
                } else {
                    Toast.makeText(getActivity(), "活动暂未开始，敬请期待！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_foundation://我的基金
                startActivity(new Intent(getActivity(), FoundationIndexActivity.class));
                break;
            case R.id.tv_complain:  //投诉
                startActivity(new Intent(getActivity(), ComplainActivity.class));
                break;
            case R.id.tv_refund:  //退款
                startActivity(new Intent(getActivity(), RefundActivity.class));
                break;
            case R.id.tv_transfer_bond_refund:  //转单保证金退款申请列表
                startActivity(new Intent(getActivity(), TransferBondRefundListActivity.class));
                break;
            case R.id.tv_contact:  //联系人
                Intent intent4 = new Intent(getActivity(), ContactActivity.class);
                // ContactActivity is told which list to show through the type extra, here
                // ContactActivity.linkMan.
                intent4.putExtra("type", ContactActivity.linkMan);
                startActivity(intent4);
                break;
            case R.id.tv_changan:  //长安保证金
                Intent intent12 = new Intent(getActivity(), BondActivity.class);
                // The three deposit entries share BondActivity and differ only in the type
                // constant: changan, flooded or scrapped.
                intent12.putExtra("type", BondActivity.changan);
                startActivity(intent12);
                break;
            case R.id.tv_second_car:  //二手车资质补充
                startActivity(new Intent(getActivity(), SecondHandCarActivity.class));
                break;
            case R.id.tv_scrapped_car:  //报废车资质
                startActivity(new Intent(getActivity(), ScrappedCarQualificationsActivity.class));
                break;
            case R.id.tv_flooded_car:  //泡水车保证金
                Intent intent6 = new Intent(getActivity(), BondActivity.class);
                intent6.putExtra("type", BondActivity.flooded);
                startActivity(intent6);
                break;
            case R.id.tv_credit_level://信用等级
                if (mySelfInforBean == null) {
                    break;
                }
                Intent intent7 = new Intent(getActivity(), CreditLevelActivity.class);
                // Passes the loaded credit-level string on, so this entry also waits for the data.
                intent7.putExtra("credit", mySelfInforBean.getObject().getCreditLevel());
                startActivity(intent7);
                break;
            case R.id.tv_member_level://会员等级
                startActivity(new Intent(getActivity(), MemeberLevelActivity.class));
                break;
            case R.id.tv_coupon://优惠券
                startActivity(new Intent(getActivity(), CouponListActivity.class));
                break;
            case R.id.tv_bond://报废车保证金
                Intent intent8 = new Intent(getActivity(), BondActivity.class);
                intent8.putExtra("type", BondActivity.scrapped);
                startActivity(intent8);
                break;
            case R.id.tv_recharge://充值
                startActivity(new Intent(getActivity(), RechargeIndexActivity.class));
                break;
            case R.id.tv_message://消息通知
                startActivity(new Intent(getActivity(), MessageListActivity.class));
                break;
            case R.id.tv_pricing_cat:  //询价通知
                startActivity(new Intent(getActivity(), PricingCatListActivity.class));
                break;
            case R.id.tv_activity://活动专区
                startActivity(new Intent(getActivity(), MyActivityActivity.class));
                break;
            case R.id.tv_web_statement://网站声明
                startActivity(new Intent(getActivity(), WebSiteStatementActivity.class));
                break;
            case R.id.iv_erweima://二维码
                startActivity(new Intent(getActivity(), ErweimaActivity.class));
                break;
            case R.id.tv_transfer_apply://转单申请
                // Request code 4 here too, so returning from the transfer-apply list refreshes the
                // counters.
                startActivityForResult(new Intent(getActivity(), TransferApplyListActivity.class), 4);
                break;
            case R.id.tv_try_result://提报申请
                startActivity(new Intent(getActivity(), TryOrderResultListActivity.class));
                break;
            case R.id.tv_authentication://认证审核
                if (mySelfInforBean == null) {
                    break;
                }
                // A601 and A603 both open step 3 with the status code as the state extra, A602
                // opens the information screen, and A604 restarts at step 1; any other code does
                // nothing.
                if (mySelfInforBean.getObject().getIsReal().equals("A601")) {
                    Intent intent9 = new Intent(getActivity(), AuthenticationStep3Activity.class);
                    intent9.putExtra("state", mySelfInforBean.getObject().getIsReal());
                    // Launched for a result so that, on return, onActivityResult reloads the data
                    // and the authentication label shows the new status.
                    startActivityForResult(intent9, 4);
                } else if (mySelfInforBean.getObject().getIsReal().equals("A602")) {
                    startActivity(new Intent(getActivity(), InformationActivity.class));
                } else if (mySelfInforBean.getObject().getIsReal().equals("A603")) {
                    Intent intent11 = new Intent(getActivity(), AuthenticationStep3Activity.class);
                    intent11.putExtra("state", mySelfInforBean.getObject().getIsReal());
                    startActivityForResult(intent11, 4);
                } else if (mySelfInforBean.getObject().getIsReal().equals("A604")) {
                    startActivityForResult(new Intent(getActivity(), AuthenticationStep1Activity.class), 4);
                }
                break;
            case R.id.tv_help_center://帮助中心
                // Uses request code 4 like the settings entry, so closing the help centre also
                // triggers a reload.
                startActivityForResult(new Intent(getActivity(), HelpCenterIndexActivity.class), 4);
                break;
            case R.id.rl_daifukuan://待付款
                Intent intentDaifukuan = new Intent(getActivity(), MyBuyCarActivity.class);
                intentDaifukuan.putExtra("itemNum", 1);
                startActivity(intentDaifukuan);
                break;
            case R.id.rl_daiqueren://待确认
                Intent intentDaiqueren = new Intent(getActivity(), MyBuyCarActivity.class);
                intentDaiqueren.putExtra("itemNum", 0);
                startActivity(intentDaiqueren);
                break;
            case R.id.rl_daitiche:  //待提车
                Intent intent_daitiche = new Intent(getActivity(), MyBuyCarActivity.class);
                // itemNum 2 fills the gap between rl_daifukuan (1) and rl_daiguohu (3).
                intent_daitiche.putExtra("itemNum", 2);
                startActivity(intent_daitiche);
                break;
            case R.id.tv_park_fee:
                startActivity(new Intent(getActivity(), ParkFeeActivity.class));
                break;
            case R.id.rl_collection:  //收藏
                startActivity(new Intent(getActivity(), CollectionActivity.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 4 is shared by the settings, transfer-apply, authentication and help-center
        // screens. Any result except LOGINOUT triggers a reload, and that includes a plain back press
        // (RESULT_CANCELED). Only LOGINOUT skips the reload.
        if (requestCode == 4) {
            if (resultCode != MainActivity.LOGINOUT) {
                getData();
            }
        }
        // The superclass call runs after the reload is started, so the BaseFragment handling still
        // sees every result.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
