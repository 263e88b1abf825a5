/*
 * Shows the list of special auction sessions and routes a tap on a session to the right screen.
 * initData fetches the sessions into the shared floodCarMatchBeans list and refreshes the adapter,
 * which reads that list on every count and bind. If the response carries a non-empty notice, a
 * dialog that cannot be cancelled shows it, and its button reports the notice as read through
 * upData. Tapping a card either asks the server through checkFloodedCarPermission, which opens a
 * web detail page, an auction list or a toast, or opens the bidding screen directly.
 */
package com.pritebex.mobile.site.home.auction;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.base.EmptyViewAdapter;
import com.pritebex.mobile.site.common.CommenWebViewActivity;
import com.pritebex.mobile.site.home.floodcar.FloodCarBiddingActivity;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.TXHttp;
import com.pritebex.mobile.site.http.TXHttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.widget.TXBaseDialog;

import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class FloodMatchIndexActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private FloodMatchAdapter floodMatchAdapter;
    /**
     * Shared by the response callback and the adapter. It starts empty, so the adapter reports
     * zero items until data arrives. Each successful response replaces the whole list rather than
     * adding to it, and the adapter reads the field on every call, so it sees the new list.
     */
    private ArrayList<FloodCarMatchBean> floodCarMatchBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flood_match_index);
        // Must run before initView, which uses the bound recyclerView.
        ButterKnife.bind(this);
        setTitle("专场拍卖");
        // initView creates the adapter before initData starts the request, so the success callback
        // always finds floodMatchAdapter set when it calls notifyDataSetChanged.
        initView();
        initData();
    }

    private void initView() {
        floodMatchAdapter = new FloodMatchAdapter(this);
        recyclerView.setAdapter(floodMatchAdapter);

    }

    private void initData() {
        RequestParams requestParams = new RequestParams(Config.LOCATION + "appNotIntercept/list!getEntityAuctions.do");
        requestParams.addBodyParameter("ticket", CommentMethod.getTicket(this));
        new TXHttp(this, HttpMethod.GET, requestParams, new TXHttpResult() {
            @Override
            public void getDataSuccess(String result) {
                try {
                    // The response must contain an "object" array. If it is missing or the text is
                    // not JSON, a JSONException skips both the list update and the notice dialog.
                    JSONObject jsonObject = new JSONObject(result);
                    // The anonymous TypeToken subclass keeps the generic type
                    // ArrayList<FloodCarMatchBean>, so Gson builds bean objects instead of plain
                    // maps.
                    floodCarMatchBeans = new Gson().fromJson(jsonObject.getJSONArray("object").toString(), new TypeToken<ArrayList<FloodCarMatchBean>>() {
                    }.getType());
                    floodMatchAdapter.notifyDataSetChanged();
                    // isNull is true both for a missing key and for JSON null, and the next check
                    // also rejects an empty string. The notice appears only when "object1" holds
                    // actual text.
                    if (!jsonObject.isNull("object1")) {
                        String object1 = jsonObject.getString("object1");
                        if (!object1.equals("")) {
                            // setCancelable(false) means the only way out is the positive button,
                            // so upData runs only after the user confirms.
                            TXBaseDialog txBaseDialog = new TXBaseDialog.Builder(FloodMatchIndexActivity.this).setIsActivity(false).setTitle("温馨提示").setMessage(object1)
                                    .setPositiveButton("我已知晓", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            upData();
                                        }
                                    }).setCancelable(false).create();
                            txBaseDialog.show();
                        }
                    }
                } catch (JSONException e) {
                    // Parse errors are only logged; the screen keeps whatever list it had before,
                    // which is empty on the first load.
                    e.printStackTrace();
                }
            }

            @Override
            public void getDataError(String result) {

            }
        });
    }

    /**
     * Tells the server the notice was read. The success and error results are both ignored.
     */
    private void upData() {
        RequestParams requestParams = new RequestParams(Config.LOCATION + "appNotIntercept/list!confirmRead.do");
        requestParams.addBodyParameter("ticket", CommentMethod.getTicket(this));
        new TXHttp(this, HttpMethod.GET, requestParams, new TXHttpResult() {
            @Override
            public void getDataSuccess(String result) {

            }

            @Override
            public void getDataError(String result) {

            }
        });

    }

    /**
     * Asks the server whether this session may be opened, then picks the screen. The "result" and
     * "object" values are compared in their string form. "true" with "end" opens the web detail
     * page; "true" with any other object opens AuctionListActivity; any other result shows the
     * server's message. Unlike initData, this request goes through XHttp, which is given no
     * activity.
     */
    private void checkFloodedCarPermission(String entiAuctId, String matchName, String pic) {
        RequestParams requestParams = new RequestParams(Config.LOCATION + "app/specialEvents!initData.do");
        requestParams.addBodyParameter("ticket", CommentMethod.getTicket(this));
        requestParams.addBodyParameter("entiAuctId", entiAuctId);
        new XHttp(HttpMethod.GET, requestParams, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("result").equals("true")) {
                        if (jsonObject.getString("object").equals("end")) {
                            Intent intent = new Intent(FloodMatchIndexActivity.this, CommenWebViewActivity.class);
                            intent.putExtra("title", matchName);
                            // The detail URL is built by string concatenation from the ticket and
                            // entiAuctId, with biddingSn left empty.
                            intent.putExtra("url", Config.LOCATION + "app/specialEvents!getDetailInfo.do?ticket=" + CommentMethod.getTicket(FloodMatchIndexActivity.this) + "&biddingSn=&entiAuctId=" + entiAuctId);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(FloodMatchIndexActivity.this, AuctionListActivity.class);
                            intent.putExtra("entiAuctId", entiAuctId);
                            intent.putExtra("matchName", matchName);
                            intent.putExtra("rolePic", pic);
                            // Started for a result with request code 200. The extras carry the
                            // session id, name and role picture.
                            startActivityForResult(intent, 200);
                        }
                    } else {
                        // If the reply has no "message" key, getString throws and the catch below
                        // only logs it, so no toast appears.
                        Toast.makeText(FloodMatchIndexActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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


    /******************************************************* adapter ************************************************************/

    public class FloodMatchAdapter extends EmptyViewAdapter {

        public FloodMatchAdapter(Context context) {
            super(context);
        }

        /**
         * Reads the outer field on each call, so it always reflects the latest list assigned by
         * initData.
         */
        @Override
        public int getCount() {
            return floodCarMatchBeans.size();
        }


        /**
         * Fills one row from the bean at this position. The background picture is loaded into the
         * LinearLayout itself through a custom ViewTarget, because the target is a layout and not
         * an ImageView. getCurrent() gives the drawable for its current state, which is set as the
         * background.
         */
        @Override
        public void onBindViewData(RecyclerView.ViewHolder viewHolder, int position) throws ParseException {
            final ViewHolder holder = (ViewHolder) viewHolder;
            final FloodCarMatchBean floodCarMatchBean = floodCarMatchBeans.get(position);
            Glide.with(FloodMatchIndexActivity.this).load(floodCarMatchBean.getBackgroundPic()).into(new ViewTarget<LinearLayout, Drawable>(holder.llItem) {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    view.setBackground(resource.getCurrent());
                }
            });


            // The flag must not be null, because equals is called on it. Using INVISIBLE instead
            // of GONE keeps the hidden panel's space, so both row variants keep the same layout
            // size.
            if (floodCarMatchBean.getIfAnbiao().equals("0101")) {
                holder.llLeft.setVisibility(View.VISIBLE);
                holder.llRight.setVisibility(View.INVISIBLE);
                holder.tvDarkTitle.setText(floodCarMatchBean.getTitle());
                holder.tvDarkName.setText(floodCarMatchBean.getName());
                // The count is followed by a unit character; for example a count of 12 shows as
                // "12台".
                holder.tvDarkNum.setText(floodCarMatchBean.getNum() + "台");
            } else {
                holder.llLeft.setVisibility(View.INVISIBLE);
                holder.llRight.setVisibility(View.VISIBLE);
                holder.tvSpecialTitle.setText(floodCarMatchBean.getTitle());
                holder.tvSpecialName.setText(floodCarMatchBean.getName());
                // A null or empty time hides the time row with GONE so it takes no space. Both
                // branches set the visibility explicitly because holders are reused and could
                // still carry the state of an earlier row.
                if (TextUtils.isEmpty(floodCarMatchBean.getTime())) {
                    holder.llTime.setVisibility(View.GONE);
                } else {
                    holder.llTime.setVisibility(View.VISIBLE);
                    holder.tvSpecialTime.setText(floodCarMatchBean.getTime());
                }
                holder.tvSpecialNum.setText(floodCarMatchBean.getNum() + "台");
            }

            // The listener is set again on every bind and captures this position's bean, so a
            // reused card always acts on the item it currently shows.
            holder.cvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A flag of "0101" sends the tap through the server check first. Any other
                    // value opens the bidding screen at once, passing the session id under the key
                    // "matchId" instead of "entiAuctId".
                    if (floodCarMatchBean.getIfWebscoket().equals("0101")) {
                        // The screens opened from here receive getEntiName(), not the getName()
                        // value shown on the card.
                        checkFloodedCarPermission(floodCarMatchBean.getEntiAuctId(), floodCarMatchBean.getEntiName(), floodCarMatchBean.getRolePic());
                    } else {
                        Intent intent = new Intent(FloodMatchIndexActivity.this, FloodCarBiddingActivity.class);
                        intent.putExtra("matchId", floodCarMatchBean.getEntiAuctId());
                        intent.putExtra("matchName", floodCarMatchBean.getEntiName());
                        intent.putExtra("bidType", floodCarMatchBean.getBidType());
                        intent.putExtra("pcType", floodCarMatchBean.getPcType());
                        intent.putExtra("rolePic", floodCarMatchBean.getRolePic());
                        startActivity(intent);
                    }
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating with the parent but attachToRoot false applies the RecyclerView's layout
            // params, while leaving it to the RecyclerView to attach the row.
            View rootView = LayoutInflater.from(FloodMatchIndexActivity.this).inflate(R.layout.ll_flood_match_index_item, parent, false);
            return new ViewHolder(rootView);
        }

        /**
         * Its fields are filled by ButterKnife.bind in the constructor. Each id must exist in
         * ll_flood_match_index_item, or binding fails when the row is created.
         */
        class ViewHolder extends EmptyViewAdapter.ViewHolder {
            @BindView(R.id.ll_time)
            LinearLayout llTime;
            @BindView(R.id.tv_dark_title)
            TextView tvDarkTitle;
            @BindView(R.id.tv_dark_name)
            TextView tvDarkName;
            @BindView(R.id.tv_dark_num)
            TextView tvDarkNum;
            @BindView(R.id.ll_left)
            LinearLayout llLeft;
            @BindView(R.id.tv_special_title)
            TextView tvSpecialTitle;
            @BindView(R.id.tv_special_name)
            TextView tvSpecialName;
            @BindView(R.id.tv_special_time)
            TextView tvSpecialTime;
            @BindView(R.id.tv_special_num)
            TextView tvSpecialNum;
            @BindView(R.id.ll_right)
            LinearLayout llRight;
            @BindView(R.id.ll_item)
            LinearLayout llItem;
            @BindView(R.id.cv_item)
            CardView cvItem;

            ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}
