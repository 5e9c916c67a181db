/*
 * Function0 whose id picks one action on a FurnitureSearchActivity: close it, open billing from
 * one of two entry labels, start a photo upload, or clear the chosen image. Billing also passes
 * the REMODEL_FURNITURE_SEARCH create-type value. Upload opens the picker in mode 9 when
 * read-media permission is held or hasAskedReadPermission is true. Otherwise it marks the ask and
 * requests the media permissions, with FurnitureSearchClickHandler id 2 on grant and
 * MultiActionSupplier id 5 on deny. Each branch returns Unit.INSTANCE.
 */
package app.ui.callbacks;

import ai.interior.design.home.renovation.app.constants.CreateType;
import ai.interior.design.home.renovation.app.ui.activity.FurnitureSearchActivity;
import app.analytics.DialogHelper;
import app.ui3.AppUtils;
import app.ui3.DemoType;
import com.facebook.appevents.c;
import permission.DialogBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FurnitureSearchAction implements Function0 {
    public final int id;
    public final FurnitureSearchActivity activity;

    public FurnitureSearchAction(FurnitureSearchActivity furnitureSearchActivity, int i) {
        this.id = i;
        this.activity = furnitureSearchActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                int i = FurnitureSearchActivity.DEFAULT_VALUE;
                this.activity.finish();
                return Unit.INSTANCE;
            case 1:
                int i2 = FurnitureSearchActivity.DEFAULT_VALUE;
                // Ids 1 and 2 differ only in the label string; the create type and 8 are the same
                // in both.
                DialogHelper.openBillingActivity(this.activity, "Homeicon", CreateType.REMODEL_FURNITURE_SEARCH.getValue(), 8);
                return Unit.INSTANCE;
            case 2:
                int i3 = FurnitureSearchActivity.DEFAULT_VALUE;
                DialogHelper.openBillingActivity(this.activity, "Homeiconpopup", CreateType.REMODEL_FURNITURE_SEARCH.getValue(), 8);
                return Unit.INSTANCE;
            case 3:
                int i4 = FurnitureSearchActivity.DEFAULT_VALUE;
                c.j("furniture_search_upload_pic_click");
                if (AppUtils.hasReadMediaPermission(this.activity) || DialogHelper.hasAskedReadPermission()) {
                    DemoType demoType = DemoType.DEMO_INTERIOR;
                    FurnitureSearchActivity furnitureSearchActivity = this.activity;
                    furnitureSearchActivity.showSelectPhotoDialog(9, null);
                } else {
                    // Marked before the request is shown, so the ask is recorded even if the
                    // dialog is dismissed.
                    DialogHelper.markReadPermissionAsked();
                    DialogBuilder dialogBuilder = new DialogBuilder(18, false);
                    dialogBuilder.activity = this.activity;
                    dialogBuilder.onGranted = new FurnitureSearchClickHandler(this.activity, 2);
                    dialogBuilder.onDenied = new MultiActionSupplier(5);
                    dialogBuilder.request(AppUtils.mediaPermissions);
                }
                return Unit.INSTANCE;
            default:
                // Any id other than 0 to 3 lands here: the path is cleared first, so
                // updateButtonState works from the state with no image.
                this.activity.imagePath = null;
                this.activity.updateButtonState();
                return Unit.INSTANCE;
        }
    }
}
