/*
 * Bundles a chat screen's views under its ConstraintLayout root as one ViewBinding; the
 * constructor only stores what it is given, so any null argument stays null in its field.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * activity_result_chat (ResultChatActivity builds it from the views it looks up).
 */
public final class ChatInputBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * btnClear is an ImageButton, whereas btnSend and btnStopGenerating are plain TextViews.
     */
    public final ImageButton btnClear;
    public final TextView btnSend;
    public final TextView btnStopGenerating;
    public final ConstraintLayout clCount;
    public final EditText etMessage;
    public final ImageView ivBack;
    public final ImageView ivDeleteImage;
    /**
     * ivEditImage is an ImageFilterView and rvChatList a RecyclerView; neither is configured here.
     */
    public final ImageFilterView ivEditImage;
    public final RecyclerView rvChatList;
    public final TextView tvCount;
    public final TextView tvCounter;
    public final TextView tvTitle;

    /**
     * The TextView arguments sit next to each other, so swapping two at a call site still
     * compiles; keep this order.
     */
    public ChatInputBinding(ConstraintLayout rootView, ImageButton btnClear, TextView btnSend, TextView btnStopGenerating, ConstraintLayout clCount, EditText etMessage, ImageView ivBack, ImageView ivDeleteImage, ImageFilterView ivEditImage, RecyclerView rvChatList, TextView tvCount, TextView tvCounter, TextView tvTitle) {
        this.rootView = rootView;
        this.btnClear = btnClear;
        this.btnSend = btnSend;
        this.btnStopGenerating = btnStopGenerating;
        this.clCount = clCount;
        this.etMessage = etMessage;
        this.ivBack = ivBack;
        this.ivDeleteImage = ivDeleteImage;
        this.ivEditImage = ivEditImage;
        this.rvChatList = rvChatList;
        this.tvCount = tvCount;
        this.tvCounter = tvCounter;
        this.tvTitle = tvTitle;
    }

    @Override
    public final View getRoot() {
        // Returns the root passed to the constructor, which is null if the caller passed null.
        return this.rootView;
    }
}
