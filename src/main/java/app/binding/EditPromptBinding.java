/*
 * Binds the single item design screen. inflate builds the layout with no parent and hands the tree
 * to bind. bind finds the photo picker, container, toolbar, prompt editor and generate button by
 * id, casts each to its type and passes them to the constructor. getRoot then returns the
 * LinearLayout to set as content. bind can also be used alone on a tree inflated elsewhere.
 */
package app.binding;

import ai.interior.design.home.renovation.app.R;
import ai.interior.design.home.renovation.app.ui.customview.AddPhotoLayout;
import ai.interior.design.home.renovation.app.ui.customview.EditPageToolbarLayout;
import ai.interior.design.home.renovation.app.ui.customview.EditPromptAndColorLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.resources2.LayoutRes;
import app.resources2.ViewIds;
import views.ViewFinder;

/**
 * The single item design screen (activity_single_item_design, floor and wall): the photo, the
 * prompt and colour editor, and the generate button. (The first commit held it as EditPromptBinding2,
 * with the fields widgetAddPhoto, clTop, widgetEditToolbar, widgetEditColor and tvTitleNumber.)
 */
public final class EditPromptBinding implements ViewBinding {
    public final LinearLayout root;
    public final AddPhotoLayout addPhoto;
    public final ConstraintLayout container;
    public final EditPageToolbarLayout editToolbar;
    public final EditPromptAndColorLayout promptEditor;
    /**
     * This field holds the view found under the btnGenerate id.
     */
    public final TextView title;

    public EditPromptBinding(LinearLayout root, AddPhotoLayout addPhoto, ConstraintLayout container, EditPageToolbarLayout editToolbar, EditPromptAndColorLayout promptEditor, TextView title) {
        this.root = root;
        this.addPhoto = addPhoto;
        this.container = container;
        this.editToolbar = editToolbar;
        this.promptEditor = promptEditor;
        this.title = title;
    }

    /**
     * Passing null as the parent with attachToRoot false leaves the root unattached, with no
     * parent layout params. The caller must add it, for instance with setContentView.
     */
    public static EditPromptBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(LayoutRes.activity_single_item_design, null, false));
    }

    /**
     * root must be a LinearLayout. A view of another type under any of the five ids makes its cast
     * throw ClassCastException.
     */
    public static EditPromptBinding bind(View root) {
        return new EditPromptBinding((LinearLayout) root,
                (AddPhotoLayout) ViewFinder.requireChildViewById(ViewIds.layoutAddPhoto, root),
                (ConstraintLayout) ViewFinder.requireChildViewById(ViewIds.container, root),
                (EditPageToolbarLayout) ViewFinder.requireChildViewById(ViewIds.toolbar, root),
                (EditPromptAndColorLayout) ViewFinder.requireChildViewById(R.id.promptEditor, root),
                (TextView) ViewFinder.requireChildViewById(ViewIds.btnGenerate, root));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
