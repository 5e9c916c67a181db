/*
 * Builds a FrameworkOpenHelper lazily, on the first writableDatabase read, from the constructor's
 * settings. A write-ahead-logging choice made before then is kept in walEnabled and applied as the
 * delegate is built, while later choices also go straight to the delegate.
 */
package app.database

import android.content.Context
import com.facebook.appevents.WorkLaunchAction
import sqlite.SupportSQLiteDatabase
import sqlite.SupportSQLiteOpenHelper

internal class DatabaseOpenHelper(
    private val context: Context,
    override val databaseName: String?,
    private val callback: WorkLaunchAction,
    private val useNoBackupDirectory: Boolean,
    private val debugLogging: Boolean,
) : SupportSQLiteOpenHelper {

    /**
     * Last requested WAL setting, off until set, and read once when the lazy delegate is built.
     */
    private var walEnabled = false

    private val lazyDelegate = lazy {
        FrameworkOpenHelper(context, databaseName, callback, useNoBackupDirectory, debugLogging)
            .also { it.setWriteAheadLoggingEnabled(walEnabled) }
    }

    override val writableDatabase: SupportSQLiteDatabase
        get() = lazyDelegate.value.getDatabase(true)

    override fun close() {
        // Checking first keeps close from building a helper only to shut it.
        if (lazyDelegate.isInitialized()) {
            lazyDelegate.value.close()
        }
    }

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        if (lazyDelegate.isInitialized()) {
            lazyDelegate.value.setWriteAheadLoggingEnabled(enabled)
        }
        walEnabled = enabled
    }
}
