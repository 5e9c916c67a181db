package app.ui3

import ai.interior.design.home.renovation.app.R
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View

/**
 * A legal link of a dialog: index 0 opens the privacy policy, any other the terms of use, in the
 * browser; without an app that can open links a toast says so.
 */
class LegalLinkClickAction(
    private val activity: Activity,
    private val linkIndex: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        val url = if (linkIndex == 0) "https://legal.example/privacy-policy/" else "https://legal.example/terms-of-use/"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        } else {
            AppUtils.showShortToast(activity, activity.getString(R.string.msg_no_app_open_link))
        }
    }
}
