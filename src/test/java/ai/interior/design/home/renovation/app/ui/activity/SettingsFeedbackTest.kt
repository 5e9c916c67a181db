/*
 * Drives the Settings screen with a paused main looper against StandInServer. The first test goes
 * from MainActivity's settings icon into SettingActivity and checks that the feedback dialog
 * reaches the server only once text is entered. The second signs a user in, deletes the account
 * and checks that the stored user and the screen are both cleared. Every step is followed by idle,
 * and server lists are compared with counts taken before the action.
 */
package ai.interior.design.home.renovation.app.ui.activity

import ai.interior.design.home.renovation.app.ProcessStartApplication
import ai.interior.design.home.renovation.app.R
import ai.interior.design.home.renovation.app.model.LocalUser
import android.os.Looper
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.job
import app.auth.AuthManager
import app.auth.LoginMethod
import app.interop.DesignerChatSender
import com.google.firebase.auth.FirebaseAuth
import com.tencent.mmkv.MMKV
import android.widget.EditText
import android.widget.TextView
import app.binding.DesignScreenBinding
import app.binding.MainBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import server.StandInServer
import java.time.Duration

/**
 * In PAUSED mode, posted and delayed main-thread work runs only when idle moves the clock on, so
 * every click is followed by idle before its effects are checked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessStartApplication::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SettingsFeedbackTest {

    /** From the main screen's settings, an empty feedback is not sent; a written one reaches the server. */
    @Test
    fun feedbackFromSettingsReachesTheServer() {
        val server = StandInServer.ensureRunning()
        idle(500)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(500)
        // Reading nextStartedActivity consumes it, so this empty loop drains whatever MainActivity
        // opened at launch and the next read is the settings icon's intent.
        while (shadowOf(main).nextStartedActivity != null) Unit
        (main.binding as MainBinding).mainToolbar.ivSetting.performClick()
        idle(500)
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(SettingActivity::class.java.name, opened.component?.className)
        // Built from the captured intent, so SettingActivity gets the extras the main screen put
        // in it.
        val settings = Robolectric.buildActivity(SettingActivity::class.java, opened).setup().get()
        idle(500)
        (settings.binding as DesignScreenBinding).feedback.performClick()
        idle(500)
        val dialog = ShadowDialog.getLatestDialog()
        val issues = dialog.findViewById<EditText>(R.id.et_issues)!!
        val submit = dialog.findViewById<TextView>(R.id.tv_submit)!!
        // This is a baseline, since the server list may already hold entries from earlier tests in
        // the process.
        val sent = server.feedback.size

        // Submit is pressed with the issue field still empty: an unchanged count and a still-open
        // dialog show that the send was refused.
        submit.performClick()
        idle(1_000)
        assertEquals(sent, server.feedback.size)
        assertTrue(dialog.isShowing)

        val text = "The kitchen design came out too dark"
        issues.setText(text)
        submit.performClick()
        // The loop moves the looper on in 100 ms steps until a new entry arrives or 10 s of wall
        // time pass; on timeout the assertions below fail.
        val deadline = System.currentTimeMillis() + 10_000
        while (server.feedback.size == sent && System.currentTimeMillis() < deadline) idle(100)
        val received = server.feedback.last()
        assertEquals("api/v2/feedbackinsert", received["endpoint"])
        // The entry's text form is searched, so the check holds whichever key carries the issue
        // text.
        assertTrue(received.toString(), received.toString().contains(text))
    }

    /** A signed-in user deletes the account from Settings: the screen and the device are signed out. */
    @Test
    fun aDeletedAccountLeavesSettingsSignedOut() {
        val server = StandInServer.ensureRunning()
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("cy@mail.test", "secret12")
        val id = FirebaseAuth.getInstance().currentUser!!.uid
        // Server records for the device (keyed by DesignerChatSender.uid()) and for the user are
        // seeded, so the deletion has something to remove.
        server.devices[DesignerChatSender.uid()] = mutableMapOf()
        server.users[id] = mutableMapOf()
        // Stored locally so SettingActivity opens signed in, which groupLogout being visible
        // confirms.
        AuthManager.saveUser(LocalUser(id, "cy@mail.test", null, null, LoginMethod.EMAIL))
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        idle(500)
        val b = settings.binding as DesignScreenBinding
        assertEquals(View.VISIBLE, b.groupLogout.visibility)

        b.clDeregister.performClick()
        // Up to 50 steps of 100 ms until the confirm dialog shows; after that the remaining
        // iterations do nothing.
        repeat(50) { if (ShadowDialog.getLatestDialog()?.isShowing != true) idle(100) }
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btnConfirm)!!.performClick()
        // Until the deletion has run to its end (the VIP sync it ends with published, as later tests need).
        val jobs = settings.lifecycleScope.coroutineContext.job.children
        // children is re-read on each any() call, so this waits up to 100 steps while the user is
        // still stored or any coroutine of the screen's scope is active.
        repeat(100) { if (AuthManager.getLocalUser() != null || jobs.any()) idle(100) }
        idle(200)
        assertFalse(server.users.containsKey(id))
        assertNull(AuthManager.getLocalUser())
        // The persisted copy under pref_local_user is checked as well as the in-memory user.
        assertNull(MMKV.defaultMMKV().decodeString("pref_local_user"))
        assertEquals(View.GONE, b.groupLogout.visibility)
        assertEquals(settings.getString(R.string.login_page_title), b.tvUserMail.text.toString())
    }

    /**
     * idleFor runs main-looper tasks due within millis of simulated time; the 20 ms real sleep
     * lets background threads post results before the next step.
     */
    private fun idle(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        Thread.sleep(20)
    }
}
