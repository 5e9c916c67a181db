package app.history2;

/**
 * Marker type for UI events; declares no members.
 */
public interface UiEvent {}
