/*
 * Memberless interface extending Entity, so an implementer is both an Entity and a Marker.
 */
package app.core.types;

public interface Named extends Entity {}
