/*
 * Two-argument suspend lambda that passes a Boolean to a ResultClickHandler: TRUE when kind is 0,
 * FALSE otherwise. The coroutine machinery calls create to get a fresh copy bound to a completion,
 * and invoke does that and runs the body directly. The body never suspends, so the callback runs
 * within the invoke call.
 */
package app.ui3;

import app.ui.callbacks.ResultClickHandler;

import coroutine.Continuation2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ToggleCoroutine extends SuspendLambda implements Function2 {

    public final int kind;

    public final ResultClickHandler callback;

    public ToggleCoroutine(ResultClickHandler callback, Continuation2 completion, int kind) {
        // Arity 2 matches Function2: a scope and a continuation.
        super(2, completion);
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        // Kinds 0 to 2 are copied as they are and any other value becomes 3; only the split
        // between 0 and non-0 affects invokeSuspend.
        switch (this.kind) {
            case 0:
                return new ToggleCoroutine(this.callback, completion, 0);
            case 1:
                return new ToggleCoroutine(this.callback, completion, 1);
            case 2:
                return new ToggleCoroutine(this.callback, completion, 2);
            default:
                return new ToggleCoroutine(this.callback, completion, 3);
        }
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation2 completion = (Continuation2) continuation;
        // A new instance per call gives each run its own completion rather than reusing this
        // lambda object.
        ToggleCoroutine coroutine = (ToggleCoroutine) create(coroutineScope, completion);
        // The result of invokeSuspend is not returned; that makes no difference here because every
        // path of invokeSuspend returns Unit.
        coroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        // The incoming result is passed to n07t.m before any branching.
        com.facebook.appevents.n07t.m($result);
        switch (this.kind) {
            case 0:
                this.callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
