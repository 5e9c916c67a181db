/*
 * Dispatches results for the style selection dialog by a type fixed at construction: type 1
 * applies a chosen style, type 0 closes, and 2 or any other type pass a cache to showStyles.
 */
package app.history2

import ai.interior.design.home.renovation.app.model.RoomAndStyleNewCacheBean
import ai.interior.design.home.renovation.app.model.StyleBean
import ai.interior.design.home.renovation.app.ui.activity.HouseResultActivity
import android.os.Bundle
import com.facebook.appevents.c

class StyleSelectCallback(
    private val fragment: StyleSelectDialog,
    private val type: Int
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        when (type) {
            1 -> {
                p1 as StyleBean
                // Assumes the dialog's listener is a HouseResultActivity; the cast throws
                // otherwise.
                val activity = fragment.listener as HouseResultActivity
                activity.applyStyle(p1, false)
                val bundle = Bundle()
                bundle.putString("styId", p1.styleId)
                // The style id goes into the bundle, and the event name depends on whether the
                // activity is in exterior build mode.
                if (activity.isExteriorBuildMode()) {
                    c.i(bundle, "exterior_build_style_select_succeed")
                } else {
                    c.i(bundle, "interior_room_style_select_succeed")
                }
                fragment.dialog?.dismiss()
            }
            2 -> {
                p1 as RoomAndStyleNewCacheBean?
                fragment.showStyles(p1)
            }
            0 -> fragment.dialog?.dismiss()
            else -> fragment.showStyles(p1 as RoomAndStyleNewCacheBean?)
        }
        return Unit
    }
}
