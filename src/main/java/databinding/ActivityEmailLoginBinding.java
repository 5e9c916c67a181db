/*
 * Gives typed access to the views of the e-mail sign-in screen. bind looks up eight children by id
 * under a FrameLayout root, casts them and passes them to the constructor in its parameter order.
 * inflate builds the layout first and then calls bind. All fields are final, so a binding keeps
 * the views it was built with.
 */
package databinding;

import ai.interior.design.home.renovation.app.R;
import ai.interior.design.home.renovation.app.ui.customview.NormalToolbarLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

/**
 * The e-mail sign-in screen (activity_email_login).
 */
public final class ActivityEmailLoginBinding implements ViewBinding {
    public final FrameLayout root;
    public final NormalToolbarLayout mainToolbar;
    public final EditText edtEmail;
    public final EditText edtPwd;
    public final ImageView ivPwdVisible;
    public final TextView tvContinue;
    public final TextView tvForgetPwd;
    public final TextView tvTips;
    public final FrameLayout loadingLayout;

    /**
     * edtEmail and edtPwd are both EditText, and tvContinue, tvForgetPwd and tvTips are all
     * TextView. A swapped pair in bind would still compile and silently bind the wrong views.
     */
    public ActivityEmailLoginBinding(FrameLayout root, NormalToolbarLayout mainToolbar, EditText edtEmail,
            EditText edtPwd, ImageView ivPwdVisible, TextView tvContinue, TextView tvForgetPwd, TextView tvTips,
            FrameLayout loadingLayout) {
        this.root = root;
        this.mainToolbar = mainToolbar;
        this.edtEmail = edtEmail;
        this.edtPwd = edtPwd;
        this.ivPwdVisible = ivPwdVisible;
        this.tvContinue = tvContinue;
        this.tvForgetPwd = tvForgetPwd;
        this.tvTips = tvTips;
        this.loadingLayout = loadingLayout;
    }

    /**
     * With a null parent the root comes back detached, and the caller attaches it.
     */
    public static ActivityEmailLoginBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_email_login, null, false));
    }

    public static ActivityEmailLoginBinding bind(View root) {
        // The root must be a FrameLayout, like loadingLayout; both are cast to the same class, so
        // their order matters just as much as the order of the text fields.
        return new ActivityEmailLoginBinding((FrameLayout) root,
                (NormalToolbarLayout) ViewFinder.requireChildViewById(R.id.main_toolbar, root),
                (EditText) ViewFinder.requireChildViewById(R.id.edtEmail, root),
                (EditText) ViewFinder.requireChildViewById(R.id.edtPwd, root),
                (ImageView) ViewFinder.requireChildViewById(R.id.ivPwdVisible, root),
                (TextView) ViewFinder.requireChildViewById(R.id.tvContinue, root),
                (TextView) ViewFinder.requireChildViewById(R.id.tvForgetPwd, root),
                (TextView) ViewFinder.requireChildViewById(R.id.tvTips, root),
                (FrameLayout) ViewFinder.requireChildViewById(R.id.loading_layout, root));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
