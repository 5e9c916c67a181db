/*
 * Creates five distinct marker objects when the class loads. Each is a plain Object with identity
 * equality, so a stored value can be tested against one with ==.
 */
package ui.textmenu;

public abstract class Sentinels {
   public static final Object UnsetSentinel;
   public static final Object PendingSentinel;
   public static final Object RemovedSentinel;
   public static final Object ClosedSentinel;
   public static final Object ReadySentinel;

   static {
      UnsetSentinel = new Object();
      PendingSentinel = new Object();
      RemovedSentinel = new Object();
      ClosedSentinel = new Object();
      ReadySentinel = new Object();
   }
}
