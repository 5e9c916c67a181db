package androidx.lifecycle

import app.ui.callbacks.BaseOverlayActivity

/**
 * Observers of the VIP state, picked by kind. Kind 1 belongs to BaseOverlayActivity: once the
 * user is VIP the promotion overlay leaves the screen. (Kind 2, MainActivity's badge observer, is
 * written inline there now.)
 */
class n09h(private val owner: Any, private val kind: Int) : Observer<Boolean> {

    override fun onChanged(value: Boolean) {
        when (kind) {
            1 -> if (value) {
                val activity = owner as BaseOverlayActivity<*>
                activity.overlayHelper?.unregisterActivity(activity)
            }
        }
    }
}
