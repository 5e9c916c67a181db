/*
 * Groups the views of the text edit dialog into one immutable holder. It has no factory of its
 * own, so whoever builds it must find every view and pass them to the constructor. getRoot returns
 * the FrameLayout for the dialog to show.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The common text edit dialog (dialog_common_content_edit): title, the text with its character
 * count and clear button, close, and the regenerate button.
 */
public final class DialogViewBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView btnClear;
    public final EditText edtContent;
    public final ImageView ivClose;
    public final TextView regenerate;
    public final ConstraintLayout regenerateCl;
    public final TextView tvCharCount;
    public final TextView tvTitle;

    /**
     * Stores each argument as given, with no null or type checks. A view passed as null only shows
     * up later, as a NullPointerException when a caller touches that field.
     */
    public DialogViewBinding(FrameLayout root, ImageView btnClear, EditText edtContent, ImageView ivClose, TextView regenerate, ConstraintLayout regenerateCl, TextView tvCharCount, TextView tvTitle) {
        this.root = root;
        this.btnClear = btnClear;
        this.edtContent = edtContent;
        this.ivClose = ivClose;
        this.regenerate = regenerate;
        this.regenerateCl = regenerateCl;
        this.tvCharCount = tvCharCount;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
