/*
 * bind finds three children of a ConstraintLayout root (one image and two texts) by their R.id
 * values and passes them to the constructor. getRoot returns the root typed as ConstraintLayout,
 * so callers need no cast.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ai.interior.design.home.renovation.app.R;
import views.ViewFinder;

/**
 * Views of layout_replace_tips as PaintLayout uses it: the demo animation (ivDemo), the text
 * (tipContent) and the "got it" button.
 */
public final class PaintTipsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivDemo;
    public final TextView tipContent;
    public final TextView tvGotIt;

    public PaintTipsBinding(ConstraintLayout root, ImageView ivDemo, TextView tipContent, TextView tvGotIt) {
        this.root = root;
        this.ivDemo = ivDemo;
        this.tipContent = tipContent;
        this.tvGotIt = tvGotIt;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The field names differ from the ids: ivDemo comes from R.id.ivGif and tipContent from
     * R.id.tvContent. When changing the layout, search by id, not by field name.
     */
    public static PaintTipsBinding bind(View view) {
        return new PaintTipsBinding((ConstraintLayout) view,
                (ImageView) ViewFinder.requireChildViewById(R.id.ivGif, view),
                (TextView) ViewFinder.requireChildViewById(R.id.tvContent, view),
                (TextView) ViewFinder.requireChildViewById(R.id.tvGotIt, view));
    }
}
