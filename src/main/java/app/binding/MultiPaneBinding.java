/*
 * Holds six nested ConstraintLayouts alongside the root layout. Nothing here inflates or finds
 * them, so the caller passes them in. getRoot returns rootView, not clRoot.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class MultiPaneBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ConstraintLayout cl;

    public final ConstraintLayout clFtu;

    public final ConstraintLayout clFtuLogo;

    public final ConstraintLayout clMenuOverlay;

    public final ConstraintLayout clMenuSidebar;

    /**
     * A separate field from rootView; getRoot never returns it.
     */
    public final ConstraintLayout clRoot;

    public MultiPaneBinding(ConstraintLayout rootView, ConstraintLayout cl, ConstraintLayout clFtu,
            ConstraintLayout clFtuLogo, ConstraintLayout clMenuOverlay, ConstraintLayout clMenuSidebar,
            ConstraintLayout clRoot) {
        this.rootView = rootView;
        this.cl = cl;
        this.clFtu = clFtu;
        this.clFtuLogo = clFtuLogo;
        this.clMenuOverlay = clMenuOverlay;
        this.clMenuSidebar = clMenuSidebar;
        this.clRoot = clRoot;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
