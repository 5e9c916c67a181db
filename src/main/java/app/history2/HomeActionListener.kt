/*
 * Routes callbacks for ColorPaletteDialog by actionId: 0 closes the dialog, 1 to 4 pass a
 * RoomAndStyleNewCacheBean to loadHues and may start a fetch, and any other id applies a chosen
 * HueBean. Action 1 hands a new instance with id 4, and action 2 one with id 3, to
 * HistoryCacheManager.runTask, so the fetched bean comes back through this same class.
 */
package app.history2

import ai.interior.design.home.renovation.app.model.HueBean
import ai.interior.design.home.renovation.app.model.RoomAndStyleNewCacheBean
import ai.interior.design.home.renovation.app.ui.activity.HouseResultActivity
import android.os.Bundle
import android.view.View
import app.upload.HistoryCacheManager
import app.util.BundleUtils

class HomeActionListener(val owner: ColorPaletteDialog, val actionId: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (actionId) {
            0 -> {
                owner.dialog?.dismiss()
            }

            1 -> {
                val bean = p1 as RoomAndStyleNewCacheBean?
                if (!owner.isDetached()) {
                    owner.loadHues(bean)
                    val jsonStr = bean?.json
                    // Clearing enabled means an empty or missing json starts at most one extra
                    // fetch from here; the id 4 result only reloads hues and never fetches again.
                    if ((jsonStr == null || jsonStr.isEmpty()) && owner.enabled) {
                        owner.enabled = false
                        val conRoot = owner.binding.seventh as View
                        conRoot.setVisibility(View.GONE)
                        val pgPending = owner.binding.fourth as View
                        pgPending.setVisibility(View.VISIBLE)
                        HistoryCacheManager.runTask(HomeActionListener(owner, 4))
                    }
                }
            }

            2 -> {
                // Without a network nothing changes, so the current views stay on screen.
                if (BundleUtils.isNetworkAvailable(owner.requireContext())) {
                    val conRoot = owner.binding.seventh as View
                    conRoot.setVisibility(View.GONE)
                    val pgPending = owner.binding.fourth as View
                    pgPending.setVisibility(View.VISIBLE)
                    HistoryCacheManager.runTask(HomeActionListener(owner, 3))
                }
            }

            3, 4 -> {
                val bean = p1 as RoomAndStyleNewCacheBean?
                if (!owner.isDetached()) {
                    owner.loadHues(bean)
                }
            }

            else -> {
                // Here p1 must be a non-null HueBean and owner.listener a HouseResultActivity,
                // otherwise the casts throw.
                val bean = p1 as HueBean
                val listener = owner.listener
                val activity = listener as HouseResultActivity
                activity.applyHue(
                    bean,
                    false
                )
                val bundle = Bundle()
                bundle.putString("color", bean.hueId)
                if (activity.isExteriorBuildMode()) {
                    com.facebook.appevents.c.i(
                        bundle,
                        "exterior_build_color_select_succeed"
                    )
                } else {
                    com.facebook.appevents.c.i(bundle, "interior_room_color_select_succeed")
                }
                owner.dialog?.dismiss()
            }
        }
    }
}
