/*
 * Lets the user pick one deposit level from a list and pay it. The host passes the options to
 * setData, which selects the first one; tapping a row moves the single selection and updates the
 * selected item. The confirm button is enabled only while the agreement checkbox is checked.
 * Pressing confirm shows the item's message in a dialog, and OK calls upData to post the chosen
 * type, fee and level. On success the hosting activity, which must implement RefreshListener, is
 * told to refresh after one second. An insufficient-balance reply reopens the dialog as a recharge
 * offer.
 */
package com.pritebex.mobile.site.myself.Bond.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseFragment;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.common.CommenWebViewActivity;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.Bond.BondActivity;
import com.pritebex.mobile.site.myself.Bond.bean.MarginListItem;
import com.pritebex.mobile.site.myself.recharge.RechargeIndexActivity;
import com.pritebex.mobile.site.widget.CustomDialog;
import com.pritebex.mobile.site.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class BondPayFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;
    public static BondPayFragment bondPayFragment;

    private TextView tv_type, tv_money;
    private TextView tv_comfirm;
    private RelativeLayout rl_baozhengjin;

    private ListView lv_type;

    private PopupWindow popupWindow;
    private RefreshListener refreshListener;
    private TextView tv_agreement;
    private CheckBox cb_agreement;
    private NoScrollListView lv_bond_type;
    private TextView tv_bond_fee_rule;
    /**
     * Maps row position to its selected flag; after setData and after each row tap exactly one
     * entry is true.
     */
    private HashMap<Integer, Boolean> isSelected;

    public static BondPayFragment getInstance() {
        return bondPayFragment == null ? new BondPayFragment() : bondPayFragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.ll_bond_pay, null);
        tv_type = (TextView) rootView.findViewById(R.id.tv_type);
        tv_money = (TextView) rootView.findViewById(R.id.tv_money);
        tv_comfirm = (TextView) rootView.findViewById(R.id.tv_comfirm);
        rl_baozhengjin = (RelativeLayout) rootView.findViewById(R.id.rl_baozhengjin);
        tv_agreement = (TextView) rootView.findViewById(R.id.tv_agreement);
        cb_agreement = (CheckBox) rootView.findViewById(R.id.cb_agreement);
        lv_bond_type = (NoScrollListView) rootView.findViewById(R.id.lv_bond_type);
        tv_bond_fee_rule=(TextView)rootView.findViewById(R.id.tv_bond_fee_rule);
        rl_baozhengjin.setOnClickListener(this);
        tv_comfirm.setOnClickListener(this);
        tv_bond_fee_rule.setOnClickListener(this);

        tv_agreement.setOnClickListener(this);
        // The confirm button's enabled state follows the checkbox on each change, so confirm
        // cannot be pressed while the agreement is unchecked.
        cb_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                tv_comfirm.setEnabled(b);
            }
        });
        return rootView;
    }

    /*
     * 弹出一个自定义的Dialog
     */
    private void showMyDialog(String title,final String message) {
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setTopColor(getActivity().getResources().getColor(R.color.colorPrimary));
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The same dialog serves two purposes: when the message is exactly the
                // insufficient-balance prompt built in upData, OK opens the recharge screen. Any
                // other message is treated as the purchase confirmation, and OK submits upData.
                if (message.equals("账户余额不足，是否进行充值操作？")) {
                    Intent intent = new Intent(getActivity(), RechargeIndexActivity.class);
                    startActivity(intent);
                } else {
                    upData();
                }
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    /**
     * The options for the level list; empty until setData replaces it.
     */
    private ArrayList<MarginListItem> marginListItemArrayList = new ArrayList<>();
    /**
     * The currently selected option, read by the confirm button and by upData; setIsSelected sets
     * it to null when called with false.
     */
    private MarginListItem item;

    private class PayMoneyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return marginListItemArrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return marginListItemArrayList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(
                        R.layout.ll_paymoney_item, null);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.tv_name);
            RelativeLayout rl_item = (RelativeLayout) convertView.findViewById(R.id.rl_item);

            final CheckBox cb_car = (CheckBox) convertView.findViewById(R.id.cb_car);
            // This local shadows the field and is used only for display; the selection lives in
            // the field.
            MarginListItem item = (MarginListItem) getItem(position);
            // Name and amount are joined with a yuan suffix, e.g. name "A" and money "500" give
            // "A500元".
            textView.setText(item.getName() + item.getMoney() + "元");
            rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing every flag before setting the tapped one keeps the selection
                    // single.
                    for (int i = 0; i < marginListItemArrayList.size(); i++) {
                        isSelected.put(i,false);
                    }
                    isSelected.put(position, true);
                    // The same map is passed back, so the field keeps its value. The effect is to
                    // mark the model's isChecked and to point item at the tapped option.
                    setIsSelected(isSelected, position, true);
                    cb_car.setChecked(isSelected.get(position));
                    // Redraws every row so the checkbox of the previously selected row is cleared.
                    notifyDataSetChanged();
                }
            });


            if (marginListItemArrayList.size() != 0) {
                cb_car.setChecked(isSelected.get(position));
            }
            return convertView;
        }
    }

    /**
     * Expects at least one option: get(0) on an empty list throws IndexOutOfBoundsException. The
     * method also needs lv_bond_type from onCreateView, because a new adapter is set on it each
     * call.
     */
    public void setData(ArrayList<MarginListItem> marginListItemArrayList) {
        this.marginListItemArrayList = marginListItemArrayList;
        isSelected=new HashMap<Integer, Boolean>();
        for (int i=0;i<this.marginListItemArrayList.size();i++){
            isSelected.put(i,false);
        }
        isSelected.put(0,true);
        item = this.marginListItemArrayList.get(0);
        lv_bond_type.setAdapter(new PayMoneyAdapter());
    }

    /**
     * Stores the map and marks the option at position. Passing true makes that option the one
     * upData will submit; false clears the selection.
     */
    public void setIsSelected(HashMap<Integer, Boolean> isSelected, int position, boolean bChecked) {
        this.isSelected = isSelected;
        marginListItemArrayList.get(position).setIsChecked(bChecked);
        if (bChecked) {
            item = marginListItemArrayList.get(position);
        } else {
            item = null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_agreement:
                Intent intent = new Intent(getActivity(), CommenWebViewActivity.class);
                intent.putExtra("title", "腾信竞价平台业务规则");
                intent.putExtra("url",Config.LOCATION+"appNotIntercept/initMarginAgreement.do");
                startActivity(intent);
                break;
            case R.id.tv_bond_fee_rule:
                Intent intent2 = new Intent(getActivity(), CommenWebViewActivity.class);
                intent2.putExtra("title", "竞价保证金规则");
                intent2.putExtra("url",Config.LOCATION+"appNotIntercept/initMarginRule!initMarginRule.do");
                startActivity(intent2);
                break;
            case R.id.tv_comfirm:
                // Uses the selected option's own message as the confirmation text, so item must be
                // set, which setData guarantees.
                showMyDialog("提示", item.getMessage());
                break;
        }
    }

    /**
     * Posts the login ticket plus the selected option's type, money and levelId to the purchase
     * endpoint. The shared loading indicator is dismissed on both success and error.
     */
    private void upData() {
        BondActivity.loading.showWithStatus("请稍后");

        RequestParams params = new RequestParams(Config.LOCATION + "app/margin!saveToken1.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(getActivity()));
        params.addBodyParameter("tokenType", item.getType());
        params.addBodyParameter("tokenFee", item.getMoney());
        params.addBodyParameter("levelId", item.getLevelId());
        new XHttp(HttpMethod.POST, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                BondActivity.loading.dismiss();
                try {
                    JSONObject obj = new JSONObject(result);
                    if (obj.getString("result").equals("true")) {
                        Toast.makeText(getActivity(), "升级成功", Toast.LENGTH_LONG).show();
                        Handler handler = new Handler();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                refreshListener.refresh();
                            }
                        };
                        // The host refresh runs 1000 ms after the success toast appears.
                        handler.postDelayed(runnable, 1000);// 1秒后刷新
                    } else {

                        // A failure message containing the insufficient-balance phrase is replaced
                        // by the exact prompt that showMyDialog matches, so OK leads to recharge.
                        // Any other failure is only toasted.
                        if (obj.getString("message").contains("余额不足")) {
                            showMyDialog("提示", "账户余额不足，是否进行充值操作？");
                        } else {
                            Toast.makeText(getActivity(), obj.getString("message"), Toast.LENGTH_SHORT).show();
                        }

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
     * Implemented by the hosting activity; upData calls refresh after a successful purchase.
     */
    public   interface RefreshListener{
        public void refresh();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Attaching to an activity that does not implement RefreshListener fails here with
            // ClassCastException, instead of failing later when refresh is called.
            refreshListener = (RefreshListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
    }

}
