/*
 * Suspend lambda with four bodies chosen by caseIndex, each acting on the shared DraftState: 0
 * clears selectionActive, 1 calls refresh, 2 calls updateHandles with the current selectionActive
 * value, and any other index calls finish. invoke builds a fresh instance for the given
 * continuation through create, runs that instance's body at once with Unit, and returns Unit
 * whatever the body produced.
 */
package app.feedback;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PendingActionLambda extends SuspendLambda implements Function1 {
    public final DraftState state;
    public final int caseIndex;

    public PendingActionLambda(DraftState draftState, Continuation continuation, int caseIndex) {
        super(1, continuation);
        this.caseIndex = caseIndex;
        this.state = draftState;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // A copy keeps the state and the case index; any index other than 0, 1 or 2 becomes 3,
        // which still reaches the default bodies.
        switch (caseIndex) {
            case 0:
                return new PendingActionLambda(this.state, continuation, 0);
            case 1:
                return new PendingActionLambda(this.state, continuation, 1);
            case 2:
                return new PendingActionLambda(this.state, continuation, 2);
        }
        return new PendingActionLambda(this.state, continuation, 3);
    }

    @Override
    public final Object invoke(Object obj) {
        // Each branch does the same thing: the result of invokeSuspend is discarded and Unit is
        // yielded.
        return switch (caseIndex) {
            case 0 -> {
                Continuation continuation = (Continuation) obj;
                PendingActionLambda lambda = (PendingActionLambda) create(continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                yield unit;
            }
            case 1 -> {
                Continuation continuation2 = (Continuation) obj;
                PendingActionLambda lambda2 = (PendingActionLambda) create(continuation2);
                Unit unit2 = Unit.INSTANCE;
                lambda2.invokeSuspend(unit2);
                yield unit2;
            }
            case 2 -> {
                Continuation continuation3 = (Continuation) obj;
                PendingActionLambda lambda3 = (PendingActionLambda) create(continuation3);
                Unit unit3 = Unit.INSTANCE;
                lambda3.invokeSuspend(unit3);
                yield unit3;
            }
            default -> {
                Continuation continuation4 = (Continuation) obj;
                PendingActionLambda lambda4 = (PendingActionLambda) create(continuation4);
                Unit unit4 = Unit.INSTANCE;
                lambda4.invokeSuspend(unit4);
                yield unit4;
            }
        };
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;

        return switch (caseIndex) {
            case 0 -> {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // The resume value is passed to n07t.m before the state is touched.
                com.facebook.appevents.n07t.m(obj);
                // After this, SelectionStateAction kind 0 on the same state reports true, since it
                // negates this flag.
                this.state.selectionActive = false;
                yield unit;
            }
            case 1 -> {
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                com.facebook.appevents.n07t.m(obj);
                this.state.refresh();
                yield unit;
            }
            case 2 -> {
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                com.facebook.appevents.n07t.m(obj);
                DraftState draftState = this.state;
                // Reads the flag at the moment of the call, so an earlier case-0 run makes this
                // pass false.
                draftState.updateHandles(draftState.selectionActive);
                yield unit;
            }
            default -> {
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                com.facebook.appevents.n07t.m(obj);
                this.state.finish();
                yield unit;
            }
        };
    }
}
