/*
 * Dispatches feedback-dialog actions on kind. Kinds 1 and 2 pass the dialog in arg2 to the
 * callback in arg1. Kind 5 hides the keyboard from the issues field. Kind 6 runs the submit
 * callback only while the submit label is activated. Kind 8 opens an email chooser and then
 * dismisses the dialog. The secondary constructor takes its arguments in a different order, and
 * the companion helper writes a log line before starting an activity.
 */
package app.feedback

import ai.interior.design.home.renovation.app.R
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import app.auth.AuthManager
import app.ui3.AppUtils
import com.safedk.android.utils.Logger
import databinding.FeedbackBinding

/**
 * Single Function1 whose behaviour is chosen by kind. Each branch casts arg1, arg2 and p1 to its
 * own types, so a kind built with other types throws ClassCastException. The kinds the program
 * builds are here; the others are in MultiActionHandlerUnbuilt.kt.
 */
class MultiActionHandler(@JvmField val kind: Int, @JvmField val arg1: Any?, @JvmField val arg2: Any?) : Function1<Any?, Any?> {

    /**
     * Reorders the arguments to kind, arg1, arg2, so the callback passed here becomes arg1 and the
     * first argument becomes arg2.
     */
    constructor(arg2: Any?, arg1: Function0<*>, kind: Int) : this(kind, arg1, arg2)
    override fun invoke(p1: Any?): Any? = when (kind) {
        1, 2 -> {
            val callback = arg1 as (Dialog) -> Any?
            val dialog = arg2 as Dialog
            callback.invoke(dialog)
            Unit
        }
        5 -> {
            val context = arg1 as Context
            val binding = arg2 as FeedbackBinding
            val textInputLayout = p1 as View
            // A tap on the issues field itself keeps the keyboard open, and any other view hides
            // it.
            if (textInputLayout.id != R.id.et_issues) {
                AppUtils.hideKeyboard(context, binding.etIssues as EditText)
            }
            Unit
        }
        6 -> {
            val binding = arg2 as FeedbackBinding
            val onSubmit = arg1 as Function0<*>
            if ((binding.tvSubmit as TextView).isActivated) {
                com.facebook.appevents.c.j("feedback_pop_sub")
                onSubmit.invoke()
            }
            Unit
        }
        8 -> {
            val context = arg1 as Activity
            val dialog = arg2 as Dialog
            val appName = AuthManager.deviceInfo()
            val emailIntent = Intent("android.intent.action.SEND")
            emailIntent.type = "plain/text"
            // Recipients come from the config_Email string array, and the subject is the app name,
            // a colon and AuthManager.deviceInfo().
            emailIntent.putExtra("android.intent.extra.EMAIL", context.resources.getStringArray(R.array.config_Email))
            emailIntent.putExtra("android.intent.extra.CC", "")
            emailIntent.putExtra("android.intent.extra.SUBJECT", context.getString(R.string.app_name) + ":" + appName)
            emailIntent.putExtra("android.intent.extra.TEXT", context.resources.getString(R.string.send_email_tips))
            // If starting the chooser throws, a toast is shown and the stack trace printed. The
            // dialog is dismissed either way.
            try {
                startActivityWithLog(context, Intent.createChooser(emailIntent, context.resources.getString(R.string.action_title_mail)))
            } catch (ex: Exception) {
                Toast.makeText(context.applicationContext, R.string.email_unavailable, Toast.LENGTH_LONG).show()
                ex.printStackTrace()
            }
            dialog.dismiss()
            Unit
        }
        else -> throw IllegalArgumentException("MultiActionHandler kind $kind")
    }

    companion object {
        @JvmStatic
        fun startActivityWithLog(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // A null intent is still logged, but nothing is started.
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
