/*
 * View model that captures the main and IO coroutine dispatchers at construction. ExceptionHandler
 * kind 0 uses mainDispatcher to handle a coroutine failure on the main thread.
 */
package app.chat;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class DispatcherHolderViewModel extends ViewModel {
    public final MainCoroutineDispatcher mainDispatcher;
    public final CoroutineDispatcher ioDispatcher;

    public DispatcherHolderViewModel() {
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        this.mainDispatcher = Dispatchers.getMain();
        this.ioDispatcher = Dispatchers.getIO();
    }
}
