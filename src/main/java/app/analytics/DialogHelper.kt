/*
 * Gathers the app's dialog builders, feedback upload starters, purchase reporting, history
 * navigation and small image, storage and link helpers in one object that has no fields. Most
 * dialogs inflate a layout, look up the views they need (throwing NullPointerException that names
 * any missing id), style the window, wire clicks through ViewUtils.setClickHandler and then show
 * themselves. Both feedback dialogs go through bindFeedbackViews. Its submit handler starts an
 * upload, either submitFeedbackWithImages on HistoryCacheManager.scope or FeedbackUploader, and
 * the result then opens showFeedbackSuccessDialog or a toast. State that must last between calls
 * lives in MMKV keys, such as the once-only first-purchase flag in trackPurchaseSuccess and the
 * read-permission flag. Several functions take a flags Int whose bits replace arguments with
 * built-in defaults.
 */
package app.analytics

import ai.interior.design.home.renovation.app.R
import ai.interior.design.home.renovation.app.constants.CreateType
import ai.interior.design.home.renovation.app.constants.ProductItem
import ai.interior.design.home.renovation.app.constants.getPurchaseType
import ai.interior.design.home.renovation.app.model.HistoryItem
import ai.interior.design.home.renovation.app.model.ResourceBean
import ai.interior.design.home.renovation.app.model.RoomBean
import ai.interior.design.home.renovation.app.ui.activity.BillingActivity
import ai.interior.design.home.renovation.app.ui.activity.CleanupResultActivity
import ai.interior.design.home.renovation.app.ui.activity.FurnitureSearchResultActivity
import ai.interior.design.home.renovation.app.ui.activity.HouseResultActivity
import ai.interior.design.home.renovation.app.ui.activity.PartialDesignResultActivity
import ai.interior.design.home.renovation.app.ui.activity.ResultActivity
import ai.interior.design.home.renovation.app.ui.activity.StyleTransferResultActivity
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthManager
import billing.BillingManager
import billing2.ProductStore
import app.binding.DialogViewBinding
import app.callbacks3.CallbackDispatcher
import app.lambda.MultiLambda
import app.ui3.SearchInputWatcher
import databinding.FeedbackBinding
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.AdjustPlayStoreSubscription
import com.android.billingclient.api.Purchase
import com.tencent.mmkv.MMKV
import app.ui4.ViewUtils
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import app.upload.FeedbackUploader
import app.feedback.MultiActionHandler
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.callbacks.DialogDismissListener
import app.ui.callbacks.TextChangeListener2
import com.android.billingclient.api.ProductDetails
import app.chat.tools.AppHelper
import app.ui3.AnalyticsDismissListener
import app.ui3.AnimatorCancelListener
import app.ui3.AppUtils
import app.ui3.DialogClickAction
import app.ui3.DialogClickListener
import app.ui3.DiscardClickListener
import app.ui3.GridItemSpacingDecoration
import app.ui3.LegalLinkClickAction
import app.ui3.TimerManager
import app.upload.BitmapUploadTask
import app.upload.FeedbackSubmitBean
import app.upload.FurnitureUploadTask
import app.upload.ApiClients
import app.upload.HistoryCacheManager
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.core.content.ContextCompat
import views.ViewFinder

/**
 * The object holds no properties of its own; anything shared between calls sits in MMKV,
 * HistoryCacheManager.scope, BillingManager or ProductStore, so no setup call is needed before
 * using any function here.
 */
@Suppress("ExtractKtxExtension", "UseKtx")
object DialogHelper {
    /**
     * Starts the upload on HistoryCacheManager.scope and returns at once. Any result reaches callback
     * through the wrapper.
     */
    fun submitFeedback(
        phone: String?,
        html: String?,
        targetHint: Int,
        hashcode: String,
        personalizeStyleId: String?,
        issue: String,
        email: String,
        imageBytesBase64: String?,
        extraInfo: String?,
        callback: ((Boolean) -> Any?)?
    ) {
        // Adapts the nullable callback, whose result may be anything, into the Unit lambda the
        // task takes; a null callback still yields a lambda, which then does nothing.
        val wrapped: (Boolean) -> Unit = { success -> callback?.invoke(success) }
        HistoryCacheManager.scope.launch {
            // A null image, style id or extra info goes out as an empty string, while phone and
            // html pass through as given, null included. The upload runs inside the coroutine, so
            // success or failure is only seen through wrapped.
            FurnitureUploadTask(
                imageBytesBase64.orEmpty(),
                email,
                hashcode,
                personalizeStyleId.orEmpty(),
                issue,
                extraInfo.orEmpty(),
                targetHint,
                phone,
                html,
                wrapped
            ).upload()
        }
    }

    /**
     * Bit 0x8 of flags replaces hashcode with "-1"; without it, hashcode must not be null. Issue
     * and email go out empty, and no callback is attached. phone is the task id, sent as the
     * request id; html is the image file sent.
     */
    fun submitFeedbackWithTargetHint(
        phone: String?,
        html: String?,
        targetHint: Int,
        hashcode: String?,
        personalizeStyleId: String?,
        imageBytesBase64: String?,
        extraInfo: String?,
        flags: Int
    ) {
        // Positions shift on the way through: this method's html becomes submitFeedback's phone,
        // its phone becomes extraInfo, and submitFeedback's html gets null. Example: flags = 8
        // sends "-1" even when hashcode is null; flags = 0 with a null hashcode throws
        // NullPointerException at the !! before any upload starts.
        submitFeedback(
            html, null, targetHint, if (flags and 8 != 0) "-1" else hashcode!!,
            personalizeStyleId, "", "", imageBytesBase64, phone, null
        )
    }

    /**
     * Follows the same launch-and-return pattern as submitFeedback, but sends three bitmaps and
     * matchRatio through BitmapUploadTask instead of a base64 string. The bitmaps are read later
     * inside the coroutine, so they have to stay usable after this call returns.
     */
    fun submitFeedbackWithImages(
        originalBitmap: Bitmap,
        detectBmp: Bitmap,
        searchResultBitmap: Bitmap,
        matchRatio: Int,
        hashcode: String,
        issue: String,
        email: String,
        callback: ((Boolean) -> Any?)?
    ) {
        val wrapped: (Boolean) -> Unit = { success -> callback?.invoke(success) }
        HistoryCacheManager.scope.launch {
            BitmapUploadTask(
                email,
                hashcode,
                issue,
                matchRatio,
                originalBitmap,
                detectBmp,
                searchResultBitmap,
                wrapped
            ).upload()
        }
    }

    /**
     * Shows a bottom sheet with an editable text field and one action button; content is used only
     * as the placeholder. Clicking regenerateCl hands binding, listener and the dialog to
     * MultiLambda, and btnClear goes to a CallbackDispatcher built on the same binding.
     */
    fun showCommonEditDialog(
        context: Context,
        content: String?,
        titleRes: Int,
        aicontentRes: Int,
        aiGenerateContent: String?,
        tailorContentKeywords: List<String>?,
        listener: ((aiContent: String) -> Unit)?,
        flags: Int
    ) {
        // Flag bits override arguments: 0x8 swaps the button label for R.string.common_generate,
        // 0x10 drops the prefilled text and 0x20 drops keyword highlighting. For flags = 0x18 the
        // generic label shows over an empty field, while the keywords are still highlighted.
        val regenerateRes = if (flags and 8 != 0) R.string.common_generate else aicontentRes
        val generateContent = if (flags and 0x10 != 0) null else aiGenerateContent
        val keywords = if (flags and 0x20 != 0) null else tailorContentKeywords

        // Runs before any view is inflated, so it is reached even when a lookup below throws.
        com.facebook.appevents.c.j("enter_des_pop_show")

        val root = LayoutInflater.from(context).inflate(R.layout.dialog_common_content_edit, null)

        // Each lookup below fails fast: a layout lacking the id throws NullPointerException naming
        // that resource, before any dialog exists.
        val btnClear: ImageView = ViewFinder.findChildViewById(R.id.btnClear, root) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.btnClear)}")

        val edtContent: EditText = ViewFinder.findChildViewById(R.id.edtContent, root) as EditText?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.edtContent)}")

        val ivClose: ImageView = ViewFinder.findChildViewById(R.id.ivClose, root) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.ivClose)}")

        val regenerate: TextView = ViewFinder.findChildViewById(R.id.regenerate, root) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.regenerate)}")

        val regenerateCl: ConstraintLayout = ViewFinder.findChildViewById(R.id.regenerateCl, root) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.regenerateCl)}")

        val tvCharCount: TextView = ViewFinder.findChildViewById(R.id.tvCharCount, root) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvCharCount)}")

        val tvTitle: TextView = ViewFinder.findChildViewById(R.id.tvTitle, root) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvTitle)}")

        // The cast requires the layout root to be a FrameLayout, otherwise ClassCastException.
        // This binding is the object that the two watchers, the clear handler and the regenerate
        // handler all share.
        val binding = DialogViewBinding(
            root as FrameLayout, btnClear, edtContent, ivClose, regenerate, regenerateCl, tvCharCount, tvTitle
        )
        val dialog = AlertDialog.Builder(context, R.style.CommonEditDialog)
            .setView(root)
            .create()

        // Full-width window anchored at the bottom, with a transparent background so only the
        // inflated layout draws, over a 0.8 dim.
        dialog.window?.apply {
            setBackgroundDrawableResource(R.color.transparent)
            setDimAmount(0.8f)
            attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes?.gravity = Gravity.BOTTOM
        }

        ViewUtils.setClickHandler(ivClose, DialogDismissListener(dialog, 6))

        edtContent.hint = content
        // At this point no watcher is attached yet, so this first setText reaches none of them.
        edtContent.setText(generateContent)
        tvTitle.setText(titleRes)
        regenerate.setText(regenerateRes)
        // The same IntRef goes to both watchers, so anything one stores in it is visible to the
        // other.
        val inputState = Ref.IntRef()
        edtContent.addTextChangedListener(SearchInputWatcher(inputState, binding))
        edtContent.addTextChangedListener(SearchInputWatcher(binding, inputState))

        ViewUtils.setClickHandler(btnClear, CallbackDispatcher(binding, 15))

        ViewUtils.setClickHandler(regenerateCl, MultiLambda(binding, listener, dialog, 19))

        // Setting the text again once the watchers are attached makes them run for the prefilled
        // content; with flag 0x10 this sets null and the field stays empty.
        edtContent.setText(generateContent)

        // Highlighting runs after the last setText, which would otherwise replace the highlighted
        // text.
        if (!keywords.isNullOrEmpty()) {
            AppUtils.highlightKeywords(edtContent, keywords)
        }

        dialog.show()

        // Focus and the keyboard are requested only after show(), once the EditText sits in a
        // visible window; SHOW_IMPLICIT lets the system decline the request.
        edtContent.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(edtContent, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Builds a plain AlertDialog, shows it and returns it. Any exception while building or showing
     * is printed and becomes a null return, so callers must handle null. The negative button
     * exists only when confirmRes is non-null.
     */
    fun showAlertDialog(
        context: Context,
        msgRes: Int,
        btnRes: Int,
        confirmRes: Int?,
        function: (() -> Unit)?,
        action: (() -> Unit)?
    ): AlertDialog? {
        return try {
            val builder = AlertDialog.Builder(context, 0)
            builder.setTitle(context.getString(msgRes))
            // The positive button is wired with index 0 and function, the negative one below with
            // index 1 and action.
            builder.setPositiveButton(context.getString(btnRes), DialogClickListener(0, function))
            if (confirmRes != null) {
                builder.setNegativeButton(context.getString(confirmRes), DialogClickListener(1, action))
            }
            val dialog = builder.create()
            dialog.window?.setDimAmount(0.8f)
            // The buttons take the app's text colour once the dialog is shown.
            dialog.setOnShowListener {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.secondary_100))
                if (confirmRes != null) {
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, R.color.secondary_100))
                }
            }
            // A failure here, such as a window token that is no longer valid, ends in the catch
            // below instead of propagating.
            dialog.show()
            dialog
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Flag bit 0x10 discards function, leaving the single positive button with no callback; the
     * AlertDialog that showAlertDialog returns is dropped.
     */
    fun showAlertDialogWithDefaults(
        context: Context,
        msgRes: Int,
        btnRes: Int,
        function: (() -> Unit)?,
        flags: Int
    ) {
        showAlertDialog(context, msgRes, btnRes, null, if (flags and 0x10 != 0) null else function, null)
    }

    /**
     * Confirmation dialog: cancel dismisses through DialogDismissListener, and confirm hands
     * onConfirm and the dialog to DialogClickAction. The title and content views are looked up,
     * which makes a layout without them throw, but their text stays as the layout defines it.
     */
    @JvmStatic
    fun showForceLogoutDialog(
        context: Context,
        onConfirm: (() -> Unit)?
    ) {
        val root = LayoutInflater.from(context).inflate(R.layout.dialog_force_logout_confirm, null)

        val btnCancel: TextView = ViewFinder.findChildViewById(R.id.btn_cancel, root) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.btn_cancel)}")

        val btnConfirm: TextView = ViewFinder.findChildViewById(R.id.btnConfirm, root) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.btnConfirm)}")

        val tvContent: TextView = ViewFinder.findChildViewById(R.id.tv_content, root) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_content)}")

        val tvTitle: TextView = ViewFinder.findChildViewById(R.id.tv_title, root) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_title)}")

        val bgLayout = root as ConstraintLayout

        val dialog = AlertDialog.Builder(context, 0)
            .setView(root)
            .create()

        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        dialog.window?.setDimAmount(0.8f)
        // Width is the screen width less 32 dp in total; for instance, where dpToPx(32) is 96 on a
        // 1080 px screen, the dialog is 984 px wide.
        dialog.window?.attributes?.width = AppUtils.screenWidth().minus(AppUtils.dpToPx(32))

        ViewUtils.setClickHandler(btnCancel, DialogDismissListener(dialog, 13))

        ViewUtils.setClickHandler(
            btnConfirm,
            DialogClickAction(onConfirm, dialog, 1)
        )

        dialog.show()
    }

    /**
     * Feedback dialog for a furniture search result. Both ways out send the three bitmaps: submit
     * sends the typed texts and waits for the result, while closing without submitting sends them
     * with empty texts in the background.
     */
    fun showFeedbackResultDialog(
        context: FurnitureSearchResultActivity,
        originalBitmap: Bitmap,
        detectBmp: Bitmap,
        searchResultBitmap: Bitmap,
        matchRatio: Int,
        hashcode: String
    ) {
        com.facebook.appevents.c.j("feedback_pop_show")

        val binding = FeedbackBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.dialog_feedback, null, false)
        )
        val dialog = AlertDialog.Builder(context, 0)
            .setView(binding.root)
            .create()

        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        dialog.window?.setDimAmount(0.8f)
        dialog.window?.attributes?.width = AppUtils.screenWidth().minus(AppUtils.dpToPx(32))

        // Shared between the submit lambda and the dismiss listener. After a successful submit,
        // dialog.dismiss() fires the listener with the flag true, so nothing goes out twice. After
        // a failed submit the flag also stays true, so closing the dialog later sends nothing
        // more.
        val onEditFeedbackListener = Ref.BooleanRef()

        // Closed without submitting: the images still go out, with empty texts and no callback.
        dialog.setOnDismissListener {
            if (!onEditFeedbackListener.element) {
                submitFeedbackWithImages(
                    originalBitmap, detectBmp, searchResultBitmap, matchRatio, hashcode, "", "", null
                )
            }
        }

        // The close lambda only dismisses; the dismiss listener above then decides whether the
        // fallback upload happens.
        bindFeedbackViews(
            binding, context,
            { dialog.dismiss() },
            {
                // Set first, so the dismiss listener does not report the feedback a second time.
                onEditFeedbackListener.element = true
                AppUtils.hideKeyboard(context, binding.etIssues)
                binding.loadingLayout.visibility = View.VISIBLE
                // Both texts are read at submit time, so the latest edits go out.
                submitFeedbackWithImages(
                    originalBitmap, detectBmp, searchResultBitmap, matchRatio, hashcode,
                    binding.etIssues.text.toString(), binding.etEmail.text.toString()
                ) { success ->
                    binding.loadingLayout.visibility = View.GONE
                    // On failure the dialog stays open with the loading overlay hidden again, so
                    // the user can retry submit.
                    if (success) {
                        dialog.dismiss()
                        showFeedbackSuccessDialog(context)
                    } else {
                        AppUtils.showShortToast(context, context.getString(R.string.load_img_failed))
                    }
                }
            }
        )

        dialog.show()
    }

    /**
     * Bottom sheet shown when generation is limited: the upgrade card runs clickListener via
     * DialogClickAction, and the close icon dismisses.
     */
    fun showGenerateLimitDialog(
        context: Context,
        clickListener: (() -> Unit)?
    ) {
        com.facebook.appevents.c.j("main_sub_popup_show")

        val root = LayoutInflater.from(context).inflate(
            R.layout.generate_limit_dialog, null
        )

        val icon: ImageView = ViewFinder.findChildViewById(R.id.icon, root) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.icon)}")

        val ivBg: ImageView = ViewFinder.findChildViewById(R.id.ivBg, root) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.ivBg)}")

        val ivClose: ImageView = ViewFinder.findChildViewById(R.id.iv_close, root) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.iv_close)}")

        val ivLight: ImageView = ViewFinder.findChildViewById(R.id.light_iv, root) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.light_iv)}")

        val tvContent1: TextView = ViewFinder.findChildViewById(R.id.tv_content1, root) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_content1)}")

        val tvContent2: TextView = ViewFinder.findChildViewById(R.id.tv_content2, root) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_content2)}")

        val upgradeCard: CardView = ViewFinder.findChildViewById(R.id.upgradeCard, root) as CardView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.upgradeCard)}")

        val upgradeTv: TextView = ViewFinder.findChildViewById(R.id.upgrade_tv, root) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.upgrade_tv)}")

        val bgLayout = root as ConstraintLayout

        val dialog = AlertDialog.Builder(context, 0)
            .setView(root)
            .create()

        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        dialog.window?.setDimAmount(0.8f)
        dialog.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialog.window?.attributes?.gravity = Gravity.BOTTOM

        // The light sweeps over a width estimated as the screen width minus 64 dp, for example
        // 1080 - 192 = 888 px, for 3000 ms after each shake of 200 ms delay plus 1000 ms.
        val upgradeAnimatorSet = createSlideAnimatorSet(
            context,
            upgradeCard,
            ivLight,
            AppUtils.screenWidth() - AppUtils.dpToPx(64),
            3000L
        )
        // Started before the dialog shows; the set restarts itself on every end until it is
        // cancelled.
        upgradeAnimatorSet.start()

        ViewUtils.applyRoundedBackground(bgLayout)

        ViewUtils.setClickHandler(ivClose, DialogDismissListener(dialog, 11))

        ViewUtils.setClickHandler(
            upgradeCard,
            DialogClickAction(clickListener, dialog, 0)
        )

        // Cancelling on dismiss is what ends the loop; without it the set would keep restarting
        // after the dialog is gone.
        dialog.setOnDismissListener(
            AnimatorCancelListener(upgradeAnimatorSet)
        )

        dialog.show()
    }

    /**
     * Blocking tip: setCancelable(false) ignores back presses and outside touches, so the button
     * handler is the only wired way out, and it invokes callback when non-null. The description
     * view is looked up but not filled here.
     */
    fun showTipDialog(context: Context, callback: Function0<*>?) {
        val root = LayoutInflater.from(context).inflate(
            R.layout.tip_dialog,
            null
        )

        val btn: TextView = ViewFinder.findChildViewById(R.id.btn, root) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.btn)}")

        val tvDes: TextView = ViewFinder.findChildViewById(R.id.des, root) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.des)}")

        val bgLayout = root as ConstraintLayout

        val dialog = AlertDialog.Builder(context, 0)
            .setView(root)
            .create()
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        dialog.window?.setDimAmount(0.8f)
        dialog.setCancelable(false)

        ViewUtils.setClickHandler(btn, DialogClickAction(dialog) { callback?.invoke() })

        dialog.show()
    }

    /**
     * Flag bits: 0x2 turns off the c.j calls, 0x4 replaces titleRes with R.string.delete_design,
     * and 0x8 replaces contentRes with R.string.dialog_history_delete_content. With flags = 0xC
     * both defaults show and the c.j calls still happen, since bit 0x2 is clear.
     */
    fun showDeleteConfirmDialog(
        context: Context,
        titleRes: Int,
        contentRes: Int,
        confirm: (() -> Unit)?,
        flags: Int
    ) {
        val logEvent = flags and 2 == 0
        val title = if (flags and 4 != 0) R.string.delete_design else titleRes
        val content = if (flags and 8 != 0) R.string.dialog_history_delete_content else contentRes
        if (logEvent) {
            com.facebook.appevents.c.j("result_delete_pop_show")
        }

        val root = LayoutInflater.from(context).inflate(
            R.layout.dialog_history_delete_confirm, null
        )

        val btnCancel: TextView = ViewFinder.findChildViewById(R.id.btn_cancel, root) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.btn_cancel)}")

        val btnDelete: TextView = ViewFinder.findChildViewById(R.id.btn_delete, root) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.btn_delete)}")

        val tvContent: TextView = ViewFinder.findChildViewById(R.id.tv_content, root) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_content)}")

        val tvTitle: TextView = ViewFinder.findChildViewById(R.id.tv_title, root) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_title)}")

        val bgLayout = root as ConstraintLayout

        val dialog = AlertDialog.Builder(context, 0)
            .setView(root)
            .create()

        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        dialog.window?.setDimAmount(0.8f)
        dialog.window?.attributes?.width = AppUtils.screenWidth().minus(AppUtils.dpToPx(32))

        tvTitle.text = context.getString(title)
        tvContent.text = context.getString(content)

        // The cancel event is logged only with logEvent; the dialog is dismissed either way.
        ViewUtils.setClickHandler(btnCancel) {
            if (logEvent) com.facebook.appevents.c.j("result_discard_cancel_click")
            dialog.dismiss()
        }

        // A null confirm becomes an empty lambda, so DiscardClickListener always gets something to
        // run; logEvent is passed on with it.
        ViewUtils.setClickHandler(
            btnDelete,
            DiscardClickListener(logEvent, confirm ?: {}, dialog)
        )

        dialog.show()
    }

    /**
     * Bottom sheet with good and bad example photos for the given createType; the close icon is
     * the only wired control.
     */
    @JvmStatic
    fun showPhotoTipsDialog(context: Context, createType: Int) {
        val root = LayoutInflater.from(context).inflate(
            R.layout.dialog_photo_tips,
            null
        )

        val ivBadExample1: ImageFilterView = ViewFinder.findChildViewById(R.id.ivBadExample1, root) as ImageFilterView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.ivBadExample1)}")

        val ivBadExample2: ImageFilterView = ViewFinder.findChildViewById(R.id.ivBadExample2, root) as ImageFilterView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.ivBadExample2)}")

        val ivClose: ImageView = ViewFinder.findChildViewById(R.id.ivClose, root) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.ivClose)}")

        val ivGoodExample1: ImageFilterView = ViewFinder.findChildViewById(R.id.ivGoodExample1, root) as ImageFilterView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.ivGoodExample1)}")

        val ivGoodExample2: ImageFilterView = ViewFinder.findChildViewById(R.id.ivGoodExample2, root) as ImageFilterView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.ivGoodExample2)}")

        val tvBad: TextView = ViewFinder.findChildViewById(R.id.tvBad, root) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvBad)}")

        val tvBadExample2Hint: TextView = ViewFinder.findChildViewById(R.id.tvBadExample2Hint, root) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvBadExample2Hint)}")

        val tvContent: TextView = ViewFinder.findChildViewById(R.id.tvContent, root) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvContent)}")

        val tvGood: TextView = ViewFinder.findChildViewById(R.id.tvGood, root) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvGood)}")

        val tvTitle: TextView = ViewFinder.findChildViewById(R.id.tvTitle, root) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvTitle)}")

        val bgLayout = root as FrameLayout

        val dialog = AlertDialog.Builder(context, R.style.CommonEditDialog)
            .setView(root)
            .create()
        dialog.window?.apply {
            setBackgroundDrawableResource(R.color.transparent)
            setDimAmount(0.8f)
            attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes?.gravity = Gravity.BOTTOM
        }
        ViewUtils.setClickHandler(ivClose, DialogDismissListener(dialog, 8))

        // Only the interior, exterior and garden types set texts and images; any other createType
        // leaves the layout's own defaults. Interior labels the second bad example with
        // R.string.dark_room, while the other two use R.string.low_light.
        when (createType) {
            CreateType.REMODEL_INTERIOR.value -> {
                tvContent.text = context.getString(R.string.dialog_photo_tips_interior_content)
                tvBadExample2Hint.text = context.getString(R.string.dark_room)
                ivBadExample1.setImageResource(R.drawable.example_indoor_bad_1)
                ivBadExample2.setImageResource(R.drawable.example_indoor_bad_2)
                ivGoodExample1.setImageResource(R.drawable.example_indoor_good_1)
                ivGoodExample2.setImageResource(R.drawable.example_indoor_good_2)
            }

            CreateType.REMODEL_EXTERIOR.value -> {
                tvContent.text = context.getString(R.string.dialog_photo_tips_exterior_content)
                tvBadExample2Hint.text = context.getString(R.string.low_light)
                ivBadExample1.setImageResource(R.drawable.example_outdoor_bad_1)
                ivBadExample2.setImageResource(R.drawable.example_outdoor_bad_2)
                ivGoodExample1.setImageResource(R.drawable.example_outdoor_good_1)
                ivGoodExample2.setImageResource(R.drawable.example_outdoor_good_2)
            }

            CreateType.REMODEL_GARDEN.value -> {
                tvContent.text = context.getString(R.string.dialog_photo_tips_garden_content)
                tvBadExample2Hint.text = context.getString(R.string.low_light)
                ivBadExample1.setImageResource(R.drawable.example_garden_bad_1)
                ivBadExample2.setImageResource(R.drawable.example_garden_bad_2)
                ivGoodExample1.setImageResource(R.drawable.example_garden_good_1)
                ivGoodExample2.setImageResource(R.drawable.example_garden_good_2)
            }
        }

        dialog.show()
    }

    /**
     * Full-screen dialog worded for the first owned product. It returns without showing anything
     * when no product is known or when that product is either of the two discounted yearly ids.
     */
    @Suppress("ExtractKtxExtension", "UseKtx")
    fun showPointsClaimDialog(activity: Activity) {
        // Live purchases from ProductStore win, taking the first product of each purchase; the
        // MMKV string is split on comma-space only when that list is empty. A stored "a, b" gives
        // ["a", "b"], while a stored empty string gives [""], whose empty first element makes the
        // method return.
        val ownedProducts = ProductStore.ownedProducts.map { it.products[0] }.takeIf { it.isNotEmpty() }
            ?: MMKV.defaultMMKV().decodeString("pref_key_owned_products", null)
                ?.split(", ")
            ?: emptyList()
        val firstOwnedProduct = ownedProducts.firstOrNull()
        if (firstOwnedProduct.isNullOrEmpty() ||
            firstOwnedProduct == ProductItem.ONE_YEAR_DISCOUNT.productId ||
            firstOwnedProduct == ProductItem.ONE_YEAR_DISCOUNT2.productId) {
            return
        }

        // Built without setView. The layout is inflated against the decor view with attachToRoot
        // false, so its layout params come from that parent, and is then added by hand.
        val dialog = AlertDialog.Builder(activity, 0).create()
        dialog.window?.apply {
            setBackgroundDrawableResource(R.color.transparent)
            setDimAmount(1f)
            attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes?.height = WindowManager.LayoutParams.MATCH_PARENT
        }
        dialog.setOnDismissListener(AnalyticsDismissListener(1))

        val rootLayout = dialog.window?.decorView as? ViewGroup
        val root = LayoutInflater.from(activity).inflate(R.layout.dialog_points_claim, rootLayout, false)
        if (rootLayout != null) {
            rootLayout.addView(root)
        }

        val ivColorRibbon: ImageView = ViewFinder.findChildViewById(R.id.ivColorRibbon, root) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.ivColorRibbon)}")

        val ivCongratulations: ImageView = ViewFinder.findChildViewById(R.id.ivCongratulations, root) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.ivCongratulations)}")

        val ivLight: ImageView = ViewFinder.findChildViewById(R.id.ivLight, root) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.ivLight)}")

        val ivPoints: ImageView = ViewFinder.findChildViewById(R.id.ivPoints, root) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.ivPoints)}")

        val privacyPolicy: TextView = ViewFinder.findChildViewById(R.id.privacy_policy, root) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.privacy_policy)}")

        val tvAutoRenewable: TextView = ViewFinder.findChildViewById(R.id.tvAutoRenewable, root) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvAutoRenewable)}")

        val tvButton: TextView = ViewFinder.findChildViewById(R.id.tvButton, root) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvButton)}")

        val tvDes: TextView = ViewFinder.findChildViewById(R.id.tvDes, root) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvDes)}")

        val userAgreement: TextView = ViewFinder.findChildViewById(R.id.user_agreement, root) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.user_agreement)}")

        val view1: View = ViewFinder.findChildViewById(R.id.view1, root)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.view1)}")

        val view2: View = ViewFinder.findChildViewById(R.id.view2, root)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.view2)}")

        val view3: View = ViewFinder.findChildViewById(R.id.view3, root)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.view3)}")

        val bgLayout = root as ConstraintLayout

        // The keyword follows the first owned product: the weekly and yearly ids get subscription
        // strings, and anything else, lifetime included, gets the lifetime text and hides the
        // auto-renew note (INVISIBLE keeps its space).
        val subscriptionKeyword = when (firstOwnedProduct) {
            ProductItem.ONE_WEEK.productId,
            ProductItem.ONE_WEEK2.productId -> activity.getString(R.string.one_week_subscription)

            ProductItem.ONE_YEAR.productId,
            ProductItem.ONE_YEAR2.productId -> activity.getString(R.string.one_year_subscription)

            else -> {
                tvAutoRenewable.visibility = View.INVISIBLE
                activity.getString(R.string.lifetime_one_purchase_play_points)
            }
        }
        val baseText = activity.getString(R.string.play_points_des, subscriptionKeyword)
        // Finds the keyword in the formatted sentence so it can be coloured; if it is missing,
        // colouring starts at 0. A 12-character keyword at index 30 is coloured from 30 to 42, and
        // when not found from 0 to 12.
        val start = baseText.indexOf(subscriptionKeyword).takeIf { it != -1 } ?: 0
        val spanString = SpannableString(baseText).apply {
            setSpan(
                ForegroundColorSpan(activity.resources.getColor(R.color.yellow)),
                start,
                start + subscriptionKeyword.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        tvDes.text = spanString

        // The button only dismisses; the AnalyticsDismissListener set earlier runs on that dismiss
        // as on any other way of closing.
        ViewUtils.setClickHandler(tvButton, DialogDismissListener(dialog, 14))
        // Each legal link is underlined by OR-ing the flag into its existing paint flags, keeping
        // the others; LegalLinkClickAction gets 0 for the privacy policy and 1 for the user
        // agreement.
        privacyPolicy.apply {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            ViewUtils.setClickHandler(this, LegalLinkClickAction(activity, 0))
        }
        userAgreement.apply {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            ViewUtils.setClickHandler(this, LegalLinkClickAction(activity, 1))
        }

        dialog.show()

        // Called after show(), so it is reached only when showing did not throw.
        com.facebook.appevents.c.j(
            "points_redeem_succeed_page_show"
        )
    }

    /**
     * Generic feedback dialog backed by a FeedbackSubmitBean, which is changed in place. Unlike
     * showFeedbackResultDialog, closing without submitting sends nothing, and both texts are
     * trimmed before being stored.
     */
    fun showFeedbackDialog(context: Context, feedbackInfo: FeedbackSubmitBean) {
        com.facebook.appevents.c.j(
            "feedback_pop_show"
        )
        val binding = FeedbackBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.dialog_feedback, null, false)
        )
        val dialog = AlertDialog.Builder(context, 0)
            .setView(binding.root)
            .create()
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        dialog.window?.setDimAmount(0.8f)
        dialog.window?.attributes?.width = AppUtils.screenWidth() - AppUtils.dpToPx(32)

        bindFeedbackViews(
            binding = binding,
            context = context,
            onDismissFeedBack = { dialog.dismiss() },
            onSubmitFeedBack = {
                // The bean takes the typed issue and e-mail; the loading overlay shows until the
                // upload answers.
                feedbackInfo.etIssues = binding.etIssues.text.trim().toString()
                feedbackInfo.email = binding.etEmail.text.trim().toString()
                binding.loadingLayout.visibility = View.VISIBLE
                FeedbackUploader.submit(context, feedbackInfo) { success ->
                    binding.loadingLayout.visibility = View.GONE
                    if (success) {
                        dialog.dismiss()
                        showFeedbackSuccessDialog(context)
                    } else {
                        AppUtils.showShortToast(context, context.getString(R.string.load_img_failed))
                    }
                }
            }
        )
        dialog.show()
    }

    /**
     * Flags 56 (0x38) include bit 0x10, so the OK button carries no callback; the message shows as
     * the title, with no negative button.
     */
    fun showFeedbackSuccessDialog(context: Context) {
        showAlertDialogWithDefaults(context, R.string.feedback_success_text, R.string.ok, null, 56)
    }

    // Slides the current page out and the next one in, mirrored for right-to-left layouts.
    fun animateSlideTransition(host: Context, current: ViewGroup, next: ViewGroup, forward: Boolean) {
        var offset = current.width.toFloat()
        // Worked cases with a width of 1080. Left-to-right forward gives exitOffset -1080 and
        // offset 1080, so current leaves to the left and next enters from the right; backward
        // flips both signs. Right-to-left forward gives exitOffset 1080 and offset -1080.
        val exitOffset = if (if (AppUtils.isRtlLayout(host)) !forward else forward) -offset else offset
        if (if (AppUtils.isRtlLayout(host)) forward else !forward) {
            offset = -offset
        }
        // next is made visible and moved off-screen before the animators start. If current has
        // width 0 because it is not laid out yet, both offsets are 0 and the pages swap with no
        // visible slide.
        next.visibility = View.VISIBLE
        next.translationX = offset
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
            ObjectAnimator.ofFloat(current, "translationX", 0f, exitOffset),
            ObjectAnimator.ofFloat(next, "translationX", offset, 0f)
        )
        animatorSet.duration = 300L
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        // The page that slid out is hidden once the animation ends.
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                current.visibility = View.GONE
            }
        })
        animatorSet.start()
    }

    /**
     * Reports a purchase in fixed USD, with the price parsed from the matching ProductItem; an
     * unknown productId reports nothing. One bundle, its value already set, is passed to every c.k
     * call in the branch.
     */
    fun reportPurchaseEvents(context: Context, productId: String?, orderId: String?) {
        ProductItem.values().find { it.productId == productId }?.let {
            Bundle().apply {
                putString("currency", "USD")
                putString("fb_order_id", orderId)
                val price = AppUtils.parsePrice(it.price)
                when (it) {
                    ProductItem.ONE_WEEK, ProductItem.ONE_WEEK2 -> {
                        putDouble("value", price)
                        com.facebook.appevents.c.k("first_alliap_success_split_android", price, this)
                        // adjustTokenMap must hold the key, since a missing entry makes the cast
                        // to String throw.
                        Adjust.trackEvent(AdjustEvent(adjustTokenMap["first_alliap_success_split_android"] as String).apply {
                            setRevenue(price, "USD")
                        })
                    }

                    ProductItem.ONE_YEAR, ProductItem.ONE_YEAR2 -> {
                        // The price is cut into 5.0 USD pieces, rounding up. 39.99 gives
                        // ceil(7.998) = 8 rounds, each passing 5.0 to c.k twice and sending two
                        // Adjust events of 5.0, so 40.0 goes out in all. A price of 0 gives no
                        // rounds.
                        val conversions = kotlin.math.ceil(price / 5.0).toInt()
                        putDouble("value", 5.0)
                        repeat(conversions) {
                            com.facebook.appevents.c.k("purchased_yearly_split_android", 5.0, this@apply)
                            com.facebook.appevents.c.k("first_alliap_success_split_android", 5.0, this@apply)
                            val yearlyEvent = AdjustEvent(adjustTokenMap["purchased_yearly_split_android"] as String).apply {
                                setRevenue(5.0, "USD")
                            }
                            val firstEvent = AdjustEvent(adjustTokenMap["first_alliap_success_split_android"] as String).apply {
                                setRevenue(5.0, "USD")
                            }
                            Adjust.trackEvent(yearlyEvent)
                            Adjust.trackEvent(firstEvent)
                        }
                    }

                    // Lifetime uses the same 5.0 split as yearly but sends no Adjust events.
                    ProductItem.LIFETIME, ProductItem.LIFETIME2, ProductItem.LIFETIME3 -> {
                        val conversions = kotlin.math.ceil(price / 5.0).toInt()
                        putDouble("value", 5.0)
                        repeat(conversions) {
                            com.facebook.appevents.c.k("purchased_lifetime_split", 5.0, this@apply)
                            com.facebook.appevents.c.k("first_alliap_success_split_android", 5.0, this@apply)
                        }
                    }

                    else -> Unit
                }
            }
        }
    }

    /**
     * Sends one Adjust Play Store subscription record for the purchase's first product, skipping
     * ids that getPurchaseType classes as IAP before any lookup. products must not be empty, or
     * the [0] index throws.
     */
    fun trackPlayStorePurchase(purchase: Purchase) {
        val currentSku = purchase.products[0]
        if (getPurchaseType(currentSku) == "IAP") return

        // Subscriptions take the price and currency of the cheapest paid pricing phase.
        val details: ProductDetails? = BillingManager.productDetails[currentSku]
        val isSubscription = currentSku in BillingManager.config.subs
        // Pricing phases from all offers are pooled, and the range test drops zero-priced phases
        // such as free trials. Phases of 0 and 9,990,000 micros give 9,990,000, that is 9.99 in
        // the phase currency.
        val cheapestPhase = details?.subscriptionOfferDetails
            ?.flatMap { it.pricingPhases.pricingPhaseList }
            ?.filter { it.priceAmountMicros in 1..<Long.MAX_VALUE }
            ?.minByOrNull { it.priceAmountMicros }

        // Anything not in the subs list uses the one-time offer instead. Without ProductDetails
        // the record still goes out, with 0 micros and a null currency.
        val priceMicros = (if (isSubscription) cheapestPhase?.priceAmountMicros
            else details?.oneTimePurchaseOfferDetails?.priceAmountMicros) ?: 0L

        val currency: String? = if (isSubscription) cheapestPhase?.priceCurrencyCode
            else details?.oneTimePurchaseOfferDetails?.priceCurrencyCode

        AdjustPlayStoreSubscription(
            priceMicros,
            currency,
            currentSku,
            purchase.orderId,
            purchase.signature,
            purchase.purchaseToken
        ).apply {
            setPurchaseTime(purchase.purchaseTime)
        }.also { Adjust.trackPlayStoreSubscription(it) }
    }

    /**
     * Paired with hasAskedReadPermission, which reads the same key with a default of false.
     */
    @JvmStatic
    fun markReadPermissionAsked() {
        MMKV.defaultMMKV().encode("pref_has_asked_read_permission", true)
    }

    /**
     * Writes its own key; nothing in this object reads that key back.
     */
    @JvmStatic
    fun setStorageSettingOpened(opened: Boolean) {
        MMKV.defaultMMKV().encode("pref_should_open_storage_setting", opened)
    }

    /**
     * Refreshes the free-generation badge and counter. A VIP gets both badge and anim hidden and
     * returns early, leaving the text untouched.
     */
    fun updateFreeGenerateBadge(badge: ImageView, text: TextView, anim: View) {
        val isAlreadyVip = AuthManager.isVip()
        if (isAlreadyVip) {
            badge.visibility = View.GONE
            anim.visibility = View.GONE
            return
        }

        AppHelper()
        val total = ViewUtils.getInstance2().getLong("freegenerate_count").toInt()
        val used = MMKV.defaultMMKV().decodeInt("pref_generate_record_count", 0)
        // Free count is the allowance minus the used count, clamped at 0: total 3 with used 5
        // gives 0, and total 3 with used 1 gives 2.
        val free = (total - used).coerceAtLeast(0)

        // The earlier visibility is captured first, so the c.j call below happens only on a
        // hidden-to-visible change and not on every refresh while the badge stays up.
        val wasShown = badge.visibility == View.VISIBLE
        // At zero the badge shows and anim is GONE; otherwise the badge is INVISIBLE, keeping its
        // space, and anim shows.
        if (free == 0) {
            badge.visibility = View.VISIBLE
        } else {
            badge.visibility = View.INVISIBLE
        }
        anim.visibility = if (badge.visibility == View.VISIBLE) View.GONE else View.VISIBLE

        // The count is written only when non-zero, so at zero the text keeps its previous value.
        if (free != 0) {
            text.text = free.toString()
        }

        if (!wasShown && badge.visibility == View.VISIBLE) {
            com.facebook.appevents.c.j(
                "main_pro_show"
            )
        }
    }

    /**
     * Installs a vertical LinearLayoutManager and one spacing decoration. spacingPx must not be
     * null, as the !! throws, and each call stacks another decoration on top of earlier ones.
     */
    fun setupRecyclerViewDecoration(recyclerView: RecyclerView, spacingPx: Int?) {
        val context = recyclerView.context
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        val spacing = spacingPx!!
        recyclerView.addItemDecoration(
            GridItemSpacingDecoration(recyclerView.context, spacing)
        )
    }

    /**
     * inJustDecodeBounds reads only the header, so no pixels are allocated and decodeFile returns
     * null while filling outWidth and outHeight. A missing or undecodable file leaves them
     * non-positive, which gives null.
     */
    fun getImageSize(filePath: String): Pair<Int, Int>? {
        return try {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(filePath, options)
            if (options.outWidth > 0 && options.outHeight > 0) {
                Pair(options.outWidth, options.outHeight)
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Returns null for null json, for text Gson cannot parse into ResourceBean, for a null room
     * list and when no room has roomId; otherwise the first match.
     */
    fun findRoomById(roomId: String, json: String?): RoomBean? {
        if (json == null) return null
        return try {
            val resource = ApiClients.gson.fromJson(json, ResourceBean::class.java)
            resource.rooms?.firstOrNull { it.roomId == roomId }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The yearly-sale offer for a non-VIP user: its button runs onBuy, which opens billing on the
     * given route. The dialog is built on the main thread whatever thread calls this.
     */
    suspend fun showInitialSaleDialog(activity: Activity, cancelable: Boolean, route: String, onBuy: () -> Unit) {
        withContext(Dispatchers.Main) {
            // Skipped for a finishing activity, whose window may already be going away. The
            // negative button is wired with a null callback.
            if (activity.isFinishing) return@withContext
            AlertDialog.Builder(activity)
                .setTitle(R.string.big_sale)
                .setMessage(R.string.discount_off)
                .setPositiveButton(R.string.get_unlimited_access, DialogClickListener(0, onBuy))
                .setNegativeButton(R.string.cancel, DialogClickListener(1, null))
                .setCancelable(cancelable)
                .show()
        }
    }

    /**
     * Flag bit 0x4 replaces type with null before it is written as the "type" extra; sub_route is
     * written as given, null included.
     */
    @JvmStatic
    fun openBillingActivity(
        activity: Activity,
        sub_route: String?,
        type: Int?,
        flags: Int
    ) {
        val toastType = if (flags and 4 != 0) null else type
        val intent = Intent(activity, BillingActivity::class.java)
        intent.putExtra("SUBSCRIBE_ROUTE", sub_route)
        intent.putExtra("type", toastType)
        activity.startActivity(intent)
    }

    /**
     * Opens the result screen for a history entry, picked by its funcType; types not listed start
     * nothing. Every branch passes item_id, original_image_path, type, url, requestId and
     * original_type, plus extras specific to that screen.
     */
    fun openHistoryResult(context: Context, historyItem: HistoryItem) {
        val id = historyItem.id
        val originalPath = historyItem.originalFilePath
        val styleId = historyItem.styleId
        val styleName = historyItem.styleName
        val roomId = historyItem.roomId
        val roomName = historyItem.roomName
        val mode = historyItem.advanceMode
        val url = historyItem.url
        val colorValue = historyItem.colorValue
        val prompt = historyItem.prompts
        val requestId = historyItem.requestId
        val perspectiveId = historyItem.hueId
        val perspectiveName = historyItem.hueName
        val originalBundle = historyItem.originalFuncType
        val objImagePath = historyItem.imgObjPath
        val type = historyItem.funcType

        when (type) {

            CreateType.REMODEL_INTERIOR.value,
            CreateType.REMODEL_EXTERIOR.value,
            CreateType.REMODEL_GARDEN.value -> {
                // Interior, exterior and garden results carry the style, room and hue ids and
                // names plus the advance mode.
                val intent = Intent(context, HouseResultActivity::class.java)
                    .putExtra("item_id", id)
                    .putExtra("original_image_path", originalPath)
                    .putExtra("style_id", styleId)
                    .putExtra("style_name", styleName)
                    .putExtra("room_id", roomId)
                    .putExtra("room_name", roomName)
                    .putExtra("mode", mode)
                    .putExtra("type", type)
                    .putExtra("url", url)
                    .putExtra("requestId", requestId)
                    .putExtra("hue_id", perspectiveId)
                    .putExtra("hue_name", perspectiveName)
                    .putExtra("original_type", originalBundle)
                // Contexts that are not Activities get 268435456 and Activities get 335544320;
                // each branch repeats this choice, so a change has to be made in all five.
                if (context !is Activity) {
                    intent.addFlags(268435456)
                } else {
                    intent.addFlags(335544320)
                }
                context.startActivity(intent)
            }

            CreateType.REMODEL_WALL.value,
            CreateType.REMODEL_FLOOR.value -> {
                // Wall and floor results carry prompts and color_value but no style, room or hue
                // fields.
                val intent = Intent(context, ResultActivity::class.java)
                    .putExtra("item_id", id)
                    .putExtra("original_image_path", originalPath)
                    .putExtra("prompts", prompt)
                    .putExtra("type", type)
                    .putExtra("url", url)
                    .putExtra("requestId", requestId)
                    .putExtra("color_value", colorValue)
                    .putExtra("original_type", originalBundle)
                if (context !is Activity) {
                    intent.addFlags(268435456)
                } else {
                    intent.addFlags(335544320)
                }
                context.startActivity(intent)
            }

            CreateType.REMODEL_REPLACE.value,
            CreateType.REMODEL_RESKIN.value -> {
                val maskImagePath = historyItem.maskFilePath
                val previewMaskImagePath = historyItem.previewMaskFilePath
                // Replace and reskin send both mask paths and the object image path; cleanup below
                // sends the same extras to CleanupResultActivity.
                val intent = Intent(context, PartialDesignResultActivity::class.java)
                    .putExtra("item_id", id)
                    .putExtra("original_image_path", originalPath)
                    .putExtra("mask_image_path", maskImagePath)
                    .putExtra("preview_mask_image_path", previewMaskImagePath)
                    .putExtra("prompts", prompt)
                    .putExtra("type", type)
                    .putExtra("url", url)
                    .putExtra("requestId", requestId)
                    .putExtra("original_type", originalBundle)
                    .putExtra("obj_image_path", objImagePath)
                if (context !is Activity) {
                    intent.addFlags(268435456)
                } else {
                    intent.addFlags(335544320)
                }
                context.startActivity(intent)
            }

            CreateType.REMODEL_CLEANUP.value -> {
                val maskImagePath = historyItem.maskFilePath
                val previewMaskImagePath = historyItem.previewMaskFilePath
                val intent = Intent(context, CleanupResultActivity::class.java)
                    .putExtra("item_id", id)
                    .putExtra("original_image_path", originalPath)
                    .putExtra("mask_image_path", maskImagePath)
                    .putExtra("preview_mask_image_path", previewMaskImagePath)
                    .putExtra("prompts", prompt)
                    .putExtra("type", type)
                    .putExtra("url", url)
                    .putExtra("requestId", requestId)
                    .putExtra("original_type", originalBundle)
                    .putExtra("obj_image_path", objImagePath)
                if (context !is Activity) {
                    intent.addFlags(268435456)
                } else {
                    intent.addFlags(335544320)
                }
                context.startActivity(intent)
            }

            CreateType.REMODEL_IMG_REFER_INDOOR.value,
            CreateType.REMODEL_IMG_REFER_OUTDOOR.value -> {
                // The reference image path is read from maskFilePath and sent as reference_path,
                // alongside refer_id and the room fields.
                val referPath = historyItem.maskFilePath
                val referId = historyItem.referId
                val intent = Intent(context, StyleTransferResultActivity::class.java)
                    .putExtra("item_id", id)
                    .putExtra("original_image_path", originalPath)
                    .putExtra("reference_path", referPath)
                    .putExtra("type", type)
                    .putExtra("room_id", roomId)
                    .putExtra("room_name", roomName)
                    .putExtra("url", url)
                    .putExtra("requestId", requestId)
                    .putExtra("original_type", originalBundle)
                    .putExtra("refer_id", referId)
                if (context !is Activity) {
                    intent.addFlags(268435456)
                } else {
                    intent.addFlags(335544320)
                }
                context.startActivity(intent)
            }

            else -> {}
        }
    }

    @Suppress("ExtractKtxExtension", "UseKtx")
    fun trackPurchaseSuccess(context: Context, productId: String, subscribeRoute: String?) {
        // Timer state is cleared first, even when productId is unknown and the method returns at
        // the next line.
        val storage = TimerManager.getInstance().storage
        storage.encode("is_timer_active", false)
        storage.removeValueForKey("timer_end_time")

        val item = ProductItem.values().find { it.productId == productId } ?: return

        val revenueMap = LinkedHashMap<String, String>()
        val query = Bundle()
        val price = AppUtils.parsePrice(item.price)
        // The key defaults to true, so the first call on a fresh install makes the detailed c.h
        // calls. It is set to false at the end of the block, so later purchases reach only
        // trackTotalRevenue.
        val firstPurchaseReported = MMKV.defaultMMKV().decodeBool("pref_has_purchased_try", true)
        if (firstPurchaseReported) {
            if (subscribeRoute != null) {
                query.putString("SUBSCRIBE_ROUTE", subscribeRoute)
            }
            query.putDouble("value", price)
            query.putString("currency", "USD")
            revenueMap["revenue"] = price.toString()

            // First yearly purchase, for example: c.h gets purchased_yearly_full_success and
            // purchased_yearly_success, then first_alliap_success, each with the same query,
            // revenueMap and price.
            when (item) {
                ProductItem.ONE_WEEK, ProductItem.ONE_WEEK2 -> {
                    com.facebook.appevents.c.h("purchased_weekly_success", query, revenueMap, price)
                }
                ProductItem.ONE_YEAR, ProductItem.ONE_YEAR2 -> {
                    com.facebook.appevents.c.h("purchased_yearly_full_success", query, revenueMap, price)
                    com.facebook.appevents.c.h("purchased_yearly_success", query, revenueMap, price)
                }
                ProductItem.LIFETIME, ProductItem.LIFETIME2, ProductItem.LIFETIME3 -> {
                    when (productId) {
                        ProductItem.LIFETIME.productId -> com.facebook.appevents.c.h("purchased_lifetime_full1_success", query, revenueMap, price)
                        ProductItem.LIFETIME2.productId -> com.facebook.appevents.c.h("purchased_lifetime_full2_success", query, revenueMap, price)
                        ProductItem.LIFETIME3.productId -> com.facebook.appevents.c.h("purchased_lifetime_full3_success", query, revenueMap, price)
                    }
                    // Added after the per-id call, so from here the shared map also carries
                    // iap_product_id, including in the first_alliap_success call below.
                    revenueMap["iap_product_id"] = productId
                    com.facebook.appevents.c.h("purchased_lifetime_success", query, revenueMap, price)
                }
                ProductItem.ONE_YEAR_DISCOUNT, ProductItem.ONE_YEAR_DISCOUNT2 -> {
                    com.facebook.appevents.c.h("purchased_yearly_50per_success", query, revenueMap, price)
                    com.facebook.appevents.c.h("purchased_yearly_success", query, revenueMap, price)
                }
                else -> { }
            }
            com.facebook.appevents.c.h("first_alliap_success", query, revenueMap, price)
            MMKV.defaultMMKV().encode("pref_has_purchased_try", false)
        }
        // Runs for every purchase of a known product, first or not.
        trackTotalRevenue(price)
    }

    @JvmStatic
    fun hasAskedReadPermission(): Boolean {
        return MMKV.defaultMMKV().decodeBool("pref_has_asked_read_permission", false)
    }

    fun trackLikeOnce(context: Context, utmCampaign: String) {
        // The key is set before the store page opens, so the page is offered once per install even
        // if opening it fails.
        val hasClicked = MMKV.defaultMMKV().decodeBool("key_has_click_like", false)
        if (!hasClicked) {
            MMKV.defaultMMKV().encode("key_has_click_like", true)
            AppUtils.openAppStorePage(context, utmCampaign)
        }
    }

    // Scales the image down to at most 2048 px on its short side and tiles rotated, translucent text over it.
    fun addWatermark(source: Bitmap?, addWatermark: Boolean, watermark: String): Bitmap? =
        if (source == null) null
        else if (!addWatermark) source
        else try {
            // A shorter side over 2048 px scales down: 4000x3000 gives a scale of 2048/3000 ≈
            // 0.683 and a 2730x2048 result. Smaller images are copied as mutable ARGB_8888
            // instead.
            val minDim = Math.min(source.width, source.height)
            val scale = if (minDim > 2048) 2048.toFloat() / minDim else 1f
            val output = if (scale < 1f) Bitmap.createScaledBitmap(
                source,
                (source.width * scale).toInt(),
                (source.height * scale).toInt(),
                true
            ) else source.copy(Bitmap.Config.ARGB_8888, true)

            // createScaledBitmap may return an immutable bitmap, and Canvas needs a mutable one,
            // so such a result is copied again.
            val bm = if (output.isMutable) output else output.copy(Bitmap.Config.ARGB_8888, true)
            Canvas(bm).also { canvas ->
                val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = Color.parseColor("#4DFFFFFF")
                    // Size and spacing follow the width: at 2730 px the text is about 151.7 px,
                    // rows are 682.5 px apart, and columns are 341.25 px plus the text width
                    // apart.
                    textSize = bm.width / 18f
                    typeface = Typeface.DEFAULT_BOLD
                    isFakeBoldText = true
                }
                val textWidth = paint.measureText(watermark)
                val vSpacing = bm.width / 4f
                val hSpacing = vSpacing / 2 + textWidth
                val saveCount = canvas.save()
                // Rotating 30 degrees about the centre would leave corners bare with a grid the
                // size of the bitmap, so the loops run from minus one to two widths and heights.
                canvas.rotate(30f, bm.width / 2f, bm.height / 2f)
                var x = -bm.width.toFloat()
                while (x < bm.width * 2) {
                    var y = -bm.height.toFloat()
                    while (y < bm.height * 2) {
                        canvas.drawText(watermark, x, y, paint)
                        y += vSpacing
                    }
                    x += hSpacing
                }
                canvas.restoreToCount(saveCount)
            }

            // Frees the scaled intermediate only when it was copied again into bm; source is never
            // recycled here.
            if (output != source && output != bm && !output.isRecycled) output.recycle()
            bm
        } catch (e: Exception) {
            // Any exception returns the unmarked source, so the result alone does not show whether
            // the watermark went on.
            source
        }

    /**
     * Wires a FeedbackBinding for both feedback dialogs: the root and the submit view get
     * MultiActionHandler instances, and the issues field a TextChangeListener2. A null
     * onSubmitFeedBack becomes an empty lambda, and a null onDismissFeedBack leaves the close icon
     * doing nothing.
     */
    @Suppress("ExtractKtxExtension", "UseKtx")
    fun bindFeedbackViews(
        binding: FeedbackBinding,
        context: Context,
        onDismissFeedBack: (() -> Unit)?,
        onSubmitFeedBack: (() -> Unit)?
    ) {
        val edt = binding.etIssues
        edt.imeOptions = 6
        ViewUtils.setClickHandler(binding.root, MultiActionHandler(5, context, binding))
        edt.addTextChangedListener(TextChangeListener2(binding, 3))
        ViewUtils.setClickHandler(binding.tvSubmit, MultiActionHandler(binding, onSubmitFeedBack ?: {}, 6))
        ViewUtils.setClickHandler(binding.ivClose) { onDismissFeedBack?.invoke() }
    }

    /**
     * Called by trackPurchaseSuccess for every known purchase; the revenue string is
     * Double.toString of the price, so 39.99 gives "39.99".
     */
    fun trackTotalRevenue(price: Double) {
        val bundle = Bundle().apply {
            putDouble("value", price)
            putString("currency", "USD")
        }
        val revenue = mapOf("revenue" to price.toString())
        com.facebook.appevents.c.h("total_revenue", bundle, revenue, price)
    }

    /**
     * Builds a looping two-step animation: targetView shakes sideways, then animatedView slides
     * from 0 to slideLength over duration. The caller starts the set and has to cancel it to stop
     * the loop.
     */
    @JvmStatic
    fun createSlideAnimatorSet(
        context: Context,
        targetView: View,
        animatedView: ImageView,
        confirmButtonWidth: Int,
        duration: Long
    ): AnimatorSet {
        // Keyframes damp out at ±25, ±15 and ±6 px, then 0, over 1000 ms after a 200 ms delay; the
        // delay comes again on every loop.
        val startAnimator = ObjectAnimator.ofFloat(
            targetView,
            "translationX",
            0f, 25f, -25f, 15f, -15f, 6f, -6f, 0f
        ).apply {
            this.duration = 1000L
            this.startDelay = 200L
            // The light is hidden while the button shakes and shows for the sweep.
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    animatedView.visibility = View.INVISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    animatedView.visibility = View.VISIBLE
                }
            })
        }

        val drawableWidth = AppCompatResources.getDrawable(context, R.drawable.img_button_slide)?.intrinsicWidth ?: 0
        // A confirmButtonWidth of 0 falls back to targetView.width, itself 0 before layout. For
        // example, 888 px plus a 120 px drawable gives a 1008 px slide, carrying the light fully
        // past the card.
        val hugLayoutParams = confirmButtonWidth.takeIf { it != 0 } ?: targetView.width
        val slideLength = (hugLayoutParams + drawableWidth).toFloat()

        val slideAnimator = ObjectAnimator.ofFloat(animatedView, "translationX", 0f, slideLength).apply {
            this.duration = duration
        }

        val animatorSet = AnimatorSet()
        // The set repeats until it is cancelled.
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            // Android calls onAnimationEnd after onAnimationCancel as well, and this flag keeps
            // that final end from restarting the set. It is never reset, so once cancelled the set
            // stops looping even if started again.
            var cancelled = false

            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!cancelled) {
                    animatorSet.start()
                }
            }
        })
        animatorSet.playSequentially(startAnimator, slideAnimator)
        return animatorSet
    }

    /**
     * An empty url does nothing. Otherwise the link opens only when some app can handle
     * ACTION_VIEW for it, and a toast shows when none can.
     */
    fun openUrl(view: Context, url: String) {
        if (url.isEmpty()) return

        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        }

        if (intent.resolveActivity(view.packageManager) != null) {
            view.startActivity(intent)
        } else {
            val message = view.getString(R.string.msg_no_app_open_link)
            AppUtils.showShortToast(view, message)
        }
    }

}
