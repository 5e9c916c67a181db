/*
 * Handles two jobs for the rest of the app: it builds database open helpers and it opens tapped
 * links in the in-app web view. createDatabase passes the config's name and callback to a
 * DatabaseOpenHelper. onLinkClick first checks that the link is a plain http or https address,
 * then starts WebViewActivity with the link in the "url" extra. Both paths use the context given
 * to the constructor.
 */
package app.work

import ai.interior.design.home.renovation.app.ui.chat.WebViewActivity
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.facebook.appevents.f_2
import com.safedk.android.utils.Logger
import app.database.DatabaseOpenHelper
import links.LinkClickListener
import sqliteapi.OpenHelper
import sqliteapi.OpenHelperConfig
import sqliteapi.OpenHelperFactory
import app.ui3.AppUtils
import java.util.regex.Pattern

/**
 * Opens web links in the in-app web view and creates database helpers in the no backup directory.
 */
class WebLinkOpener(val context: Context) : OpenHelperFactory, LinkClickListener {
    /**
     * The callback must be an f_2, or the cast throws ClassCastException before the name is
     * checked.
     */
    override fun createDatabase(config: OpenHelperConfig): OpenHelper {
        val callback = config.callback as f_2
        val dbName = config.name
        // A null or empty name fails at once, so no helper is ever built without a file name.
        if (dbName.isNullOrEmpty()) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        return DatabaseOpenHelper(context, dbName, callback, true, true)
    }

    override fun onLinkClick(view: View, link: String) {
        val mediaPermissions = AppUtils.mediaPermissions
        val regex = "https?://(?:www\\.)?[^\\s/$.?#].[^\\s]*"
        val pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(link)
        val contextz = context
        // matches() tests the whole string, so text before or after the URL rejects it, and the
        // tap is simply ignored.
        if (!matcher.matches()) {
            return
        }
        val intent = Intent(contextz, WebViewActivity::class.java).apply {
            putExtra("url", link)
        }
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or Android refuses the launch.
        if (contextz !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        safeStartActivity(contextz, intent)
    }

    companion object {
        @JvmStatic
        fun safeStartActivity(context: Context, intent: Intent?) {
            // The log line is written even when the intent is null and nothing starts.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
