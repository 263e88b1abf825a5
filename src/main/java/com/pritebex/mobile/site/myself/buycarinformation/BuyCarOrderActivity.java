/*
 * Shows the buyer's orders in six tabs, each an OrderListFragment built from an endpoint path and
 * a CarState. The fragment list and the title array are matched by index and passed to one pager
 * adapter. The tab strip and the ViewPager each update the other when the selection changes.
 * Tapping iv_return finishes the activity.
 */
package com.pritebex.mobile.site.myself.buycarinformation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.CarState;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.CommonViewPagerAdapter;
import com.pritebex.mobile.site.myself.buycarinformation.fragment.OrderListFragment;

import java.util.ArrayList;

public class BuyCarOrderActivity extends AppCompatActivity {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tl_top)
    SlidingTabLayout tlTop;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Entry i is shown under mTitles[i], so both arrays must keep the same order and length.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles = {"待确认", "待付款", "待提车", "待过户", "已完成", "已放弃"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_car_order);
        ButterKnife.bind(this);
        CommentMethod.setFullWindowToTop(this);

        initView();
    }

    private void initView() {
        // Adding order fixes tab order. For example, getOrdersUnPay is added second, so it sits at
        // tab 1 under the second title.
        mFragments.add(OrderListFragment.newInstance("app/myBuyCar!getOrdersUnConfirm.do", CarState.DAIQUEREN));
        mFragments.add(OrderListFragment.newInstance("app/myBuyCar!getOrdersUnPay.do", CarState.DAIFUKUAN));
        mFragments.add(OrderListFragment.newInstance("app/myBuyCar!getOrdersUnGetCar.do", CarState.DAITICHE));
        mFragments.add(OrderListFragment.newInstance("app/myBuyCar!getOrdersUnTransfer.do", CarState.DAIGUOHU));
        mFragments.add(OrderListFragment.newInstance( "app/myBuyCar!finishedOrder.do", CarState.YIWANCHENG));
        mFragments.add(OrderListFragment.newInstance( "app/myBuyCar!getOrdersGiveUp.do", CarState.YIFANGQI));

        vp.setAdapter(new CommonViewPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
        // Links the strip to the pager and its titles. The two listeners below keep them in step
        // when either side is changed directly.
        tlTop.setViewPager(vp, mTitles);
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

    @OnClick({R.id.iv_return, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
        }
    }
}
