/*
 * Handles clicks on EnableNotificationActivity, chosen by type. In type 0, a click opens the app's
 * system details page when notification permission is already held, or when the stored flag
 * pref_should_open_notice_setting is true. Otherwise it asks for POST_NOTIFICATIONS through
 * DialogBuilder. Type 1 sets the switch icon from a Boolean, and any other type stores a Boolean
 * in privacyAcceptedLiveData.
 */
package app.ui.callbacks

import ai.interior.design.home.renovation.app.ui.activity.EnableNotificationActivity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.Manifest
import permission.DialogBuilder
import app.resources2.DrawableIds
import app.ui3.AppUtils
import com.tencent.mmkv.MMKV

class NotificationClickHandler (
    @JvmField val activity: EnableNotificationActivity,
    @JvmField val type: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when(type) {

        0 -> {
            val view = p1 as View
            activity.permissionLauncher.apply {
                if (AppUtils.hasNotificationPermission(activity)) {
                    launch(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        // The package URI points the details page at this app rather than at a
                        // list of all apps.
                        data = Uri.fromParts("package", activity.packageName, null)
                    })
                } else {
                    if (AppUtils.hasNotificationPermission(activity)) {
                        (activity.viewModel.value as SettingsViewModel).privacyAcceptedLiveData.value = true
                    } else if (MMKV.defaultMMKV().decodeBool("pref_should_open_notice_setting", false)) {
                        launch(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            data = Uri.fromParts("package", activity.packageName, null)
                        })
                    } else DialogBuilder(18, false).apply {
                        this.activity = this@NotificationClickHandler.activity
                        // A grant comes back through this same class with type 2, which writes the
                        // Boolean it receives into privacyAcceptedLiveData.
                        onGranted = NotificationClickHandler(this@NotificationClickHandler.activity, 2)
                        onDenied = MultiActionSupplier(21)
                    }.request(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
                }
            }
            Unit
        }

        1 -> {
            val last = p1 as Boolean
            with(activity) {
                binding.image.apply {
                    // true selects ic_switch_on and false selects ic_switch_off.
                    setImageResource(if (last) DrawableIds.ic_switch_on else DrawableIds.ic_switch_off) }
            }
            Unit
        }

        else -> {
            val last = p1 as Boolean
            (activity.viewModel.value as SettingsViewModel).privacyAcceptedLiveData.value = last
            Unit
        }
    }
}
