/*
 * Shows a generated design and lets the user change room, style, color and the preservation or
 * renovation mode, then generate again or carry on to a chat screen. createPlaceholderView builds
 * myBinding. loadOriginalImage reads the first picks from intent extras and wires the four
 * SelectModuleLayout modules and the regenerate area. Each apply method stores a pending id and
 * name and updates its module's label. Passing true also copies the name into the matching
 * display-name field, which onResultHook restores and confirmMode commits. regenerate and
 * onProceed read the pending fields, so they see every pick applied so far, confirmed or not.
 */
package ai.interior.design.home.renovation.app.ui.activity

import ai.interior.design.home.renovation.app.constants.CreateMode
import ai.interior.design.home.renovation.app.constants.CreateType
import ai.interior.design.home.renovation.app.model.HueBean
import ai.interior.design.home.renovation.app.model.RoomBean
import ai.interior.design.home.renovation.app.model.StyleBean
import ai.interior.design.home.renovation.app.ui.customview.SelectModuleLayout
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import util.LansNames
import androidx.appcompat.app.AlertDialog
import app.lambda.MultiLambda
import app.upload.FeedbackUploader
import com.facebook.appevents.c
import app.ui.callbacks.BaseResultActivity
import app.ui.callbacks.HouseResultClickHandler
import app.ui.callbacks.HouseResultClickHandler2
import app.ui.callbacks.HouseResultSupplier
import app.upload.FeedbackSubmitBean
import app.upload.HistoryCacheManager
import app.binding.LayoutHouseResultBinding
import databinding.FeedbackBinding
import app.ui4.ViewUtils
import app.analytics.DialogHelper
import app.history2.RoomSelectListener
import app.history2.StyleSelectedListener
import app.history2.UiAction
import app.history2.UiEvent
import app.chat.tools.AppHelper
import app.resources2.ColorRes
import app.resources2.LayoutRes
import app.resources2.StringIds
import app.resources2.ViewIds
import app.ui3.AppUtils
import views.ViewFinder

class HouseResultActivity : BaseResultActivity(), RoomSelectListener, StyleSelectedListener, UiEvent,
    UiAction {
    /**
     * Assigned only in createPlaceholderView; as a lateinit property, any module access before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var myBinding: LayoutHouseResultBinding
    /**
     * These id and name fields hold the pending pick. Missing extras become empty strings in
     * loadOriginalImage, the apply methods overwrite them, and regenerate and onProceed read them.
     */
    var styleId: String = ""
    var styleName: String = ""
    var roomId: String = ""
    var roomName: String = ""
    /**
     * Stays RENOVATION unless the "mode" extra matches a known mode or selectAdvance changes it.
     */
    var createMode: CreateMode = CreateMode.RENOVATION
    /**
     * Computed once on first read and cached for the activity's life; a supplier result that is
     * not a Boolean throws ClassCastException here.
     */
    val isExteriorBuild by lazy {
        HouseResultSupplier(this, 0).invoke() as Boolean
    }
    val isRoomSelectHidden by lazy {
        HouseResultSupplier(this, 1).invoke() as Boolean
    }
    /**
     * Read once from the "mode" extra, falling back to RENOVATION's value when the extra is
     * absent.
     */
    val modeValue by lazy {
        intent.getIntExtra("mode", CreateMode.RENOVATION.value)
    }
    var hueId: String = ""
    var hueName: String = ""

    /**
     * Committed labels. onResultHook writes these back into the modules, so a pick applied with
     * false loses its label when the panel reopens, while its id and name fields keep the pick.
     */
    var styleDisplayName: String = ""
    var roomDisplayName: String = ""
    var modeDisplayName: String = ""
    var hueDisplayName: String = ""

    /**
     * The record takes the style from the intent extras, not the current pick, and its mode name
     * from modeValue.
     */
    override fun onSaveDesign(requestId: String, resultUrl: String) {
        val historyInput = FeedbackSubmitBean(
            sourceName, "", requestId, resultUrl,
            intent.getStringExtra("style_id") ?: "",
            intent.getStringExtra("style_name") ?: "",
            CreateMode.getModeName(modeValue)
        )
        // When the assistant is available, a combined feedback-and-chat dialog is shown; otherwise
        // control falls through to the plain feedback dialog at the end.
        if (isAiAssistantAvailable()) {
            val chatAction = HouseResultSupplier(this, 3)
            c.j("feedback_pop_show")
            val view = LayoutInflater.from(this).inflate(LayoutRes.dialog_feedback_with_agent_guide, null, false)
            // missingId always holds the id being looked up, so the throw below names the first
            // child that came back null; views whose reference is dropped are only checked for
            // presence.
            var missingId = ViewIds.ai_assistant_container
            if ((ViewFinder.findChildViewById(missingId, view) as ConstraintLayout?) != null) {
                missingId = ViewIds.cl_chat_btn
                val chatButton = ViewFinder.findChildViewById(missingId, view) as ConstraintLayout?
                if (chatButton != null) {
                    missingId = ViewIds.dialog_feedback
                    val feedbackView = ViewFinder.findChildViewById(missingId, view)
                    if (feedbackView != null) {
                        val feedbackBinding = FeedbackBinding.bind(feedbackView)
                        missingId = ViewIds.iv_chat_avatar
                        if ((ViewFinder.findChildViewById(missingId, view) as ImageView?) != null) {
                            missingId = ViewIds.tv_assistant_desc
                            if ((ViewFinder.findChildViewById(missingId, view) as TextView?) != null) {
                                missingId = ViewIds.tv_chat
                                if ((ViewFinder.findChildViewById(missingId, view) as TextView?) != null) {
                                    // Throws ClassCastException if the layout's root is not a
                                    // LinearLayout.
                                    val rootLayout = view as LinearLayout
                                    val dialog = AlertDialog.Builder(this, 0).setView(rootLayout).create()
                                    dialog.window?.setBackgroundDrawableResource(ColorRes.transparent)
                                    dialog.window?.setDimAmount(0.8f)
                                    val attributes = dialog.window?.getAttributes()
                                    // The width is set on the window attributes object directly:
                                    // screen width less AppUtils.dpToPx(32).
                                    if (attributes != null) attributes.width =
                                        AppUtils.screenWidth() - AppUtils.dpToPx(32)
                                    // The second lambda submits: it copies the trimmed issue and
                                    // email text into the record and shows the loading layout. On
                                    // success it dismisses and shows the success dialog; on
                                    // failure a toast appears and the dialog stays open for
                                    // another try.
                                    DialogHelper.bindFeedbackViews(
                                        feedbackBinding,
                                        this,
                                        { dialog.dismiss() },
                                        {
                                            // As the plain feedback dialog sends it.
                                            historyInput.etIssues = feedbackBinding.etIssues.text.trim().toString()
                                            historyInput.email = feedbackBinding.etEmail.text.trim().toString()
                                            feedbackBinding.loadingLayout.visibility = View.VISIBLE
                                            FeedbackUploader.submit(this, historyInput) { success ->
                                                feedbackBinding.loadingLayout.visibility = View.GONE
                                                if (success) {
                                                    dialog.dismiss()
                                                    DialogHelper.showFeedbackSuccessDialog(this)
                                                } else {
                                                    AppUtils.showShortToast(this, getString(StringIds.load_img_failed))
                                                }
                                            }
                                        }
                                    )
                                    // The dialog is dismissed before the chat action runs.
                                    ViewUtils.setClickHandler(chatButton) {
                                        dialog.dismiss()
                                        chatAction.invoke()
                                    }
                                    dialog.show()
                                    // Returning here skips both the throw and the plain feedback
                                    // dialog.
                                    return
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup above returned null; getResourceName turns missingId into
            // a readable name for the message.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        DialogHelper.showFeedbackDialog(this, historyInput)
    }

    /**
     * Only the close button gets a handler here; the module handlers are set in loadOriginalImage.
     * The regenerate TextView and tvMode are checked for presence but not stored.
     */
    override fun createPlaceholderView(): View {
        val view = layoutInflater.inflate(LayoutRes.layout_house_result, null, false)
        var missingId = ViewIds.modeClose
        val imageView = ViewFinder.findChildViewById(missingId, view) as ImageView?
        if (imageView != null) {
            missingId = ViewIds.moduleSelectAdvanced
            val module1 = ViewFinder.findChildViewById(missingId, view) as SelectModuleLayout?
            if (module1 != null) {
                missingId = ViewIds.moduleSelectColor
                val module2 = ViewFinder.findChildViewById(missingId, view) as SelectModuleLayout?
                if (module2 != null) {
                    missingId = ViewIds.moduleSelectRoom
                    val module3 = ViewFinder.findChildViewById(missingId, view) as SelectModuleLayout?
                    if (module3 != null) {
                        missingId = ViewIds.moduleSelectStyle
                        val module4 = ViewFinder.findChildViewById(missingId, view) as SelectModuleLayout?
                        if (module4 != null) {
                            missingId = ViewIds.regenerate
                            if ((ViewFinder.findChildViewById(missingId, view) as TextView?) != null) {
                                missingId = ViewIds.regenerateCl
                                val constraintLayout =
                                    ViewFinder.findChildViewById(missingId, view) as ConstraintLayout?
                                if (constraintLayout != null) {
                                    missingId = ViewIds.tvMode
                                    if ((ViewFinder.findChildViewById(missingId, view) as TextView?) != null) {
                                        // These arguments are positional, so their order must
                                        // match the LayoutHouseResultBinding constructor.
                                        myBinding = LayoutHouseResultBinding(
                                            view as ConstraintLayout,
                                            imageView,
                                            module1,
                                            module2,
                                            module3,
                                            module4,
                                            constraintLayout
                                        )

                                        ViewUtils.setClickHandler(imageView,
                                            HouseResultClickHandler(this, 0)
                                        )

                                        return myBinding.root as ConstraintLayout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun loadOriginalImage() {
        // Each known create type sets its own toolbar title; any other value uses the interior
        // title and makes no c.j call.
        val titleRes = when (getCreateType()) {
            CreateType.REMODEL_INTERIOR.value -> {
                c.j("interior_result_page_show")
                StringIds.ai_interior_design
            }

            CreateType.REMODEL_EXTERIOR.value -> {
                c.j("exterior_result_page_show")
                StringIds.ai_exterior_design
            }

            CreateType.REMODEL_GARDEN.value -> {
                c.j("garden_result_page_show")
                StringIds.garden_design
            }

            else -> {
                StringIds.ai_interior_design
            }
        }
        binding.mainToolbar.setTitle(titleRes)

        styleId = intent.getStringExtra("style_id") ?: ""
        styleName = intent.getStringExtra("style_name") ?: ""
        roomId = intent.getStringExtra("room_id") ?: ""
        roomName = intent.getStringExtra("room_name") ?: ""
        hueId = intent.getStringExtra("hue_id") ?: ""
        hueName = intent.getStringExtra("hue_name") ?: ""
        // These ids are snapshotted before any later pick. The cache observer and module click
        // handlers capture them, so they always receive the ids the screen opened with.
        val initialStyleId = this.styleId
        val initialRoomId = this.roomId
        val initialHueId = this.hueId

        // 如果是建筑模式，隐藏模式选择相关的布局
        if (isExteriorBuild) {
            (myBinding.advancedModule as SelectModuleLayout).setVisibility(View.GONE)
            // In exterior build mode the room module is hidden, or retitled as building type when
            // isRoomSelectHidden is false; otherwise both modules keep their layout defaults.
            if (isRoomSelectHidden) {
                (myBinding.roomModule as SelectModuleLayout).setVisibility(View.GONE)
            } else {
                (myBinding.roomModule as SelectModuleLayout).setTitle(StringIds.building_type)
            }
        }

        // Observes with this activity as lifecycle owner, passing each cacheStatus value along
        // with the initial style and room ids.
        HistoryCacheManager.cacheStatus.observe(this) {
            MultiLambda(initialStyleId, initialRoomId, this, 5).invoke(it)
        }

        // 设置创建模式
        if (this.modeValue == CreateMode.PRESERVATION.value) {
            // Any other modeValue leaves createMode at RENOVATION, and applyMode below then shows
            // the renovation label, since it treats every non-PRESERVATION value that way.
            createMode = CreateMode.PRESERVATION
        } else if (this.modeValue == CreateMode.RENOVATION.value) {
            createMode = CreateMode.RENOVATION
        }
        // Passing true seeds modeDisplayName with the starting label.
        applyMode(this.modeValue, true)

        // Each module's handler is built with that module's initial id; the last argument differs
        // for each handler.
        ViewUtils.setClickHandler(
            myBinding.roomModule as SelectModuleLayout,
            HouseResultClickHandler2(this, initialRoomId, 0)
        )
        ViewUtils.setClickHandler(
            myBinding.styleModule as SelectModuleLayout,
            HouseResultClickHandler2(this, initialStyleId, 1)
        )
        ViewUtils.setClickHandler(
            myBinding.advancedModule as SelectModuleLayout,
            HouseResultClickHandler(this, 1)
        )
        ViewUtils.setClickHandler(
            myBinding.colorModule as SelectModuleLayout,
            HouseResultClickHandler2(this, initialHueId, 2)
        )
        ViewUtils.setClickHandler(
            myBinding.regenerateLayout as ConstraintLayout,
            HouseResultClickHandler(this, 2)
        )
    }

    /**
     * Resets every module label to its committed display name, discarding unconfirmed labels, then
     * opens modeContainer.
     */
    override fun onResultHook() {
        (myBinding.styleModule as SelectModuleLayout).setContent(this.styleDisplayName)
        (myBinding.roomModule as SelectModuleLayout).setContent(this.roomDisplayName)
        (myBinding.colorModule as SelectModuleLayout).setContent(this.hueDisplayName)
        (myBinding.advancedModule as SelectModuleLayout).setContent(this.modeDisplayName)
        c.j("result_mode_pop_show")
        showView(this.modeContainer)
    }

    // 应用主题更新
    fun applyHue(theme: HueBean, setTitle: Boolean) {
        hueId = theme.hueId
        // The label uses LansNames.nameOf on lans and falls back to hueName when lans or that
        // result is null. The same text is stored in hueName, so regenerate sends the localized
        // name.
        val translatedName = theme.lans?.let { translationMap ->
            LansNames.nameOf(translationMap)
        } ?: theme.hueName
        hueName = translatedName
        (myBinding.colorModule as SelectModuleLayout).setContent(translatedName)
        if (setTitle) {
            hueDisplayName = hueName
        }
    }

    // 应用模式更新
    fun applyMode(mode: Int, setTitle: Boolean) {
        // Any value other than PRESERVATION's gets the renovation text.
        val modeText = if (mode == CreateMode.PRESERVATION.value) {
            getString(StringIds.design_advanced_mode_preservation)
        } else {
            getString(StringIds.design_advanced_mode_renovation)
        }
        (this.myBinding.advancedModule as SelectModuleLayout).setContent(modeText)
        if (setTitle) {
            modeDisplayName = modeText
        }
    }

    // 应用房间更新
    fun applyRoom(room: RoomBean, setTitle: Boolean) {
        roomId = room.roomId
        // Same localized-name fallback as applyHue.
        val translatedName = room.lans?.let { translationMap ->
            LansNames.nameOf(translationMap)
        } ?: room.roomName
        roomName = translatedName
        (myBinding.roomModule as SelectModuleLayout).setContent(translatedName)
        if (setTitle) {
            roomDisplayName = roomName
        }
    }

    // 应用风格更新
    fun applyStyle(style: StyleBean, shouldSwitchTab: Boolean) {
        styleId = style.styleId
        val translatedName = style.lans?.let { lans ->
            LansNames.nameOf(lans)
        } ?: style.styleName
        styleName = translatedName
        // Only an isPro value of exactly 1 makes canRegenerate true; every other value sets it
        // false.
        canRegenerate = style.isPro == 1
        (myBinding.styleModule as SelectModuleLayout).setContent(styleName)
        if (shouldSwitchTab) {
            styleDisplayName = styleName
        }
    }

    override fun onRoomSelected(room: RoomBean) {
        // Applies with false, so roomDisplayName changes only on confirmMode. The bundle's "type"
        // carries the room id, and the event name depends on exterior build mode.
        applyRoom(room, false)
        val bundle = Bundle()
        bundle.putString("type", room.roomId)

        if (isExteriorBuild) {
            c.i(bundle, "exterior_build_type_select_succeed")
        } else {
            c.i(bundle, "interior_room_type_select_succeed")
        }
    }

    /**
     * Sends the pending picks; the mode is null in exterior build mode and createMode's value
     * otherwise.
     */
    override fun regenerate() {
        AppHelper.startGenerateActivity(
            this,
            originalFilePath,
            null,
            null,
            null,
            this.styleId,
            this.styleName,
            this.roomId,
            this.roomName,
            getCreateType(),
            if (isExteriorBuild) null else createMode.value,
            hueId = this.hueId,
            hueName = this.hueName,
            originalType = getInteriorType()
        )
    }

    override fun onProceed() {
        // Leaves without navigating when imageFile is null.
        val filePath = imageFile?.absolutePath ?: return
        val reqId = requestId
        val originalPath = originalFilePath
        val imgUrl = resultImageUrl
        val sId = this.styleId
        val rId = this.roomId
        val hId = this.hueId
        val type = getCreateType()
        val mode = createMode.value
        // This local intent shadows the activity's intent for the rest of the method.
        val intent = Intent(this, ResultChatActivity::class.java)
        intent.putExtra("requestId", reqId)
        intent.putExtra("original_image_path", originalPath)
        intent.putExtra("extra_decoration_image_path", filePath)
        intent.putExtra("extra_decoration_image_url", imgUrl)
        intent.putExtra("style_id", sId)
        intent.putExtra("room_id", rId)
        intent.putExtra("hue_id", hId)
        intent.putExtra("type", type)
        intent.putExtra("mode", mode)
        intent.putExtra("color_value", "")
        startActivity(intent)
    }

    fun isExteriorBuildMode(): Boolean = isExteriorBuild

    /** The create type the style sheet lists styles for. */
    fun getDesignType(): Int = getCreateType()

    /** The advanced sheet's pick: preservation (true) or renovation (false), not yet confirmed. */
    override fun selectAdvance(advanced: Boolean) {
        // Updates the label only; modeDisplayName changes when confirmMode applies with true.
        createMode = if (advanced) CreateMode.PRESERVATION else CreateMode.RENOVATION
        applyMode(createMode.value, false)
    }

    /**
     * The mode panel's confirm: the picks become the shown labels, the panel closes and the
     * design is generated again (through the free-count check).
     */
    fun confirmMode() {
        // The pending names become the committed labels before the panel closes and
        // checkRegenerate runs.
        styleDisplayName = styleName
        roomDisplayName = roomName
        hueDisplayName = hueName
        applyMode(createMode.value, true)
        hideView(modeContainer)
        checkRegenerate()
    }

    companion object {
        const val defaultFlag = 0
    }
}
