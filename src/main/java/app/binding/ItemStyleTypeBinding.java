/*
 * Holds one style card: its image, a selection overlay, a pro badge and the style name. bind finds
 * the four under a ConstraintLayout root by ViewIds, and getRoot returns that root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.resources2.ViewIds;
import views.ViewFinder;

/**
 * Views of item_style_type, one style in StyleTypeLayout's list.
 */
public final class ItemStyleTypeBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageFilterView image;
    public final View selectedView;
    public final ImageView ivPro;
    public final TextView styleName;

    public ItemStyleTypeBinding(ConstraintLayout rootView, ImageFilterView image, View selectedView, ImageView ivPro,
            TextView styleName) {
        this.rootView = rootView;
        this.image = image;
        this.selectedView = selectedView;
        this.ivPro = ivPro;
        this.styleName = styleName;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * image must be an ImageFilterView and ivPro an ImageView, or their casts throw
     * ClassCastException. selected_view is taken as any View. The image and selected_view ids are
     * the same ViewIds constants the hue card binding uses.
     */
    public static ItemStyleTypeBinding bind(View root) {
        return new ItemStyleTypeBinding((ConstraintLayout) root,
                (ImageFilterView) ViewFinder.requireChildViewById(ViewIds.image, root),
                ViewFinder.requireChildViewById(ViewIds.selected_view, root),
                (ImageView) ViewFinder.requireChildViewById(ViewIds.ivPro, root),
                (TextView) ViewFinder.requireChildViewById(ViewIds.style_name, root));
    }
}
