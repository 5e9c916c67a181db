/*
 * Holds one chat row's views: a ShapeableImageView picture, its description text, an expand icon,
 * and three AppCompatButtons grouped in a LinearLayout. The constructor stores what it is given,
 * and getRoot returns the ConstraintLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views of item_result_chat_initial_description, the result chat's first row (ChatMessageAdapter
 * builds it from the views it looks up).
 */
public final class ResultChatDescriptionBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatButton btnDislike;
    public final AppCompatButton btnLike;
    public final AppCompatButton btnMore;
    public final ImageView ivExpand;
    public final ShapeableImageView ivInitialImage;
    public final LinearLayout llButtons;
    public final TextView tvInitialDescription;

    /**
     * The three buttons share one type, so the order btnDislike, btnLike, btnMore must match the
     * call. Otherwise like and dislike end up wired to the wrong buttons.
     */
    public ResultChatDescriptionBinding(ConstraintLayout root, AppCompatButton btnDislike, AppCompatButton btnLike,
            AppCompatButton btnMore, ImageView ivExpand, ShapeableImageView ivInitialImage, LinearLayout llButtons,
            TextView tvInitialDescription) {
        this.root = root;
        this.btnDislike = btnDislike;
        this.btnLike = btnLike;
        this.btnMore = btnMore;
        this.ivExpand = ivExpand;
        this.ivInitialImage = ivInitialImage;
        this.llButtons = llButtons;
        this.tvInitialDescription = tvInitialDescription;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
