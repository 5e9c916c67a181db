/*
 * Runs a step-by-step design screen: the user adds a photo, then picks a room or building type, a
 * style and a colour before generation starts. createBinding builds the view binding once, and
 * every other method reads it back through getBinding. No step counter is kept; whichever section
 * layout is visible is the current step, so getVisibleSection, navigateToSection and handleBack
 * all work it out from visibility. getDesignType reads the category again on each call, and it
 * picks titles, step counts, crop demo type and analytics names. EventBus registration in
 * setupViews, undone in onDestroy, lets billing, reselect and close events move the flow on or
 * finish the screen.
 */
package ai.interior.design.home.renovation.app.ui.activity

import android.view.View
import ai.interior.design.home.renovation.app.model.BillingSuccessEvent
import ai.interior.design.home.renovation.app.model.CloseResultEvent
import ai.interior.design.home.renovation.app.model.HueBean
import ai.interior.design.home.renovation.app.model.RefreshGenerateRecordEvent
import ai.interior.design.home.renovation.app.model.ReselectImageEvent
import ai.interior.design.home.renovation.app.model.ResourceBean
import ai.interior.design.home.renovation.app.model.RoomAndStyleNewCacheBean
import ai.interior.design.home.renovation.app.model.RoomBean
import ai.interior.design.home.renovation.app.model.StyleBean
import ai.interior.design.home.renovation.app.model.UpdateTabEvent
import ai.interior.design.home.renovation.app.model.isExterior
import ai.interior.design.home.renovation.app.ui.customview.AddPhotoLayout
import ai.interior.design.home.renovation.app.ui.customview.ColorTypeLayout
import ai.interior.design.home.renovation.app.ui.customview.EditPageToolbarLayout
import ai.interior.design.home.renovation.app.ui.customview.RoomTypeLayout
import ai.interior.design.home.renovation.app.ui.customview.StepLayout
import ai.interior.design.home.renovation.app.ui.customview.StyleTypeLayout

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import util.LansNames
import androidx.activity.result.contract.ActivityResultContracts

import app.threading.AnalyticsHolder
import androidx.viewbinding.ViewBinding
import app.upload.ApiClients
import app.upload.HistoryCacheManager
import app.ui3.DemoType
import app.chat.tools.AppHelper
import app.binding.DesignOptionsBinding
import app.resources2.LayoutRes
import app.resources2.StringIds
import app.resources2.ViewIds
import app.ui.callbacks.BaseSelectPhotoActivity
import app.ui.callbacks.DesignCategory
import app.ui.callbacks.EditSection
import app.ui.callbacks.HouseDesignActions
import app.ui.callbacks.HouseDesignHandler
import app.ui.callbacks.MultiCallback
import app.ui.callbacks.ObserverFunctionAdapter
import app.ui.callbacks.StepTransition
import app.auth.AuthManager
import app.analytics.DialogHelper
import views.ViewFinder
import app.ui4.ViewUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HouseDesignActivity : BaseSelectPhotoActivity<ViewBinding>() {

    /**
     * Holds the accepted photo path and stays empty until setPhotoPath receives a non-empty path;
     * startGenerate sends it as the source image.
     */
    var imagePath: String = ""

    /**
     * This and the next two delegates are computed once, on first read through isExterior,
     * isProUser and getCreateType, and the cached value is returned afterwards.
     */
    val exteriorFlagDelegate = lazy(HouseDesignActions(this, 5))

    val isProUserDelegate = lazy(HouseDesignActions(this, 6))

    val createTypeDelegate = lazy(HouseDesignActions(this, 7))

    /**
     * The launcher is registered as a property so registration happens during construction, before
     * the activity is started, as the activity result API requires; onPhotoSelected launches the
     * crop screen through it.
     */
    val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MultiCallback(this, 7))

    companion object {
        // Both constants are zero-valued defaults that nothing in this class reads.
        const val DEFAULT_POSITION = 0
        const val DEFAULT_VALUE = 0

        /** Opens the interior, exterior or garden design as item_type 1, 2 or 3. */
        @JvmStatic
        fun start(context: Context?, category: DesignCategory) {
            context?.startActivity(Intent(context, HouseDesignActivity::class.java).putExtra("item_type", category.value))
        }
    }

    /**
     * Looks up each required child in a fixed order and keeps the id of the latest lookup in i, so
     * if any lookup returns null the exception names that missing view's resource; only when all
     * seven are found is the binding returned.
     */
    override fun createBinding(): ViewBinding {
        val viewInflate = layoutInflater.inflate(LayoutRes.activity_house_design, null, false)
        var i = ViewIds.btnGenerate
        val textView = ViewFinder.findChildViewById(i, viewInflate) as TextView?
        if (textView != null) {
            i = ViewIds.colorLayout
            val colorTypeLayout = ViewFinder.findChildViewById(i, viewInflate) as ColorTypeLayout?
            if (colorTypeLayout != null) {
                i = ViewIds.layoutAddPhoto
                val addPhotoLayout = ViewFinder.findChildViewById(i, viewInflate) as AddPhotoLayout?
                if (addPhotoLayout != null) {
                    i = ViewIds.roomLayout
                    val roomTypeLayout = ViewFinder.findChildViewById(i, viewInflate) as RoomTypeLayout?
                    if (roomTypeLayout != null) {
                        i = ViewIds.stepLayout
                        val stepLayout = ViewFinder.findChildViewById(i, viewInflate) as StepLayout?
                        if (stepLayout != null) {
                            i = ViewIds.styleLayout
                            val styleTypeLayout = ViewFinder.findChildViewById(i, viewInflate) as StyleTypeLayout?
                            if (styleTypeLayout != null) {
                                i = ViewIds.toolbar
                                val editPageToolbarLayout = ViewFinder.findChildViewById(i, viewInflate) as EditPageToolbarLayout?
                                if (editPageToolbarLayout != null) {
                                    return DesignOptionsBinding(viewInflate as ConstraintLayout, textView, colorTypeLayout, addPhotoLayout, roomTypeLayout, stepLayout, styleTypeLayout, editPageToolbarLayout)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed, because every successful path returns inside the
        // nested checks.
        val resourceName = viewInflate.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {
        // Registration must be paired with the unregister in onDestroy; otherwise the bus keeps a
        // reference to a destroyed activity and still delivers events to it.
        EventBus.getDefault().register(this)
        // trackEvent receives one name per design type, and the one matching the current type is
        // used; the bundle is null here because the page-show events carry no parameters.
        getDesignType().trackEvent("interior_design_page_show", "exterior_design_page_show", null, "garden_design_page_show")
        // The same handler instance serves the generate button registered further down.
        val clickHandler = HouseDesignHandler(this, 0)
        (getBinding() as DesignOptionsBinding).roomLayout.setExterior(isExterior())
        (getBinding() as DesignOptionsBinding).styleLayout.setCreateType(getCreateType())
        (getBinding() as DesignOptionsBinding).colorLayout.setCreateType(getCreateType())
        // Ordinal 0 is interior, 1 exterior and 2 garden, matching the titles set in each branch;
        // garden gets three steps and the others four.
        val iOrdinal = getDesignType().ordinal
        if (iOrdinal == 0) {
            (getBinding() as DesignOptionsBinding).stepLayout.setStepCount(4)
            (getBinding() as DesignOptionsBinding).toolbar.setTitle(StringIds.ai_interior_design)
        } else if (iOrdinal == 1) {
            (getBinding() as DesignOptionsBinding).stepLayout.setStepCount(4)
            (getBinding() as DesignOptionsBinding).toolbar.setTitle(StringIds.ai_exterior_design)
            (getBinding() as DesignOptionsBinding).layoutAddPhoto.setTitleTxtRes(StringIds.design_current_building)
            (getBinding() as DesignOptionsBinding).roomLayout.setTitle(StringIds.select_building_type)
            // Ordinals 1 and 2 hide the colour layout's group.
            val colorTypeLayout = (getBinding() as DesignOptionsBinding).colorLayout
            (colorTypeLayout.binding.group as Group).setVisibility(View.GONE)
        } else {
            // Any ordinal beyond the three known categories fails fast rather than leaving the
            // screen half configured.
            if (iOrdinal != 2) {
                throw NoWhenBranchMatchedException()
            }
            (getBinding() as DesignOptionsBinding).stepLayout.setStepCount(3)
            (getBinding() as DesignOptionsBinding).toolbar.setTitle(StringIds.garden_design)
            (getBinding() as DesignOptionsBinding).layoutAddPhoto.setTitleTxtRes(StringIds.design_current_garden)
            // Garden also relabels the photo title but keeps the room layout's default title.
            val colorTypeLayout2 = (getBinding() as DesignOptionsBinding).colorLayout
            (colorTypeLayout2.binding.group as Group).setVisibility(View.GONE)
        }
        (getBinding() as DesignOptionsBinding).toolbar.setOnCloseClickBlock { HouseDesignActions(this, 0).invoke() }
        (getBinding() as DesignOptionsBinding).toolbar.setOnBackClickBlock { HouseDesignActions(this, 9).invoke() }
        (getBinding() as DesignOptionsBinding).toolbar.setOnProClickBlock { HouseDesignActions(this, 10).invoke() }
        (getBinding() as DesignOptionsBinding).toolbar.setOnCountClickBlock { HouseDesignActions(this, 11).invoke() }
        (getBinding() as DesignOptionsBinding).layoutAddPhoto.photoTipsVisible = true
        // The photo section's add, remove and tips callbacks are set on one captured reference to
        // the layout.
        val addPhotoLayout2 = (getBinding() as DesignOptionsBinding).layoutAddPhoto
        addPhotoLayout2.addPhotoClickBlock = { HouseDesignActions(this, 12).invoke() }
        addPhotoLayout2.removePhotoClickBlock = { HouseDesignActions(this, 1).invoke() }
        addPhotoLayout2.photoTipsClickBlock = { HouseDesignActions(this, 2).invoke() }
        // Tapping generate goes through the handler created above rather than a lambda.
        ViewUtils.setClickHandler((getBinding() as DesignOptionsBinding).btnGenerate, clickHandler)
        (getBinding() as DesignOptionsBinding).roomLayout.hintLayout.setTryAgainClickBlock { HouseDesignActions(this, 3).invoke() }
        (getBinding() as DesignOptionsBinding).styleLayout.hintLayout.setTryAgainClickBlock { HouseDesignActions(this, 4).invoke() }
        (getBinding() as DesignOptionsBinding).colorLayout.hintLayout.setTryAgainClickBlock { HouseDesignActions(this, 8).invoke() }
        (getBinding() as DesignOptionsBinding).roomLayout.setItemClickBlock { HouseDesignHandler(this, 3).invoke(it) }
        (getBinding() as DesignOptionsBinding).styleLayout.setItemClickBlock { HouseDesignHandler(this, 4).invoke(it) }
        // Loaded cache data is handed to a handler, which is how restoreFromCache can receive
        // room, style and colour data after start-up.
        HistoryCacheManager.runTaskWithCallback { HouseDesignHandler(this, 5).invoke(it) }
        // The toolbar's pro state and the style locks follow the VIP state.
        AuthManager.vipState.observe(this) { HouseDesignHandler(this, 6).invoke(it) }
    }

    /**
     * Receives a chosen photo from the base class; with skipCrop the path is applied at once,
     * otherwise the crop screen opens and its result comes back through cropLauncher.
     */
    override fun onPhotoSelected(path: String?, skipCrop: Boolean) {
        if (skipCrop) {
            setPhotoPath(path)
            return
        }
        // The crop screen gets the original path and a demo type matching the design category:
        // interior, exterior or garden.
        val intent = Intent(this, CropActivity::class.java)
        intent.putExtra("original_image_path", path)
        val demoType: DemoType
        val iOrdinal = getDesignType().ordinal
        if (iOrdinal == 0) {
            demoType = DemoType.DEMO_INTERIOR
        } else if (iOrdinal == 1) {
            demoType = DemoType.DEMO_EXTERIOR
        } else {
            if (iOrdinal != 2) {
                throw NoWhenBranchMatchedException()
            }
            demoType = DemoType.DEMO_GARDEN
        }
        intent.putExtra("extra_demo_type", demoType.value)
        cropLauncher.launch(intent)
    }

    /**
     * Drives the button's activated state rather than its enabled state, so the button stays
     * clickable and only its look changes; an unchanged value returns early without writing the
     * view again.
     */
    fun setGenerateEnabled(enabled: Boolean) {
        if (enabled == (getBinding() as DesignOptionsBinding).btnGenerate.isActivated) {
            return
        }
        (getBinding() as DesignOptionsBinding).btnGenerate.isActivated = enabled
    }

    fun isExterior(): Boolean {
        return exteriorFlagDelegate.value as Boolean
    }

    fun isProUser(): Boolean {
        return isProUserDelegate.value as Boolean
    }

    fun getCreateType(): Int {
        return (createTypeDelegate.value as Number).toInt()
    }

    /**
     * Logs one analytics event for the section whose button was tapped, and the event names depend
     * on both the section and the design type.
     */
    fun trackSectionClick(section: EditSection) {
        val iOrdinal = section.ordinal
        if (iOrdinal == 0) {
            val iOrdinal2 = getDesignType().ordinal
            if (iOrdinal2 == 0) {
                com.facebook.appevents.c.j("interior_design_page_but_click")
                return
            }
            if (iOrdinal2 == 1) {
                com.facebook.appevents.c.j("exterior_design_page_but_click")
                return
            }
            if (iOrdinal2 != 2) {
                throw NoWhenBranchMatchedException()
            }
            com.facebook.appevents.c.j("garden_design_page_but_click")
            return
        }
        // Used as the parameter value when nothing is selected, so the bundle key is always
        // present.
        val str2 = ""
        // Room section: the type parameter is the selected room's id, and the event name depends
        // on isExterior rather than on the design category.
        if (iOrdinal == 1) {
            val bundle = Bundle()
            val selectedRoom = (getBinding() as DesignOptionsBinding).roomLayout.selectedRoom
            val roomId = selectedRoom?.roomId
            bundle.putString("type", roomId ?: str2)
            if (isExterior()) {
                AnalyticsHolder.getAnalytics().logEvent("exterior_build_type_but_click", bundle)
                return
            }
            AnalyticsHolder.getAnalytics().logEvent("interior_room_type_but_click", bundle)
            return
        }
        // Any ordinal other than the four known sections logs nothing.
        if (iOrdinal != 2) {
            if (iOrdinal != 3) {
                return
            }
            // Colour section: logs the selected hue id under the colour key.
            val bundle = Bundle()
            val selectedColor = (getBinding() as DesignOptionsBinding).colorLayout.selectedColor
            val hueId = selectedColor?.hueId
            bundle.putString("color", hueId ?: str2)
            getDesignType().trackEvent("interior_room_color_page_but_click", "exterior_build_color_page_but_click", bundle, "garden_color_page_but_click")
            return
        }
        // Style section: logs the selected style id under styId.
        val bundle = Bundle()
        val selectedStyle = getSelectedStyle()
        val styleId = selectedStyle?.styleId
        bundle.putString("styId", styleId ?: str2)
        getDesignType().trackEvent("interior_room_style_page_but_click", "exterior_build_style_page_but_click", bundle, "garden_style_page_but_click")
    }

    /**
     * Moves back one section, or finishes the activity when the photo section is showing. For
     * example, colour goes back to style, and style goes to room except for garden, where it goes
     * to photo; room goes back to photo because the variable keeps its PHOTO default.
     */
    fun handleBack() {
        val editSection = getVisibleSection()
        val editSection2 = EditSection.PHOTO
        if (editSection == editSection2) {
            finish()
            return
        }
        // Starts as PHOTO so any branch that leaves it untouched, such as the room section,
        // navigates to the photo step.
        var editionSection: EditSection? = editSection2
        val designType = getDesignType()
        val iOrdinal = editSection.ordinal
        if (iOrdinal == 0) {
            editionSection = null
        } else if (iOrdinal == 2) {
            // the design type at ordinal 2 has no room step, so style goes back to the photo
            if (designType.ordinal != 2) {
                editionSection = EditSection.ROOM
            }
        } else if (iOrdinal == 3) {
            editionSection = EditSection.STYLE
        } else if (iOrdinal != 1) {
            throw NoWhenBranchMatchedException()
        }
        // Backward moves pass isNext as false, which navigateToSection needs in order to accept a
        // move to the photo section.
        if (editionSection != null) {
            navigateToSection(editionSection, false)
        }
    }

    /**
     * Routes the system back button through the same step logic instead of finishing straight
     * away.
     */
    override fun onBackPressed() {
        handleBack()
    }

    /**
     * Toolbar pro mode follows whether the photo section is showing: on at the photo step, off at
     * any later step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshGenerateRecordEvent(event: RefreshGenerateRecordEvent) {
        val photoVisible = (getBinding() as DesignOptionsBinding).layoutAddPhoto.visibility == View.VISIBLE
        (getBinding() as DesignOptionsBinding).toolbar.setProMode(photoVisible)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBillingSuccessEvent(event: BillingSuccessEvent) {
        // The subRoute string picks the action after a purchase: Generate starts generation at
        // once, Paystyle moves forward to the colour section, and any other route is ignored.
        if (event.subRoute == "Generate") {
            startGenerate()
            return
        }
        if (event.subRoute == "Paystyle") {
            navigateToSection(EditSection.COLOR, true)
        }
    }

    /**
     * Both this event and the close-result event finish the screen, whatever state it is in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateTabEvent(event: UpdateTabEvent) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseResultEvent(event: CloseResultEvent) {
        finish()
    }

    /**
     * A path sent from another screen replaces the current photo through the same checks as a
     * newly picked one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReselectImageEvent(event: ReselectImageEvent) {
        setPhotoPath(event.path)
    }

    /**
     * Unregisters after super so every subscription made in setupViews is released when the
     * activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Reasserts pro mode when the screen becomes visible again at the photo step; at later steps
     * it leaves the toolbar as it is.
     */
    override fun onStart() {
        super.onStart()
        if ((getBinding() as DesignOptionsBinding).layoutAddPhoto.visibility == View.VISIBLE) {
            (getBinding() as DesignOptionsBinding).toolbar.setProMode(true)
        }
    }

    /**
     * Checks the sections in step order and returns the first visible one; if none is visible it
     * falls back to PHOTO.
     */
    fun getVisibleSection(): EditSection {
        val addPhotoLayout = (getBinding() as DesignOptionsBinding).layoutAddPhoto
        if (addPhotoLayout.visibility == View.VISIBLE) {
            return EditSection.PHOTO
        }
        val roomTypeLayout = (getBinding() as DesignOptionsBinding).roomLayout
        if (roomTypeLayout.visibility == View.VISIBLE) {
            return EditSection.ROOM
        }
        val styleTypeLayout = (getBinding() as DesignOptionsBinding).styleLayout
        if (styleTypeLayout.visibility == View.VISIBLE) {
            return EditSection.STYLE
        }
        val colorTypeLayout = (getBinding() as DesignOptionsBinding).colorLayout
        return if (colorTypeLayout.visibility == View.VISIBLE) EditSection.COLOR else EditSection.PHOTO
    }

    /**
     * Reads item_type on each call, defaulting to 1 when there is no intent. The value is matched
     * against each category's value, and an unknown one falls back to INTERIOR. For example, 3
     * returns the category whose value is 3, while 7 matches nothing and gives INTERIOR.
     */
    fun getDesignType(): DesignCategory {
        val currentIntent: Intent? = getIntent()
        var itemType = 1
        if (currentIntent != null) {
            itemType = currentIntent.getIntExtra("item_type", 1)
        }
        var designCategory: DesignCategory? = null
        for (category in DesignCategory.values()) {
            if (category.value == itemType) {
                designCategory = category
                break
            }
        }
        return designCategory ?: DesignCategory.INTERIOR
    }

    fun getSelectedStyle(): StyleBean? {
        return (getBinding() as DesignOptionsBinding).styleLayout.selectedStyle
    }

    /**
     * Maps each section to its layout so navigateToSection can slide between whatever is showing
     * and the target.
     */
    fun getSectionView(section: EditSection): FrameLayout {
        val iOrdinal = section.ordinal
        if (iOrdinal == 0) {
            return (getBinding() as DesignOptionsBinding).layoutAddPhoto
        }
        if (iOrdinal == 1) {
            return (getBinding() as DesignOptionsBinding).roomLayout
        }
        if (iOrdinal == 2) {
            return (getBinding() as DesignOptionsBinding).styleLayout
        }
        if (iOrdinal != 3) {
            throw NoWhenBranchMatchedException()
        }
        return (getBinding() as DesignOptionsBinding).colorLayout
    }

    /**
     * Parses the cached resource JSON and pushes rooms, styles and hues into their layouts, each
     * list filtered to items whose exterior flag matches this screen. A null cache or empty JSON
     * still calls the three setters, with null lists and -1 indexes.
     */
    fun restoreFromCache(cache: RoomAndStyleNewCacheBean?) {
        try {
            var roomIndex = -1
            var styleIndex = -1
            var roomList: List<RoomBean>? = null
            var styleList: List<StyleBean>? = null
            var hueList: List<HueBean>? = null
            val json = cache?.json
            // The cache must be non-null and its JSON non-empty before parsing is attempted.
            if (cache != null && json != null && json.length > 0) {
                val resourceBean = ApiClients.gson.fromJson(json, ResourceBean::class.java) as ResourceBean
                // Rooms keep their cached name unless LansNames returns a localized one; styles
                // and hues below follow the same rule.
                roomList = resourceBean.rooms?.filter { it.isExterior() == isExterior() }
                if (roomList != null) {
                    for (roomBean in roomList) {
                        val lans = roomBean.lans
                        if (lans != null) {
                            val localizedName = LansNames.nameOf(lans)
                            if (localizedName != null) {
                                roomBean.roomName = localizedName
                            }
                        }
                    }
                }
                styleList = resourceBean.styles?.filter { it.isExterior() == isExterior() }
                if (styleList != null) {
                    for (styleBean in styleList) {
                        val lans = styleBean.lans
                        if (lans != null) {
                            val localizedName = LansNames.nameOf(lans)
                            if (localizedName != null) {
                                styleBean.styleName = localizedName
                            }
                        }
                    }
                }
                hueList = resourceBean.hues?.filter { it.isExterior() == isExterior() }
                if (hueList != null) {
                    for (hueBean in hueList) {
                        val lans = hueBean.lans
                        if (lans != null) {
                            val localizedName = LansNames.nameOf(lans)
                            if (localizedName != null) {
                                hueBean.hueName = localizedName
                            }
                        }
                    }
                }
                // The current selection is found again by id in the new list; indexOf gives -1
                // when it is absent. For example, a selected room whose id sits third in the
                // filtered list gives roomIndex 2.
                val selectedRoom = (getBinding() as DesignOptionsBinding).roomLayout.selectedRoom
                if (selectedRoom != null && roomList != null) {
                    roomIndex = roomList.map { it.roomId }.indexOf(selectedRoom.roomId)
                }
                val selectedStyle = getSelectedStyle()
                if (selectedStyle != null && styleList != null) {
                    styleIndex = styleList.map { it.styleId }.indexOf(selectedStyle.styleId)
                }
            }
            (getBinding() as DesignOptionsBinding).roomLayout.setRooms(roomIndex, roomList)
            (getBinding() as DesignOptionsBinding).styleLayout.setStyles(styleIndex, styleList)
            (getBinding() as DesignOptionsBinding).colorLayout.setData(hueList)
        } catch (unused: Exception) {
            // unreadable cache data is ignored
        }
    }

    /**
     * Opens the base class's photo dialog with 1 for interior, 2 for exterior and 10 for garden.
     */
    fun openDemo() {
        var i = 1
        val iOrdinal = getDesignType().ordinal
        if (iOrdinal != 0) {
            if (iOrdinal != 1) {
                if (iOrdinal != 2) {
                    throw NoWhenBranchMatchedException()
                }
                i = 10
            } else {
                i = 2
            }
        }
        showSelectPhotoDialog(i, null)
    }

    /**
     * Collects the photo path, the selected style, room and colour ids and names, and the create
     * type, then starts the generate screen; an unselected item contributes nulls.
     */
    fun startGenerate() {
        val exterior = isExterior()
        // Exterior designs send no create-mode value and skip logging the generate event.
        val value: Int? = if (exterior) null else (getBinding() as DesignOptionsBinding).colorLayout.createMode.value
        if (!isExterior()) {
            (getBinding() as DesignOptionsBinding).colorLayout.createMode.logGenerateEvent()
        }
        val str = imagePath
        val selectedStyle = getSelectedStyle()
        val str2 = selectedStyle?.styleId
        val selectedStyle2 = getSelectedStyle()
        val str3 = selectedStyle2?.styleName
        val selectedRoom = (getBinding() as DesignOptionsBinding).roomLayout.selectedRoom
        val str4 = selectedRoom?.roomId
        val selectedRoom2 = (getBinding() as DesignOptionsBinding).roomLayout.selectedRoom
        val str5 = selectedRoom2?.roomName
        val createType = getCreateType()
        val selectedColor = (getBinding() as DesignOptionsBinding).colorLayout.selectedColor
        val str6 = selectedColor?.hueId
        val selectedColor2 = (getBinding() as DesignOptionsBinding).colorLayout.selectedColor
        val str7 = selectedColor2?.hueName
        AppHelper.startGenerateActivity(this, str, null, null, null, str2, str3, str4, str5, createType, value, null, str6, str7, getCreateType(), null, 0)
    }

    /**
     * Slides from the visible section to the target only when the move is allowed, then updates
     * the step indicator, toolbar pro mode and generate button; a move that is not allowed does
     * nothing.
     */
    fun navigateToSection(targetSection: EditSection, isNext: Boolean) {
        val editionSection = getVisibleSection()
        var stepTransition: StepTransition? = null
        val iOrdinal = targetSection.ordinal
        // The photo section can only be reached backwards; a forward request to it is ignored.
        if (iOrdinal == 0) {
            if (!isNext) {
                stepTransition = StepTransition(getSectionView(editionSection), getSectionView(targetSection), 1, true, true, false)
            }
        } else if (iOrdinal == 1) {
            // The room step can be entered from photo, or for interior and exterior from style.
            // The button turns active only once a room has been selected.
            if (editionSection == EditSection.PHOTO || getDesignType() == DesignCategory.EXTERIOR && editionSection == EditSection.STYLE || getDesignType() == DesignCategory.INTERIOR && editionSection == EditSection.STYLE) {
                stepTransition = StepTransition(getSectionView(editionSection), getSectionView(targetSection), 2, false, (getBinding() as DesignOptionsBinding).roomLayout.selectedRoom != null, isNext)
            }
        } else if (iOrdinal == 2) {
            // The style step can be entered from room or colour, or from photo only for pro users.
            val currentOrdinal = editionSection.ordinal
            val canEnter = if (currentOrdinal != 0) currentOrdinal == 1 || currentOrdinal == 3 else isProUser()
            if (canEnter) {
                // Pro users entering style from photo or colour are at step 2 and everyone else at
                // step 3. For example, a non-pro user coming from room sees step 3.
                val stepNumber = if ((!isProUser() || editionSection != EditSection.PHOTO) && (!isProUser() || editionSection != EditSection.COLOR)) 3 else 2
                stepTransition = StepTransition(getSectionView(editionSection), getSectionView(targetSection), stepNumber, false, (getBinding() as DesignOptionsBinding).styleLayout.selectedStyle != null, isNext)
            }
        } else if (iOrdinal == 3) {
            // Colour can be entered only from style; its step is 4 for non-pro users and 3 for pro
            // users, and the button is always active.
            if (editionSection == EditSection.STYLE) {
                val stepNumber = if (!isProUser()) 4 else 3
                stepTransition = StepTransition(getSectionView(editionSection), getSectionView(targetSection), stepNumber, false, true, isNext)
            }
        } else {
            throw NoWhenBranchMatchedException()
        }
        if (stepTransition != null) {
            // Fields read from the transition: the two views and direction drive the slide, then
            // the step number, pro flag and button state are applied.
            DialogHelper.animateSlideTransition(this, stepTransition.fromView, stepTransition.toView, stepTransition.isForward)
            (getBinding() as DesignOptionsBinding).stepLayout.setCurrentStep(stepTransition.stepNumber)
            (getBinding() as DesignOptionsBinding).toolbar.setProMode(stepTransition.isToolbarStep1)
            setGenerateEnabled(stepTransition.buttonState)
        }
    }

    /**
     * Ignores null or empty paths, so an earlier photo stays in place. Otherwise it stores the
     * path, shows the photo and activates the generate button.
     */
    fun setPhotoPath(path: String?) {
        if (path == null || path.length == 0) {
            return
        }
        imagePath = path
        val addPhotoLayout = (getBinding() as DesignOptionsBinding).layoutAddPhoto
        addPhotoLayout.showPhoto(path, null)
        setGenerateEnabled(true)
        // A different event is sent for each design type once a photo enables the button.
        val iOrdinal = getDesignType().ordinal
        if (iOrdinal == 0) {
            com.facebook.appevents.c.j("interior_design_page_but_enable")
        } else if (iOrdinal == 1) {
            com.facebook.appevents.c.j("exterior_design_page_but_enable")
        } else {
            if (iOrdinal != 2) {
                throw NoWhenBranchMatchedException()
            }
            com.facebook.appevents.c.j("garden_design_page_but_enable")
        }
    }
}
