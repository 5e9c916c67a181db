package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import androidx.viewbinding.ViewBinding;

public final class CardImageBinding implements ViewBinding {
    // Tells which layout this binding was created for; all share the same root type
    public final int variant ;

    public final CardView rootView;
    public final ImageFilterView failedImg;
    public final ImageFilterView image;
    public final ImageView ivPro;
    public final ProgressBar loading;

    /**
     * failedImg and image share a type, so swapping them at a call site compiles and silently
     * binds the wrong views. variant: 0 item_exploration, 1 item_exploration_detail, 2
     * item_style_example.
     */
    public CardImageBinding(
            CardView rootView,
            ImageFilterView failedImg,
            ImageFilterView image,
            ImageView ivPro,
            ProgressBar loading,
            int variant
    ) {
        this.variant = variant;
        this.rootView = rootView;
        this.failedImg = failedImg;
        this.image = image;
        this.ivPro = ivPro;
        this.loading = loading;
    }

    public final View getRoot() {
        // Variants 0, 1 and any other value all return rootView.
        switch (this.variant) {
            case 0:
                return rootView;
            case 1:
                return rootView;
            default:
                return rootView;
        }
    }
}
