/*
 * Shows three VIP tier cards in a ViewPager and lets the user open, upgrade or renew a membership
 * for the selected card. onCreate reads the starting page from the intent and calls getData, which
 * fetches the member's VIP info and builds the pager in initView only when that request succeeds.
 * The label, dialog and request logic all read the vipBean it stores. Page changes update the
 * confirm label and benefit image, and tapping confirm opens a dialog that ends in recharge or
 * UpLevel. UpLevel sends the fee and vipUpLevel fields that the dialog step sets, and a successful
 * request returns result code 200 and finishes the activity.
 */
package com.pritebex.mobile.site.common;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.recharge.RechargeIndexActivity;
import com.pritebex.mobile.site.vip.bean.VIPBean;
import com.pritebex.mobile.site.widget.ZoomOutPageTransformer;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class CommenFragmentContainerActivity extends BaseActivity {

    @BindView(R.id.ll_vp)
    LinearLayout llVp;
    @BindView(R.id.vp_vip)
    ViewPager vpVip;
    @BindView(R.id.tv_service_rule)
    TextView tvServiceRule;
    @BindView(R.id.iv_vip_benefit)
    ImageView ivVipBenefit;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.ll_confirm)
    LinearLayout llConfirm;

    /**
     * Fee and level sent by UpLevel. For pages 1 and 2, onViewClicked overwrites them before the
     * dialog shows. For page 0, it overwrites them only when getShowBaiYin is not "0101";
     * otherwise they keep their last values, which recharge does not send.
     */
    private String fee = "5000";
    private String vipUpLevel = "04";

    /**
     * Starting page index from the "position" extra, 0 when absent. The onPageSelected parameter
     * of the same name shadows this field inside the listener.
     */
    private int position=0;

    private VipCardPagerAdapter mAdapter;
    /**
     * Null until getData's request succeeds. The labels, dialog text and both requests read it
     * afterwards.
     */
    private VIPBean vipBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commen_fragment_container);
        ButterKnife.bind(this);
        setTitle("升级会员");
        // Read before getData so that initView can jump to the requested card once the data
        // arrives.
        position = getIntent().getIntExtra("position",0);
        getData();
    }

    private void getData() {
        loading.showWithStatus("请稍后");
        // GET request that carries the stored ticket as its only parameter.
        RequestParams params = new RequestParams(Config.LOCATION + "app/mbVipMessage!initVipInfo.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                loading.dismiss();
                try {
                    JSONObject js = new JSONObject(result);
                    // Only a "result" of "true" parses "object" into vipBean and builds the pager.
                    // Otherwise the server message is toasted and the pager gets no adapter. A
                    // JSONException is only printed; the loading indicator was already dismissed
                    // above.
                    if (js.getString("result").equals("true")) {
                        vipBean = new Gson().fromJson(js.getJSONObject("object").toString(), new TypeToken<VIPBean>() {
                        }.getType());
                        initView();
                    } else {
                        Toast.makeText(CommenFragmentContainerActivity.this, js.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable throwable, boolean b) {
                // A network failure only hides the indicator; no message is shown and the pager
                // stays empty.
                loading.dismiss();
            }
        });
    }

    private void initView() {
        mAdapter = new VipCardPagerAdapter();
        vpVip.setAdapter(mAdapter);
        // A limit of 4 is more than the three pages, so all cards stay inflated while the zoom
        // transformer scales the neighbouring cards.
        vpVip.setOffscreenPageLimit(4);
        vpVip.setPageTransformer(true, new ZoomOutPageTransformer());
        // This runs before the page-change listener is added below, so the initial label comes
        // from the branches that follow rather than from onPageSelected. For example, position 1
        // with showBaiYin "0101" shows the 5500 upgrade label. On page 0, member level "04"
        // without "0101" hides the confirm bar.
        vpVip.setCurrentItem(position);
        if (vpVip.getCurrentItem() == 0) {
            if (vipBean.getShowBaiYin().equals("0101")) {
                tvConfirm.setText("立即以 500元 续费白银VIP");
            } else if(vipBean.getMemberLevel().equals("04")) {
                llConfirm.setVisibility(View.GONE);
            } else {
                llConfirm.setVisibility(View.VISIBLE);
                tvConfirm.setText("立即以 5000元 开通白银会员");
            }
        } else if (vpVip.getCurrentItem() == 1) {
            if (vipBean.getShowBaiYin().equals("0101")) {
                tvConfirm.setText("立即以 5500元 升级黄金会员");
            } else {
                tvConfirm.setText("立即以 10000元 开通黄金会员");
            }
        } else if (vpVip.getCurrentItem() == 2) {
            if (vipBean.getShowBaiYin().equals("0101")) {
                tvConfirm.setText("立即以 15500元 升级白金会员");
            } else {
                tvConfirm.setText("立即以 20000元 开通白金会员");
            }
        }
        vpVip.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Visibility is reset first because page 0 can hide the bar for level "04";
                // without this step, the bar would stay hidden after swiping to another card.
                llConfirm.setVisibility(View.VISIBLE);
                //当前会员为普通会员
                if (vipBean.getMemberLevel().equals("01")) {
                    // Each case sets both the label and the matching benefit image, so after the
                    // first swipe the image follows the page.
                    switch (position) {
                        case 0:
                            if (vipBean.getShowBaiYin().equals("0101")) {
                                tvConfirm.setText("立即以 500元 续费白银会员");
                            } else {
                                tvConfirm.setText("立即以 5000元 开通白银会员");
                            }
                            ivVipBenefit.setImageResource(R.mipmap.iv_vip_benefit_level_1);
                            break;
                        case 1:
                            if (vipBean.getShowBaiYin().equals("0101")) {
                                tvConfirm.setText("立即以 5500元 升级黄金会员");
                            } else {
                                tvConfirm.setText("立即以 10000元 开通黄金会员");
                            }
                            ivVipBenefit.setImageResource(R.mipmap.iv_vip_benefit_level_2);
                            break;
                        case 2:
                            if (vipBean.getShowBaiYin().equals("0101")) {
                                tvConfirm.setText("立即以 15500元 升级白金会员");
                            } else {
                                tvConfirm.setText("立即以 20000元 开通白金会员");
                            }
                            ivVipBenefit.setImageResource(R.mipmap.iv_vip_benefit_level_3);

                            break;
                    }

                } else if (vipBean.getMemberLevel().equals("04")) {
                    // For level "04", pages 1 and 2 always show the upgrade prices. Page 0 shows
                    // the renewal label only when showBaiYin is "0101" and hides the bar
                    // otherwise. For any other level, neither branch runs, so the label and image
                    // keep their previous values while the bar stays visible.
                    switch (position) {
                        case 0:
                            if (vipBean.getShowBaiYin().equals("0101")) {
                                tvConfirm.setText("立即以 500元 续费白银会员");
                            } else {
                               llConfirm.setVisibility(View.GONE);
                            }
                            ivVipBenefit.setImageResource(R.mipmap.iv_vip_benefit_level_1);
                            break;
                        case 1:
                            tvConfirm.setText("立即以 5500元 升级黄金会员");
                            ivVipBenefit.setImageResource(R.mipmap.iv_vip_benefit_level_2);
                            break;
                        case 2:
                            tvConfirm.setText("立即以 15500元 升级白金会员");
                            ivVipBenefit.setImageResource(R.mipmap.iv_vip_benefit_level_3);
                            break;
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Touches on the surrounding layout are forwarded to the pager, so swipes beside the
        // visible card also move it.
        llVp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return vpVip.dispatchTouchEvent(event);
            }
        });
    }

    @OnClick({R.id.tv_confirm, R.id.tv_service_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                View view1=LayoutInflater.from(this).inflate(R.layout.ll_vip_confirm_dialog, null, false);
                ImageView iv_logo = view1.findViewById(R.id.iv_logo);
                TextView tv_content = view1.findViewById(R.id.tv_content);
                TextView tv_cancel = view1.findViewById(R.id.tv_cancel);
                TextView tv_confirm = view1.findViewById(R.id.tv_confirm);

                // The current page chooses the dialog logo, the question text and the fee/level
                // pair. For example, page 2 for a level "01" member without "0101" asks about
                // 20000 and sets fee "20000" and vipUpLevel "03".
                if (vpVip.getCurrentItem() == 0) {
                    iv_logo.setImageResource(R.mipmap.bg_vip_confirm_silver);
                    if (vipBean.getShowBaiYin().equals("0101")) {
                        tv_content.setText("确认消费500元续费白银VIP？");
                    } else {
                        tv_content.setText("确认消费5000元开通白银VIP？");
                        // The renewal case skips this assignment because recharge sends neither
                        // the fee nor the level.
                        fee = "5000";
                        vipUpLevel = "04";
                    }
                } else if (vpVip.getCurrentItem() == 1) {
                    iv_logo.setImageResource(R.mipmap.bg_vip_confirm_gold);
                    if (vipBean.getMemberLevel().equals("04")) {
                        tv_content.setText("确认消费5500元升级黄金VIP？");
                    } else if (vipBean.getMemberLevel().equals("01")) {
                        if (vipBean.getShowBaiYin().equals("0101")) {
                            tv_content.setText("确认消费5500元升级黄金VIP？");
                        } else {
                            tv_content.setText("确认消费10000元开通黄金VIP？");
                        }

                    }
                    // On this page the fee and level are fixed, whichever price the question text
                    // shows.
                    fee = "10000";
                    vipUpLevel = "02";
                } else if (vpVip.getCurrentItem() == 2) {
                    iv_logo.setImageResource(R.mipmap.bg_vip_confirm_platinum);
                    if (vipBean.getMemberLevel().equals("04")) {
                        tv_content.setText("确认消费15500元升级白金VIP？");
                    } else if (vipBean.getMemberLevel().equals("01")) {
                        if (vipBean.getShowBaiYin().equals("0101")) {
                            tv_content.setText("确认消费15500元升级白金VIP？");
                        } else {
                            tv_content.setText("确认消费20000元开通白金VIP？");
                        }
                    }
                    fee = "20000";
                    vipUpLevel = "03";
                }
                // The dialog uses a custom view with its own buttons, because no builder buttons
                // are set; each button listener dismisses the dialog itself.
                final AlertDialog dialog = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle).create();
                dialog.setView(view1);
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                tv_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // This uses the same test as the page-0 text above. Renewing on page 0
                        // with "0101" calls recharge; every other confirmation calls UpLevel with
                        // the fee and level chosen above.
                        if (vpVip.getCurrentItem() == 0 && vipBean.getShowBaiYin().equals("0101")) {
                            recharge();
                        } else {
                            UpLevel();
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.tv_service_rule:
                Intent intent = new Intent(this, CommenWebViewActivity.class);
                intent.putExtra("title", "示例竞价平台业务规则");
                intent.putExtra("url", Config.LOCATION + "appNotIntercept/initMarginAgreement.do");
                startActivity(intent);
                break;
        }
    }

    private void recharge() {
        loading.showWithStatus("请稍后");
        // POST with the ticket and the tokenId taken from vipBean; no fee or level is sent.
        RequestParams params = new RequestParams(Config.LOCATION + "app/margin!renewalVip.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        params.addBodyParameter("tokenId", vipBean.getTokenId());
        new XHttp(HttpMethod.POST, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                loading.dismiss();
                try {
                    JSONObject js = new JSONObject(result);
                    if (js.getString("result").equals("true")) {
                        Toast.makeText(CommenFragmentContainerActivity.this, "续费成功", Toast.LENGTH_SHORT).show();
                        // Result code 200 goes back to the caller only on success, and then this
                        // screen closes.
                        setResult(200);
                        finish();
                    } else if (js.getString("message").contains("余额不足")) {
                        new AlertDialog.Builder(CommenFragmentContainerActivity.this)
                                .setTitle("提示")
                                .setMessage("账户余额不足，是否进行充值操作？")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        Intent navigateToRecharge = new Intent(CommenFragmentContainerActivity.this, RechargeIndexActivity.class);
                                        startActivity(navigateToRecharge);
                                    }
                                })
                                .setNegativeButton("取消", null)
                                .create()
                                .show();
                    } else {
                        Toast.makeText(CommenFragmentContainerActivity.this, js.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                loading.dismiss();
            }

        });
    }

    private void UpLevel() {

        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/margin!saveToken1.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        // tokenType is always "0607" here; tokenFee and levelId come from the fields set in
        // onViewClicked.
        params.addBodyParameter("tokenType", "0607");
        params.addBodyParameter("tokenFee", fee);
        params.addBodyParameter("levelId", vipUpLevel);
        new XHttp(HttpMethod.POST, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                loading.dismiss();
                try {
                    JSONObject js = new JSONObject(result);
                    // Success and failure are handled exactly as in recharge, including the
                    // insufficient-balance prompt.
                    if (js.getString("result").equals("true")) {
                        Toast.makeText(CommenFragmentContainerActivity.this, "升级成功", Toast.LENGTH_LONG).show();
                        setResult(200);
                        finish();
                    } else if (js.getString("message").contains("余额不足")) {
                        new AlertDialog.Builder(CommenFragmentContainerActivity.this)
                                .setTitle("提示")
                                .setMessage("账户余额不足，是否进行充值操作？")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        Intent navigateToRecharge = new Intent(CommenFragmentContainerActivity.this, RechargeIndexActivity.class);
                                        startActivity(navigateToRecharge);
                                    }
                                })
                                .setNegativeButton("取消", null)
                                .create()
                                .show();
                    } else {
                        Toast.makeText(CommenFragmentContainerActivity.this, js.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // As in getData, a network error only hides the indicator.
                loading.dismiss();
            }
        });
    }

    /**
     * Supplies one card image per tier. Pages are plain views created on demand and removed when
     * the pager drops them.
     */
    private class VipCardPagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated with a null parent and then added to the container by hand. The returned
            // view is the key that isViewFromObject compares against.
            View view = LayoutInflater.from(CommenFragmentContainerActivity.this).inflate(R.layout.ll_vip_card_show_item, null);
            ImageView iv = view.findViewById(R.id.iv_card_item);
            // Positions 0 to 2 map to the level 1 to 3 card images; getCount limits positions to
            // these three.
            switch (position) {
                case 0:
                    iv.setImageResource(R.mipmap.iv_vip_card_level_1);
                    break;
                case 1:
                    iv.setImageResource(R.mipmap.iv_vip_card_level_2);
                    break;
                case 2:
                    iv.setImageResource(R.mipmap.iv_vip_card_level_3);
                    break;
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem returned as its key.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Fixed at three tiers, matching the three cases handled here and in the page-change
            // and click handlers.
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
