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
    public final ImageFilterView imgMain;
    public final ImageFilterView imgInfo;
    public final ImageView ivDelete;
    public final ProgressBar pbLoading;

    /**
     * imgMain and imgInfo share a type, so swapping them at a call site compiles and silently
     * binds the wrong views.
     */
    public CardImageBinding(
            CardView rootView,
            ImageFilterView imgMain,
            ImageFilterView imgInfo,
            ImageView ivDelete,
            ProgressBar pbLoading,
            int variant
    ) {
        this.variant = variant;
        this.rootView = rootView;
        this.imgMain = imgMain;
        this.imgInfo = imgInfo;
        this.ivDelete = ivDelete;
        this.pbLoading = pbLoading;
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
