/*
 * Shows a web page whose address arrives as the "url" intent extra. createBinding inflates the
 * layout and binds its toolbar, progress bar and WebView. setupViews then reads that binding
 * through getBinding, enables JavaScript, starts loading the page and wires the toolbar's back
 * button.
 */
package ai.interior.design.home.renovation.app.ui.chat;

import ai.interior.design.home.renovation.app.ui.customview.NormalToolbarLayout;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.WebPageBinding;


import app.ui.callbacks.BaseOverlayActivity;
import kotlin.Unit;

import app.resources2.LayoutRes;
import app.resources2.ViewIds;

import app.assistant.ProgressChromeClient;

import views.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class WebViewActivity extends BaseOverlayActivity {

    public static final int INIT_TOKEN = 0;

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(LayoutRes.activity_webview, null, false);
        // Looks up each required view; the first missing one is reported by its resource name
        int id = ViewIds.main_toolbar;
        NormalToolbarLayout toolbar = (NormalToolbarLayout) ViewFinder.findChildViewById(id, view);
        if (toolbar != null) {
            id = ViewIds.progressbar;
            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(id, view);
            if (progressBar != null) {
                id = ViewIds.webView;
                WebView webView = (WebView) ViewFinder.findChildViewById(id, view);
                if (webView != null) {
                    return new WebPageBinding((ConstraintLayout) view, toolbar, progressBar, webView);
                }
            }
        }
        // id is updated just before each lookup, so here it still holds the id of the lookup that
        // failed. For example, with the toolbar present and the progress bar missing, the message
        // names the progress bar.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        final Intent intent = getIntent();
        final String url = intent.getStringExtra("url");

        // Without a url extra the method returns before touching the WebView, so nothing is loaded
        // and the toolbar's back block is never set.
        if (url == null) return;
        final WebView webView = ((WebPageBinding) getBinding()).webView;
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setFocusable(true);
        webView.loadUrl(url);
        webView.setWebChromeClient(new ProgressChromeClient(this, webView));
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        NormalToolbarLayout toolbar = ((WebPageBinding) getBinding()).toolbar;
        // The block is a Kotlin function returning Unit, hence Unit.INSTANCE; the toolbar's back
        // button routes to onBackPressed like the system back key.
        toolbar.setOnBackClickBlock(() -> {
            onBackPressed();
            return Unit.INSTANCE;
        });
    }
}
