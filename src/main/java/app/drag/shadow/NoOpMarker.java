/*
 * Class with no state, used through one shared static instance.
 */
package app.drag.shadow;

public final class NoOpMarker {
    public static final NoOpMarker instance = new NoOpMarker();

}
