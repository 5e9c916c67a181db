/*
 * Wraps an int as a value-equal key: IntKey(3) equals another IntKey(3), both hash to 3, and
 * comparing with null or other types returns false.
 */
package ui.textmenu;

public final class IntKey {
   public final int value;

   public IntKey(int value) {
      this.value = value;
   }

   @Override
   public final boolean equals(Object other) {
      if (!(other instanceof IntKey)) {
         return false;
      } else {
         int otherValue = ((IntKey)other).value;
         return this.value == otherValue;
      }
   }

   @Override
   public final int hashCode() {
      return this.value;
   }
}
