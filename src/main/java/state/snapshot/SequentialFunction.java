/*
 * A Function1 that calls first and then second with the same value and returns Unit, whatever
 * either one returns.
 */
package state.snapshot;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SequentialFunction implements Function1 {
   public final int mode;
   public final Function1 first;
   public final Function1 second;

   public SequentialFunction(Function1 first, Function1 second, int mode) {
      this.mode = mode;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke(Object value) {
      // Both branches behave the same, so mode only tells instances apart.
      switch (this.mode) {
         case 0 :
            // If first throws, second is never called and the exception propagates.
            this.first.invoke(value);
            this.second.invoke(value);
            break;
         default:
            this.first.invoke(value);
            this.second.invoke(value);
            break;
      }

      return Unit.INSTANCE;
   }
}
