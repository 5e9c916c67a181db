/*
 * Handles the result of an activity launched from the main screen. The returned result is never
 * read; only kind decides what follows. For kind 0, non-VIP users either get the promotion screen
 * or the yearly-sale check, depending on isAdjustDdlEnabled. Any other kind shows an ad.
 */
package app.ui.callbacks

import ai.interior.design.home.renovation.app.ui.activity.MainActivity
import ai.interior.design.home.renovation.app.ui.activity.PromotionActivity

import app.auth.AuthManager

import ads.loader.AdLoader

import android.content.Intent

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class ActivityResultHandler(
    val activity: MainActivity,
    val kind: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                com.facebook.appevents.c.j("subs_return_main")
                if (!AuthManager.isVip()) {
                        if (activity.isAdjustDdlEnabled()) {
                            val intent = Intent(
                                activity,
                                PromotionActivity::class.java
                            ).putExtra("SUBSCRIBE_ROUTE", "Yearly50perlimit")
                            // Launching through settingsLauncher means the promotion screen's
                            // result goes to whatever callback that launcher was registered with.
                            activity.settingsLauncher.launch(intent)
                        } else {
                            // The yearly-sale offer dialog (dialogs.AppDialogManager.showPromotionDialog).
                            activity.showYearlySaleIfNeeded()
                        }
                    }
            }
            else -> AdLoader.showAd(activity, "AID_MDM_I_NewuserOpen")
        }
    }
}
