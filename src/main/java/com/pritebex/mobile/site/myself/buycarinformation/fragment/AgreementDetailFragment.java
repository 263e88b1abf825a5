/*
 * Shows one agreement image, or a placeholder whose title depends on the source tag, and
 * optionally a next button that opens the signing screen. newInstance packs the image URL,
 * bottom-button flag, source tag and order id into arguments, and onCreate copies them into
 * fields. onCreateView inflates and binds the views, then runs initView, which sets visibility and
 * loads the image with Glide. Clicking next forwards the source tag and order id unchanged to
 * SignAgreementActivity.
 */
package com.pritebex.mobile.site.myself.buycarinformation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.photoview.PhotoView;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseFragment;
import com.pritebex.mobile.site.myself.buycarinformation.activity.SignAgreementActivity;

//协议图片详情的fragment，无图片时显示缺省提示
public class AgreementDetailFragment extends BaseFragment {

    @BindView(R.id.tv_next)
    TextView tvNext;
    Unbinder unbinder;
    @BindView(R.id.ll_content)
    RelativeLayout llContent;
    @BindView(R.id.iv_preview)
    PhotoView ivPreview;
    @BindView(R.id.tv_nothing_title)
    TextView tvNothingTitle;
    @BindView(R.id.ll_nothing)
    RelativeLayout llNothing;
    private View rootView;
    private String imgUrl;
    private boolean showBottom;
    private String from;
    private String orderId;

    /**
     * Android calls this public no-argument constructor when it recreates the fragment, and the
     * arguments set by newInstance are restored with it.
     */
    public AgreementDetailFragment() {
    }

    public static AgreementDetailFragment newInstance(String imgUrl, boolean showBottom, String from,String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("imgUrl", imgUrl);
        bundle.putBoolean("showBottom", showBottom);
        bundle.putString("from", from);
        bundle.putString("orderId", orderId);
        AgreementDetailFragment fragment = new AgreementDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads arguments without a null check, so the fragment must be built through newInstance.
        imgUrl = getArguments().getString("imgUrl");
        showBottom = getArguments().getBoolean("showBottom", false);
        from = getArguments().getString("from");
        orderId = getArguments().getString("orderId");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ll_agreement_detail_fragment, null);
        // Binding must come before initView, which uses the bound views, and the returned unbinder
        // is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {

        // TextUtils.isEmpty treats null and empty alike, so either one shows the placeholder and
        // skips Glide.
        if (TextUtils.isEmpty(imgUrl)) {
            llNothing.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.GONE);
        } else {
            llNothing.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(imgUrl).into(ivPreview);
        }

        if (showBottom) {
            tvNext.setVisibility(View.VISIBLE);
        } else {
            tvNext.setVisibility(View.GONE);
        }
        // Only these three tags change the placeholder title. Any other tag, null included, keeps
        // the layout's own text.
        if ("handover".equals(from)) {
            tvNothingTitle.setText("暂无交接确认单");
        } else if ("entrust".equals(from)) {
            tvNothingTitle.setText("暂无授权委托书");
        } else if ("dealConfirm".equals(from)) {
            tvNothingTitle.setText("暂无成交确认书");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. Calling it a second time throws IllegalStateException,
        // because the binding has already dropped its target.
        unbinder.unbind();
    }

    @OnClick(R.id.tv_next)
    public void onClick() {
        Intent intent = new Intent(getActivity(), SignAgreementActivity.class);
        intent.putExtra("from",from);
        intent.putExtra("orderId",orderId);
        startActivity(intent);
    }
}
