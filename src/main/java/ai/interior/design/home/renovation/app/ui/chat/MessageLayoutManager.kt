package ai.interior.design.home.renovation.app.ui.chat

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Layout manager for the chat list that disables vertical scrolling.
 */
class MessageLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
  LinearLayoutManager(context, orientation, reverseLayout) {
  /**
   * Returning false stops the list from scrolling itself, leaving vertical scrolling to an
   * enclosing scrolling parent.
   */
  override fun canScrollVertically(): Boolean = false
}
