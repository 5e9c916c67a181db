/*
 * Routes the result screen's clicks and completion callbacks to a BaseResultActivity, choosing the
 * branch by an action number fixed at construction. The activity invokes each instance with an
 * argument whose type depends on the action: an OperationBean, a ResultFeatureItem, a Boolean
 * outcome, an image path String, or an ignored value. Some branches create further instances of
 * this class, so a feature pick (action 8) leads through the activity's launchJob to a path-based
 * launch (actions 9 to 11).
 */
package app.ui.callbacks

import ai.interior.design.home.renovation.app.constants.CreateType
import ai.interior.design.home.renovation.app.model.OperationBean
import ai.interior.design.home.renovation.app.model.OperationType
import ai.interior.design.home.renovation.app.model.ResultFeatureItem
import ai.interior.design.home.renovation.app.ui.activity.CleanupResultActivity
import ai.interior.design.home.renovation.app.ui.activity.ImageScaleActivity
import ai.interior.design.home.renovation.app.ui.activity.ReplaceActivity
import ai.interior.design.home.renovation.app.ui.activity.SingleItemDesignActivity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.DialogHelper
import app.auth.AuthManager
import androidx.appcompat.app.AlertDialog
import app.resources2.ColorRes
import app.resources2.DrawableIds
import app.resources2.LayoutRes
import app.resources2.StringIds
import app.resources2.StyleRes
import app.resources2.ViewIds
import app.ui3.AppUtils
import app.ui4.ViewUtils
import views.ViewFinder
import com.safedk.android.utils.Logger
import com.tencent.mmkv.MMKV
import math.layout.ShapeFactory

/**
 * Both fields are fixed, so a different event needs a new instance rather than a changed action.
 */
class ResultClickHandler(
    val activity: BaseResultActivity,
    val action: Int
) : Function1<Any?, Unit> {

    /**
     * Nothing guards arg: a wrong type or a null makes the casts in actions 4, 6 and 8 to 12
     * throw.
     */
    override fun invoke(arg: Any?) {
        when (action) {
            0 -> {
                // dislike click
                com.facebook.appevents.c.j("result_bad_click")
                // A dislike first passes the current request id and result URL to onSaveDesign,
                // then switches the icon to its after-vote state.
                activity.onSaveDesign(activity.requestId, activity.resultImageUrl)
                activity.getDislikeButton().setImageResource(DrawableIds.ic_result_bad_after)
                // Disabling both vote buttons accepts one vote per screen, and the opposite like
                // button is removed from layout with GONE.
                activity.getLikeButton().setEnabled(false)
                activity.getDislikeButton().setEnabled(false)
                activity.getLikeButton().setVisibility(View.GONE)
            }

            1 -> {
                // remove watermark
                com.facebook.appevents.c.j("watermark_remove_click")
                // Opens billing with the source label WaterMark, the screen's create type and the
                // constant 8, the same constant SingleItemClickHandler passes.
                DialogHelper.openBillingActivity(
                    activity,
                    "WaterMark",
                    activity.getCreateType(),
                    8
                )
            }

            2 -> {
                // designer card
                com.facebook.appevents.c.j("result_designer_card_but_click")
                // The designer card and the REMODEL_AI_ASSISTANT feature in action 8 both end in
                // checkSubscription.
                activity.checkSubscription()
            }

            3 -> {
                // dismiss feature layout
                activity.hideView(activity.getFeatureLayout())
                activity.hideView(activity.modeContainer)
            }

            4 -> {
                // operation bean click
                val operation = arg as OperationBean
                // The type is tested against OperationType values in an if chain; a type that
                // matches none of them does nothing.
                val type = operation.type

                if (type == OperationType.SAVE.value) {
                    com.facebook.appevents.c.j("result_save_click")
                    // With write permission the bitmap is saved now; otherwise a yes/no alert runs
                    // ActivityExtrasSupplier with mode 3 on yes and has no no-action, and nothing
                    // is saved from this call.
                    if (AppUtils.hasWriteStoragePermission(activity)) {
                        activity.saveBitmapToGallery()
                    } else {
                        DialogHelper.showAlertDialog(
                            activity,
                            StringIds.request_permission_desc,
                            StringIds.yes,
                            StringIds.no,
                            { ActivityExtrasSupplier(activity, 3).invoke() },
                            null
                        )
                    }
                } else if (type == OperationType.SHARE.value) {
                    com.facebook.appevents.c.j("result_share_click")
                    // When buildResultBitmap returns null, the share click stops after the c.j
                    // call.
                    val resultBitmap = activity.buildResultBitmap()
                    if (resultBitmap != null) {
                        ShapeFactory.shareImage(
                            activity,
                            null,
                            ShapeFactory.bitmapUri(activity, resultBitmap)
                        )
                    }
                } else if (type == OperationType.INS.value) {
                    com.facebook.appevents.c.j("result_ins_click")
                    // Instagram, TikTok and Facebook all go through saveDesign with an app package
                    // name and a web URL for the same network.
                    activity.saveDesign(activity, "com.instagram.android", "https://www.instagram.com/")
                } else if (type == OperationType.TT.value) {
                    com.facebook.appevents.c.j("result_TT_click")
                    // The first installed of the two TikTok package names wins; when neither is
                    // installed, null is passed as the package.
                    val tikTokPackage = if (AppUtils.isPackageInstalled(activity, "com.zhiliaoapp.musically")) {
                        "com.zhiliaoapp.musically"
                    } else if (AppUtils.isPackageInstalled(activity, "com.ss.android.ugc.trill")) {
                        "com.ss.android.ugc.trill"
                    } else {
                        null
                    }
                    activity.saveDesign(activity, tikTokPackage, "https://www.tiktok.com/")
                } else if (type == OperationType.FB.value) {
                    com.facebook.appevents.c.j("result_fb_click")
                    activity.saveDesign(activity, "com.facebook.katana", "https://www.facebook.com/")
                } else if (type == OperationType.REGENERATE.value) {
                    com.facebook.appevents.c.j("result_regenerate_click")
                    // CleanupResultActivity has its own regenerate check; every other result
                    // activity uses onResultHook.
                    if (activity is CleanupResultActivity) {
                        activity.checkRegenerate()
                    } else {
                        activity.onResultHook()
                    }
                } else if (type == OperationType.EDIT.value) {
                    com.facebook.appevents.c.j("result_edit_click")
                    activity.showView(activity.getFeatureLayout())
                    com.facebook.appevents.c.j("result_edit_pop_show")
                } else if (type == OperationType.DELETE.value) {
                    com.facebook.appevents.c.j("result_delete_click")
                    // The confirm dialog receives zeros for its two int arguments plus 12, and its
                    // confirm callback runs ActivityExtrasSupplier with mode 2.
                    DialogHelper.showDeleteConfirmDialog(
                        activity,
                        0,
                        0,
                        { ActivityExtrasSupplier(activity, 2).invoke() },
                        12
                    )
                }
            }

            5 -> {
                // open the result image scaled
                com.facebook.appevents.c.j("result_pic_click")
                // The watermark flag goes under show_watermark and the result image URL under url;
                // these keys must match what ImageScaleActivity reads.
                val scaleIntent = Intent(activity, ImageScaleActivity::class.java)
                scaleIntent.putExtra("show_watermark", activity.showWatermark)
                scaleIntent.putExtra("url", activity.resultImageUrl)
                safedkStartActivity(activity, scaleIntent)
            }

            6 -> {
                // save completed
                val success = arg as Boolean
                if (success) {
                    AppUtils.showShortToast(
                        activity,
                        activity.getString(StringIds.saved_to_system_gallery)
                    )

                    // The rate-us dialog follows a successful save only when the MMKV flag
                    // pref_need_show_result_rate_us is true, with false when unset; otherwise only
                    // the toast appears.
                    if (MMKV
                            .defaultMMKV()
                            .decodeBool("pref_need_show_result_rate_us", false)
                    ) {
                        com.facebook.appevents.c.j("result_save_ratepop_show")
                        val rootView = LayoutInflater.from(activity)
                            .inflate(LayoutRes.dialog_result_rate_us, null)
                        // viewId always holds the id being looked up, so the chain stops with
                        // viewId naming the first missing view; if btn and ivBg are found but
                        // ivGood is not, the exception reports ivGood.
                        var viewId = ViewIds.btn
                        val btnPositive = ViewFinder.findChildViewById(viewId, rootView) as TextView?

                        if (btnPositive != null) {
                            viewId = ViewIds.ivBg
                            val ivBg = ViewFinder.findChildViewById(viewId, rootView) as ImageView?

                            if (ivBg != null) {
                                viewId = ViewIds.ivGood
                                val ivGood = ViewFinder.findChildViewById(viewId, rootView) as ImageView?

                                if (ivGood != null) {
                                    viewId = ViewIds.tvCancel
                                    val btnNegative = ViewFinder.findChildViewById(viewId, rootView) as TextView?

                                    if (btnNegative != null) {
                                        viewId = ViewIds.tv_content
                                        val tvContent = ViewFinder.findChildViewById(viewId, rootView) as TextView?

                                        if (tvContent != null) {
                                            viewId = ViewIds.tvTitle
                                            val tvTitle = ViewFinder.findChildViewById(viewId, rootView) as TextView?

                                            if (tvTitle != null) {
                                                val layoutRateUs = rootView as ConstraintLayout
                                                // The dialog is created before its window is styled,
                                                // so the window exists when the attributes below are
                                                // changed.
                                                val dialogThemed = AlertDialog.Builder(activity, 0).setView(
                                                    rootView
                                                )
                                                val dialogCreated = dialogThemed.create()

                                                // Transparent background with 0.8 dim; width -1 is
                                                // MATCH_PARENT and gravity 80 is Gravity.BOTTOM,
                                                // giving a full-width dialog pinned to the bottom
                                                // with the bottom-sheet animation.
                                                dialogCreated.window?.setBackgroundDrawableResource(ColorRes.transparent)
                                                dialogCreated.window?.setDimAmount(0.8f)
                                                dialogCreated.window?.attributes?.width = -1
                                                dialogCreated.window?.attributes?.windowAnimations = StyleRes.CustomBottomSheetDialogTheme
                                                dialogCreated.window?.attributes?.gravity = 80

                                                // The positive button gets ClickDispatcher mode 2
                                                // with the activity and dialog; the cancel button
                                                // gets DialogDismissListener mode 0.
                                                ViewUtils.setClickHandler(
                                                    btnPositive,
                                                    ClickDispatcher(2, activity, dialogCreated)
                                                )
                                                ViewUtils.setClickHandler(
                                                    btnNegative,
                                                    DialogDismissListener(dialogCreated, 0)
                                                )
                                                ViewUtils.applyRoundedBackground(ivBg)
                                                // Returning after show skips the exception below,
                                                // which runs only when one of the six lookups
                                                // returned null.
                                                dialogCreated.show()
                                                return
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        val resName = rootView.getResources().getResourceName(viewId)
                        throw NullPointerException("Missing required view with ID: " + resName)
                    }
                } else {
                    // A failed save shows only the failure toast; the rate-us flag is not read.
                    AppUtils.showShortToast(
                        activity,
                        activity.getString(StringIds.save_failed)
                    )
                }
            }

            7 -> {
                // edit pop close
                com.facebook.appevents.c.j("result_edit_pop_close")
                // Unlike action 3, this leaves the mode container as it is.
                activity.hideView(activity.getFeatureLayout())
            }

            8 -> {
                // feature item click
                val item = arg as ResultFeatureItem
                val type = item.type

                when (type) {
                    CreateType.REMODEL_AI_ASSISTANT.value -> {
                        com.facebook.appevents.c.j("result_designer_click")
                        activity.getFeatureLayout().setVisibility(View.GONE)
                        activity.checkSubscription()
                    }

                    CreateType.REMODEL_REPLACE.value -> {
                        activity.getFeatureLayout().setVisibility(View.GONE)
                        com.facebook.appevents.c.j("result_replace_click")
                        // Actions 9 to 11 cast their argument to String, so launchJob must supply
                        // an image path; replace maps to 10, walls to 9 and floors to 11.
                        activity.launchJob(ResultClickHandler(activity, 10))
                    }

                    CreateType.REMODEL_WALL.value -> {
                        activity.getFeatureLayout().setVisibility(View.GONE)
                        com.facebook.appevents.c.j("result_walls_click")
                        activity.launchJob(ResultClickHandler(activity, 9))
                    }

                    CreateType.REMODEL_FLOOR.value -> {
                        activity.getFeatureLayout().setVisibility(View.GONE)
                        com.facebook.appevents.c.j("result_floors_click")
                        activity.launchJob(ResultClickHandler(activity, 11))
                    }
                }
            }

            9 -> {
                // jump to edit feature (wall)
                val exploreImagePath = arg as String
                val exploreType = DesignItemType.WALL
                val interiorType = activity.getInteriorType()
                val intent = Intent(activity, SingleItemDesignActivity::class.java)
                    .putExtra("item_type", 1)
                    .putExtra("original_type", interiorType)
                    .putExtra("original_image_path", exploreImagePath)
                safedkStartActivity(activity, intent)
            }

            10 -> {
                // jump to edit feature (replace)
                val replaceImagePath = arg as String
                val replaceOriginalType = activity.getInteriorType()
                // Replace passes the path and interior type but no item_type extra.
                val replaceIntent = Intent(activity, ReplaceActivity::class.java)
                    .putExtra("original_image_path", replaceImagePath)
                    .putExtra("original_type", replaceOriginalType)
                safedkStartActivity(activity, replaceIntent)
            }

            11 -> {
                // jump to edit feature (floor)
                val floorImagePath = arg as String
                val floorItemType = DesignItemType.FLOOR
                val floorInteriorType = activity.getInteriorType()
                val floorIntent = Intent(activity, SingleItemDesignActivity::class.java)
                    .putExtra("item_type", 2)
                    .putExtra("original_type", floorInteriorType)
                    .putExtra("original_image_path", floorImagePath)
                safedkStartActivity(activity, floorIntent)
            }

            12 -> {
                // on a positive result, reset the flag and save
                if (arg as Boolean) {
                    DialogHelper.setStorageSettingOpened(false)
                    activity.saveBitmapToGallery()
                }
            }

            13 -> {
                // toggle watermark
                val mediaPermissions = AppUtils.mediaPermissions
                // The watermark is shown exactly when the user is not VIP, and the cached bitmap
                // is dropped before refreshPreview, so one built under the old setting is not
                // kept.
                activity.showWatermark = !AuthManager.isVip()
                activity.cachedBitmap = null
                activity.refreshPreview()
            }

            else -> {
                // like click
                com.facebook.appevents.c.j("result_good_click")
                // Every action outside 0 to 13 is a like click, mirroring action 0: both vote
                // buttons are disabled and the dislike button is hidden.
                DialogHelper.trackLikeOnce(activity, activity.sourceName)
                activity.getLikeButton().setImageResource(DrawableIds.ic_result_good_after)
                activity.getLikeButton().setEnabled(false)
                activity.getDislikeButton().setEnabled(false)
                activity.getDislikeButton().setVisibility(View.GONE)
            }
        }
    }

    companion object {
        /**
         * The Logger call runs even when intent is null; a null intent then returns without
         * starting anything.
         */
        @JvmStatic
        fun safedkStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
