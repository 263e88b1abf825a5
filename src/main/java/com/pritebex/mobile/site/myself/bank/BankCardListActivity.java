/*
 * Shows the user's bank cards from the server in a ListView and, depending on the from extra,
 * either manages them or lets the user pick one. With from set to setting, each row offers an edit
 * button and a default checkbox. Otherwise each row shows a selection tick for the card passed in
 * under bankcard, and tapping a row returns that card with result 200. The list is fetched by
 * getData on every onStart, after a default change and after an edit returns 100. The add icon and
 * the edit button both open AddBankStepOneActivity, and onActivityResult handles its results 100
 * and 200.
 */
package com.pritebex.mobile.site.myself.bank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.recharge.bean.BankCardInfro;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class BankCardListActivity extends BaseActivity {

    private ImageView iv_right;
    /**
     * Starts empty so the adapter reports zero rows before the first reply; getData replaces the
     * whole list rather than appending to it.
     */
    private ArrayList<BankCardInfro> couponArrayList = new ArrayList<>();
    private ListView lv_card;
    private CouponAdapter couponAdapter;
    private String from;
    /**
     * Card passed in by the caller; in pick mode each row compares its accountId with this card's
     * to set its tick.
     */
    private BankCardInfro bankCardInfro;
    private String ifAddBankCard;

    @Override
    protected void onStart() {
        // Reloading here refreshes the list each time the screen becomes visible again, including
        // on return from the add and edit screens.
        getData();
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_list);
        setTitle("银行卡列表");
        from = getIntent().getStringExtra("from");
        ifAddBankCard = getIntent().getStringExtra("ifAddBankCard");
        showRightImage(R.mipmap.add_person_white);
        iv_right = (ImageView) findViewById(R.id.iv_right);
        // Opens step one with an empty accountId, name and number so that it shows the add title,
        // and forwards this screen's from so that step two picks the matching endpoint.
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出添加银行
                startActivityForResult(new Intent(BankCardListActivity.this, AddBankStepOneActivity.class).putExtra("accountId","").putExtra("huming", "").putExtra("num","").putExtra("from", from), 1);
            }
        });
        bankCardInfro = (BankCardInfro) getIntent().getSerializableExtra("bankcard");
        initView();
    }

    private void initView() {
        lv_card = (ListView) findViewById(R.id.lv_card);
        couponAdapter = new CouponAdapter();
        lv_card.setAdapter(couponAdapter);
    }

    private void getData() {
        loading.showWithStatus("请稍后");
        RequestParams requestParams = new RequestParams(Config.LOCATION + "app/refund!getBankList.do");
        requestParams.addBodyParameter("ticket", CommentMethod.getTicket(this));
        // tab is 1 for recharge and setting and 2 for refund, so setting mode lists the same cards
        // as recharge.
        if (from.equals("recharge")) {
            requestParams.addBodyParameter("tab", "1");
        } else if (from.equals("refund")) {
            requestParams.addBodyParameter("tab", "2");
        }else if(from.equals("setting")){
            requestParams.addBodyParameter("tab","1");
        }
        XHttp xHttp = new XHttp(HttpMethod.GET, requestParams, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    LogUtil.e(jsonObject.toString());
                    if (jsonObject.getString("result").equals("true")) {
                        loading.dismiss();
                        // When object is null the previous list is kept and redrawn unchanged.
                        if (!jsonObject.isNull("object")) {
                            Gson gson = new Gson();
                            couponArrayList = gson.fromJson(jsonObject.getJSONArray("object").toString(), new TypeToken<ArrayList<BankCardInfro>>() {
                            }.getType());
                        }
                        // getString throws if object1 is absent, which lands in the catch below
                        // and skips notifyDataSetChanged even though the new list is already
                        // stored.
                        ifAddBankCard = jsonObject.getString("object1");
                        couponAdapter.notifyDataSetChanged();
                    } else {
                        loading.dismiss();
                        Toast.makeText(BankCardListActivity.this, jsonObject.getString("message").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loading.dismiss();
            }
        });
    }

    /**
     * Sends the tapped card's accountId as the new default; on success the list is fetched again,
     * so each row's default checkbox follows the server rather than the local tap.
     */
    private void bankDefaultMethod(String accountId) {
        loading.showWithStatus("请稍后");
        RequestParams requestParams = new RequestParams(Config.LOCATION + "app/refund!updateBankDefault.do");
        requestParams.addBodyParameter("accountId", accountId);
        requestParams.addBodyParameter("ticket", CommentMethod.getTicket(this));
        XHttp xHttp = new XHttp(HttpMethod.GET, requestParams, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("result").equals("true")) {
                        loading.dismiss();
                        getData();
                    } else {
                        loading.dismiss();
                        Toast.makeText(BankCardListActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loading.dismiss();
            }
        });
    }

    public class CouponAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return couponArrayList.size();
        }

        @Override
        public Object getItem(int position) {

            return couponArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Rows are recycled: a row is inflated and bound only when none is offered; otherwise
            // the holder stored in the view's tag is reused, so every field below must be reset
            // for each position.
            if (convertView == null) {
                convertView = View.inflate(BankCardListActivity.this, R.layout.ll_bank_list_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            BankCardInfro bankCardInfro = couponArrayList.get(position);
            holder.tvBankName.setText(bankCardInfro.getOpenBank());
            holder.tvBankCardNum.setText(bankCardInfro.getBankAccount());
            holder.tvBankUser.setText(bankCardInfro.getAccountName());
            // A card whose isDefault equals "0101" shows a checked default box; null or any other
            // value shows it unchecked.
            if (bankCardInfro.getIsDefault() != null && bankCardInfro.getIsDefault().equals("0101")) {
                holder.cbDefault.setChecked(true);
            } else {
                holder.cbDefault.setChecked(false);
            }

            // Listeners are set again on each bind so that a recycled row acts on the card it now
            // shows, not the one it first displayed.
            holder.cbDefault.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bankDefaultMethod(bankCardInfro.getAccountId() + "");
                }
            });
            // Editing always starts step one with from set to setting and request code 100, so a
            // finished edit answers 100 and onActivityResult reloads the list.
            holder.tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    startActivityForResult(new Intent(BankCardListActivity.this, AddBankStepOneActivity.class).putExtra("accountId",bankCardInfro.getAccountId()).putExtra("huming", bankCardInfro.getAccountName()).putExtra("num", bankCardInfro.getBankAccount()).putExtra("from", "setting"), 100);
                }
            });
            // from never changes during the screen's life, so hiding views here without showing
            // them again in the other branch stays consistent across recycled rows.
            if (!from.equals("setting")) {
                holder.tvEdit.setVisibility(View.GONE);
                holder.cbDefault.setVisibility(View.GONE);
                if (bankCardInfro.getAccountId().equals(BankCardListActivity.this.bankCardInfro.getAccountId())) {
                    holder.cbChoice.setChecked(true);
                } else {
                    holder.cbChoice.setChecked(false);
                }
                // In pick mode, tapping a row returns that card under bankcard with result 200 and
                // closes the list.
                holder.llItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("bankcard", bankCardInfro);
                        setResult(200, intent);
                        finish();
                    }
                });
            }
            if (from.equals("setting")) {
                holder.llCb.setVisibility(View.GONE);
            }


            return convertView;
        }

        /**
         * ButterKnife.bind fills these fields through the matching view binding class, so their
         * names and types must stay in step with it.
         */
        class ViewHolder {
            @BindView(R.id.tv_edit)
            ImageView tvEdit;
            @BindView(R.id.iv_bank_card_list_icon)
            ImageView ivBankCardListIcon;
            @BindView(R.id.cb_default)
            CheckBox cbDefault;
            @BindView(R.id.tv_bank_name)
            TextView tvBankName;
            @BindView(R.id.tv_bank_user)
            TextView tvBankUser;
            @BindView(R.id.tv_bank_card_num)
            TextView tvBankCardNum;
            @BindView(R.id.cb_choice)
            CheckBox cbChoice;
            @BindView(R.id.ll_cb)
            LinearLayout llCb;
            @BindView(R.id.ll_item)
            LinearLayout llItem;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 100 means a card was saved in setting mode, so the list reloads; 200 carries a newly
        // added card up to this screen's caller, which receives it just as if a row had been
        // tapped.
        if (resultCode == 100) {
            getData();
        } else if(resultCode==200){
            setResult(200, data);
            finish();
        }

    }
}
