/*
 * Maps one integer kind onto several callback interfaces: apply wraps a source item or encodes a
 * report payload to bytes, invoke hands a player listener either a release-timeout error or a
 * plain notification, onEnabledChanged on enabling either uploads stored error reports or starts
 * monitoring once, and then turns a finished task into a Boolean or a fixed number. attachListener
 * and isActive behave the same for every kind. The companion offers static accessors for platform
 * constants and nullable casts.
 */
package app.reporting

import ai.interior.design.home.renovation.app.BaseApplication
import ai.interior.design.home.renovation.app.constants.DDLType
import app.threading.AnalyticsHolder
import android.content.res.Configuration
import android.media.metrics.LogSessionId
import android.media.metrics.MediaMetricsManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.autofill.AutofillManager
import android.view.autofill.AutofillValue
import androidx.fragment.app.ReleaseTimeoutException
import callbacks.StatusCallback
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.OnAttributionChangedListener
import com.adjust.sdk.OnDeferredDeeplinkResponseListener
import com.facebook.ReportsSentCallback
import com.facebook.SdkFlags
import com.facebook.appevents.AppEvents
import com.facebook.appevents.ReportFiles
import com.facebook.internal.ReportNameFilter
import com.facebook.internal.RestrictionChecker
import com.facebook.internal.StateMachineOwner
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.tencent.mmkv.MMKV
import crashlog.CrashLogger
import encoding.ReportEncoders
import errors.PlaybackError
import extras.BundleHelper
import holders.SourceItemHolder
import instrument.ErrorReport
import listeners.ListenerEvent
import listeners.ListenerFlagsEvent
import listeners.SourceItem
import mapping.ValueMapper
import monitor.MonitorManager
import monitor.MonitorScheduler
import org.json.JSONArray
import payload.ReportPayload
import player.EventFlags
import player.PlayerEvents
import player.PlayerListener
import reports.QueuedReport
import shield.CrashShield
import sorting.ReportComparator
import status.StatusProvider
import transform.PayloadTransformer
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.nio.file.StandardCopyOption
import java.nio.file.StandardOpenOption
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * CallbackAdapter's merged library roles (Firebase Crashlytics, okhttp, media3, Play services, platform
 * constants); nothing in the program builds them, so this file stays off the build list.
 * One class for several callback interfaces; `kind` picks what apply, invoke, onEnabledChanged and
 * then do, and unlisted kinds fall to each else branch.
 */
internal class CallbackAdapterUnbuilt(private val kind: Int) : StateMachineOwner,
    ValueMapper,
    Continuation<Any?, Any>, PayloadTransformer, ListenerEvent, ListenerFlagsEvent,
    StatusProvider, StatusCallback {

    /**
     * owner is discarded; only kind is kept.
     */
    constructor(owner: Any?, kind: Int) : this(kind)

    /**
     * Static accessors let Java callers reach these through the class itself; each cast returns
     * null for null and throws ClassCastException for any other type.
     */
    companion object {
        @JvmStatic

        fun replaceExistingCopyOption(): StandardCopyOption {
            return StandardCopyOption.REPLACE_EXISTING
        }

        @JvmStatic

        fun createNewOpenOption(): StandardOpenOption {
            return StandardOpenOption.CREATE_NEW
        }

        @JvmStatic

        fun createOpenOption(): StandardOpenOption {
            return StandardOpenOption.CREATE
        }

        // Configuration.fontWeightAdjustment and LogSessionId.LOG_SESSION_ID_NONE exist only from
        // API level 31, so callers must check the SDK level first.
        @JvmStatic

        fun getFontWeightAdjustment(configuration: Configuration): Int {
            return configuration.fontWeightAdjustment
        }

        @JvmStatic

        fun noLogSessionId(): LogSessionId {
            return LogSessionId.LOG_SESSION_ID_NONE
        }

        @JvmStatic

        fun asMediaMetricsManager(value: Any?): MediaMetricsManager? {
            return value as MediaMetricsManager?
        }

        @JvmStatic

        fun asAutofillManager(value: Any?): AutofillManager? {
            return value as AutofillManager?
        }

        @JvmStatic

        fun asAutofillValue(value: Any?): AutofillValue? {
            return value as AutofillValue?
        }

        @JvmStatic

        fun autofillManagerClass(): Class<*> {
            return AutofillManager::class.java
        }

        @JvmStatic

        fun atomicMoveCopyOption(): StandardCopyOption {
            return StandardCopyOption.ATOMIC_MOVE
        }

        @JvmStatic

        fun readOpenOption(): StandardOpenOption {
            return StandardOpenOption.READ
        }
    }

    override fun apply(input: Any?): Any? {
        when (kind) {
            12 -> {
                return SourceItemHolder(input as SourceItem)
            }

            else -> {
                // Any kind other than 12 expects a ReportPayload, so a different input throws
                // ClassCastException.
                val payload = input as ReportPayload
                val out = ByteArrayOutputStream()
                try {
                    ReportEncoders.ENCODER.encodeTo(payload, out)
                } catch (ignored: IOException) {
                    // return whatever was encoded so far
                }
                return out.toByteArray()
            }
        }
    }

    override fun invoke(listener: Any?) {
        // The cast precedes the kind check, so every kind requires a PlayerListener.
        val playerListener = listener as PlayerListener
        when (kind) {
            13 -> {
                // Kind 13 builds a release-timeout cause and reports it through onPlayerError as a
                // PlaybackError.
                val cause: ReleaseTimeoutException = ReleaseTimeoutException("Player release timed out.")
                playerListener.onPlayerError(PlaybackError(2, cause, 1003))
            }

            else -> {
                playerListener.onNotified()
            }
        }
    }


    override fun onEnabledChanged(enabled: Boolean) {
        when (kind) {
            0 -> {
                if (enabled) {
                    // Reads and sends nothing unless SdkFlags is on and RestrictionChecker reports
                    // no restriction.
                    if (SdkFlags.isEnabled() && !RestrictionChecker.isRestricted()) {
                        // collect the stored error reports and send up to 1000 of them
                        val reportDir = ReportFiles.reportDirectory()
                        // A missing report directory yields an empty array, so an empty JSON array
                        // is still sent.
                        val files: Array<File> = if (reportDir == null) {
                            arrayOf()
                        } else {
                            reportDir.listFiles(ReportNameFilter(6))
                        }
                        val reports = ArrayList<ErrorReport>()
                        for (file in files) {
                            val report = ErrorReport()
                            val name = file.name
                            report.filename = name
                            val json = ReportFiles.readReport(name)
                            if (json != null) {
                                report.timestamp = json.optLong("timestamp", 0L)
                                report.errorMessage = json.optString("error_message", null)
                            }
                            // optString with a null default leaves errorMessage null when a file
                            // lacks error_message, and such a report is dropped here.
                            if (report.errorMessage != null && report.timestamp != null) {
                                reports.add(report)
                            }
                        }
                        // Sorting precedes the cap, so with 1500 reports the first 1000 in
                        // ReportComparator order are sent; the callback receives the full list.
                        reports.sortWith(ReportComparator(24))
                        val array = JSONArray()
                        var i = 0
                        while (i < reports.size && i < 1000) {
                            array.put(reports[i])
                            i++
                        }
                        ReportFiles.sendReports("error_reports", array, ReportsSentCallback(reports, 2))
                    }
                }
            }

            else -> {
                if (enabled) {
                    // start monitoring only once; failures go to the crash shield
                    synchronized(MonitorManager::class.java) {
                        if (!CrashShield.isCrashing(MonitorManager::class.java)) {
                            try {
                                // getAndSet returns the old value, so only the call that flips
                                // false to true proceeds; scheduling then happens even with
                                // SdkFlags off, as a task every 500 ms with no initial delay.
                                if (!MonitorManager.enabled.getAndSet(true)) {
                                    if (SdkFlags.isEnabled()) {
                                        MonitorManager.start()
                                    }
                                    if (!CrashShield.isCrashing(MonitorScheduler::class.java)) {
                                        try {
                                            MonitorScheduler.executor.scheduleAtFixedRate(
                                                MonitorScheduler.task, 0L, 500, TimeUnit.MILLISECONDS
                                            )
                                        } catch (e: Throwable) {
                                            // A scheduling failure is handled under
                                            // MonitorScheduler and does not reach the outer catch.
                                            CrashShield.handleThrowable(MonitorScheduler::class.java, e)
                                        }
                                    }
                                }
                            } catch (e: Throwable) {
                                CrashShield.handleThrowable(MonitorManager::class.java, e)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Every kind forwards the flags wrapped in PlayerEvents.
     */
    override fun attachListener(listener: Any?, flags: EventFlags) {
        (listener as PlayerListener).onEvents(PlayerEvents(flags))
    }

    /**
     * Reports inactive for every kind.
     */
    override fun isActive(): Boolean {
        return false
    }


    override fun then(task: Task<Any?>): Any {
        // Returns a Boolean for kind 7, the Int 403 for kind 19 and -1 for any other kind; the
        // last two ignore the task.
        when (kind) {
            7 -> {
                val isSuccessful = task.isSuccessful
                val tag = "FirebaseCrashlytics"
                var success = true
                if (isSuccessful) {
                    // result is read only after isSuccessful, since Task.getResult throws for a
                    // failed task.
                    val reportData = task.result as QueuedReport
                    CrashLogger.instance.info(
                        "Crashlytics report successfully enqueued to DataTransport: ${reportData.reportId}"
                    )
                    val report: File = reportData.reportFile
                    val wasDeleted: Boolean = report.delete()
                    // A failed delete only logs a warning; the result stays true because the
                    // report was enqueued.
                    if (wasDeleted) {
                        CrashLogger.instance.info("Deleted report file: ${report.path}")
                    } else {
                        CrashLogger.instance.warn(
                            "Crashlytics could not delete report file: ${report.path}", null
                        )
                    }
                    success = success and true
                } else {
                    Log.w(
                        tag, "Crashlytics report could not be enqueued to DataTransport", task.exception
                    )
                    success = success and false
                }
                return success
            }
            19 -> {
                return 403
            }

            else -> {
                return -1
            }
        }
    }
}
