package app.consent

import adapter.MediationAdapter
import adcallback.AdCallbacks
import adconfig.AdContext
import adconfig.AdMediation
import analytics.FacebookLogger
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.webkit.WebView
import attribution.AttributionUtils
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.AdapterStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import listener.InitListener
import util.DexOpt4LoadHelper
import kotlin.random.Random

/**
 * Process-wide state shared by every caller.
 */
object AdSdkInitializer {

    var initState: AdInitState = AdInitState.NOT_INITIALIZED
    var initStartTime: Long = 0
    var onInitListener: InitListener? = null

    val scope: CoroutineScope = MainScope()

    val listeners: HashMap<Any, Any> = HashMap()
    var dataDirectorySuffixSet: Boolean = false

    fun getAdapter(mediation: AdMediation): MediationAdapter = when (mediation) {
        AdMediation.MAX -> MaxSdkInitializer.getInstance()
        AdMediation.ADMOB -> CropWindowHandler.getInstance()
    }

    fun setWebViewDataDirectorySuffix() {
        try {
            AdContext.requireContext()
            // Runs at most once per process, and only on API 28+, where setDataDirectorySuffix
            // exists. The flag is set in the main process too.
            if (!dataDirectorySuffixSet && Build.VERSION.SDK_INT >= 28) {
                val processName = DexOpt4LoadHelper.getProcessName()
                val packageName = AdContext.requireContext().packageName
                // Only secondary processes get a suffix, because processes can't share one WebView
                // data directory.
                if (packageName != processName) {
                    // 获取占用当前app的进程名，若占用进程名与包名不一致时，做webView.setDataDirectorySuffix处理
                    WebView.setDataDirectorySuffix(processName.toString())
                }
                dataDirectorySuffixSet = true
            }
        } catch (t: Throwable) {
            val message = t.message
        }
    }

    fun initializeAdMob() {
        val admobHandler: MediationAdapter = CropWindowHandler.getInstance()
        val context = AdContext.requireContext()
        run admobInit@{
            // INITIALIZING is set before any async start, so a repeat call returns here.
            if (admobHandler.state == AdInitState.INITIALIZING || admobHandler.state == AdInitState.INITIALIZED) return@admobInit
            admobHandler.state = AdInitState.INITIALIZING

            Log.i("OxAdSdk", " (AdMob) start initializing...")
            try {
                // If MobileAds already reports READY, initialize is skipped, and completion and
                // MAX setup happen right away.
                val initializationStatus = MobileAds.getInitializationStatus()
                if (initializationStatus != null) {
                    val adapterStatus = initializationStatus.adapterStatusMap["com.google.android.gms.ads.MobileAds"]
                    if (AdapterStatus.State.READY == adapterStatus?.initializationState) {
                        admobHandler.state = AdInitState.INITIALIZED
                        Log.i("OxAdSdk", " (AdMob) initialize completed.")
                        onInitialized()
                        MaxSdkInitializer.getInstance().initialize(context)
                        return@admobInit
                    }
                }
            } catch (error: Exception) {
                error.printStackTrace();
            }

            MobileAds.disableMediationAdapterInitialization(context)
            MobileAds.initialize(context, com.applovin.mediation.adapters.n03x(1, admobHandler, context))
        }

        // Samples about 5 in 10000 calls (0.05%). It also runs when the guard above returned
        // early.
        if (Random.nextInt(10000) < 5) {
            // Analytics
            val initDuration: Long = System.currentTimeMillis() - initStartTime;
            val initParams = Bundle();
            initParams.putLong("InitDuration", initDuration);
            FacebookLogger.getInstance().logEvent("SDK_Init", initParams);
        }
    }

    fun onInitialized() {
        // Idempotent: the second and later calls do nothing.
        if (initState == AdInitState.INITIALIZED) return;
        initState = AdInitState.INITIALIZED
        if (onInitListener != null) {
            AdCallbacks.onSdkInitialized?.invoke()
        }

        val initDuration: Long = System.currentTimeMillis() - initStartTime;
        // Resets the start time. For example, start 1000 and now 4000 gives initSdkDuration 3000
        // ms, and later durations count from 4000.
        initStartTime = System.currentTimeMillis();

        val eventParams = Bundle()
        AttributionUtils.getValue(AttributionUtils.get().channel)?.let { eventParams.putString("Channel", it); }
        AttributionUtils.getValue(AttributionUtils.get().campaign)?.let { eventParams.putString("Campaign", it); }
        eventParams.putLong("initSdkDuration", initDuration);
        com.facebook.appevents.n09h.m055("Init_Sdk", eventParams);
    }
}
