/*
 * Bottom sheet that shows a remaining count and offers a close control and a buy card. It checks
 * its layout, then blocks back-press and outside-tap cancellation. It observes the points store
 * for the view's lifetime so PopupClickListener can restyle the caption. onStart forces the sheet
 * open and unhideable, and onDestroyView cancels any stored animator.
 */
package app.actions

import android.animation.AnimatorSet
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.binding.CardItemBinding
import app.permission.DeferredTask
import app.resources2.LayoutRes
import app.resources2.ViewIds
import app.ui.callbacks.ObserverFunctionAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ui.dialog.BaseBottomSheetFragment
import views.ViewFinder

class PointsReminderDialog : BaseBottomSheetFragment<CardItemBinding>() {

    /**
     * Run by the buy click before the dialog dismisses. When null, the buy click only dismisses.
     */
    var onBuyClick: Function0<Unit>? = null
    var animatorSet: AnimatorSet? = null

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(LayoutRes.dialog_points_reminder, null, false)
        // id always holds the last ID looked up, so on failure the message names the first
        // required view that is missing.
        var id = ViewIds.buyCard
        val card = ViewFinder.findChildViewById(id, view) as CardView?
        if (card != null) {
            id = ViewIds.icon
            if (ViewFinder.findChildViewById(id, view) as ImageView? != null) {
                id = ViewIds.ivBg
                if (ViewFinder.findChildViewById(id, view) as ImageView? != null) {
                    id = ViewIds.iv_close
                    val close = ViewFinder.findChildViewById(id, view) as ImageView?
                    if (close != null) {
                        id = ViewIds.iv_flash
                        val flash = ViewFinder.findChildViewById(id, view) as ImageView?
                        if (flash != null) {
                            id = ViewIds.tv_content1
                            if (ViewFinder.findChildViewById(id, view) as TextView? != null) {
                                id = ViewIds.tv_content2
                                val content = ViewFinder.findChildViewById(id, view) as TextView?
                                if (content != null) {
                                    id = ViewIds.tv_content3
                                    if (ViewFinder.findChildViewById(id, view) as TextView? != null) {
                                        id = ViewIds.tv_renew
                                        if (ViewFinder.findChildViewById(id, view) as TextView? != null) {
                                            // Every listed view must exist, but only the card,
                                            // close, flash and content views are passed to the
                                            // binding. The others are checked for presence only.
                                            return CardItemBinding(view as ConstraintLayout, card, close, flash, content)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {
        com.facebook.appevents.c.j("chatbuy_popup_show")
        val root = (ChatUtils.requireViewBinding(this) as CardItemBinding).root
        app.ui4.ViewUtils.applyRoundedBackground(root)
        // The thumbnail routes to action 0, which dismisses, and the card to action 1, which runs
        // the buy callback and then dismisses.
        app.ui4.ViewUtils.setClickHandler((ChatUtils.requireViewBinding(this) as CardItemBinding).thumbnail, PopupClickListener(this, 0))
        app.ui4.ViewUtils.setClickHandler((ChatUtils.requireViewBinding(this) as CardItemBinding).card, PopupClickListener(this, 1))
    }

    override val isDismissible: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cancelDialog = dialog
        // Back-press cancellation is blocked here and outside taps just below, so only the two
        // click handlers close the popup.
        if (cancelDialog != null) {
            cancelDialog.setCancelable(false)
        }
        val touchDialog = dialog
        if (touchDialog != null) {
            touchDialog.setCanceledOnTouchOutside(false)
        }
        // Bound to viewLifecycleOwner so updates stop when the view is destroyed. Each update runs
        // action 2, which rebuilds the caption.
        AgentPointsStore.agentPoints.observe(viewLifecycleOwner, ObserverFunctionAdapter(PopupClickListener(this, 2), 12))
        // Stops before touching the binding when the fragment is no longer added.
        if (!isAdded) return
        val cardView = (ChatUtils.requireViewBinding(this) as CardItemBinding).card
        // View.post queues the task on the UI thread, so it runs after onViewCreated returns
        // rather than inside it.
        cardView.post(DeferredTask(this, 13))
    }

    override fun onStart() {
        super.onStart()
        val bottomSheetDialog = dialog
        if (bottomSheetDialog != null) {
            // Runs after super.onStart. If the dialog or sheet container is absent, the behavior
            // keeps its defaults.
            val bottomSheetInternal = bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheetInternal != null) {
                val behavior = BottomSheetBehavior.from(bottomSheetInternal)
                // With hiding disabled, dragging down cannot hide and dismiss the sheet.
                behavior.isHideable = false
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onDestroyView() {
        // Cancelled and cleared before super.onDestroyView so no animation keeps running against
        // released views.
        val currentAnimator = animatorSet
        if (currentAnimator != null) {
            currentAnimator.cancel()
        }
        animatorSet = null
        super.onDestroyView()
    }
}
