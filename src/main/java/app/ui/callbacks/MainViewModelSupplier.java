/*
 * Function0 that hands a MainActivity's view-model inputs out on demand: id 0 returns the default
 * factory, id 1 the ViewModelStore, and any other id the default creation extras. These are the
 * three parts an androidx ViewModelProvider is built from.
 */
package app.ui.callbacks;

import ai.interior.design.home.renovation.app.ui.activity.MainActivity;
import kotlin.jvm.functions.Function0;

public final class MainViewModelSupplier implements Function0 {
    public final int id;
    public final MainActivity activity;

    public MainViewModelSupplier(MainActivity mainActivity, int i) {
        this.id = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
