/*
 * Holds the views of either of two layouts in one object, and which constructor runs decides the
 * variant. The constructor taking ImageViews and tabs records variant 1. The one taking buttons
 * and answer views records variant 0. bind builds an instance from an inflated view and always
 * takes the variant 1 path. Either way rootView is set and getRoot returns it, so code that needs
 * the other fields must read variant first and use only that layout's group.
 */
package app.binding;

import ai.interior.design.home.renovation.app.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

/**
 * One class serves two layouts with a ConstraintLayout root: the main screen's bottom navigation
 * (variant 1, layout_main_bottom_navigation) and a result chat answer (variant 0,
 * item_result_chat_answer). The constructor used fixes variant; the other layout's fields stay null.
 */
public final class ActionPanelBinding implements ViewBinding {
    // Tells which of the two layouts this binding was created for
    public final int variant;
    /**
     * Set by both constructors; it is the only view field that neither of them leaves null.
     */
    public final ConstraintLayout rootView;
    /**
     * ivAssistants through tvTools are filled only by the first constructor, and therefore by
     * bind.
     */
    public final ImageView ivAssistants;
    public final ImageView ivHome;
    public final ImageView ivMine;
    public final ImageView ivNew;
    public final ImageView ivTools;
    public final ConstraintLayout tabAssistants;
    public final ConstraintLayout tabHome;
    public final ConstraintLayout tabMine;
    public final ConstraintLayout tabTools;
    public final TextView tvAssistants;
    public final TextView tvHome;
    public final TextView tvMine;
    public final TextView tvTools;
    /**
     * btnApply through tvGenerating are filled only by the second constructor; btnApply is typed
     * TextView and btnRefresh ConstraintLayout, not button types.
     */
    public final TextView btnApply;
    public final AppCompatButton btnDislike;
    public final AppCompatButton btnLike;
    public final AppCompatButton btnMore;
    public final ConstraintLayout btnRefresh;
    public final ConstraintLayout clAnswerContainer;
    public final ImageView ivError;
    public final ImageView ivExpand;
    public final ShapeableImageView ivGeneratedImage;
    public final LinearLayout llButtons;
    public final LottieAnimationView progressLoading;
    public final TextView tvAnswer;
    public final TextView tvGenerating;

    /**
     * Sets variant to 1: the bottom navigation's views.
     */
    public ActionPanelBinding(ConstraintLayout rootView, ImageView ivAssistants, ImageView ivHome, ImageView ivMine, ImageView ivNew, ImageView ivTools, ConstraintLayout tabAssistants, ConstraintLayout tabHome, ConstraintLayout tabMine, ConstraintLayout tabTools, AppCompatTextView tvAssistants, AppCompatTextView tvHome, AppCompatTextView tvMine, AppCompatTextView tvTools) {
        // The tv parameters are AppCompatTextView but are stored in TextView fields, which works
        // because AppCompatTextView extends TextView; a caller must still pass the AppCompat type.
        this.variant = 1;
        this.rootView = rootView;
        this.ivAssistants = ivAssistants;
        this.ivHome = ivHome;
        this.ivMine = ivMine;
        this.ivNew = ivNew;
        this.ivTools = ivTools;
        this.tabAssistants = tabAssistants;
        this.tabHome = tabHome;
        this.tabMine = tabMine;
        this.tabTools = tabTools;
        this.tvAssistants = tvAssistants;
        this.tvHome = tvHome;
        this.tvMine = tvMine;
        this.tvTools = tvTools;
        // Java requires every final field to be assigned in each constructor, so the variant 0
        // fields are set to null explicitly here.
        this.btnApply = null;
        this.btnDislike = null;
        this.btnLike = null;
        this.btnMore = null;
        this.btnRefresh = null;
        this.clAnswerContainer = null;
        this.ivError = null;
        this.ivExpand = null;
        this.ivGeneratedImage = null;
        this.llButtons = null;
        this.progressLoading = null;
        this.tvAnswer = null;
        this.tvGenerating = null;
    }

    @Override
    public final View getRoot() {
        // Both branches return the same rootView, so the result is the same for variant 0, variant
        // 1 or any other value.
        switch (this.variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }

    /**
     * Sets variant to 0: the chat answer's views.
     */
    public ActionPanelBinding(ConstraintLayout rootView, TextView btnApply, AppCompatButton btnDislike, AppCompatButton btnLike, AppCompatButton btnMore, ConstraintLayout btnRefresh, ConstraintLayout clAnswerContainer, ImageView ivError, ImageView ivExpand, ShapeableImageView ivGeneratedImage, LinearLayout llButtons, LottieAnimationView progressLoading, TextView tvAnswer, TextView tvGenerating) {
        // ivGeneratedImage must be a ShapeableImageView and progressLoading a LottieAnimationView;
        // passing a plain ImageView for either does not compile.
        this.variant = 0;
        this.rootView = rootView;
        this.btnApply = btnApply;
        this.btnDislike = btnDislike;
        this.btnLike = btnLike;
        this.btnMore = btnMore;
        this.btnRefresh = btnRefresh;
        this.clAnswerContainer = clAnswerContainer;
        this.ivError = ivError;
        this.ivExpand = ivExpand;
        this.ivGeneratedImage = ivGeneratedImage;
        this.llButtons = llButtons;
        this.progressLoading = progressLoading;
        this.tvAnswer = tvAnswer;
        this.tvGenerating = tvGenerating;
        // As in the other constructor, each final field of the other layout must be assigned, so
        // the variant 1 group is set to null here.
        this.ivAssistants = null;
        this.ivHome = null;
        this.ivMine = null;
        this.ivNew = null;
        this.ivTools = null;
        this.tabAssistants = null;
        this.tabHome = null;
        this.tabMine = null;
        this.tabTools = null;
        this.tvAssistants = null;
        this.tvHome = null;
        this.tvMine = null;
        this.tvTools = null;
    }

    /** Binds the bottom navigation (variant 1). */
    public static ActionPanelBinding bind(View root) {
        // The root is cast to ConstraintLayout, which throws ClassCastException for any other root
        // type. Each child is cast to the type its constructor parameter demands and is passed in
        // the constructor's order. For example, tv_home is cast to AppCompatTextView because that
        // parameter does not accept a plain TextView.
        return new ActionPanelBinding((ConstraintLayout) root,
                (ImageView) ViewFinder.requireChildViewById(R.id.iv_assistants, root),
                (ImageView) ViewFinder.requireChildViewById(R.id.iv_home, root),
                (ImageView) ViewFinder.requireChildViewById(R.id.iv_mine, root),
                (ImageView) ViewFinder.requireChildViewById(R.id.iv_new, root),
                (ImageView) ViewFinder.requireChildViewById(R.id.iv_tools, root),
                (ConstraintLayout) ViewFinder.requireChildViewById(R.id.tab_assistants, root),
                (ConstraintLayout) ViewFinder.requireChildViewById(R.id.tab_home, root),
                (ConstraintLayout) ViewFinder.requireChildViewById(R.id.tab_mine, root),
                (ConstraintLayout) ViewFinder.requireChildViewById(R.id.tab_tools, root),
                (AppCompatTextView) ViewFinder.requireChildViewById(R.id.tv_assistants, root),
                (AppCompatTextView) ViewFinder.requireChildViewById(R.id.tv_home, root),
                (AppCompatTextView) ViewFinder.requireChildViewById(R.id.tv_mine, root),
                (AppCompatTextView) ViewFinder.requireChildViewById(R.id.tv_tools, root));
    }
}
