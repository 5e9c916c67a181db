/*
 * Dispatches FurnitureSearchResultView callbacks by index: 0 retries the search after a click, 1
 * opens a web view activity for a chosen product, and any other index applies a search result. The
 * result path records the result's hashcode. A non-empty result is cached under the current
 * lastRect and shown. Otherwise the view switches to its failure layout.
 */
package app.ui.binding

import ai.interior.design.home.renovation.app.model.SearchProductBean
import ai.interior.design.home.renovation.app.model.SearchProductResult
import ai.interior.design.home.renovation.app.ui.activity.FurnitureSearchWebViewActivity
import ai.interior.design.home.renovation.app.ui.customview.FurnitureSearchResultView
import android.content.Context
import android.content.Intent
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.safedk.android.utils.Logger

/** 该类作为索引函数引用的载体 */
class FurnitureSearchResultCallback(
    val view: FurnitureSearchResultView,
    val index: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                p1 as View
                com.facebook.appevents.c.j("furniture_search_tryagain_click")
                view.retrySearch()
            }

            1 -> {
                p1 as SearchProductBean
                com.facebook.appevents.c.j("furniture_search_list_select")
                startActivityLogged(view.context, Intent(view.context, FurnitureSearchWebViewActivity::class.java).apply {
                    // The product link travels to the activity under the "url" extra.
                    putExtra("url", p1.link)
                })
            }

            else -> {
                p1 as SearchProductResult?
                view.lastHashcode = p1?.hashcode ?: "-1"
                // Only a non-null result with at least one resource counts as success. It is
                // cached only when lastRect is non-null, and the early return skips the failure
                // steps below.
                if (p1 != null && p1.resources.isNullOrEmpty().not()) {
                    com.facebook.appevents.c.j("furniture_search_succeed")
                    view.lastRect?.let { view.resultMap[it] = p1 }
                    view.showResults(p1.resources)
                    return
                }
                com.facebook.appevents.c.j("furniture_search_fail")
                val binding = view.binding
                // onFailure runs before the layout changes: the loading indicator and list are
                // hidden and the content area is shown.
                view.onFailure?.invoke()
                binding.loadingIndicator.visibility = View.GONE
                (binding.lottie as LottieAnimationView).m033()
                binding.list.visibility = View.GONE
                binding.content.visibility = View.VISIBLE
                view.bottomSheetBehavior?.A = false
            }
        }
    }

    companion object {
        @JvmStatic
        fun startActivityLogged(p0: Context, p1: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // A null intent starts nothing, although the log line above is still written.
            if (p1 == null) {
                return
            }
            p0.startActivity(p1)
        }
    }
}
