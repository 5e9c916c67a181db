/*
 * Handles taps tied to a HistoryFragment's notification banner: kind 0 either opens this app's
 * system settings page through the fragment's resultLauncher, when a stored flag asks for it, or
 * requests POST_NOTIFICATIONS through a DialogBuilder, while every other kind refreshes the
 * banner. The value passed in is ignored and Unit is always returned.
 */
package app.history2

import android.content.Intent
import android.net.Uri
import android.provider.Settings

import com.tencent.mmkv.MMKV

import android.Manifest
import app.ui.callbacks.MultiActionSupplier
import permission.DialogBuilder

class NotifyClickAction(
    val fragment: HistoryFragment,
    val index: Int
) : (Any?) -> Any? {

    override operator fun invoke(value: Any?): Any? {
        when (index) {
            0 -> {
                com.facebook.appevents.c.j("mine_notify_but_click")
                // Nothing happens while the fragment has no context.
                val context = fragment.context
                if (context != null) {
                    val shouldOpen =
                        MMKV.defaultMMKV().decodeBool("pref_should_open_notice_setting", false)
                    if (shouldOpen) {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            // The package URI points the settings page at this app.
                            data = Uri.fromParts("package", context.packageName, null)
                        }

                        fragment.resultLauncher.launch(intent)
                    } else {
                        // ask for the notification permission, refreshing the banner once granted
                        val helper = DialogBuilder(18, false)
                        helper.fragment = fragment
                        helper.onGranted = NotifyClickAction(fragment, 1)
                        helper.onDenied = MultiActionSupplier(21)
                        helper.request(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
                    }
                }
            }

            else -> {
                fragment.updateBannerVisibility()
            }
        }
        return Unit
    }
}
