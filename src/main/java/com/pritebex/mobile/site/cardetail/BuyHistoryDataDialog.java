/*
 * Lets the user pick one history-report package and pay for it. onCreate reads the packages,
 * checks one and copies its price into buyHistoryCountFee. PackageAdapter draws the same
 * historyDataForm list and, on a tap, moves both the check and the fee to the tapped package.
 * Confirm sends the fee and the flood flag to getWxPayInfo.do, and a "true" reply is turned into a
 * PayReq that is passed to the app's WeChat api object before the screen closes.
 */
package com.pritebex.mobile.site.cardetail;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseApp;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.common.bean.BuyHistoryCountBean;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

import java.util.ArrayList;

/**
 * Dialog-styled Activity to buy history-report lookups. Extras: "historyDataForm" (the packages,
 * ArrayList of BuyHistoryCountBean) and "ifFlooded" ("0101" flood-car data, "0102" ordinary
 * reports). The second package is preselected; confirming asks the server for WeChat pay
 * parameters for the chosen package and hands them to WeChat. The caller (request 100) reloads
 * whatever this returns.
 */
public class BuyHistoryDataDialog extends Activity {

    /**
     * Never null after onCreate. It is shared by onCreate, the adapter and the adapter's click
     * handler.
     */
    private ArrayList<BuyHistoryCountBean> historyDataForm;
    private String ifFlooded;
    /**
     * Price of the checked package, sent as rechargeSum. It stays null when the list is empty, and
     * confirm then does nothing.
     */
    private String buyHistoryCountFee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ll_car_detail_history_recharge_dialog);
        historyDataForm = (ArrayList<BuyHistoryCountBean>) getIntent().getSerializableExtra("historyDataForm");
        if (historyDataForm == null) {
            historyDataForm = new ArrayList<>();
        }
        ifFlooded = getIntent().getStringExtra("ifFlooded");
        // With two or more packages the second one (index 1) is preselected. A single package is
        // preselected on its own, and an empty list leaves nothing checked. Example: packages
        // priced 10, 25 and 60 start with 25 as the fee.
        if (historyDataForm.size() > 1) {
            historyDataForm.get(1).setChecked(true);
            buyHistoryCountFee = historyDataForm.get(1).getPrice();
        } else if (historyDataForm.size() == 1) {
            historyDataForm.get(0).setChecked(true);
            buyHistoryCountFee = historyDataForm.get(0).getPrice();
        }
        RecyclerView rvItem = (RecyclerView) findViewById(R.id.rv_item);
        rvItem.setLayoutManager(new GridLayoutManager(this, 3));
        rvItem.setAdapter(new PackageAdapter());
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This also skips the request when the checked package's price is null.
                if (buyHistoryCountFee != null) {
                    buyHistoryCount();
                }
            }
        });
    }

    /**
     * Same request as the detail page's report purchase: ticket, rechargeSum, ifFlooded. On
     * result "true" the "object" holds appid, partnerid, prepayid, noncestr, timestamp, package
     * and sign.
     */
    private void buyHistoryCount() {
        RequestParams params = new RequestParams(Config.LOCATION + "appNotIntercept/bidCoreApp!getWxPayInfo.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        params.addBodyParameter("rechargeSum", buyHistoryCountFee);
        params.addBodyParameter("ifFlooded", ifFlooded);
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jb = new JSONObject(result);
                    // Any other result leaves the dialog open with no message, so the user can try
                    // again or close it.
                    if (jb.getString("result").equals("true")) {
                        JSONObject wechatInfo = jb.getJSONObject("object");
                        PayReq request = new PayReq();
                        request.appId = wechatInfo.getString("appid");
                        request.partnerId = wechatInfo.getString("partnerid");
                        request.prepayId = wechatInfo.getString("prepayid");
                        request.nonceStr = wechatInfo.getString("noncestr");
                        request.timeStamp = wechatInfo.getString("timestamp");
                        request.packageValue = wechatInfo.getString("package");
                        request.sign = wechatInfo.getString("sign");
                        // finish follows right after the request is handed off, so this screen
                        // does not wait for the payment to complete.
                        BaseApp.getInstance().api.sendReq(request);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Network errors are ignored, and the dialog stays open.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }
        });
    }

    /**
     * Reads historyDataForm directly, so a change to any bean's checked flag shows after
     * notifyDataSetChanged.
     */
    private class PackageAdapter extends RecyclerView.Adapter<PackageAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(BuyHistoryDataDialog.this).inflate(R.layout.ll_car_detail_recharge_dialog_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            BuyHistoryCountBean bean = historyDataForm.get(position);
            // The tag depends only on position: index 1 and index 2 get their labels. All other
            // rows hide the tag with INVISIBLE, which keeps its space so every cell has the same
            // height.
            if (position == 1) {
                holder.tvTip.setVisibility(View.VISIBLE);
                holder.tvTip.setText("热销");
            } else if (position == 2) {
                holder.tvTip.setVisibility(View.VISIBLE);
                holder.tvTip.setText("推荐");
            } else {
                holder.tvTip.setVisibility(View.INVISIBLE);
            }
            // Count and prices are shown as received, with a unit or currency sign added; nothing
            // is computed here.
            holder.tvCount.setText(bean.getCount() + "次");
            holder.tvPrice.setText("¥" + bean.getPrice());
            holder.tvUnitPrice.setText("¥" + bean.getUnitPrice() + "/次");
            holder.llItem.setBackgroundResource(bean.getChecked() ? R.drawable.bg_buy_history_data_checked : R.drawable.bg_buy_history_data_un_checked);
            // position is the index at bind time. It stays valid because this list never changes
            // size while it is shown.
            holder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing every flag before setting one keeps exactly one package checked.
                    // Example: tapping index 0 while index 1 was checked leaves only index 0
                    // checked and sets the fee to its price.
                    for (BuyHistoryCountBean b : historyDataForm) {
                        b.setChecked(false);
                    }
                    historyDataForm.get(position).setChecked(true);
                    buyHistoryCountFee = historyDataForm.get(position).getPrice();
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return historyDataForm.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvTip;
            TextView tvCount;
            TextView tvPrice;
            TextView tvUnitPrice;
            LinearLayout llItem;

            ViewHolder(View view) {
                super(view);
                tvTip = (TextView) view.findViewById(R.id.tv_tip);
                tvCount = (TextView) view.findViewById(R.id.tv_count);
                tvPrice = (TextView) view.findViewById(R.id.tv_price);
                tvUnitPrice = (TextView) view.findViewById(R.id.tv_unitPrice);
                llItem = (LinearLayout) view.findViewById(R.id.ll_item);
            }
        }
    }
}
