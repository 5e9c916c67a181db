/*
 * Outcome that carries an int reason code. Equality and hash depend only on that code, so two
 * instances built with the same code are equal and both hash to the code itself. toString writes
 * "ConstraintsNotMet(reason=" and then hands the code and ')' to UiHelpers.appendIntAndChar.
 */
package app.network.constraints;

import ai.interior.design.home.renovation.app.model.UiHelpers;

public final class ConstraintsNotMet extends ConstraintReason {

    public final int reason;

    public ConstraintsNotMet(int reason) {
        super();
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConstraintsNotMet)) {
            return false;
        }
        ConstraintsNotMet that = (ConstraintsNotMet) other;
        return reason == that.reason;
    }

    @Override
    public final int hashCode() {
        return reason;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ConstraintsNotMet(reason=");
        return UiHelpers.appendIntAndChar(sb, reason, ')');
    }
}
