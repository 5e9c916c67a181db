/*
 * Raises or lowers one int counter on a target object. Kind 0 adjusts
 * LifecycleObserverWrapper.activeCount, and any other kind adjusts
 * CompositionTracker.nestingDepth.
 */
package state.snapshot;

import state.runtime.CompositionTracker;

public final class CounterHandle {
   public final int kind;
   public final Object target;

   public CounterHandle(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   public final void decrement() {
      // Plain ++ and -- are not atomic, and nothing keeps the counter at or above zero, so callers
      // must pair the calls.
      switch (this.kind) {
         case 0:
            ((LifecycleObserverWrapper)this.target).activeCount--;
            break;
         default:
            ((CompositionTracker)this.target).nestingDepth--;
      }
   }

   public final void increment() {
      switch (this.kind) {
         case 0:
            ((LifecycleObserverWrapper)this.target).activeCount++;
            break;
         default:
            ((CompositionTracker)this.target).nestingDepth++;
      }
   }
}
