/*
 * Typed access to the notification-permission prompt: bind takes a view the caller already
 * inflated, looks up its two buttons by id, and stores them with the root.
 */
package databinding;

import ai.interior.design.home.renovation.app.R;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

/**
 * The notification-permission prompt (dialog_enable_notice).
 */
public final class DialogEnableNoticeBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView enable;
    public final TextView notNow;

    public DialogEnableNoticeBinding(ConstraintLayout root, TextView enable, TextView notNow) {
        this.root = root;
        this.enable = enable;
        this.notNow = notNow;
    }

    /**
     * There is no inflate here, so the caller inflates the layout; the root must be a
     * ConstraintLayout.
     */
    public static DialogEnableNoticeBinding bind(View root) {
        return new DialogEnableNoticeBinding((ConstraintLayout) root,
                (TextView) ViewFinder.requireChildViewById(R.id.enable, root),
                (TextView) ViewFinder.requireChildViewById(R.id.not_now, root));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
