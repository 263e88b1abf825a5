/*
 * Shows the three signing documents of one order as swipeable tabs. onCreate, and onNewIntent when
 * the activity is reused, read orderId from the intent and call initData, which posts orderId and
 * the login ticket to the confirmation-list endpoint. A successful reply fills the image-path
 * fields. reView then picks one image and a bottom-area flag per document and appends three
 * AgreementDetailFragment pages to mFragments, and initClass attaches them to the ViewPager and
 * the tab strip. mFragments must be empty before each load, because reView only appends.
 */
package com.pritebex.mobile.site.myself.buycarinformation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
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
import com.pritebex.mobile.site.myself.buycarinformation.fragment.AgreementDetailFragment;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * 协议签署
 */
public class AgreementActivity extends BaseActivity {

    @BindView(R.id.tl_top)
    SlidingTabLayout tlTop;
    @BindView(R.id.vp)
    ViewPager vp;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab titles by position. They must keep the same order and count as the three fragments
     * reView adds: entrust, handover, dealConfirm.
     */
    private String[] mTitles = {"授权委托书", "交接确认单", "成交确认书"};
    private String orderId;
    /**
     * Image paths as the server returns them: the entrust image, then the "before" and "after"
     * images of the deal confirmation and of the handover. The two unsuffixed ...Path fields hold
     * the image reView chose for each document.
     */
    private String WeiPath;
    private String picDealConfirmBeforePath;
    private String picDealConfirmPath;
    private String picDealConfirmAfterPath;
    private String picHandOverBeforePath;
    private String picHandOverPath;
    private String picHandOverAfterPath;
    /**
     * True when a document has only its "before" image. Each flag is passed to its fragment as the
     * show-bottom argument.
     */
    private boolean dealConfirmShowBottom,handOverShowBottom;
    private  AgreementDetailFragment agreement;
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so the new orderId is read. Clearing
        // mFragments keeps the reload at three pages instead of six.
        setIntent(intent);
        mFragments.clear();
        orderId = getIntent().getStringExtra("orderId");
        initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        ButterKnife.bind(this);
        setTitle("协议");
        orderId = getIntent().getStringExtra("orderId");
        // loading must exist before initData runs, because initData shows it at once.
        loading = new SVProgressHUD(this);
        initData();


    }

    private void initData(){
        loading.showWithStatus("请稍后");
        // Expected reply: {"result":"true","object":{picWeiPath, picQueJiaPath, picQueYiPath,
        // picJiaoJiaPath, picJiaoYiPath}}, or a non-"true" result with a "message".
        RequestParams pa=new RequestParams(Config.LOCATION+"app/myBuyCar!getConfirmationList.do");
        pa.addBodyParameter("orderId",orderId);
        pa.addBodyParameter("ticket", CommentMethod.getTicket(AgreementActivity.this));
        new XHttp(HttpMethod.POST, pa, new HttpResult() {
            @Override
            public void onSuccess(String str) {
                loading.dismiss();
                try {
                    JSONObject js=new JSONObject(str);
                    // The result flag is compared as a string. A missing key makes getString
                    // throw, and the JSONException is only logged, so no tabs are built in that
                    // case.
                    if(js.getString("result").equals("true")){
                        WeiPath=js.getJSONObject("object").getString("picWeiPath");
                        picDealConfirmBeforePath=js.getJSONObject("object").getString("picQueJiaPath");
                        picDealConfirmAfterPath=js.getJSONObject("object").getString("picQueYiPath");
                        picHandOverBeforePath=js.getJSONObject("object").getString("picJiaoJiaPath");
                        picHandOverAfterPath=js.getJSONObject("object").getString("picJiaoYiPath");
                        reView();
                    }else{
                        Toast.makeText(AgreementActivity.this,js.getString("message").toString(),Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a network error only the spinner is dismissed, and no pages are added.
                loading.dismiss();
            }
        });
    }

    private void reView(){
        //先判断有无成交确认单，再判断有无交接确认单
        if(!TextUtils.isEmpty(picDealConfirmAfterPath)){
            picDealConfirmPath=picDealConfirmAfterPath;
            dealConfirmShowBottom=false;
        }else if(!TextUtils.isEmpty(picDealConfirmBeforePath)){
            picDealConfirmPath=picDealConfirmBeforePath;
            dealConfirmShowBottom=true;
        }else if(TextUtils.isEmpty(picDealConfirmAfterPath) && TextUtils.isEmpty(picDealConfirmBeforePath)){
            picDealConfirmPath="";
        }

        if(!TextUtils.isEmpty(picHandOverAfterPath)){
            picHandOverPath=picHandOverAfterPath;
            handOverShowBottom=false;
        }else if(!TextUtils.isEmpty(picHandOverBeforePath)){
            picHandOverPath=picHandOverBeforePath;
            handOverShowBottom=true;
        }else if(TextUtils.isEmpty(picHandOverAfterPath) && TextUtils.isEmpty(picHandOverBeforePath)){
            picHandOverPath="";
        }

        // The entrust page always gets false for the bottom flag. The order of these adds must
        // match mTitles.
        mFragments.add(AgreementDetailFragment.newInstance(WeiPath, false, "entrust", orderId));//委托书
        mFragments.add(AgreementDetailFragment.newInstance(picHandOverPath,handOverShowBottom, "handover", orderId));
        mFragments.add(AgreementDetailFragment.newInstance(picDealConfirmPath,dealConfirmShowBottom, "dealConfirm", orderId));
        initClass();
    }

    private void initClass() {
        // Replaces the bound references with fresh lookups of the same ids. A new adapter is set
        // on each load, so the pager shows the current mFragments.
        tlTop = findViewById(R.id.tl_top);
        vp = findViewById(R.id.vp);
        vp.setAdapter(new CommonViewPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
        tlTop.setViewPager(vp, mTitles);
        // Tab taps move the pager, and the page listener below moves the tab highlight on swipes,
        // keeping the two in step.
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
}
