/*
 * Coordinates ad SDK start-up. init stores the application context and listener, records the start
 * time and sets a WebView data directory suffix for secondary processes. It then starts AdMob
 * unless initState is already INITIALIZED. initializeAdMob is guarded by the AdMob adapter's own
 * state. It takes a fast path when MobileAds already reports READY, and otherwise calls
 * MobileAds.initialize; both paths mark the adapter initialized, call onInitialized and then
 * initialize MAX. onInitialized flips the shared initState once, runs the pending ad action when a
 * listener was given, and reports the elapsed time with channel and campaign values. The other
 * methods read the context and start time that init stores.
 */
package app.consent

import ads.PendingAdInit
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.webkit.WebView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.AdapterStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import app.threading.AnalyticsHolder
import com.facebook.appevents.c
import mediation.AdNetwork
import kotlin.random.Random

object AdSdkInitializer {

    /**
     * Shared flag written only by onInitialized; init reads it to skip a second AdMob start.
     */
    @JvmField
    var initState: InitState = InitState.NOT_INITIALIZED
    /**
     * Set by init and reset by onInitialized. When the READY fast path runs, the reset happens
     * first, so the sampled SDK_Init duration below is measured from that reset.
     */
    var initStartTime: Long = 0
    var onInitListener: Any? = null

    val scope: CoroutineScope = MainScope()

    val listeners: HashMap<Int, List<Int>> = HashMap()
    var dataDirectorySuffixSet: Boolean = false

    @JvmStatic
    fun getAdapter(mediation: AdNetwork): MediationAdapter = when (mediation) {
        AdNetwork.MAX -> MaxSdkInitializer.getInstance()
        AdNetwork.ADMOB -> AdInspectorHolder.getInstance()
    }

    /** Starts the ad SDK: AdMob first, then MAX once AdMob is ready. */
    fun init(context: Context, listener: Any?) {
        AdContext.context = context.applicationContext
        initStartTime = System.currentTimeMillis()
        onInitListener = listener
        setWebViewDataDirectorySuffix()
        if (initState != InitState.INITIALIZED) {
            initializeAdMob()
        }
    }

    fun setWebViewDataDirectorySuffix() {
        try {
            AdContext.requireContext()
            // Application.getProcessName needs API 28. The flag limits this to one successful pass
            // per object, even when the names match.
            if (!dataDirectorySuffixSet && Build.VERSION.SDK_INT >= 28) {
                val processName = Application.getProcessName()
                val packageName = AdContext.requireContext().packageName
                // Android throws if the suffix is set after a WebView was already used in the
                // process; the surrounding catch absorbs that.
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
        val admobHandler: MediationAdapter = AdInspectorHolder.getInstance()
        val context = AdContext.requireContext()
        run admobInit@{
            // Returning from the labeled run skips only the AdMob start; the sampled analytics
            // below still runs.
            if (admobHandler.state == InitState.INITIALIZING || admobHandler.state == InitState.INITIALIZED) return@admobInit
            admobHandler.state = InitState.INITIALIZING

            Log.i("OxAdSdk", " (AdMob) start initializing...")
            try {
                // If the MobileAds entry is already READY, MAX starts at once without calling
                // initialize again.
                val initializationStatus = MobileAds.getInitializationStatus()
                if (initializationStatus != null) {
                    val adapterStatus = initializationStatus.adapterStatusMap["com.google.android.gms.ads.MobileAds"]
                    if (AdapterStatus.State.READY == adapterStatus?.initializationState) {
                        admobHandler.state = InitState.INITIALIZED
                        Log.i("OxAdSdk", " (AdMob) initialize completed.")
                        onInitialized()
                        MaxSdkInitializer.getInstance().initialize(context)
                        return@admobInit
                    }
                }
            } catch (error: Exception) {
                error.printStackTrace();
            }

            // Must precede initialize so that AdMob does not start its mediation adapters itself.
            MobileAds.disableMediationAdapterInitialization(context)
            MobileAds.initialize(context) {
                admobHandler.state = InitState.INITIALIZED
                Log.i("OxAdSdk", " (AdMob) initialize completed.")
                onInitialized()
                MaxSdkInitializer.getInstance().initialize(context)
            }
        }

        // nextInt(10000) gives 0 to 9999, so only 0 to 4 pass, which is about 5 calls in 10000.
        if (Random.nextInt(10000) < 5) {
            // Analytics
            val initDuration: Long = System.currentTimeMillis() - initStartTime;
            val initParams = Bundle();
            initParams.putLong("InitDuration", initDuration);
            AnalyticsHolder.getAnalytics().logEvent("SDK_Init", initParams);
        }
    }

    fun onInitialized() {
        // Makes repeated calls from either path return without logging or re-running the pending
        // action.
        if (initState == InitState.INITIALIZED) return;
        initState = InitState.INITIALIZED
        if (onInitListener != null) {
            PendingAdInit.pendingAction?.invoke()
        }

        // Example: init at 1000 ms and the callback at 3500 ms give initSdkDuration 2500, and
        // initStartTime becomes 3500.
        val initDuration: Long = System.currentTimeMillis() - initStartTime;
        initStartTime = System.currentTimeMillis();

        val eventParams = Bundle()
        AttributionUtils.getValue(AttributionUtils.get().channel)?.let { eventParams.putString("Channel", it); }
        AttributionUtils.getValue(AttributionUtils.get().campaign)?.let { eventParams.putString("Campaign", it); }
        eventParams.putLong("initSdkDuration", initDuration);
        c.i(eventParams, "Init_Sdk");
    }
}
