/*
 * Holds one product card of the furniture search results. It has no lookup or inflate code; the
 * creator passes the views to the constructor, and getRoot returns the ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A product of the furniture search result (item_furniture_search): its picture with loading and
 * failure states, title, store and price.
 */
public final class ItemFurnitureSearchBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageFilterView failedImg;
    public final ImageFilterView itemMainImage;
    public final TextView itemPrice;
    public final TextView itemStoreName;
    public final TextView itemTitle;
    public final ProgressBar loading;

    /**
     * failedImg and itemMainImage are both ImageFilterView, and three TextViews follow them. A
     * swapped argument still compiles, but shows the price, store or title in the wrong place.
     */
    public ItemFurnitureSearchBinding(ConstraintLayout root, ImageFilterView failedImg, ImageFilterView itemMainImage, TextView itemPrice, TextView itemStoreName, TextView itemTitle, ProgressBar loading) {
        this.root = root;
        this.failedImg = failedImg;
        this.itemMainImage = itemMainImage;
        this.itemPrice = itemPrice;
        this.itemStoreName = itemStoreName;
        this.itemTitle = itemTitle;
        this.loading = loading;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
