/*
 * Holds one language row plus an int tag. The views and variant come in through the constructor,
 * and getRoot returns the ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A language row (item_languge): flag, name and the selected mark. variant tells which list built it.
 */
public final class ItemLanguageBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivIcon;
    public final View selectedView;
    public final TextView tvTitle;
    /**
     * A plain int stored as given, with no range check. The code that reads it decides what each
     * value means.
     */
    public final int variant;

    public ItemLanguageBinding(ConstraintLayout root, ImageView ivIcon, View selectedView, TextView tvTitle, int variant) {
        this.root = root;
        this.ivIcon = ivIcon;
        this.selectedView = selectedView;
        this.tvTitle = tvTitle;
        this.variant = variant;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
