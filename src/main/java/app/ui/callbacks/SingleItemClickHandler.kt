/*
 * Drives the wall and floor single-item design screen by a mode fixed at construction: mode 0
 * requests a demo, mode 1 checks photo, style and color input before starting generation or
 * opening billing, and any other mode refreshes the edit toolbar. Input is read from the
 * activity's EditPromptBinding at call time, and the data argument is never read.
 */
package app.ui.callbacks

import ai.interior.design.home.renovation.app.ui.activity.SingleItemDesignActivity
import app.analytics.DialogHelper
import app.auth.AuthManager
import app.binding.EditPromptBinding
import app.chat.tools.AppHelper
import app.resources2.StringIds
import app.ui3.AppUtils
import app.ui3.DemoType
import app.ui4.ViewUtils
import com.tencent.mmkv.MMKV

/**
 * Click and event handlers of [SingleItemDesignActivity], selected by mode.
 */
class SingleItemClickHandler(
    val currentActivity: SingleItemDesignActivity,
    val mode: Int
) : Function1<Any?, Unit> {
    override fun invoke(data: Any?) {
        when (mode) {
            0 -> {
                val unused = SingleItemDesignActivity.DEFAULT_INDEX
                // Floors request the floor demo type and every other item the wall demo, with a
                // null second argument.
                currentActivity.requestDemo(
                    if (currentActivity.isFloor) DemoType.DEMO_FLOOR.value else DemoType.DEMO_WALL.value,
                    null as String?
                )
            }
            1 -> {
                val unused2 = SingleItemDesignActivity.DEFAULT_INDEX
                val editPromptBinding = currentActivity.getBinding() as EditPromptBinding

                // The checks run in order and the first failing one decides: photo, then style
                // text, then style or color.
                if (!editPromptBinding.addPhoto.isPhotoShown()) {
                    val toastMsg = currentActivity.getString(StringIds.design_toast_room_photo_required)
                    AppUtils.showShortToast(currentActivity, toastMsg)
                } else if ((currentActivity.isFloor || (!currentActivity.isFloor && currentActivity.isCustomStyleSelected())) && 
                    (currentActivity.getBinding() as EditPromptBinding).promptEditor.getStyleContent().length <= 0) {
                    
                    // Reached for a floor, or a wall with a custom style, whose style text is
                    // empty; other item types get no toast.
                    when (currentActivity.getItemType()) {
                        DesignItemType.WALL -> {
                            val toastMsg = currentActivity.getString(StringIds.design_toast_wall_style_required)
                            AppUtils.showShortToast(currentActivity, toastMsg)
                        }
                        DesignItemType.FLOOR -> {
                            val toastMsg = currentActivity.getString(StringIds.design_toast_floor_style_required)
                            AppUtils.showShortToast(currentActivity, toastMsg)
                        }
                        else -> {}
                    }
                } else if ((currentActivity.isFloor || (!currentActivity.isFloor && currentActivity.isCustomStyleSelected())) || 
                    (currentActivity.getBinding() as EditPromptBinding).promptEditor.selectedColor?.length.let { (it ?: 0) > 0 }) {
                    
                    // Reached when a floor or custom-style wall has style text, or a plain wall
                    // has a color; a plain wall without a color falls to the last else.
                    val generateParams = currentActivity.getItemType()
                    if (generateParams != null) {
                        // trackGenerateClick runs only for a known item type and receives both the
                        // wall and floor event names.
                        generateParams.trackGenerateClick("walls_generate_button_click", "floor_generate_button_click")
                    }
                    
                    val props = AppUtils.mediaPermissions
                    if (!AuthManager.isVip()) {
                        // Non-VIP users only get a limited number of free generations
                        val appHelper = AppHelper()
                        val mmkvManager = ViewUtils.getInstance2()
                        // The limit from freegenerate_count is truncated to Int and the used count
                        // defaults to 0; with a limit of 3 and a count of 3 the user goes to
                        // billing and nothing is generated.
                        val freegenerateCount = mmkvManager.getLong("freegenerate_count").toInt()
                        val mmKV = MMKV.defaultMMKV()
                        val intVar = mmKV.decodeInt("pref_generate_record_count", 0)

                        if (intVar >= freegenerateCount) {
                            DialogHelper.openBillingActivity(currentActivity, "Generate", currentActivity.createType, 8)
                            return
                        }
                    }
                    // VIP users reach this with no count check.
                    currentActivity.startGenerate()

                } else {
                    when (currentActivity.getItemType()) {
                        DesignItemType.WALL -> {
                            val toastMsg = currentActivity.getString(StringIds.design_toast_wall_color_required)
                            AppUtils.showShortToast(currentActivity, toastMsg)
                        }
                        DesignItemType.FLOOR -> {
                            val toastMsg = currentActivity.getString(StringIds.design_toast_floor_color_required)
                            AppUtils.showShortToast(currentActivity, toastMsg)
                        }
                        else -> {}
                    }
                }
            }
            else -> {
                // Any mode other than 0 and 1 refreshes the edit toolbar's view states.
                val unused3 = SingleItemDesignActivity.DEFAULT_INDEX
                (currentActivity.getBinding() as EditPromptBinding).editToolbar.refreshViewStates()
            }
        }
    }
}
