/*
 * Lists the member's delivery addresses and acts as a picker. Tapping a row hands the chosen
 * AddressBean back to the caller and closes the screen, while the add and edit actions open
 * AddressAddEditActivity for a result. initData fetches the list with the member's ticket,
 * replaces addressBeans and refreshes the adapter. The adapter reads that field on every bind and
 * count, so the field is the only shared state. onActivityResult reloads only when the child
 * screen finishes with result code 200, whichever request started it.
 */
package com.pritebex.mobile.site.myself.transfer_apply.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.transfer_apply.address.bean.AddressBean;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * The member's addresses: tapping one returns it as the "item" extra with result code 200 (what
 * TransferApplyEditActivity and AwardResultActivity wait for); "编辑" edits one and "添加地址" adds
 * one in AddressAddEditActivity, after which the list is reloaded.
 */
public class AddressListActivity extends BaseActivity {

    /**
     * Starts empty rather than null, so getItemCount returns 0 before the first response. initData
     * swaps in a new list instead of filling this one, which works only because the adapter always
     * reads the field.
     */
    private ArrayList<AddressBean> addressBeans = new ArrayList<>();
    private RecyclerView rvAddress;
    private AddressListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        setTitle("选择地址");
        rvAddress = (RecyclerView) findViewById(R.id.rv_address);
        rvAddress.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddressListAdapter();
        rvAddress.setAdapter(adapter);
        findViewById(R.id.tv_add_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 100 is used for adding and 200 for editing below. onActivityResult
                // ignores the request code, so both paths reload the same way.
                startActivityForResult(new Intent(AddressListActivity.this, AddressAddEditActivity.class), 100);
            }
        });
        initData();
    }

    private void initData() {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/mbAddressAction!getMbAddressList.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String s) {
                // The spinner is dismissed before parsing, so a malformed response still clears
                // it. A JSONException is only printed, and the list keeps its previous contents.
                loading.dismiss();
                try {
                    JSONObject result = new JSONObject(s);
                    LogUtil.e(result.toString());
                    // result is compared as the string "true". Any other value shows the server's
                    // message and leaves the current list untouched.
                    if (result.getString("result").equals("true")) {
                        addressBeans = new Gson().fromJson(result.getJSONArray("object").toString(), new TypeToken<ArrayList<AddressBean>>() {
                        }.getType());
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(AddressListActivity.this, result.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // A network failure only clears the spinner, with no message, and the previous
                // list stays on screen.
                loading.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 triggers a reload, for either request code. Any other result, such
        // as RESULT_CANCELED after a back press, leaves the list as is.
        if (resultCode == 200) {
            initData();
        }
    }

    private class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(AddressListActivity.this).inflate(R.layout.ll_address_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // bean is final so the click listeners below capture this row's object. Rebinding a
            // recycled holder replaces both listeners with ones for the new position.
            final AddressBean bean = addressBeans.get(position);
            holder.tvAddressUsername.setText(bean.getRecipientName());
            holder.tvAddressPhone.setText(bean.getRecipientTel());
            holder.tvAddressAddress.setText(bean.getRecipientAddr());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("item", bean);
                    // Result code 200 with the bean under "item" is what callers check. finish()
                    // returns control to them at once.
                    setResult(200, intent);
                    finish();
                }
            });
            holder.tvAddressEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AddressListActivity.this, AddressAddEditActivity.class);
                    intent.putExtra("addressBean", bean);
                    // Request code 200 marks an edit, and the selected bean goes in as
                    // "addressBean" for the edit screen to work on.
                    startActivityForResult(intent, 200);
                }
            });
        }

        @Override
        public int getItemCount() {
            return addressBeans.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvAddressUsername;
            TextView tvAddressPhone;
            TextView tvAddressAddress;
            TextView tvAddressEdit;

            ViewHolder(View itemView) {
                super(itemView);
                tvAddressUsername = (TextView) itemView.findViewById(R.id.tv_address_username);
                tvAddressPhone = (TextView) itemView.findViewById(R.id.tv_address_phone);
                tvAddressAddress = (TextView) itemView.findViewById(R.id.tv_address_address);
                tvAddressEdit = (TextView) itemView.findViewById(R.id.tv_address_edit);
            }
        }
    }
}
