/*
 * Opens one of three selection dialogs on the house result screen, chosen by a type code fixed at
 * construction. Each branch passes strings to c.j, picking one string by isExteriorBuildMode. It
 * then builds a fresh dialog whose arguments Bundle carries the constructor's itemId and either
 * the exterior flag or the design type, and shows it on supportFragmentManager under a fixed tag.
 * The click argument is ignored.
 */
package app.ui.callbacks

import ai.interior.design.home.renovation.app.ui.activity.HouseResultActivity
import android.os.Bundle
import app.history2.ColorPaletteDialog
import app.history2.RoomSelectDialogFragment
import app.history2.StyleSelectDialog

/**
 * HouseResultActivity的点击处理器
 * 统一处理房间、风格、色板等点击事件
 */
class HouseResultClickHandler2(
    private val activity: HouseResultActivity,
    private val itemId: String,
    private val type: Int
) : (Any) -> Unit {

    companion object {
        const val HANDLE_ROOM_CLICK = 0
        const val HANDLE_STYLE_CLICK = 1
        const val HANDLE_COLOR_PALETTE_CLICK = 2
    }

    /**
     * p1 is never read; the dialog's data comes only from itemId and the activity's current state.
     */
    override fun invoke(p1: Any) {
        when (type) {
            HANDLE_ROOM_CLICK -> {
                com.facebook.appevents.c.j("resule_mode_type_click")
                // Only the choice of c.j string depends on the mode here; the same check is
                // repeated below for the dialog argument.
                if (activity.isExteriorBuildMode()) {
                    com.facebook.appevents.c.j("exterior_build_type_click")
                } else {
                    com.facebook.appevents.c.j("interior_room_type_click")
                }
                // Read at click time, so the dialog gets the mode that applies now, not the mode
                // at construction.
                val isExterior = activity.isExteriorBuildMode()
                val dialog = RoomSelectDialogFragment().apply {
                    arguments = Bundle().apply {
                        putString("room_id", itemId)
                        putBoolean("is_exterior", isExterior)
                    }
                }
                // show commits a fragment transaction, which throws IllegalStateException if it
                // runs after the activity has saved its state.
                dialog.show(activity.supportFragmentManager, "design_type_select_dialog_fragment")
            }

            HANDLE_STYLE_CLICK -> {
                com.facebook.appevents.c.j("resule_mode_style_click")
                if (activity.isExteriorBuildMode()) {
                    com.facebook.appevents.c.j("exterior_build_style_click")
                } else {
                    com.facebook.appevents.c.j("interior_room_style_click")
                }
                // The style dialog gets the integer design type instead of the exterior flag that
                // the other two dialogs receive.
                val typei = activity.getDesignType()
                val dialog = StyleSelectDialog().apply {
                    arguments = Bundle().apply {
                        putString("style_id", itemId)
                        putInt("type", typei)
                    }
                }
                dialog.show(activity.supportFragmentManager, "design_style_select_dialog_fragment")
            }

            else -> {
                // Code 2 and any unlisted code both end here and open the color palette dialog.
                com.facebook.appevents.c.j("resule_mode_colorpalette_click")
                if (activity.isExteriorBuildMode()) {
                    com.facebook.appevents.c.j("exterior_build_color_click")
                } else {
                    com.facebook.appevents.c.j("interior_room_color_click")
                }
                val isExterior = activity.isExteriorBuildMode()
                val dialog = ColorPaletteDialog().apply {
                    arguments = Bundle().apply {
                        putString("hue_id", itemId)
                        putBoolean("is_exterior", isExterior)
                    }
                }
                dialog.show(activity.supportFragmentManager, "design_color_palette_select_dialog_fragment")
            }
        }
    }
}
