/*
 * Same two actions as ExplorationTryActions, for ExploreActivity, with the codes swapped. Here
 * code 0 calls onBackPressed and returns Unit, and any other code returns the intent's is_exterior
 * flag, which is false when absent.
 */
package app.ui.callbacks;

import ai.interior.design.home.renovation.app.ui.activity.ExploreActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ExploreActions implements Function0 {
    public final int action;
    public final ExploreActivity activity;

    public ExploreActions(ExploreActivity exploreActivity, int i) {
        this.action = i;
        this.activity = exploreActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0: {
                // Unit is returned so the Function0 caller gets a value even though nothing is
                // computed.
                this.activity.onBackPressed();
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            default: {
                boolean isExterior = this.activity.getIntent().getBooleanExtra("is_exterior", false);
                return isExterior;
            }
        }
    }
}
