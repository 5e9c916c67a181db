package app.chat;

import androidx.lifecycle.ViewModel;

import app.scheduler.DefaultScheduler;
import app.scheduler.IoExecutor;

import kotlinx.coroutines.Dispatchers;
import coroutines.dispatch.DispatcherType;
import coroutines.internal.MainDispatcherHolder;

/**
 * Holds the main dispatcher and the IO executor. ExceptionHandler kind 0 posts errors to
 * mainDispatcher in this model's scope.
 */
public final class DispatcherHolderViewModel extends ViewModel {
    public final DispatcherType mainDispatcher;
    public final IoExecutor ioDispatcher;

    public DispatcherHolderViewModel() {
        DefaultScheduler defaultDispatcher = Dispatchers.Default;
        this.mainDispatcher = MainDispatcherHolder.dispatcher;
        this.ioDispatcher = IoExecutor.INSTANCE;
    }
}
