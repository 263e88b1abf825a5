/*
 * Shows a paged, searchable list of transfer-bond refund records from the server, and opens a
 * refund detail screen from each row. initData posts the page number, login ticket and order-id
 * filter; a successful response is parsed into addHighEndBeanArrayList, and the handler then
 * appends that page to highEndBeanArrayList, which the adapter reads directly. Pull-down, search
 * submit and a result code of 200 from the detail screen each clear the list, reset the page and
 * filter, and load page 0; pull-up loads the next page and appends it. Every load shows the
 * loading dialog, and every outcome dismisses it and ends the pull-to-refresh indicator.
 */
package com.pritebex.mobile.site.myself.refund;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.bean.SellCar;
import com.pritebex.mobile.site.myself.refund.bean.TransferBondRefundBean;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class TransferBondRefundListActivity extends BaseActivity implements SearchView.OnQueryTextListener {

    /**
     * Assigned by the generated binding during ButterKnife.bind; submitting text here filters the
     * list by order id.
     */
    @BindView(R.id.sv_top)
    SearchView svTop;
    @BindView(R.id.lv_car)
    PullToRefreshListView lvCar;

    /**
     * Zero-based number of the last page requested; pull-up increments it and every reset puts it
     * back to 0.
     */
    private int pageIndex = 0;
    private HighEndRecoderListAdapter highEndRecoderListAdapter;
    /**
     * Rows the adapter shows; only handler case 1 adds to it, and each reset path clears it before
     * reloading.
     */
    private ArrayList<TransferBondRefundBean> highEndBeanArrayList = new ArrayList<>();
    /**
     * Holds only the most recent parsed page; it is replaced on each successful response and
     * appended to the shown list by the handler.
     */
    private ArrayList<TransferBondRefundBean> addHighEndBeanArrayList = new ArrayList<>();
    /**
     * Filter sent with every request; a search sets it to the query, and each reset sets it to an
     * empty string.
     */
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_bond_refund_list);
        // Binding must run before initView, which dereferences svTop and lvCar.
        ButterKnife.bind(this);

        setTitle("过户保证金退款");

        initView();
        initData(pageIndex);
    }

    private void initView() {
        svTop.setOnQueryTextListener(this);

        // Shown by the list whenever the adapter reports zero rows.
        View ll_nothing = LayoutInflater.from(this).inflate(R.layout.ll_nothing, null);
        lvCar.setEmptyView(ll_nothing);

        highEndRecoderListAdapter = new HighEndRecoderListAdapter();
        lvCar.setAdapter(highEndRecoderListAdapter);
        // BOTH turns on pull-down (reload) and pull-up (next page).
        lvCar.setMode(PullToRefreshBase.Mode.BOTH);
        lvCar.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing and notifying before the reload removes stale rows at once; without it
                // the new page 0 would be appended after the old rows.
                highEndBeanArrayList.clear();
                highEndRecoderListAdapter.notifyDataSetChanged();
                pageIndex = 0;
                orderId = "";
                // Passing false clears the search text without firing onQueryTextSubmit, so no
                // second load starts.
                svTop.setQuery("", false);
                initData(pageIndex);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With pages 0 and 1 already loaded, this requests page 2 and its rows are
                // appended below the existing ones.
                pageIndex++;
                initData(pageIndex);
            }
        });
    }

    /**
     * The parameter shadows the field, so the request uses the value passed in.
     */
    private void initData(final int pageIndex) {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/refund!returnTransferFee.do");
        params.addBodyParameter("pageIndex", pageIndex + "");
        params.addBodyParameter("ticket", CommentMethod.getTicket(TransferBondRefundListActivity.this));
        params.addBodyParameter("orderId", orderId);
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only the string "true" counts as success; any other result goes to case 2,
                    // which stops the indicators and leaves the list unchanged.
                    if (jsonObject.getString("result").equals("true")) {
                        // Resetting first means a null "object" produces an empty page instead of
                        // appending the previous page again.
                        addHighEndBeanArrayList = new ArrayList<>();
                        if (!jsonObject.isNull("object")) {
                            addHighEndBeanArrayList = new Gson().fromJson(jsonObject.getJSONArray("object").toString()
                                    , new TypeToken<ArrayList<TransferBondRefundBean>>() {
                                    }.getType());
                        }
                        // The list itself is changed only in the handler, which appends this page.
                        handler.sendEmptyMessage(1);
                    } else {
                        handler.sendEmptyMessage(2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // No message is sent on malformed JSON, so the dialog and refresh indicator
                    // must be stopped here.
                    loading.dismiss();
                    lvCar.onRefreshComplete();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loading.dismiss();
                lvCar.onRefreshComplete();
            }
        });
    }

    /**
     * Created during field initialisation, so it runs messages on the thread that built the
     * activity; what 1 appends a page, what 2 only ends loading.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    loading.dismiss();
                    // Appending rather than replacing is what makes paging accumulate; resets
                    // clear the list beforehand.
                    highEndBeanArrayList.addAll(addHighEndBeanArrayList);
                    lvCar.onRefreshComplete();
                    // Notifying after the append keeps the adapter's count in step with the list.
                    highEndRecoderListAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    loading.dismiss();
                    lvCar.onRefreshComplete();
            }
        }
    };

    @Override
    public boolean onQueryTextSubmit(String s) {
        highEndBeanArrayList.clear();
        highEndRecoderListAdapter.notifyDataSetChanged();
        pageIndex = 0;
        orderId = s;
        initData(pageIndex);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Typing alone never reloads; only a submit does.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen is started with request code 200, but this checks the result code;
        // when it is 200 the list resets and reloads page 0 unfiltered.
        if (resultCode == 200) {
            highEndBeanArrayList.clear();
            highEndRecoderListAdapter.notifyDataSetChanged();
            pageIndex = 0;
            orderId = "";
            svTop.setQuery("", false);
            initData(pageIndex);
        }
    }

    /**
     * Reads highEndBeanArrayList directly, so every change to that list must be followed by
     * notifyDataSetChanged.
     */
    private class HighEndRecoderListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return highEndBeanArrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return highEndBeanArrayList.get(i);
        }

        @Override
        public long getItemId(int i) {

            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A recycled row is reused as is; its child views are looked up again on each call.
            if (view == null) {
                view = LayoutInflater.from(TransferBondRefundListActivity.this).inflate(R.layout.ll_transfer_bond_refund_list, null);
            }

            ImageView iv_car = (ImageView) view.findViewById(R.id.iv_car);
            TextView tv_carname = (TextView) view.findViewById(R.id.tv_carname);
            TextView tv_orderid = (TextView) view.findViewById(R.id.tv_orderid);
            TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
            TextView tv_ifwin = (TextView) view.findViewById(R.id.tv_ifwin);
            TextView tv_apply_refund = (TextView) view.findViewById(R.id.tv_apply_refund);

            // Final so the click listeners below act on this row's bean.
            final TransferBondRefundBean bean = highEndBeanArrayList.get(i);

            Glide.with(TransferBondRefundListActivity.this)
                    .load(bean.getMainPic())
                    .into(iv_car);
            tv_carname.setText(bean.getModelName());
            tv_orderid.setText(bean.getAuctId());
            // The amount string is shown as received with a yuan sign in front, e.g. "500" becomes
            // "¥500".
            tv_price.setText("¥" + bean.getFromMemSum());

            // 判断状态  未申请退款  审核中
            if (bean.getExamineOn().equals("")) {
                tv_ifwin.setText("可退款");
                tv_apply_refund.setText("申请退款");
                tv_apply_refund.setVisibility(View.VISIBLE);
            } else if (bean.getExamineOn().equals("A601")) {
                // A601 and A602 are handled the same way: the in-review label is shown and the
                // button is hidden, so the row cannot be tapped through to the detail screen.
                tv_ifwin.setText("审核中");
                tv_apply_refund.setText("申请退款");
                tv_apply_refund.setVisibility(View.GONE);
            } else if (bean.getExamineOn().equals("A602")) {
                tv_ifwin.setText("审核中");
                tv_apply_refund.setText("申请退款");
                tv_apply_refund.setVisibility(View.GONE);
            } else if (bean.getExamineOn().equals("A603")) {
                // For A603 the button reads "view reason" and tapping it opens the rejection
                // dialog below.
                tv_ifwin.setText("未通过审核");
                tv_apply_refund.setText("查看原因");
                tv_apply_refund.setVisibility(View.VISIBLE);
            }

            // Set again on every getView so a recycled row acts on the current bean, not the one
            // it last showed.
            tv_apply_refund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rejected rows first show examineResult in a dialog; its positive button
                    // reapplies through the same detail screen as the direct path.
                    if (bean.getExamineOn().equals("A603")) {
                        AlertDialog ad = new AlertDialog.Builder(TransferBondRefundListActivity.this)
                                .setTitle("未通过原因")
                                .setMessage(bean.getExamineResult())
                                .setPositiveButton("重新申请退款", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();

                                        // 去退款详情页面
                                        Intent intent = new Intent(TransferBondRefundListActivity.this, TransferBondRefundDetailActivity.class);
                                        // Only five fields are copied into the SellCar; orderId,
                                        // mainPic and the examination fields are not passed on.
                                        SellCar car = new SellCar();
                                        car.setAuctId(bean.getAuctId());
                                        car.setModelName(bean.getModelName());
                                        car.setFromMemSum(bean.getFromMemSum());
                                        car.setOtherFee(bean.getOtherFee());
                                        car.setMargLogId(bean.getMargLogId());

                                        intent.putExtra("bean", car);
                                        // When the detail screen finishes with result code 200,
                                        // onActivityResult reloads the list.
                                        startActivityForResult(intent, 200);
                                    }
                                })
                                .create();
                        ad.show();
                    } else {
                        // 去退款详情页面
                        Intent intent = new Intent(TransferBondRefundListActivity.this, TransferBondRefundDetailActivity.class);
                        // Rows with an empty status reach this branch and open the detail screen
                        // directly.
                        SellCar car = new SellCar();
                        car.setAuctId(bean.getAuctId());
                        car.setModelName(bean.getModelName());
                        car.setFromMemSum(bean.getFromMemSum());
                        car.setOtherFee(bean.getOtherFee());
                        car.setMargLogId(bean.getMargLogId());

                        intent.putExtra("bean", car);
                        startActivityForResult(intent, 200);
                    }
                }
            });

            return view;
        }
    }
}
