/*
 * Runs as a Kotlin coroutine body with two parameters. create copies the captured connection,
 * request and listener into a new instance bound to the given continuation. invoke calls create
 * and then invokeSuspend, which opens the stream in a single pass without suspending.
 */
package app.assistant;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSources;

import app.upload.ApiClients;

/**
 * Coroutine body that opens a server-sent event stream for {@code request}, reporting to
 * {@code listener}, and stores the open source on {@code connection}.
 */
public final class EventSourceStarter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ErrorViewModel connection;
    public final Request request;
    public final ChatEventListener listener;

    public EventSourceStarter(ErrorViewModel connection, Request request, ChatEventListener listener,
            Continuation completion) {
        super(2, completion);
        this.connection = connection;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        Request request = this.request;
        ChatEventListener listener = this.listener;
        ErrorViewModel connection = this.connection;
        return new EventSourceStarter(connection, request, listener, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope argument goes to create but is not stored; each invoke runs a fresh copy, so
        // this instance's own state is not reused.
        return ((EventSourceStarter) this.create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result carries a failure; the body never suspends, so
        // COROUTINE_SUSPENDED is read but never returned.
        ResultKt.throwOnFailure(result);
        Request request = this.request;
        // A client is requested from ApiClients on every run and handed to OkHttp's event-source
        // factory; newEventSource starts connecting asynchronously and reports events to listener.
        EventSource.Factory factory = EventSources.createFactory(ApiClients.INSTANCE.createHttpClient());
        ChatEventListener listener = this.listener;
        EventSource source = factory.newEventSource(request, listener);
        // Replaces any earlier reference on connection with this newly opened source.
        this.connection.eventSource = source;
        return Unit.INSTANCE;
    }
}
