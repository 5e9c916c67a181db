/*
 * Routes settings-screen actions through one function object whose index, fixed at construction,
 * picks the branch run on each invocation. Most indices treat the argument as the clicked View and
 * open a screen, web page, share sheet or dialog. Indices 2 and 15, and any index outside 0 to 21,
 * expect a Boolean instead, and index 14 expects a nullable LocalUser to redraw the account
 * header. Logout chains objects: index 4 builds a confirm dialog whose DismissHandler hands a flag
 * to a second handler with index 15, which either re-enables logout or launches the logout
 * coroutine. Activities start through the companion helper.
 */
package app.ui.callbacks

import ai.interior.design.home.renovation.app.model.LocalUser
import ai.interior.design.home.renovation.app.ui.activity.AboutActivity
import ai.interior.design.home.renovation.app.ui.activity.EnableNotificationActivity
import ai.interior.design.home.renovation.app.ui.activity.LanguageActivity
import ai.interior.design.home.renovation.app.ui.activity.LoginMethodsActivity
import ai.interior.design.home.renovation.app.ui.activity.OtherPlatformActivity
import ai.interior.design.home.renovation.app.ui.activity.SettingActivity
import ai.interior.design.home.renovation.app.ui.customview.RateUsStarsView
import app.auth.AuthManager
import androidx.appcompat.app.AlertDialog
import app.analytics.DialogHelper
import app.binding.DesignScreenBinding
import billing.ProductType
import billing2.ProductStore
import coil.Coil
import coil.request.ImageRequest
import app.upload.FeedbackSubmitBean
import app.resources2.ColorRes
import app.resources2.DrawableIds
import app.resources2.LayoutRes
import app.resources2.StringIds
import app.resources2.ViewIds
import app.ui4.ViewUtils
import app.ui3.AppUtils
import views.ViewFinder
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.android.billingclient.api.Purchase
import com.safedk.android.utils.Logger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * The activity supplies the context, the lifecycle scope and the DesignScreenBinding that the UI
 * branches update; the index must match the argument type its branch casts to, or the cast throws
 * ClassCastException.
 */
class SettingClickHandler(
    @JvmField val activity: SettingActivity,
    @JvmField val index: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Each branch casts p1 first, so a wrong argument type fails before any side effect runs.
        when (index) {
            0 -> {
                (p1 as View)
                safeDkStartActivity(
                    activity,
                    Intent(
                        activity,
                        EnableNotificationActivity::class.java
                    )
                )
            }

            1 -> {
                (p1 as View)
                // The login screen opens only when nobody is signed in; for a signed-in user this
                // click does nothing.
                if (AuthManager.getLocalUser() == null) {
                    com.facebook.appevents.c.j("setting_login_signup_click")
                    safeDkStartActivity(
                        activity,
                        Intent(
                            activity,
                            LoginMethodsActivity::class.java
                        )
                    )
                }
            }

            2 -> {
                p1 as Boolean
                // Visibility follows AuthManager.isVip(), read fresh on each call: a VIP user sees
                // the manage-subscription row, the divider and the VIP icon, while anyone else
                // sees the subscribe entry and the free icon.
                val pro = AuthManager.isVip()
                (activity.binding as DesignScreenBinding).subEntryLayout.visibility =
                    if (pro) View.GONE else View.VISIBLE
                (activity.binding as DesignScreenBinding).manageSubscriptionLayout.visibility =
                    if (pro) View.VISIBLE else View.GONE
                (activity.binding as DesignScreenBinding).line.visibility = if (pro) View.VISIBLE else View.GONE
                (activity.binding as DesignScreenBinding).ivVIPState.setImageResource(
                    if (pro) DrawableIds.ic_user_vip else DrawableIds.ic_user_free
                )
            }

            3 -> {
                (p1 as View)
                //操作埋点
                com.facebook.appevents.c.j("setting_cross_platform_click")
                safeDkStartActivity(
                    activity,
                    Intent(
                        activity,
                        OtherPlatformActivity::class.java
                    )
                )
            }

            4 -> {
                (p1 as View)
                /*操作埋点*/com.facebook.appevents.c.j("setting_login_logout_click")
                // Logout is marked not idle while the confirm dialog is up; index 15 marks it idle
                // again if the user backs out.
                activity.setLogoutIdle(false)
                // This second handler receives the dialog outcome, because DismissHandler built
                // with index 2 takes its non-zero branch and invokes it with isDismiss.
                val first = SettingClickHandler(activity, 15)
                // 定义标记，用来判断dialog是否关闭
                val isDismiss = Ref.BooleanRef()
                // Inflated with no parent so the AlertDialog owns the layout; the nested checks
                // below confirm all four views exist before anything is wired.
                val dialog = LayoutInflater.from(activity)
                    .inflate(LayoutRes.dialog_log_out_confirm, null)
                // Each required view is looked up in turn; the first missing one is reported below
                var missingId = ViewIds.btn_cancel
                val handler = ViewFinder.findChildViewById(missingId, dialog) as TextView?
                if (handler != null) {
                    missingId = ViewIds.btnConfirm
                    val handlerer = ViewFinder.findChildViewById(missingId, dialog) as TextView?
                    if (handlerer != null) {
                        missingId = ViewIds.tv_content
                        if ((ViewFinder.findChildViewById(missingId, dialog) as TextView?) != null) {
                            missingId = ViewIds.tv_title
                            if ((ViewFinder.findChildViewById(missingId, dialog) as TextView?) != null) {
                                // The root is cast to ConstraintLayout, so a layout with a
                                // different root type throws here.
                                dialog as ConstraintLayout
                                // Build the dialog and show it
                                val dialogBuilder =
                                    AlertDialog.Builder(activity, 0)
                                        .setView(dialog)

                                val logoutDialog = dialogBuilder.create();
                                // The default dialog background is replaced with a transparent
                                // one, and the window behind is dimmed by 0.8.
                                logoutDialog.window?.setBackgroundDrawableResource(ColorRes.transparent)
                                logoutDialog.window?.setDimAmount(0.8f)
                                // Width is the screen width minus AppUtils.dpToPx(32), set on the
                                // window attributes before show().
                                logoutDialog.window?.attributes?.width =
                                    AppUtils.screenWidth() - AppUtils.dpToPx(32)
                                // Every dismissal route, including back or a tap outside, reaches
                                // handler 15; the flag stays false unless the confirm button ran
                                // first.
                                logoutDialog.setOnDismissListener(DismissHandler(first, isDismiss, 2))
                                // Cancel dismisses through DialogDismissListener, which has no
                                // reference to isDismiss, so handler 15 receives false and
                                // re-enables logout.
                                ViewUtils.setClickHandler(handler, DialogDismissListener(logoutDialog, 10))
                                ViewUtils.setClickHandler(handlerer) {
                                    // The flag is set before dismiss() so the value is already in
                                    // place when the dismiss listener reads it.
                                    isDismiss.element = true
                                    logoutDialog.dismiss()
                                }
                                logoutDialog.show()
                                // Returning here skips the missing-view error that follows the
                                // nested checks.
                                return
                            }
                        }
                    }
                }
                // missingId still holds the last ID looked up, which is the first one not found;
                // getResourceName turns it into a readable name for the exception.
                val resourceName = dialog.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            5 -> {
                (p1 as View)
                /*操作埋点*/com.facebook.appevents.c.j("setting_login_delete_click")
                // Deletion is marked not idle before the account action is launched with code 0 in
                // lifecycleScope, which cancels it if the activity is destroyed.
                activity.setDeregisterIdle(false)
                activity.lifecycleScope.launch { settingUserAction(0, activity) }
            }

            6 -> {
                (p1 as View)
                /*操作埋点*/com.facebook.appevents.c.j("setting_pro_click")
                DialogHelper.openBillingActivity(activity, "Setting", null, 0)
            }

            7 -> {
                (p1 as View)
                // Indices 7, 8 and 9 each open a fixed social profile page through
                // DialogHelper.openUrl.
                DialogHelper.openUrl(activity, "https://www.instagram.com/sampleapp/")
            }

            8 -> {
                (p1 as View)
                DialogHelper.openUrl(activity, "https://www.tiktok.com/@sampleapp")
            }

            9 -> {
                (p1 as View)
                DialogHelper.openUrl(activity, "https://www.facebook.com/profile.php?id=100000000000000")
            }

            10 -> {
                (p1 as View)
                // The views of this layout are not checked in advance; the !! lookups below throw
                // NullPointerException if any of the three is absent.
                val dialogView = LayoutInflater.from(activity)
                    .inflate(LayoutRes.dialog_rate_us, null)

                val dialogBuilder =
                    AlertDialog.Builder(activity, 0)
                        .setView(dialogView)

                val rateUsDialog = dialogBuilder.create()
                rateUsDialog.window?.setBackgroundDrawableResource(ColorRes.transparent)
                rateUsDialog.window?.setDimAmount(0.8f)
                rateUsDialog.window?.attributes?.width = AppUtils.screenWidth() - AppUtils.dpToPx(32)

                val starsView = dialogView.findViewById<RateUsStarsView>(ViewIds.star_view)!!
                val lottie = dialogView.findViewById<LottieAnimationView>(ViewIds.lottie_animation_view)!!
                val closeImg = dialogView.findViewById<ImageView>(ViewIds.close_img)!!

                // In right-to-left layouts the animation is mirrored horizontally by a negative
                // scaleX.
                if (AppUtils.isRtlLayout(activity)) {
                    lottie.scaleX = -1F
                } else {
                    lottie.scaleX = 1F
                }

                val starListener = CompositeListener(starsView, lottie, activity, rateUsDialog, 19)
                // Star counts start at 1 while Rating.entries starts at 0: tapping the third star
                // selects Rating.entries[2], and a count of 0 or above the entry count throws
                // IndexOutOfBoundsException.
                starsView.setOnStarClickListener { stars -> starListener.onRatingSelected(Rating.entries[stars - 1]) }
                // The close icon dismisses the dialog without passing any rating on.
                ViewUtils.setClickHandler(closeImg, DialogDismissListener(rateUsDialog, 7))
                rateUsDialog.show()
            }

            11 -> {
                (p1 as View)
                val packageName = activity.getPackageName()
                // Share text is the share description string, a newline, then a store URL built
                // from the package name with "share" as the second argument.
                val shareBody =
                    activity.getString(StringIds.share_desc_decai) + "\n" + AppUtils.buildPlayStoreUrl(
                        packageName, "share"
                    )
                val myIntent = Intent(Intent.ACTION_SEND)
                myIntent.type = "text/plain"
                myIntent.putExtra("package_name", activity.getApplicationContext().getPackageName())
                myIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                // The flag goes on the inner send intent; the chooser that wraps it is the intent
                // actually started.
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // An ActivityNotFoundException from starting the chooser is printed and swallowed,
                // leaving the settings screen unchanged.
                try {
                    safeDkStartActivity(
                        activity,
                        Intent.createChooser(
                            myIntent, activity.getResources().getString(StringIds.share)
                        )
                    )
                } catch (exc: ActivityNotFoundException) {
                    exc.printStackTrace()
                }
            }

            12 -> {
                (p1 as View)
                DialogHelper.showFeedbackDialog(
                    activity,
                    FeedbackSubmitBean("Setting")
                )
            }

            13 -> {
                (p1 as View)
                safeDkStartActivity(
                    activity,
                    Intent(
                        activity,
                        AboutActivity::class.java
                    )
                )
            }

            14 -> {
                // A non-null user puts the header in signed-in mode, showing the logout group,
                // provider icon and VIP icon and hiding the subtitle and arrow; null does the
                // reverse and shows the grey avatar.
                val user = p1 as LocalUser?
                (activity.binding as DesignScreenBinding).groupLogout.visibility =
                    if ((user != null)) View.VISIBLE else View.GONE
                (activity.binding as DesignScreenBinding).tvLoginSubtitle.visibility =
                    if (user != null) View.GONE else View.VISIBLE
                (activity.binding as DesignScreenBinding).ivUserSource.visibility =
                    if (user != null) View.VISIBLE else View.GONE
                (activity.binding as DesignScreenBinding).ivVIPState.visibility =
                    if (user != null) View.VISIBLE else View.GONE
                (activity.binding as DesignScreenBinding).ivUserInfoArrow.visibility =
                    if (user != null) View.GONE else View.VISIBLE
                (activity.binding as DesignScreenBinding).ivUserAvatar.setImageResource(
                    if (user == null) DrawableIds.ic_user_avatar_grey else DrawableIds.ic_user_avatar_black
                )
                if (user != null) {
                    (activity.binding as DesignScreenBinding).tvUserMail.setText(user.email)
                    val providerIcon = (activity.binding as DesignScreenBinding).ivUserSource
                    // provider may be null, so iconRes can be null; the request is still built and
                    // enqueued with that value.
                    val iconRes = user.provider?.iconRes
                    // The request is enqueued on Coil's shared loader, so the icon loads
                    // asynchronously and appears after this call returns.
                    val imageLoader = Coil.imageLoader(providerIcon.context)
                    val request = ImageRequest.Builder(providerIcon.context)
                    request.data(iconRes)
                    request.target(providerIcon)
                    imageLoader.enqueue(request.build())
                } else {
                    (activity.binding as DesignScreenBinding).tvUserMail.setText(StringIds.login_page_title)
                }
            }

            15 -> {
                // p1 is the isDismiss flag forwarded by DismissHandler: false after cancel, back
                // or an outside tap, true after the confirm button.
                val isLogout = p1 as Boolean
                if (!isLogout) {
                    activity.setLogoutIdle(true)
                } else {
                    // Confirm launches the account action with code 1, where index 5 passes code
                    // 0.
                    activity.lifecycleScope.launch { settingUserAction(1, activity) }
                }
            }

            16 -> {
                (p1 as View)
                // Indices 16 to 19 each open a fixed web page through AppUtils.openWebPage rather
                // than DialogHelper.openUrl.
                AppUtils.openWebPage(activity, "https://studio.example/aiart-faqs/")
            }

            17 -> {
                (p1 as View)
                AppUtils.openWebPage(activity, "https://studio.example/artgenerator-terms-of-use/")
            }

            18 -> {
                (p1 as View)
                AppUtils.openWebPage(activity, "https://studio.example/artgenerator-privacy-policy/")
            }

            19 -> {
                (p1 as View)
                AppUtils.openWebPage(activity, "https://studio.example/community-guidelines/")
            }

            20 -> {
                (p1 as View)
                com.facebook.appevents.c.j("manage_subscription_click")
                // Only the first owned product whose ProductType is SUBS is used; with several
                // subscriptions the rest are ignored.
                val purchase: Purchase? =
                    ProductStore.ownedProducts.find { it -> ProductType.typeOf(it) == ProductType.SUBS }
                // sku is the first product ID of that purchase, or empty when no subscription is
                // found or the purchase lists no products.
                val sku =
                    purchase?.let { it.products.firstOrNull() } ?: ""
                val packageName = activity.getPackageName()
                // The two %s slots take sku and then the package name, in that order.
                val manageUrl =
                    "https://play.google.com/store/account/subscriptions?sku=%s&package=%s".format(sku, packageName)
                val openPlayStoreIntent = Intent(Intent.ACTION_VIEW).apply {
                    setData(Uri.parse(manageUrl))
                }
                // An ActivityNotFoundException for the VIEW intent is caught and ignored.
                try {
                    safeDkStartActivity(activity, openPlayStoreIntent)
                } catch (exc: ActivityNotFoundException) {
                }
            }

            21 -> {
                (p1 as View)
                safeDkStartActivity(activity, Intent(activity, LanguageActivity::class.java))
            }

            else -> {
                // Any index outside 0 to 21 lands here and treats p1 as the success flag of the
                // deregistration step.
                val isSuccess = p1 as Boolean
                // On failure, deregistration is only marked idle again and nothing else runs.
                if (!isSuccess) {
                    activity.setDeregisterIdle(true)
                } else {
                    val logoutUser = AuthManager.getLocalUser()
                    // If nobody is signed in at this point, the activity is told deregistration
                    // failed instead of deletion being launched.
                    if (logoutUser == null) {
                        activity.onDeregisterResult(false)
                    } else {
                        // deleteAccount runs in the activity's lifecycleScope, so it stops if the
                        // activity is destroyed.
                        activity.lifecycleScope.launch { deleteAccount(activity) }
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun safeDkStartActivity(context: Context, intent: Intent?) {
            // The log line is written before the null check, so it appears even when no activity
            // is started.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // A null intent makes the call a no-op; exceptions from startActivity such as
            // ActivityNotFoundException propagate to the caller, which is why branches 11 and 20
            // wrap the call.
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
