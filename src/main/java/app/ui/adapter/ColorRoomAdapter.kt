/*
 * Shows a grid of selectable tiles in one of three modes, fixed by the constructor used. The two
 * HueBean modes load a remote image with Glide into a tile half the screen wide, and the RoomBean
 * mode shows a room name and a new badge. onCreateViewHolder inflates the layout for the mode and
 * looks up each child it needs, throwing if one is missing. onBindViewHolder sizes each tile,
 * marks the row equal to selectedPosition and installs a click handler that receives the adapter,
 * so the selection state lives in selectedPosition and is read back through each holder's adapter.
 */
package app.ui.adapter

import ai.interior.design.home.renovation.app.model.HueBean
import ai.interior.design.home.renovation.app.model.RoomBean
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.FilterImageBinding
import app.chat.tasks.ListCallback
import app.resources2.DrawableIds
import app.resources2.LayoutRes
import app.resources2.ViewIds
import app.ui.callbacks.ClickDispatcher
import app.ui3.AppUtils
import app.ui4.ViewUtils
import app.binding.HueItemBinding
import com.bumptech.glide.Glide
import com.tencent.mmkv.MMKV
import views.ViewFinder

/**
 * viewType picks one of three item layouts: colour type (0), design colour palette (1) or room type (2).
 */
class ColorRoomAdapter : ListAdapter<Any, RecyclerView.ViewHolder> {
    /**
     * Holds whichever click callback the chosen constructor received, typed loosely so that all
     * three callback types fit.
     */
    val listener: Function1<*, *>
    /**
     * Position of the highlighted tile. In colour-type mode it starts at -2, and since no position
     * is negative, no tile starts highlighted.
     */
    var selectedPosition: Int
    /**
     * Mode fixed by the constructor; this is the adapter's own field, not RecyclerView's viewType
     * argument, and it decides both inflation and binding.
     */
    val viewType: Int

    /**
     * Colour-type mode (0), with no initial selection.
     */
    constructor(listener: app.ui.binding.ColorTypeLayoutClickListener) : super(unnamed.ItemDiffCallback(2)) {
        this.viewType = 0
        this.selectedPosition = -2
        this.listener = listener
    }

    /**
     * Room-type mode (2), starting with the given selection.
     */
    constructor(selectedPosition: Int, listener: app.callbacks3.CallbackDispatcher) : super(unnamed.ItemDiffCallback(14)) {
        this.viewType = 2
        this.selectedPosition = selectedPosition
        this.listener = listener
    }

    /**
     * Design-palette mode (1), starting with the given selection.
     */
    constructor(selectedPosition: Int, listener: app.history2.HomeActionListener) : super(unnamed.ItemDiffCallback(3)) {
        this.viewType = 1
        this.selectedPosition = selectedPosition
        this.listener = listener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch casts the holder and the item to the types of the current mode; an item of
        // another type throws ClassCastException.
        when (this.viewType) {
            0 -> {
                val actionViewHolder = holder as ActionViewHolder
                val colorBean = this.getItem(position) as HueBean
                // Tile width is half the screen after 44 dp of margins. For example, on a 1080 px
                // screen where dpToPx(44) returns 132, the width is (1080 - 132) / 2 = 474 px and
                // the height is 474 * 0.43373495 ≈ 205 px.
                val iWidth = (AppUtils.screenWidth() - AppUtils.dpToPx(44)) / 2

                val itemBinding = actionViewHolder.binding
                (itemBinding.imgLayout as ConstraintLayout).layoutParams.width = iWidth
                (itemBinding.imgLayout as ConstraintLayout).layoutParams.height = (iWidth * 0.43373495f).toInt()
                (itemBinding.loading as ProgressBar).visibility = View.VISIBLE
                (itemBinding.failedImg as ImageFilterView).visibility = View.GONE
                val imageView = itemBinding.image as ImageView
                imageView.visibility = View.VISIBLE
                val rootLayout = itemBinding.root as ConstraintLayout

                Glide.with(rootLayout)
                    .load(colorBean.url)
                    .listener(TileLoadListener(itemBinding.loading, itemBinding.failedImg))
                    .into(imageView)

                (itemBinding.hueName as TextView).setText(colorBean.hueName)

                val selectView = itemBinding.selectedView as View
                val adapter = actionViewHolder.adapter
                // Only the tile at selectedPosition shows its selection overlay; at -2, none does.
                selectView.setVisibility(if (position != adapter.selectedPosition) View.GONE else View.VISIBLE)
                // ListCallback gets the adapter, the bound position, 1 and the bean; the room-type
                // mode passes 2 instead.
                ViewUtils.setClickHandler(rootLayout, ListCallback(adapter, position, 1, colorBean))
            }

            1 -> {
                val categoryViewHolder = holder as CategoryViewHolder
                val itemBean = this.getItem(position) as HueBean
                val iWidth = (AppUtils.screenWidth() - AppUtils.dpToPx(44)) / 2

                val designBinding = categoryViewHolder.binding
                (designBinding.imgLayout as ConstraintLayout).layoutParams.width = iWidth
                (designBinding.imgLayout as ConstraintLayout).layoutParams.height = (iWidth * 0.43373495f).toInt()
                (designBinding.loading as ProgressBar).visibility = View.VISIBLE
                (designBinding.failedImg as ImageFilterView).visibility = View.GONE
                val imageView = designBinding.image as ImageView
                imageView.visibility = View.VISIBLE
                val rootLayout = designBinding.root as ConstraintLayout

                Glide.with(rootLayout)
                    .load(itemBean.url)
                    .listener(TileLoadListener(designBinding.loading, designBinding.failedImg))
                    .into(imageView)

                (designBinding.hueName as TextView).setText(itemBean.hueName)

                val selectView = designBinding.selectedView as View
                val adapter = categoryViewHolder.adapter
                // Palette mode keeps the overlay visible and swaps its background between the
                // highlighted and the plain stroke drawable instead of hiding it.
                val backgroundRes = if (position == adapter.selectedPosition) DrawableIds.primary100_r6_2stroke_bg else DrawableIds.grey20_r6_2stroke_bg
                selectView.setBackgroundResource(backgroundRes)

                // Unlike the other two modes, this handler gets no position, only 7, the adapter
                // and the bean.
                ViewUtils.setClickHandler(rootLayout, ClickDispatcher(7, adapter, itemBean))
            }

            else -> {
                val styleViewHolder = holder as StyleViewHolder
                val itemBean = this.getItem(position) as RoomBean

                val styleBinding = styleViewHolder.binding
                // Room tiles use the same half-screen width, computed in floating point and then
                // truncated; the height stays as the layout declares it.
                styleBinding.root.layoutParams.width = ((AppUtils.screenWidth() - AppUtils.dpToPx(44)) / 2.0).toInt()

                val layout = styleBinding.root
                val adapter = styleViewHolder.adapter
                ViewUtils.setClickHandler(layout, ListCallback(adapter, position, 2, itemBean))

                val textView = styleBinding.textView
                // Here the selection is shown through the text view's selected state, not an
                // overlay.
                textView.isSelected = (adapter.selectedPosition == position)
                textView.text = itemBean.roomName

                // The badge shows while the room type was updated after the stored value
                val roomId = itemBean.roomId
                val key = "show_room_type_style_new$roomId"
                // decodeInt returns 0 when nothing is stored for this room. For example, uptime 5
                // against a stored 3 shows the badge, and a stored 5 hides it.
                val shownUptime = MMKV.defaultMMKV().decodeInt(key, 0)

                val badgeImage = styleBinding.imageView
                badgeImage.visibility = if (itemBean.uptime <= shownUptime) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Builds the holder for the adapter's mode and ignores the viewType argument, because every
     * row in one adapter uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (this.viewType) {
            0 -> {
                val inflatedView = LayoutInflater.from(parent.context)
                    .inflate(LayoutRes.item_color_type, parent, false)

                // viewId always holds the id being looked up, so when a lookup fails, the
                // exception below names that view.
                var viewId = ViewIds.failed_img
                var imageFilterView: ImageFilterView? =
                    ViewFinder.findChildViewById(viewId, inflatedView) as ImageFilterView?
                if (imageFilterView != null) {
                    viewId = ViewIds.hue_name
                    var hueNameTextView: TextView? =
                        ViewFinder.findChildViewById(viewId, inflatedView) as TextView?
                    if (hueNameTextView != null) {
                        viewId = ViewIds.image
                        var imageView: ImageView? =
                            ViewFinder.findChildViewById(viewId, inflatedView) as ImageView?
                        if (imageView != null) {
                            viewId = ViewIds.img_layout
                            var imgLayoutLayout: ConstraintLayout? =
                                ViewFinder.findChildViewById(viewId, inflatedView) as ConstraintLayout?
                            if (imgLayoutLayout != null) {
                                viewId = ViewIds.loading
                                var loadingProgressBar: ProgressBar? =
                                    ViewFinder.findChildViewById(viewId, inflatedView) as ProgressBar?
                                if (loadingProgressBar != null) {
                                    viewId = ViewIds.selected_view
                                    var selectedViewView: View? = ViewFinder.findChildViewById(
                                        viewId,
                                        inflatedView
                                    )
                                    if (selectedViewView != null) {
                                        // The holder receives this adapter so that binding can
                                        // read selectedPosition through it.
                                        return ActionViewHolder(
                                            this,
                                            HueItemBinding(
                                                inflatedView as ConstraintLayout,
                                                imageFilterView,
                                                hueNameTextView,
                                                imageView,
                                                imgLayoutLayout,
                                                loadingProgressBar,
                                                selectedViewView
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

                val missingId = viewId
                // Reached only when some required child was not found, so no holder is ever built
                // with null views.
                throw NullPointerException("Missing required view with ID: ${inflatedView.resources.getResourceName(missingId)}")
            }

            1 -> {
                val inflatedView =
                    LayoutInflater.from(parent.context).inflate(LayoutRes.item_design_color_palette, parent, false)

                // Same lookup chain as colour-type mode, run on the palette layout and ending in a
                // CategoryViewHolder.
                var viewId = ViewIds.failed_img
                var imageFilterView: ImageFilterView? =
                    ViewFinder.findChildViewById(viewId, inflatedView) as ImageFilterView?
                if (imageFilterView != null) {
                    viewId = ViewIds.hue_name
                    var hueNameTextView: TextView? =
                        ViewFinder.findChildViewById(viewId, inflatedView) as TextView?
                    if (hueNameTextView != null) {
                        viewId = ViewIds.image
                        var imageView: ImageView? =
                            ViewFinder.findChildViewById(viewId, inflatedView) as ImageView?
                        if (imageView != null) {
                            viewId = ViewIds.img_layout
                            var imgLayoutLayout: ConstraintLayout? =
                                ViewFinder.findChildViewById(viewId, inflatedView) as ConstraintLayout?
                            if (imgLayoutLayout != null) {
                                viewId = ViewIds.loading
                                var loadingProgressBar: ProgressBar? =
                                    ViewFinder.findChildViewById(viewId, inflatedView) as ProgressBar?
                                if (loadingProgressBar != null) {
                                    viewId = ViewIds.selected_view
                                    var selectedViewView: View? = ViewFinder.findChildViewById(
                                        viewId,
                                        inflatedView
                                    )
                                    if (selectedViewView != null) {
                                        return CategoryViewHolder(
                                            this,
                                            HueItemBinding(
                                                inflatedView as ConstraintLayout,
                                                imageFilterView,
                                                hueNameTextView,
                                                imageView,
                                                imgLayoutLayout,
                                                loadingProgressBar,
                                                selectedViewView
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

                val missingId = viewId
                throw NullPointerException("Missing required view with ID: ${inflatedView.resources.getResourceName(missingId)}")
            }

            else -> {
                val inflatedView =
                    LayoutInflater.from(parent.context).inflate(LayoutRes.item_room_type, parent, false)

                // The room layout needs only the badge image and the room label.
                var viewId = ViewIds.ivNew
                var ivNewImageFilterView: ImageFilterView? =
                    ViewFinder.findChildViewById(viewId, inflatedView) as ImageFilterView?
                if (ivNewImageFilterView != null) {
                    viewId = ViewIds.tvRoom
                    var textView: TextView? = ViewFinder.findChildViewById(viewId, inflatedView) as TextView?
                    if (textView != null) {
                        return StyleViewHolder(
                            this,
                            FilterImageBinding(inflatedView as ConstraintLayout, ivNewImageFilterView, textView, 1)
                        )
                    }
                }

                val missingId = viewId
                // viewId is ivNew or tvRoom, whichever lookup failed first.
                throw NullPointerException("Missing required view with ID: ${inflatedView.resources.getResourceName(missingId)}")
            }
        }
    }
}
