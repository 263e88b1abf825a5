/*
 * Shows a seller the re-priced offer for one order and lets them accept or reject it. onCreate
 * reads acOrderId, then getData fetches the bargain record and its photos. initData fills the
 * labels, refreshes the photo grid and shows the accept/reject bar only while the state reads 待确认.
 * Either button calls upData with its own endpoint, and a true result closes the screen. The
 * photos list is shared by the fetch, the grid adapter and the gallery launcher.
 */
package com.pritebex.mobile.site.myself.sellcarinformation.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.buycarinformation.ImageBean;
import com.pritebex.mobile.site.myself.sellcarinformation.bean.Bargain;
import com.pritebex.mobile.site.widget.GalleryActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * 议价确认
 */
public class BargainingConfirmationActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_carid;
    private TextView tv_cartype;
    private TextView tv_car_money_before;
    private TextView tv_car_money;
    private TextView tv_reason;
    private TextView tv_state;
    private GridView gvImg;
    private LinearLayout ll_agree;
    private LinearLayout ll_disagree;
    private LinearLayout ll_bottom;
    /**
     * Order id from the launching intent, sent to every endpoint as auctId.
     */
    private String acOrderId;
    private Bargain bargain;
    /**
     * Starts empty so the adapter reports zero items before the fetch returns; the fetch may
     * replace it with a new list.
     */
    private ArrayList<ImageBean> photos=new ArrayList<>();
    private ImageAdapter imageAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bargaining_confirmation);
        acOrderId = getIntent().getStringExtra("acOrderId");
        initView();
        getData();
    }

    /**
     * Must run before getData so the adapter exists when initData notifies it.
     */
    private void initView() {
        setTitle("议价确认");
        tv_carid = (TextView) findViewById(R.id.tv_carid);
        tv_cartype = (TextView) findViewById(R.id.tv_cartype);
        tv_car_money_before = (TextView) findViewById(R.id.tv_car_money_before);
        tv_car_money = (TextView) findViewById(R.id.tv_car_money);
        tv_reason = (TextView) findViewById(R.id.tv_reason);
        tv_state = (TextView) findViewById(R.id.tv_state);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        ll_agree = (LinearLayout) findViewById(R.id.ll_agree);
        ll_disagree = (LinearLayout) findViewById(R.id.ll_disagress);
        ll_disagree.setOnClickListener(this);
        ll_agree.setOnClickListener(this);
        gvImg = (GridView) findViewById(R.id.gv_img);
        imageAdapter = new ImageAdapter(this);
        gvImg.setAdapter(imageAdapter);
        gvImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(BargainingConfirmationActivity.this,GalleryActivity.class);
                // Opens the gallery at the tapped position and passes the original-size URLs in
                // grid order, so the position points at the same photo there.
                if (photos != null && photos.size() > 0) {
                    ArrayList<String> list=new ArrayList<>();
                    for (int i=0;i<photos.size();i++){
                        list.add(photos.get(i).getOrigPicture());
                    }
                    intent.putExtra("default_list",list);//传输图片url
                }
                intent.putExtra("position", position);
                startActivityForResult(intent,6);
            }
        });
    }
    private void getData(){
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/mySellCar!initCarPrice.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        params.addBodyParameter("auctId", acOrderId);
        XHttp xHttp = new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                // The indicator is hidden before parsing, so a malformed reply cannot leave it
                // showing.
                loading.dismiss ();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    if (jsonObject.getString("result").equals("true")){
                        bargain = new Gson().fromJson(jsonObject.getJSONObject("object").toString(),new TypeToken<Bargain>(){}.getType());
                        // When the picture list is null the earlier list is kept, which at first
                        // is the empty one, so the grid shows no images instead of failing.
                        if (!jsonObject.getJSONObject("object").isNull("alAcPictureList")) {
                            photos = new Gson().fromJson(jsonObject.getJSONObject("object").getJSONArray("alAcPictureList").toString(), new TypeToken<ArrayList<ImageBean>>() {
                            }.getType());
                        }
                        // initData runs only after bargain is set, because it reads bargain and
                        // its state directly.
                        initData();
                    }else{
                        Toast.makeText(BargainingConfirmationActivity.this, jsonObject.getString("message").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loading.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_agree:
                // Accept and reject differ only in the endpoint passed to upData.
                upData("app/mySellCar!agreeCarPrice.do");
                break;
            case R.id.ll_disagress:
                upData("app/mySellCar!unAgreeCarPrice.do");
                break;
        }
    }
    /**
     * Sends ticket and auctId to the given path. On a true result it toasts and finishes;
     * otherwise it shows the server's message and stays open so the user can try again.
     */
    private  void upData(String url){
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + url);
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        params.addBodyParameter("auctId", acOrderId);
        XHttp xHttp = new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                loading.dismiss ();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    if (jsonObject.getString("result").equals("true")){
                        Toast.makeText(BargainingConfirmationActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }else{
                        Toast.makeText(BargainingConfirmationActivity.this, jsonObject.getString("message").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loading.dismiss();
            }
        });
    }
    private void initData(){
        tv_carid.setText(bargain.getAuctId());
        tv_cartype.setText(bargain.getModelName());
        // Both prices are shown as whatever the getter returns after a ¥ prefix, e.g. a value of
        // 5000 shows as ¥5000.
        tv_car_money_before.setText("¥"+bargain.getBidPrice());
        tv_car_money.setText("¥"+bargain.getArrangePrice());
        tv_reason.setText(bargain.getReason());
        tv_state.setText(bargain.getState());
        // The adapter reads the photos field on every call, so this refresh picks up the list the
        // fetch just assigned.
        imageAdapter.notifyDataSetChanged();
        // Any state other than 待确认 hides the bar, so a settled bargain cannot be accepted or
        // rejected again from here.
        if (bargain.getState().equals("待确认")){
            ll_bottom.setVisibility(View.VISIBLE);
        }else{
            ll_bottom.setVisibility(View.GONE);
        }
    }
    /**
     * Grid adapter that reads the outer photos field directly; its count and views follow whatever
     * list that field holds at the time.
     */
    class ImageAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public ImageAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are inflated only when no recycled view is offered; recycled views are
                // rebound below.
                convertView = inflater.inflate(R.layout.item_published_grid, parent, false);
            }
            ImageView imageView = (ImageView) convertView.findViewById(R.id.item_grid_image);
            ImageView iv_del = (ImageView) convertView.findViewById(R.id.iv_del);
            // The delete badge in the shared grid item is hidden, so photos here can only be
            // viewed.
            iv_del.setVisibility(View.GONE);
            imageView.setImageURI(Uri.parse(photos.get(position).getSmallPicture()));
            // Glide loads the small-picture URL for this position into the image view.
            Glide.with(BargainingConfirmationActivity.this).load(photos.get(position).getSmallPicture()).into(imageView);
            return convertView;
        }
    }
}
