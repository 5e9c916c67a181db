/*
 * Inflates a step header, reads three bar colors from the view's attributes, and draws a label
 * plus one bar per step. The active and current colors fall back to secondary_100 and the inactive
 * color to grey_20. Each setter stores its value and re-renders right away, so calling
 * setStepCount and setCurrentStep in either order gives the same final views.
 */
package ai.interior.design.home.renovation.app.ui.customview;

import ai.interior.design.home.renovation.app.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.resources2.ColorRes;
import app.resources2.LayoutRes;
import app.resources2.StringIds;
import app.resources2.StyleableRes;
import app.resources2.ViewIds;
import app.ui3.AppUtils;

/**
 * "Step n/count" and one bar per step: steps before the current one in activeLineColor, the
 * current one in lineColor, later ones in inactiveLineColor.
 */
public final class StepLayout extends FrameLayout {
    private final TextView stepLabel;
    private final LinearLayout linesContainer;
    private final int activeLineColor;
    private final int inactiveLineColor;
    private final int lineColor;
    /**
     * Both start at 1, so the constructor's first render shows the step text followed by "1/1"
     * with a single bar in lineColor.
     */
    private int stepCount = 1;
    private int currentStep = 1;

    public StepLayout(Context context, AttributeSet attrs) {
        super(context, attrs, -1);
        View view = LayoutInflater.from(context).inflate(LayoutRes.layout_step, this, false);
        addView(view);
        stepLabel = view.findViewById(ViewIds.stepLabel);
        linesContainer = view.findViewById(ViewIds.linesContainer);
        int defaultActive = ContextCompat.getColor(context, ColorRes.secondary_100);
        int defaultInactive = ContextCompat.getColor(context, ColorRes.grey_20);
        // A view created in code has no attrs and gets the defaults; lineColor then equals
        // activeLineColor, so the current bar looks like the finished ones.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StepLayout);
            activeLineColor = a.getColor(StyleableRes.StepLayout_activeLineColor, defaultActive);
            inactiveLineColor = a.getColor(StyleableRes.StepLayout_inactiveLineColor, defaultInactive);
            lineColor = a.getColor(StyleableRes.StepLayout_lineColor, defaultActive);
            // The TypedArray is recycled only after all three colors are read, because it must not
            // be used once recycled.
            a.recycle();
        } else {
            activeLineColor = defaultActive;
            inactiveLineColor = defaultInactive;
            lineColor = defaultActive;
        }
        render();
    }

    /**
     * The count is not checked; 0 or a negative value draws no bars, but the label still shows it.
     */
    public void setStepCount(int count) {
        stepCount = count;
        render();
    }

    /** Steps count from 1. */
    public void setCurrentStep(int step) {
        // A step of 0 colors every bar inactive, and a step above the count colors every bar
        // active.
        currentStep = step;
        render();
    }

    private void render() {
        stepLabel.setText(getContext().getString(StringIds.step) + " " + currentStep + "/" + stepCount);
        // Clearing the container first rebuilds the full set of bars on each render, so the step
        // count can grow or shrink.
        linesContainer.removeAllViews();
        for (int i = 1; i <= stepCount; i++) {
            View line = new View(getContext());
            // A width of 0 with weight 1 splits the container equally; with 4 steps, each bar gets
            // about a quarter of the width, less the gaps.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
            // Only bars after the first get a start margin, so the 4dp gaps fall between bars and
            // not at the edges.
            if (i > 1) {
                params.setMarginStart(AppUtils.dpToPx(4));
            }
            // Example: with a count of 4 and current step 2, bar 1 is active, bar 2 uses
            // lineColor, and bars 3 and 4 are inactive.
            int color = i < currentStep ? activeLineColor : (i == currentStep ? lineColor : inactiveLineColor);
            line.setBackgroundColor(color);
            linesContainer.addView(line, params);
        }
    }
}
