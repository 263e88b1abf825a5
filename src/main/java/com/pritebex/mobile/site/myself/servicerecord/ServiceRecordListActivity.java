/*
 * Shows a paged, searchable list of the user's purchased vehicle-check orders and lets the user
 * act on each row according to its order state. Every load goes through getData, which posts the
 * login ticket, the VIN typed into et_vin and a page index to the server. Its callback parses the
 * returned batch into carBeanAddArrayList and sends message 1 to handler, which appends that batch
 * to carBeanArrayList and refreshes MyCountAdapter. Searching, returning to the screen and a
 * successful refund all restart from page 0 with a fresh list, while pulling up at the end of the
 * list requests the next page.
 */
package com.pritebex.mobile.site.myself.servicerecord;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.pritebex.mobile.site.myself.servicerecord.bean.CarBean;
import com.pritebex.mobile.site.widget.CustomDialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * 购买车检列表
 */

public class ServiceRecordListActivity extends BaseActivity {
    // 获取列表
    private ArrayList<CarBean> carBeanArrayList = new ArrayList<>();
    /**
     * Holds only the batch from the latest successful page request; handler appends it to
     * carBeanArrayList, so the two fields must be written in that order.
     */
    private ArrayList<CarBean> carBeanAddArrayList;

    // 上拉刷新加载下一页
    private PullToRefreshListView card_listView;
    /**
     * Its current text is sent as the VIN filter on every request, including page requests after
     * the first.
     */
    private EditText et_vin;
    private ImageView iv_search;
    /**
     * Created in initView during onCreate, which runs before onStart, so onStart can notify it
     * without a null check.
     */
    private MyCountAdapter myCountAdapter;
    // 跳页数
    private int pageIndex = 0;
    // 申明本类,提供public方法给其他类使用
    public static ServiceRecordListActivity instance;

    /**
     * Runs on every return to this screen, so the list is emptied and rebuilt from the server each
     * time, starting again from page 0.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // The order matters here: the list field is replaced before notifying, because the adapter
        // reads carBeanArrayList on every call and would otherwise keep showing stale rows until
        // the reload finishes.
        pageIndex = 0;
        carBeanArrayList = new ArrayList<CarBean>();
        myCountAdapter.notifyDataSetChanged();
        getData(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_record_list);
        setTitle("查询结果");
        // Publishes this screen through a static field so other classes can reach the running
        // instance.
        instance = this;
        initView();
    }

    private void initView() {
        et_vin = (EditText) this.findViewById(R.id.et_vin);
        // When the keyboard's search action is pressed, the list is cleared and page 0 is
        // requested. Returning true consumes only that action; any other editor action returns
        // false and gets the default handling.
        et_vin.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageIndex = 0;
                    carBeanArrayList = new ArrayList<CarBean>();
                    myCountAdapter.notifyDataSetChanged();
                    getData(0);
                    return true;
                }
                return false;
            }
        });
        iv_search = (ImageView) this.findViewById(R.id.iv_search);
        // Tapping the search icon does the same reset as the keyboard search action, so both entry
        // points behave alike.
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageIndex = 0;
                carBeanArrayList = new ArrayList<CarBean>();
                myCountAdapter.notifyDataSetChanged();
                getData(0);
            }
        });

        card_listView = (PullToRefreshListView) this.findViewById(R.id.card_listView);
        // The inflated placeholder appears whenever the adapter reports zero rows, for example
        // after a search that matches nothing.
        View emptyView=LayoutInflater.from(this).inflate(R.layout.ll_nothing,null);
        card_listView.setEmptyView(emptyView);
        myCountAdapter = new MyCountAdapter();
        card_listView.setAdapter(myCountAdapter);
        // Only pulling from the end is enabled, so onPullDownToRefresh is never triggered and is
        // left empty.
        card_listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        card_listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // For example, if pages 0 and 1 are already shown, pageIndex goes from 1 to 2 and
                // page 2 is requested; its rows are added below the existing ones instead of
                // replacing them.
                pageIndex = pageIndex + 1;
                getData(pageIndex);
            }
        });

    }

    // 获取数据
    private void getData(final int curIndex) {
        // 显示正在加载框
        loading.showWithStatus("请稍后");
        // curIndex is sent as the pageIndex form field; callers pass 0 for a fresh list or the
        // incremented pageIndex for the next page.
        final RequestParams params = new RequestParams(Config.LOCATION + "app/cjdManage!initList.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        params.addBodyParameter("VIN", et_vin.getText().toString());
        params.addBodyParameter("pageIndex", "" + curIndex);

        // The callbacks update the view directly, and the success path also hands off to handler,
        // which makes every list change from one place.
        new XHttp(HttpMethod.POST, params, new HttpResult() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loading.dismiss();
                card_listView.onRefreshComplete();
                Toast.makeText(ServiceRecordListActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("result");

                    // The server signals success with the string "true" in the result field, not
                    // with a boolean.
                    if (status.equals("true")) {
                        // This starts as an empty list, so a successful response with a null list
                        // still posts message 1 and appends nothing.
                        carBeanAddArrayList = new ArrayList<CarBean>();
                        JSONObject object = jsonObject.getJSONObject("object");
                        if (!object.isNull("list")) {

                            Gson gson = new Gson();
                            // Gson needs the TypeToken to rebuild ArrayList<CarBean>, because
                            // plain generics lose the element type at runtime.
                            carBeanAddArrayList = gson.fromJson(object.getJSONArray("list").toString(),
                                    new TypeToken<ArrayList<CarBean>>() {
                                    }.getType());

                        }
                        handler.sendEmptyMessage(1);
                    } else {
                        // On a server-side failure the refresh indicator must be completed as
                        // well, otherwise the pull-up spinner would stay visible.
                        loading.dismiss();
                        card_listView.onRefreshComplete();
                        Toast.makeText(ServiceRecordListActivity.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loading.dismiss();
                }
            }
        });
    }

    // 退款
    private void returnMoney(final String orderId) {
        // 显示正在加载框
        loading.showWithStatus("请稍后");
        // Posts the order id and ticket; the server decides whether the refund is allowed.
        final RequestParams params = new RequestParams(Config.LOCATION + "app/cjdManage!reFund.do");
        params.addBodyParameter("orderId", orderId);
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));

        new XHttp(HttpMethod.POST, params, new HttpResult() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loading.dismiss();
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("result");

                    if (status.equals("true")) {
                        Toast.makeText(ServiceRecordListActivity.this, "退款成功", Toast.LENGTH_SHORT).show();

                        // A successful refund triggers message 2, which reloads from page 0 so the
                        // row's new state comes back from the server.
                        handler.sendEmptyMessage(2);
                    } else {
                        loading.dismiss();
                        // Unlike getData, this uses getString, so a failure response without a
                        // message field throws JSONException and ends in the catch below.
                        Toast.makeText(ServiceRecordListActivity.this, jsonObject.getString("message").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loading.dismiss();
                }
            }
        });
    }


    /**
     * Backs the list with the carBeanArrayList field, read anew on each call, so replacing that
     * field and calling notifyDataSetChanged is enough to swap the whole data set.
     */
    public class MyCountAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return carBeanArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return carBeanArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a new row is inflated only when none is given, and its child
            // views are cached in a ViewHolder tag so later binds skip the findViewById lookups.
            if (convertView == null) {
                convertView = View.inflate(ServiceRecordListActivity.this, R.layout.ll_service_record_list_item, null);
                holder = new ViewHolder();

                holder.ll_item_bg = (LinearLayout) convertView.findViewById(R.id.ll_item_bg);
                holder.tv_carName = (TextView) convertView.findViewById(R.id.tv_carName);
                holder.tv_orderid = (TextView) convertView.findViewById(R.id.tv_orderid);
                holder.tv_vin = (TextView) convertView.findViewById(R.id.tv_vin);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.tv_action = (TextView) convertView.findViewById(R.id.tv_action);
                holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
                holder.iv_more = (ImageView) convertView.findViewById(R.id.iv_more);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final CarBean car = carBeanArrayList.get(position);

            // A model name of zero length is shown as an unknown-vehicle label instead of a blank
            // line.
            if (car.getModelName().isEmpty()) {
                holder.tv_carName.setText("未知车辆");
            } else {
                holder.tv_carName.setText(car.getModelName());
            }
            holder.tv_orderid.setText("订单号：" + car.getOrderId());
            holder.tv_vin.setText("VIN码：" + car.getVIN());
            // The timestamp is split at the letter T, and the date and time parts are rejoined
            // with a space for display.
            String[] MyString = car.getSetTime().split("T");
            holder.tv_time.setText("查询时间：" + MyString[0] + " " + MyString[1]);

            // The order-state code chooses the label, its colour, the row background, which of the
            // action text or the more icon shows, and where a tap leads. Each branch sets all of
            // these again, because a recycled row still carries the previous row's settings.
            if (car.getOrderState().equals("ZQ01")) {
                holder.tv_state.setText("待支付");
                holder.tv_state.setTextColor(getResources().getColor(R.color.primaryGreen));
                holder.ll_item_bg.setBackgroundResource(R.mipmap.iv_pricing_list_item_green_bg);

                holder.iv_more.setVisibility(View.GONE);
                holder.tv_action.setVisibility(View.VISIBLE);

                holder.tv_action.setText("去支付");
                // A new listener is set on every bind so that it captures this row's car and not
                // the car from the recycled row.
                holder.ll_item_bg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ServiceRecordListActivity.this, ServiceRecordResultDetailActivity.class);
                        intent.putExtra("orderId", car.getOrderId());
                        intent.putExtra("from", "list");
                        intent.putExtra("file_url", "");
                        startActivity(intent);
                    }
                });
            } else if (car.getOrderState().equals("ZQ02")) {
                holder.tv_state.setText("购买成功，报告生成中");
                holder.tv_state.setTextColor(getResources().getColor(R.color.primaryGreen));
                holder.ll_item_bg.setBackgroundResource(R.mipmap.iv_pricing_list_item_green_bg);

                holder.iv_more.setVisibility(View.VISIBLE);
                holder.iv_more.setBackgroundResource(R.mipmap.iv_loading);
                holder.tv_action.setVisibility(View.GONE);

                // In this state tapping only shows a waiting toast, with no navigation.
                holder.ll_item_bg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(ServiceRecordListActivity.this, "车辆维修报告生成中，请耐心等候", Toast.LENGTH_SHORT).show();
                    }
                });
            } else if (car.getOrderState().equals("ZQ03")) {
                holder.tv_state.setText("购买失败，未退款");
                holder.tv_state.setTextColor(getResources().getColor(R.color.colorPrimary));
                holder.ll_item_bg.setBackgroundResource(R.mipmap.iv_pricing_list_item_yellow_bg);

                holder.iv_more.setVisibility(View.GONE);
                holder.tv_action.setVisibility(View.VISIBLE);

                holder.tv_action.setText("点击退款");

                // This goes through a confirmation dialog first, so a single tap never starts a
                // refund directly.
                holder.ll_item_bg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showTip(car.getOrderId());
                    }
                });
            } else if (car.getOrderState().equals("ZQ04")) {
                holder.tv_state.setText("报告已出");
                holder.tv_state.setTextColor(getResources().getColor(R.color.primaryGreen));
                holder.ll_item_bg.setBackgroundResource(R.mipmap.iv_pricing_list_item_green_bg);

                holder.iv_more.setVisibility(View.VISIBLE);
                holder.iv_more.setBackgroundResource(R.mipmap.iv_more);
                holder.tv_action.setVisibility(View.GONE);

                holder.ll_item_bg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ServiceRecordListActivity.this, ServiceRecordAgreementActivity.class);
                        intent.putExtra("title", "报告详情");
                        // A relative server path with the order id is passed to
                        // ServiceRecordAgreementActivity along with a title.
                        intent.putExtra("url", "appNotIntercept/cjdNotIntercept!report.do?orderId=" + car.getOrderId());
                        startActivity(intent);
                    }
                });
            } else if (car.getOrderState().equals("ZQ05")) {
                holder.tv_state.setText("购买失败，已退款");
                holder.tv_state.setTextColor(getResources().getColor(R.color.colorPrimary));
                holder.ll_item_bg.setBackgroundResource(R.mipmap.iv_pricing_list_item_yellow_bg);

                holder.iv_more.setVisibility(View.GONE);
                holder.tv_action.setVisibility(View.GONE);

                holder.tv_action.setText("查看退款");

                holder.ll_item_bg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ServiceRecordListActivity.this, ServiceRecordReturnMoneyActivity.class);
                        intent.putExtra("orderId", car.getOrderId());
                        intent.putExtra("from", "list");
                        startActivity(intent);
                    }
                });
            }
            return convertView;
        }

        private class ViewHolder {
            private LinearLayout ll_item_bg;
            private TextView tv_carName;
            private TextView tv_orderid;
            private TextView tv_vin;
            private TextView tv_time;
            private TextView tv_action;
            private TextView tv_state;
            private ImageView iv_more;// 更多按钮
        }
    }

    /**
     * Created during field initialisation on the thread that builds the activity, so handleMessage
     * runs on that thread's looper.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    loading.dismiss();
                    // The batch is appended and not assigned, which is how later pages build on
                    // earlier ones.
                    carBeanArrayList.addAll(carBeanAddArrayList);
                    card_listView.onRefreshComplete();
                    myCountAdapter.notifyDataSetChanged();
                    // The no-more toast shows only when a page comes back empty while rows already
                    // exist. For example, page 3 returning no rows under 30 shown rows gives the
                    // toast, but an empty page 0 shows only the empty view.
                    if (carBeanAddArrayList.size() == 0 && carBeanArrayList.size() != 0)
                        Toast.makeText(ServiceRecordListActivity.this, "没有更多了", Toast.LENGTH_SHORT).show();
                    break;

                case 2:
                    // Same reset as search and onStart, used after a refund so the updated order
                    // states are fetched again.
                    pageIndex = 0;
                    carBeanArrayList = new ArrayList<CarBean>();
                    myCountAdapter.notifyDataSetChanged();
                    getData(0);
                    break;
            }
        }
    };

    //退款确认
    private void showTip(final String orderId) {
        // Builds a confirmation dialog; only the positive button calls returnMoney, and both
        // buttons dismiss the dialog first.
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage("您确定退款？");
        builder.setTitle("提示");

        builder.setGravity(Gravity.CENTER);
        builder.setTopColor(getResources().getColor(R.color.colorPrimary));
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                        returnMoney(orderId);
                    }
                });
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }
}
