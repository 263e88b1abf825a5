/*
 * Shows vehicle search results for a keyword as tabbed list pages, one child fragment per vehicle
 * category. onCreate reads the class, starting tab and keyword from the launching intent.
 * initClass then builds the candidate fragments with that keyword, and swichFragment attaches
 * either the passenger set or the commercial set to the pager and tab strip. Tab and page
 * listeners keep the pager, the tab strip and currentListPosition on the same index.
 */
package com.pritebex.mobile.site.home.new_home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.CommonViewPagerAdapter;
import com.pritebex.mobile.site.biddinghall.BiddingHallFragment;
import com.pritebex.mobile.site.biddinghall.passenger_car.BiddingHallChildFragment;
import com.pritebex.mobile.site.home.bean.MyCar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class HomeSearchResultActivity extends AppCompatActivity {

    private SVProgressHUD loading;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_filter)
    TextView tvFilter;

    @BindView(R.id.tl_bidding_hall_top)
    SlidingTabLayout tlBiddingHallTop;
    @BindView(R.id.vp_bidding_hall)
    ViewPager vpBiddingHall;

    private ArrayList<MyCar> carList = new ArrayList<>();
    private ArrayList<MyCar> carAddList = new ArrayList<>();

    // bidding hall
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Default titles. swichFragment replaces them to match the class, and leaves them as they are
     * if the class matches neither branch.
     */
    private String[] mTitles = {"期车", "现车", "报废车"};

    /**
     * initClass builds all five with the same keyword, but only the three passenger ones or the
     * two commercial ones are shown, depending on currentClass.
     */
    private BiddingHallChildFragment passengerFutureCarFragment;
    private BiddingHallChildFragment passengerNowCarFragment;
    private BiddingHallChildFragment passengerScrapCarFragment;
    private BiddingHallChildFragment commercialFutureCarFragment;
    private BiddingHallChildFragment commercialScrapCarFragment;

    private String currentClass = "1";
    /**
     * Index of the selected tab. It starts from the intent extra (default 0) and is updated by
     * both the tab listener and the page listener.
     */
    private int currentListPosition = 0;
    private CommonViewPagerAdapter commonViewPagerAdapter;
    private String keyWord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_search_result);
        ButterKnife.bind(this);

        this.loading = new SVProgressHUD(this);
        // These extras must be read before initClass, which uses all three.
        currentClass = getIntent().getStringExtra("currentClass");
        currentListPosition = getIntent().getIntExtra("currentListPosition", 0);
        keyWord = getIntent().getStringExtra("keyWord");

        initClass();

        // Records an analytics event each time this screen is created.
        MobclickAgent.onEvent(this, "BiddingHall_Condition_Search_Confirm_Click");
    }

    private void initClass() {
        etSearch.setText(keyWord);

        passengerFutureCarFragment = BiddingHallChildFragment.newInstance("B299", "", keyWord);
        passengerNowCarFragment = BiddingHallChildFragment.newInstance("B203", "", keyWord);
        // Both scrap lists pass the same first code and differ only in the second argument.
        passengerScrapCarFragment = BiddingHallChildFragment.newInstance("B298", "BJ01", keyWord);
        commercialFutureCarFragment = BiddingHallChildFragment.newInstance("B206", "", keyWord);
        commercialScrapCarFragment = BiddingHallChildFragment.newInstance("B298", "BJ02", keyWord);

        // The fragments must exist before this call, because swichFragment puts these fields into
        // the page list.
        swichFragment(currentListPosition);
        tlBiddingHallTop.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Picking a tab moves the pager. The page listener below does the reverse, so a
                // tap or a swipe leaves both on the same index.
                vpBiddingHall.setCurrentItem(position);
                currentListPosition = position;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        vpBiddingHall.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentListPosition = position;
                tlBiddingHallTop.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Rebuilds the page list and titles for currentClass, then opens the page at position.
     * Example: for the passenger class with position 1, three pages are attached and the second is
     * selected. For the commercial class there are only two pages.
     */
    private void swichFragment(int position) {
        mFragments = new ArrayList<>();

        if (currentClass.equals(BiddingHallFragment.Passenger)) {
            mTitles = new String[]{"期车", "现车", "报废车"};
            mFragments.add(passengerFutureCarFragment);
            mFragments.add(passengerNowCarFragment);
            mFragments.add(passengerScrapCarFragment);
        } else if (currentClass.equals(BiddingHallFragment.Commercial)) {
            mTitles = new String[]{"期车", "报废车"};
            mFragments.add(commercialFutureCarFragment);
            mFragments.add(commercialScrapCarFragment);
        }


        // On a repeat call, the existing adapter receives the new lists instead of a new adapter
        // being set.
        if (vpBiddingHall.getAdapter() != null) {
            commonViewPagerAdapter.setFragments(mFragments, mTitles);
        } else {
            commonViewPagerAdapter = new CommonViewPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
            // viewpager加载adapter
            vpBiddingHall.setOffscreenPageLimit(4);
            vpBiddingHall.setAdapter(commonViewPagerAdapter);

        }
        // The strip is bound after the adapter so it can read the titles. The start tab is
        // selected afterwards.
        tlBiddingHallTop.setViewPager(vpBiddingHall);
        tlBiddingHallTop.setCurrentTab(position);
    }

    @OnClick({R.id.iv_return, R.id.et_search, R.id.tv_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            // Tapping the search box closes this screen instead of editing the keyword here.
            case R.id.et_search:
                finish();
                break;
            case R.id.tv_filter:
                break;
        }
    }
}
