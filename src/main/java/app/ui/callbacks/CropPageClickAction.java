/*
 * Two crop-screen actions chosen by actionId: 0 passes a string to c.j and goes back, and any
 * other id rotates the image.
 */
package app.ui.callbacks;

import ai.interior.design.home.renovation.app.ui.activity.CropActivity;
import app.binding.CropBinding;
import com.facebook.appevents.c;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class CropPageClickAction implements Function0 {
    public final int actionId;

    public final CropActivity activity;

    public CropPageClickAction(CropActivity cropActivity, int i) {
        this.actionId = i;
        this.activity = cropActivity;
    }

    @Override // function.Function0
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                c.j("crop_page_back_click");
                this.activity.onBackPressed();
                return Unit.INSTANCE;
            // Rotates by -90 degrees on each call, so four clicks bring the image back to where it
            // started.
            default:
                ((CropBinding) this.activity.getBinding()).cropImageView.rotateImage(-90);
                return Unit.INSTANCE;
        }
    }
}
