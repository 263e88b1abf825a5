/*
 * Shows four list fragments in a ViewPager under a sliding tab strip, all set up in onCreate
 * through initClass. The tab strip and the pager each pass selection changes to the other, so the
 * two stay in step. The pager is kept in a static field so other code can switch tabs with
 * setCurrentItem, and onDestroy clears that field only if it still belongs to this screen. Results
 * that come back to this activity are sent by request code to the matching fragment's refresh.
 */
package com.pritebex.mobile.site.myself.sellcarinformation.activity;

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
import com.pritebex.mobile.site.myself.sellcarinformation.fragment.GuohuZhongFragment;
import com.pritebex.mobile.site.myself.sellcarinformation.fragment.SheZhiTicheFragment;
import com.pritebex.mobile.site.myself.sellcarinformation.fragment.TicheZhongFragment;
import com.pritebex.mobile.site.myself.sellcarinformation.fragment.YiwanchengFragment;

import java.util.ArrayList;

public class MySellCarActivity extends BaseActivity {

    /**
     * Index i here is page i, paired with mTitles[i]. onCreate fills the list in the same order
     * that onActivityResult uses for request codes 0 to 3.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles = {"设置提车", "提车中", "过户中", "已完成"};
    private SlidingTabLayout tl_top;
    /**
     * Static so setCurrentItem can switch tabs from outside. It holds the pager from the most
     * recent onCreate until that screen is destroyed.
     */
    public static ViewPager vp_fragments;
    private SheZhiTicheFragment sheZhiTicheFragment = SheZhiTicheFragment.getInstance();
    private TicheZhongFragment ticheZhongFragment = TicheZhongFragment.getInstance();
    private GuohuZhongFragment guohuZhongFragment = GuohuZhongFragment.getInstance();
    private YiwanchengFragment yiWanChengFragment = YiwanchengFragment.getInstance();
    /**
     * This field is static and replaced on every onCreate, so it always points at the progress
     * view of the screen created most recently.
     */
    public static SVProgressHUD loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_sell_car);
        setTitle("我的卖车");
        mFragments.add(sheZhiTicheFragment);
        mFragments.add(ticheZhongFragment);
        mFragments.add(guohuZhongFragment);
        mFragments.add(yiWanChengFragment);
        loading = new SVProgressHUD(this);
        initClass();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check protects a newer screen's pager. If a second instance was created after this
        // one, the static already points at that pager and must stay set.
        if (vp_fragments == findViewById(R.id.vp)) {
            vp_fragments = null;
        }
    }

    private void initClass() {
        tl_top = (SlidingTabLayout) findViewById(R.id.tl_top);
        vp_fragments = (ViewPager) findViewById(R.id.vp);

        // Keeps one page on each side of the current page alive, so moving one tab away does not
        // destroy the fragment that was just left.
        vp_fragments.setOffscreenPageLimit(1);

        vp_fragments.setAdapter(new CommonViewPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
        tl_top.setViewPager(vp_fragments, mTitles);
        // A tab tap moves the pager, and the page listener below moves the tab strip when the user
        // swipes. Both are needed because each widget only reports its own input.
        tl_top.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                vp_fragments.setCurrentItem(i);
            }

            @Override
            public void onTabReselect(int i) {

            }
        });

        vp_fragments.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                tl_top.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        vp_fragments.setCurrentItem(0);
    }

    /**
     * vp_fragments is null before onCreate has run and after that screen is destroyed, so calling
     * this then throws.
     */
    public static void setCurrentItem(int position) {
        vp_fragments.setCurrentItem(position);
    }

    /**
     * 操作以后返回刷新
     *
     * @param requestCode 处理请求的代码，0,1,2,3
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is the index of the tab whose fragment started the child screen. For
        // example, 2 refreshes guohuZhongFragment, the third page. Any other code is ignored, and
        // resultCode is never checked.
        switch ( requestCode ) {
            case 0:
                sheZhiTicheFragment.refresh();
                break;
            case 1:
                ticheZhongFragment.refresh();
                break;
            case 2:
                guohuZhongFragment.refresh();
                break;
            case 3:
                yiWanChengFragment.refresh();
                break;
        }
    }
}
