/*
 * Shows a bottom-sheet list of HueBean items parsed from cached JSON, keeping only those whose
 * isExterior() matches the is_exterior argument. onCreateView collects the required child views
 * into a ScreenHolder, and the later methods read them back by position and cast them. With a
 * network, onViewCreated shows the spinner and passes each cacheStatus value to a
 * HomeActionListener of kind 1; without one it shows the no-network hint. loadHues parses, filters
 * and renames the hues, then shows either an empty hint or a two-column grid built by showHues.
 */
package app.history2

import androidx.lifecycle.Observer
import ai.interior.design.home.renovation.app.model.HueBean
import ai.interior.design.home.renovation.app.model.ResourceBean
import ai.interior.design.home.renovation.app.model.RoomAndStyleNewCacheBean
import ai.interior.design.home.renovation.app.model.isExterior
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import util.LansNames
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources2.DrawableIds
import app.resources2.LayoutRes
import app.resources2.StringIds
import app.resources2.ViewIds
import app.ui.adapter.ColorRoomAdapter
import app.upload.ApiClients
import app.upload.HistoryCacheManager
import app.ui3.AppUtils
import app.ui4.ViewUtils
import app.work.ScreenHolder
import java.util.ArrayList
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.util.BundleUtils
import views.ViewFinder

class ColorPaletteDialog : BottomSheetDialogFragment() {

    /**
     * Set only in onCreateView and read by every later method, so touching it before the view
     * exists throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ScreenHolder
    var listener: UiAction? = null
    var enabled = true

    // 传入参数
    private val selectedHueId: String? by lazy { arguments?.getString("hue_id") }
    /**
     * Absent arguments or key give false, so loadHues then keeps the hues whose isExterior() is
     * false.
     */
    private val isExteriorMode: Boolean by lazy { arguments?.getBoolean("is_exterior", false) ?: false }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parent = parentFragment

        // A parent fragment takes precedence: if one exists but is not a UiAction this throws even
        // when the host context is one, and the context is checked only when there is no parent.
        listener = if (parent != null) {
            if (parent is UiAction) {
                parent
            } else {
                throw IllegalStateException("$parent must implement ColorPaletteSelectedListener")
            }
        } else if (context is UiAction) {
            context
        } else {
            throw IllegalStateException("$context must implement ColorPaletteSelectedListener")
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutRes.dialog_design_color_palette, container, false)
        // 初始化，缺少任一子 View 时抛出异常
        var id = ViewIds.close
        val close = ViewFinder.findChildViewById(id, view) as ImageView?
        if (close != null) {
            id = ViewIds.hue_rv
            val hueRv = ViewFinder.findChildViewById(id, view) as RecyclerView?
            if (hueRv != null) {
                id = ViewIds.iv_hint
                val ivHint = ViewFinder.findChildViewById(id, view) as ImageView?
                if (ivHint != null) {
                    id = ViewIds.loading
                    val loading = ViewFinder.findChildViewById(id, view) as ProgressBar?
                    if (loading != null) {
                        id = ViewIds.title
                        // Required, but not stored in the holder.
                        if ((ViewFinder.findChildViewById(id, view) as TextView?) != null) {
                            id = ViewIds.try_again
                            val tryAgain = ViewFinder.findChildViewById(id, view) as TextView?
                            if (tryAgain != null) {
                                id = ViewIds.tv__hint
                                val tvHint = ViewFinder.findChildViewById(id, view) as TextView?
                                if (tvHint != null) {
                                    id = ViewIds.view_hint
                                    val viewHint = ViewFinder.findChildViewById(id, view) as ConstraintLayout?
                                    if (viewHint != null) {
                                        val root = view as ConstraintLayout
                                        // The later casts of binding.first to binding.seventh
                                        // follow this argument order: close icon, list, hint
                                        // image, spinner, retry text, hint text, hint container.
                                        binding = ScreenHolder(root, close, hueRv, ivHint, loading, tryAgain, tvHint, viewHint, 1)
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the failing ID into a
        // readable name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        window?.setDimAmount(0.8f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 设置布局为固定的 532dp
        val params = (binding.layout as ConstraintLayout).layoutParams
        params.height = AppUtils.dpToPx(532)
        // 点击关闭
        ViewUtils.setClickHandler(binding.first as ImageView, HomeActionListener(this, 0))
        // 监听缓存刷新
        if (BundleUtils.isNetworkAvailable(requireContext())) {
            (binding.fourth as ProgressBar).visibility = View.VISIBLE
            // Observing with viewLifecycleOwner removes the observer when the view is destroyed,
            // and each emitted value goes to a new HomeActionListener of kind 1.
            HistoryCacheManager.cacheStatus.observe(
                viewLifecycleOwner,
                Observer { value -> HomeActionListener(this, 1).invoke(value) }
            )
        } else {
            (binding.seventh as ConstraintLayout).visibility = View.VISIBLE
            (binding.second as RecyclerView).visibility = View.GONE
            (binding.third as ImageView).setImageResource(DrawableIds.img_default_nointernet)
            (binding.sixth as TextView).text = getString(StringIds.hint_no_network)
        }
        // 点击重试
        ViewUtils.setClickHandler(binding.fifth as TextView, HomeActionListener(this, 2))
    }

    /**
     * Hides the spinner first; hues stays null unless the bean has non-empty json, and where a hue
     * has lans and LansNames.nameOf returns a name, that name replaces hueName.
     */
    fun loadHues(bean: RoomAndStyleNewCacheBean?) {
        try {
            (binding.fourth as ProgressBar).visibility = View.GONE
            var hues: ArrayList<HueBean>? = null
            val json = bean?.json
            if (bean != null && json != null && json.length > 0) {
                // 使用Gson解析JSON
                val resourceBean = ApiClients.gson.fromJson(bean.json, ResourceBean::class.java)
                // With is_exterior true and three hues of which one is exterior, one remains; a
                // null hues array in the JSON leaves hues null.
                hues = resourceBean.hues?.filter { hue ->
                    // 如果当前是外观模式，只显示外观色板；如果是内饰模式，只显示内饰色板
                    hue.isExterior() == isExteriorMode
                }?.let { ArrayList(it) }
                // 按多语言配置替换色板名称
                hues?.forEach { hue ->
                    hue.lans?.let { LansNames.nameOf(it) }?.let { hue.hueName = it }
                }
            }
            // Covers both a null list and one the filter emptied; either way the empty image and
            // no_more_content text replace the grid.
            if (hues.isNullOrEmpty()) {
                (binding.seventh as ConstraintLayout).visibility = View.VISIBLE
                (binding.second as RecyclerView).visibility = View.GONE
                (binding.third as ImageView).setImageResource(DrawableIds.img_default_empty)
                (binding.sixth as TextView).text = getString(StringIds.no_more_content)
            } else {
                (binding.seventh as ConstraintLayout).visibility = View.GONE
                (binding.second as RecyclerView).visibility = View.VISIBLE
                showHues(hues)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Builds a new two-column layout and a new ColorRoomAdapter on each call, passing the selected
     * position and a HomeActionListener of kind 5.
     */
    fun showHues(hues: ArrayList<HueBean>) {
        val rv = binding.second as RecyclerView
        rv.layoutManager = GridLayoutManager(requireContext(), 2)
        // 找到当前选中的 hueId 位置
        val selectedPosition = hues.map { it.hueId }.indexOf(selectedHueId)
        val adapter = ColorRoomAdapter(selectedPosition, HomeActionListener(this, 5))
        rv.adapter = adapter
        // The adapter gets a new ArrayList<Any> copy, so later changes to the hues list do not
        // reach it.
        adapter.submitList(ArrayList<Any>(hues))
        // The range check skips scrolling when nothing matched and the position is -1.
        if (selectedPosition >= 0 && selectedPosition < hues.size) { rv.smoothScrollToPosition(selectedPosition) }
    }
}
