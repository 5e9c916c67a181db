/*
 * Drives the design wizard's callbacks, chosen by kind. Kind 0 is the next/generate press: it
 * validates the visible section and shows a toast on failure, sends non-VIP users to billing for a
 * pro style or used-up free generations, and otherwise moves to the next section or starts
 * generation on the last one. Kinds 3 and 4 enable generation after a room or style pick, kinds 2
 * and 5 restore cached choices, kind 1 opens the demo, and any other kind refreshes the toolbar
 * and style list. Sections and design types are matched by enum ordinal, so their declaration
 * order is part of the behaviour.
 */
package app.ui.callbacks

import ai.interior.design.home.renovation.app.model.RoomAndStyleNewCacheBean
import ai.interior.design.home.renovation.app.model.RoomBean
import ai.interior.design.home.renovation.app.model.StyleBean
import ai.interior.design.home.renovation.app.ui.activity.HouseDesignActivity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.analytics.DialogHelper
import app.auth.AuthManager
import app.chat.tools.AppHelper
import app.binding.DesignOptionsBinding
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.resources2.StringIds
import app.ui3.AppUtils
import com.tencent.mmkv.MMKV

/**
 * 房屋设计功能处理器 - 处理设计页面的各种回调
 */
class HouseDesignHandler(
    @JvmField val activity: HouseDesignActivity,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // 下一步/生成按钮点击
                val view = value as View

                // Section ordinals are checked as 0 photo, 1 room, 2 style and 3 final; the VIP
                // check and the navigation table below use the same numbering, and an unlisted
                // ordinal throws.
                val result = when (activity.getVisibleSection().ordinal) {
                    0 -> if ((activity.binding as DesignOptionsBinding).layoutAddPhoto.isPhotoShown()) {
                        ValidationResult()
                    } else {
                        // Design type ordinals 0, 1 and 2 pick the room, building or garden photo
                        // prompt; any other ordinal throws NoWhenBranchMatchedException.
                        val message = when (activity.getDesignType().ordinal) {
                            0 -> activity.getString(StringIds.design_toast_room_photo_required)
                            1 -> activity.getString(StringIds.design_toast_building_photo_required)
                            2 -> activity.getString(StringIds.design_toast_garden_photo_required)
                            else -> throw NoWhenBranchMatchedException()
                        }
                        ValidationResult(false, message)
                    }

                    1 -> if ((activity.binding as DesignOptionsBinding).roomLayout.selectedRoom != null) {
                        ValidationResult()
                    } else {
                        // Only design type ordinal 1 gets the building prompt; ordinals 0 and 2
                        // both fall back to the room prompt.
                        val message = when (activity.getDesignType().ordinal) {
                            1 -> activity.getString(StringIds.design_toast_building_required)
                            else -> activity.getString(StringIds.design_toast_room_required)
                        }
                        ValidationResult(false, message)
                    }

                    2 -> if ((activity.binding as DesignOptionsBinding).styleLayout.selectedStyle != null) {
                        ValidationResult()
                    } else {
                        ValidationResult(false, activity.getString(StringIds.design_toast_room_style_required))
                    }

                    3 -> ValidationResult() // Section 3 always passes validation
                    else -> throw NoWhenBranchMatchedException()
                }

                return if (!result.isValid) {
                    // A failing result with an empty message blocks the step silently, with no
                    // toast.
                    if (result.errorMessage.length > 0) {
                        AppUtils.showShortToast(activity, result.errorMessage)
                    }
                    Unit
                } else {
                    // VIP检查逻辑 - 风格页选择了付费风格，或生成页免费次数已用完
                    val vipCheckResult = when (activity.getVisibleSection().ordinal) {
                        // Only a selected style with isPro exactly 1 is gated; any other value, or
                        // no selected style, lets a non-VIP user continue.
                        2 -> !AuthManager.isVip() && activity.getSelectedStyle()?.isPro == 1
                        3 -> !(AuthManager.isVip() || AuthManager.isVip()) && run {
                            AppHelper()
                            // The stored generate count is compared with the remote free quota.
                            // With a quota of 3, a user whose count is 3 is sent to billing, while
                            // one at 2 may generate. A quota of 0 gates every non-VIP user,
                            // because the stored count defaults to 0.
                            val freeCount = FirebaseRemoteConfig.getInstance().getLong("freegenerate_count").toInt()
                            MMKV.defaultMMKV().decodeInt("pref_generate_record_count", 0) >= freeCount
                        }
                        else -> false
                    }

                    if (vipCheckResult) {
                        // 根据当前section显示对应的VIP提示
                        when (activity.getVisibleSection().ordinal) {
                            2 -> {
                                // Both billing entries pass the current create type and the same
                                // trailing 8; only the source label, Paystyle or Generate, tells
                                // them apart.
                                DialogHelper.openBillingActivity(
                                    activity,
                                    "Paystyle",
                                    activity.getCreateType(),
                                    8
                                )
                            }
                            3 -> {
                                DialogHelper.openBillingActivity(
                                    activity,
                                    "Generate",
                                    activity.getCreateType(),
                                    8
                                )
                            }
                        }
                    } else {
                        // 根据当前section选出下一个section
                    val activeSection = activity.getVisibleSection()
                    val designTypeBranch = activity.getDesignType()

                    val branchResult = when (activeSection.ordinal) {
                        // Gardens skip the room section: from the photo section a garden design
                        // goes straight to STYLE, and every other type goes to ROOM.
                        0 -> if (designTypeBranch != DesignCategory.GARDEN) {
                            EditSection.ROOM
                        } else {
                            EditSection.STYLE
                        }
                        1 -> EditSection.STYLE
                        2 -> EditSection.COLOR
                        3 -> null // 最终section，不再导航
                        else -> throw NoWhenBranchMatchedException()
                    }

                    // 根据分支结果执行相应操作
                    if (branchResult != null) {
                        // 跳转到下一个Section
                        activity.trackSectionClick(activeSection)
                        // The click is tracked for the section being left, before navigating or
                        // generating, so the event names the step the user confirmed.
                        activity.navigateToSection(branchResult, true)
                    } else {
                        // 最终section - 开始生成
                        activity.trackSectionClick(activeSection)
                        activity.startGenerate()
                    }
                    }
                    Unit
                }
            }
            1 -> {
                // 查看设计演示
                value as Boolean
                // The value is only cast, so anything but a Boolean throws ClassCastException
                // before the demo opens; the flag itself is not read.
                activity.openDemo()
                return Unit
            }
            2 -> {
                // 从缓存恢复
                val cacheBean = value as RoomAndStyleNewCacheBean?
                activity.restoreFromCache(cacheBean)
                return Unit
            }
            3 -> {
                // 房间类型选择
                val room = value as RoomBean
                // The type event is logged only while btnGenerate is not activated, so a pick made
                // while the button is already active adds no event.
                if ((activity.binding as DesignOptionsBinding).btnGenerate.isActivated) {
                    // 已激活
                } else {
                    // 未激活 - 上报事件
                    if (activity.isExterior()) {
                        com.facebook.appevents.c.j("exterior_build_type_but_enable")
                    } else {
                        com.facebook.appevents.c.j("interior_room_type_but_enable")
                    }
                }
                activity.setGenerateEnabled(true)
                return Unit
            }
            4 -> {
                // 风格选择
                val style = value as StyleBean
                // The style-pick event is handed to the design type's trackEvent with one name per
                // slot, and the third slot is null.
                if ((activity.binding as DesignOptionsBinding).btnGenerate.isActivated) {
                    // 已激活
                } else {
                    // 未激活 - 按设计类型上报事件
                    activity.getDesignType().trackEvent(
                        "interior_room_style_page_but_enable",
                        "exterior_build_style_page_but_enable",
                        null,
                        "garden_style_page_but_enable"
                    )
                }
                activity.setGenerateEnabled(true)
                return Unit
            }
            5 -> {
                // 从缓存恢复
                val cacheBean = value as RoomAndStyleNewCacheBean?
                activity.restoreFromCache(cacheBean)
                return Unit
            }
            else -> {
                // The value is cast but not read. This branch only redraws: the toolbar refreshes,
                // and the style list adapter, if one is attached, rebinds every row.
                val updated = value as Boolean?
                (activity.binding as DesignOptionsBinding).toolbar.refreshViewStates()
                val recyclerView = ((activity.binding as DesignOptionsBinding).styleLayout.binding.list
                    as RecyclerView)
                val adapter = recyclerView.getAdapter()
                if (adapter != null) {
                    adapter.notifyDataSetChanged()
                }
                return Unit
            }
        }
    }
}
