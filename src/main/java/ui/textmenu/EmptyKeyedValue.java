/*
 * A shared EMPTY entry keyed by a new Object, so under identity equality its key matches no other
 * key.
 */
package ui.textmenu;

public final class EmptyKeyedValue extends KeyedValue {
   public static final EmptyKeyedValue EMPTY;

   static {
      Object emptyKey = new Object();
      EMPTY = new EmptyKeyedValue(emptyKey);
   }

   public EmptyKeyedValue(Object key) {
      super(key);
   }
}
