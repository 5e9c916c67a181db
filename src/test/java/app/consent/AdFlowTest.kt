package app.consent

import ads.PendingAdInit
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import com.applovin.adview.AppLovinFullscreenActivity
import com.evroria.air.InitializerProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdFlowTest {

    /**
     * The ad SDK starts (AdMob, then MAX) and releases the splash's pending ad load; an
     * interstitial loaded from the manifest's ad unit is shown, and once the user closes it the
     * screen is back in front and the next ad is loaded.
     */
    @Test
    fun sdkStartReleasesTheSplashLoadAndAClosedInterstitialLetsTheScreenGoOn() {
        val app = RuntimeEnvironment.getApplication()
        // The process start's provider (MMKV, Firebase), as on a phone.
        Robolectric.setupContentProvider(InitializerProvider::class.java)
        // The ad SDK's state is process-wide: start from scratch even if an earlier test started it.
        AdSdkInitializer.initState = InitState.NOT_INITIALIZED
        AdInspectorHolder.getInstance().state = InitState.NOT_INITIALIZED
        MaxSdkInitializer.getInstance().state = InitState.NOT_INITIALIZED
        var pendingRan = false
        PendingAdInit.pendingAction = { pendingRan = true }
        DoubleCheckedSingleton.getInstance().init(app)
        AdSdkInitializer.init(app, Any())
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(pendingRan)
        assertEquals(InitState.INITIALIZED, AdSdkInitializer.initState)
        assertEquals(InitState.INITIALIZED, MaxSdkInitializer.getInstance().state)

        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val ad = InterstitialAdapter(screen, AdConfig.interstitialUnit.maxAdUnitId!!)
        ad.enabled = true
        ad.load()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ad.isReady())

        ad.showAd(screen, "AID_MDM_I_NewuserOpen")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val shown = shadowOf(screen).nextStartedActivity
        assertEquals(AppLovinFullscreenActivity::class.java.name, shown.component!!.className)
        assertFalse(ad.isReady())

        val adScreen = Robolectric.buildActivity(AppLovinFullscreenActivity::class.java, shown).setup()
        adScreen.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0).performClick()
        adScreen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(ad.visible)
        assertTrue(ad.isReady())
    }
}
