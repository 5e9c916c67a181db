/*
 * One callback type serves the points popup, and clickAction picks what an invocation does: close
 * the dialog, run the buy callback, or rebuild the caption from stored points data. The dialog
 * creates a separate instance for each use, and every branch returns Unit.
 */
package app.actions

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.binding.CardItemBinding
import app.resources2.ColorRes
import app.resources2.FontIds
import app.resources2.StringIds
import com.google.gson.Gson
import com.tencent.mmkv.MMKV

/**
 * Implementing the function type lets the same class act as a click handler and as an observer
 * callback.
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
                this.dialog.onBuyClick?.invoke()
                // Dismissal happens even when no buy callback is set.
                this.dialog.dismiss()
                return Unit
            }
            else -> {
                // AgentPointsInfo observer
                val newInfo = value as AgentPointsInfoBean?
                val json = MMKV.defaultMMKV().decodeString("agent_points_info", "")
                var info: AgentPointsInfoBean? = null
                if (json != null && json.length != 0) {
                    try {
                        info = Gson().fromJson(json, AgentPointsInfoBean::class.java)
                    } catch (e: Exception) {
                    }
                }
                // A missing entry, an empty string, a swallowed parse failure or an absent remain
                // all give 0.
                val remain = info?.remain ?: 0
                val context = this.dialog.context
                if (context != null) {
                    // A remain of 1 uses the singular string. Any other count, including 0, is
                    // formatted into the plural string.
                    val remainStr = when (remain) {
                        1 -> context.getString(StringIds.agent_count_reminder_msg2_one)
                        else -> context.getString(StringIds.agent_count_reminder_msg2, remain)
                    }
                    // Update Caption with colored remain number
                    val caption = (ChatUtils.requireViewBinding(this.dialog) as CardItemBinding).caption
                    val color = ContextCompat.getColor(context, ColorRes.text_red_color)
                    val bold = ResourcesCompat.getFont(context, FontIds.hmos_bold)
                    val prefix = remain.toString()
                    // Only the first occurrence of the digits is styled. For remain 12 in a
                    // message reading "12 left", the spans cover indices 0 to 2.
                    val index = remainStr.indexOf(prefix)
                    if (index < 0) {
                        // If the formatted text lacks the digits, the caption gets plain text.
                        caption.text = remainStr
                    } else {
                        val suffix = index + prefix.length
                        val spannable = SpannableString(remainStr)
                        spannable.setSpan(ForegroundColorSpan(color), index, suffix, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        // Number drawn at 24dp
                        spannable.setSpan(AbsoluteSizeSpan(24, true), index, suffix, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        // Color and size apply even when the bold font fails to load.
                        if (bold != null) {
                            spannable.setSpan(TypefaceSpan(bold), index, suffix, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        caption.text = spannable
                    }
                }
                return Unit
            }
        }
    }
}
