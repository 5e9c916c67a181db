package app.binding;

import android.view.View;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of select_color_item, one swatch of ColorAdapter: the framed root, the colour and the
 * white swatch's stroke.
 */
public final class SelectColorItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageFilterView colorView;
    public final ImageFilterView stroke;

    public SelectColorItemBinding(ConstraintLayout root, ImageFilterView colorView, ImageFilterView stroke) {
        this.root = root;
        this.colorView = colorView;
        this.stroke = stroke;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
