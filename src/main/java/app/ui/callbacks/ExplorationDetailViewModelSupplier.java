/*
 * Supplies one of the activity's ViewModel pieces on each invoke, chosen by the code fixed at
 * construction. Code 0 returns the default ViewModelProvider factory, code 1 the ViewModelStore,
 * and any other code the default creation extras. Nothing is cached; each call asks the activity
 * again.
 */
package app.ui.callbacks;

import ai.interior.design.home.renovation.app.ui.activity.ExplorationDetailActivity;

import kotlin.jvm.functions.Function0;

public final class ExplorationDetailViewModelSupplier implements Function0 {
    public final int action;

    public final ExplorationDetailActivity activity;

    public ExplorationDetailViewModelSupplier(ExplorationDetailActivity explorationDetailActivity, int i) {
        this.action = i;
        this.activity = explorationDetailActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0: {
                return this.activity.getDefaultViewModelProviderFactory();
            }
            case 1: {
                return this.activity.getViewModelStore();
            }
            default: {
                return this.activity.getDefaultViewModelCreationExtras();
            }
        }
    }
}
