/*
 * Walks from MainActivity's Assistants tab into AssistantChatActivity and
 * AssistantFeedbackActivity against StandInServer in a single test. Views are found by walking the
 * decor view for RecyclerViews and by ids looked up by name. Started activities are read from the
 * activity's or the application's shadow, and each step moves the paused looper on through idle
 * and waitFor. The feedback count is taken before the report and compared after it. Last, the chat
 * message dao is read to see that the chat was kept.
 */
package ai.interior.design.home.renovation.app.ui.chat

import ai.interior.design.home.renovation.app.ui.activity.idle
import ai.interior.design.home.renovation.app.ui.activity.waitFor
import ai.interior.design.home.renovation.app.ProcessStartApplication
import ai.interior.design.home.renovation.app.ui.activity.MainActivity
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.assistant.BindingViewHolder4
import app.assistant.MessageType
import app.binding.EditNoteBinding
import app.database.migrations.Migrations
import app.resources2.StringIds
import kotlinx.coroutines.flow.first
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
import server.StandInServer

/**
 * The assistant chatbot from the app's start against the stand-in server: the
 * Assistants tab's prompt card opens the chat, a question's answer streams in and the chat is kept
 * in the history; a blank question is not sent, nor a report without details; a report sends the
 * categories chosen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessStartApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
@LooperMode(LooperMode.Mode.PAUSED)
class AssistantChatTest {

    /**
     * Depth-first, parents before children; a RecyclerView is also a ViewGroup, so lists nested
     * inside it are collected too.
     */
    private fun lists(view: View, into: MutableList<RecyclerView> = ArrayList()): List<RecyclerView> {
        if (view is RecyclerView) into += view
        if (view is ViewGroup) for (i in 0 until view.childCount) lists(view.getChildAt(i), into)
        return into
    }

    /**
     * An intent may be recorded on the activity or on the application, depending on which context
     * started it; either one's next intent is taken and thereby consumed.
     */
    private fun started(activity: Activity): Intent? =
        shadowOf(activity).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun aQuestionFromTheAssistantsTabStreamsAnAnswerAndIsKept() {
        val server = StandInServer.ensureRunning()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(1_000)
        // getIdentifier returns 0 for an unknown name, so findViewById yields null and the !!
        // fails.
        val tab = main.findViewById<View>(main.resources.getIdentifier("tab_assistants", "id", main.packageName))
        tab!!.performClick()

        // The tab lists the server's assistants (api/chat/getChatPrompt) as categories of prompt cards.
        val subRv = main.resources.getIdentifier("subRv", "id", main.packageName)
        waitFor("the prompt cards") {
            // isShown skips lists with the same id in hidden pages, and childCount > 0 means cards
            // are laid out.
            lists(main.window.decorView).any { it.id == subRv && it.isShown && it.childCount > 0 }
        }
        val cards = lists(main.window.decorView).first { it.id == subRv && it.isShown && it.childCount > 0 }
        // Drains intents opened at start, so the next one read is the card's.
        while (started(main) != null) { /* drop what the start opened */ }
        cards.getChildAt(0).performClick()
        idle(200)
        val open = started(main)
        assertNotNull("a prompt card opens the chat", open)
        assertEquals(AssistantChatActivity::class.java.name, open!!.component!!.className)
        assertNotNull(open.getParcelableExtra<android.os.Parcelable>("key_prompt_item"))

        val controller = Robolectric.buildActivity(AssistantChatActivity::class.java, open).setup()
        idle(1_000)
        val fragment = controller.get().chatFragment
        val binding = fragment.binding

        // A blank question is not sent.
        binding.etChat.setText("   ")
        binding.ivSend.performClick()
        idle(600)
        assertEquals(0, fragment.chatAdapter.messages.size)

        // The send button ignores taps within 500 ms of the last one.
        idle(1_000)
        binding.etChat.setText("How do I light a small kitchen?")
        binding.ivSend.performClick()
        // The answer streams into the last message; the wait ends when that message is an answer
        // marked isEnd with non-empty text.
        waitFor("the streamed answer") {
            val last = fragment.chatAdapter.messages.lastOrNull()
            last != null && last.type == MessageType.TYPE_ANSWER && last.isEnd && !last.content?.answer.isNullOrEmpty()
        }
        val question = fragment.chatAdapter.messages.first()
        val answer = fragment.chatAdapter.messages.last()
        assertEquals(MessageType.TYPE_QUESTION, question.type)
        assertEquals(MessageType.TYPE_ANSWER, answer.type)
        assertTrue(answer.content?.answer.orEmpty(), answer.content?.answer.orEmpty().contains("kitchen"))

        // The answer's report button opens the report; without details it is not sent.
        val row = binding.chatRecycler.findViewHolderForAdapterPosition(fragment.chatAdapter.messages.lastIndex) as BindingViewHolder4
        row.binding.ivReport.performClick()
        val report = started(controller.get())!!
        assertEquals(AssistantFeedbackActivity::class.java.name, report.component!!.className)
        val form = Robolectric.buildActivity(AssistantFeedbackActivity::class.java, report).setup().get().binding as EditNoteBinding
        val sent = server.feedback.size
        form.secondEditor.setText("me@mail.test")
        // The container click submits; with only an email and no details, nothing is sent and
        // hintText appears.
        form.container.performClick()
        idle(1_000)
        assertEquals(sent, server.feedback.size)
        assertEquals(View.VISIBLE, form.hintText.visibility)
        // Of the four categories only the one tapped is sent.
        form.firstList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        form.firstEditor.setText("The answer is off topic")
        form.container.performClick()
        waitFor("the report at the server") { server.feedback.size > sent }
        val sentReport = server.feedback.last().toString()
        // The report carries the answer's msgId, tying it to that message.
        assertTrue(sentReport.contains(answer.content!!.msgId!!))
        val res = form.root.resources
        assertTrue(sentReport, sentReport.contains(res.getString(StringIds.report_violence)) &&
            listOf(StringIds.report_racism, StringIds.report_sexual_or_profanity, StringIds.feedback_category_others).none { sentReport.contains(res.getString(it)) })

        // Leaving the chat keeps it in the history (message_history).
        controller.get().finish()
        controller.pause()
        waitFor("the chat in the history") {
            runBlocking { Migrations.database.chatMessageDao().getAllMessagesByLastUpdated().first() }.isNotEmpty()
        }
    }
}
