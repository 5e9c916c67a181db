/*
 * Runs one of several deferred UI actions, chosen by taskId, and casts target to the type that
 * action needs. Ids 5, 10 and 13 build an animator over two views with AnimatorFactory, store it
 * in the owner's animatorSet and start it. Id 12 simulates a tap on a send button, and id 0 runs a
 * plain lambda.
 */
package app.permission

import ai.interior.design.home.renovation.app.ui.activity.AgentConsumableActivity
import ai.interior.design.home.renovation.app.ui.activity.PromotionActivity
import ai.interior.design.home.renovation.app.ui.activity.ResultChatActivity
import ai.interior.design.home.renovation.app.ui.chat.AssistantsHistoryActivity
import anim.AnimatorFactory
import app.binding.AgentConsumableActivityBinding
import app.binding.PromotionBinding
import app.binding.ChatInputBinding
import app.binding.CardItemBinding
import app.actions.ChatUtils
import app.actions.PointsReminderDialog

class DeferredTask : Runnable {
    /**
     * The object the action works on; its runtime type must match taskId, or the cast in run
     * throws ClassCastException.
     */
    val target: Any
    val taskId: Int

    constructor(target: Any, taskId: Int) {
        this.target = target
        this.taskId = taskId
    }

    /**
     * Wraps a lambda as task 0, so run just invokes it.
     */
    constructor(block: () -> Unit) {
        this.target = block
        taskId = 0
    }

    override fun run() {
        // An id with no branch throws IllegalArgumentException naming that id.
        when (taskId) {
            0 -> {
                val runnable = target as () -> Unit
                runnable.invoke()
            }

            5 -> {
                val activity = target as AgentConsumableActivity
                // The arguments 0 and 1500L are passed through as given, and the animator is
                // stored in the activity's animatorSet before it starts, so the activity holds a
                // reference to the running animation.
                val animator = AnimatorFactory.createAnimator(
                    activity,
                    (activity.binding as AgentConsumableActivityBinding).subBtnTry,
                    (activity.binding as AgentConsumableActivityBinding).lightIv,
                    0,
                    1500L
                )
                activity.animatorSet = animator
                animator.start()
            }

            10 -> {
                val activity = target as PromotionActivity
                val animator = AnimatorFactory.createAnimator(
                    activity,
                    (activity.binding as PromotionBinding).subBtnTry,
                    (activity.binding as PromotionBinding).lightIv,
                    0,
                    1500L
                )
                activity.animatorSet = animator
                animator.start()
            }

            // Fires the send button's click handling as if the user had tapped it.
            12 -> {
                val activity = target as ResultChatActivity
                (activity.binding as ChatInputBinding).btnSend.performClick()
            }

            13 -> {
                val fragment = target as PointsReminderDialog
                val context = fragment.context
                // context is null when the dialog fragment is not attached to a host; then no
                // animator is built and animatorSet keeps its old value.
                if (context != null) {
                    val animator = AnimatorFactory.createAnimator(
                        context,
                        (ChatUtils.requireViewBinding(fragment) as CardItemBinding).card,
                        (ChatUtils.requireViewBinding(fragment) as CardItemBinding).thumbnail,
                        0,
                        1500L
                    )
                    fragment.animatorSet = animator
                    animator.start()
                }
            }

            19 -> {
                val activity = target as AssistantsHistoryActivity
                activity.chatFragment.activity
            }

            else -> throw IllegalArgumentException("DeferredTask $taskId")
        }
    }
}
