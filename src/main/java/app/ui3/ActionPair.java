package app.ui3;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import loader.LoadListener;

public final class ActionPair implements LoadListener {
    public final Function0<Unit> onAccept;
    public final Function0<Unit> onCheck;

    public ActionPair(Function0<Unit> function0, Function0<Unit> function02) {
        this.onAccept = function0;
        this.onCheck = function02;
    }

    /**
     * Runs onAccept on every call and always reports ready.
     */
    @Override
    public final boolean isReady() {
        this.onAccept.invoke();
        return true;
    }

    /**
     * The result is ignored; only onCheck runs.
     */
    @Override
    public final void dispatchResult(Object result) {
        this.onCheck.invoke();
    }
}
