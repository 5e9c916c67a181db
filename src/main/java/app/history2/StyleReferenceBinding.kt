/*
 * Exposes the style reference sheet's views as typed properties, each looked up by id once while
 * the binding is built. inflate creates the sheet's view and passes it to the private constructor,
 * so it is the only way to get a binding. Every property initializer calls find, which makes a
 * layout that lacks any listed id fail at inflation instead of at first use.
 */
package app.history2

import ai.interior.design.home.renovation.app.R
import ai.interior.design.home.renovation.app.ui.customview.ExplorationDetailView
import ai.interior.design.home.renovation.app.ui.customview.ExplorationListView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.resources2.LayoutRes
import com.airbnb.lottie.LottieAnimationView

/**
 * The views of the style transfer's reference sheet (layout dialog_style_reference), by id.
 */
class StyleReferenceBinding private constructor(val rootView: View) : ViewBinding {
    /**
     * Throws NullPointerException naming the missing id's resource; the result is cast to the
     * property's declared type, so a view of another type fails with ClassCastException.
     */
    private fun <T : View> find(id: Int): T {
        return rootView.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }

    /**
     * Initializers run in declaration order, so when several ids are missing, the first one listed
     * here is the one reported.
     */
    val ivBack: ImageView = find(R.id.ivBack)
    val ivClose: ImageView = find(R.id.ivClose)
    val segmentControl: LinearLayout = find(R.id.segmentControl)
    val leftText: TextView = find(R.id.leftText)
    val rightText: TextView = find(R.id.rightText)
    val contentLayout: FrameLayout = find(R.id.contentLayout)
    val interiorListView: ExplorationListView = find(R.id.interiorListView)
    val exteriorListView: ExplorationListView = find(R.id.exteriorListView)
    val explorationDetail: ExplorationDetailView = find(R.id.explorationDetail)
    val tryLayout: View = find(R.id.tryLayout)
    val imageCl: FrameLayout = find(R.id.imageCl)
    val image: ImageView = find(R.id.image)
    val loading: View = find(R.id.loading)
    val room: LinearLayout = find(R.id.room)
    val roomTv: TextView = find(R.id.roomTv)
    val roomValueTv: TextView = find(R.id.roomValueTv)
    val tryThis: TextView = find(R.id.tryThis)
    val loadingIndicator: FrameLayout = find(R.id.loadingIndicator)
    val loadingLav: LottieAnimationView = find(R.id.loadingLav)
    val emptyView: LinearLayout = find(R.id.emptyView)
    val btnTryAgain: TextView = find(R.id.btnTryAgain)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): StyleReferenceBinding {
            // Inflated with attach false so the returned view is the sheet itself, which becomes
            // rootView.
            val view = inflater.inflate(LayoutRes.dialog_style_reference, parent, false)
            // With a null parent the view is left unattached, even when attachToParent is true.
            if (attachToParent) parent?.addView(view)
            return StyleReferenceBinding(view)
        }
    }
}
