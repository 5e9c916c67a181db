package app.reporting

import ai.interior.design.home.renovation.app.BaseApplication
import ai.interior.design.home.renovation.app.constants.AdjustDDLType
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import app.threading.AnalyticsHolder
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.OnAttributionChangedListener
import com.adjust.sdk.OnDeferredDeeplinkResponseListener
import com.tencent.mmkv.MMKV

/**
 * The app's Adjust listeners, built by BaseApplication: kind 2 the deferred deep link, kind 3 the
 * attribution change, kind 4 the ad SDK's init listener (only its presence is read). The merged
 * library roles stand in CallbackAdapterUnbuilt.kt.
 */
internal class CallbackAdapter(private val kind: Int) : OnDeferredDeeplinkResponseListener, OnAttributionChangedListener {

    /**
     * `owner` is not kept; only `kind` affects behaviour.
     */
    constructor(owner: Any?, kind: Int) : this(kind)

    override fun launchReceivedDeeplink(uri: Uri?): Boolean {
        BaseApplication.instance!!.run {
            if (uri?.scheme == "smartai.aid" && uri.host == "subscribe") {
                uri.getQueryParameter("type")?.let {
                    if (it.isNotEmpty() && AdjustDDLType.fromValue(it) != null) {
                        val params: Bundle = bundleOf("type" to it)
                        AnalyticsHolder.getAnalytics().logEvent("ddl_wakeup", params)
                        // The type and the welcome flag are stored under fixed keys, so any reader
                        // must use the same key names.
                        MMKV.defaultMMKV().encode("pref_adjust_ddl_type", it)
                        MMKV.defaultMMKV().encode("pref_should_show_ddl_welcome", true)
                    }
                }
            }
        }
        // Always false, so the Adjust SDK is not asked to open the link itself.
        return false
    }

    override fun onAttributionChanged(attribution: AdjustAttribution?) {
        // attribution changes are not handled
        BaseApplication.instance
    }
}
