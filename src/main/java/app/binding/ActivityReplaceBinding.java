/*
 * Holds typed references to every view of the replace screen's layout. inflate builds the tree
 * detached from any parent and hands it to bind. bind looks up each child by id, casts it to its
 * field type, and passes the root and the fifteen children to the constructor. bind also works on
 * a view tree that is already inflated, as long as it carries this layout's ids. getRoot returns
 * the root for the activity to show.
 */
package app.binding;

import ai.interior.design.home.renovation.app.R;
import ai.interior.design.home.renovation.app.ui.customview.AddPhotoLayout;
import ai.interior.design.home.renovation.app.ui.customview.EditPageToolbarLayout;
import ai.interior.design.home.renovation.app.ui.customview.GuideOverlayView;
import ai.interior.design.home.renovation.app.ui.customview.PaintLayout;
import ai.interior.design.home.renovation.app.ui.customview.StepLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import app.resources2.LayoutRes;
import app.resources2.ViewIds;
import views.ViewFinder;

/**
 * The replace screen (activity_replace): page 1 picks the photo, page 2 paints the part to replace
 * (with the demo video), page 3 takes the prompt; the step bar and the bottom button run the pages.
 */
public final class ActivityReplaceBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView btnClear;
    public final EditText edtContent;
    public final GuideOverlayView guideOverlayView;
    public final AddPhotoLayout layoutAddPhoto;
    public final ConstraintLayout page1Layout;
    public final PaintLayout page2Layout;
    public final ConstraintLayout page3Layout;
    public final PlayerView playerView;
    public final View statusSpace;
    public final ConstraintLayout stepCl;
    public final StepLayout stepLayout;
    public final EditPageToolbarLayout toolbar;
    public final TextView tvBtn;
    public final TextView tvCharCount;
    public final View vBtn;

    /**
     * Several parameters share a type, so swapping two of them compiles but binds the wrong views.
     * page1Layout, page3Layout and stepCl are all ConstraintLayouts, tvBtn and tvCharCount are
     * both TextViews, and statusSpace and vBtn are plain Views.
     */
    public ActivityReplaceBinding(ConstraintLayout root, ImageView btnClear, EditText edtContent, GuideOverlayView guideOverlayView, AddPhotoLayout layoutAddPhoto, ConstraintLayout page1Layout, PaintLayout page2Layout, ConstraintLayout page3Layout, PlayerView playerView, View statusSpace, ConstraintLayout stepCl, StepLayout stepLayout, EditPageToolbarLayout toolbar, TextView tvBtn, TextView tvCharCount, View vBtn) {
        this.root = root;
        this.btnClear = btnClear;
        this.edtContent = edtContent;
        this.guideOverlayView = guideOverlayView;
        this.layoutAddPhoto = layoutAddPhoto;
        this.page1Layout = page1Layout;
        this.page2Layout = page2Layout;
        this.page3Layout = page3Layout;
        this.playerView = playerView;
        this.statusSpace = statusSpace;
        this.stepCl = stepCl;
        this.stepLayout = stepLayout;
        this.toolbar = toolbar;
        this.tvBtn = tvBtn;
        this.tvCharCount = tvCharCount;
        this.vBtn = vBtn;
    }

    public static ActivityReplaceBinding inflate(LayoutInflater inflater) {
        // Delegates to bind, so the same lookups run whether the tree is new or already inflated.
        // The null parent leaves attaching the root to the caller.
        return bind(inflater.inflate(LayoutRes.activity_replace, null, false));
    }

    public static ActivityReplaceBinding bind(View root) {
        // Arguments must follow the constructor's order exactly. The root cast requires the
        // layout's top view to be a ConstraintLayout, and any child whose class differs from its
        // cast fails with ClassCastException. statusSpace and vBtn are kept as plain Views without
        // a cast. The statusSpace id comes from R.id while the others come from ViewIds, and the
        // player is looked up under player_view.
        return new ActivityReplaceBinding((ConstraintLayout) root,
                (ImageView) ViewFinder.requireChildViewById(ViewIds.btnClear, root),
                (EditText) ViewFinder.requireChildViewById(ViewIds.edtContent, root),
                (GuideOverlayView) ViewFinder.requireChildViewById(ViewIds.guideOverlayView, root),
                (AddPhotoLayout) ViewFinder.requireChildViewById(ViewIds.layoutAddPhoto, root),
                (ConstraintLayout) ViewFinder.requireChildViewById(ViewIds.page1Layout, root),
                (PaintLayout) ViewFinder.requireChildViewById(ViewIds.page2Layout, root),
                (ConstraintLayout) ViewFinder.requireChildViewById(ViewIds.page3Layout, root),
                (PlayerView) ViewFinder.requireChildViewById(ViewIds.player_view, root),
                ViewFinder.requireChildViewById(R.id.statusSpace, root),
                (ConstraintLayout) ViewFinder.requireChildViewById(ViewIds.stepCl, root),
                (StepLayout) ViewFinder.requireChildViewById(ViewIds.stepLayout, root),
                (EditPageToolbarLayout) ViewFinder.requireChildViewById(ViewIds.toolbar, root),
                (TextView) ViewFinder.requireChildViewById(ViewIds.tvBtn, root),
                (TextView) ViewFinder.requireChildViewById(ViewIds.tvCharCount, root),
                ViewFinder.requireChildViewById(ViewIds.vBtn, root));
    }

    /**
     * Returns the same root that was passed to the constructor, typed as View.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
