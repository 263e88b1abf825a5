/*
 * Binds a list of SellCar orders to list rows and connects each row's buttons to server actions on
 * that order's auction id. One status string, fixed at construction, sets the label and the button
 * group that every row shows. Each action shows the static loading indicator on MySellCarActivity
 * and builds a request with the login ticket and auction id. When the JSON reply has a "result" of
 * "true", it either shows a toast and asks the RefreshListener to reload, or posts a Message to
 * the adapter's Handler, which opens the next screen or a CustomDialog. Each reply path, including
 * parse failures and errors, dismisses the indicator.
 */
package com.pritebex.mobile.site.myself.sellcarinformation.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.CarState;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.bean.SellCar;
import com.pritebex.mobile.site.myself.sellcarinformation.RefreshListener;
import com.pritebex.mobile.site.myself.sellcarinformation.activity.BargainingConfirmationActivity;
import com.pritebex.mobile.site.myself.sellcarinformation.activity.MySellCarActivity;
import com.pritebex.mobile.site.myself.sellcarinformation.activity.SheZhiTiCheActivity;
import com.pritebex.mobile.site.widget.CashierInputFilter;
import com.pritebex.mobile.site.widget.CustomDialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class MySellCarAdapter extends BaseAdapter {
    /**
     * The caller's list itself is stored, not a copy. getCount and getItem read it directly, so it
     * must be non-null before the view asks for rows.
     */
    private ArrayList<SellCar> list;
    private Context context;
    /**
     * Only the four-argument constructor sets this. The give-up, second-bid and finish-pickup
     * flows call refresh() on it, so it is null for adapters built any other way.
     */
    private RefreshListener refreshListener;
    /**
     * Sets none of list, context or Type, and getCount and getView dereference all three.
     */
    public MySellCarAdapter() {
    }

    /**
     * selleCarState becomes Type, the one status shared by every row. refreshListener stays null
     * in this form.
     */
    public MySellCarAdapter(ArrayList<SellCar> list, Context context, String selleCarState) {
        this.list = list;
        this.context = context;
        this.Type = selleCarState;
    }

    /**
     * The full form, required by any flow that reloads the list after the server accepts a change.
     */
    public MySellCarAdapter(ArrayList<SellCar> list, Context context, String selleCarState, RefreshListener refreshListener) {
        this.list = list;
        this.context = context;
        this.Type = selleCarState;
        this.refreshListener=refreshListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    /**
     * Compared against CarState constants in getView. It must be non-null because equals is called
     * on it.
     */
    private String Type;
    /**
     * Written by the reply in shezhiticheMethod just before message 1 is posted, and read when the
     * Handler builds the intent. It therefore carries the value of the latest successful check,
     * whichever row triggered it.
     */
    private int baozhengjin=0;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given. No holder caches the views, so every
        // findViewById below runs on each bind.
        convertView = null == convertView ? LayoutInflater.from(context).inflate(R.layout.fragment_my_sell_car_item, null) : convertView;
        // Final so that the click listeners below capture this row's order.
        final SellCar car = (SellCar) getItem(position);
        ImageView iv_car = (ImageView) convertView.findViewById(R.id.iv_car);
        TextView tv_carName = (TextView) convertView.findViewById(R.id.tv_carName);
        TextView tv_car_num = (TextView) convertView.findViewById(R.id.tv_car_num);
        TextView tv_car_pirce = (TextView) convertView.findViewById(R.id.tv_car_pirce);
        TextView tv_car_time = (TextView) convertView.findViewById(R.id.tv_car_time);
        TextView tv_car_watime = (TextView) convertView.findViewById(R.id.tv_car_watime);
        TextView tv_carType = (TextView) convertView.findViewById(R.id.tv_carType);
        View v_normal = convertView.findViewById(R.id.v_normal);
        //确认提车3个按钮
        RelativeLayout shezhiticheLayout= (RelativeLayout) convertView.findViewById(R.id.rl_shezhitiche);
        ImageView iv_fangqi= (ImageView) convertView.findViewById(R.id.iv_fangqi);
        ImageView iv_ercijingjia= (ImageView) convertView.findViewById(R.id.iv_ercijingjia);
        ImageView iv_shezhitiche= (ImageView) convertView.findViewById(R.id.iv_shezhitiche);
        //提车中
        RelativeLayout tichezhongLayout= (RelativeLayout) convertView.findViewById(R.id.rl_tichezhong);
        ImageView iv_maichelianxiren= (ImageView) convertView.findViewById(R.id.iv_maichelianxiren);
        ImageView iv_yijiaqueren= (ImageView) convertView.findViewById(R.id.iv_yijiaqueren);
        ImageView iv_wanchengtiche= (ImageView) convertView.findViewById(R.id.iv_wanchengtiche);
        //赋值
        Glide.with(context).load(car.getSmallPic()).into(iv_car);
        tv_carName.setText(car.getModelName());
        // The auction id is shown as the order number and is also the key sent with every request
        // in this class.
        tv_car_num.setText("订单号：" + car.getAuctId() + "");
        tv_car_pirce.setText("车款：" + car.getBidPrice());
        tv_car_time.setText("成交时间：" + car.getBidTime());
        tv_car_watime.setText("等待提车期：" + car.getWaitTime() + "个工作日");
        // Each matching branch sets all three visibilities, so a recycled row from another status
        // is fully reset. If Type matches none of the constants, the label and visibilities are
        // left as the layout or the recycled view had them.
        if (Type.equals(CarState.DAIQUEREN)) {
            tv_carType.setText("确认价格");
            v_normal.setVisibility(View.GONE);
            shezhiticheLayout.setVisibility(View.VISIBLE);
            tichezhongLayout.setVisibility(View.GONE);
        }
        if (Type.equals(CarState.DAIFUKUAN)) {
            tv_carType.setText("提车中");
            v_normal.setVisibility(View.GONE);
            shezhiticheLayout.setVisibility(View.GONE);
            tichezhongLayout.setVisibility(View.VISIBLE);
        }
        if (Type.equals(CarState.DAITICHE)) {
            tv_carType.setText("过户中");
            v_normal.setVisibility(View.VISIBLE);
            shezhiticheLayout.setVisibility(View.GONE);
            tichezhongLayout.setVisibility(View.GONE);
        }
        // Only this status looks at the individual car. A car state equal to "AX05" gets one label
        // and any other value gets the other, so getCarState() must be non-null for these rows.
        if (Type.equals(CarState.DAIGUOHU)) {
            if(car.getCarState().equals("AX05")){
                tv_carType.setText("已完成");
            }else{
                tv_carType.setText("放弃");
            }
            v_normal.setVisibility(View.VISIBLE);
            shezhiticheLayout.setVisibility(View.GONE);
            tichezhongLayout.setVisibility(View.GONE);
        }
        if (Type.equals(CarState.YIWANCHENG)) {
            tv_carType.setText("二次竞价");
            v_normal.setVisibility(View.VISIBLE);
            shezhiticheLayout.setVisibility(View.GONE);
            tichezhongLayout.setVisibility(View.GONE);
        }
        //放弃
        iv_fangqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a confirmation dialog first. Only its positive button calls fangqiMethod.
                showMyDialog("提示", "确认放弃提车？", "fangqi", Gravity.CENTER, car.getAuctId());
            }
        });
        iv_ercijingjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the input dialog. Nothing is sent until a non-empty value is confirmed.
                initAppendPriceDialog(car.getAuctId());
            }
        });
        iv_shezhitiche.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the server first. The setup screen opens only after the check passes.
                shezhiticheMethod(car.getAuctId());
            }
        });
        iv_maichelianxiren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContact(car.getAuctId());
            }
        });
        //完成提车
        iv_wanchengtiche.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the request at once without confirmation. The completion dialog appears
                // only after the server accepts it.
                initFinish(car.getAuctId());
            }
        });
        iv_yijiaqueren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //二次核对价格
                check(car.getAuctId());
            }
        });
        return convertView;
    }

    /***
     * 我要卖车弹框
     */
    private void showMyDialog(String title, String msg, String type, int gravity, String auctId) {
        final CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage(msg);
        builder.setTitle(title);
        builder.setGravity(gravity);
        // Header colour comes from the app's primary colour resource.
        builder.setTopColor(context.getResources().getColor(R.color.colorPrimary));
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if(type.equals("fangqi")){
                    fangqiMethod(auctId);
                }else if(type.equals("maiche")){
                    dialog.dismiss();
                }else if(type.equals("wancheng")){
                    dialog.dismiss();
                    refreshListener.refresh();
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if(type.equals("wancheng")){
                    dialog.dismiss();
                    refreshListener.refresh();
                }
            }
        });
        builder.create().show();
    }

    /**
     * Built with the no-argument Handler constructor, so it delivers on the looper of the thread
     * that creates the adapter. The network callbacks post here instead of starting activities or
     * showing dialogs themselves. Codes: 1 opens pickup setup, 2 shows the buyer contact, 3 shows
     * the completion notice, and 4 opens bargaining confirmation.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                //1设置提车
                case 1:
                    Intent intent=new Intent(context,SheZhiTiCheActivity.class);
                    // msg.obj must be the auction id String posted by shezhiticheMethod. The
                    // deposit value comes from the field, not from the message.
                    intent.putExtra("auctId",(String) msg.obj);
                    intent.putExtra("baozhengjin",baozhengjin);
                    context.startActivity(intent);
                    break;
                case 2:
                    //买车联系人
                    String manName= msg.getData().getString("manName");
                    String manPhone= msg.getData().getString("manPhone");
                    String getCarPlace= msg.getData().getString("getCarPlace");
                    // Builds an HTML message from the three Bundle strings that getContact packed,
                    // then shows it left-aligned.
                    String html = "<html><head></head><body>"+"联系人："+manName+"<br>"+"联系电话："+"<a herf='tel:"+manPhone+"'>"+manPhone+"</a>"+"<br>"+"地址："+getCarPlace+"</body></html>";
                    showMyDialog("卖车联系人", html, "maiche", Gravity.LEFT, null);
                    break;
                case 3:
                    //完成提车
                    String html1 = "<html><head></head><body>恭喜您已经完成提车,如有疑问,请联系<a herf='tel:" + "400-0000-000" + "'>" + "400-0000-000" + "</a></body></html>";
                    showMyDialog("完成提车", html1, "wancheng", Gravity.LEFT, null);
                    break;
                case 4:
                    Intent intent4=new Intent(context, BargainingConfirmationActivity.class);
                    // The auction id posted by check travels under the key acOrderId, so the
                    // receiving activity must read that key rather than auctId.
                    intent4.putExtra("acOrderId",(String) msg.obj);
                    context.startActivity(intent4);
                    break;
            }
        }
    };
    /***
     * 设置提车保证金
     */
    private void shezhiticheMethod(final String auctId){
        // loading is a static field on MySellCarActivity, so that activity must have set it before
        // any button in these rows is tapped.
        MySellCarActivity.loading.showWithStatus("请稍后");
        RequestParams params=new RequestParams(Config.LOCATION+"app/mySellCar!checkBeforeSetCar.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(context));
        params.addBodyParameter("auctId", auctId);
        // Example: the reply {"result":"true","object":500} sets baozhengjin to 500 and posts
        // message 1 with auctId, so SheZhiTiCheActivity receives that id and 500. Any other result
        // shows the server's message as a toast.
        XHttp xHttp=new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject json=new JSONObject(data);
                    LogUtil.e(json.toString());
                    if(json.getString("result").equals("true")){
                        MySellCarActivity.loading.dismiss();
                        // getInt throws JSONException if object is missing or cannot be read as a
                        // number. The catch then only dismisses the indicator, and no screen
                        // opens.
                        baozhengjin=json.getInt("object");
                        Message message=new Message();
                        message.what=1;
                        message.obj=auctId;
                        handler.sendMessage(message);
                    }else{
                        MySellCarActivity.loading.dismiss();
                        // getString throws if message is absent. Control then reaches the catch,
                        // and no toast is shown.
                        Toast.makeText(context,json.getString("message").toString(),Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MySellCarActivity.loading.dismiss();
                }
            }
            @Override
            public void onError(Throwable throwable, boolean b) {
                MySellCarActivity.loading.dismiss();
            }
        });
    }
    // 竞价弹窗
    private void initAppendPriceDialog(final String auctid) {
        // Builds a plain Dialog around a custom layout that has an amount field and two text
        // buttons.
        final Dialog dialog = new Dialog(context);
        //消除标题
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View finalView = View.inflate(context, R.layout.ll_mingbiao_append_price, null);
        TextView tv_cancel = (TextView) finalView.findViewById(R.id.negativeButton);
        TextView tv_comfire = (TextView) finalView.findViewById(R.id.positiveButton);
        TextView tv_title = (TextView) finalView.findViewById(R.id.tv_title);
        final EditText et_mingbiao_append_price = (EditText) finalView.findViewById(R.id.et_mingbiao_append_price);
        // Input passes through CashierInputFilter. The text is later sent exactly as typed, as a
        // string.
        et_mingbiao_append_price.setFilters(new InputFilter[]{new CashierInputFilter()});
        tv_title.setText("请输入起竞价");
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_comfire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toString() never returns null, so only an empty entry is rejected.
                if (et_mingbiao_append_price.getText().toString() != null && !("").equals(et_mingbiao_append_price.getText().toString())) {
                    //二次竞价
                    ercijingjiaMethod(auctid, et_mingbiao_append_price.getText().toString());
                    // The dialog closes as soon as the request starts, so a rejection from the
                    // server appears only as a toast and the amount must be entered again.
                    dialog.dismiss();
                } else {
                    // Empty input keeps the dialog open.
                    Toast.makeText(context, "请输入起竞价", Toast.LENGTH_SHORT).show();
                }
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(finalView, params);
        // Touches outside the dialog are ignored, so it is normally closed through one of its two
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
    /***
     * 二次竞价
     */
    private void ercijingjiaMethod(String auctId, String startBid) {
        // startBid is forwarded verbatim as a request parameter, with no numeric parsing here.
        MySellCarActivity.loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/mySellCar!saveWhenSecondBid.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(context));
        params.addBodyParameter("auctId", auctId);
        params.addBodyParameter("startBid", startBid);
        XHttp xHttp = new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    LogUtil.e(json.toString());
                    if (json.getString("result").equals("true")) {
                        MySellCarActivity.loading.dismiss();
                        Toast.makeText(context, "二次竞价成功", Toast.LENGTH_SHORT).show();
                        // Requires refreshListener, so the adapter must come from the
                        // four-argument constructor.
                        refreshListener.refresh();
                    } else {
                        MySellCarActivity.loading.dismiss();
                        Toast.makeText(context, json.getString("message").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MySellCarActivity.loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                MySellCarActivity.loading.dismiss();
            }
        });
    }
    /***
     * 放弃提车
     *
     * @param auctId
     */
    private void fangqiMethod(String auctId) {
        // Reached only from the positive button of the fangqi confirmation dialog.
        MySellCarActivity.loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/mySellCar!saveWhenGiveUp.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(context));
        params.addBodyParameter("auctId", auctId);
        XHttp xHttp = new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    LogUtil.e(json.toString());
                    if (json.getString("result").equals("true")) {
                        MySellCarActivity.loading.dismiss();
                        Toast.makeText(context, "放弃提车成功", Toast.LENGTH_SHORT).show();
                        // Reloads the list so the abandoned order drops out or changes status, as
                        // the server now reports it.
                        refreshListener.refresh();
                    } else {
                        MySellCarActivity.loading.dismiss();
                        Toast.makeText(context, json.getString("message").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MySellCarActivity.loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                MySellCarActivity.loading.dismiss();
            }
        });
    }

    /***
     *
     * 获取买车联系人
     * @param auctId
     */
    private void getContact(String auctId) {
        // Fetches the buyer details for this auction and hands them to the Handler for display.
        MySellCarActivity.loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/mySellCar!getBuyerInfo.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(context));
        params.addBodyParameter("auctId", auctId);
        XHttp xHttp = new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    LogUtil.e(json.toString());
                    if (json.getString("result").equals("true")) {
                        MySellCarActivity.loading.dismiss();
                        // All three fields are read from the nested object. If object or any field
                        // is missing, getString throws and the catch dismisses the indicator
                        // without showing a dialog.
                        String manName=json.getJSONObject("object").getString("manName");
                        String manPhone=json.getJSONObject("object").getString("manPhone");
                        String getCarPlace=json.getJSONObject("object").getString("getCarPlace");
                        Message message2=new Message();
                        message2.what=2;
                        Bundle bundle=new Bundle();
                        bundle.putString("manName",manName);
                        bundle.putString("manPhone",manPhone);
                        bundle.putString("getCarPlace",getCarPlace);
                        message2.setData(bundle);
                        // Uses a Bundle because handler case 2 reads getData(), not obj.
                        handler.sendMessage(message2);
                    } else {
                        MySellCarActivity.loading.dismiss();
                        Toast.makeText(context, json.getString("message").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MySellCarActivity.loading.dismiss();
                }
            }
            @Override
            public void onError(Throwable throwable, boolean b) {
                MySellCarActivity.loading.dismiss();
            }
        });
    }
    /***
     * 完成提车
     */
    private void initFinish(String auctId) {
        // Tells the server the pickup is finished for this auction.
        MySellCarActivity.loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/mySellCar!updateFinishCar.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(context));
        params.addBodyParameter("auctId", auctId);
        XHttp xHttp = new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    LogUtil.e(json.toString());
                    if (json.getString("result").equals("true")) {
                        MySellCarActivity.loading.dismiss();
                        // Posts code 3 with no payload. The list reload waits until the user
                        // closes the resulting dialog with either button.
                        handler.sendEmptyMessage(3);
                    } else {
                        MySellCarActivity.loading.dismiss();
                        Toast.makeText(context, json.getString("message").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MySellCarActivity.loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                MySellCarActivity.loading.dismiss();
            }
        });

    }

    /***
     * 议价确认前检查
     * @param auctId
     */
    private void check(final String auctId){
        // Asks the server whether price confirmation may proceed for this auction before any
        // screen opens.
        MySellCarActivity.loading.showWithStatus("请稍后");
        RequestParams params=new RequestParams(Config.LOCATION+"app/mySellCar!checkBeforeCarPrice.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(context));
        params.addBodyParameter("auctId", auctId);
        XHttp xHttp=new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject json=new JSONObject(data);
                    LogUtil.e(json.toString());
                    if(json.getString("result").equals("true")){
                        MySellCarActivity.loading.dismiss();
                        Message message=new Message();
                        message.what=4;
                        message.obj=auctId;
                        // On success the Handler opens BargainingConfirmationActivity, passing
                        // this id under the key acOrderId.
                        handler.sendMessage(message);
                    }else{
                        MySellCarActivity.loading.dismiss();
                        Toast.makeText(context, json.getString("message").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MySellCarActivity.loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                MySellCarActivity.loading.dismiss();
            }
        });
    }
}
