/*
 * Typed access to the feedback dialog. bind takes a view the caller already inflated and looks up
 * five children by id under a ConstraintLayout root. It casts each one and passes them to the
 * constructor in its parameter order. There is no inflate method.
 */
package databinding;

import ai.interior.design.home.renovation.app.R;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

/**
 * The feedback dialog (dialog_feedback): the issue text, an e-mail, submit and close, and the
 * loading overlay shown while the feedback is sent.
 */
public final class FeedbackBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final EditText etEmail;
    public final EditText etIssues;
    public final ImageView ivClose;
    public final ConstraintLayout loadingLayout;
    public final TextView tvSubmit;

    /**
     * etEmail and etIssues are both EditText, so a swapped pair in bind would compile and bind the
     * wrong view.
     */
    public FeedbackBinding(ConstraintLayout root, EditText etEmail, EditText etIssues, ImageView ivClose,
            ConstraintLayout loadingLayout, TextView tvSubmit) {
        this.root = root;
        this.etEmail = etEmail;
        this.etIssues = etIssues;
        this.ivClose = ivClose;
        this.loadingLayout = loadingLayout;
        this.tvSubmit = tvSubmit;
    }

    /**
     * loadingLayout is cast to ConstraintLayout, the same class as the root, so the layout must
     * declare it as one or this call throws.
     */
    public static FeedbackBinding bind(View root) {
        return new FeedbackBinding((ConstraintLayout) root,
                (EditText) ViewFinder.requireChildViewById(R.id.et_email, root),
                (EditText) ViewFinder.requireChildViewById(R.id.et_issues, root),
                (ImageView) ViewFinder.requireChildViewById(R.id.iv_close, root),
                (ConstraintLayout) ViewFinder.requireChildViewById(R.id.loading_layout, root),
                (TextView) ViewFinder.requireChildViewById(R.id.tv_submit, root));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
