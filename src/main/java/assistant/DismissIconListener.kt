package assistant

import android.widget.PopupWindow
import app.binding.FragmentChatBinding
import k0.DialogHolder
import app.assistant.FragmentCallback
import app.resources2.DrawableIds

/**
 * Restores the add icon when the chat options popup is dismissed.
 */
internal class DismissIconListener(private val holder: DialogHolder) :
    PopupWindow.OnDismissListener {

    /**
     * The fragment's binding must still be set when the popup closes, or the !! throws.
     */
    override fun onDismiss() {
        val fragment = (holder.callback as FragmentCallback).fragment
        (fragment.binding!! as FragmentChatBinding).addIcon.setImageResource(DrawableIds.ic_chat_add)
    }

}
