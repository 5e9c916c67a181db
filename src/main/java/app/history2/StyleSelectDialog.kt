/*
 * Presents a bottom sheet that lists design styles for either interior or exterior work, chosen
 * from the type argument, and marks the style whose id came in as style_id. On attach it takes its
 * StyleSelectedListener from the parent fragment, or from the host context when there is no
 * parent. onCreateView builds a VariantHolder whose first, second and third slots hold the root,
 * the close button and the StyleTypeLayout, and later methods read those slots back. onViewCreated
 * sizes the sheet and wires close, item-click, retry and initial-load handling to
 * StyleSelectCallback instances. showStyles fills the layout from a cache bean.
 */
package app.history2

import ai.interior.design.home.renovation.app.model.ResourceBean
import ai.interior.design.home.renovation.app.model.RoomAndStyleNewCacheBean
import ai.interior.design.home.renovation.app.model.StyleBean
import ai.interior.design.home.renovation.app.model.isExterior
import ai.interior.design.home.renovation.app.ui.customview.StyleTypeLayout
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import util.LansNames
import androidx.recyclerview.widget.RecyclerView
import app.interop.VariantHolder
import ai.interior.design.home.renovation.app.constants.CreateType
import app.resources2.LayoutRes
import app.resources2.ViewIds
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui3.AppUtils
import app.ui4.ViewUtils
import app.upload.ApiClients
import app.upload.HistoryCacheManager

class StyleSelectDialog : BottomSheetDialogFragment() {
    var listener: StyleSelectedListener? = null
    /**
     * Null when there are no arguments or no style_id entry; the value is read once, on first
     * access.
     */
    val selectedStyleId by lazy { arguments?.getString("style_id") }

    /** The create type (CreateType value) of the design the styles are for. */
    val createType by lazy { arguments?.getInt("type") ?: 0 }
    /**
     * Only the REMODEL_EXTERIOR and REMODEL_GARDEN create types count as exterior, and every other
     * type shows styles whose isExterior() is false.
     */
    val isExterior by lazy { createType == CreateType.REMODEL_EXTERIOR.value || createType == CreateType.REMODEL_GARDEN.value }

    lateinit var binding: VariantHolder

    // Shows the cached styles that match this dialog's exterior/interior mode and marks the selected one.
    fun showStyles(bean: RoomAndStyleNewCacheBean?) {
        // Stays -1 unless a filtered list is built and contains the selected id. A null or empty
        // json, or a bean with no styles, reaches setStyles as (-1, null).
        var selectedIndex = -1
        try {
            var list: ArrayList<StyleBean>? = null
            val json = bean?.json
            if (json != null && json.length > 0) {
                val styles = ApiClients.gson.fromJson(json, ResourceBean::class.java).styles
                if (styles != null) {
                    // If isExterior is not a Boolean the cast throws; the catch below logs it
                    // and calls setStyles with (-1, null).
                    list = styles.filterTo(ArrayList()) { it.isExterior() == isExterior }
                    for (style in list) {
                        val lans = style.lans
                        if (lans != null) {
                            val name = LansNames.nameOf(lans)
                            if (name != null) {
                                style.styleName = name
                            }
                        }
                    }
                }
                if (list != null) {
                    // Example: after filtering, style ids [a, b, c] with selectedStyleId b give
                    // index 1, and an id that is not in the list gives -1.
                    selectedIndex = list.map { it.styleId }.indexOf(selectedStyleId as String?)
                }
            }
            (binding.third as StyleTypeLayout).setStyles(selectedIndex, list)
        } catch (e: Exception) {
            Log.w("StyleSelectDialog", "Failed to show styles", e)
            // The fallback call is wrapped too, so a second failure, such as binding not being set
            // yet, does not escape.
            runCatching { (binding.third as StyleTypeLayout).setStyles(-1, null) }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment takes precedence: if one exists but does not implement
        // StyleSelectedListener, this throws even when the host activity does.
        parentFragment?.let {
            if (it is StyleSelectedListener) {
                listener = it
            } else {
                throw IllegalStateException("$it must implement StyleSelectedListener")
            }
        } ?: let {
            if (context is StyleSelectedListener) {
                listener = context
            } else {
                throw IllegalStateException("$context must implement StyleSelectedListener")
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener(
                BottomSheetShowListener(3)
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(LayoutRes.dialog_design_style, container, false)
        // id tracks the current lookup, so the exception names whichever of the close button or
        // the style layout is missing.
        var id = ViewIds.close
        val close = root.findViewById<ImageView>(id)
        if (close != null) {
            id = ViewIds.styleLayout
            val layout = root.findViewById<StyleTypeLayout>(id)
            if (layout != null) {
                binding = VariantHolder(root as ConstraintLayout, close, layout, 6)

                // Adjusts the inner StyleTypeLayout for this dialog with a centered title and a
                // 24dp gap above its list. The layout params are set back so the new margin is
                // applied.
                val innerBinding = layout.binding
                (innerBinding.title as TextView).gravity = Gravity.CENTER
                val list = innerBinding.list as RecyclerView
                val listLayoutParams = list.layoutParams
                if (listLayoutParams is ViewGroup.MarginLayoutParams) {
                    listLayoutParams.topMargin = AppUtils.dpToPx(24)
                    list.layoutParams = listLayoutParams
                }

                return binding.first as ConstraintLayout
            }
        }
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStart() {
        super.onStart()
        // Dims the content behind the sheet to 80 percent.
        dialog?.window?.setDimAmount(0.8f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val root = binding.first as ConstraintLayout
        val close = binding.second as ImageView
        val layout = binding.third as StyleTypeLayout

        // Dialog height: screen height minus 88dp
        val layoutParams = root.layoutParams
        layoutParams.height = AppUtils.screenHeight() - AppUtils.dpToPx(88)

        //点击关闭
        ViewUtils.setClickHandler(close, StyleSelectCallback(this, 0))

        layout.createType = (createType as Number).toInt()

        //点击重试获取style
        layout.hintLayout.tryAgainClickBlock = { HistoryCacheManager.runTask { StyleSelectCallback(this, 3)(it) } }
        layout.itemClickBlock = StyleSelectCallback(this, 1)
        // The initial load hands the callback result of HistoryCacheManager.runTaskWithCallback to
        // StyleSelectCallback variant 2, while variant 1 handles item clicks.
        HistoryCacheManager.runTaskWithCallback { StyleSelectCallback(this, 2)(it) }
    }

}
