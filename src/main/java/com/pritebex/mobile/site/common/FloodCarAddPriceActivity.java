/*
 * Fetches the data for adding to a bid that won a vehicle but missed the reserve price, then asks
 * the user to pay exactly the missing amount. initData requests the reserve price and other
 * expenses. From these it computes the total (reserve plus expenses) and the gap to the current
 * bid, and only then calls initView. Those fields are therefore filled before the dialog reads
 * them. Confirming submits the reserve price. Declining hands the bid, expenses, gap and auction
 * id to FloodCarAdd2Activity so the user can enter a custom amount.
 */
package com.pritebex.mobile.site.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.common.bean.AddPriceBean;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.widget.TXBaseDialog;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * 追加价格页面
 */

public class FloodCarAddPriceActivity extends Activity{
    /**
     * Auction id and bid price both come from the Intent as strings and are sent to both server
     * calls.
     */
    private String auctId;
    private String bidPrice;
    /**
     * Parsed server response; the keep (reserve) price and other expenses are read from it.
     */
    private AddPriceBean addPriceBean;
    private Double otherExpenses;
    /**
     * Reserve price plus other expenses; the amount shown as the final sum.
     */
    private Double totalPrice;
    /**
     * totalPrice minus the current bid: the extra the user would have to add.
     */
    private Double betweenPrice;
    /**
     * Vehicle sequence number; -1 when the Intent did not carry one.
     */
    private int carNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        auctId = getIntent().getStringExtra("auctId");
        bidPrice = getIntent().getStringExtra("bidPrice");
        carNo = getIntent().getIntExtra("carNo",-1);
        initData();
    }

    /**
     * 获取初始化数据
     */
    private void initData(){
        // The current bid goes to the server along with the auction id, so the returned data
        // matches this bid.
        RequestParams params = new RequestParams(Config.LOCATION+"app/myBuyCar!initAppendPrice.do");
        params.addBodyParameter("ticket",CommentMethod.getTicket(this));
        params.addBodyParameter("auctId",auctId);
        params.addBodyParameter("price",bidPrice);
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String json) {
               try {
                   JSONObject object = new JSONObject(json);
                   if (object.getString("result").equals("true")){
                       Gson gson = new Gson();
                       String objectJson = object.getJSONObject("object").toString();
                       // Maps the nested "object" JSON into AddPriceBean with Gson.
                       addPriceBean = gson.fromJson(objectJson,new TypeToken<AddPriceBean>(){}.getType());
                       otherExpenses = Double.valueOf(addPriceBean.getOtherExpenses());
                       // With keepPrice "50000" and otherExpenses "800", the total is 50800.0. A
                       // bidPrice of "48000" then gives a betweenPrice of 2800.0.
                       totalPrice = CommentMethod.Bigdecimal(Double.valueOf(addPriceBean.getKeepPrice())+otherExpenses);
                       betweenPrice = totalPrice - Double.valueOf(bidPrice);
                       // The dialog is built only after a successful response; a "false" result
                       // just shows the server message.
                       initView();
                   }else {
                       Toast.makeText(FloodCarAddPriceActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                   }
               }catch (JSONException e){
                   e.printStackTrace();
               }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure closes the activity, because there is no data to build the
                // dialog from.
                Toast.makeText(FloodCarAddPriceActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    private void initView(){
        View view = LayoutInflater.from(this).inflate(R.layout.activity_flood_car_add_price,null);
        TextView tv_content = (TextView)view.findViewById(R.id.tv_content);
        TextView tv_sum = (TextView)view.findViewById(R.id.tv_sum);
        TextView tv_tip = (TextView)view.findViewById(R.id.tv_tip);
        // Picks the tip wording: without a sequence number it omits the vehicle index.
        if (carNo==-1){
            tv_tip.setText("您已胜出此车辆，但未达到保留价，可于23:59前追加价格");
        }else {
            tv_tip.setText("您已胜出序号为"+carNo+"的车辆，但未达到保留价，可于23:59前追加价格");
        }
        tv_sum.setText(totalPrice+"");
        SpannableStringBuilder spannableString= new SpannableStringBuilder();
        // Here the prefix before the amount is seven characters, so index 7 is the ¥ itself.
        // Unlike FloodCarAdd2Activity, the highlighted span covers ¥ plus the number, e.g.
        // ¥2800.0.
        String appointStr = "您只需要再追加¥"+betweenPrice+"即可成交，确定要追加吗？";
        int start = appointStr.lastIndexOf("即");
        spannableString.append(appointStr);
        spannableString.setSpan(new AbsoluteSizeSpan(24,true),7,start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 7,
                start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_content.setText(spannableString);
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());

        new TXBaseDialog.Builder(this)
                .setTitle("追加价格")
                .setContentView(view)
                .setNegativeButton("我再想想", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // FloodCarAdd2Activity reads bidPrice, otherExpenses and betweenPrice with
                        // getDoubleExtra. The string bid is therefore converted to a Double before
                        // it is put.
                        Intent intent = new Intent(FloodCarAddPriceActivity.this,FloodCarAdd2Activity.class);
                        intent.putExtra("bidPrice",Double.valueOf(bidPrice));
                        intent.putExtra("otherExpenses",otherExpenses);
                        intent.putExtra("betweenPrice",betweenPrice);
                        intent.putExtra("auctId",auctId);
                        startActivity(intent);
                        // Closing here leaves only the custom-amount dialog on top.
                        finish();
                    }
                })
                .setPositiveButton("确定追加", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Submits the reserve price itself. It is the same quantity
                        // FloodCarAdd2Activity sends, total minus other expenses, because total is
                        // keepPrice plus otherExpenses.
                        zhuiJiaMethod(auctId,addPriceBean.getKeepPrice());
                    }
                })
                .create()
                .show();
    }

    /**
     * 追加方法
     */
    private void zhuiJiaMethod(String auctId,String bidPrice){
        RequestParams params = new RequestParams(Config.LOCATION+"appNotIntercept/bidCoreApp!bidVerify1.do");
        params.addBodyParameter("ticket",CommentMethod.getTicket(this));
        params.addBodyParameter("form.auctId",auctId);
        // Expects keepPrice as a whole-number string such as "50000", which Integer.valueOf turns
        // into 50000.
        params.addBodyParameter("form.price",Integer.valueOf(bidPrice)+"");
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    LogUtil.e(object.toString()+"");
                    // Only the string "true" counts as success; anything else shows the server
                    // message and leaves the dialog activity open.
                    if (object.getString("result").equals("true")){
                        Toast.makeText(FloodCarAddPriceActivity.this, "追加价格成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }else {
                        Toast.makeText(FloodCarAddPriceActivity.this, object.getString("message").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }
        });
    }
}
