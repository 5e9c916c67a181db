/*
 * Shows a grid of colour swatches with a colour-picker entry and reports the chosen hex string
 * through regenerateClickBlock. Init builds the list once: the picker item first, then the last
 * custom colour saved in MMKV under pref_select_color if there is one, then the fixed palette. It
 * also creates the picker dialog up front. onColorConfirmed takes a colour from that picker and
 * keeps it as the single PALETTE_COLOR entry at index 1. It then persists the colour and dismisses
 * the dialog. Choosing a colour either way sets selectedColor and activates the regenerate button.
 */
package app.ui.binding

import app.ui.adapter.ColorAdapter
import ai.interior.design.home.renovation.app.R
import ai.interior.design.home.renovation.app.model.ColorItemType
import ai.interior.design.home.renovation.app.model.DispatchingFunction
import ai.interior.design.home.renovation.app.model.SelectColorBean
import androidx.appcompat.app.AlertDialog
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
import app.binding.DialogColorPickerBinding
import app.binding.SelectColorViewBinding
import app.ui3.AppUtils
import com.skydoves.colorpickerview.ColorPickerView
import com.tencent.mmkv.MMKV
import com.skydoves.colorpickerview.ActionMode
import app.ui4.ViewUtils
import app.ui4.addSpacingDecoration
import events.ColorTarget
import app.ui4.setClickHandler
import views.ViewFinder

class SelectColorView @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, -1) {

    companion object {

        @JvmStatic
        fun onColorConfirmed(
            mainView: SelectColorView,
            colorPicker: ColorPickerView,
            colorBeans: ArrayList<SelectColorBean>,
            panel: AlertDialog,
            view: View
        ) {
            try {
                // hexCode puts alpha first, so dropping two characters leaves RRGGBB; e.g.
                // ff1a2b3c becomes #1A2B3C.
                val selectHex = "#" + colorPicker.colorEnvelope.hexCode.substring(2).uppercase()
                mainView.selectedColor = selectHex
                mainView.setRegenerateActivated(true)

                // 直接在原数据中查找
                val existingBean = colorBeans.find {
                    it.type == ColorItemType.PALETTE_COLOR
                }
                val isTheSameColorText = (existingBean?.colorValue == selectHex)
                if (!isTheSameColorText) {
                    if (existingBean == null) {
                        // 如果没有，添加新元素
                        val newBean = SelectColorBean(ColorItemType.PALETTE_COLOR, colorValue = selectHex)
                        // Index 1 is the slot just after the picker item, which init always places
                        // at index 0.
                        colorBeans.add(1, newBean)
                    } else {
                        // 如果有，更新值
                        existingBean.colorValue = selectHex
                    }
                    mainView.colorAdapter.setData(colorBeans)

                    // 保存到MMKV
                    val hex = selectHex
                    // The colour is written only when it differs from the current custom entry,
                    // and the next SelectColorView reads it back in init.
                    MMKV.defaultMMKV().encode("pref_select_color", hex)
                }
                // Index 1 is selected even when the colour is unchanged, because the confirmed
                // custom colour always sits there.
                mainView.colorAdapter.updateSelectedIndex(1)
                panel.dismiss()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Hex string such as #RRGGBB; null until a colour is chosen or set.
     */
    var selectedColor: String? = null
    var regenerateClickBlock: ((String?) -> Unit)? = null
    var onCloseBlock: (() -> Unit)? = null


    /**
     * Fixed palette shown after the picker item and the optional custom colour.
     */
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
    private val colorAdapter: ColorAdapter by lazy { ColorAdapter() }

    /**
     * Must be initialised before init, which reads the RecyclerView and buttons from it.
     */
    private val binding = inflateBinding()

    init {
        val list = arrayListOf<SelectColorBean>()
        list.add(SelectColorBean(ColorItemType.COLOR_PICKER, R.drawable.img_wall_palette_colors))
        // A stored but empty value counts as no custom colour.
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
        val dialogBinding = DialogColorPickerBinding.bind(dialogView)

        val builder = AlertDialog.Builder(context, 0)
        val panel = builder.setView(dialogView).create()
        panel.window?.setBackgroundDrawableResource(R.color.transparent)
        panel.window?.setDimAmount(0.8f)
        // Width is the screen width minus 32dp, e.g. 1080 px at density 3 gives 984 px.
        panel.window?.attributes?.width = AppUtils.screenWidth() - AppUtils.dpToPx(32)
        val colorPicker = dialogBinding.colorPickerView
        colorPicker.apply {
            setPreferenceName("AID_ColorPickerDialog")
            // Seeds the picker only when the stored value is non-empty; the value must be a string
            // that Color.parseColor accepts.
            if (MMKV.defaultMMKV().decodeString("pref_select_color")?.isNotEmpty() == true){
                setInitialColor(Color.parseColor(MMKV.defaultMMKV().decodeString("pref_select_color")))
            }

            // With ActionMode.LAST the listener is notified when the touch ends rather than on
            // every move.
            setActionMode(ActionMode.LAST)
            setColorListener(ViewHolderRef(dialogBinding, 1))
        }
        dialogBinding.btnOk.setClickHandler(
            DispatchingFunction(
                this,
                colorPicker,
                list,
                panel,
                4
            )
        )
        dialogBinding.btnCancel.setClickHandler(DialogDismissListener(panel, 4))
        // A swatch picked in the grid sets selectedColor and enables regenerate; ColorTarget also
        // receives the picker dialog.
        colorAdapter.colorTarget = ColorTarget(panel) { color ->
            selectedColor = color
            setRegenerateActivated(true)
        }
        val selectColorRv = binding.selectColorRv
        selectColorRv.addSpacingDecoration(6, AppUtils.dpToPx(16), AppUtils.dpToPx(16))
        selectColorRv.adapter = colorAdapter
        colorAdapter.setData(list)
        binding.regenerateCl.setClickHandler(SelectColorClickListener(this, 0))
        binding.colorClose.setClickHandler(SelectColorClickListener(this, 1))
        // Taps on the outer root close the panel; the empty handler on clContainer consumes taps
        // inside the content so they do not reach the root.
        binding.root.setClickHandler(SelectColorClickListener(this, 2))
        binding.clContainer.setClickHandler {  }
    }

    // Inflates the layout and binds its required child views.
    private fun inflateBinding(): SelectColorViewBinding {
        val root = LayoutInflater.from(context).inflate(R.layout.select_color_view, this, false)
        addView(root)
        fun requireView(id: Int): View = ViewFinder.findChildViewById(id, root)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        val clContainer = requireView(R.id.cl_container) as ConstraintLayout
        val colorClose = requireView(R.id.colorClose) as ImageView
        val regenerate = requireView(R.id.regenerate) as TextView
        val regenerateCl = requireView(R.id.regenerateCl) as ConstraintLayout
        val selectColorRv = requireView(R.id.select_color_rv) as RecyclerView
        return SelectColorViewBinding(root as ConstraintLayout, clContainer, colorClose, regenerate, regenerateCl, selectColorRv)
    }

    /**
     * Keeps the text, its container and the refresh icon in the same activated state.
     */
    fun setRegenerateActivated(activated: Boolean) {
        binding.regenerate.isActivated = activated
        binding.regenerateCl.isActivated = activated
        ViewUtils.setRefreshIcon(binding.regenerate, activated)
    }

    /**
     * selectedColor is stored even when no swatch matches; regenerate is then deactivated.
     */
    fun setColorValue(colorValue: String) {
        selectedColor = colorValue
        val hasColor = colorAdapter.selectColor(colorValue)
        setRegenerateActivated(hasColor)
    }
}
