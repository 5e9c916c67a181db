/*
 * Single preallocated instance with an empty stack trace, so it can be thrown repeatedly without
 * creating a new exception.
 */
package zxing.core;

public final class NotFoundException extends ZXingException {
    public static final NotFoundException INSTANCE;

    static {
        NotFoundException notFoundException = new NotFoundException();
        INSTANCE = notFoundException;
        notFoundException.setStackTrace(ZXingException.NO_STACK_TRACE);
    }
}
