/*
 * A Function1 whose mode picks the behavior. Mode 0 builds a Processor from an InvalidIdSet and
 * records its id in StateMachineOwner.current. Modes 1 and 2 pass a Boolean on to an optional
 * observer. Any other mode passes a Long to the function and returns its result.
 */
package state.snapshot;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FunctionWrapper implements Function1 {
   public final int mode;
   public final Function1 function;

   public FunctionWrapper(Function1 function, int mode) {
      this.mode = mode;
      this.function = function;
   }

   @Override
   public final Object invoke(Object argument) {
      switch (this.mode) {
         case 0:
            {
               Processor processor = (Processor)this.function.invoke((InvalidIdSet) argument);
               // Adding the id under the shared lock keeps current consistent with other snapshot
               // creation; current is reassigned to the set that add returns.
               synchronized(StateMachineOwner.lock) {
                  StateMachineOwner.current = StateMachineOwner.current.add(processor.getId());
               }
               return processor;
            }
         case 1:
            {
               Function1 observer = this.function;
               Boolean flag = (Boolean)argument;
               // The result is discarded, so the call only makes a null argument throw before the
               // observer runs.
               flag.booleanValue();
               // With a null observer the call does nothing but still returns Unit.
               if (observer != null) {
                  observer.invoke(flag);
               }

               return Unit.INSTANCE;
            }
         case 2:
            {
               Function1 observer = this.function;
               Boolean flag = (Boolean)argument;
               flag.booleanValue();
               if (observer != null) {
                  observer.invoke(flag);
               }

               return Unit.INSTANCE;
            }
         default:
            {
               Long time = (Long)argument;
               // A null argument throws here; otherwise the boxed Long itself is passed on.
               time.longValue();
               return this.function.invoke(time);
            }
      }
   }
}
