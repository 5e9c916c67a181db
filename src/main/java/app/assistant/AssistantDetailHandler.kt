/*
 * Dispatches one callback by the type fixed at construction. Type 0 takes a PromptItem, logs a
 * selection event with its id and opens the chat screen carrying that item. Every other type takes
 * an AssistantBean and passes its prompt list to the detail screen's list adapter.
 */
package app.assistant

import ai.interior.design.home.renovation.app.model.AssistantBean
import ai.interior.design.home.renovation.app.model.PromptItem
import ai.interior.design.home.renovation.app.ui.chat.AssistantChatActivity
import ai.interior.design.home.renovation.app.ui.chat.AssistantDetailActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.threading.AnalyticsHolder
import com.safedk.android.utils.Logger
import app.binding.ListToolbarBinding

class AssistantDetailHandler(
    val activity: AssistantDetailActivity,
    val type: Int
) : Function1<Any?, Unit> {
    override fun invoke(o: Any?) {
        when (type) {
            0 -> {
                // The cast throws if any value other than a PromptItem reaches type 0.
                val promptItem = o as PromptItem
                val bundle = Bundle()
                bundle.putString("promptId", promptItem.id.toString())
                AnalyticsHolder.getAnalytics().logEvent("assisstant_role_list2_select", bundle)
                val intent = Intent(activity, AssistantChatActivity::class.java)
                // The item travels as an intent extra, so PromptItem must be a type that putExtra
                // accepts, such as Parcelable or Serializable.
                intent.putExtra("key_prompt_item", promptItem)
                safedkStartActivity(activity, intent)
            }

            else -> {
                // A null bean is ignored; otherwise the list adapter must be a PromptAdapter or the
                // cast throws.
                val assistantBean = o as AssistantBean?
                if (assistantBean != null) (activity.binding as ListToolbarBinding).list.adapter.let {
                    (it as PromptAdapter).submitList(
                        assistantBean.prompt
                    )
                }
            }
        }
    }

    companion object {
        // Starts the activity after logging the call; a null intent is ignored
        @JvmStatic
        fun safedkStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            // The given context is used as is. A non-activity context would need
            // FLAG_ACTIVITY_NEW_TASK on the intent, and this helper does not add it.
            context.startActivity(intent)
        }
    }
}
