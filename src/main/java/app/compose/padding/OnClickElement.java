/*
 * Element that carries a click callback into a PaddingNode: m099 builds a new node around the
 * callback, and m100 copies the callback onto an existing node so that node stays in use.
 */
package app.compose.padding;

import n2.f_2;

import n3.m0_2;

import kotlin.jvm.functions.Function0;

final class OnClickElement extends m0_2 {
    public final Function0 callback;

    public OnClickElement(Function0 function0) {
        this.callback = function0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OnClickElement)) return false;
        OnClickElement otherElem = (OnClickElement) other;
        // Compares callbacks by reference, so two separate but identical lambdas make the elements
        // unequal.
        return this.callback == otherElem.callback;
    }

    @Override
    public final int hashCode() {
        return this.callback.hashCode();
    }

    @Override
    public final f_2 m099() {
        return new PaddingNode(this.callback);
    }

    @Override
    public final void m100(f_2 node) {
        ((PaddingNode) node).callback = this.callback;
    }
}
