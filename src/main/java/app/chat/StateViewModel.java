package app.chat;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.scheduler.DefaultScheduler;
import app.scheduler.IoExecutor;

import coroutines.CoroutineBuilders;
import kotlinx.coroutines.Dispatchers;
import coroutines.internal.CoroutineScopeHolder;

import eventbus.EventChannel;

/**
 * Owns a coroutine scope built on the IO executor, an event channel, and an error LiveData that
 * starts at null.
 */
public final class StateViewModel extends ViewModel {
    public final CoroutineScopeHolder state;
    public final MutableLiveData errors;
    public final EventChannel eventBus;

    public StateViewModel() {
        DefaultScheduler defaultDispatcher = Dispatchers.Default;
        this.state = CoroutineBuilders.createScope(IoExecutor.INSTANCE);
        this.eventBus = new EventChannel();
        this.errors = new MutableLiveData(null);
    }
}
