/*
 * Shows a form for adding or editing one business contact. onCreate reads an optional linkId and
 * wires the views, then getData requests initial data by GET. A successful reply is parsed into
 * myLinkMan and handed to the handler, which fills the type spinner and, when linkId is non-null,
 * the form fields. A text watcher enables the confirm button only while name, an 18-character id
 * card, an 11-character phone and an address are entered. Clicking it runs upData, which sends
 * every field plus typeId and, on success, sets result 200 and finishes.
 */
package com.pritebex.mobile.site.myself.setting.information;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.setting.information.bean.MyLinkMan;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * @desc 新增或修改业务联系人
 */
public class LinkManDetailActivity extends BaseActivity implements View.OnClickListener {
    private EditText et_name, et_idcard, et_phone, et_gudingphone, et_email, et_qq, et_other, et_address;
    private TextView tv_comfirm;
    private Spinner sp_type;
    /**
     * typeId holds the detailId of the chosen contact type. The handler and the spinner listener
     * set it, and upData sends it.
     */
    private String linkId = "", typeId;
    /**
     * Set only when getData succeeds; the handler reads it after that.
     */
    private MyLinkMan myLinkMan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link_man_detail);
        setTitle("我的业务联系人");
        // The extra is absent when a new contact is being added, leaving linkId null.
        linkId = getIntent().getStringExtra("linkId");
        initView();
        getData();
    }

    private void initView() {
        et_name = (EditText) findViewById(R.id.et_name);
        et_idcard = (EditText) findViewById(R.id.et_idcard);
        et_phone = (EditText) findViewById(R.id.et_phone);
        sp_type = (Spinner) findViewById(R.id.sp_type);
        et_gudingphone = (EditText) findViewById(R.id.et_gudingphone);
        et_email = (EditText) findViewById(R.id.et_email);
        et_qq = (EditText) findViewById(R.id.et_qq);
        et_other = (EditText) findViewById(R.id.et_other);
        et_address = (EditText) findViewById(R.id.et_address);
        tv_comfirm = (TextView) findViewById(R.id.tv_comfirm);
        // Only these four fields drive the button state; changes to the optional fields don't
        // re-run the check.
        et_name.addTextChangedListener(textWatcher);
        et_idcard.addTextChangedListener(textWatcher);
        et_phone.addTextChangedListener(textWatcher);
        et_address.addTextChangedListener(textWatcher);
        tv_comfirm.setOnClickListener(this);
        // A null or empty linkId means a new contact and selects the save label; otherwise the
        // label reads as an edit.
        if (linkId == null || "".equals(linkId)) {
            tv_comfirm.setText("保存联系人");
        } else {
            tv_comfirm.setText("修改联系人");
        }

    }

    //先请求初始值
    private void getData() {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/memAccountInfo!initWhenEditLinkMan.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        // linkId is sent as is, even when null or empty.
        params.addBodyParameter("linkId", linkId);
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                {
                    try {
                        JSONObject root = new JSONObject(result);
                        LogUtil.e(root.toString());
                        // The flag is compared as the string "true", so any other value goes to
                        // the message branch.
                        if (root.getString("result").equals("true")) {
                            loading.dismiss();
                            myLinkMan = new Gson().fromJson(root.getJSONObject("object").toString(), new TypeToken<MyLinkMan>() {
                            }.getType());
                            // The view updates run in the handler, which is created with the
                            // activity on the main thread, rather than in this callback.
                            handler.sendEmptyMessage(1);
                        } else {
                            loading.dismiss();
                            Toast.makeText(LinkManDetailActivity.this, root.getString("message").toString(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        loading.dismiss();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loading.dismiss();
            }
        });
    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // The names array runs parallel to getAlTypes(), so spinner position i maps to
                // list index i.
                String[] strings = new String[myLinkMan.getAlTypes().size()];
                for (int i = 0; i < myLinkMan.getAlTypes().size(); i++) {
                    strings[i] = myLinkMan.getAlTypes().get(i).getDetailName();
                }
                // Defaults to the first type so typeId has a value before any selection event.
                typeId = myLinkMan.getAlTypes().get(0).getDetailId();
                sp_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // position indexes the same list that built the adapter.
                        typeId = myLinkMan.getAlTypes().get(position).getDetailId();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(LinkManDetailActivity.this, android.R.layout.simple_spinner_item, strings);
                adapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
                sp_type.setAdapter(adapter);
                // Unlike the label check in initView, an empty linkId also enters this branch.
                if (linkId != null) {
                    et_name.setText(myLinkMan.getName());
                    // Replaces the default with the contact's stored type before the spinner
                    // position is located.
                    typeId = myLinkMan.getType();
                    // Linear search for the stored type; with ids A, B, C and a stored type of B,
                    // position becomes 1. With no match it stays -1.
                    int position = -1;
                    for (int i = 0; i < myLinkMan.getAlTypes().size(); i++) {
                        if (myLinkMan.getAlTypes().get(i).getDetailId().equals(typeId)) {
                            position = i;
                            break;
                        }
                    }
                    sp_type.setSelection(position);
                    // Filling the watched fields fires the text watcher, so the button state is
                    // recomputed after the prefill.
                    et_idcard.setText(myLinkMan.getIdCard());
                    et_phone.setText(myLinkMan.getPhone());
                    et_gudingphone.setText(myLinkMan.getTel());
                    et_email.setText(myLinkMan.getEmail());
                    et_qq.setText(myLinkMan.getQq());
                    et_other.setText(myLinkMan.getOtherContact());
                    et_address.setText(myLinkMan.getAddress());
                }
            }
        }
    };

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Each text is read fresh on every change. For example, a 17-character id card keeps
            // the button disabled even when everything else is filled.
            if (
                    !et_name.getText().toString().equals("") &&
                            !et_idcard.getText().toString().equals("") &&
                            !et_phone.getText().toString().equals("") &&
                            !et_address.getText().toString().equals("") &&
                            et_idcard.getText().toString().length() == 18 &&
                            et_phone.getText().toString().length() == 11
                    ) {
                tv_comfirm.setEnabled(true);
            } else {
                tv_comfirm.setEnabled(false);
            }
        }
    };


    @Override
    public void onClick(View v) {
        // Only the confirm view has this listener.
        if (v.getId() == R.id.tv_comfirm) {
            upData();
        }
    }

    private void upData() {
        loading.showWithStatus("请稍后");
        // One endpoint serves both add and update; linkManForm.linkId tells them apart, being null
        // or empty for a new contact.
        RequestParams params = new RequestParams(Config.LOCATION + "app/memAccountInfo!addOrUpdateLinkManInfo.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        params.addBodyParameter("linkManForm.linkId", linkId);
        params.addBodyParameter("linkManForm.newlinkmanName", et_name.getText().toString());
        // typeId comes from the last spinner selection, or from the handler's default or stored
        // type.
        params.addBodyParameter("linkManForm.newlinkmanType", typeId);
        params.addBodyParameter("linkManForm.newlinkmanCardId", et_idcard.getText().toString());
        params.addBodyParameter("linkManForm.newlinkmanPhone", et_phone.getText().toString());
        params.addBodyParameter("linkManForm.newlinkmanCall", et_gudingphone.getText().toString());
        params.addBodyParameter("linkManForm.newlinkmanEmail", et_email.getText().toString());
        params.addBodyParameter("linkManForm.newlinkmanQQ", et_qq.getText().toString());
        params.addBodyParameter("linkManForm.newotherWays", et_other.getText().toString());
        params.addBodyParameter("linkManForm.newparticularAddr", et_address.getText().toString());
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                {
                    try {
                        JSONObject root = new JSONObject(result);
                        LogUtil.e(root.toString());
                        if (root.getString("result").equals("true")) {
                            loading.dismiss();
                            Toast.makeText(LinkManDetailActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                            // Result code 200 tells the calling screen that the contact was saved
                            // before this screen closes.
                            setResult(200);
                            finish();
                        } else {
                            loading.dismiss();
                            // On a server-side failure the screen stays open with its input
                            // intact, so the user can correct it and resend.
                            Toast.makeText(LinkManDetailActivity.this, root.getString("message").toString(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        loading.dismiss();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure only hides the loading dialog and leaves the form as it was.
                loading.dismiss();
            }
        });
    }
}
