/*
 * Shows the deposit screen for one of three margin kinds, chosen by the type extra, with a pay tab
 * and a refund tab in a ViewPager. One POST to that kind's endpoint returns the usable balance
 * plus two lists. The balance fills the header text and each list goes to its fragment. The pay
 * fragment and a result code of 200 both call refresh, which repeats that request.
 */
package com.pritebex.mobile.site.myself.Bond;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.CommonViewPagerAdapter;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.TXHttp;
import com.pritebex.mobile.site.http.TXHttpResult;
import com.pritebex.mobile.site.myself.Bond.bean.HasMarginListItem;
import com.pritebex.mobile.site.myself.Bond.bean.MarginListItem;
import com.pritebex.mobile.site.myself.Bond.fragment.BondOutFragment;
import com.pritebex.mobile.site.myself.Bond.fragment.BondPayFragment;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class BondActivity extends BaseActivity implements BondPayFragment.RefreshListener {

    /**
     * Public and static, and replaced each time onCreate runs.
     */
    public static SVProgressHUD loading;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles = {"升级VIP", "退VIP"};
    private ArrayList<MarginListItem> marginListItemArrayList = new ArrayList<>();
    private ArrayList<HasMarginListItem> hasMarginListItemArrayList =new ArrayList<>();
    private BondPayFragment bondPayFragment = BondPayFragment.getInstance();
    private BondOutFragment bondOutFragment = BondOutFragment.getInstance();
    private String balance;
    private TextView tv_keyongyue;
    /**
     * These are the values of the type extra. The value 1 is also the default when the extra is
     * absent.
     */
    public static int changan=3;
    public static int flooded = 2;
    public static int scrapped =1;
    private int type;
    private String url;
    private static SlidingTabLayout tl_top;
    /**
     * Static so that setCurrentItem can switch pages without an instance. It holds the pager of
     * the most recently initialised BondActivity.
     */
    public static ViewPager vp_fragments;
    private int pageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bond);

        mFragments.add(bondPayFragment);
        mFragments.add(bondOutFragment);

        loading = new SVProgressHUD(this);
        // pageIndex picks the first tab shown: 0 is pay and 1 is refund, in mTitles order. type
        // defaults to 1, so a missing extra opens the scrapped-car margin.
        pageIndex = getIntent().getIntExtra("pageIndex",0);
        type = getIntent().getIntExtra("type",1);
        if (type==scrapped){
            setTitle("报废车保证金");
            url="app/margin!initScrapDeposit.do";
        }else if (type==flooded){
            setTitle("水淹车保证金");
            url = "app/margin!initFloodMargin.do";
        }else if (type==changan){
            setTitle("长安车联保证金");


            url ="app/margin!initChanganMargin.do";
        }

        // initClass must run before getData so tv_keyongyue is already bound when the response
        // callback writes to it.
        initClass();
        getData();
    }

    /**
     * Uses the four-argument TXHttp so a HUD shows. Only a true result reaches getDataSuccess, and
     * a false one just shows the server message through TXHttp.
     */
    private void getData() {
        RequestParams params = new RequestParams(Config.LOCATION+url);
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        new TXHttp(this, HttpMethod.POST, params, new TXHttpResult() {
            @Override
            public void getDataSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    balance = object.getJSONObject("object").getString("canBalance");
                    // Both lists are replaced rather than merged on each call, so a refresh hands
                    // the fragments a new snapshot. A missing key throws here and leaves the
                    // earlier data on screen.
                    marginListItemArrayList = new Gson().fromJson(object.getJSONObject("object").getJSONArray("alMarginTypeForms").toString(),
                            new TypeToken<ArrayList<MarginListItem>>() {
                            }.getType());
                    hasMarginListItemArrayList =new Gson().fromJson(object.getJSONObject("object").getJSONArray("hasMarginList").toString(),
                            new TypeToken<ArrayList<HasMarginListItem>>() {
                            }.getType());
                    tv_keyongyue.setText("¥" + balance);
                    bondPayFragment.setData(marginListItemArrayList);
                    bondOutFragment.setData(hasMarginListItemArrayList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void getDataError(String result) {

            }
        });
    }

    private void initClass() {
        tv_keyongyue = findViewById(R.id.tv_keyongyue);
        tl_top = findViewById(R.id.tl_top);
        vp_fragments = findViewById(R.id.vp);
        // The adapter and the tab strip share mTitles, so tab i labels fragment i.
        vp_fragments.setAdapter(new CommonViewPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
        tl_top.setViewPager(vp_fragments, mTitles);
        // This listener and the page listener below keep the tab strip and the pager in step in
        // both directions.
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
        // Applied after the adapter is set so the requested page exists.
        vp_fragments.setCurrentItem(pageIndex);
    }
    /**
     * Works only after some BondActivity has run initClass, since until then vp_fragments is null.
     */
    public static void setCurrentItem(int i){
        vp_fragments.setCurrentItem(i);
    }

    @Override
    public void refresh() {
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 is the code BondOutQuestionActivity sets after a successful refund, so a refund
        // reloads the balance and both lists.
        if (resultCode==200){
            refresh();
        }
    }
}
