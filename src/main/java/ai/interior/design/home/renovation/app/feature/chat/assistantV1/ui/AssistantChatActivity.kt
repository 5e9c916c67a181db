/*
 * Hosts the assistant chat fragment in an activity without a toolbar. It hands the intent extras
 * to the fragment as arguments and relays pause and resume to it. chatFragment is lateinit, so
 * initFragment must set it before onNewIntent, onPause or onResume run, or they throw.
 */
package ai.interior.design.home.renovation.app.feature.chat.assistantV1.ui

import android.content.Intent
import android.view.WindowManager
import base.BaseActivity
import binding.BaseBinding
import databinding.ActivityAssistantsChatBinding
import databinding.FragmentAssistantChatBinding

open class AssistantChatActivity : BaseActivity() {

    lateinit var chatFragment: AssistantChatFragment

    final override fun shouldShowToolbar(): Boolean = false

    final override fun createViewBinding(): BaseBinding =
        ActivityAssistantsChatBinding.inflate(layoutInflater)

    override fun initFragment() {
        chatFragment =
            binding<ActivityAssistantsChatBinding>().fragmentContainerView.getFragment()
        chatFragment.arguments = intent.extras
    }

    /**
     * Replaces the fragment's arguments with the new extras. A non-empty "chat_prompt" is written
     * into the fragment's message field, and the !! throws if the fragment has no binding yet.
     */
    public final override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val fragment = chatFragment
        fragment.arguments = intent.extras
        val incomingPrompt = fragment.arguments?.getString("chat_prompt").orEmpty()
        if (incomingPrompt.length > 0) {
            val binding = fragment.binding!! as FragmentAssistantChatBinding
            binding.etMessage.setText(incomingPrompt)
        }
    }

    final override fun onPause() {
        super.onPause()
        // Passes whether the activity is finishing, so the fragment sees a final pause apart from
        // a temporary one.
        chatFragment.onHostPause(isFinishing)
    }

    final override fun onResume() {
        super.onResume()
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // The fragment's resume hook runs one second later, and is skipped if the activity has
        // begun finishing or was destroyed in that time.
        binding<ActivityAssistantsChatBinding>().root.postDelayed(
            {
                if (!isFinishing && !isDestroyed) {
                    chatFragment.onHostResume()
                }
            },
            1000L
        )
    }
}
