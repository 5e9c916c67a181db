/*
 * Function0 whose result depends on kind. Kinds 0 and 2 run the delegate and return Unit. Kind 1
 * returns Handshake.m011(delegate) without invoking the delegate here. Kind 3, and any other
 * value, runs the delegate, ignores its result and returns Boolean true.
 */
package app.network.constraints;

import kotlin.jvm.functions.Function0;

import okhttp3.Handshake;

import kotlin.Unit;

public final class DelegatingInvoker implements Function0 {
    public final Function0 delegate;
    public final int kind;

    public DelegatingInvoker(int i, Function0 delegate) {
        this.kind = i;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke() {
        boolean z = true;
        switch (this.kind) {
            case 0:
                delegate.invoke();
                return Unit.INSTANCE;
            case 1:
                return Handshake.m011(delegate);
            case 2:
                delegate.invoke();
                return Unit.INSTANCE;
            case 3:
                delegate.invoke();
                return Boolean.valueOf(z);
            default:
                delegate.invoke();
                return Boolean.valueOf(z);
        }
    }
}
