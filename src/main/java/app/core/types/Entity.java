/*
 * Memberless interface that extends Marker, so every Entity is also a Marker.
 */
package app.core.types;

public interface Entity extends Marker {}
