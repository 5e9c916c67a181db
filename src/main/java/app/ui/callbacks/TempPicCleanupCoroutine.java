/*
 * Coroutine body that deletes each existing file listed by ChatMessageEntity.Companion.getTempPic
 * and then calls removeTempPic. invoke builds a new instance through create, which stores the
 * CoroutineScope argument in scope. It then runs invokeSuspend at once with Unit, so the work
 * finishes within that call without suspending.
 */
package app.ui.callbacks;

import ai.interior.design.home.renovation.app.model.ChatMessageEntity;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.io.File;

public final class TempPicCleanupCoroutine extends SuspendLambda implements Function2 {

    public Object scope;

    public TempPicCleanupCoroutine(int i, Continuation continuation2) {
        super(i, continuation2);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // Arity 2 matches the scope and continuation arguments that invoke receives.
        TempPicCleanupCoroutine cleanup =
                new TempPicCleanupCoroutine(2, continuation2);

        cleanup.scope = obj;
        return cleanup;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TempPicCleanupCoroutine cleanup = (TempPicCleanupCoroutine)
                create((CoroutineScope) obj, (Continuation) obj2);

        Unit unit = Unit.INSTANCE;
        cleanup.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineScope scope = (CoroutineScope) this.scope;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Rethrows if the resumed result is a failure, before any file is touched.
        ResultKt.throwOnFailure(obj);
        try {
            for (String path : ChatMessageEntity.Companion.getTempPic()) {
                File file = new File(path);
                // Paths whose file no longer exists are skipped.
                if (file.exists()) {
                    file.delete();
                }
            }
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
        // Runs after the loop even when the loop threw, because the throwable is caught above.
        ChatMessageEntity.Companion.removeTempPic();
        return Unit.INSTANCE;
    }
}
