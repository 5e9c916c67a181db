/*
 * Keeps a colour panel's views in final fields: a container, a close image, the regenerate text
 * inside its own container, and the swatch RecyclerView. They come in through the constructor with
 * no lookup here, and getRoot returns the ConstraintLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The colour panel of the result screen (select_color_view): the swatch list, close and regenerate.
 */
public final class SelectColorViewBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout clContainer;
    public final ImageView colorClose;
    /**
     * regenerate is the text and regenerateCl is the ConstraintLayout around it; they are two
     * separate views.
     */
    public final TextView regenerate;
    public final ConstraintLayout regenerateCl;
    public final RecyclerView selectColorRv;

    public SelectColorViewBinding(ConstraintLayout root, ConstraintLayout clContainer, ImageView colorClose, TextView regenerate, ConstraintLayout regenerateCl, RecyclerView selectColorRv) {
        this.root = root;
        this.clContainer = clContainer;
        this.colorClose = colorClose;
        this.regenerate = regenerate;
        this.regenerateCl = regenerateCl;
        this.selectColorRv = selectColorRv;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
