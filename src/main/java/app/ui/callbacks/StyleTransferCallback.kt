/*
 * Routes style-transfer screen events to StyleTransferActivity by a type code fixed at
 * construction, casting the argument to the type that code expects. The continue code runs a
 * three-step flow keyed on currentStep: step 1 needs a style photo, step 2 a room photo, and step
 * 3 a named room for the current interior or exterior mode. A failed check shows a toast and
 * stops, so onContinueClick runs only after the check passes. Other codes select rooms, reload
 * cached rooms, refresh the toolbar, open the reference sheet, apply a chosen example, or show or
 * hide the example list.
 */
package app.ui.callbacks

import ai.interior.design.home.renovation.app.model.RoomAndStyleNewCacheBean
import ai.interior.design.home.renovation.app.model.RoomBean
import ai.interior.design.home.renovation.app.model.StyleReferenceExample
import ai.interior.design.home.renovation.app.model.StyleReferenceResources
import ai.interior.design.home.renovation.app.model.isExterior
import callbacks.StyleTransferStep
import ai.interior.design.home.renovation.app.ui.activity.StyleTransferActivity
import android.os.Bundle
import android.view.View
import app.resources2.StringIds
import app.threading.AnalyticsHolder
import app.ui3.AppUtils

/**
 * StyleTransferActivity的回调处理器
 */
class StyleTransferCallback(
    private val activity: StyleTransferActivity,
    private val type: Int
) : (Any?) -> Unit {

    companion object {
        const val ON_STYLE_IMAGE_SELECTED = 0
        const val ON_ROOM_IMAGE_SELECTED = 1
        const val LOAD_ROOMS_FROM_CACHE = 2
        const val ON_CONTINUE_CLICK = 3
        const val LOAD_ROOMS_AFTER_DELETE = 4
        const val FOCUS_ROOM_EDIT_TEXT = 5
        const val ON_STYLE_REFERENCE_MORE_CLICK = 6
        const val ON_STYLE_REFERENCE_EXAMPLE_SELECTED = 7
        const val UPDATE_STYLE_REFERENCE_EXAMPLE_WRAP = 8
    }

    /**
     * The meaning of p1 depends on type: a RoomBean, a nullable cache bean, a
     * StyleReferenceExample, nullable StyleReferenceResources, or unused for the continue, toolbar
     * and more-click codes.
     */
    override fun invoke(p1: Any?) {
        when (type) {
            ON_STYLE_IMAGE_SELECTED -> {
                // Codes 0 and 1 do the same thing; a null or non-RoomBean argument throws at the
                // cast.
                val item = p1 as RoomBean
                activity.setSelectedRoom(item)
            }

            ON_ROOM_IMAGE_SELECTED -> {
                val item = p1 as RoomBean
                activity.setSelectedRoom(item)
            }

            LOAD_ROOMS_FROM_CACHE -> {
                // A null cache is passed on unchanged to loadRoomsFromCache.
                val cache = p1 as RoomAndStyleNewCacheBean?
                activity.loadRoomsFromCache(cache)
            }

            ON_CONTINUE_CLICK -> {
                when (activity.currentStep) {
                    StyleTransferStep.STEP1 -> {
                        if (activity.getStylePhotoPath().isEmpty()) {
                            val message =
                                activity.getString(StringIds.please_upload_your_style_reference)
                            AppUtils.showShortToast(activity, message)
                            // Returning leaves invoke, so neither c.j nor onContinueClick runs
                            // without a style photo.
                            return
                        }
                        com.facebook.appevents.c.j("style_transfer_design_but_click")
                        activity.onContinueClick()
                    }

                    StyleTransferStep.STEP2 -> {
                        if (activity.getRoomPhotoPath().isEmpty()) {
                            val message = activity.getString(
                                if (activity.isExterior) {
                                    // The toast wording follows isExterior, and the check and
                                    // early return match step 1.
                                    StringIds.design_toast_building_photo_required
                                } else {
                                    StringIds.design_toast_room_photo_required
                                }
                            )
                            AppUtils.showShortToast(activity, message)
                            return
                        }
                        com.facebook.appevents.c.j("style_transfer_design_but2_click")
                        activity.onContinueClick()
                    }

                    StyleTransferStep.STEP3 -> {
                        // The room is read from the field for the current mode, so switching modes
                        // can make a room set earlier not count.
                        val selectedRoom = if (activity.isExterior) {
                            activity.exteriorRoom
                        } else {
                            activity.interiorRoom
                        }

                        // A null room gives a null roomName through ?., and isNullOrEmpty treats
                        // it as missing. For example, exteriorRoom null with isExterior true shows
                        // the building-required toast.
                        if (selectedRoom?.roomName.isNullOrEmpty()) {
                            val message = activity.getString(
                                if (activity.isExterior) {
                                    StringIds.design_toast_building_required
                                } else {
                                    StringIds.design_toast_room_required
                                }
                            )
                            AppUtils.showShortToast(activity, message)
                        } else {
                            // The room id goes under the key "type", and the event name alone
                            // tells building from room.
                            val bundle = Bundle().apply {
                                putString("type", activity.getRoomId())
                            }
                            if (activity.isExterior) {
                                AnalyticsHolder.getAnalytics().logEvent(
                                    "style_transfer_build_type_but_click",
                                    bundle
                                )
                            } else {
                                AnalyticsHolder.getAnalytics().logEvent(
                                    "style_transfer_room_type_but_click",
                                    bundle
                                )
                            }
                            activity.onContinueClick()
                        }
                    }
                }
            }

            LOAD_ROOMS_AFTER_DELETE -> {
                val cache = p1 as RoomAndStyleNewCacheBean?
                activity.loadRoomsFromCache(cache)
            }

            FOCUS_ROOM_EDIT_TEXT -> {
                // The VIP state changed: the toolbar's pro and count views follow it.
                activity.binding.toolbar.refreshViewStates()
            }

            ON_STYLE_REFERENCE_MORE_CLICK -> {
                com.facebook.appevents.c.j("style_transfer_design_more_click")
                activity.showStyleReferenceSheet()
            }

            ON_STYLE_REFERENCE_EXAMPLE_SELECTED -> {
                // The cast throws for null, so this code always needs a StyleReferenceExample.
                val example = p1 as StyleReferenceExample
                val filePath = example.url
                // Exterior mode and referId are set even when the example has no image. Only the
                // event, the image and the button refresh need one.
                activity.isExterior = example.isExterior
                activity.referId = (example.referId)
                if (filePath.isNotEmpty()) {
                    com.facebook.appevents.c.j("style_transfer_design_eg_select")
                    activity.binding.layoutReferenceAddPhoto.showPhoto(
                        filePath,
                        example.wah
                    )
                    // This runs after showPhoto, so the continue button's state sees the new
                    // photo.
                    activity.updateContinueButton()
                }
            }

            else -> {
                // There are four outcomes. Null resources or an empty example list hide the
                // example area. A non-empty list with an adapter shows it and submits the
                // examples. A non-empty list with no adapter shows the area, then hides it again.
                val resources = p1 as StyleReferenceResources?
                if (resources != null) {
                    if (resources.examples.isNotEmpty()) {
                        // Visibility is set before the adapter check, so the no-adapter path must
                        // reset it to GONE.
                        activity.binding.styleReferenceExample.root.setVisibility(View.VISIBLE)
                        val adapter = activity.roomAdapter
                        if (adapter != null) {
                            adapter.submitList(resources.examples)
                        } else {
                            // 没有适配器时隐藏示例区域
                            activity.binding.styleReferenceExample.root.setVisibility(View.GONE)
                        }
                    } else {
                        activity.binding.styleReferenceExample.root.setVisibility(View.GONE)
                    }
                } else {
                    activity.binding.styleReferenceExample.root.setVisibility(View.GONE)
                }
            }
        }
    }
}
