/*
 * Hosts the help center as three fragment pages in a ViewPager, with a sliding tab strip above it.
 * initView builds the fragment list, hands it and the title array to one adapter, and links tabs
 * and pages both ways so that selecting either one moves the other. onCreate also creates an
 * SVProgressHUD and stores it in a public static field that other classes can reach through the
 * class name.
 */
package com.pritebex.mobile.site.myself.helpCenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommonViewPagerAdapter;
import com.pritebex.mobile.site.myself.helpCenter.fragment.HelpCenterManualFragment;
import com.pritebex.mobile.site.myself.helpCenter.fragment.HelpCenterQuestionListFragment;

import java.util.ArrayList;

public class HelpCenterIndexActivity extends BaseActivity {
    @BindView(R.id.tl_top)
    SlidingTabLayout tlTop;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Static and reassigned by each onCreate, so it holds the HUD of the most recently created
     * instance, which is tied to that activity.
     */
    public static SVProgressHUD loading;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Paired with mFragments by index: title 0 labels the first fragment added in initView, title
     * 1 the second, and so on.
     */
    private String[] mTitles = new String[]{"操作指南", "问题集", "人工答疑"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center_index);
        ButterKnife.bind(this);
        loading = new SVProgressHUD(this);
        setTitle("帮助中心");
        initView();
    }

    private void initView() {
        // The two list pages are the same fragment class, built with different codes, "CI01" and
        // "CI02".
        mFragments.add(new HelpCenterQuestionListFragment("CI01"));
        mFragments.add(new HelpCenterQuestionListFragment("CI02"));
        mFragments.add(new HelpCenterManualFragment());
        vp.setAdapter(new CommonViewPagerAdapter(getSupportFragmentManager(),
                mFragments, mTitles));
        tlTop.setViewPager(vp, mTitles);
        // The tab listener and the page listener below keep the strip and the pager on the same
        // index whichever one the user moves.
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
        vp.setCurrentItem(0);

    }

    /**
     * Forwarding to super lets FragmentActivity pass results on to any fragment that started the
     * request.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
