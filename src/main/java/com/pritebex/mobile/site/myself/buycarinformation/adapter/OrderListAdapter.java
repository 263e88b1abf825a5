/*
 * Shows a list of SellCar orders as RecyclerView rows whose texts, badge and up to four action
 * buttons depend on one state string shared by every row. The constructor takes the list, the host
 * Activity and that state. getCount and onBindViewData read the same list, so positions always
 * index into it. onBindViewData picks one of three CarState branches and attaches click listeners
 * that either start activities directly or call the private helpers. The helpers send a TXHttp GET
 * with the session ticket and auction id, and act only in the success callback: they open the
 * resell or evaluation screen or show a confirmation dialog.
 */
package com.pritebex.mobile.site.myself.buycarinformation.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.CarState;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.base.EmptyViewAdapter;
import com.pritebex.mobile.site.common.AddPriceActivity;
import com.pritebex.mobile.site.http.TXHttp;
import com.pritebex.mobile.site.http.TXHttpResult;
import com.pritebex.mobile.site.myself.bean.SellCar;
import com.pritebex.mobile.site.myself.buycarinformation.activity.CarTrackInforActivity;
import com.pritebex.mobile.site.myself.buycarinformation.activity.EvaluateActivity;
import com.pritebex.mobile.site.myself.buycarinformation.activity.ResellActivity;
import com.pritebex.mobile.site.myself.contact.ContactActivity;
import com.pritebex.mobile.site.myself.pay.PayActivity;
import com.pritebex.mobile.site.widget.CustomDialog;

import java.util.ArrayList;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class OrderListAdapter extends EmptyViewAdapter {
    /**
     * The initializer is overwritten in the constructor, so the adapter works on the caller's list
     * object itself rather than a copy; a null list would fail in getCount.
     */
    private ArrayList<SellCar> sellCarArrayList = new ArrayList<>();
    /**
     * Kept as an Activity rather than a Context because the listeners call startActivityForResult,
     * which routes results back to this host.
     */
    private Activity context;
    /**
     * Shown as every row's type label and compared with equals in onBindViewData, so it must be
     * non-null; a value matching none of the three CarState constants sets no visibility or
     * content texts.
     */
    private String state;

    public OrderListAdapter(Activity context, ArrayList<SellCar> sellCarArrayList, String state) {
        super(context);
        this.sellCarArrayList = sellCarArrayList;
        this.context = context;
        this.state = state;
    }

    @Override
    public int getCount() {
        return sellCarArrayList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent for layout parameters but attachToRoot false, because
        // RecyclerView attaches the row itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.ll_order_list_item, parent, false));
    }

    @Override
    public void onBindViewData(RecyclerView.ViewHolder holder, int position) {

        final MyViewHolder myHolder = (MyViewHolder) holder;
        final SellCar sellCar = sellCarArrayList.get(position);
        myHolder.tvCarName.setText(sellCar.getModelName());
        myHolder.tvCarType.setText(state);
        // Glide loads the picture asynchronously into ivCar, so the image may appear after binding
        // returns.
        Glide.with(context)
                .load(sellCar.getPicUrl())
                .into(myHolder.ivCar);
        myHolder.tvContent1.setText("订单号：" + sellCar.getAuctId());

        // Holders are recycled across positions, so each branch sets the visibility of the three
        // lower content lines and all four buttons explicitly.
        if (state.equals(CarState.DAIQUEREN)) {
            myHolder.tvContent2.setVisibility(View.VISIBLE);
            myHolder.tvContent3.setVisibility(View.VISIBLE);
            myHolder.tvContent4.setVisibility(View.VISIBLE);
            myHolder.tvFunction1.setVisibility(View.GONE);
            myHolder.tvFunction2.setVisibility(View.VISIBLE);
            myHolder.tvFunction3.setVisibility(View.VISIBLE);
            myHolder.tvFunction4.setVisibility(View.GONE);
            // Every ballot code is compared with equals and must be non-null. BE01 shows the unset
            // label with no badge, BE02 and BE03 show the sign-out and sign-in badge images, and
            // any other code hides the badge and shows the no-feedback label.
            if (sellCar.getIfBallot().equals("BE01")) {
                myHolder.tvContent2.setText("车款：" + sellCar.getBidPrice() + "\n" + "是否中签：" + "未设置");
                myHolder.ivSign.setVisibility(View.GONE);
            } else if (sellCar.getIfBallot().equals("BE02")) {
                myHolder.ivSign.setVisibility(View.VISIBLE);
                myHolder.ivSign.setImageResource(R.mipmap.iv_car_sign_out);
                myHolder.tvContent2.setText("车款：" + sellCar.getBidPrice() + "\n" + "是否中签：" + "未中签");
            } else if (sellCar.getIfBallot().equals("BE03")) {
                myHolder.tvContent2.setText("车款：" + sellCar.getBidPrice() + "\n" + "是否中签：" + "已中签");
                myHolder.ivSign.setVisibility(View.VISIBLE);
                myHolder.ivSign.setImageResource(R.mipmap.iv_car_sign_in);
            } else {
                myHolder.ivSign.setVisibility(View.GONE);
                myHolder.tvContent2.setText("车款：" + sellCar.getBidPrice() + "\n" + "是否中签：" + "未反馈");
            }
            myHolder.tvContent3.setText("报价时间：" + sellCar.getAuctTime());
            // In this branch the fourth line shows getWaitDayTime as the quote's validity period;
            // the pickup branch reuses the same getter as the pickup deadline.
            myHolder.tvContent4.setText("报价有效期：" + sellCar.getWaitDayTime());
            myHolder.tvFunction1.setText("追加价格");
            myHolder.tvFunction1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AddPriceActivity.class);
                    intent.putExtra("auctId", sellCar.getAuctId());
                    intent.putExtra("bidPrice", sellCar.getBidPrice());
                    // The "from" extra marks this launch as coming from the list; request code 0
                    // is what the host Activity receives in onActivityResult.
                    intent.putExtra("from", "list");
                    context.startActivityForResult(intent, 0);
                }
            });
            myHolder.tvFunction2.setText("车辆跟踪");
            myHolder.tvFunction2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CarTrackInforActivity.class);
                    intent.putExtra("auctId", sellCar.getAuctId());
                    context.startActivity(intent);
                }
            });
            myHolder.tvFunction3.setText("延期");
            // The delay button is visible only when getIfDelay equals "0101"; for example "0102"
            // hides it. This overrides the VISIBLE set at the top of the branch.
            if (sellCar.getIfDelay().equals("0101")) {
                myHolder.tvFunction3.setVisibility(View.VISIBLE);
            } else {
                myHolder.tvFunction3.setVisibility(View.GONE);
            }
        } else if (state.equals(CarState.DAIFUKUAN)) {
            myHolder.tvContent2.setVisibility(View.VISIBLE);
            myHolder.tvContent3.setVisibility(View.VISIBLE);
            myHolder.tvContent4.setVisibility(View.VISIBLE);
            myHolder.tvFunction1.setVisibility(View.VISIBLE);
            myHolder.tvFunction2.setVisibility(View.VISIBLE);
            myHolder.tvFunction3.setVisibility(View.VISIBLE);
            myHolder.tvFunction4.setVisibility(View.GONE);
            myHolder.tvContent2.setText("车款：" + sellCar.getBidPrice());
            myHolder.tvContent3.setText("报价时间：" + sellCar.getAuctTime());
            myHolder.tvContent4.setText("缴费截止时间：" + sellCar.getPayTime());
            myHolder.tvFunction1.setText("联系客服");
            myHolder.tvFunction1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the order id, not the auction id, which the other actions send.
                    contactStaff(sellCar.getOrderId());
                }
            });
            myHolder.tvFunction3.setText("一键转卖");
            myHolder.tvFunction3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Does not open the resell screen directly; initIntent first asks the server
                    // and opens it only on success.
                    initIntent(sellCar.getAuctId());
                }
            });
            //按订单状态设置缴费按钮
            if (sellCar.getState().equals("9002")) {
                myHolder.tvFunction2.setText("缴费");
                // With state "9002", carSource "2301" and headId "100001", none of the three
                // checks match, so the payment label is shown and resell stays visible. carSource
                // "2305" would hide the resell button.
                if (sellCar.getCarSource().equals("2305") || sellCar.getCarSource().equals("2309") || sellCar.getHeadId().equals("500009")) {
                    myHolder.tvFunction3.setVisibility(View.GONE);
                } else {
                    myHolder.tvFunction3.setVisibility(View.VISIBLE);
                }
            } else {
                myHolder.tvFunction3.setVisibility(View.GONE);
            }

            // States 9009/9010 and 9012 relabel the payment button. For any state other than these
            // and 9002, tvFunction2's text is not set here.
            if (sellCar.getState().equals("9009") || sellCar.getState().equals("9010")) {
                myHolder.tvFunction2.setText("违约缴费");
            }
            if (sellCar.getState().equals("9012")) {
                myHolder.tvFunction2.setText("提车补缴费用");
            }


            // Whatever its label, the button opens PayActivity with the auction id under the
            // "orderId" key plus the whole SellCar. Putting SellCar as an extra requires it to be
            // Serializable or Parcelable, and request code 200 identifies the result in the host.
            myHolder.tvFunction2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PayActivity.class);
                    intent.putExtra("orderId", sellCar.getAuctId());
                    intent.putExtra("car", sellCar);
                    context.startActivityForResult(intent, 200);
                }
            });
        } else if (state.equals(CarState.DAITICHE)) {
            // The pickup branch makes all four buttons visible, and tvFunction4 is always the
            // contact-staff action.
            myHolder.tvContent2.setVisibility(View.VISIBLE);
            myHolder.tvContent3.setVisibility(View.VISIBLE);
            myHolder.tvContent4.setVisibility(View.VISIBLE);
            myHolder.tvFunction1.setVisibility(View.VISIBLE);
            myHolder.tvFunction2.setVisibility(View.VISIBLE);
            myHolder.tvFunction3.setVisibility(View.VISIBLE);
            myHolder.tvFunction4.setVisibility(View.VISIBLE);
            myHolder.tvContent2.setText("车款：" + sellCar.getBidPrice());
            myHolder.tvContent3.setText("报价时间：" + sellCar.getAuctTime());
            myHolder.tvContent4.setText("提车截止时间：" + sellCar.getWaitDayTime());
            myHolder.tvFunction4.setText("联系客服");
            myHolder.tvFunction4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    contactStaff(sellCar.getOrderId());
                }
            });
            //车源不是2305、2309时显示提车评价，并按headId决定是否显示一键转卖
            if (!(sellCar.getCarSource().equals("2305") || sellCar.getCarSource().equals("2309"))) {
                myHolder.tvFunction2.setText("提车评价");
                myHolder.tvFunction2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // initEvaluateIntent performs a server check before the evaluation screen
                        // opens.
                        initEvaluateIntent(sellCar.getAuctId());
                    }
                });
                // headId "500009" hides resell here, just as it does in the payment branch.
                if (sellCar.getHeadId().equals("500009")) {
                    myHolder.tvFunction3.setVisibility(View.GONE);
                } else {
                    myHolder.tvFunction3.setVisibility(View.VISIBLE);
                    myHolder.tvFunction3.setText("一键转卖");
                    myHolder.tvFunction3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initIntent(sellCar.getAuctId());
                        }
                    });
                }

            }
            if (sellCar.getCarSource().equals("2305") || sellCar.getCarSource().equals("2309")) {
                // For sources 2305 and 2309 the second button completes pickup through initFinish,
                // and tvFunction3 stays visible from the branch start with a different label.
                myHolder.tvFunction2.setText("完成提车");
                myHolder.tvFunction3.setText("卖车联系人");
                myHolder.tvFunction2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initFinish(sellCar.getAuctId());
                    }
                });
                myHolder.tvFunction3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
            // Maps the pickup-type code to the first button's label: 5101, 5105 and 5106 get
            // specific labels, and any other non-null code gets the generic pickup-method label.
            if (sellCar.getGetCarType().equals("5101")) {
                myHolder.tvFunction1.setText("亲自提车");
            } else if (sellCar.getGetCarType().equals("5105")) {
                myHolder.tvFunction1.setText("在线委托");
            } else if (sellCar.getGetCarType().equals("5106")) {
                myHolder.tvFunction1.setText("线下委托");
            } else {
                myHolder.tvFunction1.setText("提车方式");
            }
        }
    }

    /**
     * 函数说明:联系客服
     */
    private void contactStaff(String orderId) {
        // Opens ContactActivity in its getCarMan mode for the given order.
        Intent intent = new Intent(context, ContactActivity.class);
        intent.putExtra("type", ContactActivity.getCarMan);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * 函数说明:转卖前检查，通过后进入转卖页面
     */
    private void initIntent(final String auctId) {
        // The URL is built on Config.LOCATION, and the ticket from CommentMethod.getTicket
        // identifies the user session.
        RequestParams requestParams = new RequestParams(Config.LOCATION + "app/sellCar!checkBeforeReSale.do");
        requestParams.addBodyParameter("ticket", CommentMethod.getTicket(context));
        requestParams.addBodyParameter("auctId", auctId);
        // The resell screen opens only from getDataSuccess; on error nothing is shown and the user
        // stays on the list.
        new TXHttp(context, HttpMethod.GET, requestParams, new TXHttpResult() {
            @Override
            public void getDataSuccess(String body) {
                Intent intent = new Intent(context, ResellActivity.class);
                intent.putExtra("auctId", auctId);
                context.startActivity(intent);
            }

            @Override
            public void getDataError(String ex) {
            }
        });
    }

    /**
     * 函数说明:进入评价页面
     */
    private void initEvaluateIntent(final String auctId) {
        // Same check-then-open pattern as initIntent, against the evaluation check endpoint.
        RequestParams requestParams = new RequestParams(Config.LOCATION + "app/evaluate!checkBeforeEvaluate1.do");
        requestParams.addBodyParameter("ticket", CommentMethod.getTicket(context));
        requestParams.addBodyParameter("auctId", auctId);
        new TXHttp(context, HttpMethod.GET, requestParams, new TXHttpResult() {
            @Override
            public void getDataSuccess(String body) {
                // auctId is final so this callback, which runs after the request completes, can
                // still read it.
                Intent intent = new Intent(context, EvaluateActivity.class);
                intent.putExtra("auctId", auctId);
                context.startActivity(intent);
            }

            @Override
            public void getDataError(String ex) {
            }
        });
    }

    /**
     * 函数说明:完成提车
     */
    private void initFinish(String auctId) {
        // Reports pickup completion to the server; the only visible outcome is the dialog opened
        // on success.
        RequestParams requestParams = new RequestParams(Config.LOCATION + "app/myBuyCar!buyerFinishCar1.do");
        requestParams.addBodyParameter("ticket", CommentMethod.getTicket(context));
        requestParams.addBodyParameter("auctId", auctId);
        new TXHttp(context, HttpMethod.GET, requestParams, new TXHttpResult() {
            @Override
            public void getDataSuccess(String body) {
                // The message is HTML markup; whether the tags render as formatting depends on how
                // CustomDialog displays its message.
                String message = "<html>" +
                        "<head></head>" +
                        "<body>" +
                        "恭喜您已经完成提车.请在过户时效内完成车辆的维修并联系卖家完成车辆的过户事宜" +
                        "如有疑问,请联系<a herf='tel:000-0000-000'>000-0000-000</a>" +
                        "</body>" +
                        "</html>";
                // Passes the pickup-completion title along with the HTML message.
                showMyDialog("完成提车", message);
            }

            @Override
            public void getDataError(String ex) {
            }
        });
    }

    /**
     * 函数说明:查看卖家信息前检查
     */
    private void initContactIntent(String orderId, String auctId) {
        // Sends only the ticket and the auction id.
        RequestParams requestParams = new RequestParams(Config.LOCATION + "app/myBuyCar!checkBeforeLookSellerInfo.do");
        requestParams.addBodyParameter("ticket", CommentMethod.getTicket(context));
        requestParams.addBodyParameter("auctId", auctId);
        new TXHttp(context, HttpMethod.GET, requestParams, new TXHttpResult() {
            @Override
            public void getDataSuccess(String body) {
            }

            @Override
            public void getDataError(String ex) {
            }
        });
    }

    /**
     * 函数说明:自定义弹框
     */
    private void showMyDialog(String title, String message) {
        // Builds a CustomDialog headed in the app's primary color; both buttons just dismiss it,
        // so choosing either has no other effect.
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setTopColor(context.getResources().getColor(R.color.colorPrimary));
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    /**
     * The fields are package-private so the generated OrderListAdapter$MyViewHolder_ViewBinding
     * class can assign them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_car)
        ImageView ivCar;
        @BindView(R.id.iv_sign)
        ImageView ivSign;
        @BindView(R.id.tv_carType)
        TextView tvCarType;
        @BindView(R.id.tv_carName)
        TextView tvCarName;
        @BindView(R.id.tv_content_1)
        TextView tvContent1;
        @BindView(R.id.tv_content_2)
        TextView tvContent2;
        @BindView(R.id.tv_content_3)
        TextView tvContent3;
        @BindView(R.id.tv_content_4)
        TextView tvContent4;
        @BindView(R.id.tv_function_1)
        TextView tvFunction1;
        @BindView(R.id.tv_function_2)
        TextView tvFunction2;
        @BindView(R.id.tv_function_3)
        TextView tvFunction3;
        @BindView(R.id.tv_function_4)
        TextView tvFunction4;

        MyViewHolder(View view) {
            super(view);
            // Binding happens once per holder here, before any onBindViewData call reads the
            // fields; a missing view id in ll_order_list_item makes this throw when the row is
            // created.
            ButterKnife.bind(this, view);
        }
    }
}
