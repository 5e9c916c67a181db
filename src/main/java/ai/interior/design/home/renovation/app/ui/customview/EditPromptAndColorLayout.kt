/*
 * Builds a two-tab editor: one tab holds a free-text style prompt, the other a six-column grid of
 * colour swatches whose first cell opens a colour-picker dialog. The chosen colour lives in
 * selectedColor. The host hears of every prompt edit, swatch choice or picker confirmation through
 * changeGenerateBtnBlock. One list of swatch items is built in init and shared by the adapter and
 * the picker's OK handler, so confirming a colour edits the same list the grid shows. A colour
 * confirmed in the picker is stored in MMKV under "pref_select_color". The next time the layout is
 * built, it comes back at index 1 and as the picker's start colour.
 */
package ai.interior.design.home.renovation.app.ui.customview

import app.ui.adapter.ColorAdapter
import ai.interior.design.home.renovation.app.model.ColorItemType
import ai.interior.design.home.renovation.app.model.DispatchingFunction
import ai.interior.design.home.renovation.app.model.SelectColorBean
import androidx.appcompat.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.DialogColorPickerBinding
import app.binding.PromptColorBinding
import app.ui.callbacks.DialogDismissListener
import app.ui.binding.CustomStyleFocusListener
import androidx.recyclerview.widget.GridLayoutManager
import com.skydoves.colorpickerview.ActionMode
import com.skydoves.colorpickerview.ColorPickerView
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener
import com.tencent.mmkv.MMKV
import events.ColorTarget
import views.ViewFinder
import ai.interior.design.home.renovation.app.R
import app.ui3.AppUtils
import app.ui4.addSpacingDecoration
import app.ui4.setClickHandler

class EditPromptAndColorLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, -1) {

    companion object {
        /** Read by MultiActionSupplier as the layout's default index. */
        const val DEFAULT_INDEX = 0

        /**
         * Applies the picker's colour: it becomes selectedColor as "#RRGGBB" and the host is told.
         * The single PALETTE_COLOR item is then updated, or inserted at index 1 right after the
         * picker cell, but only when its value differs. Only a changed colour is re-sent to the
         * adapter and saved. Either way index 1, which now holds that custom colour, is selected
         * and the dialog closes.
         */
        @JvmStatic
        fun onColorConfirmed(binding: EditPromptAndColorLayout, colorPickerView: ColorPickerView, items: ArrayList<SelectColorBean>, builder: AlertDialog, it: View) {
            try {
                // hexCode carries alpha first, so its first two characters are dropped: "FF12AB34"
                // becomes "#12AB34".
                binding.selectedColor = "#" + colorPickerView.colorEnvelope.hexCode.substring(2).uppercase()
                binding.changeGenerateBtnBlock?.invoke()
                val index = items.indexOfFirst {
                    it.type == ColorItemType.PALETTE_COLOR
                }
                val customColor = items.firstOrNull() { it.type == ColorItemType.PALETTE_COLOR }?.colorValue
                if (customColor != binding.selectedColor) {
                    if (index != -1) {
                        items[index].colorValue = binding.selectedColor
                    } else {
                        // Index 1 relies on init having put the COLOR_PICKER item at index 0, so
                        // the list is never empty here.
                        items.add(1, SelectColorBean(ColorItemType.PALETTE_COLOR, colorValue = binding.selectedColor))
                    }
                    binding.colorAdapter.setData(items)
                    val selectedColor = binding.selectedColor
                    MMKV.defaultMMKV().encode("pref_select_color", selectedColor)
                }
                binding.colorAdapter.updateSelectedIndex(1)
                builder.dismiss()
            } catch (e: Exception) {
            }
        }

    }

    /**
     * Counter, clear button and hint follow the prompt's untrimmed length (spaces count; the
     * counter is activated at exactly 500), then the host re-checks its generate button.
     */
    private fun onPromptChanged() {
        val length = toolbarViews.edtCustomStyle.text?.length ?: 0
        toolbarViews.tvCharCount.text = "$length /500"
        toolbarViews.btnClear.visibility = if (length != 0) View.VISIBLE else View.GONE
        toolbarViews.tvCharCount.isActivated = length == 500
        toolbarViews.tvHint.visibility = if (length != 0) View.GONE else View.VISIBLE
        changeGenerateBtnBlock?.invoke()
    }


    /**
     * Holds the children found in init; every other method reaches them through it.
     */
    val toolbarViews: PromptColorBinding
    /**
     * Sixteen fixed swatches, appended after the picker cell and the optional saved colour. With a
     * saved colour the grid has 18 items (picker 0, saved 1, palette 2–17), which at six columns
     * fills three rows.
     */
    private val colorPalette = listOf(
        "#000000", "#FFFFFF", "#FEE086", "#EAEA77", "#CDEC72",
        "#B3F372", "#77F67C", "#79EBAD", "#6DEDDD", "#78C7F3",
        "#75A0F3", "#878BF5", "#C38FF8", "#E189EF", "#EF8996", "#F9A0A0"
    )
    /**
     * Invoked after any prompt edit, swatch tap (through ColorTarget) or picker confirmation;
     * while null, nobody is told.
     */
    var changeGenerateBtnBlock: (() -> Unit)? = null
    val colorAdapter: ColorAdapter by lazy {
        ColorAdapter()
    }
    /**
     * "#RRGGBB" from the picker or the value the adapter passes for a swatch; null until a colour
     * is chosen and again after reset.
     */
    var selectedColor: String? = null

    init {
        val inflate = LayoutInflater.from(context).inflate(R.layout.layout_edit_prompt_and_color, this, false)
        addView(inflate)
        // Every required child must exist in the inflated layout
        val bg = ViewFinder.findChildViewById(R.id.bg, inflate)
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.bg))
        val btnClear = ViewFinder.findChildViewById(R.id.btnClear, inflate) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.btnClear))
        val edtCustomStyle = ViewFinder.findChildViewById(R.id.edtCustomStyle, inflate) as EditTextWithScrollView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.edtCustomStyle))
        val selectColorRv = ViewFinder.findChildViewById(R.id.select_color_rv, inflate) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.select_color_rv))
        val styleContent = ViewFinder.findChildViewById(R.id.styleContent, inflate) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.styleContent))
        val tvCharCount = ViewFinder.findChildViewById(R.id.tvCharCount, inflate) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.tvCharCount))
        val tvChooseColor = ViewFinder.findChildViewById(R.id.tvChooseColor, inflate) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.tvChooseColor))
        val tvCustomStyle = ViewFinder.findChildViewById(R.id.tvCustomStyle, inflate) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.tvCustomStyle))
        val tvHint = ViewFinder.findChildViewById(R.id.tvHint, inflate) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.tvHint))
        val tvStyleModuleTitle = ViewFinder.findChildViewById(R.id.tvStyleModuleTitle, inflate) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.tvStyleModuleTitle))
        toolbarViews = PromptColorBinding(
            inflate as ConstraintLayout, bg, btnClear, edtCustomStyle, selectColorRv,
            styleContent, tvCharCount, tvChooseColor, tvCustomStyle, tvHint, tvStyleModuleTitle
        )
        tvCustomStyle.isActivated = true
        // Starts on the custom-style tab, with the prompt area shown and the colour grid hidden.
        switchTabSelection(true)
        tvCustomStyle.setClickHandler {
            switchTabSelection(true)
        }
        tvChooseColor.setClickHandler {
            switchTabSelection(false)
        }
        edtCustomStyle.onFocusChangeListener = CustomStyleFocusListener()
        edtCustomStyle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Each edit runs onPromptChanged, including setText from setEditContent and the clear
            // button.
            override fun afterTextChanged(s: Editable?) = onPromptChanged()
        })
        btnClear.setClickHandler {
            edtCustomStyle.text?.clear()
        }
        edtCustomStyle.apply {
            // setRawInputType changes only what the keyboard is told, so the keyboard offers a
            // Done action while the field's own line handling from the layout stays as it is.
            imeOptions = EditorInfo.IME_ACTION_DONE
            setRawInputType(InputType.TYPE_CLASS_TEXT)
            // A touch lets the field take focus, so the keyboard opens where the user tapped; the
            // touch itself goes on to the field.
            setOnTouchListener { view, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    view.isFocusable = true
                    view.isFocusableInTouchMode = true
                }
                false
            }
            // Unfocusable at first, so the field can't take focus and raise the keyboard while the
            // layout is set up. It becomes focusable again after 100 ms or at the first touch,
            // whichever comes first.
            isFocusable = false
            isFocusableInTouchMode = false
            postDelayed({
                isFocusable = true
                isFocusableInTouchMode = true
            }, 100L)
        }
        val data = arrayListOf<SelectColorBean>()
        data.add(SelectColorBean(ColorItemType.COLOR_PICKER, R.drawable.img_wall_palette_colors))
        // Same as "a non-empty colour is stored": the saved custom colour goes in at index 1,
        // right after the picker cell.
        if (MMKV.defaultMMKV().decodeString("pref_select_color").isNullOrEmpty().toString() != "true") {
            data.add(SelectColorBean(ColorItemType.PALETTE_COLOR, colorValue = MMKV.defaultMMKV().decodeString("pref_select_color")))
        }
        colorPalette.forEach {
            data.add(SelectColorBean(ColorItemType.COLOR_VALUE, colorValue = it))
        }

        // The dialog is built once here and reused for every opening; its view is inflated without
        // a parent because the dialog window hosts it.
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_color_picker, null)
        val colorPickerViews = DialogColorPickerBinding.bind(dialogView)
        val builder = AlertDialog.Builder(context, 0).setView(dialogView)
        val colorDialog = builder.create()
        colorDialog.window?.setBackgroundDrawableResource(R.color.transparent);
        colorDialog.window?.setDimAmount(0.8f)
        // Leaves 16 dp on each side. On a 1080 px screen at density 3, for example, the width is
        // 1080 − 96 = 984 px.
        colorDialog.window?.attributes?.width = AppUtils.screenWidth() - AppUtils.dpToPx(32)
        val colorPickerView = colorPickerViews.colorPickerView
        colorPickerView.apply {
            setPreferenceName("AID_ColorPickerDialog")
            if (MMKV.defaultMMKV().decodeString("pref_select_color").isNullOrEmpty().toString() != "true") {
                // Color.parseColor needs a "#RRGGBB" or "#AARRGGBB" string; onColorConfirmed
                // stores the former.
                setInitialColor(Color.parseColor(MMKV.defaultMMKV().decodeString("pref_select_color")))
            }
            // With ActionMode.LAST the colour listener fires when the touch ends, not throughout
            // the drag.
            setActionMode(ActionMode.LAST)
        }
        // The preview swatch and its hex text follow the picker; the colour is applied on OK.
        colorPickerView.setColorListener(ColorEnvelopeListener { envelope, _ ->
            colorPickerViews.v.setBackgroundColor(envelope.color)
            colorPickerViews.tvColor.text = "#" + envelope.hexCode.substring(2).uppercase()
        })
        // OK is handed the same layout, picker, list and dialog that onColorConfirmed takes.
        colorPickerViews.btnOk.setClickHandler(DispatchingFunction(this, colorPickerView, data, colorDialog, 3))
        colorPickerViews.btnCancel.setClickHandler(DialogDismissListener(colorDialog, 3))
        // Swatch taps come back through ColorTarget, which also gets the dialog. The callback
        // records the colour and tells the host.
        colorAdapter.colorTarget = ColorTarget(colorDialog) { color ->
            selectedColor = color
            changeGenerateBtnBlock?.invoke()
        }
        selectColorRv.layoutManager = GridLayoutManager(context, 6)
        selectColorRv.addSpacingDecoration(6, AppUtils.dpToPx(14), AppUtils.dpToPx(12))
        selectColorRv.setAdapter(colorAdapter)
        // The adapter gets the same list object that the OK handler later edits.
        colorAdapter.setData(data)
    }

    /**
     * Shows the prompt area for true and the colour grid for false, and activates the matching
     * tab. The selected tab always takes a primary100 background and the other a grey20 one. Under
     * RTL the _left_ and _right_ drawables trade places between the two tabs.
     */
    fun switchTabSelection(isCustom: Boolean) {
        val tvCustomStyle = toolbarViews.tvCustomStyle as TextView
        val tvChooseColor = toolbarViews.tvChooseColor as TextView
        tvCustomStyle.isActivated = isCustom
        tvChooseColor.isActivated = !isCustom
        (toolbarViews.styleContent as ConstraintLayout).isVisible = isCustom
        (toolbarViews.selectColorRv as RecyclerView).isVisible = !isCustom
        if (AppUtils.isRtlLayout(context)) {
            if (isCustom) {
                tvCustomStyle.setBackgroundResource(R.drawable.primary100_right_r12_bg)
                tvChooseColor.setBackgroundResource(R.drawable.grey20_left_r12_bg)
            } else {
                tvCustomStyle.setBackgroundResource(R.drawable.grey20_right_r12_bg)
                tvChooseColor.setBackgroundResource(R.drawable.primary100_left_r12_bg)
            }
        } else {
            if (isCustom) {
                tvCustomStyle.setBackgroundResource(R.drawable.primary100_left_r12_bg)
                tvChooseColor.setBackgroundResource(R.drawable.grey20_right_r12_bg)
            } else {
                tvCustomStyle.setBackgroundResource(R.drawable.grey20_left_r12_bg)
                tvChooseColor.setBackgroundResource(R.drawable.primary100_right_r12_bg)
            }
        }
    }

    fun getEdtCustomStyle(): EditTextWithScrollView {
        return toolbarViews.edtCustomStyle as EditTextWithScrollView
    }

    /**
     * Trimmed, unlike the counter: "  hi  " counts as 6 but returns "hi".
     */
    fun getStyleContent(): String {
        return (toolbarViews.edtCustomStyle as EditTextWithScrollView).text.trim().toString()
    }

    /**
     * Sets the colour from code: the adapter marks it, but unlike a swatch tap this does not
     * invoke the host callback.
     */
    fun setColorValue(colorValue: String) {
        selectedColor = colorValue
        colorAdapter.selectColor(colorValue)
    }

    /**
     * Both overloads go through setText, so the text watcher updates the counter and tells the
     * host.
     */
    fun setEditContent(content: Int) {
        (toolbarViews.edtCustomStyle as EditTextWithScrollView).setText(content)
    }

    fun setEditContent(content: String) {
        (toolbarViews.edtCustomStyle as EditTextWithScrollView).setText(content)
    }

    /**
     * tvHint shows only while the prompt is empty, as onPromptChanged decides.
     */
    fun setEditHint(hint: Int) {
        (toolbarViews.tvHint as TextView).setText(hint)
    }

    /** Back to an empty prompt on the custom-style tab, with no color chosen. */
    fun reset() {
        setEditContent("")
        selectedColor = null
        switchTabSelection(true)
    }

    /** A prompt-only editor: the titled prompt stands in place of the style and color tabs. */
    fun setModuleTitle(title: Int) {
        // The content area stays as switchTabSelection last set it; only the tab labels give way
        // to the title.
        toolbarViews.tvCustomStyle.visibility = View.GONE
        toolbarViews.tvChooseColor.visibility = View.GONE
        toolbarViews.tvStyleModuleTitle.visibility = View.VISIBLE
        toolbarViews.tvStyleModuleTitle.setText(title)
    }
}
