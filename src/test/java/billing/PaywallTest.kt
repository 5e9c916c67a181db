package billing

import ai.interior.design.home.renovation.app.ProcessStartApplication
import ai.interior.design.home.renovation.app.ui.activity.BillingActivity
import ai.interior.design.home.renovation.app.ui.activity.MainActivity
import android.app.Activity
import android.os.Looper
import android.view.View
import app.auth.AuthManager
import app.binding.HomeBinding
import app.binding.MainBinding
import com.android.billingclient.api.BillingClient
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowChoreographer
import server.StandInServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessStartApplication::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PaywallTest {

    /** The stand-in is unpaid again and the user free, as the other tests expect. */
    @After
    fun unpaid() {
        BillingClient.setPaidForTest(false)
        unpaidFlag()
    }

    private fun unpaidFlag() {
        MMKV.defaultMMKV().encode("pref_is_vip", false)
        AuthManager.vipState.value = false
    }

    /**
     * A free user's start opens the paywall with the store's prices. A purchase the store cancels
     * leaves the user free; a paid one is reported to the server, VIP follows the server's answer
     * and the paywall closes with a result. With VIP lost on the device, Restore sends the owned
     * purchase to the server and VIP comes back from its answer.
     */
    @Test
    fun paywallSellsAPlanOnlyWhenPaid() {
        val server = StandInServer.ensureRunning()
        // Frames come only as the clock moves on, so the paywall's looping sweep and carousel let the looper idle.
        ShadowChoreographer.setPaused(true)
        idle(500)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(500)
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(BillingActivity::class.java.name, opened.component?.className)
        while (shadowOf(main).nextStartedActivity != null) Unit
        (main.binding as MainBinding).mainToolbar.ivPro.performClick()
        idle(500)
        assertEquals(BillingActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        val paywall = Robolectric.buildActivity(BillingActivity::class.java, opened).setup().get()
        idle(500)
        val binding = paywall.binding as HomeBinding
        assertEquals("$0.99", binding.subYearTv.text.toString())
        assertEquals("$0.99", binding.subWeekTv.text.toString())
        assertEquals("$0.99", binding.lifetimePriceTv.text.toString())

        binding.subBtnTry.performClick()
        idle(1_000)
        assertFalse(AuthManager.isVip())
        assertFalse(paywall.isFinishing)

        BillingClient.setPaidForTest(true)
        binding.subBtnTry.performClick()
        val deadline = System.currentTimeMillis() + 10_000
        while (!AuthManager.isVip() && System.currentTimeMillis() < deadline) idle(100)
        val token = billing2.ProductStore.ownedProducts.single().purchaseToken
        val reported = server.purchases.filter { it["purchaseToken"] == token }.map { it["endpoint"] }
        assertTrue(reported.toString(), "api/subscriptions/Subscribe" in reported)
        assertTrue(AuthManager.isVip())
        assertTrue(paywall.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(paywall).resultCode)

        unpaidFlag()
        val again = Robolectric.buildActivity(BillingActivity::class.java, opened).setup().get().binding as HomeBinding
        idle(500)
        again.restore.performClick()
        assertEquals(View.VISIBLE, again.loadingLayout.visibility)
        repeat(100) { if (again.loadingLayout.visibility == View.VISIBLE) idle(100) }
        assertTrue(server.purchases.any { it["purchaseToken"] == token && it["endpoint"] == "api/subscriptions/Restore" })
        assertTrue(AuthManager.isVip())
    }

    private fun idle(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        Thread.sleep(20)
    }
}
