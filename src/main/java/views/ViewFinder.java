package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Finds a view by id among the children of a layout's root, as the bindings look their views up.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static View findChildViewById(int id, View view) {
        return ViewBindings.findChildViewById(view, id);
    }
}
