/*
 * Provides the auction car search screen: a text field, wrapped rows of past search terms, and a
 * way to delete them. initData loads the history from the server, then initView shows or hides the
 * history block, lays out the terms as tag rows and attaches the keyboard search action. A tapped
 * tag, the keyboard search key and the filter button all go through searchJump, which opens the
 * result screen with the keyword and auction id; on return the history is reloaded. Deleting asks
 * for confirmation, clears the history on the server, then redraws.
 */
package com.pritebex.mobile.site.home.auction;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class AuctionCarSearchActivity extends AppCompatActivity {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.ll_hot_search)
    LinearLayout llHotSearch;
    @BindView(R.id.tv_del_search_history)
    TextView tvDelSearchHistory;
    @BindView(R.id.ll_history_search)
    LinearLayout llHistorySearch;
    @BindView(R.id.rl_history_search)
    RelativeLayout rlHistorySearch;

    /**
     * Replaced by the server list in initData and emptied on delete or on return from results;
     * initView reads it to draw the tags.
     */
    private ArrayList<String> historySearch = new ArrayList<>();
    private ArrayList<String> hotSearch = new ArrayList<>();
    /**
     * Progress overlay shown during each server call and dismissed on both success and error.
     */
    private SVProgressHUD loading;
    private String entiAuctId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auction_car_search);
        ButterKnife.bind(this);
        loading = new SVProgressHUD(this);
        entiAuctId = getIntent().getStringExtra("entiAuctId");
        CommentMethod.setFullWindowToTop(this);
        initData();
    }

    private void initData() {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "appNotIntercept/list!getHistorySearch.do");
        // A logged-out user sends an empty ticket.
        if (CommentMethod.isLogin(this)) {
            params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        } else {
            params.addBodyParameter("ticket", "");
        }
        XHttp xHttp = new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {

                loading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The flag is compared as a string; any other value leaves the screen as it
                    // was apart from hiding the overlay.
                    if (jsonObject.getString("result").equals("true")) {
                        JSONArray historySearch = jsonObject.getJSONObject("object").getJSONArray("historySearch");
                        // Parses into a new list and replaces the field, so earlier entries are
                        // dropped, not merged.
                        AuctionCarSearchActivity.this.historySearch = new Gson().fromJson(historySearch.toString(), new TypeToken<ArrayList<String>>() {
                        }.getType());
                        // The keyboard search action is attached here, so it is active only after
                        // a successful load.
                        initView();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loading.dismiss();
            }
        });
    }


    private void initView() {
        if (historySearch.size() == 0) {
            rlHistorySearch.setVisibility(View.GONE);
        } else {
            rlHistorySearch.setVisibility(View.VISIBLE);
            initAutoLL(llHistorySearch, historySearch);
        }
        // Attaching again on each redraw replaces the previous listener; returning true consumes
        // the search action, other actions get default handling.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchJump(v.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Writes the term into the field so a tapped tag shows as the current query; request code 100
     * marks the result screen for onActivityResult.
     */
    private void searchJump(String search) {
        etSearch.setText(search);
        Intent intent = new Intent(AuctionCarSearchActivity.this, AuctionCarSearchResultActivity.class);
        intent.putExtra("keyWord", search);
        intent.putExtra("entiAuctId", entiAuctId);
        startActivityForResult(intent, 100);
    }

    /**
     * Wraps the terms into rows as wide as the screen less 56dp. otherWidth is the space left in
     * the current row; each placed tag subtracts its width plus an 8dp gap g. Example with row
     * width 900px and tags 400, 400, 300: the first two fit, leaving 100-2g, the third fails, is
     * retried and starts row two.
     */
    private void initAutoLL(LinearLayout mLinearLayout, ArrayList<String> datas) {
        mLinearLayout.removeAllViews();
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mParams.setMargins(0, CommentMethod.dip2px(this, 10), 0, 0);
        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(mParams);
        float parentLayoutWidth = CommentMethod.getAndroiodScreenPropertyWidth(this) - CommentMethod.dip2px(this,56);//父控件的测量宽度
        float otherWidth = parentLayoutWidth;//可用控件占用宽

        int layoutMun = 0;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(CommentMethod.dip2px(this, 8), 0, 0, 0);
        for (int i = 0; i < datas.size(); i++) {

            // layoutMun 1 marks the current row as finished: it is appended and a fresh row
            // started before the next tag is placed.
            if (layoutMun != 0) {
                mLinearLayout.addView(layout);
                layout = new LinearLayout(this);
                layout.setLayoutParams(mParams);
                layoutMun = 0;
            }
            // Inflated without a parent so it can be measured alone; measure(0, 0) gives the tag's
            // natural width.
            TextView view = (TextView) getLayoutInflater().inflate(R.layout.ll_search_tag_text, null);
            view.setText(datas.get(i));
            int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AuctionCarSearchActivity.this.searchJump(datas.get(finalI));
                }
            });
            view.measure(0, 0);
            // A tag wider than a whole row gets a row to itself.
            if (parentLayoutWidth < view.getMeasuredWidth()) {
                mLinearLayout.addView(layout);
                layout = new LinearLayout(this);
                layout.setLayoutParams(mParams);
                layout.addView(view);
                layoutMun = 1;

            } else {
                if (otherWidth < view.getMeasuredWidth()) {
                    // Steps back so the same term is placed again on the next pass in a new row;
                    // with otherWidth reset to the full width, the retry always fits.
                    i--;
                    otherWidth = parentLayoutWidth;
                    layoutMun = 1;
                } else {
                    otherWidth = otherWidth - view.getMeasuredWidth() - CommentMethod.dip2px(this, 8);
                    // The first tag in a row gets no left margin; later ones get the 8dp margin
                    // from params.
                    if (layout.getChildCount() == 0) {
                        layout.addView(view);
                    } else {
                        view.setLayoutParams(params);
                        layout.addView(view);
                    }
                }
            }

        }
        // Rows are appended only when the next one begins, so the last row is appended after the
        // loop.
        mLinearLayout.removeView(layout);
        mLinearLayout.addView(layout);
    }

    @OnClick({R.id.iv_return, R.id.tv_del_search_history, R.id.tv_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_filter:
                searchJump(etSearch.getText().toString());
                break;
            case R.id.tv_del_search_history:
                // Deletion runs only after the user confirms; cancel just closes the dialog.
                new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("确认清楚全部历史记录？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                delAllHistory();
                            }
                        })
                        .create()
                        .show();
                break;
        }
    }

    /**
     * Sends the session ticket; on a true result the local list is emptied and initView hides the
     * history block.
     */
    private void delAllHistory() {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "appNotIntercept/list!delHistorySearch.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        XHttp xHttp = new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                loading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("result").equals("true")) {
                        historySearch.clear();
                        initView();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loading.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the result screen reloads the history so the search just made can appear,
        // and puts the caret at the end of the kept text.
        if (requestCode == 100) {
            hotSearch.clear();
            historySearch.clear();
            initData();
            etSearch.setSelection(etSearch.getText().toString().length());
        }
    }


}
