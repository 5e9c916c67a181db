/*
 * Answers two requests from ExplorationTryActivity by code. Code 0 returns the intent's
 * is_exterior flag; any other code presses back and returns Unit.
 */
package app.ui.callbacks;

import ai.interior.design.home.renovation.app.ui.activity.ExplorationTryActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ExplorationTryActions implements Function0 {

    public final int action;
    public final ExplorationTryActivity activity;

    public ExplorationTryActions(ExplorationTryActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (action) {
            case 0:
                int defaultFlags = ExplorationTryActivity.NO_FLAGS;
                // False when the intent carries no is_exterior extra; the boolean is boxed as the
                // Object result.
                boolean result = activity.getIntent().getBooleanExtra("is_exterior", false);
                return result;
            default:
                int defaultFlags2 = ExplorationTryActivity.NO_FLAGS;
                activity.onBackPressed();
                return Unit.INSTANCE;
        }
    }
}
