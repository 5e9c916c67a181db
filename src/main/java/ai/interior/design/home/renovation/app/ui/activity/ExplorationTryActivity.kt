/*
 * Shows one explore idea image with its room label and offers try-this, expand and find-furniture
 * actions. The companion open() writes the extras that setupViews reads. Glide downloads the url
 * as a File into an ImageTargetCallback, and before that starts the loading view is shown and both
 * action buttons are disabled. openFurnitureLoading needs imageFile to be set and is reached from
 * the furniture button or from a matching BillingSuccessEvent. The activity is registered on the
 * EventBus from setupViews until onDestroy, and close-result and update-tab events finish it.
 */
package ai.interior.design.home.renovation.app.ui.activity

import ai.interior.design.home.renovation.app.R
import ai.interior.design.home.renovation.app.constants.CreateType
import ai.interior.design.home.renovation.app.model.BillingSuccessEvent
import ai.interior.design.home.renovation.app.model.CloseResultEvent
import ai.interior.design.home.renovation.app.model.UpdateTabEvent
import android.content.Context
import android.content.Intent
import android.view.View
import app.ui.callbacks.BaseOverlayActivity
import app.ui.callbacks.ExplorationImageAction
import app.ui.callbacks.ExplorationTryAction
import app.ui.callbacks.ImageTargetCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.facebook.appevents.c
import com.tencent.mmkv.MMKV
import app.binding.ExplorationBinding
import app.ui4.setClickHandler
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ui3.AppUtils
import androidx.viewbinding.ViewBinding

class ExplorationTryActivity : BaseOverlayActivity<ViewBinding>() {
    /**
     * Lazy, so the intent is read only on first use. A missing extra counts as interior.
     */
    val isExterior by lazy { intent.getBooleanExtra("is_exterior", false) }
    /**
     * Stays null until assigned. While it is null, openFurnitureLoading returns without doing
     * anything.
     */
    var imageFile: File? = null

    override fun createBinding(): ViewBinding {
        return ExplorationBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        EventBus.getDefault().register(this)

        c.j("explore_idea_detail_page_show")

        if (isExterior) {
            (binding as ExplorationBinding).roomTv.text = getString(R.string.building) + " : "
        } else {
            (binding as ExplorationBinding).roomTv.text = getString(R.string.room) + " : "
        }
        (binding as ExplorationBinding).mainToolbar.setOnBackClickBlock {
            finish()
        }

        intent.getStringExtra("room_id")
        val roomName = intent.getStringExtra("room_name").orEmpty()
        val url = intent.getStringExtra("url").orEmpty()
        // Read as a width/height pair: index 0 is the width and index 1 is the height.
        val wah = intent.getIntArrayExtra("wah")
        val referId = intent.getIntExtra("refer_id", 0)
        if (roomName.isEmpty()) {
            (binding as ExplorationBinding).room.visibility = View.GONE
        } else {
            (binding as ExplorationBinding).room.visibility = View.VISIBLE
            (binding as ExplorationBinding).roomValueTv.text = roomName
        }
        // Fits the container to the screen width minus 32 dp and keeps the reference's ratio. For
        // example, on a 1080 px screen where dpToPx(32) is 96, the width is 984. With wah = [800,
        // 600] the height becomes 984 / 800 * 600 = 738. When wah is null, the container keeps its
        // layout size.
        if (wah != null) {
            // Size the image container to the reference image's aspect ratio
            val width = AppUtils.screenWidth() - AppUtils.dpToPx(16 * 2)
            (binding as ExplorationBinding).imageCl.layoutParams.width = width
            (binding as ExplorationBinding).imageCl.layoutParams.height = ((width.toFloat() / wah[0].toFloat()) * wah[1]).toInt()
        }
        (binding as ExplorationBinding).loading.visibility = View.VISIBLE
        (binding as ExplorationBinding).tryThis.isActivated = false
        (binding as ExplorationBinding).tryThis.isEnabled = false
        (binding as ExplorationBinding).findFurniture.isActivated = false
        (binding as ExplorationBinding).findFurniture.isEnabled = false
        // The suppression covers casting the callback to Target<File>, the target type that
        // asFile() loads into.
        @Suppress("UNCHECKED_CAST")
        Glide.with(this).asFile().load(url).into(ImageTargetCallback(this, 1) as Target<File>)
        (binding as ExplorationBinding).tryThis.setClickHandler(
            ExplorationTryAction(
                this@ExplorationTryActivity,
                wah,
                referId,
                0
            )
        )
        (binding as ExplorationBinding).ivExpand.setClickHandler(ExplorationImageAction(
            this@ExplorationTryActivity,
            url,
            0
        ))
        (binding as ExplorationBinding).image.setClickHandler(ExplorationImageAction(
            this@ExplorationTryActivity,
            url,
            1
        ))
        (binding as ExplorationBinding).findFurniture.visibility = if (MMKV.defaultMMKV().decodeBool("pref_func_furniture_is_available", false)) {
            // Visible only when the default MMKV store holds true for
            // "pref_func_furniture_is_available". A missing key counts as false.
            View.VISIBLE
        } else {
            View.GONE
        }
        (binding as ExplorationBinding).findFurniture.setClickHandler {
            openFurnitureLoading()
        }
    }

    /**
     * Opens FurnitureLoadingActivity with the downloaded image's path and a create type chosen by
     * isExterior. Both the furniture button and the billing event reach this method.
     */
    fun openFurnitureLoading() {
        val imageFile = this.imageFile ?: return
        val originalImagePath = imageFile.absolutePath ?: return
        val createType = if (isExterior) {
            CreateType.REMODEL_EXTERIOR.value
        } else {
            CreateType.REMODEL_INTERIOR.value
        }
        startActivity(Intent(this, FurnitureLoadingActivity::class.java).apply {
            putExtra("original_image_path", originalImagePath)
            putExtra("type", createType)
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBillingSuccessEvent(event: BillingSuccessEvent) {
        // Only the "Generate" sub-route with the furniture-search create type triggers this. Any
        // other billing success is ignored here.
        if (event.subRoute == "Generate" && event.createTypeValue == CreateType.REMODEL_FURNITURE_SEARCH.value) {
            openFurnitureLoading()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseResultEvent(event: CloseResultEvent) {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateTabEvent(event: UpdateTabEvent) {
        finish()
    }

    companion object {
        const val NO_FLAGS = 0

        /** Opens an explore idea (its room, image, size and reference id) to try on a photo. */
        @JvmStatic
        fun open(context: Context, isExterior: Boolean, roomId: String?, roomName: String?, url: String?, wah: IntArray?, referId: Int) {
            // The extra keys must match the ones setupViews reads. Null values give an empty url
            // or room name there, and a null wah leaves the image container unsized.
            context.startActivity(
                Intent(context, ExplorationTryActivity::class.java)
                    .putExtra("is_exterior", isExterior)
                    .putExtra("room_id", roomId)
                    .putExtra("room_name", roomName)
                    .putExtra("url", url)
                    .putExtra("wah", wah)
                    .putExtra("refer_id", referId)
            )
        }
    }
}
