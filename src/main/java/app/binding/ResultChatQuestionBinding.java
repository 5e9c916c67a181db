/*
 * Bundles a chat question row's root, its ShapeableImageView picture and its question text, all
 * passed in through the constructor; getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views of item_result_chat_question (ChatMessageAdapter builds it from the views it looks up).
 */
public final class ResultChatQuestionBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ShapeableImageView ivQuestionImage;
    public final TextView tvQuestion;

    /**
     * No argument is checked, so a null image view is simply stored as null.
     */
    public ResultChatQuestionBinding(ConstraintLayout root, ShapeableImageView ivQuestionImage, TextView tvQuestion) {
        this.root = root;
        this.ivQuestionImage = ivQuestionImage;
        this.tvQuestion = tvQuestion;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
