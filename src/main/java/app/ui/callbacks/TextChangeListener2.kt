package app.ui.callbacks

import android.text.Editable
import android.text.TextWatcher
import databinding.FeedbackBinding

/**
 * Text watchers chosen by kind. Kind 3: the feedback dialog's submit is active only while the
 * issue text is not blank.
 */
class TextChangeListener2(@JvmField val target: Any?, @JvmField val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            3 -> (target as FeedbackBinding).tvSubmit.isActivated = !s.isNullOrBlank()
        }
    }
}
