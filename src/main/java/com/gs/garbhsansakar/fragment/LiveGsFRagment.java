/*
 * Shows a fixed web page inside this fragment's WebView with a progress spinner: onCreateView
 * inflates the layout, init finds the views and starts the load, and the WebViewClient hides the
 * spinner once the page finishes or fails.
 */
package com.gs.garbhsansakar.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.gs.garbhsansakar.R;

public class LiveGsFRagment extends Fragment {
    WebView webViewArticle;
    ProgressBar progress;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View rootView = inflater.inflate(R.layout.live_gs_fragment, container, false);
        init(rootView);
        return rootView;
    }
    /**
     * Must run after inflation, because startWebView uses both views found here.
     */
    private  void init(View rootView){
        webViewArticle = (WebView) rootView.findViewById(R.id.web_view_gs);
        progress=(ProgressBar) rootView.findViewById(R.id.progress);
        startWebView("https://www.facebook.com/ExamplePage/");
    }
    private void startWebView(String url) {
        WebSettings settings = webViewArticle.getSettings();
        settings.setJavaScriptEnabled(true);
        webViewArticle.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webViewArticle.getSettings().setBuiltInZoomControls(true);
        webViewArticle.getSettings().setUseWideViewPort(true);
        // Wide viewport plus overview mode make the page open zoomed out to fit the view width.
        webViewArticle.getSettings().setLoadWithOverviewMode(true);
        // The spinner is shown before loading starts and is hidden by either callback below, so a
        // failed load does not leave it spinning.
        progress.setVisibility(View.VISIBLE);
        webViewArticle.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps link clicks inside this WebView
                // rather than passing them to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progress.setVisibility(View.GONE);
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                progress.setVisibility(View.GONE);
            }
        });
        webViewArticle.loadUrl(url);
    }
}
