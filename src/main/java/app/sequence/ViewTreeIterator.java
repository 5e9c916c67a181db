/*
 * Either maps each element of a TransformingSequence through its transformer, or walks views and
 * their descendants in pre-order. The tree walk keeps the current level's iterator in iterator and
 * a stack of parent levels' iterators in state. next advances, descends into a ViewGroup that has
 * children, or pops finished levels. remove is unsupported in both kinds.
 */
package app.sequence;

import android.view.View;
import android.view.ViewGroup;

import collections.CollectionUtilsKt;
import app.core.types.Marker;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Kind 0 maps the elements of a transforming sequence; kind 1 walks a view tree depth-first.
 */
public final class ViewTreeIterator implements Iterator, Marker {

    public final int kind;

    /**
     * Kind 0: the transforming sequence. Kind 1: the stack of suspended parent iterators.
     */
    public final Object state;

    /**
     * The current level's iterator; kind 1 replaces it on each descent and pop.
     */
    public Iterator iterator;

    /**
     * Iteration starts from the given top-level iterator with an empty stack.
     */
    public ViewTreeIterator(ChildrenIterator iterator) {
        kind = 1;
        state = new ArrayList<>();
        this.iterator = iterator;
    }

    @Override
    public final boolean hasNext() {
        switch (kind) {
            case 0:
                return iterator.hasNext();
            default:
                return iterator.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (kind) {
            case 0:
                // Lazy mapping: the transformer runs only when an element is requested.
                return ((TransformingSequence) this.state).transformer.invoke(iterator.next());
            default:
                {
                    Object item = iterator.next();
                    ArrayList stack = (ArrayList) this.state;
                    View view = (View) item;
                    Iterator children = null;
                    ViewGroup group;
                    if (view instanceof ViewGroup) {
                        group = (ViewGroup) view;
                    } else {
                        group = null;
                    }
                    if (group != null) {
                        children = new ChildrenIterator(group, 3);
                    }
                    // A ViewGroup with no children is handled like a leaf.
                    if (children != null && children.hasNext()) {
                        // Descend into the children and remember where to come back to.
                        stack.add(iterator);
                        iterator = children;
                    } else {
                        // Pop exhausted frames until one with remaining elements is found.
                        while (!iterator.hasNext() && !stack.isEmpty()) {
                            // Example: top level yields R, whose children are A and B, and A has
                            // child C. The walk returns R, then A, then C. C's level is now empty,
                            // so R's level is restored and B is returned. After B the stack
                            // empties, and hasNext is false.
                            iterator = (Iterator) CollectionUtilsKt.last(stack);
                            CollectionUtilsKt.removeLast(stack);
                        }
                    }
                    // The item is returned after the iterator has been advanced or swapped, so
                    // hasNext already reflects what comes next.
                    return item;
                }
        }
    }

    @Override
    public final void remove() {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public ViewTreeIterator(TransformingSequence state) {
        kind = 0;
        this.state = state;
        iterator = ((Sequence) state.sequence).iterator();
    }
}
