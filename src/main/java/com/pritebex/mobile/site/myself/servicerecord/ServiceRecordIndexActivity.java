/*
 * Lets the user type a 17-character VIN across three fields, attach a licence photo picked through
 * MultiImageSelectorActivity, accept the agreement and submit a repair-record query; once the user
 * confirms the server's reply, ServiceRecordResultDetailActivity opens with the VIN and the photo
 * path. Each time the activity starts, initData fetches two flags that decide whether the share
 * banner rl_share is shown and which background it gets. Tapping the banner opens a bottom popup
 * that shares a web page through Umeng. A reported success is posted to the server, after which
 * the flags are fetched again. Network callbacks pass UI work to the handler by message code: 1
 * for a query reply, 2 for refreshed flags and 3 for a recorded share.
 */
package com.pritebex.mobile.site.myself.servicerecord;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.widget.CustomDialog;
import com.pritebex.mobile.site.widget.MultiImageSelectorActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * 我的页面的维修记录首页
 */

public class ServiceRecordIndexActivity extends BaseActivity implements View.OnClickListener{
    private TextView tv_right, tv_agreement,tv_rule, tv_comfirm;
    private CheckBox cb_agreement;
    private EditText et_vin1, et_vin2,et_vin3;
    private SimpleDraweeView iv_card_font;
    /**
     * Path of the chosen licence photo. It stays empty until onActivityResult fills it, and
     * tv_comfirm refuses to query while it is empty. It is also passed on to the result screen.
     */
    private String file_url = "";
    private TextView tv_wechat_friend, tv_wechat_friend_circle, tv_cancle;
    /**
     * Built once by initPopuptWindow during onCreate and shared by the banner, the share buttons
     * and cancel. Each of these shows or dismisses this same instance.
     */
    private PopupWindow popupWindow;
    private RelativeLayout rl_share;
    private boolean isPeriod;           //是否显示分享入口
    private boolean isFreeQuery;        //是否免费查询

    /**
     * Runs initData on every start, not only on first creation, so coming back from another screen
     * or from the share app refreshes the banner flags. onStart follows onCreate, so the views
     * already exist when handler case 2 uses them.
     */
    @Override
    protected void onStart() {
        super.onStart();
        initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_record_index);
        setTitle("查询维修记录");
        showRightText("查询结果");
        initView();
    }

    /**
     * Must run after setContentView so findViewById finds the layout's views. It also builds the
     * popup, so popupWindow is non-null before any click can reach it.
     */
    private void initView() {
        tv_agreement = (TextView) findViewById(R.id.tv_agreement);
        cb_agreement = (CheckBox) findViewById(R.id.cb_agreement);
        et_vin1 = (EditText) findViewById(R.id.et_vin1);
        et_vin2 = (EditText) findViewById(R.id.et_vin2);
        et_vin3 = (EditText) findViewById(R.id.et_vin3);
        rl_share = findViewById(R.id.rl_share);
        tv_rule = (TextView) findViewById(R.id.tv_rule);
        tv_agreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        tv_agreement.getPaint().setAntiAlias(true);
        tv_agreement.setOnClickListener(this);
        tv_comfirm = (TextView) findViewById(R.id.tv_comfirm);
        tv_comfirm.setOnClickListener(this);
        tv_right = (TextView) findViewById(R.id.tv_right);        tv_right.setOnClickListener(this);
        tv_rule.setOnClickListener(this);
        rl_share.setOnClickListener(this);
        iv_card_font = (SimpleDraweeView) findViewById(R.id.iv_card_font);
        iv_card_font.setOnClickListener(this);
        initPopuptWindow();
        // The first two fields move focus forward when full; the third has no watcher because
        // nothing follows it.
        et_vin1.addTextChangedListener(new EditChangedListener());
        et_vin2.addTextChangedListener(new EditChangedListener1());
        // A TransformationMethod changes only the displayed text, so getText still returns what
        // was typed; that is why the VIN is upper-cased before it is sent.
        et_vin1.setTransformationMethod(new CommentMethod.AllCapTransformationMethod());
        et_vin2.setTransformationMethod(new CommentMethod.AllCapTransformationMethod());
        et_vin3.setTransformationMethod(new CommentMethod.AllCapTransformationMethod());
    }


    /**
     * Moves focus to et_vin2 whenever et_vin1 holds exactly 3 characters after an edit. For
     * example, typing "LSV" jumps ahead. Deleting from 4 characters down to 3 also jumps, because
     * only the current length is checked.
     */
    class EditChangedListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().length() == 3) {
                et_vin2.requestFocus();
            }
        }
    }

    /**
     * Same rule as EditChangedListener, but it moves focus from et_vin2 to et_vin3 at exactly 6
     * characters.
     */
    class EditChangedListener1 implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().length() == 6) {
                et_vin3.requestFocus();
            }
        }
    }

    /**
     * One listener serves both the activity's views and the popup's TextViews, which
     * initPopuptWindow registers with this. It dispatches by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:         //查询结果
                startActivity(new Intent(this, ServiceRecordListActivity.class));
                break;
            case R.id.tv_agreement:         //服务协议
                Intent intent = new Intent(this, ServiceRecordAgreementActivity.class);
                intent.putExtra("title", "服务协议");
                intent.putExtra("url", "appNotIntercept/cjdNotIntercept!agreement.do");
                startActivity(intent);
                break;
            case R.id.iv_card_font:         //行驶证正面
                Intent intent1 = new Intent(this, MultiImageSelectorActivity.class);
                intent1.putExtra("show_camera", true);
                intent1.putExtra("max_select_count", 1);
                intent1.putExtra("select_count_mode", 0);
                // Request code 1 is the one onActivityResult matches. With max_select_count 1, the
                // result list holds at most one path.
                startActivityForResult(intent1, 1);
                break;
            case R.id.tv_comfirm:           //确定
                // Checks run in order (agreement, then VIN length, then photo), and the first
                // failure shows a toast and stops the query.
                if (!cb_agreement.isChecked()) {
                    Toast.makeText(this, "请先同意《腾信车辆维修报告查询服务协议》", Toast.LENGTH_SHORT).show();
                } else if ((et_vin1.getText().toString() + et_vin2.getText().toString()+ et_vin3.getText().toString()).length() != 17) {
                    Toast.makeText(this, "请输入正确的VIN码", Toast.LENGTH_SHORT).show();
                } else if (file_url.equals("")) {
                    Toast.makeText(this, "请上传行驶证正面图片", Toast.LENGTH_LONG).show();
                } else {
                    getData((et_vin1.getText().toString() + et_vin2.getText().toString() + et_vin3.getText().toString()).toUpperCase());
                }
                break;
            case R.id.rl_share:
                // Dims the activity window to 0.8 alpha while the popup shows. The popup's dismiss
                // listener puts it back to 1.
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 0.8f;//调节透明度
                getWindow().setAttributes(params);
                getPopupWindow();
                break;
            case R.id.tv_cancle:        //取消弹窗
                popupWindow.dismiss();
                break;
            case R.id.tv_wechat_friend:         //微信好友
                // Both branches dismiss the popup, so the window dimming is undone whether or not
                // sharing starts.
                if (CommentMethod.isWeixinAvilible(this)) {
                    wechatShare(0);
                    popupWindow.dismiss();
                } else {
                    Toast.makeText(this, "请先安装微信", Toast.LENGTH_LONG).show();
                    popupWindow.dismiss();
                }
                break;
            case R.id.tv_wechat_friend_circle:      //微信朋友圈
                if (CommentMethod.isWeixinAvilible(this)) {
                    wechatShare(1);
                    popupWindow.dismiss();
                } else {
                    Toast.makeText(this, "请先安装微信", Toast.LENGTH_LONG).show();
                    popupWindow.dismiss();
                }
                break;
            case R.id.tv_rule:          //规则
                startActivity(new Intent(this, ServiceRecordRuleActivity.class));
                break;
        }
    }

    //获取查询页初始状态
    private void initData() {
        // Shows the loading overlay. Every outcome path in the callback, including JSON errors and
        // network errors, dismisses it again.
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/cjdManage!initQuery.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        params.addBodyParameter("auctId", "");
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    LogUtil.e(jsonObject.toString());
                    if (jsonObject.getString("result").equals("true")) {
                        BaseActivity.loading.dismiss();
                        // getBoolean throws JSONException if either key is missing. The catch then
                        // only dismisses loading, so both flags keep their earlier values.
                        isPeriod = jsonObject.getJSONObject("object").getBoolean("isPeriod");
                        isFreeQuery = jsonObject.getJSONObject("object").getBoolean("isFreeQuery");
                        // The banner is updated in handler case 2 rather than here.
                        handler.sendEmptyMessage(2);
                    } else {
                        BaseActivity.loading.dismiss();
                        Toast.makeText(ServiceRecordIndexActivity.this, jsonObject.getString("message").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    BaseActivity.loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                BaseActivity.loading.dismiss();
            }
        });
    }

    /**
     * vin arrives already joined from the three fields and upper-cased. On success, the server's
     * message text is handed to the handler as msg.obj with code 1.
     */
    private void getData(String vin) {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/cjdManage!query.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        params.addBodyParameter("form.VIN", vin);
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    LogUtil.e(jsonObject.toString());
                    if (jsonObject.getString("result").equals("true")) {
                        BaseActivity.loading.dismiss();
                        String message = jsonObject.getString("message");
                        Message msg = new Message();
                        msg.obj = message;
                        msg.what = 1;
                        handler.sendMessage(msg);
                    } else {
                        BaseActivity.loading.dismiss();
                        Toast.makeText(ServiceRecordIndexActivity.this, jsonObject.getString("message").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    BaseActivity.loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                BaseActivity.loading.dismiss();
            }
        });
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the activity,
     * which runs this field initializer. Messages are therefore handled on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Code 1 shows the query reply in a dialog. Confirming it opens the result
                    // detail screen; cancelling only closes the dialog.
                    CustomDialog.Builder builder = new CustomDialog.Builder(ServiceRecordIndexActivity.this);
                    builder.setMessage(msg.obj + "");
                    builder.setTitle("提示");
                    builder.setGravity(Gravity.CENTER);
                    builder.setTopColor(getResources().getColor(R.color.colorPrimary));
                    builder.setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(ServiceRecordIndexActivity.this, ServiceRecordResultDetailActivity.class);
                                    // The VIN is read again from the fields at click time rather
                                    // than taken from getData's argument. The fields are then
                                    // cleared and focus returns to et_vin1 for the next query.
                                    intent.putExtra("vin", (et_vin1.getText().toString() + et_vin2.getText().toString() + et_vin3.getText().toString()).toUpperCase());
                                    intent.putExtra("file_url", file_url);
                                    startActivity(intent);
                                    // Clearing gives length 0, so the focus-advancing watchers do
                                    // not fire here.
                                    et_vin1.setText("");
                                    et_vin2.setText("");
                                    et_vin3.setText("");
                                    et_vin1.requestFocus();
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
                    break;
                case 2:     //更新分享入口
                    // Visibility depends only on isPeriod, and the background depends only on
                    // isFreeQuery. The two settings are independent of each other.
                    if (isPeriod) {
                        rl_share.setVisibility(View.VISIBLE);
                    } else {
                        rl_share.setVisibility(View.GONE);
                    }
                    if (isFreeQuery) {
                        rl_share.setBackgroundResource(R.drawable.share_chace_1);
                    } else {
                        rl_share.setBackgroundResource(R.drawable.share_chace_0);
                    }
                    break;
                case 3:     //分享成功
                    Toast.makeText(ServiceRecordIndexActivity.this,"分享成功",Toast.LENGTH_SHORT).show();
                    // Re-fetches the flags so the banner reflects the server's state after the
                    // share was recorded.
                    initData();
                    break;
            }
        }
    };

    //弹窗列表
    protected void initPopuptWindow() {
        // Inflated with no parent; the PopupWindow created below becomes its container.
        View view = getLayoutInflater().inflate(R.layout.popwindow_share, null, false);
        tv_wechat_friend_circle = (TextView) view.findViewById(R.id.tv_wechat_friend_circle);
        tv_wechat_friend = (TextView) view.findViewById(R.id.tv_wechat_friend);
        // The friend option is hidden, so the popup shows only the friend-circle and cancel
        // entries.
        tv_wechat_friend.setVisibility(View.GONE);
        tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(this);
        tv_wechat_friend.setOnClickListener(this);
        tv_wechat_friend_circle.setOnClickListener(this);
        // 创建一个popuwindow的实例
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 触摸其他区域消失
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch that reaches the popup's root view dismisses it. Returning false
                // leaves the event unconsumed.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });
        //窗口消失事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity, undoing the 0.8 alpha set when the banner was tapped,
                // whatever way the popup closed.
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
    }

    //获取popowindow实例并显示
    private void getPopupWindow() {
        // The popup normally already exists because initView built it. It is then anchored to the
        // bottom of the activity's root layout.
        if (null != popupWindow) {
            popupWindow.showAtLocation((View) findViewById(R.id.activity_service_record_index), Gravity.BOTTOM, 0, 0);
            return;
        } else {
            // In this branch the popup is only built, not shown; a later tap shows it.
            initPopuptWindow();
        }
    }

    //判断友盟分享是否成功
    private UMShareListener umShareListener = new UMShareListener() {
        // Umeng reports a completed share here. This is the only path that notifies the server,
        // through upShare.
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            upShare();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // A failed share only shows a toast; the server is not told and the flags are not
            // refreshed.
            Toast.makeText(ServiceRecordIndexActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // A cancelled share is handled like a failure: a toast, with no server call.
            Toast.makeText(ServiceRecordIndexActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

    };

    /**
     * Builds one shared web page (server share URL, title, app icon thumbnail and description) and
     * sends it to the WEIXIN platform for 0 or WEIXIN_CIRCLE for 1. Any other value shares
     * nothing. The outcome comes back through umShareListener.
     */
    private void wechatShare(int shareType) {
        UMWeb web = new UMWeb(Config.LOCATION+"appNotIntercept/cjdNotIntercept!initShare.do");
        web.setTitle("重磅！车辆维修记录查询功能正式上线，免费体验等你来！");//标题
        web.setThumb(new UMImage(this, R.mipmap.iv_icon));  //缩略图
        web.setDescription("手机腾信新功能上线啦！您可以通过车架号，查询车辆的维修记录。");//描述
        switch (shareType) {
            case 0:     //微信好友
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(web)
                        .setCallback(umShareListener)//回调监听器
                        .share();
                break;
            case 1:     //微信朋友圈
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web)
                        .setCallback(umShareListener)//回调监听器
                        .share();
                break;
        }
    }

    //分享完成
    private void upShare(){
        // Tells the server a share finished, using only the ticket. Success posts code 3, which
        // shows a toast and reloads the flags.
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/cjdManage!shareCallBack.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        new XHttp(HttpMethod.GET,params,new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    LogUtil.e(jsonObject.toString());
                    if (jsonObject.getString("result").equals("true")) {
                        BaseActivity.loading.dismiss();
                        handler.sendEmptyMessage(3);
                    } else {
                        BaseActivity.loading.dismiss();
                        // On a refusal the server's message is shown and the flags are not
                        // reloaded.
                        Toast.makeText(ServiceRecordIndexActivity.this, jsonObject.getString("message").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    BaseActivity.loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                BaseActivity.loading.dismiss();
            }
        });
    }

    /**
     * Receives the photo picked through MultiImageSelectorActivity under request code 1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A resultCode of 0 equals RESULT_CANCELED, so backing out of the picker leaves file_url
        // and the preview unchanged.
        if (resultCode == 0) {
            return;
        }
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 1:         //照片
                        ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                        file_url = paths.get(0);
                        iv_card_font.setImageURI(Uri.parse("file://" + paths.get(0)));
                        break;
                }
                break;
        }
        if (data == null) {
            return;
        }
    }
}
