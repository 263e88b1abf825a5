/*
 * Shows a dialog that lets the user type a custom extra amount to add to a bid, and then submits
 * the new price. onCreate reads the bid price, suggested gap, other expenses and auction id from
 * the Intent and then calls initView. initView inflates the dialog content and keeps a live total
 * of typed amount plus bid price in tv_sum. On confirm, the amount must be non-empty and a
 * multiple of 100, and then zhuiJiaMethod parses that total back out of tv_sum. It subtracts other
 * expenses and sends the result as an integer price to the bid-verify endpoint.
 */
package com.pritebex.mobile.site.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.widget.CashierInputFilter;
import com.pritebex.mobile.site.widget.TXBaseDialog;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * Has no layout of its own; the only visible UI is the TXBaseDialog built in initView.
 */
public class FloodCarAdd2Activity extends Activity{
    /**
     * Prior bid from the Intent; added to every typed amount to form the displayed total.
     */
    private Double bidPrice;
    /**
     * Subtracted from the total before submission, so the server receives the price without these
     * expenses.
     */
    private Double otherExpenses;
    /**
     * Amount still needed to reach the reserve; only shown as a suggestion, never enforced.
     */
    private Double betweenPrice;
    private String auctId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each missing numeric extra defaults to 0, so the totals still compute if the caller
        // omitted it.
        bidPrice = getIntent().getDoubleExtra("bidPrice",0);
        betweenPrice = getIntent().getDoubleExtra("betweenPrice",0);
        otherExpenses = getIntent().getDoubleExtra("otherExpenses",0);
        auctId = getIntent().getStringExtra("auctId");
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_flood_car_add2,null);
        TextView tv_content = (TextView)view.findViewById(R.id.tv_content);
        final TextView tv_sum = (TextView)view.findViewById(R.id.tv_sum);
        final EditText et_price = (EditText)view.findViewById(R.id.et_price);
        // CashierInputFilter is the only filter on the price field, so it governs what text
        // afterTextChanged later parses with Double.valueOf.
        et_price.setFilters(new InputFilter[]{new CashierInputFilter()});

        tv_sum.setText(bidPrice+"");
        SpannableStringBuilder spannableString= new SpannableStringBuilder();
        // The prefix is five characters (four CJK characters plus ¥), so index 5 is the first
        // digit, and the span runs up to the index of 即. For betweenPrice 1500.0 the string is
        // 建议追加¥1500.0即可成交, and the span covers 1500.0.
        String appointStr = "建议追加¥"+betweenPrice+"即可成交";
        int start = appointStr.lastIndexOf("即");
        spannableString.append(appointStr);
        // The true flag makes 24 a dp size, not pixels.
        spannableString.setSpan(new AbsoluteSizeSpan(24,true),5,start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 5,
                start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_content.setText(spannableString);
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        et_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recomputes the total on every edit. With 300 typed and bidPrice 10000.0, tv_sum
                // shows 10300.0; clearing the field falls back to the bid price alone.
                if (!et_price.getText().toString().equals("")){
                    Double sum = Double.valueOf(et_price.getText().toString())+bidPrice;
                    tv_sum.setText(sum+"");
                }else {
                    tv_sum.setText("¥"+String.valueOf(bidPrice));
                }
            }
        });

        new TXBaseDialog.Builder(this)
                .setTitle("自定义追加价格")
                .setContentView(view)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Toast.makeText(FloodCarAdd2Activity.this, "请耐心等待最终结果", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                })
                .setPositiveButton("确定追加", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (et_price.getText().toString() == null || "".equals(et_price.getText().toString())){
                            Toast.makeText(FloodCarAdd2Activity.this, "请输入追加价格", Toast.LENGTH_SHORT).show();
                        }else {
                            // Only whole hundreds pass: 250 gives a remainder of 50 and is
                            // rejected, while 300 gives 0 and is accepted.
                            if (Double.valueOf(et_price.getText().toString()) % 100 != 0) {
                                Toast.makeText(FloodCarAdd2Activity.this, "输入价格必须为100的整数倍", Toast.LENGTH_SHORT).show();
                                return ;
                            } else {

                                // Passes the displayed total, not the typed amount. It works
                                // because afterTextChanged writes the plain sum without the ¥
                                // prefix, which zhuiJiaMethod can parse.
                                zhuiJiaMethod(auctId,tv_sum.getText().toString());

                            }
                        }
                    }
                })
                .create()
                .show();

    }

    /**
     * 追加方法
     */
    private void zhuiJiaMethod(String auctId,String bidPrice){
        RequestParams params = new RequestParams(Config.LOCATION+"appNotIntercept/bidCoreApp!bidVerify1.do");
        params.addBodyParameter("ticket",CommentMethod.getTicket(this));
        params.addBodyParameter("form.auctId",auctId);
        // Truncates total minus expenses to an int. A total of 10300.0 with otherExpenses 500.0
        // sends 9800.
        params.addBodyParameter("form.price",new Double(Double.parseDouble(bidPrice)-otherExpenses).intValue()+"");
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    LogUtil.e(object.toString()+"");
                    // The server reports success as the string "true"; only then does the activity
                    // close.
                    if (object.getString("result").equals("true")){
                        Toast.makeText(FloodCarAdd2Activity.this, "追加成功，请耐心等待最终结果", Toast.LENGTH_SHORT).show();
                        finish();
                    }else {
                        // On a failed bid the server's message is shown and the dialog activity
                        // stays open, so the user can change the amount.
                        Toast.makeText(FloodCarAdd2Activity.this, object.getString("message").toString(), Toast.LENGTH_SHORT).show();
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
}
