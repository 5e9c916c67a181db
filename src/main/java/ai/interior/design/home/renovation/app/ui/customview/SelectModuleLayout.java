/*
 * A FrameLayout that inflates a title/content/image row, builds its view binding by hand, applies
 * optional title and content text from XML attributes, and then lets callers change the text and
 * load an image. The constructor must finish building binding before any setter or getter runs,
 * and each of them works only through binding. The content text starts out as the inflated layout
 * sets it and becomes visible only once non-empty content arrives from XML or from setContent.
 */
package ai.interior.design.home.renovation.app.ui.customview;

import ai.interior.design.home.renovation.app.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;



import app.binding.LayoutSelectModuleBinding;

import androidx.viewbinding.ViewBindings;

public final class SelectModuleLayout extends FrameLayout {
    public final LayoutSelectModuleBinding binding;

    public SelectModuleLayout(Context ctx, AttributeSet attributeSet) {
        super(ctx, attributeSet,-1);
        Intrinsics.checkNotNullParameter(ctx, "context");
        // Inflated with attachToRoot false and then added by hand, so root becomes this view's
        // only child.
        View root = LayoutInflater.from(ctx).inflate(ai.interior.design.home.renovation.app.R.layout.layout_select_module, this, false);
        addView(root);
        // id always holds the view currently being looked up, so when a lookup fails the exception
        // below names the missing view.
        int id = ai.interior.design.home.renovation.app.R.id.iv;
        ImageFilterView ivView = (ImageFilterView) ViewBindings.findChildViewById(root, ai.interior.design.home.renovation.app.R.id.iv);
        if (ivView != null) {
            id = ai.interior.design.home.renovation.app.R.id.ivArrow;
            // ivArrow only has to exist; it is not kept in the binding.
            if ((ImageView) ViewBindings.findChildViewById(root, ai.interior.design.home.renovation.app.R.id.ivArrow) != null) {
                id = ai.interior.design.home.renovation.app.R.id.tvContent;
                TextView tvContentView = (TextView) ViewBindings.findChildViewById(root, ai.interior.design.home.renovation.app.R.id.tvContent);
                if (tvContentView != null) {
                    id = ai.interior.design.home.renovation.app.R.id.tvTitle;
                    TextView tvTitleView = (TextView) ViewBindings.findChildViewById(root, ai.interior.design.home.renovation.app.R.id.tvTitle);
                    if (tvTitleView != null) {
                        LayoutSelectModuleBinding moduleBinding = new LayoutSelectModuleBinding((ConstraintLayout) root, ivView,
                                tvContentView, tvTitleView, 1);
                        binding = moduleBinding;


                        // attributeSet is null when the view is built from code, in which case the
                        // title and content keep their layout values.
                        if (attributeSet!=null){
                            TypedArray a = ctx.obtainStyledAttributes(attributeSet, R.styleable.SelectModuleLayout);
                            Intrinsics.checkNotNullExpressionValue(a, "context.obtainStyledAttr\u2026eable.SelectModuleLayout)");
                            // Indices 1 and 0 are positions in the SelectModuleLayout styleable
                            // array; getString returns null for an attribute left unset.
                            String title = a.getString(1);
                            String content = a.getString(0);

                            tvTitleView.setText(title);
                            // Content is shown only if it is non-null and non-empty, so an unset
                            // or empty attribute leaves the view's inflated visibility unchanged.
                            if (!(content == null || content.length() == 0)) {
                                tvContentView.setVisibility(View.VISIBLE);
                                tvContentView.setText(content);
                            }
                            // The TypedArray is recycled only after both strings have been read
                            // from it.
                            a.recycle();
                        }
                        return;
                    }
                }
            }
        }
        // For example, if tvContent is absent, id is still R.id.tvContent here and the message
        // ends with that view's resource name.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    public final void setTitle(@StringRes int value) {
        binding.tvTitle.setText(value);
    }
    /**
     * Returns the live text of the content view, which may be empty if no content was ever set.
     */
    public final CharSequence getContent() {
        CharSequence text = binding.tvContent.getText();
        Intrinsics.checkNotNullExpressionValue(text, "binding.tvContent.text");
        return text;
    }
    public final CharSequence getTitle() {
        CharSequence text = binding.tvTitle.getText();
        Intrinsics.checkNotNullExpressionValue(text, "binding.tvTitle.text");
        return text;
    }

    public final void setTitle(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "content");
        binding.tvTitle.setText(value);
    }
    /**
     * Unlike the constructor, this always makes the content visible, even for an empty string.
     */
    public final void setContent(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "content");
        binding.tvContent.setText(value);
        View tvContent = binding.tvContent;
        Intrinsics.checkNotNullExpressionValue(tvContent, "binding.tvContent");
        tvContent.setVisibility(View.VISIBLE);
    }

    /**
     * The image view is made visible before loading starts, so the placeholder shows while Glide
     * fetches the URL and center-crops the result into it.
     */
    public final void setImg(@NotNull String url) {
        Intrinsics.checkNotNullParameter(url, "url");

        View iv = binding.iv;
        Intrinsics.checkNotNullExpressionValue(iv, "binding.iv");
        iv.setVisibility(View.VISIBLE);
        Glide.with(this).load(url).centerCrop()
                .placeholder(ai.interior.design.home.renovation.app.R.drawable.img_empty_bg)
                .into(binding.iv);
    }
    /**
     * TextView.setTextSize(float) reads the value as scaled pixels (sp).
     */
    public final void setTitleSize(float size) {
        binding.tvTitle.setTextSize(size);
    }
}
