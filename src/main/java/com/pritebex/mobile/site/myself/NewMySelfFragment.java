/*
 * Drives the user's personal-centre screen by fetching a summary from the server and routing taps
 * on its entries to other screens. getData sends the session ticket and, on a "true" result,
 * stores the parsed response in mySelfInforBean and calls initView, which fills the bound views
 * and may pop up two kinds of notice. Reloads are started by pull-to-refresh, by the fragment
 * becoming shown or visible while logged in, and by any screen launched with RefreshRequestCode
 * returning. onViewClicked reads the same shared bean for the entries whose target depends on it.
 * closeDialog reports a dismissed analysis notice to the server and, for the jump links, opens the
 * analysis screen.
 */
package com.pritebex.mobile.site.myself;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pritebex.mobile.site.MainActivity;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseFragment;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.bean.MySelfInforBean;
import com.pritebex.mobile.site.myself.biddenRecord.BiddenRecordActivity;
import com.pritebex.mobile.site.myself.biddenRecord.analysis.AnalysisActivity;
import com.pritebex.mobile.site.myself.bidding.BiddingCarListActivity;
import com.pritebex.mobile.site.myself.breakcontact.BreakContactActivity;
import com.pritebex.mobile.site.myself.buycarinformation.MyBuyCarActivity;
import com.pritebex.mobile.site.myself.cashback.CashBackIndexActivity;
import com.pritebex.mobile.site.myself.collection.CollectionActivity;
import com.pritebex.mobile.site.myself.contact.ContactActivity;
import com.pritebex.mobile.site.myself.coupon.CouponListActivity;
import com.pritebex.mobile.site.myself.erweima.ErweimaActivity;
import com.pritebex.mobile.site.myself.foundation.FoundationIndexActivity;
import com.pritebex.mobile.site.myself.helpCenter.HelpCenterIndexActivity;
import com.pritebex.mobile.site.myself.history.HistoryRecordActivity;
import com.pritebex.mobile.site.myself.level.CreditLevelActivity;
import com.pritebex.mobile.site.myself.level.MemeberLevelActivity;
import com.pritebex.mobile.site.myself.message.MessageListActivity;
import com.pritebex.mobile.site.myself.parkfee.ParkFeeActivity;
import com.pritebex.mobile.site.myself.recharge.RechargeIndexActivity;
import com.pritebex.mobile.site.myself.refund.RefundActivity;
import com.pritebex.mobile.site.myself.refund.TransferBondRefundListActivity;
import com.pritebex.mobile.site.myself.sellcarinformation.activity.MySellCarActivity;
import com.pritebex.mobile.site.myself.setting.SettingActivity;
import com.pritebex.mobile.site.myself.setting.complain.ComplainActivity;
import com.pritebex.mobile.site.myself.setting.information.AuthenticationStep1Activity;
import com.pritebex.mobile.site.myself.setting.information.AuthenticationStep3Activity;
import com.pritebex.mobile.site.myself.signmanagement.SignManagementActivity;
import com.pritebex.mobile.site.myself.tokenmanager.TokenManagerActivity;
import com.pritebex.mobile.site.myself.transfer_apply.TransferApplyListActivity;
import com.pritebex.mobile.site.myself.transfermanagement.TransferManagementActivity;
import com.pritebex.mobile.site.myself.transfermanagement.TransferManagementCreditLevelRuleActivity;
import com.pritebex.mobile.site.myself.tryresult.TryOrderResultListActivity;
import com.pritebex.mobile.site.myself.website_statement.WebSiteStatementActivity;
import com.pritebex.mobile.site.widget.IntentUtils;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * Views are bound in onCreateView and released in onDestroyView; the server data lives only in
 * mySelfInforBean and is replaced wholesale on each successful load.
 */
public class NewMySelfFragment extends BaseFragment {

    @BindView(R.id.tv_new_my_self_recharge)
    TextView tvNewMySelfRecharge;
    /**
     * Holds the binding returned by ButterKnife.bind so onDestroyView can release the views;
     * unbinding is what lets late network callbacks detect a destroyed view by a null
     * refreshLayout.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_new_my_self_fragment_ad)
    ImageView ivNewMySelfFragmentAd;
    @BindView(R.id.iv_new_my_self_fragment_user_level)
    ImageView ivNewMySelfFragmentUserLevel;
    @BindView(R.id.tv_new_my_self_fragment_setting)
    TextView tvNewMySelfFragmentSetting;
    @BindView(R.id.tv_new_my_self_fragment_user_name)
    TextView tvNewMySelfFragmentUserName;
    @BindView(R.id.tv_new_my_self_fragment_user_id)
    TextView tvNewMySelfFragmentUserId;
    @BindView(R.id.tv_new_my_self_fragment_get_car_level)
    TextView tvNewMySelfFragmentGetCarLevel;
    @BindView(R.id.tv_new_my_self_fragment_transfer_level)
    TextView tvNewMySelfFragmentTransferLevel;
    @BindView(R.id.tv_new_my_self_authentication)
    TextView tvNewMySelfAuthentication;
    @BindView(R.id.tv_new_my_self_fragment_customer)
    TextView tvNewMySelfFragmentCustomer;
    @BindView(R.id.ll_new_my_self_fragment_bidding_car)
    LinearLayout llNewMySelfFragmentBiddingCar;
    @BindView(R.id.ll_new_my_self_fragment_collection)
    LinearLayout llNewMySelfFragmentCollection;
    @BindView(R.id.ll_new_my_self_fragment_history)
    LinearLayout llNewMySelfFragmentHistory;
    @BindView(R.id.tv_new_my_self_fragment_bidding_car)
    TextView tvNewMySelfFragmentBiddingCar;
    @BindView(R.id.tv_new_my_self_fragment_collection)
    TextView tvNewMySelfFragmentCollection;
    @BindView(R.id.tv_new_my_self_fragment_history)
    TextView tvNewMySelfFragmentHistory;
    @BindView(R.id.tv_new_my_self_order_un_pay)
    TextView tvNewMySelfOrderUnPay;
    @BindView(R.id.tv_new_my_self_order_un_get_car)
    TextView tvNewMySelfOrderUnGetCar;
    @BindView(R.id.tv_new_my_self_order_transfer)
    TextView tvNewMySelfOrderTransfer;
    @BindView(R.id.tv_new_my_self_order_breach_of_contract_fee)
    TextView tvNewMySelfOrderBreachOfContractFee;
    @BindView(R.id.tv_new_my_self_order_parking_fee)
    TextView tvNewMySelfOrderParkingFee;
    @BindView(R.id.tv_new_my_self_all_order)
    TextView tvNewMySelfAllOrder;
    @BindView(R.id.tv_new_my_self_order_un_pay_num)
    TextView tvNewMySelfOrderUnPayNum;
    @BindView(R.id.tv_new_my_self_order_un_get_car_num)
    TextView tvNewMySelfOrderUnGetCarNum;
    @BindView(R.id.tv_new_my_self_order_parking_fee_num)
    TextView tvNewMySelfOrderParkingFeeNum;
    @BindView(R.id.tv_new_my_self_order_breach_of_contract_fee_num)
    TextView tvNewMySelfOrderBreachOfContractFeeNum;
    @BindView(R.id.tv_new_my_self_order_transfer_num)
    TextView tvNewMySelfOrderTransferNum;
    @BindView(R.id.ll_new_my_self_balance)
    LinearLayout llNewMySelfBalance;
    @BindView(R.id.tv_new_my_self_balance)
    TextView tvNewMySelfBalance;
    @BindView(R.id.tv_new_my_self_bidding_un_confirm)
    TextView tvNewMySelfBiddingUnConfirm;
    @BindView(R.id.tv_new_my_self_bidding_check)
    TextView tvNewMySelfBiddingCheck;
    @BindView(R.id.ll_new_my_self_coupon_num)
    LinearLayout llNewMySelfCouponNum;
    @BindView(R.id.tv_new_my_self_coupon_num)
    TextView tvNewMySelfCouponNum;
    @BindView(R.id.tv_new_my_self_fragment_message)
    TextView tvNewMySelfFragmentMessage;
    @BindView(R.id.tv_new_my_self_cash_out)
    TextView tvNewMySelfCashOut;
    @BindView(R.id.tv_new_my_self_bidding_record)
    TextView tvNewMySelfBiddingRecord;
    @BindView(R.id.tv_new_my_self_bidding_give_up)
    TextView tvNewMySelfBiddingGiveUp;
    @BindView(R.id.tv_new_my_self_other_token_manager)
    TextView tvNewMySelfOtherTokenManager;
    @BindView(R.id.tv_new_my_self_other_transfer_apply)
    TextView tvNewMySelfOtherTransferApply;
    @BindView(R.id.tv_new_my_self_other_website_declare)
    TextView tvNewMySelfOtherWebsiteDeclare;
    @BindView(R.id.tv_new_my_self_other_complaint_center)
    TextView tvNewMySelfOtherComplaintCenter;
    @BindView(R.id.tv_new_my_self_other_help_center)
    TextView tvNewMySelfOtherHelpCenter;
    @BindView(R.id.tv_new_my_self_other_message_center)
    TextView tvNewMySelfOtherMessageCenter;
    @BindView(R.id.tv_new_my_self_other_transfer_over_time)
    TextView tvNewMySelfOtherTransferOverTime;
    @BindView(R.id.tv_new_my_self_other_try_order)
    TextView tvNewMySelfOtherTryOrder;
    @BindView(R.id.tv_new_my_self_other_gift)
    TextView tvNewMySelfOtherGift;
    @BindView(R.id.rl_new_my_self_balance)
    RelativeLayout rlNewMySelfBalance;
    @BindView(R.id.rl_new_my_self_order_un_pay)
    RelativeLayout rlNewMySelfOrderUnPay;
    @BindView(R.id.rl_new_my_self_order_un_get_car)
    RelativeLayout rlNewMySelfOrderUnGetCar;
    @BindView(R.id.rl_new_my_self_order_transfer)
    RelativeLayout rlNewMySelfOrderTransfer;
    @BindView(R.id.rl_new_my_self_order_breach_of_contract_fee)
    RelativeLayout rlNewMySelfOrderBreachOfContractFee;
    @BindView(R.id.rl_new_my_self_order_parking_fee)
    RelativeLayout rlNewMySelfOrderParkingFee;
    @BindView(R.id.tv_yue_text)
    TextView tvYueText;
    @BindView(R.id.tv_coupon_text)
    TextView tvCouponText;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_new_my_self_other_transfer_margin)
    TextView tvNewMySelfOtherTransferMargin;
    @BindView(R.id.tv_new_my_self_other_seller_car)
    TextView tvNewMySelfOtherSellerCar;
    @BindView(R.id.tv_new_my_self_other_bidden_manager)
    TextView tvNewMySelfOtherBiddenManager;
    @BindView(R.id.tv_new_my_self_other_transfer_manager)
    TextView tvNewMySelfOtherTransferManager;
    @BindView(R.id.tv_new_my_self_other_bidden_return)
    TextView tvNewMySelfOtherBiddenReturn;
    /**
     * Shared request code for every screen opened for a result; onActivityResult reloads the
     * summary whenever a result comes back with this code, whatever the result code is.
     */
    private int RefreshRequestCode = 501;
    /**
     * Stays null until the first successful load, then each later success overwrites it; a failed
     * or rejected load leaves the previous value and the views untouched.
     */
    private MySelfInforBean mySelfInforBean;  //个人中心信息bean

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root element's own layout_ attributes are not
        // applied from a container; the view is kept in rootView and returned as the fragment's
        // view.
        rootView = inflater.inflate(R.layout.ll_new_my_self_fragment, null);
        // Binding must happen here, before any load can finish, because initView writes straight
        // into the bound fields.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * 个人中心数据初始化
     */
    private void getData() {
        // Loads the summary for the logged-in user; the ticket from CommentMethod.getTicket
        // identifies the session, and the same endpoint is hit on every refresh trigger.
        RequestParams params = new RequestParams(Config.LOCATION + "app/center!initData1.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(getActivity()));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                // A null refreshLayout means onDestroyView has already unbound the views, so a
                // response that arrives after the view is gone is dropped instead of touching null
                // fields.
                if (refreshLayout == null) {
                    return;
                }
                // Only a pull-to-refresh leaves the layout in the Refreshing state; loads started
                // by visibility or a returning screen skip finishRefresh.
                if (refreshLayout.getState() == RefreshState.Refreshing) {
                    refreshLayout.finishRefresh();
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws JSONException when "result" or "message" is missing, which
                    // lands in the catch and leaves both the bean and the screen unchanged.
                    if (jsonObject.getString("result").equals("true")) {
                        // The whole response body, not just the "object" part, is mapped onto
                        // MySelfInforBean; initView then reads both getObject and getObject1 from
                        // it.
                        mySelfInforBean = new Gson().fromJson(result, new TypeToken<MySelfInforBean>() {
                        }.getType());
                        initView();
                    } else {
                        // A rejected load only shows the server's message; mySelfInforBean keeps
                        // the data from the last good load.
                        Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure just stops the refresh spinner; there is no message and the
                // screen keeps its previous content.
                if (refreshLayout != null && refreshLayout.getState() == RefreshState.Refreshing) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * 数据请求成功之后的view初始化
     */
    private void initView() {
        // initView runs after every successful load, so these two settings are reapplied each
        // time; load-more stays off and pull-down calls getData again.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
        // Each status mapping below only sets a value for the codes it lists; any other code
        // leaves whatever image, colour or text the view already had from the layout or an earlier
        // load.
        MySelfInforBean.ObjectBean objectBean = mySelfInforBean.getObject();
        tvNewMySelfFragmentUserName.setText(objectBean.getMemberName());
        tvNewMySelfFragmentUserId.setText("ID：" + objectBean.getMemberId());
        // Member level is compared as a string, so "01" to "04" pick an image while a value such
        // as "1" or "05" changes nothing.
        if (objectBean.getMemberLevel().equals("01")) {
            ivNewMySelfFragmentUserLevel.setImageResource(R.mipmap.iv_new_my_self_member_level_1);
        } else if (objectBean.getMemberLevel().equals("02")) {
            ivNewMySelfFragmentUserLevel.setImageResource(R.mipmap.iv_new_my_self_member_level_2);
        } else if (objectBean.getMemberLevel().equals("03")) {
            ivNewMySelfFragmentUserLevel.setImageResource(R.mipmap.iv_new_my_self_member_level_3);
        } else if (objectBean.getMemberLevel().equals("04")) {
            ivNewMySelfFragmentUserLevel.setImageResource(R.mipmap.iv_new_my_self_member_level_4);
        }
        // Credit level is a string here; for example "3" gives the text 提车等级LV3 drawn in the
        // FF6600 colour resource.
        tvNewMySelfFragmentGetCarLevel.setText("提车等级LV" + objectBean.getCreditLevel());
        if (objectBean.getCreditLevel().equals("1")) {
            tvNewMySelfFragmentGetCarLevel.setTextColor(getResources().getColor(R.color.c36B743));
        } else if (objectBean.getCreditLevel().equals("2")) {
            tvNewMySelfFragmentGetCarLevel.setTextColor(getResources().getColor(R.color.c367AB7));
        } else if (objectBean.getCreditLevel().equals("3")) {
            tvNewMySelfFragmentGetCarLevel.setTextColor(getResources().getColor(R.color.FF6600));
        } else if (objectBean.getCreditLevel().equals("4")) {
            tvNewMySelfFragmentGetCarLevel.setTextColor(getResources().getColor(R.color.D6222F));
        }
        // Transfer level is compared as a number and uses the same four colours as the credit
        // level, so level 2 shows 过户等级LV2 in c367AB7.
        tvNewMySelfFragmentTransferLevel.setText("过户等级LV" + objectBean.getTransferLevel());
        if (objectBean.getTransferLevel() == 1) {
            tvNewMySelfFragmentTransferLevel.setTextColor(getResources().getColor(R.color.c36B743));
        } else if (objectBean.getTransferLevel() == (2)) {
            tvNewMySelfFragmentTransferLevel.setTextColor(getResources().getColor(R.color.c367AB7));
        } else if (objectBean.getTransferLevel() == (3)) {
            tvNewMySelfFragmentTransferLevel.setTextColor(getResources().getColor(R.color.FF6600));
        } else if (objectBean.getTransferLevel() == (4)) {
            tvNewMySelfFragmentTransferLevel.setTextColor(getResources().getColor(R.color.D6222F));
        }
        //A601 审核中 A602 已实名 A603 审核失败 A604 未实名
        if (objectBean.getIsReal().equals("A601")) {
            // The three states ending in " >" are the ones onViewClicked sends to an
            // authentication screen; A602 carries no arrow and tapping it does nothing.
            tvNewMySelfAuthentication.setText("认证审核中 >");
        } else if (objectBean.getIsReal().equals("A602")) {
            tvNewMySelfAuthentication.setText("已认证");
        } else if (objectBean.getIsReal().equals("A603")) {
            tvNewMySelfAuthentication.setText("审核失败 >");
        } else if (objectBean.getIsReal().equals("A604")) {
            tvNewMySelfAuthentication.setText("未认证 >");
        }
        // These three counters are shown even when zero, unlike the order badges below.
        tvNewMySelfFragmentBiddingCar.setText(objectBean.getNum7() + "");
        tvNewMySelfFragmentCollection.setText(objectBean.getNum8() + "");
        tvNewMySelfFragmentHistory.setText(objectBean.getNum9() + "");
        // Each order badge is hidden with INVISIBLE rather than GONE when its count is 0, so it
        // keeps its space; a count of 5 unpaid orders shows a visible badge reading 5. The order
        // is num2 unpaid, num3 not yet picked up, num6 parking fee, num5 breach of contract, num4
        // transfer.
        if (objectBean.getNum2() == 0) {
            tvNewMySelfOrderUnPayNum.setVisibility(View.INVISIBLE);
        } else {
            tvNewMySelfOrderUnPayNum.setVisibility(View.VISIBLE);
            tvNewMySelfOrderUnPayNum.setText(objectBean.getNum2() + "");
        }
        if (objectBean.getNum3() == 0) {
            tvNewMySelfOrderUnGetCarNum.setVisibility(View.INVISIBLE);
        } else {
            tvNewMySelfOrderUnGetCarNum.setVisibility(View.VISIBLE);
            tvNewMySelfOrderUnGetCarNum.setText(objectBean.getNum3() + "");
        }
        if (objectBean.getNum6() == 0) {
            tvNewMySelfOrderParkingFeeNum.setVisibility(View.INVISIBLE);
        } else {
            tvNewMySelfOrderParkingFeeNum.setVisibility(View.VISIBLE);
            tvNewMySelfOrderParkingFeeNum.setText(objectBean.getNum6() + "");
        }
        if (objectBean.getNum5() == 0) {
            tvNewMySelfOrderBreachOfContractFeeNum.setVisibility(View.INVISIBLE);
        } else {
            tvNewMySelfOrderBreachOfContractFeeNum.setVisibility(View.VISIBLE);
            tvNewMySelfOrderBreachOfContractFeeNum.setText(objectBean.getNum5() + "");
        }
        if (objectBean.getNum4() == 0) {
            tvNewMySelfOrderTransferNum.setVisibility(View.INVISIBLE);
        } else {
            tvNewMySelfOrderTransferNum.setVisibility(View.VISIBLE);
            tvNewMySelfOrderTransferNum.setText(objectBean.getNum4() + "");
        }
        tvNewMySelfBalance.setText(objectBean.getBalance());
        tvNewMySelfCouponNum.setText(objectBean.getCouponNum());
        if (mySelfInforBean.getObject1().equals("0102")) { //提车信息状态，是否弹出提车处理中弹出框
            // Because initView runs on every successful load, this activity is launched again on
            // each reload for as long as object1 stays "0102", for example every time the tab is
            // shown again.
            Intent intent = new Intent(getActivity(), TakeCarCurrentDialog.class);
            startActivity(intent);
        }
        /**
         * 是否需要弹出车源分析弹框
         */
        if (mySelfInforBean.getObject().getIfShow().equals("show")) {
            // The counts notice uses a custom layout; it is checked on every load in the same way
            // as the activity above.
            LinearLayout ll = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.ll_myself_car_num_alert_dialog, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setView(ll);
            // Not cancelable, so back or an outside tap cannot close it; only the close link or
            // one of the two jump links dismisses it, and each of them also calls closeDialog.
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            // Showing before the lookups is fine because ll was inflated into the dialog, and
            // texts set after show still appear; the dialog local is captured by the click
            // listeners below.
            dialog.show();
            TextView tv_confirm_car_num = (TextView) ll.findViewById(R.id.tv_confirm_car_num);
            TextView tv_un_pay_car_num = (TextView) ll.findViewById(R.id.tv_un_pay_car_num);
            TextView tv_un_take_car_num = (TextView) ll.findViewById(R.id.tv_un_take_car_num);
            TextView tv_un_transfer_car_num = (TextView) ll.findViewById(R.id.tv_un_transfer_car_num);
            TextView tv_close = (TextView) ll.findViewById(R.id.tv_close);
            // Type 1 tells closeDialog that the user just closed the notice, so it only records
            // the close event.
            tv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    closeDialog(1);
                }
            });
            TextView tv_jump_analysis = (TextView) ll.findViewById(R.id.tv_jump_analysis);
            //添加下划线
            tv_jump_analysis.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            // Type 2 makes closeDialog open the analysis screen once the server accepts the close
            // request.
            tv_jump_analysis.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    closeDialog(2);
                }
            });
            // The second jump link behaves exactly like the underlined one above.
            TextView tv_jump_analysis_2 = (TextView) ll.findViewById(R.id.tv_jump_analysis_2);
            tv_jump_analysis_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    closeDialog(2);
                }
            });
            // The four counts are shown with the unit 台, so num1 = 3 reads 3台; num2 to num4 are
            // the same values as the unpaid, not picked up and transfer badges.
            tv_confirm_car_num.setText(mySelfInforBean.getObject().getNum1() + "台");
            tv_un_pay_car_num.setText(mySelfInforBean.getObject().getNum2() + "台");
            tv_un_take_car_num.setText(mySelfInforBean.getObject().getNum3() + "台");
            tv_un_transfer_car_num.setText(mySelfInforBean.getObject().getNum4() + "台");
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls every bound field, which is the condition getData's callbacks test before
        // touching the views.
        unbinder.unbind();
    }

    /**
     * One handler serves every listed id. Targets started with RefreshRequestCode, either through
     * startActivityForResult or showIntentFragmentForResult with that code, come back through
     * onActivityResult and reload the summary; plain showIntent targets do not.
     */
    @OnClick({R.id.tv_new_my_self_authentication, R.id.ll_new_my_self_fragment_bidding_car,
            R.id.ll_new_my_self_fragment_collection, R.id.ll_new_my_self_fragment_history,
            R.id.tv_new_my_self_fragment_customer, R.id.rl_new_my_self_balance,
            R.id.tv_new_my_self_fragment_setting, R.id.iv_new_my_self_fragment_ad,
            R.id.iv_new_my_self_fragment_user_level, R.id.tv_new_my_self_recharge, R.id.tv_new_my_self_all_order,
            R.id.rl_new_my_self_order_un_pay, R.id.rl_new_my_self_order_un_get_car, R.id.rl_new_my_self_order_transfer,
            R.id.rl_new_my_self_order_breach_of_contract_fee, R.id.rl_new_my_self_order_parking_fee,
            R.id.tv_new_my_self_bidding_un_confirm, R.id.tv_new_my_self_bidding_check, R.id.ll_new_my_self_coupon_num,
            R.id.tv_new_my_self_fragment_message, R.id.tv_new_my_self_cash_out, R.id.tv_new_my_self_bidding_record,
            R.id.tv_new_my_self_bidding_give_up, R.id.tv_new_my_self_other_token_manager, R.id.tv_new_my_self_fragment_get_car_level,
            R.id.tv_new_my_self_fragment_transfer_level, R.id.tv_new_my_self_other_transfer_apply, R.id.tv_new_my_self_other_website_declare,
            R.id.tv_new_my_self_other_complaint_center, R.id.tv_new_my_self_other_help_center,R.id.tv_new_my_self_other_message_center,
            R.id.tv_new_my_self_other_transfer_over_time,R.id.tv_new_my_self_other_try_order,R.id.tv_new_my_self_other_gift,
            R.id.tv_new_my_self_other_transfer_margin,R.id.tv_new_my_self_other_seller_car,R.id.tv_new_my_self_other_bidden_manager,
            R.id.tv_new_my_self_other_transfer_manager,R.id.tv_new_my_self_other_bidden_return})
    public void onViewClicked(View view) {
        // The cases that read mySelfInforBean (authentication, both level links, and the bidding
        // cash-back link) do nothing until a load has succeeded.
        switch (view.getId()) {
            // Tapping the ad image is bound but has no action.
            case R.id.iv_new_my_self_fragment_ad:
                break;
            case R.id.iv_new_my_self_fragment_user_level: //点击会员等级标志跳转会员等级页面
                IntentUtils.showIntent(getActivity(), MemeberLevelActivity.class);
                break;
            case R.id.tv_new_my_self_authentication:  //跳转认证
                if (mySelfInforBean == null) break;
                //A601 审核中 A602 已实名 A603 审核失败 A604 未实名
                if (mySelfInforBean.getObject().getIsReal().equals("A601")) {
                    // A601 (under review) and A603 (failed) both open step 3 and pass the current
                    // code as "state"; A604 (not verified) starts again at step 1 instead.
                    Intent intent = new Intent(getActivity(), AuthenticationStep3Activity.class);
                    intent.putExtra("state", mySelfInforBean.getObject().getIsReal());
                    startActivityForResult(intent, RefreshRequestCode);
                } else if (mySelfInforBean.getObject().getIsReal().equals("A602")) {
                } else if (mySelfInforBean.getObject().getIsReal().equals("A603")) {
                    Intent intent = new Intent(getActivity(), AuthenticationStep3Activity.class);
                    intent.putExtra("state", mySelfInforBean.getObject().getIsReal());
                    startActivityForResult(intent, RefreshRequestCode);
                } else if (mySelfInforBean.getObject().getIsReal().equals("A604")) {
                    IntentUtils.showIntentFragmentForResult(this, AuthenticationStep1Activity.class, RefreshRequestCode);
                }
                break;
            case R.id.ll_new_my_self_fragment_bidding_car: //点击跳转竞价车辆
                IntentUtils.showIntentFragmentForResult(this, BiddingCarListActivity.class, RefreshRequestCode);
                break;
            case R.id.ll_new_my_self_fragment_collection:  //点击跳转收藏列表
                IntentUtils.showIntentFragmentForResult(this, CollectionActivity.class, RefreshRequestCode);
                break;
            case R.id.ll_new_my_self_fragment_history: //点击跳转历史记录列表
                IntentUtils.showIntentFragmentForResult(this, HistoryRecordActivity.class, RefreshRequestCode);
                break;
            case R.id.tv_new_my_self_fragment_message: //跳转消息列表
                IntentUtils.showIntent(getActivity(), MessageListActivity.class);
                break;
            case R.id.tv_new_my_self_fragment_customer: //跳转客服电话列表
                // Passes ContactActivity.linkMan under the "type" key to select which contact list
                // that screen shows.
                IntentUtils.showIntent(getActivity(), ContactActivity.class, "type", ContactActivity.linkMan);
                break;
            case R.id.tv_new_my_self_fragment_get_car_level: //跳转提车等级说明
                if (mySelfInforBean == null) break;
                // The credit level is passed as the same string that initView displays, such as
                // "2".
                IntentUtils.showIntent(getActivity(), CreditLevelActivity.class, "credit", mySelfInforBean.getObject().getCreditLevel());
                break;
            case R.id.tv_new_my_self_fragment_transfer_level: //跳转过户等级说明 等级：1 绿色；2 蓝色；3 橙色；4 红色
                if (mySelfInforBean == null) break;
                Intent intent1 = new Intent(getActivity(), TransferManagementCreditLevelRuleActivity.class);
                // The score is sent as a string, and the level is turned into a colour word: 1 绿,
                // 2 蓝, 3 橙, 4 红. A level outside 1–4 sends no "creditLevel" extra at all.
                intent1.putExtra("creditScore",""+mySelfInforBean.getObject().getTransferScore());
                if (mySelfInforBean.getObject().getTransferLevel() == 1){
                    intent1.putExtra("creditLevel","绿");
                }else if (mySelfInforBean.getObject().getTransferLevel() == 2){
                    intent1.putExtra("creditLevel","蓝");
                }else if (mySelfInforBean.getObject().getTransferLevel() == 3){
                    intent1.putExtra("creditLevel","橙");
                }else if (mySelfInforBean.getObject().getTransferLevel() == 4){
                    intent1.putExtra("creditLevel","红");
                }
                startActivity(intent1);
                break;
            case R.id.tv_new_my_self_fragment_setting: //跳转设置界面
                IntentUtils.showIntentFragmentForResult(this, SettingActivity.class, RefreshRequestCode);
                break;
            case R.id.tv_new_my_self_recharge: //跳转充值
                IntentUtils.showIntentFragmentForResult(this, RechargeIndexActivity.class, RefreshRequestCode);
                break;
            case R.id.tv_new_my_self_all_order: //全部订单
                Intent allOrderIntent = new Intent(getActivity(), MyBuyCarActivity.class);
                // MyBuyCarActivity takes its starting list from "itemNum". This handler uses 0
                // all, 1 pending review, 2 unpaid, 3 not picked up, 4 in transfer and 6 given up.
                allOrderIntent.putExtra("itemNum", 0);
                startActivityForResult(allOrderIntent, RefreshRequestCode);
                break;
            case R.id.rl_new_my_self_order_un_pay: //跳转未支付订单   未支付
                Intent unPayIntent = new Intent(getActivity(), MyBuyCarActivity.class);
                unPayIntent.putExtra("itemNum", 2);
                startActivityForResult(unPayIntent, RefreshRequestCode);
                break;
            case R.id.rl_new_my_self_order_un_get_car: //跳转未提车订单  未提车
                Intent unGetCarIntent = new Intent(getActivity(), MyBuyCarActivity.class);
                unGetCarIntent.putExtra("itemNum", 3);
                startActivityForResult(unGetCarIntent, RefreshRequestCode);
                break;
            case R.id.rl_new_my_self_order_transfer:  //跳转过户中车辆
                Intent transferIntent = new Intent(getActivity(), MyBuyCarActivity.class);
                transferIntent.putExtra("itemNum", 4);
                startActivityForResult(transferIntent, RefreshRequestCode);
                break;
            case R.id.rl_new_my_self_order_breach_of_contract_fee:  //违约订单
                IntentUtils.showIntentFragmentForResult(this, BreakContactActivity.class, RefreshRequestCode);
                break;
            case R.id.rl_new_my_self_order_parking_fee:  //仓租订单
                IntentUtils.showIntentFragmentForResult(this, ParkFeeActivity.class, RefreshRequestCode);
                break;
            case R.id.rl_new_my_self_balance:  //账户余额
                IntentUtils.showIntentFragmentForResult(this, FoundationIndexActivity.class, RefreshRequestCode);
                break;
            case R.id.tv_new_my_self_bidding_un_confirm: //竞车未确认，打开全部订单
                Intent unConfirmIntent = new Intent(getActivity(), MyBuyCarActivity.class);
                // Unconfirmed bids reuse itemNum 0, so this opens the same list as the all-orders
                // entry.
                unConfirmIntent.putExtra("itemNum", 0);
                startActivityForResult(unConfirmIntent, RefreshRequestCode);
                break;
            case R.id.tv_new_my_self_bidding_give_up://竟车放弃列表
                Intent giveUpIntent = new Intent(getActivity(), MyBuyCarActivity.class);
                // Value 6 is used only here; no entry sends 5.
                giveUpIntent.putExtra("itemNum", 6);
                startActivityForResult(giveUpIntent, RefreshRequestCode);
                break;
            case R.id.tv_new_my_self_bidding_check: //跳转待审核车辆列表
                // Pending-review bids open MyBuyCarActivity with itemNum 1 rather than a screen of
                // their own.
                Intent intent2 = new Intent(getActivity(), MyBuyCarActivity.class);
                intent2.putExtra("itemNum", 1);
                startActivityForResult(intent2, RefreshRequestCode);
                break;
            case R.id.ll_new_my_self_coupon_num: //个人中心优惠券列表
                IntentUtils.showIntent(getActivity(), CouponListActivity.class);
                break;
            case R.id.tv_new_my_self_cash_out: //提现
                IntentUtils.showIntentFragmentForResult(this,RefundActivity.class,RefreshRequestCode);
                break;
            case R.id.tv_new_my_self_bidding_record: //跳转竞车记录列表
                IntentUtils.showIntentFragmentForResult(this, BiddenRecordActivity.class, RefreshRequestCode);
                break;
            case R.id.tv_new_my_self_other_token_manager: //跳转提车码管理列表
                IntentUtils.showIntentFragmentForResult(this, TokenManagerActivity.class, RefreshRequestCode);
                break;
            case R.id.tv_new_my_self_other_transfer_apply: // 跳转过户申请列表
                IntentUtils.showIntent(getActivity(), TransferApplyListActivity.class);
                break;
            case R.id.tv_new_my_self_other_website_declare:  //跳转网站声明页面
                IntentUtils.showIntent(getActivity(), WebSiteStatementActivity.class);
                break;
            case R.id.tv_new_my_self_other_complaint_center:  //跳转投诉中心
                IntentUtils.showIntent(getActivity(), ComplainActivity.class);
                break;
            case R.id.tv_new_my_self_other_help_center:  //跳转帮助中心
                IntentUtils.showIntent(getActivity(), HelpCenterIndexActivity.class);
                break;
            case R.id.tv_new_my_self_other_message_center: //跳转消息中心
                IntentUtils.showIntent(getActivity(), MessageListActivity.class);
                break;
            case R.id.tv_new_my_self_other_transfer_manager:  //过户管理
                IntentUtils.showIntent(getActivity(), TransferManagementActivity.class);
                break;
            case R.id.tv_new_my_self_other_transfer_over_time:  //过户超时处理
                // This entry only shows a "not yet available" notice and opens nothing.
                Toast.makeText(getActivity(),"暂未开放，敬请期待！",Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_new_my_self_other_try_order:  //试单结果列表
                IntentUtils.showIntent(getActivity(), TryOrderResultListActivity.class);
                break;
            case R.id.tv_new_my_self_other_gift:  //扫码获得礼品
                IntentUtils.showIntent(getActivity(), ErweimaActivity.class);
                break;
            case R.id.tv_new_my_self_other_transfer_margin:  //过户保证金
                IntentUtils.showIntent(getActivity(), TransferBondRefundListActivity.class);
                break;
            case R.id.tv_new_my_self_other_seller_car:  //卖家车辆信息
                IntentUtils.showIntent(getActivity(), MySellCarActivity.class);
                break;
            case R.id.tv_new_my_self_other_bidden_manager:  //竟车资金管理
                IntentUtils.showIntent(getActivity(), SignManagementActivity.class);
                break;
            case R.id.tv_new_my_self_other_bidden_return:   //竟车返现
                if (mySelfInforBean == null) break;
                // The cash-back screen opens only when the loaded summary says the campaign has
                // started; otherwise a short notice says it has not begun.
                if (mySelfInforBean.getObject().isIfBallotStart()){
                    startActivity(new Intent(getActivity(), CashBackIndexActivity.class));
                }else {
                    Toast.makeText(getActivity(), "活动暂未开始，敬请期待！", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    /**
     * 关闭弹框
     */
    private void closeDialog(final int type) {
        // The shared loading indicator on MainActivity covers the request; both callbacks dismiss
        // it before doing anything else, so it also goes away on failure.
        MainActivity.loading.showWithStatus("请稍后");
        // Called only from the counts notice's links, after the dialog has already been dismissed,
        // with type 1 for close and 2 for the jump links.
        RequestParams params = new RequestParams(Config.LOCATION + "app/center!closeDialog.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(getActivity()));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                MainActivity.loading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("result").equals("true")) {
                        // Only an accepted request records the click event and, for type 2, opens
                        // AnalysisActivity; the notice is already gone, so a rejected request only
                        // shows a message.
                        if (type == 2) {
                            MobclickAgent.onEvent(getActivity(),"MySelf_Analysis_Dialog_Confirm_Click");
                            IntentUtils.showIntent(getActivity(), AnalysisActivity.class);
                        }else {
                            MobclickAgent.onEvent(getActivity(),"MySelf_Analysis_Dialog_Close_Click");
                        }
                    } else {
                        // On rejection the user sees the server's message and no navigation or
                        // analytics event happens.
                        Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure closes the indicator silently; the analysis screen is not
                // opened even for type 2.
                MainActivity.loading.dismiss();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fires when this fragment is shown or hidden through a fragment transaction; reloading
        // only when shown and logged in avoids a request with no session ticket.
        if (!hidden && CommentMethod.isLogin(getActivity())) {
            getData();
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Same reload rule for the visibility callback from BaseFragment: only on becoming visible
        // and only while logged in.
        if (isVisible && CommentMethod.isLogin(getActivity())) {
            getData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code and data are ignored, so returning from any screen opened with
        // RefreshRequestCode, even by pressing back, reloads the summary while logged in.
        if (requestCode == RefreshRequestCode && CommentMethod.isLogin(getActivity())) {
            getData();
        }
    }
}
