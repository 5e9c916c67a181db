package app.ui.holder

// viewTypes 1 (the gallery of LocalMedia photos, PhotoPickCallback) and 4 (the preset questions,
// ChatFragmentCallback) of MultiTypeAdapter: nothing in the program builds an adapter of these
// kinds, and they need pictureselector's LocalMedia and classes the tree lacks
// (GalleryHeaderViewHolder, GalleryImageOption, PresetQuestionViewHolder). They stay out of the
// build (README, "Files that stay out of the build"). The arms stand below as they stood in
// onBindViewHolder and onCreateViewHolder.

/*
// viewType 1 (gallery), onBindViewHolder:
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

// viewType 4 (preset questions), onBindViewHolder:
      val questionHolder: PresetQuestionViewHolder = holder as PresetQuestionViewHolder
      // Preset items are plain strings, and any other item type throws on the cast.
      val question: String = this.m011.m066.get(position) as String
      val binding: ItemBillingBinding = questionHolder.binding
      (binding.child as TextView).setText(question)
      val root: ConstraintLayout = binding.root as ConstraintLayout
      val adapter: MultiTypeAdapter = questionHolder.adapter
      ViewUtils.setClickHandler(root, ActionClickListener(22, adapter, question))

// onCreateViewHolder, viewType 1 and the rest:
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
*/
