package ai.interior.design.home.renovation.app.ui.customview

import account.isVip
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import badges.updateFreeGenerateBadge
import binding.SharedBinding
import views.ViewFinder
import resources.R
import utils.dpToPx
import app.ui4.setClickHandler

/**
 * Edit-page toolbar that forwards taps to nullable callbacks. A callback left null makes that tap
 * do nothing, and each is read at tap time, so it can be assigned after construction.
 */
class EditPageToolbarLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, -1) {

    private val toolbarViews: SharedBinding
    var onBackClickBlock: (() -> Unit)? = null
    var onProClickBlock: (() -> Unit)? = null
    var onCloseClickBlock: (() -> Unit)? = null
    var onCountClickBlock: (() -> Unit)? = null

    init {
        // With attachToRoot false, inflate returns the layout's own root rather than this view,
        // which is why the cast at the binding line works. The root is then added by hand.
        val inflate = LayoutInflater.from(context).inflate(R.layout.edit_page_toolbar_layout, this, false)
        addView(inflate)
        // Every required child must exist in the inflated layout
        val clCount = ViewFinder.findChildViewById(R.id.clCount, inflate) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.clCount))
        val ivBack = ViewFinder.findChildViewById(R.id.ivBack, inflate) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.ivBack))
        val ivClose = ViewFinder.findChildViewById(R.id.ivClose, inflate) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.ivClose))
        val ivPro = ViewFinder.findChildViewById(R.id.ivPro, inflate) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.ivPro))
        ViewFinder.findChildViewById(R.id.ivStar, inflate) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.ivStar))
        val tvCount = ViewFinder.findChildViewById(R.id.tvCount, inflate) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.tvCount))
        val tvTitle = ViewFinder.findChildViewById(R.id.tv_title, inflate) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.tv_title))
        // The layout root must be a ConstraintLayout, or this cast throws during construction.
        toolbarViews = SharedBinding(inflate as ConstraintLayout, clCount, ivBack, ivClose, ivPro, tvCount, tvTitle)
        ivClose.setClickHandler {
            onCloseClickBlock?.invoke()
        }
        ivBack.setClickHandler {
            onBackClickBlock?.invoke()
        }
        ivPro.setClickHandler {
            onProClickBlock?.invoke()
        }
        clCount.setClickHandler {
            onCountClickBlock?.invoke()
        }
    }

    /**
     * True hides navigationIcon and lets refreshViewStates set the other three views. False shows
     * navigationIcon and hides mainView with INVISIBLE, keeping its space, and container with
     * GONE.
     */
    fun setProMode(isProMode: Boolean) {
        if (isProMode) {
            (toolbarViews.navigationIcon as ImageView).visibility = View.GONE
            refreshViewStates()
        } else {
            (toolbarViews.navigationIcon as ImageView).visibility = View.VISIBLE
            (toolbarViews.mainView as ImageView).visibility = View.INVISIBLE
            (toolbarViews.container as ConstraintLayout).visibility = View.GONE
        }
    }

    fun applyTitleMargins() {
        val titleLayout = (toolbarViews.primaryLabel as TextView).layoutParams
        if (titleLayout is ViewGroup.MarginLayoutParams) {
            // Title margins are symmetric on both sides: 50dp when isVip() is true, 75dp
            // otherwise.
            val margin = if (isVip()) 50.dpToPx()  else 75.dpToPx()
            titleLayout.marginStart = margin
            titleLayout.marginEnd = margin
            (toolbarViews.primaryLabel as TextView).setLayoutParams(titleLayout)
        }
        // Runs even when the title's layoutParams carry no margins.
        refreshViewStates();
    }

    /**
     * All badge-related visibility in pro mode comes from updateFreeGenerateBadge. Call this again
     * after any change that should update the badge.
     */
    fun refreshViewStates() {
        updateFreeGenerateBadge(
            toolbarViews.mainView as ImageView,
            toolbarViews.secondaryLabel as TextView,
            toolbarViews.container as ConstraintLayout
        )
    }

    fun setTitle(titleResId: Int) {
        (toolbarViews.primaryLabel as TextView).setText(titleResId)
    }
}
