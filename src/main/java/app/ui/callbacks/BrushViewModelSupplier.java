/*
 * Returns, by actionId, one of the three inputs AndroidX uses to obtain a view model for
 * BrushActivity: 0 gives the default factory, 1 the view model store, and any other id the default
 * creation extras.
 */
package app.ui.callbacks;

import ai.interior.design.home.renovation.app.ui.activity.BrushActivity;
import kotlin.jvm.functions.Function0;

public final class BrushViewModelSupplier implements Function0 {
    public final int actionId;

    public final BrushActivity activity;

    public BrushViewModelSupplier(BrushActivity brushActivity, int i) {
        this.actionId = i;
        this.activity = brushActivity;
    }

    @Override // function.Function0
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
