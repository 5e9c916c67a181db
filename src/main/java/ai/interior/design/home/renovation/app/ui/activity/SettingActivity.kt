/*
 * Builds and runs a settings screen. createBinding inflates the layout, confirms that every
 * expected child view is present and wraps the kept ones in a DesignScreenBinding; if one is
 * missing it throws an exception naming that view. setupViews then makes the window draw behind
 * the status bar, styles the toolbar, gives each row its own click handler and observes two
 * AuthManager states. Every later access casts getBinding() to DesignScreenBinding, so these
 * methods assume the binding is the one createBinding returned. The public methods at the end copy
 * the uid, launch deleteAccount, switch the logout and deregister rows between idle and busy, and
 * report the deregister result.
 */
package ai.interior.design.home.renovation.app.ui.activity

import ai.interior.design.home.renovation.app.ui.customview.NormalToolbarLayout
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.transition.TransitionManager
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.auth.AuthManager
import app.binding.DesignScreenBinding
import app.ui.callbacks.BaseOverlayActivity
import app.ui.callbacks.CallbackObserver
import app.ui.callbacks.ActionDispatcher
import app.ui.callbacks.SettingClickHandler
import app.ui.callbacks.SettingClickListener
import app.ui.callbacks.MultiCallback
import app.ui.callbacks.deleteAccount
import app.ui4.setClickHandler
import app.interop.DesignerChatSender
import kotlinx.coroutines.launch
import app.resources2.ColorRes
import app.resources2.LayoutRes
import app.resources2.StringIds
import app.resources2.ViewIds
import app.ui3.AppUtils
import androidx.viewbinding.ViewBinding
import views.ViewFinder

/**
 * Settings activity whose binding type is declared as plain ViewBinding; the concrete
 * DesignScreenBinding is recovered by casting wherever a view is needed.
 */
class SettingActivity : BaseOverlayActivity<ViewBinding>() {

    /**
     * Registered in a property initializer, so registration happens while the activity is being
     * constructed; AndroidX requires registerForActivityResult to be called before the activity
     * reaches STARTED.
     */
    val resultLauncher : ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MultiCallback(this, 12))


    /**
     * Returns a DesignScreenBinding only if every lookup in the run block finds its view;
     * otherwise it ends in the NullPointerException at the bottom.
     */
    override fun createBinding(): ViewBinding {
        // Inflated with a null root and attachToRoot false, so the returned view is the layout's
        // own root; it is later cast to ConstraintLayout when the binding is built.
        val view = layoutInflater.inflate(LayoutRes.activity_setting, null, false)
        // Id of the view being looked up, reported if it is missing
        var id = ViewIds.about
        // Each step first sets id and then looks up that view, so when a lookup yields null,
        // return@run leaves the block with id still naming the view that failed. For example, if
        // clLogout is absent, id is ViewIds.clLogout when control reaches the throw.
        run {
            // The nullable cast lets a missing view fall through to return@run. A view that exists
            // but has a different type throws ClassCastException here instead.
            val about = ViewFinder.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = ViewIds.clDeregister
            val clDeregister = ViewFinder.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = ViewIds.clLogout
            val clLogout = ViewFinder.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = ViewIds.clOtherPlatform
            val clOtherPlatform = ViewFinder.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = ViewIds.community_guidelines
            val communityGuidelines = ViewFinder.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = ViewIds.facebook
            val facebook = ViewFinder.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = ViewIds.faq
            val faq = ViewFinder.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = ViewIds.feedback
            val feedback = ViewFinder.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = ViewIds.flUserInfo
            val flUserInfo = ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = ViewIds.groupLogout
            val groupLogout = ViewFinder.findChildViewById(id, view) as Group? ?: return@run
            id = ViewIds.instagram
            val instagram = ViewFinder.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            // Lookups from here whose result is not stored still have to succeed; a null result
            // leaves run and ends in the exception below, just as it does for the stored views.
            id = ViewIds.iv_about
            ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = ViewIds.iv_about_arrow
            ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = ViewIds.iv_community_guidelines
            ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = ViewIds.iv_community_guidelines_arrow
            ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = ViewIds.iv_facebook
            ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = ViewIds.iv_facebook_arrow
            ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = ViewIds.iv_faq
            ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = ViewIds.iv_faq_arrow
            ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = ViewIds.iv_feedback
            ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = ViewIds.iv_feedback_arrow
            ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = ViewIds.iv_instagram
            ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = ViewIds.iv_instagram_arrow
            ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = ViewIds.iv_language
            ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = ViewIds.iv_language_arrow
            ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = ViewIds.iv_manage_subscription
            ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = ViewIds.iv_manage_subscription_arrow
            ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = ViewIds.iv_notice
            ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = ViewIds.iv_notice_arrow
            ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = ViewIds.ivOtherPlatform
            ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = ViewIds.ivPlatformArrow
            ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = ViewIds.iv_privacy_policy
            ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = ViewIds.iv_privacy_policy_arrow
            ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = ViewIds.iv_rate
            ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = ViewIds.iv_rate_arrow
            ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = ViewIds.iv_share
            ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = ViewIds.iv_share_arrow
            ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = ViewIds.ivStar
            ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = ViewIds.iv_tiktok
            ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = ViewIds.iv_tiktok_arrow
            ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = ViewIds.iv_user_agreement
            ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = ViewIds.iv_user_agreement_arrow
            ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = ViewIds.ivUserAvatar
            val ivUserAvatar = ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = ViewIds.iv_user_id
            ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = ViewIds.iv_user_id_copy
            val ivUserIdCopy = ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = ViewIds.ivUserInfoArrow
            val ivUserInfoArrow = ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = ViewIds.ivUserSource
            val ivUserSource = ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = ViewIds.ivVIPState
            val ivVIPState = ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = ViewIds.language
            val language = ViewFinder.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = ViewIds.line
            // This lookup has no cast, so any View type is accepted for line; noticeLine and
            // userInfoLine are looked up the same way.
            val line = ViewFinder.findChildViewById(id, view) ?: return@run
            id = ViewIds.llSubtitle
            ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = ViewIds.ll_user_id
            ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = ViewIds.main_toolbar
            val mainToolbar = ViewFinder.findChildViewById(id, view) as NormalToolbarLayout? ?: return@run
            id = ViewIds.manage_subscription_layout
            val manageSubscriptionLayout = ViewFinder.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = ViewIds.noticeLine
            val noticeLine = ViewFinder.findChildViewById(id, view) ?: return@run
            id = ViewIds.notification
            val notification = ViewFinder.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = ViewIds.pbDeregister
            val pbDeregister = ViewFinder.findChildViewById(id, view) as ProgressBar? ?: return@run
            id = ViewIds.pbLogout
            val pbLogout = ViewFinder.findChildViewById(id, view) as ProgressBar? ?: return@run
            id = ViewIds.privacy_policy
            val privacyPolicy = ViewFinder.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = ViewIds.rate
            val rate = ViewFinder.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = ViewIds.share
            val share = ViewFinder.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = ViewIds.sub_entry_layout
            val subEntryLayout = ViewFinder.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = ViewIds.tiktok
            val tiktok = ViewFinder.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = ViewIds.transformations
            ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = ViewIds.tvDeregister
            val tvDeregister = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = ViewIds.tvLoginSubtitle
            val tvLoginSubtitle = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = ViewIds.tvLogout
            val tvLogout = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = ViewIds.tv_user_id
            val tvUserId = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = ViewIds.tvUserMail
            val tvUserMail = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = ViewIds.unlimited
            ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = ViewIds.upgrade_now
            ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = ViewIds.user_agreement
            val userAgreement = ViewFinder.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = ViewIds.userInfoLine
            val userInfoLine = ViewFinder.findChildViewById(id, view) ?: return@run
            // Because run is inline, this return leaves createBinding itself. It is reached only
            // after every lookup above has succeeded, and the arguments must stay in the
            // constructor's parameter order.
            return DesignScreenBinding(
                view as ConstraintLayout, about,
                clDeregister, clLogout, clOtherPlatform, communityGuidelines,
                facebook, faq, feedback, flUserInfo,
                groupLogout, instagram, ivUserAvatar, ivUserIdCopy, ivUserInfoArrow,
                ivUserSource, ivVIPState, language, line, mainToolbar,
                manageSubscriptionLayout, noticeLine, notification, pbDeregister, pbLogout,
                privacyPolicy, rate, share, subEntryLayout,
                tiktok, tvDeregister, tvLoginSubtitle, tvLogout, tvUserId,
                tvUserMail, userAgreement, userInfoLine
            )
        }
        // Reached only through a return@run, and id then holds the view that was missing.
        // getResourceName turns it into a readable name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Runs once the binding exists. All rows are wired here, and each one gets a separate
     * SettingClickHandler or SettingClickListener instance.
     */
    override fun setupViews() {
        // Called with the fixed string "setting_page_show" every time setupViews runs.
        com.facebook.appevents.c.j("setting_page_show")
        // Layout-fullscreen together with layout-stable lets the content extend under the status
        // bar; with the transparent color set next, the screen's own background shows through the
        // bar.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT

        (getBinding() as DesignScreenBinding).mainToolbar.titleColor =
            ColorRes.grey_00
        (getBinding() as DesignScreenBinding).mainToolbar.backIconColor =
            ColorRes.grey_00

        (getBinding() as DesignScreenBinding).mainToolbar.setTitle(getString(StringIds.settings))
        (getBinding() as DesignScreenBinding).mainToolbar.onBackClickBlock = { ActionDispatcher(this, 0).invoke() }

        // Observed with this activity as owner. The SettingClickHandler code used for this
        // observer, 2, appears on no row; the localUserState observer at the end uses 14, which no
        // row uses either.
        AuthManager.vipState.observe(
            this,
            CallbackObserver(
                SettingClickHandler(
                    this,
                    2
                ),
                5
            )
        )
        (getBinding() as DesignScreenBinding).subEntryLayout.setClickHandler(
                SettingClickHandler(
                        this,
                        6
                )
        )
        (getBinding() as DesignScreenBinding).instagram.setClickHandler(
                SettingClickHandler(
                        this,
                        7
                )
        )
        (getBinding() as DesignScreenBinding).tiktok.setClickHandler(
                SettingClickHandler(
                        this,
                        8
                )
        )
        (getBinding() as DesignScreenBinding).facebook.setClickHandler(
                SettingClickHandler(
                        this,
                        9
                )
        )
        (getBinding() as DesignScreenBinding).rate.setClickHandler(
                SettingClickHandler(
                        this,
                        10
                )
        )
        (getBinding() as DesignScreenBinding).share.setClickHandler(
                SettingClickHandler(
                        this,
                        11
                )
        )
        (getBinding() as DesignScreenBinding).feedback.setClickHandler(
                SettingClickHandler(
                        this,
                        12
                )
        )
        (getBinding() as DesignScreenBinding).about.setClickHandler(
                SettingClickHandler(
                        this,
                        13
                )
        )


        (getBinding() as DesignScreenBinding).faq.setClickHandler(
                SettingClickHandler(
                        this,
                        16
                )
        )
        (getBinding() as DesignScreenBinding).userAgreement.setClickHandler(
                SettingClickHandler(
                        this,
                        17
                )
        )
        (getBinding() as DesignScreenBinding).privacyPolicy.setClickHandler(
                SettingClickHandler(
                        this,
                        18
                )
        )
        (getBinding() as DesignScreenBinding).communityGuidelines.setClickHandler(
                SettingClickHandler(
                        this,
                        19
                )
        )

        // The full uid is kept for both click listeners below, while only the displayed text is
        // shortened. A 20-character uid shows as its first 12 characters plus "...", 15 characters
        // in all; a uid of 12 characters or fewer shows unchanged.
        val labelTextPlaceHolder = DesignerChatSender.uid()
        (getBinding() as DesignScreenBinding).tvUserId.text = if(labelTextPlaceHolder.length > 12){
            "${
                labelTextPlaceHolder.take(12)
            }..."
        }else labelTextPlaceHolder
        (getBinding() as DesignScreenBinding).tvUserId.setClickHandler(
                SettingClickListener(
                        this,
                        labelTextPlaceHolder,
                        0
                )
        )
        (getBinding() as DesignScreenBinding).ivUserIdCopy.setClickHandler(
                SettingClickListener(
                        this,
                        labelTextPlaceHolder,
                        1
                )
        )
        (getBinding() as DesignScreenBinding).manageSubscriptionLayout.setClickHandler(
                SettingClickHandler(
                        this,
                        20
                )
        )
        (getBinding() as DesignScreenBinding).language.setClickHandler(
                SettingClickHandler(
                        this,
                        21
                )
        )

        // Below API 33 the notification row and its divider are hidden. The click handler below is
        // still attached on every version; a hidden row simply cannot be tapped.
        if (Build.VERSION.SDK_INT < 33) {
            (getBinding() as DesignScreenBinding).notification.visibility = View.GONE
            (getBinding() as DesignScreenBinding).noticeLine.visibility = View.GONE
        }
        (getBinding() as DesignScreenBinding).notification.setClickHandler(
                SettingClickHandler(
                        this,
                        0
                )
        )
        (getBinding() as DesignScreenBinding).flUserInfo.setClickHandler(
                SettingClickHandler(
                        this,
                        1
                )
        )
        (getBinding() as DesignScreenBinding).clOtherPlatform.setClickHandler(
                SettingClickHandler(
                        this,
                        3
                )
        )
        (getBinding() as DesignScreenBinding).clLogout.setClickHandler(
                SettingClickHandler(
                        this,
                        4
                )
        )
        (getBinding() as DesignScreenBinding).clDeregister.setClickHandler(
                SettingClickHandler(
                        this,
                        5
                )
        )
        // Like vipState above, this state is observed with the activity as lifecycle owner, and
        // the observer is registered only after all the row click handlers have been attached.
        AuthManager.localUserState.observe(
            this,
            CallbackObserver(
                SettingClickHandler(
                    this,
                    14
                ),
                5
            )
        )
    }

    companion object{
        const val NO_VALUE = 0
    }

    /**
     * The safe cast means that if the service is not a ClipboardManager, nothing is copied, but
     * the "copied" toast is still shown. The clip is plain text labelled "uid".
     */
    fun copyUidToClipboard(uid: String) {
        val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as? ClipboardManager
        clipboardManager?.setPrimaryClip(ClipData.newPlainText("uid", uid))
        AppUtils.showShortToast(this, getString(StringIds.copied))
    }

    /**
     * Launches deleteAccount for this activity in lifecycleScope, so the coroutine is cancelled if
     * the activity is destroyed first. The method returns right away without waiting for it.
     */
    fun observeUserInfo() {
        lifecycleScope.launch { deleteAccount(this@SettingActivity) }
    }

    /**
     * Starting the delayed transition before changing anything makes the changes below animate
     * within clDeregister. With idle false the row stops being clickable, tvDeregister turns
     * INVISIBLE (it keeps its space, so the row keeps its size) and pbDeregister appears; idle
     * true reverses all three.
     */
    fun setDeregisterIdle(idle: Boolean) {
        TransitionManager.beginDelayedTransition((getBinding() as DesignScreenBinding).clDeregister)
        (getBinding() as DesignScreenBinding).clDeregister.isClickable = idle

       (getBinding() as DesignScreenBinding).tvDeregister.visibility =
           if (idle) View.VISIBLE else View.INVISIBLE
        (getBinding() as DesignScreenBinding).pbDeregister.visibility =
            if (idle) View.GONE else View.VISIBLE
    }

    /**
     * Mirrors setDeregisterIdle for the logout row, swapping tvLogout and pbLogout. Nothing in
     * this class calls it.
     */
    fun setLogoutIdle(idle: Boolean) {
        // Same ordering as in setDeregisterIdle: the transition is started first so the
        // visibility and clickability changes below animate within footer.
        TransitionManager.beginDelayedTransition((getBinding() as DesignScreenBinding).clLogout)
        (getBinding() as DesignScreenBinding).clLogout.isClickable = idle

        (getBinding() as DesignScreenBinding).tvLogout.visibility =
            if (idle) View.VISIBLE else View.INVISIBLE
        (getBinding() as DesignScreenBinding).pbLogout.visibility =
            if (idle) View.GONE else View.VISIBLE
    }

    /**
     * A toast is shown for either outcome, using a separate string for success and failure, and
     * then the deregister row is set idle again.
     */
    fun onDeregisterResult(success: Boolean) {
        if (success) {
           AppUtils.showShortToast(this, getString(StringIds.deregister_success_toast))
        } else {
            AppUtils.showShortToast(this, getString(StringIds.deregister_failure_toast))
        }
        // Runs after either toast, so the row goes back to being clickable, and its swap from
        // pbDeregister back to tvDeregister animates through the transition in setDeregisterIdle.
        setDeregisterIdle(true)
    }



}
