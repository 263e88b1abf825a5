/*
 * Shows the cars of one auction as swipeable web pages, one page per lot, and keeps the pager in
 * step with live bidding. onCreate reads the selected lot and the auction id, then getBiddingCarNo
 * asks the server for the lot now bidding and the lot count; the pages are built and a page chosen
 * only after that reply. While the screen is resumed, web socket messages arrive: changeCarState
 * moves the pager as lots change state, and passMsgToWeb forwards a message to the page whose lot
 * number it names. The return button reruns the server query and jumps to the lot now bidding.
 */
package com.pritebex.mobile.site.home.auction;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.widget.socket.TXWebSocketListenner;
import com.pritebex.mobile.site.widget.socket.TXWebSocketUtil;
import com.pritebex.mobile.site.widget.socket.TXWebSocketWebListenner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class AuctionCarDetailActivity extends AppCompatActivity implements TXWebSocketListenner, TXWebSocketWebListenner {


    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.iv_return_current)
    ImageView ivReturnCurrent;

    /**
     * 详情列表
     **/
    private List<UrlFragment> fragmentList = new ArrayList<>();
    /**
     * 1-based lot number from the server reply, updated by changeCarState; compared with the pager
     * index plus one.
     */
    private int biddingSn;//正在竞拍车辆序号
    /**
     * 1-based lot number from the caller's intent; 0 when the extra is missing, which
     * setCurrentItem treats as the first page.
     */
    private int carNo;//选中车辆序号
    /**
     * Set from the server reply before initView runs, because it fixes how many pages are built.
     */
    private int totalNumber;//竞拍会展厅车辆总数量
    private String entiAuctId;//竞拍会ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while the auction is being watched.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_auction_car_detail);
        ButterKnife.bind(this);
        setTitle("车辆详情");
        carNo = getIntent().getIntExtra("carNo", 0);
        entiAuctId = getIntent().getStringExtra("entiAuctId");
        // Type 1 means first load: build the pages, then open the chosen lot.
        getBiddingCarNo(1);
    }


    @SuppressLint("JavascriptInterface")
    private void initView() {
        // Page i loads the detail URL for lot i+1 with the session ticket, so the list index is
        // the lot number minus one, which passMsgToWeb and changeCarState rely on; with
        // totalNumber 0 no pages are built.
        for (int i = 0; i < totalNumber; i++) {
            UrlFragment newInstance = UrlFragment.newInstance(Config.LOCATION + "app/specialEvents!getDetailInfo.do?ticket=" + CommentMethod.getTicket(this) + "&biddingSn=" + (i + 1) + "&entiAuctId=" + entiAuctId);
            fragmentList.add(newInstance);
        }
        NoPager adapter = new NoPager(getSupportFragmentManager());
        vp.setAdapter(adapter);
        vp.setOffscreenPageLimit(0);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Fires on swipes and on any setCurrentItem call that changes the page, so the
                // return button tracks every move.
                returnCurrentShow();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void returnCurrentShow() {
        // Hidden when the shown page is the lot now bidding, e.g. biddingSn 3 and page index 2;
        // shown otherwise so the user can jump back.
        if (biddingSn == vp.getCurrentItem() + 1) {
            ivReturnCurrent.setVisibility(View.GONE);
        } else {
            ivReturnCurrent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Serves the fragments already built in fragmentList instead of creating them on demand; the
     * page count is the list size.
     */
    private class NoPager extends FragmentStatePagerAdapter {


        public NoPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

    }



    @Override
    protected void onResume() {
        super.onResume();
        // Starts the socket service and registers this screen only while it is in the foreground;
        // onPause undoes both.
        TXWebSocketUtil.getInstance(this).startJWebSClientService();
        TXWebSocketUtil.getInstance(this).doRegisterReceiver(this);
        LogUtil.e("detail  onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TXWebSocketUtil.getInstance(this).stopJWebSClientService();
        TXWebSocketUtil.getInstance(this).unRegisterReceiver(this);
        LogUtil.e("detail  onPause");
    }

    @Override
    public void changeCarState(String msg) {
        try {
            JSONObject jsonObject = new JSONObject(msg);
            int carNo = jsonObject.getJSONObject("carStatus").getInt("carNo");
            String state = jsonObject.getJSONObject("carStatus").getString("state");

            String entiAuctId = jsonObject.getJSONObject("carStatus").getString("entiAuctId");
            // Messages for other auctions are ignored.
            if (entiAuctId.equals(this.entiAuctId)) {
                int currentItem = vp.getCurrentItem();
                // Lot 1 in state 3602 sends the viewer back to the first page and reloads it,
                // unless that page is already showing.
                if (carNo == 1 && state.equals("3602") && currentItem != 0) {
                    vp.setCurrentItem(0);
                    fragmentList.get(0).reloadFragment(0);
                } else if (state.equals("3603") && currentItem==carNo-1 && currentItem != totalNumber - 1) {
                    biddingSn = carNo + 1;
                    vp.setCurrentItem(currentItem + 1);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void changeCarPrice(String msg) {

    }

    @Override
    public void refreshCarState(String msg) {

    }


    @OnClick(R.id.iv_return_current)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return_current:
                getBiddingCarNo(2);
                break;
        }
    }


    @Override
    public void passMsgToWeb(String msg) {

        try {
            JSONObject jsonObject = new JSONObject(msg);
            // The 1-based lot number picks the page; values outside 1 to the page count are
            // dropped, which also covers messages arriving before the pages exist.
            int biddingSn = jsonObject.getInt("biddingSn");
            if (biddingSn >= 1 && biddingSn <= fragmentList.size()) {
                fragmentList.get(biddingSn - 1).passMsgToWeb(msg);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Fetches the lot now bidding (object) and the lot count (object1) for this auction. Type 1 is
     * the first load from onCreate; any other value comes from the return button and only jumps to
     * the bidding lot.
     */
    private void getBiddingCarNo(int type) {
        RequestParams params = new RequestParams(Config.LOCATION + "app/specialEvents!getBiddingCar.do");
        params.addBodyParameter("entiAuctId", entiAuctId);
        XHttp xHttp = new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    biddingSn = jsonObject.getInt("object");
                    totalNumber = jsonObject.getInt("object1");
                    if (type == 1) {
                        // The adapter must exist before a page can be selected.
                        initView();
                        setCurrentItem(carNo);
                    } else {
                        setCurrentItem(biddingSn);
                    }
                    // Needed when no page change fires onPageSelected, e.g. when the target is the
                    // page already shown.
                    returnCurrentShow();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }
        });

    }


    /**
     * Converts a 1-based lot number to a pager index: 5 goes to index 4, while 0 and 1 both go to
     * index 0.
     */
    public void setCurrentItem(int i) {

        if (i == 0) {
            vp.setCurrentItem(i);
        } else {
            vp.setCurrentItem(i - 1);
        }


    }


    public int getCurrentItem() {
        return vp.getCurrentItem();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
