/*
 * Runs one of the reskin screen's actions, picked by the code fixed at construction, and returns
 * Unit for each. Code 0 closes the activity. Codes 1 and 2 open the billing screen with different
 * source labels. Code 3 starts the photo upload flow. Any other code clears the chosen image and
 * refreshes the continue button.
 */
package app.ui.callbacks;

import ai.interior.design.home.renovation.app.constants.CreateType;
import ai.interior.design.home.renovation.app.ui.activity.ReskinActivity;

import app.analytics.DialogHelper;
import app.binding.AddPhotoPageBinding;
import app.ui3.AppUtils;
import app.ui3.DemoType;
import kotlin.Unit;
import permission.DialogBuilder;
import kotlin.jvm.functions.Function0;

public final class ReskinActions implements Function0 {
    public final int action;

    public final ReskinActivity activity;

    public ReskinActions(ReskinActivity reskinActivity, int i) {
        this.action = i;
        this.activity = reskinActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        ReskinActivity reskinActivity = this.activity;
        switch (this.action) {
            case 0: {
                int defaultIndex = ReskinActivity.DEFAULT_INDEX;
                reskinActivity.finish();
                return unit;
            }
            case 1: {
                int defaultIndex = ReskinActivity.DEFAULT_INDEX;
                // Codes 1 and 2 differ only in the source string; both pass the REMODEL_RESKIN
                // type value and 8.
                DialogHelper.openBillingActivity(reskinActivity, "Homeicon", CreateType.REMODEL_RESKIN.getValue(), 8);
                return unit;
            }
            case 2: {
                int defaultIndex = ReskinActivity.DEFAULT_INDEX;
                DialogHelper.openBillingActivity(reskinActivity, "Homeiconpopup", CreateType.REMODEL_RESKIN.getValue(), 8);
                return unit;
            }
            case 3: {
                int defaultIndex = ReskinActivity.DEFAULT_INDEX;
                com.facebook.appevents.c.j("reskin_upload_pic_click");
                boolean shouldRequest = true;
                // The permission dialog is built only when neither hasReadMediaPermission nor
                // hasAskedReadPermission returns true; otherwise the photo picker opens directly.
                if (AppUtils.hasReadMediaPermission(reskinActivity) || DialogHelper.hasAskedReadPermission()) {
                    shouldRequest = false;
                }
                if (shouldRequest) {
                    // Marked before the request is sent, so it is recorded whether the user grants
                    // or denies.
                    DialogHelper.markReadPermissionAsked();
                    DialogBuilder dialogBuilder = new DialogBuilder(18, false);
                    dialogBuilder.activity = reskinActivity;
                    // On grant, ReskinViewAction code 2 runs; on denial, MultiActionSupplier code
                    // 5 sets the storage-setting flag.
                    dialogBuilder.onGranted = new ReskinViewAction(reskinActivity, 2);
                    dialogBuilder.onDenied = new MultiActionSupplier(5);
                    dialogBuilder.request(AppUtils.mediaPermissions);
                    return unit;
                }
                DemoType demoType = DemoType.DEMO_INTERIOR;
                reskinActivity.showSelectPhotoDialog(5, null);
                return unit;
            }
            default: {
                // Clears the selected path, then activates btnContinue only when the add-photo
                // layout still shows a photo.
                reskinActivity.imagePath = null;
                boolean hasImage = ((AddPhotoPageBinding) reskinActivity.getBinding()).layoutAddPhoto.isPhotoShown();
                ((AddPhotoPageBinding) reskinActivity.getBinding()).btnContinue.setActivated(hasImage);
                return unit;
            }
        }
    }
}
