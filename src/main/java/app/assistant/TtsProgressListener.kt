package app.assistant

import ai.interior.design.home.renovation.app.ui.chat.AssistantChatFragment

class TtsProgressListener(private val f: AssistantChatFragment) : android.speech.tts.UtteranceProgressListener() {
    override fun onStart(pError: String?) {
    }
    /**
     * The flags are set before notifyAll, so a thread woken on speechLock sees the utterance as
     * finished.
     */
    override fun onDone(utteranceId: String?) {
        f.isSpeechDone = true
        f.isSpeaking = false
        synchronized(f.speechLock) { (f.speechLock as java.lang.Object).notifyAll() }
        // Voice mode continues only after the last queued utterance of a finished answer. post
        // runs the task on the UI thread.
        if (!f.isAnswerFinished || f.speechQueue.isNotEmpty()) return
        if (f.isVoiceMode) {
            val layoutToolbar = f.binding.layoutToolbar
            layoutToolbar.post(ChatFragmentTask(f, 7))
        }
    }
    override fun onError(pError: String?) {
        f.isSpeechDone = true
        f.isSpeaking = false
        synchronized(f.speechLock) { (f.speechLock as java.lang.Object).notifyAll() }
    }
}
