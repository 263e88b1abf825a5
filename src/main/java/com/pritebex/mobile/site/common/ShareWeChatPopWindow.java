/*
 * Offers sharing to a WeChat chat or to WeChat Moments through the Umeng share SDK, with a cancel
 * option. A caller uses one of the static Jump methods to store title, link, description, image
 * URL and share type in static fields and then start the activity. onCreate reads those fields to
 * build a web card and an image. A share button can first post a share record to the server, and
 * then shares either the image or the web card depending on shareType. Every share outcome, and
 * either result of the share-record request, ends in finish().
 */
package com.pritebex.mobile.site.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.TXHttp;
import com.pritebex.mobile.site.http.TXHttpResult;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class ShareWeChatPopWindow extends Activity {

    private UMImage umImage;
    private UMWeb web;
    /**
     * Every outcome except onStart shows a toast and closes this activity.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            Toast.makeText(ShareWeChatPopWindow.this, "分享成功", Toast.LENGTH_SHORT).show();
            finish();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ShareWeChatPopWindow.this, "分享失败", Toast.LENGTH_SHORT).show();
            finish();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ShareWeChatPopWindow.this, "分享取消", Toast.LENGTH_SHORT).show();
            finish();
        }
    };
    /**
     * Static, so they carry values from Jump into onCreate; Jump must run before the activity is
     * created.
     */
    private static String title;
    private static String url;
    private static String imgUrl;
    private static String content;
    private static int shareType;
    /**
     * Compared with shareType; any value other than PIC, URL included, shares the web card.
     */
    public static int PIC = 1;
    public static int URL = 2;
    /**
     * Static, so the value stays from the last nine-argument Jump. The six-argument Jump resets it
     * to false but leaves ifTest and auctId.
     */
    private static Boolean isCanCallBack = false;
    /**
     * Only sent with the share record, and only set by the nine-argument Jump.
     */
    private static String ifTest;
    private static String auctId;

    @BindView(R.id.tv_wechat_friend_circle)
    TextView tvWechatFriendCircle;
    @BindView(R.id.tv_wechat_friend)
    TextView tvWechatFriend;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;

    /**
     * Starts without a result request, and disables the share-record call.
     */
    public static void Jump(AppCompatActivity activity, String t, String u, String c, String im, int type) {
        Intent intent = new Intent(activity, ShareWeChatPopWindow.class);
        title = t;
        url = u;
        content = c;
        imgUrl = im;
        shareType = type;
        isCanCallBack = false;
        activity.startActivity(intent);
    }

    /**
     * Starts with request code 100 and stores the values the share-record request needs.
     */
    public static void Jump(AppCompatActivity activity, String t, String u, String c, String im, int type, Boolean isCallBack, String ifT, String auct) {
        Intent intent = new Intent(activity, ShareWeChatPopWindow.class);
        title = t;
        url = u;
        content = c;
        imgUrl = im;
        shareType = type;
        isCanCallBack = isCallBack;
        ifTest = ifT;
        auctId = auct;
        activity.startActivityForResult(intent, 100);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_we_chat_pop_window);
        ButterKnife.bind(this);
        web = new UMWeb(url);
        web.setTitle(title);
        // Without an image URL, the web card falls back to the bundled app icon as its thumbnail.
        if (TextUtils.isEmpty(imgUrl)) {
            UMImage image = new UMImage(this, R.mipmap.iv_icon);//资源文件
            web.setThumb(image);
        } else {
            UMImage image = new UMImage(this, imgUrl);//url
            web.setThumb(image);
        }
        web.setDescription(content);
        // Built from imgUrl whether or not it is empty; it is only shared when shareType is PIC.
        umImage = new UMImage(this, imgUrl);
    }

    @OnClick({R.id.tv_wechat_friend_circle, R.id.tv_wechat_friend, R.id.tv_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.tv_wechat_friend:
                // The record request runs alongside the share; both of its callbacks also call
                // finish().
                if (isCanCallBack) {
                    saveMbCarShare();
                }
                if (shareType == PIC) {
                    new ShareAction(ShareWeChatPopWindow.this)
                            .setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                            .withMedia(umImage)
                            .setCallback(umShareListener)//回调监听器
                            .share();
                } else {
                    new ShareAction(ShareWeChatPopWindow.this)
                            .setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                            .withMedia(web)
                            .setCallback(umShareListener)//回调监听器
                            .share();
                }
                break;
            case R.id.tv_wechat_friend_circle:
                if (isCanCallBack) {
                    saveMbCarShare();
                }
                if (shareType == PIC) {
                    new ShareAction(ShareWeChatPopWindow.this)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
                            .withMedia(umImage)
                            .setCallback(umShareListener)//回调监听器
                            .share();
                } else {
                    new ShareAction(ShareWeChatPopWindow.this)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
                            .withMedia(web)
                            .setCallback(umShareListener)//回调监听器
                            .share();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts the ticket, ifTest and auction id to record the share; closes the activity on success
     * or error.
     */
    private void saveMbCarShare() {
        RequestParams params = new RequestParams(Config.LOCATION + "appNotIntercept/bidCoreApp!saveMbCarShare.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        params.addBodyParameter("ifTest", ifTest);
        params.addBodyParameter("auctId", auctId);
        new TXHttp(this, HttpMethod.POST, params, new TXHttpResult() {
            @Override
            public void getDataSuccess(String data) {
                finish();
            }

            @Override
            public void getDataError(String error) {
                finish();
            }
        });
    }

    /**
     * Declares a single no-argument callback, shareSuccess.
     */
    public interface WechatShareListenner {
        public void shareSuccess();
    }
}
