/*
 * Function0 whose id picks one action or query on a SingleItemDesignActivity that edits a floor or
 * wall. Ids 1 and 2 return values: the original create type as an Integer, and a Boolean for
 * whether the item is FLOOR. The other ids return Unit. Upload hides the keyboard and tracks the
 * click, then opens the picker in the floor or wall demo mode. Without read-media permission, and
 * with no earlier ask, it marks the ask and requests the permissions instead.
 */
package app.ui.callbacks;

import ai.interior.design.home.renovation.app.constants.CreateType;
import ai.interior.design.home.renovation.app.ui.activity.SingleItemDesignActivity;
import app.analytics.DialogHelper;
import app.binding.EditPromptBinding;
import app.ui3.AppUtils;
import app.ui3.DemoType;
import com.facebook.appevents.c;
import permission.DialogBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SingleItemDesignAction implements Function0 {
    public final int id;
    public final SingleItemDesignActivity activity;

    public SingleItemDesignAction(SingleItemDesignActivity singleItemDesignActivity, int i) {
        this.id = i;
        this.activity = singleItemDesignActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                int i = SingleItemDesignActivity.DEFAULT_INDEX;
                this.activity.finish();
                return Unit.INSTANCE;
            case 1:
                int i2 = SingleItemDesignActivity.DEFAULT_INDEX;
                // With no original_type extra the default is used; for example, an intent with no
                // extras yields REMODEL_FLOOR.getValue(), boxed.
                return Integer.valueOf(this.activity.getIntent().getIntExtra("original_type", CreateType.REMODEL_FLOOR.getValue()));
            case 2:
                int i3 = SingleItemDesignActivity.DEFAULT_INDEX;
                // A null item type compares unequal to FLOOR, so it yields false.
                return Boolean.valueOf(this.activity.getItemType() == DesignItemType.FLOOR);
            case 3:
                // Billing passes the activity's current createType, unlike the fixed create types
                // passed by other screens' callbacks.
                DialogHelper.openBillingActivity(this.activity, "Homeicon", this.activity.createType, 8);
                return Unit.INSTANCE;
            case 4:
                DialogHelper.openBillingActivity(this.activity, "Homeiconpopup", this.activity.createType, 8);
                return Unit.INSTANCE;
            case 5:
                int i4 = SingleItemDesignActivity.DEFAULT_INDEX;
                // The keyboard is hidden before either the picker or the permission dialog
                // appears.
                AppUtils.hideKeyboard(this.activity, ((EditPromptBinding) this.activity.getBinding()).promptEditor.getEdtCustomStyle());
                DesignItemType itemType = this.activity.getItemType();
                // With no item type set, the click is not tracked, but the upload still goes
                // ahead.
                if (itemType != null) {
                    itemType.trackGenerateClick("walls_upload_pic_click", "floor_upload_pic_click");
                }
                if (AppUtils.hasReadMediaPermission(this.activity) || DialogHelper.hasAskedReadPermission()) {
                    SingleItemDesignActivity singleItemDesignActivity = this.activity;
                    // isFloor picks DEMO_FLOOR's value, and anything else gets DEMO_WALL's.
                    int value = (singleItemDesignActivity.isFloor() ? DemoType.DEMO_FLOOR : DemoType.DEMO_WALL).value;
                    singleItemDesignActivity.showSelectPhotoDialog(value, null);
                } else {
                    DialogHelper.markReadPermissionAsked();
                    DialogBuilder dialogBuilder = new DialogBuilder(18, false);
                    dialogBuilder.activity = this.activity;
                    // On grant, SingleItemClickHandler id 0 takes over; on deny,
                    // MultiActionSupplier id 5 does.
                    dialogBuilder.onGranted = new SingleItemClickHandler(this.activity, 0);
                    dialogBuilder.onDenied = new MultiActionSupplier(5);
                    dialogBuilder.request(AppUtils.mediaPermissions);
                }
                return Unit.INSTANCE;
            // Id 6 and any id above it both refresh the generate button.
            case 6:
                int i5 = SingleItemDesignActivity.DEFAULT_INDEX;
                this.activity.updateGenerateButton();
                return Unit.INSTANCE;
            default:
                int i6 = SingleItemDesignActivity.DEFAULT_INDEX;
                this.activity.updateGenerateButton();
                return Unit.INSTANCE;
        }
    }
}
