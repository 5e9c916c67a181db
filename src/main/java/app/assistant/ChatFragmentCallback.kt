/*
 * Routes the chat screen's callbacks into AssistantChatFragment, with caseIndex, fixed at
 * construction, choosing what invoke does and what type p1 must be. The cases play a file URL
 * through the player kept in PlayerHolder or retry a message, launch a coroutine, reset or cap the
 * input field, send a question or photo, track the loading state, restart the chat, fill in a
 * prompt, add answers, handle flagged keywords or images, and set a custom title. They share the
 * fragment's binding, its adapter's message list and flags such as isWaitingAnswer and
 * isStreaming. The binding is read with !!, so a case that touches it must run while the
 * fragment's view exists.
 */
package app.assistant

import ai.interior.design.home.renovation.app.R
import ai.interior.design.home.renovation.app.ui.chat.AssistantChatActivity
import ai.interior.design.home.renovation.app.ui.chat.AssistantChatFragment
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import ml.mtml.PlayerHolder
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.safedk.android.utils.Logger
import com.tencent.mmkv.MMKV
import app.ui.callbacks.DismissDialogListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import subscription.SubscriptionLauncher
import app.auth.AuthManager

/**
 * The cast of p1 in each branch is unchecked against caseIndex, so passing the wrong argument type
 * for a case throws ClassCastException.
 */
class ChatFragmentCallback(
    @JvmField val fragment: AssistantChatFragment,
    @JvmField val caseIndex: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                // Case 0 expects a Pair whose second element is a file URL string, or null; with a
                // null URL the first element must be a ChatMessage2, which the fragment resends
                // through retry.
                val pair = p1 as Pair<*, *>
                val fileUrl = pair.second as String?
                if (fileUrl != null) {
                    if (fragment.context != null) {
                        // The player is created and given the fragment's chatListener only when
                        // PlayerHolder has none yet; a player that already exists keeps the
                        // listener it was given before.
                        if (fragment.context != null && PlayerHolder.player == null) {
                            val ctx = fragment.requireContext()
                            if (PlayerHolder.player == null) {
                                // The application context is used because the player is kept in
                                // PlayerHolder rather than in this fragment.
                                val context2 = ctx.applicationContext
                                PlayerHolder.player = o7.c(context2).m011()
                            }
                            val listener = fragment.chatListener
                            val player = PlayerHolder.player
                            if (player != null) {
                                player.m.m011(listener)
                            }
                        }
                        val ctx2 = fragment.requireContext()
                        val uri = Uri.parse(fileUrl)
                        // Stop whatever is currently playing before switching source
                        val player2 = PlayerHolder.player
                        if (player2 != null) {
                            player2.A0()
                            player2.C.m033(1, player2.n())
                            player2.v0(null)
                            val emptyCues = ri.u0_2.e
                            player2.d0 = j7.n03x(emptyCues, player2.k0.i)
                        }
                        // Second attempt to create the player if it is still null; a player
                        // created on this path is not given chatListener.
                        if (PlayerHolder.player == null) {
                            val context3 = ctx2.applicationContext
                            PlayerHolder.player = o7.c(context3).m011()
                        }
                        val mediaItem = h7.o_2.m011(uri)
                        val player3 = PlayerHolder.player
                        if (player3 != null) {
                            player3.d0(mediaItem)
                            player3.m022()
                            player3.m033(h7.y_2())
                            player3.y()
                        }
                    }
                } else {
                    val message = pair.first as ChatMessage2
                    fragment.retry(message)
                }
            }
            1 -> {
            }
            2 -> {
                // Case 2 passes the Pair and the fragment to a coroutine body and runs it on the
                // main dispatcher in the fragment's lifecycleScope, so the work is cancelled when
                // that lifecycle is destroyed.
                val pair = p1 as Pair<*, *>
                val coroutineScope = fragment.lifecycleScope
                @Suppress("UNCHECKED_CAST")
                val block = androidx.lifecycle.a_2(pair, fragment, null, 26) as suspend CoroutineScope.() -> Unit
                coroutineScope.launch(Dispatchers.Main, block = block)
            }
            3 -> {
                // Case 3 hides the recommendations and, when the input holds only whitespace,
                // shows the voice icon on the send button before switching the input mode.
                val binding = fragment.binding!!
                binding.layoutRecommend.root.visibility = View.GONE
                val binding2 = fragment.binding!!
                val text = binding2.etInput.text
                if (text.trim().length <= 0) {
                    val binding3 = fragment.binding!!
                    binding3.ivSend.setImageResource(R.drawable.ic_chat_voice)
                }
                fragment.updateInputMode(1, false)
            }
            4 -> {
                // Assigning a new array replaces every filter set on etInput earlier, leaving only
                // the 3000-character cap.
                val textFilter = InputFilter.LengthFilter(3000)
                val binding = fragment.binding!!
                binding.etInput.filters = arrayOf<InputFilter>(textFilter)
            }
            5 -> {
                // Case 5 is the send click; users who are not VIP are sent to the subscription
                // screen with the source "chat" and nothing is sent.
                val list = fragment.actionTrace
                com.facebook.appevents.c.j("assisstant_input_send_click")
                if (AuthManager.isVip()) {
                    fragment.adapter().assistantMode = false
                    // isStreaming is set before the question message is built below, so that
                    // message records it as true.
                    fragment.isStreaming = true
                    fragment.hasSent = true
                    fragment.activity
                    fragment.setInputEnabled(false)
                    val adapter2 = fragment.adapter()
                    val messageList = adapter2.messages
                    // Drop any limit notices from the conversation, compacting the list in place
                    val size = messageList.size
                    val startIndex = 0
                    val endIndex = size - 1
                    var writeIndex = startIndex
                    // Kept messages are copied down to writeIndex, which ends as the number kept;
                    // for [Q, LIMITS, A], A is copied to index 1 and writeIndex ends at 2. An
                    // empty list skips the loop, since endIndex is -1.
                    if (endIndex >= startIndex) {
                        var currentIndex = startIndex
                        while (true) {
                            val next = messageList.get(currentIndex) as ChatMessage2
                            if (next.type != MessageType.TYPE_LIMITS) {
                                if (writeIndex != currentIndex) {
                                    messageList.set(writeIndex, next)
                                }
                                writeIndex++
                            }
                            if (currentIndex == endIndex) {
                                break
                            }
                            currentIndex++
                        }
                    }
                    // Entries from writeIndex on are now stale copies and are removed from the end
                    // backwards, so no element shifts; for [Q, A, A] with writeIndex 2 only index
                    // 2 goes. The adapter is refreshed only when something was removed.
                    if (writeIndex < messageList.size) {
                        val endIndex2 = messageList.size - 1
                        val removeStartIndex = writeIndex
                        var removeIndex = endIndex2
                        if (removeIndex >= removeStartIndex) {
                            while (true) {
                                messageList.removeAt(removeIndex)
                                if (removeIndex == removeStartIndex) {
                                    break
                                }
                                removeIndex--
                            }
                        }
                        adapter2.notifyDataSetChanged()
                    }
                    val hasImage = fragment.adapter().hasPendingImage()
                    val path = fragment.adapter().pendingImagePath(fragment.chatMode())
                    val mode = fragment.chatMode()
                    // ChatModeSwitch.map turns the mode's ordinal into a branch number; a null
                    // mode gives -1, which lies outside 14..24.
                    val branch = if (mode == null) -1 else ChatModeSwitch.map[mode.ordinal]
                    // Modes of branches 14..24 send the pending image first; all others fall back below
                    if (branch in 14..24 &&
                        (hasImage && path != null || fragment.pendingPhoto != null && !ChatMode.isTextOnly(fragment.chatMode()))
                    ) {
                        // In TYPE_LLAMA_3_2 the input mode is also switched before the photo is
                        // sent.
                        if (fragment.chatMode() == ChatMode.TYPE_LLAMA_3_2) {
                            fragment.updateInputMode(1, true)
                        }
                        fragment.chatMode()
                        fragment.sendPhoto()
                    } else if (!ChatMode.isTextOnly(fragment.chatMode()) && fragment.pendingPhoto != null) {
                        fragment.chatMode()
                        fragment.sendPhoto()
                    } else {
                        val question: String
                        // A non-empty pendingText takes precedence over what is typed in etInput,
                        // and it is reset to empty right after, so it is used once.
                        if (fragment.pendingText.length > 0) {
                            question = fragment.pendingText
                        } else {
                            question = fragment.binding!!.etInput.text.toString()
                        }
                        fragment.pendingText = ""
                        // actionTrace is cleared and then records this send path.
                        list.clear()
                        list.add("ivSendClick")
                        list.add("doSendQuestion")
                        fragment.binding!!.layoutRecommend.root.visibility = View.GONE
                        val trimmed = question.trim()
                        val keyboardHelper = fragment.keyboardHelper()
                        keyboardHelper.hideKeyboard(fragment.binding!!.etInput)
                        // Recording and speech playback are stopped before the question joins the
                        // list.
                        if (fragment.isRecording) {
                            fragment.stopRecording()
                        }
                        if (fragment.adapter().isSpeaking()) {
                            fragment.adapter().stopSpeaking()
                        }
                        if (trimmed != null) {
                            val adapter3 = fragment.adapter()
                            // The question's trimmed text goes in the third constructor slot; the
                            // role falls back to defaultRole when none is selected.
                            val content = AssistantAnswerResponse(null, null, trimmed, null, null, null, 0, null, null)
                            val role = fragment.selectedRole ?: fragment.defaultRole
                            adapter3.addMessage(
                                ChatMessage2(
                                    content, MessageType.TYPE_QUESTION, false, false, fragment.chatMode(), false,
                                    role, fragment.isStreaming, fragment.isWebSearch, fragment.isDeepThink
                                )
                            )
                        }
                        // An empty answer message is appended after the question and
                        // setLoading(true) starts the wait, which cases 10, 11 and 12 later end.
                        val adapter4 = fragment.adapter()
                        adapter4.addMessage(
                            ChatMessage2(null, MessageType.TYPE_ANSWER, true, false, null, false, null, false, false, false)
                        )
                        fragment.setLoading(true)
                        System.currentTimeMillis()
                        fragment.scrollToBottom()
                        fragment.binding!!.etInput.setText("")
                        fragment.setSendEnabled(false)
                        // The answer is requested only while the fragment still has a context;
                        // without one the question stays in the list with no request made.
                        if (fragment.context != null) {
                            val styleId = MMKV.defaultMMKV().decodeString("key_select_style_id")
                            if (styleId != null) {
                                try {
                                    Integer.parseInt(styleId)
                                } catch (e: Exception) {
                                }
                            }
                            fragment.adapter().hasPendingImage()
                            fragment.requestAnswer(trimmed)
                            fragment.onQuestionSent()
                        }
                    }
                    // The role prompt row is hidden after every VIP send, whichever of the three
                    // paths was taken.
                    fragment.binding!!.layoutRolePrompt.visibility = View.GONE
                } else {
                    val activity = fragment.requireActivity()
                    SubscriptionLauncher.open(activity, "chat")
                }
            }
            6 -> {
                // Case 6 takes a Boolean: false ends the wait, re-enables input and posts
                // FragmentTaskRunnable with index 2 to rvChat after 100 ms; true only shows the
                // loading view.
                if (!(p1 as Boolean)) {
                    fragment.isWaitingAnswer = false
                    fragment.onAnswerFinished()
                    fragment.activity
                    fragment.setInputEnabled(true)
                    fragment.binding!!.rvChat.postDelayed(FragmentTaskRunnable(fragment, 2), 100L)
                } else {
                    fragment.binding!!.loadingView.visibility = View.VISIBLE
                }
            }
            7 -> {
                com.facebook.appevents.c.j("assisstan_chat_page_add")
                // Case 7 starts a new chat: when hosted by AssistantChatActivity it finishes that
                // activity and launches a fresh one carrying the prompt item; in any other host
                // the fragment clears and reinitialises itself in place.
                if (fragment.activity is AssistantChatActivity) {
                    val activity2 = fragment.activity
                    if (activity2 != null) {
                        activity2.finish()
                    }
                    val context6 = fragment.context
                    val intent = Intent(context6, AssistantChatActivity::class.java)
                    val item = fragment.promptItem
                    if (item != null) {
                        intent.putExtra("key_prompt_item", item)
                    }
                    startActivityWithLog(fragment, intent)
                } else {
                    // promptItem is read before clearConversation runs, so the value put back into
                    // the arguments is the one from before the clear.
                    val item2 = fragment.promptItem
                    fragment.clearConversation(true)
                    if (item2 != null) {
                        var arguments = fragment.arguments
                        // Existing arguments are reused so their other entries are kept; a new
                        // Bundle is made only when the fragment has none.
                        if (arguments == null) {
                            arguments = Bundle()
                        }
                        arguments.putParcelable("key_prompt_item", item2)
                        fragment.arguments = arguments
                    }
                    fragment.initChat()
                }
            }
            8 -> {
                // Case 8 puts the chosen prompt into the input and places the cursor at its end.
                val prompt = p1 as String
                com.facebook.appevents.c.j("assisstant_role_prompt_click")
                val et = fragment.binding!!.etInput
                et.setText(prompt)
                et.setSelection(prompt.length)
            }
            9 -> {
                // Case 9 wraps a response as an answer message and hands it to addPendingMessage
                // instead of adding it to the list directly.
                val response = p1 as AssistantAnswerResponse
                val message = ChatMessage2(
                    response, MessageType.TYPE_ANSWER, false, true, null, false, null, false,
                    fragment.isWebSearch, fragment.isDeepThink
                )
                fragment.adapter().addPendingMessage(message)
            }
            10 -> {
                // Case 10 ends the wait even for a null message; input is re-enabled for errors,
                // and for answers or limit notices only when they are not loading, so a loading
                // answer leaves input disabled.
                val message = p1 as ChatMessage2?
                fragment.isWaitingAnswer = false
                fragment.onAnswerFinished()
                if (message != null) {
                    fragment.adapter().addMessage(message)
                    if (!fragment.adapter().isScrolledToBottom()) {
                        fragment.activity
                    }
                    if (message.type == MessageType.TYPE_ERROR) {
                        fragment.setInputEnabled(true)
                    }
                    if (message.type == MessageType.TYPE_ANSWER && !message.isLoading) {
                        fragment.activity
                        fragment.setInputEnabled(true)
                    }
                    if (message.type == MessageType.TYPE_LIMITS && !message.isLoading) {
                        fragment.setInputEnabled(true)
                    }
                }
            }
            11 -> {
                @Suppress("UNCHECKED_CAST")
                val keywords = p1 as List<String>
                // Case 11 marks the latest question or photo only when the keyword list is
                // non-empty; the loading cleanup and the hint dialog happen in every case.
                if (!keywords.isEmpty()) {
                    val messages = fragment.adapter().messages
                    // Mark the latest question or photo with the flagged keywords
                    val shownIndex = messages.indexOfLast {
                        it.type == MessageType.TYPE_QUESTION || it.type == MessageType.TYPE_PHOTO
                    }
                    // indexOfLast gives -1 when the list has no question or photo, and then
                    // nothing is marked.
                    if (shownIndex != -1) {
                        val content = fragment.adapter().messages.get(shownIndex).content
                        if (content != null) {
                            content.setSensitiveKeywords(keywords)
                        }
                        fragment.adapter().notifyItemChanged(shownIndex)
                    }
                }
                fragment.adapter().removeLoadingItem()
                fragment.isWaitingAnswer = false
                fragment.binding!!.loadingView.visibility = View.GONE
                fragment.onAnswerFinished()
                fragment.setInputEnabled(true)
                // The dialog is shown only while the fragment is attached and not being removed,
                // since requireContext would throw otherwise.
                if (fragment.isAdded() && !fragment.isDetached() && !fragment.isRemoving()) {
                    val context7 = fragment.requireContext()
                    val dialogBuilder = MaterialAlertDialogBuilder(context7, 0)
                    dialogBuilder.setMessage(R.string.sensitive_keywords_hint)
                    val dialog = dialogBuilder.setPositiveButton(R.string.ok, DismissDialogListener(2)).create()
                    dialog.setOnShowListener(DialogColorListener(dialog, fragment, 0))
                    dialog.show()
                }
            }
            12 -> {
                // Case 12 does the same cleanup as case 11 for a flagged image, with no keyword
                // marking and the image hint as its message.
                fragment.adapter().removeLoadingItem()
                fragment.isWaitingAnswer = false
                fragment.binding!!.loadingView.visibility = View.GONE
                fragment.onAnswerFinished()
                fragment.setInputEnabled(true)
                if (fragment.isAdded() && !fragment.isDetached() && !fragment.isRemoving()) {
                    val context7 = fragment.requireContext()
                    val dialogBuilder = MaterialAlertDialogBuilder(context7, 0)
                    dialogBuilder.setMessage(R.string.sensitive_img_hint)
                    val dialog = dialogBuilder.setPositiveButton(R.string.ok, DismissDialogListener(3)).create()
                    dialog.setOnShowListener(DialogColorListener(dialog, fragment, 1))
                    dialog.show()
                }
            }
            else -> {
                // Any caseIndex outside 0..12 takes a nullable String and stores it as the
                // adapter's custom title, null included.
                val title = p1 as String?
                fragment.adapter().customTitle = title
            }
        }
    }

    companion object {
        /**
         * Writes a fixed debug log line and then starts the activity from the fragment; a null
         * intent is logged but ignored, and Fragment.startActivity throws if the fragment is not
         * attached.
         */
        @JvmStatic
        fun startActivityWithLog(fragment: Fragment, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/a0;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            fragment.startActivity(intent)
        }
    }
}
