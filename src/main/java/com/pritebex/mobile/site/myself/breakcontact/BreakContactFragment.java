/*
 * Shows a paged, searchable list of cars from the getBreachUnPay endpoint, ten per page. refresh
 * and a search submit clear the list and request page 0, while a pull-up requests the next page,
 * and results are appended. The network callback parses the JSON reply and passes the parsed page
 * to handler, which updates the list, the adapter, the HUD and the refresh indicator.
 * sellCarArrayList backs the adapter, and each change to it is followed by notifyDataSetChanged.
 * Tapping a row opens CarDetailActivity for that car.
 */
package com.pritebex.mobile.site.myself.breakcontact;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Toast;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseFragment;
import com.pritebex.mobile.site.base.CarState;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.cardetail.CarDetailActivity;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.bean.SellCar;
import com.pritebex.mobile.site.myself.buycarinformation.adapter.SellCarAdapter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class BreakContactFragment extends BaseFragment implements SearchView.OnQueryTextListener {
    private PullToRefreshListView lv_car;
    private LinearLayout ll_all;

    private SellCarAdapter adapter;

    private SVProgressHUD loading;
    /**
     * Rows asked for per request. pageIndex counts pages from zero: refresh and a search reset it
     * to 0, and each pull-up adds one.
     */
    private int pageSize=10;
    private int pageIndex=0;

    /**
     * Sent as keyword. refresh sets it to "", a submit sets it to the query, and pull-up pages
     * reuse it, so later pages continue the same search.
     */
    private String keyWord;

    private ArrayList<SellCar> sellCarArrayList=new ArrayList<>();
    /**
     * Holds the most recently parsed page between onSuccess and handler message 1, which appends
     * it to sellCarArrayList.
     */
    private ArrayList<SellCar> addSellCarArryList=new ArrayList<>();
    private SearchView sv_top;

    public static BreakContactFragment daiFuKuanFragment;
    /**
     * Returns daiFuKuanFragment when it is set, otherwise a new fragment.
     */
    public static BreakContactFragment getInstance(){
        if(daiFuKuanFragment==null){
            return new BreakContactFragment();
        }
        return daiFuKuanFragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is inflated only once. Later calls return the same view, so initView and its
        // listeners are set up once per fragment.
        if(null==rootView){
            rootView=View.inflate(getContext(), R.layout.fragment_daiqueren_layout,null);
            loading=new SVProgressHUD(getActivity());
            initView();
        }
        return rootView;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // 在这里实现Fragment数据的缓加载
        if (isVisible) {
            refresh();
            LogUtil.e("待付款setUserVisibleHint");
        }
    }


    private void initView(){
        lv_car= (PullToRefreshListView) rootView.findViewById(R.id.lv_car);
        ll_all= (LinearLayout) rootView.findViewById(R.id.ll_all);
        adapter=new SellCarAdapter(sellCarArrayList,getActivity(), CarState.DAIFUKUAN);
        lv_car.setAdapter(adapter);
        sv_top= (SearchView) rootView.findViewById(R.id.sv_top);
        sv_top.setOnQueryTextListener(this);
        lv_car.getRefreshableView().setSelector(android.R.color.transparent);
        // BOTH enables pull-down, which refreshes, and pull-up, which loads the next page.
        lv_car.setMode(PullToRefreshBase.Mode.BOTH);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.ll_nothing, null);
        ((ViewGroup) lv_car.getParent()).addView(emptyView);
        lv_car.setEmptyView(emptyView);
        lv_car.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Incremented before the request, and onError undoes it, so a failed pull-up
                // retries the same page. For example, 2 becomes 3 and page 3 is requested; on
                // error it goes back to 2.
                pageIndex++;
                getData(pageIndex);
            }
        });
        lv_car.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), CarDetailActivity.class);
                // position counts one leading row ahead of the cars, so position 1 maps to
                // sellCarArrayList index 0.
                intent.putExtra("orderId",sellCarArrayList.get(position-1).getOrderId());
                intent.putExtra("modleName",sellCarArrayList.get(position-1).getModelName());
                intent.putExtra("auctId",sellCarArrayList.get(position-1).getAuctId());
                // Started from the host activity with request code 1, so the result goes to the
                // activity's onActivityResult.
                getActivity().startActivityForResult(intent,1);
            }
        });
    }

    public void refresh(){
        sellCarArrayList.clear();
        adapter.notifyDataSetChanged();
        pageIndex=0;
        keyWord="";
        // Passing false empties the search box without firing onQueryTextSubmit, so this refresh
        // starts no second request.
        sv_top.setQuery("",false);
        getData(pageIndex);
    }

    /**
     * The parameter shadows the field, so the callback writes BreakContactFragment.this.pageIndex
     * to change the field.
     */
    private void getData(int pageIndex){
        // The HUD is dismissed on every outcome: success, a non-"true" result, a JSON error and a
        // network error.
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/myBuyCar!getBreachUnPay.do");
        params.addBodyParameter("pageIndex", ""+pageIndex);
        params.addBodyParameter("pageSize", pageSize+"");
        params.addBodyParameter("ticket", CommentMethod.getTicket(getActivity()));
        params.addBodyParameter("keyword", keyWord);
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                //---------------------json解析获取有用参数------------------------------
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only the exact string "true" counts as success; any other value sends
                    // message 2, which shows a toast.
                    if(jsonObject.getString("result").equals("true")){
                        addSellCarArryList =new ArrayList<SellCar>();
                        JSONObject json=jsonObject.getJSONObject("object");
                        Gson gson=new Gson();
                        // The page is read from object.list. A missing key throws JSONException,
                        // which only dismisses the HUD.
                        addSellCarArryList= gson.fromJson(json.getJSONArray("list").toString(),new TypeToken<ArrayList<SellCar>>(){}.getType());
                        // The list and adapter are updated through handler rather than in this
                        // callback.
                        handler.sendEmptyMessage(1);
                    }else {
                        handler.sendEmptyMessage(2);
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loading.dismiss();
                lv_car.onRefreshComplete();
                // Stepping back only when above 0 keeps the index from going negative when page 0
                // fails.
                if(BreakContactFragment.this.pageIndex>0){
                    BreakContactFragment.this.pageIndex--;
                }
            }
        });
    }


    /**
     * Created without a looper argument, so it runs messages on the thread that constructs the
     * fragment. Messages 1 and 2 come from onSuccess.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    loading.dismiss();
                    // Appends rather than replaces, so pull-up pages build up; refresh and a
                    // search clear the list first.
                    sellCarArrayList.addAll(addSellCarArryList);
                    lv_car.onRefreshComplete();
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    loading.dismiss();
                    lv_car.onRefreshComplete();
                    Toast.makeText(getActivity(), "没有更多了", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Same reset as refresh, but it keeps the submitted text as keyWord and leaves the search
        // box as typed.
        sellCarArrayList.clear();
        adapter.notifyDataSetChanged();
        pageIndex=0;
        keyWord=query;
        getData(0);
        // Returning true tells SearchView the submit is handled here.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves typing to SearchView's default handling, so no request is sent
        // until submit.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Giving ll_all focus on each resume keeps focus off the search view.
        ll_all.setFocusable(true);
        ll_all.setFocusableInTouchMode(true);
        ll_all.requestFocus();
    }


}
