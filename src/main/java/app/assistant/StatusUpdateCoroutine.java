/*
 * Coroutine body that updates state on its owner in one step, with kind choosing the update. Kind
 * 0 sets sessionState to Unit, while kinds 1 and 2 both set retryEvents to FALSE. create copies
 * the instance onto a new continuation, and invoke runs that copy's body once with Unit.
 */
package app.assistant;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class StatusUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 and 1 select their own branches; any other value behaves like 2.
     */
    public final int kind;
    public final ErrorViewModel owner;

    public StatusUpdateCoroutine(ErrorViewModel owner, Continuation completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The copy keeps owner and kind, turning any kind outside 0 and 1 into 2; the value
        // argument is unused.
        switch (this.kind) {
            case 0:
                return new StatusUpdateCoroutine(this.owner, completion, 0);
            case 1:
                return new StatusUpdateCoroutine(this.owner, completion, 1);
            default:
                return new StatusUpdateCoroutine(this.owner, completion, 2);
        }
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        switch (this.kind) {
            case 0:
                return ((StatusUpdateCoroutine) this.create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((StatusUpdateCoroutine) this.create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((StatusUpdateCoroutine) this.create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.kind) {
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A failed incoming result is rethrown here, so no state changes in that case.
                ResultKt.throwOnFailure(result);
                // Unit carries no data, so observers of sessionState learn only that an update
                // happened.
                this.owner.sessionState.setValue(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 1: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                // Kinds 1 and 2 both reset retryEvents to FALSE; the two branches are identical.
                this.owner.retryEvents.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                this.owner.retryEvents.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
        }
    }
}
