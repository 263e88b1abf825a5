/*
 * Shows the buyer's orders that are waiting for transfer as a paged, searchable, pull-to-refresh
 * list, filtered by an overdue switch, and opens follow-up screens for each order. getData sends
 * the page index, page size, ticket, keyword and overdue flag to the server and posts the parsed
 * page to a Handler, which appends it to the list behind the inner adapter. Refresh, search and
 * filter changes empty that list and reset the page index to 0 before fetching; pull-up raises the
 * index. Several row actions first ask the server and open the next screen only when the
 * response's result is "true"; otherwise they show the server's message. All requests share the
 * host activity's static loading indicator.
 */
package com.pritebex.mobile.site.myself.buycarinformation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseApp;
import com.pritebex.mobile.site.base.BaseFragment;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.cardetail.CarDetailActivity;
import com.pritebex.mobile.site.common.CommenWebViewActivity;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.bean.SellCar;
import com.pritebex.mobile.site.myself.buycarinformation.MyBuyCarActivity;
import com.pritebex.mobile.site.myself.buycarinformation.activity.ApplyDelayActivity;
import com.pritebex.mobile.site.myself.buycarinformation.activity.EntrustBookResultActivity;
import com.pritebex.mobile.site.myself.buycarinformation.activity.TakeCarMethodActivity;
import com.pritebex.mobile.site.myself.contact.ContactActivity;
import com.pritebex.mobile.site.myself.refund.TransferBondRefundDetailActivity;
import com.pritebex.mobile.site.myself.transfer_apply.TransferApplyEditActivity;
import com.pritebex.mobile.site.myself.transfer_apply.TransferWarningDialog;
import com.pritebex.mobile.site.myself.transfer_apply.bean.TransferOrderBean;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Implements OnQueryTextListener so that a submitted query in the top SearchView runs a keyword
 * search; initView registers this fragment as that listener.
 */
public class DaiGuoHuFragment extends BaseFragment implements SearchView.OnQueryTextListener {

    private SearchView sv_top;
    private DaiGuohuListAdapter adapter;
    private PullToRefreshListView lv_car;
    /**
     * Sent as the keyword parameter on every list request. refresh sets it to an empty string and
     * a submitted search sets it to the query, so later pull-up pages keep the same filter.
     */
    private String keyWord;
    private LinearLayout ll_all;
    public static DaiGuoHuFragment daiGuoHuFragment;
    /**
     * Written by getPicAddress before it posts message 6 and read by the handler when it opens the
     * result screen, so the field has to be set before the message is sent.
     */
    private String pic_address;


    /**
     * Returns the static instance when it is set, and otherwise a new fragment on each call.
     */
    public static DaiGuoHuFragment getInstance() {
        return daiGuoHuFragment == null ? new DaiGuoHuFragment() : daiGuoHuFragment;
    }


    private int pageSize = 10;
    private int pageIndex = 0; //为0，默认加载第一页
    /**
     * Rows shown by the adapter. Fetched pages are appended to it, and refresh and search empty
     * it.
     */
    private ArrayList<SellCar> sellCarArrayList = new ArrayList<>();
    /**
     * Holds the page most recently parsed in getData; each successful response replaces it and
     * handler message 1 appends it.
     */
    private ArrayList<SellCar> addSellCarArryList = new ArrayList<>();

    private RelativeLayout rl_transfer;
    RadioGroup rgCarTransferState;
    RadioButton rbCarTransferStateUnOverdue;
    RadioButton rbCarTransferStateOverdue;
    TextView tv_transfer_rule;
    /**
     * Overdue filter sent with each list request. The overdue radio button sets 0101 and the other
     * button sets 0102, which is also the starting value.
     */
    private String ifOverdue = "0102";
    //请求成功
    private Handler handler=new Handler()
    {
        // Created without a Looper argument, so it runs on the looper of the thread that
        // constructs the fragment; the network callbacks send list updates and screen launches
        // through it by message code.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 1 appends the fetched page instead of replacing the list, so pull-up
                // pages build on each other. An empty page still ends the pull animation and shows
                // the list.
                case 1:
                    sellCarArrayList.addAll(addSellCarArryList);
                    adapter.notifyDataSetChanged();
                    lv_car.onRefreshComplete();
                    lv_car.setVisibility(View.VISIBLE);
                    break;
                // Message 2 means the server returned a result other than true. The loading
                // indicator is dismissed here, while the true path dismisses it in getData before
                // posting.
                case 2:
                    MyBuyCarActivity.loading.dismiss();
                    lv_car.onRefreshComplete();
                    Toast.makeText(getActivity(), "没有更多了", Toast.LENGTH_SHORT).show();
                    break;
                // Message 3 is accepted and does nothing.
                case 3:
                    break;
                // Message 4 carries the row's SellCar in obj, set by checkBondFefundPermission.
                // The fragment's own startActivityForResult sends the result back to this fragment
                // with request code 3.
                case 4: {
                    SellCar sellCar = (SellCar) msg.obj;
                    Intent intent = new Intent(getActivity(), TransferBondRefundDetailActivity.class);
                    intent.putExtra("bean", sellCar);
                    startActivityForResult(intent, 3);
                }
                break;
                // Message 6 opens the authorization picture screen using the address stored by
                // getPicAddress.
                case 6: {
                    Intent intent2 = new Intent(getActivity(), EntrustBookResultActivity.class);
                    intent2.putExtra("pic_address", pic_address);
                    startActivity(intent2);
                }
                break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across onDestroyView, so a recreated view reuses it and initView runs
        // only once; views and listeners are therefore wired a single time.
        if (rootView ==null )
        {
            rootView = View.inflate(getContext(), R.layout.fragment_daiqueren_layout, null);
            initView();
        }
        return rootView;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Each time the page becomes visible the list reloads from page 0, which also clears the
        // keyword and the search text.
        if (isVisible) {
            refresh();
            LogUtil.e("待过户setUserVisibleHint");
        }
    }

    private void initView() {
        rl_transfer = rootView.findViewById(R.id.rl_transfer);
        rgCarTransferState = rootView.findViewById(R.id.rg_car_transfer_state);
        rbCarTransferStateUnOverdue = rootView.findViewById(R.id.rb_car_transfer_state_un_overdue);
        rbCarTransferStateOverdue = rootView.findViewById(R.id.rb_car_transfer_state_overdue);
        rl_transfer.setVisibility(View.VISIBLE);

        lv_car = (PullToRefreshListView) rootView.findViewById(R.id.lv_car);
        ll_all = (LinearLayout) rootView.findViewById(R.id.ll_all);
        // The empty view is added to the list's parent so that it is in the layout. setEmptyView
        // then shows it whenever the adapter has no rows, including while a refresh has just
        // emptied the list.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.ll_nothing, null);
        ((ViewGroup) lv_car.getParent()).addView(emptyView);
        lv_car.setEmptyView(emptyView);
        sv_top = (SearchView) rootView.findViewById(R.id.sv_top);
        sv_top.setOnQueryTextListener(this);
        adapter = new DaiGuohuListAdapter();
        lv_car.setAdapter(adapter);
        lv_car.getRefreshableView().setSelector(android.R.color.transparent);
        // BOTH enables pull-down, which reloads from page 0, and pull-up, which loads the next
        // page.
        lv_car.setMode(PullToRefreshBase.Mode.BOTH);
        lv_car.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            // Pull-down runs the same refresh, so it also clears the search box and keyword.
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page number is raised before the request and lowered again on failure.
                // With pageSize 10, two pull-ups ask for pageIndex 2, the third page after page 0.
                pageIndex++;
                getData(pageIndex);
            }
        });

        rgCarTransferState.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Changing the radio selection sets the filter value and reloads from page 0;
                // because refresh is used, any search keyword is dropped as well.
                if (i == R.id.rb_car_transfer_state_overdue) {
                    ifOverdue = "0101";
                    refresh();
                } else if (i == R.id.rb_car_transfer_state_un_overdue) {
                    ifOverdue = "0102";
                    refresh();
                }
            }
        });

        tv_transfer_rule = rootView.findViewById(R.id.tv_transfer_rule);
        tv_transfer_rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a fixed server page about the transfer credit level in the shared web view
                // screen, passing its title and URL as extras.
                Intent intent = new Intent(getActivity(), CommenWebViewActivity.class);
                intent.putExtra("title", "过户信用等级");
                intent.putExtra("url", Config.LOCATION + "app/advertisementManage!getDetailPic.do?id=102");
                startActivity(intent);
            }
        });
    }

    /**
     * Requests one page of orders with the current keyword and overdue filter. The argument is the
     * page that is sent, while the pageIndex field tracks the pull-up position. On result true the
     * array under object.list is parsed, or an empty list when object is null, and message 1
     * appends it; any other result sends message 2.
     */
    private void getData(int pageIndex) {
        MyBuyCarActivity.loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/myBuyCar!getOrdersUnTransfer.do");
        params.addBodyParameter("pageIndex", "" + pageIndex);
        params.addBodyParameter("pageSize", "" + pageSize);
        // The ticket is read through the application context, not through the fragment's activity.
        params.addBodyParameter("ticket", CommentMethod.getTicket(BaseApp.getContextObject()));
        params.addBodyParameter("keyword", keyWord);
        params.addBodyParameter("ifOverdue", ifOverdue);
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // result is compared as the string true; a missing result key throws
                    // JSONException and ends in the catch below.
                    if (jsonObject.getString("result").equals("true")) {
                        // Reset before parsing, so a response without object appends nothing
                        // rather than appending the previous page again.
                        addSellCarArryList = new ArrayList<>();
                        MyBuyCarActivity.loading.dismiss();
                        if (!jsonObject.isNull("object")) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("object");
                            addSellCarArryList = new Gson().fromJson(jsonObject1.getJSONArray("list").toString(),
                                    new TypeToken<ArrayList<SellCar>>() {
                                    }.getType());
                        }
                        handler.sendEmptyMessage(1);
                    } else {
                        //没有更多数据了
                        handler.sendEmptyMessage(2);
                    }
                } catch (JSONException e) {
                    // A parse error only dismisses the loading indicator; no handler message is
                    // sent.
                    e.printStackTrace();
                    MyBuyCarActivity.loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                MyBuyCarActivity.loading.dismiss();
                // No handler message is sent on a network failure, so the pull animation is ended
                // here directly.
                lv_car.onRefreshComplete();
                if (DaiGuoHuFragment.this.pageIndex > 0) {
                    DaiGuoHuFragment.this.pageIndex--;
                }
            }

        });

    }

    /**
     * 刷新数据操作
     */
    public void refresh() {
        // Emptying the list and notifying the adapter first clears the screen before the request.
        // setQuery with submit false changes the text without calling onQueryTextSubmit, so only
        // one request is sent.
        sellCarArrayList.clear();
        adapter.notifyDataSetChanged();
        pageIndex = 0;
        keyWord = "";
        sv_top.setQuery("", false);
        getData(pageIndex);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Does the same reset as refresh but keeps the submitted text as the keyword, so every
        // following pull-up page uses that filter too.
        sellCarArrayList.clear();
        adapter.notifyDataSetChanged();
        pageIndex = 0;
        keyWord = query;
        getData(pageIndex);
        // Returning true tells SearchView that the submit was handled, so its default submit
        // action is skipped.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves typing to SearchView's default handling; no request is made until
        // the query is submitted.
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Binds rows from sellCarArrayList. Each bind looks up every child view again and reassigns
     * every listener, so a recycled row always acts on the SellCar at its current position.
     */
    private  class DaiGuohuListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return sellCarArrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return sellCarArrayList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0, so the ids cannot tell rows apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            View view = convertView;
            if (convertView == null) {
                // Inflated with a null parent, so the item root's layout params are not resolved
                // against the list.
                view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_sell_car_dai_guohu_item, null);
            }
            final SellCar sellCar = (SellCar) getItem(position);
            RelativeLayout rl_item = (RelativeLayout) view.findViewById(R.id.rl_item);
            ImageView iv_car = (ImageView) view.findViewById(R.id.iv_car);
            TextView tv_carName = (TextView) view.findViewById(R.id.tv_carName);
            TextView tvCarNum = (TextView) view.findViewById(R.id.tv_car_num);
            TextView tvCarPlate = (TextView) view.findViewById(R.id.tv_car_plate);
            TextView tv_fromMemSum = (TextView) view.findViewById(R.id.tv_fromMemSum);
            TextView tv_otherFee = (TextView) view.findViewById(R.id.tv_otherFee);

            TextView tv_deadLineDate = (TextView) view.findViewById(R.id.tv_deadLineDate);
            TextView tv_deadLineDateNum = (TextView) view.findViewById(R.id.tv_deadLineDate_num);
            ImageView iv_starImage = (ImageView) view.findViewById(R.id.iv_starImage);
            TextView tvYanqi = (TextView) view.findViewById(R.id.tv_yanqi);
            TextView tvTransferApply = (TextView) view.findViewById(R.id.tv_transfer_apply);
            TextView tvTransferFee = (TextView) view.findViewById(R.id.tv_transfer_fee);
            TextView tvTakeCarMethod = (TextView) view.findViewById(R.id.tv_take_car_method);
            TextView tvCustomer = (TextView) view.findViewById(R.id.tv_customer);

            // Glide loads the car picture into the row's image view from the bean's URL.
            Glide.with(getActivity()).load(sellCar.getPicUrl()).into(iv_car);
            tv_carName.setText(sellCar.getModelName());
            tvCarNum.setText("订单号：" + sellCar.getAuctId());
            tvCarPlate.setText("车牌号：" + sellCar.getLicensePlate());
            tv_fromMemSum.setText("过户保证金：¥" + sellCar.getFromMemSum());
            // The getters are compared with equals directly, so each string field used here must
            // be non-null. The pickup button is shown only when the get-car type is empty, meaning
            // no pickup method has been chosen yet.
            if (sellCar.getGetCarType().equals("")) {
                tvTakeCarMethod.setVisibility(View.VISIBLE);
                tvTakeCarMethod.setText("提车方式");
            } else {
                tvTakeCarMethod.setVisibility(View.GONE);
            }
            // Both branches set the text, so a recycled row never keeps the previous order's
            // deduction amount.
            if (sellCar.getOtherFee().equals("")) {
                tv_otherFee.setText("");
            } else {
                tv_otherFee.setText("已减扣¥" + sellCar.getOtherFee());
            }

            // Visibility is set in both branches for the same recycling reason. When a deadline
            // exists, the date and the value from getDueDate are shown; otherwise both views are
            // hidden.
            if (sellCar.getDeadLineDate().equals("")) {
                tv_deadLineDate.setVisibility(View.GONE);
                tv_deadLineDateNum.setVisibility(View.GONE);
            } else {
                tv_deadLineDate.setVisibility(View.VISIBLE);
                tv_deadLineDateNum.setVisibility(View.VISIBLE);
                tv_deadLineDate.setText("过户到期时间：" + sellCar.getDeadLineDate());
                tv_deadLineDateNum.setText(sellCar.getDueDate());
            }

            // xUtils binds the star image from the bean's image URL.
            x.image().bind(iv_starImage, sellCar.getStarImage());
            // An empty transfer star is replaced with 0 on the bean itself, which changes the
            // object held in sellCarArrayList.
            if (sellCar.getTransferStar().equals("")) {
                sellCar.setTransferStar("0");
            }

            // Delay result B401 shows the review-pending label; any other value shows the delay
            // count from getDelayTime.
            if (sellCar.getDelayResult().equals("B401")) {
                tvYanqi.setText("延期审核中");
            } else {
                tvYanqi.setText("申请延期" + sellCar.getDelayTime() + "次");
            }

            tvYanqi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks run in this order: review pending, then a delay count equal to the
                    // string 0, and only after both does checkPermission ask the server.
                    if (sellCar.getDelayResult().equals("B401")) {
                        Toast.makeText(getActivity(), "延期审核中，请耐心等待", Toast.LENGTH_SHORT).show();
                    } else {
                        if (sellCar.getDelayTime().equals("0")) {
                            Toast.makeText(getActivity(), "申请延期次数为0，不可再次申请", Toast.LENGTH_SHORT).show();
                        } else {
                            checkPermission(sellCar);
                        }
                    }
                }
            });
            tvTransferApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The transfer-apply button asks the server first; searchOrderFormId then
                    // chooses between the edit screen, the warning list and a message.
                    searchOrderFormId(sellCar);

                }
            });
            tvTransferFee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bond-refund button asks the server first; the refund screen opens only
                    // through handler message 4.
                    checkBondFefundPermission(sellCar);

                }
            });
            tvTakeCarMethod.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //拿到值,进行判断，如果已经选择过，就提示
                    if (sellCar.getGetCarType().equals("")) {
                        //没选择过
                        Intent intent = new Intent(getActivity(), TakeCarMethodActivity.class);
                        // Started through the host activity, so the result with request code 2
                        // goes to the activity's onActivityResult and not to this fragment.
                        intent.putExtra("orderId", sellCar.getOrderId());
                        intent.putExtra("memTransferTime", sellCar.getMemTransferTime());
                        getActivity().startActivityForResult(intent, 2);
                    } else if (sellCar.getGetCarType().equals("5101")) {
                        Toast.makeText(getActivity(), "您已设置为亲自提车", Toast.LENGTH_SHORT).show();
                    } else if (sellCar.getGetCarType().equals("5105")) {
                        //拿到订单编号，去请求授权书地址的接口
                        getPicAddress(sellCar.getOrderId(), "5288");
                    } else if (sellCar.getGetCarType().equals("5106")) {
                        //拿到订单编号，去请求授权书地址的接口
                        getPicAddress(sellCar.getOrderId(), "5287");
                    }
                }
            });
            tvCustomer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the contact screen in its transfer mode for this auction id.
                    Intent intent = new Intent(getActivity(), ContactActivity.class);
                    intent.putExtra("type", ContactActivity.transfer);
                    intent.putExtra("auctId", sellCar.getAuctId());
                    startActivity(intent);
                }
            });
            rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Started through the host activity with request code 3, so that activity
                    // receives the result and not this fragment.
                    Intent intent = new Intent(getActivity(), CarDetailActivity.class);
                    intent.putExtra("orderId", sellCar.getOrderId());
                    intent.putExtra("modleName", sellCar.getModelName());
                    intent.putExtra("auctId", sellCar.getAuctId());
                    getActivity().startActivityForResult(intent, 3);
                }
            });

            return view;
        }
    }

    /**
     * 获得过户授权书的地址
     */
    private void getPicAddress(final String orderId, final String type) {
        // On result true the object string becomes pic_address and message 6 opens the viewer;
        // otherwise the server's message is shown as a toast. Every branch dismisses the shared
        // loading indicator.
        MyBuyCarActivity.loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/myBuyCar!getWeiTuoPicture.do");
        params.addBodyParameter("orderId", orderId);
        params.addBodyParameter("type", type);
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    LogUtil.e(jsonObject.toString());
                    if (jsonObject.getString("result").equals("true")) {
                        MyBuyCarActivity.loading.dismiss();
                        pic_address = jsonObject.getString("object");
                        handler.sendEmptyMessage(6);
                    } else {
                        MyBuyCarActivity.loading.dismiss();
                        Toast.makeText(getActivity(), jsonObject.getString("message").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MyBuyCarActivity.loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                MyBuyCarActivity.loading.dismiss();
            }

        });
    }

    /**
     * 检测延期权限
     */
    private void checkPermission(final SellCar sellCar) {
        // The server decides whether a delay may be requested. On result true, ApplyDelayActivity
        // opens with the bean; otherwise the server's message is shown.
        MyBuyCarActivity.loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/transferDelay!ifDelay.do");
        params.addBodyParameter("orderId", sellCar.getOrderId());
        params.addBodyParameter("ticket", CommentMethod.getTicket(getActivity()));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                // Dismissed before parsing, so the success path clears the indicator even when the
                // JSON cannot be parsed.
                MyBuyCarActivity.loading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    LogUtil.e(jsonObject.toString());
                    if (jsonObject.getString("result").equals("true")) {
                        Intent intent = new Intent(getActivity(), ApplyDelayActivity.class);
                        intent.putExtra("SellCar", sellCar);
                        // Launched from the host activity with code 3, so that activity handles
                        // the result.
                        getActivity().startActivityForResult(intent, 3);
                    } else {
                        Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                MyBuyCarActivity.loading.dismiss();
            }
        });
    }

    /**
     * 检测过户金权限
     */
    private void checkBondFefundPermission(final SellCar sellCar) {
        // The server checks whether the transfer bond can be refunded for this auction.
        MyBuyCarActivity.loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/myBuyCar!checkTranferFee.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(getActivity()));
        params.addBodyParameter("auctId", sellCar.getAuctId());
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    LogUtil.e(jsonObject.toString());
                    if (jsonObject.getString("result").equals("true")) {
                        MyBuyCarActivity.loading.dismiss();
                        // A new Message carries the bean to the handler, which opens the refund
                        // screen from the fragment. The failure branch shows the server's message
                        // directly instead.
                        Message message = new Message();
                        message.what = 4;
                        message.obj = sellCar;
                        handler.sendMessage(message);
                    } else {
                        MyBuyCarActivity.loading.dismiss();
                        Toast.makeText(getActivity(), jsonObject.getString("message").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MyBuyCarActivity.loading.dismiss();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                MyBuyCarActivity.loading.dismiss();
            }

        });
    }

    /**
     * Asks the server whether a transfer application can be made for this auction, and opens one
     * of three outcomes based on the response.
     */
    private void searchOrderFormId(final SellCar sellCar) {
        MyBuyCarActivity.loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/acTransferProcedureAction!getInfoByOrderId.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(getActivity()));
        params.addBodyParameter("auctId", sellCar.getAuctId());
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                MyBuyCarActivity.loading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    LogUtil.e(jsonObject.toString());
                    if (jsonObject.getString("result").equals("true")) {
                        // The edit screen gets applyId, orderId, model name and auction id, and
                        // reports back to this fragment with code 3.
                        Intent intent = new Intent(getActivity(), TransferApplyEditActivity.class);
                        intent.putExtra("applyId", sellCar.getApplyId());
                        intent.putExtra("orderId", sellCar.getOrderId());
                        intent.putExtra("modelName", sellCar.getModelName());
                        intent.putExtra("auctId", sellCar.getAuctId());
                        startActivityForResult(intent, 3);
                    } else {
                        // On a refusal, a non-null object1 is parsed into TransferOrderBean
                        // entries and shown in TransferWarningDialog, which is started as an
                        // activity; the list goes as a Serializable extra. Without object1, only
                        // the server's message is shown.
                        if (!jsonObject.isNull("object1")) {
                            ArrayList<TransferOrderBean> transferOrderBeans = new Gson().fromJson(jsonObject.getJSONArray("object1").toString(),
                                    new TypeToken<ArrayList<TransferOrderBean>>() {
                                    }.getType());
                            Intent intent = new Intent(getActivity(), TransferWarningDialog.class);
                            intent.putExtra("transferOrderBeans", transferOrderBeans);
                            startActivityForResult(intent, 3);
                        } else {
                            Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                MyBuyCarActivity.loading.dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Making the container focusable in touch mode and requesting focus moves focus onto it,
        // so the SearchView does not hold focus when the page resumes.
        ll_all.setFocusable(true);
        ll_all.setFocusableInTouchMode(true);
        ll_all.requestFocus();
    }
}
