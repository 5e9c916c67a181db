package com.applovin.mediation.nativeAds

import ai.interior.design.home.renovation.app.ui.activity.FurnitureSearchResultActivity
import app.actions.RetryReportDialog
import app.ui.binding.PromotionTimerOverlay
import app.ui.adapter.MultiTypeAdapter
import com.facebook.appevents.c
import android.app.AlertDialog
import android.view.View

/**
 * 共用的点击监听器：按构造时传入的编号把点击分发给对应的目标对象。
 */
class n01z(
    target: Any,
    dispatchKey: Int,
) : View.OnClickListener {
    @JvmField
    val a: Int = dispatchKey

    @JvmField
    val b: Any = target

    override fun onClick(v: View) {
        val target = b
        // The key fixes which cast applies, so the target passed at construction must have the
        // matching type or onClick throws ClassCastException. Every key not listed, including
        // negatives and values above 23, throws. The library keys (0 to 7, 17 to 21) and the keys
        // nothing builds (8, 12, 14, 15, 16, 23, the ResultHandler else) are in n01zUnbuilt.kt.
        when (a) {
            9 -> {
                val activity = target as FurnitureSearchResultActivity
                activity.onBackPressed()
            }
            10 -> {
                val b = target as AlertDialog
                c.j("designer_leave_confirm_ok_ck")
                b.dismiss()
            }
            // 11 (retry) is RetryReportDialog's own click now.
            // The feedback screen's add-photo tile: the adapter's presenter opens the picker.
            13 -> ((target as MultiTypeAdapter).presenter as (() -> Unit)?)?.let { it.invoke() }
            22 -> (target as PromotionTimerOverlay).closeClickListener?.let { it.invoke() }
            else -> throw IllegalArgumentException("n01z key $a")
        }
    }
}
