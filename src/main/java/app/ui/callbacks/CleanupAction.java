/*
 * Function0 whose id, fixed at construction, picks one action on a CleanupActivity: close it, open
 * billing from one of two entry labels, start a photo upload, or clear the chosen image. Upload
 * opens the photo picker when read-media permission is held or hasAskedReadPermission is true.
 * Otherwise it marks the ask and requests the media permissions, and the grant and deny callbacks
 * take over from there. Each branch returns Unit.INSTANCE, as a Kotlin Unit lambda would.
 */
package app.ui.callbacks;

import ai.interior.design.home.renovation.app.ui.activity.CleanupActivity;
import app.analytics.DialogHelper;
import app.binding.AddPhotoSheetBinding;
import app.ui3.AppUtils;
import app.ui3.DemoType;
import com.facebook.appevents.c;
import permission.DialogBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CleanupAction implements Function0 {
    public final int id;
    public final CleanupActivity activity;

    public CleanupAction(CleanupActivity cleanupActivity, int i) {
        this.id = i;
        this.activity = cleanupActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                int i = CleanupActivity.DEFAULT_INT;
                this.activity.finish();
                return Unit.INSTANCE;
            case 1:
                int i2 = CleanupActivity.DEFAULT_INT;
                // Ids 1 and 2 differ only in the label string passed to billing; the null and 12
                // are passed through unchanged.
                DialogHelper.openBillingActivity(this.activity, "Homeicon", null, 12);
                return Unit.INSTANCE;
            case 2:
                int i3 = CleanupActivity.DEFAULT_INT;
                DialogHelper.openBillingActivity(this.activity, "Homeiconpopup", null, 12);
                return Unit.INSTANCE;
            case 3:
                int i4 = CleanupActivity.DEFAULT_INT;
                c.j("cleanup_upload_pic_click");
                if (AppUtils.hasReadMediaPermission(this.activity) || DialogHelper.hasAskedReadPermission()) {
                    DemoType demoType = DemoType.DEMO_INTERIOR;
                    CleanupActivity cleanupActivity = this.activity;
                    cleanupActivity.showSelectPhotoDialog(6, null);
                } else {
                    // The mark is set before the request is shown, so it is recorded even if the
                    // user leaves the dialog without answering.
                    DialogHelper.markReadPermissionAsked();
                    DialogBuilder dialogBuilder = new DialogBuilder(18, false);
                    dialogBuilder.activity = this.activity;
                    dialogBuilder.onGranted = new CleanupActivityClickHandler(this.activity, 2);
                    dialogBuilder.onDenied = new MultiActionSupplier(5);
                    dialogBuilder.request(AppUtils.mediaPermissions);
                }
                return Unit.INSTANCE;
            default:
                // Any id other than 0 to 3 lands here: imagePath is dropped, then btnContinue is
                // activated only while layoutAddPhoto still reports a photo shown.
                this.activity.imagePath = null;
                ((AddPhotoSheetBinding) this.activity.getBinding()).btnContinue.setActivated(((AddPhotoSheetBinding) this.activity.getBinding()).layoutAddPhoto.isPhotoShown());
                return Unit.INSTANCE;
        }
    }
}
