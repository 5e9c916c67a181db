/*
 * Checks that AdLoader.loadAd starts no interstitial load while AuthManager reports a VIP user and
 * starts one once VIP is dropped, judged by whether AdLoader.pendingAd is set after each call.
 * Under a plain Application the test creates InitializerProvider and initializes
 * DoubleCheckedSingleton itself before building an activity.
 */
package ads.loader

import android.app.Activity
import android.app.Application
import android.os.Looper
import app.auth.AuthManager
import app.consent.DoubleCheckedSingleton
import com.evroria.air.InitializerProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdLoaderTest {

    /** A VIP user gets no interstitial load; once not VIP, the splash's load starts. */
    @Test
    fun noInterstitialLoadForAVipUser() {
        Robolectric.setupContentProvider(InitializerProvider::class.java)
        DoubleCheckedSingleton.getInstance().init(RuntimeEnvironment.getApplication())
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        // AdLoader is reached statically, so its pending ad can outlive a test; clearing it first
        // makes the null check depend on this test's calls alone.
        AdLoader.clearAd()

        runBlocking { AuthManager.updateVipStatus(true) }
        // Idling the main looper runs what the VIP change posted there before loadAd reads the
        // status.
        shadowOf(Looper.getMainLooper()).idle()
        AdLoader.loadAd(screen, 0L)
        assertNull(AdLoader.pendingAd)

        runBlocking { AuthManager.updateVipStatus(false) }
        shadowOf(Looper.getMainLooper()).idle()
        AdLoader.loadAd(screen, 0L)
        assertNotNull(AdLoader.pendingAd)
        // Dropped again so the loaded ad does not reach later tests in this JVM.
        AdLoader.clearAd()
    }
}
