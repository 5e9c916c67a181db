/*
 * Declares a single callback that takes no arguments and returns nothing.
 */
package app.callbacks2;

public interface ActionCallback {
   void run();
}
