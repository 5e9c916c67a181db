package app.ui3

import ai.interior.design.home.renovation.app.model.SelectPhotoBean
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.SelectPhotoDialogBinding
import app.database.migrations.Migrations
import app.ui.adapter.MultiTypeAdapter
import app.ui.callbacks.BaseSelectPhotoActivity
import app.ui.callbacks.FileCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import dialog.ItemDesignColorPaletteBinding
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fills and shows the photo picker sheet of BaseSelectPhotoActivity. Off the main thread it reads
 * the user's saved photos of the category; then the tiles (camera, gallery, saved photos, demo
 * photos) go into the sheet's grid, each kind wired to its FileCallback, and the sheet opens. The
 * extra photo list shows only when the caller passes photos; the reference examples stay hidden.
 */
class UserPhotoLoader(
    private val pullFlag: Ref.BooleanRef,
    private val category: Int,
    private val options: ArrayList<SelectPhotoBean>,
    private val binding: SelectPhotoDialogBinding,
    private val activity: BaseSelectPhotoActivity<*>,
    private val selectPhotoDataList: ArrayList<*>?,
    private val dialog: BottomSheetDialog,
    private val onGalleryClick: FileCallback,
    private val onCameraClick: FileCallback,
    private val onDemoClick: FileCallback,
    private val onCustomPhotoClick: FileCallback,
    private val edgeConfig: BaseSelectPhotoActivity<*>,
    private val onReferenceClick: (Int, String) -> Unit,
    private val onRecentPhotoClick: FileCallback,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val savedPhotos = Migrations.database.userCustomPhotoDao().getPhotos(category)
        withContext(Dispatchers.Main) {
            if (activity.isFinishing || activity.isDestroyed) return@withContext
            val presenter = ItemDesignColorPaletteBinding(onGalleryClick, onCameraClick, onCustomPhotoClick, onDemoClick, dialog)
            val tiles = ArrayList<Any?>()
            // Camera and gallery stay first; the saved photos come before the demo photos.
            tiles.addAll(options.take(2))
            savedPhotos.forEach { tiles.add(SelectPhotoBean(SelectPhotoType.USER_PHOTO, 0, 0, it.photosPath)) }
            tiles.addAll(options.drop(2))
            val adapter = MultiTypeAdapter(presenter)
            adapter.items.addAll(tiles)
            binding.topRv.layoutManager = GridLayoutManager(activity, 3)
            binding.topRv.adapter = adapter

            val extraPhotos = selectPhotoDataList
            if (extraPhotos.isNullOrEmpty()) {
                binding.photoGroup.visibility = View.GONE
            } else {
                val extraAdapter = MultiTypeAdapter(presenter)
                extraAdapter.items.addAll(extraPhotos)
                binding.photoRv.layoutManager = GridLayoutManager(activity, 3)
                binding.photoRv.adapter = extraAdapter
                binding.photoGroup.visibility = View.VISIBLE
            }
            binding.styleReferenceExample.root.visibility = View.GONE
            dialog.show()
        }
    }
}
