/*
 * Coroutine body that marks a chat answer, identified by key, as failed on its
 * DesignChatViewModel. It uses the message from an ApiResponse, or a fixed text asking for a
 * revised request when the response has none. invoke makes a fresh copy through create, which
 * keeps kind, and runs invokeSuspend once without suspending. Kind 0 and every other kind differ
 * only in the last number passed to markAnswerError: 52 for kind 0 and 36 otherwise. Both pass
 * false as the toast flag.
 */
package app.chat;

import ai.interior.design.home.renovation.app.model.ApiResponse;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

public final class ApiMessageContinuation extends SuspendLambda implements Function2 {
    /**
     * 0 selects the first branch; any other value, not only 1, takes the default branch.
     */
    public final int kind;
    public final DesignChatViewModel owner;
    public final String key;
    /**
     * Read in invokeSuspend through getMsg(), so a null data fails there with
     * NullPointerException.
     */
    public final ApiResponse data;

    public ApiMessageContinuation(DesignChatViewModel owner, String key, ApiResponse data, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.owner = owner;
        this.key = key;
        this.data = data;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                ApiResponse response = this.data;
                return new ApiMessageContinuation(this.owner, this.key, response, continuation, 0);
            }
            default: {
                ApiResponse response = this.data;
                return new ApiMessageContinuation(this.owner, this.key, response, continuation, 1);
            }
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        CoroutineScope scope = (CoroutineScope) p1;
        Continuation continuation = (Continuation) p2;
        switch (this.kind) {
            case 0: {
                ApiMessageContinuation task = (ApiMessageContinuation) create(scope, continuation);
                task.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            default: {
                ApiMessageContinuation task = (ApiMessageContinuation) create(scope, continuation);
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
                String message = this.data.getMsg();
                if (message == null) {
                    message = "I don’t understand. Please revise and request again.";
                }

                // The toast flag is fixed to false here, whereas ApiErrorContinuation forwards its
                // own showToast field.
                DesignChatViewModel.markAnswerError(this.owner, this.key, message, null, false, 52);
                return Unit.INSTANCE;
            }
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                com.facebook.appevents.n07t.m(result);
                String message = this.data.getMsg();
                if (message == null) {
                    message = "I don’t understand. Please revise and request again.";
                }

                DesignChatViewModel.markAnswerError(this.owner, this.key, message, null, false, 36);
                return Unit.INSTANCE;
            }
        }
    }
}
