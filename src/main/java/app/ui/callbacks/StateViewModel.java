package app.ui.callbacks;

/**
 * Starts in a not-loading state with no error message.
 */
public final class StateViewModel extends androidx.lifecycle.s0_2 {
    public final androidx.lifecycle.y_2 isLoading = new androidx.lifecycle.y_2(Boolean.FALSE);
    public final androidx.lifecycle.y_2 errorMessage = new androidx.lifecycle.y_2(null);
}
