/*
 * Toggles a chat screen's down arrow on every scroll while a listener is set. The listener must be
 * a FragmentCallback whose fragment has a non-null FragmentChatBinding; otherwise the cast or !!
 * throws during scrolling.
 */
package ai.interior.design.home.renovation.app.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView
import app.assistant.FragmentCallback
import app.binding.FragmentChatBinding
import app.ui.binding.EmptyMarker

class CustomNestedScrollView(context: Context, attrs: AttributeSet?)
    : NestedScrollView(context, attrs, 0) {
    private var scrollListener: EmptyMarker? = null

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollListener?.let {
            val binding = (it as FragmentCallback).fragment.binding!! as FragmentChatBinding
            // The down arrow shows while more than 400px of content lie below the visible area
            val showDown = binding.contentLayout.height >= (binding.scrollView.scrollY + binding.scrollView.height) + 400
            binding.ivDown.visibility = if (showDown) View.VISIBLE else View.GONE
        }
    }

    /**
     * Passing null stops the arrow updates.
     */
    fun setOnScrollChanged(listener: EmptyMarker?) {
        scrollListener = listener
    }
}
