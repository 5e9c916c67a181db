/*
 * Final SizedElement subclass with five shared instances. Each is created with size 10, so in the
 * code shown only reference identity tells them apart.
 */
package app.model.layout;

public final class FixedSize extends SizedElement {
    public static final FixedSize SMALL = new FixedSize(10);
    public static final FixedSize MEDIUM = new FixedSize(10);
    public static final FixedSize LARGE = new FixedSize(10);
    public static final FixedSize XLARGE = new FixedSize(10);
    public static final FixedSize XXLARGE = new FixedSize(10);

    public FixedSize(int size) {
        super(size);
    }
}
