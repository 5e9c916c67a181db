package app.permission

import ai.interior.design.home.renovation.app.R
import ai.interior.design.home.renovation.app.ui.activity.AgentConsumableActivity
import ai.interior.design.home.renovation.app.ui.activity.BrushActivity
import ai.interior.design.home.renovation.app.ui.activity.GenerateActivity
import ai.interior.design.home.renovation.app.ui.activity.PromotionActivity
import ai.interior.design.home.renovation.app.ui.activity.ReplaceActivity
import ai.interior.design.home.renovation.app.ui.activity.ResultChatActivity
import ai.interior.design.home.renovation.app.ui.chat.AssistantsHistoryActivity
import android.graphics.RectF
import android.view.View
import anim.AnimatorFactory
import com.bumptech.glide.Glide
import app.ui3.AppUtils
import app.binding.AgentConsumableActivityBinding
import app.binding.BrushActivityBinding
import app.binding.ExplorationBinding
import app.binding.PromotionBinding
import app.binding.ActivityReplaceBinding
import app.binding.ChatInputBinding
import app.binding.CardItemBinding
import app.actions.ChatUtils
import app.actions.PointsReminderDialog
import geometry.ViewRects

/**
 * One Runnable type for many deferred jobs: taskId picks the branch in run, and target must be the
 * type that branch casts to, or run throws ClassCastException.
 */
class DeferredTask : Runnable {
    val target: Any
    val taskId: Int

    constructor(target: Any, taskId: Int) {
        this.target = target
        this.taskId = taskId
    }

    constructor(block: () -> Unit) {
        this.target = block
        taskId = 0
    }

    override fun run() {
        when (taskId) {
            0 -> {
                val runnable = target as () -> Unit
                runnable.invoke()
            }

            5 -> {
                val activity = target as AgentConsumableActivity
                val animator = AnimatorFactory.createAnimator(
                    activity,
                    (activity.binding as AgentConsumableActivityBinding).subBtnTry,
                    (activity.binding as AgentConsumableActivityBinding).lightIv,
                    0,
                    1500L
                )
                // Kept on the activity so the running animator stays reachable from it; the same
                // pattern is used for the promotion and highlight hosts.
                activity.animatorSet = animator
                animator.start()
            }

            6 -> {
                val activity = target as BrushActivity
                (activity.binding as BrushActivityBinding).guideOverlayView.visibility = View.VISIBLE
                (activity.binding as BrushActivityBinding).layoutReplaceTips.root.visibility = View.VISIBLE
                (activity.binding as BrushActivityBinding).guideOverlayView.setRoundedCorner(AppUtils.dpToPx(14))
                val overlay = (activity.binding as BrushActivityBinding).guideOverlayView
                val brushArea = (activity.binding as BrushActivityBinding).brushLayout
                val left = brushArea.left.toFloat()
                val top = brushArea.top.toFloat()
                val width = brushArea.width.toFloat()
                val height = brushArea.height.toFloat()
                // RectF wants right and bottom, not size: left 10, top 20, width 100, height 50
                // gives (10, 20, 110, 70).
                val rect = RectF(left, top, width + left, height + top)
                val areas = overlay.highlightAreas
                // Cleared first so only the brush area is highlighted.
                areas.clear()
                areas.add(rect)
                overlay.invalidate()
                Glide.with(activity)
                    .load(R.drawable.flash_replace_demo)
                    .into((activity.binding as BrushActivityBinding).layoutReplaceTips.ivGif)
            }

            8 -> {
                val activity = target as GenerateActivity
                try {
                    // A destroyed activity is skipped, and any exception is printed, not rethrown,
                    // so this runnable never fails its caller.
                    if (!activity.isDestroyed) {
                        activity.runPendingStep()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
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

            11 -> {
                val activity = target as ReplaceActivity
                (activity.binding as ActivityReplaceBinding).guideOverlayView.setRoundedCorner(AppUtils.dpToPx(14))
                val height = (activity.binding as ActivityReplaceBinding).toolbar.height
                // Rects from boundsOf are shifted down by the status space plus the top bar, e.g.
                // 24 + 56 moves them 80 px lower.
                val offset = ((activity.binding as ActivityReplaceBinding).statusSpace.height + height).toFloat()
                val tipsRect = ViewRects.boundsOf((activity.binding as ActivityReplaceBinding).page2Layout.tvTips)
                tipsRect.offset(0.0f, offset)
                val tipsLayoutRect =
                    ViewRects.boundsOf((activity.binding as ActivityReplaceBinding).page2Layout.layoutReplaceTips.root)
                tipsLayoutRect.offset(0.0f, offset)
                ViewRects.boundsOf((activity.binding as ActivityReplaceBinding).page2Layout.layoutReplaceTips.tipContent)
                    .offset(0.0f, offset)
                // Only the tips text and the tips layout are highlighted.
                val rects = arrayListOf(tipsRect, tipsLayoutRect)
                val overlay = (activity.binding as ActivityReplaceBinding).guideOverlayView
                val areas = overlay.highlightAreas
                areas.clear()
                areas.addAll(rects)
                overlay.invalidate()
            }

            12 -> {
                val activity = target as ResultChatActivity
                (activity.binding as ChatInputBinding).btnSend.performClick()
            }

            13 -> {
                val fragment = target as PointsReminderDialog
                val context = fragment.context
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
                activity.contentFragment().activity
            }
            else -> throw IllegalArgumentException("DeferredTask $taskId")
        }
    }
}
