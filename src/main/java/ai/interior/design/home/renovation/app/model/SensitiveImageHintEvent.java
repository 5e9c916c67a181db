package ai.interior.design.home.renovation.app.model;

/**
 * Immutable event holding one int, messageResId, fixed at construction and read through
 * getMessageResId.
 */
public final class SensitiveImageHintEvent {
    public static final int $stable = 0;
    private final int messageResId;

    public SensitiveImageHintEvent(int messageResId) {
        this.messageResId = messageResId;
    }

    public final int getMessageResId() {
        return this.messageResId;
    }
}
