/*
 * Reacts to activity lifecycle events in one of two ways, fixed by the constructor that built the
 * object. Kind 0 does three things: it keeps the application's activities list in step with
 * created and destroyed activities, it forwards resume and pause to Adjust, and it writes
 * first-open flags to MMKV on the first activity created after install. Kind 1 reads each created
 * activity's launch intent, skips message ids it has already seen, and logs notification-open and
 * conversion analytics from the intent's extras.
 */
package app.resources2

import ai.interior.design.home.renovation.app.BaseApplication
import analytics.AnalyticsLogger
import analytics.AnalyticsService
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import async.TaskRunnable
import com.adjust.sdk.Adjust
import com.tencent.mmkv.MMKV
import messaging.NotificationAnalytics
import registry.ComponentRegistry
import validation.AnalyticsValidator
import java.util.ArrayDeque

/**
 * PushLifecycleCallbacks as the first commit had it: kind 1, Firebase Messaging's own tracking of
 * notification-open analytics in launch intents, is a library's insides that nothing in the
 * program builds; this file stays off the build list. The built class keeps kind 0.
 */
class PushLifecycleCallbacksUnbuilt : Application.ActivityLifecycleCallbacks {
  /**
   * Set once by the constructor. The lifecycle callbacks that do work branch on it, and holder is
   * cast to the type that matches it.
   */
  @JvmField
  val kind: Int

  /**
   * Holds the BaseApplication for kind 0 and an ArrayDeque of seen ids for kind 1. Casting it to
   * the other kind's type throws ClassCastException.
   */
  @JvmField
  val holder: Any

  public constructor(holder: BaseApplication) {
    this.kind = 0
    this.holder = holder
  }

  public constructor() {
    this.kind = 1
    // Message ids that were already handled, to skip duplicates
    this.holder = ArrayDeque<String>(10)
  }

  private fun handleActivityState(activity: Activity?, bundle: Bundle?): Unit {
  }

  private fun handleActivityStart(activity: Activity?): Unit {
  }

  private fun handleActivityStop(activity: Activity?): Unit {
  }

  private fun handleActivityPause(activity: Activity?): Unit {
  }

  private fun handleActivityExit(activity: Activity?): Unit {
  }

  private fun handleActivityEntry(activity: Activity?): Unit {
  }

  public fun trackNotificationIntent(intent: Intent?): Unit {
    // The deque is checked and filled before any analytics flag is read. An intent that repeats a
    // seen id therefore logs nothing, not even the open event.
    val messageIds = this.holder as ArrayDeque<String?>
    var analyticsData: Bundle? = null
    try {
      // A null intent makes !! throw NullPointerException, which is a RuntimeException. It is
      // caught below, only a warning is logged, and analyticsData stays null.
      val extras: Bundle? = intent!!.extras
      if (extras != null) {
        // google.message_id takes precedence, and message_id is read only when it is absent. A
        // null or empty id skips the duplicate check, so such intents are never deduplicated.
        var messageId: String? = extras.getString("google.message_id")
        if (messageId == null) {
          messageId = extras.getString("message_id")
        }

        if (!TextUtils.isEmpty(messageId)) {
          if (messageIds.contains(messageId)) {
            return
          }

          messageIds.add(messageId)
        }

        analyticsData = extras.getBundle("gcm.n.analytics_data")
      }
    } catch (e: RuntimeException) {
      Log.w("FirebaseMessaging", "Failed trying to get analytics data from Intent extras.", e)
    }

    // Nothing is logged unless the analytics bundle exists and its google.c.a.e value is exactly
    // the string "1". A value of "true" or a missing key does nothing.
    if (if (analyticsData == null) false else "1" == analyticsData.getString("google.c.a.e")) {
      if (analyticsData != null) {
        if ("1" == analyticsData.getString("google.c.a.tc")) {
          val service: AnalyticsService? =
            ComponentRegistry.getDefault().get(AnalyticsService::class.java) as AnalyticsService?
          if (Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d(
              "FirebaseMessaging",
              "Received event with track-conversion=true. Setting user property and reengagement event",
            )
          }

          if (service != null) {
            val campaignId: String? = analyticsData.getString("google.c.a.c_id")
            val logger: AnalyticsLogger = service as AnalyticsLogger
            // The _ln user property is set only when both validator checks pass. The _cmp event
            // below is logged whenever the service exists.
            if (AnalyticsValidator.isOriginAllowed("fcm") && AnalyticsValidator.isUserPropertyAllowed("fcm", "_ln")) {
              logger.measurement.setUserProperty("fcm", "_ln", campaignId)
            }
            val params = Bundle()
            params.putString("source", "Firebase")
            params.putString("medium", "notification")
            params.putString("campaign", campaignId)
            logger.logEvent("fcm", "_cmp", params)
          } else {
            Log.w(
              "FirebaseMessaging",
              "Unable to set user property for conversion tracking:  analytics library is missing",
            )
          }
        } else if (Log.isLoggable("FirebaseMessaging", 3)) {
          Log.d(
            "FirebaseMessaging",
            "Received event with track-conversion=false. Do not set user property",
          )
        }
      }

      // Runs for every enabled bundle, whether or not conversion tracking was requested.
      NotificationAnalytics.logEvent(analyticsData, "_no")
    }
  }

  public override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?): Unit {
    if (this.kind != 0) {
      val intent: Intent? = activity.intent
      if (intent == null) {
        return
      }

      // On API 25 and lower, the work is posted to the main looper's queue instead of running
      // inside onActivityCreated.
      if (Build.VERSION.SDK_INT <= 25) {
        Handler(Looper.getMainLooper()).post(TaskRunnable(25, this, intent))
      } else {
        this.trackNotificationIntent(intent)
      }
    } else {
      (this.holder as BaseApplication).activities.add(activity)
      // The flag defaults to true when absent, so the first activity created after install takes
      // this branch. Writing false below makes later activities skip it.
      if (MMKV.defaultMMKV().decodeBool("pref_bool_first_open_activity", true)) {
        if (MMKV.defaultMMKV().decodeBool("pref_bool_first_open_activity", true)) {
          com.facebook.appevents.c.j("install_activity_open")
          MMKV.defaultMMKV().encode("pref_bool_first_open_activity", false)
          MMKV.defaultMMKV().encode("pref_need_show_result_rate_us", true)
          MMKV.defaultMMKV().encode("pref_should_show_welcome", true)
          val ddlType: String? = MMKV.defaultMMKV().decodeString("pref_adjust_ddl_type")
          // A missing ddl type counts as empty, so only a stored non-empty value leads to the
          // second call.
          val ddlTypeLength: Int = (ddlType ?: "").length
          if (ddlTypeLength > 0) {
            com.facebook.appevents.c.j("rate_install_activity_open")
          }
        }
      }
    }
  }

  public override fun onActivityStarted(activity: Activity): Unit {
  }

  public override fun onActivityResumed(activity: Activity): Unit {
    if (this.kind == 0) {
      Adjust.onResume()
    }
  }

  public override fun onActivityPaused(activity: Activity): Unit {
    if (this.kind == 0) {
      Adjust.onPause()
    }
  }

  public override fun onActivityStopped(activity: Activity): Unit {
  }

  public override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle): Unit {
  }

  public override fun onActivityDestroyed(activity: Activity): Unit {
    // Removes the activity that onActivityCreated added, so the list holds only activities that
    // have not been destroyed.
    if (this.kind == 0) {
      (this.holder as BaseApplication).activities.remove(activity)
    }
  }
}
