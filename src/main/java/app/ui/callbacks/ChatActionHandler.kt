/*
 * Runs one of the chat result screen's UI behaviours, picked by the integer given at construction,
 * so a single function type can serve as click callback, data observer or predicate. Cases 0 to 18
 * each cast the argument to the type they expect, then act on the activity's adapter, view
 * binding, view model and mutable fields. Shared state links branches: the modify case stores
 * lastImageUrl, lastImagePath and pendingRequestId on the activity, and the delete case sets
 * suppressNextUpdate, which the list case consumes once. Cases 0 to 18 return Unit and the
 * fallback returns a Boolean.
 */
package app.ui.callbacks

import app.actions.AgentPointsInfoBean
import app.actions.ContextTaskRunner
import ai.interior.design.home.renovation.app.model.ChatApplyEvent
import ai.interior.design.home.renovation.app.model.ChatMessage
import ai.interior.design.home.renovation.app.ui.activity.ResultChatActivity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import async.TaskRunnable
import app.auth.AuthManager
import com.bumptech.glide.Glide
import app.ui3.AppUtils
import androidx.appcompat.app.AlertDialog
import app.resources2.StringIds

/**
 * Callbacks and observers of ResultChatActivity, selected by [action].
 */
class ChatActionHandler(
    private val activity: ResultChatActivity,
    private val action: Int
) : (Any?) -> Any {

    /**
     * An argument of the wrong type for the configured action fails with ClassCastException at
     * that branch's first cast, before any state changes.
     */
    override fun invoke(arg: Any?): Any {
        return when (action) {
            0 -> {
                val answer = arg as String
                com.facebook.appevents.c.j("designer_chat_image_refresh_click")
                // Cases 0 and 17 both hand the string to refreshImage; only case 0 also passes an
                // event name to c.j first.
                activity.refreshImage(answer)
                Unit
            }
            1 -> {
                val answer = arg as ChatMessage.Answer
                // Mark as like feedback
                activity.chatAdapter.updateAnswerFeedback(answer.id, isLike = true, isDislike = false)
                // A liked answer is regenerated from the view model's default image plus the
                // answer's own image; a null errorMessage or requestId becomes an empty string.
                activity.startGeneration(
                    activity.viewModel.defaultImagePath,
                    answer.imagePath,
                    answer.questionId,
                    answer.errorMessage ?: "",
                    answer.requestId ?: ""
                )
                Unit
            }
            2 -> {
                val answer = arg as ChatMessage.Answer
                // Mark as dislike feedback
                activity.chatAdapter.updateAnswerFeedback(answer.id, isLike = false, isDislike = true)
                // Dislike mirrors the like branch argument for argument but calls startRetry
                // instead of startGeneration.
                activity.startRetry(
                    activity.viewModel.defaultImagePath,
                    answer.imagePath,
                    answer.questionId,
                    answer.errorMessage ?: "",
                    answer.requestId ?: ""
                )
                Unit
            }
            3 -> {
                val desc = arg as ChatMessage.InitialDescription
                // Mark as like feedback
                activity.chatAdapter.updateDescriptionFeedback(desc.id, isLike = true, isDislike = false)
                // The initial description has no question or request, so "-1" fills both ids and
                // its single image path is passed as both images.
                activity.startGeneration(
                    desc.imagePath,
                    desc.imagePath,
                    "-1",
                    "",
                    "-1"
                )
                Unit
            }
            4 -> {
                val desc = arg as ChatMessage.InitialDescription
                // Mark as dislike feedback
                activity.chatAdapter.updateDescriptionFeedback(desc.id, isLike = false, isDislike = true)
                activity.startRetry(
                    desc.imagePath,
                    desc.imagePath,
                    "-1",
                    "",
                    "-1"
                )
                Unit
            }
            5 -> {
                val answer = arg as ChatMessage.Answer
                com.facebook.appevents.c.j("designer_chat_image_apply_click")
                // Post the apply event, then close this screen
                org.greenrobot.eventbus.EventBus.getDefault().post(ChatApplyEvent(answer))
                activity.finish()
                Unit
            }
            6 -> {
                val msg = arg as ChatMessage
                // Modify - activate input box for editing
                val inputImage = when (msg) {
                    is ChatMessage.Answer -> msg.imagePath
                    is ChatMessage.InitialDescription -> msg.imagePath
                    else -> null
                }
                val resultUrl = when (msg) {
                    is ChatMessage.Answer -> msg.imageUrl
                    is ChatMessage.InitialDescription -> msg.imageUrl
                    else -> null
                }
                // For an answer the stored id is its requestId, not its questionId; the initial
                // description uses the activity's initialRequestId, and any other message type
                // gives null for all three values.
                val questionId = when (msg) {
                    is ChatMessage.Answer -> msg.requestId
                    is ChatMessage.InitialDescription -> activity.initialRequestId
                    else -> null
                }

                // Show input box for modification
                com.facebook.appevents.c.j("designer_modify_input_show")
                activity.binding.avatar.visibility = android.view.View.VISIBLE
                activity.binding.voiceButton.visibility = android.view.View.VISIBLE
                // These assignments overwrite any earlier selection, including with null when the
                // message is neither an Answer nor an InitialDescription.
                activity.lastImageUrl = resultUrl
                activity.lastImagePath = inputImage
                activity.pendingRequestId = questionId

                // Load thumbnail
                val thumbUrl = inputImage ?: resultUrl
                // The local image path wins over the URL; if both are null the avatar keeps
                // whatever image it already showed.
                if (thumbUrl != null) {
                    Glide.with(activity).load(thumbUrl).into(activity.binding.avatar)
                }
                Unit
            }
            7 -> {
                val msg = arg as ChatMessage
                // Delete message
                if (msg is ChatMessage.Answer) {
                    // Set before removeMessage so that the list emission this removal triggers is
                    // shown without the delayed task; case 10 clears it. Non-Answer messages are
                    // ignored without any feedback.
                    activity.suppressNextUpdate = true
                    activity.viewModel.removeMessage(msg.id)
                    android.widget.Toast.makeText(activity, "Message deleted", android.widget.Toast.LENGTH_SHORT).show()
                }
                Unit
            }
            8 -> {
                // Back navigation
                activity.onBackPressed()
                Unit
            }
            9 -> {
                com.facebook.appevents.c.j("tab_left_chat_click")
                // ContextTaskRunner with action code 0 is built and run at once on the calling
                // thread.
                val background = ContextTaskRunner(activity, 0)
                background.invoke()
                Unit
            }
            10 -> {
                // List changed observer
                val messages = arg as List<ChatMessage>
                // Copying gives the adapter a fresh list object on every emission rather than the
                // instance the caller holds.
                val list = ArrayList(messages)
                activity.chatAdapter.submitList(list)
                if (messages.isNotEmpty()) {
                    // Normally TaskRunnable action 22 runs 100 ms later through the message list's
                    // queue; a suppressed emission skips it and clears the flag, so exactly one
                    // emission is skipped. An empty list neither posts nor clears the flag, so a
                    // pending suppression waits for the next non-empty list.
                    if (!activity.suppressNextUpdate) {
                        activity.binding.messageList.postDelayed(
                            TaskRunnable(22, activity, messages),
                            100
                        )
                    } else {
                        activity.suppressNextUpdate = false
                    }
                }
                Unit
            }
            11 -> {
                val loading = arg as Boolean
                // Generating state
                activity.binding.title.visibility = if (loading) android.view.View.GONE else android.view.View.VISIBLE
                activity.binding.subtitle.visibility = if (loading) android.view.View.VISIBLE else android.view.View.GONE
                if (loading) com.facebook.appevents.c.j("designer_chat_generating")
                Unit
            }
            12 -> {
                activity.updateUi()
                Unit
            }
            13 -> {
                // Sensitive keywords dialog
                val dialogBuilder = AlertDialog.Builder(activity, 0)
                dialogBuilder.setMessage(StringIds.sensitive_keywords_hint)
                    .setPositiveButton(StringIds.ok, DismissDialogListener(0))
                val dialog = dialogBuilder.create()
                dialog.setOnShowListener(
                    ButtonColorOnShowListener(dialog, activity, 0)
                )
                dialog.show()
                Unit
            }
            14 -> {
                // Sensitive image dialog
                val dialogBuilder = AlertDialog.Builder(activity, 0)
                dialogBuilder.setMessage(StringIds.sensitive_img_hint)
                    .setPositiveButton(StringIds.ok, DismissDialogListener(1))
                val dialog = dialogBuilder.create()
                dialog.setOnShowListener(
                    ButtonColorOnShowListener(dialog, activity, 1)
                )
                dialog.show()
                Unit
            }
            15 -> {
                val isVip = arg as Boolean
                // Watermark VIP observer
                val mediaPermissions = AppUtils.mediaPermissions
                // The flag is read from AuthManager when the branch runs, and notifyDataSetChanged
                // rebinds every row so visible items pick up the change.
                val showWatermark = !AuthManager.isVip()
                activity.chatAdapter.showWatermark = showWatermark
                activity.chatAdapter.notifyDataSetChanged()
                Unit
            }
            16 -> {
                val pointsInfo = arg as AgentPointsInfoBean?
                // Points update
                activity.binding.hintText.text = (pointsInfo?.remain ?: 0).toString()
                Unit
            }
            17 -> {
                val answer = arg as String
                // Refresh image
                activity.refreshImage(answer)
                Unit
            }
            18 -> {
                val text = arg as String
                // Copy
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The plain-text clip replaces whatever is on the primary clipboard, and nothing
                // is shown to confirm it.
                val clip = ClipData.newPlainText("DecAI Chat", text)
                clipboard.setPrimaryClip(clip)
                Unit
            }
            else -> {
                // Whether the given answer id is the id of the first message
                val messages = activity.viewModel.messagesData.value ?: emptyList()
                if (messages.isNotEmpty()) {
                    // The String cast only runs when the list is non-empty, so with no messages a
                    // non-String arg still returns false.
                    messages.first().id == (arg as String)
                } else {
                    false
                }
            }
        }
    }
}
