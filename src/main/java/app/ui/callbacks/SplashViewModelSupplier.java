/*
 * Supplies the SplashActivity's ViewModel pieces by code, like ExplorationDetailViewModelSupplier.
 * Code 0 returns the default factory, code 1 the ViewModelStore, and any other code the default
 * creation extras, read from the activity on every invoke.
 */
package app.ui.callbacks;

import ai.interior.design.home.renovation.app.ui.activity.SplashActivity;

import kotlin.jvm.functions.Function0;

public final class SplashViewModelSupplier implements Function0 {
    public final int action;

    public final SplashActivity activity;

    public SplashViewModelSupplier(SplashActivity splashActivity, int i) {
        this.action = i;
        this.activity = splashActivity;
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
