/*
 * Selector-driven Function0 for ReplaceActivity callbacks. Each instance is fixed to one branch of
 * invoke, which calls into the activity or opens billing and always returns Unit.
 */
package app.ui.callbacks;

import ai.interior.design.home.renovation.app.constants.CreateType;
import ai.interior.design.home.renovation.app.ui.activity.ReplaceActivity;

import app.analytics.DialogHelper;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ReplaceActivityActions implements Function0 {
    public final ReplaceActivity activity;
    public final int selector;

    public ReplaceActivityActions(ReplaceActivity activity, int i) {
        this.selector = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int i = this.selector;
        Unit unit = Unit.INSTANCE;
        ReplaceActivity activity = this.activity;
        switch (i) {
            case 0:
                int i6 = ReplaceActivity.DEFAULT_VALUE;
                activity.finish();
                return unit;
            case 1:
                int i7 = ReplaceActivity.DEFAULT_VALUE;
                activity.showReplaceGuide();
                return unit;
            case 2:
                int i8 = ReplaceActivity.DEFAULT_VALUE;
                activity.onBackAction();
                return unit;
            case 3:
                int i9 = ReplaceActivity.DEFAULT_VALUE;
                // Billing is opened with the REMODEL_REPLACE create type whatever the activity's
                // state; case 4 differs only in its "Homeiconpopup" source tag.
                DialogHelper.openBillingActivity(activity, "Homeicon", CreateType.REMODEL_REPLACE.getValue(), 8);
                return unit;
            case 4:
                int i10 = ReplaceActivity.DEFAULT_VALUE;
                DialogHelper.openBillingActivity(activity, "Homeiconpopup", CreateType.REMODEL_REPLACE.getValue(), 8);
                return unit;
            case 5:
                int i11 = ReplaceActivity.DEFAULT_VALUE;
                // Records the click as an analytics event before the demo is requested, so the
                // event is logged even if the request fails.
                com.facebook.appevents.c.j("replace_object_pic_click");
                activity.requestDemo();
                return unit;
            default:
                // Any selector outside 0 to 5, including negative ones, lands here and refreshes
                // the button state.
                int i12 = ReplaceActivity.DEFAULT_VALUE;
                activity.updateButtonState();
                return unit;
        }
    }
}
