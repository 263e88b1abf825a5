/*
 * Lets the user pick one identity code from two radio groups, saves it to the server, and then
 * either closes or moves on to ChoiceCarAcTypeActivity. Each radio button has a BtnSelected
 * listener that records its code in strBtnSelectedId and clears the other group, so at most one
 * button is checked across both groups. The confirm card sends that code together with the ticket
 * from CommentMethod. The isCancelAble intent extra decides whether the close icon shows, whether
 * the back key works and whether a successful save opens the next screen.
 */
package com.pritebex.mobile.site.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class ChoiceIdentityActivity extends Activity {

	@BindView(R.id.iv_close)
	ImageView ivClose;
	@BindView(R.id.rb_identity_1302)
	RadioButton rbIdentity1302;
	@BindView(R.id.rb_identity_1314)
	RadioButton rbIdentity1314;
	@BindView(R.id.rb_identity_1304)
	RadioButton rbIdentity1304;
	@BindView(R.id.rb_identity_1323)
	RadioButton rbIdentity1323;
	@BindView(R.id.rg_identity_1)
	RadioGroup rgIdentity1;
	@BindView(R.id.rb_identity_1303)
	RadioButton rbIdentity1303;
	@BindView(R.id.rb_identity_1315)
	RadioButton rbIdentity1315;
	@BindView(R.id.rb_identity_1306)
	RadioButton rbIdentity1306;
	@BindView(R.id.rb_identity_1300)
	RadioButton rbIdentity1300;
	@BindView(R.id.rg_identity_2)
	RadioGroup rgIdentity2;
	@BindView(R.id.tv_confirm)
	TextView tvConfirm;
	@BindView(R.id.cv_confirm)
	CardView cvConfirm;
	/**
	 * Code string of the last button checked. It is null until the first check.
	 */
	private String strBtnSelectedId;
	private boolean isCancelAble = false; // 不可以返回键取消

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choice_identity);
		// Read before initView, which uses it to show or hide the close icon; a missing extra
		// counts as false.
		isCancelAble = getIntent().getBooleanExtra("isCancelAble", false);
		// Binding must follow setContentView so that the views exist, and must come before
		// initView, which uses the bound fields.
		ButterKnife.bind(this);
		initView();
	}

	private void initView() {
		rbIdentity1300.setOnCheckedChangeListener(new BtnSelected("1300"));
		rbIdentity1323.setOnCheckedChangeListener(new BtnSelected("1323"));

		rbIdentity1302.setOnCheckedChangeListener(new BtnSelected("1302"));
		rbIdentity1303.setOnCheckedChangeListener(new BtnSelected("1303"));
		rbIdentity1304.setOnCheckedChangeListener(new BtnSelected("1304"));
		rbIdentity1306.setOnCheckedChangeListener(new BtnSelected("1306"));
		rbIdentity1314.setOnCheckedChangeListener(new BtnSelected("1314"));
		rbIdentity1315.setOnCheckedChangeListener(new BtnSelected("1315"));
		if (isCancelAble) {
			ivClose.setVisibility(View.VISIBLE);
		} else {
			ivClose.setVisibility(View.GONE);
		}
	}

	@OnClick({ R.id.iv_close,R.id.cv_confirm})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_close:
			finish();
			break;
		case R.id.cv_confirm:
			// Nothing is sent until a button has been checked at least once.
			if (strBtnSelectedId == null || strBtnSelectedId.isEmpty()) {
				Toast.makeText(this, "请选择身份", Toast.LENGTH_SHORT).show();
			} else {
				upIdentity();
			}

			break;
		}
	}

	private void upIdentity() {

		RequestParams params = new RequestParams(
				Config.LOCATION + "appNotIntercept/bidCoreApp!updateMemberType.do");
		params.addBodyParameter("ticket", CommentMethod.getTicket(this));
		// The request carries the ticket and the chosen code; for example, memberType is 1302
		// after the 1302 button was checked.
		params.addBodyParameter("memberType", strBtnSelectedId);

		new XHttp(HttpMethod.GET, params, new HttpResult() {

			@Override
			public void onSuccess(String result) {
				try {
					JSONObject object = new JSONObject(result);
					String res = object.getString("result");
					// Success is only the string "true" in the result field; any other value shows
					// the server's message field as a toast.
					if (res.equals("true")) {
						Toast.makeText(ChoiceIdentityActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
						// When the screen cannot be cancelled, a successful save goes on to the
						// next step; in both cases this activity then closes.
						if (!isCancelAble) {
							Intent intent = new Intent(ChoiceIdentityActivity.this, ChoiceCarAcTypeActivity.class);
							startActivity(intent);
						}
						finish();
					} else {
						Toast.makeText(ChoiceIdentityActivity.this, object.getString("message"), Toast.LENGTH_SHORT)
						.show();
					}
				} catch (JSONException e) {
					// A reply that is not JSON, or that lacks a field, only prints the stack trace
					// and leaves the screen open without a toast.
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {

			}
		});
	}

	public class BtnSelected implements CompoundButton.OnCheckedChangeListener {

		/**
		 * The code written to strBtnSelectedId when this listener's button becomes checked.
		 */
		public final String bntID;

		public BtnSelected(String idName) {
			super();
			this.bntID = idName;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Only a check counts: the uncheck that clearCheck causes on the other group must not
			// overwrite the chosen code.
			if (!isChecked) {
				return;
			}
			strBtnSelectedId = bntID;

			// Codes in the first list clear rgIdentity2 and codes in the second clear rgIdentity1.
			// For example, checking 1300 clears rgIdentity1, and the uncheck callback that follows
			// returns early above.
			if (bntID.equals("1302") || bntID.equals("1314") || bntID.equals("1323")) {
				rgIdentity2.clearCheck();
			} else if (bntID.equals("1315") || bntID.equals("1303") || bntID.equals("1306") || bntID.equals("1300")
					|| bntID.equals("1304")) {
				rgIdentity1.clearCheck();
			}

		}

	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back key events reach super only when the screen is cancellable. Other keys get the default handling.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && !isCancelAble) {
			// Returning true consumes both the down and the up events of the back key, so the
			// activity never receives a back press.
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

}
