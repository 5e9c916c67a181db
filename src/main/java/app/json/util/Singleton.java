/*
 * Holds one instance, created eagerly when the class loads; the class has no state or behaviour of
 * its own.
 */
package app.json.util;

public final class Singleton {

    public static final Singleton INSTANCE = new Singleton();
}
