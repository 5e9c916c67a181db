/*
 * Sets up process-wide services when the process starts and tracks whether the app is in the
 * foreground. onCreate gives each secondary process its own WebView directory, then starts remote
 * config, the ad and attribution SDKs and the Room database. It then classifies the install source
 * once, registers the billing products, and launches an asynchronous user status check. The
 * companion instance field stays null until onCreate assigns it. The process lifecycle observer
 * toggles isAppForeground and, on each start, refreshes the push token and logs an active_app
 * event carrying the stored points.
 */
package ai.interior.design.home.renovation.app

import ai.interior.design.home.renovation.app.constants.ProductItem
import ai.interior.design.home.renovation.app.database.BaseDatabase
import app.actions.AgentPointsInfoBean
import app.threading.AnalyticsHolder
import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.room.Room
import app.resources2.ApplicationHolder
import app.resources2.PushLifecycleCallbacks
import appstate.AppStateTracker
import app.auth.AuthManager
import app.auth.VipStatusSync
import billing.BillingManager
import app.ui.callbacks.ContextWrapperHolder
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.gson.Gson
import com.oxsdk.amazon.adapter.OxApsManager
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger
import com.tencent.mmkv.MMKV
import app.consent.AdSdkInitializer
import app.consent.DoubleCheckedSingleton
import installers.InstallTracker
import app.installers.PackageAllowlist
import app.interop.DesignerChatSender
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.reporting.CallbackAdapter
import app.lists.LazyListProvider
import app.lists.PushTokenUploader
import app.database.migrations.Migrations
import products.ProductSetBuilder
import billing2.ProductStore
import referrer.ReferrerCallback
import app.ui3.PurchaseVerifier
import ai.interior.design.home.renovation.app.firebase.RemoteConfigWorker

open class BaseApplication : Application(), LifecycleObserver {
    /**
     * getCurrentActivity treats the last element as the one on screen, so entries must be appended
     * in the order activities appear.
     */
    val activities = ArrayList<Activity>()
    var isAppForeground = false
    // 获取当前显示的 Activity
    fun getCurrentActivity(): Activity? {
        // Returns null when the list is empty.
        return activities.lastOrNull()
    }
    // 监听应用进入前台和后台
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        isAppForeground = true
        // The token is uploaded only when the refresh task succeeds; result!! throws if a
        // successful task carries a null token.
        LazyListProvider.refreshPushToken { task ->
            if (task.isSuccessful) {
                PushTokenUploader.uploadTokenIfNeeded(this, task.result!!)
            }
        }
        val currentTime = System.currentTimeMillis()
        // Empty or unparsable JSON leaves pointsInfo null because the parse exception is
        // swallowed, so the event then reports 0 coins.
        val pointsJson = MMKV.defaultMMKV().decodeString("agent_points_info", "")
        var pointsInfo: AgentPointsInfoBean? = null
        if (!pointsJson.isNullOrEmpty()) {
            try {
                pointsInfo = Gson().fromJson(pointsJson, AgentPointsInfoBean::class.java)
            } catch (e: Exception) { }
        }
        val activePoint = pointsInfo?.activePoint ?: 0
        if (currentTime > 0) {
            val bundle = Bundle().apply {
                putLong("timestamp", currentTime)
                // Negative point counts are clamped: -3 logs coin 0, while 12 logs 12.
                putInt("coin", activePoint.takeIf { it >= 0 } ?: 0)
            }
            AnalyticsHolder.getAnalytics().logEvent("active_app", bundle)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        isAppForeground = false
    }

    override fun onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lai/interior/design/home/renovation/app/BaseApplication;->onCreate()V")
        DexBridge.appClassOnCreateBefore(this)
        super.onCreate()

        // From Android P, one WebView data directory cannot be shared by several processes. Each
        // non-main process therefore gets a suffix from its own name, while the main process,
        // whose name equals the package name, keeps the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                val processName = getProcessName()
                if (packageName != processName) { // 主进程不设置
                    WebView.setDataDirectorySuffix(processName)
                }
            } catch (e: Exception) { }
        }

        // Set before any SDK is initialised, so callbacks fired during those inits can already
        // read the instance.
        instance = this
        // Registers this object with the process lifecycle, so the ON_START and ON_STOP methods
        // fire when the whole app enters or leaves the foreground, not for each activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        RemoteConfigWorker.initialize(this)
        DoubleCheckedSingleton.getInstance().init(this)
        try {
            OxApsManager.enableApsDebug(false)
        } catch (e: Throwable) {
            e.toString()
        }
        val listener = CallbackAdapter(4)
        AdSdkInitializer.init(this, listener)
        val appToken = getString(R.string.adjust_app_token)
        val environment = AdjustConfig.ENVIRONMENT_PRODUCTION
        val config = AdjustConfig(this, appToken, environment)
        config.setOnDeferredDeeplinkResponseListener(CallbackAdapter(2))
        config.setOnAttributionChangedListener(CallbackAdapter(3))
        Adjust.initSdk(config)

        registerActivityLifecycleCallbacks(PushLifecycleCallbacks(this))

        val databaseBuilder = Room.databaseBuilder(
            applicationContext, BaseDatabase::class.java, "aid.db")
        // Migrations run in order from version 1 to 10. Each new schema version needs a migration
        // added here, or the fallback below drops every table and the user's data is lost.
        databaseBuilder.addMigrations(Migrations.migration1To2)
        databaseBuilder.addMigrations(Migrations.migration2To3)
        databaseBuilder.addMigrations(Migrations.migration3To4)
        databaseBuilder.addMigrations(Migrations.migration4To5)
        databaseBuilder.addMigrations(Migrations.migration5To6)
        databaseBuilder.addMigrations(Migrations.migration6To7)
        databaseBuilder.addMigrations(Migrations.migration7To8)
        databaseBuilder.addMigrations(Migrations.migration8To9)
        databaseBuilder.addMigrations(Migrations.migration9To10)
        databaseBuilder.fallbackToDestructiveMigration()
        val build = databaseBuilder.build()
        // The built database is published through Migrations.database rather than kept in this
        // class.
        Migrations.database = build

        val installReferrerClient = ReferrerCallback(22)
        val installers = PackageAllowlist.installerPackages
        val instance= MMKV.defaultMMKV()
        // install_all is sent only once per app data, because the flag is written right after;
        // clearing MMKV data sends it again.
        val hasAllInstallRecorded = instance.getBoolean("has_all_install_recorded", false)
        if (!hasAllInstallRecorded){
            com.facebook.appevents.c.j("install_all")
            instance.encode("has_all_install_recorded",true)
        }
        // The key uses -1 for not yet handled and 0 for handled. Every branch below writes 0,
        // except the allowlisted-installer path when the referrer service does not answer OK or
        // throws.
        val fetchedVersion = instance.getInt("has_fetched_referrer_version2", -1)
        if (fetchedVersion != 0) {
            // 校验应用签名证书的 SHA 摘要
            val isGenuine = try {
                // Missing signatures become an empty array, and any exception yields false, so
                // either case takes the non-matching branch.
                val signatures = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures ?: emptyArray()
                signatures.any { signature ->
                    val sha = MessageDigest.getInstance("SHA")
                    sha.update(signature.toByteArray())
                    // Base64.DEFAULT appends a line break, which is why both sides are trimmed
                    // before comparing; a match on any one signature is enough.
                    val digest = Base64.encodeToString(sha.digest(), Base64.DEFAULT)
                    TARGET_SHA1.trim() == digest.trim()
                }
            } catch (e: Exception) { false }

            if (isGenuine){
                // A null installer name, as for an app installed outside a store, counts as not on
                // the allowlist.
                val googlePlayList = listOf(*installers)
                val installerPackageName = packageManager.getInstallerPackageName(packageName)
                if (installerPackageName != null && googlePlayList.contains(installerPackageName)) {
                    try {
                        // startConnection returns at once and the listener runs later, so onCreate
                        // goes on without waiting and the flag is written from the callback.
                        val client = InstallReferrerClient.newBuilder(this).build()
                        client.startConnection(object : InstallReferrerStateListener {
                            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                                // Only an answered referrer marks the install as handled; any
                                // other answer is reported as third-party and tried again next
                                // launch.
                                if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                                    val referrer = try {
                                        // A failure reading the referrer string still reports the
                                        // install and marks it handled, only with a null referrer.
                                        client.installReferrer.installReferrer
                                    } catch (e: Exception) {
                                        null
                                    }
                                    InstallTracker.report(installReferrerClient, "my_gp_install", referrer)
                                    instance.encode("has_fetched_referrer_version2", 0)
                                } else {
                                    InstallTracker.report(installReferrerClient, "my_gp_install_third_part", null)
                                }
                                try {
                                    // The connection is closed after either outcome; a failure to
                                    // close is ignored.
                                    client.endConnection()
                                } catch (e: Exception) { }
                            }

                            // A disconnect does nothing, so no reconnect is attempted during this
                            // launch.
                            override fun onInstallReferrerServiceDisconnected() {}
                        })
                    } catch (e: Exception) {
                        // A synchronous failure while building or connecting is reported as
                        // third-party and leaves the flag unset.
                        com.facebook.appevents.c.j("startConnection_error")
                        InstallTracker.report(installReferrerClient, "my_gp_install_third_part",null)
                    }
                } else {
                    InstallTracker.report(installReferrerClient, "my_ngp_install",null)
                    // Each terminal branch stores a different audience type code under the same
                    // key, so later readers can tell the cases apart.
                    instance.encode("com.install.referrer.audiences.type.version2",10007)
                    instance.encode("has_fetched_referrer_version2",0)
                }
            }else{
                val googlePlayList = listOf(*installers)
                val installerPackageName = packageManager.getInstallerPackageName(packageName)
                if (installerPackageName != null && googlePlayList.contains(installerPackageName)
                ) {
                    // With a non-matching signature the same allowlist test splits the report in
                    // two, the package name is sent as the event value, and the flag is marked
                    // handled either way.
                    InstallTracker.report(installReferrerClient, "crack_gp_install",this.packageName)
                    instance.encode("com.install.referrer.audiences.type.version2",10008)
                }else{
                    InstallTracker.report(installReferrerClient, "crack_ngp_install",this.packageName)
                    instance.encode("com.install.referrer.audiences.type.version2",10009)
                }
                instance.encode("has_fetched_referrer_version2",0)
            }
        }
        val holder = ApplicationHolder(this)
        // The holder is appended to the shared list that LazyListProvider returns.
        LazyListProvider.getItems().add(holder)
        // Product ids are grouped into weekly, lifetime and consumable sets for two generations,
        // with auto restore on, before billing is initialised with them.
        val productConfig = ProductSetBuilder()
            .setWeeklyV1(
                ProductItem.ONE_WEEK.productId,
                ProductItem.ONE_YEAR.productId,
                ProductItem.ONE_YEAR_DISCOUNT.productId
            )
            .setLifetimeV1(ProductItem.LIFETIME.productId, ProductItem.LIFETIME3.productId)
            .setConsumable(
                ProductItem.CONSUME_ID_AGENT_5.productId,
                ProductItem.CONSUME_ID_AGENT_10.productId,
                ProductItem.CONSUME_ID_AGENT_20.productId
            )
            .setAutoRestore(true)
            .setWeeklyV2(
                ProductItem.ONE_WEEK2.productId,
                ProductItem.ONE_YEAR2.productId,
                ProductItem.ONE_YEAR_DISCOUNT2.productId
            )
            .setLifetimeV2(ProductItem.LIFETIME2.productId)
            .build()
        BillingManager.init(this, productConfig, ContextWrapperHolder(this, 3))
        AppStateTracker.init()
        // Runs on the process lifecycle scope, so the network check happens after onCreate returns
        // and does not block startup.
        ProcessLifecycleOwner.get().lifecycleScope.launch { checkUserStatus(this@BaseApplication) }

    }

    companion object {
        /**
         * Compared with the trimmed Base64 digest of each signing certificate in onCreate.
         */
        private const val TARGET_SHA1 = "e7FVV/icW9bhQ34dIiW6T+eub6E="

        /**
         * Null until onCreate runs; readers must handle that.
         */
        var instance: BaseApplication? = null

        /**
         * A null response ends the check. Codes 40123 and 40120 are handled before data is read:
         * the first resyncs the VIP status and the second registers the device id with the server.
         * Only code 200 with non-null data then updates VIP state, and every other code does
         * nothing.
         */
        suspend fun checkUserStatus(application: BaseApplication) {
            val body = AuthManager.verifyUserInfo() ?: return
            if (body.statusCode == 40123){
                AuthManager.syncVipStatus()
                return
            }else if (body.statusCode == 40120){
                val deviceId = DesignerChatSender.uid()

                AuthManager.registerToServer(deviceId, 0)
                return
            }

            val data = body.data ?: return // 如果 data 为空则直接返回
            // 处理返回值
            if (body.statusCode == 200) {
                if (data.status != 1) {
                    // When status is not 1, VipStatusSync(false) runs as the block on the IO
                    // dispatcher, and the VIP check below still follows.
                    withContext(Dispatchers.IO, VipStatusSync(false))
                }
                // The server flag wins when true. Otherwise locally owned products are
                // re-verified, and only an empty owned set clears VIP directly; for example, two
                // owned ids go to PurchaseVerifier, while zero set VIP false.
                if (data.isVip) {
                    AuthManager.updateVipStatus(true)
                } else {
                    val newOwnedProducts = ProductStore.ownedProducts

                    if (newOwnedProducts.isNotEmpty()) {
                        PurchaseVerifier.checkVipStatus(newOwnedProducts)
                    } else {
                        AuthManager.updateVipStatus(false)
                    }
                }
            }
        }
    }
}
