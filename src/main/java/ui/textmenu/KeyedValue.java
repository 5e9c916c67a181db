/*
 * An abstract base that stores one final key for menu entries such as TextContextMenuItem and
 * TextClassificationItem.
 */
package ui.textmenu;

public abstract class KeyedValue {
   public final Object key;

   public KeyedValue(Object key) {
      this.key = key;
   }
}
