package ai.interior.design.home.renovation.app.model;

/**
 * Immutable event carrying one int, typeValue, fixed at construction and read through
 * getTypeValue.
 */
public final class CloseResultEvent {
    public static final int $stable = 0;
    private final int typeValue;

    public CloseResultEvent(int typeValue) {
        this.typeValue = typeValue;
    }

    public final int getTypeValue() {
        return this.typeValue;
    }
}
