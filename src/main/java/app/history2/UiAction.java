package app.history2;

/**
 * Marker type for hosts of the colour palette sheet; declares no members.
 */
public interface UiAction {}
