/*
 * Final ScaledBase subclass with four shared instances, each built with size 10, so only reference
 * identity tells them apart.
 */
package app.model.layout;

public final class ScaledSize extends ScaledBase {
    public static final ScaledSize TINY = new ScaledSize(10);
    public static final ScaledSize SMALL_SCALED = new ScaledSize(10);
    public static final ScaledSize MEDIUM_SCALED = new ScaledSize(10);
    public static final ScaledSize LARGE_SCALED = new ScaledSize(10);

    public ScaledSize(int size) {
        super(size);
    }
}
