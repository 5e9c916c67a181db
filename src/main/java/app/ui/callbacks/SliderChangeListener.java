/*
 * Routes slider changes to a brush screen or a paint layout, chosen by actionId. The target is
 * stored as a KeyEvent.Callback, a type that both activities and views implement, and each branch
 * casts it back to its concrete type.
 */
package app.ui.callbacks;

import ai.interior.design.home.renovation.app.constants.CreateType;
import ai.interior.design.home.renovation.app.ui.activity.BrushActivity;
import ai.interior.design.home.renovation.app.ui.customview.BrushLayout;
import ai.interior.design.home.renovation.app.ui.customview.PaintLayout;
import app.chat.QualityViewModel;


import android.view.KeyEvent;
import android.view.View;

import com.facebook.appevents.c;
import com.google.android.material.slider.Slider;

public final class SliderChangeListener {
    public final int actionId;

    /**
     * Must be a BrushActivity when actionId is 0 and a PaintLayout otherwise; a mismatch makes the
     * cast in onSliderChange throw ClassCastException.
     */
    public final KeyEvent.Callback callback;

    public SliderChangeListener(KeyEvent.Callback callback, int i) {
        this.actionId = i;
        this.callback = callback;
    }

    public final void onSliderChange(Slider source, float f, boolean z) {
        Slider slider = (Slider) source;
        switch (this.actionId) {
            case 0:
                BrushActivity activity = (BrushActivity) this.callback;
                int i = BrushActivity.NO_OPTION;
                // The brush branch does nothing when z is false.
                if (z) {
                    int i2 = activity.createType;
                    if (i2 == CreateType.REMODEL_RESKIN.getValue()) {
                        c.j("reskin_design_brush_click");
                    } else if (i2 == CreateType.REMODEL_CLEANUP.getValue()) {
                        c.j("cleanup_design_brush_click");
                    }
                    androidx.lifecycle.MutableLiveData quality = activity.getViewModel().quality;
                    // The value is truncated, so 23.7 becomes quality 23 and brush size 23.0.
                    int i3 = (int) f;
                    // LiveData.setValue must run on the main thread.
                    quality.setValue(i3);
                    BrushLayout brushLayout = activity.getBrushLayout();
                    float f2 = i3;
                    // The size is set, and the point view redrawn and shown, only when the new
                    // size differs, so a repeated value stops after updating quality.
                    if (brushLayout.getBrushSize() != f2) {
                        brushLayout.setBrushSize(f2);
                        View view = brushLayout.getBrushPointView();
                        if (view != null) {
                            view.invalidate();
                        }
                        brushLayout.showPointView();
                        return;
                    }
                    return;
                }
                return;
            default:
                // Other ids hand the layout, slider, value and flag to PaintLayout's static
                // handler.
                PaintLayout.onSliderChange((PaintLayout) this.callback, slider, f, z);
                return;
        }
    }
}
