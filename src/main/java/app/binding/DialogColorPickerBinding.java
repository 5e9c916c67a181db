/*
 * Holds typed references to the colour picker dialog's views, so callers reach them without
 * repeated lookups. bind walks an already inflated tree, finds each child by id, casts it and
 * passes them all to the constructor. getRoot hands back the ConstraintLayout for the dialog to
 * display.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.skydoves.colorpickerview.ColorPickerView;

import ai.interior.design.home.renovation.app.R;
import app.resources2.ViewIds;
import views.ViewFinder;

/**
 * Views of dialog_color_picker: the picker, a preview swatch with its hex text, OK and cancel.
 */
public final class DialogColorPickerBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ColorPickerView colorPickerView;
    public final View v;
    public final TextView tvColor;
    public final TextView btnOk;
    public final TextView btnCancel;

    public DialogColorPickerBinding(ConstraintLayout root, ColorPickerView colorPickerView, View v, TextView tvColor,
            TextView btnOk, TextView btnCancel) {
        this.root = root;
        this.colorPickerView = colorPickerView;
        this.v = v;
        this.tvColor = tvColor;
        this.btnOk = btnOk;
        this.btnCancel = btnCancel;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Expects the tree inflated from the dialog layout. root must be a ConstraintLayout, and each
     * looked-up view must be of its field's type, or the cast throws ClassCastException. Ids mix
     * ViewIds and R.id constants. The swatch v is kept as a plain View and needs no cast.
     */
    public static DialogColorPickerBinding bind(View root) {
        return new DialogColorPickerBinding((ConstraintLayout) root,
                (ColorPickerView) ViewFinder.requireChildViewById(ViewIds.colorPickerView, root),
                ViewFinder.requireChildViewById(R.id.v, root),
                (TextView) ViewFinder.requireChildViewById(R.id.tvColor, root),
                (TextView) ViewFinder.requireChildViewById(ViewIds.btnOk, root),
                (TextView) ViewFinder.requireChildViewById(ViewIds.btnCancel, root));
    }
}
