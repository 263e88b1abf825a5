/*
 * Lists the deposits the user already holds and lets the user ask for a refund or renew one. The
 * host hands over the records through setData, which swaps the adapter's backing list and redraws
 * it. Each row's buttons depend on showButton and tokenState. Refund opens BondOutQuestionActivity
 * with the record's tokenId, sometimes after a confirmation dialog. Renewal posts the tokenId to
 * the server and, on success, calls BondActivity.refresh. Both network paths share the static
 * BondActivity.loading indicator, which is shown before the request and dismissed on success and
 * on error.
 */
package com.pritebex.mobile.site.myself.Bond.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseFragment;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.Bond.BondActivity;
import com.pritebex.mobile.site.myself.Bond.BondOutQuestionActivity;
import com.pritebex.mobile.site.myself.Bond.bean.HasMarginListItem;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class BondOutFragment extends BaseFragment {
    private  View rootView;
    public static BondOutFragment bondOutFragment;
    private ListView lv_bond;
    /**
     * Starts empty, so the adapter reports zero rows until setData replaces it.
     */
    private ArrayList<HasMarginListItem>hasMarginListItemArrayList=new ArrayList<>();
    private PayMoneyAdapter payMoneyAdapter;
    /**
     * Returns the static field when it is set; otherwise returns a new fragment without storing
     * it, so calls made while the field is null each get a distinct instance.
     */
    public static BondOutFragment getInstance() {
        return bondOutFragment == null ? new BondOutFragment() : bondOutFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.ll_bond_out, null);
        lv_bond= (ListView) rootView.findViewById(R.id.lv_bond);
        // The adapter only exists after this point, so setData must not run before onCreateView.
        payMoneyAdapter=new PayMoneyAdapter();
        lv_bond.setAdapter(payMoneyAdapter);


        return rootView;
    }

    private class PayMoneyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return hasMarginListItemArrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return hasMarginListItemArrayList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Recycled rows are reused, so every visibility and listener below is set on each
            // call; otherwise a reused row would keep the previous record's buttons.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(
                        R.layout.ll_bond_out_item, null);
            }
            TextView tvName=(TextView)convertView.findViewById(R.id.tv_name);
            TextView tvState=(TextView)convertView.findViewById(R.id.tv_state);
            TextView tvMoney=(TextView)convertView.findViewById(R.id.tv_money);
            TextView tvRefund=(TextView)convertView.findViewById(R.id.tv_tuikuan);
            TextView tvContinue=(TextView)convertView.findViewById(R.id.tv_continue);

                // Final so the click listeners below can capture the record for this position.
                final HasMarginListItem item=hasMarginListItemArrayList.get(position);

            if (item != null) {
                tvName.setText(item.getSaleroomType());
                tvState.setText(item.getTokenStateName());
                // The fee string is shown as received with a yuan sign in front, e.g. "500"
                // becomes "¥500".
                tvMoney.setText("¥"+item.getTokenFee());
            }

            if (item.isShowButton()){
                tvContinue.setVisibility(View. VISIBLE);
            }else{
                tvContinue.setVisibility(View.GONE);
            }

            // The refund button shows only for these two exact state codes; every other state
            // hides it.
            if (item.getTokenState().equals("9601")||item.getTokenState().equals("9606")){
                tvRefund.setVisibility(View. VISIBLE);
            }else{
                tvRefund.setVisibility(View.GONE);
            }





            // The listener is replaced on every bind so a recycled view acts on the current row's
            // record.
            tvRefund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // TextUtils.isEmpty treats null as empty, so a missing alertMessage skips the
                    // dialog and goes straight to the refund screen.
                    if (!TextUtils.isEmpty(item.getAlertMessage()))
                        new AlertDialog.Builder(getActivity())
                                .setTitle("提示")
                                .setMessage(item.getAlertMessage())
                                .setPositiveButton("确定",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                dialogInterface.dismiss();
                                                //退款申请
                                                Intent intent = new Intent(getActivity(), BondOutQuestionActivity.class);
                                                intent.putExtra("tokenId", item.getTokenId());
                                                // Launched from the fragment with request code 100,
                                                // so the result is delivered to this fragment's
                                                // onActivityResult.
                                                startActivityForResult(intent, 100);

                                            }
                                        }).setNegativeButton("取消", null).create().show();
                    else {
                        Intent intent = new Intent(getActivity(), BondOutQuestionActivity.class);
                        intent.putExtra("tokenId", item.getTokenId());
                        startActivityForResult(intent, 100);
                    }
                }
            });

            tvContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 续费前弹框提示用户确认
                    new AlertDialog.Builder(getActivity())
                            .setTitle("提示")
                            .setMessage(item.getRemind())

                            .setPositiveButton("续费", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    // The renewal request is sent only after the user confirms in
                                    // the dialog.
                                    recharge(item.getTokenId());
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }).create().show();
                }
            });
            return convertView;
        }

    }
    /**
     * Shows the shared loading indicator and posts the login ticket and the tokenId to the renewal
     * endpoint. The indicator is dismissed on both success and error. A "result" of "true" toasts
     * and makes the host reload; any other value toasts the server's "message". A reply that fails
     * to parse is only logged.
     */
    private void recharge(String tokenId) {
        BondActivity.loading.showWithStatus("请稍后");

        RequestParams params = new RequestParams(Config.LOCATION + "app/margin!renewalVip.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(getActivity()));
        params.addBodyParameter("tokenId", tokenId);
        new XHttp(HttpMethod.POST, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                BondActivity.loading.dismiss();
                try {
                    JSONObject obj = new JSONObject(result);
                    LogUtil.e(obj.toString());
                    if (obj.getString("result").equals("true")) {
                        Toast.makeText(getActivity(), "续费成功", Toast.LENGTH_SHORT).show();
                        ((BondActivity) getActivity()).refresh();
                    } else {
                        Toast.makeText(getActivity(), obj.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                BondActivity.loading.dismiss();
            }
        });
    }

    /**
     * Keeps the caller's list by reference rather than copying it, then redraws; payMoneyAdapter
     * must already exist from onCreateView.
     */
    public void setData(ArrayList<HasMarginListItem> hasMarginListItemArrayList) {
        this.hasMarginListItemArrayList=hasMarginListItemArrayList;
        payMoneyAdapter.notifyDataSetChanged();
    }

}
