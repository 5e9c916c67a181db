/*
 * Wraps one UI callback as a no-argument function. The kind fixed at construction picks a branch
 * in invoke, which casts the stored target and performs a single effect: going back, closing a
 * session, running a block, hiding a view or setting an icon.
 */
package app.ui.callbacks

import ai.interior.design.home.renovation.app.R
import ai.interior.design.home.renovation.app.ui.activity.SettingActivity
import ai.interior.design.home.renovation.app.ui.chat.AssistantDetailActivity
import ai.interior.design.home.renovation.app.ui.chat.WebViewActivity
import ai.interior.design.home.renovation.app.ui.customview.EditPageToolbarLayout
import ai.interior.design.home.renovation.app.ui.customview.NormalToolbarLayout

import android.view.View

import kotlin.jvm.functions.Function0

import ui.textmenu.SessionCloseable

import app.assistant.ChatItemViewHolder

/**
 * Runs one action picked by kind. Target must be the type its branch casts to, or the cast throws
 * ClassCastException.
 */
class ActionDispatcher(
    val target: Any?,
    val kind: Int
) : Function0<Unit> {
    override fun invoke(): Unit = when (kind) {
        0 -> run { val a=target as SettingActivity; a.onBackPressed() }
        // Kind 1 forwards to another no-argument function and discards its result, so invoke still
        // returns Unit.
        1 -> run { val a=target as Function0<*>; a.invoke(); Unit }
        5 -> run { val a=target as SessionCloseable; a.close() }
        7 -> run {
            val a = target as AssistantDetailActivity
            a.onBackPressed()
        }
        8 -> run { 
            val a = target as ChatItemViewHolder
            // Kind 8 shows the failure drawable in the holder's icon view.
            a.binding.ivIcon.setImageResource(
                R.drawable.ic_explore_fail
            )
        }
        10 -> run {
            val a=target as WebViewActivity
            a.onBackPressed()
        }
        20 -> run {
            val a = target as EditPageToolbarLayout
            // The block is nullable; when none is set, kind 20 does nothing.
            a.onCountClickBlock?.invoke()
            Unit
        }
        23 -> run {
            val a = target as NormalToolbarLayout
            val b = a.binding.ivIcon
            b.visibility = View.VISIBLE
        }
        // GONE rather than INVISIBLE, so the view also stops taking layout space.
        24 -> run { val a=target as View; a.visibility = View.GONE; }
        // Kinds this build does not have stand in ActionDispatcherUnbuilt.kt.
        else -> throw IllegalArgumentException("kind $kind")
    }
}
