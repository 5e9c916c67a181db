/*
 * Wraps the view tree of the shared result screen so callers reach its views through typed fields.
 * bind looks up each of the seventeen child views by id from a given root and casts each one to
 * its field's type. It then passes them, with the root, to the constructor, which stores them in
 * final fields. inflate first builds the tree from the layout resource and then hands it to bind.
 * getRoot returns the same root object.
 */
package databinding;

import ai.interior.design.home.renovation.app.ui.customview.NormalToolbarLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.resources2.LayoutRes;
import app.resources2.ViewIds;
import views.ViewFinder;

/**
 * The shared result screen (activity_base_result): the result image with its loading and failure
 * states, like/dislike, the feature and operation lists, the AI chat entry and the mode panel.
 */
public final class ActivityBaseResultBinding implements ViewBinding {
    /**
     * The top of the tree; getRoot returns this object, and every other field is a view looked up
     * by id from it.
     */
    public final ConstraintLayout root;
    public final ConstraintLayout aiAssistantContainer;
    public final ConstraintLayout clChatBtn;
    public final ImageView dislike;
    public final ImageView editClose;
    public final ConstraintLayout featureLayout;
    public final RecyclerView featureRv;
    public final ConstraintLayout imgContainer;
    public final ImageView imgFailed;
    public final ImageView imgLoading;
    public final ImageView like;
    public final NormalToolbarLayout mainToolbar;
    /**
     * Kept as a plain View, so bind passes this lookup result without a cast and any view class in
     * the layout fits.
     */
    public final View mask;
    public final FrameLayout modeContainer;
    public final RecyclerView operationRv;
    public final ImageView resultImg;
    public final TextView tvChat;
    public final ImageView watermark;

    /**
     * The parameters are positional and several share a type (like and dislike are both ImageView,
     * featureRv and operationRv are both RecyclerView). Swapping two of them in a call still
     * compiles but binds the wrong views, so bind must keep exactly this order.
     */
    public ActivityBaseResultBinding(ConstraintLayout root, ConstraintLayout aiAssistantContainer, ConstraintLayout clChatBtn, ImageView dislike, ImageView editClose, ConstraintLayout featureLayout, RecyclerView featureRv, ConstraintLayout imgContainer, ImageView imgFailed, ImageView imgLoading, ImageView like, NormalToolbarLayout mainToolbar, View mask, FrameLayout modeContainer, RecyclerView operationRv, ImageView resultImg, TextView tvChat, ImageView watermark) {
        this.root = root;
        this.aiAssistantContainer = aiAssistantContainer;
        this.clChatBtn = clChatBtn;
        this.dislike = dislike;
        this.editClose = editClose;
        this.featureLayout = featureLayout;
        this.featureRv = featureRv;
        this.imgContainer = imgContainer;
        this.imgFailed = imgFailed;
        this.imgLoading = imgLoading;
        this.like = like;
        this.mainToolbar = mainToolbar;
        this.mask = mask;
        this.modeContainer = modeContainer;
        this.operationRv = operationRv;
        this.resultImg = resultImg;
        this.tvChat = tvChat;
        this.watermark = watermark;
    }

    /**
     * Inflates with no parent and attachToRoot false, so the returned root is detached and its
     * layout_ attributes are not applied against any parent. The caller must attach getRoot()
     * itself.
     */
    public static ActivityBaseResultBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(LayoutRes.activity_base_result, null, false));
    }

    /**
     * The root cast requires the layout's top element to be a ConstraintLayout. A view of another
     * class under any of these ids throws ClassCastException here, before the constructor runs.
     */
    public static ActivityBaseResultBinding bind(View root) {
        return new ActivityBaseResultBinding((ConstraintLayout) root,
                (ConstraintLayout) ViewFinder.requireChildViewById(ViewIds.ai_assistant_container, root),
                (ConstraintLayout) ViewFinder.requireChildViewById(ViewIds.clChatBtn, root),
                (ImageView) ViewFinder.requireChildViewById(ViewIds.dislike, root),
                (ImageView) ViewFinder.requireChildViewById(ViewIds.editClose, root),
                (ConstraintLayout) ViewFinder.requireChildViewById(ViewIds.featureLayout, root),
                (RecyclerView) ViewFinder.requireChildViewById(ViewIds.featureRv, root),
                (ConstraintLayout) ViewFinder.requireChildViewById(ViewIds.imgContainer, root),
                (ImageView) ViewFinder.requireChildViewById(ViewIds.img_failed, root),
                (ImageView) ViewFinder.requireChildViewById(ViewIds.img_loading, root),
                (ImageView) ViewFinder.requireChildViewById(ViewIds.like, root),
                (NormalToolbarLayout) ViewFinder.requireChildViewById(ViewIds.main_toolbar, root),
                ViewFinder.requireChildViewById(ViewIds.mask, root),
                (FrameLayout) ViewFinder.requireChildViewById(ViewIds.modeContainer, root),
                (RecyclerView) ViewFinder.requireChildViewById(ViewIds.operationRv, root),
                (ImageView) ViewFinder.requireChildViewById(ViewIds.result_img, root),
                (TextView) ViewFinder.requireChildViewById(ViewIds.tvChat, root),
                (ImageView) ViewFinder.requireChildViewById(ViewIds.watermark, root));
    }

    @Override
    public View getRoot() {
        // Returns the root stored at construction, the same object bind was given.
        return root;
    }
}
