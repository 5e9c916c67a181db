/*
 * Immutable pair of distance and velocity coefficients returned by FlingSpline.flingResult,
 * compared and hashed on both values.
 */
package fling;

import util.InlineHelpers;

public final class FlingResult {
   public final float distanceCoefficient;
   public final float velocityCoefficient;

   public FlingResult(float distanceCoefficient, float velocityCoefficient) {
      this.distanceCoefficient = distanceCoefficient;
      this.velocityCoefficient = velocityCoefficient;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FlingResult)) {
         return false;
      } else {
         FlingResult that = (FlingResult)other;
         // Float.compare makes NaN equal to itself and 0.0 differ from -0.0.
         if (Float.compare(this.distanceCoefficient, that.distanceCoefficient) != 0) {
            return false;
         } else {
            return Float.compare(this.velocityCoefficient, that.velocityCoefficient) == 0;
         }
      }
   }

   @Override
   public final int hashCode() {
      // floatToIntBits follows the same rules as Float.compare in equals, so equal results hash
      // equally; the hash is bits(velocity) + 31 * bits(distance).
      return Float.floatToIntBits(this.velocityCoefficient) + Float.floatToIntBits(this.distanceCoefficient) * 31;
   }

   @Override
   public final String toString() {
      return InlineHelpers.appendAndBuild(new StringBuilder("FlingResult(distanceCoefficient=").append(this.distanceCoefficient)
              .append(", velocityCoefficient="), this.velocityCoefficient, ')');
   }
}
