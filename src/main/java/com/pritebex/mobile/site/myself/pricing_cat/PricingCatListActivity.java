/*
 * Shows a paged, filterable list of price-check orders from the server and opens an order's detail
 * or comments on tap. getData posts the current filter fields and a page number. Its result goes
 * into a scratch list that the handler's message 1 appends to the list MyCountAdapter reads.
 * getStaffs loads the staff and brand choices once and reports them through message 2. Filters
 * change through the search view, the staff popup, the reset button and chooser activities whose
 * results onActivityResult stores. refresh() restarts from page 1, and onRestart calls it each
 * time the activity returns to the foreground.
 */
package com.pritebex.mobile.site.myself.pricing_cat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.pritebex.mobile.site.common.ChoiceCarBrandActivity;
import com.pritebex.mobile.site.common.bean.BaseItem;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.pricing_cat.bean.PricingCatBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class PricingCatListActivity extends BaseActivity implements View.OnClickListener {

    private SearchView mSearchView;
    private PullToRefreshListView card_listView;
    private LinearLayout ll_quyu, ll_carBrand, ll_dudao, ll_other_condition;
    private TextView tv_right, tv_quyu, tv_cartype, tv_dudao;
    /**
     * Brand choices from getStaffs; message 2 reshapes each entry's text in place into sort
     * letters plus a name.
     */
    private ArrayList<BaseItem> listCarBrand = new ArrayList<>();
    /**
     * Shared by pull-up paging, refresh() and the error callback of getData.
     */
    private int pageIndex = 1;
    private ListStaffAdapter listStaffAdapter;
    /**
     * Rows shown by MyCountAdapter; refresh() swaps in a new instance, so the adapter and the item
     * click both go through this field rather than holding the list.
     */
    private List<PricingCatBean> pricingCatBeanList;
    /**
     * Latest page parsed in getData's success callback; message 1 then appends it to
     * pricingCatBeanList and reads its size for the end-of-list toast.
     */
    private ArrayList<PricingCatBean> pricingCatBeanAddArrayList;
    private MyCountAdapter myCountAdapter;
    /**
     * Filter values sent with every list request; each stays null until a search, a chooser, the
     * staff popup or the reset button sets it.
     */
    private String orderId, modelId, areaId, releaseStaff;
    /**
     * Staff choices for the popup; getStaffs replaces the instance, which ListStaffAdapter sees
     * because it reads this field on each call.
     */
    private ArrayList<BaseItem> staffArrayList = new ArrayList<>();
    private ListView lv_staff;
    private PopupWindow staffPopupWindow;
    /**
     * Created while the activity is constructed on the main thread, so the network callbacks hand
     * list and adapter updates to that thread through message codes 1 and 2.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // A page arrived: the spinner and pull indicator stop, and the new rows are
                // appended after any already shown.
                case 1:
                    loading.dismiss();
                    pricingCatBeanList.addAll(pricingCatBeanAddArrayList);
                    card_listView.onRefreshComplete();
                    myCountAdapter.notifyDataSetChanged();
                    // The toast appears only when a later page comes back empty. For example, a
                    // pull up after 20 rows that returns none shows it. An empty first page shows
                    // the empty view instead, because the list size is still 0.
                    if (pricingCatBeanAddArrayList.size() == 0 && pricingCatBeanList.size() != 0) {
                        Toast.makeText(PricingCatListActivity.this, "没有更多了", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Staff and brand choices arrived; the staff popup list redraws from the new
                // staffArrayList.
                case 2:
                    listStaffAdapter.notifyDataSetChanged();
                    // Each brand text is split at its first space into sort letters and a name, so
                    // "X Name" becomes sort letters "X" with text "Name". The any-brand entry
                    // instead gets "★" as its sort letters and keeps its text.
                    for (int i = 0; i < listCarBrand.size(); i++) {
                        if (listCarBrand.get(i).getText().equals("不限品牌")) {
                            listCarBrand.get(i).setSortLetters("★");
                        } else {
                            String[] sss = listCarBrand.get(i).getText().split(" ");
                            listCarBrand.get(i).setText(sss[1]);
                            listCarBrand.get(i).setSortLetters(sss[0]);
                        }

                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pricing_cat_list);
        setTitle("核价猫");
        // initView must run before getData, because getData's callbacks and message 1 use
        // card_listView, pricingCatBeanList and myCountAdapter, which initView creates.
        initView();
        getData(pageIndex);
        showRightText("重置");
        // Runs after initView, which creates the listStaffAdapter that message 2 notifies.
        getStaffs();
    }


    private void initView() {
        card_listView = (PullToRefreshListView) findViewById(R.id.card_listView);
        // The empty view shows only while MyCountAdapter reports no rows, such as after refresh()
        // clears the list and before a page arrives.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.ll_nothing, null);
        card_listView.setEmptyView(emptyView);

        ll_other_condition = (LinearLayout) findViewById(R.id.ll_other_condition);
        ll_quyu = (LinearLayout) findViewById(R.id.ll_quyu);
        tv_quyu = (TextView) findViewById(R.id.tv_place);
        ll_carBrand = (LinearLayout) findViewById(R.id.ll_carBrand);
        tv_cartype = (TextView) findViewById(R.id.tv_cartype);
        ll_dudao = (LinearLayout) findViewById(R.id.ll_dudao);
        tv_dudao = (TextView) findViewById(R.id.tv_dudao);
        ll_quyu.setOnClickListener(this);
        ll_carBrand.setOnClickListener(this);
        ll_dudao.setOnClickListener(this);
        //搜索控件
        mSearchView = (SearchView) findViewById(R.id.mSearchView);
        ImageView search_button = (ImageView) mSearchView.findViewById(R.id.search_button);
        search_button.setImageResource(R.mipmap.iv_gongdanhao_search);

        // Opening the search hides the filter row, so the order-number search is used on its own.
        mSearchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_other_condition.setVisibility(View.GONE);
            }
        });
        // Closing the search restores the filter row and drops the order number. It does not
        // reload; the next refresh or page request sends the cleared value.
        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                ll_other_condition.setVisibility(View.VISIBLE);
                orderId = "";
                return false;
            }
        });
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A submitted order number replaces the model and staff filters, keeps the area,
                // and reloads from page 1.
                orderId = query;
                modelId = "";
                releaseStaff = "";
                refresh();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        listStaffAdapter = new ListStaffAdapter();
        pricingCatBeanList = new ArrayList<>();
        myCountAdapter = new MyCountAdapter();
        card_listView.setAdapter(myCountAdapter);
        // BOTH enables pull-down (restart from page 1) and pull-up (next page), handled by the two
        // callbacks below.
        card_listView.setMode(PullToRefreshBase.Mode.BOTH);
        card_listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageIndex is advanced before the request is sent; refresh() resets it and a failed
                // request steps it back.
                pageIndex++;
                getData(pageIndex);
            }
        });
        card_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(PricingCatListActivity.this, PricingCatDetailActivity.class);
                intent.putExtra("orderId", pricingCatBeanList.get(position - 1).getOrderId());
                intent.putExtra("txfee", pricingCatBeanList.get(position - 1).getTxFee());
                startActivity(intent);
            }
        });


        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_cartype.setText("车型");
                tv_quyu.setText("区域");
                modelId = "";
                areaId = "";
                orderId = "";
                refresh();
            }
        });
    }


    private void getStaffs() {
        // Loads staff and brand choices together. Only a "true" result updates them; any other
        // answer or a parse failure leaves the previous lists, and errors are ignored.
        RequestParams choiceStaff = new RequestParams(Config.LOCATION + "app/priceCat!getConditions.do");
        choiceStaff.addBodyParameter("ticket", CommentMethod.getTicket(PricingCatListActivity.this));
        XHttp choiceStaffHttpPost = new XHttp(HttpMethod.GET,
                choiceStaff, new HttpResult() {
            String result = "";

            @Override
            public void onSuccess(String response) {
                result = response;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("result").equals("true")) {
                        //获取员工数据
                        staffArrayList = new ArrayList<>();
                        jsonObject = jsonObject.getJSONObject("object");
                        staffArrayList = new Gson().fromJson(jsonObject.getJSONArray("staffs").toString(), new TypeToken<ArrayList<BaseItem>>() {
                        }.getType());

                        //获取品牌数据
                        listCarBrand = new Gson().fromJson(jsonObject.getJSONArray("brands").toString(), new TypeToken<ArrayList<BaseItem>>() {
                        }.getType());
                        handler.sendEmptyMessage(2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t, boolean isOnCallback) {

            }

        });
    }

    private void getData(int index) {
        // The spinner shown here is dismissed on every outcome: in message 1, in the non-true
        // branch, in the parse-error branch and in onError.
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/priceCat!list.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(PricingCatListActivity.this));
        params.addBodyParameter("orderId", orderId);
        params.addBodyParameter("modelId", modelId);
        params.addBodyParameter("area", areaId);
        params.addBodyParameter("releaseStaff", releaseStaff);
        params.addBodyParameter("pageIndex", "" + index);

        XHttp getProvincesHttpPost = new XHttp(HttpMethod.POST,
                params, new HttpResult() {
            String result = "";

            @Override
            public void onSuccess(String response) {
                result = response;
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result);
                    // On success the page is parsed off the network thread and handed to message
                    // 1, so the shared list changes only on the main thread.
                    if (jsonObject.getString("result").equals("true")) {
                        pricingCatBeanAddArrayList = new ArrayList<>();
                        JSONArray jsonArray = jsonObject.getJSONArray("object");
                        pricingCatBeanAddArrayList = new Gson().fromJson(jsonArray.toString(), new TypeToken<ArrayList<PricingCatBean>>() {
                        }.getType());
                        handler.sendEmptyMessage(1);
                    } else {
                        loading.dismiss();
                        card_listView.onRefreshComplete();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loading.dismiss();
                    card_listView.onRefreshComplete();
                }

            }

            @Override
            public void onError(Throwable t, boolean isOnCallback) {
                loading.dismiss();
                card_listView.onRefreshComplete();
                // A failed next page is requested again by the next pull up.
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }
        });
    }


    protected void initAcTypePopuptWindow() {
        // Builds the staff popup once; it shares listStaffAdapter, so rows loaded later by
        // getStaffs appear when message 2 notifies it.
        View popupWindow_view = getLayoutInflater().inflate(R.layout.popwindow_choice_cartype, null, false);
        lv_staff = (ListView) popupWindow_view.findViewById(R.id.lv_cartype);
        //添加适配器
        lv_staff.setAdapter(listStaffAdapter);
        lv_staff.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                staffPopupWindow.dismiss();
                releaseStaff = staffArrayList.get(position).getValue();
                tv_dudao.setText(staffArrayList.get(position).getText());
                refresh();//刷新
            }
        });
        //实例化popupWindow
        staffPopupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //popupWindow触摸事件
        popupWindow_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (staffPopupWindow != null && staffPopupWindow.isShowing()) {
                    staffPopupWindow.dismiss();
                }
                return false;
            }
        });

    }

    /**
     * The first call builds the popup. Later calls find it existing and dismiss it, and onClick
     * then shows the same window again.
     */
    private void getStaffPopupWindow() {
        if (staffPopupWindow != null) {
            staffPopupWindow.dismiss();
            return;
        } else {
            initAcTypePopuptWindow();
        }
    }

    @Override
    public void onClick(View v) {
        Intent areaItent;
        switch (v.getId()) {
            //选择品牌，跳转品牌页面
            case R.id.ll_carBrand:
                Intent intent = new Intent(this, ChoiceCarBrandActivity.class);
                // Request code 1 is sent, but onActivityResult tells results apart by result code.
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_dudao:
                getStaffPopupWindow();
                // Called after getStaffPopupWindow, which guarantees staffPopupWindow is non-null
                // here.
                staffPopupWindow.showAsDropDown(v);
                break;
            case R.id.ll_quyu:
                areaItent = new Intent(this, PricingCatChoiceProvinceActivity.class);
                startActivityForResult(areaItent, 2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 100:
                //获取车型id
                modelId = data.getStringExtra("carType");
                tv_cartype.setText("不限品牌");
                break;
            case 200:
                //车型的item
                BaseItem baseItem = (BaseItem) data.getSerializableExtra("item");
                modelId = baseItem.getValue();
                tv_cartype.setText(baseItem.getText());
                break;
            case 300:
                //地区的item
                BaseItem areaItem = (BaseItem) data.getSerializableExtra("areaItem");
                areaId = areaItem.getValue();
                tv_quyu.setText(areaItem.getText());
                break;
        }

    }

    private void refresh() {
        // A new list instance is used and the old one is not cleared. The adapter reads the field
        // on every call, so it is notified now and the rows come back when message 1 arrives.
        pricingCatBeanList = new ArrayList<>();
        myCountAdapter.notifyDataSetChanged();
        pageIndex = 1;
        getData(pageIndex);
    }

    public class MyCountAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return pricingCatBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return pricingCatBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(PricingCatListActivity.this, R.layout.ll_pricing_cat_list_item, null);
                holder = new ViewHolder();
                holder.ll_pricing_bg = (LinearLayout) convertView.findViewById(R.id.ll_pricing_bg);
                holder.iv_car = (ImageView) convertView.findViewById(R.id.iv_car);
                holder.tv_carName = (TextView) convertView.findViewById(R.id.tv_carName);
                holder.tv_bidding_price = (TextView) convertView.findViewById(R.id.tv_bidding_price);
                holder.tv_other_price = (TextView) convertView.findViewById(R.id.tv_other_price);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.tv_ticheTime = (TextView) convertView.findViewById(R.id.tv_ticheTime);
                holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
                holder.tv_carType = (TextView) convertView.findViewById(R.id.tv_carType);
                holder.tv_dudao = (TextView) convertView.findViewById(R.id.tv_dudao);
                holder.rl_comment = (RelativeLayout) convertView.findViewById(R.id.rl_comment);
                holder.tv_common_num = (TextView) convertView.findViewById(R.id.tv_common_num);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final PricingCatBean car = pricingCatBeanList.get(position);
            holder.tv_carName.setText(car.getModelName());
            holder.tv_bidding_price.setText("¥" + car.getBidPrice());
            holder.tv_other_price.setText("¥" + car.getOtherFee());
            holder.tv_time.setText(car.getRecoverTime());
            holder.tv_dudao.setText(car.getReleaseStaff());
            holder.tv_ticheTime.setText(car.getInitialReg());
            holder.tv_carType.setText(car.getAcType());
            holder.tv_state.setText(car.getIfPricingName());
            holder.tv_common_num.setText(car.getCommonNumber() + "条评论");
            // A row without a picture clears the image, so a recycled view does not keep the
            // previous row's picture.
            if (car.getMainPic() != null) {
                holder.iv_car.setImageURI(Uri.parse(car.getMainPic()));
            } else {
                holder.iv_car.setImageURI(null);
            }
            // An ifPricing of "0" gets the yellow background and status color; any other value
            // gets green.
            if (car.getIfPricing().equals("0")) {
                holder.ll_pricing_bg.setBackgroundResource(R.mipmap.iv_pricing_list_item_yellow_bg);
                holder.tv_state.setTextColor(getResources().getColor(R.color.state_yellow));
            } else {
                holder.ll_pricing_bg.setBackgroundResource(R.mipmap.iv_pricing_list_item_green_bg);
                holder.tv_state.setTextColor(getResources().getColor(R.color.primaryGreen));
            }
            // The click listener is set again on each bind, so it captures the order bound to this
            // row now, not the one the recycled view showed before.
            holder.rl_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(PricingCatListActivity.this, PricingCatCommentActivity.class);
                    intent.putExtra("orderId", car.getOrderId());
                    intent.putExtra("txfee", car.getTxFee());
                    startActivity(intent);
                }
            });
            return convertView;
        }

        private class ViewHolder {
            private LinearLayout ll_pricing_bg;
            private ImageView iv_car;
            private TextView tv_carName, tv_bidding_price, tv_other_price, tv_time, tv_ticheTime, tv_state, tv_carType, tv_dudao, tv_common_num;
            private RelativeLayout rl_comment;
        }
    }

    /**
     * Backs the staff popup, showing each entry's text.
     */
    private class ListStaffAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return staffArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return staffArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(PricingCatListActivity.this).inflate(R.layout.list_string_item, null);
            }
            TextView tv = (TextView) convertView.findViewById(R.id.tv_title);
            tv.setText(staffArrayList.get(position).getText());
            return convertView;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        refresh();
    }
}
