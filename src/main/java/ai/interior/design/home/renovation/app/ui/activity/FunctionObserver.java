/*
 * Adapts a one-argument function into a LiveData Observer: each onChanged value goes straight to
 * the function, and equals and hashCode follow the wrapped function, so two wrappers around the
 * same function compare equal.
 */
package ai.interior.design.home.renovation.app.ui.activity;

import androidx.lifecycle.Observer;

import functions.OneArgFunction;

import java.util.Objects;

import lang.FunctionType;

import runtime.FunctionHolder;

public final class FunctionObserver implements Observer<Object>, FunctionHolder {

    public final OneArgFunction function;

    public FunctionObserver(OneArgFunction function) {
        this.function = function;
    }

    @Override
    public final boolean equals(Object obj) {
        // Any object that is both an Observer and a FunctionHolder can compare equal here, not
        // only a FunctionObserver.
        if ((obj instanceof Observer) && (obj instanceof FunctionHolder)) {
            return Objects.equals(this.function, ((FunctionHolder) obj).getFunction());
        }
        return false;
    }

    @Override
    public final FunctionType<?> getFunction() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        // A null function makes hashCode throw, although equals copes with null through
        // Objects.equals.
        return this.function.hashCode();
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }
}
