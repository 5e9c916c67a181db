/*
 * Routes OtherPlatformActivity callbacks by a mode fixed at construction. Modes 0 and 1 copy a
 * fixed web address to the clipboard, each with its own hint string. Mode 2 opens
 * LoginMethodsActivity. Any other mode receives the current LocalUser and switches two views in
 * the toolbar binding between signed-in and signed-out states.
 */
package app.ui.callbacks

import ai.interior.design.home.renovation.app.R
import ai.interior.design.home.renovation.app.model.LocalUser
import ai.interior.design.home.renovation.app.ui.activity.LoginMethodsActivity
import ai.interior.design.home.renovation.app.ui.activity.OtherPlatformActivity
import app.binding.ToolbarContentBinding

import android.content.Intent
import android.view.View

class OtherPlatformClickHandler(private val activity: OtherPlatformActivity, private val mode: Int) : Function1<Any?, Unit> {
    override fun invoke(param0: Any?) {
        when (mode) {
            0 -> {
                val it = param0 as View
                com.facebook.appevents.c.j("ios_download_click")
                activity.copyToClipboard(R.string.paste_into_browser_for_ios, "https://apps.apple.com/us/app/sample-app/id0000000000?l=en-us")
            }
            1 -> {
                val it = param0 as View
                com.facebook.appevents.c.j("web_download_click")
                activity.copyToClipboard(R.string.paste_into_browser_for_web, "https://www.sample-app.example/")
            }
            2 -> {
                val it = param0 as View
                com.facebook.appevents.c.j("cross_platform_signup_ck")
                // The Intent carries no extras and is started from the activity context.
                activity.startActivity(Intent(activity, LoginMethodsActivity::class.java))
            }
            else -> {
                // Null means no signed-in user, and this branch handles null rather than throwing.
                val user = param0 as LocalUser?
                val ivStep1 = (activity.binding as ToolbarContentBinding).ivStep1
                // With a user, ivStep1 is shown and btnLogin is hidden. GONE for ivStep1 releases
                // its layout space, while INVISIBLE for btnLogin keeps the button's space
                // reserved.
                ivStep1.visibility = if (user != null) View.VISIBLE else View.GONE
                (activity.binding as ToolbarContentBinding).btnLogin.visibility = if (user != null) View.INVISIBLE else View.VISIBLE
            }
        }
    }
}
