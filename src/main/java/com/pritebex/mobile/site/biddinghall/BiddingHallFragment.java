/*
 * Hosts the bidding hall screen: a tab strip and a ViewPager that show either three passenger-car
 * lists or two commercial-car lists of BiddingHallChildFragment, chosen by currentClass.
 * onCreateView binds views, registers for events and builds the pages. swichFragment rebuilds the
 * page list whenever the class changes, whether from the class picker result, a sticky car-match
 * event or a brand choice. Tab and pager listeners keep each other and currentListPosition in
 * step, and that position together with currentClass is handed to the search screen. Child
 * fragments are cached in fields and reused across rebuilds, so a list keeps its state when the
 * class switches back.
 */
package com.pritebex.mobile.site.biddinghall;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseFragment;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.CommonViewPagerAdapter;
import com.pritebex.mobile.site.biddinghall.activity.PassengerOrCommercialActivity;
import com.pritebex.mobile.site.biddinghall.passenger_car.BiddingHallChildFragment;
import com.pritebex.mobile.site.common.bean.BaseItem;
import com.pritebex.mobile.site.extra.LoginActivity;
import com.pritebex.mobile.site.home.bean.EventBusCarMatchBean;
import com.pritebex.mobile.site.home.new_home.HomeSearchActivity;
import com.pritebex.mobile.site.myself.collection.CollectionActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BiddingHallFragment extends BaseFragment {

    /**
     * Class codes compared against currentClass and sent as the "type" extra to and from
     * PassengerOrCommercialActivity; "1" selects the passenger page set, "2" the commercial one.
     */
    public static String Passenger = "1";
    public static String Commercial = "2";

    private View rootView;
    /**
     * Kept so onDestroyView can release the bindings made in onCreateView.
     */
    Unbinder unbinder;

    @BindView(R.id.tv_bidding_hall_car_class)
    TextView tvBiddingHallCarClass;
    @BindView(R.id.tv_bidding_hall_search)
    TextView tvBiddingHallSearch;
    @BindView(R.id.tl_bidding_hall_top)
    SlidingTabLayout tlBiddingHallTop;
    @BindView(R.id.vp_bidding_hall)
    ViewPager vpBiddingHall;
    @BindView(R.id.iv_bidding_hall_collection)
    ImageView ivBiddingHallCollection;

    /**
     * Cached pages, created on first need and reused by both swichFragment overloads; only the
     * brand overload replaces passengerFutureCarFragment with a new instance.
     */
    private BiddingHallChildFragment passengerFutureCarFragment,
            passengerNowCarFragment,
            passengerScrapCarFragment,
            commercialFutureCarFragment,
            commercialScrapCarFragment;

    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private CommonViewPagerAdapter commonViewPagerAdapter;

    /**
     * Tab titles; swichFragment replaces this array with three entries for passenger or two for
     * commercial before handing it to the adapter.
     */
    private String[] mTitles = {"期车", "现车", "报废车"};
    /**
     * Starts as Passenger, so the first build shows the three passenger pages.
     */
    private String currentClass = "1";
    /**
     * Index into the current page list, updated by both listeners and by incoming events, and
     * passed to the search screen.
     */
    private int currentListPosition = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_bidding_hall, null);
        unbinder = ButterKnife.bind(this, rootView);
        // Views are bound first because a pending sticky event can be delivered to
        // carMatchSelected inside register, and that handler reads and changes them.
        EventBus.getDefault().register(this);
        // Runs after any sticky delivery, so it rebuilds with whatever class and position that
        // event set; cached fragments, including a brand-filtered one, are reused.
        initClass();
        return rootView;
    }

    private void initClass() {
        swichFragment(currentListPosition);
        //两个view的点击事件
        tlBiddingHallTop.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps drive the pager; the pager listener below then calls setCurrentTab with
                // the same index, keeping the two in step.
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
                // Covers swipes as well as tab taps, so currentListPosition matches the visible
                // page.
                currentListPosition = position;
                tlBiddingHallTop.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void carMatchSelected(EventBusCarMatchBean carMatchBean) {
        // A brand in the event always rebuilds the passenger page set with a brand-filtered first
        // page, whatever class the event carries.
        if (carMatchBean.getBrandParent() != null) {
            currentClass = carMatchBean.getCurrentClass();
            currentListPosition = carMatchBean.getCurrentListPosition();
            swichFragment(currentListPosition, carMatchBean.getBrandParent());
        } else {
            // Same class: only the page moves, and nothing happens if it is already shown.
            // Example: class "1" at position 0 and an event for "1", 2 jumps to the third page
            // without rebuilding.
            if (currentClass.equals(carMatchBean.getCurrentClass())) {
                if (!(currentListPosition == carMatchBean.getCurrentListPosition())) {
                    currentClass = carMatchBean.getCurrentClass();
                    currentListPosition = carMatchBean.getCurrentListPosition();
                    vpBiddingHall.setCurrentItem(carMatchBean.getCurrentListPosition());
                }
            } else {
                // Different class: the page list is rebuilt and the tab set to the event's
                // position.
                currentClass = carMatchBean.getCurrentClass();
                currentListPosition = carMatchBean.getCurrentListPosition();
                swichFragment(currentListPosition);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        // Clears every sticky event on the default bus, not only EventBusCarMatchBean, so none is
        // replayed when the view is next created.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @OnClick({R.id.tv_bidding_hall_car_class, R.id.tv_bidding_hall_search, R.id.iv_bidding_hall_collection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bidding_hall_car_class:
                // The label text, set by swichFragment, tells which class is shown; the picker
                // gets that class as "type" and answers through onActivityResult with request code
                // 100.
                if (tvBiddingHallCarClass.getText().toString().equals("商用车")) {
                    Intent intent1 = new Intent(getActivity(), PassengerOrCommercialActivity.class);
                    intent1.putExtra("type", Commercial);
                    startActivityForResult(intent1, 100);
                } else {
                    Intent intent1 = new Intent(getActivity(), PassengerOrCommercialActivity.class);
                    intent1.putExtra("type", Passenger);
                    startActivityForResult(intent1, 100);
                }

                break;
            case R.id.tv_bidding_hall_search:
                Intent intent = new Intent(getActivity(), HomeSearchActivity.class);
                // The search screen receives the current class and page.
                intent.putExtra("currentClass", currentClass);
                intent.putExtra("currentListPosition", currentListPosition);
                startActivity(intent);
                break;
            case R.id.iv_bidding_hall_collection:
                // Favourites need a login; otherwise the login screen opens instead.
                if (CommentMethod.isLogin(getActivity()))
                    startActivity(new Intent(getActivity(), CollectionActivity.class));
                else
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 200 for request 100 counts; a same-class choice is ignored, while
        // a change rebuilds and returns to the first tab. Example: shown "1", picked "2" gives the
        // two commercial pages at index 0.
        if (requestCode == 100 && resultCode == 200) {
            if (!currentClass.equals(data.getStringExtra("type"))) {
                currentClass = data.getStringExtra("type");
                swichFragment(0);
            }

        }
    }

    /**
     * Builds the page list for currentClass, creating each page on first use. If currentClass
     * matches neither code, the list stays empty and the label keeps its text.
     */
    private void swichFragment(int viewPagerPosition) {
        mFragments = new ArrayList<>();
        if (currentClass.equals(Passenger)) {
            mTitles = new String[]{"期车", "现车", "报废车"};
            if (passengerFutureCarFragment == null)
                passengerFutureCarFragment = BiddingHallChildFragment.newInstance("B299", "");
            mFragments.add(passengerFutureCarFragment);
            if (passengerNowCarFragment == null)
                passengerNowCarFragment = BiddingHallChildFragment.newInstance("B203", "");
            mFragments.add(passengerNowCarFragment);
            if (passengerScrapCarFragment == null)
                passengerScrapCarFragment = BiddingHallChildFragment.newInstance("B298", "BJ01");
            mFragments.add(passengerScrapCarFragment);
            tvBiddingHallCarClass.setText("乘用车");
        } else if (currentClass.equals(Commercial)) {
            mTitles = new String[]{"期车", "报废车"};
            if (commercialFutureCarFragment == null)
                commercialFutureCarFragment = BiddingHallChildFragment.newInstance("B206", "");
            mFragments.add(commercialFutureCarFragment);
            if (commercialScrapCarFragment == null)
                commercialScrapCarFragment = BiddingHallChildFragment.newInstance("B298", "BJ02");
            mFragments.add(commercialScrapCarFragment);
            tvBiddingHallCarClass.setText("商用车");
        }

        // The adapter is created once with the child fragment manager; later calls swap its pages
        // and titles in place.
        if (vpBiddingHall.getAdapter() != null)
            commonViewPagerAdapter.setFragments(mFragments, mTitles);
        else {
            commonViewPagerAdapter = new CommonViewPagerAdapter(getChildFragmentManager(), mFragments, mTitles);
            // With at most three pages, a limit of four keeps every page of the set alive.
            vpBiddingHall.setOffscreenPageLimit(4);
            vpBiddingHall.setAdapter(commonViewPagerAdapter);
        }
        // Reattaching the tab strip makes it read the new titles and page count from the adapter.
        tlBiddingHallTop.setViewPager(vpBiddingHall);
        // Selects the requested tab within the freshly set up strip; onActivityResult passes 0,
        // other callers the stored position.
        tlBiddingHallTop.setCurrentTab(viewPagerPosition);
    }

    /**
     * Passenger-only rebuild for a brand choice: the first page is always recreated with
     * brandParent, replacing any cached one, while the other two are reused or created as in the
     * one-argument version.
     */
    private void swichFragment(int viewPagerPosition, BaseItem brandParent) {
        mFragments = new ArrayList<>();
        mTitles = new String[]{"期车", "现车", "报废车"};
        passengerFutureCarFragment = BiddingHallChildFragment.newInstance("B299", "", brandParent);
        mFragments.add(passengerFutureCarFragment);
        if (passengerNowCarFragment != null)
            mFragments.add(passengerNowCarFragment);
        else {
            passengerNowCarFragment = BiddingHallChildFragment.newInstance("B203", "");
            mFragments.add(passengerNowCarFragment);
        }
        if (passengerScrapCarFragment != null)
            mFragments.add(passengerScrapCarFragment);
        else {
            passengerScrapCarFragment = BiddingHallChildFragment.newInstance("B298", "BJ01");
            mFragments.add(passengerScrapCarFragment);
        }
        tvBiddingHallCarClass.setText("乘用车");

        if (vpBiddingHall.getAdapter() != null)
            commonViewPagerAdapter.setFragments(mFragments, mTitles);
        else {
            commonViewPagerAdapter = new CommonViewPagerAdapter(getChildFragmentManager(), mFragments, mTitles);
            vpBiddingHall.setOffscreenPageLimit(4);
            vpBiddingHall.setAdapter(commonViewPagerAdapter);
        }
        tlBiddingHallTop.setViewPager(vpBiddingHall);
        tlBiddingHallTop.setCurrentTab(viewPagerPosition);
    }
}
