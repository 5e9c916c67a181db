/*
 * WebChromeClient that mirrors a WebView's load progress onto the progress bar in
 * FurnitureSearchWebViewActivity's binding.
 */
package app.ui.callbacks;

import ai.interior.design.home.renovation.app.ui.activity.FurnitureSearchWebViewActivity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.binding.WebPageBinding2;

public final class ProgressChromeClient extends WebChromeClient {
    public final FurnitureSearchWebViewActivity activity;
    public ProgressChromeClient(FurnitureSearchWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        FurnitureSearchWebViewActivity activity = this.activity;
        // Progress runs from 0 to 100. Below 100 the bar is shown at that value, so 40 shows 40;
        // at 100 the bar is removed from layout with GONE.
        if (newProgress < 100) {
            ((WebPageBinding2) activity.getBinding()).progress.setVisibility(View.VISIBLE);
            ((WebPageBinding2) activity.getBinding()).progress.setProgress(newProgress);
        } else {
            ((WebPageBinding2) activity.getBinding()).progress.setVisibility(View.GONE);
        }
    }
}
