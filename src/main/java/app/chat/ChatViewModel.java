/*
 * View model that exposes events from an EventChannel as observable data and launches background
 * work around a caller's block.
 */
package app.chat;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.m0_2;
import androidx.lifecycle.x_2;

import app.scheduler.DefaultScheduler;
import app.scheduler.IoExecutor;
import app.upload.SplashSyncTask;

import coroutines.CoroutineBuilders;
import kotlinx.coroutines.Dispatchers;

import eventbus.EventChannel;

import kotlin.jvm.functions.Function1;

import scope.LifecycleScope;

public final class ChatViewModel extends ViewModel {
    public final EventChannel eventSource;
    public final x_2 events;

    public ChatViewModel() {
        EventChannel source = new EventChannel();
        this.eventSource = source;
        // events is the channel's own liveData, so anything sent through eventSource reaches
        // observers of events.
        this.events = source.liveData;
    }

    public final void launchCollect(Function1 block) {
        LifecycleScope scope = m0_2.m099(this);
        DefaultScheduler defaultDispatcher = Dispatchers.Default;
        // Starts a SplashSyncTask built from this view model and block, dispatched on IoExecutor,
        // in the scope obtained for this view model.
        CoroutineBuilders.launch(scope, IoExecutor.INSTANCE, null, new SplashSyncTask(this, block, null), 2);
    }
}
