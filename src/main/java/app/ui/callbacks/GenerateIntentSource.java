/*
 * Selector-driven Function0 on GenerateActivity. Selector 0 reads the launch mode from the intent;
 * any other selector closes the activity.
 */
package app.ui.callbacks;

import ai.interior.design.home.renovation.app.ui.activity.GenerateActivity;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class GenerateIntentSource implements Function0 {
    public final GenerateActivity activity;
    public final int selector;

    public GenerateIntentSource(GenerateActivity activity, int i) {
        this.selector = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int i = this.selector;
        GenerateActivity activity = this.activity;
        switch (i) {
            case 0:
                int i2 = GenerateActivity.DEFAULT_INDEX;
                // Returns -1 when the intent carries no "mode" extra, and the int comes back boxed
                // as an Integer.
                return activity.getIntent().getIntExtra("mode", -1);
            default:
                int i3 = GenerateActivity.DEFAULT_INDEX;
                activity.finish();
                return Unit.INSTANCE;
        }
    }
}
