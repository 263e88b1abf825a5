/*
 * Shows the user's credit level: a level code passed in the launching Intent picks an image and
 * caption, two fragments sit in a tabbed ViewPager, and a server request fills in the explanatory
 * message. onCreate binds views, creates the static progress dialog, reads the 'credit' extra,
 * then runs initView before initData. Both of those methods rely on the bound views, and initData
 * also relies on the dialog already existing. The tab strip and the pager each push selection
 * changes to the other through listeners, so either one can drive the visible page.
 */
package com.pritebex.mobile.site.myself.level;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.CommonViewPagerAdapter;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.level.fragment.GradeChangeFragment;
import com.pritebex.mobile.site.myself.level.fragment.RecordOfBreachFragment;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class CreditLevelActivity extends BaseActivity {

    // Own progress dialog for this screen, hiding the one inherited from BaseActivity
    public static SVProgressHUD loading;

    @BindView(R.id.tv_credit_level)
    TextView tvCreditLevel;

    @BindView(R.id.tv_credit_message)
    TextView tvCreditMessage;

    @BindView(R.id.iv_credit_level)
    ImageView ivCreditLevel;
    /**
     * Level code read from the 'credit' Intent extra; initView only recognises "1" to "4".
     */
    private String creditLevel;

    @BindView(R.id.tl_top)
    SlidingTabLayout tlTop;

    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Pages for the ViewPager, filled once in initView and handed to the adapter.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Passed to both the pager adapter and the tab layout, so both show the same labels.
     */
    private String[] mTitles = {"违约记录", "等级变化"
    };
    private String htmlForCreditMessage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_level);
        ButterKnife.bind(this);

        setTitle("提车信用等级");
        // Must exist before initData shows it; each time the screen is created, a new instance
        // replaces the static one.
        loading = new SVProgressHUD(this);
        // The launcher must supply this extra, since initView calls equals on it directly.
        creditLevel = getIntent().getStringExtra("credit");
        initView();
        initData();
    }

    private void initView() {
        // Each code from "1" to "4" sets its own image and caption; any other value leaves the
        // layout's defaults.
        if (creditLevel.equals("1")) {
            ivCreditLevel.setImageResource(R.mipmap.iv_credit_level_1);
            tvCreditLevel.setText("您当前信用等级为绿色");
        } else if (creditLevel.equals("2")) {
            ivCreditLevel.setImageResource(R.mipmap.iv_credit_level_2);
            tvCreditLevel.setText("您当前信用等级为蓝色");
        } else if (creditLevel.equals("3")) {
            ivCreditLevel.setImageResource(R.mipmap.iv_credit_level_3);
            tvCreditLevel.setText("您当前信用等级为橙色");
        } else if (creditLevel.equals("4")) {
            ivCreditLevel.setImageResource(R.mipmap.iv_credit_level_4);
            tvCreditLevel.setText("您当前信用等级为红色");
        }

        mFragments.add(new GradeChangeFragment());
        mFragments.add(new RecordOfBreachFragment());
        vp.setAdapter(new CommonViewPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
        tlTop.setViewPager(vp, mTitles);
        tlTop.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps move the pager and the page listener below does the reverse, so tab and
                // page stay in step whichever is used.
                vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tlTop.setCurrentTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts on the first page so the tab and the pager agree from the outset.
        vp.setCurrentItem(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initData() {
        loading.showWithStatus("请稍后");
        RequestParams requestParams = new RequestParams(Config.LOCATION + "app/center!getPublicLevel.do");
        requestParams.addBodyParameter("ticket", CommentMethod.getTicket(this));
        new XHttp(HttpMethod.GET, requestParams, new HttpResult() {
            @Override
            public void onSuccess(String s) {

                // Dismissed before parsing, so the dialog closes whether the reply is valid JSON
                // or not.
                loading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Success is the string "true" in 'result'; 'object' then holds HTML, which
                    // Html.fromHtml turns into styled text.
                    if (jsonObject.getString("result").equals("true")) {
                        htmlForCreditMessage = jsonObject.getString("object");
                        tvCreditMessage.setText(Html.fromHtml(htmlForCreditMessage));
                    } else {
                        // On failure the server's 'message' appears as a toast and the message
                        // view keeps its current text.
                        Toast.makeText(CreditLevelActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Request errors only close the dialog; nothing is shown to the user.
                loading.dismiss();

            }
        });
    }

}
