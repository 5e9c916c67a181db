package app.history2;

/**
 * Marker type for UI actions; declares no members.
 */
public interface UiAction {}
