/*
 * Memberless interface extending Marker directly rather than Entity, so a Tagged type is not an
 * Entity through this inheritance.
 */
package app.core.types;

public interface Tagged extends Marker {}
