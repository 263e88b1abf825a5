/*
 * Shows the car photos for one trade in a grid, lets the user add photos through a picker and
 * upload them, delete single photos, and publish the listing. Each network call parses its JSON
 * reply, stores any parsed images in a field and posts a Handler message whose code decides how
 * `photos` changes. The handler then refreshes the adapter and enables the confirm button only
 * once `photos` holds at least `picNum` entries. `tradeId` must be read from the intent before
 * `getPic` runs, because every request except the delete sends it.
 */
package com.pritebex.mobile.site.sellcar.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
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
import com.pritebex.mobile.site.myself.buycarinformation.ImageBean;
import com.pritebex.mobile.site.widget.CustomDialog;
import com.pritebex.mobile.site.widget.MultiImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class SellCarInforThreeActivity extends BaseActivity {

    /**
     * Backing list of the grid, read directly by `ImageAdapter`; `getPic` replaces it whole,
     * handler case 3 appends to it and case 2 removes one index from it.
     */
    private ArrayList<ImageBean> photos = new ArrayList<>();
    /**
     * Holds the images from the last upload reply until handler case 3 appends them to `photos`.
     */
    private ArrayList<ImageBean> addPhotosPath = new ArrayList<>();
    private int myposition;
    /**
     * Trade identifier from the launching intent, sent to the load, upload and publish endpoints.
     */
    private String tradeId;
    private GridView gvImg;
    private ImageAdapter imageAdapter;
    private TextView tv_comfirm;
    /**
     * Used both as the picker request code and as handler message code 1, which `getPic` sends to
     * refresh the grid.
     */
    private final static int ADD_PHOTO = 1;
    private static final int CHECK_PHOTO = 6;
    /**
     * Minimum photo count at which the handler enables the confirm button.
     */
    private static final int picNum = 6;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_car_infor_three);
        setTitle("车辆基本信息");
        tradeId = getIntent().getStringExtra("tradeId");
        initView();
        // Loads the photos already stored for this trade; the grid first shows only the add tile
        // until the reply arrives.
        getPic();
    }

    private void initView() {
        gvImg = (GridView) findViewById(R.id.gv_img);
        imageAdapter = new ImageAdapter(this);
        gvImg.setAdapter(imageAdapter);
        gvImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The trailing add tile opens the picker; onActivityResult uploads what it returns.
                if (position == photos.size()) {
                    Intent intent = new Intent(SellCarInforThreeActivity.this, MultiImageSelectorActivity.class);
                    intent.putExtra("show_camera", true);
                    // Caps the picker so the total stays within the adapter's 30-cell limit; with
                    // 12 photos, at most 18 more can be picked.
                    intent.putExtra("max_select_count", 30 - photos.size());
                    intent.putExtra("select_count_mode", 1);
                    startActivityForResult(intent, ADD_PHOTO);
                }
            }
        });
        tv_comfirm = (TextView) findViewById(R.id.tv_comfirm);
        tv_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the handler first runs, the button's enabled state comes from the layout.
                upData();
            }
        });

        // The reminder dialog is built and shown on every `initView`, and so on each `onCreate`.
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage("您发布的车辆一定要有受损部位图片和手续（行驶证）" +
                "图片哦，图片越详细，越清晰，您的车辆才能卖出更好的价钱哦！");
        builder.setTitle("温馨提示");
        builder.setGravity(android.R.attr.gravity);
        builder.setTopColor(getResources().getColor(R.color.colorPrimary));
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    private void getPic() {
        // Each branch of the callback, including parse failures and `onError`, dismisses this
        // loading indicator.
        loading.showWithStatus("请稍后");
        String url = Config.LOCATION + "app/sellCar!initPicInfo.do";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        params.addBodyParameter("tradeId", tradeId);
        new XHttp(HttpMethod.POST, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {

                try {
                    JSONObject object = new JSONObject(result);
                    LogUtil.e(object.toString());
                    // Success is signalled by the string value "true" in `result`, not by a
                    // boolean.
                    if (object.getString("result").equals("true")) {
                        // Replaces the whole list with the `alAlterpics` array nested in `object`,
                        // so the handler only needs to notify the adapter.
                        photos = new Gson().fromJson(object.getJSONObject("object").getJSONArray("alAlterpics").toString(),
                                new TypeToken<ArrayList<ImageBean>>() {
                                }.getType());
                        handler.sendEmptyMessage(1);
                        loading.dismiss();
                    } else {
                        Toast.makeText(SellCarInforThreeActivity.this, object.getString("message").toString(), Toast.LENGTH_SHORT).show();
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

    private void upPic(ArrayList<String> urls) {
        loading.showWithStatus("请稍后");
        String url = Config.LOCATION + "app/sellCar!uploadImage.do";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        // Only paths containing "storage" are attached; each one is added under the same `pic`
        // name, so several files go in one request.
        for (int i = 0; i < urls.size(); i++) {
            if (urls.get(i).contains("storage")) {
                params.addBodyParameter("pic", new File(urls.get(i)));
            }
        }
        params.addBodyParameter("tradeId", tradeId);
        new XHttp(HttpMethod.POST, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    LogUtil.e(object.toString());
                    if (object.getString("result").equals("true")) {
                        // The reply's top-level `object` array describes the newly stored images,
                        // with server-side ids that a later delete can send.
                        addPhotosPath = new Gson().fromJson(object.getJSONArray("object").toString(),
                                new TypeToken<ArrayList<ImageBean>>() {
                                }.getType());
                        Toast.makeText(SellCarInforThreeActivity.this, "图片上传成功", Toast.LENGTH_SHORT).show();
                        loading.dismiss();
                        // Case 3 appends `addPhotosPath` to `photos` and re-checks the publish
                        // threshold.
                        handler.sendEmptyMessage(3);
                    } else {
                        Toast.makeText(SellCarInforThreeActivity.this, object.getString("message").toString(), Toast.LENGTH_SHORT).show();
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
     * `arg` is the grid position of the photo; it travels back through the message so the handler
     * removes the same index once the server confirms.
     */
    private void delPic(String imageId, final int arg) {
        loading.showWithStatus("请稍后");
        String url = Config.LOCATION + "app/sellCar!deletePic.do";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        params.addBodyParameter("pictureId", imageId);
        new XHttp(HttpMethod.POST, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    LogUtil.e(object.toString());
                    if (object.getString("result").equals("true")) {
                        Toast.makeText(SellCarInforThreeActivity.this, "图片删除成功", Toast.LENGTH_SHORT).show();
                        loading.dismiss();
                        Message message = new Message();
                        message.what = 2;
                        // Boxed to Integer here and unboxed by the cast in handler case 2.
                        message.obj = arg;
                        handler.sendMessage(message);
                    } else {
                        Toast.makeText(SellCarInforThreeActivity.this, object.getString("message").toString(), Toast.LENGTH_SHORT).show();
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

    private void upData() {
        loading.showWithStatus("请稍后");
        String url = Config.LOCATION + "app/sellCar!releaseCar.do";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        params.addBodyParameter("tradeId", tradeId);
        new XHttp(HttpMethod.POST, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    LogUtil.e(object.toString());
                    if (object.getString("result").equals("true")) {
                        loading.dismiss();
                        Toast.makeText(SellCarInforThreeActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                        // Case 4 returns result code 200 to the caller and closes the screen.
                        handler.sendEmptyMessage(4);
                    } else {
                        Toast.makeText(SellCarInforThreeActivity.this, object.getString("message").toString(), Toast.LENGTH_SHORT).show();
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

    private static final int NONE = 0;
    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the activity, and all list changes and adapter refreshes run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ADD_PHOTO:
                    imageAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    // Removing this index shifts every later photo down by one, so the grid must
                    // be refreshed before another delete is tapped.
                    int position = (int) msg.obj;
                    photos.remove(position);
                    imageAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    // Appends rather than replaces, keeping the photos already loaded by `getPic`.
                    photos.addAll(addPhotosPath);
                    imageAdapter.notifyDataSetChanged();
                    break;
                case 4:
                    setResult(200);
                    finish();
                    break;
            }
            // Publishing requires at least picNum photos
            if (photos.size() >= picNum) {
                tv_comfirm.setEnabled(true);
            } else {
                tv_comfirm.setEnabled(false);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker returns here, so no upload starts.
        if (resultCode == RESULT_CANCELED)
            return;
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ADD_PHOTO:
                    // The upload is asynchronous; this refresh runs before the reply, and the new
                    // images appear only when case 3 arrives.
                    upPic(data.getStringArrayListExtra("select_result"));
                    imageAdapter.notifyDataSetChanged();
                    break;
            }
        }
        // `super` is called only when result data is present.
        if (data == null) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Renders one cell per photo plus a trailing add tile; it reads the outer `photos` list
     * directly instead of holding its own copy.
     */
    class ImageAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private int selectedPosition = -1;
        private boolean shape;

        public ImageAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public boolean isShape() {
            return shape;
        }


        public void setShape(boolean shape) {
            this.shape = shape;
        }

        @Override
        public int getCount() {
            // With 5 photos this returns 6, and index 5 is the add tile; at 30 photos the tile is
            // dropped and exactly 30 cells remain.
            if (photos.size() == 30) {
                return 30;
            }
            return photos.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // Items are not exposed through the adapter; `getView` and the click handlers index
            // `photos` themselves.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Views are recycled, so every branch below sets the image and delete-icon visibility
            // explicitly instead of relying on the inflated defaults.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_published_grid, parent, false);
            }
            final ImageView image = (ImageView) convertView.findViewById(R.id.item_grid_image);
            final ImageView iv_del = (ImageView) convertView.findViewById(R.id.iv_del);
            // The index equal to the photo count is the add tile, matching the click check in
            // `initView`.
            if (position == photos.size()) {
                image.setImageBitmap(BitmapFactory.decodeResource(
                        convertView.getResources(), R.mipmap.iv_img_up));
                iv_del.setVisibility(View.GONE);
                if (position == 30) {
                    image.setVisibility(View.GONE);
                    iv_del.setVisibility(View.GONE);
                } else {
                    image.setVisibility(View.VISIBLE);
                    iv_del.setVisibility(View.GONE);
                }
            } else {
                if (photos.get(position).getSmallPicture().contains("storage")) {
                    image.setImageURI(Uri.parse("file://" + photos.get(position).getSmallPicture()));
                } else {
                    image.setImageURI(Uri.parse(photos.get(position).getSmallPicture()));
                }
                iv_del.setVisibility(View.VISIBLE);
            }

            // Rebound on every `getView` so the listener captures this cell's current position
            // rather than the one a recycled view was first bound to.
            iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only reachable on photo cells, since the add tile hides the delete icon; the
                    // list changes only after the server reports success.
                    delPic(photos.get(position).getPictureId(), position);
                }
            });

            return convertView;
        }
    }
}
