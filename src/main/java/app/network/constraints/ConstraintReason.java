/*
 * Common base for constraint outcomes. It declares no fields or methods.
 */
package app.network.constraints;

public abstract class ConstraintReason {
}
