/*
 * Collects the basic vehicle and accident details for a car-selling order, as the first of two
 * form screens. On creation it reads the order and trade ids from the launching intent and
 * requests initial data from the server. A Handler message then fills the vehicle-type spinner
 * and, when the server returns a saved record, prefills every field. Brand, location and the two
 * dates are chosen through child screens and date dialogs, whose results are written into shared
 * id fields. The confirm button validates the visible fields and passes them, with those ids, as
 * "form." extras to the second step; when that step reports success, this screen finishes with the
 * same result.
 */
package com.pritebex.mobile.site.sellcar.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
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
import com.pritebex.mobile.site.common.bean.BaseItem;
import com.pritebex.mobile.site.extra.ChoiceProvinceActivity;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.sellcar.ChoiceCarActivity;
import com.pritebex.mobile.site.sellcar.bean.BaseBean;
import com.pritebex.mobile.site.sellcar.bean.SellCarBean;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * 此类描述的是：填写车辆信息界面
 */
public class SellCarInforOneActivity extends BaseActivity
        implements View.OnClickListener {
    /**
     * Order and trade ids from the launching intent; they are sent with the init request and
     * forwarded unchanged to the second step.
     */
    private String acOrderId;
    private String tradeId;
    private TextView tv_brand, tv_date, tv_chuxiandate, tv_city;
    private EditText tv_vin, tv_chepai, et_shuoming;
    private Spinner sp_cartype;
    private TextView tv_comfirm;

    /**
     * Ids picked on child screens or loaded from a saved record; they are never shown, only
     * forwarded on confirm. provinceId and cityId are always set together, either by the province
     * screen or by the saved record.
     */
    private String brand1Id, brand2Id, seriesId, modelId, carTypeId, provinceId, cityId, totalLossId;
    /**
     * Option lists from the init response; alAcType backs the spinner, with its labels in the same
     * index order.
     */
    private ArrayList<BaseBean> alTotalLoss = new ArrayList<>();
    private ArrayList<BaseBean> alAcType = new ArrayList<>();
    /**
     * Saved draft from the server; it stays null when the response has no bean, and the form then
     * starts with its layout defaults.
     */
    private SellCarBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_car_infor_one);
        setTitle("车辆基本信息");
        // Read before getData, which sends both ids.
        acOrderId = getIntent().getStringExtra("acOrderId");
        tradeId = getIntent().getStringExtra("tradeId");
        initView();
        getData();
    }

    private void initView() {
        tv_comfirm = (TextView) findViewById(R.id.tv_comfirm);
        sp_cartype = (Spinner) findViewById(R.id.sp_cartype);
        tv_brand = (TextView) findViewById(R.id.tv_brand);
        tv_city = (TextView) findViewById(R.id.tv_city);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_chuxiandate = (TextView) findViewById(R.id.tv_chuxiandate);
        tv_vin = (EditText) findViewById(R.id.tv_vin);
        tv_chepai = (EditText) findViewById(R.id.tv_chepai);
        et_shuoming = (EditText) findViewById(R.id.et_shuoming);
        // Only the confirm button and the four picker fields get click handling; the three edit
        // texts are typed into directly.
        tv_comfirm.setOnClickListener(this);
        tv_brand.setOnClickListener(this);
        tv_city.setOnClickListener(this);
        tv_date.setOnClickListener(this);
        tv_chuxiandate.setOnClickListener(this);

    }

    private void getData() {
        // The loading overlay is dismissed on every outcome: success, a false result flag, a JSON
        // error or a transport error.
        loading.showWithStatus("请稍后");
        org.xutils.http.RequestParams params = new org.xutils.http.RequestParams(
                Config.LOCATION + "app/sellCar!initBasicInfo1.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        params.addBodyParameter("acOrderId", acOrderId);
        params.addBodyParameter("tradeId", tradeId);
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    LogUtil.e(obj.toString());
                    // The server's result flag is compared as the string "true"; any other value
                    // shows the server's message instead.
                    if (obj.getString("result").equals("true")) {
                        loading.dismiss();
                        JSONObject object = obj.getJSONObject("object");
                        // Both lists are decoded with Gson from the object's arrays; a missing key
                        // makes getJSONArray throw a JSONException, which is caught below.
                        alTotalLoss = (ArrayList<BaseBean>) new Gson().fromJson(object.getJSONArray("alTotalLoss").toString(), new TypeToken<ArrayList<BaseBean>>() {
                        }.getType());
                        alAcType = (ArrayList<BaseBean>) new Gson().fromJson(object.getJSONArray("alAcType").toString(), new TypeToken<ArrayList<BaseBean>>() {
                        }.getType());
                        // isNull covers both a missing key and an explicit JSON null, so bean
                        // stays null for an order with no saved data.
                        if (!object.isNull("bean")) {
                            bean = (SellCarBean) new Gson().fromJson(object.getJSONObject("bean").toString(), new TypeToken<SellCarBean>() {
                            }.getType());
                        }
                        // View updates are left to the handler, which reads the lists and the bean
                        // assigned just above.
                        handler.sendEmptyMessage(1);
                    } else {
                        loading.dismiss();
                        Toast.makeText(SellCarInforOneActivity.this, obj.getString("message").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Transport failures only hide the overlay; no message is shown.
                loading.dismiss();
            }
        });
    }

    /**
     * Created while the activity is constructed, so the Handler is bound to the looper of the
     * thread that built it. Only what == 1 is handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Labels are built in list order, so spinner position i maps to alAcType.get(i).
                String[] aa = new String[alAcType.size()];
                for (int i = 0; i < alAcType.size(); i++) {
                    aa[i] = alAcType.get(i).getDetailName();
                }
                // Defaults the type id to the first entry until the user or the saved record
                // changes it.
                carTypeId = alAcType.get(0).getDetailId();
                sp_cartype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        // The position indexes alAcType directly because the adapter was built
                        // from that list in the same order.
                        carTypeId = alAcType.get(position).getDetailId();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(SellCarInforOneActivity.this,
                        R.layout.single_text, aa);
                adapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
                sp_cartype.setAdapter(adapter);
                // Prefills only when a saved record exists; the ids come from the record, so
                // confirm works without reopening the pickers.
                if (bean != null) {
                    tv_brand.setText(bean.getAcAlterbasicInfo().getModelName());
                    brand1Id = bean.getAcAlterbasicInfo().getBrand1Id() + "";
                    brand2Id = bean.getAcAlterbasicInfo().getBrand2Id() + "";
                    seriesId = bean.getAcAlterbasicInfo().getSeriesId() + "";
                    modelId = bean.getAcAlterbasicInfo().getModelId();
                    tv_vin.setText(bean.getAcAlterbasicInfo().getVin());
                    tv_chepai.setText(bean.getAcAlterbasicInfo().getLicensePlate());
                    provinceId = bean.getAcAlterbasicInfo().getLocalProv();
                    cityId = bean.getAcAlterbasicInfo().getLocalCity();
                    // Server dates carry a time part after "T", and only the text before it is
                    // kept, so a value shaped like yyyy-MM-ddThh:mm:ss shows as yyyy-MM-dd.
                    tv_date.setText(bean.getAcAlterbasicInfo().getInitialRegistration().split("T")[0]);
                    tv_chuxiandate.setText(bean.getAcAlterbasicInfo().getAccidentDate().split("T")[0]);
                    totalLossId = bean.getAcAlterbasicInfo().getIsTotalLoss();
                    et_shuoming.setText(bean.getAcAlterbasicInfo().getAccidentProcess());
                    // The saved type id overrides the default, and the loop below finds its index
                    // so the spinner shows it; number stays -1 when no entry matches.
                    carTypeId = bean.getAcAlterbasicInfo().getAcType();
                    int number = -1;
                    for (int j = 0; j < alAcType.size(); j++) {
                        if (alAcType.get(j).getDetailId().equals(carTypeId)) {
                            number = j;
                            break;
                        }
                    }
                    sp_cartype.setSelection(number);
                    String provinceName = null, cityName = null;
                    // The city list is a tree: each province item holds its cities as children,
                    // and both levels are matched on value against the saved ids.
                    ArrayList<BaseItem> mCity = CommentMethod.getCityList(SellCarInforOneActivity.this);
                    for (int k = 0; k < mCity.size(); k++) {
                        if (mCity.get(k).getValue().equals(provinceId)) {
                            provinceName = mCity.get(k).getText();//省
                            for (int l = 0; l < mCity.get(k).getChildren().size(); l++) {
                                if (mCity.get(k).getChildren().get(l).getValue().equals(cityId)) {
                                    cityName = mCity.get(k).getChildren().get(l).getText();//市
                                    break;
                                }
                            }
                        }
                    }
                    // Joined with a space, the same shape as the text set by the province screen;
                    // an id with no match leaves its name null.
                    tv_city.setText(provinceName + " " + cityName);
                }

            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_comfirm:
                // Checks run in screen order and stop at the first failure, so only one toast is
                // shown. A picker counts as unset while it still shows the placeholder "请选择".
                if (tv_brand.getText().toString().equals("请选择")) {
                    Toast.makeText(this, "请选择车型", Toast.LENGTH_SHORT).show();
                } else if (tv_vin.getText().toString().equals("")) {
                    Toast.makeText(this, "VIN码不能为空", Toast.LENGTH_SHORT).show();
                } else if (tv_vin.getText().toString().length() != 17) {
                    Toast.makeText(this, "VIN码必须为17位", Toast.LENGTH_SHORT).show();
                } else if (tv_chepai.getText().toString().equals("")) {
                    Toast.makeText(this, "车牌不能为空", Toast.LENGTH_SHORT).show();
                } else if (tv_city.getText().toString().equals("请选择")) {
                    Toast.makeText(this, "请选择车辆停放地", Toast.LENGTH_SHORT).show();
                } else if (tv_date.getText().toString().equals("请选择")) {
                    Toast.makeText(this, "请选择初登日期", Toast.LENGTH_SHORT).show();
                } else if (tv_chuxiandate.getText().toString().equals("请选择")) {
                    Toast.makeText(this, "请选择出险日期", Toast.LENGTH_SHORT).show();

                } else {
                    // Text values are read from the views at this moment, while ids come from the
                    // fields set by pickers or by the saved record.
                    Intent intent = new Intent(SellCarInforOneActivity.this,
                            SellCarInforTwoActivity.class);
                    intent.putExtra("form.acOrderId", acOrderId);
                    intent.putExtra("form.tradeId", tradeId);
                    intent.putExtra("form.modelId", modelId);
                    intent.putExtra("form.brand1", brand1Id);
                    intent.putExtra("form.brand2", brand2Id);
                    intent.putExtra("form.series", seriesId);
                    intent.putExtra("form.modelName", tv_brand.getText().toString());
                    intent.putExtra("form.VIN", tv_vin.getText().toString());
                    intent.putExtra("form.licensePlate", tv_chepai.getText().toString());
                    intent.putExtra("form.localProv", provinceId);
                    intent.putExtra("form.localCity", cityId);
                    intent.putExtra("form.acType", carTypeId);
                    intent.putExtra("form.initialRegistration", tv_date.getText().toString());
                    intent.putExtra("form.accidentDate", tv_chuxiandate.getText().toString());
                    intent.putExtra("form.accidentProcess", et_shuoming.getText().toString());
                    // Request 100; onActivityResult closes this screen when the second step
                    // returns 200.
                    startActivityForResult(intent, 100);
                }
                break;
            // Request 300 is for brand and model and 200 is for location; each request code
            // selects its branch in onActivityResult.
            case R.id.tv_brand:
                Intent i = new Intent(this, ChoiceCarActivity.class);
                startActivityForResult(i, 300);
                break;
            case R.id.tv_city:
                Intent intent = new Intent(this, ChoiceProvinceActivity.class);
                startActivityForResult(intent, 200);
                break;
            case R.id.tv_date:
                // Dialog ids 0 and 1 select the registration-date and accident-date pickers in
                // onCreateDialog.
                showDialog(0);
                break;
            case R.id.tv_chuxiandate:
                showDialog(1);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A 200 from the second step is passed on to this screen's caller before finishing, so
            // the whole flow closes together.
            case 100:
                if (resultCode == 200) {
                    setResult(200);
                    finish();
                }
                break;
            case 200:
                // The province screen reports success with code 100 and an areaItem whose value
                // holds the province id and city id separated by one space; the text goes to the
                // view and the two parts to provinceId and cityId.
                if (resultCode == 100) {
                    BaseItem carResult = (BaseItem) data.getSerializableExtra("areaItem");
                    tv_city.setText(carResult.getText());
                    String[] aa = carResult.getValue().split(" ");
                    provinceId = aa[0];
                    cityId = aa[1];
                    LogUtil.e("provinceId" + provinceId);
                    LogUtil.e("cityId" + cityId);
                }
                break;
            case 300:
                // The car picker returns 200 with the two brand ids, the series id, the model id
                // and a display name for tv_brand.
                if (resultCode == 200) {
                    brand1Id = data.getStringExtra("brand1Id");
                    brand2Id = data.getStringExtra("brand2Id");
                    seriesId = data.getStringExtra("seriesId");
                    modelId = data.getStringExtra("modelId");
                    tv_brand.setText(data.getStringExtra("carname"));
                }
                break;
        }
    }

    /**
     * Called by showDialog for ids 0 and 1; both pickers open on today's date, and any other id
     * returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dpd = null;
        switch (id) {
            case 0:
                DatePickerDialog.OnDateSetListener callBack = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Only the day is zero-padded. monthOfYear is zero-based, so a value of 2
                        // prints as 3, and day 5 prints as 05.
                        if (dayOfMonth < 10) {
                            tv_date.setText(year + "-" + (monthOfYear + 1) + "-0" + dayOfMonth);
                        } else {
                            tv_date.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        }
                    }
                };
                dpd = new DatePickerDialog(
                        this,
                        callBack,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                break;

            case 1:
                DatePickerDialog.OnDateSetListener callBacktwo = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Same formatting as the registration date, written to the accident date
                        // field.
                        if (dayOfMonth < 10) {
                            tv_chuxiandate.setText(year + "-" + (monthOfYear + 1) + "-0" + dayOfMonth);
                        } else {
                            tv_chuxiandate.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        }
                    }
                };
                dpd = new DatePickerDialog(
                        this,
                        callBacktwo,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                break;
        }
        return dpd;

    }

}
