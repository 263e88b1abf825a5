/*
 * Hosts the preference-setting screen: four fragments in a ViewPager, with a SlidingTabLayout
 * bound to the same pager and title array. Fragments are added in the same order as mTitles, so
 * each index pairs a page with its tab title; reordering one list without the other mislabels the
 * tabs. onCreate creates the static loading HUD before initView builds the pages.
 */
package com.pritebex.mobile.site.favorite.favoritesetting;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.flyco.tablayout.SlidingTabLayout;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommonViewPagerAdapter;
import com.pritebex.mobile.site.favorite.favoritesetting.fragment.FavoriteSettingAcTypeFragment;
import com.pritebex.mobile.site.favorite.favoritesetting.fragment.FavoriteSettingAreaFragment;
import com.pritebex.mobile.site.favorite.favoritesetting.fragment.FavoriteSettingCarTypeFragment;
import com.pritebex.mobile.site.favorite.favoritesetting.fragment.FavoriteSettingCarYearsFragment;

import java.util.ArrayList;

/**
 * 喜好设置：品牌车系、区域、车身类型、年款四页（MyFavoriteFragment 以请求码 201 打开，返回后刷新列表）。
 * 各页的请求都用本页的 loading。
 */
public class FavoriteSettingIndexActivity extends BaseActivity {

    /**
     * This field is static and reassigned on every onCreate, so it points at the HUD of the most
     * recently created instance.
     */
    public static SVProgressHUD loading;

    private SlidingTabLayout tl_top;
    private ViewPager vp_fragments;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Titles are matched by position: index 0 labels FavoriteSettingCarTypeFragment and index 3
     * labels FavoriteSettingCarYearsFragment.
     */
    private String[] mTitles = new String[]{"品牌车系", "区域", "车身类型", "年款"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_setting_index);
        loading = new SVProgressHUD(this);
        setTitle("喜好设置");
        initView();
    }

    private void initView() {
        tl_top = (SlidingTabLayout) findViewById(R.id.tl_top);
        vp_fragments = (ViewPager) findViewById(R.id.vp_fragments);
        mFragments.add(new FavoriteSettingCarTypeFragment());
        mFragments.add(new FavoriteSettingAreaFragment());
        mFragments.add(new FavoriteSettingAcTypeFragment());
        mFragments.add(new FavoriteSettingCarYearsFragment());
        vp_fragments.setAdapter(new CommonViewPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
        tl_top.setViewPager(vp_fragments, mTitles);
    }
}
