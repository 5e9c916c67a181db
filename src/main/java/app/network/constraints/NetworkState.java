/*
 * Immutable value holding four connectivity flags, compared field by field. The constructor takes
 * them in the order connected, validated, metered, not-roaming, which differs from the order of
 * the field declarations.
 */
package app.network.constraints;

import text.StringUtils;

public final class NetworkState {

    public final boolean isConnected;
    public final boolean isMetered;
    public final boolean isNotRoaming;
    public final boolean isValidated;

    public NetworkState(boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming) {
        super();
        this.isConnected = isConnected;
        this.isValidated = isValidated;
        this.isMetered = isMetered;
        this.isNotRoaming = isNotRoaming;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NetworkState)) {
            return false;
        }
        NetworkState that = (NetworkState) other;
        if (isConnected != that.isConnected) {
            return false;
        }
        if (isValidated != that.isValidated) {
            return false;
        }
        if (isMetered != that.isMetered) {
            return false;
        }
        return isNotRoaming == that.isNotRoaming;
    }

    @Override
    public final int hashCode() {
        // Each flag contributes 1231 for true or 1237 for false, the same values as
        // Boolean.hashCode, and the four are folded with factor 31 in constructor order. With all
        // four true, the result is ((1231·31+1231)·31+1231)·31+1231 = 37895104.
        return (((isConnected ? 1231 : 1237) * 31 + (isValidated ? 1231 : 1237)) * 31 + (isMetered ? 1231 : 1237)) * 31
                + (isNotRoaming ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("NetworkState(isConnected=");
        sb.append(isConnected);
        sb.append(", isValidated=");
        sb.append(isValidated);
        sb.append(", isMetered=");
        sb.append(isMetered);
        sb.append(", isNotRoaming=");
        // Fields appear in constructor order. The final flag and ')' are appended through
        // StringUtils.appendBooleanAndChar.
        return StringUtils.appendBooleanAndChar(sb, isNotRoaming, ')');
    }
}
