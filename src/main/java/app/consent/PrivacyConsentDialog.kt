/*
 * Shows a privacy notice naming the app, which the user cannot dismiss by tapping outside or
 * pressing back. On construction it calls n09h.m055 with the show event name and fills the text
 * with the app label. It then wires the accept and more buttons to
 * DialogButtonClickListenerWrapper with codes 0 and 1.
 */
package app.consent

import ai.interior.design.home.renovation.R
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.View
import android.view.Window
import androidx.appcompat.widget.AppCompatTextView
import com.facebook.appevents.n09h

class PrivacyConsentDialog(activity: Context) : Dialog(activity, R.style.MyDialogStyle) {
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        n09h.m055("show_sdk_consent_privacy", null)

        setContentView(R.layout.oxsdk_consent_privacy_fragment)

        setCanceledOnTouchOutside(false)
        setCancelable(false)

        var defaultName = activity.getString(R.string.oxsdk_consent_privacy_app_name_default)
        var appName = ""
        try {
            val pm = activity.packageManager
            val _ai =
                pm.getApplicationInfo(activity.applicationInfo.packageName, 0)
            appName = pm.getApplicationLabel(_ai) as String
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // An empty label, including one left empty by a failed package lookup, falls back to the
        // default name string.
        appName = if (!TextUtils.isEmpty(appName)) {
            appName
        } else defaultName

        val v = findViewById<AppCompatTextView>(R.id.oxsdk_consent_privacy_content)
        // The app name fills the format placeholder in the content string.
        v.text = String.format(
            activity.getString(R.string.oxsdk_consent_privacy_content),
            appName
        )

        // 同意
        val ok = findViewById<View>(R.id.oxsdk_consent_privacy_accept)
        ok.setOnClickListener(DialogButtonClickListenerWrapper(this, 0))

        val exit = findViewById<View>(R.id.oxsdk_consent_privacy_more)
        exit.setOnClickListener(DialogButtonClickListenerWrapper(this, 1))
    }
}
