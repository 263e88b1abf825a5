/*
 * Shows the user's transfer record: a header with credit level, score, car counts and percent, and
 * a paged list of transfer cars loaded from the server. initData fetches pages and setData appends
 * them. Scrolling to the last fully visible row asks for the next page, while pull-to-refresh, a
 * new state or date filter, or a result code of 200 clears the list and restarts at page 0. A
 * request counter drops responses from superseded requests, and isLoading blocks extra page loads
 * while one is pending. The header text views open dialogs or other screens through onClick.
 */
package com.pritebex.mobile.site.myself.transfermanagement;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritebex.mobile.site.MainActivity;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.common.CommenWebViewActivity;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.transfermanagement.adapter.TransferListAdapter;
import com.pritebex.mobile.site.myself.transfermanagement.bean.TransferManagerHeadBean;
import com.pritebex.mobile.site.myself.transfermanagement.bean.TransferManagerListBean;
import com.pritebex.mobile.site.widget.TransferManagementProgressBar;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class TransferManagementActivity extends BaseActivity {


    @BindView(R.id.tv_transfer_level_state)
    TextView tvTransferLevelState;
    @BindView(R.id.tv_transfer_score)
    TextView tvTransferScore;
    @BindView(R.id.tv_take_car_num)
    TextView tvTakeCarNum;
    @BindView(R.id.tv_transfer_car_num)
    TextView tvTransferCarNum;
    @BindView(R.id.tv_transfer_percent)
    TextView tvTransferPercent;
    @BindView(R.id.tv_transfer_state)
    TextView tvTransferState;
    @BindView(R.id.tv_transfer_date)
    TextView tvTransferDate;
    @BindView(R.id.pb_transfer_score)
    TransferManagementProgressBar pbTransferScore;
    @BindView(R.id.tv_transfer_score_detail)
    TextView tvTransferScoreDetail;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.rv_car)
    RecyclerView rv_car;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    private LinearLayoutManager linearLayoutManager;
    private TransferListAdapter transferListAdapter;
    /**
     * Filter values sent as "state" and "dateString". An empty string, the starting value, means
     * no filter.
     */
    private String transferState = "";
    private String transferDate = "";
    private ImageView iv_right;


    /**
     * Backing list shared with the adapter. refresh clears it and setData appends to it, and the
     * adapter is notified after each change.
     */
    private ArrayList<TransferManagerListBean> transferList = new ArrayList<TransferManagerListBean>();
    /**
     * Last page parsed from the server. Each successful response replaces it, and its rows are
     * then copied into transferList.
     */
    private ArrayList<TransferManagerListBean> addTransferList = new ArrayList<TransferManagerListBean>();
    /**
     * Page number of the most recent request, starting at 0. It is bumped before the next page
     * loads and reset by refresh.
     */
    private int pageIndex = 0;
    /**
     * True from the start of initData until the latest request answers. The scroll listener loads
     * more only while it is false.
     */
    private boolean isLoading = false;
    /**
     * Each initData call increments this. A response whose captured number no longer matches is
     * ignored, so rows from before a refresh or filter change are not appended to the new list.
     */
    private int requestSeq = 0;
    /**
     * Null until the first successful response; onClick checks it before opening the credit-level
     * screen.
     */
    private TransferManagerHeadBean transferManagerHeadBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_management);
        ButterKnife.bind(this);
        setTitle("过户管理");
        showRightImage(R.mipmap.iv_search_white);
        // initView must run before initData, because initData reads the refresh layout's state.
        initView();
        initData(pageIndex);
    }

    private void initView() {
        iv_right= (ImageView) findViewById(R.id.iv_right);
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(TransferManagementActivity.this,TransferManagementSearchActivity.class);
                startActivity(intent);
            }
        });
        // The underline marks the score as tappable; onClick opens the scoring-rules web page for
        // it.
        tvTransferScore.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // One-element arrays let the anonymous scroll listener update these locals.
        final int[] lastVisibleItem = {0};
        final int[] countItem = {0};
        final boolean[] isScolled = {false};
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rv_car.setLayoutManager(linearLayoutManager);
        transferListAdapter = new TransferListAdapter(this, transferList);
        rv_car.setAdapter(transferListAdapter);
        rv_car.setNestedScrollingEnabled(true);
        rv_car.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:    // 拖拽中
                    case RecyclerView.SCROLL_STATE_SETTLING:    // 自动滚动
                        isScolled[0] = true;
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:        // 停止滚动
                        isScolled[0] = false;
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager){
                    // Both values are refreshed on every scroll event. The load check below uses
                    // them only while the list is being dragged or is settling.
                    countItem[0] = linearLayoutManager.getItemCount();
                    lastVisibleItem[0] = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                }
                if (isScolled[0]) {
                    if (countItem[0] != lastVisibleItem[0]) {
                        // The next page loads when the last fully visible position is the final
                        // item and no load is pending. With 20 items, position 19 qualifies.
                        if (lastVisibleItem[0] == (countItem[0] - 1) && !isLoading) {
                            // pageIndex advances before the request; the first time the bottom is
                            // reached it goes from 0 to 1.
                            pageIndex += 1;
                            initData(pageIndex);
                        }
                    }
                }
            }
        });

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Pull-to-refresh is enabled only while the app bar is fully expanded (offset 0),
                // so the gesture cannot start while the header is partly scrolled away.
                if (verticalOffset >= 0) {
                    refreshLayout.setEnabled(true);
                } else {
                    refreshLayout.setEnabled(false);
                }
            }
        });
    }

    private void initData(int pageIndex) {
        isLoading = true;
        final int seq = ++requestSeq;
        // A pull-to-refresh already shows its own spinner, so the global loading dialog is shown
        // only for other loads. The callbacks close whichever one is active.
        if (!refreshLayout.isRefreshing()) {
            MainActivity.loading.showWithStatus("请稍后");
        }
        RequestParams params = new RequestParams(Config.LOCATION + "app/transferManagement!getAllTransferCar.do");
        params.addBodyParameter("pageIndex", pageIndex + "");
        params.addBodyParameter("state", transferState);
        params.addBodyParameter("orderId", "");
        params.addBodyParameter("dateString", transferDate);
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                // Loading is closed before the sequence check, so even a dropped stale response
                // ends the visible loading state.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                } else {
                    MainActivity.loading.dismiss();
                }
                // Superseded response: isLoading stays true for the newer request that is still
                // pending.
                if (seq != requestSeq) {
                    return;
                }
                isLoading = false;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    LogUtil.e(jsonObject.toString());
                    // A "result" of the string "true" means success: the list comes from "object"
                    // and the header from "object1". Any other value shows the server's "message"
                    // as a toast.
                    if (jsonObject.getString("result").equals("true")) {
                        addTransferList = new Gson().fromJson(jsonObject.getJSONArray("object").toString(), new TypeToken<ArrayList<TransferManagerListBean>>() {
                        }.getType()
                        );
                        transferManagerHeadBean = new Gson().fromJson(jsonObject.getJSONObject("object1").toString(), new TypeToken<TransferManagerHeadBean>() {
                        }.getType());
                        setData();
                    } else {
                        Toast.makeText(TransferManagementActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A malformed reply is only logged. isLoading was already cleared, so
                    // scrolling can request again.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only the latest request may clear isLoading, matching the check in onSuccess.
                if (seq == requestSeq) {
                    isLoading = false;
                }
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                } else {
                    MainActivity.loading.dismiss();
                }
            }
        });
    }

    private void setData() {
        // The header is rewritten from every page's response, not only the first.
        tvTransferLevelState.setText(transferManagerHeadBean.getTransferLeverState());
        tvTransferScore.setText(transferManagerHeadBean.getTransferScore() + "分");
        tvTakeCarNum.setText(transferManagerHeadBean.getTakeCarNum());
        tvTransferCarNum.setText(transferManagerHeadBean.getTransferCarNum());
        tvTransferPercent.setText(transferManagerHeadBean.getTransferPercent());
        // The score string is parsed for the bar; Integer.valueOf throws NumberFormatException for
        // a non-numeric value.
        pbTransferScore.setSocre(Integer.valueOf(transferManagerHeadBean.getTransferScore()));
        // This appends rather than replaces; refresh is what empties the list before page 0.
        transferList.addAll(addTransferList);
        transferListAdapter.notifyDataSetChanged();
    }

    private void refresh() {
        // Rows are cleared and the adapter notified before the request, so old rows vanish at
        // once. The increment of requestSeq in initData then discards any reply still pending for
        // the old list.
        transferList.clear();
        transferListAdapter.notifyDataSetChanged();
        pageIndex = 0;
        initData(pageIndex);
    }

    @OnClick({R.id.tv_transfer_date, R.id.tv_transfer_level_state, R.id.tv_transfer_score, R.id.tv_transfer_state, R.id.tv_transfer_score_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_transfer_date:
                //过户日期
                showTransferDateDialog();
                break;
            case R.id.tv_transfer_level_state:
                // Before the first successful response there is no header, so the tap is ignored.
                if (transferManagerHeadBean == null) {
                    break;
                }
                Intent intent = new Intent(this, TransferManagementCreditLevelRuleActivity.class);
                intent.putExtra("creditLevel", transferManagerHeadBean.getTransferLeverState());
                intent.putExtra("creditScore", transferManagerHeadBean.getTransferScore());
                startActivity(intent);
                break;
            case R.id.tv_transfer_score:
                Intent intent1 = new Intent(this, CommenWebViewActivity.class);
                intent1.putExtra("title", "信用值加减分规则");
                intent1.putExtra("url",  Config.LOCATION + "web-new/app/native/jsp/score_rule.jsp");
                startActivity(intent1);
                break;

            case R.id.tv_transfer_state:
                showTransferStateDialog();
                break;

            case R.id.tv_transfer_score_detail:
                //信用分明细
                Intent intent2 = new Intent(this, TransferManagmentScoreActivity.class);
                startActivity(intent2);
                break;
        }
    }

    private void showTransferStateDialog() {
        // Positions map to the state parameter: 0 sends an empty string (no filter), 1 sends
        // "9005" and 2 sends "9007".
        final String[] items = {"不限", "未过户", "已过户"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择");

        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The label changes before refresh, so the chosen filter shows even if the request
                // fails.
                tvTransferState.setText(items[which]);
                switch (which) {
                    case 0:
                        transferState = "";
                        refresh();
                        break;
                    case 1:
                        transferState = "9005";
                        refresh();
                        break;
                    case 2:
                        transferState = "9007";
                        refresh();
                        break;
                }
            }
        });

        builder.show();
    }

    private void showTransferDateDialog() {
        // Positions map to dateString values "", "07", "14" and "21". Every choice refreshes from
        // page 0, including picking the current one again.
        final String[] items = {"不限", "一周内", "两周内", "三周内"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择");

        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                tvTransferDate.setText(items[which]);
                switch (which) {
                    case 0:
                        transferDate = "";
                        refresh();
                        break;
                    case 1:
                        transferDate = "07";
                        refresh();
                        break;
                    case 2:
                        transferDate = "14";
                        refresh();
                        break;
                    case 3:
                        transferDate = "21";
                        refresh();
                        break;
                }
            }
        });

        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted; only result code 200 reloads the list from page 0.
        if (resultCode==200){
            refresh();
        }
    }
}
