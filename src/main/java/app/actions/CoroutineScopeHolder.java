package app.actions;

import app.dispatch.MainDispatcher;
import app.scheduler.DefaultScheduler;
import app.scheduler.IoExecutor;
import app.scope.CoroutineScopeImpl;
import app.scope.DispatcherLoader;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import coroutines.JobHandle;

/**
 * Shared static scope backed by the IO executor. activeJob is mutable and has no synchronization
 * here.
 */
public abstract class CoroutineScopeHolder {
   public static JobHandle activeJob;
   public static final CoroutineScopeImpl appScope;
   public static final MainDispatcher dispatcher;

   static {
      DefaultScheduler defaultDispatcher = Dispatchers.Default;
      appScope = BuildersKt.createScope(IoExecutor.instance);
      dispatcher = DispatcherLoader.dispatcher;
   }
}
