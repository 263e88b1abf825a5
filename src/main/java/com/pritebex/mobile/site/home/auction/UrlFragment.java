/*
 * Shows one web page whose URL newInstance stores in the arguments and onCreateView loads. Through
 * RefreshFragment, the host can push a message into the page's JavaScript or reload it. Both calls
 * do nothing once ButterKnife's unbind in onDestroyView has cleared the WebView field.
 */
package com.pritebex.mobile.site.home.auction;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pritebex.mobile.site.R;

import org.json.JSONObject;

/**
 * One page of AuctionCarDetailActivity: the web page (url) of one car of a live special auction.
 * A pushed message for this car is handed to the page's JavaScript passMsgToWeb(text).
 */
public class UrlFragment extends Fragment implements RefreshFragment {

    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.rl_main)
    LinearLayout rlMian;

    private Unbinder unbinder;
    private String url;

    /**
     * Keeping the URL in the arguments bundle lets it survive the system recreating the fragment;
     * onCreateView reads it back.
     */
    public static UrlFragment newInstance(String url) {
        UrlFragment fragment = new UrlFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_auction_url, container, false);
        unbinder = ButterKnife.bind(this, view);
        url = getArguments().getString("url");
        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // an outside browser.
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(url);
        return view;
    }

    @Override
    public void passMsgToWeb(String msg) {
        // The page exists only while the pager keeps this fragment's view.
        if (web != null) {
            // JSONObject.quote makes a quoted, escaped JavaScript string literal. For example, the
            // text hi becomes javascript:passMsgToWeb("hi"), and quotes in msg cannot end the
            // string early.
            web.loadUrl("javascript:passMsgToWeb(" + JSONObject.quote(msg) + ")");
        }
    }

    @Override
    public void reloadFragment(int position) {
        // The position argument is ignored; only this fragment's own page reloads.
        if (web != null) {
            web.reload();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
