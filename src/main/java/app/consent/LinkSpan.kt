package app.consent

import ai.interior.design.home.renovation.app.ui.customview.PolicyAgreementTextView
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View

/**
 * kind chooses how the link opens. 0 uses the given Context, 1 uses the PolicyAgreementTextView's
 * context (the kind for AboutActivity, which the tree lacks, is in LinkSpanUnbuilt.kt). target must
 * match that type, or the cast throws.
 */
class LinkSpan : ClickableSpan {
    val target: Any
    val url: String
    val kind: Int

    constructor(url: String, context: Context) {
        kind = 0;
        this.target = context
        this.url = url
    }

    constructor(target: KeyEvent.Callback, url: String, kind: Int) {
        this.kind = kind
        this.target = target
        this.url = url
    }

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                (target as Context).startActivity(
                    Intent(Intent.ACTION_VIEW)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .setData(Uri.parse(url))
                )
            }

            else -> {
                val target = this.target as PolicyAgreementTextView
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.data = Uri.parse(url)
                    target.context.startActivity(intent);
                } catch (e: Throwable) {
                    // No app can open the link: nothing opens.
                }
            }
        }
    }
}
