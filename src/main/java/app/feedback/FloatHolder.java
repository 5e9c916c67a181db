/*
 * Mutable box for a nullable Float; value is null until it is assigned.
 */
package app.feedback;

public final class FloatHolder {
    public Float value;
}
