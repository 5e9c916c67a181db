/*
 * Click callback for the settings screen that passes its text to copyUidToClipboard; every kind
 * does the same thing.
 */
package app.ui.callbacks

import ai.interior.design.home.renovation.app.ui.activity.SettingActivity

import android.view.View


class SettingClickListener(
    val activity: SettingActivity,
    val text: String,
    val kind: Int
) : Function1<View, Any?> {
    override fun invoke(view: View) = when (kind) {
        0  -> run {
            activity.copyUidToClipboard(text)
        }
        else -> run {
            activity.copyUidToClipboard(text)
        }
    }
}
