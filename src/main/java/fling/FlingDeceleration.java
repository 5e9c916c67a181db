/*
 * Computes a constant ratio once, at class load: ln(0.78)/ln(0.9), about 2.358.
 */
package fling;

public abstract class FlingDeceleration {
   public static final float decelerationRate;

   static {
      decelerationRate = (float)(Math.log(0.78D) / Math.log(0.9D));
   }
}
