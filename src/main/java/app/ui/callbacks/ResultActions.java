/*
 * Serves two ResultActivity callbacks by code. Code 0 returns, as a boxed Boolean, whether the
 * activity's create type equals the REMODEL_FLOOR value. Any other code slides the colour popup
 * out and returns Unit.
 */
package app.ui.callbacks;

import ai.interior.design.home.renovation.app.constants.CreateType;
import ai.interior.design.home.renovation.app.ui.activity.ResultActivity;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.SelectColorView;
import app.ui4.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResultActions implements Function0 {

    public final int action;

    public final ResultActivity activity;

    public ResultActions(ResultActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {

        switch (action) {
            case 0:
                int defaultIndex = ResultActivity.DEFAULT_INDEX;
                return this.activity.getCreateType() == CreateType.REMODEL_FLOOR.getValue();

            default:
                SelectColorView selectColorView = this.activity.popupBinding;
                // When no popup is bound, nothing is animated and Unit is still returned.
                // Otherwise slideOutView gets the popup, an ActionDispatcher with code 24 for it,
                // and 1.
                if (selectColorView != null) {
                    ViewUtils.slideOutView(
                            selectColorView,
                            new ActionDispatcher(selectColorView, 24), 1);
                }

                return Unit.INSTANCE;
        }
    }
}
