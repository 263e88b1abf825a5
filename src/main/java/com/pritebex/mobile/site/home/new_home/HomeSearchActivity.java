/*
 * Search entry screen that fetches the user's search history from the server, lays it out as
 * wrapping rows of tags, and forwards any search to HomeSearchResultActivity. initData issues the
 * request and calls initView on success. initView hides or fills the history block and arms the
 * keyboard search action. searchJump starts the result screen with request code 100, and
 * onActivityResult refetches history when that screen returns. Deleting history asks for
 * confirmation, calls the server, and on success empties the local list and re-runs initView.
 */
package com.pritebex.mobile.site.home.new_home;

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

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/*
 * 首页搜索
 * */
public class HomeSearchActivity extends AppCompatActivity {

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
    @BindView(R.id.dl_layout)
    LinearLayout dlLayout;
    /**
     * Replaced wholesale by the Gson result in initData; tag click listeners read from whatever
     * list initAutoLL received.
     */
    private ArrayList<String> historySearch = new ArrayList<>();
    private ArrayList<String> hotSearch = new ArrayList<>();
    private SVProgressHUD loading;
    /**
     * Passed through unchanged to the result screen, together with currentClass.
     */
    private int currentListPosition = 0;
    private String currentClass; //跳转过来的界面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_search);
        ButterKnife.bind(this);
        loading = new SVProgressHUD(this);
        currentListPosition = getIntent().getIntExtra("currentListPosition", 0);
        currentClass = getIntent().getStringExtra("currentClass");
        CommentMethod.setFullWindowToTop(this);
        initData();
    }

    private void initData() {
        loading.showWithStatus("请稍后");
        // The ticket is sent empty when logged out, so the request still goes out for anonymous
        // users.
        RequestParams params = new RequestParams(Config.LOCATION + "appNotIntercept/list!getHistorySearch.do");
        if (CommentMethod.isLogin(this)) {
            params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        } else {
            params.addBodyParameter("ticket", "");
        }
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                loading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Android's getString coerces a boolean true to "true", so either a JSON
                    // string or a boolean passes this check.
                    if (jsonObject.getString("result").equals("true")) {
                        JSONObject object = jsonObject.getJSONObject("object");
                        historySearch = new Gson().fromJson(object.getJSONArray("historySearch").toString(), new TypeToken<ArrayList<String>>() {
                        }.getType());
                        // Only a successful response reaches initView; on a non-"true" result or a
                        // parse error the screen stays as it was.
                        initView();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallBack) {
                loading.dismiss();
            }
        });
    }

    private void initView() {
        // With an empty list the whole history block is hidden rather than showing an empty row.
        if (historySearch.size() == 0) {
            rlHistorySearch.setVisibility(View.GONE);
        } else {
            rlHistorySearch.setVisibility(View.VISIBLE);
            initAutoLL(llHistorySearch, historySearch);
        }
        // Each initView call replaces the previous listener, so repeated refreshes do not stack
        // handlers.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            // 软键盘点击搜索时跳转搜索结果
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

    private void searchJump(String searchString) {
        // Writes the term into the box so that a tapped tag shows up as the typed search. An empty
        // string is allowed and is forwarded as is.
        etSearch.setText(searchString);
        Intent intent = new Intent(this, HomeSearchResultActivity.class);
        intent.putExtra("keyWord", searchString);
        intent.putExtra("currentClass", currentClass);
        intent.putExtra("currentListPosition", currentListPosition);
        // Request code 100 is what onActivityResult checks to refresh history.
        startActivityForResult(intent, 100);
    }

    // 自适应布局
    private void initAutoLL(LinearLayout ll_popup, ArrayList<String> datas) {
        ll_popup.removeAllViews();
        LinearLayout llLine = new LinearLayout(this);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params2.setMargins(0, CommentMethod.dip2px(this, 10), 0, 0);
        llLine.setLayoutParams(params2);

        // lineWidth is the fixed row capacity, and itemWidth counts down the space left in the
        // current row.
        float lineWidth = CommentMethod.getAndroiodScreenPropertyWidth(this) - CommentMethod.dip2px(this, 56);// 一行可用的宽度：屏幕宽度减去56dp
        float itemWidth = lineWidth;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(CommentMethod.dip2px(this, 8), 0, 0, 0);
        // Set when the current row is finished; the next iteration attaches it and starts a fresh
        // one.
        boolean isExist = false;

        for (int i = 0; i < datas.size(); i++) {// 循环创建标签
            if (isExist) {
                ll_popup.addView(llLine);// 上一行已结束，加入父布局并新开一行
                llLine = new LinearLayout(this);
                llLine.setLayoutParams(params2);
                isExist = false;
            }
            // Inflated without a parent, so each tag starts with no layout params of its own.
            TextView tvItem = (TextView) this.getLayoutInflater().inflate(R.layout.ll_search_tag_text, null);
            tvItem.setText(datas.get(i));
            final int position = i;
            tvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    searchJump(datas.get(position));
                }
            });
            tvItem.measure(0, 0);// 因为下面需要用到这个View的宽度，但View此时还没有被绘制，所以调用该方法
            // An oversized tag gets a row to itself. The current row is attached first, even if it
            // is empty, for example when the very first tag is oversized.
            if (lineWidth < tvItem.getMeasuredWidth()) {// 标签比一整行还宽时，单独占一行
                ll_popup.addView(llLine);
                llLine = new LinearLayout(this);
                llLine.setLayoutParams(params2);
                llLine.addView(tvItem);
                isExist = true;
            } else if (itemWidth < tvItem.getMeasuredWidth()) {// 本行剩余宽度不够，换行后重新放置该标签
                // Undoing the increment retries the same tag, which then lands at the start of a
                // new row. Example: with lineWidth 300px and a 16px gap, tags of 120 and 150 leave
                // itemWidth 164 and then -2. A tag of 100 therefore retries and starts a new row,
                // leaving 184.
                i--;
                itemWidth = lineWidth;
                isExist = true;// 使得换行
            } else {// 标签没填满一行，通过itemWidth的递减计算出本行剩下可以填充的长度

                itemWidth = itemWidth - (tvItem.getMeasuredWidth() + CommentMethod.dip2px(this, 8));// 每添加一个标签，就从屏幕宽度总减去每个标签的长度，以及标签间的距离（8dp）
                // The first tag in a row keeps no left margin, so rows start flush with the
                // container.
                if (llLine.getChildCount() == 0) {// 如果这个view是这行的第一个，就不用设置margin
                    llLine.addView(tvItem);
                } else {
                    tvItem.setLayoutParams(params);
                    llLine.addView(tvItem);
                }
            }
        }
        // The loop never attaches the last row. removeView does nothing when it is not a child,
        // and addView then attaches it exactly once.
        ll_popup.removeView(llLine);
        ll_popup.addView(llLine);
    }

    @OnClick({R.id.iv_return, R.id.tv_filter, R.id.tv_del_search_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_filter:
                searchJump(etSearch.getText().toString());
                break;
            case R.id.tv_del_search_history:
                // A cancel dismisses with no request; only the positive button reaches
                // delAllHistory.
                new AlertDialog.Builder(HomeSearchActivity.this).setTitle("提示").setMessage("确认清楚全部历史记录？").setNegativeButton("取消", null).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        delAllHistory();
                    }
                }).create().show();
                break;
        }
    }

    private void delAllHistory() {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "appNotIntercept/list!delHistorySearch.do");
        // Sends the stored ticket without the login check that initData makes.
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));

        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                loading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("result").equals("true")) {
                        // Local state is cleared only after the server confirms, and initView then
                        // hides the history block.
                        historySearch.clear();
                        initView();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallBack) {
                loading.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code triggers the refresh, since only the request code is checked.
        if (requestCode == 100) {
            hotSearch.clear();
            historySearch.clear();
            initData();
            // Moves the cursor to the end of the term that searchJump wrote into the box.
            etSearch.setSelection(etSearch.getText().toString().length());
        }
    }
}
