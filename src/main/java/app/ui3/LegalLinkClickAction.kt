package app.ui3

import app.analytics.DialogHelper
import android.app.Activity
import android.view.View

class LegalLinkClickAction(
    private val activity: Activity,
    private val linkIndex: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        // Index 0 opens the privacy policy. Any other index opens the terms of use.
        when (linkIndex) {
            0 -> DialogHelper.openUrl(activity, "https://legal.example/privacy-policy/")
            else -> DialogHelper.openUrl(activity, "https://legal.example/terms-of-use/")
        }
    }
}
