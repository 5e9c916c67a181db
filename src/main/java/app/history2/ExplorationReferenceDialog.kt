/*
 * Shows a bottom sheet of style references split into interior and exterior segments, opens one
 * reference's detail with its picture, and passes the chosen reference and its position to
 * interiorClickListener. onViewCreated wires the clicks and starts fetchReferences, which asks the
 * activity-scoped view model for data. showCache hands that data to loadReferences, which fills
 * interiorItems and exteriorItems, and then shows the list that matches exterior. Back returns
 * from the detail view to the selected segment, and every dismissal runs dismissCallback.
 */
package app.history2

import ai.interior.design.home.renovation.app.model.ExplorationBean
import ai.interior.design.home.renovation.app.model.ExplorationCacheBean
import ai.interior.design.home.renovation.app.model.ExplorationSubBean
import ai.interior.design.home.renovation.app.model.isExterior
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import util.LansNames
import androidx.fragment.app.viewModels
import app.resources2.StringIds
import app.ui3.AppUtils
import app.ui4.ViewUtils
import app.upload.ApiClients
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.facebook.appevents.c
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV

class ExplorationReferenceDialog : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws outside that span, so the
     * image callbacks read viewBinding with a null check.
     */
    var viewBinding: StyleReferenceBinding? = null
    var interiorClickListener: ((ExplorationSubBean, Int) -> Unit)? = null
    var dismissCallback: (() -> Unit)? = null
    /**
     * Picks the segment selected at view creation and the list that showCache displays after each
     * fetch.
     */
    var exterior: Boolean = false
    var showSegment: Boolean = true
    /**
     * Position of the reference last opened in showDetail; it is sent along with that reference to
     * interiorClickListener.
     */
    var clickedPosition: Int = 0

    val interiorItems = arrayListOf<ExplorationBean>()
    val exteriorItems = arrayListOf<ExplorationBean>()

    private val binding get() = viewBinding!!

    /**
     * Scoped to the activity, so the fetched references outlive this dialog and a reopened sheet
     * shows them at once.
     */
    val referenceViewModel by viewModels<StyleReferenceViewModel>(ownerProducer = { requireActivity() })

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // BottomSheetDialogFragment builds a BottomSheetDialog, so the cast holds; the show
        // listener is attached before the dialog appears.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener(
                BottomSheetShowListener(4)
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, Glide callbacks that finish late see a null viewBinding and change nothing.
        viewBinding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including the one after the try button and the close button.
        dismissCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 设置根布局的高度为整个屏幕高度的 90%
        val layoutParams = binding.rootView.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        layoutParams.height = (AppUtils.screenHeight() * 0.9).toInt()
        binding.rootView.layoutParams = layoutParams

        binding.segmentControl.isVisible = showSegment
        ViewUtils.setClickHandler(binding.ivClose) {
            dismiss()
        }
        ViewUtils.setClickHandler(binding.ivBack) {
            // Returns to the list of the currently selected segment.
            binding.tryLayout.visibility = View.GONE
            binding.segmentControl.visibility = View.VISIBLE

            // The selected state of rightText, set by selectSegment, records which segment is
            // current.
            if (binding.rightText.isSelected) {
                showExteriorList()
            } else {
                showInteriorList()
            }
        }

        // Two segments: interior on the left, exterior on the right; the selected one is marked.
        binding.leftText.text = getString(StringIds.homepage_catalog_interior)
        binding.rightText.text = getString(StringIds.homepage_catalog_exterior)
        // Only the segment is chosen here; the list itself appears once showCache receives data.
        if (exterior) {
            c.j("style_transfer_more_exterior_click")
            selectSegment(1)
        } else {
            c.j("style_transfer_more_interior_click")
            selectSegment(0)
        }
        ViewUtils.setClickHandler(binding.leftText) {
            c.j("style_transfer_more_interior_click")
            selectSegment(0)
            showInteriorList()
        }
        ViewUtils.setClickHandler(binding.rightText) {
            c.j("style_transfer_more_exterior_click")
            selectSegment(1)
            showExteriorList()
        }

        // A reference's position is its place in its room's list.
        val onReferenceClick: (Any?) -> Unit = { item ->
            val subBean = item as ExplorationSubBean
            val room = (interiorItems + exteriorItems).firstOrNull { bean -> bean.references.contains(subBean) }
            showDetail(subBean, room?.references?.indexOf(subBean)?.coerceAtLeast(0) ?: 0)
        }
        // Shared click handler: it searches the interior beans, then the exterior beans, for one
        // whose references contain the item. If none matches, the position is 0. For example, the
        // third reference of a room gives 2.
        binding.interiorListView.onItemClickListener = onReferenceClick
        binding.exteriorListView.onItemClickListener = onReferenceClick
        // Clicks here first hide both lists, then follow the same path as a list click.
        binding.explorationDetail.onItemClickListener = { item ->
            binding.exteriorListView.visibility = View.GONE
            binding.interiorListView.visibility = View.GONE
            onReferenceClick(item)
        }

        // Retry repeats the whole fetch, including resetting the content and the empty view.
        ViewUtils.setClickHandler((binding.btnTryAgain)) { fetchReferences() }

        fetchReferences()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val inflated = StyleReferenceBinding.inflate(inflater, container, false)
        viewBinding = inflated
        return inflated.rootView
    }

    /**
     * Switches the sheet to detail mode: hides the segments, both lists and explorationDetail,
     * shows tryLayout and back, fills the room row, sizes the picture box and loads the picture.
     */
    fun showDetail(
        subBean: ExplorationSubBean,
        position: Int,
    ) {
        c.j("style_transfer_more_detail_show")
        clickedPosition = position
        binding.tryLayout.visibility = View.VISIBLE
        binding.segmentControl.visibility = View.GONE
        binding.interiorListView.visibility = View.GONE
        binding.exteriorListView.visibility = View.GONE
        binding.explorationDetail.visibility = View.GONE
        binding.ivBack.visibility = View.VISIBLE

        if (subBean.isExterior) {
            binding.roomTv.text = "${getString(StringIds.building)} : "
        } else {
            binding.roomTv.text = "${getString(StringIds.room)} : "
        }
        val roomName = subBean.roomName
        val url = subBean.url
        val wah = subBean.wah
        // An empty roomName hides the whole room row.
        if (roomName.isEmpty()) {
            binding.room.visibility = View.GONE
        } else {
            binding.room.visibility = View.VISIBLE
            binding.roomValueTv.text = roomName
        }

        // wah holds width, then height. The box keeps that ratio across the screen width minus 32
        // dp. For example, 1000 px usable with wah 800, 1200 gives 1000 / 800 × 1200 = 1500 px
        // high. With fewer than two values, the box keeps its previous size.
        if (wah.size >= 2) {
            val screenWidth = AppUtils.screenWidth() - AppUtils.dpToPx(32)

            // 计算目标宽度和高度，保持原始图片比例
            val targetWidth = screenWidth
            val targetHeight = (targetWidth / wah.firstOrNull()!!.toFloat() * wah.getOrNull(1)!!).toInt()
            binding.imageCl.layoutParams.width = targetWidth
            binding.imageCl.layoutParams.height = targetHeight
        }
        binding.loading.visibility = View.VISIBLE

        // Reset on each opening, so the button becomes usable only once this picture has loaded.
        binding.tryThis.apply {
            isActivated = false
            isEnabled = false
        }
        val requestManager = Glide.with(this)
        requestManager.clear(binding.image) // 清除之前的Glide加载操作
        // Once the picture is in, the spinner goes and the try button becomes usable.
        requestManager.load(url).listener(object : RequestListener<Drawable> {
            // On failure only the spinner is hidden, so try stays disabled; returning false lets
            // Glide's target handle the failure too.
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                viewBinding?.loading?.visibility = View.GONE
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                viewBinding?.let {
                    it.loading.visibility = View.GONE
                    it.tryThis.isActivated = true
                    it.tryThis.isEnabled = true
                }
                return false
            }
        }).into(binding.image)
        // The handler is replaced on each showDetail, so it sends the reference shown last.
        ViewUtils.setClickHandler(binding.tryThis) {
            interiorClickListener?.invoke(subBean, clickedPosition)
            dismiss()
        }
    }

    /**
     * Shows the loading animation until showCache runs. The stored flag, true when unset, picks
     * the path: if true, the result of requestReferences goes straight to showCache. Otherwise the
     * request still runs, but the referenceCache LiveData feeds showCache. LiveData also delivers
     * a value that is already held, at once.
     */
    fun fetchReferences() {
        binding.contentLayout.visibility = View.GONE
        hideEmptyView()
        binding.loadingIndicator.visibility = View.VISIBLE
        binding.loadingLav.playAnimation()
        val need = MMKV.defaultMMKV().decodeBool("pref_need_fetch_reference_from_server", true)
        if (need) {
            referenceViewModel.requestReferences { r -> showCache(r) }
        } else {
            referenceViewModel.requestReferences { }
            referenceViewModel.referenceCache.observe(this) { r -> showCache(r) }
        }
    }

    /**
     * Stops the loading animation; null data or empty json shows the empty view instead of
     * content. An exception thrown in this block, such as from parsing, is caught and ignored, and
     * the views stay as they were at that point.
     */
    fun showCache(r: ExplorationCacheBean?) {
        try {
            binding.loadingIndicator.visibility = View.GONE
            binding.loadingLav.cancelAnimation()
            if (r == null || r.json.isEmpty()) {
                binding.contentLayout.visibility = View.GONE
                showEmptyView()
                return
            }
            binding.contentLayout.visibility = View.VISIBLE
            loadReferences(r)
            if (exterior) {
                showExteriorList()
            } else {
                showInteriorList()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Each bean's references receive its roomId, roomName and type, so showDetail can label a sub
     * item on its own.
     */
    fun loadReferences(r: ExplorationCacheBean) {
        // Beans with no references are dropped. A non-null result from LansNames.nameOf on lans replaces
        // roomName before it is copied, so the sub items get the replaced name.
        val list = ApiClients.gson.fromJson<List<ExplorationBean>>(r.json, object : TypeToken<List<ExplorationBean>>() {}.type)
            .filter { it.references.isNotEmpty() }
            .map { bean ->
                bean.lans?.let { lans: String ->
                    LansNames.nameOf(lans)?.let { bean.roomName = it }
                }
                bean.references.forEach { sub ->
                    sub.roomId = bean.roomId
                    sub.roomName = bean.roomName
                    sub.type = bean.type
                }
                return@map bean
            }

        // Both lists are rebuilt on each load, so a refetch replaces the earlier items, and each
        // bean lands in exactly one list.
        exteriorItems.clear()
        exteriorItems.addAll(list.filter { it.isExterior })

        interiorItems.clear()
        interiorItems.addAll(list.filter { !it.isExterior })
    }


    /**
     * Hides the other list, and falls back to the empty view when its own list is empty; data is
     * set again on every call.
     */
    fun showExteriorList() {
        binding.interiorListView.visibility = View.GONE
        if (exteriorItems.isEmpty()) {
            binding.exteriorListView.visibility = View.GONE
            showEmptyView()
        } else {
            hideEmptyView()
            binding.exteriorListView.visibility = View.VISIBLE
            binding.exteriorListView.setData(exteriorItems)
        }
    }

    fun showInteriorList() {
        binding.exteriorListView.visibility = View.GONE

        if (interiorItems.isEmpty()) {
            binding.interiorListView.visibility = View.GONE
            showEmptyView()
        } else {
            hideEmptyView()
            binding.interiorListView.visibility = View.VISIBLE
            binding.interiorListView.setData(interiorItems)
        }
    }

    /** Marks segment 0 (interior) or 1 (exterior) as the selected one. */
    fun selectSegment(index: Int) {
        // Any index other than 0 or 1 deselects both segments.
        binding.leftText.isSelected = index == 0
        binding.rightText.isSelected = index == 1
    }

    fun showEmptyView() {
        binding.emptyView.visibility = View.VISIBLE
    }

    fun hideEmptyView() {
        binding.emptyView.visibility = View.GONE
    }


}
