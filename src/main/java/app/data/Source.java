/*
 * Declares an empty abstract base type with no state or behavior.
 */
package app.data;

public abstract class Source {
}
