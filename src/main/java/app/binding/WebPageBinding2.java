/*
 * Keeps a web page screen: a ConstraintLayout root with a ProgressBar and a WebView, all supplied
 * by the caller.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class WebPageBinding2 implements ViewBinding {
  public final ConstraintLayout root;

  public final ProgressBar progress;

  public final WebView webView;

  /**
   * The binding only stores the WebView and changes none of its settings or clients.
   */
  public WebPageBinding2(ConstraintLayout root, ProgressBar progress, WebView webView) {
    this.root = root;
    this.progress = progress;
    this.webView = webView;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
