/*
 * Reacts to Media3 player callbacks for an owner picked by type. Only the type 0 branch of
 * onIsPlayingChanged does anything: when playback starts and the activity's player is non-null, it
 * posts a MultiModeRunnable built from 14, that player and the activity onto the activity's
 * handler.
 */
package app.ui.callbacks

import ai.interior.design.home.renovation.app.ui.activity.BillingActivity
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import app.tasks2.MultiModeRunnable

/**
 * 播放回调：type 为 0 时 owner 是 BillingActivity，否则是 AssistantChatFragment
 */
class AssistantChatListener(
    val owner: Any,
    val type: Int
) : Player.Listener {

    override fun onPlayerError(error: PlaybackException) {
        when (type) {
            0 -> {}
        }
    }

    override fun onPlaybackStateChanged(state: Int) {
        when (type) {
            0 -> {}
        }
    }

    override fun onIsPlayingChanged(preBilling: Boolean) {
        when (type) {
            0 -> {
                if (preBilling) {
                    // With type 0 the owner must really be a BillingActivity, because this
                    // unchecked cast throws ClassCastException otherwise.
                    val billingActivity = owner as BillingActivity
                    val player = billingActivity.player
                    if (player != null) {
                        billingActivity.handler.post(MultiModeRunnable(14, player, billingActivity))
                    }
                }
            }
            else -> {}
        }
    }
}
