/*
 * Shows the fees for one order, whose id comes from the "orderId" intent extra, lets the user pick
 * coupons and an optional member reduction, and submits the payment with a password. getMessage
 * loads the order data and then calls reView, which sets up visibility and calls TotalPrice;
 * TotalPrice recomputes the payable amount, redIds and payNum whenever a selection changes. The
 * coupon choices live in isCouponSelected, which CouponAdapter, the coupon popup and TotalPrice
 * all share. Confirm opens PayPopupWindow, and its getpwd callback leads to upMessage. A member
 * upgrade, or a result code of 200 from another screen, reloads everything through getMessage.
 */
package com.pritebex.mobile.site.myself.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.common.CommenWebViewActivity;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.pay.bean.Coupon;
import com.pritebex.mobile.site.myself.pay.bean.MemberReduce;
import com.pritebex.mobile.site.myself.pay.bean.PayMoneyItem;
import com.pritebex.mobile.site.myself.recharge.RechargeIndexActivity;
import com.pritebex.mobile.site.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * Acts as the click listener for the cancel, confirm and coupon rows, and as the password listener
 * that PayPopupWindow reports back to.
 */
public class PayActivity extends BaseActivity implements View.OnClickListener, PayPopupWindow.GetPasswordListener {

    @BindView(R.id.lv_car)
    NoScrollListView lvCar;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.ll_text_1)
    LinearLayout llText1;
    @BindView(R.id.rl_youhuiquan)
    RelativeLayout rlYouhuiquan;
    @BindView(R.id.v_divider)
    View vDivider;
    @BindView(R.id.main_view)
    RelativeLayout mainView;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.lv_paymoney)
    NoScrollListView lvPaymoney;
    @BindView(R.id.tv_orderid)
    TextView tvOrderid;
    @BindView(R.id.ll_plate_discount)
    LinearLayout llPlateDiscount;
    @BindView(R.id.tv_pingtaiFeeCount)
    TextView tvPingtaiFeeCount;
    @BindView(R.id.tv_youhui)
    TextView tvYouhui;
    @BindView(R.id.tv_keyongyue)
    TextView tvKeyongyue;
    @BindView(R.id.tv_all)
    TextView tvAll;
    /**
     * Not bound by ButterKnife, because it lives in the popup layout that initPopuptWindow
     * inflates on first use.
     */
    private ListView lv_coupon;
    @BindView(R.id.tv_conpon_title)
    TextView tvConponTitle;
    @BindView(R.id.rl_yue)
    RelativeLayout rlYue;
    @BindView(R.id.tv_keyongyue_text)
    TextView tvKeyongyueText;
    @BindView(R.id.rl_pingtaiFeeCount)
    RelativeLayout rlPingtaiFeeCount;
    @BindView(R.id.rl_silver_vip)
    RelativeLayout rlSilverVip;
    @BindView(R.id.rl_immediately_discount)
    RelativeLayout rlImmediatelyDiscount;
    @BindView(R.id.tv_silver_vip_price)
    TextView tvSilverVipPrice;
    @BindView(R.id.tv_immediately_discount)
    TextView tvImmediatelyDiscount;
    @BindView(R.id._immediately_discount)
    CheckBox ImmediatelyDiscount;

    private int couponNum = 0;//最多可选代金券数
    /**
     * Available balance text from the server, shown as received with a "¥" prefix.
     */
    private String st_keyongyue;
    private PayPopupWindow payPopupWindow;
    private ArrayList<Coupon> couponArrayList;
    private PopupWindow popupWindow;
    private CouponAdapter couponAdapter;
    private PayMoneyAdapter payMoneyAdapter;
    private String orderId;
    private ArrayList<PayMoneyItem> payArrayList;
    /**
     * Comma-joined redId values of the selected coupons. TotalPrice rebuilds it on every run, and
     * upMessage sends it.
     */
    private String redIds = "";
    /**
     * Payable total from the last TotalPrice run, narrowed to float and handed to PayPopupWindow
     * on confirm.
     */
    private float payNum = 0;
    /**
     * Maps each coupon index from 0 to couponArrayList.size()-1 to its selected flag. It stays
     * null until the first successful load, and onClick relies on that to ignore taps before data
     * arrives.
     */
    private HashMap<Integer, Boolean> isCouponSelected;
    /**
     * Server flag compared with "0101" before the password popup may open. It is null before
     * loading, which onClick treats as not ready.
     */
    private String hasPwd;
    /**
     * Amount string taken from info.platformServiceFee. It is only read in TotalPrice's whole-sum
     * branch.
     */
    private String payNo;
    /**
     * When it equals "0101", TotalPrice prices the whole sum rather than only the "0003" fee item.
     */
    private String ifTotalSum;
    /**
     * Its ifShow value picks 0 for no reduction row, 1 for the upgrade row, or 2 for the checkable
     * immediate discount.
     */
    private MemberReduce memberReduce;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        setTitle("缴费明细");
        // getStringExtra returns null when the extra is missing, and that null is then shown and
        // sent as auctId.
        orderId = getIntent().getStringExtra("orderId");
        initView();
        // initView must run first, so the adapter and listeners exist before the asynchronous load
        // fills the lists.
        getMessage();
    }

    private void initView() {
        couponArrayList = new ArrayList<>();
        // Starts empty so the adapters can count rows before data arrives. Both adapters read the
        // field on each call, so the lists that getMessage later assigns are picked up.
        payArrayList = new ArrayList<>();
        payMoneyAdapter = new PayMoneyAdapter();
        lvPaymoney.setAdapter(payMoneyAdapter);
        rlYouhuiquan.setOnClickListener(this);
        tvOrderid.setText("订单号：" + orderId);
        tvConfirm.setOnClickListener(this);
        tvCancle.setOnClickListener(this);
    }

    private void getMessage() {
        loading.showWithStatus("请稍后");
        // Fetches balance, coupons, fee items, coupon limit, password flag and member reduction
        // for one order in a single request.
        RequestParams params = new RequestParams(Config.LOCATION + "app/payment!initDataForSingle.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        params.addBodyParameter("auctId", orderId);
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                loading.dismiss();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    // The "result" field is compared as the string "true". Any other value shows
                    // the server message and leaves the screen unfilled.
                    if (jsonObject.getString("result").equals("true")) {
                        Gson gson = new Gson();
                        st_keyongyue = jsonObject.getJSONObject("object").getJSONObject("member").getString("canBalance");
                        // Gson rebuilds typed lists from the JSON text. The anonymous TypeToken
                        // keeps the generic element type that erasure would otherwise lose.
                        couponArrayList = gson.fromJson(jsonObject.getJSONObject("object").getJSONArray("redList").toString(),
                                new TypeToken<ArrayList<Coupon>>() {
                                }.getType());
                        payArrayList = gson.fromJson(jsonObject.getJSONObject("object").getJSONArray("list").toString(),
                                new TypeToken<ArrayList<PayMoneyItem>>() {
                                }.getType());
                        couponNum = jsonObject.getJSONObject("object").getInt("redNum");
                        hasPwd = jsonObject.getJSONObject("object").getJSONObject("member").getString("payPassWord");
                        payNo = jsonObject.getJSONObject("object")
                                .getJSONObject("info")
                                .getJSONObject("platformServiceFee")
                                .getString("payNo");
                        ifTotalSum = jsonObject.getJSONObject("object")
                                .getJSONObject("info")
                                .getString("ifTotalSum");
                        // Every key read here is required, so a missing one throws JSONException.
                        // reView is then skipped, while fields assigned before the failing key
                        // keep their new values.
                        memberReduce = gson.fromJson(jsonObject.getJSONObject("object")
                                        .getJSONObject("memberReduce").toString(),
                                new TypeToken<MemberReduce>() {
                                }.getType());
                        // Runs only after every field above is set, because reView and TotalPrice
                        // read all of them.
                        reView();
                    } else {
                        Toast.makeText(PayActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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

    private void reView() {
        // When ifTotalSum is "0101", the discount area always shows. Otherwise it shows only when
        // the last fee item's feeitemid is "0003", and coupons are then titled as limited to that
        // fee.
        if (ifTotalSum.equals("0101")) {
            llPlateDiscount.setVisibility(View.VISIBLE);
            tvConponTitle.setText("代金券");
        } else {
            tvConponTitle.setText("代金券（仅限平台服务费）");
            if (payArrayList.size() != 0) {
                if (payArrayList.get(payArrayList.size() - 1).getFeeitemid().equals("0003")) {
                    llPlateDiscount.setVisibility(View.VISIBLE);
                } else {
                    llPlateDiscount.setVisibility(View.GONE);
                }
            } else {
                llPlateDiscount.setVisibility(View.GONE);
            }
        }
        // An ifShow value other than 0, 1 or 2 leaves both rows as they were.
        if (memberReduce.getIfShow() == 0) {
            rlSilverVip.setVisibility(View.GONE);
            rlImmediatelyDiscount.setVisibility(View.GONE);
        } else if (memberReduce.getIfShow() == 1) {
            rlSilverVip.setVisibility(View.VISIBLE);
            rlImmediatelyDiscount.setVisibility(View.GONE);
            tvSilverVipPrice.setText("缴费立减¥" + memberReduce.getReductionAmount());

        } else if (memberReduce.getIfShow() == 2) {
            rlImmediatelyDiscount.setVisibility(View.VISIBLE);
            rlSilverVip.setVisibility(View.GONE);
            tvImmediatelyDiscount.setText(memberReduce.getTitle());
            ImmediatelyDiscount.setText("- ¥" + memberReduce.getReductionAmount());
        }
        // setOnClickListener replaces any earlier listener, so calling reView again on a reload
        // does not stack handlers.
        rlSilverVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSilverVipDialog();
            }
        });
        // Each toggle recomputes the total. The reduction only counts while checked and while
        // ifShow is 2, both here and in upMessage.
        ImmediatelyDiscount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                TotalPrice();
            }
        });
        // Rebuilt on every load, so a reload clears earlier coupon choices. Every index gets
        // false, which the adapter and the count loops rely on when they unbox get(i).
        isCouponSelected = new HashMap<>();
        for (int i = 0; i < couponArrayList.size(); i++) {
            isCouponSelected.put(i, false);
        }
        tvKeyongyue.setText("¥" + st_keyongyue);
        // The total must be computed after isCouponSelected exists, because TotalPrice loops over
        // it.
        TotalPrice();
        payMoneyAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the reduction's payment amount in a dialog. Its confirm button closes the dialog and
     * starts the upgrade request.
     */
    private void showSilverVipDialog() {
        View dialogView = LayoutInflater.from(PayActivity.this).inflate(R.layout.ll_silver_vip_dialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(PayActivity.this).
                setView(dialogView).
                create();
        TextView tvPrice = (TextView) dialogView.findViewById(R.id.tv_silver_vip_dialog_price);
        TextView tvConfirm = (TextView) dialogView.findViewById(R.id.tv_silver_vip_dialog_confirm);
        tvPrice.setText("缴费：¥" + memberReduce.getPaymentAmount());
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                UpLevel();
            }
        });
        dialog.show();
    }

    /**
     * Posts the upgrade with tokenFee and levelId from memberReduce. On success it calls
     * getMessage again, so the reduction row and the totals reflect the new level.
     */
    private void UpLevel() {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/margin!updateMemberLevel.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        params.addBodyParameter("tokenFee", memberReduce.getTokenFee());
        params.addBodyParameter("levelId", memberReduce.getLevelId());
        new XHttp(HttpMethod.POST, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                loading.dismiss();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    if (jsonObject.getString("result").equals("true")) {
                        Toast.makeText(PayActivity.this, "升级成功", Toast.LENGTH_LONG).show();
                        getMessage();
                    } else if (jsonObject.getString("message").contains("余额不足")) {
                        new AlertDialog.Builder(PayActivity.this)
                                .setTitle("提示")
                                .setMessage("账户余额不足，是否进行充值操作？")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                        Intent intent = new Intent(PayActivity.this, RechargeIndexActivity.class);
                                        startActivity(intent);
                                    }
                                })
                                .setNegativeButton("取消", null)
                                .create()
                                .show();
                    } else {
                        Toast.makeText(PayActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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


    /**
     * Built lazily the first time the coupon row is tapped. Both the title view and the confirm
     * view count the selected coupons and refuse to close while the count exceeds couponNum. For
     * example, with couponNum 2 and three coupons ticked, a toast appears and the popup stays
     * open.
     */
    protected void initPopuptWindow() {

        View popupWindow_view = getLayoutInflater().inflate(R.layout.ll_coupon, null, false);
        lv_coupon = (ListView) popupWindow_view.findViewById(R.id.lv_coupon);
        popupWindow_view.findViewById(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selectedCount = 0;
                for (int i = 0; i < isCouponSelected.size(); i++) {
                    if (isCouponSelected.get(i)) {
                        selectedCount = selectedCount + 1;
                    }
                }
                if (selectedCount > couponNum) {
                    Toast.makeText(PayActivity.this, "您最多选择" + couponNum + "张代金券", Toast.LENGTH_SHORT).show();
                } else {
                    popupWindow.dismiss();
                }
            }
        });
        // The adapter is kept in couponAdapter because row clicks call
        // couponAdapter.notifyDataSetChanged().
        lv_coupon.setAdapter(couponAdapter = new CouponAdapter());
        // The height is two thirds of the screen height, so a 1920-pixel screen gives (int)(1920 *
        // 2/3) = 1280.
        popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, (int) (CommentMethod.getAndroiodScreenPropertyHeight(this) * 2f / 3f), true);
        popupWindow.setAnimationStyle(R.style.AnimationFade);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        // Closing undoes the 0.7 dimming from showPop and reprices, so the total only reflects
        // coupon changes once the popup closes.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
                TotalPrice();
            }
        });

        ((TextView) popupWindow_view.findViewById(R.id.tv_comfirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selectedCount = 0;
                for (int i = 0; i < isCouponSelected.size(); i++) {
                    if (isCouponSelected.get(i)) {
                        selectedCount = selectedCount + 1;
                    }
                }
                if (selectedCount > couponNum) {
                    Toast.makeText(PayActivity.this, "您最多选择" + couponNum + "张代金券", Toast.LENGTH_SHORT).show();
                } else {
                    popupWindow.dismiss();
                }

            }
        });
    }


    @Override
    public void onClick(View view) {
        // Both data-dependent cases break out silently while their fields are still null, meaning
        // before getMessage has succeeded.
        switch (view.getId()) {
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.rl_youhuiquan:
                if (isCouponSelected == null) {
                    break;
                }
                if (popupWindow != null) {
                    showPop();
                } else {
                    initPopuptWindow();
                    showPop();
                }
                break;
            case R.id.tv_confirm:
                if (hasPwd == null) {
                    break;
                }
                if (hasPwd.equals("0101")) {
                    // payNum is passed as it stands at tap time, which is the value from the most
                    // recent TotalPrice.
                    payPopupWindow = PayPopupWindow.initPayPopopWindow(this, PayActivity.this, payNum, this);
                    payPopupWindow.show(view);
                } else {
                    Toast.makeText(this, "请先设置支付密码", Toast.LENGTH_SHORT).show();
                    // The request code 100 is not checked later. onActivityResult reloads on
                    // result code 200 alone, which refreshes hasPwd after a password is set.
                    startActivityForResult(new Intent(this, PayPwdGetMsgActivity.class), 100);
                }
                break;
        }
    }

    /**
     * Dims the activity window to 70% alpha while the popup shows at the bottom of main_view. The
     * popup's dismiss listener restores full alpha.
     */
    private void showPop() {
        WindowManager.LayoutParams lp = PayActivity.this.getWindow().getAttributes();
        lp.alpha = 0.7f;
        PayActivity.this.getWindow().setAttributes(lp);
        popupWindow.showAtLocation((View) findViewById(R.id.main_view), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void getpwd(String pwd) {
        upMessage(pwd);
    }

    /**
     * Sends the MD5 of the entered password together with the redIds from the last TotalPrice. The
     * reduceId is sent only under the same condition that counted it in the total.
     */
    private void upMessage(String pwd) {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/payment!save1.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        params.addBodyParameter("auctId", orderId);
        params.addBodyParameter("password", CommentMethod.md5(pwd));
        params.addBodyParameter("redIds", redIds);
        if (ImmediatelyDiscount.isChecked() && memberReduce.getIfShow() == 2) {
            params.addBodyParameter("reduceId", "" + memberReduce.getReduceId());
        }
        new XHttp(HttpMethod.POST, params, new HttpResult() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onSuccess(String result) {
                loading.dismiss();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    LogUtil.e(jsonObject.toString());
                    if (jsonObject.getString("result").equals("true")) {
                        // A "0101" object shows the success ad dialog, which finishes the activity
                        // when closed. Any other object toasts and finishes at once. A failed
                        // result keeps the screen open with the server message.
                        if (jsonObject.getString("object").equals("0101")) {
                            showAdDialog();
                        } else {
                            Toast.makeText(PayActivity.this, "缴费成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    } else {
                        Toast.makeText(PayActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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

    /**
     * Recomputes the coupon sum, redIds and the payable total from the current selections, then
     * updates the labels. For example, if coupons with redIds 7 and 9 and amounts 10 and 5 are
     * ticked, redIds becomes "7,9" and couponTotal becomes 15.
     */
    private void TotalPrice() {
        double couponTotal = 0;
        redIds = "";

        for (int i = 0; i < isCouponSelected.size(); i++) {
            if (isCouponSelected.get(i)) {
                double mCoupon = Double.valueOf(couponArrayList.get(i).getAmount());
                if (redIds.equals("")) {
                    redIds = redIds + (couponArrayList.get(i).getRedId());
                } else {
                    redIds = redIds + ("," + couponArrayList.get(i).getRedId());
                }
                couponTotal = couponTotal + mCoupon;
            }
        }
        double payPrice = 0;
        double immediatelyDiscountPrice = 0;
        if (ImmediatelyDiscount.isChecked() && memberReduce.getIfShow() == 2) {
            immediatelyDiscountPrice = Double.valueOf(memberReduce.getReductionAmount());
        }
        // In the whole-sum branch, all item amounts are added up. Take items of 100 and 30 with
        // payNo "30": coupons of 10 give 30-10 >= 0, so the total is 130-10 = 120. Coupons of 40
        // go negative, so payNo is taken off instead: 130-30 = 100.
        if (ifTotalSum.equals("0101")) {
            double total = 0;
            for (int i = 0; i < payArrayList.size(); i++) {
                total = total + Double.valueOf(payArrayList.get(i).getPayNo());
            }
            if (Double.valueOf(Double.valueOf(payNo) - couponTotal - immediatelyDiscountPrice) >= 0) {
                payPrice = total - couponTotal - immediatelyDiscountPrice;
            } else {
                payPrice = total - Double.valueOf(payNo);
            }

        } else {
            // Otherwise items without a feeitemid, or with any id other than "0003", are added in
            // full, and only the "0003" item absorbs coupons and the reduction. Items of 100 (no
            // id) and 30 ("0003") with 15 in coupons give 100+15 = 115 and a fee label of "¥15.0".
            for (int i = 0; i < payArrayList.size(); i++) {
                if (payArrayList.get(i).getFeeitemid() == null) {
                    payPrice = payPrice + Double.valueOf(payArrayList.get(i).getPayNo());
                } else if (payArrayList.get(i).getFeeitemid().equals("0003")) {
                    Double platformFee = Double.valueOf(payArrayList.get(i).getPayNo()) - couponTotal - immediatelyDiscountPrice;
                    if (platformFee >= 0) {
                        payPrice = payPrice + Double.valueOf(payArrayList.get(i).getPayNo()) - couponTotal - immediatelyDiscountPrice;
                        tvPingtaiFeeCount.setText("¥" +(platformFee));
                    } else {
                        tvPingtaiFeeCount.setText("¥" + ("0.00"));
                    }

                } else {
                    payPrice = payPrice + Double.valueOf(payArrayList.get(i).getPayNo());
                }

            }
        }

        payNum = (float) payPrice;
        // The coupon label shows "none available" with an empty list, the available count when
        // none are picked, and otherwise the negative sum.
        if (couponArrayList.size() == 0) {
            tvYouhui.setText("暂无可用代金券");
        } else if (couponTotal == 0) {
            tvYouhui.setText("可用代金券" + couponArrayList.size() + "张");
        } else {
            tvYouhui.setText("- ¥" + couponTotal);
        }
        tvAll.setText("合计：¥" + payPrice);
    }

    /**
     * Lists fee items read-only. It reuses recycled rows, hides the row checkbox that the shared
     * layout contains, and shows each item's name and amount.
     */
    private class PayMoneyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return payArrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return payArrayList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = LayoutInflater.from(PayActivity.this).inflate(R.layout.ll_paymoney_item, null);
            }
            PayMoneyItem item = (PayMoneyItem) getItem(i);
            TextView tvName = (TextView) view.findViewById(R.id.tv_name);
            TextView tvFeiyong = (TextView) view.findViewById(R.id.tv_feiyong);
            CheckBox cb_coupon = (CheckBox) view.findViewById(R.id.cb_car);
            cb_coupon.setVisibility(View.GONE);
            tvName.setText(item.getMoneyName());
            tvFeiyong.setText("¥" + item.getPayNo());
            return view;
        }
    }

    /**
     * Shown after a successful payment whose object is "0101". Its confirm view closes the dialog
     * and finishes the activity, and its image opens CommenWebViewActivity with a url and a title
     * extra.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void showAdDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        final Dialog dialog = new Dialog(this);
        dialog.setCanceledOnTouchOutside(false);
        // Android requires requestWindowFeature before any content is added, so this must come
        // before addContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialog_view = inflater.inflate(R.layout.ll_dialog_pay_success_ad, null);
        dialog.addContentView(dialog_view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog_view.findViewById(R.id.tv_comfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog_view.findViewById(R.id.iv_ad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PayActivity.this, CommenWebViewActivity.class);
                intent.putExtra("url", Config.LOCATION + "web-new/app/native/jsp/buy_parts.jsp");
                intent.putExtra("title", "示例网买件");
                startActivity(intent);
            }
        });
        dialog.create();
        dialog.show();
    }

    /**
     * Lists coupons, each with a checkbox that mirrors isCouponSelected. Tapping a card toggles
     * that index. The couponNum limit is not enforced here, only when the popup closes.
     */
    private class CouponAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return couponArrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return couponArrayList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = LayoutInflater.from(PayActivity.this).inflate(R.layout.ll_coupon_list_item, viewGroup, false);
            }

            final Coupon item = (Coupon) getItem(i);
            CardView cv_car = (CardView) view.findViewById(R.id.cv_item);
            TextView tvNum = (TextView) view.findViewById(R.id.tv_num);
            TextView tvDate = (TextView) view.findViewById(R.id.tv_date);
            TextView tv_area = (TextView) view.findViewById(R.id.tv_area);
            TextView tvCarOrderid = (TextView) view.findViewById(R.id.tv_car_orderId);
            TextView tvCarType = (TextView) view.findViewById(R.id.tv_car_type);
            final CheckBox cb_coupon = (CheckBox) view.findViewById(R.id.cb_coupon);
            tvCarOrderid.setVisibility(View.GONE);
            cb_coupon.setVisibility(View.VISIBLE);
            tvNum.setText(item.getAmount());
            // Keeps only the text before the first "T" of the end time.
            tvDate.setText("有效期至：" + item.getEndTime().split("T")[0]);
            tv_area.setText(item.getLimitArea());
            tvCarType.setText("适用车型：" + item.getUseType());
            // Recycled rows carry the previous row's checkbox state, so each bind resets it from
            // the map.
            if (isCouponSelected.size() != 0) {
                cb_coupon.setChecked(isCouponSelected.get(i));
            }
            cv_car.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isCouponSelected.get(i)) {
                        isCouponSelected.put(i, false);
                    } else {
                        isCouponSelected.put(i, true);
                    }
                    // The map is updated first and the checkbox copies it, so the map stays the
                    // single source that TotalPrice reads.
                    cb_coupon.setChecked(isCouponSelected.get(i));
                    couponAdapter.notifyDataSetChanged();
                }
            });
            return view;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any screen returning result code 200 triggers a full reload, which also resets coupon
        // selections through reView.
        if (resultCode == 200) {
            getMessage();
        }
    }
}
