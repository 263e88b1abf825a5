/*
 * Shows the user's earnings summary above a tab strip of five InComeFragment pages. Each page is
 * built with a status code from "1" to "5" and paired by position with a label in mTitles. The
 * amount texts are filled only through setMoney, which other classes can reach through the static
 * instance field. The withdraw text asks for confirmation, and then TakeInComeOkMoney sends the
 * stored amount to the server. On success the amount is reset to "0".
 */
package com.pritebex.mobile.site.myself.erweima;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.flyco.tablayout.SlidingTabLayout;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.CommonViewPagerAdapter;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.erweima.fragment.CommendPeopleListActivity;
import com.pritebex.mobile.site.myself.erweima.fragment.InComeFragment;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class InComeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Public and static, so any class can reach it, and each onCreate replaces it with a HUD for
     * the newest instance. It hides the inherited loading, so the calls in this class use this
     * HUD.
     */
    public static SVProgressHUD loading;
    /**
     * Set to the most recently created InComeActivity and never cleared in this class.
     */
    public static InComeActivity instance;
    private TextView tv_incomeOk,tv_incomeAll,tv_commendPeople,tv_take_money;
    private LinearLayout ll_commendPeople;
    private SlidingTabLayout tl_top;
    private ViewPager sendout_vp;
    /**
     * The available amount exactly as given to setMoney. It is null until then and is sent
     * unchanged as the "money" parameter on withdrawal.
     */
    private String inComeOk;
    /**
     * Tab labels. Index i must line up with the fragment built with code i+1 in initView.
     */
    private String[] mTitles = {"可使用", "待审核", "待结算","已成功","审核失败"};
    private ArrayList<InComeFragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_come);
        setTitle("查看收益");
        loading = new SVProgressHUD(this);
        instance = this;
        initView();
    }

    private void initView() {
        tv_incomeOk = (TextView) findViewById(R.id.tv_incomeOk);
        tv_incomeAll = (TextView) findViewById(R.id.tv_incomeAll);
        tv_take_money = (TextView) findViewById(R.id.tv_take_money);
        tv_commendPeople = (TextView) findViewById(R.id.tv_commendPeople);
        ll_commendPeople = (LinearLayout) findViewById(R.id.ll_commendPeople);

        ll_commendPeople.setOnClickListener(this);
        tl_top = (SlidingTabLayout) findViewById(R.id.tl_top);
        tv_take_money.setOnClickListener(this);

        tl_top.setIndicatorWidthEqualTitle(true);
        sendout_vp = (ViewPager) findViewById(R.id.sendout_vp);
        // Codes 1-5 follow the order of mTitles, so adding a tab needs a new title and a new
        // fragment at the same index.
        mFragments.add(InComeFragment.newInstance("1"));
        mFragments.add(InComeFragment.newInstance("2"));
        mFragments.add(InComeFragment.newInstance("3"));
        mFragments.add(InComeFragment.newInstance("4"));
        mFragments.add(InComeFragment.newInstance("5"));
        // The same mTitles array feeds both the adapter and the tab layout, which keeps page
        // titles and tabs in step.
        sendout_vp.setAdapter(new CommonViewPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
        tl_top.setViewPager(sendout_vp, mTitles);
    }

    /**
     * Only mMoney is stored; the total and the referral count are just displayed. For example,
     * setMoney("12.50", "80", "3") shows 12.50 and makes the next withdrawal offer ¥12.50.
     */
    public void setMoney(String mMoney,String mMoneyAll,String mCommendPeople) {
        inComeOk = mMoney;
        tv_incomeOk.setText(inComeOk);
        tv_incomeAll.setText(mMoneyAll);
        tv_commendPeople.setText(mCommendPeople);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_commendPeople:
                startActivity(new Intent(this,CommendPeopleListActivity.class));
                break;
            case R.id.tv_take_money:
                // Does nothing until setMoney has run. The string is compared as a number, so "0",
                // "0.0" and "0.00" all give the zero toast.
                if (inComeOk == null) {
                    break;
                }
                // Text that is not a number makes Double.valueOf throw NumberFormatException, and
                // this method does not catch it.
                if (Double.valueOf(inComeOk) == 0) {
                    Toast.makeText(this, "您的创客可转收益为0元", Toast.LENGTH_SHORT).show();
                } else {
                    // Only the positive button starts the transfer. The negative button has no
                    // listener and just closes the dialog.
                    new AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage("将\u00a5"+inComeOk+"收益移至账户余额？")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    TakeInComeOkMoney();
                                }
                            })
                            .show();
                }
                break;
        }
        }

    /**
     * Sends the ticket with the current inComeOk as "money". On success it sets both the shown and
     * the stored amount to "0", so a second tap gets the zero toast instead of another dialog.
     */
    private void TakeInComeOkMoney() {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/myInvite!transferBalance.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        params.addBodyParameter("money",inComeOk);
        // Every branch of the callback dismisses the static loading HUD, including JSON failures
        // and network errors.
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    LogUtil.e(jsonObject.toString());
                    if (jsonObject.getString("result").equals("true")) {
                        loading.dismiss();
                        Toast.makeText(InComeActivity.this, "提取收益成功", Toast.LENGTH_SHORT).show();
                        tv_incomeOk.setText("0");
                        inComeOk = "0";
                    } else {
                        loading.dismiss();
                        Toast.makeText(InComeActivity.this, jsonObject.getString("message").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loading.dismiss();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loading.dismiss();
            }

        });

    }

}
