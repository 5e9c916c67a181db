/*
 * Dispatches StyleTransferResultActivity callbacks by a mode fixed at construction, covering the
 * mode popup, room selection, regeneration, reference examples and the reference upload panel. The
 * panel is created on the first mode-2 call, stored in activity.resultPanel, and reused on later
 * calls. New panels route their apply button back to this class with mode 6, which falls into the
 * else branch. Shared state lives on the activity: roomId, referencePath, resultPanel and
 * pendingItems.
 */
package app.ui.callbacks

import ai.interior.design.home.renovation.app.model.RoomAndStyleNewCacheBean
import ai.interior.design.home.renovation.app.model.RoomBean
import ai.interior.design.home.renovation.app.model.StyleReferenceExample
import ai.interior.design.home.renovation.app.model.StyleReferenceResources
import ai.interior.design.home.renovation.app.model.isExterior
import ai.interior.design.home.renovation.app.ui.activity.StyleTransferResultActivity
import ai.interior.design.home.renovation.app.ui.customview.SelectModuleLayout
import app.ui.binding.UploadPhotoView
import app.ui4.ViewUtils
import app.analytics.DialogHelper
import app.history2.RoomSelectDialogFragment

import android.os.Bundle
import android.view.View

import com.tencent.mmkv.MMKV

import java.util.ArrayList

class StyleTransferResultClickHandler(private val activity: StyleTransferResultActivity, private val mode: Int) : Function1<Any?, Unit> {
    override fun invoke(param0: Any?) {
        when (mode) {
            0 -> {
                val it = param0 as View
                com.facebook.appevents.c.j("result_mode_pop_close")

                activity.hideView(activity.modeContainer)
            }
            1 -> {
                val it = param0 as RoomAndStyleNewCacheBean?
                val room: RoomBean? = DialogHelper.findRoomById(activity.roomId, it?.json)
                if (room != null) {
                    // 更新 UI
                    activity.applyRoom(room, true)
                    // The time is stored per room under the prefix followed directly by the
                    // roomId. For example, roomId r1 gives show_room_type_style_newr1. An uptime
                    // of 0 or less is not stored.
                    if (room.uptime > 0) {
                        MMKV.defaultMMKV().encode("show_room_type_style_new" + room.roomId, room.uptime)
                    }
                }
            }
            2 -> {
                val it = param0 as View
                com.facebook.appevents.c.j("result_style_transfer_click")

                // 显示 UploadPhotoView
                com.facebook.appevents.c.j("result_style_transfer_pop_show")
                // An existing panel is shown again rather than rebuilt.
                val view = activity.resultPanel
                if (view != null) {
                    view.show()
                } else {
                    // 显示 UploadPhotoView
                    val uploadPhotoView = UploadPhotoView(activity)
                    uploadPhotoView.typeValue = activity.getCreateType()
                    // The add-photo and close callbacks go to StyleTransferResultAction with modes
                    // 2 and 1.
                    uploadPhotoView.addPhotoView.addPhotoClickBlock = { StyleTransferResultAction(activity, 2).invoke() }
                    // 去换风格操作
                    uploadPhotoView.applyClickBlock = StyleTransferResultClickHandler(activity, 6)
                    // 主动关闭的回调
                    uploadPhotoView.onCloseBlock = { StyleTransferResultAction(activity, 1).invoke() }
                    // 加载
                    ViewUtils.addMatchParentView(activity.binding.root, uploadPhotoView)
                    uploadPhotoView.show()

                    // The panel is stored so that later clicks take the reuse path above instead
                    // of adding another view to the root.
                    activity.resultPanel = uploadPhotoView
                }

                // 把mix的图片设置进去
                if (activity.referencePath != null) {
                    // The current reference image is applied to the panel, whether it is new or
                    // reused, along with the activity's imageSize.
                    val activityPath = activity.referencePath
                    val myView = activity.resultPanel
                    if (myView != null) {
                        myView.applyPhoto(activityPath!!, activity.imageSize)
                    }
                }
            }
            3 -> {
                val it = param0 as View
                if (activity.isExterior) {
                    com.facebook.appevents.c.j("style_transfer_exterior_type_click")
                } else {
                    com.facebook.appevents.c.j("style_transfer_interior_type_click")
                }
                // The dialog receives the current room and the exterior flag, so it opens in the
                // same context as the activity.
                val fragment = RoomSelectDialogFragment()
                fragment.arguments = Bundle().apply {
                    putString("room_id", activity.roomId)
                    putBoolean("is_exterior", activity.isExterior)
                }
                // This tag identifies the fragment in the activity's FragmentManager.
                fragment.show(activity.supportFragmentManager, "design_type_select_dialog_fragment")
            }
            4 -> {
                val it = param0 as View
                com.facebook.appevents.c.j("result_mode_pop_but_click")
                activity.checkRegenerate()
            }
            5 -> {
                val it = param0 as StyleReferenceResources?
                val data: ArrayList<StyleReferenceExample>? = it?.examples?.filter {
                    val item = it
                    item.isExterior == activity.isExterior
                }?.let { ArrayList(it) }
                activity.pendingItems = data
            }
            else -> {
                // Mode 6, and any mode without its own branch, expects a non-null String path.
                val it = param0 as String
                com.facebook.appevents.c.j("result_style_transfer_apply_click")
                // The path is only written when it differs from the current referencePath.
                if (activity.referencePath != it) {
                    activity.referencePath = it
                }

                // 关闭动画
                if (activity.resultPanel != null) {
                    // The panel is hidden if it exists, and the chosen image then goes to the
                    // reference module selector.
                    activity.resultPanel!!.hideWithAnimation()
                }
                (activity.myBinding.moduleSelectReference as SelectModuleLayout).setImg(it)
            }
        }
    }
}
