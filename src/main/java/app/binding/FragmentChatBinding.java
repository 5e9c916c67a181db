/*
 * Binds the assistant chat screen: the message list, the question suggestions, the text field with
 * its send and stop icons, the photo attach controls, a custom scroll view and the toolbar.
 * inflate builds the layout unattached, then finds all sixteen children by id. It casts each to
 * its field's type and passes them, with the root, to the constructor. Callers read the views from
 * these final fields and show the tree through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ai.interior.design.home.renovation.app.ui.customview.CustomNestedScrollView;
import ai.interior.design.home.renovation.app.ui.customview.NormalToolbarLayout;
import app.resources2.LayoutRes;
import app.resources2.ViewIds;
import views.ViewFinder;

/**
 * Views of fragment_assistant_chat, the assistant chat screen.
 */
public final class FragmentChatBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * chatRecycler and rvQuestion are two separate lists, and each needs its own adapter and
     * layout manager.
     */
    public final RecyclerView chatRecycler;
    public final LinearLayout contentLayout;
    public final EditText etChat;
    public final ImageView ivAdd;
    public final ImageView ivAddDelete;
    public final ImageView ivChatDelete;
    public final ImageView ivDelete;
    public final ImageView ivDeletePhoto;
    public final ImageView ivDown;
    public final ImageView ivPhoto;
    public final ImageView ivSend;
    public final ImageView ivStop;
    public final RelativeLayout rlSelect;
    public final RecyclerView rvQuestion;
    /**
     * Held as the custom scroll class rather than a plain scroll view, so callers can reach its
     * own members without a cast.
     */
    public final CustomNestedScrollView scrollView;
    public final NormalToolbarLayout titleView;

    /**
     * Takes seventeen arguments, nine of them ImageViews in a row. Their order must match the
     * field list exactly, because a swap compiles and silently wires the wrong icon.
     */
    public FragmentChatBinding(ConstraintLayout root, RecyclerView chatRecycler, LinearLayout contentLayout, EditText etChat,
            ImageView ivAdd, ImageView ivAddDelete, ImageView ivChatDelete, ImageView ivDelete, ImageView ivDeletePhoto,
            ImageView ivDown, ImageView ivPhoto, ImageView ivSend, ImageView ivStop, RelativeLayout rlSelect,
            RecyclerView rvQuestion, CustomNestedScrollView scrollView, NormalToolbarLayout titleView) {
        this.root = root;
        this.chatRecycler = chatRecycler;
        this.contentLayout = contentLayout;
        this.etChat = etChat;
        this.ivAdd = ivAdd;
        this.ivAddDelete = ivAddDelete;
        this.ivChatDelete = ivChatDelete;
        this.ivDelete = ivDelete;
        this.ivDeletePhoto = ivDeletePhoto;
        this.ivDown = ivDown;
        this.ivPhoto = ivPhoto;
        this.ivSend = ivSend;
        this.ivStop = ivStop;
        this.rlSelect = rlSelect;
        this.rvQuestion = rvQuestion;
        this.scrollView = scrollView;
        this.titleView = titleView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentChatBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the tree stays detached, without parent layout params, until the
        // caller attaches it.
        View root = inflater.inflate(LayoutRes.fragment_assistant_chat, null, false);
        // There is no separate bind method, so this lookup runs only on the tree just inflated.
        // All ids come from ViewIds. A view of the wrong type under one of them makes its cast
        // throw ClassCastException before the binding exists.
        return new FragmentChatBinding((ConstraintLayout) root,
                (RecyclerView) ViewFinder.requireChildViewById(ViewIds.chatRecycler, root),
                (LinearLayout) ViewFinder.requireChildViewById(ViewIds.contentLayout, root),
                (EditText) ViewFinder.requireChildViewById(ViewIds.et_chat, root),
                (ImageView) ViewFinder.requireChildViewById(ViewIds.iv_add, root),
                (ImageView) ViewFinder.requireChildViewById(ViewIds.iv_add_delete, root),
                (ImageView) ViewFinder.requireChildViewById(ViewIds.iv_chat_delete, root),
                (ImageView) ViewFinder.requireChildViewById(ViewIds.iv_delete, root),
                (ImageView) ViewFinder.requireChildViewById(ViewIds.iv_delete_photo, root),
                (ImageView) ViewFinder.requireChildViewById(ViewIds.iv_down, root),
                (ImageView) ViewFinder.requireChildViewById(ViewIds.iv_photo, root),
                (ImageView) ViewFinder.requireChildViewById(ViewIds.iv_send, root),
                (ImageView) ViewFinder.requireChildViewById(ViewIds.iv_stop, root),
                (RelativeLayout) ViewFinder.requireChildViewById(ViewIds.rl_select, root),
                (RecyclerView) ViewFinder.requireChildViewById(ViewIds.rvQuestion, root),
                (CustomNestedScrollView) ViewFinder.requireChildViewById(ViewIds.scroll_view, root),
                (NormalToolbarLayout) ViewFinder.requireChildViewById(ViewIds.titleView, root));
    }
}
