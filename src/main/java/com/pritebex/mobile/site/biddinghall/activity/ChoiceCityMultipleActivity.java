/*
 * Lets the user tick cities, grouped by province, and returns the selection to the caller.
 * Provinces come from the intent's brandAndCityList or, when that is absent or empty, from
 * CommentMethod.getCityList. The left list highlights one province, and that province's cities
 * fill a three-column grid. Both adapters read the same BaseItem objects, so ticking a city in the
 * grid changes the province's own child list, and the count badge follows after a refresh. On
 * confirm, the ticks are folded into comma-separated id and name strings plus the full list, and
 * returned with result code 200.
 */
package com.pritebex.mobile.site.biddinghall.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.common.bean.BaseItem;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class ChoiceCityMultipleActivity extends BaseActivity {

    private ArrayList<String> cityIds = new ArrayList<>();
    private ArrayList<String> provIds = new ArrayList<>();
    private ChoiceCityMultipleAdapter choiceCityMultipleAdapter;
    private ChoiceCityMultipleCityAdater choiceCityMultipleCityAdater;
    /**
     * Each province carries its cities as children. While the screen is open, a province's checked
     * flag marks the highlighted province; after confirm it marks provinces that have any city
     * ticked.
     */
    private ArrayList<BaseItem> listProvAndCity = new ArrayList<>();
    /**
     * Holds the cities of the highlighted province. The city adapter keeps this same list object,
     * so it is refilled in place and never replaced.
     */
    private ArrayList<BaseItem> listCity = new ArrayList<>();
    /**
     * Index of the highlighted province, used so that toggling a city refreshes only that
     * province's row.
     */
    private int parentPosition = 0;
    /**
     * Province id to highlight on reload. It is read from the intent, can be null when the extra
     * is missing, and may be overwritten by the member's default province from the server.
     */
    private String fastParentId = "";

    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.rv_prov)
    RecyclerView rvProv;
    @BindView(R.id.rv_city)
    RecyclerView rvCity;
    @BindView(R.id.cb_item)
    CheckBox cbAllItem;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_default_pro)
    LinearLayout llDefaultPro;
    @BindView(R.id.cb_default_pro)
    CheckBox cbDefaultPro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_city_multiple);
        ButterKnife.bind(this);
        setTitle("选择城市");

        ArrayList<BaseItem> brandAndCityList = (ArrayList<BaseItem>) getIntent().getSerializableExtra("brandAndCityList");
        fastParentId = getIntent().getStringExtra("fastParentId");
        listProvAndCity.clear();
        if (brandAndCityList == null || brandAndCityList.size() == 0) {
            listProvAndCity.addAll(CommentMethod.getCityList(this));
        } else {
            listProvAndCity.addAll(brandAndCityList);
        }
        // Runs before the default-province request answers, so the first highlight uses the
        // intent's fastParentId or the last checked province.
        reloadView();
        // Rebuilds the lists, which highlights the province matching fastParentId (or, failing a
        // match, the last checked one), then ticks every city of that province.
        llDefaultPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reloadView();
                checkAllChildren(true);
            }
        });
        // The default-province row is shown only to logged-in users.
        if (CommentMethod.isLogin(this)) {
            initDefaultPro();
            llDefaultPro.setVisibility(View.VISIBLE);
        } else {
            llDefaultPro.setVisibility(View.GONE);
        }

    }

    /**
     * Asks the server for the member's default province, using the login ticket. A "true" result
     * replaces fastParentId and labels the default-province checkbox, and any other result shows
     * the server message. JSON errors and network failures leave both the id and the label
     * unchanged. The new id takes effect only on the next reloadView.
     */
    private void initDefaultPro() {
        RequestParams params = new RequestParams(Config.LOCATION + "app/center!initMemProv.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.getString("result").equals("true")) {
                        fastParentId = jsonObject.getJSONObject("object").getString("provincesId");
                        cbDefaultPro.setText(jsonObject.getJSONObject("object").getString("provincesName"));
                    } else {
                        Toast.makeText(ChoiceCityMultipleActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {

            }
        });
    }

    /**
     * Builds fresh adapters over the shared lists, then picks the province to highlight. It
     * chooses the last province whose value equals fastParentId, else the last one already
     * checked, else index 0. For example, with no id match and provinces 2 and 5 checked, province
     * 5 is shown. Listeners are registered again on each call.
     */
    private void reloadView() {
        choiceCityMultipleCityAdater = new ChoiceCityMultipleCityAdater(listCity);
        rvCity.setAdapter(choiceCityMultipleCityAdater);
        choiceCityMultipleAdapter = new ChoiceCityMultipleAdapter();
        rvProv.setAdapter(choiceCityMultipleAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(ChoiceCityMultipleActivity.this, 3);
        rvCity.setLayoutManager(gridLayoutManager);
        int flag = -1;
        int defFlag = 0;
        for (int i = 0; i < listProvAndCity.size(); i++) {
            if (listProvAndCity.get(i).getValue().equals(fastParentId)) {
                flag = i;
            }
            if (listProvAndCity.get(i).getChecked()) {
                defFlag = i;
            }
        }
        if (flag != -1) {
            clickitem(flag);
        } else {
            clickitem(defFlag);
        }

        // Acts as a toggle. cbAllItem mirrors the all-ticked state set by the city adapter, so if
        // every city is ticked the tap unticks them all, and otherwise it ticks them all.
        llTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAllChildren(!cbAllItem.isChecked());
            }
        });
        // Only changes the header label; the ticks themselves change in checkAllChildren.
        cbAllItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    (cbAllItem).setText("取消全选");
                } else {
                    (cbAllItem).setText("选择全部城市");
                }
            }
        });
    }

    /**
     * Highlights one province and shows its cities. listCity is refilled before the city adapter
     * is notified, and parentPosition is updated so that later toggles refresh the right province
     * row. The position must be a valid index into listProvAndCity.
     */
    private void clickitem(int position) {
        setItemChecked(position);
        choiceCityMultipleAdapter.notifyDataSetChanged();
        listCity.clear();
        listCity.addAll(listProvAndCity.get(position).getChildren());
        parentPosition = position;
        rvProv.smoothScrollToPosition(position);
        choiceCityMultipleCityAdater.notifyDataSetChanged();
    }

    /**
     * Affects only the highlighted province, since listCity holds its children. Both adapters
     * refresh so that the province's count badge matches.
     */
    private void checkAllChildren(boolean isCheck) {
        for (int j = 0; j < listCity.size(); j++) {
            listCity.get(j).setChecked(isCheck);
        }
        choiceCityMultipleAdapter.notifyDataSetChanged();
        choiceCityMultipleCityAdater.notifyDataSetChanged();
    }

    /**
     * Reset clears every tick in every province; confirm builds the result and closes the screen.
     */
    @OnClick({R.id.tv_reset, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reset:
                resetAll();
                break;
            case R.id.tv_confirm:
                MobclickAgent.onEvent(this, "BiddingHall_Condition_City_Confirm_Click");
                StringBuffer provIds = new StringBuffer();
                StringBuffer cityIds = new StringBuffer();
                StringBuffer provNames = new StringBuffer();
                StringBuffer cityNames = new StringBuffer();
                StringBuffer cityProIds = new StringBuffer();
                // Fully selected provinces are reported as provinces, partial selections as single cities
                for (int i = 0; i < listProvAndCity.size(); i++) {
                    // count holds the number of ticked cities in province i. cityIdsChild and
                    // cityNamesChild collect those cities in case the province is only partly
                    // ticked.
                    int count = 0;
                    StringBuffer cityIdsChild = new StringBuffer();
                    StringBuffer cityNamesChild = new StringBuffer();
                    for (int j = 0; j < listProvAndCity.get(i).getChildren().size(); j++) {
                        if (listProvAndCity.get(i).getChildren().get(j).getChecked()) {
                            ++count;
                            cityIdsChild.append(listProvAndCity.get(i).getChildren().get(j).getValue() + ",");
                            cityNamesChild.append(listProvAndCity.get(i).getChildren().get(j).getText() + ",");
                        }
                    }
                    // A province with no children also passes this test, since 0 equals 0. For
                    // example, A with a1 and a2 both ticked gives provId "A", while B with only b1
                    // of b1 and b2 ticked adds b1 to cityId.
                    if (count == listProvAndCity.get(i).getChildren().size()) {
                        provIds.append(listProvAndCity.get(i).getValue() + ",");
                        provNames.append(listProvAndCity.get(i).getText() + ",");
                    } else {
                        cityIds.append(cityIdsChild);
                        cityNames.append(cityNamesChild);
                    }
                    // Rewrites the province flag to mean "has any ticked city". Continuing the
                    // example, citySelectedProvId becomes "A,B".
                    if (count == 0) {
                        listProvAndCity.get(i).setChecked(false);
                    } else {
                        listProvAndCity.get(i).setChecked(true);
                        cityProIds.append(listProvAndCity.get(i).getValue() + ",");
                    }


                }
                // Each buffer ends in a comma, which substring trims. An empty buffer becomes an
                // empty string, so every extra is always present.
                Intent intent = new Intent();
                if (provIds.length() != 0) {
                    intent.putExtra("provId", provIds.substring(0, provIds.length() - 1));
                } else {
                    intent.putExtra("provId", "");
                }
                if (provNames.length() != 0) {
                    intent.putExtra("provName", provNames.substring(0, provNames.length() - 1));
                } else {
                    intent.putExtra("provName", "");
                }
                if (cityIds.length() != 0) {
                    intent.putExtra("cityId", cityIds.substring(0, cityIds.length() - 1));
                } else {
                    intent.putExtra("cityId", "");
                }
                if (cityNames.length() != 0) {
                    intent.putExtra("cityName", cityNames.substring(0, cityNames.length() - 1));
                } else {
                    intent.putExtra("cityName", "");
                }

                if (cityProIds.length() != 0) {
                    intent.putExtra("citySelectedProvId", cityProIds.substring(0, cityProIds.length() - 1));
                } else {
                    intent.putExtra("citySelectedProvId", "");
                }
                // Returns the full list with all tick states, in the same form this screen reads
                // back from brandAndCityList.
                intent.putExtra("listProvAndCity", listProvAndCity);
                setResult(200, intent);
                finish();
                break;
        }
    }

    /**
     * Leaves exactly one province flagged, overwriting any "has ticked cities" flags left from an
     * earlier confirm.
     */
    private void setItemChecked(int position) {
        for (int i = 0; i < listProvAndCity.size(); i++) {
            if (i == position) {
                listProvAndCity.get(i).setChecked(true);
            } else {
                listProvAndCity.get(i).setChecked(false);
            }

        }
    }

    /**
     * Unticks every city in every province but keeps the current highlight.
     */
    private void resetAll() {
        for (int i = 0; i < listProvAndCity.size(); i++) {
            ArrayList<BaseItem> listBrand = listProvAndCity.get(i).getChildren();
            for (int j = 0; j < listBrand.size(); j++) {
                listProvAndCity.get(i).getChildren().get(j).setChecked(false);
            }
        }
        choiceCityMultipleAdapter.notifyDataSetChanged();
        choiceCityMultipleCityAdater.notifyDataSetChanged();
    }

    public class ChoiceCityMultipleAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(ChoiceCityMultipleActivity.this).inflate(R.layout.ll_choice_city_multipe_pro_item, parent, false);
            return new ViewHolder(inflate);
        }

        /**
         * Shows the province name and the count of its ticked cities, leaving the count blank at
         * zero. The highlighted province gets a white background and the marker view; the others
         * are grey. The click handler captures position at bind time, which holds because the list
         * is never reordered here.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final BaseItem item = listProvAndCity.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.cbPro.setText(item.getText());
            int checked = 0;
            for (int i = 0; i < item.getChildren().size(); i++) {
                if (item.getChildren().get(i).getChecked()) {
                    checked++;
                }
            }
            if (checked != 0) {
                viewHolder.tvNum.setText("" + checked);
            } else {
                viewHolder.tvNum.setText("");
            }
            viewHolder.cbPro.setChecked(item.getChecked());
            if (viewHolder.cbPro.isChecked()) {
                viewHolder.rlItem.setBackgroundColor(getResources().getColor(R.color.white));
                viewHolder.vItem.setVisibility(View.VISIBLE);
            } else {
                viewHolder.rlItem.setBackgroundColor(getResources().getColor(R.color.EBEAEA));
                viewHolder.vItem.setVisibility(View.GONE);
            }
            viewHolder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickitem(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return listProvAndCity.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.v_item)
            View vItem;
            @BindView(R.id.cb_pro)
            CheckBox cbPro;
            @BindView(R.id.tv_num)
            TextView tvNum;
            @BindView(R.id.rl_item)
            RelativeLayout rlItem;

            ViewHolder(View inflate) {
                super(inflate);
                ButterKnife.bind(this, inflate);
            }
        }
    }

    /**
     * Drives the city grid over the list it is given, which is always listCity.
     */
    public class ChoiceCityMultipleCityAdater extends RecyclerView.Adapter {

        private ArrayList<BaseItem> child;

        public ChoiceCityMultipleCityAdater(ArrayList<BaseItem> child) {
            this.child = child;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(ChoiceCityMultipleActivity.this).inflate(R.layout.ll_choice_city_multiple_child_item, parent, false);
            return new ViewHolder(inflate);
        }

        /**
         * Binds one city cell and also sets the header checkbox to ticked exactly when every city
         * in the list is ticked. That count is redone on each bind, and an empty list binds no
         * cells, which leaves the header unchanged.
         */
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @SuppressLint("WrongConstant")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final BaseItem item = child.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.cbItem.setText(item.getText());
            viewHolder.cbItem.setChecked(item.getChecked());
            int checked = 0;
            for (int i = 0; i < child.size(); i++) {
                if (child.get(i).getChecked()) {
                    checked++;
                }
            }
            if (checked == child.size()) {
                cbAllItem.setChecked(true);
            } else {
                cbAllItem.setChecked(false);
            }

            viewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggling the shared BaseItem changes the province's child list directly. The
                    // grid refresh recounts the header state, and refreshing the row at
                    // parentPosition updates that province's badge.
                    item.toggle();
                    choiceCityMultipleCityAdater.notifyDataSetChanged();
                    choiceCityMultipleAdapter.notifyItemChanged(parentPosition);
                }
            });

        }

        @Override
        public int getItemCount() {
            return child.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.cb_item)
            CheckBox cbItem;
            @BindView(R.id.ll_item)
            LinearLayout llItem;

            ViewHolder(View inflate) {
                super(inflate);
                ButterKnife.bind(this, inflate);
            }
        }
    }

    public static String NATIVE="native";
    public static String WEB="web";
}
