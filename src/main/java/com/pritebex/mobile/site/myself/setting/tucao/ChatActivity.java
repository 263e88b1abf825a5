/*
 * Shows one complaint conversation, identified by the mainId intent extra, and lets the user add
 * messages to it. onCreate builds the views and calls getData, which replaces chatBeanArrayList
 * with the server's messages. The send button calls upMessage. Both requests report back through
 * handler codes 1 to 4; the handler dismisses the loading indicator and, on success, refreshes the
 * list. ChatAdapter reads chatBeanArrayList directly, so every change to that field must be
 * followed by notifyDataSetChanged. Messages typed "0102" appear on the left and all others on the
 * right.
 */
package com.pritebex.mobile.site.myself.setting.tucao;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.pritebex.mobile.site.myself.setting.tucao.bean.ChatBean;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * 用途：吐槽聊天页面
 */

public class ChatActivity extends BaseActivity {


    private ListView msg_list_view;
    private EditText et_input_text;
    private TextView tv_send;
    /**
     * Conversation id taken from the launching intent and sent with both the load and the send
     * request.
     */
    private String mainId;


    /**
     * Replaced as a whole by getData and appended to by handler case 3. The adapter always reads
     * the current field, so replacing it is safe as long as notify follows.
     */
    private ArrayList<ChatBean> chatBeanArrayList = new ArrayList<>();
    private ChatAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        setTitle("我要吐槽");
        mainId = getIntent().getStringExtra("mainId");
        initView();
        getData();
    }

    private void initView() {
        msg_list_view = (ListView) findViewById(R.id.msg_list_view);
        tv_send = (TextView) findViewById(R.id.tv_send);
        et_input_text = (EditText) findViewById(R.id.et_input_text);
        adapter = new ChatAdapter();
        msg_list_view.setAdapter(adapter);
        et_input_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send is enabled only while the field has text. A string of spaces still counts
                // as non-empty.
                if (et_input_text.getText().toString().isEmpty()) {
                    tv_send.setEnabled(false);
                } else {
                    tv_send.setEnabled(true);
                }
            }
        });

        //发送信息监听
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upMessage();
            }
        });
    }

    private void getData() {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/myComplain!initDetails.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        params.addBodyParameter("mainId", mainId);
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String s) {

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("result").equals("true")) {

                        // Gson turns the object array into a new ChatBean list that replaces the
                        // field. The adapter sees it when case 1 calls notifyDataSetChanged.
                        chatBeanArrayList = new Gson().fromJson(jsonObject.getJSONArray("object").toString(), new TypeToken<ArrayList<ChatBean>>() {
                        }.getType());

                        handler.sendEmptyMessage(1);

                    } else {
                        // A false result only dismisses the indicator through case 2; no message
                        // is shown to the user.
                        handler.sendEmptyMessage(2);
                    }
                } catch (JSONException e) {
                    // Parse failures dismiss the indicator here directly rather than through the
                    // handler.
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

    private void upMessage() {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/myComplain!update.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        params.addBodyParameter("mainId", mainId);
        // The content is read when the request is built; case 3 later reads the input field again
        // to build the local copy.
        params.addBodyParameter("content", et_input_text.getText().toString());
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String s) {

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("result").equals("true")) {
                        // On success the handler appends the message locally instead of reloading
                        // the whole conversation.
                        handler.sendEmptyMessage(3);

                    } else {
                        handler.sendEmptyMessage(4);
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

    private Handler handler = new Handler() {


        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    loading.dismiss();
                    adapter.notifyDataSetChanged();
                    // Passes the list size, one past the last index, as the selection target after
                    // the refresh.
                    msg_list_view.setSelection(chatBeanArrayList.size());
                    break;
                case 2:
                    loading.dismiss();
                    break;
                case 3:
                    loading.dismiss();
                    Toast.makeText(ChatActivity.this, "发表成功", Toast.LENGTH_SHORT).show();
                    ChatBean chatBean = new ChatBean();
                    // Must run before the input is cleared below, because the new local message
                    // takes its text from the input field.
                    chatBean.setContent(et_input_text.getText().toString());
                    // "0101" is anything other than "0102", so the adapter shows this message on
                    // the right as the user's own.
                    chatBean.setType("0101");
                    chatBeanArrayList.add(chatBean);
                    adapter.notifyDataSetChanged();
                    msg_list_view.setSelection(chatBeanArrayList.size());
                    et_input_text.setText("");
                    break;
                case 4:
                    loading.dismiss();
                    break;
            }
        }
    };

    /**
     * Renders each ChatBean as one row, showing either the left or the right bubble depending on
     * its type.
     */
    private class ChatAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return chatBeanArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return chatBeanArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Rows are reused, so the sub-views are looked up again for every bind.
            if (convertView == null) {
                convertView = LayoutInflater.from(ChatActivity.this).inflate(R.layout.ll_chat_item, null);
            }
            LinearLayout leftLayout = (LinearLayout) convertView.findViewById(R.id.left_layout);
            LinearLayout rightLayout = (LinearLayout) convertView.findViewById(R.id.right_Layout);
            TextView msg_left = (TextView) convertView.findViewById(R.id.left_msg);
            TextView msg_right = (TextView) convertView.findViewById(R.id.right_msg);
            ImageView leftHead = (ImageView) convertView.findViewById(R.id.iv_message_head_left);
            ImageView rightHead = (ImageView) convertView.findViewById(R.id.iv_message_head_right);

            ChatBean chatBean = (ChatBean) getItem(position);
            //设置数据源,设置为对方消息
            if (chatBean.getType().equals("0102")) {
                // Each branch sets all four visibilities. A reused row keeps whatever its previous
                // message showed, so leaving any of them unset would show the wrong side.
                leftLayout.setVisibility(View.VISIBLE);
                rightLayout.setVisibility(View.GONE);
                leftHead.setVisibility(View.VISIBLE);
                rightHead.setVisibility(View.GONE);
                msg_left.setText(chatBean.getContent());
            } else {
                //设置为自己的消息
                rightLayout.setVisibility(View.VISIBLE);
                leftLayout.setVisibility(View.GONE);
                leftHead.setVisibility(View.GONE);
                rightHead.setVisibility(View.VISIBLE);
                msg_right.setText(chatBean.getContent());
            }
            return convertView;
        }
    }


}
