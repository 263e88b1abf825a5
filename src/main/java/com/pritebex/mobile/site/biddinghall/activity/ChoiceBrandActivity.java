/*
 * Lets the user pick a car brand and, optionally, some of its series, then returns that choice to
 * the caller. A letter-sorted brand list and a five-column hot-brand grid both lead to changData,
 * which flattens the chosen brand's series groups into seriesList and opens a right-side drawer
 * that shows them through SeriesListAdapter. Row clicks in the drawer toggle the shared BaseItem
 * check flags directly. Confirm (reData) collects the checked rows into comma-joined id and name
 * strings, puts them in the result intent together with the brand, and finishes. parent holds the
 * brand shown in the drawer, and transParent holds the brand passed in through the intent.
 */
package com.pritebex.mobile.site.biddinghall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.biddinghall.adapter.ChoiceHotBrandAdapter;
import com.pritebex.mobile.site.common.bean.BaseItem;
import com.pritebex.mobile.site.widget.GlideUtils;
import com.pritebex.mobile.site.widget.PinyinComparator;
import com.pritebex.mobile.site.widget.SideBar;
import com.pritebex.mobile.site.widget.TXScrollView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;

public class ChoiceBrandActivity extends BaseActivity implements ChoiceHotBrandAdapter.HotBrandOnItemClickListener {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.rv_hot_brand)
    RecyclerView rvHotBrand;
    @BindView(R.id.rv_brand)
    RecyclerView rvBrand;
    @BindView(R.id.id_sidebar)
    SideBar idSidebar;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.iv_car_brand)
    ImageView ivCarBrand;
    @BindView(R.id.tv_car_brand)
    TextView tvCarBrand;
    @BindView(R.id.lv_expand)
    RecyclerView lvExpand;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.dl_right)
    DrawerLayout dlRight;
    @BindView(R.id.id_apha_dialog)
    TextView idAphaDialog;
    @BindView(R.id.scv_scroll_view)
    TXScrollView scvScrollView;
    /**
     * All brands from CommentMethod, which initView gives sort letters and then sorts; both the
     * brand list adapter and the sidebar lookup index into this list.
     */
    private ArrayList<BaseItem> brandAndSerice = new ArrayList<>();
    private PinyinComparator pinyinComparator;
    private ArrayList<BaseItem> seriesList = new ArrayList();
    private SeriesListAdapter seriesListAdapter;
    private ArrayList<BaseItem> hotBrand = new ArrayList();
    private ChoiceHotBrandAdapter choiceHotBrandAdapter;
    /**
     * Brand whose series the drawer currently shows; reData returns it as brandParent.
     */
    private BaseItem parent = new BaseItem();
    /**
     * Brand received as the brandParent extra. getSerializableExtra can yield null, so each use
     * checks it first. Choosing this brand again reuses this object, so its earlier series checks
     * survive.
     */
    private BaseItem transParent = new BaseItem();
    /**
     * reData appends each checked series as its value (or text) plus a comma, then sends
     * everything except the trailing comma.
     */
    private StringBuffer seriesId = new StringBuffer(), seriesName = new StringBuffer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_brand);
        ButterKnife.bind(this);
        setTitle("选择品牌");
        transParent = (BaseItem) getIntent().getSerializableExtra("brandParent");
        initView();
    }

    private void initView() {
        pinyinComparator = new PinyinComparator();
        brandAndSerice = CommentMethod.getBrandList();
        //拼音首字母排序
        for (int i = 0; i < brandAndSerice.size(); i++) {
            // Brands with an empty value get the ★ letter, which the sidebar maps to the start of
            // the brand list; all other brands take their letter from the brand name.
            if (brandAndSerice.get(i).getValue().equals(""))
                brandAndSerice.get(i).setSortLetters("★");
            else
                brandAndSerice.get(i).setSortLetters(CommentMethod.setSortLetters(brandAndSerice.get(i).getText()));
        }
        //侧边栏滑动监听
        idSidebar.setTextView(idAphaDialog);
        idSidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // ↑ and # jump to the very top and the very bottom of the scroll view, and ★ jumps
                // to where the brand list starts.
                if (s.equals("↑")) {
                    scvScrollView.fullScroll(ScrollView.FOCUS_UP);
                } else if (s.equals("★")) {
                    scvScrollView.smoothScrollTo(0, rvBrand.getTop());
                } else if (s.equals("#")) {
                    scvScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                } else {
                    //该字母第一次出现的位置
                    int position = GetPositionForSection(s.charAt(0));
                    // -1 means no brand has that letter, so the view does not scroll; otherwise it
                    // scrolls to the Y of the child view at the found index.
                    if (position != -1) {
                        scvScrollView.scrollTo(0, (int) rvBrand.getChildAt(position).getY());
                    }
                }
            }
        });

        //品牌列表填充内容
        Collections.sort(brandAndSerice, pinyinComparator);
        // The list is sorted before the adapter is attached, so letters stay grouped and the first
        // row of each group is the one whose header shows.
        rvBrand.setAdapter(new BrandListAdapter());
        rvBrand.setHasFixedSize(true);

        //车系列表初始化
        seriesListAdapter = new SeriesListAdapter(seriesList);
        lvExpand.setAdapter(seriesListAdapter);
        // Locked closed so the drawer cannot be swiped open; changData opens it in code once a
        // brand is chosen.
        dlRight.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        //已传入品牌时直接展开其车系
        if (transParent != null && !transParent.getValue().equals("")) {
            // Using the passed-in object itself keeps the check flags it arrived with.
            parent = transParent;
            changData(parent);
        }
        //热门品牌初始化
        hotBrand = CommentMethod.getHotBrandList();
        choiceHotBrandAdapter = new ChoiceHotBrandAdapter(ChoiceBrandActivity.this, hotBrand);
        // Hot brands are shown five per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(ChoiceBrandActivity.this, 5);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        rvHotBrand.setLayoutManager(gridLayoutManager);
        rvHotBrand.setHasFixedSize(true);
        rvHotBrand.setAdapter(choiceHotBrandAdapter);
    }

    @OnClick({R.id.tv_reset, R.id.tv_confirm, R.id.iv_return, 2131296614})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reset:
                ClearAll();
                break;
            case R.id.tv_confirm:
                reData();
                break;
            case R.id.iv_return:
                finish();
                break;
        }
    }

    private void reData() {
        MobclickAgent.onEvent(ChoiceBrandActivity.this, "BiddingHall_Condition_Brand_Confirm_Click");
        Intent intent = new Intent();
        if (parent != null) {
            transParent = parent;
            int num = 0;
            // Scanning starts at index 1 because row 0 is the all-series row, whose own check is
            // read separately below.
            for (int i = 1; i < seriesList.size(); i++) {
                if (seriesList.get(i).getChecked()) {
                    num++;
                    seriesId.append(seriesList.get(i).getValue() + ",");
                    seriesName.append(seriesList.get(i).getText() + ",");
                }
            }
            // The brand is attached only if a series is checked, if the brand has no series rows,
            // or if row 0 is checked. Example: with rows [0 unchecked, 1 checked with value 12, 2
            // checked with value 15], num is 2, brandParent is sent, and seriesId becomes 12,15.
            if (num != 0 || seriesList.size() == 0 || seriesList.get(0).getChecked()) {
                intent.putExtra("brandParent", transParent);
            }
        }

        // When no series is checked, both extras are sent as empty strings.
        if (seriesId.length() != 0) {
            intent.putExtra("seriesId", seriesId.substring(0, seriesId.length() - 1));
        } else {
            intent.putExtra("seriesId", "");

        }
        if (seriesName.length() != 0) {
            intent.putExtra("seriesName", seriesName.substring(0, seriesName.length() - 1));
        } else {
            intent.putExtra("seriesName", "");

        }
        // The caller gets result code 2001 whether or not a brand was attached.
        setResult(2001, intent);
        finish();
    }

    @Override
    public void onHotBrandItemClick(int position) {
        // Picking the brand that came in reuses transParent with its checks. Any other hot brand
        // has all its series unchecked first, so checks left on that shared object from earlier
        // taps do not show.
        if (transParent != null && transParent.getValue().equals(hotBrand.get(position).getValue())) {
            parent = transParent;
        } else {
            parent = hotBrand.get(position);
            for (int i = 0; i < parent.getChildren().size(); i++) {
                for (int j = 0; j < parent.getChildren().get(i).getChildren().size(); j++) {
                    parent.getChildren().get(i).getChildren().get(j).setChecked(false);
                }
            }
        }
        changData(parent);

    }

    /**
     * Shows seriesList as one flat list. Rows that have children become section headers, and
     * childless rows become checkable series rows. The adapter holds the same list object that
     * changData refills, so the notify calls there show the new brand.
     */
    public class SeriesListAdapter extends RecyclerView.Adapter {
        private ArrayList<BaseItem> SeriesList;

        public static final int TYPE_HEAD = 0;
        public static final int TYPE_NORMAL = 1;

        public SeriesListAdapter(ArrayList<BaseItem> seriesList) {
            this.SeriesList = seriesList;
        }

        @Override
        public int getItemViewType(int position) {
            // Example: after changData, a group with two series gives one header row followed by
            // two check rows.
            return SeriesList.get(position).getChildren().size() != 0 ? TYPE_HEAD : TYPE_NORMAL;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEAD) {
                View itemView = LayoutInflater.from(ChoiceBrandActivity.this).inflate(R.layout.ll_choice_series_item_head, parent, false);
                return new HeadViewHolder(itemView);
            } else {
                View itemView = LayoutInflater.from(ChoiceBrandActivity.this).inflate(R.layout.ll_choice_series_item, parent, false);
                return new ViewHolder(itemView);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            BaseItem item = SeriesList.get(position);
            if (getItemViewType(position) == TYPE_HEAD) {
                HeadViewHolder headViewHolder = (HeadViewHolder) holder;
                headViewHolder.tvFirst.setText(item.getText());
            } else if (getItemViewType(position) == TYPE_NORMAL) {
                ViewHolder viewHolder = (ViewHolder) holder;
                viewHolder.tvSeriesName.setText(item.getText());
                viewHolder.cbItem.setChecked(item.getChecked());
                // Row 0 acts as the whole-brand choice: toggling it clears every series check.
                // Toggling any other row unchecks row 0, and then only those two rows are redrawn.
                if (position == 0) {
                    viewHolder.rlItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            item.toggle();
                            SetSeletAllSeries(false);
                        }
                    });
                } else {
                    viewHolder.rlItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            item.toggle();
                            SeriesList.get(0).setChecked(false);
                            seriesListAdapter.notifyItemChanged(0);
                            seriesListAdapter.notifyItemChanged(position);
                        }
                    });
                }
            }

        }

        @Override
        public int getItemCount() {
            return SeriesList.size();
        }


        class HeadViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_first)
            TextView tvFirst;

            HeadViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_series_name)
            TextView tvSeriesName;
            @BindView(R.id.cb_item)
            CheckBox cbItem;
            @BindView(R.id.rl_item)
            RelativeLayout rlItem;

            ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Lists brandAndSerice with one row layout per brand. Tapping a name opens that brand's series
     * drawer; for a brand with an empty value it confirms at once.
     */
    public class BrandListAdapter extends RecyclerView.Adapter {

        public static final int TYPE_NORMAL = 1;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(ChoiceBrandActivity.this).
                    inflate(R.layout.ll_bidding_hall_choice_brand_item, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            final BaseItem brandItem = brandAndSerice.get(i);
            ViewHolder holder = (ViewHolder) viewHolder;
            // The letter header shows only on the first row of each letter group. Example: if rows
            // 3 and 4 both sort under B, section is 3, so row 3 shows B and row 4 hides it.
            int section = getPositionForSection(brandItem.getSortLetters().charAt(0));
            holder.tvFirst.setText(brandItem.getSortLetters());
            if (section == i) {
                holder.tvFirst.setVisibility(View.VISIBLE);
            } else {
                holder.tvFirst.setVisibility(View.GONE);
            }
            // Every row except the first drops the first two characters of the brand text; row 0
            // shows the text whole.
            if (i != 0) {
                holder.tvCarName.setText(brandItem.getText().substring(2, brandItem.getText().length()));
            } else {
                holder.tvCarName.setText(brandItem.getText());
            }
            if (brandItem.getValue().equals("")) {
                holder.ivCarBrand.setVisibility(View.GONE);
            } else {
                holder.ivCarBrand.setVisibility(View.VISIBLE);
                Glide.with(ChoiceBrandActivity.this).load(brandItem.getPic())
                        .apply(new RequestOptions().placeholder(R.mipmap.iv_car_brand_empty).error(R.mipmap.iv_car_brand_empty))
                        .into(holder.ivCarBrand);
            }
            holder.tvCarName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty value means no specific brand, so that row is picked and returned
                    // right away without opening the drawer.
                    if (brandItem.getValue().equals("")) {
                        parent = brandItem;
                        reData();
                    } else {
                        // Uses the same reuse-or-reset rule as onHotBrandItemClick.
                        if (transParent != null && transParent.getValue().equals(brandItem.getValue())) {
                            parent = transParent;
                            changData(parent);
                        } else {
                            parent = brandItem;
                            for (int i = 0; i < parent.getChildren().size(); i++) {
                                for (int j = 0; j < parent.getChildren().get(i).getChildren().size(); j++) {
                                    parent.getChildren().get(i).getChildren().get(j).setChecked(false);
                                }
                            }
                            changData(parent);
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return brandAndSerice.size();
        }


        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_car_brand)
            ImageView ivCarBrand;
            @BindView(R.id.tv_carName)
            TextView tvCarName;
            @BindView(R.id.tv_first)
            TextView tvFirst;

            ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        /**
         * Returns the first index whose uppercased sort letter equals section, or -1 if there is
         * none; it scans the whole list on every bind.
         */
        public int getPositionForSection(int section) {
            for (int i = 0; i < getItemCount(); i++) {
                String sortStr = brandAndSerice.get(i).getSortLetters();
                //获取此条的首字母
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public int getItemViewType(int position) {
            return TYPE_NORMAL;
        }

    }

    /**
     * For each header row from index 1 on, sets the checked flag of every child. Those children
     * are the same objects changData put into seriesList, so this changes the visible check rows.
     * Row 0 is left as it is, and callers set it themselves.
     */
    private void SetSeletAllSeries(boolean ChoiceFlag) {
        for (int i = 1; i < seriesList.size(); i++) {
            if (seriesList.get(i).getChildren().size() != 0)
                for (int j = 0; j < seriesList.get(i).getChildren().size(); j++) {
                    seriesList.get(i).getChildren().get(j).setChecked(ChoiceFlag);
                }
        }
        seriesListAdapter.notifyDataSetChanged();
    }

    /**
     * With no series rows there is no item 0 to uncheck.
     */
    private void ClearAll() {
        if (!seriesList.isEmpty()) {
            seriesList.get(0).setChecked(false);
        }
        SetSeletAllSeries(false);
    }

    /**
     * Rebuilds seriesList from the brand, with each group followed by its own series; groups
     * G1[a,b] and G2[c] give G1,a,b,G2,c. One notify runs right after clearing and another after
     * refilling. Then the drawer header shows the brand name and logo, and the drawer opens.
     */
    private void changData(BaseItem parent) {
        seriesList.clear();
        seriesListAdapter.notifyDataSetChanged();
        for (int i = 0; i < parent.getChildren().size(); i++) {
            seriesList.add(parent.getChildren().get(i));
            seriesList.addAll(parent.getChildren().get(i).getChildren());
        }
        tvCarBrand.setText(parent.getText());
        GlideUtils.loadImageView(ChoiceBrandActivity.this, parent.getPic(), ivCarBrand);
        seriesListAdapter.notifyDataSetChanged();
        dlRight.openDrawer(Gravity.RIGHT);
    }

    /**
     * The sidebar uses this; it runs the same search as the adapter's getPositionForSection and
     * compares the uppercased first sort character with the letter's char code.
     */
    public int GetPositionForSection(int section) {
        for (int i = 0; i < brandAndSerice.size(); i++) {
            String sortStr = brandAndSerice.get(i).getSortLetters();
            //获取此条的首字母
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }
}
