package app.history2;

/**
 * Marker type for hosts of the style select sheet; declares no members.
 */
public interface StyleSelectedListener {}
