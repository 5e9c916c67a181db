/*
 * Holds a status text and a message text under a ConstraintLayout root. Both are TextView, so the
 * argument order at the constructor decides which is which.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TwoTextBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final TextView status;

    public final TextView message;

    public TwoTextBinding(ConstraintLayout rootView, TextView status, TextView message) {
        this.rootView = rootView;
        this.status = status;
        this.message = message;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
