/*
 * Gathers a prompt-and-colour editor's views into final fields. These include two tab texts, the
 * prompt field (an EditTextWithScrollView) with its counter, hint and clear controls, a colour
 * RecyclerView, a background view and a content container. The constructor supplies all of them;
 * the class does no lookup of its own, and getRoot returns the ConstraintLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ai.interior.design.home.renovation.app.ui.customview.EditTextWithScrollView;

/**
 * Views of layout_edit_prompt_and_color, the inside of EditPromptAndColorLayout: the custom-style
 * and choose-color tabs, the prompt field with its counter, hint and clear button, and the colour
 * swatches.
 */
public final class PromptColorBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    public final View bg;
    public final ImageView btnClear;
    public final EditTextWithScrollView edtCustomStyle;
    public final RecyclerView selectColorRv;
    public final ConstraintLayout styleContent;
    /**
     * Only holds the counter view. No count is computed here, so it shows whatever text the caller
     * sets.
     */
    public final TextView tvCharCount;
    public final TextView tvChooseColor;
    public final TextView tvCustomStyle;
    public final TextView tvHint;
    public final TextView tvStyleModuleTitle;

    public PromptColorBinding(ConstraintLayout root, View bg, ImageView btnClear, EditTextWithScrollView edtCustomStyle,
            RecyclerView selectColorRv, ConstraintLayout styleContent, TextView tvCharCount, TextView tvChooseColor,
            TextView tvCustomStyle, TextView tvHint, TextView tvStyleModuleTitle) {
        this.root = root;
        this.bg = bg;
        this.btnClear = btnClear;
        this.edtCustomStyle = edtCustomStyle;
        this.selectColorRv = selectColorRv;
        this.styleContent = styleContent;
        this.tvCharCount = tvCharCount;
        this.tvChooseColor = tvChooseColor;
        this.tvCustomStyle = tvCustomStyle;
        this.tvHint = tvHint;
        this.tvStyleModuleTitle = tvStyleModuleTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
