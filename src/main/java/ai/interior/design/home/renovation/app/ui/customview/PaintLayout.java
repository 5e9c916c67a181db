package ai.interior.design.home.renovation.app.ui.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.slider.Slider;

import ai.interior.design.home.renovation.app.R;
import app.binding.PaintTipsBinding;
import app.ui4.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import views.ViewFinder;

/**
 * The replace screen's brush step: a hint with a help link (tvTips), the zoomable brush area
 * (BrushLayout with its point and magnifier), the brush size slider, undo/redo, and a tips card
 * (layoutReplaceTips) the host shows with its guide. Undo/redo are enabled while there is something
 * to undo/redo; stroke and slider changes are reported to the host's listeners.
 */
public final class PaintLayout extends FrameLayout {
    /** Brush size the slider starts at (also the brush layout's). */
    public static final int defaultValue = 30;

    public final BrushLayout brushLayout;
    public final TextView tvTips;
    public final PaintTipsBinding layoutReplaceTips;
    private final Slider slider;
    private final TextView tvBrushSizeNum;
    private final ImageView ivUndo;
    private final ImageView ivRedo;

    private Function0<Unit> actionChangeListener;
    private Function0<Unit> sliderChangeListener;
    private Function0<Unit> onTipsClickListener;
    /** Run when the tips card's "got it" closes it (the host hides its guide). */
    private Function0<Unit> onPaintClick;

    public PaintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        View root = LayoutInflater.from(context).inflate(R.layout.layout_paint, this, false);
        addView(root);
        brushLayout = (BrushLayout) ViewFinder.requireChildViewById(R.id.brushLayout, root);
        tvTips = (TextView) ViewFinder.requireChildViewById(R.id.tvTips, root);
        layoutReplaceTips = PaintTipsBinding.bind(ViewFinder.requireChildViewById(R.id.layout_replace_tips, root));
        slider = (Slider) ViewFinder.requireChildViewById(R.id.sliderBrushSize, root);
        tvBrushSizeNum = (TextView) ViewFinder.requireChildViewById(R.id.tvBrushSizeNum, root);
        ivUndo = (ImageView) ViewFinder.requireChildViewById(R.id.ivUndo, root);
        ivRedo = (ImageView) ViewFinder.requireChildViewById(R.id.ivRedo, root);
        brushLayout.setBrushPointView((BrushPointView) ViewFinder.requireChildViewById(R.id.brushPointView, root));
        brushLayout.setMagnifierView((BrushMagnifierView) ViewFinder.requireChildViewById(R.id.magnifierView, root));

        brushLayout.setBrushSize(defaultValue);
        slider.setValue(defaultValue);
        tvBrushSizeNum.setText(String.valueOf(defaultValue));
        slider.addOnChangeListener((s, value, fromUser) -> onSliderChange(this, s, value, fromUser));

        getBrushView().setActionChangeListener((canUndo, canRedo) -> {
            ivUndo.setEnabled(canUndo);
            ivUndo.setAlpha(canUndo ? 1f : 0.4f);
            ivRedo.setEnabled(canRedo);
            ivRedo.setAlpha(canRedo ? 1f : 0.4f);
            if (actionChangeListener != null) actionChangeListener.invoke();
        });
        getBrushView().notifyActionChanged();
        ViewUtils.setClickHandler(ivUndo, v -> {
            getBrushView().undo();
            return Unit.INSTANCE;
        });
        ViewUtils.setClickHandler(ivRedo, v -> {
            getBrushView().redo();
            return Unit.INSTANCE;
        });
        ViewUtils.setClickHandler(tvTips, v -> {
            if (onTipsClickListener != null) onTipsClickListener.invoke();
            return Unit.INSTANCE;
        });
        ViewUtils.setClickHandler(layoutReplaceTips.tvGotIt, v -> {
            layoutReplaceTips.root.setVisibility(View.GONE);
            if (onPaintClick != null) onPaintClick.invoke();
            return Unit.INSTANCE;
        });
    }

    /**
     * The slider's value (whole numbers, 12.7 counts as 12) becomes the brush size; an unchanged
     * size does nothing more, a new one redraws and shows the brush point. The host hears every
     * change, also ones made in code.
     */
    public static void onSliderChange(PaintLayout layout, Slider slider, float value, boolean fromUser) {
        int size = (int) value;
        layout.tvBrushSizeNum.setText(String.valueOf(size));
        BrushLayout brush = layout.brushLayout;
        if (brush.getBrushSize() != size) {
            brush.setBrushSize(size);
            BrushPointView point = brush.getBrushPointView();
            if (point != null) point.invalidate();
            if (fromUser) brush.showPointView();
        }
        if (layout.sliderChangeListener != null) layout.sliderChangeListener.invoke();
    }

    public BrushView getBrushView() {
        return brushLayout.getBrushView();
    }

    public BrushLayout getBrushLayout() {
        return brushLayout;
    }

    public PaintTipsBinding getLayoutReplaceTips() {
        return layoutReplaceTips;
    }

    public TextView getTvTips() {
        return tvTips;
    }

    /** The photo to brush on (the brush view fits it inside the area). */
    public void setBitmap(Bitmap bitmap) {
        brushLayout.setBitmap(bitmap);
    }

    public void setActionChangeListener(Function0<Unit> listener) {
        actionChangeListener = listener;
    }

    public void setSliderChangeListener(Function0<Unit> listener) {
        sliderChangeListener = listener;
    }

    public void setOnTipsClickListener(Function0<Unit> listener) {
        onTipsClickListener = listener;
    }

    public Function0<Unit> getOnPaintClick() {
        return onPaintClick;
    }

    public void setOnPaintClick(Function0<Unit> block) {
        onPaintClick = block;
    }
}
