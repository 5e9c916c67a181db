/*
 * Keeps a dialog's description field, character counter, clear icon and regenerate button in step.
 * A mode 1 watcher and a mode 0 watcher share one IntRef. Because beforeTextChanged runs before
 * afterTextChanged, the mode 0 watcher sees the length the field had before the edit.
 */
package app.ui3

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.DialogViewBinding
import app.ui4.ViewUtils
import kotlin.jvm.internal.Ref

// Mode 0 refreshes the counter and submit state after edits; mode 1 records the length before edits.
class SearchInputWatcher private constructor(
    private val mode: Int,
    private val views: DialogViewBinding,
    private val lengthRef: Ref.IntRef
) : TextWatcher {

    /**
     * Argument order picks the mode: the binding first gives mode 0, the Ref first gives mode 1.
     */
    constructor(views: DialogViewBinding, lengthRef: Ref.IntRef) : this(0, views, lengthRef)
    constructor(lengthRef: Ref.IntRef, views: DialogViewBinding) : this(1, views, lengthRef)

    override fun afterTextChanged(editable: Editable?) {
        if (mode != 0) return

        val actionText = views.regenerate as TextView
        val actionButton = views.regenerateCl as ConstraintLayout
        val input = views.edtContent as EditText
        // Whitespace is trimmed, so a field of only spaces counts as 0 and leaves the button
        // inactive.
        val trim = input.getText().trim().length
        
        val counter = views.tvCharCount as TextView
        counter.setText("$trim /500")
        
        val hasText = trim != 0
        val clearIcon = views.btnClear as ImageView
        clearIcon.setVisibility(if (hasText) View.VISIBLE else View.GONE)
        
        // The counter is activated only at exactly 500 trimmed characters, when it shows "500
        // /500".
        counter.setActivated(trim == 500)
        actionButton.setActivated(hasText)
        actionText.setActivated(hasText)
        
        ViewUtils.setRefreshIcon(actionText, hasText)
        
        // Fires only when the field was empty before this edit and now has non-blank text, such as
        // after typing the first letter.
        if (lengthRef.element == 0 && actionButton.isActivated()) {
            com.facebook.appevents.c.j("enter_des_pop_but_enable")
        }
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
        if (mode != 1) return

        val input = views.edtContent as EditText
        val length = input.getText().length
        lengthRef.element = length
    }
}
