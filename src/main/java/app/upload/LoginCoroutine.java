/*
 * Suspend lambda that shows the forced-logout dialog for a given activity. It never suspends. A
 * launch calls invoke, which makes a fresh copy through create and runs invokeSuspend on it at
 * once. run() skips that step and calls invokeSuspend directly. The four index values behave the
 * same: each shows the dialog with a LoginMethodsLauncher carrying the same index, which opens
 * LoginMethodsActivity when invoked.
 */
package app.upload;

import android.app.Activity;

import app.analytics.DialogHelper;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class LoginCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Chooses the branch in create, invoke and invokeSuspend. Only the index passed on to the
     * launcher differs between branches.
     */
    public final int index;
    public final Activity activity;

    public LoginCoroutine(Activity activity, Continuation continuation, int i) {
        // Arity 2 matches the Function2 signature, which takes a scope and a continuation.
        super(2, continuation);
        this.index = i;
        this.activity = activity;
    }

    public LoginCoroutine(Activity activity, int i) {
        // Builds an instance with no completion continuation, for use through run(), which resumes
        // none.
        this(activity, null, i);
    }

    /**
     * Shows the forced-logout dialog at once (on the calling, main, thread).
     */
    public final void run() {
        invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Makes a fresh copy for each launch, so the same lambda can be started again. Index 0, 1
        // or 2 is kept, and any other value becomes 3; for example, index 7 gives a copy with
        // index 3 that behaves identically.
        int i = this.index;
        Activity activity = this.activity;
        switch (i) {
            case 0:
                return new LoginCoroutine(activity, continuation, 0);
            case 1:
                return new LoginCoroutine(activity, continuation, 1);
            case 2:
                return new LoginCoroutine(activity, continuation, 2);
            default:
                return new LoginCoroutine(activity, continuation, 3);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object invokeSuspend;
        int i = this.index;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (i) {
            case 0:
                // The body runs synchronously on the new copy, and Unit is returned rather than
                // COROUTINE_SUSPENDED, so the caller sees it finished at once.
                LoginCoroutine loginCoroutine = (LoginCoroutine) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                loginCoroutine.invokeSuspend(unit);
                invokeSuspend = unit;
                break;
            case 1:
                LoginCoroutine loginCoroutine2 = (LoginCoroutine) create(coroutineScope, continuation);
                Unit unit2 = Unit.INSTANCE;
                loginCoroutine2.invokeSuspend(unit2);
                invokeSuspend = unit2;
                break;
            case 2:
                LoginCoroutine loginCoroutine3 = (LoginCoroutine) create(coroutineScope, continuation);
                Unit unit3 = Unit.INSTANCE;
                loginCoroutine3.invokeSuspend(unit3);
                invokeSuspend = unit3;
                break;
            default:
                LoginCoroutine loginCoroutine4 = (LoginCoroutine) create(coroutineScope, continuation);
                Unit unit4 = Unit.INSTANCE;
                loginCoroutine4.invokeSuspend(unit4);
                invokeSuspend = unit4;
                break;
        }
        return invokeSuspend;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.index;
        Unit unit = Unit.INSTANCE;
        Activity activity = this.activity;
        switch (i) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the coroutine was resumed with a failure result; with Unit it does
                // nothing.
                ResultKt.throwOnFailure(obj);
                // The launcher is handed to the dialog as a Function0; invoking it starts
                // LoginMethodsActivity from this activity.
                DialogHelper.showForceLogoutDialog(activity, new LoginMethodsLauncher(activity, 0));
                break;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                DialogHelper.showForceLogoutDialog(activity, new LoginMethodsLauncher(activity, 1));
                break;
            case 2:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                DialogHelper.showForceLogoutDialog(activity, new LoginMethodsLauncher(activity, 2));
                break;
            default:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                DialogHelper.showForceLogoutDialog(activity, new LoginMethodsLauncher(activity, 3));
                break;
        }
        return unit;
    }
}
