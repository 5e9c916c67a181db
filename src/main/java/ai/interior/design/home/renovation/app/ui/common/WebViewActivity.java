/*
 * Shows the page named by the intent's "url" extra in a WebView with a toolbar and progress bar.
 * inflateBinding builds the binding by looking up each required child view and throws as soon as
 * one is missing; initViews then sets up and loads the WebView, but only when a URL was passed.
 */
package ai.interior.design.home.renovation.app.ui.common;

import handlers.BackClickListener;

import ai.interior.design.home.renovation.app.R;
import ai.interior.design.home.renovation.app.ui.customview.NormalToolbarLayout;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.WebViewBinding;

import base.BaseActivity;
import base.WebViewClientImpl;

import webclients.WebChromeClientImpl;

import bindingapi.BaseBinding;

import views.ViewFinder;

public final class WebViewActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;

    @Override
    public final BaseBinding inflateBinding() {
        View inflate = getLayoutInflater().inflate(R.layout.activity_webview, null, false);
        // i always holds the id currently being looked up, so when a lookup returns null the
        // exception names that view; for example, a missing progress bar leaves i at
        // R.id.progressbar.
        int i = R.id.main_toolbar;
        NormalToolbarLayout normalToolbarLayout = (NormalToolbarLayout) ViewFinder.findChildViewById(R.id.main_toolbar, inflate);
        if (normalToolbarLayout != null) {
            i = R.id.progressbar;
            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(R.id.progressbar, inflate);
            if (progressBar != null) {
                i = R.id.webView;
                WebView webView = (WebView) ViewFinder.findChildViewById(R.id.webView, inflate);
                if (webView != null) {
                    return new WebViewBinding((ConstraintLayout) inflate, normalToolbarLayout, progressBar, webView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void initViews() {
        // Without a url extra no setup runs at all, so the WebView stays empty and the toolbar
        // gets no back handler.
        String stringExtra = getIntent().getStringExtra("url");
        if (stringExtra != null) {
            WebViewBinding webViewBinding = (WebViewBinding) getBinding();
            WebSettings settings = webViewBinding.webView.getSettings();
            settings.setJavaScriptEnabled(true);
            webViewBinding.webView.setFocusable(true);
            webViewBinding.webView.loadUrl(stringExtra);
            webViewBinding.webView.setWebChromeClient(new WebChromeClientImpl(this, webViewBinding.webView));
            webViewBinding.webView.setWebViewClient(new WebViewClientImpl(this, 2));
            webViewBinding.toolbar.setOnBackClickBlock(new BackClickListener(this, 25));
        }
    }
}
