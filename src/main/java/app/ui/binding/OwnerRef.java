/*
 * Holder of a single BaseMediaContentView reference, set once in the constructor.
 */
package app.ui.binding;

public final class OwnerRef {
    public final BaseMediaContentView owner;

    public OwnerRef(BaseMediaContentView baseMediaContentView) {
        this.owner = baseMediaContentView;
    }
}
