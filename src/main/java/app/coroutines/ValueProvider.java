/*
 * Exposes one value through a callback fetch, an enabled flag, a range peek or a Double.
 */
package app.coroutines;

import callback.ResumeCallback;

import ranges.RangeValue;

public interface ValueProvider {
    Object getValue(ResumeCallback continuation);

    Boolean isEnabled();

    RangeValue peekValue();

    Double resolve();
}
