/*
 * Checked exception that offers constructors for no detail, a message, or a wrapped cause.
 */
package zxing.core;

public final class WriterException extends Exception {
    public WriterException() {
    }

    public WriterException(String message) {
        super(message);
    }

    public WriterException(Throwable cause) {
        super(cause);
    }
}
