package app.assistant

import ai.interior.design.home.renovation.app.ui.chat.AssistantChatFragment

class TtsProgressListener(private val f: AssistantChatFragment) : android.speech.tts.UtteranceProgressListener() {
    override fun onStart(pError: String?) {
    }
    /**
     * The flags are set before notifyAll, so a thread woken on lock3 sees the utterance as
     * finished.
     */
    override fun onDone(utteranceId: String?) {
        f.isSpeechIdle = f.typingQueue.isEmpty()
        f.isTtsSpeaking = false
        synchronized(f.lock3) { (f.lock3 as java.lang.Object).notifyAll() }
        // The voice buttons reset only after the last queued sentence of the answer. post runs
        // the task on the UI thread.
        if (!f.isSpeechIdle) return
        f.mainHandler.post { f.chatAdapter.stopSpeaking() }
    }
    override fun onError(pError: String?) {
        f.isSpeechIdle = f.typingQueue.isEmpty()
        f.isTtsSpeaking = false
        synchronized(f.lock3) { (f.lock3 as java.lang.Object).notifyAll() }
        if (!f.isSpeechIdle) return
        f.mainHandler.post { f.chatAdapter.stopSpeaking() }
    }
}
