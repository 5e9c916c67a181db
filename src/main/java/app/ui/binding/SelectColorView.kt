package app.ui.binding

import actions.ColorItemClickAction
import app.ui.adapter.ColorAdapter
import ai.interior.design.home.renovation.app.R
import ai.interior.design.home.renovation.app.model.ColorItemType
import ai.interior.design.home.renovation.app.model.DispatchingFunction
import ai.interior.design.home.renovation.app.model.SelectColorBean
import alerts.ResultHandler
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.callbacks.DialogDismissListener
import bindings.WorkLauncherProvider
import com.skydoves.colorpickerview.ColorPickerView
import com.tencent.mmkv.MMKV
import dialogs.ThemedDialogBuilder
import app.binding.EditPromptBinding
import pickermode.ColorActionMode
import utils.dpToPx
import utils.screenWidth
import utils.toHexColor
import viewext.addSpacingDecoration
import viewext.setClickHandler
import viewext.setRefreshIcon
import views.ViewFinder

/**
 * Color panel whose list is the picker entry at index 0, then any saved palette color, then the 16
 * presets.
 */
class SelectColorView @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, -1) {

    companion object {

        /**
         * Stores the picked color and keeps a single PALETTE_COLOR entry at index 1. It persists
         * the color, selects index 1 and dismisses. An exception is swallowed, which can leave the
         * dialog open.
         */
        @JvmStatic
        fun onColorConfirmed(
            mainView: SelectColorView,
            colorPicker: ColorPickerView,
            colorBeans: ArrayList<SelectColorBean>,
            panel: ResultHandler,
            view: View
        ) {
            try {
                val selectHex = colorPicker.color.toHexColor()
                mainView.selectedColor = selectHex
                mainView.setRegenerateActivated(true)

                // 直接在原数据中查找
                val existingBean = colorBeans.find {
                    it.type == ColorItemType.PALETTE_COLOR
                }
                // If the color is unchanged, the list refresh and save are skipped, but selection
                // and dismiss still run.
                val isTheSameColorText = (existingBean?.colorValue == selectHex)
                if (!isTheSameColorText) {
                    if (existingBean == null) {
                        // 如果没有，添加新元素
                        val newBean = SelectColorBean(ColorItemType.PALETTE_COLOR, colorValue = selectHex)
                        // Index 1 sits right after the COLOR_PICKER entry, which init always adds
                        // first.
                        colorBeans.add(1, newBean)
                    } else {
                        // 如果有，更新值
                        existingBean.colorValue = selectHex
                    }
                    mainView.colorAdapter.setData(colorBeans)

                    // 保存到MMKV
                    val hex = selectHex
                    // This key is read again on the next construction to restore the entry and the
                    // picker's initial color.
                    MMKV.defaultMMKV().encode("pref_select_color", hex)
                }
                mainView.colorAdapter.setSelectedIndex(1)
                panel.dismiss()
            } catch (e: Exception) {
            }
        }
    }

    var selectedColor: String? = null
    var regenerateClickBlock: ((String?) -> Unit)? = null
    var onCloseBlock: (() -> Unit)? = null


    private val colors = listOf(
        "#000000",
        "#FFFFFF",
        "#FEE086",
        "#EAEA77",
        "#CDEC72",
        "#B3F372",
        "#77F67C",
        "#79EBAD",
        "#6DEDDD",
        "#78C7F3",
        "#75A0F3",
        "#878BF5",
        "#C38FF8",
        "#E189EF",
        "#EF8996",
        "#F9A0A0",
    )
    /**
     * Lazy, so init and onColorConfirmed use the same adapter instance.
     */
    private val colorAdapter: ColorAdapter by lazy { ColorAdapter() }

    /**
     * This must stay declared above init, which reads binding.
     */
    private val binding = inflateBinding()

    init {
        val list = arrayListOf<SelectColorBean>()
        list.add(SelectColorBean(ColorItemType.COLOR_PICKER, R.drawable.img_wall_palette_colors))
        // A saved non-empty color becomes the palette entry at index 1, ahead of the presets.
        if (MMKV.defaultMMKV().decodeString("pref_select_color")?.isNotEmpty() == true) {
            list.add(
                SelectColorBean(
                    ColorItemType.PALETTE_COLOR,
                    colorValue = MMKV.defaultMMKV().decodeString("pref_select_color")
                )
            )
        }

        colors.forEach {
            list.add(SelectColorBean(ColorItemType.COLOR_VALUE, colorValue = it))
        }

        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_color_picker, null)
        val dialogBinding = EditPromptBinding.bind(dialogView)

        val builder = ThemedDialogBuilder(context, 0)
        val panel = builder.setView(dialogView).create()
        panel.window?.setBackgroundDrawableResource(R.color.transparent)
        panel.window?.setDimAmount(0.8f)
        // The dialog is the screen width minus 16dp on each side. At 3x density, 1080px becomes
        // 984px.
        panel.window?.attributes?.width = screenWidth() - 32.dpToPx()
        val colorPicker = dialogBinding.colorPicker as ColorPickerView
        colorPicker.apply {
            setPreferenceName("AID_ColorPickerDialog")
            if (MMKV.defaultMMKV().decodeString("pref_select_color")?.isNotEmpty() == true){
                // A stored string that Color.parseColor cannot parse throws here and fails
                // construction.
                setInitialColor(Color.parseColor(MMKV.defaultMMKV().decodeString("pref_select_color")))
            }

            setActionMode(ColorActionMode.LAST)
            h = ViewHolderRef(dialogBinding, 1)
        }
        (dialogBinding.confirmButton as TextView).setClickHandler(
            DispatchingFunction(
                this,
                colorPicker,
                list,
                panel,
                4
            )
        )
        (dialogBinding.cancelButton as TextView).setClickHandler(DialogDismissListener(panel, 4))
        colorAdapter.colorTarget = ColorItemClickAction(8, panel, this)
        val selectColorRv = binding.fifth as RecyclerView
        selectColorRv.addSpacingDecoration(6, 16.dpToPx(), 16.dpToPx())
        selectColorRv.adapter = colorAdapter
        colorAdapter.setData(list)
        (binding.fourth as ConstraintLayout).setClickHandler(SelectColorClickListener(this, 0))
        (binding.second as ImageView).setClickHandler(SelectColorClickListener(this, 1))
        (binding.root as ConstraintLayout).setClickHandler(SelectColorClickListener(this, 2))
        (binding.first as ConstraintLayout).setClickHandler {  }
    }

    // Inflates the layout and binds its required child views.
    private fun inflateBinding(): WorkLauncherProvider {
        val root = LayoutInflater.from(context).inflate(R.layout.select_color_view, this, false)
        addView(root)
        fun requireView(id: Int): View = ViewFinder.findChildViewById(id, root)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        val clContainer = requireView(R.id.cl_container) as ConstraintLayout
        val colorClose = requireView(R.id.colorClose) as ImageView
        val regenerate = requireView(R.id.regenerate) as TextView
        val regenerateCl = requireView(R.id.regenerateCl) as ConstraintLayout
        val selectColorRv = requireView(R.id.select_color_rv) as RecyclerView
        return WorkLauncherProvider(root as ConstraintLayout, clContainer, colorClose, regenerate, regenerateCl, selectColorRv)
    }

    /**
     * The label, its container and the refresh icon all follow the same activation state.
     */
    fun setRegenerateActivated(activated: Boolean) {
        (binding.third as TextView).isActivated = activated
        (binding.fourth as ConstraintLayout).isActivated = activated
        (binding.third as TextView).setRefreshIcon(activated)
    }

    /**
     * selectedColor is always set, but regenerate is activated only when selectColor reports a
     * match.
     */
    fun setColorValue(colorValue: String) {
        selectedColor = colorValue
        val hasColor = colorAdapter.selectColor(colorValue)
        setRegenerateActivated(hasColor)
    }
}
