/*
 * Coroutine body that records a failed chat answer on a DesignChatViewModel. It turns either a
 * failed ApiResponse or a thrown Exception into a message text, then hands that text to
 * DesignChatViewModel.markAnswerError with the answer key and the toast flag. The kind field
 * selects how error is read, and create copies it unchanged into every new instance, so invoke,
 * create and invokeSuspend all treat error the same way. invoke builds a fresh copy bound to the
 * caller's continuation and runs its body once. The body never suspends, so invoke always returns
 * Unit.
 */
package app.chat;

import ai.interior.design.home.renovation.app.model.ApiResponse;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

public final class ApiErrorContinuation extends SuspendLambda implements Function2 {
    /**
     * Kinds 0 and 1 expect error to be an ApiResponse and take identical steps in every method.
     * Any other value takes the default branch, which expects an Exception. A value of the wrong
     * type fails with ClassCastException at the cast.
     */
    public final int kind;
    public final DesignChatViewModel owner;
    public final String key;
    public final Object error;
    /**
     * Passed straight through to markAnswerError; nothing is shown by this class itself.
     */
    public final boolean showToast;

    public ApiErrorContinuation(DesignChatViewModel owner, String key, Object error, boolean showToast, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.owner = owner;
        this.key = key;
        this.error = error;
        this.showToast = showToast;
    }

    /**
     * Returns a new instance with the same owner, key, error, flag and kind, bound to the given
     * continuation. The value argument is not kept.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                ApiResponse response = (ApiResponse) this.error;
                boolean toast = this.showToast;
                return new ApiErrorContinuation(this.owner, this.key, response, toast, continuation, 0);
            }
            case 1: {
                ApiResponse response = (ApiResponse) this.error;
                boolean toast = this.showToast;
                return new ApiErrorContinuation(this.owner, this.key, response, toast, continuation, 1);
            }
            default: {
                Exception exception = (Exception) this.error;
                boolean toast = this.showToast;
                return new ApiErrorContinuation(this.owner, this.key, exception, toast, continuation, 2);
            }
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        CoroutineScope scope = (CoroutineScope) p1;
        Continuation continuation = (Continuation) p2;
        switch (this.kind) {
            case 0: {
                ApiErrorContinuation task = (ApiErrorContinuation) create(scope, continuation);
                task.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 1: {
                ApiErrorContinuation task = (ApiErrorContinuation) create(scope, continuation);
                task.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            default: {
                ApiErrorContinuation task = (ApiErrorContinuation) create(scope, continuation);
                task.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.kind) {
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                com.facebook.appevents.n07t.m(result);
                String message = ((ApiResponse) this.error).getMsg();
                if (message == null) {
                    // A null message from the response never reaches markAnswerError, because this
                    // fixed text replaces it.
                    message = "API request failed";
                }

                // null and 28 are passed as given, and the same argument list is used in all three
                // branches, so only the message text differs between kinds.
                DesignChatViewModel.markAnswerError(this.owner, this.key, message, null, this.showToast, 28);
                return Unit.INSTANCE;
            }
            case 1: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                com.facebook.appevents.n07t.m(result);
                String message = ((ApiResponse) this.error).getMsg();
                if (message == null) {
                    message = "API request failed";
                }

                DesignChatViewModel.markAnswerError(this.owner, this.key, message, null, this.showToast, 28);
                return Unit.INSTANCE;
            }
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                com.facebook.appevents.n07t.m(result);
                // Exception.getMessage() can be null, for example for an exception built without a
                // message, so the default branch has its own fallback text.
                String message = ((Exception) this.error).getMessage();
                if (message == null) {
                    message = "Unknown error occurred";
                }

                DesignChatViewModel.markAnswerError(this.owner, this.key, message, null, this.showToast, 28);
                return Unit.INSTANCE;
            }
        }
    }
}
