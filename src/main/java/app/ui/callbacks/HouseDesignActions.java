/*
 * One Function0 class that stands in for many HouseDesignActivity callbacks. The selector fixed at
 * construction picks a branch of invoke. Each branch either acts on the activity and returns Unit,
 * or returns a Boolean or Integer derived from the activity's design type. The actions range from
 * closing the screen and opening billing to the photo-permission flow.
 */
package app.ui.callbacks;

import ai.interior.design.home.renovation.app.constants.CreateType;
import ai.interior.design.home.renovation.app.ui.activity.HouseDesignActivity;

import app.analytics.DialogHelper;
import permission.DialogBuilder;
import app.upload.HistoryCacheManager;
import app.ui3.AppUtils;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class HouseDesignActions implements Function0 {
    public final HouseDesignActivity activity;
    public final int selector;

    public HouseDesignActions(HouseDesignActivity activity, int i) {
        this.selector = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int i = this.selector;
        boolean z = true;
        Unit unit = Unit.INSTANCE;
        HouseDesignActivity activity = this.activity;
        switch (i) {
            case 0:
                int i1 = HouseDesignActivity.DEFAULT_VALUE;
                activity.finish();
                return unit;
            case 1:
                int i2 = HouseDesignActivity.DEFAULT_VALUE;
                activity.setGenerateEnabled(false);
                return unit;
            case 2:
                int i3 = HouseDesignActivity.DEFAULT_VALUE;
                DialogHelper.showPhotoTipsDialog(activity, activity.getCreateType());
                return unit;
            case 3:
                int i4 = HouseDesignActivity.DEFAULT_VALUE;
                // Runs a HouseDesignHandler with selector 2 on the cache that
                // HistoryCacheManager.runTask passes in; cases 4 and 8 do exactly the same.
                HistoryCacheManager.runTask(cache -> { new HouseDesignHandler(activity, 2).invoke(cache); return unit; });
                return unit;
            case 4:
                int i5 = HouseDesignActivity.DEFAULT_VALUE;
                HistoryCacheManager.runTask(cache -> { new HouseDesignHandler(activity, 2).invoke(cache); return unit; });
                return unit;
            case 5:
                int i6 = HouseDesignActivity.DEFAULT_VALUE;
                // True only for the EXTERIOR and GARDEN design types; any other type gives false.
                return activity.getDesignType() != DesignCategory.EXTERIOR && activity.getDesignType() != DesignCategory.GARDEN ? false : true;
            case 6:
                int i7 = HouseDesignActivity.DEFAULT_VALUE;
                // z starts true and is cleared unless the design type is GARDEN.
                if (activity.getDesignType() != DesignCategory.GARDEN) z = false;
                return z;
            case 7:
                int i8 = HouseDesignActivity.DEFAULT_VALUE;
                // Maps the design type's ordinal to a create type: 0 gives REMODEL_INTERIOR, 1
                // REMODEL_EXTERIOR and 2 REMODEL_GARDEN. Any other ordinal throws
                // NoWhenBranchMatchedException.
                int ordinal = activity.getDesignType().ordinal();
                int value;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            throw new kotlin.NoWhenBranchMatchedException();
                        }
                        value = CreateType.REMODEL_GARDEN.getValue();
                    } else {
                        value = CreateType.REMODEL_EXTERIOR.getValue();
                    }
                } else {
                    value = CreateType.REMODEL_INTERIOR.getValue();
                }
                return Integer.valueOf(value);
            case 8:
                int i9 = HouseDesignActivity.DEFAULT_VALUE;
                HistoryCacheManager.runTask(cache -> { new HouseDesignHandler(activity, 2).invoke(cache); return unit; });
                return unit;
            case 9:
                int i10 = HouseDesignActivity.DEFAULT_VALUE;
                activity.handleBack();
                return unit;
            case 10:
                int i11 = HouseDesignActivity.DEFAULT_VALUE;
                // Opens billing tagged "Homeicon" with the activity's current create type; case 11
                // differs only in its "Homeiconpopup" tag.
                DialogHelper.openBillingActivity(activity, "Homeicon", activity.getCreateType(), 8);
                return unit;
            case 11:
                int i12 = HouseDesignActivity.DEFAULT_VALUE;
                DialogHelper.openBillingActivity(activity, "Homeiconpopup", activity.getCreateType(), 8);
                return unit;
            default:
                int i13 = HouseDesignActivity.DEFAULT_VALUE;
                // Logs the upload click under a name the design type chooses from the given event
                // names.
                activity.getDesignType().trackEvent("interior_upload_pic_click", "exterior_upload_pic_click", null, "garden_upload_pic_click");
                // The permission dialog is built only when read-media permission is missing and no
                // earlier request is recorded. The asked flag is set before the request, so later
                // clicks take the else path while that flag holds. In every other case the demo
                // opens at once.
                if (!AppUtils.hasReadMediaPermission(activity) && !DialogHelper.hasAskedReadPermission()) {
                    DialogHelper.markReadPermissionAsked();
                    DialogBuilder baseDialogFragment = new DialogBuilder(18, false);
                    baseDialogFragment.activity = activity;
                    // On grant, a HouseDesignHandler with selector 1 runs; on denial, a
                    // MultiActionSupplier with selector 5 runs.
                    baseDialogFragment.onGranted = new HouseDesignHandler(activity, 1);
                    baseDialogFragment.onDenied = new MultiActionSupplier(5);
                    baseDialogFragment.request(AppUtils.mediaPermissions);
                } else {
                    activity.openDemo();
                }
                return unit;
        }
    }
}
