/*
 * Tracks the application's activities and install state. Created activities are added to
 * BaseApplication's activities list and destroyed ones are removed, resumes and pauses are
 * forwarded to Adjust, and the first activity creation records one-time flags in the default MMKV
 * store. kind is always 0 through the only constructor, so every branch runs.
 */
package app.resources2

import ai.interior.design.home.renovation.app.BaseApplication
import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.tencent.mmkv.MMKV

/**
 * Kind 0 tracks the application's activities (kind 1, Firebase Messaging's notification-open
 * analytics, stands in PushLifecycleCallbacksUnbuilt.kt).
 */
class PushLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
  /**
   * 0, as built with the application; every callback branches on it.
   */
  @JvmField
  val kind: Int

  /**
   * The BaseApplication for kind 0; each branch casts it to that type.
   */
  @JvmField
  val holder: Any

  public constructor(holder: BaseApplication) {
    this.kind = 0
    this.holder = holder
  }

  public override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?): Unit {
    if (this.kind == 0) {
      (this.holder as BaseApplication).activities.add(activity)
      // pref_bool_first_open_activity reads true when absent and is written false inside, so this
      // block runs once until the MMKV store is cleared; it also sets the rate-us and welcome
      // flags to true.
      if (MMKV.defaultMMKV().decodeBool("pref_bool_first_open_activity", true)) {
        if (MMKV.defaultMMKV().decodeBool("pref_bool_first_open_activity", true)) {
          com.facebook.appevents.c.j("install_activity_open")
          MMKV.defaultMMKV().encode("pref_bool_first_open_activity", false)
          MMKV.defaultMMKV().encode("pref_need_show_result_rate_us", true)
          MMKV.defaultMMKV().encode("pref_should_show_welcome", true)
          val ddlType: String? = MMKV.defaultMMKV().decodeString("pref_adjust_ddl_type")
          // A missing DDL type is treated as empty, so the second call is made only when a
          // non-empty type was stored.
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
    if (this.kind == 0) {
      (this.holder as BaseApplication).activities.remove(activity)
    }
  }
}
