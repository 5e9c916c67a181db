/*
 * Reads the three link texts and the link colour from the view's XML attributes, then covers the
 * first place each text occurs with a LinkSpan to its URL constant plus a colour span. The link
 * movement method lets those spans react to taps, and the highlight is cleared so a tap leaves no
 * tint.
 */
package ai.interior.design.home.renovation.app.ui.customview

import ai.interior.design.home.renovation.app.R
import ai.interior.design.home.renovation.app.constants.ConstantsKt
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.consent.LinkSpan
import app.resources2.StyleableRes

/**
 * The consent line under the splash and welcome pages. Where its text holds pa_agreement_text,
 * pa_policy_text or pa_community_text, that part opens the user agreement, the privacy policy or
 * the community guidelines and is drawn in pa_link_color.
 */
class PolicyAgreementTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PolicyAgreementTextView)
            // Without pa_link_color, the links keep the text's own colour.
            val linkColor = typedArray.getColor(StyleableRes.PolicyAgreementTextView_pa_link_color, currentTextColor)
            val links = listOf(
                typedArray.getString(StyleableRes.PolicyAgreementTextView_pa_agreement_text) to ConstantsKt.USER_AGREEMENT_URL,
                typedArray.getString(StyleableRes.PolicyAgreementTextView_pa_policy_text) to ConstantsKt.PRIVACY_POLICY_URL,
                typedArray.getString(StyleableRes.PolicyAgreementTextView_pa_community_text) to ConstantsKt.COMMUNITY_GUIDELINES_URL,
            )
            typedArray.recycle()
            // Only the text already set when init runs is searched; text set later replaces this
            // spannable and carries no links.
            val content = text.toString()
            val spannable = SpannableString(content)
            for ((linkText, url) in links) {
                if (linkText.isNullOrEmpty()) continue
                // Only the first occurrence is linked: if "Terms" appears twice, just the first
                // one opens the URL. A missing text is skipped.
                val start = content.indexOf(linkText)
                if (start < 0) continue
                val end = start + linkText.length
                spannable.setSpan(LinkSpan(this, url, 1), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(ForegroundColorSpan(linkColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            text = spannable
            // Without this movement method, taps on the spans would not reach them.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }
    }
}
