/*
 * Typed access to the confirmation screen shown after e-mail sign-up. bind looks up the toolbar
 * and two TextViews under a LinearLayout root and passes them to the constructor. inflate builds
 * the layout first and then delegates to bind.
 */
package databinding;

import ai.interior.design.home.renovation.app.R;
import ai.interior.design.home.renovation.app.ui.customview.NormalToolbarLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

/**
 * The "check your mail" screen after e-mail sign-up (activity_email_verify).
 */
public final class ActivityEmailVerifyBinding implements ViewBinding {
    public final LinearLayout root;
    public final NormalToolbarLayout mainToolbar;
    public final TextView tvSubtitle;
    public final TextView tvConfirm;

    /**
     * tvSubtitle and tvConfirm share a type, so only this parameter order tells them apart.
     */
    public ActivityEmailVerifyBinding(LinearLayout root, NormalToolbarLayout mainToolbar, TextView tvSubtitle,
            TextView tvConfirm) {
        this.root = root;
        this.mainToolbar = mainToolbar;
        this.tvSubtitle = tvSubtitle;
        this.tvConfirm = tvConfirm;
    }

    public static ActivityEmailVerifyBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_email_verify, null, false));
    }

    /**
     * Throws ClassCastException if the layout's top element is not a LinearLayout or an id
     * resolves to a view of another class.
     */
    public static ActivityEmailVerifyBinding bind(View root) {
        return new ActivityEmailVerifyBinding((LinearLayout) root,
                (NormalToolbarLayout) ViewFinder.requireChildViewById(R.id.main_toolbar, root),
                (TextView) ViewFinder.requireChildViewById(R.id.tvSubtitle, root),
                (TextView) ViewFinder.requireChildViewById(R.id.tvConfirm, root));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
