/*
 * Coroutine body that sets the shared ConsentState's consentReady flag and opens the User
 * Messaging Platform privacy options form. A mode-0 ConsentFormDismissListener clears the flag
 * again on dismissal and logs the consent status. create and invoke work as in LoadConsentFormJob:
 * invoke builds a new job and runs its body straight away.
 */
package app.consent;

import android.app.Activity;

import com.google.android.ump.UserMessagingPlatform;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PrivacyOptionsFormJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ConsentState state;
    public final Activity activity;

    public PrivacyOptionsFormJob(Activity activity, ConsentState state, Continuation continuation) {
        super(2, continuation);
        this.state = state;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ConsentState state = this.state;
        return new PrivacyOptionsFormJob(this.activity, state, continuation);
    }

    @Override // function.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast, and the new job gets the given continuation.
        PrivacyOptionsFormJob job = (PrivacyOptionsFormJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws at once if the value passed in is a failure result, before the flag changes.
        kotlin.ResultKt.throwOnFailure(obj);
        ConsentState consentState = this.state;
        // The flag is set before the form is requested, so it is already true while the form is
        // open, and the dismiss listener sets it back to false.
        consentState.consentReady = true;
        Activity activity = this.activity;
        UserMessagingPlatform.showPrivacyOptionsForm(activity, new ConsentFormDismissListener(consentState, activity, 0));
        return Unit.INSTANCE;
    }
}
