/*
 * Starts the generation screen from an image path plus optional mask, style, room, colour and hue
 * choices, and shows a popup menu of regenerate, modify and copy rows next to an anchor view.
 * startGenerateActivity checks the source file, packs every argument into intent extras and passes
 * the intent to startActivitySafely. showMoreOptionsPopup builds one MoreOptionsState shared by
 * all three row listeners, measures the popup, places it above or below the anchor clear of the
 * keyboard, and then stores the shown window back in that state. The no-argument constructor sets
 * kind to 3 and registers remote config defaults each time it runs.
 */
package app.chat.tools

import ai.interior.design.home.renovation.app.ui.activity.GenerateActivity
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.safedk.android.utils.Logger
import app.designer.MoreOptionsClickListener
import app.designer.MoreOptionsState
import java.io.File
import app.resources2.ColorRes
import app.resources2.DrawableIds
import app.resources2.LayoutRes
import app.resources2.StringIds
import app.resources2.ViewIds
import app.resources2.XmlRes
import app.ui3.AppUtils

/**
 * The app's helper: the remote config defaults and the start of a generation. The library roles
 * merged into this class stand in AppHelperUnbuilt.kt.
 */
class AppHelper(@JvmField val kind: Int) {

    /**
     * Hands the remote config defaults (res/xml/firebase_remote_config_defaults) to remote config,
     * so a key the backend lacks reads its default.
     */
    constructor() : this(3) {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(XmlRes.firebase_remote_config_defaults)
    }

    companion object {

        @JvmStatic
        fun startGenerateActivity(
            context: Context?,
            originalImagePath: String?,
            maskImagePath: String? = null,
            previewMaskImagePath: String? = null,
            prompts: String? = null,
            styleId: String? = null,
            styleName: String? = null,
            roomId: String? = null,
            roomName: String? = null,
            type: Int?,
            mode: Int? = null,
            colorValue: String? = null,
            hueId: String? = null,
            hueName: String? = null,
            originalType: Int? = null,
            objImagePath: String? = null,
            referId: Int = 0
        ) {
            // A null context gives no toast and no launch, because both need a context.
            if (context == null) return
            // An empty path and a path whose file is gone are treated the same way: the user sees
            // a long toast and nothing starts.
            if (originalImagePath.isNullOrEmpty() || !File(originalImagePath).exists()) {
                AppUtils.showLongToast(
                    context,
                    context.getString(StringIds.file_not_exist_hint)
                )
                return
            }
            // The nullable Int arguments are boxed, so they go through the Serializable overload
            // of putExtra. referId is a plain Int and is stored as an int extra, defaulting to 0.
            // Null strings are still written as keys with null values.
            val intent = Intent(context, GenerateActivity::class.java)
                .putExtra("original_image_path", originalImagePath)
                .putExtra("mask_image_path", maskImagePath)
                .putExtra("preview_mask_image_path", previewMaskImagePath)
                .putExtra("style_id", styleId)
                .putExtra("style_name", styleName)
                .putExtra("room_id", roomId)
                .putExtra("room_name", roomName)
                .putExtra("prompts", prompts)
                .putExtra("type", type)
                .putExtra("mode", mode)
                .putExtra("color_value", colorValue)
                .putExtra("hue_id", hueId)
                .putExtra("hue_name", hueName)
                .putExtra("original_type", originalType)
                .putExtra("obj_image_path", objImagePath)
                .putExtra("refer_id", referId)
            // Starting an activity from a non-Activity context, such as an application context,
            // requires FLAG_ACTIVITY_NEW_TASK, or Android throws at launch.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivitySafely(context, intent)
        }

        @JvmStatic
        fun startActivitySafely(context: Context, intent: Intent?) {
            // The log line is written before the null check, so it appears even when nothing is
            // started.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun showMoreOptionsPopup(
            context: Context,
            anchorView: View,
            onRegenerate: (() -> Any?)?,
            onModify: (() -> Any?)?,
            isRegenEnabled: Boolean,
            onCopy: (() -> Any?)?,
            isShowCopy: Boolean,
            isShowModify: Boolean
        ) {
            com.facebook.appevents.c.j("designer_more_options_but_click")
            val state = MoreOptionsState(
                context,
                onRegenerate,
                onModify,
                isRegenEnabled,
                onCopy,
                isShowCopy,
                isShowModify
            )
            // The view is inflated with no parent, so the PopupWindow becomes its only container.
            val popupView = LayoutInflater.from(context)
                .inflate(LayoutRes.popup_chat_more_options, null) as View
            val llRegenerate: LinearLayout = popupView.findViewById<LinearLayout>(ViewIds.ll_regenerate)!!
            val llModify: LinearLayout = popupView.findViewById<LinearLayout>(ViewIds.ll_modify)!!
            val llCopy: LinearLayout = popupView.findViewById<LinearLayout>(ViewIds.ll_copy)!!
            val ivRegenerate: ImageView = popupView.findViewById<ImageView>(ViewIds.ivRegenerate)!!
            val tvRegenerate: TextView = popupView.findViewById<TextView>(ViewIds.tvRegenerate)!!
            // Disabling the row only blocks its clicks. The grey icon and grey_40 text below are
            // what show the state to the user.
            llRegenerate.isEnabled = isRegenEnabled
            if (isRegenEnabled) {
                com.facebook.appevents.c.j("designer_more_options_regen_enable")
                ivRegenerate.setImageResource(DrawableIds.ic_chat_more_regenerate)
                tvRegenerate.setTextColor(
                    anchorView.context.resources
                        .getColor(ColorRes.grey_100)
                )
            } else {
                ivRegenerate.setImageResource(DrawableIds.ic_chat_more_regenerate_grey)
                tvRegenerate.setTextColor(
                    anchorView.context.resources
                        .getColor(ColorRes.grey_40)
                )
            }

            // The three rows share one state object and differ only by the index passed to
            // MoreOptionsClickListener: 0, 1 or 2.
            llRegenerate.setOnClickListener(MoreOptionsClickListener(state, 0))
            // Hidden rows use GONE rather than INVISIBLE, so they take no space and the measured
            // popup size shrinks.
            llModify.visibility = if (isShowModify) View.VISIBLE else View.GONE

            llCopy.visibility = if (isShowCopy) View.VISIBLE else View.GONE

            llModify.setOnClickListener(MoreOptionsClickListener(state, 1))

            llCopy.setOnClickListener(MoreOptionsClickListener(state, 2))

            // The -2 values are WRAP_CONTENT, so the window takes the size of its content, which
            // is why the content is measured below.
            val popupWindow: PopupWindow = PopupWindow(popupView, -2, -2, true)

            popupWindow.setBackgroundDrawable(
                context.resources.getDrawable(
                    DrawableIds.bg_popup_rounded, null
                )
            )
            popupWindow.setElevation(8.0f)
            popupWindow.setOutsideTouchable(true)
            popupWindow.setFocusable(true)
            popupWindow.setInputMethodMode(2)
            popupWindow.setSoftInputMode(48)

            val location = IntArray(2)
            anchorView.getLocationInWindow(location)

            // Both specs are UNSPECIFIED with size 0, so the view reports its natural size even
            // before it is attached.
            popupView.measure(
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    0
                ),
                View.MeasureSpec.makeMeasureSpec(0, 0)
            )
            val popupHeight: Int = popupView.getMeasuredHeight()
            val popupWidth: Int = popupView.getMeasuredWidth()

            val screenHeight: Int = context.resources.displayMetrics.heightPixels
            val rect = Rect()
            anchorView.getWindowVisibleDisplayFrame(rect)
            // A visible frame that ends above the root view's bottom is read as keyboard height.
            // For example, a root height of 2000 with rect.bottom 1200 gives 800, and a negative
            // gap is clamped to 0.
            var keyboardHeight: Int = anchorView.rootView.height - rect.bottom
            if (keyboardHeight <= 0) {
                keyboardHeight = 0
            }
            val screenWidth: Int = context.resources.displayMetrics.widthPixels
            val marginRight: Int = 10

            val x: Int
            // In right-to-left layouts the popup sits 10 dp from the left edge, otherwise 10 dp
            // from the right. For example, a 1080 px screen and a 400 px popup, with dpToPx(10)
            // giving 30, yield x = 650.
            if (AppUtils.isRtlLayout(context)) {
                x = AppUtils.dpToPx(marginRight)
            } else {
                x = screenWidth - popupWidth - AppUtils.dpToPx(marginRight)
            }

            val availableHeight: Int = screenHeight - keyboardHeight
            val offsetAboveAnchor: Int = 12
            // The first choice is 12 dp above the anchor. For example, an anchor top of 1500, a
            // popup height of 600 and dpToPx(12) of 36 give y = 864.
            var y: Int = location[1] - popupHeight - AppUtils.dpToPx(offsetAboveAnchor)

            // Show below the anchor when there is no room above it, then keep it on screen
            if (y < 0) {
                // For example, an anchor top of 300 with the sizes above gives -336, so the popup
                // moves below the anchor: 300 + an anchor height of 100 + 36 = 436.
                y = location[1] + anchorView.getHeight() + AppUtils.dpToPx(offsetAboveAnchor)
            }
            // With availableHeight 1200, a y of 436 plus 600 fits and is kept. A popup taller than
            // availableHeight would push y negative here, because the else branch is then skipped.
            if (y + popupHeight > availableHeight) {
                y = availableHeight - popupHeight
            } else if (y < 0) {
                y = 0
            }

            // Gravity 0 means x and y are offsets from the top-left of the anchor's window.
            popupWindow.showAtLocation(anchorView, 0, x, y)
            // The state gets the window only after it is shown, so a listener can reach it only
            // from this point on.
            state.popupWindow = popupWindow
        }
    }
}
