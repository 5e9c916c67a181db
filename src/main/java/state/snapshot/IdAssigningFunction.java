/*
 * A Function1 with two modes. Mode 0 allocates the next snapshot id and builds a SnapshotHandle
 * around the given invalid set and observer. Any other mode converts nanoseconds to milliseconds
 * for the function.
 */
package state.snapshot;

import kotlin.jvm.functions.Function1;

public final class IdAssigningFunction implements Function1 {
   public final int mode;
   public final Function1 function;

   public IdAssigningFunction(Function1 function, int mode) {
      this.mode = mode;
      this.function = function;
   }

   @Override
   public final Object invoke(Object argument) {
      switch (this.mode) {
         case 0:
            {
               InvalidIdSet invalid = (InvalidIdSet)argument;
               long id;
               // Reading and incrementing happen in one locked block, so no two callers get the
               // same id; for example, with nextId at 5 the handle gets 5 and nextId becomes 6.
               synchronized(StateMachineOwner.lock) {
                  id = StateMachineOwner.nextId;
                  StateMachineOwner.nextId = 1L + id;
               }
               return new SnapshotHandle(id, invalid, this.function);
            }
         default:
            {
               long nanos = ((Number)argument).longValue();
               // Integer division truncates toward zero, so 2,500,000 ns becomes 2 ms; any Number
               // type is accepted.
               return this.function.invoke(nanos / 1000000L);
            }
      }
   }
}
