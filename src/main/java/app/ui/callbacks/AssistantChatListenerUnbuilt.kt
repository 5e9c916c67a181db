package app.ui.callbacks

import ai.interior.design.home.renovation.app.ui.chat.AssistantChatFragment
import android.os.Bundle
import app.assistant.MessageItem

// The voice-player kinds of AssistantChatListener (type other than 0, owner an AssistantChatFragment of
// another version: viewModel.playingVoice, stopVoice(item), chatAdapter.refreshVoiceButtons(),
// isVoiceEnabled). The built assistant chat registers no such listener; only the paywall's (type 0)
// is built. They stay out of the build (README, "Files that stay out of the build").
internal class AssistantChatListenerUnbuilt(val owner: Any, val type: Int) {
    fun onErrorChanged(error: Any?) {
        when (type) {
            else -> {
                val chatFragment = owner as AssistantChatFragment
                val playing = chatFragment.viewModel.playingVoice.value as Pair<*, *>? ?: return
                chatFragment.stopVoice(playing.first as MessageItem)
            }
        }
    }

    fun onPlayerStateChanged(state: Int) {
        when (type) {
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

}
