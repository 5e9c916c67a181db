package app.feedback;

/**
 * Returns a packed offset on every call, so the value can change between reads.
 */
public interface OffsetSource {
    long getOffset();
}
