/*
 * Shows a notification settings screen whose switch mirrors whether notification permission is
 * granted. Tapping the switch requests POST_NOTIFICATIONS. The launcher callback and onStart both
 * re-check the permission and write the result into the view model's privacyAcceptedLiveData. The
 * observer set up in setupViews copies that value onto the switch's selected state.
 */
package ai.interior.design.home.renovation.app.ui.activity

import ai.interior.design.home.renovation.app.R
import android.Manifest
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.callbacks.BaseOverlayActivity
import app.ui.callbacks.SettingsViewModel
import databinding.ActivityEnableNotificationBinding
import app.ui4.setClickHandler
import app.ui3.AppUtils
import androidx.viewbinding.ViewBinding

class EnableNotificationActivity : BaseOverlayActivity<ViewBinding>() {
    private val viewModel: SettingsViewModel by viewModels()
    /**
     * Registered as a field initializer because launchers must be registered before the activity
     * reaches STARTED. The callback ignores the granted flag it receives and re-queries the
     * permission, so the switch follows the real permission state.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        viewModel.privacyAcceptedLiveData.value = AppUtils.hasNotificationPermission(this@EnableNotificationActivity)
    }

    override fun createBinding(): ViewBinding {
        return ActivityEnableNotificationBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        window.decorView.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_20))
        (binding as ActivityEnableNotificationBinding).mainToolbar.setTitle(R.string.notification)
        (binding as ActivityEnableNotificationBinding).mainToolbar.setOnBackClickBlock {
            finish()
        }
        (binding as ActivityEnableNotificationBinding).ivSwitch.setClickHandler {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
        // This is the only place the switch's selected state is set. Both permission checks reach
        // the switch through this observer.
        viewModel.privacyAcceptedLiveData.observe(this) {
            (binding as ActivityEnableNotificationBinding).ivSwitch.isSelected = it
        }
    }

    override fun onStart() {
        super.onStart()
        // Refreshes the switch each time the screen becomes visible again, so a change made while
        // the screen was away shows up.
        viewModel.privacyAcceptedLiveData.value = AppUtils.hasNotificationPermission(this)
    }
}
