/*
 * Holds typed references to the views of the brush screen. Like AgentConsumableActivityBinding, it
 * has only a constructor, so every view and the nested tips binding are supplied by the caller and
 * stored unchanged. getRoot returns only the root view.
 */
package app.binding;

import ai.interior.design.home.renovation.app.ui.customview.BrushLayout;
import ai.interior.design.home.renovation.app.ui.customview.BrushMagnifierView;
import ai.interior.design.home.renovation.app.ui.customview.BrushPointView;
import ai.interior.design.home.renovation.app.ui.customview.EditPageToolbarLayout;
import ai.interior.design.home.renovation.app.ui.customview.GuideOverlayView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.slider.Slider;

/**
 * The brush screen (activity_brush): the photo with its brush, magnifier and guide overlay, the
 * brush size slider, undo/redo and the continue button.
 */
public final class BrushActivityBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View bottomBtnBg;
    public final BrushLayout brushLayout;
    public final BrushPointView brushPointView;
    public final TextView btnContinue;
    public final TextView des;
    public final View greyBg;
    public final GuideOverlayView guideOverlayView;
    public final ImageView ivRedo;
    public final ImageView ivUndo;
    /**
     * Unlike the other fields, this is a whole nested binding, so the tips layout's views are
     * reached through it rather than directly.
     */
    public final GifTipBinding layoutReplaceTips;
    public final FrameLayout magnifierLayout;
    public final BrushMagnifierView magnifierView;
    public final Slider sliderBrushSize;
    public final EditPageToolbarLayout toolbar;
    public final TextView tvBrushSizeNum;
    public final TextView tvTips;

    /**
     * The sixteen parameters after the root include four TextViews, two ImageViews (ivRedo before
     * ivUndo) and two plain Views, so a swap among them still compiles. Arguments must follow this
     * exact order.
     */
    public BrushActivityBinding(ConstraintLayout root, View bottomBtnBg, BrushLayout brushLayout, BrushPointView brushPointView, TextView btnContinue, TextView des, View greyBg, GuideOverlayView guideOverlayView, ImageView ivRedo, ImageView ivUndo, GifTipBinding layoutReplaceTips, FrameLayout magnifierLayout, BrushMagnifierView magnifierView, Slider sliderBrushSize, EditPageToolbarLayout toolbar, TextView tvBrushSizeNum, TextView tvTips) {
        this.root = root;
        this.bottomBtnBg = bottomBtnBg;
        this.brushLayout = brushLayout;
        this.brushPointView = brushPointView;
        this.btnContinue = btnContinue;
        this.des = des;
        this.greyBg = greyBg;
        this.guideOverlayView = guideOverlayView;
        this.ivRedo = ivRedo;
        this.ivUndo = ivUndo;
        this.layoutReplaceTips = layoutReplaceTips;
        this.magnifierLayout = magnifierLayout;
        this.magnifierView = magnifierView;
        this.sliderBrushSize = sliderBrushSize;
        this.toolbar = toolbar;
        this.tvBrushSizeNum = tvBrushSizeNum;
        this.tvTips = tvTips;
    }

    /**
     * Returns the root alone, so callers that need the magnifier or the tips reach them through
     * their fields.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
