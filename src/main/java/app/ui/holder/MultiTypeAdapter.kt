/*
 * Binds one of three lists into a RecyclerView: result feature rows, homepage cards or style
 * example tiles, chosen once by the kind passed to the constructor. The kind also selects the
 * ItemDiffCallback variant, the layout that onCreateViewHolder inflates and checks, and the branch
 * in onBindViewHolder. Both methods switch on that kind, not on the view type RecyclerView passes
 * in. Every branch wires taps to the single callback, with a payload that depends on the kind.
 */
package app.ui.holder

import ai.interior.design.home.renovation.app.model.MundoBean
import ai.interior.design.home.renovation.app.model.ResultFeatureItem
import ai.interior.design.home.renovation.app.model.StyleReferenceExample
import ai.interior.design.home.renovation.app.ui.customview.CenterCropMediaContentView
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import util.LansNames
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardImageBinding
import app.cards.HomepageCardBinding
import app.features.ResultFeatureBinding
import app.resources2.LayoutRes
import app.resources2.ViewIds
import app.ui.adapter.HomeCardViewHolder
import app.ui.adapter.SwatchViewHolder
import app.ui.binding.BaseMediaContentView
import app.ui3.AppUtils
import app.ui4.ViewUtils
import views.ViewFinder.findChildViewById
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import unnamed.ItemDiffCallback
import app.ui.adapter.TileLoadListener

/**
 * Shared list adapter; [viewType] selects the list it renders:
 * 0 result features, 2 homepage cards, 3 style examples. (1, the gallery, and 4, the preset
 * questions, are built by nothing; they stand in MultiTypeAdapterUnbuilt.kt, off the build.)
 */
public class MultiTypeAdapter : ListAdapter<Any?, RecyclerView.ViewHolder> {

  @JvmField
  val viewType: Int

  /**
   * Receives the tapped item's payload; holders reach it through their adapter field, which
   * onCreateViewHolder sets to this adapter.
   */
  @JvmField
  val callback: (Any?) -> Unit

  /**
   * kind is RESULT_FEATURES (callback gets the tapped ResultFeatureItem), HOME_CARDS (the card's
   * toolType) or STYLE_EXAMPLES (the StyleReferenceExample).
   */
  public constructor(kind: Int, callback: (Any?) -> Unit) : super(ItemDiffCallback(diffKind(kind))) {
    this.viewType = kind
    this.callback = callback
  }

  companion object {
    const val RESULT_FEATURES = 0
    const val HOME_CARDS = 2
    const val STYLE_EXAMPLES = 3

    /**
     * Maps the adapter kind to the ItemDiffCallback kind (0 to 1, 2 to 11, 3 to 15). Any other
     * kind throws here, during the super call, so no adapter is built for it.
     */
    private fun diffKind(kind: Int): Int = when (kind) {
      RESULT_FEATURES -> 1
      HOME_CARDS -> 11
      STYLE_EXAMPLES -> 15
      else -> throw IllegalArgumentException("MultiTypeAdapter kind $kind is not built")
    }
  }

  /**
   * HOME_CARDS reports view type 1 for every row and the other kinds keep the default;
   * onCreateViewHolder ignores the value either way.
   */
  public override fun getItemViewType(position: Int): Int {
    when (this.viewType) {
      2 -> return 1
      else -> return super.getItemViewType(position)
    }
  }

  /**
   * Binding branches on the adapter kind. The feature and example branches cast the holder
   * directly and would throw a ClassCastException on another holder type, while the card branch
   * skips any holder that is not a HomeCardViewHolder.
   */
  public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int): Unit {
    if (this.viewType == 0) {
      val featureHolder: ResultFeatureViewHolder = holder as ResultFeatureViewHolder
      val item: ResultFeatureItem = getItem(position) as ResultFeatureItem
      // Every bind sets the icon and description visible and the icon to 36 by 36 dp, whatever a
      // recycled row held before.
      val binding: ResultFeatureBinding = featureHolder.binding
      (binding.icon as ImageFilterView).visibility = View.VISIBLE
      val description: TextView = binding.description as TextView
      description.visibility = View.VISIBLE
      val icon: ImageFilterView = binding.icon as ImageFilterView
      val layoutParams: ViewGroup.LayoutParams = icon.layoutParams
      layoutParams.width = AppUtils.dpToPx(36)
      layoutParams.height = AppUtils.dpToPx(36)
      icon.layoutParams = layoutParams
      icon.setImageResource(item.iconResId)
      (binding.title as TextView).setText(item.titleResId)
      description.setText(item.desResId)
      val root: View = binding.root as ConstraintLayout
      val adapter: MultiTypeAdapter = featureHolder.adapter
      root.setOnClickListener { adapter.callback(item) }
    } else if (this.viewType == 2) {
      if (holder is HomeCardViewHolder) {
        val bean: MundoBean = currentList[position] as MundoBean
        val binding: HomepageCardBinding = holder.binding
        val lans: String? = bean.lans
        // The title comes from LansNames.nameOf for the bean's lans key; when lans is null or
        // nameOf gives null, the bean's plain title is shown. The description below follows the
        // same rule with remarkLans and remark.
        val localizedTitle: String? = if (lans != null) LansNames.nameOf(lans) else null
        if (localizedTitle != null) {
          (binding.title as TextView).setText(localizedTitle)
        } else {
          (binding.title as TextView).setText(bean.title)
        }

        val remarkLans: String? = bean.remarkLans
        val localizedRemark: String? = if (remarkLans != null) LansNames.nameOf(remarkLans) else null
        if (localizedRemark != null) {
          (binding.description as TextView).setText(localizedRemark)
        } else {
          (binding.description as TextView).setText(bean.remark)
        }

        val root: ConstraintLayout = binding.root as ConstraintLayout
        val mediaView: BaseMediaContentView = binding.mediaView as CenterCropMediaContentView
        ViewUtils.setClickHandler(root) {
          // The tag is cleared in the view and in the model, so rebinding the card does not bring
          // it back.
          binding.newTag.visibility = View.GONE
          bean.shouldShowNewTag = false
          callback(bean.toolType)
        }
        // The media view's built-in failure and loading views are turned off, so only the card's
        // own overlays show.
        mediaView.hideFailureView = true
        mediaView.hideLoadingView = true
        // The card's own loading animation runs while the media loads; a failed load shows the
        // card's failure image.
        mediaView.mediaStartLoadingBlock = {
          binding.failedImage.visibility = View.GONE
          binding.loading.visibility = View.VISIBLE
          binding.loading.playAnimation()
        }
        // The animation is stopped and hidden on both outcomes; only a failed load, with success
        // false, leaves failedImage visible.
        mediaView.mediaFinishLoadingBlock = { success, _ ->
          binding.loading.cancelAnimation()
          binding.loading.visibility = View.GONE
          binding.failedImage.visibility = if (success) View.GONE else View.VISIBLE
        }
        // After the media URL is set, the new tag follows shouldShowNewTag (0 and 8 being
        // View.VISIBLE and View.GONE), which the click handler above clears.
        mediaView.setMediaUrl(bean)
        (binding.newTag as ImageView).visibility = if (bean.shouldShowNewTag) 0 else 8
        val arrow: View = binding.arrow as ImageView
        val context: Context = (binding.root as ConstraintLayout).context
        // Mirror the arrow for right-to-left layouts
        arrow.scaleX = if (AppUtils.isRtlLayout(context)) -1.0F else 1.0F
      }
    } else if (this.viewType == 3) {
      val swatchHolder: SwatchViewHolder = holder as SwatchViewHolder
      val example: StyleReferenceExample = getItem(position) as StyleReferenceExample
      val adapter: MultiTypeAdapter = swatchHolder.adapter
      val height: Int = AppUtils.dpToPx(120)
      val binding: CardImageBinding = swatchHolder.binding
      val root: View = binding.root
      root.layoutParams.height = height
      // When wah holds two numbers, the tile keeps their width-to-height ratio at the fixed 120 dp
      // height: wah [3, 4] with a height of 360 px gives a width of 0.75 × 360 = 270 px. Any other
      // wah size leaves the width the layout set.
      if (example.wah.size != 0 && example.wah.size == 2) {
        val widthRatio = example.wah[0]
        val heightRatio = example.wah[1]
        root.layoutParams.width = (widthRatio.toFloat() / heightRatio * height).toInt()
      }

      // Before each Glide load the spinner is shown and the failure image and pro badge are
      // hidden; TileLoadListener is handed the spinner and the failure image.
      binding.loading.visibility = View.VISIBLE
      binding.failedImg.visibility = View.GONE
      binding.ivPro.visibility = View.GONE
      val url: String? = example.url
      Glide.with(root).load(url).listener(TileLoadListener(binding.loading, binding.failedImg)).into(binding.image)
      ViewUtils.setClickHandler(root) { adapter.callback(example) }
    }
  }

  public override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
    when (this.viewType) {
      0 -> {
        // Feature rows inflate through ResultFeatureBinding, while cards and examples inflate the
        // layout and look up each child by hand.
        val binding: ResultFeatureBinding = ResultFeatureBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ResultFeatureViewHolder(this, binding)
      }
      2 -> {
        val view: View = LayoutInflater.from(parent.context).inflate(LayoutRes.item_homepage_card, parent, false)
        // id always holds the last looked-up view id, so the exception below names the first
        // required child that findChildViewById did not find.
        var id: Int = ViewIds.img_failed
        val failedImage: ImageView? = findChildViewById(id, view) as ImageView?
        if (failedImage != null) {
          id = ViewIds.iv_arrow
          val arrow: ImageView? = findChildViewById(id, view) as ImageView?
          if (arrow != null) {
            id = ViewIds.iv_new
            val newTag: ImageView? = findChildViewById(id, view) as ImageView?
            if (newTag != null) {
              id = ViewIds.loading
              val loading: LottieAnimationView? = findChildViewById(id, view) as LottieAnimationView?
              if (loading != null) {
                id = ViewIds.lottieCard
                // The CardView is only checked for presence and is not passed to the binding.
                if ((findChildViewById(id, view) as CardView?) != null) {
                  id = ViewIds.mediaView
                  val mediaView: CenterCropMediaContentView? =
                    findChildViewById(id, view) as CenterCropMediaContentView?
                  if (mediaView != null) {
                    id = ViewIds.tvDesc
                    val description: TextView? = findChildViewById(id, view) as TextView?
                    if (description != null) {
                      id = ViewIds.tvTitle
                      val title: TextView? = findChildViewById(id, view) as TextView?
                      if (title != null) {
                        val root: ConstraintLayout = view as ConstraintLayout
                        val binding = HomepageCardBinding(root, failedImage, arrow, newTag, loading, mediaView, description, title, 2)
                        return HomeCardViewHolder(this, binding)
                      }
                    }
                  }
                }
              }
            }
          }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
      }
      3 -> {
        val view: View = LayoutInflater.from(parent.context).inflate(LayoutRes.item_style_example, parent, false)
        // This follows the same chain as for cards: cl_image is required but not kept, and id
        // names the first missing view in the exception.
        var id: Int = ViewIds.cl_image
        if ((findChildViewById(id, view) as ConstraintLayout?) != null) {
          id = ViewIds.failed_img
          val failedImage: ImageFilterView? = findChildViewById(id, view) as ImageFilterView?
          if (failedImage != null) {
            id = ViewIds.image
            val image: ImageFilterView? = findChildViewById(id, view) as ImageFilterView?
            if (image != null) {
              id = ViewIds.ivPro
              val proBadge: ImageView? = findChildViewById(id, view) as ImageView?
              if (proBadge != null) {
                id = ViewIds.loading
                val loading: ProgressBar? = findChildViewById(id, view) as ProgressBar?
                if (loading != null) {
                  val root: CardView = view as CardView
                  val binding = CardImageBinding(root, failedImage, image, proBadge, loading, 2)
                  return SwatchViewHolder(this, binding)
                }
              }
            }
          }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
      }
      else -> throw IllegalStateException("MultiTypeAdapter kind $viewType is not built")
    }
  }
}
