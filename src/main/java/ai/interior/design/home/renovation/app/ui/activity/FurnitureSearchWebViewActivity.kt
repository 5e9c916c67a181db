package ai.interior.design.home.renovation.app.ui.activity

import ai.interior.design.home.renovation.app.R
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.WebPageBinding2
import app.resources2.LayoutRes
import app.ui.callbacks.BaseOverlayActivity
import app.ui.callbacks.ProgressChromeClient
import views.ViewFinder

/**
 * A found product's shop page (the "url" extra) in a web view, with a progress bar while it loads.
 */
class FurnitureSearchWebViewActivity : BaseOverlayActivity<WebPageBinding2>() {

    override fun createBinding(): WebPageBinding2 {
        val view = layoutInflater.inflate(LayoutRes.activity_furniture_search_webview, null, false)
        return WebPageBinding2(
            view as ConstraintLayout,
            ViewFinder.requireChildViewById(R.id.progress, view) as ProgressBar,
            ViewFinder.requireChildViewById(R.id.webView, view) as WebView
        )
    }

    override fun setupViews() {
        val url = intent.getStringExtra("url") ?: return
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webChromeClient = ProgressChromeClient(this)
        binding.webView.webViewClient = WebViewClient()
        binding.webView.loadUrl(url)
    }

    override fun onBackPressed() {
        // Back goes back through the shop's pages before leaving the screen.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            return
        }
        super.onBackPressed()
    }
}
