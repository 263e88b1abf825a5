/*
 * Shows the user's invite screen. On creation it requests the invite data with the stored ticket,
 * and the handler then binds the returned QR image URL into iv_erweima. Either share text dims the
 * window and opens a bottom popup that shows one of two icon rows. The popup's icons go back
 * through onClick to wechatShare, which sends link or image media with Umeng ShareAction.
 * shareBean and share_img are filled only by the network callback, and wechatShare reads them
 * later.
 */
package com.pritebex.mobile.site.myself.erweima;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.common.CommenWebViewActivity;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.erweima.bean.ShareBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ErweimaActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Parsed from the response's "object" field. It stays null until initData succeeds, and both
     * the handler and wechatShare read it.
     */
    private ShareBean shareBean;
    /**
     * A new popup is created on every open, and the touch and dismiss listeners read this field.
     */
    private PopupWindow popupWindow;
    /**
     * Popup icons that onClick maps to the link-share codes 0-2.
     */
    private ImageView iv_wechat,iv_qq,iv_friend_circle;
    /**
     * Popup icons that onClick maps to the image-share codes 3-5.
     */
    private ImageView iv_wechat_1,iv_qq_1,iv_friend_circle_1;
    private LinearLayout ll_invite_register,ll_share;
    private TextView tv_rule,tv_income,tv_share,tv_share1;//查看收益//
    /**
     * Image URL from the response's "object1" field, sent as the image media for codes 3-5.
     */
    private String share_img;
    private ImageView iv_erweima;//二维码//

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_erweima);
        setTitle("我是创客");
        showRightText("规则详情");
        // initView runs first so that every view field is bound before the asynchronous response
        // can reach the handler.
        initView();
        initData();
    }


    private void initView() {
        tv_income = (TextView) findViewById(R.id.tv_income);
        iv_erweima = (ImageView) findViewById(R.id.iv_erweima);
        // The title bar's right text, set by showRightText in onCreate, acts as the rule link, and
        // onClick matches it by R.id.tv_right.
        tv_rule = (TextView) findViewById(R.id.tv_right);
        tv_share = (TextView) findViewById(R.id.tv_share);
        tv_share1 = (TextView) findViewById(R.id.tv_share1);

        tv_income.setOnClickListener(this);
        tv_rule.setOnClickListener(this);
        tv_share.setOnClickListener(this);
        tv_share1.setOnClickListener(this);
    }

    private void initData() {
        // Every path of the callback dismisses the indicator: success, server refusal, JSON parse
        // failure and network error.
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/myInvite!getLinkInvite.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    LogUtil.e(jsonObject.toString());
                    // Success is the string "true" in "result". Any other value shows the server's
                    // "message" in a toast.
                    if (jsonObject.getString("result").equals("true")) {
                        loading.dismiss();
                        share_img = jsonObject.getString("object1");
                        shareBean = new Gson().fromJson(jsonObject.getJSONObject("object").toString(), new TypeToken<ShareBean>() {
                        }.getType());
                        // shareBean is assigned before message 1 is sent, so the handler always
                        // reads the freshly parsed bean.
                        handler.sendEmptyMessage(1);
                    } else {
                        loading.dismiss();
                        Toast.makeText(ErweimaActivity.this, jsonObject.getString("message").toString(), Toast.LENGTH_SHORT).show();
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
     * Handles only message 1, which loads shareBean's QR image URL into iv_erweima through the
     * xUtils image loader.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    x.image().bind(iv_erweima, shareBean.getQrImage());
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * 1 - 邀请注册
     * 其他 - 分享
     */
    protected void initPopuptWindow(int type){
        // The layout is inflated fresh on each call, so the icon and row fields are rebound to the
        // newest popup's views every time.
        View popupWindow_view = getLayoutInflater().inflate(R.layout.ll_share_popwindow, null, false);
        iv_wechat = (ImageView) popupWindow_view.findViewById(R.id.iv_wechat);
        iv_qq = (ImageView) popupWindow_view.findViewById(R.id.iv_qq);
        iv_friend_circle = (ImageView) popupWindow_view.findViewById(R.id.iv_friend_circle);
        iv_qq_1 = (ImageView) popupWindow_view.findViewById(R.id.iv_qq_1);
        iv_wechat_1 = (ImageView) popupWindow_view.findViewById(R.id.iv_wechat_1);
        iv_friend_circle_1 = (ImageView) popupWindow_view.findViewById(R.id.iv_friend_circle_1);
        ll_invite_register = (LinearLayout) popupWindow_view.findViewById(R.id.ll_invite_register);
        ll_share = (LinearLayout) popupWindow_view.findViewById(R.id.ll_share);
        // Only one row is visible. Type 1 (from tv_share1) shows the invite-register row, and any
        // other value (tv_share passes 0) shows the share row.
        if (type == 1) {
            ll_invite_register.setVisibility(View.VISIBLE);
            ll_share.setVisibility(View.GONE);
        } else {
            ll_invite_register.setVisibility(View.GONE);
            ll_share.setVisibility(View.VISIBLE);
        }

        iv_wechat.setOnClickListener(this);
        iv_qq.setOnClickListener(this);
        iv_friend_circle.setOnClickListener(this);
        iv_qq_1.setOnClickListener(this);
        iv_wechat_1.setOnClickListener(this);
        iv_friend_circle_1.setOnClickListener(this);

        // The final true makes the popup focusable, so it receives touch and key input while it is
        // shown.
        popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow_view.setOnTouchListener(new View.OnTouchListener() { //设置popupWindow触摸外部可取消显示

            public boolean onTouch(View v, MotionEvent event) {

                // Runs for touches on the popup's content that no child view consumed. It
                // dismisses the popup and returns false.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            // 在dismiss中恢复透明度
            public void onDismiss() {
                // Undoes the 0.8 alpha that onClick applies just before opening the popup.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        popupWindow.showAtLocation((View) findViewById(R.id.rl_mian), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // lp is fetched on every click but written only for the two share texts. Those dim the
        // window to 0.8 alpha before building the popup.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        switch (v.getId()) {
            case R.id.tv_income:
                startActivity(new Intent(this,InComeActivity.class));
                break;
            case R.id.tv_share:
                lp.alpha = 0.8f;
                getWindow().setAttributes(lp);
                initPopuptWindow(0);
                break;
            case R.id.tv_share1:
                lp.alpha = 0.8f;
                getWindow().setAttributes(lp);
                initPopuptWindow(1);
                break;
            case R.id.tv_right:
                Intent intent_rule = new Intent(this,CommenWebViewActivity.class);
                intent_rule.putExtra("url", "http://www.autoapp.example/web-new/app/native/jsp/inviteRule.jsp");
                intent_rule.putExtra("title", "创客规则");
                startActivity(intent_rule);
                break;
            // The plain icons give codes 0, 1 and 2. The _1 icons are not in the same order:
            // iv_wechat_1 gives 4, iv_qq_1 gives 3 and iv_friend_circle_1 gives 5.
            case R.id.iv_wechat:
                wechatShare(0);
                break;
            case R.id.iv_qq:
                wechatShare(1);
                break;
            case R.id.iv_friend_circle:
                wechatShare(2);
                break;
            case R.id.iv_wechat_1:
                wechatShare(4);
                break;
            case R.id.iv_qq_1:
                wechatShare(3);
                break;
            case R.id.iv_friend_circle_1:
                wechatShare(5);
                break;
        }

    }

    /**
     * 分享 0 微信好友，1 QQ 好友，2 微信朋友圈，3 邀请注册 QQ 好友,4 邀请注册微信好友,5 邀请注册微信朋友圈
     */
    private void wechatShare(int type) {
        // The web link is built from shareBean only when loaded, so link shares need initData to
        // have succeeded. Codes 3-5 send only the share_img image, and codes 0-2 send only this link.
        if (type < 3 && shareBean == null) {
            return;
        }
        // Built only when shareBean is loaded. For codes 3-5 it may stay null, but those cases
        // never send it.
        UMWeb web = null;
        if (shareBean != null) {
            web = new UMWeb(shareBean.getUrl());
            web.setTitle(shareBean.getTitle());//标题
            web.setThumb(new UMImage(this, shareBean.getImageUrl()));  //缩略图
            web.setDescription(shareBean.getSummary());//描述
        }

        // Built for every code, though only cases 3-5 send it.
        UMImage image = new UMImage(this, share_img);//分享图片
        // A code outside 0-5 matches no case, so nothing is shared.
        switch (type) {
            case 0: //分享 ：微信好友
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(umShareListener).share();
                break;
            case 1: //分享：  QQ 好友
                new ShareAction(this).setPlatform(SHARE_MEDIA.QQ).withMedia(web).setCallback(umShareListener).share();
                break;
            case 2: //分享 ：  微信朋友圈
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(umShareListener).share();
                break;
            case 3://邀请注册   QQ 好友
                new ShareAction(this).setPlatform(SHARE_MEDIA.QQ).withMedia(image).setCallback(umShareListener).share();
                break;
            case 4: //邀请注册  微信好友
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).setCallback(umShareListener).share();
                break;
            case 5: //邀请注册  微信朋友圈
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image).setCallback(umShareListener).share();
                break;
        }
    }

    /**
     * Umeng reports each share's outcome here. Success, failure and cancel each show a toast, and
     * onStart does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            Toast.makeText(ErweimaActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ErweimaActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ErweimaActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to UMShareAPI so that Umeng can deliver its share callbacks
        // for platforms that return through onActivityResult.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
