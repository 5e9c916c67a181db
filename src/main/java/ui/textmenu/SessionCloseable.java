/*
 * Declares one close method that returns nothing and declares no checked exceptions.
 */
package ui.textmenu;

public interface SessionCloseable {
   void close();
}
