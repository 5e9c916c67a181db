/*
 * Typed access to the notification setting screen. inflate builds the layout with no parent, finds
 * the switch image and the toolbar by id, casts both and stores them with the root. There is no
 * bind method, so a binding can only come from inflating a fresh tree.
 */
package databinding;

import ai.interior.design.home.renovation.app.R;
import ai.interior.design.home.renovation.app.ui.customview.NormalToolbarLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

/**
 * The notification setting screen (activity_enable_notification): the toolbar and the switch.
 */
public final class ActivityEnableNotificationBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivSwitch;
    public final NormalToolbarLayout mainToolbar;

    public ActivityEnableNotificationBinding(ConstraintLayout root, ImageView ivSwitch, NormalToolbarLayout mainToolbar) {
        this.root = root;
        this.ivSwitch = ivSwitch;
        this.mainToolbar = mainToolbar;
    }

    /**
     * The lookups are written inline here rather than in a separate bind, so an existing view
     * cannot be wrapped.
     */
    public static ActivityEnableNotificationBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_enable_notification, null, false);
        // The root cast requires a ConstraintLayout at the top of the layout; a mismatch throws
        // ClassCastException.
        return new ActivityEnableNotificationBinding((ConstraintLayout) root,
                (ImageView) ViewFinder.requireChildViewById(R.id.ivSwitch, root),
                (NormalToolbarLayout) ViewFinder.requireChildViewById(R.id.main_toolbar, root));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
