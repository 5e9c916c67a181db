/*
 * Immutable value holding a fling's initial velocity, distance and duration, with equality,
 * hashing and text form built from all three fields.
 */
package fling;

import util.InlineHelpers;

public final class FlingInfo {
   public final long duration;
   public final float initialVelocity;
   public final float distance;

   public FlingInfo(float initialVelocity, float distance, long duration) {
      this.initialVelocity = initialVelocity;
      this.distance = distance;
      this.duration = duration;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FlingInfo)) {
         return false;
      } else {
         FlingInfo that = (FlingInfo)other;
         // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==, so
         // two infos with a NaN velocity compare equal.
         if (Float.compare(this.initialVelocity, that.initialVelocity) != 0) {
            return false;
         } else if (Float.compare(this.distance, that.distance) != 0) {
            return false;
         } else {
            return this.duration == that.duration;
         }
      }
   }

   @Override
   public final int hashCode() {
      // The velocity hash is multiplied by 31 and combined with the distance through
      // InlineHelpers.hashFloat, then the duration hash is added.
      return InlineHelpers.hashFloat(this.distance, Float.hashCode(this.initialVelocity) * 31, 31) + Long.hashCode(this.duration);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("FlingInfo(initialVelocity=");
      builder.append(this.initialVelocity);
      builder.append(", distance=");
      builder.append(this.distance);
      builder.append(", duration=");
      builder.append(this.duration);
      builder.append(')');
      return builder.toString();
   }
}
