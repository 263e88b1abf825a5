/*
 * Hosts five bottom-tab fragments in one container and runs startup work for the main screen.
 * onCreate sets up the static RadioGroup, builds the fragment list and selects the first tab. It
 * then checks notification permission, reports the stored patch state, and follows any auctId or
 * jumpBeanUrl extras. For a logged-in user, initReward fetches reminder data and hands it to
 * initMainDialog, which opens one non-cancelable dialog per reminder; confirming a dialog posts a
 * read receipt through readDialog. Tab clicks reach switchFrament through the RadioGroup listener,
 * and onActivityResult re-selects or rebuilds tabs after the screens it starts return.
 */
package com.pritebex.mobile.site;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.PushManager;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.biddinghall.BiddingHallFragment;
import com.pritebex.mobile.site.cardetail.CarDetailActivity;
import com.pritebex.mobile.site.common.CommenWebViewActivity;
import com.pritebex.mobile.site.common.bean.BaseItem;
import com.pritebex.mobile.site.common.bean.HotBrandMoreEvent;
import com.pritebex.mobile.site.extra.LoginActivity;
import com.pritebex.mobile.site.extra.MainActivityRemindBean;
import com.pritebex.mobile.site.favorite.MyFavoriteFragment;
import com.pritebex.mobile.site.home.NewIndexFragment;
import com.pritebex.mobile.site.home.new_home.HomeActivityPopwindowActivity;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.NewMySelfFragment;
import com.pritebex.mobile.site.myself.buycarinformation.MyBuyCarActivity;
import com.pritebex.mobile.site.vip.NewVIPFragment;
import com.pritebex.mobile.site.widget.CustomDialog;
import com.pritebex.mobile.site.widget.CustomWarningDialog;
import com.pritebex.mobile.site.widget.IntentUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

@SuppressWarnings("ALL")
public class MainActivity extends AppCompatActivity implements NewIndexFragment.setBiddingHallSelectedListener {
    /**
     * Shared request/result codes. In this class LOGIN is both the request code for the login
     * screen and a result code checked in onActivityResult; LOGINOUT is also checked there as a
     * result code.
     */
    public static final int CHOICECARBRAND = 100, CHOICEFACTORY = 200, CHOICEPROVINCE = 300, CHOICECITY = 400, LOGIN = 500,
            RESET = 600, LOGINOUT = 700, CHOICECARTYPE = 900;
    /**
     * Tab order matters: index i must match child i of rgBottom, because setCurrentItem and
     * setbiddinghallCarMatchSelected pick radio buttons by child index and the listener maps them
     * back to these positions.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private NewIndexFragment homeFragment = new NewIndexFragment();
    private NewVIPFragment vipFragment = new NewVIPFragment();
    public BiddingHallFragment biddingHallFragment = new BiddingHallFragment();
    private MyFavoriteFragment myFavoriteFragment = new MyFavoriteFragment();
    private NewMySelfFragment myselfFragment = new NewMySelfFragment();
    private int current_position;
    /**
     * The fragment currently shown in fl_change, or null before the first switch; switchFrament
     * hides it when another tab is chosen.
     */
    private Fragment mContent;
    @BindView(R.id.fl_change)
    FrameLayout flChange;
    /**
     * Time of the last back press that showed the exit toast; 0 until the first press, so the
     * first press always shows the toast.
     */
    private long mExitTime;
    private String jumpBeanUrl;
    private FragmentTransaction ft;
    @BindView(R.id.rb_main_index)
    RadioButton rbMainIndex;
    @BindView(R.id.rb_main_vip)
    RadioButton rbMainVip;
    @BindView(R.id.rb_main_bidding)
    RadioButton rbMainBidding;
    @BindView(R.id.rb_main_favourite)
    RadioButton rbMainFavourite;
    @BindView(R.id.rb_main_myself)
    RadioButton rbMainMyself;
    /**
     * Static so that readDialog's callbacks can reach it; it is assigned at the end of onCreate,
     * and readDialog only runs from dialog button clicks, which come after onCreate has finished.
     */
    public static SVProgressHUD loading;
    private String auctId;
    /**
     * Static so that the static setCurrentItem can switch tabs; it holds the RadioGroup of the
     * most recently created instance.
     */
    public static RadioGroup rgBottom;
    /**
     * Start as empty lists so that initMainDialog's size checks work when the server leaves a list
     * out; initReward replaces them only when the matching key is present and non-null.
     */
    private ArrayList<MainActivityRemindBean> payRemindForms = new ArrayList<>(), transferRemindForms = new ArrayList<>(), getCarRemindForms = new ArrayList<>();
    /**
     * Set from reMap.getCarRule in initReward; initMainDialog compares it with "0101" to decide
     * whether to show the rule notice.
     */
    private String dialog_rule;
    private String favorite_tips="";//收藏是否是第一次
    private String analyze_tips="";//竞价分析是否是第一次
    private String activityUrl;
    private boolean isIfActivity;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Looked up by hand before ButterKnife.bind because the field is static, and initView
        // needs it right away.
        rgBottom = (RadioGroup) findViewById(R.id.rg_bottom);
        ButterKnife.bind(this);
        CommentMethod.setFullWindowToTop(this);
        // initView ends by checking the first button, which fires the listener and adds the home
        // fragment, so the container is filled before the startup dialogs and redirects below open
        // over it.
        initView();
        PushManager.getInstance().initialize(this);
        MobclickAgent.setDebugMode(false);
        checkNotifySetting();
        checkPatchLoadState();
        notifyToCarDetail();
        // An optional extra: when present, a web page opens over the main screen with the fixed
        // title "活动详情".
        jumpBeanUrl = getIntent().getStringExtra("jumpBeanUrl");
        if (jumpBeanUrl != null) {
            Intent intent = new Intent(MainActivity.this, CommenWebViewActivity.class);
            intent.putExtra("url", jumpBeanUrl);
            intent.putExtra("title", "活动详情");
            startActivity(intent);
        }
        // The reminder dialogs are only fetched for a logged-in user; a login that happens later
        // triggers initReward again from onActivityResult.
        if (CommentMethod.isLogin(MainActivity.this)) {
            initReward();
        }
        loading = new SVProgressHUD(this);
    }

    @Override
    public void setbiddinghallCarMatchSelected() {
        //A页面请求选中B页面
        RadioButton btn = (RadioButton) rgBottom.getChildAt(2);
        btn.setChecked(true);
    }

    /**
     * 通知点击跳转车辆详情
     */
    private void notifyToCarDetail() {
        // Only a non-null, non-empty auctId opens the car detail page; otherwise nothing happens.
        auctId = getIntent().getStringExtra("auctId");
        if (auctId != null && !auctId.isEmpty()) {
            IntentUtils.showIntent(this, CarDetailActivity.class, "auctId", auctId);
        }
    }

    private void sendRegTokenToServer(String clientid) {
        Log.i("main", "sending token to server. token:" + clientid);
    }

    /**
     * 检查加载补丁的状态
     */
    private void checkPatchLoadState() {
        // Reads two flags from the "txcar_patch" preferences, both defaulting to false when
        // absent.
        SharedPreferences patchPref = getSharedPreferences("txcar_patch", 0);
        //程序启动时补丁是否加载成功
        Boolean preloadPatchSuccess = patchPref.getBoolean("preloadPatchSuccess", false);
        //自 load补丁请求后的结果
        Boolean patchLoaded = patchPref.getBoolean("loadPatchSuccess", false);
        //重新把这个值设为false，为下次补丁检查做准备
        if (preloadPatchSuccess) {
            // Clears the startup flag so that the next launch starts from false.
            patchPref.edit().putBoolean("preloadPatchSuccess", false).apply();
        }
        // Nothing here clears loadPatchSuccess, so the report is sent on each start while that
        // flag stays true. patchMsg defaults to an empty string when absent.
        if (patchLoaded) {
            patchPref.edit().putBoolean("preloadPatchSuccess", false).apply();
            //将补丁id 传给服务端
            loadSuccess(patchPref.getString("patchMsg", ""));
        }
    }

    /**
     * 将补丁id上报服务端
     */
    private void loadSuccess(String patchMsg) {
        // Sends the push client id and the patch id as a GET; both callbacks ignore the outcome.
        RequestParams params = new RequestParams(Config.LOCATION + "appNotIntercept/main!savePatchId.do");
        params.addBodyParameter("registrationId", PushManager.getInstance().getClientid(this));
        params.addBodyParameter("patchId", patchMsg);
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }
        });
    }

    /**
     * 检查通知设置
     */
    private void checkNotifySetting() {
        // The dialog is shown only when app notifications are switched off; otherwise this returns
        // without any UI.
        boolean isOpened = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (!isOpened) {
            new CustomDialog.Builder(this).setTitle("温馨提示")
                    .setTopColor(getResources().getColor(R.color.colorPrimary))
                    .setMessage("为了您更好的使用app,请前往设置页面打开通知权限")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The first intent opens the app's notification settings page and passes the
                    // package and uid under several extra keys, because different Android versions
                    // read different keys. If starting it throws, for example because no activity
                    // handles the action, the catch block opens the general app details page
                    // instead.
                    try {
                        Intent intent = new Intent();
                        //下面这种方案是直接跳转到当前应用的设置界面。
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                        intent.putExtra("android.intent.extra.CHANNEL_ID", getApplicationInfo().uid);
                        intent.putExtra("app_package", getPackageName());
                        intent.putExtra("app_uid", getApplicationInfo().uid);
                        startActivity(intent);

                    } catch (Exception e) {
                        e.printStackTrace();
                        Intent settingsIntent = new Intent();
                        settingsIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        settingsIntent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(settingsIntent);
                    }
                }
            }).
                    create()
                    .show();
        }
    }

    @SuppressLint("WrongConstant")
    private void initView() {
        mFragments.add(homeFragment);
        mFragments.add(vipFragment);
        mFragments.add(biddingHallFragment);
        mFragments.add(myFavoriteFragment);
        mFragments.add(myselfFragment);
        // Each case maps a radio button to its position in mFragments. The VIP, favourites and
        // personal tabs need a login: without one they start LoginActivity and return before
        // switching, so the previous fragment stays visible even though the new button is checked.
        rgBottom.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_main_index: {
                        current_position = 0;
                        break;
                    }
                    case R.id.rb_main_vip: {
                        current_position = 1;
                        if (!CommentMethod.isLogin(MainActivity.this)) {
                            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                            startActivityForResult(intent, LOGIN);
                            return;
                        }
                        break;
                    }
                    case R.id.rb_main_bidding: {
                        current_position = 2;
                        break;
                    }
                    case R.id.rb_main_favourite: {
                        current_position = 3;
                        if (!CommentMethod.isLogin(MainActivity.this)) {
                            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                            startActivityForResult(intent, LOGIN);
                            return;
                        }
                        break;
                    }
                    case R.id.rb_main_myself: {
                        current_position = 4;
                        if (!CommentMethod.isLogin(MainActivity.this)) {
                            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                            startActivityForResult(intent, LOGIN);
                            return;
                        }
                        break;
                    }
                    default: {
                        current_position = 0;
                        break;
                    }
                }
                // switchFrament is a no-op when the chosen fragment is already shown.
                switchFrament(mContent, mFragments.get(current_position));
            }
        });
        // Triggers the listener once, which makes home the first fragment added to the container.
        rgBottom.check(R.id.rb_main_index);
    }

    /**
     * The parameter mContent is the old fragment and shadows the field, which is updated first to
     * the new one. Fragments are hidden rather than removed, so each tab keeps its state. Example:
     * home is shown and bidding is picked for the first time, so home is hidden and bidding is
     * added; going back to home hides bidding and shows home.
     */
    private void switchFrament(Fragment mContent, Fragment fragment) {
        if (mContent != fragment) {
            this.mContent = fragment;
            ft = getSupportFragmentManager().beginTransaction();
            if (!fragment.isAdded()) {
                if (mContent != null) {
                    ft.hide(mContent);
                }
                if (fragment != null) {
                    ft.add(R.id.fl_change, fragment).commit();
                }
            } else {
                if (mContent != null) {
                    ft.hide(mContent);
                }
                if (fragment != null) {
                    ft.show(fragment).commit();
                }
            }
        }
    }

    private void initReward(){
        RequestParams params = new RequestParams(Config.LOCATION + "app/center!initPage.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // Any key read with getString, getBoolean, getJSONObject or getJSONArray
                    // throws JSONException when it is missing. The catch then stops the parse,
                    // fields assigned before the failure keep their new values, and initMainDialog
                    // is not called.
                    if(object.getString("result").equals("true")){
                        //判断进入竞价分析，点击收藏按钮是否要显示弹窗
                        favorite_tips = object.getJSONObject("object").getString("ifShowLike");
                        analyze_tips = object.getJSONObject("object").getString("ifShowAnalyze");
                        //判断是否有现有活动
                        isIfActivity = object.getJSONObject("object").getBoolean("ifActivity");
                        activityUrl = object.getJSONObject("object").getString("activityUrl");
                        dialog_rule = object.getJSONObject("object").getJSONObject("reMap").getString("getCarRule");

                        // isNull is true for both a missing key and a JSON null, and in either
                        // case the list keeps its previous contents.
                        if (!object.getJSONObject("object").getJSONObject("reMap").isNull("payRemindForms")) {
                            payRemindForms = new Gson().fromJson(object.getJSONObject("object").getJSONObject("reMap").getJSONArray("payRemindForms").toString(),
                                    new TypeToken<ArrayList<MainActivityRemindBean>>() {
                                    }.getType());
                        }
                        if (!object.getJSONObject("object").getJSONObject("reMap").isNull("transferRemindForms")) {
                            transferRemindForms = new Gson().fromJson(object.getJSONObject("object").getJSONObject("reMap").getJSONArray("transferRemindForms").toString(),
                                    new TypeToken<ArrayList<MainActivityRemindBean>>() {
                                    }.getType());
                        }

                        if (!object.getJSONObject("object").getJSONObject("reMap").isNull("getCarRemindForms")) {
                            getCarRemindForms = new Gson().fromJson(object.getJSONObject("object").getJSONObject("reMap").getJSONArray("getCarRemindForms").toString(),
                                    new TypeToken<ArrayList<MainActivityRemindBean>>() {
                                    }.getType());
                        }
                        // Runs only when result is "true" and every read above succeeded.
                        initMainDialog();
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
     * Checks the button at the given child index, which fires the tab listener if it was not
     * already checked. This requires rgBottom to be set by onCreate and the index to exist (0 to
     * 4).
     */
    public static void setCurrentItem(int position) {
        RadioButton btn = (RadioButton) rgBottom.getChildAt(position);
        btn.setChecked(true);
    }

    public static void hideRedPoint(int position) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code rather than the request code, so it reacts to whatever
        // screen returns LOGIN, LOGINOUT or 2001.
        switch (resultCode) {
            case LOGIN: {
                // Moves back to home, including after a login started from a locked tab. If home
                // is already checked, the listener does not fire and nothing changes.
                setCurrentItem(0);
                if (CommentMethod.isLogin(this)) {
                    initReward();
                }
                break;
            }
            case LOGINOUT: {
                // Fresh instances replace the list entries, so switchFrament sees them as not yet
                // added and adds them the next time each tab is picked; the field instances and
                // mContent are left as they were.
                mFragments.set(0, new NewIndexFragment());
                mFragments.set(1, new NewVIPFragment());
                mFragments.set(2, new BiddingHallFragment());
                mFragments.set(3, new MyFavoriteFragment());
                mFragments.set(4, new NewMySelfFragment());
                setCurrentItem(0);
                break;
            }
            case 2001:
                // The support library puts a fragment's index in the upper 16 bits of a request
                // code it forwards, so masking with 0xffff recovers the code that was first
                // passed. A 1001 from a fragment arrives as (index+1)<<16 | 1001, and the mask
                // turns it back into 1001.
                if ((requestCode & 0xffff) != 1001) {
                    break; // a brand picked inside the hall: the hall's page applies it itself
                }
                // Switches to the bidding hall before posting, so that its fragment can receive
                // the event.
                setCurrentItem(2);
                //  发送消息给竞拍大厅刷新车辆列表
                HotBrandMoreEvent event = new HotBrandMoreEvent();
                event.setBrandParent((BaseItem) data.getSerializableExtra("brandParent"));
                event.setSeriesId(data.getStringExtra("seriesId"));
                event.setSeriesName(data.getStringExtra("seriesName"));
                // Posted as sticky, so a subscriber that registers later still receives the last
                // brand and series chosen.
                EventBus.getDefault().postSticky(event);
                break;
        }
    }

    /**
     * 点击返回退出app
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two back presses within 2000 ms close the activity. Example: a press at t shows the
            // toast and stores t; a press at t+1500 finishes; a press at t+2500 instead shows the
            // toast again and stores t+2500.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Returning true consumes the back key, so the default back behaviour never runs for
            // it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initMainDialog() {
        // The activity popup is a separate screen; the dialogs below are still created on this
        // activity.
        if (isIfActivity) {
            Intent intent = new Intent(this, HomeActivityPopwindowActivity.class);
            intent.putExtra("activityUrl", activityUrl);
            startActivity(intent);
        }

        // Every dialog is created and shown right away inside the loops, without waiting for the
        // previous one, so several can be open at once.
        if (getCarRemindForms.size() != 0) {
            for (int i = 0; i < getCarRemindForms.size(); i++) {
                MainActivityRemindBean bean = getCarRemindForms.get(i);
                CustomWarningDialog.Builder builder2 = new CustomWarningDialog.Builder(this);
                builder2.setMessage("车型：<br /><br />" + bean.getModelName() + "<br /><br />停放地：<br /><br />" + bean.getLocalCity() + "<br /><br />提车时效：<br /><br />" + bean.getGetCarTime() + "<br /><br />提车超期违约金：<br /><br />" + bean.getBreachSum());
                builder2.setTitle("提车提醒");
                builder2.setMainPic(bean.getMainPic());
                builder2.setCheckBoxText("已阅读，并承诺按时提车，逾期承担违约金。");
                builder2.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // tab 1 marks a single reminder as read, identified by its remindId.
                        readDialog(1, bean.getRemindId());
                    }
                });
                builder2.create().show();
                // Applied after show. With it, back presses and outside taps cannot close the
                // dialog; only the confirm button does.
                builder2.getDialog().setCancelable(false);
            }
        }

        if (payRemindForms.size() != 0) {
            for (int i = 0; i < payRemindForms.size(); i++) {
                final MainActivityRemindBean bean = payRemindForms.get(i);
                CustomWarningDialog.Builder builder2 = new CustomWarningDialog.Builder(this);
                //set dialog_message
                if (payRemindForms.get(i).getIfTotalSum().equals("0101")) {
                    builder2.setMessage("车型：<br /><br />"
                            + bean.getModelName() + "<br /><br />停放地：<br /><br />"
                            + bean.getLocalCity() + "<br /><br /> 缴费全款：<br /><br />"
                            + bean.getPaySum() + " <br/><br />缴费时效：<br /><br />"
                            + bean.getPayTime() + "<br /><br />缴费超期违约金：<br /><br />"
                            + bean.getBreachSum());
                } else {
                    builder2.setMessage("车型：<br /><br />"
                            + bean.getModelName() + "<br /><br />停放地：<br /><br />"
                            + bean.getLocalCity() + "<br /><br /> 缴费全款：<br /><br />"
                            + bean.getPaySum() + "  <a href='https://www.auto-portal.example'>点击查看详情</a> <br/><br />缴费时效：<br /><br />"
                            + bean.getPayTime() + "<br /><br />缴费超期违约金：<br /><br />"
                            + bean.getBreachSum());
                }
                builder2.setTitle("缴费提醒");
                builder2.setMainPic(bean.getMainPic());
                builder2.setAuctId(bean.getAuctId());
                builder2.setCheckBoxText("已阅读，并承诺按时缴费，逾期承担违约金。");
                builder2.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        readDialog(1, bean.getRemindId());
                    }
                });
                builder2.create().show();
                builder2.getDialog().setCancelable(false);
            }
        }

        if (transferRemindForms.size() != 0) {
            for (int i = 0; i < transferRemindForms.size(); i++) {
                final MainActivityRemindBean bean = transferRemindForms.get(i);
                CustomWarningDialog.Builder builder2 = new CustomWarningDialog.Builder(this);
                //set dialog_message
                builder2.setMessage("车型：<br /><br />" + bean.getModelName() + "<br /><br />车牌：<br /><br />" + bean.getLicensePlate() + "<br /><br /> 提车日期：<br /><br />" +
                        bean.getGetCarTime() + "<br /><br />过户时限：<br /><br />" + bean.getTransferDate() + "<br /><br />逾期过户违约金：<br /><br />每超期一天按照200元扣除所押过户保证金。");
                builder2.setTitle("过户提醒");
                builder2.setCheckBoxText("已阅读，并承诺按时过户，逾期承担违约金。");
                // Copied into a final local so that the click listener can use the loop index.
                final int finalI = i;
                builder2.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        readDialog(1, bean.getRemindId());
                        // Only the first transfer dialog's confirm button opens the purchase list
                        // with itemNum 3; the others just send their read receipt.
                        if (finalI == 0) {
                            Log.d("fianlI", "" + finalI);
                            Log.d("transferRemindForms", "" + transferRemindForms.size());
                            Intent intent = new Intent(MainActivity.this, MyBuyCarActivity.class);
                            intent.putExtra("itemNum", 3);
                            startActivity(intent);
                        }
                    }
                });

                builder2.create().show();
                builder2.getDialog().setCancelable(false);
            }
        }

        // A dialog_rule still unset at this point would throw here, since equals is called on the
        // field.
        if (dialog_rule.equals("0101")) {
            CustomWarningDialog.Builder builder2 = new CustomWarningDialog.Builder(this);
            //set dialog_message
            builder2.setMessage("尊敬的会员：<br /><br />为提升服务质量和体验,保障会员高效顺利提车,减少不必要的风险损失.自2018年1月18日起对乘用车提车时效规则做如下调整：<br /><br /> 设置提车日起缴费时效：<br /><br /><font color='#ff0000'>2个工作日</font><br /><br /> 设置提车日起交车时效：<br /><br /><font color='#ff0000'>5个工作日</font><br /><br />具体调整规则详见公告。");
            builder2.setTitle("重要通知");
            builder2.setCheckBoxText("我已阅读上述条款规则，并承诺遵守并履行约定规则。");
            builder2.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // tab 2 confirms the rule notice, which has no reminder id, so an empty
                    // remindId is sent.
                    readDialog(2, "");
                }
            });
            builder2.create().show();
            builder2.getDialog().setCancelable(false);
        }
    }

    /**
     * Shows the progress HUD while the receipt is posted, then dismisses it on success or error.
     * remindId + "" turns a null id into the text "null". Server failures only show the returned
     * message as a toast; the dialog has already closed either way.
     */
    private void readDialog(int tab, String remindId) {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/center!confimRead.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(MainActivity.this));
        params.addBodyParameter("remindId", remindId + "");
        params.addBodyParameter("tab", tab + "");
        new XHttp(HttpMethod.POST, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                loading.dismiss();
                try {
                    JSONObject object = new JSONObject(result);
                    if (!object.getString("result").equals("true")) {
                        Toast.makeText(MainActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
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
}
