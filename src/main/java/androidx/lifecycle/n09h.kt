package androidx.lifecycle

import ai.interior.design.home.renovation.app.ui.activity.MainActivity
import app.analytics.DialogHelper
import app.ui.callbacks.BaseOverlayActivity

/**
 * Observers of the VIP state, picked by kind. Kind 1 belongs to BaseOverlayActivity: once the
 * user is VIP the promotion overlay leaves the screen. Kind 2 belongs to MainActivity: the toolbar's
 * free-count badge follows the VIP state.
 */
class n09h(private val owner: Any, private val kind: Int) : Observer<Boolean> {

    override fun onChanged(value: Boolean) {
        when (kind) {
            1 -> if (value) {
                val activity = owner as BaseOverlayActivity<*>
                activity.overlayHelper?.unregisterActivity(activity)
            }
            2 -> {
                val activity = owner as MainActivity
                DialogHelper.updateFreeGenerateBadge(
                    activity.binding.mainToolbar.ivPro,
                    activity.binding.mainToolbar.tvCount,
                    activity.binding.mainToolbar.clCount
                )
            }
        }
    }
}
