/*
 * Builds a fixed lookup table that maps each position in StringBuilders.values(9) to a number from
 * 1 to 9.
 */
package app.data;

import app.compose.layout.StringBuilders;

public abstract class EnumMappings {

   public static final int[] ordinalMap;

   static {
      final int[] m = new int[StringBuilders.values(9).length];
      m[0] = 1;
      m[1] = 2;
      // Position 6 maps to 3, so positions 2 to 5 each shift up by one, to 4 through 7.
      m[6] = 3;
      m[2] = 4;
      m[3] = 5;
      m[4] = 6;
      m[5] = 7;
      m[7] = 8;
      m[8] = 9;
      ordinalMap = m;
   }
}
