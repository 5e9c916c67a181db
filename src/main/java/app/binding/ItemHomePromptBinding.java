/*
 * Holds one assistant prompt card: title, description, emoji text, an icon and an inner layout.
 * The views come in through the constructor, and getRoot returns the card itself.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * An assistant prompt card (item_assistant_sub). The root ConstraintLayout is also its card.
 */
public final class ItemHomePromptBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView desc;
    public final ImageFilterView ivIcon;
    public final ConstraintLayout layout;
    public final TextView title;
    public final TextView tvEmoji;

    /**
     * root and layout are both ConstraintLayout, and layout is a separate inner view. The two must
     * not be passed in swapped order; the compiler would not catch it.
     */
    public ItemHomePromptBinding(ConstraintLayout root, TextView desc, ImageFilterView ivIcon, ConstraintLayout layout,
            TextView title, TextView tvEmoji) {
        this.root = root;
        this.desc = desc;
        this.ivIcon = ivIcon;
        this.layout = layout;
        this.title = title;
        this.tvEmoji = tvEmoji;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
