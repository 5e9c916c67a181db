/*
 * Tests the designer chat reached from a stored interior result. storedResult builds
 * HouseResultActivity from history-style extras, with small JPEGs for the original and the result.
 * AgentPointsStore is set to 5 or 0 points before the designer card is tapped. With points, the
 * chat sends a message through DesignChatViewModel and the test waits for a SUCCESS answer with an
 * image file. It then checks that the chat was stored under the result's requestId, sends a like
 * and a dislike, and reopens the chat to see it restored. With no points, the card opens
 * BillingActivity with the Agent route and entry.
 */
package ai.interior.design.home.renovation.app.ui.activity

import ai.interior.design.home.renovation.app.ProcessStartApplication
import ai.interior.design.home.renovation.app.constants.CreateType
import ai.interior.design.home.renovation.app.model.ChatMessage
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import ai.interior.design.home.renovation.app.R
import androidx.lifecycle.ViewModelProvider
import app.actions.AgentPointsInfoBean
import app.actions.AgentPointsStore
import app.chat.DesignChatViewModel
import app.database.migrations.Migrations
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import server.StandInServer
import java.io.File

/**
 * The AI designer chat on a result against the stand-in server: the result screen's
 * designer card checks points/VIP, the chat sends a change (api/task/createFlux, then
 * api/task/result) and the new image answer is shown and kept in result_chat_message; its like and
 * dislike reach api/product/flux/feedback.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessStartApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
@LooperMode(LooperMode.Mode.PAUSED)
class ResultChatTest {

    /**
     * Screens may be started from the activity or from the application, so both queues are
     * checked, the activity's first; each call takes off the intent it returns.
     */
    private fun started(activity: Activity): Intent? =
        shadowOf(activity).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    private fun jpeg(name: String): File {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        // Writes a 64x48 ARGB bitmap as a quality-90 JPEG into the cache dir, which gives the
        // screens a decodable image file.
        file.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }

    /** A stored interior design, opened on its result screen as the history opens it. */
    private fun storedResult(requestId: String): HouseResultActivity {
        // The requestId is part of both file names, so each test writes its own images; the other
        // extras are the ones history passes.
        val intent = Intent(RuntimeEnvironment.getApplication(), HouseResultActivity::class.java)
            .putExtra("item_id", 1L)
            .putExtra("original_image_path", jpeg("room-$requestId.jpg").absolutePath)
            .putExtra("style_id", "1").putExtra("style_name", "Modern")
            .putExtra("room_id", "2").putExtra("room_name", "Living room")
            .putExtra("mode", 1)
            .putExtra("type", CreateType.REMODEL_INTERIOR.value)
            .putExtra("requestId", requestId)
            .putExtra("hue_id", "3").putExtra("hue_name", "Warm")
        val activity = Robolectric.buildActivity(HouseResultActivity::class.java, intent).setup().get()
        // The result image as the screen's image target leaves it once downloaded.
        activity.imageFile = jpeg("design-$requestId.jpg")
        idle(1_000)
        // Both queues are emptied of screens the result opened on its own, so the first started()
        // after the card tap returns the card's screen.
        while (started(activity) != null) { /* drop what the screen opened on its own */ }
        return activity
    }

    @Test
    fun withPointsAChangeComesBackAsANewImageAndIsKept() {
        val server = StandInServer.ensureRunning()
        // Five remaining points let the card open the chat; the paywall test sets 0.
        AgentPointsStore.agentPoints.value = AgentPointsInfoBean(remain = 5)
        val result = storedResult("req-chat")

        result.binding.clChatBtn.performClick()
        idle(200)
        val open = started(result)
        assertNotNull("the designer card opens the chat", open)
        assertEquals(ResultChatActivity::class.java.name, open!!.component!!.className)

        val chat = Robolectric.buildActivity(ResultChatActivity::class.java, open).setup().get()
        idle(500)
        // ViewModelProvider on the activity returns the instance the screen itself uses, so its
        // messages are what the screen shows.
        val viewModel = ViewModelProvider(chat)[DesignChatViewModel::class.java]
        chat.binding.etMessage.setText("make it blue")
        chat.binding.btnSend.performClick()
        waitFor("the new image answer") {
            viewModel.messages.value.orEmpty().any { it is ChatMessage.Answer && it.state == ChatMessage.AnswerState.SUCCESS }
        }

        // The cast expects the awaited answer to be the last message; imagePath!! fails if that
        // answer has no image.
        val answer = viewModel.messages.value!!.last() as ChatMessage.Answer
        assertTrue(File(answer.imagePath!!).exists())
        // Row count must equal message count, so adapter positions below match message indices.
        waitFor("the chat's rows") { chat.binding.rvChatList.adapter!!.itemCount == viewModel.messages.value!!.size }
        waitFor("the chat stored for the result") {
            // The stored chat is looked up by the same requestId that storedResult gave the result
            // screen.
            val stored = runBlocking { Migrations.database.resultChatMessageDao().getByRequestId("req-chat") }
            stored?.toChatMessages().orEmpty().any { it is ChatMessage.Answer && it.state == ChatMessage.AnswerState.SUCCESS }
        }

        // The first message's like sends nothing; the new image's like and dislike reach the server
        // (its dialog closed) with the image and the change's task id.
        val rows = chat.binding.rvChatList
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_like)!!.performClick()
        idle(600)
        // The last row is the new image's answer, at the last message index.
        val row = rows.findViewHolderForAdapterPosition(viewModel.messages.value!!.lastIndex)!!.itemView
        row.findViewById<View>(R.id.btn_like)!!.performClick()
        idle(600)
        row.findViewById<View>(R.id.btn_dislike)!!.performClick()
        idle(600)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.iv_close)!!.performClick()
        // sent is a lambda so each call filters the current feedback list; matching on requestId
        // keeps only feedback for this answer.
        val sent = { server.feedback.filter { it["endpoint"] == "api/product/flux/feedback" && it["requestId"] == answer.requestId } }
        waitFor("the like and the dislike") { sent().size == 2 }
        assertTrue(sent().all { it["img"] is StandInServer.Part })
        // Both carry the question that the image answers.
        assertEquals(listOf("make it blue", "make it blue"), sent().map { it["prompt"] })

        // Opened again for the same result, the chat comes back with the new image.
        val again = Robolectric.buildActivity(ResultChatActivity::class.java, open).setup().get()
        // A new activity built from the same intent gets its own ViewModel, so these messages come
        // from storage, not from the first screen's memory.
        val restored = ViewModelProvider(again)[DesignChatViewModel::class.java]
        waitFor("the restored chat") {
            restored.messages.value.orEmpty().any { it is ChatMessage.Answer && it.imagePath == answer.imagePath }
        }
    }

    @Test
    fun withoutPointsOrVipTheDesignerCardOpensThePaywall() {
        StandInServer.ensureRunning()
        // Zero points, with no VIP set, makes the card open the paywall instead of the chat.
        AgentPointsStore.agentPoints.value = AgentPointsInfoBean(remain = 0)
        val result = storedResult("req-paywall")

        result.binding.clChatBtn.performClick()
        idle(200)
        val open = started(result)
        assertNotNull("the designer card opens the paywall", open)
        assertEquals(BillingActivity::class.java.name, open!!.component!!.className)
        assertEquals("Agent", open.getStringExtra("SUBSCRIBE_ROUTE"))
        // Both extras are checked: the route names the Agent product and the entry names the
        // result card.
        assertEquals("AgentResult", open.getStringExtra("AGENT_ENTRY"))
    }
}
