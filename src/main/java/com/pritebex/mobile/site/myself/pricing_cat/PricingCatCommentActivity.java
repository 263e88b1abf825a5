/*
 * Comment thread for one order: it loads the order's comments from the server into a
 * pull-to-refresh list and lets the user post a new comment through a bottom popup with an input
 * field. Network callbacks pass their outcome to handler2. Message 1 refreshes the list; message 2
 * closes the popup and reloads after a post is saved. The popup can also open
 * PricingCatCalculatorActivity with txfee, and the text it returns replaces the input before
 * posting. orderId from the launching Intent selects the comments to load and save.
 */
package com.pritebex.mobile.site.myself.pricing_cat;

import android.annotation.SuppressLint;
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
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.pricing_cat.bean.CommentBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class PricingCatCommentActivity extends BaseActivity implements View.OnClickListener{
	private String orderId,txfee;
	private LinearLayout ll_comment;
	
	private RelativeLayout activity_pricing_cat_comment;
	private View popLayout;
	/**
	 * Built on the first showPopupWindow call and reused afterwards. Its buttons live in
	 * popLayout, so they can only be tapped once it exists.
	 */
	private PopupWindow mPopupWindow;
	private TextView tv_cancle,tv_comfirm,tv_calucator;
	
	//键盘相关
	private Handler handler = new Handler();
	/**
	 * Looked up inside the delayed runnable each time the keyboard is toggled.
	 */
	private InputMethodManager imm;
	private EditText et_search;
	
	private PullToRefreshListView card_listView;
	private MyCountAdapter myCountAdapter;
	
	/**
	 * Replaced as a whole by each successful load. The adapter reads this field on every call, so
	 * reassigning it is enough for notifyDataSetChanged to show the new list.
	 */
	private ArrayList<CommentBean> commentBeanArrayList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pricing_cat_comment);
		setTitle("评论");
		orderId=getIntent().getStringExtra("orderId");
		txfee=getIntent().getStringExtra("txfee");
		// initView must run first: getData's callbacks use card_listView, and the adapter needs
		// the non-null list created there.
		initView();
		getData();
	}

	private void initView() {
		card_listView = (PullToRefreshListView)findViewById(R.id.card_listView);
		
		// Only pulling down reloads; pulling up does nothing.
		card_listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {	//下拉刷新
				getData();
			}

			@Override
			public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
			}
		});
		
		commentBeanArrayList=new ArrayList<CommentBean>();
		myCountAdapter=new MyCountAdapter();
		card_listView.setAdapter(myCountAdapter);
		
		ll_comment=(LinearLayout)findViewById(R.id.ll_comment);
		ll_comment.setOnClickListener(this);
		
		activity_pricing_cat_comment=(RelativeLayout)findViewById(R.id.activity_pricing_cat_comment);
		
		//评论输入pop
		popLayout = getLayoutInflater().inflate(R.layout.ll_comment_pop,null);
		tv_calucator=(TextView)popLayout.findViewById(R.id.tv_calucator);
		tv_calucator.setOnClickListener(this);
		et_search=(EditText)popLayout.findViewById(R.id.et_search);
		tv_comfirm=(TextView)popLayout.findViewById(R.id.tv_comfirm);
		tv_cancle=(TextView)popLayout.findViewById(R.id.tv_cancle);
		tv_cancle.setOnClickListener(this);
		tv_comfirm.setOnClickListener(this);
	}

	/**
	 * Posts the ticket and orderId. When result is "true", it parses the "object" array with Gson
	 * into a new list; an empty array gives an empty list. Every branch ends the loading indicator
	 * and the refresh animation, the success branch through handler2 message 1.
	 */
	private void getData(){
		loading.showWithStatus("请稍后");
		String url = Config.LOCATION + "app/priceCat!getCommentList.do";
		RequestParams requestParams = new RequestParams(url);
		requestParams.addBodyParameter("ticket",CommentMethod.getTicket(this));
		requestParams.addBodyParameter("orderId",orderId);
		HttpResult httpResult = new HttpResult() {
			@Override
			public void onSuccess(String s) {
				try {
					JSONObject jsonObject = new JSONObject(s);
					String result = jsonObject.getString("result");
					if (result.equals("true")) {
						JSONArray arrArray = jsonObject.getJSONArray("object");
						Gson gson=new Gson();
						
						commentBeanArrayList=gson.fromJson(arrArray.toString(),new TypeToken<ArrayList<CommentBean>>(){}.getType());
					
						handler2.sendEmptyMessage(1);
					} else {
						loading.dismiss();
						card_listView.onRefreshComplete();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					loading.dismiss();
					card_listView.onRefreshComplete();
				}
			}

			@Override
			public void onError(Throwable throwable, boolean b) {
				loading.dismiss();
				card_listView.onRefreshComplete();
			}
		};
		XHttp xHttp = new XHttp(HttpMethod.POST, requestParams, httpResult);
	}

	

	/**
	 * Created with the activity on the main thread, so its messages run on the main looper. After
	 * message 2, the loading shown by upComment stays up until the reload it starts ends with
	 * message 1.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				loading.dismiss();
				card_listView.onRefreshComplete();
				myCountAdapter.notifyDataSetChanged();
				break;
			case 2:
				mPopupWindow.dismiss();
				// Clearing the input keeps the posted text from reappearing the next time the
				// popup opens.
				et_search.setText("");
				Toast.makeText(PricingCatCommentActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
				getData();
				break;
			default:
				break;
			}
		};
	};
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_comment:
			// The keyboard toggle is posted with a delay, so it runs after the popup below is
			// shown even though it is called first.
			popupInputMethodWindow();
			showPopupWindow(activity_pricing_cat_comment);
			break;
		case R.id.tv_cancle:
			mPopupWindow.dismiss();
			break;
		case R.id.tv_comfirm:
			// Only a completely empty string is rejected; text made only of spaces is posted.
			if(et_search.getText().toString().equals("")){
				Toast.makeText(this, "评论不能为空", Toast.LENGTH_SHORT).show();
			}else{
				upComment();
			}
			break;
		case R.id.tv_calucator:
			Intent intent=new Intent(this,PricingCatCalculatorActivity.class);
			intent.putExtra("txfee",txfee);
			// Request code 1 is not checked on return; onActivityResult reacts to result code 200
			// alone.
			startActivityForResult(intent, 1);
			break;
		default:
			break;
		}
	}
	

	/**
	 * Posts the input text as a comment on orderId. On "true" the loading indicator is left for
	 * the reload started by message 2. Otherwise it is dismissed here, with a failure toast only
	 * when the server answers something other than "true".
	 */
	private void upComment(){
		loading.showWithStatus("请稍后");
		String url = Config.LOCATION + "app/priceCat!saveComment.do";
		RequestParams requestParams = new RequestParams(url);
		requestParams.addBodyParameter("ticket",CommentMethod.getTicket(this));
		requestParams.addBodyParameter("orderId",orderId);
		requestParams.addBodyParameter("content",et_search.getText().toString());
		HttpResult httpResult = new HttpResult() {
			@Override
			public void onSuccess(String s) {
				try {
					JSONObject jsonObject = new JSONObject(s);
					String result = jsonObject.getString("result");
					if (result.equals("true")) {
						handler2.sendEmptyMessage(2);
					} else {
						loading.dismiss();
						Toast.makeText(PricingCatCommentActivity.this, "评论失败", Toast.LENGTH_SHORT).show();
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
		XHttp xHttp = new XHttp(HttpMethod.POST, requestParams, httpResult);
	}
	
	
	private void showPopupWindow(View v) {
		if (mPopupWindow == null) {
			// Full width, content height, and focusable so the EditText inside can take keyboard
			// input; the window resizes for the keyboard.
			mPopupWindow = new PopupWindow(popLayout,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			mPopupWindow.setTouchable(true);
			mPopupWindow.setOutsideTouchable(true);
			mPopupWindow.setFocusable(true);
			// Any dismissal, from cancel, a saved comment or otherwise, restores full window
			// opacity and undoes the 0.7 dim applied below.
			mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					WindowManager.LayoutParams lp = getWindow().getAttributes();
					lp.alpha = 1.0f;
					getWindow().setAttributes(lp);
				}
			});
		}

		// The dim is applied on every show, not only when the popup is first built.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.7f;
		getWindow().setAttributes(lp);
		mPopupWindow.showAtLocation(v,Gravity.BOTTOM, 0, 0);
	}

	private void popupInputMethodWindow() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				imm = (InputMethodManager) et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				// toggleSoftInput flips the keyboard state, so it shows the keyboard only if it
				// was hidden.
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}, 100);
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the calculator's code 200 carries calculator_result. The text replaces the input
		// content, and the cursor moves to its end.
		if(resultCode==200){
			et_search.setText(data.getStringExtra("calculator_result"));
			et_search.setSelection(et_search.getText().toString().length());
		}
	}

	
	public class MyCountAdapter extends BaseAdapter {

		@Override
		public int getCount() {

			return commentBeanArrayList.size();
		}

		@Override
		public Object getItem(int position) {

			return commentBeanArrayList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Rows are recycled through the ViewHolder stored as the view's tag, so only the three
		 * text fields are set for each position.
		 */
		@Override
		public View getView(int position, View view, ViewGroup parent) {
			ViewHolder holder = null;
			if (view == null) {
				view = View.inflate(PricingCatCommentActivity.this, R.layout.ll_pricing_cat_comment_item, null);
				holder = new ViewHolder();
				holder.tv_comment_name=(TextView)view.findViewById(R.id.tv_comment_name);
				holder.tv_comment_time=(TextView)view.findViewById(R.id.tv_comment_time);
				holder.tv_comment_content=(TextView)view.findViewById(R.id.tv_comment_content);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			
			CommentBean commentBean =commentBeanArrayList.get(position);
			
			holder.tv_comment_name.setText(commentBean.getCommentStaff());
			holder.tv_comment_time.setText(commentBean.getCommentTimeStr());
			holder.tv_comment_content.setText(commentBean.getCommentContent());
			
			return view;
		}

		private class ViewHolder {
			private TextView tv_comment_name,tv_comment_time,tv_comment_content;
		}
	}
}
