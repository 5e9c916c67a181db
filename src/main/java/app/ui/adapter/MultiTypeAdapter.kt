package app.ui.adapter

import ai.interior.design.home.renovation.app.model.SelectPhotoBean
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources2.LayoutRes
import app.resources2.ViewIds
import app.ui3.AppUtils
import app.ui3.SelectPhotoType
import app.ui4.setClickHandler
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import dialog.ItemDesignColorPaletteBinding
import views.ViewFinder

/**
 * The tiles of the photo picker sheet (items are SelectPhotoBean): gallery and camera, the user's
 * saved photos (with a delete button) and the demo photos. A tap goes to the presenter's handler
 * of that tile kind and closes the sheet. (The feedback screen's photo/category lists and the web
 * search rows of the first commit stand in MultiTypeAdapterUnbuilt.kt, off the build.)
 */
class MultiTypeAdapter(
    /** The sheet's handlers (gallery, camera, user photo, demo: each an (Any?) -> Unit) and the sheet. */
    val presenter: ItemDesignColorPaletteBinding,
) : RecyclerView.Adapter<MultiTypeAdapter.TileHolder>() {

    val items: ArrayList<Any?> = ArrayList()

    /** A saved photo's delete button removed its tile; gets the photo's path (the host forgets it). */
    var onUserPhotoDeleted: ((String) -> Unit)? = null

    class TileHolder(view: View, val image: ImageView, val label: TextView?, val delete: ImageView?) :
        RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = when ((items[position] as SelectPhotoBean).type) {
        SelectPhotoType.GALLERY, SelectPhotoType.CAMERA -> TYPE_SOURCE
        SelectPhotoType.USER_PHOTO -> TYPE_USER_PHOTO
        else -> TYPE_DEMO
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_SOURCE -> {
                val view = inflater.inflate(LayoutRes.dialog_gallery_camera_list_item, parent, false)
                TileHolder(view, find(view, ViewIds.camera_gallery_icon), find(view, ViewIds.des), null)
            }
            TYPE_USER_PHOTO -> {
                val view = inflater.inflate(LayoutRes.dialog_user_custom_photo_list_item, parent, false)
                TileHolder(view, find(view, ViewIds.photo_img), null, find(view, ViewIds.deleteIv))
            }
            else -> {
                val view = inflater.inflate(LayoutRes.dialog_demo_list_item, parent, false)
                TileHolder(view, find(view, ViewIds.demo_img), find(view, ViewIds.demo_text), null)
            }
        }
    }

    override fun onBindViewHolder(holder: TileHolder, position: Int) {
        val bean = items[position] as SelectPhotoBean
        // Three square columns after 48dp of margins (1080px at density 3: (1080 - 144) / 3 = 312);
        // gallery/camera tiles in a list of fewer than three entries take two columns, 109dp high.
        val threeColumns = (AppUtils.screenWidth() - AppUtils.dpToPx(48)) / 3
        val lp = holder.itemView.layoutParams
        if (holder.itemViewType == TYPE_SOURCE && items.size < 3) {
            lp.width = (AppUtils.screenWidth() - AppUtils.dpToPx(44)) / 2
            lp.height = AppUtils.dpToPx(109)
        } else {
            lp.width = threeColumns
            lp.height = threeColumns
        }
        holder.itemView.layoutParams = lp
        if (holder.itemViewType == TYPE_USER_PHOTO) {
            Glide.with(holder.image).load(bean.filePath).centerCrop().into(holder.image)
            holder.delete?.setClickHandler { deleteUserPhoto(holder, bean) }
        } else {
            // A null or 0 id leaves what the recycled holder showed; the beans always carry both.
            bean.resId?.takeIf { it != 0 }?.let { holder.image.setImageResource(it) }
            bean.textId?.takeIf { it != 0 }?.let { holder.label?.setText(it) }
        }
        holder.itemView.setClickHandler { dispatchPick(this, bean) }
    }

    private fun deleteUserPhoto(holder: TileHolder, bean: SelectPhotoBean) {
        val index = holder.bindingAdapterPosition
        if (index == RecyclerView.NO_POSITION || index >= items.size) return
        items.removeAt(index)
        notifyItemRemoved(index)
        bean.filePath?.let { onUserPhotoDeleted?.invoke(it) }
    }

    companion object {
        const val TYPE_SOURCE = 1
        const val TYPE_DEMO = 2
        const val TYPE_USER_PHOTO = 3

        private fun <T : View> find(root: View, id: Int): T {
            @Suppress("UNCHECKED_CAST")
            return ViewFinder.requireChildViewById(id, root) as T
        }

        /**
         * Gallery, camera and demo tiles hand their bean to the matching handler, a saved photo its
         * path (none when the bean has no path); the sheet is closed in every case.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun dispatchPick(adapter: MultiTypeAdapter, bean: SelectPhotoBean) {
            val model = adapter.presenter
            when (bean.type) {
                SelectPhotoType.GALLERY -> (model.onGalleryClick as? (Any?) -> Any?)?.invoke(bean)
                SelectPhotoType.CAMERA -> (model.onCameraClick as? (Any?) -> Any?)?.invoke(bean)
                SelectPhotoType.USER_PHOTO -> bean.filePath?.let { (model.onUserPhotoClick as? (Any?) -> Any?)?.invoke(it) }
                else -> (model.onDemoClick as? (Any?) -> Any?)?.invoke(bean)
            }
            (model.dialog as? BottomSheetDialog)?.dismiss()
        }
    }
}
