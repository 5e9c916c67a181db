/*
 * Empty root interface: Entity and Tagged extend it directly, and Named and Record reach it
 * through Entity.
 */
package app.core.types;

public interface Marker {}
