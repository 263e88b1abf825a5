/*
 * Collects a start date, a start time and an opening bid for a second round of bidding on one
 * order, then submits them. The date and time labels open pickers through showDialog ids 0 and 1,
 * and the picker listeners write formatted text back into those labels. Confirm runs checkAll,
 * which calls upData only once all three values are set. upData joins the date and time into one
 * startTime string and, on a true result, returns result code 200 and closes.
 */
package com.pritebex.mobile.site.myself.sellcarinformation.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.widget.CashierInputFilter;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * 二次竞价
 */
public class ErciJingJiaActivity extends BaseActivity implements View.OnClickListener{

    private TextView tv_startDate;
    private TextView tv_startTime;
    private TextView et_qijingjia;
    private TextView tv_cancle;
    private TextView tv_comfirm;
    /**
     * Order id from the launching intent, sent as auctId.
     */
    private String acOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_erci_jing_jia);
        acOrderId =  getIntent().getStringExtra("acOrderId");
        setTitle("二次竞价");
        initView();
    }

    private void initView() {
        tv_startDate = (TextView) findViewById(R.id.tv_startDate);
        tv_startTime = (TextView) findViewById(R.id.tv_startTime);
        et_qijingjia = (EditText) findViewById(R.id.et_qijingjia);
        // Text typed into the bid field passes through CashierInputFilter before it appears.
        InputFilter[] filters ={new CashierInputFilter()};
        et_qijingjia.setFilters(filters);
        tv_cancle = (TextView) findViewById(R.id.tv_cancle);
        tv_comfirm = (TextView) findViewById(R.id.tv_comfirm);
        tv_startDate.setOnClickListener(this);
        tv_startTime.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
        tv_comfirm.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_startDate:
                // Ids 0 and 1 select the date picker and the time picker in onCreateDialog.
                showDialog(0);
                break;
            case R.id.tv_startTime:
                showDialog(1);
                break;
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.tv_comfirm:
                checkAll();
                break;
        }

    }
    private void upData(){
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/mySellCar!saveWhenSecondBid.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        params.addBodyParameter("auctId", acOrderId);
        // The date and time are joined with a space, e.g. labels <year>-3-07 and 09:05:00 give
        // "<year>-3-07 09:05:00".
        params.addBodyParameter("startTime", tv_startDate.getText().toString()+" "+tv_startTime.getText().toString());
        // The bid is sent as the typed text, with no parsing here.
        params.addBodyParameter("startBid", et_qijingjia.getText().toString());
        XHttp xHttp = new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject=new JSONObject (result);
                    LogUtil.e(jsonObject.toString());
                    // Success returns result code 200 to the caller; a false result keeps the
                    // screen open and shows the server's message.
                    if(jsonObject.getString("result").equals("true")){
                        loading.dismiss ();
                        Toast.makeText(ErciJingJiaActivity.this, "二次竞价成功", Toast.LENGTH_SHORT).show();
                        setResult(200);
                        finish();
                    }else{
                        loading.dismiss ();
                        Toast.makeText(ErciJingJiaActivity.this, jsonObject.getString("message").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loading.dismiss ();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loading.dismiss ();
            }
        });

    }

    private void checkAll() {
        // Each label counts as unset while it still shows its prompt text; the first unset field
        // gets a toast, and the fields after it are not checked.
        if(tv_startDate.getText().toString().equals("选择明标开始日期")){
            Toast.makeText(this, "请选择明标开始日期", Toast.LENGTH_SHORT).show();
        }else if(tv_startTime.getText().toString().equals("选择明标开始时间")){
            Toast.makeText(this, "请选择明标开始时间", Toast.LENGTH_SHORT).show();
        }else if(et_qijingjia.getText().toString().equals("")){
            Toast.makeText(this, "起竞价不能为空", Toast.LENGTH_SHORT).show();
        }else{
            upData();
        }
    }
    @Override
    protected Dialog onCreateDialog(int id) {
        // The pickers open on the current date and time. Activity-managed dialogs are built once
        // per id and then reused, so later openings show the same picker as before.
        Calendar c = Calendar.getInstance ();
        switch (id) {
            case 0:
                return new DatePickerDialog(
                        this,
                        mDataSetListener,
                        c.get (Calendar.YEAR),
                        c.get (Calendar.MONTH),
                        c.get (Calendar.DAY_OF_MONTH));
            case 1:

                return new TimePickerDialog (this, mTimeSetListener, c.get (Calendar.HOUR_OF_DAY), c.get (Calendar.MINUTE), true);
        }
        // Any other id yields no dialog.
        return null;
    }

    private TimePickerDialog.OnTimeSetListener mTimeSetListener =new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            // Hour and minute are padded to two digits and the seconds are fixed at 00, e.g. 9 and
            // 5 give 09:05:00, and 14 and 30 give 14:30:00.
            String str=hourOfDay>=10?""+hourOfDay:"0"+hourOfDay;
            if(minute>=10){
                tv_startTime.setText(str+":"+minute+":00");
            }else{
                tv_startTime.setText(str+":0"+minute+":00");
            }
        }
    };
    private DatePickerDialog.OnDateSetListener mDataSetListener=new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            if(dayOfMonth>=10){
                // The picker's month is 0-based, so 1 is added. The day is padded to two digits
                // but the month is not, e.g. monthOfYear 2 and day 7 give <year>-3-07.
                tv_startDate.setText(year+"-"+(monthOfYear+1)+"-"+dayOfMonth);
            }else{
                tv_startDate.setText(year+"-"+(monthOfYear+1)+"-0"+dayOfMonth);
            }
        }
    };
}
