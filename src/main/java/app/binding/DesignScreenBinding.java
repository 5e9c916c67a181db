package app.binding;

import ai.interior.design.home.renovation.app.ui.customview.NormalToolbarLayout;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;

/**
 * rootView is the screen's root and the only view getRoot returns. The other fields are child
 * views held for direct access.
 */
public final class DesignScreenBinding implements ViewBinding {
    public final ConstraintLayout rlTitle;
    public final View bottomBarBackgroundView;
    public final NormalToolbarLayout toolbarLayout2;
    public final ConstraintLayout llRePrompt;
    public final View vBg;
    public final ConstraintLayout colorLayout;
    public final ProgressBar progressBar;
    public final ProgressBar progressBar2;
    public final TextView tvTitle;
    public final TextView tvDesc;
    public final TextView tvAmount;
    public final TextView tvStyle;
    public final TextView tvAccount;
    public final ConstraintLayout emptyLayout;
    public final View emptyBgView;
    public final ConstraintLayout rootView;
    public final ConstraintLayout appBar;
    public final ConstraintLayout bottomBar;
    public final ConstraintLayout colorGroup;
    public final ConstraintLayout contentContainer;
    public final ConstraintLayout emptyContainer;
    public final ConstraintLayout errorContainer;
    public final ConstraintLayout loadingContainer;
    public final ConstraintLayout mainContent;
    public final LinearLayout llEdit;
    /**
     * This is a ConstraintLayout Group, so its visibility is applied to every view it references.
     * A visibility set on one of those views alone can be overridden by the group.
     */
    public final Group groupEditBottom;
    public final ConstraintLayout designImageContainer;
    public final ImageView btnBack;
    public final ImageView ivShare;
    public final ImageView ivSave;
    public final ImageView btnDelete;
    public final ImageView btnMore;
    public final ConstraintLayout llStyleLayout2;
    public final ConstraintLayout styleItem01;
    public final ConstraintLayout styleItem02;
    public final ConstraintLayout styleItem03;
    public final ConstraintLayout styleItem04;

    /**
     * The parameter order differs from the field declaration order. Many neighbouring parameters
     * share a type (ConstraintLayout, ImageView, TextView), so a positional call with two
     * arguments swapped still compiles. Follow this list, not the fields.
     */
    public DesignScreenBinding(
            ConstraintLayout rootView,
            ConstraintLayout appBar,
            ConstraintLayout bottomBar,
            ConstraintLayout colorGroup,
            ConstraintLayout contentContainer,
            ConstraintLayout emptyContainer,
            ConstraintLayout errorContainer,
            ConstraintLayout loadingContainer,
            ConstraintLayout mainContent,
            LinearLayout llEdit,
            Group groupEditBottom,
            ConstraintLayout designImageContainer,
            ImageView btnBack,
            ImageView ivShare,
            ImageView ivSave,
            ImageView btnDelete,
            ImageView btnMore,
            ConstraintLayout rl_title,
            View bottomBarBackgroundView,
            NormalToolbarLayout toolbarLayout2,
            ConstraintLayout llRePrompt,
            View vBg,
            ConstraintLayout colorLayout,
            ProgressBar progressBar,
            ProgressBar progressBar2,
            ConstraintLayout llStyleLayout2,
            ConstraintLayout styleItem01,
            ConstraintLayout styleItem02,
            ConstraintLayout styleItem03,
            ConstraintLayout styleItem04,
            TextView tvTitle,
            TextView tvDesc,
            TextView tvAmount,
            TextView tvStyle,
            TextView tvAccount,
            ConstraintLayout empty_layout,
            View empty_bg_view) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.bottomBar = bottomBar;
        this.colorGroup = colorGroup;
        this.contentContainer = contentContainer;
        this.emptyContainer = emptyContainer;
        this.errorContainer = errorContainer;
        this.loadingContainer = loadingContainer;
        this.mainContent = mainContent;
        this.llEdit = llEdit;
        this.groupEditBottom = groupEditBottom;
        this.designImageContainer = designImageContainer;
        this.btnBack = btnBack;
        this.ivShare = ivShare;
        this.ivSave = ivSave;
        this.btnDelete = btnDelete;
        this.btnMore = btnMore;
        // rl_title, empty_layout and empty_bg_view are the only snake-case parameters. They map to
        // rlTitle, emptyLayout and emptyBgView.
        this.rlTitle = rl_title;
        this.bottomBarBackgroundView = bottomBarBackgroundView;
        this.toolbarLayout2 = toolbarLayout2;
        this.llRePrompt = llRePrompt;
        this.vBg = vBg;
        this.colorLayout = colorLayout;
        this.progressBar = progressBar;
        this.progressBar2 = progressBar2;
        this.llStyleLayout2 = llStyleLayout2;
        this.styleItem01 = styleItem01;
        this.styleItem02 = styleItem02;
        this.styleItem03 = styleItem03;
        this.styleItem04 = styleItem04;
        this.tvTitle = tvTitle;
        this.tvDesc = tvDesc;
        this.tvAmount = tvAmount;
        this.tvStyle = tvStyle;
        this.tvAccount = tvAccount;
        this.emptyLayout = empty_layout;
        this.emptyBgView = empty_bg_view;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
