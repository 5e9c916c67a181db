/*
 * Shows a style-transfer result and lets the user change the reference image and the room or
 * building type, then regenerate with those choices. loadOriginalImage fills roomId, roomName,
 * referId and the reference paths from the launching intent. It also sets up the two
 * SelectModuleLayout modules and observes HistoryCacheManager's LiveData. applyRoom and
 * onPhotoSelected later overwrite those fields, and regenerate passes their current values to
 * AppHelper.startGenerateActivity. myBinding is assigned only in createPlaceholderView, so
 * loadOriginalImage, applyRoom and onResultHook need that call to have run first.
 */
package ai.interior.design.home.renovation.app.ui.activity

import ai.interior.design.home.renovation.app.model.RoomBean
import ai.interior.design.home.renovation.app.ui.customview.SelectModuleLayout

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import util.LansNames
import androidx.activity.result.contract.ActivityResultContracts

import app.ui.callbacks.BaseResultActivity
import app.ui.callbacks.CallbackObserver
import app.ui.callbacks.MultiCallback
import app.ui.callbacks.StyleTransferResultAction
import app.ui.callbacks.StyleTransferResultClickHandler

import app.upload.FeedbackSubmitBean
import app.upload.HistoryCacheManager
import app.upload.syncSplashCache

import databinding.ActivityBaseResultBinding

import app.analytics.DialogHelper

import app.ui4.setClickHandler

import app.chat.tools.AppHelper

import app.binding.StyleTransferResultBinding

import app.history2.RoomSelectListener

import ai.interior.design.home.renovation.app.R

import views.ViewFinder

import app.ui.binding.UploadPhotoView

import kotlinx.coroutines.launch

class StyleTransferResultActivity : BaseResultActivity(), RoomSelectListener {

    lateinit var myBinding: StyleTransferResultBinding

    /**
     * loadOriginalImage sets this and referencePath from the same reference_path extra. This one
     * feeds the reference module's image, while referencePath is sent as maskImagePath on
     * regenerate.
     */
    var referenceImagePath: String? = null
    @JvmField
    var resultPanel: UploadPhotoView? = null
    /**
     * Both start empty and stay empty when the intent lacks room_name or room_id, until applyRoom
     * replaces them.
     */
    var roomName: String = ""
    var roomId: String = ""
    /**
     * Stays 0 when refer_id is absent, and onPhotoSelected overwrites it with page.
     */
    var referId = 0

    /**
     * onResultHook resets the room module to this text. applyRoom updates it only for click
     * events, so after onRoomSelected the module shows the new name until onResultHook restores
     * the earlier label.
     */
    var displayContent: String =  ""
    /**
     * Width and height of the reference image. It stays {1, 1} when there is no reference path or
     * getImageSize returns null.
     */
    var imageSize: IntArray = intArrayOf(1, 1)
    var referencePath: String? = null

    // Whether the page works on a building exterior instead of an interior room
    val isExteriorMode: Lazy<Any?> = lazy(StyleTransferResultAction(this, 0))

    @JvmField
    var pendingItems: ArrayList<*>? = null

    /**
     * Registered while the activity is constructed, because registerForActivityResult must be
     * called before the activity is started. onPhotoSelected launches the crop screen through it.
     */
    val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MultiCallback(this, 16))

    /**
     * Before modeContainer is shown, both modules are reset from displayContent and
     * referenceImagePath, not from roomName.
     */
    override fun onResultHook() {
        (myBinding.moduleSelectRoom as SelectModuleLayout).setContent(displayContent)
        (myBinding.moduleSelectReference as SelectModuleLayout).setImg(referenceImagePath.orEmpty())
        com.facebook.appevents.c.j("result_mode_pop_show")
        showView(modeContainer)
    }

    override fun regenerate() {
        AppHelper.startGenerateActivity(
            this@StyleTransferResultActivity,
            originalFilePath,
            maskImagePath = referencePath,
            roomId = roomId,
            roomName = roomName,
            type = getCreateType(),
            referId = referId
        )
    }

    /**
     * Forces the lazy on first read, and the cast throws if the lazy yields null or a non-Boolean.
     */
    val isExterior: Boolean
        get() = isExteriorMode.value as Boolean

    fun applyRoom(room: RoomBean, isClickEvent: Boolean) {
        roomId = room.roomId
        // A non-null lans goes through LansNames.nameOf. If lans is null, or that call gives null, roomName
        // is used.
        roomName = room.lans?.let { LansNames.nameOf(it) } ?: room.roomName
        (myBinding.moduleSelectRoom as SelectModuleLayout).setContent(roomName)
        // For example, applyRoom(room, false) changes the module text but leaves displayContent at
        // its previous value.
        if (isClickEvent) displayContent = roomName
    }

    override fun onSaveDesign(requestId: String, resultUrl: String) {
        DialogHelper.showFeedbackDialog(
            this@StyleTransferResultActivity,
            FeedbackSubmitBean(
                sourceName,
                requestId = requestId,
                resultUrl = resultUrl,
            )
        )
    }

    override fun onPhotoSelected(path: String, isGallery: Boolean) {
        // referId is set from page before either branch, so it changes even if the crop result
        // never arrives.
        referId = page
        // Gallery paths go straight to resultPanel, which does nothing when it is null. All other
        // paths are cropped first.
        if (isGallery) {
            resultPanel?.applyPhoto(path, null)
        } else {
            val intent = Intent(this, CropActivity::class.java).apply {
                putExtra("original_image_path", path)
                // interior demo type
                putExtra("extra_demo_type", 13)
            }
            cropLauncher.launch(intent)
        }
    }

    override fun onRoomSelected(room: RoomBean) {
        applyRoom(room, false)
        if (isExterior) {
            com.facebook.appevents.c.j("style_transfer_exterior_type_succeed")
        } else {
            com.facebook.appevents.c.j("style_transfer_interior_type_succeed")
        }
    }

    override fun onBackPressed() {
        // 如果选择面板可见，点击返回先隐藏面板
        resultPanel?.takeIf { it.visibility == View.VISIBLE }?.let {
            // Returning here skips super.onBackPressed, so one back press only hides the panel.
            it.hideWithAnimation()
            return
        }
        super.onBackPressed()
    }

    /**
     * Each required child is looked up in turn, and viewId always holds the id being checked. The
     * exception therefore names the first missing resource. tvMode is required but not kept in the
     * binding.
     */
    override fun createPlaceholderView(): View {
        val rootView = layoutInflater.inflate(R.layout.layout_style_transfer_result, null, false)
        var viewId = R.id.modeClose
        val closeImage = ViewFinder.findChildViewById(viewId, rootView) as ImageView?
        if (closeImage != null) {
            viewId = R.id.moduleSelectReference
            val referenceSelect = ViewFinder.findChildViewById(viewId, rootView) as SelectModuleLayout?
            if (referenceSelect != null) {
                viewId = R.id.moduleSelectRoom
                val moduleView = ViewFinder.findChildViewById(viewId, rootView) as SelectModuleLayout?
                if (moduleView != null) {
                    viewId = R.id.regenerate
                    val regenerateView = ViewFinder.findChildViewById(viewId, rootView) as TextView?
                    if (regenerateView != null) {
                        viewId = R.id.regenerateCl
                        val regenerateRoot = ViewFinder.findChildViewById(viewId, rootView) as ConstraintLayout?
                        if (regenerateRoot != null) {
                            viewId = R.id.tvMode
                            if (ViewFinder.findChildViewById(viewId, rootView) as TextView? != null) {
                                this@StyleTransferResultActivity.myBinding = StyleTransferResultBinding(
                                    rootView as ConstraintLayout,
                                    closeImage,
                                    referenceSelect,
                                    moduleView,
                                    regenerateView,
                                    regenerateRoot,
                                )
                                closeImage.setClickHandler(StyleTransferResultClickHandler(this, 0))
                                return myBinding.rootView as ConstraintLayout
                            }
                        }
                    }
                }
            }
        }
        val missingName = rootView.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: ".plus(missingName))
    }

    override fun loadOriginalImage() {
        com.facebook.appevents.c.j("style_transfer_result_page_show")
        (binding as ActivityBaseResultBinding).mainToolbar.setTitle(R.string.style_transfer)
        // Missing string extras become empty strings.
        roomId = intent.getStringExtra("room_id") ?: ""
        roomName = intent.getStringExtra("room_name") ?: ""
        referId = intent.getIntExtra("refer_id", 0)
        // Only exterior mode retitles the room module, and interior keeps the layout's own title.
        if (isExterior) {
            (myBinding.moduleSelectRoom as SelectModuleLayout).setTitle(R.string.building_type)
        }
        HistoryCacheManager.cacheStatus.observe(this, CallbackObserver(StyleTransferResultClickHandler(this, 1), 7))
        referencePath = intent.getStringExtra("reference_path").also {
            referenceImagePath = it
        }

        referencePath?.let { path ->
            DialogHelper.getImageSize(path)?.also { (w, h) ->
                imageSize = intArrayOf(w, h)
            }
        }
        (myBinding.moduleSelectReference as SelectModuleLayout).setImg(referencePath.orEmpty())

        (myBinding.moduleSelectReference as SelectModuleLayout).setClickHandler(StyleTransferResultClickHandler(this, 2))

        (myBinding.moduleSelectRoom as SelectModuleLayout).setClickHandler(StyleTransferResultClickHandler(this, 3))
        (myBinding.regenerateCl as ConstraintLayout).setClickHandler(StyleTransferResultClickHandler(this, 4))

        HistoryCacheManager.pendingData.observe(this, CallbackObserver(StyleTransferResultClickHandler(this, 5), 7))
        // Runs in HistoryCacheManager.scope, not in a scope tied to this activity's lifecycle.
        HistoryCacheManager.scope.launch { syncSplashCache() }
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
