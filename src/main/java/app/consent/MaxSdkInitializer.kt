/*
 * Starts the AppLovin MAX SDK, attaching initialization ad unit IDs and a segment collection.
 * initialize guards on state, applies the ad unit IDs, requires the app key, and then builds
 * segments. Key 100 comes from the app version, further entries come from
 * AdSdkInitializer.listeners, and id:value strings come from AttributionUtils. When the SDK
 * reports completion, state becomes INITIALIZED and the pending consent check in ConsentInitHelper
 * is finished. show opens the MAX mediation debugger.
 */
package app.consent

import app.threading.AnalyticsHolder
import mediation.AdNetwork
import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.applovin.mediation.MaxSegment
import com.applovin.mediation.MaxSegmentCollection
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.applovin.sdk.AppLovinSdkSettings
import java.util.ArrayList
import java.util.Collections

class MaxSdkInitializer : MediationAdapter(1) {
    companion object {
        @Volatile
        @JvmField
        var instance: MaxSdkInitializer? = null

        @JvmStatic
        fun getInstance(): MaxSdkInitializer = instance ?: synchronized(MaxSdkInitializer::class.java) {
            instance ?: MaxSdkInitializer().also { instance = it }
        }
    }

    val holder = DoubleCheckedSingleton()

    fun initialize(context: Context) {
        // 重复初始化直接忽略
        if (state == InitState.INITIALIZING || state == InitState.INITIALIZED) return
        state = InitState.INITIALIZING

        Log.i("OxAdSdk", " (MAX) start initializing...")

        val _settings = AppLovinSdk.getInstance(context).settings
        try {
            val keys = AdConfig.initAdUnitIds
            if (keys.isNotEmpty()) {
                _settings.setInitializationAdUnitIds(ArrayList(keys));
            }
        } catch (e: Exception) {
            var error = e.message
            val params = Bundle()
            // Messages longer than 99 characters keep only the first 99; a 150-character message
            // is sent as 99.
            params.putString("error", if ((error != null && error.length > 99)) error.substring(0, 99) else error)
            AnalyticsHolder.getAnalytics().logEvent("ox_sdk_error", params)
        }

        val appKey = AdConfig.maxAppKey
        if (TextUtils.isEmpty(appKey)) {
            throw IllegalStateException("Max's Appkey is empty, please configure it in the AndroidManifest.xml")
        }

        // 开始初始化
        val builder = AppLovinSdkInitializationConfiguration.builder(appKey, context)
            .setMediationProvider("max")

        val listeners = AdSdkInitializer.listeners
        val segments = AttributionUtils.getInstance().segmentsFor(AdNetwork.MAX)

        val segmentBuilder = MaxSegmentCollection.builder()
        try {
            var version: String? = null
            var build = -1;
            try {
                var info: PackageInfo?
                try {
                    info = context.packageManager.getPackageInfo(context.packageName, 0)
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    info = null
                }
                // Dots are stripped, so versionName 1.2.3 becomes build 123. A name containing
                // letters fails toInt, the error is swallowed, and build stays -1.
                version = info?.versionName?.replace(".", "")
                if (version != null) build = version.toInt()
            } catch (e: Throwable) {
            }
            if (build == -1) {
                var info: PackageInfo?
                try {
                    info = context.packageManager.getPackageInfo(context.packageName, 0)
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    info = null
                }
                var versionCode = info?.versionCode ?: -1

                // A missing code (-1) or one above 32000 becomes 1: versionCode 45 gives [45], but
                // 40000 gives [1].
                if (versionCode == -1 || versionCode > 32000) {
                    segmentBuilder.addSegment(MaxSegment(100, Collections.singletonList(1)))
                } else {
                    segmentBuilder.addSegment(MaxSegment(100, Collections.singletonList(versionCode)))
                }
            } else {
                segmentBuilder.addSegment(MaxSegment(100, Collections.singletonList(build)))
            }

            // 扩展更多分群
            if (listeners.size > 0) {
                for (entry in listeners) {
                    segmentBuilder.addSegment(MaxSegment(entry.key, entry.value));
                }
            }
            // 开发者指定的各平台分群
            // ["100:1", "102:2"]
            if (segments != null && segments.isNotEmpty())
                for (segment in segments) {
                    val parts = segment.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    // A non-numeric part triggers break, which stops all remaining entries rather
                    // than skipping just this one. A decimal such as 1.5 passes the regex but
                    // fails toInt, and a string with no colon fails at parts[1]; both end in the
                    // outer catch.
                    if (!parts[0].matches(Regex("-?\\d+(\\.\\d+)?"))) break;
                    if (!parts[1].matches(Regex("-?\\d+(\\.\\d+)?"))) break;
                    // Strings with three or more parts, such as 1:2:3, are skipped.
                    if (parts.size == 2) {
                        segmentBuilder.addSegment(MaxSegment(parts[0].toInt(), Collections.singletonList(parts[1].toInt())))
                    }
                }
        } catch (e: Throwable) {
            Log.e("OxAdSdk", " (MAX) building segments failed: " + e.message, e)
        }

        // Built outside the try, so segments added before a failure are still used.
        builder.setSegmentCollection(segmentBuilder.build())
        val config = builder.build()

        val sdk = AppLovinSdk.getInstance(context)
        sdk.mediationProvider = "max"
        // This completion lambda is the only thing that moves state to INITIALIZED; until it runs,
        // repeat calls return early.
        sdk.initialize(config) {
            state = InitState.INITIALIZED
            Log.i("OxAdSdk", " (MAX) initialize completed.")
            // A consent check waiting for MAX finishes now.
            ConsentInitHelper.consentManager?.finishConsent(context)
        }

        // 全局禁用 b2b
        val disableB2bAdUnitIds = AdConfig.disableB2bAdUnitIds
        if (!TextUtils.isEmpty(disableB2bAdUnitIds)) {
            val sdkSettings = AppLovinSdk.getInstance(context).settings
            sdkSettings?.setExtraParameter("disable_b2b_ad_unit_ids", disableB2bAdUnitIds)
        }

    }

    override fun show(activity: Activity) {
        AppLovinSdk.getInstance(activity).showMediationDebugger()
    }

}
