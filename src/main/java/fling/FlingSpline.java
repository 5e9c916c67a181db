/*
 * Precomputes, at class load, a 101-entry table of a cubic curve sampled at 100 evenly spaced
 * steps. flingResult then reads two neighbouring entries and linearly interpolates between them,
 * returning the interpolated distance and the local slope as the velocity.
 */
package fling;

import ranges.CropHandle;

import util.InlineHelpers;

public abstract class FlingSpline {
   public static final float[] splineTable = new float[101];

   static {
      float[] timeTable = new float[101];
      float low = 0.0F;
      float lowY = 0.0F;

      for(int i = 0; i < 100; ++i) {
         float alpha = (float)i / 100;
         float high = 1.0F;
         float x;
         float oneMinusX;
         float coef;
         float cube;
         // bisect for the curve parameter whose value matches alpha
         while (true) {
            // Bisects x for each alpha = i/100 until the cubic is within 1e-5 of alpha. low is
            // kept from the previous sample, which works only because alpha grows with every step.
            x = (high - low) / 2.0F + low;
            oneMinusX = 1.0F - x;
            coef = x * 3.0F * oneMinusX;
            cube = x * x * x;
            float estimate = (x * 0.35000002F + oneMinusX * 0.175F) * coef + cube;
            if (Math.abs(estimate - alpha) < 1e-05) {
               break;
            }
            if (estimate > alpha) {
               high = x;
               continue;
            }
            low = x;
         }

         // Evaluates a second cubic at the x just found. The table therefore maps i/100 through
         // the inverse of the first curve into this one.
         splineTable[i] = (oneMinusX * 0.5F + x) * coef + cube;
         float highY = 1.0F;
         float y;
         float oneMinusY;
         float coefY;
         float cubeY;

         while (true) {
            y = (highY - lowY) / 2.0F + lowY;
            oneMinusY = 1.0F - y;
            coefY = y * 3.0F * oneMinusY;
            cubeY = y * y * y;
            float estimateY = (oneMinusY * 0.5F + y) * coefY + cubeY;
            if (Math.abs(estimateY - alpha) < 1e-05) {
               break;
            }
            if (estimateY > alpha) {
               highY = y;
               continue;
            }
            lowY = y;
         }

         timeTable[i] = (y * 0.35000002F + oneMinusY * 0.175F) * coefY + cubeY;
      }

      timeTable[100] = 1.0F;
      // The loop fills only indices 0 to 99, so the endpoint is set to 1 here.
      splineTable[100] = 1.0F;
   }

   public static FlingResult flingResult(float value) {
      float velocity = 0.0F;
      float distance = 1.0F;
      float clamped = CropHandle.clamp(value, 0.0F, 1.0F);
      float samples = 100;
      // For example, value 0.255 gives index 25 and start 0.25, and the velocity is the slope
      // between entries 25 and 26 over 0.01. Value 1.0 gives index 100 and keeps distance 1 and
      // velocity 0.
      int index = (int)(samples * clamped);
      if (index < 100) {
         float start = index / samples;
         int next = index + 1;
         float[] table = splineTable;
         float startValue = table[index];
         velocity = (table[next] - startValue) / (next / samples - start);
         distance = InlineHelpers.interpolate(clamped, start, velocity, startValue);
      }

      return new FlingResult(distance, velocity);
   }
}
