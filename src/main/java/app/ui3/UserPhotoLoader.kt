package app.ui3

import ai.interior.design.home.renovation.app.model.SelectPhotoBean
import ai.interior.design.home.renovation.app.model.StyleReferenceExample
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.SelectPhotoDialogBinding
import app.database.migrations.Migrations
import app.resources2.StringIds
import app.ui.adapter.MultiTypeAdapter
import app.ui.callbacks.BaseSelectPhotoActivity
import app.ui.callbacks.FileCallback
import app.ui.holder.MultiTypeAdapter as StyleExampleAdapter
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import dialog.ItemDesignColorPaletteBinding
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import math.layout.ShapeFactory

/**
 * Fills and shows the photo picker sheet of BaseSelectPhotoActivity. Off the main thread it reads
 * the user's saved photos of the category; then the tiles (camera, gallery, saved photos, demo
 * photos) go into the sheet's grid, each kind wired to its FileCallback, and the sheet opens. The
 * reference examples show only when the caller passes them.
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

            binding.photoGroup.visibility = View.GONE
            // The caller's list holds reference examples: they show in the sheet's example list,
            // and a tapped one goes to onReferenceClick as (refer id, picture).
            val examples = selectPhotoDataList
            if (examples.isNullOrEmpty()) {
                binding.styleReferenceExample.root.visibility = View.GONE
            } else {
                val exampleAdapter = StyleExampleAdapter(StyleExampleAdapter.STYLE_EXAMPLES) {
                    val example = it as StyleReferenceExample
                    dialog.dismiss()
                    // The picture is kept as a file first: Regenerate uploads it as the mask.
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        val picture = try {
                            val cached = Glide.with(activity).downloadOnly().load(example.url).submit().get()
                            ShapeFactory.copyFile(activity, cached, "pic", "reference_${StartTimeHolder.startTime.incrementAndGet()}.jpeg")
                        } catch (e: Exception) {
                            null
                        }
                        withContext(Dispatchers.Main) {
                            if (picture != null) {
                                onReferenceClick(example.referId, picture.path)
                            } else {
                                AppUtils.showShortToast(activity, activity.getString(StringIds.failed))
                            }
                        }
                    }
                }
                binding.styleReferenceExample.list.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
                binding.styleReferenceExample.list.adapter = exampleAdapter
                exampleAdapter.submitList(ArrayList<Any?>(examples))
            }
            dialog.show()
        }
    }
}
