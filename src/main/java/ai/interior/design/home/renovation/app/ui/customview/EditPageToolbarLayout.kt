package ai.interior.design.home.renovation.app.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui4.ViewUtils
import com.tencent.mmkv.MMKV
import app.auth.AuthManager
import app.binding.EditPageToolbarBinding
import app.ui3.AppUtils
import views.ViewFinder
import ai.interior.design.home.renovation.app.R
import app.ui4.setClickHandler

/**
 * Edit-page toolbar that forwards taps to nullable callbacks. A callback left null makes that tap
 * do nothing, and each is read at tap time, so it can be assigned after construction.
 */
class EditPageToolbarLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, -1) {

    val toolbarBinding: EditPageToolbarBinding

    // Kotlin callers write both `onXClickBlock = ...` and `setOnXClickBlock(...)`; the property
    // setters get other JVM names so the functions below keep the plain ones.
    @set:JvmName("assignOnBackClickBlock")
    var onBackClickBlock: (() -> Unit)? = null
    @set:JvmName("assignOnProClickBlock")
    var onProClickBlock: (() -> Unit)? = null
    @set:JvmName("assignOnCloseClickBlock")
    var onCloseClickBlock: (() -> Unit)? = null
    @set:JvmName("assignOnCountClickBlock")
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
        toolbarBinding = EditPageToolbarBinding(inflate as ConstraintLayout, clCount, ivBack, ivClose, ivPro, tvCount, tvTitle)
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

    fun setOnBackClickBlock(block: (() -> Unit)?) {
        onBackClickBlock = block
    }

    fun setOnProClickBlock(block: (() -> Unit)?) {
        onProClickBlock = block
    }

    fun setOnCloseClickBlock(block: (() -> Unit)?) {
        onCloseClickBlock = block
    }

    fun setOnCountClickBlock(block: (() -> Unit)?) {
        onCountClickBlock = block
    }

    /**
     * True hides the close icon and lets refreshViewStates set the pro badge and the count. False
     * shows the close icon and hides the badge with INVISIBLE, keeping its space, and the count
     * with GONE.
     */
    fun setProMode(isProMode: Boolean) {
        if (isProMode) {
            toolbarBinding.ivClose.visibility = View.GONE
            refreshViewStates()
        } else {
            toolbarBinding.ivClose.visibility = View.VISIBLE
            toolbarBinding.ivPro.visibility = View.INVISIBLE
            toolbarBinding.clCount.visibility = View.GONE
        }
    }

    fun applyTitleMargins() {
        val titleLayout = toolbarBinding.tvTitle.layoutParams
        if (titleLayout is ViewGroup.MarginLayoutParams) {
            // Title margins are symmetric on both sides: 50dp when isVip() is true, 75dp
            // otherwise.
            val margin = if (AuthManager.isVip()) AppUtils.dpToPx(50)  else AppUtils.dpToPx(75)
            titleLayout.marginStart = margin
            titleLayout.marginEnd = margin
            toolbarBinding.tvTitle.setLayoutParams(titleLayout)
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
            toolbarBinding.ivPro,
            toolbarBinding.tvCount,
            toolbarBinding.clCount
        )
    }

    fun setTitle(titleResId: Int) {
        toolbarBinding.tvTitle.setText(titleResId)
    }

    fun setTitle(title: String?) {
        toolbarBinding.tvTitle.text = title
    }

    companion object {
        /**
         * The free-generation badge of a toolbar: hidden for VIP users; otherwise the pro badge shows
         * when no free generation is left (remote "freegenerate_count" less the stored
         * "pref_generate_record_count", floored at 0) and the count shows the rest. The first time
         * the badge appears "main_pro_show" is logged.
         */
        @JvmStatic
        fun updateFreeGenerateBadge(badge: ImageView, text: TextView, anim: View) {
            if (AuthManager.isVip()) {
                badge.visibility = View.GONE
                anim.visibility = View.GONE
                return
            }
            val total = ViewUtils.getInstance2().getLong("freegenerate_count").toInt()
            val used = MMKV.defaultMMKV().decodeInt("pref_generate_record_count", 0)
            val free = (total - used).coerceAtLeast(0)
            val wasShown = badge.visibility == View.VISIBLE
            badge.visibility = if (free == 0) View.VISIBLE else View.INVISIBLE
            anim.visibility = if (badge.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            // At 0 the count keeps its last value, since the badge covers that case.
            if (free != 0) text.text = free.toString()
            if (!wasShown && badge.visibility == View.VISIBLE) {
                com.facebook.appevents.c.j("main_pro_show")
            }
        }
    }
}
