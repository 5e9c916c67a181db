/*
 * Drives push-to-talk on the chat fragment's voice panel. A press switches the panel to its
 * recording look, starts a pulsing animation and speech recognition, and vibrates for 50 ms. A
 * release or cancel restores the panel, stops the pulse and stops listening. Returning true for
 * these actions keeps the gesture's later events coming to this listener.
 */
package app.ui3

import ai.interior.design.home.renovation.app.ui.chat.AssistantChatFragment
import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.speech.SpeechRecognizer
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import app.animation.AnimatorUpdateHandler
import app.assistant.FragmentCallback
import app.binding.FragmentChatBinding
import app.resources2.DrawableIds
import app.resources2.StringIds

class VoiceRecordTouchListener(context: Context, private val holder: FragmentCallback) : View.OnTouchListener {
    /**
     * The safe cast yields null where no Vibrator service exists, and vibration is then skipped.
     */
    private val vibrator = context.getApplicationContext().getSystemService("vibrator") as? Vibrator

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        val assistantChatFragment = holder.fragment
        val action = event?.actionMasked
        // Action 0 is ACTION_DOWN.
        if (action != null && action == 0) {
            com.facebook.appevents.c.j("assistant_voice_recording")
            assistantChatFragment.isRecording = true
            val fragmentAssistantChatBinding = assistantChatFragment.binding as FragmentChatBinding
            (fragmentAssistantChatBinding.voicePanel.recordIcon as ImageView).setImageResource(DrawableIds.img_keyboard_recording)
            val fragmentAssistantChatBinding2 = assistantChatFragment.binding as FragmentChatBinding
            (fragmentAssistantChatBinding2.voicePanel.recordHint as TextView).setText(assistantChatFragment.getString(StringIds.speech_input_listening))
            val fragmentAssistantChatBinding3 = assistantChatFragment.binding as FragmentChatBinding
            (fragmentAssistantChatBinding3.voicePanel.recordingIndicator as ImageView).setVisibility(View.VISIBLE)
            // The animator is created once and reused on later presses: it scales from 1.0 to 1.28
            // and back over 2000 ms, repeating without end (-1 is INFINITE).
            if (assistantChatFragment.audioRecordAnimator == null) {
                val ofFloat = ValueAnimator.ofFloat(1.0f, 1.28f, 1.0f)
                assistantChatFragment.audioRecordAnimator = ofFloat
                ofFloat.setDuration(2000)
                assistantChatFragment.audioRecordAnimator!!.setInterpolator(AccelerateDecelerateInterpolator())
                assistantChatFragment.audioRecordAnimator!!.addUpdateListener(AnimatorUpdateHandler(assistantChatFragment, 3))
                assistantChatFragment.audioRecordAnimator!!.setRepeatCount(-1)
            }
            assistantChatFragment.audioRecordAnimator!!.start()
            // promptViewModel gets true on press and false on release.
            AssistantChatFragment.promptViewModel(assistantChatFragment, true)
            val fragmentAssistantChatBinding4 = assistantChatFragment.binding as FragmentChatBinding
            val imageView = fragmentAssistantChatBinding4.keyboardSwitch
            // The keyboard switch is greyed out and made unclickable while recording.
            imageView.setImageResource(DrawableIds.ic_chat_keyboard_grey)
            imageView.setClickable(false)
            assistantChatFragment.voiceInputManager.startListening()
            val vibrator2 = vibrator
            if (vibrator2 != null) {
                // VibrationEffect needs API 26; -1 is the default amplitude, and older devices use
                // the plain duration call.
                if (Build.VERSION.SDK_INT >= 26) {
                    vibrator2.vibrate(VibrationEffect.createOneShot(50L, -1))
                } else {
                    vibrator2.vibrate(50L)
                }
            }
            return true
        }
        // Actions 1 and 3 are ACTION_UP and ACTION_CANCEL; handling cancel resets the panel when a
        // parent takes over the gesture.
        if ((action != null && action == 1) || (action != null && action == 3)) {
            assistantChatFragment.isRecording = false
            val fragmentAssistantChatBinding5 = assistantChatFragment.binding as FragmentChatBinding
            (fragmentAssistantChatBinding5.voicePanel.recordIcon as ImageView).setImageResource(DrawableIds.img_keyboard_record)
            val fragmentAssistantChatBinding6 = assistantChatFragment.binding as FragmentChatBinding
            (fragmentAssistantChatBinding6.voicePanel.recordHint as TextView).setText(assistantChatFragment.getString(StringIds.speech_input_hold_to_talk))
            val fragmentAssistantChatBinding7 = assistantChatFragment.binding as FragmentChatBinding
            (fragmentAssistantChatBinding7.voicePanel.recordingIndicator as ImageView).setVisibility(View.GONE)
            val valueAnimator = assistantChatFragment.audioRecordAnimator
            // cancel stops the pulse at its current point in the cycle.
            valueAnimator?.cancel()
            AssistantChatFragment.promptViewModel(assistantChatFragment, false)
            // The flag is toggled on every release rather than set to a fixed value.
            assistantChatFragment.isKeyboardVisible = !assistantChatFragment.isKeyboardVisible
            assistantChatFragment.voiceInputManager.stopListening()
            // The keyboard switch gets back its normal icon and clickability here only when
            // recognition is unavailable; otherwise it stays as the press left it.
            if (!SpeechRecognizer.isRecognitionAvailable(assistantChatFragment.voiceInputManager.context)) {
                val fragmentAssistantChatBinding8 = assistantChatFragment.binding as FragmentChatBinding
                val imageView2 = fragmentAssistantChatBinding8.keyboardSwitch
                imageView2.setImageResource(DrawableIds.ic_chat_keyboard)
                imageView2.setClickable(true)
                return true
            }
            return true
        }
        // Moves and other actions return false, leaving them to the view.
        return false
    }
}
