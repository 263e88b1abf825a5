/*
 * Shows the signed-in user's trial bid results in a five-column SmartTable, fetched from the
 * server for a chosen time window. onCreate binds the views, builds the column set once in
 * initView, then calls getData, which posts the ticket and the date window and, when the
 * response's "result" is "true", parses the "object" array into the row list and calls showTable.
 * Tapping the date label opens a three-choice dialog that rewrites the shared date field and calls
 * getData again, so each request reads that field at send time. Tapping a model cell opens the car
 * detail screen for that row's auction id.
 */
package com.pritebex.mobile.site.myself.tryresult;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.table.TableData;
import com.bin.david.form.listener.OnColumnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.cardetail.CarDetailActivity;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.tryresult.bean.TryOrderBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

//试单结果
public class TryOrderResultListActivity extends BaseActivity {
    @BindView(R.id.tv_try_result_date)
    TextView tvTryResultDate;
    @BindView(R.id.table_try_result)
    SmartTable tableTryResult;
    /**
     * Rows behind the table, replaced as a whole on each successful fetch; the model column's
     * click position indexes this list, so it must be the same list handed to TableData.
     */
    private List<TryOrderBean> tryOrderBeanArrayList = new ArrayList<>();
    /**
     * Sent as the "date" parameter; it starts as "7" to match the first dialog choice, and the
     * dialog sets only "7", "1" or "3".
     */
    private String date = "7";
    /**
     * Built once in initView and reused by every showTable call, so refreshes do not add columns
     * again.
     */
    private List<Column> columnList = new ArrayList<>();
    /**
     * Summary values copied from the response's "object1" on each successful fetch.
     */
    private String num = "0", money = "0", title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_try_order_result_list);
        ButterKnife.bind(this);
        setTitle("试单结果");
        // initView must run before getData, because showTable builds its TableData from columnList
        // and would otherwise get no columns.
        initView();
        getData();
    }

    private void initView() {
        // The second argument names the TryOrderBean field the column shows, so it must match a
        // field name in that class exactly.
        Column bidDate = new Column("报价日期", "bidDate");
        Column modelName = new Column("车型", "modelName");
        Column bidSum = new Column("我的出价", "bidSum");
        Column winPrice = new Column("安驰最高价", "winPrice");
        Column signPrice = new Column("保险公司中签价", "signPrice");
        modelName.setOnColumnItemClickListener(new OnColumnItemClickListener<String>() {
            @Override
            public void onClick(Column<String> column, String value, String s, int position) {
                Intent intent = new Intent(TryOrderResultListActivity.this, CarDetailActivity.class);
                // position matches this list because showTable passes tryOrderBeanArrayList itself
                // as the table's rows.
                intent.putExtra("auctId", tryOrderBeanArrayList.get(position).getAuctId());
                startActivityForResult(intent, 1);
            }
        });
        // Adding order sets column order, putting the model column at index 1, which showTable's
        // text colour rule relies on.
        columnList.add(bidDate);
        columnList.add(modelName);
        columnList.add(bidSum);
        columnList.add(winPrice);
        columnList.add(signPrice);

        tableTryResult.getConfig().setContentStyle(new FontStyle().setTextSize(24));
        tableTryResult.getConfig().setColumnTitleStyle(new FontStyle().setTextSize(28));
    }

    private void getData() {
        // The overlay is dismissed on success, on a JSON parse failure and on a network error.
        loading.showWithStatus("请稍后");
        RequestParams request = new RequestParams(Config.LOCATION + "app/bidRecordTest!getBid.do");
        request.addBodyParameter("ticket", CommentMethod.getTicket(this));
        request.addBodyParameter("date", date);
        XHttp xHttp = new XHttp(HttpMethod.POST, request, new HttpResult() {
            @Override
            public void onSuccess(String data) {
                loading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String result = jsonObject.getString("result");
                    // Any other result value leaves the old rows and table as they were; only the
                    // overlay is dismissed.
                    if (result.equals("true")) {
                        // A missing "object" key throws JSONException, caught below, before the
                        // row list is touched.
                        tryOrderBeanArrayList = new Gson().fromJson(jsonObject.getJSONArray("object").toString()
                                , new TypeToken<List<TryOrderBean>>() {
                                }.getType());
                        // If "object1" or any of its three keys is absent, getString throws, so
                        // showTable is skipped even though the row list was already replaced.
                        num = jsonObject.getJSONObject("object1").getString("num");
                        money = jsonObject.getJSONObject("object1").getString("money");
                        title = jsonObject.getJSONObject("object1").getString("title");
                        showTable();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // A failed request only hides the overlay; the table keeps whatever it showed
                // before.
                loading.dismiss();
            }
        });
    }

    private void showTable() {
        // Every content cell gets a white background; text is blue only in column 1, the clickable
        // model column, and 0 is returned for the rest.
        BaseCellBackgroundFormat backgroundFormat = new BaseCellBackgroundFormat<CellInfo>() {

            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                return ContextCompat.getColor(TryOrderResultListActivity.this, R.color.white);
            }

            @Override
            public int getTextColor(CellInfo cellInfo) {
                return cellInfo.col == 1 ? ContextCompat.getColor(TryOrderResultListActivity.this, R.color.blue_tv) : 0;
            }

        };
        tableTryResult.getConfig().setContentCellBackgroundFormat(backgroundFormat);
        // A null list clears the table's current data instead of building a new TableData.
        if (tryOrderBeanArrayList != null) {
            TableData<TryOrderBean> data = new TableData<>("", tryOrderBeanArrayList, columnList);
            // Row and column sequence headers are hidden so only the five data columns show.
            tableTryResult.getConfig().setShowYSequence(false);
            tableTryResult.getConfig().setShowXSequence(false);
            tableTryResult.setTableData(data);
        } else {
            tableTryResult.getTableData().clear();
            tableTryResult.notifyDataChanged();
        }
    }

    @OnClick(R.id.tv_try_result_date)
    public void onClick(View view) {
        switch (view.getId()) {
            //选择日期
            case R.id.tv_try_result_date:
                final String[] items = {"一周内", "一个月内", "三个月内"};
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("请选择");
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The label changes before the request is sent, so it shows the new window
                        // even if the request fails.
                        tvTryResultDate.setText(items[which]);
                        // which is the zero-based dialog index, so which + 1 maps the choices to
                        // cases 1 to 3; e.g. the second item gives which 1, case 2, date "1".
                        switch (which + 1) {
                            case 1:
                                date = "7";
                                getData();
                                break;
                            case 2:
                                date = "1";
                                getData();
                                break;
                            case 3:
                                date = "3";
                                getData();
                                break;
                            default:
                                break;
                        }
                    }
                });
                builder.create().show();
                break;
            default:
                break;
        }
    }
}
