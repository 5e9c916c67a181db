package ai.interior.design.home.renovation.app.model;

/**
 * Stateless event class; only its type carries meaning.
 */
public final class CloseBrushEvent {
    public static final int $stable = 0;
}
