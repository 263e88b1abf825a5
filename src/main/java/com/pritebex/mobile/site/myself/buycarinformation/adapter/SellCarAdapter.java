/*
 * Binds a list of SellCar orders to list rows for one fixed order status, picked by the type
 * string given at construction, and wires each row's buttons to follow-up screens and server
 * checks. getView inflates or reuses a row and fills the shared price, order and time texts. One
 * status block then shows the matching action area and rewrites the labels. Clicks either start an
 * activity directly, some for result with request codes 0, 1, 2 or 6 that return to the hosting
 * Activity, or call a private request method. Most request methods show and dismiss
 * MyBuyCarActivity's shared loading indicator, and on a true result post a numbered Message to the
 * handler, which opens the next screen or a CustomDialog.
 */
package com.pritebex.mobile.site.myself.buycarinformation.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.pritebex.mobile.site.common.AddPriceActivity;
import com.pritebex.mobile.site.common.FloodCarAddPriceActivity;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.bean.SellCar;
import com.pritebex.mobile.site.myself.buycarinformation.MyBuyCarActivity;
import com.pritebex.mobile.site.myself.buycarinformation.activity.AgreementActivity;
import com.pritebex.mobile.site.myself.buycarinformation.activity.BargainingActivity;
import com.pritebex.mobile.site.myself.buycarinformation.activity.CarTrackInforActivity;
import com.pritebex.mobile.site.myself.buycarinformation.activity.EntrustBookResultActivity;
import com.pritebex.mobile.site.myself.buycarinformation.activity.EvaluateActivity;
import com.pritebex.mobile.site.myself.buycarinformation.activity.OrderBiddingConfirmDelayDialog;
import com.pritebex.mobile.site.myself.buycarinformation.activity.ResellActivity;
import com.pritebex.mobile.site.myself.buycarinformation.activity.TakeCarMethodActivity;
import com.pritebex.mobile.site.myself.contact.ContactActivity;
import com.pritebex.mobile.site.myself.pay.PayActivity;
import com.pritebex.mobile.site.myself.sellcarinformation.RefreshListener;
import com.pritebex.mobile.site.widget.CustomDialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class SellCarAdapter extends BaseAdapter {
    private String[] days = new String[]{"7天", "15天"};
    /**
     * Backing data read directly by getCount and getItem. The adapter keeps the caller's list
     * reference, so changes the caller makes to it appear once the ListView is told to redraw
     * through notifyDataSetChanged.
     */
    private ArrayList<SellCar> list;
    /**
     * Activity used for inflating rows, Glide loads, toasts and dialogs. It is also the target of
     * every startActivityForResult call here, so those results arrive in its onActivityResult.
     */
    private Activity context;
    /**
     * Status key compared against the CarState constants in getView. It is the same for every row,
     * so all rows of one adapter take the same status block and a recycled row always comes from
     * the same status. It must not be null, because getView calls equals on it.
     */
    private String Type;
    private RefreshListener refreshListener;

    /**
     * Builds an adapter without a refresh listener. The list, activity and status key are stored
     * as given, with no copy and no null check.
     */
    public SellCarAdapter(ArrayList<SellCar> list, Activity context, String type) {
        this.list = list;
        this.context = context;
        this.Type = type;
    }

    /**
     * Same as the three-argument constructor, but also stores the RefreshListener passed by the
     * caller.
     */
    public SellCarAdapter(ArrayList<SellCar> list, Activity context, String type, RefreshListener refreshListener) {
        this.list = list;
        this.context = context;
        this.Type = type;
        this.refreshListener = refreshListener;

    }

    /**
     * Leaves list, context and Type at null, and getCount and getView dereference all three.
     */
    public SellCarAdapter() {
        super();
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
        // Every row reports id 0, so a lookup has to use the position with getItem rather than the
        // id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps the text, visibility and listeners left by the item it showed
        // before, so each status block below has to set every view it relies on. A fresh row is
        // inflated from fragment_sell_car_item without being attached to the parent.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_sell_car_item, null);
        }
        // The item is captured by the click listeners set further down. New listeners replace the
        // old ones on every call, so a reused row acts on the item it currently shows.
        SellCar sellCar = (SellCar) getItem(position);
        // Every view is looked up again on each call; no holder is cached on the row.
        ImageView ivCar = (ImageView) convertView.findViewById(R.id.iv_car);
        ImageView iv_sign = (ImageView) convertView.findViewById(R.id.iv_sign);
        TextView tvCarName = (TextView) convertView.findViewById(R.id.tv_carName);
        TextView tvCarPlant = (TextView) convertView.findViewById(R.id.tv_car_plant);
        TextView tvCarNum = (TextView) convertView.findViewById(R.id.tv_car_num);
        TextView tvCarPrice = (TextView) convertView.findViewById(R.id.tv_car_pirce);
        TextView tvCarTime = (TextView) convertView.findViewById(R.id.tv_car_time);
        TextView tvCarWaitTime = (TextView) convertView.findViewById(R.id.tv_car_watime);
        TextView tvCarType = (TextView) convertView.findViewById(R.id.tv_carType);

        //待确认
        View vNormal = convertView.findViewById(R.id.v_normal);
        RelativeLayout rlDaiqueren = (RelativeLayout) convertView.findViewById(R.id.rl_daiqueren);
        final TextView tvZhuijiajiage = (TextView) convertView.findViewById(R.id.tv_zhuijiajiage);
        final TextView tvYanqi = (TextView) convertView.findViewById(R.id.tv_yanqi);
        final TextView tvChelianggenzong = (TextView) convertView.findViewById(R.id.tv_chelianggenzong);
        //待付款
        RelativeLayout rlDaifukuan = (RelativeLayout) convertView.findViewById(R.id.rl_daifukuan);
        TextView ivJiaofeiText = (TextView) convertView.findViewById(R.id.iv_jiaofei_text);
        TextView ivWeiyuejiaofeiText = (TextView) convertView.findViewById(R.id.iv_weiyuejiaofei_text);
        TextView tvKefududao = (TextView) convertView.findViewById(R.id.tv_kefududao);
        TextView tvTicheBujiao = (TextView) convertView.findViewById(R.id.tv_tiche_bujiao);

        //待提车
        LinearLayout llDaitiche = (LinearLayout) convertView.findViewById(R.id.rl_daitiche);
        final TextView tvAgreement = (TextView) convertView.findViewById(R.id.tv_agreement);
        final TextView tvTakeCarMethod = (TextView) convertView.findViewById(R.id.tv_take_car_method);
        final ImageView ivChekuanyijiao = (ImageView) convertView.findViewById(R.id.iv_chekuanyijiao);
        LinearLayout llBaoxiancheliang = (LinearLayout) convertView.findViewById(R.id.rl_baoxiancheliang);
        final TextView ivYijianzhuanmaiTiche = (TextView) convertView.findViewById(R.id.iv_yijianzhuanmai_tiche);
        final TextView ivTichepingjia = (TextView) convertView.findViewById(R.id.iv_tichepingjia);
        LinearLayout llShehuicheliang = (LinearLayout) convertView.findViewById(R.id.rl_shehuicheliang);
        final TextView ivMaichelianxiren = (TextView) convertView.findViewById(R.id.iv_maichelianxiren);
        final TextView ivWanchengtiche = (TextView) convertView.findViewById(R.id.iv_wanchengtiche);
        TextView tvTakeCarStaff = (TextView) convertView.findViewById(R.id.tv_take_car_staff);

        //设置车的照片
        Glide.with(context).load(sellCar.getPicUrl()).into(ivCar);
        //设置车的型号名称
        tvCarName.setText(sellCar.getModelName());
        //订单号
        tvCarNum.setText("订单号：" + sellCar.getAuctId());
        //报价
        tvCarPrice.setText("报价：" + sellCar.getBidPrice());
        //成交时间
        tvCarTime.setText("成交时间：" + sellCar.getAuctTime());
        //提车截止时间
        tvCarWaitTime.setText("提车截止时间：" + sellCar.getWaitDayTime());

        //待确认
        if (Type.equals(CarState.DAIQUEREN)) {
            // Pending-confirmation rows show the rlDaiqueren area and hide the other action areas.
            // The time line becomes the quote time, the wait line becomes the quote validity, and
            // the ballot result is appended to the price line.
            tvCarType.setText("待确认");
            vNormal.setVisibility(View.GONE);
            rlDaiqueren.setVisibility(View.VISIBLE);
            rlDaifukuan.setVisibility(View.GONE);
            llDaitiche.setVisibility(View.GONE);

            tvCarTime.setText("报价时间：" + sellCar.getAuctTime());
            tvCarWaitTime.setVisibility(View.VISIBLE);
            tvCarPlant.setVisibility(View.GONE);
            tvCarWaitTime.setText("报价有效期：" + sellCar.getWaitDayTime());
            // getIfBallot picks the second price line: BE01, BE02 and BE03 each map to a fixed
            // label, BE02 also shows the sign_out icon and BE03 the sign_in icon. Any other value,
            // an empty string included, takes the last branch. A null value throws here.
            if (sellCar.getIfBallot().equals("BE01")) {
                //是否中签：未设置
                tvCarPrice.setText("报价：" + sellCar.getBidPrice() + "\n是否中签：未设置");
                iv_sign.setVisibility(View.GONE);
            } else if (sellCar.getIfBallot().equals("BE02")) {
                //是否中签：中签失败
                iv_sign.setVisibility(View.VISIBLE);
                iv_sign.setImageResource(R.mipmap.iv_car_sign_out);
                tvCarPrice.setText("报价：" + sellCar.getBidPrice() + "\n是否中签：未中签");
            } else if (sellCar.getIfBallot().equals("BE03")) {
                //是否中签：中签成功
                tvCarPrice.setText("报价：" + sellCar.getBidPrice() + "\n是否中签：已中签");
                iv_sign.setVisibility(View.VISIBLE);
                iv_sign.setImageResource(R.mipmap.iv_car_sign_in);
            } else {
                iv_sign.setVisibility(View.GONE);
                tvCarPrice.setText("报价：" + sellCar.getBidPrice() + "\n是否中签：未反馈");
            }
            if (sellCar.getShowDeal().equals("0101")) {
                iv_sign.setVisibility(View.VISIBLE);
                iv_sign.setImageResource(R.mipmap.iv_car_sign_deal);

            } else {
                iv_sign.setVisibility(View.GONE);
            }
            //订单的延期权限
            if (sellCar.getIfDelay().equals("0101")) {
                tvYanqi.setVisibility(View.VISIBLE);
            } else {
                tvYanqi.setVisibility(View.GONE);
            }
            //订单延期
            tvYanqi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the delay dialog activity for the auction id with request code 6, so
                    // the hosting Activity gets the outcome in onActivityResult under that code.
                    Intent intent = new Intent(context, OrderBiddingConfirmDelayDialog.class);
                    intent.putExtra("auctId", sellCar.getAuctId());
                    context.startActivityForResult(intent, 6);
                }
            });
        }
        //待付款
        if (Type.equals(CarState.DAIFUKUAN)) {
            // Pending-payment rows show the rlDaifukuan area, hide the other areas, and turn the
            // wait line into the payment deadline from getPayTime.
            tvCarType.setText("待付款");
            iv_sign.setVisibility(View.GONE);
            tvCarWaitTime.setText("缴费截止时间：" + sellCar.getPayTime());
            vNormal.setVisibility(View.GONE);
            rlDaiqueren.setVisibility(View.GONE);
            tvCarTime.setText("报价时间：" + sellCar.getAuctTime());
            rlDaifukuan.setVisibility(View.VISIBLE);
            llDaitiche.setVisibility(View.GONE);
            // The state checks below choose the visible pay button. State 9002 shows
            // ivJiaofeiText, 9009 or 9010 shows ivWeiyuejiaofeiText, and 9012 shows tvTicheBujiao.
            // Any other state sets none of them, so they keep the visibility the layout or a
            // recycled row left. getState must not be null.
            tvCarPlant.setVisibility(View.GONE);

            //根据状态，显示支付方式
            if (sellCar.getState().equals("9002")) {
                ivWeiyuejiaofeiText.setVisibility(View.GONE);
                ivJiaofeiText.setVisibility(View.VISIBLE);
                tvTicheBujiao.setVisibility(View.GONE);
            }
            if (sellCar.getState().equals("9009") || sellCar.getState().equals("9010") ) {
                ivWeiyuejiaofeiText.setVisibility(View.VISIBLE);
                ivJiaofeiText.setVisibility(View.GONE);
                tvTicheBujiao.setVisibility(View.GONE);
            }
            if (sellCar.getState().equals("9012")) {
                ivWeiyuejiaofeiText.setVisibility(View.GONE);
                ivJiaofeiText.setVisibility(View.GONE);
                tvTicheBujiao.setVisibility(View.VISIBLE);
            }

        }
        //待提车
        if (Type.equals(CarState.DAITICHE)) {
            // Pending-pickup rows show llDaitiche and hide the other areas and the plate line. The
            // time line is relabelled as the quote time.
            tvCarType.setText("待提车");
            iv_sign.setVisibility(View.GONE);
            tvCarTime.setText("报价时间：" + sellCar.getAuctTime());

            vNormal.setVisibility(View.GONE);
            rlDaiqueren.setVisibility(View.GONE);
            rlDaifukuan.setVisibility(View.GONE);
            llDaitiche.setVisibility(View.VISIBLE);
            // Car source 2305 or 2309 shows llShehuicheliang and hides llBaoxiancheliang and the
            // agreement link. Every other source shows llBaoxiancheliang and the agreement link
            // instead. There, a HeadId of 500009 hides the one-click resell button and any other
            // HeadId shows it.
            tvCarPlant.setVisibility(View.GONE);

            //根据车源显示不同的操作栏
            if (sellCar.getCarSource().equals("2305") || sellCar.getCarSource().equals("2309")) {
                llShehuicheliang.setVisibility(View.VISIBLE);
                llBaoxiancheliang.setVisibility(View.GONE);
                tvAgreement.setVisibility(View.GONE);
            } else {
                llShehuicheliang.setVisibility(View.GONE);
                llBaoxiancheliang.setVisibility(View.VISIBLE);
                tvAgreement.setVisibility(View.VISIBLE);//协议
                //按分公司决定是否显示一键转卖
                if (sellCar.getHeadId().equals("500009")) {
                    ivYijianzhuanmaiTiche.setVisibility(View.GONE);
                } else {
                    ivYijianzhuanmaiTiche.setVisibility(View.VISIBLE);
                }
            }

            //根据提车方式显示
            if (sellCar.getGetCarType().equals("5101")) {
                // GetCarType codes 5101, 5105 and 5106 each give the pickup-method text a fixed
                // label, and an empty or unknown code shows the generic prompt. The click handler
                // further down uses the same codes to decide what the text does when tapped.
                tvTakeCarMethod.setText("亲自提车");
            } else if (sellCar.getGetCarType().equals("5105")) {
                tvTakeCarMethod.setText("在线委托");
            } else if (sellCar.getGetCarType().equals("5106")) {
                tvTakeCarMethod.setText("线下委托");
            } else {
                tvTakeCarMethod.setText("提车方式");
            }

            // Hides the delay button on pending-pickup rows, whatever the layout default is.
            tvYanqi.setVisibility(View.GONE);
        }
        //待过户
        if (Type.equals(CarState.DAIGUOHU)) {
            // Pending-transfer rows reuse the normal divider and llDaitiche, but hide both
            // sub-bars, the pickup staff link and the wait line. The pickup-method text is not set
            // in this block, so it keeps its layout text.
            tvCarType.setText("待过户");
            iv_sign.setVisibility(View.GONE);
            vNormal.setVisibility(View.VISIBLE);
            rlDaiqueren.setVisibility(View.GONE);
            rlDaifukuan.setVisibility(View.GONE);
            llDaitiche.setVisibility(View.VISIBLE);
            llBaoxiancheliang.setVisibility(View.GONE);
            llShehuicheliang.setVisibility(View.GONE);
            tvTakeCarStaff.setVisibility(View.GONE);
            tvCarWaitTime.setVisibility(View.GONE);
        }

        //已完成
        if (Type.equals(CarState.YIWANCHENG)) {
            // Completed rows are set up like pending transfer, but also show the license plate and
            // the transfer deposit value from getIfReturnFee. The pickup method is labelled with
            // the same code mapping as pending pickup.
            tvCarType.setText("已完成");
            iv_sign.setVisibility(View.GONE);
            vNormal.setVisibility(View.VISIBLE);
            rlDaiqueren.setVisibility(View.GONE);
            rlDaifukuan.setVisibility(View.GONE);
            llDaitiche.setVisibility(View.VISIBLE);
            llBaoxiancheliang.setVisibility(View.GONE);
            llShehuicheliang.setVisibility(View.GONE);
            tvTakeCarStaff.setVisibility(View.GONE);
            tvCarPlant.setVisibility(View.VISIBLE);
            tvCarPlant.setText("车牌号：" + sellCar.getLicensePlate());
            tvCarWaitTime.setVisibility(View.VISIBLE);
            tvCarWaitTime.setText("过户保证金" + sellCar.getIfReturnFee());

            //根据提车方式显示
            if (sellCar.getGetCarType().equals("5101")) {
                tvTakeCarMethod.setText("亲自提车");
            } else if (sellCar.getGetCarType().equals("5105")) {
                tvTakeCarMethod.setText("在线委托");
            } else if (sellCar.getGetCarType().equals("5106")) {
                tvTakeCarMethod.setText("线下委托");
            } else {
                tvTakeCarMethod.setText("提车方式");
            }
        }

        //已放弃
        if (Type.equals(CarState.YIFANGQI)) {
            // Given-up rows replace the time line with the ballot result and the winning price
            // from getBxPrice. It is coloured green for BE03 and red in the other three branches,
            // and the wait line shows the give-up reason in red.
            tvCarType.setText("已放弃");
            tvCarTime.setTextColor(context.getBaseContext().getResources().getColorStateList(R.color.red_tv));
            if (sellCar.getIfBallot().equals("BE01")) {
                //是否中签：未设置
                tvCarTime.setText("未设置 中签价格：" + sellCar.getBxPrice());
                iv_sign.setVisibility(View.GONE);
                tvCarTime.setTextColor(Color.rgb(225,64,72));
            } else if (sellCar.getIfBallot().equals("BE02")) {
                //是否中签：中签失败
                tvCarTime.setText("未中签 中签价格：" + sellCar.getBxPrice());
                iv_sign.setVisibility(View.VISIBLE);
                iv_sign.setImageResource(R.mipmap.iv_car_sign_out);
                tvCarTime.setTextColor(Color.rgb(225,64,72));
            } else if (sellCar.getIfBallot().equals("BE03")) {
                //是否中签：中签成功
                tvCarTime.setText("已中签 中签价格：" + sellCar.getBxPrice());
                iv_sign.setVisibility(View.VISIBLE);
                iv_sign.setImageResource(R.mipmap.iv_car_sign_in);
                tvCarTime.setTextColor(Color.rgb(86,167,76));
            } else {
                tvCarTime.setText("已放弃 中签价格：" + sellCar.getBxPrice());
                iv_sign.setVisibility(View.GONE);
                tvCarTime.setTextColor(Color.rgb(225,64,72));
            }

            // An empty reason leaves only the label text. getGiveUpReason must not return null,
            // since isEmpty is called on it.
            if(sellCar.getGiveUpReason().isEmpty()){
                tvCarWaitTime.setText("放弃原因：");
            }else{
                tvCarWaitTime.setText("放弃原因："+sellCar.getGiveUpReason());
            }
            tvCarWaitTime.setTextColor(Color.rgb(225,64,72));
            vNormal.setVisibility(View.VISIBLE);
            rlDaiqueren.setVisibility(View.GONE);
            rlDaifukuan.setVisibility(View.GONE);
            llDaitiche.setVisibility(View.GONE);
            tvCarPlant.setVisibility(View.GONE);
        }

        //车追加价格
        if (sellCar.getShowAppend().equals("0101")) {
            // This check runs for every status, not only pending confirmation. The add-price
            // button is visible only when ShowAppend is 0101.
            tvZhuijiajiage.setVisibility(View.VISIBLE);
        } else {
            tvZhuijiajiage.setVisibility(View.GONE);
        }
        //点击车辆追加价格
        tvZhuijiajiage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // ShowTotalSum 0101 opens FloodCarAddPriceActivity with from set to list. Any other
               // value opens AddPriceActivity with from set to detail. Both pass the auction id
               // and the current bid, and both use request code 0.
               if(sellCar.getShowTotalSum().equals("0101"))
               {//跳转全款追加价格
                   Intent intent = new Intent(context, FloodCarAddPriceActivity.class);
                   intent.putExtra("auctId", sellCar.getAuctId());
                   intent.putExtra("bidPrice", sellCar.getBidPrice());
                   intent.putExtra("from", "list");
                   context.startActivityForResult(intent, 0);

               }else {
                   Intent intent = new Intent(context, AddPriceActivity.class);
                   intent.putExtra("auctId", sellCar.getAuctId());
                   intent.putExtra("bidPrice", sellCar.getBidPrice());
                   intent.putExtra("from", "detail");
                   context.startActivityForResult(intent, 0);
               }
            }
        });
        //点击车辆跟踪
        tvChelianggenzong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Car tracking needs only the auction id and returns no result.
                Intent intent = new Intent(context, CarTrackInforActivity.class);
                intent.putExtra("auctId", sellCar.getAuctId());
                context.startActivity(intent);
            }
        });
        //点击客服督导
        tvKefududao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The supervision link and the pickup staff link both open ContactActivity with
                // type getCarMan and the order id, so they lead to the same screen.
                Intent intent = new Intent(context, ContactActivity.class);
                intent.putExtra("type", ContactActivity.getCarMan);
                intent.putExtra("orderId", sellCar.getOrderId());
                context.startActivity(intent);
            }
        });
        //点击提车人员
        tvTakeCarStaff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ContactActivity.class);
                intent.putExtra("type", ContactActivity.getCarMan);
                intent.putExtra("orderId", sellCar.getOrderId());
                context.startActivity(intent);
            }
        });
        //点击协议
        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement screen is keyed by order id, not auction id.
                Intent intent = new Intent(context, AgreementActivity.class);
                intent.putExtra("orderId", sellCar.getOrderId());
                context.startActivity(intent);
            }
        });
        //点击提车方式的文本
        tvTakeCarMethod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty GetCarType opens the method picker for result with request code 2,
                // passing the order id and member transfer time. 5101 only shows a toast. 5105
                // fetches the entrustment picture with type 5288 and 5106 with type 5287. Any
                // other non-empty code does nothing.
                if (sellCar.getGetCarType().equals("")) {
                    Intent intent = new Intent(context, TakeCarMethodActivity.class);
                    intent.putExtra("orderId", sellCar.getOrderId());
                    intent.putExtra("memTransferTime", sellCar.getMemTransferTime());
                    context.startActivityForResult(intent, 2);
                } else if (sellCar.getGetCarType().equals("5101")) {
                    Toast.makeText(context, "您已设置为亲自提车", Toast.LENGTH_SHORT).show();
                } else if (sellCar.getGetCarType().equals("5105")) {
                    getPicAddress(sellCar.getOrderId(), "5288");
                } else if (sellCar.getGetCarType().equals("5106")) {
                    getPicAddress(sellCar.getOrderId(), "5287");
                }

            }
        });

        //一键转卖-提车
        ivYijianzhuanmaiTiche.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resell passes a server check first; initIntent posts message 1, which opens
                // ResellActivity, only when that check returns true.
                initIntent(sellCar.getAuctId());
            }
        });
        //提车评价
        ivTichepingjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Evaluation is gated the same way: initEvaluateIntent posts message 2 only after
                // a true check result.
                initEvaluateIntent(sellCar.getAuctId());
            }
        });

        //车款议价
        ivChekuanyijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The bargaining screen receives the order id under the key acOrderId.
                    Intent intent = new Intent(context, BargainingActivity.class);
                    intent.putExtra("acOrderId", sellCar.getOrderId());
                    context.startActivity(intent);
            }
        });
        //卖车联系人
        ivMaichelianxiren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a chain of two requests: the permission check posts message 3, the
                // handler then calls getContact, and that posts message 4, which builds the
                // contact dialog.
                initContactIntent(sellCar.getOrderId(), sellCar.getAuctId());
            }
        });
        //完成提车
        ivWanchengtiche.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A successful finish request leads to message 5 and the fixed completion dialog.
                initFinish(sellCar.getAuctId());
            }
        });
        //跳转缴费
        ivJiaofeiText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three pay buttons start PayActivity the same way, with request code 1 and
                // the whole SellCar passed as the car extra. That requires SellCar to be
                // Serializable or Parcelable.
                Intent intent = new Intent(context, PayActivity.class);
                intent.putExtra("orderId", sellCar.getAuctId());
                intent.putExtra("car", sellCar);
                context.startActivityForResult(intent, 1);
            }
        });
        //跳转违约
        ivWeiyuejiaofeiText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PayActivity.class);
                intent.putExtra("orderId", sellCar.getAuctId());
                intent.putExtra("car", sellCar);
                context.startActivityForResult(intent, 1);
            }
        });
        //跳转提车补缴
        tvTicheBujiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PayActivity.class);
                intent.putExtra("orderId", sellCar.getAuctId());
                intent.putExtra("car", sellCar);
                context.startActivityForResult(intent, 1);
            }
        });
        return convertView;
    }

    /**
     * Set by getPicAddress just before it posts message 6, and read by the handler when that
     * message is handled. It holds only the most recent address.
     */
    private String pic_address;
    /**
     * Created without a Looper argument, so it binds to the looper of the thread that constructs
     * the adapter. Request callbacks post numbered messages here, so the follow-up screens and
     * dialogs start from handleMessage on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //跳转转卖
                    Intent intentResell = new Intent(context, ResellActivity.class);
                    // Messages 1 and 2 carry the auction id in obj, and it is read back with
                    // String.valueOf.
                    intentResell.putExtra("auctId", String.valueOf(msg.obj));
                    context.startActivity(intentResell);
                    break;
                case 2:
                    //跳转提车评价
                        Intent intentEvaluate = new Intent(context, EvaluateActivity.class);
                    intentEvaluate.putExtra("auctId", String.valueOf(msg.obj));
                    context.startActivity(intentEvaluate);

                    break;
                case 3:
                    //获取卖车联系人
                    getContact(String.valueOf(msg.obj));
                    break;
                case 4:
                    // Values come from the Bundle filled by getContact. A missing key gives null,
                    // which the string concatenation below prints as the text null.
                    String manName = msg.getData().getString("manName");
                    String manPhone = msg.getData().getString("manPhone");
                    String getCarPlace = msg.getData().getString("getCarPlace");
                    // The name, phone and place are joined into one HTML page with line breaks
                    // between them, and passed to showMyDialog as its message.
                    String html = "<html><head></head><body>联系人：" + manName + "<br>联系电话：<a herf='tel:" + manPhone + "'>" + manPhone + "</a><br>地址：" + getCarPlace + "</body></html>";
                    showMyDialog("卖车联系人", html);

                    break;
                case 5:
                    showMyDialog("完成提车", "<html><head></head><body>恭喜您已经完成提车.请在过户时效内完成车辆的维修并联系卖家完成车辆的过户事宜如有疑问,请联系<a herf='tel:400-000-0000'>400-000-0000</a></body></html>");
                    break;
                case 6:
                    //委托书
                    Intent intent = new Intent(context, EntrustBookResultActivity.class);
                    intent.putExtra("pic_address", pic_address);
                    context.startActivity(intent);
                    break;

                case 7:
                    //追加价格参数
                    String suggestPrice = msg.getData().getString("suggestPrice");
                    String bidPrice = msg.getData().getString("bidPrice");
                    String auctId = msg.getData().getString("auctId");
            }

        }
    };


    //查询是否有建议价格
    private void checkGuanJia(final String auctId, final String bidPrice) {
        MyBuyCarActivity.loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/myBuyCar!ifHaveSuggestPrice.do");
        params.addBodyParameter("auctId", auctId);
        params.addBodyParameter("price", bidPrice);
        HttpMethod method = HttpMethod.GET;
        new XHttp(method, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonO = new JSONObject(result);
                    LogUtil.e(jsonO.toString());
                    if (jsonO.getString("result").equals("true")) {
                        MyBuyCarActivity.loading.dismiss();
                        String suggestPrice = "";
                        // isNull is true for both an absent key and a JSON null, so in either case
                        // suggestPrice stays an empty string instead of the text null.
                        if (!jsonO.isNull("object")) {
                            suggestPrice = jsonO.getString("object");
                        }
                        Message message = new Message();
                        message.what = 7;
                        Bundle bundle = new Bundle();
                        bundle.putString("suggestPrice", suggestPrice);
                        bundle.putString("auctId", auctId);
                        bundle.putString("bidPrice", bidPrice);
                        message.setData(bundle);
                        handler.sendMessage(message);
                    } else {
                        MyBuyCarActivity.loading.dismiss();
                        Toast.makeText(context, jsonO.getString("message").toString(), Toast.LENGTH_SHORT).show();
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


    //获取委托书地址
    private void getPicAddress(String orderId, String type) {
        // The shared loading indicator is shown before the request. Every exit of the callback
        // dismisses it: success, a false result, a JSON parse error and a transport error.
        MyBuyCarActivity.loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/myBuyCar!getWeiTuoPicture.do");
        params.addBodyParameter("orderId", orderId);
        params.addBodyParameter("type", type);
        HttpMethod method = HttpMethod.GET;
        new XHttp(method, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonO = new JSONObject(result);
                    LogUtil.e(jsonO.toString());
                    // A body without a result key makes getString throw. The catch then only
                    // dismisses the indicator, and no toast appears.
                    if (jsonO.getString("result").equals("true")) {
                        MyBuyCarActivity.loading.dismiss();
                        // The field is written before message 6 is sent, so the handler reads this
                        // response's address.
                        pic_address = jsonO.getString("object");
                        handler.sendEmptyMessage(6);

                    } else {
                        MyBuyCarActivity.loading.dismiss();
                        Toast.makeText(context, jsonO.getString("message").toString(), Toast.LENGTH_SHORT).show();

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

    //一键转卖-提车
    private void initIntent(final String auctId) {
        // No loading indicator is shown for this check, and onError is empty. A false result shows
        // the server's message as a toast.
        RequestParams params = new RequestParams(Config.LOCATION + "app/sellCar!checkBeforeReSale.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(context));//登录凭证
        params.addBodyParameter("auctId", auctId);
        HttpMethod method = HttpMethod.GET;
        new XHttp(method, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonO = new JSONObject(result);
                    LogUtil.e(jsonO.toString());
                    if (jsonO.getString("result").equals("true")) {
                        Message message = new Message();
                        message.what = 1;
                        message.obj = auctId;
                        handler.sendMessage(message);
                    } else {
                        Toast.makeText(context, jsonO.getString("message"), Toast.LENGTH_SHORT).show();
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

    //跳转提车评价
    private void initEvaluateIntent(final String auctId) {
        // Gated like the resell check: no indicator is shown, and only a true result posts message
        // 2 with the auction id.
        RequestParams params = new RequestParams(Config.LOCATION + "app/evaluate!checkBeforeEvaluate1.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(context));//登录凭证
        params.addBodyParameter("auctId", auctId);
        HttpMethod method = HttpMethod.GET;
        new XHttp(method, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonO = new JSONObject(result);
                    LogUtil.e(jsonO.toString());
                    if (jsonO.getString("result").equals("true")) {
                        Message message = new Message();
                        message.what = 2;
                        message.obj = auctId;
                        handler.sendMessage(message);
                    } else {

                        Toast.makeText(context, jsonO.getString("message").toString(), Toast.LENGTH_SHORT).show();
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

    //查看卖车联系人前的校验
    private void initContactIntent(final String orderId, final String auctId) {
        // The indicator is dismissed before message 3 is posted, and getContact shows it again for
        // the second request.
        MyBuyCarActivity.loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/myBuyCar!checkBeforeLookSellerInfo.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(context));//登录凭证
        params.addBodyParameter("auctId", auctId);
        HttpMethod method = HttpMethod.GET;
        new XHttp(method, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonO = new JSONObject(result);
                    LogUtil.e(jsonO.toString());
                    if (jsonO.getString("result").equals("true")) {
                        MyBuyCarActivity.loading.dismiss();
                        Message message = new Message();
                        message.what = 3;
                        message.obj = auctId;
                        handler.sendMessage(message);
                    } else {
                        MyBuyCarActivity.loading.dismiss();
                        Toast.makeText(context, jsonO.getString("message").toString(), Toast.LENGTH_SHORT).show();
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

    //获取联系人
    private void getContact(String auctId) {
        MyBuyCarActivity.loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/myBuyCar!initLookSellerInfo.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(context));//登录凭证
        params.addBodyParameter("auctId", auctId);
        HttpMethod method = HttpMethod.GET;
        new XHttp(method, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonO = new JSONObject(result);
                    LogUtil.e(jsonO.toString());
                    if (jsonO.getString("result").equals("true")) {
                        MyBuyCarActivity.loading.dismiss();
                        // Each field is read with getString, so an object missing manName,
                        // manPhone or getCarPlace throws into the catch. The indicator is
                        // dismissed and no dialog appears.
                        String manName = jsonO.getJSONObject("object").getString("manName");
                        String manPhone = jsonO.getJSONObject("object").getString("manPhone");
                        String getCarPlace = jsonO.getJSONObject("object").getString("getCarPlace");
                        Message message = new Message();
                        message.what = 4;
                        Bundle bundle = new Bundle();
                        bundle.putString("manName", manName);
                        bundle.putString("manPhone", manPhone);
                        bundle.putString("getCarPlace", getCarPlace);
                        message.setData(bundle);
                        handler.sendMessage(message);
                    } else {
                        MyBuyCarActivity.loading.dismiss();
                        Toast.makeText(context, jsonO.getString("message").toString(), Toast.LENGTH_SHORT).show();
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

    //完成提车
    private void initFinish(final String auctId) {
        MyBuyCarActivity.loading.showWithStatus("请稍后");
        // The finish request sends the ticket and the auction id. Only a true result posts message
        // 5, and any other outcome ends with the indicator dismissed.
        RequestParams params = new RequestParams(Config.LOCATION + "app/myBuyCar!buyerFinishCar1.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(context));//登录凭证
        params.addBodyParameter("auctId", auctId);
        HttpMethod method = HttpMethod.GET;
        new XHttp(method, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonO = new JSONObject(result);
                    LogUtil.e(jsonO.toString());
                    if (jsonO.getString("result").equals("true")) {

                        MyBuyCarActivity.loading.dismiss();
                        handler.sendEmptyMessage(5);


                    } else {
                        MyBuyCarActivity.loading.dismiss();
                        Toast.makeText(context, jsonO.getString("message").toString(), Toast.LENGTH_SHORT).show();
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
     * Builds a CustomDialog with the primary color as its top color. Both buttons only dismiss it,
     * so the dialog triggers no further action.
     */
    private void showMyDialog(String title, String message) {
        final CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setTopColor(context.getResources().getColor(R.color.colorPrimary));
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.create().show();
    }
}
