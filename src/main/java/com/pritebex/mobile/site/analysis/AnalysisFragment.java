/*
 * Shows a WebView page built from Config.LOCATION plus the member-analysis path, with the user's
 * ticket as a query parameter, and lets that page open native screens. The page calls these
 * screens through a JavaScript bridge named jsObj. Views are bound by ButterKnife in onCreateView
 * and released in onDestroyView. reloadWebView loads the same URL again.
 */
package com.pritebex.mobile.site.analysis;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.analysis.analysisInterface.ReloadWebView;
import com.pritebex.mobile.site.base.BaseFragment;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.commenpage.CommenWebViewActivity;
import com.pritebex.mobile.site.myself.signmanagement.SignManagementActivity;

public class AnalysisFragment extends BaseFragment implements ReloadWebView {
    Unbinder unbinder;
    private View rootView;
    @BindView(R.id.v_top)
    View vTop;
    @BindView(R.id.wb_analysis)
    WebView wbAnalysis;

    public static AnalysisFragment analysisFragment;

    /**
     * The instance is created lazily without synchronization and then shared through the static
     * field, so every caller gets the same fragment.
     */
    public static AnalysisFragment getInstance() {
        if (analysisFragment == null) {
            analysisFragment = new AnalysisFragment();
        }
        return analysisFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the root view's own layout parameters are
        // not applied from a container.
        rootView = inflater.inflate(R.layout.ll_analysis_fragment, null);
        unbinder = ButterKnife.bind(this, rootView);

        WebSettings webSettings = wbAnalysis.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The ticket from CommentMethod.getTicket is appended to the query string each time the
        // page is loaded.
        wbAnalysis.loadUrl(Config.LOCATION + "app/memAnalyze.do?ticket=" + CommentMethod.getTicket(getActivity()));
        wbAnalysis.addJavascriptInterface(getHtmlObject(), "jsObj");
        wbAnalysis.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading any URL that the page navigates
                // to. Because nothing else is done with the URL, such navigations go nowhere, and
                // the page reaches native screens only through jsObj.
                return true;
            }
        });
        return rootView;
    }

    private Object getHtmlObject() {
        // Each bridge method ignores its str argument and swallows any exception thrown while
        // starting the activity.
        Object insertObj = new Object() {
            @JavascriptInterface
            public void ballotDetail(String str) {
                try {
                    Intent intent = new Intent(getActivity(), SignManagementActivity.class);
                    startActivity(intent);
                } catch (Exception e) {
                }
            }

            @JavascriptInterface
            public void dataAnalyze(String str) {
                try {
                    Intent intent = new Intent(getActivity(), CommenWebViewActivity.class);
                    intent.putExtra("title", "数据推理");
                    // The secondary pages reuse the same ticket query parameter and are shown in
                    // CommenWebViewActivity, which receives the title and url extras.
                    intent.putExtra("url", Config.LOCATION + "app/memAnalyze!data.do?ticket=" + CommentMethod.getTicket(getActivity()));
                    startActivity(intent);
                } catch (Exception e) {
                }
            }

            @JavascriptInterface
            public void chouJiang(String str) {
                try {
                    Intent intent = new Intent(getActivity(), CommenWebViewActivity.class);
                    intent.putExtra("title", "抽奖");
                    intent.putExtra("url", Config.LOCATION + "app/memAnalyze!choujiang.do?ticket=" + CommentMethod.getTicket(getActivity()));
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        };
        return insertObj;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, wbAnalysis is null.
        unbinder.unbind();
    }

    @Override
    public void reloadWebView() {
        // Must only be called while the view is bound, between onCreateView and onDestroyView,
        // because wbAnalysis is dereferenced directly.
        wbAnalysis.loadUrl(Config.LOCATION + "app/memAnalyze.do?ticket=" + CommentMethod.getTicket(getActivity()));

    }
}
