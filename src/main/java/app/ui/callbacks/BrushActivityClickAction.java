/*
 * Runs one of two BrushActivity actions, chosen by actionId, when invoked and returns Unit: id 0
 * closes the brush screen, and every other id goes back.
 */
package app.ui.callbacks;

import ai.interior.design.home.renovation.app.constants.CreateType;
import ai.interior.design.home.renovation.app.model.CloseBrushEvent;
import ai.interior.design.home.renovation.app.ui.activity.BrushActivity;
import org.greenrobot.eventbus.EventBus;
import com.facebook.appevents.c;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class BrushActivityClickAction implements Function0 {
    public final int actionId;

    public final BrushActivity activity;

    public BrushActivityClickAction(BrushActivity brushActivity, int i) {
        this.actionId = i;
        this.activity = brushActivity;
    }

    @Override // function.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        BrushActivity activity = this.activity;
        switch (this.actionId) {
            case 0:
                int i = BrushActivity.NO_OPTION;
                // CloseBrushEvent is posted on the default EventBus before finish, so subscribers
                // learn that the brush screen is closing.
                EventBus.getDefault().post(new CloseBrushEvent());
                activity.finish();
                return unit;
            default:
                int i3 = activity.createType;
                // Only the reskin and cleanup create types pass a string to c.j; any other type
                // goes straight to onBackPressed.
                if (i3 == CreateType.REMODEL_RESKIN.getValue()) {
                    c.j("reskin_design_erase_back_click");
                } else if (i3 == CreateType.REMODEL_CLEANUP.getValue()) {
                    c.j("cleanup_design_erase_back_click");
                }
                activity.onBackPressed();
                return unit;
        }
    }
}
