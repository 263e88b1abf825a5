/*
 * Shows the user's coupons on three swipeable pages, one CouponListFragment per page, each created
 * with its own status code and labelled by the title at the same index in mTitles. onCreate binds
 * the views and fills the fragment list before calling initClass, because the pager adapter is
 * built from that list. The tab strip and the pager are wired to follow each other. A right-hand
 * header text opens a web page with the usage rules.
 */
package com.pritebex.mobile.site.myself.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommonViewPagerAdapter;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.common.CommenWebViewActivity;
import com.pritebex.mobile.site.myself.coupon.fragment.CouponListFragment;

import java.util.ArrayList;

public class CouponListActivity extends BaseActivity {


    @BindView(R.id.tl_top)
    SlidingTabLayout tlTop;
    @BindView(R.id.vp)
    ViewPager vp;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Titles are matched to mFragments by index, so this order must follow the add order in
     * onCreate: AG01 goes under the first title, AG06 under the second and AG02 under the third.
     */
    private String[] mTitles = {"未使用", "未激活","已使用"};
    private TextView tv_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_list);

        ButterKnife.bind(this);
        // The field is static, so each onCreate replaces it and it holds the progress HUD of the
        // most recently created instance.
        loading = new SVProgressHUD(this);




        setTitle("我的代金券");
        mFragments.add(CouponListFragment.newInstance("AG01"));
        mFragments.add(CouponListFragment.newInstance("AG06"));
        mFragments.add(CouponListFragment.newInstance("AG02"));
        initClass();
        tv_right = (TextView) findViewById(R.id.tv_right);
        showRightText("使用规则");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CouponListActivity.this, CommenWebViewActivity.class);
                intent.putExtra("title","使用规则");
                intent.putExtra("url",Config.LOCATION+"app/center!jumpusedCouponRules.do");
                startActivity(intent);
            }
        });
    }

    private void initClass() {

        // There are only three pages, so a limit of 3 keeps every page alive, and swiping between
        // tabs does not tear down a page and its loaded list.
        vp.setOffscreenPageLimit(3);
        vp.setAdapter(new CommonViewPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));

        //设置下划线和文本
        tlTop.setViewPager(vp, mTitles);
        // Tapping a tab moves the pager, and the page listener below moves the tab after a swipe,
        // which keeps the two in step.
        tlTop.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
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
    }

    public static SVProgressHUD loading;

}
