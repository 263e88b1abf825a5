/*
 * Shows up to three contact cards for an order and lets the user dial a number or copy a WeChat ID
 * from them. onCreate reads the "type" extra, picks one of three server paths, and sets the titles
 * and which sections are visible; then initData sends the request. Its success callback stores the
 * reply in the six string fields and calls initView, which copies them into the text views.
 * onViewClicked later reads those same fields and views, so its buttons act only on what the last
 * parsed reply filled in. The optional site card is written straight to its views and has no
 * backing fields.
 */
package com.pritebex.mobile.site.myself.contact;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.TXHttp;
import com.pritebex.mobile.site.http.TXHttpResult;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class ContactActivity extends BaseActivity {

    /**
     * Codes for the "type" intent extra; onCreate and the reply callback both branch on them, and
     * an absent extra reads as linkMan.
     */
    public static int linkMan = 1;
    public static int getCarMan = 2;
    public static int transfer = 3;
    /**
     * Mode fixed in onCreate; the reply callback reads it again to decide how the JSON is laid
     * out.
     */
    private int type;

    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone_text)
    TextView tvPhoneText;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.tv_wechat_text)
    TextView tvWechatText;

    @BindView(R.id.iv_my_copy)
    ImageView ivMyCopy;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_name1)
    TextView tvName1;
    @BindView(R.id.tv_phone_text1)
    TextView tvPhoneText1;
    @BindView(R.id.tv_phone1)
    TextView tvPhone1;
    @BindView(R.id.iv_phone1)
    ImageView ivPhone1;
    @BindView(R.id.tv_wechat_text1)
    TextView tvWechatText1;

    @BindView(R.id.iv_my_copy1)
    ImageView ivMyCopy1;
    @BindView(R.id.tv_wechat1)
    TextView tvWechat1;
    @BindView(R.id.tv_title3)
    TextView tvTitle3;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_sp_name)
    TextView tvSpName;
    @BindView(R.id.tv_sp_phone_text)
    TextView tvSpPhoneText;
    @BindView(R.id.tv_sp_phone)
    TextView tvSpPhone;
    @BindView(R.id.iv_sp_phone)
    ImageView ivSpPhone;
    @BindView(R.id.tv_sp_wechat_text)
    TextView tvSpWechatText;
    @BindView(R.id.iv_sp_my_copy)
    ImageView ivSpMyCopy;
    @BindView(R.id.tv_sp_wechat)
    TextView tvSpWechat;
    @BindView(R.id.tv_sp_no)
    TextView tvSpNo;
    @BindView(R.id.tv_sp_address)
    TextView tvSpAddress;
    @BindView(R.id.ll_sp)
    LinearLayout llSp;
    @BindView(R.id.ll_bid_customer)
    LinearLayout llBidCustomer;
    @BindView(R.id.ll_transfer_customer)
    LinearLayout llTransferCustomer;
    @BindView(R.id.ll_tips)
    LinearLayout llTips;
    @BindView(R.id.tv_transfer_tips)
    TextView tvTransferTips;

    /**
     * Order and auction ids from the intent, plus the server path chosen by type; initData joins
     * them into one request. auctId is read only in transfer mode, so in the other modes it stays
     * null and is left out of the request.
     */
    private String orderId;
    private String url;
    private String auctId;

    /**
     * First card's values. They stay null until a reply supplies them, and onViewClicked treats
     * null as "no contact".
     */
    private String wx;
    private String staffName;
    private String serialNumber;

    /**
     * Second card's values, taken from headLinkman, from object1, or in transfer mode from object.
     */
    private String wx1;
    private String staffname1;
    private String serialNumber1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        // Binding has to follow setContentView because the lookups search the window's view tree;
        // any id missing from the layout throws here.
        ButterKnife.bind(this);
        // Each branch fixes the endpoint and the labels before the request goes out. For example,
        // type 2 makes the site card visible and calls getNoPayCustomerStaff, though the reply can
        // hide that card again.
        type = getIntent().getIntExtra("type", 1);
        if (type == linkMan) {
            llSp.setVisibility(View.GONE);
            tvTransferTips.setVisibility(View.GONE);
            setTitle("联系客服");
            url = "app/center!getHeadStaffInfo.do";
            tvTitle1.setText("报价业务联系人");
            tvTitle2.setText("过户相关联系人");
            tvTitle3.setText("提车相关联系人");
            tvTip.setText("如您已落车，请于【我的——待付款】中查看联系人信息");
        } else if (type == getCarMan) {
            llSp.setVisibility(View.VISIBLE);
            tvTransferTips.setVisibility(View.GONE);
            setTitle("提车联系人");
            url = "app/myBuyCar!getNoPayCustomerStaff.do";
            tvTitle1.setText("提车联系人");
            tvTitle2.setText("总部提车督导");
            tvTitle3.setText("温馨提示");
            tvTip.setText("提车时请优先联系提车业务联系人");
        } else if (type == transfer) {
            // Only transfer mode reads auctId and shows the transfer tip; tvTitle1 and tvTip keep
            // the text the layout gives them.
            auctId = getIntent().getStringExtra("auctId");
            llSp.setVisibility(View.GONE);
            tvTransferTips.setVisibility(View.VISIBLE);
            setTitle("联系客服");
            url = "app/center!getTransferContacts.do";
            tvTitle2.setText("过户相关联系人");
            llTips.setVisibility(View.GONE);
            llBidCustomer.setVisibility(View.GONE);
        }
        // Read for every mode and always added to the request.
        orderId = getIntent().getStringExtra("orderId");
        // Starts the request; the cards are filled later, from the callback.
        initData();
    }

    /**
     * Pushes the six stored strings into the two cards. It is called only after a reply parses
     * without error, and a null string leaves its view empty.
     */
    private void initView() {
        tvPhone.setText(serialNumber);
        tvWechat.setText(wx);
        tvName.setText(staffName);

        tvPhone1.setText(serialNumber1);
        tvWechat1.setText(wx1);
        tvName1.setText(staffname1);
    }

    /**
     * Builds the request from Config.LOCATION plus the chosen path, adds orderId and the login
     * ticket, and hands it to TXHttp with the callback below.
     */
    private void initData() {
        RequestParams requestParams = new RequestParams(Config.LOCATION + url);
        requestParams.addBodyParameter("orderId", orderId);
        requestParams.addBodyParameter("ticket", CommentMethod.getTicket(this));
        // A null or empty auctId is skipped, so only transfer mode with an id sends it.
        if (!TextUtils.isEmpty(auctId)) {
            requestParams.addBodyParameter("auctId", auctId);
        }

        new TXHttp(this, HttpMethod.GET, requestParams, new TXHttpResult() {
            @Override
            public void getDataSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Pickup mode. getCarLinkman and headLinkman must both be present: a missing
                    // key throws JSONException, which skips initView, so both cards keep their
                    // previous text.
                    if (type == getCarMan) {
                        // The site card is optional; when syCarPlaceVo is null, its views keep
                        // whatever they showed. placeType gets a suffix, so "3" is shown as
                        // "3号场地".
                        if (!jsonObject.getJSONObject("object").isNull("syCarPlaceVo")) {
                            tvSpPhone.setText(jsonObject.getJSONObject("object").getJSONObject("syCarPlaceVo").getString("phone"));
                            tvSpName.setText(jsonObject.getJSONObject("object").getJSONObject("syCarPlaceVo").getString("staffName"));
                            tvSpNo.setText(jsonObject.getJSONObject("object").getJSONObject("syCarPlaceVo").getString("placeType") + "号场地");
                            tvSpAddress.setText(jsonObject.getJSONObject("object").getJSONObject("syCarPlaceVo").getString("placeAddress"));
                            tvSpWechat.setText(jsonObject.getJSONObject("object").getJSONObject("syCarPlaceVo").getString("wx"));
                        }
                        wx = jsonObject.getJSONObject("object").getJSONObject("getCarLinkman").getString("wx");
                        staffName = jsonObject.getJSONObject("object").getJSONObject("getCarLinkman").getString("staffName");
                        serialNumber = jsonObject.getJSONObject("object").getJSONObject("getCarLinkman").getString("serialNumber");

                        wx1 = jsonObject.getJSONObject("object").getJSONObject("headLinkman").getString("wx");
                        staffname1 = jsonObject.getJSONObject("object").getJSONObject("headLinkman").getString("staffName");
                        serialNumber1 = jsonObject.getJSONObject("object").getJSONObject("headLinkman").getString("serialNumber");

                        // ifSyCar decides the site card's visibility in the end, overriding the
                        // VISIBLE set in onCreate.
                        if (jsonObject.getJSONObject("object").getBoolean("ifSyCar")) {
                            llSp.setVisibility(View.VISIBLE);
                        } else {
                            llSp.setVisibility(View.GONE);
                        }
                    } else if (type == linkMan) {
                        if (!jsonObject.isNull("object")) {
                            if (!jsonObject.getJSONObject("object").isNull("wx")) {
                                wx = jsonObject.getJSONObject("object").getString("wx");
                            }
                            if (!jsonObject.getJSONObject("object").isNull("staffName")) {
                                staffName = jsonObject.getJSONObject("object").getString("staffName");
                            }
                            if (!jsonObject.getJSONObject("object").isNull("serialNumber")) {
                                serialNumber = jsonObject.getJSONObject("object").getString("serialNumber");
                            }
                        }
                        if (!jsonObject.isNull("object1")) {
                            if (!jsonObject.getJSONObject("object1").isNull("wx")) {
                                wx1 = jsonObject.getJSONObject("object1").getString("wx");
                            }
                            if (!jsonObject.getJSONObject("object1").isNull("staffName")) {
                                staffname1 = jsonObject.getJSONObject("object1").getString("staffName");
                            }
                            if (!jsonObject.getJSONObject("object1").isNull("serialNumber")) {
                                serialNumber1 = jsonObject.getJSONObject("object1").getString("serialNumber");
                            }
                        }
                    } else {
                        if (!jsonObject.isNull("object")) {
                            if (!jsonObject.getJSONObject("object").isNull("wx")) {
                                wx1 = jsonObject.getJSONObject("object").getString("wx");
                            }
                            if (!jsonObject.getJSONObject("object").isNull("staffName")) {
                                staffname1 = jsonObject.getJSONObject("object").getString("staffName");
                            }
                            if (!jsonObject.getJSONObject("object").isNull("serialNumber")) {
                                serialNumber1 = jsonObject.getJSONObject("object").getString("serialNumber");
                            }
                        }
                    }

                    // Reached only if every read above succeeded.
                    initView();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void getDataError(String error) {

            }
        });
    }

    /**
     * Handles the six icons wired up by the binding. The site-card buttons test the text on
     * screen, since that card has no backing fields. The card buttons test the stored string for
     * null and then use the text on screen.
     */
    @OnClick({R.id.iv_sp_phone, R.id.iv_sp_my_copy, R.id.iv_phone, R.id.iv_my_copy, R.id.iv_phone1, R.id.iv_my_copy1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_sp_phone:
                if (!TextUtils.isEmpty(tvSpPhone.getText().toString())) {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + tvSpPhone.getText().toString()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    Toast.makeText(this, "暂无联系人手机号码", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.iv_sp_my_copy:
                if (!TextUtils.isEmpty(tvSpWechat.getText().toString())) {
                    // Copies the WeChat ID exactly as shown, so the user can paste it into WeChat.
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(tvSpWechat.getText());
                    Toast.makeText(ContactActivity.this, "复制成功，可到微信中添加好友。", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "暂无联系人微信号", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.iv_phone:
                // Tests the field, not the view: once a reply has supplied serialNumber, even an
                // empty one, the dialer opens.
                if (serialNumber != null) {
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + tvPhone.getText().toString()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    Toast.makeText(this, "暂无督导手机号码", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.iv_phone1:
                if (serialNumber1 != null) {
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + tvPhone1.getText().toString()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    Toast.makeText(this, "暂无督导手机号码", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.iv_my_copy:
                if (wx != null) {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(tvWechat.getText());
                    Toast.makeText(ContactActivity.this, "复制成功，可到微信中添加好友。", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "暂无督导微信号", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.iv_my_copy1:
                if (wx1 != null) {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(tvWechat1.getText());
                    Toast.makeText(ContactActivity.this, "复制成功，可到微信中添加好友。", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "暂无督导微信号", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
