/*
 * Lazily returns ReplaceActivity's ViewModel factory, store or creation extras according to the
 * selector fixed at construction.
 */
package app.ui.callbacks;

import ai.interior.design.home.renovation.app.ui.activity.ReplaceActivity;

import kotlin.jvm.functions.Function0;

public final class ReplaceViewModelSource implements Function0 {
    public final ReplaceActivity activity;
    public final int selector;

    public ReplaceViewModelSource(ReplaceActivity activity, int i) {
        this.selector = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // 0 yields the factory, 1 the ViewModelStore, and any other value the default creation
        // extras.
        switch (this.selector) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
