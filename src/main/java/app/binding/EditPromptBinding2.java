/*
 * Holds a LinearLayout root and five of its views, exposed through BindingHolder rather than
 * ViewBinding; the constructor only stores its arguments and getRoot returns the root.
 */
package app.binding;

import ai.interior.design.home.renovation.app.ui.customview.AddPhotoLayout;
import ai.interior.design.home.renovation.app.ui.customview.EditPageToolbarLayout;
import ai.interior.design.home.renovation.app.ui.customview.EditPromptAndColorLayout;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import bindingbase.BindingHolder;

public final class EditPromptBinding2 implements BindingHolder {
    public final LinearLayout rootView;
    public final TextView tvTitleNumber;
    public final ConstraintLayout clTop;
    public final EditPromptAndColorLayout widgetEditColor;
    public final AddPhotoLayout widgetAddPhoto;
    public final EditPageToolbarLayout widgetEditToolbar;

    /**
     * Each parameter has a distinct type, so arguments in the wrong order fail to compile instead
     * of binding the wrong view.
     */
    public EditPromptBinding2(LinearLayout rootView, TextView tvTitleNumber, ConstraintLayout clTop, EditPromptAndColorLayout widgetEditColor, AddPhotoLayout widgetAddPhoto, EditPageToolbarLayout widgetEditToolbar) {
        this.rootView = rootView;
        this.tvTitleNumber = tvTitleNumber;
        this.clTop = clTop;
        this.widgetEditColor = widgetEditColor;
        this.widgetAddPhoto = widgetAddPhoto;
        this.widgetEditToolbar = widgetEditToolbar;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
