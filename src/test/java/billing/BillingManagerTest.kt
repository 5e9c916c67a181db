package billing

import android.app.Activity
import android.app.Application
import android.os.Looper
import app.auth.AuthManager
import app.ui.callbacks.ContextWrapperHolder
import billing2.ProductStore
import com.android.billingclient.api.BillingClient
import com.evroria.air.InitializerProvider
import org.junit.After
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
import products.ProductSetBuilder
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingManagerTest {
    private val server = StandInServer.ensureRunning()

    @After
    fun stop() {
        BillingClient.setPaidForTest(false)
    }

    /**
     * Prices come from the store. A cancelled flow owns nothing and leaves the user free; a paid
     * one is acknowledged, reported to the server, and VIP follows the server's answer.
     */
    @Test
    fun purchaseIsReportedAndTheServerGrantsVip() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(InitializerProvider::class.java)
        val config = ProductSetBuilder().setWeeklyV1("aid_one_week", "aid_one_year").setLifetimeV1("aid_lifetime")
            .setConsumable("aid_agent_5").setAutoRestore(true).build()
        BillingManager.init(app, config, ContextWrapperHolder(app, 3))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("$0.99", BillingManager.getFormattedPrice("aid_one_year"))
        assertEquals("$0.99", BillingManager.getFormattedPrice("aid_lifetime"))

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        BillingManager.launchPurchase("aid_one_year", activity, Token(activity))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ProductStore.ownedProducts.isEmpty())
        assertFalse(AuthManager.isVip())

        BillingClient.setPaidForTest(true)
        BillingManager.launchPurchase("aid_one_year", activity, Token(activity))
        val deadline = System.currentTimeMillis() + 10_000
        while (!AuthManager.isVip() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val owned = ProductStore.ownedProducts.single()
        assertTrue(owned.isAcknowledged)
        val reported = server.purchases.single()
        assertEquals("api/subscriptions/Subscribe", reported["endpoint"])
        assertEquals(owned.purchaseToken, reported["purchaseToken"])
        assertTrue(AuthManager.isVip())
    }
}
