/*
 * Coroutine body that posts a pair of the target answer and Boolean.FALSE to the owner's
 * uploadProgress. The kind field picks one of three branches in create, invoke and invokeSuspend,
 * but all three do the same work, so kind mainly carries through to the copy made by create. Each
 * run completes in a single step without suspending.
 */
package app.assistant;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.ui3.OnceLiveData;

public final class FlagUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the branch; 0 and 1 are kept as they are, and any other value is treated as 2.
     */
    public final int kind;
    public final ErrorViewModel owner;
    public final AssistantAnswerResponse target;

    public FlagUpdateCoroutine(ErrorViewModel owner, AssistantAnswerResponse target, Continuation completion,
                               int kind) {
        super(2, completion);
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Builds a fresh copy bound to completion that keeps owner and target; the value argument
        // is ignored.
        switch (this.kind) {
            case 0: {
                AssistantAnswerResponse target = this.target;
                return new FlagUpdateCoroutine(this.owner, target, completion, 0);
            }
            case 1: {
                AssistantAnswerResponse target = this.target;
                return new FlagUpdateCoroutine(this.owner, target, completion, 1);
            }
            // Any kind other than 0 or 1 becomes 2 in the copy, so for example a kind of 7 turns
            // into 2 after the first create.
            default: {
                AssistantAnswerResponse target = this.target;
                return new FlagUpdateCoroutine(this.owner, target, completion, 2);
            }
        }
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Every branch does the same thing: it creates a copy for the continuation and runs that
        // copy's body once with Unit.
        switch (this.kind) {
            case 0:
                return ((FlagUpdateCoroutine) this.create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((FlagUpdateCoroutine) this.create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((FlagUpdateCoroutine) this.create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.kind) {
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A failed result is rethrown before any state is touched, so uploadProgress is
                // left unchanged in that case.
                ResultKt.throwOnFailure(result);
                OnceLiveData progress = this.owner.uploadProgress;
                AssistantAnswerResponse target = this.target;
                Boolean flag = Boolean.FALSE;
                // Observers of uploadProgress receive this answer paired with a false flag.
                progress.setValue(new Pair(target, flag));
                return Unit.INSTANCE;
            }
            case 1: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                OnceLiveData progress = this.owner.uploadProgress;
                AssistantAnswerResponse target = this.target;
                Boolean flag = Boolean.FALSE;
                progress.setValue(new Pair(target, flag));
                return Unit.INSTANCE;
            }
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                OnceLiveData progress = this.owner.uploadProgress;
                AssistantAnswerResponse target = this.target;
                Boolean flag = Boolean.FALSE;
                progress.setValue(new Pair(target, flag));
                return Unit.INSTANCE;
            }
        }
    }
}
