package app.binding;

import ai.interior.design.home.renovation.app.ui.customview.AddPhotoLayout;
import ai.interior.design.home.renovation.app.ui.customview.EditPageToolbarLayout;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class AddPhotoPageBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvTitleNumber;
    public final AddPhotoLayout widgetAddPhoto;
    public final EditPageToolbarLayout widgetEditToolbar;

    /**
     * The views passed in are stored as given and never reassigned. rootView is what getRoot
     * returns.
     */
    public AddPhotoPageBinding(LinearLayout rootView, TextView tvTitleNumber, AddPhotoLayout widgetAddPhoto, EditPageToolbarLayout widgetEditToolbar) {
        this.rootView = rootView;
        this.tvTitleNumber = tvTitleNumber;
        this.widgetAddPhoto = widgetAddPhoto;
        this.widgetEditToolbar = widgetEditToolbar;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
