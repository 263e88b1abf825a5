/*
 * Receives push messages through the GTIntentService callbacks and turns each pass-through payload
 * into a system notification that opens a screen chosen by its pageType. onReceiveMessageData
 * parses the JSON payload and stores pageType and the ids it carries in instance fields. It then
 * calls showNotification, which reads those same fields to pick the notification channel and fill
 * the target Intent's extras. Because the two methods share fields rather than parameters,
 * showNotification must run after parsing the same message, and each field keeps its last value
 * until a later message overwrites it. The other callbacks only log or do nothing.
 */
package com.pritebex.mobile.site.widget;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.cardetail.CarDetailActivity;
import com.pritebex.mobile.site.home.auction.AuctionCarDetailActivity;
import com.pritebex.mobile.site.myself.HighEndRecorder.HighEndRecorderActivity;
import com.pritebex.mobile.site.myself.buycarinformation.MyBuyCarActivity;
import com.pritebex.mobile.site.myself.message.MessageListActivity;
import com.pritebex.mobile.site.myself.pricing_cat.PricingCatDetailActivity;
import com.pritebex.mobile.site.myself.transfer_apply.TransferApplyListActivity;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收cid <br>
 * onReceiveOnlineState cid离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class DemoIntentService extends GTIntentService {
    /**
     * Set only by pageType 2. It is sent as an extra both to the pageType 1 screen and to the
     * pageType 2 screen.
     */
    private  String orderId;
    private String modelName;
    private String auctId;//竞价拍卖
    private int startBid;//起拍价
    /**
     * Read with getInt, so a carNo value that is not an integer raises JSONException and the
     * message is dropped.
     */
    private int carNo;
    private String pageType;
    private String entiAuctId;
    private String bidPrice;
    /**
     * Picks the notification channel. It starts false and is only ever assigned from getBoolean,
     * so it is never null when unboxed in showNotification.
     */
    private Boolean soundFlag = false;
    public DemoIntentService() {

    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.e("onReceiveServicePid","onReceiveServicePid");
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // A null payload produces no log line and no notification.
        byte[] payload = msg.getPayload();
        if (payload != null) {
            // The bytes are decoded with the platform default charset.
            String data = new String(payload);
            Log.d("GetuiSdk", "receiver payload : " + data);
            try {
                JSONObject object = new JSONObject(data);
                // getString throws when title, content or pageType is missing, so every message
                // must carry all three.
                String title = object.getString("title");
                String content = object.getString("content");
              pageType = object.getString("pageType");
                // Only pageTypes 1, 2, 3, 4 and 5 read the data object. Types 6 and 7 only choose
                // a target screen in showNotification.
                if (pageType.equals("1")){
                    JSONObject data1 = object.getJSONObject("data");
                    auctId = data1.getString("auctId");

                }else if(pageType.equals("2")){
                    orderId = object.getJSONObject("data").getString("orderId");
                }else if(pageType.equals("3")){
                    JSONObject data1 = object.getJSONObject("data");
                    carNo = data1.getInt("carNo");
                    entiAuctId = data1.getString("entiAuctId");
                }
                else if(pageType.equals("4")){
                    // isNull is true both for a missing key and for a JSON null, so soundFlag then
                    // keeps its earlier value. A message with no data object still throws here.
                    if(!object.getJSONObject("data").isNull("soundFlag")){
                    JSONObject data1 = object.getJSONObject("data");
                        soundFlag = data1.getBoolean("soundFlag");}
                }else if(pageType.equals("5")){
                    JSONObject data1 = object.getJSONObject("data");
                    // pageType 5 needs both bidprice (lower-case key) and auctId, and it also
                    // updates the auctId that pageType 1 uses.
                    bidPrice = data1.getString("bidprice");
                    auctId = data1.getString("auctId");
                    if(!object.getJSONObject("data").isNull("soundFlag")){
                        JSONObject data2 = object.getJSONObject("data");
                        soundFlag = data2.getBoolean("soundFlag");}
                }else if(pageType.equals("6")){

                }else if(pageType.equals("7")){

                }

                showNotification(context, title, content);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    private void showNotification(Context context, String title, String content) {
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = null;
        // true uses the "TxCar_append" channel id, and false uses "high_system".
        if(soundFlag){
            builder = new NotificationCompat.Builder(this,"TxCar_append");
        }else{
            builder = new NotificationCompat.Builder(this,"high_system");
        }
        builder.setContentText(content);
        builder.setContentTitle(title);
        builder.setSmallIcon(R.mipmap.push);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setAutoCancel(true);
        builder.setAutoCancel(true);
        builder.setWhen(System.currentTimeMillis());
        // The value is computed from the current time with the "ddHHmmss" pattern. It serves both
        // as the notification id and as the PendingIntent request code, so a notification posted
        // with the same value replaces the earlier one.
        int nid = CommentMethod.DatePaseInt(new Date(),"ddHHmmss");
        // For example, a pageType 1 payload with data {"auctId":"A1"} opens CarDetailActivity with
        // auctId "A1" and entrance "0102".
        if(pageType.equals("1")){
            Intent intent = new Intent(this, CarDetailActivity.class);
            intent.putExtra("orderId",orderId);
            intent.putExtra("modleName",modelName);
            intent.putExtra("auctId", auctId);
            intent.putExtra("startbid",startBid);
            intent.putExtra("entrance","0102");
            // FLAG_CANCEL_CURRENT cancels an existing matching PendingIntent with this request
            // code, so the tap carries this message's extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, nid,intent, PendingIntent.FLAG_CANCEL_CURRENT);
            builder.setContentIntent(pendingIntent);
            // Only pageTypes 1 and 3 get the expanded text style and a button that fires the same
            // Intent as a tap.
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(content)).addAction(R.mipmap.pic_success, "去查看", pendingIntent);

        }else if(pageType.equals("2")){
            Intent intent = new Intent(this, PricingCatDetailActivity.class);
            intent.putExtra("orderId", orderId);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, nid, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            builder.setContentIntent(pendingIntent);
        }else if(pageType.equals("3")){
            Intent intent = new Intent(this, AuctionCarDetailActivity.class);
            intent.putExtra("carNo",carNo);
            intent.putExtra("entiAuctId",entiAuctId);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, nid, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            builder.setContentIntent(pendingIntent);
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(content)).addAction(R.mipmap.pic_success, "去查看", pendingIntent);
        }
        else if(pageType.equals("4")){
            // pageTypes 4 to 7 open their screens without extras.
            Intent intent = new Intent(this, HighEndRecorderActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, nid, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            builder.setContentIntent(pendingIntent);
        }else if(pageType.equals("5")){
            Intent intent = new Intent(this, MyBuyCarActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, nid, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            builder.setContentIntent(pendingIntent);
        }else if(pageType.equals("6")){
            Intent intent = new Intent(this, TransferApplyListActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, nid,
                    intent, PendingIntent.FLAG_CANCEL_CURRENT);
            builder.setContentIntent(pendingIntent);
        }else if(pageType.equals("7")){
            Intent intent = new Intent(this, MessageListActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, nid, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            builder.setContentIntent(pendingIntent);
        }

        // A pageType outside 1 to 7 still produces a notification, but it has no content intent.
        Notification notification = builder.build();
        notificationManager.notify(nid, notification);
    }
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // The client id is only logged and is not stored or forwarded.
        Log.e(TAG, "onReceiveClientId -> " + "clientid = " + clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.e("onReceiveCommandResult","onReceiveCommandResult");
    }
}
