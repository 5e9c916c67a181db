/*
 * Coroutine body that starts a search request on an ImageSearchViewModel. It forwards ten request
 * fields and a result callback to the view model's createTask and runs the block that createTask
 * returns as a new job. invoke builds a fresh copy through create for the caller's continuation
 * and runs it once. The body returns Unit right after launching, without waiting for the job.
 */
package app.chat;

import java.io.IOException;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Launches the owner's createTask block in the owner's scope and stores its job in getResultJob. A failure while
 * launching is reported through callback with a negative code.
 */
public final class SendRequestContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImageSearchViewModel owner;
    /**
     * Receives results and failures. On a launch failure it gets (null, code, null), with -102 for
     * IOException and -103 for any other exception.
     */
    public final Function3 callback;
    public final String title;
    public final String description;
    public final String imageUrl;
    public final String category;
    public final String location;
    /**
     * Both bounds are nullable Integer and are forwarded as is, so null reaches createTask
     * unchanged.
     */
    public final Integer minPrice;
    public final Integer maxPrice;
    public final String sortOrder;
    public final String keyword;
    public final String token;

    public SendRequestContinuation(ImageSearchViewModel owner, Function3 callback, String title, String description, String imageUrl, String category, String location, Integer minPrice, Integer maxPrice, String sortOrder, String keyword, String token, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.callback = callback;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.category = category;
        this.location = location;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.sortOrder = sortOrder;
        this.keyword = keyword;
        this.token = token;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Copies every field into the new instance. A field added to the class must be added here
        // too, or the running copy loses it.
        return new SendRequestContinuation(this.owner, this.callback, this.title, this.description, this.imageUrl, this.category, this.location, this.minPrice, this.maxPrice, this.sortOrder, this.keyword, this.token, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        SendRequestContinuation task = (SendRequestContinuation) create((CoroutineScope) p1, (Continuation) p2);
        task.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Function3 callback = this.callback;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any launch is attempted.
        kotlin.ResultKt.throwOnFailure(result);

        try {
            // lets the IOException handler below compile
            if (false) {
                throw (IOException) null;
            }
            ImageSearchViewModel viewModel = this.owner;
            // getResultJob is overwritten; a job already stored there is not cancelled here.
            viewModel.getResultJob = BuildersKt.launch(viewModel.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, viewModel.createTask(this.title, this.description, this.imageUrl, this.category, this.location, this.minPrice, this.maxPrice, this.sortOrder, this.keyword, this.token, callback));
        } catch (IOException ioException) {
            // Only a failure while building or launching the task is caught here. Errors inside
            // the launched job are not seen by these handlers.
            callback.invoke(null, Integer.valueOf(-102), null);
        } catch (Exception exception) {
            callback.invoke(null, Integer.valueOf(-103), null);
        }

        return Unit.INSTANCE;
    }
}
