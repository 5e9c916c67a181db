/*
 * Abstract checked exception base whose fillInStackTrace override skips capturing the stack trace.
 */
package zxing.core;

public abstract class ZXingException extends Exception {
    public static final boolean inTestEnvironment;
    public static final StackTraceElement[] NO_STACK_TRACE = new StackTraceElement[0];

    static {
        // True only when the surefire.test.class.path system property is set in this JVM.
        inTestEnvironment = System.getProperty("surefire.test.class.path") != null;
    }

    @Override // java.lang.Throwable
    public final synchronized Throwable fillInStackTrace() {
        return null;
    }
}
