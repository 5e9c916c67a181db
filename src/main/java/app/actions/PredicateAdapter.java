/*
 * Adapts a PendingPurchase, whose invoke returns a Boolean, into a java.util.function.Predicate so
 * it can be used in stream or removeIf style filtering.
 */
package app.actions;

import ai.interior.design.home.renovation.app.model.PendingPurchase;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

public final class PredicateAdapter implements Predicate {
   public final PendingPurchase condition;

   public PredicateAdapter(PendingPurchase condition) {
      this.condition = condition;
   }

   /**
    * and, or and negate delegate to the default implementations in the j$ desugaring helper,
    * keeping the standard short-circuit behavior.
    */
   public Predicate and(Predicate other) {
      return Predicate$_CC.$default$and(this, other);
   }

   public Predicate negate() {
      return Predicate$_CC.$default$negate(this);
   }

   public Predicate or(Predicate other) {
      return Predicate$_CC.$default$or(this, other);
   }

   @Override
   public final boolean test(Object value) {
      // The unboxing cast throws if invoke returns null or anything other than a Boolean.
      return (Boolean)this.condition.invoke(value);
   }
}
