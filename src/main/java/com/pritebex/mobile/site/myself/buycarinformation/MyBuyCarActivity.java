/*
 * Shows the buyer's cars in seven tabs backed by fragments from each class's getInstance. onCreate
 * fills the fragment list in tab order and creates a shared progress HUD. initClass then links the
 * tab strip and pager and opens the tab named by the itemNum extra. The static pager and strip let
 * setCurrentItem switch tabs from elsewhere. onActivityResult turns a request code into the
 * fragment to reload.
 */
package com.pritebex.mobile.site.myself.buycarinformation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommonViewPagerAdapter;
import com.pritebex.mobile.site.myself.buycarinformation.fragment.DaiFuKuanFragment;
import com.pritebex.mobile.site.myself.buycarinformation.fragment.DaiGuoHuFragment;
import com.pritebex.mobile.site.myself.buycarinformation.fragment.DaiQueRenFragment;
import com.pritebex.mobile.site.myself.buycarinformation.fragment.DaiTiCheFragment;
import com.pritebex.mobile.site.myself.buycarinformation.fragment.YiFangQiFragment;
import com.pritebex.mobile.site.myself.buycarinformation.fragment.YiWanChengFragment;
import com.pritebex.mobile.site.myself.buycarinformation.fragment.YiZhongQianFragment;
import com.pritebex.mobile.site.widget.HorizontalViewPager;

import java.util.ArrayList;

public class MyBuyCarActivity extends BaseActivity {

    /**
     * Static so setCurrentItem can switch tabs without an instance. They refer to the views of the
     * most recently created activity, and are cleared when that activity is destroyed.
     */
    private static SlidingTabLayout tl_top;
    public static HorizontalViewPager vp_fragments;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles = {"待确认", "已中签", "待付款", "待提车", "待过户", "已完成", "已放弃"};

    /**
     * Starting tab from the itemNum extra, 0 when absent. ViewPager clamps out-of-range values to
     * the first or last tab.
     */
    private int itemNum;

    /**
     * Created with the activity. These are the instances added to mFragments and the ones
     * refreshed in onActivityResult.
     */
    private DaiQueRenFragment daiQueRenFragment = DaiQueRenFragment.getInstance();
    private YiZhongQianFragment yiZhongQianFragment = YiZhongQianFragment.getInstance();
    private DaiFuKuanFragment daiFuKuanFragment = DaiFuKuanFragment.getInstance();
    private DaiGuoHuFragment daiGuoHuFragment = DaiGuoHuFragment.getInstance();
    private DaiTiCheFragment daiTiCheFragment = DaiTiCheFragment.getInstance();
    private YiWanChengFragment yiWanChengFragment = YiWanChengFragment.getInstance();
    private YiFangQiFragment yiFangQiFragment = YiFangQiFragment.getInstance();

    /**
     * Replaced on each onCreate, so it belongs to the activity created most recently.
     */
    public static SVProgressHUD loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_buy_car2);
        setTitle("我的买车");
        itemNum = getIntent().getIntExtra("itemNum", 0);
        // Adding order sets the tabs and must match mTitles: 0 daiQueRen, 1 yiZhongQian, 2
        // daiFuKuan, 3 daiTiChe, 4 daiGuoHu, 5 yiWanCheng, 6 yiFangQi.
        mFragments.add(daiQueRenFragment);
        mFragments.add(yiZhongQianFragment);
        mFragments.add(daiFuKuanFragment);
        mFragments.add(daiTiCheFragment);
        mFragments.add(daiGuoHuFragment);
        mFragments.add(yiWanChengFragment);
        mFragments.add(yiFangQiFragment);
        loading = new SVProgressHUD(this);
        initClass();
    }

    private void initClass() {
        tl_top = (SlidingTabLayout) findViewById(R.id.tl_top);

        vp_fragments = (HorizontalViewPager) findViewById(R.id.vp);

        vp_fragments.setAdapter(new CommonViewPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
        tl_top.setViewPager(vp_fragments, mTitles);
        // The tab listener moves the pager, and the page listener below moves the strip, so either
        // control keeps the other in step.
        tl_top.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vp_fragments.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        vp_fragments.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tl_top.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Runs after the page listener is attached, so a nonzero itemNum fires onPageSelected and
        // moves the tab strip too.
        vp_fragments.setCurrentItem(itemNum);
    }

    /**
     * Does nothing until initClass has run in some activity, or once that activity is destroyed.
     */
    public static void setCurrentItem(int item){
        if (vp_fragments != null) {
            vp_fragments.setCurrentItem(item);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the statics only when they still hold this activity's pager. Destroying an older
        // instance after a newer one exists therefore leaves the newer views in place. The lookup
        // runs before super.onDestroy.
        if (vp_fragments == findViewById(R.id.vp)) {
            tl_top = null;
            vp_fragments = null;
        }
        super.onDestroy();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Request codes don't follow tab order: code 1 reloads daiFuKuan (tab 2), code 6 reloads
        // yiZhongQian (tab 1), and any code outside 0 to 6 reloads nothing.
        switch (requestCode){
            case 0:
                daiQueRenFragment.refresh();
                break;
            case 1:
                daiFuKuanFragment.refresh();
                break;
            case 2:
                daiTiCheFragment.refresh();
                break;
            case 3:
                daiGuoHuFragment.refresh();
                break;
            case 4:
                yiWanChengFragment.refresh();
                break;
            case 5:
                yiFangQiFragment.refresh();
                break;
            case 6:
                yiZhongQianFragment.refresh();
                break;
        }
    }
}
