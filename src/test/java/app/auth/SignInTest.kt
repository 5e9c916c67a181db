/*
 * Drives an email sign-in end to end under Robolectric. The login-methods screen's email row
 * starts the email login screen for a result, and that screen's continue button stays disabled
 * until an email is entered. A completed sign-in returns RESULT_OK, which is handed back to the
 * methods screen by hand. The test then polls MMKV until a user is stored, checks that the server
 * knows that user's id, and waits for the methods screen to finish.
 */
package app.auth

import ai.interior.design.home.renovation.app.model.LocalUser
import ai.interior.design.home.renovation.app.ui.activity.EmailLoginActivity
import ai.interior.design.home.renovation.app.ui.activity.LoginMethodsActivity
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import java.time.Duration
import app.resources2.ViewIds
import com.evroria.air.InitializerProvider
import com.google.firebase.auth.FirebaseAuth
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInTest {

    @Test
    fun emailSignInStoresUserAndEmptyEmailIsRefused() {
        // The server runs before anything else, because the end of the test looks the stored
        // user's id up in server.users.
        val server = StandInServer.ensureRunning()
        // InitializerProvider is set up before FirebaseAuth and MMKV are used below.
        Robolectric.setupContentProvider(InitializerProvider::class.java)
        // The account is created first so that the later sign-in has a user to match. Signing out
        // afterwards leaves the login screen with no current user.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ann@mail.test", "secret12")
        FirebaseAuth.getInstance().signOut()
        val methods = Robolectric.buildActivity(LoginMethodsActivity::class.java).setup().get()
        methods.requireViewById<android.view.View>(ViewIds.llEmailAuth).performClick()
        // This intent is used twice: to build the login screen, and at the receiveResult call to
        // route the login's result back to the methods screen.
        val started = shadowOf(methods).nextStartedActivityForResult

        val login = Robolectric.buildActivity(EmailLoginActivity::class.java, started.intent).setup().get()
        val email = login.requireViewById<EditText>(ViewIds.edtEmail)
        val password = login.requireViewById<EditText>(ViewIds.edtPwd)
        val next = login.requireViewById<TextView>(ViewIds.tvContinue)
        password.setText("secret12")
        // A password with an empty email must leave the button disabled; this is the refused case
        // the test name refers to.
        assertFalse(next.isEnabled)

        email.setText("ann@mail.test")
        assertTrue(next.isEnabled)
        // The click debounce ignores taps in the first 500 ms of the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        next.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)

        // The OK result is delivered to the methods screen explicitly, with the same intent it
        // started the login screen with.
        shadowOf(methods).receiveResult(started.intent, Activity.RESULT_OK, null)
        var user: LocalUser? = null
        // Polls up to 100 times, 100 ms apart (about 10 s). Each round idles the main looper so
        // posted work runs, and the loop stops as soon as fromJson yields a user.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            user = LocalUser.fromJson(MMKV.defaultMMKV().decodeString("pref_local_user"))
            if (user != null) break
            Thread.sleep(100)
        }
        assertEquals("ann@mail.test", user?.email)
        assertTrue(server.users.containsKey(user?.id))
        // The screen closes once the user is stored (finish follows the store on the main thread).
        for (i in 0 until 50) {
            // Waits at most 50 rounds of 20 ms, about 1 s.
            if (methods.isFinishing) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(methods.isFinishing)
    }
}
