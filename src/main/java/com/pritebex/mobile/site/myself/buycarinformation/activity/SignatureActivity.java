/*
 * Captures a handwritten signature on a LinePathView and saves it as "ls.png". After the user
 * confirms a dialog, it uploads the image with the order and other-party details. The flow runs in
 * order: save, then confirm or cancel, then POST, then a handler message that deletes the local
 * file and opens EntrustSuccessActivity with the returned picture address. A result code of 200
 * from that screen is passed up to this activity's caller, and this activity closes.
 */
package com.pritebex.mobile.site.myself.buycarinformation.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.widget.LinePathView;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class SignatureActivity extends Activity implements View.OnClickListener {
	private ImageView iv_return;
	private TextView tv_clear, tv_save;
	private LinePathView pathView;

	private SVProgressHUD loading;
	/**
	 * A no-argument Handler attaches to the looper of the thread that builds the activity, so
	 * handleMessage runs there.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Message 1 is sent only after a successful upload; the local copy is deleted before
			// the next screen opens.
			if (msg.what==1){
				pathView.deleteFile(getExternalFilesDir("img") + "/ls.png");
				Intent toMine = new Intent(SignatureActivity.this, EntrustSuccessActivity.class);

				toMine.putExtra("pic_address", pic_address);
				toMine.putExtra("from", "online");
				// Started for a result with request code 1, though onActivityResult checks only
				// the result code.
				startActivityForResult(toMine, 1);

			}

		}
	};
	private String orderId;
	/**
	 * Assigned from the server's "object" field just before message 1 is sent, so the handler
	 * reads the new value.
	 */
	private String pic_address;
	private String otherName;
	private String otherIdCard;
	private String otherPhone;
	private String time;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signature);
		CommentMethod.setFullWindowToTop(this);
		loading = new SVProgressHUD(this);
		orderId = getIntent().getStringExtra("orderId");
		otherName = getIntent().getStringExtra("otherName");
		otherIdCard = getIntent().getStringExtra("otherIdCard");
		otherPhone = getIntent().getStringExtra("otherPhone");
		time = getIntent().getStringExtra("time");
		initView();
	}

	private void initView() {
		pathView = (LinePathView) findViewById(R.id.pathView);
		iv_return = (ImageView) findViewById(R.id.iv_return);
		tv_clear = (TextView) findViewById(R.id.tv_clear);
		tv_save = (TextView) findViewById(R.id.tv_save);
		iv_return.setOnClickListener(this);
		tv_clear.setOnClickListener(this);
		tv_save.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_return:
				finish();
				break;
			case R.id.tv_clear:
				pathView.clear();
				break;
			case R.id.tv_save:
				// The signature is saved only if the pad reports a touch; otherwise a toast is
				// shown and nothing is written.
				if (pathView.getTouched()) {
					try {
						// A failed save is only logged, and the dialog below still opens.
						pathView.save("ls.png", false, 10);
					} catch (IOException e) {
						e.printStackTrace();
					}
					// The file already exists when the dialog appears, so the cancel button must
					// delete it.
					new AlertDialog.Builder(this).setTitle("提示")
							.setMessage("委托人在线签名并提交即授权被委托人对委托车辆代替委托人进行验车，签署提车相关协议，完成提车。")
							.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											pathView.deleteFile(getExternalFilesDir("img") + "/ls.png");
										}
									}).setPositiveButton("我已知晓", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Uses the same directory and file name as both delete calls; changing
							// one requires changing all three.
							File file = new File(getExternalFilesDir("img"), "ls.png");
							saveAndUpSign(file);

						}
					}).show();

				} else {
					Toast.makeText(this, "您没有签名", Toast.LENGTH_SHORT).show();
				}
				break;

			default:
				break;
		}
	}

	private void saveAndUpSign(File file) {
		// The progress overlay is dismissed on every outcome: success, server refusal, a JSON
		// parse failure, and a request error.
		loading.showWithStatus("请稍后");
		RequestParams params = new RequestParams(Config.LOCATION + "app/myBuyCar!weiTuoShu.do");
		params.addBodyParameter("orderId", orderId);
		params.addBodyParameter("ticket", CommentMethod.getTicket(this));
		params.addBodyParameter("otherName", otherName);
		params.addBodyParameter("otherIdCard", otherIdCard);
		params.addBodyParameter("otherPhone", otherPhone);
		// The signature image goes in the request body as a file part, next to the text fields.
		params.addBodyParameter("pic", file);
		params.addBodyParameter("memTransferTime", time);
		new XHttp(HttpMethod.POST, params, new HttpResult() {
			@Override
			public void onSuccess(String result) {
				try {
					loading.dismiss();
					JSONObject jsonObject = new JSONObject(result);
					// Only the exact string "true" counts as success; any other value shows the
					// server's "message". A missing field throws JSONException, which is only
					// logged.
					if (jsonObject.getString("result").equals("true")) {
						pic_address=jsonObject.getString("object");

						handler.sendEmptyMessage(1);
						///保存签名成功

					} else {
						Toast.makeText(SignatureActivity.this, jsonObject.getString("message") + "", Toast.LENGTH_SHORT).show();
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
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result of 200 is passed to this activity's own caller and this screen closes; any
		// other code leaves the signature pad open.
		if (resultCode == 200) {
			setResult(200);
			finish();
		}

	}
}
