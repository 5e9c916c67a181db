/*
 * Callbacks for a StyleTransferResultActivity: a check of whether the create type is the outdoor
 * image-reference remodel, closing the result panel after passing a close-event name to c.j, and
 * reopening the photo picker in mode 13.
 */
package app.ui.callbacks;

import ai.interior.design.home.renovation.app.constants.CreateType;
import ai.interior.design.home.renovation.app.ui.activity.StyleTransferResultActivity;
import app.ui.binding.UploadPhotoView;
import app.ui3.DemoType;
import com.facebook.appevents.c;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One callback class serves several call sites; id picks the behaviour. Id 0 returns a Boolean,
 * every other id acts and returns Unit.INSTANCE.
 */
public final class StyleTransferResultAction implements Function0 {
    public final int id;
    public final StyleTransferResultActivity activity;

    public StyleTransferResultAction(StyleTransferResultActivity styleTransferResultActivity, int i) {
        this.id = i;
        this.activity = styleTransferResultActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                int i = StyleTransferResultActivity.DEFAULT_MODE;
                // Compares raw int values, so any create type that is not
                // REMODEL_IMG_REFER_OUTDOOR's value yields false.
                return Boolean.valueOf(this.activity.getCreateType() == CreateType.REMODEL_IMG_REFER_OUTDOOR.getValue());
            case 1:
                int i2 = StyleTransferResultActivity.DEFAULT_MODE;
                c.j("result_style_transfer_pop_close");
                // Read once into a local, so the null check and the hide act on the same panel.
                UploadPhotoView uploadPhotoView = this.activity.resultPanel;
                if (uploadPhotoView != null) {
                    uploadPhotoView.hideWithAnimation();
                }
                return Unit.INSTANCE;
            default:
                int i3 = StyleTransferResultActivity.DEFAULT_MODE;
                DemoType demoType = DemoType.DEMO_INTERIOR;
                // Unlike the upload callbacks on other screens, which pass null here, this passes
                // the activity's pendingItems to the picker.
                this.activity.showSelectPhotoDialog(13, this.activity.pendingItems);
                return Unit.INSTANCE;
        }
    }
}
