/*
 * Second step of a sell-car form. It loads option lists and any saved values from the server,
 * fills nine spinners and four text fields, checks the entered amounts and posts everything back
 * to the server. onCreate stores the form.* extras from the previous screen, builds the views and
 * starts getData. getData's callback parses the lists into the al* fields and posts message 1 to
 * the handler, which fills the UI. Each spinner's listener writes the chosen detailId into a
 * matching String field, and some choices open an explanation screen whose text comes back through
 * onActivityResult. Confirming validates the inputs and calls upData; on success, message 2 opens
 * the next step, and that step's OK result closes this screen too.
 */
package com.pritebex.mobile.site.sellcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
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
import com.pritebex.mobile.site.sellcar.ChaiJianShuoMingActivity;
import com.pritebex.mobile.site.sellcar.ErCiShiGuShuoMingActivity;
import com.pritebex.mobile.site.sellcar.bean.BaseBean;
import com.pritebex.mobile.site.sellcar.bean.SellCarBean;
import com.pritebex.mobile.site.widget.CashierInputFilter;
import com.pritebex.mobile.site.widget.CashierInputSpFilter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * Activity for this step; it implements OnClickListener so the confirm button reports to onClick.
 */
public class SellCarInforTwoActivity extends BaseActivity implements View.OnClickListener {
    private Spinner sp_usetype, sp_diyatype, sp_chaijiantype, sp_ercishigutype, sp_guohutype, sp_weizhangtype, sp_dengdaitichetype, sp_yaoshi, sp_chepai;
    private EditText et_guohubaozhengjin, et_qijingjia, et_jiaochedijia, et_tuijianren;
    private TextView tv_comfirm;
    /**
     * Values received from the previous screen's Intent extras. None is shown or edited here; all
     * are sent back unchanged with the submit request. acOrderId and tradeId also go to the load
     * request and are replaced by the submit response.
     */
    private String acOrderId, tradeId, modelId, brand1, brand2, series, modelName, VIN, licensePlate, localProv, localCity, acType, initialRegistration, accidentDate, accidentProcess;
    /**
     * Saved record from the load response. It stays null when the response has no bean, and then
     * the spinners keep their default selections.
     */
    private SellCarBean bean;
    /**
     * Current selection of each spinner, held as the detailId of the chosen BaseBean, plus the two
     * explanation texts returned by the explanation screens. These strings are what upData
     * submits.
     */
    private String useTypeId, diyaId, chanjianId, chaijianshuoming, ercishiguId, ercishigushuoming, guohuId, dengdaiticheId, weizhangId, yaoshiId, chepaiId;
    /**
     * Option lists for six of the spinners. getData replaces these empty lists with the parsed
     * server arrays before the handler uses them.
     */
    private ArrayList<BaseBean> alIfPeccancy = new ArrayList<BaseBean>();
    private ArrayList<BaseBean> alUsesNature = new ArrayList<BaseBean>();
    private ArrayList<BaseBean> alTransDay = new ArrayList<BaseBean>();
    private ArrayList<BaseBean> alIfOverhaul = new ArrayList<BaseBean>();
    private ArrayList<BaseBean> alIfMortgage = new ArrayList<BaseBean>();
    private ArrayList<BaseBean> alSecondaryAcc = new ArrayList<BaseBean>();
    /**
     * Prefilled into the referrer field. It stays empty unless the load response carries a
     * non-null recommendPhone.
     */
    private String recommendPhone = "";
    /**
     * Created on the thread that builds the activity, so the network callbacks hand UI work to it
     * by message code: 1 after the load succeeded, 2 after the submit succeeded.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Adapters must be installed before any setSelection below, since a selection
                    // index only refers to entries of the spinner's current adapter.
                    setSpinnerData(alUsesNature, useTypeId, sp_usetype);
                    setSpinnerData(alIfMortgage, diyaId, sp_diyatype);
                    setSpinnerData(alIfOverhaul, chanjianId, sp_chaijiantype);
                    setSpinnerData(alSecondaryAcc, ercishiguId, sp_ercishigutype);
                    setSpinnerData(alTransDay, guohuId, sp_guohutype);
                    setSpinnerData(alIfPeccancy, weizhangId, sp_weizhangtype);
                    // Waiting-days options are built locally, not loaded: ids "1" to "30", each
                    // label being the number plus a unit suffix.
                    ArrayList<BaseBean> alDengdaitichetype = new ArrayList<>();
                    for (int i = 1; i < 31; i++) {
                        BaseBean bean = new BaseBean();
                        bean.setDetailId(i + "");
                        bean.setDetailName(i + "个工作日");
                        alDengdaitichetype.add(bean);
                    }
                    setSpinnerData(alDengdaitichetype, dengdaiticheId, sp_dengdaitichetype);
                    // Options with ids "0", "1" and "2", labelled by number plus a suffix; the
                    // plate-count list below is built the same way.
                    ArrayList<BaseBean> alYaoshi = new ArrayList<>();
                    for (int i = 0; i < 3; i++) {
                        BaseBean bean = new BaseBean();
                        bean.setDetailId(i + "");
                        bean.setDetailName(i + "把");
                        alYaoshi.add(bean);
                    }
                    setSpinnerData(alYaoshi, yaoshiId, sp_yaoshi);
                    ArrayList<BaseBean> alChepai = new ArrayList<>();
                    for (int i = 0; i < 3; i++) {
                        BaseBean bean = new BaseBean();
                        bean.setDetailId(i + "");
                        bean.setDetailName(i + "块");
                        alChepai.add(bean);
                    }
                    setSpinnerData(alChepai, chepaiId, sp_chepai);
                    et_tuijianren.setText(recommendPhone);
                    // Only when the server returned a saved record. Each id field is assigned
                    // before its spinner's setSelection. When the selection listener later fires
                    // with that same detailId, the two explanation spinners see equal ids and do
                    // not reopen their explanation screens. Saved explanation texts are restored
                    // alongside.
                    if (bean != null) {
                        // Concatenating with an empty string turns the value into the String form
                        // that the detailIds are compared against.
                        useTypeId = bean.getAcAlterbasicInfo().getUsesNature() + "";
                        sp_usetype.setSelection(getSelection(alUsesNature, useTypeId));
                        diyaId = bean.getAcAlterbasicInfo().getIfMortgage();
                        sp_diyatype.setSelection(getSelection(alIfMortgage, diyaId));
                        chanjianId = bean.getAcAlterbasicInfo().getIfOverhaul();
                        sp_chaijiantype.setSelection(getSelection(alIfOverhaul, chanjianId));
                        chaijianshuoming = bean.getAcAlterbasicInfo().getOverhaulExplain();
                        ercishiguId = bean.getAcAlterbasicInfo().getSecondaryAcc();
                        sp_ercishigutype.setSelection(getSelection(alSecondaryAcc, ercishiguId));
                        ercishigushuoming = bean.getAcAlterbasicInfo().getAccidentsExplain();
                        guohuId = bean.getAcAlterbasicInfo().getTransDay();
                        sp_guohutype.setSelection(getSelection(alTransDay, guohuId));
                        dengdaiticheId = bean.getAcAlterbasicInfo().getWaitDay();
                        sp_dengdaitichetype.setSelection(getSelection(alDengdaitichetype, dengdaiticheId));
                        et_qijingjia.setText(bean.getAcAlterbasicInfo().getStartBid());
                        et_jiaochedijia.setText(bean.getAcAlterbasicInfo().getKeepPrice());
                        weizhangId = bean.getAcAlterbasicInfo().getIfPeccancy();
                        sp_weizhangtype.setSelection(getSelection(alIfPeccancy, weizhangId));
                        yaoshiId = bean.getAcAlterbasicInfo().getCarKey();
                        sp_yaoshi.setSelection(getSelection(alYaoshi, yaoshiId));
                        chepaiId = bean.getAcAlterbasicInfo().getVehicleLicence();
                        sp_chepai.setSelection(getSelection(alChepai, chepaiId));
                        // A missing, empty or literal "null" margin falls back to "0", matching
                        // the default set in initView.
                        if (bean.getAcAlterbasicInfo().getTransMargin() == null || bean.getAcAlterbasicInfo().getTransMargin().equals("") || bean.getAcAlterbasicInfo().getTransMargin().equals("null")) {
                            et_guohubaozhengjin.setText("0");
                        } else {
                            et_guohubaozhengjin.setText(bean.getAcAlterbasicInfo().getTransMargin());
                        }
                    }
                    // The progress indicator shown by getData is closed here on success, only
                    // after the form is filled.
                    loading.dismiss();
                    break;
                case 2:
                    // The next step only needs tradeId, which upData has just replaced with the
                    // one from the submit response. Request code 200 is matched in
                    // onActivityResult.
                    Intent intent = new Intent(SellCarInforTwoActivity.this, SellCarInforThreeActivity.class);
                    intent.putExtra("tradeId", tradeId);
                    startActivityForResult(intent, 200);
                    break;
            }
        }
    };

    /**
     * initView must run before getData, because the load callback's handler message writes to the
     * views that initView looks up.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_car_infor_two);
        setTitle("车辆基本信息");
        // Extras with the form. prefix are copied into fields; a missing extra leaves its field
        // null.
        acOrderId = getIntent().getStringExtra("form.acOrderId");
        tradeId = getIntent().getStringExtra("form.tradeId");
        modelId = getIntent().getStringExtra("form.modelId");
        brand1 = getIntent().getStringExtra("form.brand1");
        brand2 = getIntent().getStringExtra("form.brand2");
        series = getIntent().getStringExtra("form.series");
        modelName = getIntent().getStringExtra("form.modelName");
        VIN = getIntent().getStringExtra("form.VIN");
        licensePlate = getIntent().getStringExtra("form.licensePlate");
        localProv = getIntent().getStringExtra("form.localProv");
        localCity = getIntent().getStringExtra("form.localCity");
        acType = getIntent().getStringExtra("form.acType");
        initialRegistration = getIntent().getStringExtra("form.initialRegistration");
        accidentDate = getIntent().getStringExtra("form.accidentDate");
        accidentProcess = getIntent().getStringExtra("form.accidentProcess");
        initView();
        getData();
    }

    private void initView() {
        sp_usetype = (Spinner) findViewById(R.id.sp_usetype);
        sp_diyatype = (Spinner) findViewById(R.id.sp_diyatype);
        sp_chaijiantype = (Spinner) findViewById(R.id.sp_chaijiantype);
        sp_ercishigutype = (Spinner) findViewById(R.id.sp_ercishigutype);
        sp_guohutype = (Spinner) findViewById(R.id.sp_guohutype);
        sp_weizhangtype = (Spinner) findViewById(R.id.sp_weizhangtype);
        sp_dengdaitichetype = (Spinner) findViewById(R.id.sp_dengdaitichetype);
        et_guohubaozhengjin = (EditText) findViewById(R.id.et_guohubaozhengjin);
        // The margin starts at zero so that submitting without touching it passes the empty check
        // in onClick.
        et_guohubaozhengjin.setText("0");
        et_qijingjia = (EditText) findViewById(R.id.et_qijingjia);
        et_jiaochedijia = (EditText) findViewById(R.id.et_jiaochedijia);
        sp_yaoshi = (Spinner) findViewById(R.id.sp_yaoshi);
        sp_chepai = (Spinner) findViewById(R.id.sp_chepai);
        et_tuijianren = (EditText) findViewById(R.id.et_tuijianren);
        tv_comfirm = (TextView) findViewById(R.id.tv_comfirm);
        // Price fields and the margin field get different CashierInput filters, which apply to
        // every edit of those fields.
        InputFilter[] filters = {new CashierInputFilter()};
        InputFilter[] sp_filters = {new CashierInputSpFilter()};
        et_jiaochedijia.setFilters(filters);
        et_qijingjia.setFilters(filters);
        et_guohubaozhengjin.setFilters(sp_filters);
        tv_comfirm.setOnClickListener(this);
        et_guohubaozhengjin.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Checks run only when the margin field loses focus. A non-empty value must be a
                // multiple of 1000 and at most 20000. 3000 passes; 2500 leaves remainder 500 and
                // 21000 exceeds the cap, so both are cleared with a toast. A field left empty is
                // reset to "0".
                if (!b) {
                    if (!et_guohubaozhengjin.getText().toString().equals("")) {
                        if (Integer.valueOf(et_guohubaozhengjin.getText().toString()) % 1000 != 0 || Integer.valueOf(et_guohubaozhengjin.getText().toString()) > 20000) {
                            Toast.makeText(SellCarInforTwoActivity.this, "过户保证金必须为1000元的整数倍,最高20000元", Toast.LENGTH_SHORT).show();
                            et_guohubaozhengjin.setText("");
                        }
                    } else {
                        et_guohubaozhengjin.setText("0");
                    }
                }
            }
        });
    }

    //获取数据
    private void getData() {
        // Shows the progress indicator. Every outcome of the request below dismisses it; on
        // success, that happens only after message 1 has been handled.
        loading.showWithStatus("请稍后");
        // Sends the ticket and the two order ids to the initialization endpoint with GET. The
        // response carries the option lists, referrer data and an optional saved record.
        RequestParams params = new RequestParams(Config.LOCATION + "app/sellCar!initProcedureInfo1.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        params.addBodyParameter("acOrderId", acOrderId);
        params.addBodyParameter("tradeId", tradeId);
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String str) {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    LogUtil.e(jsonObject.toString());
                    // Only a result of "true" is treated as success; anything else shows the
                    // server's message text.
                    if (jsonObject.getString("result").equals("true")) {
                        JSONObject object = jsonObject.getJSONObject("object");
                        // Each JSONArray is turned back into text and parsed by Gson into a list
                        // of BaseBean, replacing the field's previous list.
                        alIfPeccancy = new Gson().fromJson(object.getJSONArray("alIfPeccancy").toString(), new TypeToken<ArrayList<BaseBean>>() {
                        }.getType());
                        alUsesNature = new Gson().fromJson(object.getJSONArray("alUsesNature").toString(), new TypeToken<ArrayList<BaseBean>>() {
                        }.getType());
                        alTransDay = new Gson().fromJson(object.getJSONArray("alTransDay").toString(), new TypeToken<ArrayList<BaseBean>>() {
                        }.getType());
                        alIfOverhaul = new Gson().fromJson(object.getJSONArray("alIfOverhaul").toString(), new TypeToken<ArrayList<BaseBean>>() {
                        }.getType());
                        alIfMortgage = new Gson().fromJson(object.getJSONArray("alIfMortgage").toString(), new TypeToken<ArrayList<BaseBean>>() {
                        }.getType());
                        alSecondaryAcc = new Gson().fromJson(object.getJSONArray("alSecondaryAcc").toString(), new TypeToken<ArrayList<BaseBean>>() {
                        }.getType());
                        // mbPubRecommend is read as an object, and its phone is taken only when it
                        // is not JSON null.
                        if (!object.getJSONObject("mbPubRecommend").isNull("recommendPhone")) {
                            recommendPhone = object.getJSONObject("mbPubRecommend").getString("recommendPhone");
                        }
                        if (!object.isNull("bean")) {
                            bean = new Gson().fromJson(object.getJSONObject("bean").toString(), new TypeToken<SellCarBean>() {
                            }.getType());
                        }
                        // UI updates are left to the handler instead of being done in this network
                        // callback.
                        handler.sendEmptyMessage(1);
                    } else {
                        loading.dismiss();
                        Toast.makeText(SellCarInforTwoActivity.this, jsonObject.getString("message").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A malformed response is logged and only closes the progress indicator; the
                    // form stays unfilled.
                    e.printStackTrace();
                    loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // A failed request also just closes the indicator, with no message to the user.
                loading.dismiss();
            }
        });
    }

    /**
     * Linear search for the first entry whose detailId equals s. It returns that index, or -1 if
     * none matches. With ids "1", "2", "3" and s "2" it returns 1; a null s matches nothing.
     */
    private int getSelection(ArrayList<BaseBean> al, String s) {
        for (int i = 0; i < al.size(); i++) {
            if (al.get(i).getDetailId().equals(s)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Fills the spinner with the detailName of each entry, in list order. It installs one listener
     * that picks which field to update from the spinner's view id. The listener reads the same
     * list by position, so the label at index i and the id stored for it come from one BaseBean.
     */
    private void setSpinnerData(ArrayList<BaseBean> al, String s, final Spinner spinner) {
        final String[] years = new String[al.size()];
        for (int i = 0; i < al.size(); i++) {
            years[i] = al.get(i).getDetailName();
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String id = al.get(i).getDetailId();
                switch (spinner.getId()) {
                    case R.id.sp_usetype:
                        useTypeId = id;
                        break;
                    case R.id.sp_diyatype:
                        diyaId = id;
                        break;
                    case R.id.sp_chaijiantype:
                        // Positions 1 and 2 need an explanation. Choosing one of them with a
                        // detailId different from the current chanjianId opens the explanation
                        // screen (request 100). Any other position clears the stored explanation.
                        // chanjianId is updated only after this comparison.
                        if (i ==1||i==2) {
                            if (!id.equals(chanjianId)) {
                                Intent intent = new Intent(SellCarInforTwoActivity.this, ChaiJianShuoMingActivity.class);
                                startActivityForResult(intent, 100);
                            }
                        }else{
                            chaijianshuoming="";
                        }
                        chanjianId = id;
                        break;
                    case R.id.sp_ercishigutype:
                        // Same pattern for this spinner, but only position 1 asks for an
                        // explanation (request 300).
                        if(i==1){
                            if (!id.equals(ercishiguId)) {
                                Intent intent = new Intent(SellCarInforTwoActivity.this, ErCiShiGuShuoMingActivity.class);
                                startActivityForResult(intent, 300);
                            }
                        }else{
                            ercishigushuoming="";
                        }
                        ercishiguId = id;
                        break;
                    case R.id.sp_guohutype:
                        guohuId = id;
                        break;
                    case R.id.sp_weizhangtype:
                        weizhangId = id;
                        break;
                    case R.id.sp_dengdaitichetype:
                        dengdaiticheId = id;
                        break;
                    case R.id.sp_yaoshi:
                        yaoshiId = id;
                        break;
                    case R.id.sp_chepai:
                        chepaiId = id;
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Dropdown rows use the platform's simple list item layout, while the closed spinner uses
        // the app's single_text layout.
        ArrayAdapter<String> yearAdapter = new ArrayAdapter<String>(this, R.layout.single_text, years);
        yearAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
        spinner.setAdapter(yearAdapter);
        // Default selections: the transfer-days spinner starts on index 4 and the peccancy spinner
        // on index 1. The handler overrides both when a saved record exists.
        if (spinner.getId() == R.id.sp_guohutype) {
            spinner.setSelection(4);
        }
        if (spinner.getId() == R.id.sp_weizhangtype) {
            spinner.setSelection(1);
        }
    }

    private void setId(String id, String name) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three request codes expect resultCode 200 as success; any other result leaves state
        // unchanged.
        switch (requestCode) {
            case 100:
                if (resultCode == 200) {
                    // Stores the text returned under "shuoming", later sent as
                    // form.overhaulExplain.
                    chaijianshuoming = data.getStringExtra("shuoming");
                }
                break;
            case 200:
                if (resultCode == 200) {
                    // The next step finished successfully, so this screen passes result 200 up to
                    // its own caller and closes.
                    setResult(200);
                    finish();
                }
                break;
            case 300:
                if(resultCode==200){
                    // The stored text is later sent as form.accidentsExplain.
                    ercishigushuoming=data.getStringExtra("shuoming");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_comfirm:
                if (et_guohubaozhengjin.getText().toString().equals("")) {
                    Toast.makeText(SellCarInforTwoActivity.this, "过户保证金不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Integer.valueOf(et_guohubaozhengjin.getText().toString()) % 1000 != 0) {
                    Toast.makeText(SellCarInforTwoActivity.this, "过户保证金必须为1000的整数倍", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Integer.valueOf(et_guohubaozhengjin.getText().toString()) > 20000) {
                    Toast.makeText(SellCarInforTwoActivity.this, "过户保证金必须小于等于20000", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (et_qijingjia.getText().toString().equals("")) {
                    Toast.makeText(SellCarInforTwoActivity.this, "起竞价不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Integer.valueOf(et_qijingjia.getText().toString()) % 100 != 0) {
                    Toast.makeText(SellCarInforTwoActivity.this, "起竞价必须为100的整数倍", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (et_jiaochedijia.getText().toString().equals("")) {
                    Toast.makeText(SellCarInforTwoActivity.this, "交车底价不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Integer.valueOf(et_jiaochedijia.getText().toString()) % 100 != 0) {
                    Toast.makeText(SellCarInforTwoActivity.this, "交车底价必须为100的整数倍", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both branches end in upData; the phone check applies only when the field has
                // text.
                if (!et_tuijianren.getText().toString().equals("")) {
                    if (!CommentMethod.isMobileNO(et_tuijianren.getText().toString())) {
                        Toast.makeText(SellCarInforTwoActivity.this, "请填写正确的手机号", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    upData();
                } else {
                    upData();
                }
                break;
        }
    }

    private void upData() {
        // Every form value goes out as a body parameter: the forwarded fields, the spinner ids,
        // the explanation texts and the current text of the four input fields.
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/sellCar!addBidCar.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        params.addBodyParameter("form.acOrderId", acOrderId);
        params.addBodyParameter("form.tradeId", tradeId);
        params.addBodyParameter("form.modelId", modelId);
        params.addBodyParameter("form.brand1", brand1);
        params.addBodyParameter("form.brand2", brand2);
        params.addBodyParameter("form.series", series);
        params.addBodyParameter("form.modelName", modelName);
        params.addBodyParameter("form.VIN", VIN);
        params.addBodyParameter("form.licensePlate", licensePlate);
        params.addBodyParameter("form.localProv", localProv);
        params.addBodyParameter("form.localCity", localCity);
        params.addBodyParameter("form.acType", acType);
        params.addBodyParameter("form.initialRegistration", initialRegistration);
        params.addBodyParameter("form.accidentDate", accidentDate);
        params.addBodyParameter("form.accidentProcess", accidentProcess);
        params.addBodyParameter("form.usesNature", useTypeId);
        params.addBodyParameter("form.ifMortgage", diyaId);
        params.addBodyParameter("form.ifOverhaul", chanjianId);
        params.addBodyParameter("form.overhaulExplain", chaijianshuoming);
        params.addBodyParameter("form.secondaryAcc", ercishiguId);
        params.addBodyParameter("form.accidentsExplain", ercishigushuoming);
        params.addBodyParameter("form.transDay", guohuId);
        params.addBodyParameter("form.transMargin", et_guohubaozhengjin.getText().toString());
        params.addBodyParameter("form.waitDay", dengdaiticheId);
        params.addBodyParameter("form.startBid", et_qijingjia.getText().toString());
        params.addBodyParameter("form.keepPrice", et_jiaochedijia.getText().toString());
        params.addBodyParameter("form.ifPeccancy", weizhangId);
        params.addBodyParameter("form.carKey", yaoshiId);
        params.addBodyParameter("form.vehicleLicence", chepaiId);
        params.addBodyParameter("form.recoPhone", et_tuijianren.getText().toString());
        // The submit uses GET, like the load request. The success branch dismisses the indicator
        // before reading the response ids.
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String str) {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    LogUtil.e(jsonObject.toString());
                    if (jsonObject.getString("result").equals("true")) {
                        loading.dismiss();
                        // The server's tradeId and acOrderId replace the local ones before message
                        // 2, which passes tradeId to the next screen.
                        tradeId = jsonObject.getJSONObject("object").getString("tradeId");
                        acOrderId = jsonObject.getJSONObject("object").getString("acOrderId");
                        handler.sendEmptyMessage(2);
                    } else {
                        loading.dismiss();
                        Toast.makeText(SellCarInforTwoActivity.this, jsonObject.getString("message").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Parsing errors, including a success response without these keys, only close
                    // the indicator.
                    e.printStackTrace();
                    loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // A network failure keeps the user on this screen with the inputs intact.
                loading.dismiss();
            }
        });
    }
}
