/*
 * Serves several lists with one adapter whose constructor mode fixes the layouts, the element type
 * and the holders. getItemViewType maps each item to a row type within the mode.
 * onCreateViewHolder inflates and checks the layout for that mode and row type, then returns a
 * matching holder. onBindViewHolder dispatches on mode and holder class to size, fill and wire the
 * row. In mode 0, dispatchPick routes a picked SelectPhotoBean to the presenter's callbacks and
 * closes the dialog.
 */
package app.ui.adapter

import ai.interior.design.home.renovation.app.model.SelectPhotoBean
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import ai.interior.design.home.renovation.app.R
import app.assistant.ChatBottomViewHolder
import app.assistant.ChatListViewHolder
import app.assistant.BindingViewHolder3 as CategoryViewHolder
import app.binding.FilterImageBinding
import app.binding.FilterItemBinding
import app.binding.PhotoItemBinding
import app.binding.ToggleLinearBinding
import app.lambda.MultiLambda
import app.support.ContentBridge
import app.ui.callbacks.FileCallback
import app.ui4.setClickHandler
import app.ui3.AppUtils.dpToPx
import app.ui3.AppUtils.screenWidth
import views.ViewFinder.findChildViewById
import app.ui4.getMimeType
import com.applovin.impl.o9
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.VideoDecoder
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import dialog.ItemDesignColorPaletteBinding
import java.util.ArrayList

/**
 * viewType picks the layout family for the whole adapter, and each mode expects its own element
 * type in items. Mode 0 holds SelectPhotoBean, modes 1 and 2 hold String. (The first commit's
 * web search rows, another mode no screen builds, stand in MultiTypeAdapterUnbuilt.kt.)
 */
class MultiTypeAdapter(
    val viewType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Builds a mode 0 adapter that stores the presenter dispatchPick needs and starts items empty.
     * The primary constructor leaves items unset, so a caller using it must assign items before
     * getItemCount runs, or the lateinit access throws.
     */
    constructor(presenter: ItemDesignColorPaletteBinding) : this(0) {
        this.presenter = presenter
        items = ArrayList()
    }

    /**
     * Stays null unless set; dispatchPick casts it to ItemDesignColorPaletteBinding, so it must be
     * set before any pick.
     */
    var presenter: Any? = null
    /**
     * Element types differ by mode, and the casts in getItemViewType and onBindViewHolder throw
     * ClassCastException on an element that does not match the mode.
     */
    lateinit var items: ArrayList<Any?>

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Any mode other than 0 and 1 falls back to the default type, so all its rows share one
        // type, and onCreateViewHolder ignores that type there.
        return when (viewType) {
            0 -> {
                // Row types by bean type ordinal: 0 and 1 give row type 1, 2 gives 3, and any
                // other gives 2. For example, a bean with ordinal 2 becomes row type 3, which
                // onCreateViewHolder turns into a LinkViewHolder.
                val ordinal = (items[position] as SelectPhotoBean).type.ordinal
                when (ordinal) {
                    0, 1 -> 1
                    2 -> 3
                    else -> 2
                }
            }

            1 -> {
                // A string equal to "#" becomes row type 1, which onCreateViewHolder turns into a
                // ChatBottomViewHolder. Every other string is treated as a photo or video URI on
                // row type 0.
                if (items[position] == "#") {
                    1
                } else {
                    0
                }
            }

            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(
        group: ViewGroup,
        i: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                // In mode 0, row type 1 takes the gallery camera layout further down, 3 takes the
                // user photo layout, and any other type takes the demo layout.
                if (i != 1) {
                    if (i != 3) {
                        val view = LayoutInflater.from(group.context)
                            .inflate(R.layout.dialog_demo_list_item, group, false)
                        // As in every branch here, lookups chain so that id names the first
                        // missing child in the exception.
                        var id = R.id.demo_img
                        val image = findChildViewById(id, view) as ImageFilterView?
                        if (image != null) {
                            id = R.id.demo_text
                            val text = findChildViewById(id, view) as TextView?
                            if (text != null) {
                                val layout = view as ConstraintLayout
                                val binding = FilterImageBinding(layout, image, text, 0)
                                return ColorViewHolder2(this, binding)
                            }
                        }
                        throw NullPointerException(
                            "Missing required view with ID: " + view.resources.getResourceName(id)
                        )
                    }
                    val view = LayoutInflater.from(group.context)
                        .inflate(R.layout.dialog_user_custom_photo_list_item, group, false)
                    var id = R.id.deleteIv
                    val delete = findChildViewById(id, view) as ImageView?
                    if (delete != null) {
                        id = R.id.photo_img
                        val photo = findChildViewById(id, view) as ImageFilterView?
                        if (photo != null) {
                            val layout = view as ConstraintLayout
                            val binding = FilterItemBinding(layout, delete, photo, 0)
                            return LinkViewHolder(this, binding)
                        }
                    }
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(id)
                    )
                }
                val view = LayoutInflater.from(group.context)
                    .inflate(R.layout.dialog_gallery_camera_list_item, group, false)
                var id = R.id.camera_gallery_icon
                val icon = findChildViewById(id, view) as ImageView?
                if (icon != null) {
                    id = R.id.des
                    val label = findChildViewById(id, view) as TextView?
                    if (label != null) {
                        val layout = view as ConstraintLayout
                        val binding = PhotoItemBinding(layout, icon, label, 0)
                        return ImageViewHolderB(this, binding)
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )
            }

            1 -> {
                // Mode 1, row type 0 is the photo row; ivStroke is only checked for presence, and
                // the binding does not receive it.
                if (i == 0) {
                    val view = LayoutInflater.from(group.context)
                        .inflate(R.layout.item_feedback_photo, group, false)
                    val layout = view as ConstraintLayout
                    var id = R.id.iv_delete
                    val delete = findChildViewById(id, view) as ImageView?
                    if (delete != null) {
                        id = R.id.iv_photo
                        val photo = findChildViewById(id, view) as ImageFilterView?
                        if (photo != null) {
                            id = R.id.ivStroke
                            if ((findChildViewById(id, view) as ImageView?) != null) {
                                val binding = FilterItemBinding(layout, delete, photo, 1)
                                return ChatListViewHolder(binding)
                            }
                        }
                    }
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(id)
                    )
                }
                // Any row type other than 0 gets a ChatBottomViewHolder from
                // ContentBridge.inflate, and both branches build the same holder.
                val holder: RecyclerView.ViewHolder
                if (i == 1) {
                    val binding = ContentBridge.inflate(LayoutInflater.from(group.context), group)
                    holder = ChatBottomViewHolder(binding)
                } else {
                    val binding = ContentBridge.inflate(LayoutInflater.from(group.context), group)
                    holder = ChatBottomViewHolder(binding)
                }
                holder
            }

            else -> {
                // All remaining modes use this one category layout for every row.
                val view = LayoutInflater.from(group.context)
                    .inflate(R.layout.item_feedback_question_category, group, false)
                val id = R.id.tv_category
                val category = findChildViewById(id, view) as TextView?
                if (category == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(id)
                    )
                }
                val layout = view as LinearLayout
                val binding = ToggleLinearBinding(layout, category, 1)
                CategoryViewHolder(binding)
            }

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val data = items[position] as SelectPhotoBean
                if (holder is ImageViewHolderB) {
                    val binding = holder.binding
                    val adapter = holder.adapter
                    val list = adapter.items
                    // Gallery camera tiles use three columns once items has 3 or more entries,
                    // counting every element, not just these rows; otherwise they use two. On a
                    // 1080px screen at 3px per dp, three columns give (1080 − 144) / 3 = 312px
                    // squares, and two give (1080 − 132) / 2 = 474px wide by 327px high.
                    val width = if (list.size >= 3) {
                        (screenWidth() - dpToPx(48)) / 3
                    } else {
                        (screenWidth() - dpToPx(44)) / 2
                    }
                    val height = if (list.size >= 3) {
                        width
                    } else {
                        dpToPx(109)
                    }
                    binding.root.layoutParams.width = width
                    binding.root.layoutParams.height = height

                    // The image and label are set only when the bean carries them.
                    data.resId?.let { binding.photo.setImageResource(it) }

                    data.textId?.let { binding.label.setText(it) }
                    holder.itemView.setClickHandler(
                        SelectPhotoClickListener(
                            adapter,
                            data,
                            1
                        )
                    )

                } else if (holder is ColorViewHolder2) {
                    // Demo tiles are always square at the three-column width, whatever the item
                    // count.
                    val width = (screenWidth() - dpToPx(48)) / 3
                    val binding = holder.binding

                    binding.layout.layoutParams.width = width
                    binding.layout.layoutParams.height = width

                    data.resId?.let { binding.imageView.setImageResource(it) }

                    data.textId?.let { binding.textView.setText(it) }
                    holder.itemView.setClickHandler(
                        SelectPhotoClickListener(
                            holder.adapter,
                            data,
                            0
                        )
                    )

                } else if (holder is LinkViewHolder) {
                    // User photo tiles share the same square three-column size.
                    val width = (screenWidth() - dpToPx(48)) / 3
                    val binding = holder.binding
                    val root: View = binding.root
                    root.layoutParams.width = width
                    root.layoutParams.height = width

                    // Loads from the bean's filePath, cropped to fill the square tile.
                    Glide.with(root.context)
                        .load(data.filePath)
                        .centerCrop()
                        .into(binding.filteredPhoto)

                    val adapter = holder.adapter
                    holder.itemView.setClickHandler(
                        SelectPhotoClickListener(
                            adapter,
                            data,
                            2
                        )
                    )

                    // binding.photo gets its own handler on top of the row click; MultiLambda
                    // receives the holder, the adapter and the bean.
                    binding.photo.setClickHandler(MultiLambda(holder, adapter, data, 10))
                }
            }

            1 -> {
                if (holder is ChatListViewHolder) {
                    val data = items[position] as String
                    val binding = holder.binding
                    val uri = Uri.parse(data)
                    val context = binding.root.context
                    // Chooses the loader by MIME type; the check is a case-sensitive prefix match
                    // on "video".
                    if (getMimeType(context, uri).startsWith("video", false)) {
                        // Videos are shown through a frame taken at a fixed time offset
                        val frameContext = binding.root.context
                        val photo = binding.filteredPhoto
                        val requestManager = Glide.with(frameContext)
                        // Glide reads TARGET_FRAME in microseconds, so the frame comes from 0.1
                        // seconds into the video.
                        val options = RequestOptions().set(VideoDecoder.TARGET_FRAME, 100000L)
                        synchronized(requestManager) {
                            // These become the manager's default options, so they also reach later
                            // requests made through the same manager, not only this one.
                            requestManager.applyDefaultRequestOptions(options)
                        }
                        val builder = requestManager.`as`(Drawable::class.java)
                        val loaded = builder.load(uri)
                        loaded.into(photo)
                    } else {
                        val requestManager = Glide.with(holder.binding.root.context)
                        val imageUri = Uri.parse(data)
                        val builder = requestManager.`as`(Drawable::class.java)
                        val loaded = builder.load(imageUri)
                        loaded
                            .into(binding.filteredPhoto)
                    }
                    // The handler receives this adapter, the URI string and the position.
                    binding.photo.setOnClickListener(com.youth.banner.adapter.n01z(this, data, position, 1))
                } else if (holder is ChatBottomViewHolder) {
                    (holder.binding.root as ConstraintLayout)
                        .setOnClickListener(com.applovin.mediation.nativeAds.n01z(this, 13))
                }
            }

            else -> {
                // Each row shows its string, and the click handler receives the adapter, that
                // string and the binding.
                val categoryHolder = holder as CategoryViewHolder
                val binding = categoryHolder.binding
                val data = items[position] as String
                binding.itemTvContent.text = data
                binding.root.setOnClickListener(o9(this, data, binding, 2))
            }

        }
    }

    /**
     * dispatchPick sends a picked bean to one presenter callback, chosen by its type ordinal, then
     * dismisses the dialog in every branch.
     */
    companion object {
        @JvmStatic
        fun dispatchPick(
            dispatcher: MultiTypeAdapter,
            bean: SelectPhotoBean
        ) {
            // This cast throws unless presenter was set, as the secondary constructor does.
            val model = dispatcher.presenter as ItemDesignColorPaletteBinding

            // Ordinals 0, 1 and 2 go to the gallery, camera and user photo callbacks, and anything
            // else counts as a demo pick, which matches the row types in getItemViewType.
            when (bean.type.ordinal) {
                0 -> {
                    (model.onGalleryClick as FileCallback).invoke(bean)
                    (model.dialog as BottomSheetDialog).dismiss()
                }

                1 -> {
                    (model.onCameraClick as FileCallback).invoke(bean)
                    (model.dialog as BottomSheetDialog).dismiss()
                }

                2 -> {
                    // A user photo passes only its filePath; a null path skips the callback but
                    // still closes the dialog.
                    bean.filePath?.let { (model.onUserPhotoClick as FileCallback).invoke(it) }
                    (model.dialog as BottomSheetDialog).dismiss()
                }

                else -> {
                    (model.onDemoClick as FileCallback).invoke(bean)
                    (model.dialog as BottomSheetDialog).dismiss()
                }
            }
        }
    }
}
