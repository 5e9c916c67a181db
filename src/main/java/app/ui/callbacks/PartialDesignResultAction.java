/*
 * Function0 with two actions on a PartialDesignResultActivity. Id 0 opens the photo picker in mode
 * 4 with no extra data. Any other id passes a close-event name to c.j, then hides resultPopup with
 * animation if it exists. Both return Unit.INSTANCE.
 */
package app.ui.callbacks;

import ai.interior.design.home.renovation.app.ui.activity.PartialDesignResultActivity;
import app.ui.binding.UploadPhotoView;
import app.ui3.DemoType;
import com.facebook.appevents.c;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PartialDesignResultAction implements Function0 {
    public final int id;
    public final PartialDesignResultActivity activity;

    public PartialDesignResultAction(PartialDesignResultActivity partialDesignResultActivity, int i) {
        this.id = i;
        this.activity = partialDesignResultActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                int i = PartialDesignResultActivity.NO_VALUE;
                DemoType demoType = DemoType.DEMO_INTERIOR;
                this.activity.showSelectPhotoDialog(4, null);
                return Unit.INSTANCE;
            default:
                int i2 = PartialDesignResultActivity.NO_VALUE;
                c.j("result_replace_pic_pop_close");
                // Read once into a local, so the null check and the hide use the same reference.
                UploadPhotoView uploadPhotoView = this.activity.resultPopup;
                if (uploadPhotoView != null) {
                    uploadPhotoView.hideWithAnimation();
                }
                return Unit.INSTANCE;
        }
    }
}
