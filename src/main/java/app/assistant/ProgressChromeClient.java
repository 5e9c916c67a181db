/*
 * Copies page-load progress into the activity's progress bar each time the WebView reports a
 * change.
 */
package app.assistant;

import ai.interior.design.home.renovation.app.ui.chat.WebViewActivity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import app.binding.WebPageBinding;

public final class ProgressChromeClient extends WebChromeClient {
	public final WebViewActivity activity;
	public final WebView webView;

	public ProgressChromeClient(WebViewActivity activity, WebView webView) {
		this.activity = activity;
		this.webView = webView;
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		// The bar's value is read from the stored WebView. The binding cast throws
		// ClassCastException unless the activity's binding is a WebPageBinding.
		int initToken = WebViewActivity.INIT_TOKEN;
		((WebPageBinding) activity.getBinding()).progress.setProgress(webView.getProgress());
	}
}
