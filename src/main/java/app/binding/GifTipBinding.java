/*
 * Binds an existing tip layout: a ConstraintLayout root holding a GIF image view and a got-it text
 * view. bind checks three ids in turn and builds the binding only when all of them are found.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources2.ViewIds;
import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class GifTipBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ImageFilterView ivGif;

    public final TextView tvGotIt;

    public GifTipBinding(ConstraintLayout rootView, ImageFilterView ivGif, TextView tvGotIt) {
        this.rootView = rootView;
        this.ivGif = ivGif;
        this.tvGotIt = tvGotIt;
    }

    public static GifTipBinding bind(View root) {
        // id always holds the id being checked, so when a lookup fails the exception names that
        // view. Example: if ivGif is found but tvContent is not, the message names tvContent.
        int id = ViewIds.ivGif;
        ImageFilterView imageFilterView = (ImageFilterView) ViewFinder.findChildViewById(id, root);
        if (imageFilterView != null) {
            id = ViewIds.tvContent;
            // tvContent must be present, but it is not kept in the binding.
            if ((TextView) ViewFinder.findChildViewById(id, root) != null) {
                id = ViewIds.tvGotIt;
                TextView textView = (TextView) ViewFinder.findChildViewById(id, root);
                if (textView != null) {
                    return new GifTipBinding((ConstraintLayout) root, imageFilterView, textView);
                }
            }
        }
        // Reached when any lookup returned null; getResourceName turns the failing id into a
        // readable name for the message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
