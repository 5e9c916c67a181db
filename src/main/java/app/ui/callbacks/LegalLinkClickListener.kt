/*
 * Opens one of two fixed legal pages through DialogHelper.openUrl: kind 0 opens the privacy policy
 * and any other kind opens the terms of use.
 */
package app.ui.callbacks

import ai.interior.design.home.renovation.app.ui.activity.AgentConsumableActivity
import android.view.View
import app.analytics.DialogHelper

class LegalLinkClickListener(
    val agentConsumableActivity: AgentConsumableActivity,
    val kind: Int,
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        when (kind) {
            0 -> DialogHelper.openUrl(agentConsumableActivity, "https://studio.example/privacy-policy/")
            else -> DialogHelper.openUrl(agentConsumableActivity, "https://studio.example/terms-of-use/")
        }
    }
}
