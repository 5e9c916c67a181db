/*
 * View model that captures the main and IO coroutine dispatchers at construction. ExceptionHandler
 * kind 1 uses mainDispatcher to handle a coroutine failure on the main thread.
 */
package app.chat;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.MainCoroutineDispatcher;

import kotlinx.coroutines.Dispatchers;

public final class DispatcherViewModel extends ViewModel {
    public final MainCoroutineDispatcher mainDispatcher;
    public final CoroutineDispatcher ioDispatcher;

    public DispatcherViewModel() {
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        this.mainDispatcher = Dispatchers.getMain();
        this.ioDispatcher = Dispatchers.getIO();
    }
}
