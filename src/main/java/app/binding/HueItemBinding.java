/*
 * Holds one hue card: its image inside a container, the hue name, a selection overlay, and a
 * progress bar and failure image for loading. bind looks up all six children by ViewIds under a
 * ConstraintLayout root. Any layout that uses those ids and types can therefore share this
 * binding. getRoot returns the root typed as ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.resources2.ViewIds;
import views.ViewFinder;

/**
 * Views of a hue card: item_color_type (ColorTypeLayout's hues) and item_design_color_palette
 * (the result screen's colour sheet) share these ids.
 */
public final class HueItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageFilterView failedImg;
    public final TextView hueName;
    public final ImageView image;
    public final ConstraintLayout imgLayout;
    public final ProgressBar loading;
    public final View selectedView;

    public HueItemBinding(ConstraintLayout rootView, ImageFilterView failedImg, TextView hueName,
            ImageView image, ConstraintLayout imgLayout, ProgressBar loading, View selectedView) {
        this.rootView = rootView;
        this.failedImg = failedImg;
        this.hueName = hueName;
        this.image = image;
        this.imgLayout = imgLayout;
        this.loading = loading;
        this.selectedView = selectedView;
    }

    /**
     * Narrows the interface's View return type to ConstraintLayout, so callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * image is cast to ImageFilterView although the field is an ImageView, so the layout must hold
     * an ImageFilterView there; an ordinary ImageView would throw ClassCastException.
     * selected_view is not cast and may be any View.
     */
    public static HueItemBinding bind(View root) {
        return new HueItemBinding((ConstraintLayout) root,
                (ImageFilterView) ViewFinder.requireChildViewById(ViewIds.failed_img, root),
                (TextView) ViewFinder.requireChildViewById(ViewIds.hue_name, root),
                (ImageFilterView) ViewFinder.requireChildViewById(ViewIds.image, root),
                (ConstraintLayout) ViewFinder.requireChildViewById(ViewIds.img_layout, root),
                (ProgressBar) ViewFinder.requireChildViewById(ViewIds.loading, root),
                ViewFinder.requireChildViewById(ViewIds.selected_view, root));
    }
}
