/*
 * Reacts to TextToSpeech start-up: any status other than SUCCESS (0) turns speech off on the
 * fragment, and success attaches a progress listener to the fragment's engine.
 */
package app.assistant

import ai.interior.design.home.renovation.app.ui.chat.AssistantChatFragment
import android.speech.tts.TextToSpeech

class TtsInitListener(
    val fragment: AssistantChatFragment
) : TextToSpeech.OnInitListener {
    override fun onInit(i: Int) {
        if (i != 0) {
            fragment.isSpeechEnabled = false
        } else {
            val ttsEngine = fragment.textToSpeech
            ttsEngine.setOnUtteranceProgressListener(TtsProgressListener(fragment))
        }
    }
}
