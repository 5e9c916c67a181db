/*
 * Holds process-wide coroutine handles: an IO-backed scope for background work, the main
 * dispatcher for UI work, and a slot for a currently active job.
 */
package app.actions;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.MainCoroutineDispatcher;

public abstract class CoroutineScopeHolder {
   /**
    * Neither volatile nor guarded by a lock, so writes from different threads are not ordered.
    */
   public static Job activeJob;
   public static final CoroutineScope appScope;
   public static final MainCoroutineDispatcher dispatcher;

   static {
      CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
      appScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
      dispatcher = Dispatchers.getMain();
   }
}
