/*
 * Provides a two-tab panel for result editing: one tab shows a custom-style text prompt and the
 * other shows a horizontal list of colors. The init block inflates the layout, wires the tab and
 * button clicks, and then builds the color list and its color-picker dialog. Colors chosen from
 * the list or confirmed in the dialog go through setColorValue, which records selectedColor and
 * moves the adapter's highlight. The last color confirmed in the dialog is stored in MMKV, so it
 * is shown again at the front of the list and preset in the picker the next time the view is
 * built.
 */
package ai.interior.design.home.renovation.app.ui.customview

import ai.interior.design.home.renovation.app.R
import ai.interior.design.home.renovation.app.model.ColorItemType
import ai.interior.design.home.renovation.app.model.SelectColorBean
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import b.ResultModuleSwitchLayoutBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.skydoves.colorpickerview.ActionMode
import com.skydoves.colorpickerview.ColorEnvelope
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener
import com.tencent.mmkv.MMKV
import g8.DialogColorPickerBinding
import l.ColorAdapter
import o.dp
import o.hideKeyboard
import o.isDarkTheme
import o.itemDecorationLeftDp
import o.screenWidth
import app.ui4.setClickHandler

class ResultModuleSwitchLayout(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet, -1) {
    /**
     * Assigned once in init from the inflated child, so the setters below can be used as soon as
     * construction ends.
     */
    private val binding: ResultModuleSwitchLayoutBinding
    var dialogGenerateClickBlock: ((String) -> Unit)? = null
    var generateClickBlock: ((String) -> Unit)? = null
    var moduleSelectClickBlock: ((Int) -> Unit)? = null
    var onPromptClickBlock: ((String) -> Unit)? = null
    /**
     * Holds the most recent value passed to setColorValue or confirmed in the dialog. It can be an
     * empty string if an empty value is passed.
     */
    var selectedColor: String? = null
    private val colorAdapter by lazy {
        ColorAdapter()
    }
    /**
     * These 16 presets are added after the picker entry and the optional saved color, so their
     * adapter positions are shifted by one or two.
     */
    private val colorValues: List<String> = listOf(
        "#000000", // black
        "#FFFFFF", // white
        "#FEE086", // pale yellow
        "#EAEA77", // light yellow-green
        "#CDEC72", // yellow-green
        "#B3F372", // light green
        "#77F67C", // green
        "#79EBAD", // light teal-green
        "#6DEDDD", // teal
        "#78C7F3", // sky blue
        "#75A0F3", // light blue
        "#878BF5", // periwinkle
        "#C38FF8", // purple
        "#E189EF", // orchid / pinkish purple
        "#EF8996", // pink
        "#F9A0A0"  // salmon / soft red
    )
    var changeGenerateBtnBlock: ((Boolean) -> Unit)? = null

    init {
        // The layout is inflated without attaching and then added explicitly, so it becomes this
        // FrameLayout's single child before it is bound.
        val inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_result_module_switch, this, false)
        addView(inflate)
        binding = ResultModuleSwitchLayoutBinding.bind(inflate)
        inflate.apply {
            binding.tvCustomStyle.setClickHandler {
                updateTabState(true)
            }

            binding.tvChooseColor.setClickHandler {
                updateTabState(false)
            }
            binding.moduleSelect.setClickHandler {
                // Passes the child index that moduleSelect is currently showing, not a module id.
                moduleSelectClickBlock?.invoke(it.displayedChild)
            }
            binding.regenerateCl.setClickHandler {
                // Sends the raw text, whereas getStyleContent returns it trimmed.
                dialogGenerateClickBlock?.invoke(binding.tvContent.text.toString())
            }
            binding.clContent.setClickHandler {
                binding.tvContent.hideKeyboard()
            }
        }
        setupColorListWithDialog(context)
    }

    private fun setupColorListWithDialog(context: Context) {
        // Prepare color list data
        val colorList = mutableListOf<SelectColorBean>().apply {
            add(SelectColorBean(ColorItemType.COLOR_PICKER, resId = R.drawable.ic_color))

            if (!(MMKV.defaultMMKV().decodeString(SELECT_COLOR_PREF)).isNullOrEmpty()) {
                add(SelectColorBean(ColorItemType.PALETTE_COLOR, colorValue = (MMKV.defaultMMKV().decodeString(
                    SELECT_COLOR_PREF
                ))))
            }
            for (i in 0 until colorValues.size) {
                add(SelectColorBean(ColorItemType.COLOR_VALUE, colorValue = colorValues[i]))
            }
        }

        val dialogView =
            LayoutInflater.from(context).inflate(R.layout.dialog_color_picker, null)
        val dialogBinding = DialogColorPickerBinding.bind(dialogView)
        
        val alertDialog = MaterialAlertDialogBuilder(context)
            .setView(dialogView)
            .create()

        // Transparent background, dimmed backdrop and a width with a margin to the screen edges
        alertDialog.window?.apply {
            setBackgroundDrawableResource(R.color.transparent)

            // This leaves 32dp of total horizontal margin. The width is written to the window
            // attributes before the dialog is first shown.
            val dialogWidth = screenWidth() - 32.dp

            setDimAmount(0.8f) // 80% opacity for dim background
            attributes.width = dialogWidth
        }

        // Setup custom ColorPickerView
        dialogBinding.colorPickerView.apply {
            preferenceName = "AID_ColorPickerDialog"
            // The stored value is always written below as "#RRGGBB", which Color.parseColor
            // accepts.
            if (!(MMKV.defaultMMKV().decodeString(SELECT_COLOR_PREF)).isNullOrEmpty()) {
                setInitialColor(
                    Color.parseColor(
                        MMKV.defaultMMKV().decodeString(
                            SELECT_COLOR_PREF
                        )
                    )
                )
            }
            // With ActionMode.LAST the library reports a color only when a drag ends, so the
            // preview does not update on every move.
            actionMode = ActionMode.LAST
            setColorListener(object : ColorEnvelopeListener {
                override fun onColorSelected(
                    envelope: ColorEnvelope,
                    fromUser: Boolean
                ) {
                    // Only the preview is updated here; the color is applied when the user clicks OK
                    dialogBinding.v.setBackgroundColor(envelope.color)
                    // hexCode is an eight-character ARGB string. Dropping the first two characters
                    // removes alpha, so "FF3A7BD5" becomes "#3A7BD5".
                    dialogBinding.tvColor.text = "#${envelope.hexCode.substring(2).uppercase()}"
                }
            })
        }

        // Setup dialog buttons
        dialogBinding.btnOk.setClickHandler {
            dialogBinding.colorPickerView.apply {
                // This ensures the selector's final position is settled before colorEnvelope is
                // read on the next line.
                spectrumSelector.makeActionUp()
                val selectedColorHex = "#${this.colorEnvelope.hexCode.substring(2).uppercase()}"
                selectedColor = selectedColorHex
                // Each confirmation inserts another entry at index 1. Any earlier custom entries
                // and all presets move one place later rather than being replaced.
                colorList.add(
                    1, SelectColorBean(
                        ColorItemType.PALETTE_COLOR, colorValue = selectedColorHex
                    )
                )
                colorAdapter.setList(colorList)
                // Selected once the new entry is in the list, so the entry itself is highlighted.
                setColorValue(selectedColorHex)
                // The key is overwritten, so only the latest confirmed color is reloaded when the
                // list is rebuilt.
                MMKV.defaultMMKV().encode(
                    SELECT_COLOR_PREF, selectedColorHex
                )
            }
            alertDialog.dismiss()
        }
        dialogBinding.btnCancel.setClickHandler {
            alertDialog.dismiss()
        }
        // Palette and preset items behave the same way. Only the picker entry opens the dialog
        // instead of selecting.
        colorAdapter.setOnItemClickListener { adapter, view, position ->
            val item =
                (adapter as ColorAdapter).data[position]
            when {
                item.type == ColorItemType.COLOR_PICKER -> {
                    alertDialog.show()
                }

                item.type == ColorItemType.PALETTE_COLOR -> {
                    setColorValue(item.colorValue)
                }

                item.type == ColorItemType.COLOR_VALUE -> {
                    // Select this color
                    setColorValue(item.colorValue)
                }
            }
        }
        binding.selectColorRv.adapter = colorAdapter
        // A left spacing of 12dp is applied to the items in the color list.
        binding.selectColorRv.itemDecorationLeftDp(12)
        colorAdapter.setList(colorList)
    }

    fun getClContent(): ConstraintLayout {
        return binding.clContent
    }

    fun getRegenerate(): ConstraintLayout = binding.regenerateCl

    fun getStyleContent(): String {
        return binding.tvContent.text.toString().trim()
    }

    fun getTvRegenerate(): TextView = binding.regenerate

    /**
     * Passing true shows the prompt side and false shows the color list. On the prompt side,
     * exactly one of tvContent or tvHint is visible, depending on whether the text is empty.
     */
    fun updateTabState(isCustomStyleSelected: Boolean) {
        binding.tvCustomStyle.isActivated = isCustomStyleSelected
        binding.tvChooseColor.isActivated = !isCustomStyleSelected
        binding.tvStyleModuleTitle.isInvisible = !isCustomStyleSelected
        binding.tvContent.isInvisible =
            !(isCustomStyleSelected && binding.tvContent.text.isNotEmpty())
        binding.tvHint.isInvisible = !(isCustomStyleSelected && binding.tvContent.text.isEmpty())
        binding.ivEdit.isInvisible = !isCustomStyleSelected
        binding.selectColorRv.isVisible = !isCustomStyleSelected
        val left = R.drawable.grey20_left_r12_bg
        val right = R.drawable.grey20_right_r12_bg
        // The dark theme gives the custom-style tab the right-rounded drawables and the color tab
        // the left-rounded ones, which is the reverse of the light theme.
        if (context.isDarkTheme()) {
            binding.tvCustomStyle.setBackgroundResource(
                if (isCustomStyleSelected) R.drawable.primary100_right_r12_bg else right
            )
            binding.tvChooseColor.setBackgroundResource(
                if (isCustomStyleSelected) left else R.drawable.primary100_left_r12_bg
            )
        } else {
            binding.tvCustomStyle.setBackgroundResource(
                if (isCustomStyleSelected) R.drawable.primary100_left_r12_bg else left
            )
            binding.tvChooseColor.setBackgroundResource(
                if (isCustomStyleSelected) right else R.drawable.primary100_right_r12_bg
            )
        }
    }

    fun setColorValue(colorValue: String) {
        selectedColor = colorValue
        val adapter = colorAdapter
        val items = adapter.data
        // selectedColor has already been set at this point, so an empty value clears it without
        // changing the highlight.
        if (colorValue.isEmpty()) return
        // An unknown color falls back to index 0, the picker entry. For example, "#123456" when it
        // is not in the list highlights position 0. If a color appears twice, the first match
        // wins.
        val colorIndex = items.map { it.colorValue }.indexOf(colorValue).let {
            if (it == -1) 0 else it
        }
        if (colorIndex in 0..<items.size) {
            val previousIndex = adapter.selectedIndex
            adapter.selectedIndex = colorIndex
            // A value of -1 means nothing was highlighted before, so only the new row is
            // refreshed.
            if (previousIndex != -1) {
                adapter.notifyItemChanged(previousIndex)
            }
            adapter.notifyItemChanged(colorIndex)
        }
    }

    fun setEditContent(@StringRes string: Int) {
        binding.tvContent.setText(string)
        // The hint is hidden, but tvContent's visibility is left unchanged; updateTabState
        // recomputes both.
        binding.tvHint.isVisible = false
    }

    fun setEditContent(content: String) {
        binding.tvContent.text = content
        binding.tvHint.isVisible = false
    }

    fun setEditHint(@StringRes string: Int) {
        binding.tvHint.setText(string)
    }

    fun setModuleImg(url: String?) {
        binding.moduleSelect.setImg(url)
    }

    fun setStyleModuleTitle(@StringRes string: Int) {
        // The label is followed by " :", so a title of "Style" is shown as "Style :".
        binding.tvStyleModuleTitle.text = context.getString(string) + " :"
    }

    companion object {
        /**
         * This MMKV key holds the last color confirmed in the dialog, in "#RRGGBB" form.
         */
        private const val SELECT_COLOR_PREF = "pref_select_color"
    }
}
