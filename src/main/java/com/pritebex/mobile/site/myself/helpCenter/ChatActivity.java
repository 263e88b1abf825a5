/*
 * Shows one support conversation, chosen by the mainId intent extra, as a chat list, and lets the
 * user add text or a picture to it. onCreate binds the views, attaches ChatAdapter and calls
 * getData, which replaces chatBeanArrayList with the server's message history. upMessage and
 * upImage send new content and append a matching local ChatBean to that list only after the server
 * answers with result "true". ChatAdapter reads the outer list field on every call, so replacing
 * or appending to the list and then calling notifyDataSetChanged is all a refresh needs. Sending a
 * picture takes two steps: onClick starts the picker with ADD_PHOTO, and onActivityResult uploads
 * the chosen file.
 */
package com.pritebex.mobile.site.myself.helpCenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.helpCenter.bean.ChatBean;
import com.pritebex.mobile.site.widget.GalleryActivity;
import com.pritebex.mobile.site.widget.PicSelectUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class ChatActivity extends BaseActivity {

    @BindView(R.id.msg_list_view)
    ListView msg_list_view;
    @BindView(R.id.et_input_text)
    EditText et_input_text;
    @BindView(R.id.tv_pic)
    TextView tvPic;
    @BindView(R.id.tv_send)
    TextView tv_send;
    private ChatAdapter adapter;
    /**
     * Backing list for ChatAdapter. getData swaps in a new instance and the send paths append to
     * it; both work because the adapter reads this field instead of holding its own reference.
     */
    private ArrayList<ChatBean> chatBeanArrayList = new ArrayList<>();
    /**
     * Conversation id read in onCreate and sent with every request, so all three server calls
     * address the same thread.
     */
    private String mainId;
    /**
     * Request code that onActivityResult matches in order to upload a picked image.
     */
    private static final int ADD_PHOTO = 1;
    /**
     * Request code used when opening GalleryActivity; onActivityResult has no case for it, so that
     * result is ignored.
     */
    private static final int CHECK_PHOTO = 6;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        setTitle("人工答疑");
        mainId = getIntent().getStringExtra("mainId");
        initView();
        // Runs after initView because the success callback calls adapter.notifyDataSetChanged,
        // which needs the adapter already set.
        getData();
    }

    private void initView() {
        adapter = new ChatAdapter();
        msg_list_view.setAdapter(adapter);

    }

    /**
     * Loads the whole history. A reply with result "true" has its object array parsed by Gson into
     * ChatBeans; any other result shows the server message as a toast and leaves the list
     * unchanged.
     */
    private void getData() {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/myComplain!initDetails.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(ChatActivity.this));
        params.addBodyParameter("mainId", mainId);
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                // Dismissed before parsing so the dialog closes on every reply, including one that
                // fails to parse.
                loading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("result").equals("true")) {
                        chatBeanArrayList = new Gson().fromJson(jsonObject.getJSONArray("object").toString(),
                                new TypeToken<ArrayList<ChatBean>>() {
                                }.getType());
                        adapter.notifyDataSetChanged();
                        // Passes the list size, one past the last index, to move the list to its
                        // newest message.
                        msg_list_view.setSelection(chatBeanArrayList.size());
                    } else {
                        Toast.makeText(ChatActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        return;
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
     * Sends the typed text. The bubble is added only after the server confirms, so a failed send
     * leaves both the list and the input box as they were.
     */
    private void upMessage() {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/myComplain!update.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(ChatActivity.this));
        params.addBodyParameter("mainId", mainId);
        params.addBodyParameter("content", et_input_text.getText().toString());
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                loading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("result").equals("true")) {
                        Toast.makeText(ChatActivity.this, "发表成功", Toast.LENGTH_SHORT).show();
                        ChatBean bean = new ChatBean();
                        bean.setContent(et_input_text.getText().toString());
                        // getView draws every type other than "0102" on the right, so "0101"
                        // places this message on the user's side.
                        bean.setType("0101");
                        chatBeanArrayList.add(bean);
                        adapter.notifyDataSetChanged();
                        msg_list_view.setSelection(chatBeanArrayList.size());
                        // Cleared only here, after a successful send, so a failed send keeps the
                        // text for a retry.
                        et_input_text.setText("");
                    } else {
                        Toast.makeText(ChatActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        return;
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
     * Turns each ChatBean into an ll_chat_item row, which holds both a left (received) and a right
     * (sent) bubble; getView shows one side and hides the other.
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
            // Every row reports the same id, 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses recycled rows. A recycled row may still show another message's side or image,
            // so every branch below sets the visibility of both the text view and the image view.
            if (convertView == null) {
                convertView = LayoutInflater.from(ChatActivity.this).inflate(R.layout.ll_chat_item, null);
            }
            LinearLayout left_layout = convertView.findViewById(R.id.left_layout);
            LinearLayout right_Layout = convertView.findViewById(R.id.right_Layout);
            TextView left_msg = convertView.findViewById(R.id.left_msg);
            TextView right_msg = convertView.findViewById(R.id.right_msg);
            ImageView iv_message_head_left = convertView.findViewById(R.id.iv_message_head_left);
            ImageView iv_message_head_right = convertView.findViewById(R.id.iv_message_head_right);
            ImageView right_img = convertView.findViewById(R.id.right_img);
            ImageView left_img = convertView.findViewById(R.id.left_img);
            final ChatBean bean = (ChatBean) getItem(position);
            // Type "0102" is drawn on the left as a received message; every other type value goes
            // to the right.
            if (bean.getType().equals("0102")) {//收到
                left_layout.setVisibility(View.VISIBLE);
                right_Layout.setVisibility(View.GONE);
                iv_message_head_left.setVisibility(View.VISIBLE);
                iv_message_head_right.setVisibility(View.GONE);
                // Content ending in ".jpg" is treated as an image location and loaded by Glide.
                // The check is case-sensitive, so "photo.JPG" or "a.png" fall through and appear
                // as plain text.
                if (bean.getContent().endsWith(".jpg")) {
                    left_msg.setVisibility(View.GONE);
                    left_img.setVisibility(View.VISIBLE);
                    Glide.with(ChatActivity.this).load(bean.getContent()).into(left_img);
                } else {
                    left_msg.setVisibility(View.VISIBLE);
                    left_msg.setText(bean.getContent());
                    left_img.setVisibility(View.GONE);
                }

            } else {
                right_Layout.setVisibility(View.VISIBLE);
                left_layout.setVisibility(View.GONE);
                iv_message_head_left.setVisibility(View.GONE);
                iv_message_head_right.setVisibility(View.VISIBLE);
                if (bean.getContent().endsWith(".jpg")) {
                    right_msg.setVisibility(View.GONE);
                    right_img.setVisibility(View.VISIBLE);
                    Glide.with(ChatActivity.this).load(bean.getContent()).into(right_img);
                } else {
                    right_msg.setVisibility(View.VISIBLE);
                    right_msg.setText(bean.getContent());
                    right_img.setVisibility(View.GONE);
                }

            }
            // Only the right-side image opens the viewer, passing a one-item list and start page
            // 0. The listener is set on every bind, so a recycled row opens the content of the
            // message it currently shows.
            right_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(bean.getContent());
                    Intent intent = new Intent(ChatActivity.this, GalleryActivity.class);
                    intent.putExtra("default_list", list);
                    intent.putExtra("position", 0); //初次加载时，ViewPager要初始化的页码
                    startActivityForResult(intent, CHECK_PHOTO);
                }
            });
            return convertView;
        }
    }

    @OnClick({R.id.tv_pic, R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_pic:
                // Starts the picker with ADD_PHOTO as the request code; its result comes back
                // through onActivityResult.
                PicSelectUtils.select(ChatActivity.this, 1, ADD_PHOTO);
                break;
            case R.id.tv_send:
                if (et_input_text.getText().toString().isEmpty()) {
                    // A duration of 1 equals Toast.LENGTH_LONG.
                    Toast.makeText(this, "消息不能为空", 1).show();
                } else {
                    upMessage();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String imagePath;
        // Acts only on an OK result for ADD_PHOTO. It uploads the compressed path of the first
        // selected item, so only one pick is used.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ADD_PHOTO:
                    List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                    LocalMedia media = localMedia.get(0);
                    imagePath = media.getCompressPath();
                    upImage(imagePath);
                    break;
                default:
                    break;
            }
        }
        // super is skipped when the result carries no data.
        if (data == null) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Uploads the file as a POST body parameter, unlike the GET used for text. On success the
     * local path, not a server URL, becomes the new message, so getView shows it as an image only
     * if that path ends in ".jpg".
     */
    private void upImage(final String imagePath) {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/myComplain!updatePic.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(ChatActivity.this));
        params.addBodyParameter("mainId", mainId);
        params.addBodyParameter("pic", new File(imagePath));
        new XHttp(HttpMethod.POST, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("result").equals("true")) {
                        // Unlike the text paths, this callback does not dismiss the dialog first,
                        // so each branch dismisses it.
                        loading.dismiss();
                        Toast.makeText(ChatActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                        addNewPic(imagePath);
                    } else

                    {
                        Toast.makeText(ChatActivity.this, jsonObject.getString("message").toString(), Toast.LENGTH_SHORT).show();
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
     * Append step for an uploaded picture: it uses the same sent type as text messages, then
     * refreshes the list and scrolls to the end.
     */
    private void addNewPic(String contentPic) {
        ChatBean bean = new ChatBean();
        bean.setContent(contentPic);
        bean.setType("0101");
        chatBeanArrayList.add(bean);
        adapter.notifyDataSetChanged();
        msg_list_view.setSelection(chatBeanArrayList.size());
    }
}
