/*
 * Shows the user's collected auction cars in a list that refreshes from the server every three
 * seconds, and lets the user bid on or sign up for each car from its row. onCreateView builds the
 * list and adapter, then posts a self-repeating Runnable on the shared handler. That Runnable
 * calls getData, which replaces collectionCarArrayList, stores currDate, isReal and memberLevel,
 * and sends message 1 so the adapter redraws through the handler. Each row's button leads to
 * CalculatorActivity, the price dialog, a permission check or a notice dialog, depending on the
 * car's margin flag, its order state and the member's isReal value. The permission check and the
 * sign-up request report back through handler messages 2 and 3, while onHiddenChanged and
 * onDestroy stop or restart polling.
 */
package com.pritebex.mobile.site.myself.collection;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseFragment;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.base.DataUtils;
import com.pritebex.mobile.site.cardetail.CarDetailActivity;
import com.pritebex.mobile.site.common.CalculatorActivity;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.collection.bean.CollectionCar;
import com.pritebex.mobile.site.myself.setting.information.InformationActivity;
import com.pritebex.mobile.site.widget.CustomDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class CollectionFragment extends BaseFragment {

    private View rootView;
    private ListView lv_collection;
    private SVProgressHUD loading;
    /**
     * Each successful poll replaces this list rather than refilling it. CarAdapter reads the field
     * on every call, so it sees the new list once message 1 triggers notifyDataSetChanged.
     */
    private ArrayList<CollectionCar> collectionCarArrayList = new ArrayList<>();
    private CarAdapter carAdapter;
    /**
     * Holds the dialog most recently built by showCustomerDialog, so the cancel button and
     * upAnBiao's success callback can dismiss it.
     */
    private Dialog dialog;
    /**
     * Server time from the last poll, with a "T" between its date and time parts; getView splits
     * it to compute countdowns for rows in order state 0553.
     */
    private String currDate;
    /**
     * Filled by each poll from memberBean; the row button compares it with 0101 to choose between
     * checkPermission and the notice dialog.
     */
    private String isReal;
    /**
     * Filled by each poll from memberBean; when it equals 01, the current highest price is masked
     * in rows.
     */
    private String memberLevel;
    public static CollectionFragment collectionFragment;
    private Runnable runnable;

    /**
     * Returns the static field when it is set, otherwise a fresh fragment; this method does not
     * store the new instance.
     */
    public static CollectionFragment getInstance() {
        if (collectionFragment == null) {
            return new CollectionFragment();
        }
        return collectionFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = View.inflate(getContext(), R.layout.fragment_collectionfragement_layout, null);
        lv_collection = (ListView) rootView.findViewById(R.id.lv_collection);
        LinearLayout holderView = (LinearLayout) rootView.findViewById(R.id.ll_nothing);
        // While the adapter reports zero items, the ListView shows the ll_nothing layout instead.
        lv_collection.setEmptyView(holderView);
        loading = new SVProgressHUD(getActivity());

        carAdapter = new CarAdapter();
        lv_collection.setAdapter(carAdapter);

        // Passes the tapped car's order id, model name, auction id and start bid to
        // CarDetailActivity; the position indexes the list as it stands at tap time.
        lv_collection.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), CarDetailActivity.class);
                intent.putExtra("orderId", collectionCarArrayList.get(position).getAuctionDetailBean().getOrderId());
                intent.putExtra("modleName", collectionCarArrayList.get(position).getAuctionDetailBean().getModelName());
                intent.putExtra("auctId", collectionCarArrayList.get(position).getAuctionDetailBean().getAuctId());
                intent.putExtra("startbid", collectionCarArrayList.get(position).getAuctionDetailBean().getStartBid());
                startActivity(intent);
            }
        });
        // After each getData call the Runnable schedules itself again 3000 ms later, so polling
        // goes on until removeCallbacks is called. It sends the next request without waiting for
        // the previous reply.
        runnable = new Runnable() {
            @Override
            public void run() {
                getData();
                handler.postDelayed(this, 3000);//每隔3s执行
            }
        };
        // Starts the first poll almost at once instead of waiting a full interval.
        handler.postDelayed(runnable, 1);
        return rootView;
    }

    /**
     * Sends a GET with the login ticket. On result "true" it parses object.alBidCar into a new
     * list and reads currDate plus memberBean's isReal and memberLevel. It then sends message 1 so
     * the redraw runs through the handler. On any other result, or on a network error, it only
     * dismisses the loading indicator; a JSONException is only printed, so the old data stays on
     * screen.
     */
    private void getData() {
        RequestParams requestParams = new RequestParams(Config.LOCATION + "app/getCollections.do");
        requestParams.addBodyParameter("ticket", CommentMethod.getTicket(getActivity()));
        new XHttp(HttpMethod.GET, requestParams, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    LogUtil.e(jsonObject.toString());
                    if (jsonObject.getString("result").equals("true")) {
                        // The old list object is emptied first, then the field is pointed at the
                        // freshly parsed list.
                        collectionCarArrayList.clear();
                        collectionCarArrayList = new Gson().fromJson(jsonObject.getJSONObject("object").getJSONArray("alBidCar").toString(), new TypeToken<ArrayList<CollectionCar>>() {
                        }.getType());
                        currDate = jsonObject.getJSONObject("object").getString("currDate");
                        isReal = jsonObject.getJSONObject("object").getJSONObject("memberBean").getString("isReal");
                        memberLevel = jsonObject.getJSONObject("object").getJSONObject("memberBean").getString("memberLevel");
                        // The adapter refresh is queued on the handler instead of run inside the
                        // HTTP callback.
                        handler.sendEmptyMessage(1);
                    } else {
                        loading.dismiss();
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
    public void onHiddenChanged(boolean hidden) {
        // Polling is removed whether the fragment is being hidden or shown, and posted again when
        // it is shown.
        handler.removeCallbacks(runnable);
        if (!hidden) {
            // post runs the Runnable without delay, so a shown fragment refreshes at once and then
            // resumes the 3 s cycle.
            handler.post(runnable);
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Without this, the Runnable would keep calling getData and rescheduling itself after the
        // fragment is gone.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    /**
     * Draws rows straight from the outer collectionCarArrayList and the member fields set by the
     * last poll. getItemId returns 0 for every row.
     */
    private class CarAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return collectionCarArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return collectionCarArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call and convertView is not reused. Each 3 s
            // refresh therefore rebuilds the visible rows and restarts their countdowns from the
            // latest server values.
            convertView = LayoutInflater.from(getActivity()).inflate(R.layout.ll_collection_list_item, null);
            SimpleDraweeView iv_car_img = (SimpleDraweeView) convertView.findViewById(R.id.iv_car_img);
            TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            TextView tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            TextView tv_qijingjia_text = (TextView) convertView.findViewById(R.id.tv_qijingjia_text);
            TextView tv_qijingjia = (TextView) convertView.findViewById(R.id.tv_qijingjia);
            TextView tv_chujia = (TextView) convertView.findViewById(R.id.tv_chujia);
            TextView tv_ju_text = (TextView) convertView.findViewById(R.id.tv_ju_text);
            CountdownView tv_time = (CountdownView) convertView.findViewById(R.id.tv_time);
            TextView tv_chujia_btn = (TextView) convertView.findViewById(R.id.tv_chujia_btn);
            TextView tv_lijitiche = (TextView) convertView.findViewById(R.id.tv_lijitiche);
            TextView tv_highend_car = (TextView) convertView.findViewById(R.id.tv_highend_car);
            TextView tv_pictip = (TextView) convertView.findViewById(R.id.tv_pictip);
            final CollectionCar collectionCar = (CollectionCar) getItem(position);
            iv_car_img.setImageURI(Uri.parse(collectionCar.getAuctionDetailBean().getMainPic()));
            // Shows the type tag only when acType is non-empty; otherwise the tag is removed from
            // the layout.
            if (!collectionCar.getAuctionDetailBean().getAcType().equals("")) {
                tv_type.setVisibility(View.VISIBLE);
                tv_type.setText(collectionCar.getAuctionDetailBean().getAcType());
            } else {
                tv_type.setVisibility(View.GONE);
            }
            // This start-bid text can be overwritten below: rows not of bid type B299 and not in
            // order state 0553 show the current highest price here instead.
            tv_qijingjia.setText("¥" + collectionCar.getAuctionDetailBean().getStartBid());
            tv_chujia.setText("¥" + collectionCar.getAuctionIndiBean().getPrice());
            // For VIP flag 0101, the title starts with the five-character placeholder "[img]",
            // which an ImageSpan over indexes 0 to 5 replaces with a 14 dp icon. For example,
            // "[img]  X5" shows the icon, two spaces, then X5.
            if (collectionCar.getAuctionDetailBean().getVipFlag().equals("0101")) {
                String str = "[img]" + "  " + collectionCar.getAuctionDetailBean().getModelName();
                Drawable mDrawable = getResources().getDrawable(R.drawable.iv_vip_icon);
                mDrawable.setBounds(0, 0, CommentMethod.dip2px(getActivity(), 14), CommentMethod.dip2px(getActivity(), 14));
                SpannableString spannableString = new SpannableString(str);
                ImageSpan mImageSpan = new ImageSpan(mDrawable, DynamicDrawableSpan.ALIGN_BASELINE);
                spannableString.setSpan(mImageSpan, 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tv_title.setText(spannableString);

            } else {
                tv_title.setText(collectionCar.getAuctionDetailBean().getModelName());
            }

            // The tv_lijitiche label appears only when waitDay is exactly "1".
            if (collectionCar.getAuctionDetailBean().getWaitDay().equals("1")) {
                tv_lijitiche.setVisibility(View.VISIBLE);
            } else {
                tv_lijitiche.setVisibility(View.GONE);
            }
            // The same isBidMargin flag also decides, in the click handler below, whether the
            // button leads to bidding or to sign-up.
            if (collectionCar.getAuctionIndiBean().isBidMargin()) {
                tv_chujia_btn.setText("出价");
            } else {
                tv_chujia_btn.setText("报名");
            }
            // Bid type B299 shows no countdown. The end-time label and a text from
            // DataUtils.TodayOrTomorrow(startTime) appear instead, with a red tip.
            if (collectionCar.getAuctionDetailBean().getBidType().equals("B299")) {
                tv_ju_text.setText("结束时间:");
                tv_time.setVisibility(View.GONE);
                tv_highend_car.setText(DataUtils.TodayOrTomorrow(collectionCar.getAuctionDetailBean().getStartTime()));//时间显示
                tv_pictip.setText("纯暗标（无明标）");
                tv_pictip.setBackgroundColor(Color.rgb(225, 64, 72));

            } else {
                tv_pictip.setText("暗标+明标");
                tv_pictip.setBackgroundColor(Color.rgb(86, 167, 76));
                tv_highend_car.setText("");
                // For order state 0553, the green countdown runs from the server's currDate to the
                // car's start time.
                if (collectionCar.getAuctionInfoBean().getOrderState().equals("0553")) {
                    tv_ju_text.setTextColor(Color.rgb(86, 167, 76));
                    // Uses endsWith, so any bid type ending in B203 gets the end label and all
                    // others get the other label.
                    if (collectionCar.getAuctionDetailBean().getBidType().endsWith("B203")) {
                        tv_ju_text.setText("距结束:");
                    } else {
                        tv_ju_text.setText("距明标:");
                    }
                    // The date and time parts of currDate are joined with a space to fit the
                    // yyyy-MM-dd HH:mm:ss pattern. If startTime is 90 seconds later than currDate,
                    // time_diff becomes 90000 ms.
                    String[] stringList = currDate.split("T");
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = null;
                    long time_diff = 0;
                    // If either string fails to parse, time_diff stays 0 and the countdown starts
                    // from zero.
                    try {
                        date = formatter.parse(stringList[0] + " " + stringList[1]);
                        Date nowTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(collectionCar.getAuctionDetailBean().getStartTime());
                        time_diff = nowTime.getTime() - date.getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    tv_time.start(time_diff);
                    tv_time.dynamicShow(new DynamicConfig.Builder().setTimeTextColor(Color.rgb(86, 167, 76)).build());
                } else {
                    // In other order states the row shows the current highest price. It is masked
                    // for member level 01 and gets a suffix when isOverKeepPrice is true.
                    tv_qijingjia_text.setText("当前最高价：");
                    if (memberLevel.equals("01")) {
                        tv_qijingjia.setText("*****");
                    } else {
                        if (collectionCar.getAuctionInfoBean().isOverKeepPrice()) {
                            tv_qijingjia.setText("¥" + collectionCar.getAuctionInfoBean().getMaxPrice() + "(可成交)");
                        } else {
                            tv_qijingjia.setText("¥" + collectionCar.getAuctionInfoBean().getMaxPrice());
                        }
                    }
                    tv_ju_text.setTextColor(Color.rgb(225, 64, 72));
                    tv_ju_text.setText("距结束:");
                    // getCountDown is in seconds; for 75 this starts the countdown at 75000 ms.
                    // The 1000L keeps the product in long arithmetic.
                    tv_time.start(collectionCar.getAuctionInfoBean().getCountDown() * 1000L);
                    tv_time.dynamicShow(new DynamicConfig.Builder().setTimeTextColor(Color.rgb(225, 64, 72)).build());
                }

            }

            // With a paid margin, order state 0553 opens CalculatorActivity with isTest 0102, and
            // other states open the price dialog. Without a margin, isReal 0101 starts the server
            // permission check; any other value shows a notice whose confirm button opens
            // InformationActivity.
            tv_chujia_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (collectionCar.getAuctionIndiBean().isBidMargin()) {
                        if (collectionCar.getAuctionInfoBean().getOrderState().equals("0553")) {
                            Intent intent = new Intent(getActivity(), CalculatorActivity.class);
                            intent.putExtra("auctId", collectionCar.getAuctionDetailBean().getAuctId());
                            intent.putExtra("isTest", "0102");
                            startActivity(intent);
                        } else {
                            showCustomerDialog(1, collectionCar);
                        }
                    } else {
                        if (isReal.equals("0101")) {
                            checkPermission(collectionCar);
                        } else {
                            showMyDialog("温馨提示", "您未实名认证，请联系客服人员完成认证，认证通过之后，重新登录系统！", collectionCar.getAuctionDetailBean().getAuctId(), "0");
                        }
                    }

                }
            });
            return convertView;
        }
    }

    /**
     * Index 1 builds the raise dialog, where the amount steps in 500s. Any other index inflates
     * ll_anbiao, whose EditText takes a typed price. Both layouts must provide negativeButton and
     * positiveButton.
     */
    private void showCustomerDialog(int index, CollectionCar collectionCar) {
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view;
        // A one-element array, so the anonymous click listeners can change the amount they share.
        final int[] amount = {500};
        if (index == 1) {
            view = View.inflate(getActivity(), R.layout.ll_mingbiao_jiajia, null);
            ImageView iv_jiajia_jian = (ImageView) view.findViewById(R.id.iv_jiajia_jian);
            final TextView tv_baozhengjin = (TextView) view.findViewById(R.id.tv_baozhengjin);
            ImageView iv_jiajia_add = (ImageView) view.findViewById(R.id.iv_jiajia_add);
            tv_baozhengjin.setText(amount[0] + "");
            iv_jiajia_jian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The amount cannot go below 500; a press at 500 only shows a toast.
                    if (amount[0] == 500) {
                        Toast.makeText(getActivity(), "最低为500元", Toast.LENGTH_SHORT).show();
                    } else {
                        amount[0] = amount[0] - 500;
                        tv_baozhengjin.setText(amount[0] + "");
                    }
                }
            });
            iv_jiajia_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each press adds 500, and no upper bound is applied here.
                    amount[0] = amount[0] + 500;
                    tv_baozhengjin.setText(amount[0] + "");
                }
            });

        } else {
            view = View.inflate(getActivity(), R.layout.ll_anbiao, null);
        }
        TextView negativeButton = (TextView) view.findViewById(R.id.negativeButton);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        final View finalView = view;
        TextView positiveButton = (TextView) view.findViewById(R.id.positiveButton);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed price must be non-empty, a multiple of 100 and at least 1000. For
                // example, 1250 fails because 1250 % 100 = 50, 900 fails the minimum, and 1200
                // passes. On success upAnBiao closes the dialog; on failure the dialog stays open
                // for another try.
                if (index == 0) {
                    EditText anpiao = (EditText) finalView.findViewById(R.id.et_anbiao);
                    if (anpiao.getText().toString().isEmpty()) {
                        Toast.makeText(getActivity(), "请输入暗标价格", Toast.LENGTH_SHORT).show();
                    } else if (Integer.valueOf(anpiao.getText().toString()) % 100 != 0) {
                        Toast.makeText(getActivity(), "暗标价格必须为100的整数倍", Toast.LENGTH_SHORT).show();
                    } else if (Integer.valueOf(anpiao.getText().toString()) < 1000) {
                        Toast.makeText(getActivity(), "暗标价格不低于1000元", Toast.LENGTH_SHORT).show();
                    } else {
                        upAnBiao(Integer.valueOf(anpiao.getText().toString()), collectionCar);
                    }
                } else {
                    // The dialog closes before the request, and the price sent is the current
                    // maximum plus the chosen step. For example, 20000 + 1500 sends 21500.
                    dialog.dismiss();
                    upMingBiao(collectionCar.getAuctionInfoBean().getMaxPrice() + amount[0], collectionCar.getAuctionDetailBean().getAuctId());
                }
            }
        });
        // Width matches the parent and height wraps the content, so the dialog spans the screen
        // width.
        dialog.setContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.show();
    }

    /**
     * Sends a GET with ticket, auction id and price while the loading indicator is shown. It then
     * toasts a success text or the server's message, and every outcome dismisses the indicator.
     */
    private void upMingBiao(int price, String auctId) {
        loading.showWithStatus("请稍后");
        RequestParams requestParams = new RequestParams(Config.LOCATION + "appNotIntercept/bidCoreApp!bid1.do");
        requestParams.addBodyParameter("ticket", CommentMethod.getTicket(getActivity()));
        requestParams.addBodyParameter("form.auctId", auctId);
        requestParams.addBodyParameter("form.price", price + "");
        new XHttp(HttpMethod.GET, requestParams, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    LogUtil.e(jsonObject.toString());
                    if (jsonObject.getString("result").equals("true")) {
                        loading.dismiss();
                        Toast.makeText(getActivity(), "加价成功", Toast.LENGTH_SHORT).show();

                    } else {
                        loading.dismiss();
                        Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loading.dismiss();
            }
        });

    }

    /**
     * Like upMingBiao, but posts to the addDarkPrice endpoint. It also closes the price dialog
     * only on success, so a rejected price can be corrected.
     */
    private void upAnBiao(Integer anpiao, CollectionCar collectionCar) {
        loading.showWithStatus("请稍后");
        RequestParams requestParams = new RequestParams(Config.LOCATION + "appNotIntercept/bidCoreApp!addDarkPrice.do");
        requestParams.addBodyParameter("ticket", CommentMethod.getTicket(getActivity()));
        requestParams.addBodyParameter("form.auctId", collectionCar.getAuctionDetailBean().getAuctId());
        requestParams.addBodyParameter("form.price", anpiao + "");
        new XHttp(HttpMethod.GET, requestParams, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    LogUtil.e(jsonObject.toString());
                    if (jsonObject.getString("result").equals("true")) {
                        loading.dismiss();
                        dialog.dismiss();
                        Toast.makeText(getActivity(), "出价成功", Toast.LENGTH_SHORT).show();

                    } else {
                        loading.dismiss();
                        Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loading.dismiss();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loading.dismiss();
            }
        });
    }

    /**
     * Asks the server whether this car may be bid on, without showing the loading indicator. A
     * "true" result sends message 2 carrying the car; any other result sends message 3 carrying
     * the server message. Network errors are not acted on.
     */
    private void checkPermission(final CollectionCar collectionCar) {
        RequestParams requestParams = new RequestParams(Config.LOCATION + "appNotIntercept/bidCoreApp!isCanBid.do");
        requestParams.addBodyParameter("ticket", CommentMethod.getTicket(getActivity()));
        requestParams.addBodyParameter("auctId", collectionCar.getAuctionDetailBean().getAuctId());
        new XHttp(HttpMethod.GET, requestParams, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    LogUtil.e(jsonObject.toString());
                    if (jsonObject.getString("result").equals("true")) {
                        // The car travels in the message so the handler can build the margin
                        // confirmation from it.
                        Message message = new Message();
                        message.obj = collectionCar;
                        message.what = 2;
                        handler.sendMessage(message);
                    } else {
                        Message message = new Message();
                        message.obj = jsonObject.getString("message");
                        message.what = 3;
                        handler.sendMessage(message);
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

    /**
     * Builds a two-button CustomDialog. Confirming with type "1" calls upBaoming for the auction,
     * and any other type opens InformationActivity; both buttons dismiss the dialog first.
     */
    private void showMyDialog(String title, String msg, final String auctId, final String type) {
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setMessage(msg);
        builder.setTitle(title);
        builder.setTopColor(getActivity().getResources().getColor(R.color.colorPrimary));
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (type.equals("1")) {
                    upBaoming(auctId);
                } else {
                    Intent intent = new Intent(getActivity(), InformationActivity.class);
                    startActivity(intent);
                }
            }
        });

        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Posts the sign-up for the auction. On success it toasts; on failure it routes the server
     * message through message 3, so it appears in the no-permission dialog rather than a toast.
     */
    private void upBaoming(String auctId) {
        loading.showWithStatus("请稍后");
        RequestParams requestParams = new RequestParams(Config.LOCATION + "appNotIntercept/bidCoreApp!addMarginLog1.do");
        requestParams.addBodyParameter("ticket", CommentMethod.getTicket(getActivity()));
        requestParams.addBodyParameter("form.auctId", auctId);
        new XHttp(HttpMethod.GET, requestParams, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    LogUtil.e(jsonObject.toString());
                    if (jsonObject.getString("result").equals("true")) {
                        loading.dismiss();
                        Toast.makeText(getActivity(), "报名成功", Toast.LENGTH_SHORT).show();

                    } else {
                        loading.dismiss();
                        Message message = new Message();
                        message.obj = jsonObject.getString("message");
                        message.what = 3;
                        handler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loading.dismiss();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loading.dismiss();
            }
        });
    }

    /**
     * Created with the no-argument constructor, so it delivers messages on the Looper of the
     * thread that builds the fragment. Message 1 redraws the list, 2 asks the user to confirm the
     * margin, and 3 shows a server refusal.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    carAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    // A reply can arrive after the fragment has left its activity, and the dialogs
                    // need the activity as context.
                    if (getActivity() == null) {
                        break;
                    }
                    CollectionCar collectionCar = (CollectionCar) msg.obj;
                    // The prompt includes the car's required margin amount, and type "1" makes the
                    // confirm button call upBaoming.
                    showMyDialog("温馨提示", "系统将扣除保证金" + collectionCar.getAuctionIndiBean().getMustMarginNum() + "元，提车完成后解冻返还。\n您确定报名竞价？", collectionCar.getAuctionDetailBean().getAuctId(), "1");
                    break;
                case 3:
                    // Same guard as message 2, because CommentMethod.showNoPermissionDialog also
                    // needs the activity.
                    if (getActivity() == null) {
                        break;
                    }
                    CommentMethod.showNoPermissionDialog("提示", (String) msg.obj, getActivity());
                    break;
                default:
                    break;
            }
        }
    };
}
