/*
 * Drives the assistant chat list from one messages list, where each row's view type is its
 * MessageType ordinal and answer rows render markdown through Markwon. A streamed answer follows a
 * fixed order of calls. The empty answer row is added with addMessage, then onMessageSent marks it
 * as currentMessage, appendAnswer grows its text chunk by chunk, and either finishAnswer or
 * replaceAnswer closes it. isRequesting and currentMessage are the shared state those calls set
 * and clear. toEntity serializes the whole list with Gson for saving.
 */
package assistant

import ai.interior.design.home.renovation.app.model.ChatMessageEntity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.assistant.AssistantAnswerResponse
import app.assistant.BindingViewHolder4
import app.assistant.MessageItem
import app.assistant.MessageType
import app.assistant.PlainViewHolder
import app.binding.ChatAnswerBinding
import app.resources2.DrawableIds
import app.resources2.LayoutRes
import app.resources2.ViewIds
import com.bumptech.glide.Glide
import com.google.gson.Gson
import io.noties.markwon.Markwon
import io.noties.markwon.ext.tables.TablePlugin
import java.util.Date

/**
 * The assistant chat's rows: questions (text or photo), answers streamed in as markdown with
 * tables, errors and the daily-limit notice. An answer row's buttons report to onItemAction.
 */
class FeedbackAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This list is the only source of rows, so every change to it must be followed by a notify
     * call, as addMessage and the answer methods do.
     */
    val messages = ArrayList<MessageItem>()
    /**
     * Set by onMessageSent and cleared by finishAnswer and replaceAnswer.
     */
    var isRequesting = false
    /** The answer being streamed, null when none is. */
    var currentMessage: MessageItem? = null
    /**
     * The Int is the button's position in the list built in onBindViewHolder, which matches the
     * ACTION_ constants.
     */
    var onItemAction: ((Int, MessageItem) -> Unit)? = null
    /** The message_history row this chat was opened from (0 for a new chat) and its title. */
    var historyId: Long = 0
    var historyTitle: String? = null
    /**
     * Compared by identity when binding, so only the very same MessageItem shows its voice button
     * as selected.
     */
    var speakingItem: MessageItem? = null
    private var recyclerView: RecyclerView? = null
    private val markwon = Markwon.builder(context).usePlugin(TablePlugin.create(context)).build()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun getItemCount(): Int = messages.size

    /**
     * The ordinal is turned back into a MessageType in onCreateViewHolder, so reordering the
     * enum's entries changes both mappings together.
     */
    override fun getItemViewType(position: Int): Int = messages[position].type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (MessageType.entries[viewType]) {
            MessageType.TYPE_ANSWER -> BindingViewHolder4(ChatAnswerBinding.inflate(inflater, parent))
            MessageType.TYPE_QUESTION -> PlainViewHolder(inflater.inflate(LayoutRes.item_chat_question, parent, false))
            MessageType.TYPE_PHOTO -> PlainViewHolder(inflater.inflate(LayoutRes.item_chat_photo, parent, false))
            MessageType.TYPE_LIMITS -> PlainViewHolder(inflater.inflate(LayoutRes.item_chat_limits, parent, false))
            MessageType.TYPE_ERROR -> PlainViewHolder(inflater.inflate(LayoutRes.item_chat_error, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = messages[position]
        // Empty when the row has no content or no answer text yet.
        val text = item.content?.answer.orEmpty()
        if (holder !is BindingViewHolder4) {
            val view = holder.itemView
            // Error rows write to tv_error and all other plain rows to tv_question. The safe call
            // skips a layout where the id is not found.
            view.findViewById<TextView>(if (item.type == MessageType.TYPE_ERROR) ViewIds.tv_error else ViewIds.tv_question)?.text = text
            val path = item.content?.imagePath.orEmpty()
            // Only photo rows with a non-empty path load an image, and their layout must contain
            // iv_question_image.
            if (item.type == MessageType.TYPE_PHOTO && path.isNotEmpty()) {
                Glide.with(view).load(path).into(view.findViewById<ImageView>(ViewIds.iv_question_image)!!)
            }
            return
        }
        val binding = holder.binding
        binding.flLoading.visibility = if (item.isLoading) View.VISIBLE else View.GONE
        binding.tvContent.visibility = if (item.isLoading) View.GONE else View.VISIBLE
        markwon.setMarkdown(binding.tvContent, text)
        // The buttons show once the answer is complete; regenerate only on the latest answer.
        binding.llFunction.visibility = if (item.isEnd && !item.isLoading && text.isNotEmpty()) View.VISIBLE else View.GONE
        // Only the last row shows regenerate, which is why addMessage also rebinds the row that
        // was last before.
        binding.ivRegenerate.visibility = if (position == messages.lastIndex) View.VISIBLE else View.GONE
        binding.ivVoice.isSelected = speakingItem === item
        binding.ivGood.setImageResource(if (item.isGood == true) DrawableIds.ic_chat_good_clicked else DrawableIds.ic_chat_good_n)
        binding.ivBad.setImageResource(if (item.isGood == false) DrawableIds.ic_chat_bad_clicked else DrawableIds.ic_chat_bad_n)
        binding.ivReport.setImageResource(if (item.isReported) DrawableIds.ic_chat_report_clicked else DrawableIds.ic_chat_report)
        // The list's order gives each button's action index, from ivCopy at 0 to ivBad at 5.
        val actions = listOf(binding.ivCopy, binding.ivVoice, binding.ivRegenerate, binding.ivReport, binding.ivGood, binding.ivBad)
        actions.forEachIndexed { action, button -> button.setOnClickListener { onItemAction?.invoke(action, item) } }
    }

    /** Adds a streamed chunk to the answer being written; the chunk's ids carry the conversation. */
    fun appendAnswer(chunk: AssistantAnswerResponse) {
        val answer = currentMessage ?: return
        // On the first chunk there is no content yet, so the chunk itself is copied with its text
        // emptied, and its text is then added exactly once below. For example, "Hel" followed by a
        // chunk "lo" gives "Hello". A null id in a chunk keeps the id already stored.
        val content = answer.content ?: chunk.copy(answer = "")
        answer.isLoading = false
        answer.content = content.copy(
            answer = content.answer.orEmpty() + chunk.answer.orEmpty(),
            conversationId = chunk.conversationId ?: content.conversationId,
            msgId = chunk.msgId ?: content.msgId
        )
        notifyItemChanged(messages.indexOf(answer))
    }

    /** The answer is complete (or stopped); its buttons show. */
    fun finishAnswer() {
        val answer = currentMessage ?: return
        answer.isLoading = false
        answer.isEnd = true
        currentMessage = null
        isRequesting = false
        notifyItemChanged(messages.indexOf(answer))
        scrollToBottom()
    }

    /** Replaces the answer being written by an error or limit row. */
    fun replaceAnswer(item: MessageItem) {
        // With no pending answer, indexOf finds no row and gives -1, so the item is appended as a
        // new row instead.
        val index = messages.indexOf(currentMessage)
        currentMessage = null
        isRequesting = false
        if (index == -1) {
            addMessage(this, item)
        } else {
            messages[index] = item
            notifyItemChanged(index)
        }
    }

    /**
     * The row to be filled must already be the last message when this runs, since it is taken with
     * lastOrNull.
     */
    fun onMessageSent() {
        isRequesting = true
        currentMessage = messages.lastOrNull()
    }

    fun hasPendingAnswer(): Boolean = currentMessage != null

    fun isSpeaking(): Boolean = speakingItem != null

    fun stopSpeaking() {
        speakingItem = null
        resetVoiceButtons()
    }

    fun resetVoiceButtons() {
        // Rebinds every row so each voice button's selection follows speakingItem again.
        notifyItemRangeChanged(0, messages.size)
    }

    fun isFromHistory(): Boolean = historyId != 0L

    /** Scrolls the chat's scroll view (the list itself never scrolls) to its end. */
    fun scrollToBottom() {
        val list = recyclerView ?: return
        // post runs the scroll after the current work, once the new row can have been laid out.
        // The walk stops at the nearest NestedScrollView ancestor, and nothing scrolls if there is
        // none.
        list.post {
            var parent = list.parent
            while (parent != null && parent !is NestedScrollView) parent = parent.parent
            (parent as NestedScrollView?)?.fullScroll(View.FOCUS_DOWN)
        }
    }

    /**
     * The chat as a message_history row: null while no answer has text. A chat opened from history
     * keeps its row and title; a new one is titled with the current time.
     */
    fun toEntity(): ChatMessageEntity? {
        // A chat with only questions, errors or empty answers is not saved.
        if (messages.none { it.type == MessageType.TYPE_ANSWER && !it.content?.answer.isNullOrEmpty() }) return null
        val json = Gson().toJson(messages)
        val title = historyTitle ?: ChatMessageEntity.titleFormat.format(Date())
        // For a new chat historyId is 0, so the row carries messageId 0.
        return ChatMessageEntity(title, json).apply { messageId = historyId }
    }

    companion object {
        const val ACTION_COPY = 0
        const val ACTION_VOICE = 1
        const val ACTION_REGENERATE = 2
        const val ACTION_REPORT = 3
        const val ACTION_GOOD = 4
        const val ACTION_BAD = 5

        @JvmStatic
        fun addMessage(adapter: FeedbackAdapter, item: MessageItem) {
            adapter.messages.add(item)
            adapter.notifyItemInserted(adapter.messages.lastIndex)
            // The row that was last before is rebound so that its regenerate button hides.
            if (adapter.messages.size > 1) adapter.notifyItemChanged(adapter.messages.lastIndex - 1)
            adapter.scrollToBottom()
        }
    }
}
