/*
 * Shows the bid list of one auction, as handed over in the launching Intent, and highlights the
 * bids of one member. onCreate reads the list, member id, win flag and tip text from the extras,
 * then initView colours the tip banner, flags each bid whose memberId matches with setWin(true),
 * and attaches the adapter. The adapter reads the same list field and paints flagged rows red.
 */
package com.pritebex.mobile.site.myself.HighEndRecorder;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.myself.HighEndRecorder.bean.BidBean;

import java.util.ArrayList;

public class BidRecorderListActivity extends BaseActivity {

    private ListView lv_bidrecorder;
    private HighEndRecoderListAdapter highEndRecoderListAdapter;
    private ArrayList<BidBean> bidBeanArrayList = new ArrayList<>();
    private String memberId, isWin;
    private TextView tv_tip;
    private String tips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_recorder_list);
        setTitle("出价记录");
        // The extras must be read before initView, which uses all four values. The list is
        // expected under "bidrecorder" as a Serializable ArrayList of BidBean, the form
        // HighEndRecorderActivity puts it in.
        bidBeanArrayList = (ArrayList<BidBean>) getIntent().getSerializableExtra("bidrecorder");
        memberId = getIntent().getStringExtra("memberId");
        isWin = getIntent().getStringExtra("isWin");
        tips = getIntent().getStringExtra("tips");
        initView();
    }

    private void initView() {
        lv_bidrecorder = (ListView) findViewById(R.id.lv_bidrecorder);
        tv_tip = ((TextView) findViewById(R.id.tv_tip));
        tv_tip.setText(tips);
        // The banner is green when isWin equals "是" and red for any other value, null included,
        // because the literal is the receiver of equals.
        if ("是".equals(isWin)) {
            tv_tip.setBackgroundColor(Color.rgb(86, 167, 76));
        } else {
            tv_tip.setBackgroundColor(Color.rgb(225, 64, 72));
        }
        // Marking happens once, before the adapter exists, so getView only has to read getWin().
        // With an empty list nothing is marked and the list shows no rows.
        for (int i = 0; i < bidBeanArrayList.size(); i++) {
            if (bidBeanArrayList.get(i).getMemberId().equals(memberId)) {
                bidBeanArrayList.get(i).setWin(true);
            }
        }
        highEndRecoderListAdapter = new HighEndRecoderListAdapter();
        lv_bidrecorder.setAdapter(highEndRecoderListAdapter);
    }

    private class HighEndRecoderListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return bidBeanArrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return bidBeanArrayList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = LayoutInflater.from(BidRecorderListActivity.this).inflate(
                        R.layout.ll_bid_recorder_item,
                        null);
            }
            TextView tv_bid = (TextView) view.findViewById(R.id.tv_bid);
            TextView tv_bid_date = (TextView) view.findViewById(R.id.tv_bid_date);
            BidBean bidBean = bidBeanArrayList.get(i);
            if (bidBean.getWin()) {
                tv_bid.setTextColor(Color.rgb(225, 64, 72));
                tv_bid_date.setTextColor(Color.rgb(225, 64, 72));
            } else {
                tv_bid.setTextColor(Color.rgb(0, 0, 0));
                tv_bid_date.setTextColor(Color.rgb(0, 0, 0));
            }
            // Appending "" turns the bid sum into its string form. The date's "T" separator
            // becomes a space, so date and time read as two parts.
            tv_bid.setText(bidBean.getBidSum() + "");
            tv_bid_date.setText(bidBean.getBidDate().replace("T", " "));
            return view;
        }
    }
}
