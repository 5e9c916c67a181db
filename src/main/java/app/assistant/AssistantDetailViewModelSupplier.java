/*
 * Supplies one of three view-model pieces from the detail activity, chosen by kind. One class can
 * then back the factory, store and creation-extras lookups that a view-model delegate asks for.
 */
package app.assistant;

import ai.interior.design.home.renovation.app.ui.chat.AssistantDetailActivity;
import kotlin.jvm.functions.Function0;

public final class AssistantDetailViewModelSupplier implements Function0 {

    public final int kind;
    public final AssistantDetailActivity activity;

    public AssistantDetailViewModelSupplier(AssistantDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // 0 gives the default factory and 1 gives the store. Any other value, not only 2, falls
        // through to the creation extras.
        switch (kind) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
