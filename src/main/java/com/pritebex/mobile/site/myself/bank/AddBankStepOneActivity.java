/*
 * First step of adding or editing a bank card: it collects the account holder name and card
 * number, then hands both to AddBankStepTwoActivity, along with the caller's from and accountId
 * extras. An empty or absent accountId means a new card; otherwise both fields are prefilled for
 * editing. A shared TextWatcher enables the confirm button only while both fields hold text.
 * Result codes 100 and 200 that come back from step two are passed up unchanged to whoever started
 * this screen, and the screen then closes.
 */
package com.pritebex.mobile.site.myself.bank;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.widget.ClearEditText;

public class AddBankStepOneActivity extends BaseActivity implements View.OnClickListener {
    private ClearEditText et_number;
    private EditText et_huming;
    private TextView tv_title;
    private TextView tv_comfirm;
    private String from;
    private String accountId;
    private String num;
    private String huming;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_step_one);
        huming=getIntent().getStringExtra("huming");
        num=getIntent().getStringExtra("num");
        from=getIntent().getStringExtra("from");
        accountId=getIntent().getStringExtra("accountId");
        // initView must run before the setText calls below, so the watcher is already attached and
        // prefilled edit data enables the confirm button.
        initView();
        if(accountId==null||accountId.equals("")){
            setTitle("添加银行卡");
        }else{
            setTitle("修改银行卡");
            et_huming.setText(huming);
            et_number.setText(num);
        }
    }

    private void initView() {
       et_number = (ClearEditText) findViewById(R.id.et_number);
        et_number.showType =true;
        et_number.addTextChangedListener(textWatcher);
        et_huming = (EditText) findViewById(R.id.et_huming);
        et_huming.addTextChangedListener(textWatcher);
        tv_comfirm=(TextView)findViewById(R.id.tv_comfirm);
        tv_comfirm.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.tv_comfirm){
            // Spaces are stripped from the card number, e.g. "6222 0212" is sent as "62220212";
            // request code 1 is not checked when the result returns.
            startActivityForResult(new Intent(this,AddBankStepTwoActivity.class).putExtra("huming",et_huming.getText().toString()).putExtra("num",et_number.getText().toString().replace(" ","")).putExtra("from",from).putExtra("accountId",accountId),1);
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after an edit in either field and reads both, so the button reflects the pair
            // rather than just the field that changed.
            if (!et_number.getText().toString().equals("") && (!et_huming.getText().toString().equals(""))) {
                tv_comfirm.setEnabled(true);
            } else {
                tv_comfirm.setEnabled(false);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
            // Only 100 and 200 are relayed; any other code, such as a back press in step two,
            // leaves this screen open.
            if(resultCode==100){
                setResult(100,data);
                finish();
            }else if(resultCode==200){
                setResult(200,data);
                finish();
            }
    }
}
