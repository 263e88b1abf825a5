/*
 * Shows the transfer credit level rule page: it reads a credit level and score from the launching
 * Intent, fills a top pager with four level fragments and a bottom pager with four rule cards, and
 * opens both at the card for that level. The two lists are filled in onCreate before either
 * adapter is attached, and the bottom adapter reads them by position. Selecting a card in the
 * bottom pager moves the top pager to the same index. Taps on the score or the detail text open
 * either a score screen or a web page of scoring rules.
 */
package com.pritebex.mobile.site.myself.transfermanagement;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommonViewPagerAdapter;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.common.CommenWebViewActivity;
import com.pritebex.mobile.site.myself.transfermanagement.bean.TransferCreditRuleBean;
import com.pritebex.mobile.site.myself.transfermanagement.fragment.TransferCreditLevelFirstFragment;
import com.pritebex.mobile.site.myself.transfermanagement.fragment.TransferCreditLevelFourFragment;
import com.pritebex.mobile.site.myself.transfermanagement.fragment.TransferCreditLevelSceondFragment;
import com.pritebex.mobile.site.myself.transfermanagement.fragment.TransferCreditLevelThirdFragment;
import com.pritebex.mobile.site.widget.TransferManagementProgressBar;
import com.pritebex.mobile.site.widget.ZoomOutPageTransformer;

import java.util.ArrayList;

public class TransferManagementCreditLevelRuleActivity extends BaseActivity {


    @BindView(R.id.vp_top)
    ViewPager vpTop;
    @BindView(R.id.vp_bottom)
    ViewPager vpBottom;
    @BindView(R.id.tv_transfer_score_detail)
    TextView tvTransferScoreDetail;
    @BindView(R.id.tv_transfer_level_state)
    TextView tvTransferLevelState;
    @BindView(R.id.tv_transfer_score)
    TextView tvTransferScore;
    @BindView(R.id.pb_transfer_score)
    TransferManagementProgressBar pbTransferScore;
    /**
     * Level fragments for the top pager; its size also sets the bottom pager's page count.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String creditLevel;
    /**
     * Rule cards in display order, read by the bottom adapter at the same index as the pager
     * position.
     */
    private ArrayList<TransferCreditRuleBean> transferCreditRuleBeans = new ArrayList<>();
    private String creditScore;
    private CreditLevelRuleFragementPagerAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_management_credit_level_rule);
        ButterKnife.bind(this);
        setTitle("过户信用等级");
        creditLevel = getIntent().getStringExtra("creditLevel");
        creditScore = getIntent().getStringExtra("creditScore");
        tvTransferScore.setText(creditScore);
        // creditScore must be an integer string here, because Integer.valueOf throws
        // NumberFormatException on a missing or non-numeric extra.
        pbTransferScore.setSocre(Integer.valueOf(creditScore));
        tvTransferLevelState.setText(creditLevel);

        TransferCreditRuleBean rule = new TransferCreditRuleBean("6≤信用值≤13", "0.6", "过户保证金基数*0.6系数，过户保证金最低2000元", "车辆手续押登记证书，可提供复印件或照片。限牌城市押所有手续");
        TransferCreditRuleBean rule2 = new TransferCreditRuleBean("-6≤信用值≤5", "1", "过户保证金基数*1系数", "车辆手续押登记证书和行驶证（限牌城市车辆手续全押），可提供复印件或照片");
        TransferCreditRuleBean rule3 = new TransferCreditRuleBean("-10≤信用值≤-7", "1.5", "过户保证金基数*1.5系数，保证金最低5000元，最高10000元。", "车辆手续全押，可提供手续复印件或照片");
        TransferCreditRuleBean rule4 = new TransferCreditRuleBean("-13≤信用值≤-11", "2", "过户保证金基数*2系数，保证金最低8000元，最高10000元。", "车辆手续全押，可提供手续复印件或照片");
        // Added in reverse of construction order, so index 0 holds the -13 to -11 range and index
        // 3 holds the 6 to 13 range, matching pager positions 0 to 3.
        transferCreditRuleBeans.add(rule4);
        transferCreditRuleBeans.add(rule3);
        transferCreditRuleBeans.add(rule2);
        transferCreditRuleBeans.add(rule);
        // Each recognised level passes its own set of values to the four fragments; for example
        // the second branch gives 100, 50, 0, 0. An unmatched level adds no fragments, which
        // leaves both pagers with zero pages.
        if (creditLevel.equals("红")) {
            mFragments.add(TransferCreditLevelFirstFragment.getInstance(0));
            mFragments.add(TransferCreditLevelSceondFragment.getInstance(0));
            mFragments.add(TransferCreditLevelThirdFragment.getInstance(0));
            mFragments.add(TransferCreditLevelFourFragment.getInstance(0));
        } else if (creditLevel.equals("橙")) {
            mFragments.add(TransferCreditLevelFirstFragment.getInstance(100));
            mFragments.add(TransferCreditLevelSceondFragment.getInstance(50));
            mFragments.add(TransferCreditLevelThirdFragment.getInstance(0));
            mFragments.add(TransferCreditLevelFourFragment.getInstance(0));

        } else if (creditLevel.equals("蓝")) {
            mFragments.add(TransferCreditLevelFirstFragment.getInstance(100));
            mFragments.add(TransferCreditLevelSceondFragment.getInstance(100));
            mFragments.add(TransferCreditLevelThirdFragment.getInstance(50));
            mFragments.add(TransferCreditLevelFourFragment.getInstance(0));
        } else if (creditLevel.equals("绿")) {
            mFragments.add(TransferCreditLevelFirstFragment.getInstance(100));
            mFragments.add(TransferCreditLevelSceondFragment.getInstance(100));
            mFragments.add(TransferCreditLevelThirdFragment.getInstance(100));
            mFragments.add(TransferCreditLevelFourFragment.getInstance(100));
        }
        // The top pager shows the fragments, while the bottom pager uses the view-based adapter
        // below.
        CommonViewPagerAdapter adapter = new CommonViewPagerAdapter(getSupportFragmentManager(), mFragments, null);
        vpTop.setAdapter(adapter);


        mAdapter = new CreditLevelRuleFragementPagerAdapter();
        vpBottom.setAdapter(mAdapter);
        // A limit of 6 is above the four pages, so all cards stay attached once they are built.
        vpBottom.setOffscreenPageLimit(6);
        vpBottom.setPageTransformer(true, new ZoomOutPageTransformer());
        // The level is tested again to choose the starting index (0 to 3) for both pagers. This
        // runs before the listener is added, so this first positioning is set on each pager
        // directly rather than through the listener.
        if (creditLevel.equals("红")) {
            vpBottom.setCurrentItem(0);
            vpTop.setCurrentItem(0);
        } else if (creditLevel.equals("橙")) {
            vpBottom.setCurrentItem(1);
            vpTop.setCurrentItem(1);

        } else if (creditLevel.equals("蓝")) {
            vpBottom.setCurrentItem(2);
            vpTop.setCurrentItem(2);
        } else if (creditLevel.equals("绿")) {
            vpBottom.setCurrentItem(3);
            vpTop.setCurrentItem(3);
        }

        // Keep the top level pager in step with the selected rule card
        vpBottom.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Sync only goes one way, since nothing moves vpBottom when vpTop changes.
                vpTop.setCurrentItem(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * One handler serves both bound text views and branches on the view id.
     */
    @OnClick({R.id.tv_transfer_score, R.id.tv_transfer_score_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_transfer_score_detail:
                startActivity(new Intent(this, TransferManagmentScoreActivity.class));
                break;
            case R.id.tv_transfer_score:
                // Opens the shared web view screen with a title and a page path appended to
                // Config.LOCATION.
                Intent intent = new Intent(this, CommenWebViewActivity.class);
                intent.putExtra("title", "信用值加减分规则");
                intent.putExtra("url", Config.LOCATION + "web-new/app/native/jsp/score_rule.jsp");
                startActivity(intent);
                break;

            default:
                break;
        }
    }


    /**
     * Builds each rule card as a plain inflated view rather than a fragment, and takes its page
     * count from mFragments. It needs transferCreditRuleBeans to have at least as many entries as
     * mFragments, which is four and four whenever a level matched.
     */
    public class CreditLevelRuleFragementPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated with a null parent, and added to the container just below.
            View view = LayoutInflater.from(TransferManagementCreditLevelRuleActivity.this).inflate(R.layout.ll_transfer_credit_level_fragment, null);
            TransferCreditRuleBean transferCreditRuleBean = transferCreditRuleBeans.get(position);

            TextView tv_credit_score = (TextView) view.findViewById(R.id.tv_credit_score);
            TextView tv_cash_rate = (TextView) view.findViewById(R.id.tv_cash_rate);
            TextView tv_cash_num = (TextView) view.findViewById(R.id.tv_cash_num);
            TextView tv_procedures = (TextView) view.findViewById(R.id.tv_procedures);

            tv_credit_score.setText(transferCreditRuleBean.getCredit_score());
            tv_cash_rate.setText(transferCreditRuleBean.getCredit_rate());
            tv_cash_num.setText(transferCreditRuleBean.getCredit_num());
            tv_procedures.setText(transferCreditRuleBean.getProcedures());

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem returned as the page key.
            container.removeView((View) object);

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page's key is its view, so identity comparison is enough.
            return view == object;
        }
    }
}
