/*
 * Stateless outcome. Callers can use the single shared INSTANCE.
 */
package app.network.constraints;

public final class ConstraintsMet extends ConstraintReason {
    public static final ConstraintsMet INSTANCE = new ConstraintsMet();
}
