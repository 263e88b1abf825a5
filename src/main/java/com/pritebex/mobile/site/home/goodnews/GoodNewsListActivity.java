/*
 * Shows a paged list of news items loaded from a server, with pull-to-refresh and load-more.
 * pageIndex, the goodNews list and the adapter are shared between the request callback and the
 * refresh listener. Refresh resets the page to 0 and empties the list, and load-more increments
 * the page. Each successful response is appended to the list before the adapter is told to redraw.
 * On a failed request the page counter is stepped back, so the next load-more asks for the same
 * page again.
 */
package com.pritebex.mobile.site.home.goodnews;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.base.EmptyViewAdapter;
import com.pritebex.mobile.site.http.TXHttp;
import com.pritebex.mobile.site.http.TXHttpResult;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class GoodNewsListActivity extends BaseActivity {

  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.refresh_layout)
  SmartRefreshLayout refreshLayout;

  private GoodNewsAdapter goodNewsAdapter;
  /**
   * Zero-based page number sent with each request. Only load-more moves it forward, and failed
   * requests move it back by one.
   */
  private int pageIndex = 0;
  /**
   * Backing list for the adapter. It grows by one page per successful response and is emptied only
   * on refresh.
   */
  private ArrayList<GoodNews> goodNews = new ArrayList<>();
  /**
   * Holds just the most recently parsed page until it is appended to goodNews.
   */
  private ArrayList<GoodNews> addGoodNews = new ArrayList<>();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_good_news_list);
    ButterKnife.bind(this);
    setTitle("腾信会员提车喜报");
    initData();
    initView();
  }

  private void initView() {
    goodNewsAdapter = new GoodNewsAdapter(this);
    recyclerView.setAdapter(goodNewsAdapter);
    refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageIndex++;
        initData();
      }

      @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The reset and clear happen before the request, so the reply for page 0 becomes the whole
        // list instead of being appended after old items. Notifying right away empties the view
        // while the request is pending.
        pageIndex = 0;
        goodNews.clear();
        goodNewsAdapter.notifyDataSetChanged();
        initData();
      }
    });
  }

  private void initData() {
    RequestParams params = new RequestParams(Config.LOCATION + "app/memGetcar!getMemGetcarList.do");
    // Sent as a string, with page 0 being the first page.
    params.addBodyParameter("pageIndex", pageIndex + "");
    new TXHttp(this, HttpMethod.GET, params, new TXHttpResult() {
      @Override public void getDataSuccess(String result) {
        // Both finish calls run on every reply because the same request serves refresh and
        // load-more, and only one of them is active at a time.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        try {
          JSONObject jsonObject = new JSONObject(result);
          // Gson fills the GoodNews fields by name from each element of the "object" array, so the
          // JSON keys must match content, mainPic and realGetcarTime.
          addGoodNews = new Gson().fromJson(jsonObject.getJSONArray("object").toString(),
              new TypeToken<ArrayList<GoodNews>>() {
              }.getType());
          goodNews.addAll(addGoodNews);
          goodNewsAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
          e.printStackTrace();
          // Undoes the increment made by load-more. For example, a failed load of page 3 leaves
          // pageIndex at 2, so the next load-more requests page 3 again. At 0 there is nothing to
          // undo.
          if (pageIndex > 0) {
            pageIndex--;
          }
          refreshLayout.finishRefresh();
          refreshLayout.finishLoadMore();
        }
      }

      @Override public void getDataError(String result) {
        if (pageIndex > 0) {
          pageIndex--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
      }
    });
  }

  public class GoodNewsAdapter extends EmptyViewAdapter {

    public GoodNewsAdapter(Context context) {
      super(context);
    }

    @Override public int getCount() {
      // The count comes straight from goodNews, so any change to that list needs a notify call
      // before it shows on screen.
      return goodNews.size();
    }

    @Override public void onBindViewData(RecyclerView.ViewHolder holder, int position) {
      ViewHolder viewHolder = (ViewHolder) holder;
      GoodNews goodNew = goodNews.get(position);
      // Glide loads the picture URL asynchronously into the row's image view.
      Glide.with(GoodNewsListActivity.this).load(goodNew.mainPic).into(viewHolder.ivCar);
      viewHolder.tvTitle.setText(goodNew.content);
      viewHolder.tvTime.setText(goodNew.realGetcarTime);
    }

    @NonNull @Override public RecyclerView.ViewHolder onCreateHolder(@NonNull ViewGroup parent,
        int viewType) {
      View v = LayoutInflater.from(GoodNewsListActivity.this)
          .inflate(R.layout.ll_good_news_item, parent, false);
      return new ViewHolder(v);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

      @BindView(R.id.iv_car)
      ImageView ivCar;
      @BindView(R.id.tv_title)
      TextView tvTitle;
      @BindView(R.id.tv_time)
      TextView tvTime;

      ViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
      }
    }
  }

  /**
   * The fields are private and have no setters. Only Gson's reflection writes them, and the
   * adapter can read them because it is nested in the same enclosing class.
   */
  public class GoodNews {
    private String content;
    private String mainPic;
    private String realGetcarTime;
  }
}
