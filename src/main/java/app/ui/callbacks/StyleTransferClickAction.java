/*
 * Maps actionId to one StyleTransferActivity action and returns Unit. The actions cover paywall
 * opens, photo picks, continue-button refreshes, tips dialogs, navigation and flag resets. Several
 * ids come in pairs that differ in only one argument or not at all, so check which id a caller
 * passes before changing a branch.
 */
package app.ui.callbacks;

import ai.interior.design.home.renovation.app.constants.CreateType;
import ai.interior.design.home.renovation.app.ui.activity.StyleTransferActivity;
import app.analytics.DialogHelper;
import app.ui3.DemoType;
import app.upload.HistoryCacheManager;
import com.facebook.appevents.c;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class StyleTransferClickAction implements Function0 {
    public final int actionId;

    public final StyleTransferActivity activity;

    public StyleTransferClickAction(StyleTransferActivity styleTransferActivity, int i) {
        this.actionId = i;
        this.activity = styleTransferActivity;
    }

    @Override // function.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        StyleTransferActivity activity = this.activity;
        switch (this.actionId) {
            case 0:
                int i = StyleTransferActivity.defaultIndex;
                // Id 0 and the default branch both open billing with the create type and 8; only
                // the source string differs, "Homeiconpopup" here and "Homeicon" there.
                DialogHelper.openBillingActivity(activity, "Homeiconpopup", activity.getCreateType(), 8);
                return unit;
            case 1:
                int i2 = StyleTransferActivity.defaultIndex;
                // Ids 1 and 2 do the same thing: each hands a StyleTransferCallback with action id
                // 2 to HistoryCacheManager.runTask.
                HistoryCacheManager.runTask(new StyleTransferCallback(activity, 2));
                return unit;
            case 2:
                int i3 = StyleTransferActivity.defaultIndex;
                HistoryCacheManager.runTask(new StyleTransferCallback(activity, 2));
                return unit;
            case 3:
                int i4 = StyleTransferActivity.defaultIndex;
                c.j("style_transfer_upload_pic_click");
                DemoType demoType = DemoType.DEMO_INTERIOR;
                // Ids 3, 9 and 7 request a photo with codes 1, 2 and 13; ids 3 and 9 also pass the
                // same string to c.j.
                activity.requestPickPhoto(1);
                return unit;
            case 4:
                int i5 = StyleTransferActivity.defaultIndex;
                // Ids 4 and 10 only refresh the continue button.
                activity.updateContinueButton();
                return unit;
            case 5:
                int i6 = StyleTransferActivity.defaultIndex;
                // Ids 5 and 11 show the same tips dialog, for the interior and the exterior create
                // type respectively.
                DialogHelper.showPhotoTipsDialog(activity, CreateType.REMODEL_INTERIOR.getValue());
                return unit;
            case 6:
                int i7 = StyleTransferActivity.defaultIndex;
                activity.finish();
                return unit;
            case 7:
                int i8 = StyleTransferActivity.defaultIndex;
                c.j("style_transfer_upload_reference_click");
                DemoType demoType2 = DemoType.DEMO_INTERIOR;
                activity.requestPickPhoto(13);
                return unit;
            case 8:
                // referId is reset before the refresh, so the button is updated after the
                // reference has been cleared.
                activity.referId = 0;
                activity.updateContinueButton();
                return unit;
            case 9:
                int i9 = StyleTransferActivity.defaultIndex;
                c.j("style_transfer_upload_pic_click");
                DemoType demoType3 = DemoType.DEMO_INTERIOR;
                activity.requestPickPhoto(2);
                return unit;
            case 10:
                int i10 = StyleTransferActivity.defaultIndex;
                activity.updateContinueButton();
                return unit;
            case 11:
                int i11 = StyleTransferActivity.defaultIndex;
                DialogHelper.showPhotoTipsDialog(activity, CreateType.REMODEL_EXTERIOR.getValue());
                return unit;
            case 12:
                // Only clears the pending-refresh flag; nothing else is triggered.
                activity.isRefreshPending = false;
                return unit;
            case 13:
                int i12 = StyleTransferActivity.defaultIndex;
                activity.handleBack();
                return unit;
            // Reached by ids 14 and above and by negative ids.
            default:
                int i13 = StyleTransferActivity.defaultIndex;
                DialogHelper.openBillingActivity(activity, "Homeicon", activity.getCreateType(), 8);
                return unit;
        }
    }
}
