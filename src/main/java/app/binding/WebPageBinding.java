/*
 * Holds a toolbar, a progress bar and a WebView under a ConstraintLayout root; the constructor
 * stores them, and getRoot returns the root.
 */
package app.binding;

import ai.interior.design.home.renovation.app.ui.customview.NormalToolbarLayout;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class WebPageBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final NormalToolbarLayout toolbar;

    public final ProgressBar progress;

    public final WebView webView;

    public WebPageBinding(ConstraintLayout rootView, NormalToolbarLayout toolbar, ProgressBar progress,
            WebView webView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.progress = progress;
        this.webView = webView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
