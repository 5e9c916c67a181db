/*
 * Element that reuses the node held by a DragNodeHolder: m099 returns that existing node instead
 * of building one, and m100 leaves the node as it is.
 */
package app.drag.shadow;

import n2.f_2;

import n3.m0_2;

public final class DragShadowElement extends m0_2 {
    
    public final DragNodeHolder source;
    
    public DragShadowElement(DragNodeHolder function) {
        this.source = function;
    }
    
    @Override
    public final boolean equals(Object other) {
        // Equal only to itself, so each instance counts as a new element, while hashCode follows
        // the held node.
        return other == this;
    }
    
    @Override
    public final int hashCode() {
        return this.source.node.hashCode();
    }
    
    @Override
    public final f_2 m099() {
        return this.source.node;
    }
    
    @Override
    public final void m100(f_2 node) {
        // Nothing to update on the existing node.
    }
}
