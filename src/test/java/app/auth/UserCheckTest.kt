/*
 * Checks that the start-up user check registers a device the server does not know. With the server
 * running and InitializerProvider set up, AuthManager.verifyUserInfo first reports 40120. After
 * BaseApplication.checkUserStatus runs, the same call reports 200.
 */
package app.auth

import ai.interior.design.home.renovation.app.BaseApplication
import android.app.Application
import com.evroria.air.InitializerProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserCheckTest {

    @Test
    fun startCheckRegistersUnknownDevice() = runBlocking {
        StandInServer.ensureRunning()
        Robolectric.setupContentProvider(InitializerProvider::class.java)
        // A fresh install's uid is unknown to the server (40120) until the start's check registers it.
        assertEquals(40120, AuthManager.verifyUserInfo()?.statusCode)
        // checkUserStatus is given a newly constructed BaseApplication. The following
        // verifyUserInfo call must see the registration it made.
        BaseApplication.checkUserStatus(BaseApplication())
        assertEquals(200, AuthManager.verifyUserInfo()?.statusCode)
    }
}
