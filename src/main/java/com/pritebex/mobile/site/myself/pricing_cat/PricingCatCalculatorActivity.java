/*
 * Profit calculator screen: it takes a sell amount, a gain amount, optional repair, benefit and
 * risk costs, and the platform fee passed in by the caller, and derives a suggested amount by
 * subtraction. A calculate tap shows that amount and a ratio, then posts all figures to the
 * server. A copy tap packs the figures into one text and hands it back to the caller under
 * "calculator_result" with result code 200, then closes. Both taps share sum1, so copying depends
 * on an earlier calculation.
 */
package com.pritebex.mobile.site.myself.pricing_cat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.widget.CashierInputFilter;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class PricingCatCalculatorActivity extends BaseActivity implements View.OnClickListener{
	private EditText et_woyaozhuan,et_wonengmai,et_weixiuchengben,et_yuliushouyi,et_fengxiankongzhi;
	/**
	 * Both values are read from the launching Intent. txfee is parsed as a number on every
	 * calculation, so it must hold a decimal string; it is also shown as-is in tv_plate_fee.
	 */
	private String txfee,orderId;
	private TextView tv_plate_fee,tv_sum_fee,tv_start,tv_copy,tv_rate;
	/**
	 * Suggested amount from the last calculation, reused by the copy text and by the upload.
	 */
	private double sum1;
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pricing_cat_calculator);
		setTitle("收益计算器");
		txfee=getIntent().getStringExtra("txfee");
		orderId=getIntent().getStringExtra("orderId");
		
		initView();
	}

	private void initView(){
		et_woyaozhuan=(EditText) findViewById(R.id.et_woyaozhuan);
		et_wonengmai=(EditText) findViewById(R.id.et_wonengmai);
		et_weixiuchengben=(EditText) findViewById(R.id.et_weixiuchengben);
		et_yuliushouyi=(EditText) findViewById(R.id.et_yuliushouyi);
		et_fengxiankongzhi=(EditText) findViewById(R.id.et_fengxiankongzhi);
		
		// The same filter array is shared by all five amount fields.
		InputFilter[] filters = {new CashierInputFilter()};
		et_woyaozhuan.setFilters(filters);
		et_wonengmai.setFilters(filters);
		et_weixiuchengben.setFilters(filters);
		et_yuliushouyi.setFilters(filters);
		et_fengxiankongzhi.setFilters(filters);
		
		tv_plate_fee=(TextView)findViewById(R.id.tv_plate_fee);
		tv_start=(TextView)findViewById(R.id.tv_start);
		tv_copy=(TextView)findViewById(R.id.tv_copy);
		
		tv_start.setOnClickListener(this);
		tv_copy.setOnClickListener(this);
		
		
		tv_sum_fee=(TextView)findViewById(R.id.tv_sum_fee);
		tv_rate=(TextView)findViewById(R.id.tv_rate);
		
		tv_plate_fee.setText(txfee);
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {	
		case R.id.tv_start:
			if(et_woyaozhuan.getText().toString().equals("")){
				Toast.makeText(this, "请输入您要赚多少钱", Toast.LENGTH_SHORT).show();
			}else if(et_wonengmai.getText().toString().equals("")){
				Toast.makeText(this, "请输入您能卖多少钱", Toast.LENGTH_SHORT).show();
			}else{
				// Worked example: sell 10000, gain 2000 and txfee 300 give 7700; subtracting
				// repair 1000, benefit 500 and risk 200 leaves 6000. Blank optional fields are
				// skipped rather than parsed, since Double.valueOf throws NumberFormatException on
				// an empty string.
				sum1=Double.valueOf(et_wonengmai.getText().toString())-Double.valueOf(et_woyaozhuan.getText().toString())-Double.valueOf(txfee);
				if(!et_weixiuchengben.getText().toString().equals("")){
					sum1=sum1-Double.valueOf(et_weixiuchengben.getText().toString());
				}
				if(!et_yuliushouyi.getText().toString().equals("")){
					sum1=sum1-Double.valueOf(et_yuliushouyi.getText().toString());
				}
				if(!et_fengxiankongzhi.getText().toString().equals("")){
					sum1=sum1-Double.valueOf(et_fengxiankongzhi.getText().toString());
				}
				tv_sum_fee.setText(sum1+"");
				// Gain as a percentage of the suggested amount, e.g. 2000 / 6000 * 100 ≈ 33.33.
				// This is double division, so a sum1 of zero yields Infinity and a negative sum1
				// yields a negative ratio.
				double rate=Double.valueOf(et_woyaozhuan.getText().toString())/sum1*100;
				tv_rate.setText(CommentMethod.Bigdecimal(rate)+"");
				// The upload runs only after both results are shown, so it always sends the sum1
				// just computed.
				upData();  //上传数据方法
			}
			break;
		case R.id.tv_copy:
			// An empty total means no calculation has filled it yet, so there is nothing to
			// return.
			if(tv_sum_fee.getText().toString().equals("")){
				Toast.makeText(this, "请先进行计算", Toast.LENGTH_SHORT).show();
			}else{
				String buy="我能卖(元):"+et_wonengmai.getText().toString();
				String see=" \n我能赚(元):"+et_woyaozhuan.getText().toString();
				String dprice=" \n预估维修费(元):";
				String comment=" \n预留风险控制费(元): ";
				String change="\n给维修厂预留收益(元):";
				String money="\n星途平台费(元):";
				String int_rate="\n精核价格(元): ";
				
				// Field texts are read at copy time, while the last figure is sum1 from the latest
				// calculation; a blank optional field shows as nothing after its label.
				String text=buy+see+dprice+et_weixiuchengben.getText().toString()+comment+et_fengxiankongzhi.getText().toString()+change+et_yuliushouyi.getText().toString()+money+txfee+int_rate+sum1;
				Intent data = new Intent();
				data.putExtra("calculator_result", text);
				// 200 is the code the comment screen checks before putting this text into its
				// input field.
				setResult(200,data);
				finish();
			}
			break;
		default:
			break;
		}
		
	}

	/**
	 * Sends the current figures to the server. Optional fields left blank go up as empty strings,
	 * and suggestAmount is the decimal text of sum1. The loading indicator is dismissed whether
	 * the reply parses, fails to parse or errors.
	 */
	private void upData(){
		loading.showWithStatus("请稍后");
		String url = Config.LOCATION + "appNotIntercept/income!catCalculate.do";
		RequestParams requestParams = new RequestParams(url);
		requestParams.addBodyParameter("ticket",CommentMethod.getTicket(this));
		requestParams.addBodyParameter("orderId",orderId);
		requestParams.addBodyParameter("sellAmount",et_wonengmai.getText().toString());
		requestParams.addBodyParameter("gainAmount",et_woyaozhuan.getText().toString());
		requestParams.addBodyParameter("benefitCost",et_yuliushouyi.getText().toString());
		requestParams.addBodyParameter("repairCost",et_weixiuchengben.getText().toString());
		requestParams.addBodyParameter("otherCost",et_fengxiankongzhi.getText().toString());
		requestParams.addBodyParameter("txCost",txfee);
		requestParams.addBodyParameter("suggestAmount",sum1+"");
		HttpResult httpResult = new HttpResult() {
			@Override
			public void onSuccess(String s) {
				try {
					loading.dismiss();
					JSONObject jsonObject = new JSONObject(s);
					String result = jsonObject.getString("result");
					if (result.equals("true")) {
						
					} 
				} catch (JSONException e) {
					e.printStackTrace();
					loading.dismiss();
				}
			}

			@Override
			public void onError(Throwable throwable, boolean b) {
				loading.dismiss();
			}
		};
		// The object is not kept; the request and its callback are handed over at construction.
		XHttp xHttp = new XHttp(HttpMethod.POST, requestParams, httpResult);
	}
}
