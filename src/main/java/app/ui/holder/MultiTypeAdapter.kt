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
import androidx.datastore.preferences.protobuf.c1_2
import androidx.recyclerview.widget.c2_2
import androidx.recyclerview.widget.m0_2
import app.assistant.ChatFragmentCallback
import app.assistant.PresetQuestionViewHolder
import app.auth.ImageLoadListener
import app.binding.CardImageBinding
import app.callback.ItemAction
import app.cards.HomepageCardBinding
import app.ui3.PhotoPickCallback
import app.core.ViewFinder
import app.features.ResultFeatureBinding
import app.history2.HomeToolsClickHandler
import app.media.LoadingFinishedCallback
import app.resources2.LayoutRes
import app.resources2.ViewIds
import app.ui.adapter.CardItemViewHolder
import app.ui.adapter.GalleryHeaderViewHolder
import app.ui.adapter.GalleryImageOption
import app.ui.adapter.HomeCardViewHolder
import app.ui.adapter.SwatchViewHolder
import app.ui.binding.BaseMediaContentView
import unnamed.ActionClickListener
import app.ui.callbacks.LoadingStartedCallback
import app.ui.callbacks.ResultClickHandler
import app.ui4.ViewUtils
import app.render.coroutine.ItemBillingBinding
import views.ViewFinder.findChildViewById
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.d_2
import com.luck.picture.lib.entity.LocalMedia
import unnamed.ItemClickListener
import unnamed.ItemDiffCallback

/**
 * Shared list adapter; [viewType] selects the list it renders:
 * 0 result features, 1 gallery, 2 homepage cards, 3 style examples, 4 preset questions.
 */
public class MultiTypeAdapter : m0_2<Any?, c2_2> {

  /**
   * Fixed at construction. Every override branches on it, and anything other than 0 to 3 takes the
   * preset-question branches.
   */
  @JvmField
  val viewType: Int

  @JvmField
  val callback: ItemAction

  /**
   * The static type of the argument picks the constructor, so a value typed as ItemAction always
   * builds kind 3, whatever it is at runtime.
   */
  public constructor(callback: ChatFragmentCallback) : super(ItemDiffCallback(19)) {
    this.viewType = 4
    this.callback = callback
  }

  public constructor(callback: ResultClickHandler) : super(ItemDiffCallback(1)) {
    this.viewType = 0
    this.callback = callback
  }

  public constructor(callback: HomeToolsClickHandler) : super(ItemDiffCallback(11)) {
    this.viewType = 2
    this.callback = callback
  }

  public constructor(callback: ItemAction) : super(ItemDiffCallback(15)) {
    this.viewType = 3
    this.callback = callback
  }

  public constructor(callback: PhotoPickCallback) : super(ItemDiffCallback(9)) {
    this.viewType = 1
    this.callback = callback
  }

  public override fun getItemViewType(position: Int): Int {
    when (this.viewType) {
      1 -> {
        // The cast throws if a gallery item is not a LocalMedia, and every gallery item reports
        // type 2.
        this.m011.m066.get(position) as LocalMedia
        return 2
      }
      // Homepage cards all report 1; the other kinds use the base type.
      2 -> return 1
      else -> return super.getItemViewType(position)
    }
  }

  /**
   * The holder and item are cast to the types of the current kind, so a mismatch throws. Gallery
   * and homepage binding skip holders of any other class instead.
   */
  public override fun onBindViewHolder(holder: c2_2, position: Int): Unit {
    if (this.viewType == 0) {
      val featureHolder: ResultFeatureViewHolder = holder as ResultFeatureViewHolder
      val item: ResultFeatureItem = this.m011(position) as ResultFeatureItem
      val binding: ResultFeatureBinding = featureHolder.binding
      (binding.icon as ImageFilterView).visibility = 0
      val description: TextView = binding.description as TextView
      description.visibility = 0
      val icon: ImageFilterView = binding.icon as ImageFilterView
      val layoutParams: ViewGroup.LayoutParams = icon.layoutParams
      layoutParams.width = ViewFinder.dpToPx(36)
      layoutParams.height = ViewFinder.dpToPx(36)
      icon.layoutParams = layoutParams
      icon.setImageResource(item.iconResId)
      (binding.title as TextView).setText(item.titleResId)
      description.setText(item.desResId)
      val root: View = binding.root as ConstraintLayout
      val adapter: MultiTypeAdapter = featureHolder.adapter
      root.setOnClickListener(ItemClickListener(4, adapter, item))
    } else if (this.viewType == 1) {
      if (holder is CardItemViewHolder) {
        val media: LocalMedia = this.m011(position) as LocalMedia
        val binding: ItemBillingBinding = holder.binding
        val root: View = binding.root as CardView
        val image: ImageFilterView = binding.child as ImageFilterView
        val context: Context? = root.context
        // Skipped when the context is a destroyed Activity, since Glide rejects loads for
        // destroyed activities. The holder then keeps its previous image and size.
        if (context != null && (context !is Activity || !context.isDestroyed)) {
          // Three square cells per row after 48 dp of margins: a 1080 px screen at density 3 gives
          // (1080 - 144) / 3 = 312 px.
          val size: Int = (ViewFinder.screenWidth() - ViewFinder.dpToPx(48)) / 3
          root.layoutParams.width = size
          root.layoutParams.height = size
          image.visibility = 0
          (com.bumptech.glide.n02z.m066(root).d(media.path).m(GalleryImageOption()).m022() as d_2).r(image)
          val adapter: MultiTypeAdapter = holder.adapter
          ViewUtils.setClickHandler(root, ActionClickListener(12, adapter, media))
        }
      }
    } else if (this.viewType == 2) {
      if (holder is HomeCardViewHolder) {
        val bean: MundoBean = this.m011.m066.get(position) as MundoBean
        val binding: HomepageCardBinding = holder.binding
        val lans: String? = bean.lans
        // The localized string from lans is preferred; a null lans or a null lookup falls back to
        // the plain title. The remark below follows the same rule.
        val localizedTitle: String? = if (lans != null) c1_2.a(lans) else null
        if (localizedTitle != null) {
          (binding.title as TextView).setText(localizedTitle)
        } else {
          (binding.title as TextView).setText(bean.title)
        }

        val remarkLans: String? = bean.remarkLans
        val localizedRemark: String? = if (remarkLans != null) c1_2.a(remarkLans) else null
        if (localizedRemark != null) {
          (binding.description as TextView).setText(localizedRemark)
        } else {
          (binding.description as TextView).setText(bean.remark)
        }

        val root: ConstraintLayout = binding.root as ConstraintLayout
        val mediaView: BaseMediaContentView = binding.mediaView as CenterCropMediaContentView
        ViewUtils.setClickHandler(root, ActionClickListener(13, holder, bean))
        mediaView.setHideFailureView(true)
        mediaView.setHideLoadingView(true)
        mediaView.setMediaStartLoadingBlock(LoadingStartedCallback(holder, 3))
        mediaView.setMediaFinishLoadingBlock(LoadingFinishedCallback(holder, 10))
        mediaView.setMediaUrl(bean)
        (binding.newTag as ImageView).visibility = if (bean.shouldShowNewTag) 0 else 8
        val arrow: View = binding.arrow as ImageView
        val context: Context = (binding.root as ConstraintLayout).context
        // Mirror the arrow for right-to-left layouts
        arrow.scaleX = if (ViewFinder.isRtlLayout(context)) -1.0F else 1.0F
      }
    } else if (this.viewType == 3) {
      val swatchHolder: SwatchViewHolder = holder as SwatchViewHolder
      val example: StyleReferenceExample = this.m011(position) as StyleReferenceExample
      val adapter: MultiTypeAdapter = swatchHolder.adapter
      // All cards share a 120 dp height, and the width follows the example's aspect ratio.
      val height: Int = ViewFinder.dpToPx(120)
      val binding: CardImageBinding = swatchHolder.binding
      val root: View = binding.root
      root.layoutParams.height = height
      // Only a two-entry wah is used as width to height: [4, 2] at a 360 px height gives 720 px.
      // Any other size leaves the width from the view's last bind.
      if (example.wah.size != 0 && example.wah.size == 2) {
        val widthRatio = example.wah[0]
        val heightRatio = example.wah[1]
        root.layoutParams.width = (widthRatio / heightRatio * height).toInt()
      }

      // Loading is shown and the failure and pro views are hidden before each request, so a
      // recycled card starts from the loading state.
      binding.loading.visibility = 0
      binding.failedImg.visibility = 8
      binding.ivPro.visibility = 8
      val url: String? = example.url
      val request: d_2 = com.bumptech.glide.n02z.m066(root).a().t(url)
      request.s(ImageLoadListener(swatchHolder, adapter, url, 1), request)
      ViewUtils.setClickHandler(root, ActionClickListener(17, adapter, example))
    } else {
      val questionHolder: PresetQuestionViewHolder = holder as PresetQuestionViewHolder
      // Preset items are plain strings, and any other item type throws on the cast.
      val question: String = this.m011.m066.get(position) as String
      val binding: ItemBillingBinding = questionHolder.binding
      (binding.child as TextView).setText(question)
      val root: ConstraintLayout = binding.root as ConstraintLayout
      val adapter: MultiTypeAdapter = questionHolder.adapter
      ViewUtils.setClickHandler(root, ActionClickListener(22, adapter, question))
    }
  }

  /**
   * Each layout's required children are looked up in order, and the first missing one throws a
   * NullPointerException naming its resource.
   */
  public override fun onCreateViewHolder(parent: ViewGroup, type: Int): c2_2 {
    when (this.viewType) {
      0 -> {
        val binding: ResultFeatureBinding = ResultFeatureBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ResultFeatureViewHolder(this, binding)
      }
      1 -> {
        val viewHolder: c2_2
        // Type 2 is a photo cell. Any other type inflates the header, whose root must itself be a
        // TextView.
        if (type == 2) {
          val view: View = LayoutInflater.from(parent.context).inflate(LayoutRes.item_gallery_photo, parent, false)
          val imageId: Int = ViewIds.image
          val image: ImageFilterView? = findChildViewById(imageId, view) as ImageFilterView?
          if (image == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(imageId))
          }
          val root: CardView = view as CardView
          val binding = ItemBillingBinding(15, root, image)
          viewHolder = CardItemViewHolder(this, binding)
        } else {
          val view: View? = LayoutInflater.from(parent.context).inflate(LayoutRes.item_gallery_header, parent, false)
          if (view == null) {
            throw NullPointerException("rootView")
          }
          val header: TextView = view as TextView
          viewHolder = GalleryHeaderViewHolder(header)
        }
        return viewHolder
      }
      2 -> {
        val view: View = LayoutInflater.from(parent.context).inflate(LayoutRes.item_homepage_card, parent, false)
        // id always holds the last id looked up, so the exception below names the first child that
        // was not found.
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
                // lottieCard is only checked for presence and is not stored in the binding.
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
        // As with the homepage card, id tracks the current lookup so the exception names the
        // missing child.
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
      else -> {
        val view: View = LayoutInflater.from(parent.context).inflate(LayoutRes.item_preset_question, parent, false)
        val id: Int = ViewIds.title
        val title: TextView? = findChildViewById(id, view) as TextView?
        if (title == null) {
          throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        val root: ConstraintLayout = view as ConstraintLayout
        val binding = ItemBillingBinding(17, root, title)
        return PresetQuestionViewHolder(this, binding)
      }
    }
  }
}
