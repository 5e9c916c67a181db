package billing

import android.app.Activity
import android.app.Application
import android.os.Looper
import app.ui.callbacks.ContextWrapperHolder
import billing2.ProductStore
import com.android.billingclient.api.BillingClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import products.ProductSetBuilder

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingManagerTest {

    @After
    fun unpaid() = BillingClient.setPaidForTest(false)

    /** Prices come from the store; a cancelled flow owns nothing, a paid one is acknowledged and owned. */
    @Test
    fun pricesAndPurchases() {
        val app = RuntimeEnvironment.getApplication()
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

        BillingClient.setPaidForTest(true)
        BillingManager.launchPurchase("aid_one_year", activity, Token(activity))
        shadowOf(Looper.getMainLooper()).idle()
        val owned = ProductStore.ownedProducts.single()
        assertEquals(listOf("aid_one_year"), owned.products)
        assertTrue(owned.isAcknowledged)
    }
}
