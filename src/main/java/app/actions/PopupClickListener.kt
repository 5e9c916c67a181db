package app.actions

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import app.binding.CardItemBinding
import app.resources2.ColorRes
import app.resources2.FontIds
import app.resources2.StringIds
import com.tencent.mmkv.MMKV

/**
 * clickAction 0 closes and 1 buys. Any other value takes the points-update branch.
 */
class PopupClickListener(val dialog: PointsReminderDialog, val clickAction: Int) : (Any?) -> Any {
    override operator fun invoke(value: Any?): Any {
        when (this.clickAction) {
            0 -> {
                // Close button click
                com.facebook.appevents.c.j("chatbuy_popup_close")
                this.dialog.dismiss()
                return Unit
            }
            1 -> {
                // Buy button click
                com.facebook.appevents.c.j("chatbuy_popup_click")
                // The dialog dismisses even when no buy callback is set.
                this.dialog.onBuyClick?.invoke()
                this.dialog.dismiss()
                return Unit
            }
            else -> {
                // AgentPointsInfo observer
                val newInfo = value as AgentPointsInfo?
                val json = MMKV.defaultMMKV().decodeString("agent_points_info", "")
                var info: AgentPointsInfo? = null
                // A missing or empty entry, or JSON that fails to parse, leaves info null, so
                // remain shows 0.
                if (json != null && json.length != 0) {
                    try {
                        info = com.google.gson.c().m055(AgentPointsInfo::class.java, json) as AgentPointsInfo?
                    } catch (e: Exception) {
                    }
                }
                val remain = info?.getRemain() ?: 0
                val context = this.dialog.context
                // A detached dialog has no context, and the caption is then left unchanged.
                if (context != null) {
                    val remainStr = when (remain) {
                        // The singular text is used only for exactly 1. Zero uses the plural form.
                        1 -> context.getString(StringIds.agent_count_reminder_msg2_one)
                        else -> context.getString(StringIds.agent_count_reminder_msg2, remain)
                    }
                    // Update Caption with colored remain number
                    val caption = (ChatUtils.requireViewBinding(this.dialog) as CardItemBinding).caption
                    val color = g5.n02z.getColor(context, ColorRes.text_red_color)
                    val bold = i5.b_2.m022(context, FontIds.hmos_bold)
                    val prefix = remain.toString()
                    // Styles the first occurrence of the number's digits. For example, remain 12
                    // in "12 left" spans 0 to 2. When the digits are absent, plain text is shown.
                    val index = remainStr.indexOf(prefix)
                    if (index < 0) {
                        caption.text = remainStr
                    } else {
                        val suffix = index + prefix.length
                        val spannable = SpannableString(remainStr)
                        spannable.setSpan(ForegroundColorSpan(color), index, suffix, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        // Number drawn at 24dp
                        spannable.setSpan(AbsoluteSizeSpan(24, true), index, suffix, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        // Bold is applied only if the font resolves.
                        if (bold != null) {
                            spannable.setSpan(b4.b_2(bold, 1), index, suffix, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        caption.text = spannable
                    }
                }
                return Unit
            }
        }
    }
}
