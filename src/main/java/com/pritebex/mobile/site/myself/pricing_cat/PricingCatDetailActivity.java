/*
 * Shows the detail of one priced vehicle for the order id passed in the launching Intent, and lets
 * the user post comments on it. Every onStart calls getData, which POSTs the ticket and orderId,
 * parses the reply's "object" into the bean and several string fields, and then sends message 1 to
 * handler2, which fills the views. The comment popup opened from iv_comment_bg posts its text
 * through upComment; a "true" result sends message 2, which clears the box and reloads the detail.
 * The calculator started for a result can write into the comment box through onActivityResult.
 */
package com.pritebex.mobile.site.myself.pricing_cat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.common.CalculatorActivity;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.pricing_cat.bean.PricingCatDetailBean;
import com.pritebex.mobile.site.widget.PricingCatSlideShowView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class PricingCatDetailActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView tv_carName, tv_place, tv_supervisor_name, tv_adjustment_price,
			tv_ticheTime, tv_carType, tv_bidding_price, tv_carDudao,
			tv_other_price, tv_underwrite_price, tv_loss_price, tv_orderid,
			tv_danger_date, tv_use_character, tv_plate_place, tv_count,
			tv_car_place, tv_end_date, tv_second_accident, tv_pick_up,
            tv_remark;
	/**
	 * Both are read from Intent extras in onCreate and are null if the launcher left them out;
	 * they are forwarded unchanged to the comment and calculator screens, and orderId is also sent
	 * with both requests.
	 */
	private String orderId, txfee;
	private ImageView iv_comment_bg, iv_shouyi;
	private PopupWindow mPopupWindow;
	private View popLayout;
	private TextView tv_calucator, tv_comfirm, tv_cancle;
	private EditText et_search;
	private PricingCatSlideShowView slideShowView;
	/**
	 * Stays null until the first successful detail parse; the two calculator branches in onClick
	 * check it and do nothing before then.
	 */
	private PricingCatDetailBean pricingCatDetailBean;
	private ArrayList<String> picList;
	private RelativeLayout activity_pricing_cat_detail, rl_message;
	/**
	 * Raw strings taken from the reply's "object"; getData's callback sets them and handler2 case
	 * 1 reads them.
	 */
	private String staffName, recoverTime, biddingPrice, lossSum, totalComments,adjustmentPrice;
	/**
	 * Used only to delay the keyboard toggle; handler2 carries the view updates.
	 */
	private Handler handler = new Handler();

	/**
	 * Because the load runs here and not in onCreate, the detail and comment count are fetched
	 * again each time the activity comes back to the foreground, for example after the comment
	 * list screen closes.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		getData();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pricing_cat_detail);
		setTitle("车辆详情");
		showRightImage(R.mipmap.iv_shouji_calculator);
		orderId = getIntent().getStringExtra("orderId");
		txfee = getIntent().getStringExtra("txfee");
		initView();
	}

	private void initView() {
		slideShowView = (PricingCatSlideShowView) findViewById(R.id.convenientBanner);
		slideShowView.setisAutoPlay(false);
		activity_pricing_cat_detail = (RelativeLayout) findViewById(R.id.activity_pricing_cat_detail);
		iv_comment_bg = (ImageView) findViewById(R.id.iv_comment_bg);
		iv_comment_bg.setOnClickListener(this);
		// Inflated once without a parent, so the same EditText and buttons are reused each time
		// the popup opens.
		popLayout = getLayoutInflater()
				.inflate(R.layout.ll_comment_pop, null);
		tv_calucator = (TextView) popLayout.findViewById(R.id.tv_calucator);
		et_search = (EditText) popLayout.findViewById(R.id.et_search);
		tv_comfirm = (TextView) popLayout.findViewById(R.id.tv_comfirm);
		tv_cancle = (TextView) popLayout.findViewById(R.id.tv_cancle);
		tv_cancle.setOnClickListener(this);
		tv_comfirm.setOnClickListener(this);
		tv_calucator.setOnClickListener(this);
		iv_shouyi = (ImageView) findViewById(R.id.iv_right);
		iv_shouyi.setOnClickListener(this);
		rl_message = (RelativeLayout) findViewById(R.id.rl_message);
		rl_message.setOnClickListener(this);
		tv_carName = (TextView) findViewById(R.id.tv_carName);
		tv_place = (TextView) findViewById(R.id.tv_place);
		tv_adjustment_price = (TextView) findViewById(R.id.tv_adjustment_price);
		tv_ticheTime = (TextView) findViewById(R.id.tv_ticheTime);
		tv_carType = (TextView) findViewById(R.id.tv_carType);
		tv_carDudao = (TextView) findViewById(R.id.tv_carDudao);
		tv_bidding_price = (TextView) findViewById(R.id.tv_bidding_price);
		tv_other_price = (TextView) findViewById(R.id.tv_other_price);
		tv_underwrite_price = (TextView) findViewById(R.id.tv_underwrite_price);
		tv_loss_price = (TextView) findViewById(R.id.tv_loss_price);
		tv_orderid = (TextView) findViewById(R.id.tv_orderid);
		tv_supervisor_name = (TextView) findViewById(R.id.tv_supervisor_name);
		tv_danger_date = (TextView) findViewById(R.id.tv_danger_date);
		tv_use_character = (TextView) findViewById(R.id.tv_use_character);
		tv_plate_place = (TextView) findViewById(R.id.tv_plate_place);
		tv_car_place = (TextView) findViewById(R.id.tv_car_place);
		tv_end_date = (TextView) findViewById(R.id.tv_end_date);
		tv_second_accident = (TextView) findViewById(R.id.tv_second_accident);
		tv_pick_up = (TextView) findViewById(R.id.tv_pick_up);
		tv_remark = (TextView) findViewById(R.id.tv_remark);
		tv_count = (TextView) findViewById(R.id.tv_count);
	}

	private void getData() {
		// The spinner is dismissed on every outcome: handler2 case 1, a non-"true" result, a
		// JSONException, or onError.
		loading.showWithStatus("请稍后");
		RequestParams params = new RequestParams(
				Config.LOCATION + "app/priceCat!detail.do");
		params.addBodyParameter("ticket",
				CommentMethod.getTicket(PricingCatDetailActivity.this));
		params.addBodyParameter("orderId", orderId);
		new XHttp(HttpMethod.POST, params, new HttpResult() {

			@Override
			public void onSuccess(String result) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					String json = jsonObject.getString("result");
					// Only the exact string "true" counts as success; any other value just hides
					// the spinner and leaves the views as they were.
					if (json.equals("true")) {
						// 车辆基本信息
						Gson gson = new Gson();
						JSONObject object = jsonObject.getJSONObject("object");
						// The bean is assigned before the later keys are read. If one of those
						// keys is missing, JSONException skips the message, so the bean can be
						// non-null while the views were never filled.
						pricingCatDetailBean = gson.fromJson(object.getJSONObject("detail").toString(), new TypeToken<PricingCatDetailBean>() {}.getType());
						// 车辆出价
						biddingPrice = jsonObject.getJSONObject("object").getString("bidPrice");
						lossSum = jsonObject.getJSONObject("object").getString("lossSum");
						// 跟单员
						staffName = jsonObject.getJSONObject("object").getString("releaseStaff");
						recoverTime = jsonObject.getJSONObject("object").getString("recoverTime");
						// 车辆图片列表
						picList = gson.fromJson(object.getJSONObject("detail").getJSONArray("picList").toString(),
								new TypeToken<ArrayList<String>>() {}.getType());
						// 评论条数
						totalComments = jsonObject.getJSONObject("object").getString("totalComments");
						// 调整价格
						adjustmentPrice = jsonObject.getJSONObject("object").getString("tiaozhengPrice");
						// The views are filled through handler2, which was created on the thread
						// that constructed the activity, so the updates run there whatever thread
						// this callback uses.
						handler2.sendEmptyMessage(1);
					} else {
						loading.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					loading.dismiss();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				loading.dismiss();
			}

		});
	}

	/**
	 * What 1 paints the fields that getData stored; what 2 follows a successful comment post; any
	 * other value is ignored.
	 */
	private Handler handler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					loading.dismiss();
					slideShowView.setUrl(picList);
					tv_carName.setText(pricingCatDetailBean.getModelName());
					tv_place.setText(pricingCatDetailBean.getLocalCity());
					tv_ticheTime.setText(pricingCatDetailBean.getInitialReg());
					tv_carType.setText(pricingCatDetailBean.getAcType());
					tv_carDudao.setText(staffName);
					// Amounts are shown exactly as the server sent them, prefixed with "¥" and
					// with no number formatting.
					tv_bidding_price.setText("¥" + biddingPrice);
					tv_adjustment_price.setText("¥" + adjustmentPrice);
					tv_other_price.setText("¥"
							+ pricingCatDetailBean.getOtherFee());
					tv_underwrite_price.setText("¥"
							+ pricingCatDetailBean.getUnderwriteSum());
					tv_loss_price.setText("¥" + lossSum);
					tv_orderid.setText(orderId);
					tv_supervisor_name.setText(staffName);
					tv_danger_date.setText(pricingCatDetailBean.getAccidentDate());
					tv_use_character.setText(pricingCatDetailBean.getUsesNature());
					tv_plate_place.setText(pricingCatDetailBean.getCarCity());
					tv_car_place.setText(pricingCatDetailBean.getLocalCity());
					tv_end_date.setText(recoverTime);
					tv_second_accident.setText(pricingCatDetailBean.getSecondaryAcc());
					tv_pick_up.setText(pricingCatDetailBean.getIfOverhaul());
					tv_remark.setText(pricingCatDetailBean.getRemark());
					tv_count.setText(totalComments);
					break;
				case 2:
					// Clears the typed text so the next popup starts empty, then reloads so
					// tv_count includes the new comment.
					mPopupWindow.dismiss();
					et_search.setText("");
					Toast.makeText(PricingCatDetailActivity.this, "评论成功",
							Toast.LENGTH_SHORT).show();
					getData();
					break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.iv_comment_bg:
				// The keyboard toggle is posted 100 ms ahead, so it runs after showPopupWindow
				// below has already shown the popup.
				popupInputMethodWindow();
				showPopupWindow(activity_pricing_cat_detail);
				break;
			case R.id.rl_message:
				// 车辆评论
				intent = new Intent(PricingCatDetailActivity.this,
						PricingCatCommentActivity.class);
				intent.putExtra("orderId", orderId);
				intent.putExtra("txfee", txfee);
				startActivity(intent);
				break;
			case R.id.tv_cancle:
				// 评论取消
				mPopupWindow.dismiss();
				break;
			case R.id.tv_comfirm:
				// 评论发布
				if (!et_search.getText().toString().equals("")) {
					upComment();
				} else {
					Toast.makeText(PricingCatDetailActivity.this, "评论不能为空",
							Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.tv_calucator:
				// 计算器
				if (pricingCatDetailBean == null) {
					break;
				}
				intent = new Intent(PricingCatDetailActivity.this,
						PricingCatCalculatorActivity.class);
				intent.putExtra("txfee", txfee);
				intent.putExtra("orderId", pricingCatDetailBean.getOrderId());
				// Request code 1 is not checked on return; onActivityResult looks only at
				// resultCode.
				startActivityForResult(intent, 1);
				break;
			case R.id.iv_right:
				// 计算器
				if (pricingCatDetailBean == null) {
					break;
				}
                intent = new Intent(PricingCatDetailActivity.this, CalculatorActivity.class);
                // 竞拍ID
                intent.putExtra("auctId", pricingCatDetailBean.getAuctId());
                intent.putExtra("isTest", "0102");
                startActivity(intent);
				break;
		}
	}

	// 上传评论信息
	private void upComment() {
		// Posts the raw et_search text with the ticket and orderId. On any non-success result the
		// popup stays open and the text is kept, so the user can send it again.
		loading.showWithStatus("请稍后");
		RequestParams params = new RequestParams(
				Config.LOCATION + "app/priceCat!saveComment.do");
		params.addBodyParameter("ticket",
				CommentMethod.getTicket(PricingCatDetailActivity.this));
		params.addBodyParameter("orderId", orderId);
		params.addBodyParameter("content", et_search.getText().toString());
		new XHttp(HttpMethod.POST, params, new HttpResult() {

			@Override
			public void onSuccess(String result) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					String json = jsonObject.getString("result");
					if (json.equals("true")) {
						handler2.sendEmptyMessage(2);
					} else {
						loading.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					loading.dismiss();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				loading.dismiss();
			}

		});
	}

	/**
	 * The popup is built once and reused. Each show dims the activity window to alpha 0.7, and the
	 * dismiss listener restores 1.0 however it closes: cancel, an outside touch, or handler2 case
	 * 2.
	 */
	private void showPopupWindow(View view) {
		if (mPopupWindow == null) {
			mPopupWindow = new PopupWindow(popLayout,
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// INPUT_METHOD_NEEDED with ADJUST_RESIZE makes room for the keyboard, and focusable
			// must be true for et_search to take typing.
			mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			mPopupWindow
					.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			mPopupWindow.setTouchable(true);
			mPopupWindow.setOutsideTouchable(true);
			mPopupWindow.setFocusable(true);
			mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					WindowManager.LayoutParams lp = getWindow().getAttributes();
					lp.alpha = 1f;
					getWindow().setAttributes(lp);
				}
			});
		}
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.7f;
		getWindow().setAttributes(lp);
		mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}

	private InputMethodManager imm;

	private void popupInputMethodWindow() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				imm = (InputMethodManager) et_search.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				// toggleSoftInput flips the current keyboard state, so it hides a keyboard that is
				// already showing rather than opening it.
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}, 100);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Branches on resultCode, not requestCode, so any child that returns 200 fills the box. A
		// returned "12.5" becomes the text, and the cursor goes to index 4 so typing continues
		// after it.
		switch (resultCode) {
			case 200:
				et_search.setText(data.getStringExtra("calculator_result"));
				et_search.setSelection(et_search.getText().toString().length());
				break;
		}
	}

}
