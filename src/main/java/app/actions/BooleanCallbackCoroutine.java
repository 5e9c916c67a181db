/*
 * A suspend lambda that reports a fixed boolean to a ClickDispatcher when it runs. Mode 0 reports
 * true and any other mode reports false. The body never suspends, so one resume runs it to
 * completion.
 */
package app.actions;

import kotlin.ResultKt;
import kotlin.Unit;
import app.ui.callbacks.ClickDispatcher;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class BooleanCallbackCoroutine extends SuspendLambda implements Function2 {
   public final int mode;
   public final ClickDispatcher callback;

   public BooleanCallbackCoroutine(ClickDispatcher callback, Continuation continuation, int mode) {
      // Arity 2 matches Function2, which takes the coroutine scope and the continuation.
      super(2, continuation);
      this.mode = mode;
      this.callback = callback;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // A fresh instance is made for each launch, with the same callback; any nonzero mode becomes
      // 1, which still selects false.
      switch(this.mode) {
         case 0:
            return new BooleanCallbackCoroutine(this.callback, continuation, 0);
         default:
            return new BooleanCallbackCoroutine(this.callback, continuation, 1);
      }
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      switch(this.mode) {
         case 0:
            // Both branches bind a copy to the caller's continuation and run its body straight
            // away with Unit as the resume value.
            return ((BooleanCallbackCoroutine)this.create(scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
         default:
            return ((BooleanCallbackCoroutine)this.create(scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
      }
   }

   @Override
   public final Object invokeSuspend(Object resultValue) {
      int mode = this.mode;
      Unit result = Unit.INSTANCE;
      ClickDispatcher callback = this.callback;
      switch (mode) {
         case 0:
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Rethrows if the coroutine was resumed with a failure, so the callback is invoked
            // only on a successful resume.
            ResultKt.throwOnFailure(resultValue);
            callback.invoke(true);
            return result;
         default:
            CoroutineSingletons suspendedState = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(resultValue);
            callback.invoke(false);
            return result;
      }
   }
}
