/*
 * Function0 that dismisses its ResultHandler target when invoked and returns Unit, so it can be
 * passed wherever a Kotlin no-argument callback is expected.
 */
package app.ui3;

import dialogs.ResultHandler;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ActionInvoker implements Function0<Unit> {
    public final int kind;
    public final ResultHandler target;

    @Override
    public final Unit invoke() {
        // Every branch makes the same dismiss call, so the value of kind does not change the
        // outcome.
        switch (this.kind) {
            case 0 -> this.target.dismiss();
            case 1 -> this.target.dismiss();
            case 2 -> this.target.dismiss();
            default -> this.target.dismiss();
        }
        return Unit.INSTANCE;
    }

    public ActionInvoker(ResultHandler target, int i) {
        this.kind = i;
        this.target = target;
    }
}
