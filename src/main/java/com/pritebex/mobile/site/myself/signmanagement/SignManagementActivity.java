/*
 * Shows a member's ballot results as a table with four summary figures, filtered by ballot state,
 * order state and date range. onCreate binds the views, builds the table columns and then sends
 * the first request. Each filter dialog stores a code in one of three fields and sends the request
 * again. Every request carries all three current filters, so picking one filter keeps the other
 * two. A successful response is parsed into the bean and passed to the handler, which fills the
 * table and the figures. The column list must exist before any response arrives, because the
 * handler reads it.
 */
package com.pritebex.mobile.site.myself.signmanagement;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.table.TableData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class SignManagementActivity extends BaseActivity {

    @BindView(R.id.tv_win_num)
    TextView tvWinNum;
    @BindView(R.id.tv_bid_num)
    TextView tvBidNum;
    @BindView(R.id.tv_bid_rate)
    TextView tvBidRate;
    @BindView(R.id.tv_unbid_num)
    TextView tvUnbidNum;
    @BindView(R.id.tv_bid_state)
    TextView tvBidState;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.table)
    SmartTable table;
    /**
     * Filled once by initView and reused on every table refresh; calling initView a second time
     * would append a duplicate set of columns.
     */
    private List<Column> columnList = new ArrayList<>();
    /**
     * Latest parsed response, replaced on each successful request and read only by the handler.
     */
    private SignManagmentBean signManagmentBean;
    /**
     * These three filter codes are sent with every request. Their starting values equal what index
     * 0 of each dialog assigns, so the first request matches the first choice in each dialog.
     */
    private String bid_state = "";
    private String order_state = "";
    private String date = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_management);
        setTitle("中签管理");
        // Binding must come before initView, which configures the table through the bound field.
        ButterKnife.bind(this);
        // initView runs before initData so that columnList is complete by the time the handler
        // builds table data from a response.
        initView();
        initData();
    }

    /**
     * Sends the three filters and the session ticket as body parameters of a GET. When "result" is
     * "true", it parses "object" into the bean and posts message 1; otherwise it toasts "message".
     * The loading dialog is dismissed on every path: success, a false result, a JSON error and a
     * network error.
     */
    private void initData() {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/memBallotManage!getAppMemBallot.do");
        params.addBodyParameter("form.bidDate", date);//日期
        params.addBodyParameter("form.ifBallot", bid_state);//是否中签
        params.addBodyParameter("form.orderState", order_state);//状态
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // A missing "result", "object" or "message" key throws JSONException. The
                    // catch below then only dismisses the dialog, and the table keeps its old
                    // rows.
                    if (object.getString("result").equals("true")) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<SignManagmentBean>() {
                        }.getType();
                        signManagmentBean = gson.fromJson(object.getJSONObject("object").toString(), type);
                        loading.dismiss();
                        // The table and labels are updated through the handler rather than
                        // directly here.
                        handler.sendEmptyMessage(1);
                    } else {
                        loading.dismiss();
                        Toast.makeText(SignManagementActivity.this, object.getString("message").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean onCallback) {
                // A network failure shows nothing except the dismissed dialog, so the previous
                // rows and figures stay on screen.
                loading.dismiss();
            }
        });
    }

    /**
     * The second argument of each Column names the MemBallotBean field that fills it. Renaming a
     * bean field therefore blanks that column. The order of adds is the left-to-right column
     * order.
     */
    private void initView() {
        Column auctId = new Column("订单号", "auctId");
        // Pinning the order number keeps each row identifiable while the other seven columns
        // scroll sideways.
        auctId.setFixed(true);
        Column modelName = new Column("车型", "modelName");
        Column ballotPrice = new Column("中签价", "ballotPrice");
        Column bidPrice = new Column("会员报价", "bidPrice");
        Column ifBallot = new Column("中签状态", "ifBallot");
        Column orderStatus = new Column("工单状态", "orderState");
        Column localCity = new Column("停放省市", "localCity");
        Column bidDate = new Column("竞价日期", "bidDate");
        columnList.add(auctId);
        columnList.add(modelName);
        columnList.add(ballotPrice);
        columnList.add(bidPrice);
        columnList.add(ifBallot);
        columnList.add(orderStatus);
        columnList.add(localCity);
        columnList.add(bidDate);
        // Both styles go into the table's shared config: row text uses size 24 and column titles
        // use size 28.
        table.getConfig().setContentStyle(new FontStyle().setTextSize(24));
        table.getConfig().setColumnTitleStyle(new FontStyle().setTextSize(28));
    }

    /**
     * One handler serves the three filter labels. Each opens a list dialog. A pick writes the
     * chosen text to the label, stores the matching code and requests again.
     */
    @OnClick({R.id.tv_bid_state, R.id.tv_order_state, R.id.tv_date})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_bid_state:
                final String[] bidState = {"不限", "已中签", "未中签"};
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("请选择");
                builder.setItems(bidState, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        tvBidState.setText(bidState[which]);
                        // Index 0 restores the starting empty value, and indexes 1 and 2 send
                        // fixed codes.
                        switch (which) {
                            case 0:
                                bid_state = "";
                                initData();
                                break;
                            case 1:
                                bid_state = "BE03";
                                initData();
                                break;
                            case 2:
                                bid_state = "BE02";
                                initData();
                                break;
                        }
                    }
                });
                builder.create().show();
                break;
            case R.id.tv_order_state:
                final String[] orderState = {"不限", "待付款", "待提车", "待过户", "已放弃"};
                AlertDialog.Builder orderStateBuilder = new AlertDialog.Builder(this);
                orderStateBuilder.setTitle("请选择");
                orderStateBuilder.setItems(orderState, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        tvOrderState.setText(orderState[which]);
                        // The codes do not follow the item order: index 3 sends "9005" and index 4
                        // sends "9004", so the code cannot be derived from the position.
                        switch (which) {
                            case 0:
                                order_state = "";
                                initData();
                                break;
                            case 1:
                                order_state = "9002";
                                initData();
                                break;
                            case 2:
                                order_state = "9003";
                                initData();
                                break;
                            case 3:
                                order_state = "9005";
                                initData();
                                break;
                            case 4:
                                order_state = "9004";
                                initData();
                                break;
                        }
                    }
                });
                orderStateBuilder.create().show();
                break;
            case R.id.tv_date:
                final String[] dateState = {"一周内", "一个月内", "两个月内", "三个月内"};
                AlertDialog.Builder dateBuilder = new AlertDialog.Builder(this);
                dateBuilder.setTitle("请选择");
                dateBuilder.setItems(dateState, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        tvDate.setText(dateState[which]);
                        // Shifting by one makes the sent code equal the 1-based position. For
                        // example, "两个月内" at index 2 sends "3".
                        switch (which + 1) {
                            case 1:
                                date = "1";
                                initData();
                                break;
                            case 2:
                                date = "2";
                                initData();
                                break;
                            case 3:
                                date = "3";
                                initData();
                                break;
                            case 4:
                                date = "4";
                                initData();
                                break;
                        }
                    }
                });
                dateBuilder.create().show();
                break;
        }
    }

    /**
     * Created while the activity is constructed, so it runs messages on that thread's looper, the
     * same thread that owns the views it updates.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 is the only message sent, posted after a successful parse.
            if (msg.what == 1) {
                // With a null list, old rows are cleared and redrawn only if the table already
                // holds data; a table never filled stays empty. A non-null but empty list still
                // builds fresh table data.
                if (signManagmentBean.getList() != null) {
                    TableData<SignManagmentBean.MemBallotBean> tableData = new TableData<>("", signManagmentBean.getList(), columnList);
                    // Hides both sequence axes on every refresh, before the new data is set.
                    table.getConfig().setShowYSequence(false);
                    table.getConfig().setShowXSequence(false);
                    table.setTableData(tableData);
                } else if (table.getTableData() != null) {
                    table.getTableData().clear();
                    table.notifyDataChanged();
                }
                // The figures are updated on every successful response, even when the list is
                // null, and are shown exactly as the server sent them.
                tvWinNum.setText(signManagmentBean.getBidSucessNum());
                tvBidNum.setText(signManagmentBean.getBallotNum());
                tvBidRate.setText(signManagmentBean.getBallotPercent());
                tvUnbidNum.setText(signManagmentBean.getNoBallotReduce());
            }
        }
    };
}
