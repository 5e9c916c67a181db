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

    /** As findChildViewById, but a missing view fails the way generated bindings do. */
    public static View requireChildViewById(int id, View view) {
        View found = findChildViewById(id, view);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return found;
    }
}
