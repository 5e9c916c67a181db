/*
 * Function0 that reports whether the offset currently supplied by its OffsetSource differs from
 * one fixed sentinel, once the sign bit of each 32-bit half is masked off. Both kind values run
 * the same test, so kind only tells instances apart. The offset is read fresh on every call.
 */
package app.feedback;

import kotlin.jvm.functions.Function0;

public final class ActiveCheck implements Function0 {
    public final int kind;
    public final OffsetSource offsetSource;

    public ActiveCheck(OffsetSource offsetSource, int kind) {
        this.kind = kind;
        this.offsetSource = offsetSource;
    }

    @Override
    public final Object invoke() {
        boolean active;
        switch (kind) {
            case 0:
                active = (offsetSource.getOffset() & 0x7fffffff7fffffffL) != 9205357640488583168L;
                return active;
            default:
                active = (offsetSource.getOffset() & 0x7fffffff7fffffffL) != 9205357640488583168L;
                return active;
        }
    }
}
