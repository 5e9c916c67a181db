/*
 * Returns, by actionId, one of the three inputs AndroidX uses to obtain a view model for
 * ForgetPwdActivity: 0 the default factory, 1 the view model store, and any other id the default
 * creation extras.
 */
package app.ui.callbacks;

import ai.interior.design.home.renovation.app.ui.activity.ForgetPwdActivity;
import kotlin.jvm.functions.Function0;

public final class ForgetPwdViewModelSupplier implements Function0 {
    public final int actionId;

    public final ForgetPwdActivity activity;

    public ForgetPwdViewModelSupplier(ForgetPwdActivity forgetPwdActivity, int i) {
        this.actionId = i;
        this.activity = forgetPwdActivity;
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
