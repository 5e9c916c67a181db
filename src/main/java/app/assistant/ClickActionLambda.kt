/*
 * One-argument callback whose behaviour is chosen by kind: kind 0 opens the more-options sheet for
 * a chat message, and any other kind dismisses a result dialog. The target and the argument are
 * cast inside each branch, so a mismatched pair throws ClassCastException when invoked.
 */
package app.assistant

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.dialogs.ResultHandler
import app.menu.MoreMenuCallback
import com.facebook.appevents.c

class ClickActionLambda(
    val flag: Boolean,
    val target: Any?,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val holder = target as ChatMessageHolder
                val currentItem = p1 as MessageItem
                val isReporting = currentItem.isReported()

                val moreMenuFragment = ChatMoreDialogFragment()
                val fragmentArgs = Bundle().apply {
                    putBoolean("key_is_from_answer", false)
                    putBoolean("key_is_show_regenerate", false)
                    putBoolean("key_is_show_select", true)
                    // flag both decides whether re-ask is offered and is handed to
                    // MoreMenuCallback below.
                    putBoolean("key_is_show_reask", flag)
                    putBoolean("key_is_reported", isReporting)
                }
                moreMenuFragment.arguments = fragmentArgs
                // The presenter is set before show, so the sheet already has it when it is
                // created.
                moreMenuFragment.presenter = MoreMenuCallback(holder, currentItem, flag)

                // 获取上下文中的 FragmentManager 并显示对话框
                val hostingContext = holder.context
                // If the context is not an AppCompatActivity the call returns quietly, and c.j is
                // never reached.
                val targetActivity = hostingContext as? AppCompatActivity ?: return
                val manager = targetActivity.supportFragmentManager ?: return
                c.j("quest_more_options_pop_show")
                moreMenuFragment.show(manager, null)
            }
            else -> {
                val dialog = target as ResultHandler
                // Here flag only gates the c.j call; the dialog is dismissed either way.
                if (flag) {
                    c.j("result_discard_cancel_click")
                }
                dialog.dismiss()
            }
        }
    }

}
