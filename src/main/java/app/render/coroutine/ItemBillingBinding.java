package app.render.coroutine;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The binding of small layouts that hold a root and one child view the code reads; kind tells which
 * layout: 13 dialog_report_retry (tvTryAgain), 14 item_carouse_billing (the banner's Lottie), 16
 * item_home_category (the root TextView is its own label), 15 item_gallery_photo (image), 17
 * item_preset_question (title), 18 layout_brush (the BrushView).
 */
public final class ItemBillingBinding implements ViewBinding {
    public final int kind;
    public final View root;
    public final View child;
    public final TextView label;
    public final TextView tvTryAgain;

    public ItemBillingBinding(int kind, View root, View child) {
        this.kind = kind;
        this.root = root;
        this.child = child;
        this.label = kind == 16 ? (TextView) child : null;
        this.tvTryAgain = kind == 13 ? (TextView) child : null;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
