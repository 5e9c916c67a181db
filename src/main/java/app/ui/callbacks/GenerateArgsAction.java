/*
 * Function3 callback that forwards a generate result to GenerateActivity and returns Unit.
 */
package app.ui.callbacks;

import ai.interior.design.home.renovation.app.ui.activity.GenerateActivity;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;

public final class GenerateArgsAction implements Function3 {
    public final GenerateActivity activity;
    public final int selector;

    public GenerateArgsAction(GenerateActivity activity, int i) {
        this.selector = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        int i = this.selector;
        Unit unit = Unit.INSTANCE;
        GenerateActivity activity = this.activity;
        // The arguments are cast to String, Integer and String, so any other types throw
        // ClassCastException. onGenerateResult receives them reordered: first string, second
        // string, then the number.
        String str = (String) arg1;
        Integer num = (Integer) arg2;
        String str2 = (String) arg3;
        // Both branches make the same call, so the selector does not change the outcome.
        switch (i) {
            case 0:
                int i6 = GenerateActivity.DEFAULT_INDEX;
                activity.onGenerateResult(str, str2, num);
                return unit;
            default:
                int i7 = GenerateActivity.DEFAULT_INDEX;
                activity.onGenerateResult(str, str2, num);
                return unit;
        }
    }
}
