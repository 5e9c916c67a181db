package ai.interior.design.home.renovation.app.ui.activity

import ai.interior.design.home.renovation.app.constants.CreateType
import ai.interior.design.home.renovation.app.model.BillingSuccessEvent
import ai.interior.design.home.renovation.app.model.ExplorationSubBean
import ai.interior.design.home.renovation.app.model.CloseResultEvent
import ai.interior.design.home.renovation.app.model.RefreshGenerateRecordEvent
import ai.interior.design.home.renovation.app.model.ResourceBean
import ai.interior.design.home.renovation.app.model.RoomAndStyleNewCacheBean
import ai.interior.design.home.renovation.app.model.RoomBean
import ai.interior.design.home.renovation.app.model.UpdateTabEvent
import ai.interior.design.home.renovation.app.model.isExterior
import ai.interior.design.home.renovation.app.ui.customview.AddPhotoLayout
import ai.interior.design.home.renovation.app.ui.customview.EditPageToolbarLayout
import ai.interior.design.home.renovation.app.ui.customview.RoomTypeLayout
import ai.interior.design.home.renovation.app.ui.customview.StepLayout

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import util.LansNames
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.auth.AuthManager

import app.binding.SeeAllListBinding
import app.binding.StyleTransferBinding

import app.ui.callbacks.BaseSelectPhotoActivity
import app.ui.callbacks.CallbackObserver
import app.ui.callbacks.MultiActionSupplier
import app.ui.callbacks.MultiCallback
import app.ui.callbacks.RecyclerScrollListener
import app.ui.callbacks.ResultRouter
import app.ui.callbacks.StyleTransferCallback
import app.ui.callbacks.StyleTransferClickAction
import app.ui.callbacks.StyleTransferEdgeEffectFactory
import callbacks.StyleTransferStep
import app.ui.callbacks.StyleTransferToggleClickListener
import app.ui.callbacks.StyleTransferViewModelSupplier

import app.chat.DispatcherViewModel

import com.facebook.appevents.c
import com.tencent.mmkv.MMKV

import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import permission.DialogBuilder
import app.analytics.DialogHelper
import app.ui3.StartTimeHolder
import math.layout.ShapeFactory
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.withContext

import app.chat.tools.AppHelper


import app.history2.ExplorationReferenceDialog

import app.ui.holder.MultiTypeAdapter

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.resources2.LayoutRes
import app.resources2.StringIds
import app.resources2.ViewIds

import app.upload.ApiClients
import app.upload.HistoryCacheManager
import app.upload.syncSplashCache

import app.ui3.AppUtils
import app.ui3.DemoType

import app.ui4.ViewUtils

import views.ViewFinder

class StyleTransferActivity : BaseSelectPhotoActivity<StyleTransferBinding>() {
    @JvmField
    var isExterior = false
    var interiorRoom: RoomBean? = null
    var exteriorRoom: RoomBean? = null
    lateinit var roomAdapter: MultiTypeAdapter
    @JvmField
    var isRefreshPending = false
    @JvmField
    var referId: Int = 0

    companion object {
        const val defaultIndex = 0
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun start(context: Context?, originalImagePath: String?, isExterior: Boolean, referenceUrl: String?, roomId: String?, referId: Int) {
            context?.startActivity(
                Intent(context, StyleTransferActivity::class.java)
                    .putExtra("original_image_path", originalImagePath)
                    .putExtra("is_exterior", isExterior)
                    .putExtra("reference_url", referenceUrl)
                    .putExtra("room_id", roomId)
                    .putExtra("refer_id", referId)
            )
        }
    }

    val viewModel: DispatcherViewModel by ViewModelLazy(
        DispatcherViewModel::class,
        StyleTransferViewModelSupplier(this, 1) as () -> ViewModelStore,
        StyleTransferViewModelSupplier(this, 0) as () -> ViewModelProvider.Factory,
        StyleTransferViewModelSupplier(this, 2) as () -> CreationExtras,
    )

    override fun createBinding(): StyleTransferBinding {
        val view = layoutInflater.inflate(LayoutRes.activity_style_transfer, null, false)
        var id = ViewIds.btnContinue
        val btnContinue = ViewFinder.findChildViewById(id, view) as TextView?
        if (btnContinue != null) {
            id = ViewIds.buildingLayout
            val buildingLayout = ViewFinder.findChildViewById(id, view) as RoomTypeLayout?
            if (buildingLayout != null) {
                id = ViewIds.layoutBuildingAddPhoto
                val layoutBuildingAddPhoto = ViewFinder.findChildViewById(id, view) as AddPhotoLayout?
                if (layoutBuildingAddPhoto != null) {
                    id = ViewIds.layoutReferenceAddPhoto
                    val layoutReferenceAddPhoto = ViewFinder.findChildViewById(id, view) as AddPhotoLayout?
                    if (layoutReferenceAddPhoto != null) {
                        id = ViewIds.layoutRoomAddPhoto
                        val layoutRoomAddPhoto = ViewFinder.findChildViewById(id, view) as AddPhotoLayout?
                        if (layoutRoomAddPhoto != null) {
                            val rootLayout = view as ConstraintLayout
                            id = ViewIds.page1Layout
                            val page1Layout = ViewFinder.findChildViewById(id, view) as NestedScrollView?
                            if (page1Layout != null) {
                                id = ViewIds.page2Layout
                                val page2Layout = ViewFinder.findChildViewById(id, view) as NestedScrollView?
                                if (page2Layout != null) {
                                    id = ViewIds.page3Layout
                                    val page3Layout = ViewFinder.findChildViewById(id, view) as ConstraintLayout?
                                    if (page3Layout != null) {
                                        id = ViewIds.roomLayout
                                        val roomLayout = ViewFinder.findChildViewById(id, view) as RoomTypeLayout?
                                        if (roomLayout != null) {
                                            id = ViewIds.spaceTypeTv
                                            if ((ViewFinder.findChildViewById(id, view) as TextView?) != null) {
                                                id = ViewIds.stepLayout
                                                val stepLayout = ViewFinder.findChildViewById(id, view) as StepLayout?
                                                if (stepLayout != null) {
                                                    id = ViewIds.styleReferenceExample
                                                    val exampleView = ViewFinder.findChildViewById(id, view)
                                                    if (exampleView != null) {
                                                        val styleReferenceExample = SeeAllListBinding.bind(exampleView)
                                                        id = ViewIds.toolbar
                                                        val toolbar = ViewFinder.findChildViewById(id, view) as EditPageToolbarLayout?
                                                        if (toolbar != null) {
                                                            id = ViewIds.tvExterior
                                                            val tvExterior = ViewFinder.findChildViewById(id, view) as TextView?
                                                            if (tvExterior != null) {
                                                                id = ViewIds.tvInterior
                                                                val tvInterior = ViewFinder.findChildViewById(id, view) as TextView?
                                                                if (tvInterior != null) {
                                                                    return StyleTransferBinding(
                                                                        rootLayout, btnContinue, buildingLayout,
                                                                        layoutBuildingAddPhoto, layoutReferenceAddPhoto,
                                                                        layoutRoomAddPhoto, page1Layout, page2Layout,
                                                                        page3Layout, roomLayout, stepLayout,
                                                                        styleReferenceExample, toolbar, tvExterior,
                                                                        tvInterior
                                                                    )
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Lookups stop at the first view that is not found, so id still holds that view's ID and
        // the message names exactly the missing view. A root that is not a ConstraintLayout fails
        // earlier, with a ClassCastException from the cast above.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {
        EventBus.getDefault().register(this)
        c.j("style_transfer_design_page_show")
        // Both extras are optional. Without them the flow starts in interior mode with referId 0.
        isExterior = intent?.getBooleanExtra("is_exterior", false) ?: false
        referId = intent?.getIntExtra("refer_id", 0) ?: 0


        binding.apply {
            toolbar.setTitle(StringIds.style_transfer)
            toolbar.onCloseClickBlock = { StyleTransferClickAction(this@StyleTransferActivity, 6).invoke() }
            toolbar.onBackClickBlock = { StyleTransferClickAction(this@StyleTransferActivity, 13).invoke() }
            toolbar.onProClickBlock = { StyleTransferClickAction(this@StyleTransferActivity, 14).invoke() }
            toolbar.onCountClickBlock = { StyleTransferClickAction(this@StyleTransferActivity, 0).invoke() }
            // roomLayout lists interior room types and buildingLayout lists exterior building
            // types. goToStep shows only one of them.
            roomLayout.setExterior(false)
            roomLayout.setTitle(StringIds.select_room_type)
            roomLayout.setItemClickBlock { StyleTransferCallback(this@StyleTransferActivity, 0).invoke(it) }
            roomLayout.hintLayout.setTryAgainClickBlock { StyleTransferClickAction(this@StyleTransferActivity, 1).invoke() }

            buildingLayout.setExterior(true)
            buildingLayout.setTitle(StringIds.select_building_type)
            buildingLayout.setItemClickBlock { StyleTransferCallback(this@StyleTransferActivity, 1).invoke(it) }
            buildingLayout.hintLayout.setTryAgainClickBlock { StyleTransferClickAction(this@StyleTransferActivity, 2).invoke() }

            // There are three steps, matching STEP1 to STEP3 used by setStep(1..3).
            stepLayout.setStepCount(3)

            tvInterior.setOnClickListener(StyleTransferToggleClickListener(this@StyleTransferActivity, 0))
            tvExterior.setOnClickListener(StyleTransferToggleClickListener(this@StyleTransferActivity, 1))


            run {
                val initialRefPos = intent.getIntArrayExtra("wah")
                val initialRefPath = intent.getStringExtra("reference_url")

                layoutRoomAddPhoto.apply {
                    photoTipsVisible = true
                    setTitleTxtRes(StringIds.upload_a_photo_of_your_current_room)
                    addPhotoClickBlock = { StyleTransferClickAction(this@StyleTransferActivity, 3).invoke() }
                    removePhotoClickBlock = { StyleTransferClickAction(this@StyleTransferActivity, 4).invoke() }
                    photoTipsClickBlock = { StyleTransferClickAction(this@StyleTransferActivity, 5).invoke() }
                }

                layoutReferenceAddPhoto.apply {
                    setTitleTxtRes(StringIds.upload_a_photo_of_your_style_reference)
                    setAddPhotoHintRes(StringIds.add_a_reference_photo)

                    // The reference photo can arrive pre-filled from the intent. It has to be
                    // shown before updateContinueButton below, so that STEP1 starts with the
                    // button activated when a photo is already present.
                    if (initialRefPath != null) showPhoto(initialRefPath, initialRefPos)
                    addPhotoClickBlock = { StyleTransferClickAction(this@StyleTransferActivity, 7).invoke() }
                    removePhotoClickBlock = { StyleTransferClickAction(this@StyleTransferActivity, 8).invoke() }
                }
                updateContinueButton()

                layoutBuildingAddPhoto.apply {
                    photoTipsVisible = true
                    setTitleTxtRes(StringIds.upload_a_photo_of_your_current_building)
                    addPhotoClickBlock = { StyleTransferClickAction(this@StyleTransferActivity, 9).invoke() }
                    removePhotoClickBlock = { StyleTransferClickAction(this@StyleTransferActivity, 10).invoke() }
                    photoTipsClickBlock = { StyleTransferClickAction(this@StyleTransferActivity, 11).invoke() }
                }
            }

            // Continue goes through throttleClick, so rapid taps do not advance several steps at
            // once.
            ViewUtils.setClickHandler(btnContinue, StyleTransferCallback(this@StyleTransferActivity, 3))

            // currentStep is still STEP1 here, so this path goes straight into the room or
            // building slot for the current mode. A missing or empty extra is ignored.
            intent.getStringExtra("original_image_path")?.takeIf { it.isNotEmpty() }?.let {
                (if (isExterior) layoutBuildingAddPhoto else layoutRoomAddPhoto).showPhoto(it, null)
            }

            HistoryCacheManager.runTaskWithCallback(StyleTransferCallback(this@StyleTransferActivity, 4))
            AuthManager.vipState.observe(
                this@StyleTransferActivity,
                CallbackObserver(StyleTransferCallback(this@StyleTransferActivity, 5), 6)
            )

            ViewUtils.setClickHandler(styleReferenceExample.seeAllText, StyleTransferCallback(this@StyleTransferActivity, 6))

            // Drag state shared by the scroll listener and the edge effect factory
            val isDragging = Ref.BooleanRef()
            roomAdapter = MultiTypeAdapter(MultiTypeAdapter.STYLE_EXAMPLES, StyleTransferCallback(this@StyleTransferActivity, 7))

            styleReferenceExample.list.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                addOnScrollListener(RecyclerScrollListener(isDragging, 0))
                edgeEffectFactory =
                    StyleTransferEdgeEffectFactory(isDragging, this@StyleTransferActivity)
                adapter = roomAdapter
            }

            HistoryCacheManager.pendingData.observe(
                this@StyleTransferActivity,
                CallbackObserver(StyleTransferCallback(this@StyleTransferActivity, 8), 6)
            )
            HistoryCacheManager.scope.launch { syncSplashCache() }
        }
    }

    /**
     * This is registered as a property initializer because AndroidX requires result launchers to
     * be registered before the activity is started.
     */
    val cropResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        MultiCallback(this@StyleTransferActivity, 15)
    )

    fun setExteriorSelected(isExterior: Boolean) {
        binding.apply {
            tvInterior.isActivated = !isExterior
            tvExterior.isActivated = isExterior
            if (isExterior) {
                c.j("style_transfer_exterior_select")
                layoutRoomAddPhoto.visibility = View.GONE
                layoutBuildingAddPhoto.visibility = View.VISIBLE
            } else {
                c.j("style_transfer_interior_select")
                layoutRoomAddPhoto.visibility = View.VISIBLE
                layoutBuildingAddPhoto.visibility = View.GONE
            }
            updateContinueButton()
        }
    }

    fun requestPickPhoto(requestCode: Int) {
        // The permission dialog appears at most once. After it has been asked, a missing
        // permission falls through to the photo selection dialog.
        if (!AppUtils.hasReadMediaPermission(this) && !DialogHelper.hasAskedReadPermission()) {
            DialogHelper.markReadPermissionAsked()

            DialogBuilder(18, false).apply {
                activity = this@StyleTransferActivity
                onGranted = ResultRouter(this@StyleTransferActivity, requestCode, 1)
                onDenied = MultiActionSupplier(5)
            }.request(AppUtils.mediaPermissions)
        } else {
            showSelectPhotoDialog(requestCode, null)
        }
    }

    override fun onPhotoSelected(croppedPath: String, isCrop: Boolean) {
        if (isCrop) {
            showPhoto(croppedPath)
        } else {
            // A photo that has not been cropped goes through CropActivity first. The cropped
            // result returns here with isCrop set and is then shown.
            cropResultLauncher.launch(Intent(this, CropActivity::class.java).apply {
                putExtra("original_image_path", croppedPath)
                putExtra(
                    "extra_demo_type",
                    (when {
                        // A visible page 1 means the reference photo is being picked. Otherwise
                        // the demo follows the current interior/exterior mode.
                        binding.page1Layout.visibility == View.VISIBLE -> {
                            DemoType.DEMO_IMG_REFER
                        }

                        isExterior -> {
                            DemoType.DEMO_EXTERIOR
                        }

                        else -> {
                            DemoType.DEMO_INTERIOR
                        }
                    }).value
                )
            })
        }
    }

    /**
     * Where a picked photo goes depends on the current step: the reference slot in STEP1, the room
     * or building slot in STEP2. In STEP3 the path is dropped, but the button state is still
     * refreshed.
     */
    fun showPhoto(path: String?) {


        if (path.isNullOrEmpty()) return
        binding.apply {
            when (currentStep) {
                StyleTransferStep.STEP1 -> {
                    layoutReferenceAddPhoto.showPhoto(path, null)
                }

                StyleTransferStep.STEP2 -> {
                    if (isExterior) {
                        layoutBuildingAddPhoto.showPhoto(path, null)
                    } else {
                        layoutRoomAddPhoto.showPhoto(path, null)
                    }
                }

                else -> {}
            }
            updateContinueButton()
        }
    }

    /**
     * This is initialized at construction, before setupViews runs, so everything in setupViews
     * sees STEP1.
     */
    var currentStep = StyleTransferStep.STEP1

    /**
     * 更新继续按钮状态
     * STEP1: enabled when style photo exists
     * STEP2: enabled when room photo exists
     * STEP3: enabled when room is selected
     */
    fun updateContinueButton() {
        // The when covers exactly STEP1 to STEP3 with no else branch. A new step has to be added
        // here and in the logging below, or this code will not compile.
        val enabled = when (currentStep) {
            StyleTransferStep.STEP1 -> {
                getStylePhotoPath().isNotEmpty()
            }

            StyleTransferStep.STEP2 -> {
                getRoomPhotoPath().isNotEmpty()
            }

            StyleTransferStep.STEP3 -> {
                val room = if (isExterior) exteriorRoom else interiorRoom
                !room?.roomName.isNullOrEmpty()
            }
        }
        binding.btnContinue.isActivated = enabled

        // These events are logged on every call while the button is activated, not only when it
        // turns on, so repeated updates log repeatedly.
        if (binding.btnContinue.isActivated) {
            when (currentStep) {
                StyleTransferStep.STEP1 -> {
                    c.j("style_transfer_design_but_enable")
                }

                StyleTransferStep.STEP2 -> {
                    c.j("style_transfer_design_but2_enable")
                }

                StyleTransferStep.STEP3 -> {
                    if (isExterior) {
                        c.j("style_transfer_build_type_but_enable")
                    } else {
                        c.j("style_transfer_room_type_but_enable")
                    }
                }
            }
        }
    }

    /**
     * Continue button click dispatcher
     */
    fun onContinueClick() {
        when (currentStep) {
            StyleTransferStep.STEP1 -> checkRemoteImageAndProceed()
            StyleTransferStep.STEP2 -> {
                // goToStep only uses its argument in STEP3. Here it just moves the flow to STEP3.
                goToStep(getStylePhotoPath())
            }

            StyleTransferStep.STEP3 -> {
                val mediaPermissions = AppUtils.mediaPermissions

                fun showGeneratePage() {
                    goToStep(
                        stylePhotoPath = getStylePhotoPath(),
                    )
                }
                // Free users are gated by comparing the locally stored generate count with the
                // remote "freegenerate_count". With a limit of 3, a stored count of 3 opens
                // billing and a count of 2 generates. A stored count that is missing reads as 0.
                if (!AuthManager.isVip()) {
                    if (!AuthManager.isVip()) {
                        AppHelper()
                        val count =
                            FirebaseRemoteConfig.getInstance().getLong("freegenerate_count").toInt()
                        // The count defaults to 0 when nothing has been stored under
                        // "pref_generate_record_count".
                        val generateRecordCount = MMKV.defaultMMKV().decodeInt("pref_generate_record_count", 0)
                        if (generateRecordCount >= count) {
                            // The "Generate" route is what onBillingSuccessEvent matches. A
                            // successful purchase therefore re-enters checkRemoteImageAndProceed,
                            // which at STEP3 ends in goToStep and starts generation.
                            DialogHelper.openBillingActivity(
                                this@StyleTransferActivity,
                                "Generate",
                                getCreateType(),
                                0
                            )
                        } else {
                            showGeneratePage()
                        }
                    } else {
                        showGeneratePage()
                    }

                } else {
                    showGeneratePage()
                }
            }
        }
    }

    fun getStylePhotoPath(): String {
        return binding.layoutReferenceAddPhoto.photoPath
    }

    fun getRoomId(): String {
        val room = if (isExterior) exteriorRoom else interiorRoom
        // The current mode's selected room is used first, then the intent's "room_id", and an
        // empty string if neither exists.
        return room?.roomId ?: intent.getStringExtra("room_id").orEmpty()
    }

    fun getRoomPhotoPath(): String {
        val layout = if (isExterior) binding.layoutBuildingAddPhoto else binding.layoutRoomAddPhoto
        return layout.photoPath
    }

    /**
     * The create type depends only on isExterior. The same value is passed as both createType and
     * createTypeData.
     */
    fun getCreateType(): Int {
        return if (isExterior) {
            CreateType.REMODEL_IMG_REFER_OUTDOOR.value
        } else {
            CreateType.REMODEL_IMG_REFER_INDOOR.value
        }
    }

    fun showStyleReferenceSheet() {
        ExplorationReferenceDialog().apply {
            this.exterior = isExterior
            // A picked idea becomes the reference photo, with its kind and reference id.
            this.interiorClickListener = { bean: ExplorationSubBean, _: Int ->
                binding.layoutReferenceAddPhoto.showPhoto(bean.url, bean.wah)
                isExterior = bean.isExterior
                referId = bean.referId
                updateContinueButton()
            }
            this.dismissCallback = { StyleTransferClickAction(this@StyleTransferActivity, 12).invoke() }
        }.show(supportFragmentManager, "StyleReferenceBottomSheet")

        c.j("style_transfer_more_list_show")
    }

    override fun onBackPressed() {
        handleBack()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBillingSuccessEvent(event: BillingSuccessEvent) {
        // Only purchases started from the generate gate resume the flow. Other billing routes are
        // ignored here.
        if (event.subRoute == "Generate") {
            checkRemoteImageAndProceed()
        }
    }

    /**
     * A closed result or a tab switch ends this flow at whatever step it is on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseResultEvent(event: CloseResultEvent) {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This unregister pairs with the register in setupViews. Every @Subscribe handler here
        // runs on the main thread, so it can touch views.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshGenerateRecordEvent(event: RefreshGenerateRecordEvent) {
        binding.toolbar.refreshViewStates()
    }

    override fun onStart() {
        super.onStart()
        updateToolbarVisibility()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateTabEvent(event: UpdateTabEvent) {
        finish()
    }

    /**
     * STEP1 -> STEP2 -> STEP3 -> Generate
     */
    fun goToStep(stylePhotoPath: String) {
        binding.apply {
            when (currentStep) {
                StyleTransferStep.STEP1 -> {
                    c.j("style_transfer_step2_page_show")
                    // currentStep must change before the toolbar and button updates, because both
                    // read it to pick the rules for the new step.
                    currentStep = StyleTransferStep.STEP2
                    DialogHelper.animateSlideTransition(this@StyleTransferActivity, page1Layout, page2Layout, true)
                    stepLayout.setCurrentStep(2)
                    updateToolbarVisibility()
                    // This re-applies the interior/exterior toggle and shows the matching upload
                    // panel for the mode passed in the intent. It already calls
                    // updateContinueButton, so the next line repeats that evaluation.
                    setExteriorSelected(isExterior)
                    updateContinueButton()
                }

                StyleTransferStep.STEP2 -> {
                    c.j("style_transfer_home_type_page_show")
                    currentStep = StyleTransferStep.STEP3
                    DialogHelper.animateSlideTransition(this@StyleTransferActivity, page2Layout, page3Layout, true)
                    stepLayout.setCurrentStep(3)
                    if (isExterior) {
                        buildingLayout.visibility = View.VISIBLE
                        roomLayout.visibility = View.GONE
                    } else {
                        buildingLayout.visibility = View.GONE
                        roomLayout.visibility = View.VISIBLE
                    }
                    updateToolbarVisibility()
                    updateContinueButton()
                }

                StyleTransferStep.STEP3 -> {
                    val roomPhotoPath = getRoomPhotoPath()
                    val roomId = getRoomId()
                    val room = if (isExterior) exteriorRoom else interiorRoom
                    val roomName = room?.roomName
                    // roomName can be null when no room was resolved. roomId then falls back to
                    // the intent value or empty.
                    AppHelper.startGenerateActivity(
                        this@StyleTransferActivity,
                        originalImagePath = roomPhotoPath,
                        maskImagePath = stylePhotoPath,
                        roomId = roomId,
                        roomName = roomName,
                        type = getCreateType(),
                        originalType = getCreateType(),
                        referId = referId
                    )
                }
            }
        }
    }

    fun checkRemoteImageAndProceed() {
        // A reference starting with "http" (this also matches https) is a remote image, handled in
        // a viewModel coroutine with its own exception handler. Any other path advances to the
        // next step directly.
        if (getStylePhotoPath().startsWith("http")) {
            val value = viewModel
            val stylePhotoPath = getStylePhotoPath()
            // A failed download reports on the main dispatcher, in the view model's scope.
            val exceptionHandler = CoroutineExceptionHandler { _, _ ->
                value.viewModelScope.launch(value.mainDispatcher) { onReferenceFailed() }
            }
            value.viewModelScope.launch(value.ioDispatcher + exceptionHandler) {
                val request = ImageRequest.Builder(this@StyleTransferActivity)
                    .data(stylePhotoPath)
                    .allowHardware(false)
                    .build()
                val imageResult = Coil.imageLoader(this@StyleTransferActivity).execute(request)
                if (imageResult is ErrorResult) {
                    withContext(value.mainDispatcher) { onReferenceFailed() }
                    return@launch
                }
                val bitmap = (imageResult.drawable as BitmapDrawable).bitmap
                withContext(value.mainDispatcher) { onReferenceLoaded(bitmap) }
            }
        } else {
            goToStep(getStylePhotoPath())
        }
    }

    fun updateToolbarVisibility() {
        // Pro mode is shown only on the first step.
        binding.toolbar.setProMode(currentStep == StyleTransferStep.STEP1)
    }

    fun handleBack() {
        binding.apply {
            when (currentStep) {
                StyleTransferStep.STEP1 -> {
                    c.j("style_transfer_design_back_click")
                    finish()
                }

                StyleTransferStep.STEP2 -> {
                    // Going back to the first page logs the same page-show event as the initial
                    // open.
                    c.j("style_transfer_design_page_show")
                    currentStep = StyleTransferStep.STEP1
                    DialogHelper.animateSlideTransition(this@StyleTransferActivity, page2Layout, page1Layout, false)
                    stepLayout.setCurrentStep(1)
                    updateToolbarVisibility()
                    updateContinueButton()
                }

                StyleTransferStep.STEP3 -> {
                    c.j("style_transfer_step2_page_show")
                    currentStep = StyleTransferStep.STEP2
                    DialogHelper.animateSlideTransition(this@StyleTransferActivity, page3Layout, page2Layout, false)
                    stepLayout.setCurrentStep(2)
                    updateToolbarVisibility()
                    updateContinueButton()
                }
            }
        }
    }

    fun loadRoomsFromCache(cache: RoomAndStyleNewCacheBean?) {
        // The value -1 means no preselection. With a null cache or empty JSON, both lists stay
        // null and both layouts get -1.
        var roomIndex = -1
        var buildingIndex = -1
        var rooms: List<RoomBean>? = null
        var buildings: List<RoomBean>? = null
        if (cache != null && !cache.json.isNullOrEmpty()) {
            val resourceBean = ApiClients.gson.fromJson(cache.json, ResourceBean::class.java)
            // The cached rooms are split into interior and exterior lists by isExterior(). When
            // lans yields a non-null value, it replaces roomName.
            rooms = resourceBean.rooms?.filterNot { it.isExterior() }?.onEach { room ->
                room.lans?.let { LansNames.nameOf(it) }?.let { room.roomName = it }
            }
            buildings = resourceBean.rooms?.filter { it.isExterior() }?.onEach { room ->
                room.lans?.let { LansNames.nameOf(it) }?.let { room.roomName = it }
            }
            // Only the list for the current mode gets a preselected index. The other list keeps
            // -1, meaning nothing is selected. getRoomId runs before the room field is reassigned,
            // so an existing selection wins over the intent's "room_id".
            if (isExterior) {
                buildingIndex = buildings?.map { it.roomId }?.indexOf(getRoomId()) ?: -1
                exteriorRoom = buildings?.getOrNull(buildingIndex)
            } else {
                roomIndex = rooms?.map { it.roomId }?.indexOf(getRoomId()) ?: -1
                interiorRoom = rooms?.getOrNull(roomIndex)
            }
        }

        binding.roomLayout.setRooms(
            roomIndex,
            rooms,
        )
        // Both layouts always receive their list. Which one is visible is decided by goToStep from
        // isExterior.
        binding.buildingLayout.setRooms(buildingIndex,
            buildings,)
    }

    /**
     * Each mode keeps its own selection. Storing into the slot for the current mode leaves the
     * other mode's choice untouched.
     */
    fun setSelectedRoom(room: RoomBean) {
        if (isExterior) {
            exteriorRoom = room
        } else {
            interiorRoom = room
        }
        updateContinueButton()
        if (isExterior) {
            c.j("style_transfer_exterior_type_succeed")
        } else {
            c.j("style_transfer_interior_type_succeed")
        }
    }

    /** The remote reference is saved as a local photo (reference_<n>.jpeg) and the flow moves on. */
    fun onReferenceLoaded(bitmap: Bitmap) {
        val path = ShapeFactory.saveBitmap(
            this, bitmap, "", "reference_" + StartTimeHolder.startTime.incrementAndGet() + ".jpeg",
            Bitmap.CompressFormat.JPEG
        )
        if (path == null) {
            onReferenceFailed()
            return
        }
        binding.layoutReferenceAddPhoto.showPhoto(path, null)
        goToStep(path)
    }

    fun onReferenceFailed() {
        AppUtils.showShortToast(this, getString(StringIds.failed))
    }
}
