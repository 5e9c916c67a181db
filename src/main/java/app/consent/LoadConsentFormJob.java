/*
 * Coroutine body that asks the User Messaging Platform to load and show the consent form if one is
 * required, attaching a mode-1 ConsentFormDismissListener for the shared ConsentState. create
 * builds a fresh job holding the same activity and state for each run. invoke builds one job, runs
 * invokeSuspend at once and returns Unit.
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

public final class LoadConsentFormJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity activity;
    public final ConsentState state;

    public LoadConsentFormJob(Activity activity, ConsentState consentState, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.state = consentState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Activity activity = this.activity;
        ConsentState consentState = this.state;
        return new LoadConsentFormJob(activity, consentState, continuation);
    }

    @Override // function.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast, and the new job gets the given continuation.
        LoadConsentFormJob job = (LoadConsentFormJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws at once if the value passed in is a failure result, before any form is requested.
        kotlin.ResultKt.throwOnFailure(obj);
        ConsentState consentState = this.state;
        Activity activity = this.activity;
        // This body does not set consentReady before requesting the form; the dismiss listener
        // clears it when the form closes.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentFormDismissListener(consentState, activity, 1));
        return Unit.INSTANCE;
    }
}
