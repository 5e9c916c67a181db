/*
 * Keeps a select-module row's root, image and two texts in final fields, along with an int
 * variant; every view comes in through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of layout_select_module, the inside of SelectModuleLayout. variant is kept as given.
 */
public final class LayoutSelectModuleBinding implements ViewBinding {
    /**
     * Stored untouched and never read inside this class; nothing here branches on its value.
     */
    public final int variant;
    public final ConstraintLayout rootView;
    public final ImageFilterView iv;
    public final TextView tvContent;
    public final TextView tvTitle;

    public LayoutSelectModuleBinding(ConstraintLayout rootView, ImageFilterView iv, TextView tvContent,
            TextView tvTitle, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.iv = iv;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
