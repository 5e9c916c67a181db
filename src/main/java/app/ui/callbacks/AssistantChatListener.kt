package app.ui.callbacks

import ai.interior.design.home.renovation.app.ui.activity.BillingActivity
import ai.interior.design.home.renovation.app.ui.chat.AssistantChatFragment
import android.os.Bundle
import app.assistant.MessageItem
import app.media.AssistantChatCallback
import app.media.PlaybackError
import app.tasks2.MultiModeRunnable

/**
 * 播放回调：type 为 0 时 owner 是 BillingActivity，否则是 AssistantChatFragment
 */
class AssistantChatListener(
    val owner: Any,
    val type: Int
) : AssistantChatCallback {

    /**
     * For type 0 (BillingActivity), errors are ignored. Otherwise the playing voice is stopped;
     * when nothing is playing, nothing happens.
     */
    override fun onErrorChanged(error: PlaybackError) {
        when (type) {
            0 -> {}
            else -> {
                val chatFragment = owner as AssistantChatFragment
                val playing = chatFragment.viewModel.playingVoice.value as Pair<*, *>? ?: return
                chatFragment.stopVoice(playing.first as MessageItem)
            }
        }
    }

    override fun onPlayerStateChanged(state: Int) {
        when (type) {
            0 -> {}
            else -> {
                val chatFragment = owner as AssistantChatFragment
                // Every row is refreshed with a payload bundle, so binding can update just the
                // voice button.
                if (state == 3) {
                    // 刷新所有消息的语音按钮
                    chatFragment.chatAdapter.run {
                        for (i in 0 until messages.size) {
                            notifyItemChanged(i, Bundle().apply {
                                putBoolean("key_refresh_voice_button", true)
                            })
                        }
                    }
                } else if (state == 4) {
                    // Voice is re-enabled before the buttons redraw, so they reflect the new
                    // state.
                    chatFragment.isVoiceEnabled = true
                    chatFragment.chatAdapter.refreshVoiceButtons()
                }
            }
        }
    }

    override fun onPreBillingChanged(preBilling: Boolean) {
        when (type) {
            0 -> {
                // Acts only for type 0, only when preBilling is true and a player exists; the work
                // is posted to the handler rather than run inline.
                if (preBilling) {
                    val billingActivity = owner as BillingActivity
                    val player = billingActivity.videoPlayer
                    if (player != null) {
                        billingActivity.handler.post(MultiModeRunnable(14, player, billingActivity))
                    }
                }
            }
            else -> {}
        }
    }
}
